/*
 * Builds the dashboard screen: onCreateView inflates and binds the layout, fills the header from
 * stored preferences, points each card at a screen, then starts Retrofit calls whose callbacks
 * fill the header details and the counters. Each counter is filled through startCountAnimation,
 * which counts up from zero. The fee card needs two calls in order: getFeesMonthList stores
 * dueAmount and monthPosition in fields and then starts getDueFees, which reads them to build the
 * total. getResponse writes the student record back into preferences, which onCreateView reads for
 * the name and picture the next time the view is built.
 */
package com.tech.nletmulti.fragment;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.tech.nletmulti.R;
import com.tech.nletmulti.activity.AssignmentActivity;
import com.tech.nletmulti.activity.ClassTimeTableActivity;
import com.tech.nletmulti.activity.ConsentListActivity;
import com.tech.nletmulti.activity.ExamListActivity;
import com.tech.nletmulti.activity.FeesActivity;
import com.tech.nletmulti.activity.OnlineClassTimeTableActivity;
import com.tech.nletmulti.activity.OnlineExamListActivity;
import com.tech.nletmulti.activity.ProfileActivity;
import com.tech.nletmulti.activity.StudentHomeworkActivity;
import com.tech.nletmulti.appcontroller.RetrofitClientInstance;
import com.tech.nletmulti.interfaces.ClickListenerInterface;
import com.tech.nletmulti.model.AttandenceReportModel;
import com.tech.nletmulti.model.FeesMonthModel;
import com.tech.nletmulti.model.StudentHomeworkModel;
import com.tech.nletmulti.model.StudyMaterialModel;
import com.tech.nletmulti.model.UserDataDashboardModel;
import com.tech.nletmulti.util.ConnectionDetector;
import com.tech.nletmulti.util.SharePreferenceClass;

import interfaces.GetDataService;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Constant;

public class ProfileFragment extends Fragment {

