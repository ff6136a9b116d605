package com.tech.nletmulti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.tech.nletmulti.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part. Starts the server stand-in, launches the manifest's launcher
 * activity, signs in as the sample parent, prints what the dashboard shows and saves a picture of
 * it to target/dashboard.png. Run: mvn -B test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("School server stand-in at " + server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tech.nletmulti");
        Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(PARENT);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PARENT_PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        DashboardTest.dashboard(dashboard);
        // The header's name and photo are those cached by the previous visit: show it as a returning user sees it.
        MainActivity main = DashboardTest.dashboard(dashboard);

        System.out.println("Dashboard");
        System.out.println("  " + DashboardTest.text(main, R.id.tvWish) + DashboardTest.text(main, R.id.txt_wisher_name));
        System.out.println("  Student: " + DashboardTest.text(main, R.id.tvStudentName));
        System.out.println("  " + DashboardTest.text(main, R.id.tvClassName) + ", " + DashboardTest.text(main, R.id.tvSectionName)
                + ", " + DashboardTest.text(main, R.id.tvRollNo));
        System.out.println("  Assignments: " + DashboardTest.text(main, R.id.txtAssignmentCounter));
        System.out.println("  Homework: " + DashboardTest.text(main, R.id.txtHomeworkCounter));
        System.out.println("  Fees due: " + DashboardTest.text(main, R.id.txtFirstMonthFee));
        System.out.println("  Attendance this month: " + DashboardTest.text(main, R.id.txtMonthAttendance));
        System.out.println("  Consent letters card: " + (main.findViewById(R.id.card_concern).getVisibility() == View.VISIBLE ? "shown" : "hidden"));

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/dashboard.png");
    }
}
