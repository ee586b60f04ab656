package com.zaltevo.ylcapplication.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.common.OrganizationListActivity;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.fragment.PeopleListOrganFragment;
import com.zaltevo.ylcapplication.map.LocationActivity;
import com.zaltevo.ylcapplication.map.PeopleListActivity;
import com.zaltevo.ylcapplication.map.PeopleOnlineListActivity;
import com.zaltevo.ylcapplication.map.TrackActivity;
import com.zaltevo.ylcapplication.map.ui.MapFragment;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.my.OrderValueActivity;
import com.zaltevo.ylcapplication.office.AttendanceTest;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.ui.DepartmentTempActivity;
import com.zaltevo.ylcapplication.ui.IndexFragment;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;
import com.zaltevo.ylcapplication.ui.OrganMultiListActivity;
import com.zaltevo.ylcapplication.ui.PerfActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Performance, the organisation and people pickers, the map tab and the people screens. */
public class PerfPeopleTest extends AppTest {

    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The manager, logged in anew, on the main screen's map tab. */
    private static MainActivity managerOnMap() throws Exception {
        MainActivity main = login("13800000001");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /** yyyy-MM of the month {@code months} away from this one. */
    static String month(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(c.getTime());
    }

    /** A work order of {@code charge}'s as the order screens store it, placed on {@code day} (yyyy-MM-dd). */
    static JsonObject order(int id, String charge, int status, int price, String day) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("chargeId", charge);
        o.addProperty("orderStatus", status);
        o.addProperty("servicePrice", price);
        o.addProperty("topServiceId", 31);
        o.addProperty("spServiceId", 34);
        o.addProperty("spServiceName", "中央空调维修");
        o.addProperty("workTitle", "中央空调维修");
        o.addProperty("orderTime", day + " 09:00:00");
        if (status == 4) {
            o.addProperty("actualFinishDate", day + " 15:30:00");
            o.addProperty("requireFinishDate", day + " 12:00:00");
        }
        return o;
    }

