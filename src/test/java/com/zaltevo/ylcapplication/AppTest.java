package com.zaltevo.ylcapplication;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program as it joins itself against the stand-in backend, started in process; the app reaches
 * it through the ylc.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ylc.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("ylc.server");
    }

    /** The app keeps its session in static fields, which outlive a test: each test starts without one. */
    @Before
    public void clearSession() throws Exception {
        for (Class<?> holder : new Class<?>[]{CurrentInformation.class, CurrentLocation.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(null, Array.get(Array.newInstance(field.getType(), 1), 0));
                }
            }
        }
        // the local broadcasts keep the receivers of the previous test's screens and service
        openClicks();
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /** Answers still on their way arrive before Robolectric clears the main looper for the next test. */
    @After
    public void finishRequests() throws Exception {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request is on its way and every answer (and what it asks next) has arrived. */
    protected static void settle() throws Exception {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        shadowOf(Looper.getMainLooper()).idle();
        do {
            await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** Types into the login screen and presses login. */
    protected static void submitLogin(Activity login, String company, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_enterprise_code)).setText(company);
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in as a seeded user through the login screen and opens the main screen it starts. */
    protected static MainActivity login(String mobile) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "1001", mobile, "123456");
        await(() -> login.isFinishing());
        return start(login, MainActivity.class);
    }

    /** Opens the activity that {@code from} started last, with the intent it was given. */
    protected static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = startedScreen(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen {@code from} started, skipping system intents (settings, permission requests); null: none. */
    protected static Intent startedScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Drops the activities {@code activity} started so far (the start chain's, permissions, settings). */
    protected static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // skip
        }
    }

    protected static void click(Activity activity, int id) {
        openClicks();
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Clicks, then lets the main looper run (ButterKnife's binders take one click a frame). */
    protected static void clickAndIdle(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Presses the positive button of the dialog shown last, then lets the main looper run. */
    protected static void confirmAndIdle() {
        confirm();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every TextView under the view, one a line. */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The wheels (NumberPickers) under the view, in order. */
    protected static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The text of every TextView of the screen, one a line. */
    protected static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The text of the TextView with that id under the view. */
    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The stored record of the kind whose field holds the value (null: none). */
    protected static JsonObject record(String kind, String field, String value) {
        for (JsonObject o : server.records(kind)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The stored record of the kind with that id (null: none); the stand-in backend's ids are whole numbers. */
    protected static JsonObject record(String kind, int id) {
        return record(kind, "id", String.valueOf(id));
    }

    /**
     * A person's taps come seconds apart: ButterKnife's guard against double taps is open again. It reopens
     * by a post to the view, which a finished screen or a test's end drops.
     */
    protected static void openClicks() {
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
