package com.zaltevo.ylcapplication.project;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.office.ui.FinanceWorkflowListActivity;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.SupplierInfo;
import com.zaltevo.ylcapplication.project.ui.EstablishProjectListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectApplyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectProjectDetailWorkflowActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectReceiptApplyCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectReportCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectReportListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectReportProjectListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStageChangeActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectTransferActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseReportCreateActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseReportListActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptApplyCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptApplyDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptManageActivity;
import com.zaltevo.ylcapplication.project.ui.ReportDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ReportDetailWithSupplierActivity;
import com.zaltevo.ylcapplication.project.ui.SalesChangeDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSupplierChooseActivity;
import com.zaltevo.ylcapplication.project.ui.SupplierAddActivity;
import com.zaltevo.ylcapplication.project.ui.SupplierContactEditActivity;
import com.zaltevo.ylcapplication.project.ui.SupplierDetailActivity;
import com.zaltevo.ylcapplication.project.ui.SupplierEditActivity;
import com.zaltevo.ylcapplication.project.ui.SupplierManageActivity;
import com.zaltevo.ylcapplication.sales.ui.SalesProjectDetailActivity;
import com.zaltevo.ylcapplication.ui.DepartmentTempActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.loginAs;
import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.mine;
import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.row;
import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.rows;
import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.takePhoto;
import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects II: preparation reports, suppliers, receipts, stage change and transfer, the approval detail. */
public class Project2FinanceTest extends AppTest {


