package com.zaltevo.ylcapplication;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevo.ylcapplication.activity.AdvertisementActivity;
import com.zaltevo.ylcapplication.activity.SplashActivity;
import com.zaltevo.ylcapplication.fragment.MessageFragment;
import com.zaltevo.ylcapplication.fragment.PersonalFragment;
import com.zaltevo.ylcapplication.map.ui.MapFragment;
import com.zaltevo.ylcapplication.ui.IndexFragment;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.widget.BottomTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, advertisement, login or main screen, and the main screen's four tabs. */
public class StartChainTest extends AppTest {

    private static AdvertisementActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AdvertisementActivity ad = start(splash, AdvertisementActivity.class);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        return ad;
    }

    @Test
    public void launcherOpensLoginWithoutAToken() {
        start(launch(), LoginActivity.class);
    }

    @Test
    public void launcherOpensMainWithAStoredToken() throws Exception {
        login("13800000003").finish();
        start(launch(), MainActivity.class);
    }

    @Test
    public void loginOpensTheMainScreenAndEachTab() throws Exception {
        MainActivity main = login("13800000002");
        assertEquals("13800000002", SPUtil.getString(main, "mobile"));
        List<View> tabs = new ArrayList<>();
        collectTabs((ViewGroup) main.findViewById(R.id.bottom_tab_view), tabs);
        assertEquals(4, tabs.size());
        Class<?>[] expected = {IndexFragment.class, MapFragment.class, MessageFragment.class, PersonalFragment.class};
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        for (int i = 0; i < 4; i++) {
            tabs.get(i).performClick();
            shadowOf(main.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = main.getSupportFragmentManager().getFragments().get(i);
            assertEquals(expected[i], shown.getClass());
            assertTrue(shown.isAdded() && shown.getView() != null);
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "1001", "13800000002", "654321");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent() == null ? null : next.getComponent().getClassName(), next.getComponent());
        }
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "1001", "", "123456");
        assertEquals(login.getString(R.string.validate_account), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void collectTabs(ViewGroup group, List<View> tabs) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BottomTabView.TabItemView) {
                tabs.add(child);
            } else if (child instanceof ViewGroup) {
                collectTabs((ViewGroup) child, tabs);
            }
        }
    }
}
