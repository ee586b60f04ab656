package com.zaltevo.ylcapplication.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.AttendanceTest;
import com.zaltevo.ylcapplication.office.ui.MyAttendanceActivity;
import com.zaltevo.ylcapplication.order.ui.ChargePeopleListActivity;
import com.zaltevo.ylcapplication.order.ui.OrderSortActivity;
import com.zaltevo.ylcapplication.order.ui.OrderSummaryPersonalActivity;
import com.zaltevo.ylcapplication.order.ui.TaskCreateActivity;
import com.zaltevo.ylcapplication.order.ui.OrderServicePeopleListActivity;
import com.zaltevo.ylcapplication.order.ui.TaskDecomposeListActivity;
import com.zaltevo.ylcapplication.order.ui.TaskDetailActivity;
import com.zaltevo.ylcapplication.order.ui.TaskEditActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderChangeRecordActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderCreateActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderDetailActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderEvaluateActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderListActivity;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team work orders (list, detail, refuse, confirm, create from the centre button) and their tasks. */
@Config(qualifiers = "h2400dp")
public class TeamOrderTest extends AppTest {

    private ServiceController<LocationService> location;

    /** Stops the location service a test started (AppTest.clearSession forgets its fix before the next test). */
    @After
    public void stopLocation() {
        if (location != null) {
            location.destroy();
        }
    }

