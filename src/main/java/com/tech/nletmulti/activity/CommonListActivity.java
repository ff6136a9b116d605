/*
 * Base screen for the simple list pages. onCreate sets the toolbar title from getScreenTitle and,
 * when a connection is present, calls request with a CommonAsyncTask that reports back to this
 * activity through getResponse. getResponse checks the shared response code, asks the subclass for
 * display strings through getRows, and either fills the RecyclerView with a CommonRowAdapter wired
 * to onRowClick or shows the no-data text. prefs is created before request runs, so subclasses can
 * read stored ids inside request. Back navigation reopens MainActivity when this screen is the
 * last one in its task.
 */
package com.tech.nletmulti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.nletmulti.R;
import com.tech.nletmulti.adapter.CommonRowAdapter;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.model.BaseModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.ConnectionDetector;
import com.tech.nletmulti.util.SharePreferenceClass;

import java.util.List;

/**
 * The ExamListActivity pattern for the plain screens: one CommonAsyncTask call, its reply shown as
 * plain rows, a no-data text when it holds none.
 */
public abstract class CommonListActivity extends AppCompatActivity implements ApiResponse {

    /**
     * Package-private so the subclasses and the view-binding classes in this package can assign or
     * read these views directly.
     */
    RecyclerView recyclerviewCommon;
    TextView tvNodata;
    SharePreferenceClass prefs;

    protected abstract String getScreenTitle();

    /**
     * Subclasses start exactly one CommonAsyncTask call here; the task passed in already reports
     * to this activity.
     */
    protected abstract void request(CommonAsyncTask task);

    /** The rows of a reply whose response is "1". */
    protected abstract List<String> getRows(Object model);

    /** What a tap on row position does; none by default. */
    protected void onRowClick(int position) {
    }

    /**
     * The steps must stay in this order: the views and prefs have to exist before request is
     * called, because a subclass reads prefs there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        recyclerviewCommon = findViewById(R.id.recyclerviewCommon);
        tvNodata = findViewById(R.id.tvNodata);
        prefs = new SharePreferenceClass(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar is non-null only because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getScreenTitle());
        // When there is no connection, no request is made and the list stays as the layout left
        // it, with only a toast shown.
        if (ConnectionDetector.isConnectingToInternet(this))
            request(new CommonAsyncTask(this));
        else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResponse(Object object, Object serviceType) {
        // Every reply model is treated as a BaseModel so the response code and message can be read
        // before the subclass cast in getRows.
        BaseModel model = (BaseModel) object;
        // Only the code "1" (in any case) counts as success; any other code shows the server's
        // message and leaves the views unchanged.
        if (model.getResponse().equalsIgnoreCase("1")) {
            List<String> rows = getRows(object);
            // Both a null list and an empty list fall to the no-data branch, so subclasses may
            // return either when there is nothing to show.
            if (rows != null && rows.size() != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.addItemDecoration(new DividerItemDecoration(recyclerviewCommon.getContext(), layoutManager.getOrientation()));
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                recyclerviewCommon.setBackgroundColor(Color.WHITE);
                // The method reference means a tap calls onRowClick, which does nothing unless a
                // subclass overrides it.
                recyclerviewCommon.setAdapter(new CommonRowAdapter(rows, this::onRowClick));
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                // The list is hidden and the text shown, so only one of the two views is visible
                // at a time.
                tvNodata.setText("No record found");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it gets the same
        // return-to-dashboard handling as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When this screen is the task's only activity, for example after being opened from
        // outside, the back press would otherwise leave the app, so MainActivity is started in a
        // fresh task instead.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes anything left in the task, so the
            // dashboard becomes the new root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // finish runs in both cases, after super.onBackPressed has already begun closing the
        // screen.
        finish();
    }
}