    @BindView(R.id.ivUserImage)
    ImageView ivUserImage;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvSectionName)
    TextView tvSectionName;
    @BindView(R.id.tvRollNo)
    TextView tvRollNo;

    @BindView(R.id.txtSeeProfile)
    TextView txtSeeProfile;
    @BindView(R.id.txtAssignmentCounter)
    TextView txtAssignmentCounter;
    @BindView(R.id.txtHomeworkCounter)
    TextView txtHomeworkCounter;
    @BindView(R.id.txtFirstMonthFee)
    TextView txtFirstMonthFee;
    @BindView(R.id.txtMonthAttendance)
    TextView txtMonthAttendance;

    @BindView(R.id.cardSeeTimeTable)
    CardView cardSeeTimeTable;
    @BindView(R.id.card_assignment)
    CardView card_assignment;
    @BindView(R.id.card_homework)
    CardView card_homework;
    @BindView(R.id.card_fees)
    CardView card_fees;
    @BindView(R.id.cardSeeAttendance)
    CardView cardSeeAttendance;
    @BindView(R.id.cardSeeExamSchedule)
    CardView cardSeeExamSchedule;
    @BindView(R.id.card_concern)
    CardView cardConcern;
    @BindView(R.id.cardSeeOnlineExam)
    CardView cardSeeOnlineExam;
    @BindView(R.id.cardSeeOnlineClass)
    CardView cardSeeOnlineClass;
    @BindView(R.id.tvWish)
    TextView tvWish;
    @BindView(R.id.txtBirthdayWish)
    TextView txtBirthdayWish;
    @BindView(R.id.txt_wisher_name)
    TextView txtWisherName;
    @BindView(R.id.linearWish)
    LinearLayout linearWish;

    View view;
    private GetDataService mService;
    /**
     * Set up in onCreateView as non-cancelable; the user-data callbacks and the due-fee failure
     * path dismiss it.
     */
    ProgressDialog pd;
    /**
     * Rebuilt on every getDueFees response and kept index-aligned: month names, fee-group arrays
     * and monthly totals, with totalfeesList2 holding the leading totals that get summed.
     */
    ArrayList<String> monthNameList;
    ArrayList<JsonArray> feesList;
    ArrayList<Integer> totalfeesList;
    ArrayList<Integer> totalfeesList2;
    SharePreferenceClass prefs;
    /**
     * Formats the device's current month as a full name in the default locale; getFeesMonthList
     * compares it exactly with the server's month names, so names in another language or case find
     * no match.
     */
    SimpleDateFormat monthFullNameFormat = new SimpleDateFormat("MMMM");
    /**
     * Previous balance parsed in getFeesMonthList; getDueFees adds it to the summed monthly
     * totals.
     */
    private int dueAmount = 0;
    /**
     * Index in the fee month list of the most recent matching month; stays 0 when nothing matches.
     */
    private int monthPosition = 0;
    ClickListenerInterface clickListenerInterface;

    public ProfileFragment(){

    }

    /**
     * The attendance card's tap goes through this listener. Only this constructor sets it; a
     * fragment rebuilt by the system through the no-argument one hands the tap to its activity.
     */
    public ProfileFragment(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Every @BindView field is null until this call, so it must come before any view is
        // touched.
        ButterKnife.bind(this, view);
        // Created before the header lines below, which read the stored image path and name from
        // it.
        prefs = new SharePreferenceClass(getActivity());

        // Shared by every loader below; each call is enqueued, so results arrive later on the main
        // thread.
        mService = RetrofitClientInstance.getRetrofitInstance(getActivity()).create(GetDataService.class);
        pd = new ProgressDialog(getContext());
        pd.setTitle("Loading!");
        pd.setMessage("Please wait ... ");
        pd.setCancelable(false);

        monthNameList = new ArrayList<>();
        feesList = new ArrayList<>();
        totalfeesList = new ArrayList<>();
        totalfeesList2 = new ArrayList<>();

        // The header starts from stored values; getResponse updates the stored copy, not the image
        // and name views.
        Picasso.get().load(Constant.BASE_URL + prefs.getStudentImage()).placeholder(R.drawable.user_placeholder).into(ivUserImage);
        tvStudentName.setText(prefs.getStudentName());

        txtSeeProfile.setOnClickListener(view -> startActivity(new Intent(getActivity(), ProfileActivity.class)));

        cardSeeTimeTable.setOnClickListener(view -> startActivity(new Intent(getActivity(), ClassTimeTableActivity.class)));

        card_fees.setOnClickListener(view -> startActivity(new Intent(getActivity(), FeesActivity.class)));

        card_assignment.setOnClickListener(view -> startActivity(new Intent(getActivity(), AssignmentActivity.class)));

        card_homework.setOnClickListener(view -> startActivity(new Intent(getActivity(), StudentHomeworkActivity.class)));

        // With no listener passed in, the host activity must implement ClickListenerInterface, or
        // the cast throws ClassCastException.
        cardSeeAttendance.setOnClickListener(view -> {
           (clickListenerInterface != null ? clickListenerInterface : (ClickListenerInterface) getActivity()).onItemClick(1);
        });

        cardSeeExamSchedule.setOnClickListener(view -> startActivity(new Intent(getActivity(), ExamListActivity.class)));

        cardConcern.setOnClickListener(view -> startActivity(new Intent(getActivity(), ConsentListActivity.class)));

        cardSeeOnlineClass.setOnClickListener(view -> startActivity(new Intent(getActivity(), OnlineClassTimeTableActivity.class)));

        cardSeeOnlineExam.setOnClickListener(view -> startActivity(new Intent(getActivity(), OnlineExamListActivity.class)));

        // For a student login the concern card is removed from the layout, not just hidden.
        if (prefs.getIsStudentLogin())
            cardConcern.setVisibility(View.GONE);

        // The six loads start together and may finish in any order; each callback writes only its
        // own views, and only the fee pair depends on order, through getFeesMonthList starting
        // getDueFees.
        getUserData();
        getAssignmentDetail();
        getStudentHomework();
        getFeesMonthList();
        getAttendanceReport();
        getWish();

        return view;
    }

    /**
     * Picks the greeting from the device's 24-hour clock: 5 to 11 morning, 12 to 15 afternoon, 16
     * to 22 evening, and 23 or 0 to 4 night; for example 15:59 has hour 15 and gives afternoon,
     * while 16:00 gives evening.
     */
    private void getWish() {
        linearWish.setVisibility(View.VISIBLE);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 12) {
            tvWish.setText("Good Morning");
        } else if (hour >= 12 && hour < 16) {
            tvWish.setText("Good Afternoon");
        } else if (hour >= 16 && hour < 23) {
            tvWish.setText("Good Evening");
        } else {
            tvWish.setText("Good Night");
        }
    }

    private void getUserData() {
        // Only this loader checks connectivity; without a connection the header keeps its stored
        // name and image.
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<UserDataDashboardModel> call = mService.getUserData(prefs.getChildId());
            call.enqueue(new Callback<UserDataDashboardModel>() {
                @Override
                public void onResponse(Call<UserDataDashboardModel> call, Response<UserDataDashboardModel> response) {
                    // Dismissed before the status check, so an error response also closes the
                    // dialog.
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        getResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<UserDataDashboardModel> call, Throwable t) {
                    pd.dismiss();

                }
            });
        }
    }

    private void getAssignmentDetail() {
        // The assignment counter is the size of the returned data list; on failure, a non-"1"
        // response or null data it keeps its layout text.
        Call<StudyMaterialModel> call = mService.getAssignment(prefs.getChildId());
        call.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                if (response.isSuccessful()) {
                    StudyMaterialModel mResponse = response.body();
                    if (mResponse != null && mResponse.getResponse().equalsIgnoreCase("1")) {
                        if (mResponse.getData() != null) {
                            startCountAnimation(mResponse.getData().size(), txtAssignmentCounter);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {

            }
        });
    }

    private void getStudentHomework() {
        // The homework counter is the size of the list nested inside data, so both data and the
        // list are checked before sizing.
        Call<StudentHomeworkModel> call = mService.getStudentHomework(prefs.getChildId());
        call.enqueue(new Callback<StudentHomeworkModel>() {
            @Override
            public void onResponse(Call<StudentHomeworkModel> call, Response<StudentHomeworkModel> response) {
                if (response.isSuccessful()) {
                    StudentHomeworkModel mResponse = response.body();
                    if (mResponse != null && mResponse.getResponse().equalsIgnoreCase("1")) {
                        if (mResponse.getData() != null && mResponse.getData().getHomeworklist() != null) {
                            startCountAnimation(mResponse.getData().getHomeworklist().size(), txtHomeworkCounter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StudentHomeworkModel> call, Throwable t) {

            }
        });
    }



    /**
     * Must run after getFeesMonthList has set dueAmount and monthPosition. It sums this
     * fee_month_list's first monthPosition + 1 entries, or all of them when it has fewer.
     */
    private void getDueFees() {
        Call<JsonObject> call = mService.getDueFees(prefs.getChildId());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Replacing the lists on each response keeps a repeated call from appending to
                    // the months of an earlier one.
                    monthNameList = new ArrayList<>();
                    feesList = new ArrayList<>();
                    totalfeesList = new ArrayList<>();
                    totalfeesList2 = new ArrayList<>();
                    JsonObject mResponse = response.body();
                    if (mResponse != null && mResponse.get("response").getAsString().equals("1")) {
                        // The test runs on the serialized JSON text, so any "null" inside
                        // fee_month_list, such as a JSON null for the whole list, takes the else
                        // path, where only dueAmount is shown and only when it is positive.
                        if (!mResponse.get("fee_month_list").toString().contains("null")) {
                            JsonArray array = mResponse.getAsJsonArray("fee_month_list");
                            for (int i = 0; i < array.size(); i++) {
                                monthNameList.add(array.get(i).getAsJsonObject().get("month_name").getAsString());
                                totalfeesList.add(array.get(i).getAsJsonObject().get("total_fee").getAsInt());
                                JsonArray feeGroup = array.get(i).getAsJsonObject().get("fee_group").getAsJsonArray();
                                feesList.add(feeGroup);
                            }
                            // Sum the fees of all months up to the current month, plus the previous due amount
                            for (int i=0; i<=monthPosition && i<totalfeesList.size(); i++){
                                totalfeesList2.add(totalfeesList.get(i));
                            }
                            int totalFee=0;
                            for (int i=0; i<totalfeesList2.size(); i++){
                                totalFee = totalFee+totalfeesList2.get(i);
                            }
                            // With monthPosition 2, totals 500, 600, 700, 800 and dueAmount 300,
                            // totalfeesList2 becomes 500, 600, 700 and the card counts up to 2100.
                            startCountAnimation(totalFee+dueAmount, txtFirstMonthFee);
                        } else {
                            if (dueAmount > 0)
                                startCountAnimation(dueAmount, txtFirstMonthFee);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request leaves the fee card unchanged.
                pd.dismiss();
            }
        });
    }

    /**
     * Starts getDueFees once the HTTP response succeeds, whether or not the parsing inside the try
     * finished, so getDueFees then uses whatever dueAmount and monthPosition hold.
     */
    public void getFeesMonthList() {
        Call<FeesMonthModel> call = mService.getFeesMonthList(prefs.getChildId());
        call.enqueue(new Callback<FeesMonthModel>() {
            @Override
            public void onResponse(Call<FeesMonthModel> call, Response<FeesMonthModel> response) {
                if (response.isSuccessful()) {
                    try {
                        FeesMonthModel body = response.body();
                        if (body != null && body.getResponse().equalsIgnoreCase("1"))
                            dueAmount = Integer.parseInt(body.getStudent_due_fee());
                        if (body != null && body.getFee_month_list() != null && body.getFee_month_list().size() != 0) {
                            // This local list shadows the field of the same name; the field is not
                            // touched here.
                            List<FeesMonthModel.GetMonthList> feesList = body.getFee_month_list();

                            // Find the most recent month (up to a year back) that appears in the fee month list
                            outer:
                            for (int i = 0; i <= 11; i++) {
                                for (int j = 0; j < feesList.size(); j++) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.add(Calendar.MONTH, -i);
                                    String monthName = monthFullNameFormat.format(cal.getTime());

                                    String feeName = feesList.get(j).getName();
                                    // The comparison is exact and case-sensitive against the
                                    // formatted month name.
                                    if (feeName.equals(monthName)){
                                        monthPosition = j;
                                        break outer;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    getDueFees();
                }
            }

            @Override
            public void onFailure(Call<FeesMonthModel> call, Throwable t) {

            }
        });
    }

    public void getAttendanceReport() {
        // Calendar.MONTH counts from 0, so in March month is 2 and the request sends "3".
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // This request is keyed by the stored session id, while the other loaders send the child
        // id.
        Call<AttandenceReportModel> call = mService.getAttandenceReport(prefs.getStudentSessionId(), String.valueOf(month+1));
        call.enqueue(new Callback<AttandenceReportModel>() {
            @Override
            public void onResponse(Call<AttandenceReportModel> call, Response<AttandenceReportModel> response) {
                if (response.isSuccessful()) {
                    AttandenceReportModel body = response.body();
                    if (body != null && body.getData() != null && body.getResponse().equalsIgnoreCase("1")) {
                        if (body.getData().getTotal_present() != null && !body.getData().getTotal_present().isEmpty()) {
                            // total_present must be plain integer text for parseInt.
                            startCountAnimation(Integer.parseInt(body.getData().getTotal_present()), txtMonthAttendance);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AttandenceReportModel> call, Throwable t) {

            }
        });
    }

    /**
     * Takes Object and casts it to UserDataDashboardModel; only NumberFormatException is caught
     * here.
     */
    public void getResponse(Object mResponse)
    {
        try {
            UserDataDashboardModel response = (UserDataDashboardModel) mResponse;
                if (response.getResponse().equalsIgnoreCase("1"))
                {
                    // Without a student record the roll, class and section lines and the stored
                    // preferences stay as they were.
                    if(response.getData().getStudent()!=null)
                    {
                        tvRollNo.setText("Roll no: " + response.getData().getStudent().getRoll_no());
                        tvClassName.setText("Class: " + response.getData().getStudent().getClass_name());
                        tvSectionName.setText("Sec: " + response.getData().getStudent().getSection());

                        // A parent login greets the guardian and leaves the text unchanged when
                        // the guardian name is empty; a student login greets the student by first
                        // and last name.
                        if (!prefs.getIsStudentLogin()) {
                            if (response.getData().getStudent().getGuardian_name() != null && !response.getData().getStudent().getGuardian_name().isEmpty())
                                txtWisherName.setText(", " + response.getData().getStudent().getGuardian_name() + " !");
                        } else {
                            txtWisherName.setText(", " + response.getData().getStudent().getFirstname() + " " + response.getData().getStudent().getLastname() + " !");
                        }

                        // The stored name and image feed the header the next time onCreateView
                        // runs.
                        prefs.setStudentName(response.getData().getStudent().getFirstname() + " " + response.getData().getStudent().getLastname());
                        prefs.setStudentImage(response.getData().getStudent().getImage());
                        prefs.setSectionId(response.getData().getStudent().getSection_id());
                        prefs.setClassId(response.getData().getStudent().getClass_id());
                        prefs.setGmail(response.getData().getStudent().getEmail());
                        prefs.setPhone(response.getData().getStudent().getFather_phone());
                        prefs.setFatherName(response.getData().getStudent().getFather_name());

                        DateFormat dobFormat = new SimpleDateFormat("dd/MM/yyyy");
                        DateFormat dayFormat = new SimpleDateFormat("dd");
                        DateFormat monthFormat = new SimpleDateFormat("MM");
                        if (response.getData().getStudent() != null && response.getData().getStudent().getDob() != null && !response.getData().getStudent().getDob().isEmpty()) {
                            String dob = response.getData().getStudent().getDob();
                            DecimalFormat mFormat = new DecimalFormat("00");
                            try {
                                Date date = dobFormat.parse(dob);
                                Calendar now = Calendar.getInstance();
                                if (date != null) {
                                    // dd and MM yield two-digit text, and DecimalFormat("00") pads
                                    // today's day and month the same way, so a dob of 05/03/2010
                                    // matches on 5 March as "05" and "03"; the year is ignored.
                                    if (dayFormat.format(date).equals(mFormat.format(Double.valueOf(now.get(Calendar.DATE)))) && monthFormat.format(date).equals(mFormat.format(Double.valueOf(now.get(Calendar.MONTH) + 1)))) {
                                        txtBirthdayWish.setText("Wishing you a very Happy Birthday "+ response.getData().getStudent().getFirstname()+ " " + response.getData().getStudent().getLastname() + " !!");
                                        txtBirthdayWish.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (ParseException e) {
                                // A dob not in dd/MM/yyyy form just leaves the birthday line
                                // hidden.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else
                {
                    // On a non-"1" response the server message is shown while the screen is still
                    // there, and the header keeps its defaults.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts textView up from 0 to value over two seconds, rewriting the text on every frame; a
     * value of 0 still runs and shows 0.
     */
    private void startCountAnimation(int value, TextView textView) {
        DecimalFormat mFormat = new DecimalFormat("#,##,###");
        ValueAnimator animator = ValueAnimator.ofInt(0, value);
        animator.setDuration(2_000);
        animator.addUpdateListener(animation -> {
            // The fee card is recognised by reference and gets the stored currency sign and
            // grouped digits; the other counters show the bare integer.
            if (textView == txtFirstMonthFee)
                textView.setText(prefs.getCurrencySign() + " " + mFormat.format(animation.getAnimatedValue()));
            else
                textView.setText(animation.getAnimatedValue().toString());
        });
        animator.start();
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
