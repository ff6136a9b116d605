/*
 * Lists the exam schedule for the class and section stored in SharePreferenceClass. onCreate sets
 * up the toolbar and calls getExamList, which asks CommonAsyncTask for the "examList" service. The
 * ExamModel result is shown in getResponse through ExamScheduleAdapter, or replaced by a "No exam
 * available" message. Up and back navigation both check isTaskRoot. When this screen is alone in
 * its task, they start MainActivity in a fresh task before finishing, so leaving does not close
 * the app.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.nletmulti.R;
import com.tech.nletmulti.adapter.ExamScheduleAdapter;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.model.ExamModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.ConnectionDetector;
import com.tech.nletmulti.util.SharePreferenceClass;

import java.util.ArrayList;

public class ExamListActivity extends AppCompatActivity implements ApiResponse {

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    /**
     * Filled only from the server's exam schedule; starts empty before any response.
     */
    ArrayList<ExamModel.Data.ExamSchedule> examList;
    SharePreferenceClass prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_recycle);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        examList = new ArrayList<>();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Exam List");
        getExamList();
    }

    private void getExamList() {
        // The request goes out only when a connection is detected; otherwise a toast is shown and
        // the list is left as is.
        if (ConnectionDetector.isConnectingToInternet(this))
            new CommonAsyncTask(this).examSchedule(prefs.getClassId(), prefs.getSectionId(), "examList");
        else
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // True when this activity is the only one in its task, so finishing alone would leave
            // nothing behind it.
            if (isTaskRoot()) {
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the task and starts MainActivity as its
                // new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponse(Object object, Object serviceType) {
        ExamModel model = (ExamModel) object;
        // A response of "1" means success; any other value shows the server's message and leaves
        // the views unchanged.
        if (model.getResponse().equalsIgnoreCase("1")) {
            // The schedule list comes from inside the data object and replaces examList outright,
            // so the adapter shows exactly the server's rows.
            examList = model.getData().getExamSchedule();
            int length = examList.size();
            if (length != 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerviewCommon.setLayoutManager(layoutManager);
                recyclerviewCommon.addItemDecoration(new DividerItemDecoration(recyclerviewCommon.getContext(), layoutManager.getOrientation()));
                recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                recyclerviewCommon.setBackgroundColor(Color.WHITE);
                ExamScheduleAdapter examListAdapter = new ExamScheduleAdapter(this, examList);
                recyclerviewCommon.setAdapter(examListAdapter);
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);

            } else {
                tvNodata.setText("No exam available");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(ExamListActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same task-root check as the Up button, so both exits lead to MainActivity when nothing
        // else is below this screen.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
