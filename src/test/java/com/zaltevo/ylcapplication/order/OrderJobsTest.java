package com.zaltevo.ylcapplication.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.core.MessagesMineTest;
import com.zaltevo.ylcapplication.order.ui.JobBoardActivity;
import com.zaltevo.ylcapplication.order.ui.OrderDetailActivity;
import com.zaltevo.ylcapplication.order.ui.OrderExecuteActivity;
import com.zaltevo.ylcapplication.order.ui.OrderMonthlyActivity;
import com.zaltevo.ylcapplication.order.ui.OrderProjectMonthlyActivity;
import com.zaltevo.ylcapplication.order.ui.OrderSummaryProjectListActivity;
import com.zaltevo.ylcapplication.order.ui.OrderSummaryListFragment;
import com.zaltevo.ylcapplication.order.ui.OrderSummaryPersonalActivity;
import com.zaltevo.ylcapplication.ui.IndexFragment;
import com.zaltevo.ylcapplication.order.ui.OverheadActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderDetailActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderDiscreteActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderManagePerfListActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderPerfListActivity;
import com.zaltevo.ylcapplication.order.ui.TaskDetailActivity;
import com.zaltevo.ylcapplication.order.ui.OrderEmployeeListActivity;
import com.zaltevo.ylcapplication.order.ui.OrderListActivity;
import com.zaltevo.ylcapplication.order.ui.OrderOrganListActivity;
import com.zaltevo.ylcapplication.order.ui.OrderPlanActivity;
import com.zaltevo.ylcapplication.order.ui.OrderSortActivity;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.util.PopupMenuHomeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal work orders: the order hub, the lists by status, an employee's orders, the detail (confirm, reject,
 * call, change of place); the job board, performance and overhead lists, the monthly summaries.
 */
public class OrderJobsTest extends AppTest {

