package com.zaltevo.ylcapplication.core;

import android.app.Activity;
import android.content.Intent;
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
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.common.OrganizationListActivity;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.map.LocationActivity;
import com.zaltevo.ylcapplication.map.PeopleListActivity;
import com.zaltevo.ylcapplication.map.PeopleOnlineListActivity;
import com.zaltevo.ylcapplication.map.TrackActivity;
import com.zaltevo.ylcapplication.map.ui.MapFragment;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.my.OrderValueActivity;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.ui.DepartmentTempActivity;
import com.zaltevo.ylcapplication.ui.IndexFragment;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;
import com.zaltevo.ylcapplication.ui.OrganMultiListActivity;
import com.zaltevo.ylcapplication.ui.PerfActivity;
import com.zaltevo.ylcapplication.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Performance, the organisation and people pickers, the map tab and the people screens. */
public class PerfPeopleTest extends AppTest {

    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void homeOpensMyPerformanceAndTheOrderValues() throws Exception {
        MainActivity main = login("13800000002");
        IndexFragment home = tab(main, IndexFragment.class);
        await(() -> SPUtil.getInt(main, "level") == 3);
        home.getView().findViewById(R.id.tv_perf_detail).performClick();
        PerfActivity perf = start(main, PerfActivity.class);
        View root = perf.getWindow().getDecorView();
        await(() -> "75%".equals(text(root, R.id.tv_order_percent)));
        await(() -> "2次".equals(text(root, R.id.attendance_late_num)));
        assertEquals("3200.5", text(root, R.id.tv_estimate_value));
        assertEquals("450", text(root, R.id.tv_order_value));
        ListView services = perf.findViewById(R.id.lv_content);
        await(() -> services.getAdapter().getCount() - services.getHeaderViewsCount() - services.getFooterViewsCount() == 2);

        root.findViewById(R.id.tv_order_value_detail).performClick();
        OrderValueActivity values = start(perf, OrderValueActivity.class);
        ExpandableListView list = values.findViewById(R.id.ex_list_view);
        await(() -> list.isGroupExpanded(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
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
        MainActivity main = login("13800000001");
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(main.getMainLooper()).idle();
        View map = tab(main, MapFragment.class).getView();
        await(() -> "在线 2".equals(text(map, R.id.tv_online_people)));
        assertEquals("未上班 1", text(map, R.id.tv_off_people));
        // the location service answers the tab's GET_LOCATION with LOCATION
        CurrentLocation.latitude = 39.915;
        CurrentLocation.longitude = 116.404;
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(Constant.ACTION_LOCATION));
        ViewGroup mapView = map.findViewById(R.id.bmapView);
        await(() -> textsOn(mapView, "附近4人") == 1);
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

        map.findViewById(R.id.tv_online_people).performClick();
        PeopleOnlineListActivity online = start(main, PeopleOnlineListActivity.class);
        ExpandableListView all = firstPage(online);
        await(() -> all.getExpandableListAdapter().getGroupCount() == 2);
        clickChild(all, 0, 0);
        LocationActivity where = start(online, LocationActivity.class);
        MapView whereMap = where.findViewById(R.id.bmapView);
        await(() -> whereMap.getMap().getMapStatus().target.latitude == 39.921);
        assertEquals(116.412, whereMap.getMap().getMapStatus().target.longitude, 0);

        ((TabLayout) online.findViewById(R.id.tabLayout)).getTabAt(3).select();
        shadowOf(online.getMainLooper()).idle();
        ViewPager pages = online.findViewById(R.id.viewPager);
        View working = ((FragmentPagerAdapter) pages.getAdapter()).getItem(3).getView();
        ExpandableListView busy = working.findViewById(R.id.ex_list_view);
        await(() -> busy.isEnabled() && busy.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("张伟", ((PeopleList) busy.getExpandableListAdapter().getChild(0, 0)).getRealName());

        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, new Intent().putExtra("id", "2")
                .putExtra("name", "张伟").putExtra("mobile", "13800000002")).setup().get();
        View trackMap = track.findViewById(R.id.bmapView);
        await(() -> textsOn(trackMap, "14:40") == 1 && textsOn(trackMap, "18:05") == 1);
        assertEquals(1, textsOn(trackMap, "10:15"));
        assertEquals(1, textsOn(trackMap, "08:55"));

        LocationActivity nowhere = Robolectric.buildActivity(LocationActivity.class, new Intent().putExtra("id", "4")
                .putExtra("name", "赵强").putExtra("mobile", "13800000004")).setup().get();
        await(() -> "未查询到位置".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The people markers (image views) on a map view. */
    static List<View> markers(ViewGroup map, List<View> out) {
        out.clear();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i) instanceof ImageView && map.getChildAt(i).hasOnClickListeners()) out.add(map.getChildAt(i));
        }
        return out;
    }

    /** The expandable list of the first tab page of a tabbed people list, once loaded. */
    static ExpandableListView firstPage(PeopleOnlineListActivity a) throws Exception {
        await(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        ExpandableListView list = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ex_list_view);
        await(list::isEnabled);
        return list;
    }
}
