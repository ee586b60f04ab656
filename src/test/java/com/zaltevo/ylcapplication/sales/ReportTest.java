package com.zaltevo.ylcapplication.sales;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.ui.ProjectStageChangeActivity;
import com.zaltevo.ylcapplication.project.ui.SalesChangeDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectRegisterListActivity;
import com.zaltevo.ylcapplication.sales.entity.VisitReport;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitReportActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitReportListActivity;
import com.zaltevo.ylcapplication.sales.ui.HistoryProjectActivity;
import com.zaltevo.ylcapplication.sales.ui.OpportunityInfoDetailActivity;
import com.zaltevo.ylcapplication.sales.ui.OpportunityInfoHistoryActivity;
import com.zaltevo.ylcapplication.sales.ui.OpportunityInfoListActivity;
import com.zaltevo.ylcapplication.sales.ui.ProjectListActivity;
import com.zaltevo.ylcapplication.sales.ui.ProjectTrackingReportActivity;
import com.zaltevo.ylcapplication.sales.ui.SalesProjectDetailActivity;
import com.zaltevo.ylcapplication.sales.ui.SalesReportActivity;
import com.zaltevo.ylcapplication.sales.ui.TrackProjectDetailActivity;
import com.zaltevo.ylcapplication.sales.ui.VisitMoreQueryActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.zaltevo.ylcapplication.sales.VisitTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6-8 of the sales part: sales reports, project detail and pickers, the opportunity pool. In name order: the
 * tracking report counts every registered project, before the stage change test moves one of its own.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReportTest extends AppTest {

    /** What a list shows, row by row (rows that are laid out or not). */
    static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return b.toString();
    }

    /** The row of the salesman with this id. */
    private static int at(ListView salesmen, String userId) {
        for (int i = 0; i < salesmen.getAdapter().getCount(); i++) {
            Object row = salesmen.getItemAtPosition(i);
            if (row instanceof VisitReport && userId.equals(((VisitReport) row).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void visitsPerSalesmanByMonthAndTheirClients() throws Exception {
        login("13800000001");
        SalesReportActivity menu = Robolectric.buildActivity(SalesReportActivity.class).setup().get();
        drain(menu);
        click(menu, R.id.tv_client_visit);
        final ClientVisitReportActivity report = start(menu, ClientVisitReportActivity.class);
        final ListView salesmen = report.findViewById(R.id.lv_container);
        click(report, R.id.tv_next);
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("start", "2025-12").putExtra("end", "2025-12"));
        await(() -> rows(salesmen).contains("李娜") && rows(salesmen).contains("张伟"));
        assertEquals(1, ((VisitReport) salesmen.getItemAtPosition(at(salesmen, "3"))).getVistcount());

        click(report, R.id.tv_next);
        Intent query = shadowOf(report).getNextStartedActivity();
        assertEquals(VisitMoreQueryActivity.class.getName(), query.getComponent().getClassName());
        shadowOf(report).receiveResult(query, Activity.RESULT_OK,
                new Intent().putExtra("start", "2025-11").putExtra("end", "2025-12"));
        assertEquals("2025-11 ~ 2025-12", ((TextView) report.findViewById(R.id.tv_month)).getText().toString());
        await(() -> ((VisitReport) salesmen.getItemAtPosition(at(salesmen, "3"))).getVistcount() == 2);
        final int at = at(salesmen, "3");
        // two visits in the range, both to one client
        assertEquals(1, ((VisitReport) salesmen.getItemAtPosition(at)).getCustomerInfoNumber());
        assertEquals(1, ((VisitReport) salesmen.getItemAtPosition(at)).getTotalCustomerNumber());
        await(() -> ((VisitReport) salesmen.getItemAtPosition(at)).getNewCustomerNumber() == 1);
        // her client of this month, her visit of 30 minutes in the range and one of 90 outside it
        JsonObject client = record("customer", "id", "51");
        client.addProperty("id", "59");
        client.addProperty("customerNameCn", "常州远航物流有限公司");
        client.addProperty("createDate", System.currentTimeMillis());
        server.put("customer", client);
        // 张伟's client of this month, shared with her: not hers (the report's list asks shared=false)
        JsonObject shared = client.deepCopy();
        shared.addProperty("id", "58");
        shared.addProperty("customerNameCn", "常州共享客户");
        shared.addProperty("customerSalesmanId", "2");
        JsonArray with = new JsonArray();
        with.add("3");
        shared.add("childSetIds", with);
        server.put("customer", shared);
        server.put("visit", visit("96", 1765328400000L, 30));
        server.put("visit", visit("97", System.currentTimeMillis(), 90));
        salesmen.performItemClick(null, at, at);
        final ClientVisitReportListActivity hers = start(report, ClientVisitReportListActivity.class);
        assertTrue(screen(hers).contains("李娜"));
        final ListView clients = VisitTest.page(hers, 0);
        await(() -> rows(clients).contains("常州远航物流有限公司"));
        assertFalse(rows(clients).contains("南京华信科技有限公司") || rows(clients).contains("常州共享客户"));
        await(() -> shown(hers, 2).contains("南京华信科技有限公司") && shown(hers, 2).contains("苏州恒远制造有限公司"));
        assertTrue(shown(hers, 2).contains("平均时长：60分钟"));
        assertTrue(shown(hers, 2).contains("平均时长：30分钟"));
        final ExpandableListView visited = VisitTest.exPage(hers, 2);
        final int suzhou = shown(hers, 2).indexOf("苏州恒远") < shown(hers, 2).indexOf("南京华信") ? 0 : 1;
        visited.performItemClick(null, suzhou, suzhou);
        await(() -> visited.isGroupExpanded(suzhou) && shown(hers, 2).contains("李娜"));
        // the client's visits in the range: hers of 30 minutes and 张伟's of 60
        assertEquals(2, visited.getExpandableListAdapter().getChildrenCount(suzhou));
        String hersShown = "";
        for (int c = 0; c < 2; c++) {
            String row = texts(visited.getExpandableListAdapter().getChildView(suzhou, c, false, null, visited));
            hersShown = row.contains("李娜") ? row : hersShown;
        }
        assertTrue(hersShown.contains("30分钟"));
        assertFalse(shown(hers, 2).contains("90分钟"));
    }

    /** A visit of 李娜's to 苏州恒远, visited on that day for so many minutes. */
    static JsonObject visit(String id, long day, int minutes) {
        JsonObject visit = record("visit", "id", "94");
        visit.addProperty("id", id);
        visit.addProperty("createById", "3");
        visit.addProperty("createBy", "3");
        visit.addProperty("visitDate", day);
        visit.addProperty("visitStartTime", day + 3600000L);
        visit.addProperty("visitEndTime", day + 3600000L + minutes * 60000L);
        return visit;
    }

    @Test
    public void projectTrackingByStageWithDetailAndHistory() throws Exception {
        login("13800000001");
        SalesReportActivity menu = Robolectric.buildActivity(SalesReportActivity.class).setup().get();
        drain(menu);
        click(menu, R.id.tv_project_tracking);
        final ProjectTrackingReportActivity tracking = start(menu, ProjectTrackingReportActivity.class);
        await(() -> screen(tracking).contains("初步接触(2)") && screen(tracking).contains("方案报价(1)"));
        assertTrue(screen(tracking).contains("160000"));

        final ExpandableListView stages = tracking.findViewById(R.id.ex_list_view);
        String first = texts(stages.getExpandableListAdapter().getGroupView(0, false, null, stages));
        final int at = first.contains("初步接触") ? 0 : 1;
        stages.performItemClick(null, at, at);
        await(() -> stages.isGroupExpanded(at));
        assertEquals(2, stages.getExpandableListAdapter().getChildrenCount(at));
        String project = texts(stages.getExpandableListAdapter().getChildView(at, 1, false, null, stages));
        assertTrue(project.contains("华信数据中心改造"));
        int child = stages.getFlatListPosition(ExpandableListView.getPackedPositionForChild(at, 1));
        stages.performItemClick(null, child, child);
        final TrackProjectDetailActivity detail = start(tracking, TrackProjectDetailActivity.class);
        final ExpandableListView visits = detail.findViewById(R.id.ex_list_view);
        await(() -> screen(detail).contains("华信数据中心改造") && visits.isGroupExpanded(0));
        assertEquals(1, visits.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(texts(visits.getExpandableListAdapter().getChildView(0, 0, false, null, visits)).contains("60分钟"));

        // a project that has left tracking at history stage 2, beside the tracked ones
        JsonObject ended = record("project", "id", "8503");
        ended.addProperty("id", 8509);
        ended.addProperty("projectName", "华信旧楼改造");
        ended.addProperty("projectStageId", "2");
        ended.addProperty("projectState", 3);
        ended.addProperty("forecastSignMoney", 20000.0);
        server.put("project", ended);
        click(tracking, R.id.btn_confirm);
        final HistoryProjectActivity history = start(tracking, HistoryProjectActivity.class);
        final ListView stage2 = VisitTest.page(history, 0);
        await(() -> rows(stage2).contains("华信旧楼改造"));
        assertFalse(rows(stage2).contains("华信数据中心改造") || rows(stage2).contains("华信安防升级"));
        assertTrue(screen(history).contains("预计金额：20000.00元"));
    }

    @Test
    public void projectDetailHidesTheOverdueNoteOnceTheStageIsNoLongerOverdue() throws Exception {
        login("13800000003");
        JsonObject late = record("project", 8501);
        late.addProperty("id", 8511);
        late.addProperty("projectName", "华信门禁改造");
        late.addProperty("projectStageId", "1");
        late.addProperty("projectState", 3);
        late.addProperty("isStageOverDue", true);
        late.addProperty("stageOverDueDays", 3);
        server.put("project", late);
        ActivityController<SalesProjectDetailActivity> detail = Robolectric.buildActivity(SalesProjectDetailActivity.class,
                new Intent().putExtra("id", "8511").putExtra("read", true)).setup();
        final TextView over = detail.get().findViewById(R.id.tv_title_project_stage_over);
        await(() -> over.getVisibility() == View.VISIBLE);
        assertEquals("阶段已超期3天", over.getText().toString());

        // the stage is changed on another screen; back on this one, the project is not overdue
        late.addProperty("isStageOverDue", false);
        late.addProperty("stageOverDueDays", 0);
        server.put("project", late);
        detail.pause().resume();
        await(() -> over.getVisibility() == View.GONE);
    }

    @Test
    public void projectHistoryDropsAProjectThatLeftItsStage() throws Exception {
        login("13800000001");
        JsonObject lost = record("project", "id", "8503");
        lost.addProperty("id", 8510);
        lost.addProperty("projectName", "华信配电改造");
        lost.addProperty("projectStageId", "4");
        lost.addProperty("projectState", 3);
        server.put("project", lost);
        ActivityController<HistoryProjectActivity> history = Robolectric.buildActivity(HistoryProjectActivity.class).setup();
        ViewPager pager = history.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        final View abandoned = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        final ListView list = abandoned.findViewById(R.id.lv_container);
        await(() -> rows(list).contains("华信配电改造"));
        assertEquals("项目数：1个", text(abandoned, R.id.tv_project_num));

        // the project leaves that stage; back on the screen, the stage shows nothing
        lost.addProperty("projectStageId", "3");
        server.put("project", lost);
        history.pause().resume();
        await(() -> !rows(list).contains("华信配电改造"));
        assertEquals("项目数：0个", text(abandoned, R.id.tv_project_num));
    }

    @Test
    public void trackedProjectsPickerAndStageChanges() throws Exception {
        login("13800000003");
        final ProjectRegisterListActivity register = Robolectric.buildActivity(ProjectRegisterListActivity.class).setup().get();
        drain(register);
        await(() -> shown(register, 0).contains("初步接触"));
        assertFalse(shown(register, 0).contains("方案报价"));
        final ExpandableListView stages = VisitTest.exPage(register, 0);
        stages.expandGroup(0);
        assertTrue(shown(register, 0).contains("华信数据中心改造") && shown(register, 0).contains("华信安防升级"));
        int child = stages.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        stages.performItemClick(null, child, child);
        final SalesProjectDetailActivity detail = start(register, SalesProjectDetailActivity.class);
        await(() -> screen(detail).contains("华信安防升级") && screen(detail).contains("南京华信科技有限公司"));

        final ProjectListActivity picker = Robolectric.buildActivity(ProjectListActivity.class,
                new Intent().putExtra("type", 2).putExtra("id", "52")).setup().get();
        final ListView projects = picker.findViewById(R.id.lv_container);
        await(() -> rows(projects).contains("恒远产线自动化"));
        assertFalse(rows(projects).contains("华信"));
        projects.performItemClick(null, 0, 0);
        assertEquals("恒远产线自动化", shadowOf(picker).getResultIntent().getStringExtra("projectName"));
        assertEquals("8502", shadowOf(picker).getResultIntent().getStringExtra("id"));

        final ProjectWorkflowListActivity changes = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 5)).setup().get();
        final ListView waiting = VisitTest.page(changes, 0);
        await(() -> rows(waiting).contains("华信安防升级\n"));
        assertFalse(rows(waiting).contains("华信数据中心改造"));

        // a stage change: refused while one waits for approval, requested, approved, and the project moves on
        await(() -> "3".equals(CurrentInformation.ownerId));
        click(detail, R.id.btn_project_change);
        await(() -> "存在待审批阶段变更".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject made = record("project", 8501);
        made.addProperty("id", 8508);
        made.addProperty("projectName", "华信会议系统");
        server.put("project", made);
        final SalesProjectDetailActivity own = Robolectric.buildActivity(SalesProjectDetailActivity.class,
                new Intent().putExtra("id", "8508").putExtra("read", false)).setup().get();
        await(() -> own.findViewById(R.id.btn_project_change).getVisibility() == View.VISIBLE);
        click(own, R.id.btn_project_change);
        await(() -> shadowOf(own).peekNextStartedActivity() != null);
        final ProjectStageChangeActivity change = start(own, ProjectStageChangeActivity.class);
        settle();
        click(change, R.id.btn_project_stage);
        ClientTest.pick(0);
        assertEquals("方案报价", ((TextView) change.findViewById(R.id.btn_project_stage)).getText().toString());
        clickAndIdle(change, R.id.btn_submit);
        await(change::isFinishing);
        click(own, R.id.btn_project_change);
        await(() -> "存在待审批阶段变更".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() > 1);

        login("13800000001");
        final ProjectWorkflowListActivity approvals = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 6)).setup().get();
        final ListView tasks = VisitTest.page(approvals, 0);
        await(() -> rows(tasks).contains("华信会议系统") && rows(tasks).contains("华信安防升级"));
        // the seeded change shows its proposer as the one just made does: joined when asked
        int seeded = 0;
        while (!texts(tasks.getAdapter().getView(seeded, null, tasks)).contains("华信安防升级")) {
            seeded++;
        }
        assertTrue(texts(tasks.getAdapter().getView(seeded, null, tasks)).contains("李娜"));
        int row = 0;
        while (!texts(tasks.getAdapter().getView(row, null, tasks)).contains("华信会议系统")) {
            row++;
        }
        // the request made in the app shows the day it was made
        assertTrue(text(tasks.getAdapter().getView(row, null, tasks), R.id.tv_contract_money)
                .startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        tasks.performItemClick(null, row, row);
        final SalesChangeDetailActivity approve = start(approvals, SalesChangeDetailActivity.class);
        final ListView steps = approve.findViewById(R.id.list_view);
        await(() -> screen(approve).contains("华信会议系统") && steps.getAdapter().getCount() > 1);
        // the approver's back nodes load and offer the rebut
        await(() -> approve.findViewById(R.id.btn_rebut).getVisibility() == View.VISIBLE);
        click(approve, R.id.btn_agree);
        confirm();
        await(approve::isFinishing);
        assertEquals("方案报价", record("project", 8508).get("projectStageName").getAsString());
        assertEquals("8212", record("project", 8508).get("projectStageId").getAsString());
        final SalesProjectDetailActivity moved = Robolectric.buildActivity(SalesProjectDetailActivity.class,
                new Intent().putExtra("id", "8508").putExtra("read", true)).setup().get();
        await(() -> screen(moved).contains("华信会议系统"));
        assertEquals("方案报价", ((TextView) moved.findViewById(R.id.tv_project_stage)).getText().toString());
    }

    @Test
    public void theOpportunityPoolFilteredSortedPickedUpWithDetailAndHistory() throws Exception {
        login("13800000003");
        final OpportunityInfoListActivity pool = Robolectric.buildActivity(OpportunityInfoListActivity.class).setup().get();
        final ListView list = pool.findViewById(R.id.lv_container);
        await(() -> rows(list).contains("恒远仓储管理系统") && rows(list).contains("云帆门店网络"));

        click(pool, R.id.ll_sort);
        await(() -> rows(list).indexOf("华信机房扩容") >= 0
                && rows(list).indexOf("华信机房扩容") < rows(list).indexOf("恒远仓储管理系统")
                && rows(list).indexOf("恒远仓储管理系统") < rows(list).indexOf("云帆门店网络"));

        click(pool, R.id.ll_type);
        final RecyclerView types = pool.findViewById(R.id.rv_section_list);
        await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3);
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 480, 800);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> !rows(list).contains("华信机房扩容") && rows(list).contains("恒远仓储管理系统"));

        CheckBox pick = list.getAdapter().getView(0, null, list).findViewById(R.id.cb_item_select);
        pick.performClick();
        click(pool, R.id.btn_confirm);
        await(() -> !rows(list).contains("恒远仓储管理系统"));
        assertEquals("3", record("opportunity", "id", "8701").get("lockerId").getAsString());
        assertEquals("李娜", record("opportunity", "id", "8701").get("lockerName").getAsString());
        final OpportunityInfoHistoryActivity picked = Robolectric.buildActivity(OpportunityInfoHistoryActivity.class,
                new Intent().putExtra(OpportunityInfoHistoryActivity.KEY_PARAM, "8701")).setup().get();
        await(() -> screen(picked).contains("李娜"));

        final OpportunityInfoDetailActivity detail = Robolectric.buildActivity(OpportunityInfoDetailActivity.class,
                new Intent().putExtra("id", "8702")).setup().get();
        drain(detail);
        await(() -> screen(detail).contains("华信机房扩容") && screen(detail).contains("Huaxin Tech") && screen(detail).contains("陈明("));
        click(detail, R.id.tv_next);
        final OpportunityInfoHistoryActivity history = start(detail, OpportunityInfoHistoryActivity.class);
        await(() -> screen(history).contains("客户暂缓，转入公海"));
        click(detail, R.id.btn_pick_up);
        await(detail::isFinishing);
        assertEquals("3", record("opportunity", "id", "8702").get("lockerId").getAsString());
    }
}