    /** Clicks a view of a form's header or footer and hands back {@code result} from the screen it opens. */
    static void pick(Activity activity, View view, Class<?> picker, Intent result) {
        openClicks();
        shadowOf(activity.getMainLooper()).idle();
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void preparationReportIsSentListedShownAndTakenOver() throws Exception {
        ProjectReportListActivity reports = mine("13800000002", ProjectReportListActivity.class);
        click(reports, R.id.tv_next);
        final ProjectReportCreateActivity create = start(reports, ProjectReportCreateActivity.class);
        ListView form = create.findViewById(R.id.list_view);
        View head = row(form, 0);
        View submit = row(form, form.getAdapter().getCount() - 1).findViewById(R.id.btn_submit);
        tap(create, submit);
        assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());
        pick(create, head.findViewById(R.id.btn_project_name), ProjectReportProjectListActivity.class,
                new Intent().putExtra("id", "8101").putExtra("name", "智慧园区安防项目"));
        ((EditText) head.findViewById(R.id.et_project_desc)).setText("园区一期安防");
        ((EditText) head.findViewById(R.id.et_report_list)).setText("摄像机200台");
        tap(create, submit);
        await(() -> create.isFinishing());
        JsonObject stored = record("preparation", "projectDes", "园区一期安防");
        assertEquals(2, stored.get("state").getAsInt());

        reports = mine("13800000002", ProjectReportListActivity.class);
        rows(reports, 1, 1).performItemClick(null, 0, 0);
        ReportDetailActivity detail = start(reports, ReportDetailActivity.class);
        final View shown = row((ListView) detail.findViewById(R.id.list_view), 0);
        await(() -> text(shown, R.id.tv_project_name).length() > 0);
        assertEquals("华东园区管理公司", text(shown, R.id.tv_client_name));
        assertEquals("张伟", text(shown, R.id.tv_report_man));

        // purchasing takes it over from its "to confirm" list
        PurchaseReportListActivity purchasing = mine("13800000001", PurchaseReportListActivity.class);
        rows(purchasing, 0, 1).performItemClick(null, 0, 0);
        final ReportDetailActivity receive = start(purchasing, ReportDetailActivity.class);
        final View next = receive.findViewById(R.id.tv_next);
        await(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        await(() -> receive.isFinishing());
        assertEquals("3", record("preparation", "projectDes", "园区一期安防").get("state").getAsString());
        assertEquals("1", record("preparation", "projectDes", "园区一期安防").get("preparationUserId").getAsString());

        // purchasing keeps a supplier with its linkman
        SupplierManageActivity manage = mine("13800000001", SupplierManageActivity.class);
        click(manage, R.id.iv_add);
        final SupplierEditActivity edit = start(manage, SupplierEditActivity.class);
        pick(edit, edit.findViewById(R.id.tv_add_contact), SupplierContactEditActivity.class, new Intent()
                .putExtra("name", "钱进").putExtra("phone", "13911112222"));
        ((EditText) edit.findViewById(R.id.et_supplier_name)).setText("海康代理商");
        ((EditText) edit.findViewById(R.id.et_supplier_address)).setText("滨江路1号");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("摄像机");
        click(edit, R.id.btn_commit);
        await(() -> edit.isFinishing());

        // its preparer reports the suppliers: the report gets state 4 and lists them
        purchasing = mine("13800000001", PurchaseReportListActivity.class);
        rows(purchasing, 1, 1).performItemClick(null, 0, 0);
        final PurchaseReportCreateActivity report = start(purchasing, PurchaseReportCreateActivity.class);
        ListView suppliers = report.findViewById(R.id.list_view);
        View foot = row(suppliers, suppliers.getAdapter().getCount() - 1);
        tap(report, foot.findViewById(R.id.btn_submit));
        assertEquals("请先添加供应商报备信息", ShadowToast.getTextOfLatestToast());
        // a supplier line: the supplier chosen from the list, then one of its linkmans
        tap(report, foot.findViewById(R.id.tv_add_supplier));
        Intent line = startedScreen(report);
        final SupplierAddActivity add = Robolectric.buildActivity(SupplierAddActivity.class, line).setup().get();
        tap(add, R.id.btn_supplier_name);
        Intent choosing = startedScreen(add);
        ProjectSupplierChooseActivity choose = Robolectric.buildActivity(ProjectSupplierChooseActivity.class, choosing).setup().get();
        final ListView offered = choose.findViewById(R.id.lv_container);
        final int[] at = {-1};
        await(() -> {
            for (int i = 0; i < offered.getAdapter().getCount() - offered.getFooterViewsCount(); i++) {
                at[0] = "海康代理商".equals(((SupplierInfo) offered.getAdapter().getItem(i)).getSupplierName()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        offered.performItemClick(null, at[0], at[0]);
        shadowOf(add).receiveResult(choosing, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        await(() -> {
            tap(add, R.id.btn_linkman_phone);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        choose(0);
        ((EditText) add.findViewById(R.id.et_remark)).setText("报价已发");
        tap(add, R.id.btn_submit);
        assertTrue(add.isFinishing());
        shadowOf(report).receiveResult(line, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        tap(report, foot.findViewById(R.id.btn_submit));
        await(() -> report.isFinishing());
        stored = record("preparation", "projectDes", "园区一期安防");
        assertEquals("4", stored.get("state").getAsString());
        JsonObject supplierLine = stored.getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(record("supplierLinkman", "linkmanName", "钱进").get("id").getAsString(),
                supplierLine.get("supplierLinkmanId").getAsString());
        assertEquals("钱进(13911112222)", supplierLine.get("linkmanName").getAsString());
        purchasing = mine("13800000001", PurchaseReportListActivity.class);
        rows(purchasing, 2, 1).performItemClick(null, 0, 0);
        ReportDetailWithSupplierActivity reported = start(purchasing, ReportDetailWithSupplierActivity.class);
        final ListView listed = reported.findViewById(R.id.list_view);
        await(() -> listed.getAdapter().getCount() == 2);
        assertEquals("海康代理商", text(row(listed, 1), R.id.tv_supplier_name));
        assertEquals("13911112222", text(row(listed, 1), R.id.tv_cellphone));
    }

    @Test
    public void supplierIsAddedWithContactAndPhotoListedShownAndEdited() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SupplierManageActivity suppliers = mine("13800000003", SupplierManageActivity.class);
        click(suppliers, R.id.iv_add);
        final SupplierEditActivity edit = start(suppliers, SupplierEditActivity.class);
        click(edit, R.id.btn_commit);
        assertEquals("请先添加联系人", ShadowToast.getTextOfLatestToast());
        pick(edit, edit.findViewById(R.id.tv_add_contact), SupplierContactEditActivity.class, new Intent()
                .putExtra("name", "赵强").putExtra("phone", "13912345678").putExtra("weixin", "zq01"));
        ((EditText) edit.findViewById(R.id.et_supplier_name)).setText("华安电子");
        ((EditText) edit.findViewById(R.id.et_supplier_address)).setText("工业园8号");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("监控设备");
        takePhoto(edit, (RecyclerView) edit.findViewById(R.id.recycler_photo_upload));
        click(edit, R.id.btn_commit);
        await(() -> edit.isFinishing());
        JsonObject stored = record("supplier", "supplierName", "华安电子");
        assertTrue(stored.get("supplierLicense").getAsString().contains("/files/"));
        assertEquals("赵强", stored.getAsJsonArray("linkmans").get(0).getAsJsonObject().get("linkmanName").getAsString());
        // a remark the contact screen does not show stays with the contact when it is edited
        stored.getAsJsonArray("linkmans").get(0).getAsJsonObject().addProperty("remark", "只在工作日联系");
        server.put("supplier", stored);

        suppliers = mine("13800000003", SupplierManageActivity.class);
        final RecyclerView list = suppliers.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        final SupplierDetailActivity detail = start(suppliers, SupplierDetailActivity.class);
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_supplier_name).length() > 0);
        assertEquals("工业园8号", text(detail.getWindow().getDecorView(), R.id.tv_address));
        assertEquals("李娜", text(detail.getWindow().getDecorView(), R.id.tv_create_name));

        click(detail, R.id.tv_next);
        final SupplierEditActivity change = start(detail, SupplierEditActivity.class);
        ((EditText) change.findViewById(R.id.et_supplier_address)).setText("工业园9号");
        pick(change, ((LinearLayout) change.findViewById(R.id.ll_list_contact)).getChildAt(0), SupplierContactEditActivity.class,
                new Intent().putExtra("name", "赵强").putExtra("phone", "13987654321").putExtra("weixin", "zq01"));
        click(change, R.id.btn_commit);
        await(() -> change.isFinishing());
        assertEquals(1, server.records("supplier").size());
        assertEquals("工业园9号", record("supplier", "supplierName", "华安电子").get("supplierAddress").getAsString());
        JsonObject linkman = record("supplier", "supplierName", "华安电子").getAsJsonArray("linkmans").get(0).getAsJsonObject();
        assertEquals("13987654321", linkman.get("linkmanPhone").getAsString());
        assertEquals("只在工作日联系", linkman.get("remark").getAsString());
    }

    @Test
    public void receiptApplicationIsCheckedStoredListedAndApproved() throws Exception {
        final ReceiptApplyCreateActivity create = mine("13800000002", ReceiptApplyCreateActivity.class);
        final TextView priority = create.findViewById(R.id.btn_priority);
        await(() -> priority.length() > 0
                && ((TextView) create.findViewById(R.id.btn_deploy)).length() > 0);
        tap(create, R.id.btn_submit);
        assertEquals("请先填写申请收款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_receipt_money)).setText(".");
        tap(create, R.id.btn_submit);
        assertEquals("申请收款金额格式不正确", ShadowToast.getTextOfLatestToast());
        ProjectRegister project = new ProjectRegister();
        project.setId("8101");
        project.setProjectName("智慧园区安防项目");
        project.setContractTotalMoney(120000);
        project.setReceiveOverMoney(20000);
        pick(create, create.findViewById(R.id.btn_project), EstablishProjectListActivity.class,
                new Intent().putExtra("data", project));
        assertEquals("100,000.00", text(create.getWindow().getDecorView(), R.id.tv_to_receipt_money));
        ((EditText) create.findViewById(R.id.et_receipt_money)).setText("100000.5");
        tap(create, R.id.btn_submit);
        assertEquals("申请收款金额不能大于待收款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_receipt_money)).setText("5000");
        ((EditText) create.findViewById(R.id.et_remark)).setText("首付款");
        tap(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject stored = record("receiveMoneyApply", "remark", "首付款");
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals(5000, stored.get("receiveApplyMoney").getAsInt());

        FinanceWorkflowListActivity mine = Robolectric.buildActivity(FinanceWorkflowListActivity.class,
                new Intent().putExtra("officeType", 41)).setup().get();
        rows(mine, 0, 1).performItemClick(null, 0, 0);
        ReceiptApplyDetailActivity own = start(mine, ReceiptApplyDetailActivity.class);
        assertEquals("智慧园区安防项目", text(own.getWindow().getDecorView(), R.id.tv_project_name));
        settle();
        ListView ownHistory = own.findViewById(R.id.list_view);
        assertEquals(1, ownHistory.getAdapter().getCount() - ownHistory.getHeaderViewsCount());

        loginAs("13800000001", "1");
        ProjectWorkflowListActivity approvals = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 8)).setup().get();
        Project2PurchaseTest.open((ListView) ((FragmentPagerAdapter) ((ViewPager) approvals.findViewById(R.id.viewPager))
                .getAdapter()).getItem(0).getView().findViewById(R.id.lv_container),
                approvals.getString(R.string.project_receipt_list_title, stored.get("id").getAsString()));
        final ReceiptApplyDetailActivity approve = start(approvals, ReceiptApplyDetailActivity.class);
        final ListView history = approve.findViewById(R.id.list_view);
        await(() -> text(approve.getWindow().getDecorView(), R.id.tv_proposer).equals("张伟")
                && history.getAdapter().getCount() > 1);
        click(approve, R.id.btn_agree);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> approve.isFinishing());
        assertEquals("COMPLETED", record("receiveMoneyApply", "remark", "首付款").getAsJsonObject("workflow")
                .get("status").getAsString());
    }

    /** Picks an item of the list dialog shown last. */
    static void choose(int position) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // a list loaded first shows progress
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    @Test
    public void stageChangeIsRequestedAndApproved() throws Exception {
        login("13800000002");
        ProjectRegister project = new ProjectRegister();
        project.setId("8102");
        project.setProjectName("城市道路照明改造");
        project.setProjectProcess("20");
        project.setForecastSignMoney(50000.5);
        final ProjectStageChangeActivity change = Robolectric.buildActivity(ProjectStageChangeActivity.class,
                new Intent().putExtra("data", project)).setup().get();
        final TextView priority = change.findViewById(R.id.btn_priority);
        await(() -> priority.length() > 0
                && ((TextView) change.findViewById(R.id.btn_deploy)).length() > 0);
        settle(); // the stages too
        tap(change, R.id.btn_submit);
        assertEquals("请先选择阶段", ShadowToast.getTextOfLatestToast());
        tap(change, R.id.btn_project_stage);
        choose(0);
        tap(change, R.id.btn_submit);
        await(() -> change.isFinishing());
        JsonObject stored = record("projectStage", "projectId", "8102");
        assertEquals("方案报价", stored.get("markNameCn").getAsString());

        loginAs("13800000001", "1");
        ProjectWorkflowListActivity approvals = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 6)).setup().get();
        rows(approvals, 0, 2).performItemClick(null, 0, 0); // the new one, above the seeded pending change
        final SalesChangeDetailActivity approve = start(approvals, SalesChangeDetailActivity.class);
        final ListView history = approve.findViewById(R.id.list_view);
        await(() -> text(approve.getWindow().getDecorView(), R.id.tv_project_name).equals("城市道路照明改造")
                && history.getAdapter().getCount() > 1);
        click(approve, R.id.btn_agree);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> approve.isFinishing());
        assertEquals("COMPLETED", record("projectStage", "projectId", "8102").getAsJsonObject("workflow")
                .get("status").getAsString());
        // the project now carries the approved change, whose forecast amount has a fractional part
        final SalesProjectDetailActivity detail = Robolectric.buildActivity(SalesProjectDetailActivity.class,
                new Intent().putExtra("id", "8102").putExtra("read", true)).setup().get();
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_project_name).equals("城市道路照明改造"));
    }

    @Test
    public void projectIsHandedOverToASalesmanOrReleasedToThePool() throws Exception {
        loginAs("13800000001", "1");
        Intent intent = new Intent().putExtra("id", "8111").putExtra("name", "物流园区监控");
        final ProjectTransferActivity transfer = Robolectric.buildActivity(ProjectTransferActivity.class, intent).setup().get();
        settle();
        tap(transfer, R.id.btn_project_receiver);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        choose(1);
        assertEquals("李娜", text(transfer.getWindow().getDecorView(), R.id.btn_project_receiver));
        tap(transfer, R.id.btn_submit);
        await(() -> transfer.isFinishing());
        assertEquals("李娜", record("project", "projectName", "物流园区监控").get("salesmanName").getAsString());

        final ProjectTransferActivity release = Robolectric.buildActivity(ProjectTransferActivity.class, intent).setup().get();
        tap(release, R.id.btn_submit);
        await(() -> release.isFinishing());
        assertEquals("", record("project", "projectName", "物流园区监控").get("salesmanId").getAsString());
    }

    @Test
    public void projectApprovalDetailIsShownAndApproved() throws Exception {
        // a staff member's approval request, made on the request screen as the project list opens it (projects part I's)
        loginAs("13800000002", "2");
        ProjectRegister project = new ProjectRegister();
        project.setId("8102");
        project.setProjectName("城市道路照明改造");
        final ProjectApplyActivity apply = Robolectric.buildActivity(ProjectApplyActivity.class,
                new Intent().putExtra("data", project)).setup().get();
        await(() -> ((TextView) apply.findViewById(R.id.btn_deploy)).length() > 0
                && ((TextView) apply.findViewById(R.id.btn_priority)).length() > 0);
        Project1HubTest.pick(apply, R.id.btn_project_manager, OrganListActivity.class,
                new Intent().putExtra("id", "4").putExtra("name", "赵强"));
        Project1HubTest.pick(apply, R.id.btn_implement_department, DepartmentTempActivity.class,
                new Intent().putExtra("id", "12").putExtra("name", "技术部"));
        ((TextView) apply.findViewById(R.id.btn_expect_date_of_commence)).setText("2027-01-04");
        ((TextView) apply.findViewById(R.id.btn_expect_date_of_complete)).setText("2027-03-04");
        ((TextView) apply.findViewById(R.id.tv_expect_project_total_duration)).setText("60");
        ((EditText) apply.findViewById(R.id.et_project_quality_require)).setText("合格");
        tap(apply, R.id.btn_submit);
        await(() -> apply.isFinishing());
        // the applicant's own view (the project list hands over the project with its request) shows the request's history
        ProjectRegister own = new ProjectRegister();
        own.setProjectApprovalInfo(new Gson().fromJson(record("projectApproval", "creator", "2"),
                ProjectRegister.ProjectApprovalInfoBean.class));
        final ProjectProjectDetailWorkflowActivity mine = Robolectric.buildActivity(ProjectProjectDetailWorkflowActivity.class,
                new Intent().putExtra("data", own).putExtra("isMy", true)).setup().get();
        final ListView steps = mine.findViewById(R.id.list_view);
        await(() -> steps.getAdapter().getCount() > 1);
        loginAs("13800000001", "1");
        ProjectWorkflowListActivity approvals = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 2)).setup().get();
        rows(approvals, 0, 1).performItemClick(null, 0, 0);
        final ProjectProjectDetailWorkflowActivity detail = start(approvals, ProjectProjectDetailWorkflowActivity.class);
        final View shown = detail.getWindow().getDecorView();
        final ListView history = detail.findViewById(R.id.list_view);
        await(() -> text(shown, R.id.tv_project_name).length() > 0 && history.getAdapter().getCount() > 1);
        // the approver's back nodes load and offer the rebut
        await(() -> detail.findViewById(R.id.btn_rebut).getVisibility() == View.VISIBLE);
        // the project's name, address and client and the manager's name are joined to the ids it sent
        assertEquals("城市道路照明改造", text(shown, R.id.tv_project_name));
        assertEquals("滨江大道", text(shown, R.id.tv_project_ad));
        assertEquals("市政工程处", text(shown, R.id.tv_client_name));
        assertEquals("赵强", text(shown, R.id.tv_project_manager));
        assertEquals("60天", text(shown, R.id.tv_expect_project_total_duration));
        click(detail, R.id.btn_agree);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> detail.isFinishing());
        assertEquals("COMPLETED", record("projectApproval", "creator", "2").getAsJsonObject("workflow")
                .get("status").getAsString());
        // an agreed request establishes its project
        assertEquals(5, record("project", 8102).get("projectState").getAsInt());
    }

    /** Opens receipt management from the "mine" grid of a main screen started with the stored login. */
    static ReceiptManageActivity finance() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Project1HubTest.tile(Project1HubTest.mine(main), ReceiptManageActivity.class);
        return start(main, ReceiptManageActivity.class);
    }

    @Test
    public void financeStaffRecordTheRealReceiptWithAVoucher() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the manager is finance staff: his login shows receipt management
        login("13800000001");
        ReceiptManageActivity manage = finance();
        rows(manage, 0, 1).performItemClick(null, 0, 0);
        final ReceiptCreateActivity create = start(manage, ReceiptCreateActivity.class);
        assertEquals("学校监控升级", text(create.getWindow().getDecorView(), R.id.tv_project_name));
        tap(create, R.id.btn_submit);
        assertEquals("请先上传凭证", ShadowToast.getTextOfLatestToast());
        File voucher = new File(create.getCacheDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(voucher)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        create.onClickAddNinePhotoItem((BGASortableNinePhotoLayout) create.findViewById(R.id.photo_grid), null, 0, new ArrayList<String>());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(voucher.getAbsolutePath());
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        ((EditText) create.findViewById(R.id.et_receipt_money)).setText("8000");
        tap(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject stored = record("receiveMoneyApply", "id", "8251");
        assertEquals("1", stored.get("receiveMoneyState").getAsString());
        assertEquals(8000, stored.get("receiveRealityMoney").getAsInt());
        assertTrue(stored.getAsJsonArray("fileList").get(0).getAsJsonObject().get("filePath").getAsString().contains("/files/"));

        manage = finance();
        rows(manage, 0, 0);
        rows(manage, 1, 1).performItemClick(null, 0, 0);
        final ReceiptDetailActivity detail = start(manage, ReceiptDetailActivity.class);
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_receipt_money).equals("8,000.00"));
    }

    @Test
    public void projectReceiptIsAppliedWithinTheOutstandingAmountAndListed() throws Exception {
        ProjectMyActivity hub = Project1HubTest.hub();
        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class, 7);
        final ProjectWorkflowListActivity receipts = start(hub, ProjectWorkflowListActivity.class);
        // nothing received or applied for yet: the whole contract (120000) is to receive
        await(() -> text(receipts.getWindow().getDecorView(), R.id.tv_to_invoice).equals("待收款：120000.00元"));
        click(receipts, R.id.tv_next);
        final ProjectReceiptApplyCreateActivity create = start(receipts, ProjectReceiptApplyCreateActivity.class);
        assertEquals("120,000.00", text(create.getWindow().getDecorView(), R.id.tv_to_receipt_money));
        final TextView priority = create.findViewById(R.id.btn_priority);
        await(() -> priority.length() > 0
                && ((TextView) create.findViewById(R.id.btn_deploy)).length() > 0);
        ((EditText) create.findViewById(R.id.et_receipt_money)).setText(".");
        tap(create, R.id.btn_submit);
        assertEquals("请填写正确的申请收款金额", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
        ((EditText) create.findViewById(R.id.et_receipt_money)).setText("120000.01");
        tap(create, R.id.btn_submit);
        assertEquals("申请收款金额不能大于待收款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_receipt_money)).setText("30000");
        ((EditText) create.findViewById(R.id.et_remark)).setText("进度款");
        tap(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        assertEquals(30000, record("receiveMoneyApply", "remark", "进度款").get("receiveApplyMoney").getAsInt());

        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class, 7);
        final ProjectWorkflowListActivity again = start(hub, ProjectWorkflowListActivity.class);
        rows(again, 0, 1);
        // what is applied for is no longer to receive
        await(() -> text(again.getWindow().getDecorView(), R.id.tv_to_invoice).equals("待收款：90000.00元"));

        // the approver (the manager himself) disagrees: the amount is to receive again
        ProjectWorkflowListActivity approvals = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 8)).setup().get();
        Project2PurchaseTest.open((ListView) ((FragmentPagerAdapter) ((ViewPager) approvals.findViewById(R.id.viewPager))
                .getAdapter()).getItem(0).getView().findViewById(R.id.lv_container), approvals.getString(
                R.string.project_receipt_list_title, record("receiveMoneyApply", "remark", "进度款").get("id").getAsString()));
        final ReceiptApplyDetailActivity refuse = start(approvals, ReceiptApplyDetailActivity.class);
        final ListView history = refuse.findViewById(R.id.list_view);
        await(() -> history.getAdapter().getCount() > 1);
        click(refuse, R.id.btn_disagree);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> refuse.isFinishing());
        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class, 7);
        final ProjectWorkflowListActivity after = start(hub, ProjectWorkflowListActivity.class);
        await(() -> text(after.getWindow().getDecorView(), R.id.tv_to_invoice).equals("待收款：120000.00元"));
    }
}
