/*
 * Checks the screens that only list server data in a RecyclerView: exams, profile, class and
 * online time tables, assignments and homework. rowsOf opens a screen, waits for either its rows
 * or its no-data text, and returns each row's text in order. FeesTest also calls it to read the
 * receipt screen. Tests that expect nothing change the class id or the server data before building
 * the screen.
 */
package com.tech.nletmulti;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.tech.nletmulti.activity.AssignmentActivity;
import com.tech.nletmulti.activity.ClassTimeTableActivity;
import com.tech.nletmulti.activity.ExamListActivity;
import com.tech.nletmulti.activity.OnlineClassTimeTableActivity;
import com.tech.nletmulti.activity.ProfileActivity;
import com.tech.nletmulti.activity.StudentHomeworkActivity;
import com.tech.nletmulti.util.SharePreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListScreensTest extends ServerTest {

    @Before
    public void signInAsParent() {
        signIn(PARENT, PARENT_PASSWORD);
    }

    /** Opens screen, waits for its reply and returns the rows it shows (none when it shows its no-data text). */
    static List<String> rowsOf(Class<? extends Activity> screen) {
        return rowsOf(screen, null);
    }

    static List<String> rowsOf(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recyclerviewCommon);
        TextView noData = activity.findViewById(R.id.tvNodata);
        // Either condition ends the wait, because an empty reply shows the no-data text and never
        // sets an adapter.
        waitFor(() -> recycler.getAdapter() != null || noData.getVisibility() == View.VISIBLE);
        recycler.measure(0, 0);
        // The layout makes the list bind every row so each view holder can be read. The loop
        // checks for a null adapter, so a no-data screen returns an empty list.
        recycler.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtRow)).getText().toString());
        }
        return rows;
    }

    @Test
    public void examListShowsTheExamsOfTheStudentsClassOrNone() {
        assertEquals(Arrays.asList("Half Yearly Examination\n05/10/2026 to 15/10/2026", "Annual Examination\n02/03/2027 to 14/03/2027"),
                rowsOf(ExamListActivity.class));
        // Class 9 must get no exams, so a second screen is built after the change and must show
        // the no-data text.
        new SharePreferenceClass(RuntimeEnvironment.getApplication()).setClassId("9");
        ExamListActivity none = Robolectric.buildActivity(ExamListActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.tvNodata).getVisibility() == View.VISIBLE);
        assertEquals("No exam available", DashboardTest.text(none, R.id.tvNodata));
    }

    @Test
    public void profileShowsTheStudentsDetails() {
        assertEquals(Arrays.asList("Name: Aarav Sharma", "Class: Class 5", "Section: A", "Roll No: 12", "Date of Birth: 14/08/2015",
                "Father's Name: Rajesh Sharma", "Phone: 9876543210", "Email: rajesh.sharma@example.com"), rowsOf(ProfileActivity.class));
    }

    @Test
    public void timeTablesAssignmentsAndHomeworkShowTheirRows() {
        assertEquals(Arrays.asList("Monday\n08:00-08:45  Mathematics", "Monday\n08:45-09:30  English", "Tuesday\n08:00-08:45  Science"),
                rowsOf(ClassTimeTableActivity.class));
        assertEquals(Arrays.asList("Science\n18/12/2026  10:00-10:40", "Mathematics\n19/12/2026  11:00-11:40"),
                rowsOf(OnlineClassTimeTableActivity.class));
        assertEquals(Arrays.asList("Mathematics: Fractions worksheet\nSubmit by 20/12/2026", "Science: Plant cell diagram\nSubmit by 22/12/2026",
                "English: Essay: My school\nSubmit by 24/12/2026"), rowsOf(AssignmentActivity.class));
        assertEquals(Arrays.asList("Mathematics (17/12/2026)\nExercise 4.2, questions 1-10", "Hindi (17/12/2026)\nRead chapter 6"),
                rowsOf(StudentHomeworkActivity.class));
    }

    @Test
    public void aScreenWithNothingToShowSaysSo() {
        // Replacing the first student's homework with an empty array makes the next request return
        // no rows.
        server.getData().getAsJsonArray("students").get(0).getAsJsonObject().add("homework", new JsonArray());
        StudentHomeworkActivity homework = Robolectric.buildActivity(StudentHomeworkActivity.class).setup().get();
        waitFor(() -> homework.findViewById(R.id.tvNodata).getVisibility() == View.VISIBLE);
        assertEquals("No record found", DashboardTest.text(homework, R.id.tvNodata));
    }
}
