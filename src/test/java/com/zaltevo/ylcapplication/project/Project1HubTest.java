package com.zaltevo.ylcapplication.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.my.project.DeviceListAmountActivity;
import com.zaltevo.ylcapplication.activity.my.project.PlanCreateActivity;
import com.zaltevo.ylcapplication.activity.my.project.PlanDetailActivity;
import com.zaltevo.ylcapplication.activity.my.project.PlanDeviceAddActivity;
import com.zaltevo.ylcapplication.activity.my.project.PlanManageActivity;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.my.MyApprovalActivity;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.project.ui.CreateProjectRecordsActivity;
import com.zaltevo.ylcapplication.project.ui.CreateStartWorkActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectRegisterListActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectApplyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectAuthorizeOperationActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectClientLinkmanActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStakeholdersActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStakeholdersCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectManageActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectNewGroupMembersActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectProjectDetailWorkflowActivity;
import com.zaltevo.ylcapplication.sales.ui.SalesProjectDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMyDetailActivity;
import com.zaltevo.ylcapplication.ui.DepartmentTempActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects I: the project list by state, the project hub and the screens its tiles open. */
public class Project1HubTest extends AppTest {

    /** Clicks the grid tile (in a GridWorkAdapter list) whose intent opens {@code target}. */
    static void tile(ListView list, Class<?> target) {
        tile(list, target, -1);
    }

