package com.tech.nletmulti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.squareup.picasso.PicassoProvider;
import com.tech.nletmulti.activity.LoginActivity;
import com.tech.nletmulti.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.SchoolServer;
import util.Constant;

/** Runs each test against a fresh school server stand-in that the app's BASE_URL points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public static final String PARENT = "9876543210", PARENT_PASSWORD = "parent123";
    public static final String STUDENT = "9876500001", STUDENT_PASSWORD = "student123";
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = new SchoolServer("stubs/school.json", 0);
        Constant.BASE_URL = server.baseUrl();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.tech.nletmulti.com.squareup.picasso");
    }

    /** Lets replies still on their way land first: later, they would reach the next test's main looper. */
    @After
    public void stopServer() {
        long[] quietSince = {System.currentTimeMillis()};
        waitFor(() -> {
            if (callRunning() || !shadowOf(Looper.getMainLooper()).isIdle()) quietSince[0] = System.currentTimeMillis();
            return System.currentTimeMillis() - quietSince[0] > 100;
        });
        server.stop();
    }

    /** True while OkHttp runs a call: its thread is then named for the call's URL, or has just woken. */
    private static boolean callRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().startsWith("OkHttp http")
                || thread.getName().equals("OkHttp Dispatcher") && thread.getState() == Thread.State.RUNNABLE);
    }

    /** Runs the main looper until condition holds (server replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets animations (the dashboard counters) run to their end. */
    public static void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The sum of the fees of the data file's fee month name. */
    protected int monthTotal(String name) {
        for (JsonElement month : server.getData().getAsJsonArray("fee_months")) {
            if (month.getAsJsonObject().get("name").getAsString().equals(name)) return SchoolServer.monthTotal(month.getAsJsonObject());
        }
        throw new AssertionError(name);
    }

    /** Signs in through the launcher's LoginActivity; returns the screen it opens. */
    public static Intent signIn(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
