/*
 * Hosts the dashboard. onCreate puts a ProfileFragment in the container and passes this activity
 * as its click listener. onItemClick with position 1 hides the fragment, shows the attendance
 * panel and requests this month's report, and getResponse fills in the present and absent counts.
 * Back closes the attendance panel first, and only then leaves the activity.
 */
package com.tech.nletmulti.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tech.nletmulti.R;
import com.tech.nletmulti.fragment.ProfileFragment;
import com.tech.nletmulti.interfaces.ApiResponse;
import com.tech.nletmulti.interfaces.ClickListenerInterface;
import com.tech.nletmulti.model.AttandenceReportModel;
import com.tech.nletmulti.util.CommonAsyncTask;
import com.tech.nletmulti.util.SharePreferenceClass;

import java.util.Calendar;

/**
 * The dashboard (ProfileFragment); onItemClick(1) shows this month's attendance page instead.
 */
public class MainActivity extends AppCompatActivity implements ClickListenerInterface, ApiResponse {

    /**
     * Exactly one of these two views is visible at a time; onItemClick and onBackPressed swap
     * them.
     */
    private View fragmentContainer;
    private View linearAttendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        linearAttendance = findViewById(R.id.linearAttendance);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Dashboard");
        // The fragment receives this activity as its ClickListenerInterface, so its taps arrive in
        // onItemClick.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new ProfileFragment(this))
                .commit();
    }

    @Override
    public void onItemClick(int position) {
        // Only position 1 leads anywhere; every other position is ignored.
        if (position == 1) {
            fragmentContainer.setVisibility(View.GONE);
            linearAttendance.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Attendance");
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; in March the request is
            // sent with "3".
            int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
            new CommonAsyncTask(this).getAttandenceReport(new SharePreferenceClass(this).getStudentSessionId(), String.valueOf(month), "attendance");
        }
    }

    @Override
    public void onItemClickReply(int position) {
    }

    @Override
    public void getResponse(Object object, Object serviceType) {
        // The only request this activity makes is the attendance report, so every reply is cast to
        // that model.
        AttandenceReportModel model = (AttandenceReportModel) object;
        // The counts are shown only for code "1" with data present; otherwise the server message
        // is shown as a toast.
        if (model.getResponse().equalsIgnoreCase("1") && model.getData() != null) {
            ((TextView) findViewById(R.id.txtPresent)).setText("Present: " + model.getData().getTotal_present() + " days");
            ((TextView) findViewById(R.id.txtAbsent)).setText("Absent: " + model.getData().getTotal_absent() + " days");
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // While attendance is showing, back returns to the dashboard view without leaving the
        // activity.
        if (linearAttendance.getVisibility() == View.VISIBLE) {
            linearAttendance.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Dashboard");
        } else {
            super.onBackPressed();
        }
    }
}