    static void tile(ListView list, Class<?> target, int officeType) {
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            GridView grid = rows.getView(i, null, list).findViewById(R.id.grid_work);
            if (grid != null && tile(grid, target, officeType)) {
                return;
            }
        }
        throw new AssertionError("no tile for " + target.getSimpleName());
    }

    /** Clicks the tile of a grid whose intent opens {@code target} (with that officeType unless -1). */
    static boolean tile(GridView grid, Class<?> target, int officeType) {
        for (int j = 0; j < grid.getAdapter().getCount(); j++) {
            GridWork.GridWorkItem item = (GridWork.GridWorkItem) grid.getAdapter().getItem(j);
            Intent intent = item == null ? null : item.getIntent();
            if (intent != null && intent.getComponent().getClassName().equals(target.getName())
                    && (officeType < 0 || intent.getIntExtra("officeType", -1) == officeType)) {
                grid.performItemClick(null, j, j);
                return true;
            }
        }
        return false;
    }

    /** The "mine" tab's list of tile groups. */
    static ListView mine(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        shadowOf(main.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.list_view);
    }

    /** Clicks a view that opens a picker for a result and hands back {@code result} from the picker. */
    static void pick(Activity activity, int id, Class<?> picker, Intent result) {
        shadowOf(activity.getMainLooper()).idle(); // ButterKnife's debounce lets the next click through
        click(activity, id);
        Intent started = startedScreen(activity);
        assertEquals(picker.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
    }

    /** The list of the page shown at {@code index} of a tab screen, once its first answer came. */
    public static ListView page(Activity tabs, int index) throws Exception {
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        shadowOf(tabs.getMainLooper()).idle();
        final Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        final ListView list = f.getView().findViewById(R.id.lv_container);
        await(() -> list.isEnabled());
        return list;
    }

    /** Logs in as the manager and opens project management from the "mine" grid. */
    static ProjectManageActivity manage() throws Exception {
        return manage(login("13800000001"));
    }

    static ProjectManageActivity manage(MainActivity main) {
        tile(mine(main), ProjectManageActivity.class);
        return start(main, ProjectManageActivity.class);
    }

    /** Opens the established project from the project management tabs. */
    static ProjectMyActivity hub() throws Exception {
        ProjectManageActivity manage = manage();
        ListView established = page(manage, 2);
        for (int i = 0; i < established.getAdapter().getCount() - established.getFooterViewsCount(); i++) {
            if ("智慧园区安防项目".equals(((ProjectRegister) established.getAdapter().getItem(i)).getProjectName())) {
                established.performItemClick(null, i, i);
            }
        }
        return start(manage, ProjectMyActivity.class);
    }

    /** Opens the tile of the type on the project hub's 项目进度 screen (ProjectDetailActivity) and the screen it starts. */
    static <T extends Activity> T progressTile(Class<T> type) throws Exception {
        ProjectMyActivity project = hub();
        click(project, R.id.tv_next);
        ProjectDetailActivity progress = start(project, ProjectDetailActivity.class);
        tile((ListView) progress.findViewById(R.id.list_view), type);
        return start(progress, type);
    }

    @Test
    public void projectTabsListByState() throws Exception {
        ListView toProject = page(manage(), 0);
        for (int i = 0; i < toProject.getAdapter().getCount() - toProject.getFooterViewsCount(); i++) {
            assertEquals(Integer.valueOf(3), ((ProjectRegister) toProject.getAdapter().getItem(i)).getProjectState());
        }
        TextView title = toProject.getAdapter().getView(0, null, toProject).findViewById(R.id.tv_title);
        assertEquals("城市道路照明改造", title.getText().toString());
        ProjectManageActivity manage = (ProjectManageActivity) toProject.getContext();
        toProject.performItemClick(null, 0, 0);
        start(manage, SalesProjectDetailActivity.class);
        ListView pending = page(manage, 1);
        pending.performItemClick(null, 0, 0);
        start(manage, ProjectProjectDetailWorkflowActivity.class);
    }

    @Test
    public void hubShowsTheProjectItsCycleStateAndMainData() throws Exception {
        ProjectMyActivity hub = hub();
        ListView tiles = hub.findViewById(R.id.list_view);
        TextView name = tiles.getAdapter().getView(0, null, tiles).findViewById(R.id.tv_project_title);
        assertEquals("智慧园区安防项目", name.getText().toString());
        // the purchase cycle is not open (state 2): its tile shows a badge
        final GridWork implement = (GridWork) tiles.getAdapter().getItem(2);
        await(() -> implement.getWorkItemList().get(2).getCount() == 1);
        assertEquals(2, implement.getWorkItemList().get(2).getIntent().getIntExtra("purchaseCycleState", 0));
        // badges: the project's budget, stored inspections, installs and bound devices
        await(() -> implement.getWorkItemList().get(6).getCount() == 1);
        assertEquals(1, implement.getWorkItemList().get(1).getCount());
        assertEquals(1, implement.getWorkItemList().get(8).getCount());
        assertEquals(1, implement.getWorkItemList().get(9).getCount());

        tiles.getAdapter().getView(0, null, tiles).performClick();
        ProjectMyDetailActivity detail = start(hub, ProjectMyDetailActivity.class);
        final TextView manager = detail.findViewById(R.id.tv_project_manager);
        await(() -> manager.getText().length() > 0);
        assertEquals("王经理", manager.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_client_name)).getText().toString().contains("华东园区"));
    }

    @Test
    public void approvalRequestNeedsItsFieldsAndReachesTheApproversInbox() throws Exception {
        MainActivity main = login("13800000001");
        ProjectManageActivity manage = manage(main);
        ListView toProject = page(manage, 0);
        toProject.getAdapter().getView(0, null, toProject).findViewById(R.id.btn_establish).performClick();
        final ProjectApplyActivity apply = start(manage, ProjectApplyActivity.class);
        final Button deploy = apply.findViewById(R.id.btn_deploy);
        final Button priority = apply.findViewById(R.id.btn_priority);
        await(() -> "项目立项审批".equals(deploy.getText().toString()) && priority.length() > 0);

        ((EditText) apply.findViewById(R.id.et_project_quality_require)).setText("合格");
        shadowOf(apply.getMainLooper()).idle();
        int before = server.records("projectApproval").size();
        click(apply, R.id.btn_submit); // nothing picked
        assertEquals(apply.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("projectApproval").size());

        pick(apply, R.id.btn_project_manager, OrganListActivity.class, new Intent().putExtra("id", "2").putExtra("name", "张伟"));
        pick(apply, R.id.btn_implement_department, DepartmentTempActivity.class,
                new Intent().putExtra("id", "12").putExtra("name", "工程部"));
        ((Button) apply.findViewById(R.id.btn_expect_date_of_commence)).setText("2027-01-04");
        ((Button) apply.findViewById(R.id.btn_expect_date_of_complete)).setText("2027-03-31");
        ((TextView) apply.findViewById(R.id.tv_expect_project_total_duration)).setText("87");
        shadowOf(apply.getMainLooper()).idle();
        click(apply, R.id.btn_submit);
        await(() -> apply.isFinishing());
        List<JsonObject> requests = server.records("projectApproval");
        JsonObject stored = requests.get(requests.size() - 1);
        assertEquals("8102", stored.get("projectId").getAsString());
        assertEquals("12", stored.get("depId").getAsString());
        assertEquals("8171", stored.getAsJsonObject("workflow").getAsJsonObject("deploy").get("id").getAsString());
        // the project's main data joins the request's manager and department
        CurrentInformation.projectId = "8102";
        ProjectMyDetailActivity detail = Robolectric.buildActivity(ProjectMyDetailActivity.class).setup().get();
        final TextView manager = detail.findViewById(R.id.tv_project_manager);
        await(() -> manager.getText().length() > 0);
        assertEquals("张伟", manager.getText().toString());
        assertEquals("技术部", ((TextView) detail.findViewById(R.id.tv_implement_department)).getText().toString());

        tile(mine(main), MyApprovalActivity.class);
        MyApprovalActivity approvals = start(main, MyApprovalActivity.class);
        tile((GridView) approvals.findViewById(R.id.approval_grid), ProjectWorkflowListActivity.class, 2);
        ProjectWorkflowListActivity inbox = start(approvals, ProjectWorkflowListActivity.class);
        ListView pending = page(inbox, 0);
        View row = pending.getAdapter().getView(0, null, pending);
        assertEquals("城市道路照明改造立项", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王经理", ((TextView) row.findViewById(R.id.tv_proposer)).getText().toString());
    }

    @Test
    public void projectRecordMadeInTheAppOpensAndIsEdited() throws Exception {
        MainActivity main = login("13800000003");
        tile(mine(main), ProjectRegisterListActivity.class);
        ProjectRegisterListActivity registers = start(main, ProjectRegisterListActivity.class);
        click(registers, R.id.iv_add);
        final CreateProjectRecordsActivity create = start(registers, CreateProjectRecordsActivity.class);
        settle();
        ((EditText) create.findViewById(R.id.et_project_name)).setText("华信会议室音视频");
        int before = server.records("project").size();
        click(create, R.id.btn_submit); // only a name
        assertEquals(create.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("project").size());

        choose(create, R.id.btn_project_type, 1);
        choose(create, R.id.btn_project_stage, 0);
        choose(create, R.id.btn_project_source, 1);
        pick(create, R.id.btn_client_name, ClientListActivity.class, new Intent().putExtra("customerNameCn", "南京华信科技有限公司")
                .putExtra("id", "51").putExtra("visitAddress", "华信大厦").putExtra("visitDetailedAddress", "中山路 18 号"));
        assertEquals("华信大厦", ((Button) create.findViewById(R.id.btn_project_ad)).getText().toString());
        click(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject stored = record("project", "projectName", "华信会议室音视频");
        assertEquals("8201", stored.get("projectTypeId").getAsString());
        assertEquals("8212", stored.get("projectStageId").getAsString());
        assertEquals(0, stored.get("projectState").getAsInt());
        // pulled again, 项目跟踪 lists it under its stage
        Fragment tracking = ((FragmentPagerAdapter) ((ViewPager) registers.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        ((SwipeRefreshLayout.OnRefreshListener) tracking).onRefresh();
        settle();
        ExpandableListView stages = tracking.getView().findViewById(R.id.ex_list_view);
        int stage = 0;
        while (!texts(stages.getExpandableListAdapter().getGroupView(stage, false, null, stages)).contains("方案报价(1)")) {
            stage++;
        }
        assertEquals("华信会议室音视频", text(stages.getExpandableListAdapter().getChildView(stage, 0, false, null, stages), R.id.tv_title));

        // its owner opens it (as the client's project list does) and edits it
        final SalesProjectDetailActivity detail = Robolectric.buildActivity(SalesProjectDetailActivity.class,
                new Intent().putExtra("id", stored.get("id").getAsString())).setup().get();
        settle();
        assertEquals("安防工程", text(detail.getWindow().getDecorView(), R.id.tv_project_type));
        assertEquals("方案报价", text(detail.getWindow().getDecorView(), R.id.tv_project_stage));
        assertEquals("老客户介绍", text(detail.getWindow().getDecorView(), R.id.tv_project_source));
        assertEquals("南京华信科技有限公司", text(detail.getWindow().getDecorView(), R.id.tv_client_name));
        assertEquals("李娜", text(detail.getWindow().getDecorView(), R.id.tv_business_man));
        assertEquals("0%", text(detail.getWindow().getDecorView(), R.id.tv_stage_progress));
        click(detail, R.id.tv_next);
        final CreateProjectRecordsActivity edit = start(detail, CreateProjectRecordsActivity.class);
        settle();
        assertEquals("华信会议室音视频", ((EditText) edit.findViewById(R.id.et_project_name)).getText().toString());
        choose(edit, R.id.btn_project_type, 0);
        ((EditText) edit.findViewById(R.id.et_project_desc)).setText("三间会议室");
        shadowOf(edit.getMainLooper()).idle();
        click(edit, R.id.btn_submit);
        await(() -> edit.isFinishing());
        JsonObject edited = record("project", "projectName", "华信会议室音视频");
        assertEquals(stored.get("id").getAsString(), edited.get("id").getAsString());
        assertEquals("三间会议室", edited.get("projectDes").getAsString());
        assertEquals("照明工程", edited.get("projectTypeName").getAsString());
    }

    @Test
    public void authorizeAMenuToAGroupMember() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectAuthorizeOperationActivity.class);
        ActivityController<ProjectAuthorizeOperationActivity> screen = Robolectric.buildActivity(
                ProjectAuthorizeOperationActivity.class, startedScreen(hub)).setup();
        ProjectAuthorizeOperationActivity menus = screen.get();
        settle();
        RecyclerView list = menus.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View budget = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("预算管理", ((TextView) budget.findViewById(R.id.tv_project_auth_operation_name_item)).getText().toString());
        assertEquals("王经理", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_project_auth_operation_person_name_item)).getText().toString());
        budget.findViewById(R.id.ll_item).performClick();
        final ProjectNewGroupMembersActivity members = start(menus, ProjectNewGroupMembersActivity.class);
        settle();
        ListView people = members.findViewById(R.id.ll_list);
        assertEquals(2, people.getAdapter().getCount() - people.getFooterViewsCount());
        people.getAdapter().getView(1, null, people).findViewById(R.id.ll_item).performClick(); // 张伟
        click(members, R.id.btn_confirm);
        await(() -> members.isFinishing());
        List<JsonObject> stored = server.records("projectAuthorize");
        JsonObject granted = stored.get(stored.size() - 1);
        assertEquals("2", granted.get("beAuthorizedId").getAsString());
        assertEquals("ProjectBudget", granted.get("menuCode").getAsString());
        assertEquals("8101", granted.get("projectId").getAsString());
        // back on the menus, the budget menu names the person it was just authorized to
        screen.pause().stop().restart().start().resume();
        settle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("张伟", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_project_auth_operation_person_name_item)).getText().toString());
    }

    @Test
    public void stakeholderTakesALinkmanOfTheProjectsClient() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectStakeholdersActivity.class);
        ProjectStakeholdersActivity stakeholders = start(hub, ProjectStakeholdersActivity.class);
        click(stakeholders, R.id.tv_next);
        ProjectStakeholdersCreateActivity create = start(stakeholders, ProjectStakeholdersCreateActivity.class);
        click(create, R.id.tv_next);
        Intent started = shadowOf(create).getNextStartedActivity();
        ProjectClientLinkmanActivity linkmen = Robolectric.buildActivity(ProjectClientLinkmanActivity.class, started).setup().get();
        settle();
        ListView list = linkmen.findViewById(R.id.lv_container);
        list.performItemClick(null, 0, 0);
        assertTrue(linkmen.isFinishing());
        shadowOf(create).receiveResult(started, Activity.RESULT_OK, shadowOf(linkmen).getResultIntent());
        assertEquals("孙工", ((EditText) create.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void todaysPlanIsMadeFromTheHubWithATimeAndADeviceAmount() throws Exception {
        PlanManageActivity plans = progressTile(PlanManageActivity.class);
        ListView list = plans.findViewById(R.id.list_view);
        assertEquals("工作计划", text(list.getAdapter().getView(0, null, list), R.id.tv_title));

        click(plans, R.id.tv_next);
        PlanCreateActivity create = start(plans, PlanCreateActivity.class);
        ((EditText) create.findViewById(R.id.et_plan_name)).setText("二号楼布线");
        click(create, R.id.tv_next);
        assertEquals("请先选择时间", ShadowToast.getTextOfLatestToast());
        // the picker opens at the current minute, its earliest choice: taken (not too near the minute's end)
        while (Calendar.getInstance().get(Calendar.SECOND) > 56) {
            Thread.sleep(500);
        }
        click(create, R.id.btn_plan_time);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(create.getMainLooper()).idle();
        String now = ((Button) create.findViewById(R.id.btn_plan_time)).getText().toString();
        assertTrue(now, now.matches(Calendar.getInstance().get(Calendar.YEAR) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        click(create, R.id.btn_plan_time);
        picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker year = (NumberPicker) fields.getChildAt(0);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(create.getMainLooper()).idle();
        String time = ((Button) create.findViewById(R.id.btn_plan_time)).getText().toString();
        assertTrue(time, time.matches((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        click(create, R.id.tv_next);
        assertEquals("计划内容不能为空", ShadowToast.getTextOfLatestToast());

        ListView rounds = create.findViewById(R.id.list_view);
        View round = rounds.getAdapter().getView(1, null, rounds);
        assertEquals("可视对讲与门禁系统", text(round, R.id.tv_title));
        round.findViewById(R.id.tv_input_plan_amount).performClick();
        DeviceListAmountActivity amounts = start(create, DeviceListAmountActivity.class);
        assertEquals("计划用量", text(amounts.getWindow().getDecorView(), R.id.tv_title));
        ListView devices = amounts.findViewById(R.id.list_view);
        View device = devices.getAdapter().getView(0, null, devices);
        ((EditText) device.findViewById(R.id.et_purchase_amount)).setText("12");
        CheckBox confirmed = device.findViewById(R.id.cb_confirm);
        assertTrue(confirmed.isChecked());
        assertEquals("取消", confirmed.getText().toString());
        // the row's view, reused for another device, does not carry the amount over; back on its device it shows it
        assertEquals("", text(devices.getAdapter().getView(1, device, devices), R.id.et_purchase_amount));
        assertEquals("12", text(devices.getAdapter().getView(0, device, devices), R.id.et_purchase_amount));
        click(amounts, R.id.tv_next);
        PlanDeviceAddActivity add = start(amounts, PlanDeviceAddActivity.class);
        ListView offered = add.findViewById(R.id.list_view);
        assertEquals("交换机", text(offered.getAdapter().getView(0, null, offered), R.id.tv_purchase_heading));

        list.performItemClick(null, 0, 0);
        PlanDetailActivity detail = start(plans, PlanDetailActivity.class);
        ListView read = detail.findViewById(R.id.list_view);
        assertEquals(View.GONE, read.getAdapter().getView(1, null, read).findViewById(R.id.tv_input_plan_amount).getVisibility());
    }

    @Test
    public void startWorkRequestAsksForTheStartTimeFirstAndForEveryField() throws Exception {
        CreateStartWorkActivity request = progressTile(CreateStartWorkActivity.class);
        click(request, R.id.btn_time_end);
        assertEquals("请先选择计划开工时间", ShadowToast.getTextOfLatestToast());
        click(request, R.id.btn_submit);
        assertEquals(request.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());

        click(request, R.id.btn_time_start);
        yearLater(request);
        // the end picker opens at the start time, which the end must pass
        click(request, R.id.btn_time_end);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(request.getMainLooper()).idle();
        assertEquals("不能早于计划开工时间", ShadowToast.getTextOfLatestToast());
        click(request, R.id.btn_time_end);
        yearLater(request);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(text(request.getWindow().getDecorView(), R.id.btn_time_start).startsWith((year + 1) + "-"));
        assertTrue(text(request.getWindow().getDecorView(), R.id.btn_time_end).startsWith((year + 2) + "-"));

        // every text field filled and both times picked, but no project type or location: the message still shows
        int toasts = ShadowToast.shownToastCount();
        for (int id : new int[]{R.id.et_development_unit, R.id.et_link_name, R.id.et_link_phone, R.id.et_construction_unit,
                R.id.et_construction_unit_link, R.id.et_construction_unit_phone, R.id.et_project_name,
                R.id.et_project_location_detail, R.id.et_project_remarks, R.id.et_not_time_reason}) {
            ((EditText) request.findViewById(id)).setText("一期");
        }
        click(request, R.id.btn_submit);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(request.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
    }

    /** Confirms the open time picker one year after the time it opened at. */
    private static void yearLater(Activity activity) {
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker year = (NumberPicker) fields.getChildAt(0);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Takes a photo through the screen's add-photo cell (a camera device: the test writes the picture). */
    static void takePhoto(Activity activity, RecyclerView photos) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 200);
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        java.io.File newest = null;
        for (java.io.File f : activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles()) {
            newest = newest == null || f.lastModified() >= newest.lastModified() ? f : newest;
        }
        java.nio.file.Files.write(newest.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** Picks one picture through a nine-photo grid's add cell and the photo picker (the test supplies the file). */
    static void pickPhoto(Activity activity, ViewGroup photos) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        java.io.File picture = new java.io.File(activity.getCacheDir(), "picked.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Clicks a button that opens a list dialog and picks item {@code which}. */
    static void choose(Activity activity, int id, int which) {
        shadowOf(activity.getMainLooper()).idle();
        click(activity, id);
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, which, which);
        shadowOf(activity.getMainLooper()).idle();
    }
}