    /**
     * Taps cell {@code cell} of the first group ("工作管理") of the mine tab's grid, after dropping what the main
     * screen started so far (it also asks for permissions and settings).
     */
    static void openFromMine(MainActivity main, int cell) {
        drain(main);
        MessagesMineTest.openFromMine(main, 0, cell);
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the menu of the main screen's centre button ("派单"). */
    static View centreMenu(MainActivity main) throws Exception {
        drain(main);
        ((View) withText(main.getWindow().getDecorView(), "派单").getParent()).performClick();
        Field root = PopupMenuHomeUtil.class.getDeclaredField("mRootVew");
        root.setAccessible(true);
        return (View) root.get(PopupMenuHomeUtil.getInstance());
    }

    /** The list view of the first page fragment, once its first load has answered. */
    static ListView firstList(FragmentActivity a) throws Exception {
        await(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View page = a.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = page.findViewById(R.id.lv_container);
        await(list::isEnabled);
        return list;
    }

    @Test
    public void myOrdersShowCountsListAndConfirm() throws Exception {
        MainActivity main = login("13800000002");
        openFromMine(main, 0);
        OrderSortActivity sort = start(main, OrderSortActivity.class);
        GridView grid = sort.findViewById(R.id.approval_grid);
        await(() -> "2".equals(text(grid.getAdapter().getView(0, null, grid), R.id.tv_grid_count)));

        grid.performItemClick(null, 0, 0);
        OrderListActivity orders = start(sort, OrderListActivity.class);
        ListView list = firstList(orders);
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        assertEquals("三楼会议室空调不制冷", text(list.getAdapter().getView(0, null, list), R.id.tv_finish_time));

        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = start(orders, OrderDetailActivity.class);
        View bar = detail.findViewById(R.id.linear_button);
        await(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("张伟", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        click(detail, R.id.btn_confirm);
        await(() -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, record("workorder", 2001).get("isConfirm").getAsInt());
        assertEquals(OrderPlanActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectStoresTheReasonAndAMissingOrderShowsTheServersMessage() throws Exception {
        login("13800000003");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", 2004)).setup().get();
        View bar = detail.findViewById(R.id.linear_button);
        await(() -> bar.getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_reject);
        Dialog shown = ShadowDialog.getLatestDialog();
        ((EditText) shown.findViewById(R.id.et_content)).setText("时间冲突");
        ((AlertDialog) shown).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, record("workorder", 2004).get("orderStatus").getAsInt());
        assertEquals("时间冲突", record("workorder", 2004).get("remarks").getAsString());
        // the day's daily lists the orders refused today, not one refused the day before
        JsonObject before = record("workorder", 2004).deepCopy();
        before.addProperty("id", 9302);
        before.addProperty("updateDate", System.currentTimeMillis() - 86400000L);
        server.put("workorder", before);
        assertEquals("2004", OrderFlowTest.writeDaily("改约时间").get("refuseOrderIds").getAsString());

        Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", 9999)).setup();
        await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAssignerCallsAndChangesTheAddressThroughPoiSearch() throws Exception {
        login("13800000001");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", 2003)).setup().get();
        View change = detail.findViewById(R.id.btn_change);
        await(() -> change.getVisibility() == View.VISIBLE);
        click(detail, R.id.iv_call);
        assertEquals("tel:13800000003", shadowOf(detail).getNextStartedActivity().getDataString());

        click(detail, R.id.btn_change);
        Intent search = shadowOf(detail).getNextStartedActivity();
        SearchPOIActivity poi = Robolectric.buildActivity(SearchPOIActivity.class, search).setup().get();
        ((EditText) poi.findViewById(R.id.et_address)).setText("国贸大厦");
        ListView found = poi.findViewById(R.id.lv_address);
        await(() -> found.getCount() > 0);
        found.performItemClick(null, 0, 0);
        click(poi, R.id.tv_next);
        assertTrue(poi.isFinishing());
        shadowOf(detail).receiveResult(search, Activity.RESULT_OK, shadowOf(poi).getResultIntent());
        assertEquals("国贸大厦", ((TextView) detail.findViewById(R.id.btn_city)).getText().toString());

        click(detail, R.id.btn_confirm_change);
        await(() -> record("workorder", 2003).get("serviceAddress").getAsString().startsWith("国贸大厦/"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.service_address).getVisibility());
    }

    @Test
    public void thePlanIconOfAnOrderWithoutItsPersonOpensTheExecution() throws Exception {
        List<JsonObject> orders = server.records("workorder");
        JsonObject alone = record("workorder", 2003); // confirmed, in progress
        alone.add("workOrderPersonList", new JsonArray()); // and no person listed
        server.put("workorder", alone);
        login("13800000001");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", 2003)).setup().get();
        View plan = detail.findViewById(R.id.iv_plan);
        await(() -> plan.getVisibility() == View.VISIBLE);
        click(detail, R.id.iv_plan);
        assertEquals(OrderExecuteActivity.class.getName(), startedScreen(detail).getComponent().getClassName());
        for (JsonObject order : orders) {
            server.put("workorder", order); // the orders as they were, in their order, for the next tests
        }
    }

    @Test
    public void sentOrdersLeadToAnEmployeesOrders() throws Exception {
        MainActivity main = login("13800000001");
        openFromMine(main, 1);
        OrderSortActivity sort = start(main, OrderSortActivity.class);
        GridView grid = sort.findViewById(R.id.approval_grid);
        await(() -> "4".equals(text(grid.getAdapter().getView(0, null, grid), R.id.tv_grid_count)));
        grid.performItemClick(null, 0, 0);
        OrderListActivity sent = start(sort, OrderListActivity.class);
        ListView list = firstList(sent);
        int door = 0;
        while (!"东门门禁失灵".equals(text(list.getAdapter().getView(door, null, list), R.id.tv_finish_time))) door++;
        list.getOnItemLongClickListener().onItemLongClick(list, null, door, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> record("workorder", 2005) == null);
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        click(sent, R.id.tv_next);
        OrderOrganListActivity organ = start(sent, OrderOrganListActivity.class);
        ExpandableListView people = organ.findViewById(R.id.ex_list_view);
        await(() -> people.getExpandableListAdapter() != null);
        int boss = 0;
        while (!text(people.getExpandableListAdapter().getGroupView(boss, false, null, people), R.id.tv_department).startsWith("总经办")) boss++;
        people.expandGroup(boss);
        people.performItemClick(null, people.getFlatListPosition(ExpandableListView.getPackedPositionForChild(boss, 0)), 0);
        OrderEmployeeListActivity employee = start(organ, OrderEmployeeListActivity.class);
        firstList(employee);
        await(() -> "1".equals(((TextView) employee.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.tv_order_amount)).getText().toString()));
    }

    @Test
    public void theSentOrdersStayShownWhenTheScreenIsRecreated() throws Exception {
        login("13800000001");
        ActivityController<OrderListActivity> sent = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("orderType", 2)).setup();
        ListView list = firstList(sent.get());
        String first = text(list.getAdapter().getView(0, null, list), R.id.tv_finish_time);
        sent.recreate();
        ListView again = firstList(sent.get());
        assertEquals(list.getCount(), again.getCount());
        assertEquals(first, text(again.getAdapter().getView(0, null, again), R.id.tv_finish_time));
    }

    @Test
    public void theJobBoardShowsOpenOrdersAndTasksAndPerformanceListsShowTheirRecords() throws Exception {
        MainActivity main = login("13800000002");
        openFromMine(main, 8);
        JobBoardActivity board = start(main, JobBoardActivity.class);
        ListView orders = firstList(board);
        await(() -> orders.getCount() - orders.getFooterViewsCount() == 1);
        assertEquals("三楼会议室空调不制冷", text(orders.getAdapter().getView(0, null, orders), R.id.tv_finish_time));
        await(() -> board.getSupportFragmentManager().getFragments().size() > 1
                && board.getSupportFragmentManager().getFragments().get(1).getView() != null);
        ListView tasks = board.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_container);
        await(() -> tasks.getCount() - tasks.getFooterViewsCount() == 2);

        // ui/PerfActivity opens the overhead lists with the person's name, month and id
        OverheadActivity overhead = Robolectric.buildActivity(OverheadActivity.class, new Intent()
                .putExtra("name", "张伟").putExtra("month", "2026-12").putExtra("id", "2")).setup().get();
        ListView finished = firstList(overhead);
        await(() -> finished.getCount() - finished.getFooterViewsCount() == 1);
        assertEquals("新办公室布线", text(finished.getAdapter().getView(0, null, finished), R.id.tv_finish_time));

        // ui/PerfActivity opens the discrete list with the person's id and month: finished tasks, hours worked, ratio
        TeamOrderDiscreteActivity discrete = Robolectric.buildActivity(TeamOrderDiscreteActivity.class, new Intent()
                .putExtra("id", "4").putExtra("month", "2026-12")).setup().get();
        ListView spread = discrete.findViewById(R.id.lv_content);
        await(() -> spread.getAdapter() != null && spread.getCount() == 1);
        assertEquals("2天", text(spread.getAdapter().getView(0, null, spread), R.id.textView3));
        assertEquals("100%", text(spread.getAdapter().getView(0, null, spread), R.id.textView4));
        spread.performItemClick(null, 0, 0);
        start(discrete, TaskDetailActivity.class);

        // my/OrderValueActivity opens the team orders a person manages
        TeamOrderManagePerfListActivity managed = Robolectric.buildActivity(TeamOrderManagePerfListActivity.class, new Intent()
                .putExtra("name", "张伟").putExtra("month", "2026-12").putExtra("userId", "2")).setup().get();
        ListView teams = managed.findViewById(R.id.lv_content);
        await(() -> teams.getCount() - teams.getFooterViewsCount() == 3);
        teams.performItemClick(null, 0, 0);
        start(managed, TeamOrderDetailActivity.class);

        // and the tasks a person did in one service
        TeamOrderPerfListActivity done = Robolectric.buildActivity(TeamOrderPerfListActivity.class, new Intent()
                .putExtra("name", "网络布线").putExtra("month", "2026-12").putExtra("id", 33).putExtra("userId", "2")).setup().get();
        ListView taskRows = done.findViewById(R.id.lv_content);
        await(() -> taskRows.getCount() - taskRows.getFooterViewsCount() == 2);
        taskRows.performItemClick(null, 0, 0);
        start(done, TaskDetailActivity.class);
    }

    @Test
    public void theMonthlySummaryCountsEachPersonsOrdersAndOpensTheirList() throws Exception {
        MainActivity main = login("13800000001");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) f.getView().findViewById(R.id.tv_order_detail).performClick();
        }
        OrderMonthlyActivity monthly = start(main, OrderMonthlyActivity.class);
        ExpandableListView table = monthly.findViewById(R.id.ex_list_view);
        await(() -> table.getExpandableListAdapter().getGroupCount() == 4);
        int tech = 0;
        while (!text(table.getExpandableListAdapter().getGroupView(tech, true, null, table), R.id.tv_department).startsWith("技术部")) tech++;
        int zhang = 0;
        View row;
        while (!"张伟".equals(text(row = table.getExpandableListAdapter().getChildView(tech, zhang, false, null, table), R.id.tv_name))) zhang++;
        assertEquals("1/0", text(row, R.id.tv_no_confirmed1));
        assertEquals("￥200", text(row, R.id.tv_no_confirmed2));
        assertEquals("1/0", text(row, R.id.tv_completed1));
        // the month before holds none of these orders; back to this month for the list
        click(monthly, R.id.iv_left);
        await(() -> table.getExpandableListAdapter().getGroupCount() == 4);
        for (int g = 0; g < 4; g++) {
            for (int c = 0; c < table.getExpandableListAdapter().getChildrenCount(g); c++) {
                View before = table.getExpandableListAdapter().getChildView(g, c, false, null, table);
                assertEquals("0/0", text(before, R.id.tv_no_confirmed1));
                assertEquals("0/0", text(before, R.id.tv_completed1));
            }
        }
        click(monthly, R.id.iv_right);
        int techGroup = tech, zhangRow = zhang;
        await(() -> table.getExpandableListAdapter().getGroupCount() == 4 && "1/0".equals(text(table.getExpandableListAdapter()
                .getChildView(techGroup, zhangRow, false, null, table), R.id.tv_completed1)));

        table.performItemClick(null, table.getFlatListPosition(ExpandableListView.getPackedPositionForChild(tech, zhang)), 0);
        OrderSummaryPersonalActivity personal = start(monthly, OrderSummaryPersonalActivity.class);
        await(() -> summaryList(personal.getSupportFragmentManager().getFragments()) != null);
        ListView list = summaryList(personal.getSupportFragmentManager().getFragments());
        await(() -> list.getCount() - list.getFooterViewsCount() == 1);
        assertEquals("三楼会议室空调不制冷", text(list.getAdapter().getView(0, null, list), R.id.tv_finish_time));

        // by project, as sales/ui/SalesReportActivity opens it
        OrderProjectMonthlyActivity byProject = Robolectric.buildActivity(OrderProjectMonthlyActivity.class).setup().get();
        ExpandableListView projects = byProject.findViewById(R.id.ex_list_view);
        await(() -> projects.getExpandableListAdapter().getGroupCount() > 1);
        int park = 0;
        while (!text(projects.getExpandableListAdapter().getGroupView(park, true, null, projects), R.id.tv_department).startsWith("智慧园区安防项目")) park++;
        View parkRow = projects.getExpandableListAdapter().getChildView(park, 0, false, null, projects);
        assertEquals("1/0", text(parkRow, R.id.tv_no_completed1));
        assertEquals("￥150", text(parkRow, R.id.tv_no_completed2));
        projects.performItemClick(null, projects.getFlatListPosition(ExpandableListView.getPackedPositionForChild(park, 0)), 0);
        OrderSummaryProjectListActivity projectOrders = start(byProject, OrderSummaryProjectListActivity.class);
        Fragment tabs = projectOrders.getSupportFragmentManager().getFragments().get(0);
        await(() -> tabs.getChildFragmentManager().getFragments().size() > 1
                && tabs.getChildFragmentManager().getFragments().get(1).getView() != null);
        ListView toDo = tabs.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_container);
        await(() -> toDo.getCount() - toDo.getFooterViewsCount() == 1);
        assertEquals("销售部空调保养", text(toDo.getAdapter().getView(0, null, toDo), R.id.tv_finish_time));
    }

    /** The list of the first loaded OrderSummaryListFragment among these fragments and their children. */
    private static ListView summaryList(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof OrderSummaryListFragment && f.getView() != null && ((OrderSummaryListFragment) f).isVisible()) {
                return f.getView().findViewById(R.id.lv_container);
            }
            ListView inner = f.isAdded() ? summaryList(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
