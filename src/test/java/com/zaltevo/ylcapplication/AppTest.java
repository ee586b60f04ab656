package com.zaltevo.ylcapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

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

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // settings and permission requests
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        openClicks();
        View view = activity.findViewById(id);
        view.performClick();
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
