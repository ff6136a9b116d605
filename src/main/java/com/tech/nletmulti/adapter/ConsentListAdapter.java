/*
 * Shows the consent letters as text rows through CommonRowAdapter. A tap on a row goes to
 * onItemClick, and the download control, which it makes visible, goes to onItemClickReply with the
 * same position.
 */
package com.tech.nletmulti.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tech.nletmulti.interfaces.ClickListenerInterface;
import com.tech.nletmulti.model.ConsentListModel;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * The consent letters: a tap on a row goes to onItemClick, one on its download control to
 * onItemClickReply.
 */
public class ConsentListAdapter extends CommonRowAdapter {
    private final ClickListenerInterface clickListenerInterface;

    public ConsentListAdapter(Context mContext, ArrayList<ConsentListModel.Data> consentList, ClickListenerInterface clickListenerInterface) {
        // Each letter becomes "title\ndate" plus a status line; status "1" gives "Accepted", and
        // any other value, null included, gives "Not accepted".
        super(consentList.stream()
                .map(consent -> consent.getTitle() + "\n" + consent.getDate()
                        + ("1".equals(consent.getStatus()) ? "\nAccepted" : "\nNot accepted"))
                .collect(Collectors.toList()), clickListenerInterface::onItemClick);
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The base binding sets the row text and the row tap first; this method then adds the
        // download control.
        super.onBindViewHolder(holder, position);
        holder.txtDownload.setVisibility(View.VISIBLE);
        // As with the row tap, the position is read when the tap happens, so both callbacks get
        // the row's current position.
        holder.txtDownload.setOnClickListener(v -> clickListenerInterface.onItemClickReply(holder.getAdapterPosition()));
    }
}
