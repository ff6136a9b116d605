/*
 * Checks the dashboard that sign-in opens: student details, greeting, counters, attendance, the
 * fee total, the cards that open other screens, and the birthday banner. Expected values for fees
 * and attendance are recomputed from the test server's data and today's date, so the tests hold on
 * any day. The text helpers and dashboard are also used by the other screen tests. Some tests
 * change the server's data or the default time zone before building the screen; the time zone is
 * restored afterwards.
 */
package com.tech.nletmulti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tech.nletmulti.activity.AssignmentActivity;
import com.tech.nletmulti.activity.ClassTimeTableActivity;
import com.tech.nletmulti.activity.ConsentListActivity;
import com.tech.nletmulti.activity.ExamListActivity;
import com.tech.nletmulti.activity.FeesActivity;
import com.tech.nletmulti.activity.LoginActivity;
import com.tech.nletmulti.activity.MainActivity;
import com.tech.nletmulti.activity.OnlineClassTimeTableActivity;
import com.tech.nletmulti.activity.OnlineExamListActivity;
import com.tech.nletmulti.activity.ProfileActivity;
import com.tech.nletmulti.activity.StudentHomeworkActivity;
import com.tech.nletmulti.fragment.ProfileFragment;
import com.tech.nletmulti.util.SharePreferenceClass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import util.Constant;

public class DashboardTest extends ServerTest {

    /**
     * Reads a TextView by id through the window's decor view. Both overloads cast, so id must name
     * a TextView or a subclass such as EditText or Button.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the dashboard that sign-in leads to, once its replies have arrived and counted up. */
    static MainActivity dashboard(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Animations are finished on every poll so the counters reach their final values. The wait
        // ends only when the class name is filled, the fee text starts with "Rs." and neither
        // counter is still "0".
        waitFor(() -> {
            finishAnimations();
            return !text(main, R.id.tvClassName).isEmpty() && text(main, R.id.txtFirstMonthFee).startsWith("Rs.")
                    && !text(main, R.id.txtAssignmentCounter).equals("0") && !text(main, R.id.txtHomeworkCounter).equals("0");
        });
        return main;
    }

    /** The data file's unpaid fee months up to the current one (or the latest earlier one), plus the previous due. */
    private int expectedFeeTotal() {
        // Only the first student in the data file is used, matching the signed-in parent's child.
        JsonObject student = server.getData().getAsJsonArray("students").get(0).getAsJsonObject();
        List<String> names = new ArrayList<>();
        for (JsonElement month : server.getData().getAsJsonArray("fee_months")) {
            if (!month.getAsJsonObject().get("id").getAsString().equals("1")) names.add(month.getAsJsonObject().get("name").getAsString()); // April is paid
        }
        // The current month's full English name in the default locale, for example "June".
        String current = new SimpleDateFormat("MMMM").format(Calendar.getInstance().getTime());
        // If the current month is not in the unpaid list (April, which is paid), every unpaid
        // month counts. For example, with names [May, June, July] and current June, position is 1,
        // so May and June are summed onto previous_due.
        int position = names.contains(current) ? names.indexOf(current) : names.size() - 1;
        int total = student.get("previous_due").getAsInt();
        for (int i = 0; i <= position; i++) total += monthTotal(names.get(i));
        return total;
    }

