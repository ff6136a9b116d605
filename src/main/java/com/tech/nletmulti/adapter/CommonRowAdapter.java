/*
 * Adapter that shows a list of strings, one per row, in the row_common layout. When a click
 * callback is given, a tap on a row passes that row's current position to the callback.
 * ConsentListAdapter builds on it by also showing and wiring the download control.
 */
package com.tech.nletmulti.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.nletmulti.R;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * One plain text row per item; a tap on a row hands its position to onRowClick when there is one.
 */
public class CommonRowAdapter extends RecyclerView.Adapter<CommonRowAdapter.MyViewHolder> {
    private final List<String> rows;
    /**
     * May be null, and then rows get no click listener; CommonListActivity always passes one.
     */
    private final IntConsumer onRowClick;

    public CommonRowAdapter(List<String> rows, IntConsumer onRowClick) {
        this.rows = rows;
        this.onRowClick = onRowClick;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * txtDownload is looked up for every row but this class never shows it or sets a listener;
         * only ConsentListAdapter uses it.
         */
        TextView txtRow, txtDownload;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtRow = itemView.findViewById(R.id.txtRow);
            txtDownload = itemView.findViewById(R.id.txtDownload);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtRow.setText(rows.get(position));
        // The position is read when the tap happens rather than when the row is bound, so it
        // matches the row's current place in the adapter.
        if (onRowClick != null) holder.itemView.setOnClickListener(v -> onRowClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed in, so the rows list must not be null.
        return rows.size();
    }
}