    @Test
    public void homeOpensMyPerformanceAndTheOrderValues() throws Exception {
        // last month 张伟 finished one order late, had one refused and came late one day; this month 赵强 finished two
        String last = month(-1);
        server.put("workorder", order(9101, "2", 4, 260, last + "-05"));
        server.put("workorder", order(9102, "2", 5, 100, last + "-06"));
        JsonObject late = new JsonObject();
        late.addProperty("id", 9103);
        late.addProperty("employeeId", 2);
        late.addProperty("attendanceTime", last + "-05");
        late.addProperty("status", 2);
        server.put("workday", late);
        server.put("workorder", order(9104, "4", 4, 80, month(0) + "-01"));
        server.put("workorder", order(9105, "4", 4, 80, month(0) + "-01"));

        MainActivity main = login("13800000002");
        IndexFragment home = tab(main, IndexFragment.class);
        await(() -> SPUtil.getInt(main, "level") == 3);
        home.onRefresh(); // pulled down: the stars come again, now that the tab shows
        await(() -> "赵强".equals(text(home.getView(), R.id.tv_star2_name)));
        assertEquals("完成工单 2 单", text(home.getView(), R.id.tv_star2_time));
        home.getView().findViewById(R.id.tv_perf_detail).performClick();
        PerfActivity perf = start(main, PerfActivity.class);
        View root = perf.getWindow().getDecorView();
        settle();
        String thisMonth = text(root, R.id.tv_order_value) + text(root, R.id.attendance_late_num) + text(root, R.id.tv_reject_order);

        clickAndIdle(perf, R.id.iv_left);
        await(() -> "260".equals(text(root, R.id.tv_order_value)) && "1次".equals(text(root, R.id.attendance_late_num)));
        settle();
        assertEquals("50%", text(root, R.id.tv_order_percent));
        assertEquals("1", text(root, R.id.tv_reject_order));
        assertEquals("260.0", text(root, R.id.tv_estimate_value));
        assertEquals("100%", text(root, R.id.tv_attitude_delay));
        ListView services = perf.findViewById(R.id.lv_content);
        await(() -> services.getAdapter().getCount() - services.getHeaderViewsCount() - services.getFooterViewsCount() == 1);

        root.findViewById(R.id.tv_order_value_detail).performClick();
        OrderValueActivity values = start(perf, OrderValueActivity.class);
        ExpandableListView list = values.findViewById(R.id.ex_list_view);
        await(() -> list.isGroupExpanded(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        // back in this month, last month's records are not counted
        clickAndIdle(perf, R.id.iv_right);
        await(() -> thisMonth.equals(text(root, R.id.tv_order_value) + text(root, R.id.attendance_late_num) + text(root, R.id.tv_reject_order)));
    }

    @Test
    public void aMonthWithoutReceivedOrdersOpensNoList() throws Exception {
        // 赵强 received one order last month and none the month before
        server.put("workorder", order(9111, "4", 1, 80, month(-1) + "-03"));
        login("13800000002");
        PerfActivity perf = Robolectric.buildActivity(PerfActivity.class, new Intent()
                .putExtra("id", "4").putExtra("name", "赵强").putExtra("month", month(-1))).setup().get();
        View root = perf.getWindow().getDecorView();
        await(() -> "1".equals(text(root, R.id.tv_receive_order)));
        clickAndIdle(perf, R.id.iv_left);
        await(() -> "0".equals(text(root, R.id.tv_receive_order)));
        settle();
        drain(perf);
        root.findViewById(R.id.linearLayout1).performClick();
        assertNull(startedScreen(perf));
    }

    /** Clicks child {@code child} of group {@code group} of an expandable list. */
    static void clickChild(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, flat, 0);
    }

    @Test
    public void pickersHandTheChoiceBack() throws Exception {
        login("13800000002");
        OrganListActivity one = Robolectric.buildActivity(OrganListActivity.class, new Intent().putExtra("type", 7)).setup().get();
        ExpandableListView people = one.findViewById(R.id.ex_list_view);
        await(() -> people.getExpandableListAdapter().getGroupCount() == 3);
        clickChild(people, 0, 1);
        assertEquals("不能选择自己！", ShadowToast.getTextOfLatestToast());
        assertFalse(one.isFinishing());
        clickChild(people, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
        assertEquals("赵强", shadowOf(one).getResultIntent().getStringExtra("name"));

        OrganMultiListActivity many = Robolectric.buildActivity(OrganMultiListActivity.class).setup().get();
        ExpandableListView all = many.findViewById(R.id.ex_list_view);
        await(() -> all.getExpandableListAdapter().getGroupCount() == 3);
        clickChild(all, 1, 0);
        clickChild(all, 2, 0);
        click(many, R.id.btn_confirm);
        List<?> chosen = (List<?>) shadowOf(many).getResultIntent().getSerializableExtra("data");
        assertEquals("李娜", ((PeopleList) chosen.get(0)).getRealName());
        assertEquals("王经理", ((PeopleList) chosen.get(1)).getRealName());

        DepartmentTempActivity dept = Robolectric.buildActivity(DepartmentTempActivity.class).setup().get();
        ListView depts = dept.findViewById(R.id.lv_container);
        await(() -> depts.getAdapter().getCount() - depts.getFooterViewsCount() == 3);
        depts.performItemClick(null, 1, 0);
        assertEquals("13", shadowOf(dept).getResultIntent().getStringExtra("id"));
        assertEquals("销售部", shadowOf(dept).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aManagerPicksAPersonToSeeTheirPerformance() throws Exception {
        MainActivity main = login("13800000001");
        await(() -> SPUtil.getInt(main, "level") == 1);
        tab(main, IndexFragment.class).getView().findViewById(R.id.tv_perf_detail).performClick();
        OrganizationListActivity organ = start(main, OrganizationListActivity.class);
        ExpandableListView list = organ.findViewById(R.id.ex_list_view);
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        clickChild(list, 1, 0);
        JsonObject late = new JsonObject();
        late.addProperty("id", 9201);
        late.addProperty("employeeId", 3);
        late.addProperty("attendanceTime", month(0) + "-01");
        late.addProperty("status", 2);
        server.put("workday", late);
        PerfActivity perf = start(organ, PerfActivity.class);
        assertEquals("李娜的个人绩效", text(perf.getWindow().getDecorView(), R.id.tv_title));
        View root = perf.getWindow().getDecorView();
        await(() -> "1次".equals(text(root, R.id.attendance_late_num)));
    }

    static int textsOn(View map, String text) {
        ArrayList<View> found = new ArrayList<>();
        map.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    @Test
    public void theMapTabCountsPeopleAndOpensTheirListsPositionsAndTracks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // today 王经理, 张伟 and 李娜 have clocked in, 李娜 has since arrived on a work-out, and 张伟 is executing an order
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (int person = 1; person <= 3; person++) {
            JsonObject in = new JsonObject();
            in.addProperty("id", 9420 + person);
            in.addProperty("employeeId", person);
            in.addProperty("attendanceTime", today);
            in.addProperty("status", 1);
            server.put("workday", in);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", 9424);
        out.addProperty("creator", 3);
        out.addProperty("actualBeginTime", System.currentTimeMillis());
        out.addProperty("actualEndTime", 0);
        server.put("workOut", out);
        server.put("workorder", order(9425, "2", 3, 300, today));
        MainActivity main = managerOnMap();
        View map = tab(main, MapFragment.class).getView();
        await(() -> "在线 2".equals(text(map, R.id.tv_online_people)));
        assertEquals("外出 1", text(map, R.id.tv_out_people));
        assertEquals("未上班 1", text(map, R.id.tv_off_people));
        // the location service answers the tab's GET_LOCATION with LOCATION; nearby (the bubble) are the people whose
        // last position is close: 李娜 has just uploaded one here, 王经理 one far off, 赵强 has none but his own place
        // here; the map shows everyone
        server.put("track", track(9401, 3, "39.9151", "116.4041", System.currentTimeMillis()));
        server.put("track", track(9402, 1, "39.990", "116.500", System.currentTimeMillis()));
        CurrentLocation.latitude = 39.915;
        CurrentLocation.longitude = 116.404;
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(Constant.ACTION_LOCATION));
        ViewGroup mapView = map.findViewById(R.id.bmapView);
        await(() -> textsOn(mapView, "附近2人") == 1);
        List<View> markers = new ArrayList<>();
        await(() -> markers(mapView, markers).size() == 4);
        markers.get(0).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        // a marker hands on its own person (the list's order is the server's)
        String person = order.getStringExtra("peopleId") + order.getStringExtra("peopleName");
        assertTrue(person, Arrays.asList("1王经理", "2张伟", "3李娜", "4赵强").contains(person));

        map.findViewById(R.id.tv_off_people).performClick();
        PeopleListActivity absent = start(main, PeopleListActivity.class);
        ExpandableListView off = absent.findViewById(R.id.ex_list_view);
        await(() -> off.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("赵强", ((PeopleList) off.getExpandableListAdapter().getChild(0, 0)).getRealName());
        // a refresh answered with an object, not a list, leaves the shown groups and their data as they were
        refreshAnsweredWithAnObject("/zaltevo-company-app-rest/api/employeeInfo/absent", absent::onRefresh);
        assertEquals(1, off.getExpandableListAdapter().getGroupCount());

        map.findViewById(R.id.tv_online_people).performClick();
        PeopleOnlineListActivity online = start(main, PeopleOnlineListActivity.class);
        ExpandableListView all = firstPage(online);
        await(() -> all.getExpandableListAdapter().getGroupCount() == 2);
        clickChild(all, 0, 0);
        LocationActivity where = start(online, LocationActivity.class);
        MapView whereMap = where.findViewById(R.id.bmapView);
        await(() -> whereMap.getMap().getMapStatus().target.latitude == 39.921);
        assertEquals(116.412, whereMap.getMap().getMapStatus().target.longitude, 0);

        // 张伟, executing an order, is under 工作中
        ExpandableListView busy = page(online, 3);
        await(() -> busy.isEnabled() && busy.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("张伟", ((PeopleList) busy.getExpandableListAdapter().getChild(0, 0)).getRealName());

        // 李娜, on her work-out (not ended: actualEndTime 0, as the app sends it), is under 外出
        map.findViewById(R.id.tv_out_people).performClick();
        PeopleOnlineListActivity outside = start(main, PeopleOnlineListActivity.class);
        ExpandableListView away = firstPage(outside);
        await(() -> away.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("李娜", ((PeopleList) away.getExpandableListAdapter().getChild(0, 0)).getRealName());
        // a refresh answered with an object, not a list, leaves the shown group and its people as they were
        refreshAnsweredWithAnObject("/zaltevo-company-app-rest/api/employeeInfo/egression",
                ((PeopleListOrganFragment) outside.getSupportFragmentManager().getFragments().get(0))::onRefresh);
        assertEquals(1, away.getExpandableListAdapter().getGroupCount());
        assertEquals("李娜", ((PeopleList) away.getExpandableListAdapter().getChild(0, 0)).getRealName());

        // 张伟, at work, has come near (days ago): the bubble's list names him on its 工作中 tab, without the idle
        server.put("track", track(9403, 2, "39.9152", "116.4042", System.currentTimeMillis() - 3 * 86400000L));
        mapView.findViewById(R.id.ll_content).performClick();
        ExpandableListView nearBusy = page(start(main, PeopleOnlineListActivity.class), 3);
        await(() -> nearBusy.isEnabled() && nearBusy.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, nearBusy.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("张伟", ((PeopleList) nearBusy.getExpandableListAdapter().getChild(0, 0)).getRealName());

        // 张伟's uploads: today he stayed at two places (the 12:00 one is on his way), yesterday at one
        long day = CommonUtil.getTodayTime() * 1000;
        int id = 9410;
        for (long[] at : new long[][]{{10, 15, 0}, {10, 40, 0}, {12, 0, 1}, {14, 40, 2}, {14, 55, 2}, {-15, 0, 0}, {-14, 0, 0}}) {
            String[] place = {"39.918", "39.930", "39.921"};
            server.put("track", track(id++, 2, place[(int) at[2]], "116.41", day + (at[0] * 60 + at[1]) * 60000));
        }
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, new Intent().putExtra("id", "2")
                .putExtra("name", "张伟").putExtra("mobile", "13800000002")).setup().get();
        View trackMap = track.findViewById(R.id.bmapView);
        await(() -> textsOn(trackMap, "14:40") == 1 && textsOn(trackMap, "18:05") == 1);
        assertEquals(1, textsOn(trackMap, "10:15"));
        assertEquals(0, textsOn(trackMap, "12:00"));
        assertEquals(0, textsOn(trackMap, "09:00"));
        assertEquals(1, textsOn(trackMap, "08:55"));

        // the manager's phone gathers its fixes for the trace service: his track of today is drawn from them
        for (int minute : new int[]{361, 391}) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.915 + minute / 100000.0);
            fix.setLongitude(116.404);
            fix.setTime(day + minute * 60000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            locations.simulateLocation(fix);
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        }
        TrackActivity mine = Robolectric.buildActivity(TrackActivity.class, new Intent().putExtra("id", "1")
                .putExtra("name", "王经理").putExtra("mobile", "13800000001")).setup().get();
        View mineMap = mine.findViewById(R.id.bmapView);
        await(() -> textsOn(mineMap, "06:01") == 1 && textsOn(mineMap, "06:31") == 1);

        LocationActivity nowhere = Robolectric.buildActivity(LocationActivity.class, new Intent().putExtra("id", "4")
                .putExtra("name", "赵强").putExtra("mobile", "13800000004")).setup().get();
        await(() -> "未查询到位置".equals(ShadowToast.getTextOfLatestToast()));

        // 赵强 clocks in: the manager's map tab counts him 在线, and 未上班 no longer lists him
        AttendanceTest.clockIn("13800000004", "技术部办公室");
        MainActivity again = managerOnMap();
        View counts = tab(again, MapFragment.class).getView();
        await(() -> "在线 3".equals(text(counts, R.id.tv_online_people)));
        assertEquals("未上班 0", text(counts, R.id.tv_off_people));
        counts.findViewById(R.id.tv_off_people).performClick();
        ExpandableListView nobody = start(again, PeopleListActivity.class).findViewById(R.id.ex_list_view);
        settle();
        assertEquals(0, nobody.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void someoneWithoutAPlaceOfTheirOwnOpensTheMapTab() throws Exception {
        // 赵强's place is not set yet, so the login saves none for the map's first centre
        JsonObject zhao = server.records("employee").get(3);
        JsonObject placeless = zhao.deepCopy();
        placeless.remove("longitude");
        placeless.remove("latitude");
        server.put("employee", placeless);
        try {
            MainActivity main = login("13800000004");
            ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
            settle();
            assertEquals("地图页面", text(tab(main, MapFragment.class).getView(), R.id.tv_title));
        } finally {
            server.put("employee", zhao);
        }
    }

    /** A position as the location service uploads it, made {@code time} (epoch millis). */
    static JsonObject track(int id, int user, String latitude, String longitude, long time) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("userId", String.valueOf(user));
        t.addProperty("latitude", latitude);
        t.addProperty("longitude", longitude);
        t.addProperty("createDate", time);
        return t;
    }

    /** The people markers (image views) on a map view. */
    static List<View> markers(ViewGroup map, List<View> out) {
        out.clear();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i) instanceof ImageView && map.getChildAt(i).hasOnClickListeners()) out.add(map.getChildAt(i));
        }
        return out;
    }

    /** The expandable list of tab {@code tab} of a tabbed people list, chosen. */
    static ExpandableListView page(PeopleOnlineListActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(a.getMainLooper()).idle();
        ViewPager pages = a.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab).getView().findViewById(R.id.ex_list_view);
    }

    /** The expandable list of the first tab page of a tabbed people list, once loaded. */
    /** Runs {@code refresh} while the server answers {@code path} with an object, not a list, then points the app back. */
    static void refreshAnsweredWithAnObject(String path, Runnable refresh) throws Exception {
        String ip = CurrentInformation.ip;
        server.file("object" + path, "{\"status\":\"OK\",\"data\":{}}".getBytes());
        CurrentInformation.ip = server.url() + "/files/object";
        refresh.run();
        settle();
        CurrentInformation.ip = ip;
    }

    static ExpandableListView firstPage(PeopleOnlineListActivity a) throws Exception {
        await(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        ExpandableListView list = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ex_list_view);
        await(list::isEnabled);
        return list;
    }
}