    private static String nextScreen(Activity a) {
        Intent i = startedScreen(a);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void theLeadRefusesOneTeamOrderAndConfirmsAnother() throws Exception {
        MainActivity main = login("13800000002");
        OrderJobsTest.openFromMine(main, 0);
        OrderSortActivity sort = start(main, OrderSortActivity.class);
        GridView grid = sort.findViewById(R.id.approval_grid);
        await(() -> "3".equals(text(grid.getAdapter().getView(1, null, grid), R.id.tv_grid_count)));
        grid.performItemClick(null, 1, 1);
        TeamOrderListActivity teams = start(sort, TeamOrderListActivity.class);
        ListView list = OrderJobsTest.firstList(teams);
        assertEquals(2, list.getCount() - list.getFooterViewsCount());

        int refuse = "新办公区弱电布线".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_finish_time)) ? 0 : 1;
        list.performItemClick(null, refuse, 0);
        TeamOrderDetailActivity detail = start(teams, TeamOrderDetailActivity.class);
        await(() -> detail.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_deny);
        confirmAndIdle();
        assertEquals(detail.getString(R.string.refuse_reason_hint), ShadowToast.getTextOfLatestToast());
        click(detail, R.id.btn_deny);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("人手不足");
        confirmAndIdle();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, record("teamworkorder", 3002).get("orderStatus").getAsInt());
        assertEquals("人手不足", record("teamworkorder", 3002).get("refuseReason").getAsString());

        list.performItemClick(null, 1 - refuse, 0);
        TeamOrderDetailActivity other = start(teams, TeamOrderDetailActivity.class);
        await(() -> other.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);
        assertEquals("机房改造", ((TextView) other.findViewById(R.id.tv_order_name)).getText().toString());
        click(other, R.id.btn_task_decompose);
        await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, record("teamworkorder", 3001).get("isConfirm").getAsInt());
        assertEquals(TaskDecomposeListActivity.class.getName(), nextScreen(other));
    }

    @Test
    public void theSentTeamOrdersStayShownWhenTheScreenIsRecreated() throws Exception {
        login("13800000001");
        ActivityController<TeamOrderListActivity> sent = Robolectric.buildActivity(TeamOrderListActivity.class,
                new Intent().putExtra("orderType", 2).putExtra("position", 2)).setup();
        ListView doing = doingRows(sent.get());
        String first = text(doing.getAdapter().getView(0, null, doing), R.id.tv_finish_time);
        sent.recreate();
        ListView again = doingRows(sent.get());
        assertEquals(doing.getCount(), again.getCount());
        assertEquals(first, text(again.getAdapter().getView(0, null, again), R.id.tv_finish_time));
    }

    /** The loaded list of a team order list's 执行中 tab (page 2), as its pager shows it. */
    private static ListView doingRows(TeamOrderListActivity teams) throws Exception {
        String tag = "android:switcher:" + R.id.viewPager + ":2";
        await(() -> teams.getSupportFragmentManager().findFragmentByTag(tag) != null
                && teams.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        ListView list = teams.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.lv_container);
        await(list::isEnabled);
        return list;
    }

    @Test
    public void theCentreButtonSendsATeamOrderToAChosenLead() throws Exception {
        MainActivity staff = login("13800000003");
        OrderJobsTest.centreMenu(staff).findViewById(R.id.iv_right).performClick();
        await(() -> "没有派单权限!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextScreen(staff));

        MainActivity main = login("13800000001");
        OrderJobsTest.centreMenu(main).findViewById(R.id.iv_right).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        TeamOrderCreateActivity create = start(main, TeamOrderCreateActivity.class);
        ((EditText) create.findViewById(R.id.et_order_name)).setText("门禁改造");
        ((EditText) create.findViewById(R.id.et_order_des)).setText("东门门禁更换");
        ((TextView) create.findViewById(R.id.btn_require_finish_date)).setText("2027-01-15");
        clickAndIdle(create, R.id.btn_send_method);
        AlertDialog methods = (AlertDialog) ShadowDialog.getLatestDialog();
        methods.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        clickAndIdle(create, R.id.btn_charge_people);
        Intent pick = startedScreen(create);
        ChargePeopleListActivity leads = Robolectric.buildActivity(ChargePeopleListActivity.class, pick).setup().get();
        ListView people = leads.findViewById(R.id.lv_container);
        await(() -> people.getCount() > people.getFooterViewsCount() + 1);
        people.performItemClick(null, 0, 0);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(leads).getResultIntent());

        clickAndIdle(create, R.id.btn_submit);
        assertEquals("请先添加服务地址", ShadowToast.getTextOfLatestToast());
        clickAndIdle(create, R.id.btn_service_ad);
        Intent poi = startedScreen(create);
        shadowOf(create).receiveResult(poi, Activity.RESULT_OK, new Intent().putExtra("longitude", 116.41)
                .putExtra("latitude", 39.92).putExtra("address", "东城区东华门大街").putExtra("name", "东华门"));
        clickAndIdle(create, R.id.btn_submit);
        await(() -> create.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.records("teamworkorder").get(server.records("teamworkorder").size() - 1);
        assertEquals("门禁改造", saved.get("title").getAsString());
        assertEquals("李娜", saved.get("leadName").getAsString());
        assertEquals("东华门/东城区东华门大街", saved.get("address").getAsString());
        assertEquals("1", saved.get("assignId").getAsString());
        assertEquals(server.records("setting").get(0).get("managerPercent"), saved.get("managerPercent"));

        // the lead confirms it, makes a task for herself and sends its price; she accepts it, the sender agrees to the
        // price, she begins it: the first of its tasks begun puts the order under 执行中 of her summary, with its fee
        login("13800000003");
        CurrentInformation.teamOrderId = saved.get("id").getAsString();
        TeamOrderDetailActivity detail = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> detail.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_task_decompose);
        await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        TaskDecomposeListActivity tasks = start(detail, TaskDecomposeListActivity.class);
        JsonObject made = newTask(tasks);
        String task = made.get("id").getAsString();
        tasks.onRefresh();
        await(() -> tasks.findViewById(R.id.lv_container).isEnabled());
        clickAndIdle(tasks, R.id.btn_confirm);
        confirmAndIdle();
        await(tasks::isFinishing);
        TaskDetailActivity sent = Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("id", task)).setup().get();
        await(() -> sent.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);
        assertEquals("空调维修", text(sent.getWindow().getDecorView(), R.id.tv_service_name));
        click(sent, R.id.btn_confirm);
        await(sent::isFinishing);
        // accepted while its price waits for the sender: clock-in at the order's place does not offer it
        MyAttendanceActivity attendance = AttendanceTest.clockIn("13800000003", "东华门");
        settle();
        assertNull(startedScreen(attendance));
        TaskDecomposeListActivity audit = priceAudit();
        clickAndIdle(audit, R.id.btn_agree);
        confirmAndIdle();
        await(audit::isFinishing);
        login("13800000003");
        begin(task, 39.92, 116.41);
        await(() -> record("taskdecomposition", Integer.parseInt(task)).get("taskStatus").getAsInt() == 8);
        JsonObject started = record("teamworkorder", saved.get("id").getAsInt());
        assertEquals(5, started.get("orderStatus").getAsInt());
        ViewPager states = teamSummary("3", "李娜", started.get("orderTime").getAsString());
        ListView doing = summaryRows(states, 2);
        await(() -> doing.isEnabled() && doing.getCount() - doing.getFooterViewsCount() == 2);
        // (the begun task's row first, then the order's, its fee)
        View row = doing.getAdapter().getView(1, null, doing);
        assertEquals("门禁改造", text(row, R.id.tv_order_name));
        assertEquals("管理服务", text(row, R.id.tv_service_name));
        assertEquals("￥" + Math.round(200 * made.get("taskServiceDays").getAsDouble() * 0.1), text(row, R.id.tv_money));
        assertEquals(started.get("actualStartTime").getAsString(), text(row, R.id.tv_time));
    }

    @Test
    public void theLeadManagesTasksAndTheServicePersonAcceptsExecutesAndFinishes() throws Exception {
        login("13800000002");
        // as fragment/MessageFragment opens a team order: the id in CurrentInformation, no extras
        CurrentInformation.teamOrderId = "3003";
        TeamOrderDetailActivity detail = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> detail.findViewById(R.id.iv_task_decompose).getVisibility() == View.VISIBLE);
        click(detail, R.id.iv_task_decompose);
        TaskDecomposeListActivity tasks = start(detail, TaskDecomposeListActivity.class);
        ListView list = tasks.findViewById(R.id.lv_container);
        await(() -> list.getCount() - list.getFooterViewsCount() == 4);
        int last = 0;
        while (((com.zaltevo.ylcapplication.order.entity.TaskDecompose) list.getItemAtPosition(last)).getId().equals("4003") == false) last++;
        list.getOnItemLongClickListener().onItemLongClick(list, null, last, 0);
        confirmAndIdle();
        await(() -> record("taskdecomposition", 4003) == null);

        // a new task while the order is being changed: its service from the options, its person from the people list
        JsonObject added = newTask(tasks);
        assertEquals("设备调试", added.get("taskTitle").getAsString());
        assertEquals(32, added.get("spServiceId").getAsInt());
        assertEquals("3", added.get("servicePersonalId").getAsString());
        assertEquals("3003", added.get("teamWorkOrderId").getAsString());
        // priced from the service (空调维修, 200 a day) and the task's days
        int price = 200 * added.get("taskServiceDays").getAsInt();
        assertTrue(price > 0);
        assertEquals(price, added.get("taskPrice").getAsInt());
        // a listed task opens for editing
        int first = 0;
        while (!((com.zaltevo.ylcapplication.order.entity.TaskDecompose) list.getItemAtPosition(first)).getId().equals("4001")) first++;
        list.performItemClick(null, first, 0);
        TaskEditActivity edit = start(tasks, TaskEditActivity.class);
        EditText taskName = edit.findViewById(R.id.et_task_name);
        await(() -> "立杆施工".equals(taskName.getText().toString()));
        taskName.setText("立杆及基础施工");
        ((EditText) edit.findViewById(R.id.et_num)).setText("3");
        clickAndIdle(edit, R.id.btn_submit);
        await(edit::isFinishing);
        assertEquals("立杆及基础施工", record("taskdecomposition", 4001).get("taskTitle").getAsString());
        click(tasks, R.id.btn_confirm);
        confirmAndIdle();
        await(() -> record("teamworkorder", 3003).has("priceAuditStatus")
                && record("teamworkorder", 3003).get("priceAuditStatus").getAsInt() == 2);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        TaskDecomposeListActivity audit = priceAudit();
        // the order's value and management fee come from its tasks as they are now (4001 now 3 days at 400)
        int total = 800 + 800 + 1200 + price;
        assertEquals("(原" + total + ")", text(audit.getWindow().getDecorView(), R.id.tv_original_total_value));
        assertEquals("(原" + Math.round(total * 0.1) + ")", text(audit.getWindow().getDecorView(), R.id.tv_original_manage_value));
        clickAndIdle(audit, R.id.btn_agree);
        confirmAndIdle();
        await(() -> record("teamworkorder", 3003).get("priceAuditStatus").getAsInt() == 3);
        assertEquals(total, record("teamworkorder", 3003).get("totalPrice").getAsInt());
        // the lead's monthly summary, team tab (as the monthly summary opens it): the executing order with its fee, under 执行中 only
        ViewPager states = teamSummary("2", "张伟", record("teamworkorder", 3003).get("orderTime").getAsString());
        ListView toConfirm = summaryRows(states, 0);
        ListView doing = summaryRows(states, 2);
        await(() -> toConfirm.isEnabled() && doing.isEnabled() && doing.getCount() - doing.getFooterViewsCount() == 1);
        View row = doing.getAdapter().getView(0, null, doing);
        assertEquals("监控安装", text(row, R.id.tv_order_name));
        assertEquals("管理服务", text(row, R.id.tv_service_name));
        assertEquals("￥" + Math.round(total * 0.1), text(row, R.id.tv_money));
        for (int i = 0; i < toConfirm.getCount() - toConfirm.getFooterViewsCount(); i++) {
            // (a task row shows its team order's title and its own service)
            View other = toConfirm.getAdapter().getView(i, null, toConfirm);
            assertTrue(!("监控安装".equals(text(other, R.id.tv_order_name)) && "管理服务".equals(text(other, R.id.tv_service_name))));
        }

        login("13800000002");

        TaskDetailActivity sent = Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("id", "4001")).setup().get();
        await(() -> sent.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);
        click(sent, R.id.btn_confirm);
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // (accepted after its price was agreed: to execute)
        assertEquals(3, record("taskdecomposition", 4001).get("taskStatus").getAsInt());

        final TaskDetailActivity todo = begin("4002", 39.915, 116.411);
        Button submit = todo.findViewById(R.id.btn_submit);
        await(() -> todo.getString(R.string.complete).equals(submit.getText().toString()));
        assertEquals(8, record("taskdecomposition", 4002).get("taskStatus").getAsInt());
        assertEquals(116.411, record("taskdecomposition", 4002).get("executeLongitude").getAsDouble(), 0.0001);
        click(todo, R.id.btn_submit);
        confirmAndIdle();
        assertEquals(todo.getString(R.string.order_service_result_hint), ShadowToast.getTextOfLatestToast());
        click(todo, R.id.btn_submit);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("线缆已敷设完毕");
        confirmAndIdle();
        await(todo::isFinishing);
        assertEquals(4, record("taskdecomposition", 4002).get("taskStatus").getAsInt());
        assertEquals("线缆已敷设完毕", record("taskdecomposition", 4002).get("serviceSummary").getAsString());

        // the lead finishes an executing, priced order (a copy of this one) a day after it was required: late (finishType 2)
        JsonObject order = record("teamworkorder", 3003);
        order.addProperty("id", 3903);
        order.addProperty("requireFinishTime", java.time.LocalDate.now().minusDays(1).toString());
        server.put("teamworkorder", order);
        CurrentInformation.teamOrderId = "3903";
        TeamOrderDetailActivity byLead = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> byLead.findViewById(R.id.iv_task_decompose).getVisibility() == View.VISIBLE);
        clickAndIdle(byLead, R.id.iv_task_decompose);
        TaskDecomposeListActivity finish = start(byLead, TaskDecomposeListActivity.class);
        clickAndIdle(finish, R.id.btn_confirm);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("监控全部完工");
        confirmAndIdle();
        await(finish::isFinishing);
        assertEquals(2, record("teamworkorder", 3903).get("finishType").getAsInt());
    }

    /** The sender (13800000001) opens the price audit of the team order in {@code CurrentInformation.teamOrderId}. */
    private static TaskDecomposeListActivity priceAudit() throws Exception {
        login("13800000001");
        TeamOrderDetailActivity bySender = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> bySender.findViewById(R.id.iv_task_decompose).getVisibility() == View.VISIBLE);
        clickAndIdle(bySender, R.id.iv_task_decompose);
        TaskDecomposeListActivity audit = start(bySender, TaskDecomposeListActivity.class);
        await(() -> audit.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);
        return audit;
    }

    @Test
    public void theServicePeopleShowTheirLevelInFullStarsAndACountClearedByHandStaysAsItIs() throws Exception {
        login("13800000001");
        CurrentInformation.startDate = "2026-12-21";
        CurrentInformation.endDate = "2026-12-23";
        OrderServicePeopleListActivity people = Robolectric.buildActivity(OrderServicePeopleListActivity.class,
                new Intent().putExtra("spServiceId", 32)).setup().get();
        ListView persons = people.findViewById(R.id.lv_container);
        await(() -> persons.getCount() - persons.getFooterViewsCount() > 1);
        int zhang = 0; // 张伟, level 3
        while (!"2".equals(((com.zaltevo.ylcapplication.order.entity.TaskDecompose) persons.getItemAtPosition(zhang)).getServicePersonalId())) zhang++;
        View row = persons.getAdapter().getView(zhang, null, persons);
        RatingBar level = row.findViewById(R.id.rb_still);
        assertEquals(3, level.getNumStars());
        assertEquals(3f, level.getRating(), 0.01f);
        EditText days = row.findViewById(R.id.et_num);
        days.setText("");
        row.findViewById(R.id.iv_minus).performClick();
        row.findViewById(R.id.iv_add).performClick();
        assertEquals("", days.getText().toString());
    }

    @Test
    public void aTaskShowsItsPersonsLevelInFullStars() throws Exception {
        login("13800000002");
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("id", "4004")).setup().get();
        await(() -> !text(task.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        RatingBar level = task.findViewById(R.id.rb_still);
        assertEquals(2, level.getNumStars());
        assertEquals(2f, level.getRating(), 0.01f);
    }

    @Test
    public void leavingATeamSummaryWhileItsListReloadsKeepsTheAppRunning() throws Exception {
        login("13800000002");
        ActivityController<OrderSummaryPersonalActivity> summary = Robolectric.buildActivity(OrderSummaryPersonalActivity.class,
                new Intent().putExtra("id", "3").putExtra("name", "李娜").putExtra("month", "2026-12")).setup();
        ViewPager parts = summary.get().findViewById(R.id.viewPager);
        parts.setCurrentItem(1);
        Fragment team = ((FragmentPagerAdapter) parts.getAdapter()).getItem(1);
        await(() -> team.getView() != null);
        ViewPager states = team.getView().findViewById(R.id.viewPager);
        summaryRows(states, 0);
        settle();
        // the user pulls the list and leaves before its answer
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) states.getAdapter()).getItem(0)).onRefresh();
        summary.pause().stop().destroy();
        settle();
    }

    /** A new task of the list's team order, made in the app: its service the first option (空调维修), its person 李娜 (3). */
    private static JsonObject newTask(TaskDecomposeListActivity tasks) throws Exception {
        await(() -> tasks.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        click(tasks, R.id.tv_next);
        TaskCreateActivity create = start(tasks, TaskCreateActivity.class);
        ((EditText) create.findViewById(R.id.et_task_name)).setText("设备调试");
        ((EditText) create.findViewById(R.id.et_task_des)).setText("调试监控设备");
        clickAndIdle(create, R.id.btn_service_people);
        assertEquals(create.getString(R.string.order_service_name_hint), ShadowToast.getTextOfLatestToast());
        await(() -> create.findViewById(R.id.btn_service_name).isEnabled());
        clickAndIdle(create, R.id.btn_service_name);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("空调维修", ((Button) create.findViewById(R.id.btn_service_name)).getText().toString());
        clickAndIdle(create, R.id.btn_service_people);
        Intent choose = startedScreen(create);
        OrderServicePeopleListActivity people = Robolectric.buildActivity(OrderServicePeopleListActivity.class, choose).setup().get();
        ListView persons = people.findViewById(R.id.lv_container);
        await(() -> persons.getCount() - persons.getFooterViewsCount() > 2);
        int li = 0;
        while (!"3".equals(((com.zaltevo.ylcapplication.order.entity.TaskDecompose) persons.getItemAtPosition(li)).getServicePersonalId())) li++;
        persons.getAdapter().getView(li, null, persons).findViewById(R.id.cb_choose).performClick();
        click(people, R.id.tv_next);
        shadowOf(create).receiveResult(choose, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        clickAndIdle(create, R.id.btn_submit);
        await(create::isFinishing);
        return server.records("taskdecomposition").get(server.records("taskdecomposition").size() - 1);
    }

    /**
     * The state tabs of a person's monthly summary, team tab, opened on 执行中 as the monthly summary opens it
     * (the month of {@code orderTime}).
     */
    private static ViewPager teamSummary(String id, String name, String orderTime) throws Exception {
        OrderSummaryPersonalActivity summary = Robolectric.buildActivity(OrderSummaryPersonalActivity.class, new Intent().putExtra("id", id)
                .putExtra("name", name).putExtra("month", orderTime.substring(0, 7))).setup().get();
        ViewPager parts = summary.findViewById(R.id.viewPager);
        parts.setCurrentItem(1);
        Fragment team = ((FragmentPagerAdapter) parts.getAdapter()).getItem(1);
        await(() -> team.getView() != null);
        ViewPager states = team.getView().findViewById(R.id.viewPager);
        states.setCurrentItem(2);
        return states;
    }

    /** The list of page {@code page} of a summary's state tabs, once its view is made. */
    private static ListView summaryRows(ViewPager states, int page) throws Exception {
        Fragment list = ((FragmentPagerAdapter) states.getAdapter()).getItem(page);
        await(() -> list.getView() != null);
        return list.getView().findViewById(R.id.lv_container);
    }

    @Test
    public void theLeadChangesATeamOrderAndTheSenderAgrees() throws Exception {
        login("13800000002");
        CurrentInformation.teamOrderId = "3003";
        TeamOrderDetailActivity detail = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> detail.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        clickAndIdle(detail, R.id.tv_next);
        TeamOrderCreateActivity change = start(detail, TeamOrderCreateActivity.class);
        assertEquals("监控安装", ((EditText) change.findViewById(R.id.et_order_name)).getText().toString());
        ((EditText) change.findViewById(R.id.et_order_des)).setText("园区监控安装三十路");
        clickAndIdle(change, R.id.btn_submit);
        assertEquals(View.VISIBLE, change.findViewById(R.id.et_change_reason).getVisibility());
        assertTrue(server.records("teamworkorder").stream().noneMatch(o -> o.has("changeReason")));
        ((EditText) change.findViewById(R.id.et_change_reason)).setText("甲方增加点位");
        clickAndIdle(change, R.id.btn_submit);
        await(() -> change.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject changed = record("teamworkorder", 3003);
        assertEquals(2, changed.get("orderChangeAuditStatus").getAsInt());
        assertEquals("园区监控安装三十路", changed.get("resume").getAsString());

        login("13800000001");
        TeamOrderDetailActivity sender = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> sender.findViewById(R.id.ll_change_action).getVisibility() == View.VISIBLE);
        assertEquals("甲方增加点位", ((TextView) sender.findViewById(R.id.tv_change_reason)).getText().toString());
        clickAndIdle(sender, R.id.btn_change_agree);
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, record("teamworkorder", 3003).get("orderChangeAuditStatus").getAsInt());

        // the change history holds the order as it was; an entry opens it read-only
        clickAndIdle(sender, R.id.btn_change_history);
        TeamOrderChangeRecordActivity history = start(sender, TeamOrderChangeRecordActivity.class);
        ListView versions = history.findViewById(R.id.list_view);
        await(() -> versions.getCount() - versions.getFooterViewsCount() == 1);
        versions.performItemClick(null, 0, 0);
        TeamOrderDetailActivity was = start(history, TeamOrderDetailActivity.class);
        TextView des = was.findViewById(R.id.tv_order_des);
        await(() -> "园区监控安装二十路".equals(des.getText().toString()));
        assertEquals(View.GONE, was.findViewById(R.id.btn_change_history).getVisibility());
    }

    @Test
    public void theLeadChecksAFinishedTask() throws Exception {
        login("13800000002");
        CurrentInformation.teamOrderId = "3003";
        TeamOrderDetailActivity detail = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> detail.findViewById(R.id.iv_task_decompose).getVisibility() == View.VISIBLE);
        clickAndIdle(detail, R.id.iv_task_decompose);
        TaskDecomposeListActivity tasks = start(detail, TaskDecomposeListActivity.class);
        ListView list = tasks.findViewById(R.id.lv_container);
        await(() -> list.getCount() - list.getFooterViewsCount() > 1);
        int done = 0;
        while (!"4004".equals(((com.zaltevo.ylcapplication.order.entity.TaskDecompose) list.getItemAtPosition(done)).getId())) done++;
        list.performItemClick(null, done, 0);
        TaskDetailActivity task = start(tasks, TaskDetailActivity.class);
        await(() -> task.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        clickAndIdle(task, R.id.btn_submit);
        TeamOrderEvaluateActivity evaluate = start(task, TeamOrderEvaluateActivity.class);
        ((RatingBar) evaluate.findViewById(R.id.rb_attitude)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.rb_quality)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.rb_rate)).setRating(4);
        clickAndIdle(evaluate, R.id.btn_submit);
        assertEquals(evaluate.getString(R.string.input_evaluate_content_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_evaluate_content)).setText("联调顺利");
        clickAndIdle(evaluate, R.id.btn_submit);
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject checked = record("taskdecomposition", 4004);
        assertEquals(5, checked.get("taskStatus").getAsInt());
        assertEquals(4, checked.get("serviceRateLevel").getAsInt());
        assertEquals("联调顺利", checked.get("evaluateContent").getAsString());
    }

    @Test
    public void deletingATaskTakesItsPriceOffTheShownTotals() throws Exception {
        login("13800000002");
        // a copy of 监控安装 with two tasks of its own (400 a day, 2 days each), so the other tests keep theirs
        JsonObject order = record("teamworkorder", 3003);
        order.addProperty("id", 3913);
        order.addProperty("orderStatus", 5);
        order.addProperty("priceAuditStatus", 1);
        server.put("teamworkorder", order);
        for (int id : new int[]{4913, 4914}) {
            JsonObject task = record("taskdecomposition", 4004);
            task.addProperty("id", id);
            task.addProperty("teamWorkOrderId", "3913");
            task.addProperty("taskStatus", 1);
            task.addProperty("univalent", 400);
            task.addProperty("taskServiceDays", 2);
            server.put("taskdecomposition", task);
        }
        CurrentInformation.teamOrderId = "3913";
        TeamOrderDetailActivity detail = Robolectric.buildActivity(TeamOrderDetailActivity.class).setup().get();
        await(() -> detail.findViewById(R.id.iv_task_decompose).getVisibility() == View.VISIBLE);
        clickAndIdle(detail, R.id.iv_task_decompose);
        TaskDecomposeListActivity tasks = start(detail, TaskDecomposeListActivity.class);
        ListView list = tasks.findViewById(R.id.lv_container);
        await(() -> list.getCount() - list.getFooterViewsCount() == 2);
        View screen = tasks.getWindow().getDecorView();
        assertEquals("￥1600", text(screen, R.id.tv_total_value));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        confirmAndIdle();
        await(() -> record("taskdecomposition", 4913) == null || record("taskdecomposition", 4914) == null);
        settle();
        assertEquals(1, list.getCount() - list.getFooterViewsCount());
        assertEquals("￥800", text(screen, R.id.tv_total_value));
        assertEquals("￥80", text(screen, R.id.tv_manage_value));
    }

    /** Opens the task and presses begin; the location service's fix at the place answers the screen's request for one. */
    private TaskDetailActivity begin(String id, double latitude, double longitude) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location = Robolectric.buildService(LocationService.class).create();
        final TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        await(() -> task.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        click(task, R.id.btn_submit);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) task.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return task;
    }
}
