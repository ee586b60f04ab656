package com.zaltevo.ylcapplication.office;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.LeaveListAdapter;
import com.zaltevo.ylcapplication.entity.LeaveList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.office.ui.CreateAttendanceReviewActivity;
import com.zaltevo.ylcapplication.office.ui.CreateOvertimeActivity;
import com.zaltevo.ylcapplication.office.ui.CreateTravelActivity;
import com.zaltevo.ylcapplication.office.ui.CreateWorkOutActivity;
import com.zaltevo.ylcapplication.office.ui.DetailTravelActivity;
import com.zaltevo.ylcapplication.office.ui.DetailWorkOutActivity;
import com.zaltevo.ylcapplication.office.ui.FinanceWorkflowListActivity;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.office.ui.SickLeaveCreateActivity;
import com.zaltevo.ylcapplication.office.ui.SickLeaveListActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.InvoiceListFragment;
import com.zaltevo.ylcapplication.project.ui.ProjectApprovalListFragment;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseListFragment;
import com.zaltevo.ylcapplication.project.ui.ReceiptListFragment;
import com.zaltevo.ylcapplication.sales.ui.SalesChangeListFragment;
import com.zaltevo.ylcapplication.office.ui.DetailAttendanceReviewActivity;
import com.zaltevo.ylcapplication.office.ui.LeaveCreateActivity;
import com.zaltevo.ylcapplication.office.ui.LeaveDetailActivity;
import com.zaltevo.ylcapplication.office.ui.MyOfficeListActivity;
import com.zaltevo.ylcapplication.office.ui.OvertimeDetailActivity;
import com.zaltevo.ylcapplication.office.ui.OrderDailyActivity;
import com.zaltevo.ylcapplication.office.ui.TaskListActivity;
import com.zaltevo.ylcapplication.office.ui.TuneOffCreateActivity;
import com.zaltevo.ylcapplication.office.ui.TuneOffDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.zaltevo.ylcapplication.office.AffairTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-14 of the office part: the approval flows (apply, my list, approver's list, detail with approval). */
public class WorkflowTest extends AppTest {

    /** Logs in and waits for the main screen to learn the user's id (the approval screens compare it). */
    static void loginAs(final String mobile) throws Exception {
        CurrentInformation.ownerId = null;
        login(mobile);
        await(() -> CurrentInformation.ownerId != null && !CurrentInformation.ownerId.isEmpty());
    }

    /** The page of the activity's view pager at the index (brought to the front). */
    static View tab(FragmentActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        if (pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
            shadowOf(a.getMainLooper()).idle();
        }
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).getView();
    }

    static MyOfficeListActivity officeList(int officeType) {
        return Robolectric.buildActivity(MyOfficeListActivity.class,
                new Intent().putExtra("officeType", officeType)).setup().get();
    }

    /** Waits for the row showing the text in the tab's list and clicks it. */
    static void open(final FragmentActivity a, final int tab, final String text) throws Exception {
        await(() -> row(tab(a, tab), R.id.lv_container, text) != null);
        ListView list = tab(a, tab).findViewById(R.id.lv_container);
        View row = row(tab(a, tab), R.id.lv_container, text);
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Presses the button, types into the dialog it opens and confirms. */
    static void answer(final Activity a, final int button, String text) throws Exception {
        final ListView history = a.findViewById(R.id.list_view);
        await(() -> history == null || history.getAdapter().getCount() > history.getHeaderViewsCount()
                + history.getFooterViewsCount());
        final Dialog before = ShadowDialog.getLatestDialog();
        settle();
        a.findViewById(button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(text);
        confirm();
    }

    /** A fresh position fix at the place (what the location service leaves in CurrentLocation). */
    static void here(String place) {
        CurrentLocation.latitude = 39.92;
        CurrentLocation.longitude = 116.41;
        CurrentLocation.address = place;
        CurrentLocation.locTime = System.currentTimeMillis();
    }

    static JsonObject task(String dataId) {
        return record("workflowtask", "dataId", dataId);
    }

    @Test
    public void attendanceReviewIsAppliedListedAndApproved() throws Exception {
        loginAs("13800000002");
        final CreateAttendanceReviewActivity create = Robolectric.buildActivity(CreateAttendanceReviewActivity.class,
                new Intent().putExtra("time", "2026-12-16 09:12").putExtra("type", 1).putExtra("status", 2)).setup().get();
        await(() -> screen(create).contains("考勤复议审批")
                && ((TextView) create.findViewById(R.id.btn_priority)).length() > 0);
        click(create, R.id.btn_submit);
        assertEquals("复议理由不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_review_reason)).setText("地铁故障晚到");
        click(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject review = record("attendanceReview", "depiction", "地铁故障晚到");
        assertEquals("WORKSTART", review.get("workCardType").getAsString());
        assertEquals("PENDING", task(review.get("id").getAsString()).get("status").getAsString());

        MyOfficeListActivity mine = officeList(11);
        await(() -> row(tab(mine, 0), R.id.lv_container, "地铁故障晚到") != null);

        loginAs("13800000001");
        MyOfficeListActivity todo = officeList(12);
        open(todo, 0, "地铁故障晚到");
        final DetailAttendanceReviewActivity detail = start(todo, DetailAttendanceReviewActivity.class);
        await(() -> screen(detail).contains("张伟") && screen(detail).contains("技术部"));
        answer(detail, R.id.btn_agree, "同意");
        await(() -> "审批完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("COMPLETED", record("attendanceReview", "depiction", "地铁故障晚到")
                .getAsJsonObject("workflow").get("status").getAsString());
        assertEquals("AGREE", task(review.get("id").getAsString()).get("todoType").getAsString());

        answer(detail, R.id.btn_agree, "再次同意");
        await(() -> "该任务已处理".equals(ShadowToast.getTextOfLatestToast()));

        MyOfficeListActivity done = officeList(12);
        await(() -> row(tab(done, 1), R.id.lv_container, "地铁故障晚到") != null);
        settle();
        assertTrue(row(tab(done, 0), R.id.lv_container, "地铁故障晚到") == null);
    }

    /** Opens the list dialog the button shows and picks the item. */
    static void choose(final Activity a, final int button, int item) throws Exception {
        settle();
        a.findViewById(button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** Types the text (and lets the main looper run, as between two taps). */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        shadowOf(a.getMainLooper()).idle();
    }

    @Test
    public void leaveIsReckonedAppliedAndRebutted() throws Exception {
        loginAs("13800000002");
        MyOfficeListActivity mine = officeList(0);
        click(mine, R.id.tv_next);
        final LeaveCreateActivity create = start(mine, LeaveCreateActivity.class);
        await(() -> screen(create).contains("请假审批"));
        click(create, R.id.btn_leave_create);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_leave_title, "家中有事");
        choose(create, R.id.btn_choose_leave_category, 0);
        type(create, R.id.et_num, "1.5");
        type(create, R.id.btn_time_start, "2030-01-07");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> "2030-01-08 12:00".equals(((TextView) create.findViewById(R.id.tv_time_end)).getText().toString()));
        type(create, R.id.et_leave_reason, "回老家办理证件");
        click(create, R.id.btn_leave_create);
        await(() -> create.isFinishing());
        JsonObject leave = record("leave", "title", "家中有事");
        assertEquals("2030-01-07 09:00", leave.get("applyBeignTime").getAsString());
        String category = ((TextView) create.findViewById(R.id.btn_choose_leave_category)).getText().toString();
        assertEquals(category, leave.getAsJsonObject("leaveType").get("label").getAsString());

        loginAs("13800000001");
        MyOfficeListActivity todo = officeList(4);
        open(todo, 0, "家中有事");
        final LeaveDetailActivity detail = start(todo, LeaveDetailActivity.class);
        await(() -> screen(detail).contains(category) && screen(detail).contains("回老家办理证件"));
        answer(detail, R.id.btn_rebut, "请补充证明");
        await(() -> "审批完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("BACK", record("leave", "title", "家中有事").getAsJsonObject("workflow").get("status").getAsString());

        loginAs("13800000002");
        MyOfficeListActivity back = officeList(0);
        await(() -> row(tab(back, 2), R.id.lv_container, "家中有事") != null);
    }

    @Test
    public void aRecycledLeaveRowShowsItsStatus() {
        LeaveList without = new LeaveList();
        without.setTitle("无流程");
        LeaveList pending = new LeaveList();
        pending.setTitle("家中有事");
        pending.setStatus("WAITSIGN");
        LeaveListAdapter adapter = new LeaveListAdapter(RuntimeEnvironment.application, R.layout.item_list_office,
                Arrays.asList(without, pending));
        ListView list = new ListView(RuntimeEnvironment.application);
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        TextView status = row.findViewById(R.id.tv_approval_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(RuntimeEnvironment.application.getString(R.string.todo), status.getText().toString());
    }

    @Test
    public void leaveDaysGrowByATapAfterAPartlyTypedNumber() throws Exception {
        loginAs("13800000002");
        LeaveCreateActivity create = Robolectric.buildActivity(LeaveCreateActivity.class).setup().get();
        type(create, R.id.et_num, ".");
        click(create, R.id.iv_add);
        assertEquals("1.0", ((TextView) create.findViewById(R.id.et_num)).getText().toString());
    }

    @Test
    public void reimburseListsHaveOnePagePerTab() throws Exception {
        loginAs("13800000002");
        for (int officeType : new int[]{8, 9}) {
            MyOfficeListActivity list = officeList(officeType);
            TabLayout tabs = list.findViewById(R.id.tabLayout);
            ViewPager pager = list.findViewById(R.id.viewPager);
            assertEquals(tabs.getTabCount(), pager.getAdapter().getCount());
        }
    }

    @Test
    public void timeOffByDayIsReckonedAppliedAndApproved() throws Exception {
        loginAs("13800000003");
        MyOfficeListActivity mine = officeList(1);
        click(mine, R.id.tv_next);
        final TuneOffCreateActivity create = start(mine, TuneOffCreateActivity.class);
        await(() -> screen(create).contains("调休(天)审批"));
        type(create, R.id.et_tune_off_title, "周末加班调休");
        type(create, R.id.btn_time_start, "2030-02-04");
        click(create, R.id.btn_time_end);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "1".equals(((TextView) create.findViewById(R.id.et_tune_off_days)).getText().toString()));
        click(create, R.id.btn_tune_off_create);
        assertEquals("调休事由不能为空", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_tune_off_reason, "上周六值班");
        click(create, R.id.btn_tune_off_create);
        await(() -> create.isFinishing());
        JsonObject off = record("tuneOffDay", "title", "周末加班调休");
        assertEquals("2030-02-04", off.get("applyEndTime").getAsString());
        MyOfficeListActivity pending = officeList(1);
        await(() -> row(tab(pending, 0), R.id.lv_container, "周末加班调休") != null);

        loginAs("13800000001");
        MyOfficeListActivity todo = officeList(7);
        open(todo, 0, "周末加班调休");
        final TuneOffDetailActivity detail = start(todo, TuneOffDetailActivity.class);
        await(() -> screen(detail).contains("上周六值班") && screen(detail).contains("李娜"));
        answer(detail, R.id.btn_disagree, "本周人手不足");
        await(() -> detail.isFinishing());
        assertEquals("DISAGREE", task(off.get("id").getAsString()).get("todoType").getAsString());
    }

    @Test
    public void overtimeIsAppliedApprovedAndListedAsDone() throws Exception {
        loginAs("13800000002");
        MyOfficeListActivity mine = officeList(3);
        click(mine, R.id.tv_next);
        final CreateOvertimeActivity create = start(mine, CreateOvertimeActivity.class);
        await(() -> screen(create).contains("加班审批"));
        type(create, R.id.et_overtime_title, "版本发布");
        choose(create, R.id.btn_overtime_type, 0);
        type(create, R.id.btn_time_start, "2030-03-02 19:00:00");
        click(create, R.id.btn_overtime_create);
        assertEquals(create.getString(R.string.please_choose_end_time), ShadowToast.getTextOfLatestToast());
        type(create, R.id.btn_time_end, "2030-03-02 22:00:00");
        type(create, R.id.et_overtime_reason, "上线新版本");
        click(create, R.id.btn_overtime_create);
        await(() -> create.isFinishing());
        JsonObject overtime = record("overtime", "overTimeTitle", "版本发布");
        String category = ((TextView) create.findViewById(R.id.btn_overtime_type)).getText().toString();

        loginAs("13800000001");
        MyOfficeListActivity todo = officeList(6);
        open(todo, 0, "版本发布");
        final OvertimeDetailActivity detail = start(todo, OvertimeDetailActivity.class);
        await(() -> screen(detail).contains("上线新版本") && screen(detail).contains(category));
        answer(detail, R.id.btn_agree, "同意加班");
        await(() -> "审批完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("COMPLETED", record("overtime", "id", overtime.get("id").getAsString())
                .getAsJsonObject("workflow").get("status").getAsString());

        loginAs("13800000002");
        MyOfficeListActivity done = officeList(3);
        open(done, 1, "版本发布");
        final OvertimeDetailActivity mineDetail = start(done, OvertimeDetailActivity.class);
        await(() -> mineDetail.findViewById(R.id.btn_start_time).getVisibility() == View.VISIBLE);
        here("研发中心");
        click(mineDetail, R.id.btn_start_time);
        await(() -> record("overtime", "id", overtime.get("id").getAsString()).has("actualBeginTime"));
        await(() -> mineDetail.findViewById(R.id.btn_end_time).getVisibility() == View.VISIBLE);
        AttendanceTest.next(mineDetail); // his task here is offered to start
        final TaskListActivity tasks = start(mineDetail, TaskListActivity.class);
        ListView offered = tasks.findViewById(R.id.lv_content);
        offered.performItemClick(offered.getChildAt(0), 0, 0);
        confirm();
        await(() -> "8".equals(record("taskdecomposition", "id", "4002").get("taskStatus").getAsString()));
        click(mineDetail, R.id.btn_end_time);
        confirm();
        Intent asked = AttendanceTest.next(mineDetail);
        final OrderDailyActivity dailies = start(mineDetail, OrderDailyActivity.class);
        ListView rows = dailies.findViewById(R.id.list_view);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("完成布线");
        shadowOf(dailies.getMainLooper()).idle();
        click(dailies, R.id.tv_next);
        await(() -> dailies.isFinishing());
        assertEquals("完成布线", record("taskDaily", "taskId", "4002").get("content").getAsString());
        shadowOf(mineDetail).receiveResult(asked, Activity.RESULT_OK, shadowOf(dailies).getResultIntent());
        await(() -> record("overtime", "id", overtime.get("id").getAsString()).has("actualEndTime"));
    }

    @Test
    public void travelIsAppliedApprovedAndSummed() throws Exception {
        loginAs("13800000003");
        MyOfficeListActivity mine = officeList(2);
        click(mine, R.id.tv_next);
        final CreateTravelActivity create = start(mine, CreateTravelActivity.class);
        await(() -> screen(create).contains("出差审批"));
        type(create, R.id.et_travel_title, "上海客户拜访");
        type(create, R.id.et_travel_departure_location, "北京");
        click(create, R.id.btn_travel_create);
        assertEquals("出差地点不能为空", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_travel_travel_location, "上海");
        type(create, R.id.btn_time_start, "2030-04-01");
        click(create, R.id.btn_time_end);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "1".equals(((TextView) create.findViewById(R.id.et_travel_days)).getText().toString()));
        choose(create, R.id.btn_transportation, 0);
        type(create, R.id.et_travel_reason, "洽谈年度合同");
        click(create, R.id.btn_travel_create);
        await(() -> create.isFinishing());
        final String id = record("travel", "title", "上海客户拜访").get("id").getAsString();

        loginAs("13800000001");
        MyOfficeListActivity todo = officeList(5);
        open(todo, 0, "上海客户拜访");
        final DetailTravelActivity detail = start(todo, DetailTravelActivity.class);
        await(() -> screen(detail).contains("洽谈年度合同") && screen(detail).contains("上海"));
        answer(detail, R.id.btn_agree, "同意");
        await(() -> "COMPLETED".equals(record("travel", "id", id).getAsJsonObject("workflow").get("status").getAsString()));

        loginAs("13800000003");
        MyOfficeListActivity done = officeList(2);
        open(done, 1, "上海客户拜访");
        final DetailTravelActivity mineDetail = start(done, DetailTravelActivity.class);
        answer(mineDetail, R.id.btn_bottom, "合同已签");
        await(() -> record("travel", "id", id).has("travelSummary"));
        assertEquals("合同已签", record("travel", "id", id).get("travelSummary").getAsString());
        await(() -> ((ListView) mineDetail.findViewById(R.id.list_view)).getFooterViewsCount() > 0);
    }

    @Test
    public void workOutIsAppliedApprovedArrivedAndEnded() throws Exception {
        loginAs("13800000002");
        MyOfficeListActivity mine = officeList(15);
        click(mine, R.id.tv_next);
        final CreateWorkOutActivity create = start(mine, CreateWorkOutActivity.class);
        await(() -> screen(create).contains("外出审批")
                && ((TextView) create.findViewById(R.id.btn_priority)).length() > 0);
        type(create, R.id.et_title, "设备巡检");
        type(create, R.id.btn_address_add, "朝阳区");
        type(create, R.id.et_address_detail, "望京机房");
        type(create, R.id.btn_start_time, "2030-05-06 10:00:00");
        type(create, R.id.btn_end_time, "2030-05-06 16:00:00");
        click(create, R.id.btn_submit);
        assertTrue(server.records("workOut").isEmpty());
        type(create, R.id.et_reason, "季度巡检");
        click(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        final String id = record("workOut", "outApplyTitle", "设备巡检").get("id").getAsString();

        loginAs("13800000001");
        MyOfficeListActivity todo = officeList(16);
        open(todo, 0, "设备巡检");
        final DetailWorkOutActivity detail = start(todo, DetailWorkOutActivity.class);
        await(() -> screen(detail).contains("季度巡检") && screen(detail).contains("望京机房"));
        answer(detail, R.id.btn_agree, "同意");
        await(() -> "审批完成".equals(ShadowToast.getTextOfLatestToast()));

        loginAs("13800000002");
        MyOfficeListActivity done = officeList(15);
        open(done, 1, "设备巡检");
        final DetailWorkOutActivity mineDetail = start(done, DetailWorkOutActivity.class);
        await(() -> mineDetail.findViewById(R.id.btn_start_time).getVisibility() == View.VISIBLE);
        here("望京机房门口");
        click(mineDetail, R.id.btn_start_time);
        await(() -> record("workOut", "id", id).has("actualBeginTime"));
        await(() -> mineDetail.findViewById(R.id.btn_end_time).getVisibility() == View.VISIBLE);
        answer(mineDetail, R.id.btn_end_time, "巡检完成无异常");
        await(() -> record("workOut", "id", id).has("actualEndTime") && record("workOut", "id", id).has("outResult"));
        assertEquals("巡检完成无异常", record("workOut", "id", id).get("outResult").getAsString());
    }

    @Test
    public void projectAndFinanceListsHostTheirCallersLists() throws Exception {
        loginAs("13800000001");
        Object[][] cases = {{ProjectWorkflowListActivity.class, 6, SalesChangeListFragment.class},
                {ProjectWorkflowListActivity.class, 1, ProjectPurchaseListFragment.class},
                {ProjectWorkflowListActivity.class, 2, ProjectApprovalListFragment.class},
                {ProjectWorkflowListActivity.class, 4, InvoiceListFragment.class},
                {ProjectWorkflowListActivity.class, 8, ReceiptListFragment.class},
                {ProjectWorkflowListActivity.class, 5, SalesChangeListFragment.class},
                {FinanceWorkflowListActivity.class, 31, InvoiceListFragment.class},
                {FinanceWorkflowListActivity.class, 41, ReceiptListFragment.class}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            FragmentActivity a = Robolectric.buildActivity((Class<? extends FragmentActivity>) c[0],
                    new Intent().putExtra("officeType", (int) c[1])).setup().get();
            ViewPager pager = a.findViewById(R.id.viewPager);
            assertTrue(pager.getAdapter().getCount() >= 2);
            assertEquals(c[2], a.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getClass());
        }
        ProjectRegister project = new ProjectRegister();
        project.setId("1");
        ProjectWorkflowListActivity purchases = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 0).putExtra("data", project)).setup().get();
        click(purchases, R.id.tv_next);
        assertEquals(ProjectPurchaseCreateActivity.class.getName(),
                shadowOf(purchases).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApprovedLeaveIsCancelledFromTheCancellationList() throws Exception {
        loginAs("13800000003");
        final SickLeaveListActivity list = Robolectric.buildActivity(SickLeaveListActivity.class).setup().get();
        await(() -> row(list.getWindow().getDecorView(), R.id.lv_container, "婚假") != null);
        ListView lv = list.findViewById(R.id.lv_container);
        View item = row(list.getWindow().getDecorView(), R.id.lv_container, "婚假");
        lv.performItemClick(item, lv.indexOfChild(item), 0);
        final LeaveDetailActivity detail = start(list, LeaveDetailActivity.class);
        await(() -> detail.findViewById(R.id.btn_bottom).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_bottom);
        final SickLeaveCreateActivity cancel = start(detail, SickLeaveCreateActivity.class);
        click(cancel, R.id.btn_submit);
        assertEquals("请选择销假日期", ShadowToast.getTextOfLatestToast());
        type(cancel, R.id.btn_sick_leave_time, "2030-06-03");
        await(() -> "2030-06-02 18:00".equals(((TextView) cancel.findViewById(R.id.tv_end_time)).getText().toString()));
        assertEquals("2.0", ((TextView) cancel.findViewById(R.id.tv_residue)).getText().toString());
        type(cancel, R.id.et_reason, "提前返岗");
        click(cancel, R.id.btn_submit);
        await(() -> cancel.isFinishing());
        JsonObject leave = record("leave", "id", "601");
        assertEquals("提前返岗", leave.getAsJsonObject("resumption").get("reason").getAsString());
        assertEquals("2030-06-03", leave.getAsJsonObject("resumption").get("endTime").getAsString());

        final SickLeaveListActivity history = Robolectric.buildActivity(SickLeaveListActivity.class,
                new Intent().putExtra("read", true)).setup().get();
        await(() -> row(history.getWindow().getDecorView(), R.id.lv_container, "婚假") != null);
        final SickLeaveListActivity current = Robolectric.buildActivity(SickLeaveListActivity.class).setup().get();
        await(() -> row(current.getWindow().getDecorView(), R.id.lv_container, "加班调休") != null);
        settle();
        assertTrue(row(current.getWindow().getDecorView(), R.id.lv_container, "婚假") == null);
        ListView offs = current.findViewById(R.id.lv_container);
        View off = row(current.getWindow().getDecorView(), R.id.lv_container, "加班调休");
        offs.performItemClick(off, offs.indexOfChild(off), 0);
        final TuneOffDetailActivity offDetail = start(current, TuneOffDetailActivity.class);
        await(() -> offDetail.findViewById(R.id.btn_bottom).getVisibility() == View.VISIBLE);
        click(offDetail, R.id.btn_bottom);
        final SickLeaveCreateActivity offCancel = start(offDetail, SickLeaveCreateActivity.class);
        type(offCancel, R.id.btn_sick_leave_time, "2030-07-02");
        await(() -> "2030-07-01 18:00".equals(((TextView) offCancel.findViewById(R.id.tv_end_time)).getText().toString()));
        type(offCancel, R.id.et_reason, "提前结束调休");
        click(offCancel, R.id.btn_submit);
        await(() -> offCancel.isFinishing());
        assertEquals("提前结束调休", record("tuneOffDay", "id", "611").getAsJsonObject("resumption").get("reason").getAsString());

        // time off by hour goes the same way (the app sends it to the by-day path, too)
        final SickLeaveListActivity left = Robolectric.buildActivity(SickLeaveListActivity.class).setup().get();
        await(() -> row(left.getWindow().getDecorView(), R.id.lv_container, "补休半天") != null);
        ListView lefts = left.findViewById(R.id.lv_container);
        View hour = row(left.getWindow().getDecorView(), R.id.lv_container, "补休半天");
        lefts.performItemClick(hour, lefts.indexOfChild(hour), 0);
        final TuneOffDetailActivity hourDetail = start(left, TuneOffDetailActivity.class);
        await(() -> hourDetail.findViewById(R.id.btn_bottom).getVisibility() == View.VISIBLE);
        click(hourDetail, R.id.btn_bottom);
        final SickLeaveCreateActivity hourCancel = start(hourDetail, SickLeaveCreateActivity.class);
        type(hourCancel, R.id.btn_sick_leave_time, "2030-08-04");
        await(() -> "2030-08-03 18:00".equals(((TextView) hourCancel.findViewById(R.id.tv_end_time)).getText().toString()));
        type(hourCancel, R.id.et_reason, "提前返岗");
        click(hourCancel, R.id.btn_submit);
        await(() -> hourCancel.isFinishing());
        assertEquals(1, record("tuneOffHour", "id", "612").get("resumed").getAsInt());
    }

    @Test
    public void timeOffByHourIsCancelledToTheMinute() throws Exception {
        loginAs("13800000003");
        JsonObject hour = record("tuneOffHour", "id", "612");
        hour.addProperty("id", "629");
        hour.addProperty("resumed", 0);
        server.put("tuneOffHour", hour);
        final SickLeaveCreateActivity cancel = Robolectric.buildActivity(SickLeaveCreateActivity.class, new Intent()
                .putExtra("type", OfficeConstant.SICK_LEAVE_TUNE_OFF_HOUR).putExtra("id", "629")).setup().get();
        type(cancel, R.id.btn_sick_leave_time, "2030-08-04 10:00");
        await(() -> "2030-08-03 18:00".equals(((TextView) cancel.findViewById(R.id.tv_end_time)).getText().toString()));
        assertEquals("1.0", ((TextView) cancel.findViewById(R.id.tv_residue)).getText().toString());
        type(cancel, R.id.et_reason, "提前返岗");
        click(cancel, R.id.btn_submit);
        await(() -> cancel.isFinishing());
        assertEquals(1, record("tuneOffHour", "id", "629").get("resumed").getAsInt());
    }

    @Test
    public void timeOffByHourIsReckonedAndApplied() throws Exception {
        loginAs("13800000004");
        MyOfficeListActivity mine = officeList(1);
        click(mine, R.id.tv_next);
        final TuneOffCreateActivity create = start(mine, TuneOffCreateActivity.class);
        await(() -> screen(create).contains("调休(天)审批"));
        // 5 hours of approved overtime less 2 hours of approved time off
        await(() -> screen(create).contains("可调休时长：3小时"));
        choose(create, R.id.btn_time_unit, 1);
        await(() -> screen(create).contains("调休(小时)审批"));
        type(create, R.id.et_tune_off_title, "下午调休");
        type(create, R.id.btn_tune_off_date, "2030-02-06");
        choose(create, R.id.btn_tune_off_period, 1);
        type(create, R.id.et_tune_off_days, "2");
        await(() -> "2030-02-06 15:00:00".equals(((TextView) create.findViewById(R.id.tv_time_end)).getText().toString()));
        type(create, R.id.et_tune_off_reason, "处理家事");
        click(create, R.id.btn_tune_off_create);
        await(() -> create.isFinishing());
        JsonObject off = record("tuneOffHour", "title", "下午调休");
        assertEquals("AFTERNOON", off.get("forenoonType").getAsString());
        final TuneOffDetailActivity shown = Robolectric.buildActivity(TuneOffDetailActivity.class, new Intent().putExtra("type", 1)
                .putExtra("isMy", true).putExtra("id", off.get("id").getAsString()).putExtra("timeType", 0)).setup().get();
        await(() -> screen(shown).contains("2030-02-06 15:00"));
        assertTrue(screen(shown).contains("2030-02-06 13:00"));
        assertEquals("PENDING", task(off.get("id").getAsString()).get("status").getAsString());
    }

    @Test
    public void timeOffByDayShowsItsTotalInDays() throws Exception {
        loginAs("13800000003");
        JsonObject day = record("tuneOffDay", "id", "611");
        day.addProperty("id", "619");
        day.addProperty("title", "春节值班调休");
        day.addProperty("totalDate", "3");
        day.remove("resumption");
        server.put("tuneOffDay", day);
        final TuneOffDetailActivity shown = Robolectric.buildActivity(TuneOffDetailActivity.class, new Intent().putExtra("type", 1)
                .putExtra("isMy", true).putExtra("id", "619").putExtra("timeType", 1)).setup().get();
        await(() -> screen(shown).contains("春节值班调休"));
        assertEquals("3天", ((TextView) shown.findViewById(R.id.tv_tune_off_duration)).getText().toString());
    }
}