    /**
     * Attendance is keyed by the 1-based month number, because Calendar.MONTH counts from 0. The
     * test counts the 'P' characters in that month's string, so "PPAP" gives 3.
     */
    private long presentThisMonth() {
        JsonObject attendance = server.getData().getAsJsonArray("students").get(0).getAsJsonObject().getAsJsonObject("attendance");
        return attendance.get(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1)).getAsString().chars().filter(c -> c == 'P').count();
    }

    @Test
    public void parentSignsInAndSeesTheDashboard() {
        MainActivity main = dashboard(signIn(PARENT, PARENT_PASSWORD));
        assertEquals("Class: Class 5", text(main, R.id.tvClassName));
        assertEquals("Sec: A", text(main, R.id.tvSectionName));
        assertEquals("Roll no: 12", text(main, R.id.tvRollNo));
        assertEquals(", Rajesh Sharma !", text(main, R.id.txt_wisher_name));
        assertEquals("3", text(main, R.id.txtAssignmentCounter));
        assertEquals("2", text(main, R.id.txtHomeworkCounter));
        assertEquals(String.valueOf(presentThisMonth()), text(main, R.id.txtMonthAttendance));
        // %,d groups thousands with the default locale's separator, so a total of 12500 reads "Rs.
        // 12,500".
        assertEquals(String.format("Rs. %,d", expectedFeeTotal()), text(main, R.id.txtFirstMonthFee));
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_concern).getVisibility());
    }

    @Test
    public void studentIsGreetedByFullNameWithoutTheConcernCard() {
        MainActivity main = dashboard(signIn(STUDENT, STUDENT_PASSWORD));
        assertEquals(", Aarav Sharma !", text(main, R.id.txt_wisher_name));
        // A student sign-in must hide the consent card that parents see.
        assertEquals(View.GONE, main.findViewById(R.id.card_concern).getVisibility());
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.etMobile);
        EditText password = login.findViewById(R.id.etPassword);
        // With only the mobile filled, the required-field error must appear on the password and no
        // request is sent.
        mobile.setText(PARENT);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(Constant.REQUIRED_FIELD, password.getError());
        password.setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        // Stopping the server makes the next sign-in request fail. Waiting for a second toast
        // tells its toast apart from the first.
        server.stop();
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(login.getString(R.string.somthing_wrong), ShadowToast.getTextOfLatestToast());
        // None of the three attempts may open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cardsOpenTheirScreensAndAttendanceShowsThisMonth() {
        MainActivity main = dashboard(signIn(PARENT, PARENT_PASSWORD));
        // Map.of iterates in no fixed order. That does not matter here because each click's
        // started activity is taken and checked right away.
        Map<Integer, Class<?>> cards = Map.of(R.id.txtSeeProfile, ProfileActivity.class, R.id.cardSeeTimeTable, ClassTimeTableActivity.class,
                R.id.card_fees, FeesActivity.class, R.id.card_assignment, AssignmentActivity.class, R.id.card_homework, StudentHomeworkActivity.class,
                R.id.cardSeeExamSchedule, ExamListActivity.class, R.id.card_concern, ConsentListActivity.class,
                R.id.cardSeeOnlineClass, OnlineClassTimeTableActivity.class, R.id.cardSeeOnlineExam, OnlineExamListActivity.class);
        cards.forEach((card, screen) -> {
            main.findViewById(card).performClick();
            assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        });
        // The attendance card starts no activity; it shows a panel inside the dashboard, and back
        // must return to the fragment container.
        main.findViewById(R.id.cardSeeAttendance).performClick();
        waitFor(() -> !text(main, R.id.txtPresent).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearAttendance).getVisibility());
        assertEquals("Present: " + presentThisMonth() + " days", text(main, R.id.txtPresent));
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragmentContainer).getVisibility());

        // As after a rotation: the system rebuilds the dashboard through its no-argument constructor.
        FragmentManager fragments = main.getSupportFragmentManager();
        // Replacing the fragment with one built by the FragmentFactory checks that the attendance
        // card still works on a fragment made without arguments.
        fragments.beginTransaction().replace(R.id.fragmentContainer,
                fragments.getFragmentFactory().instantiate(main.getClassLoader(), ProfileFragment.class.getName())).commitNow();
        main.findViewById(R.id.cardSeeAttendance).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearAttendance).getVisibility());
    }

    @Test
    public void greetingFollowsTheHourBands() {
        Intent intent = signIn(PARENT, PARENT_PASSWORD);
        TimeZone zone = TimeZone.getDefault();
        // Seven sample hours cover the edges of each band: 4 is still night, 5 to 11 morning, 12
        // afternoon, 16 and 22 evening, and 23 night again.
        Map<Integer, String> bands = Map.of(4, "Good Night", 5, "Good Morning", 11, "Good Morning", 12, "Good Afternoon",
                16, "Good Evening", 22, "Good Evening", 23, "Good Night");
        try {
            bands.forEach((hour, wish) -> {
                // Instead of faking the clock, the default time zone is shifted so that the local
                // hour equals the target hour.
                int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                // The offset is kept in the range -12 to +11. For a target of 5 at 20 UTC,
                // floorMod(-3, 24) is 21, minus 12 gives +9, and 20 + 9 wraps to 5.
                int offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
                // %+03d always prints a sign and two digits, giving zone ids such as GMT+09:00 or
                // GMT-03:00.
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
                MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
                assertEquals(hour + "h", wish, text(main, R.id.tvWish));
            });
        } finally {
            // The real zone is restored even after a failed assertion, so later tests are not
            // affected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void birthdayBannerShowsOnlyOnTheBirthday() {
        Intent intent = signIn(PARENT, PARENT_PASSWORD);
        JsonObject student = server.getData().getAsJsonArray("students").get(0).getAsJsonObject();
        Calendar day = Calendar.getInstance();
        // Tomorrow's day and month in 2015 give a date of birth that does not fall today, so the
        // banner must stay hidden.
        day.add(Calendar.DATE, 1);
        day.set(Calendar.YEAR, 2015);
        // Changing the first student's record in the server data changes what the next dashboard
        // request returns.
        student.addProperty("dob", new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()));
        assertEquals(View.GONE, dashboard(intent).findViewById(R.id.txtBirthdayWish).getVisibility());

        // Moving back one day makes the day and month today's, so the rebuilt dashboard must show
        // the banner.
        day.add(Calendar.DATE, -1);
        student.addProperty("dob", new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()));
        MainActivity main = dashboard(intent);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtBirthdayWish).getVisibility());
        assertEquals("Wishing you a very Happy Birthday Aarav Sharma !!", text(main, R.id.txtBirthdayWish));
    }

    @Test
    public void anUnknownStudentGetsTheServersMessageAndNoCounters() {
        Intent intent = signIn(PARENT, PARENT_PASSWORD);
        // Setting a child id that the server does not know, after signing in, makes the
        // dashboard's requests fail with the server's own message.
        new SharePreferenceClass(RuntimeEnvironment.getApplication()).setChildId("999");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        finishAnimations();
        assertEquals("Student not found", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(main, R.id.txtAssignmentCounter));
        // With no data, the fee text stays at "0" instead of an "Rs." amount.
        assertEquals("0", text(main, R.id.txtFirstMonthFee));

        // Leaving the dashboard before its replies arrive (the server answers only once it may take
        // its data): they reach a screen that is gone.
        synchronized (server.getData()) {
            // The whole lifecycle up to destroy runs while the server is blocked, so every reply
            // arrives after the screen is gone.
            Robolectric.buildActivity(MainActivity.class, intent).setup().pause().stop().destroy();
        }
        // waitFor is used as a one-second pause that keeps polling, giving the late replies time
        // to land. The toast count staying at 1 shows they raised nothing.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
