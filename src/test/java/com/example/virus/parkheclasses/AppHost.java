package com.example.virus.parkheclasses;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import institute.InstituteService;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of Android under Robolectric: starts the manifest's launcher activity, runs the
 * main looper, and starts each activity that the app starts. run() is the README's start (left out
 * of the test run); the tests use the same steps against a stand-in service of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static HttpServer service;
    private static int port;

    @Test
    public void run() {
        Activity screen = launch();
        for (Activity next; (next = next(screen, 10_000)) != null; ) {
            screen = next;
        }
        System.out.println(screenText(screen));
    }

    /** A test's own stand-in service, started anew from its data file for each test. */
    public static ExternalResource service() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startService();
            }

            @Override
            protected void after() {
                stopService();
            }
        };
    }

    /** Starts the stand-in service from its data file, on the same free port each time. */
    private static void startService() throws Exception {
        service = InstituteService.start(port, Paths.get("stubs/institute/data.json"));
        port = service.getAddress().getPort();
        System.setProperty("institute.baseUrl", "http://localhost:" + port + "/webServices/");
        System.setProperty("institute.uploadsUrl", "http://localhost:" + port + "/uploads/");
    }

    public static void stopService() {
        if (service != null) {
            service.stop(0);
            service = null;
        }
    }

    /** From now on the running stand-in service gives the call (such as "userLogin.php") this answer. */
    public static void serviceAnswers(String call, int code, String body) {
        service.createContext("/webServices/" + call, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** Gives the calls under way the time to be answered, and runs the main looper. */
    public static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits for the activity that the app starts next, and starts it; fails after ten seconds. */
    public static Activity next(Activity from) {
        Activity next = next(from, 10_000);
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no activity; it shows:\n" + screenText(from));
        }
        return next;
    }

    private static Activity next(Activity from, long millis) {
        Intent[] started = new Intent[1];
        return waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis)
                ? start(started[0]) : null;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        if (!waitFor(condition, 10_000)) {
            fail("timed out");
        }
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Logs in from the login screen that the launcher opens, and returns the screen that follows. */
    public static Activity logIn(String mobile, String password) {
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.editTextMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return next(login);
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myfile", Context.MODE_PRIVATE);
    }

    public static String text(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the shown list (recyclerView) has the row, lays the list out and returns the row. */
    public static View row(Activity activity, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /** The texts that the activity's window shows, and the last toast. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(":\n");
        appendTexts(activity.getWindow().getDecorView(), text);
        if (ShadowToast.getLatestToast() != null) {
            text.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return text.toString();
    }

    private static void appendTexts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
