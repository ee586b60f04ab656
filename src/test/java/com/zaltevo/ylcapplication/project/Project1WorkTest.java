package com.zaltevo.ylcapplication.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.widget.Button;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.project.ui.DeviceMaintenanceRecordCreateActivity;
import com.zaltevo.ylcapplication.project.ui.InspectionListActivity;
import com.zaltevo.ylcapplication.project.ui.LogCreateActivity;
import com.zaltevo.ylcapplication.project.ui.LogManageActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectAuditManageActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectAuditReportActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectAuditVerificationActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectBudgetListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectChangeDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectChangeListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectContractActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectContractListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeviceBindCaptureActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeviceBindDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeviceBindListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeviceInfoActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInspectionCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInspectionDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInspectionMaterialCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInspectionMaterialDetailActivity;
import com.zaltevo.ylcapplication.entity.InspectionCreateMaterial;
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;
import com.zaltevo.ylcapplication.project.ui.ProjectInstallCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInstallDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInstallListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInstallMaterialDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectLogDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMeetingActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMeetingConfereeCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMeetingConfereeDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMeetingCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMeetingDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaltevo.ylcapplication.project.Project1HubTest.hub;
import static com.zaltevo.ylcapplication.project.Project1HubTest.pickPhoto;
import static com.zaltevo.ylcapplication.project.Project1HubTest.takePhoto;
import static com.zaltevo.ylcapplication.project.Project1HubTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects I: the implementation screens the project hub opens. */
public class Project1WorkTest extends AppTest {

    @Test
    public void contractBudgetAndChangesShowTheProjectsBills() throws Exception {
        ProjectMyActivity hub = hub();
        ListView tiles = hub.findViewById(R.id.list_view);

        tile(tiles, ProjectContractActivity.class);
        ProjectContractActivity contract = start(hub, ProjectContractActivity.class);
        settle();
        assertEquals("园区安防工程施工合同", text(contract.getWindow().getDecorView(), R.id.tv_contract_name));
        ListView payments = contract.findViewById(R.id.list_view);
        assertEquals(2, payments.getAdapter().getCount() - payments.getHeaderViewsCount());
        click(contract, R.id.tv_next);
        ProjectContractListActivity bill = start(contract, ProjectContractListActivity.class);
        settle();
        ListView materials = bill.findViewById(R.id.list_view);
        assertEquals("网络摄像机", text(materials.getAdapter().getView(0, null, materials), R.id.tv_material_name));

        tile(tiles, ProjectBudgetListActivity.class);
        ProjectBudgetListActivity budget = start(hub, ProjectBudgetListActivity.class);
        settle();
        ExpandableListView systems = budget.findViewById(R.id.ex_list_view);
        ExpandableListAdapter groups = systems.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        systems.performItemClick(null, 1, 1); // 门禁系统 loads its bill
        settle();
        assertEquals(1, groups.getChildrenCount(1));
        assertTrue(text(groups.getChildView(1, 0, false, null, systems), android.R.id.text1).contains("门禁控制器"));

        tile(tiles, ProjectChangeListActivity.class);
        ProjectChangeListActivity changes = start(hub, ProjectChangeListActivity.class);
        settle();
        ListView changeList = changes.findViewById(R.id.lv_container);
        changeList.performItemClick(null, 0, 0);
        ProjectChangeDetailActivity change = start(changes, ProjectChangeDetailActivity.class);
        settle();
        ExpandableListAdapter bills = ((ExpandableListView) change.findViewById(R.id.ex_list_view)).getExpandableListAdapter();
        assertEquals("视频监控", bills.getGroup(0));
        assertTrue(text(bills.getChildView(0, 0, false, null, changeList), android.R.id.text1).contains("网络摄像机"));
    }

    @Test
    public void inspectionNeedsAPhotoAndStoresTheCheckedMaterials() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), InspectionListActivity.class);
        InspectionListActivity inspections = start(hub, InspectionListActivity.class);
        settle();
        ListView list = inspections.findViewById(R.id.lv_container);
        list.performItemClick(null, 0, 0);
        ProjectInspectionDetailActivity detail = start(inspections, ProjectInspectionDetailActivity.class);
        settle();
        ListView bill = detail.findViewById(R.id.list_view);
        assertEquals(1, bill.getAdapter().getCount() - bill.getHeaderViewsCount());

        click(inspections, R.id.tv_next);
        final ProjectInspectionCreateActivity create = start(inspections, ProjectInspectionCreateActivity.class);
        settle();
        ListView form = create.findViewById(R.id.list_view);
        View head = form.getAdapter().getView(0, null, form);
        View foot = form.getAdapter().getView(form.getAdapter().getCount() - 1, null, form);
        assertEquals(2, form.getAdapter().getCount() - 2);
        ((CheckBox) head.findViewById(R.id.cb_check)).setChecked(true);
        foot.findViewById(R.id.btn_submit).performClick();
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());

        foot.findViewById(R.id.tv_add_inspection_material).performClick(); // a material not signed in
        Intent add = shadowOf(create).getNextStartedActivity();
        ProjectInspectionMaterialCreateActivity material = Robolectric.buildActivity(ProjectInspectionMaterialCreateActivity.class, add).setup().get();
        ((EditText) material.findViewById(R.id.et_material_name)).setText("光纤收发器");
        ((EditText) material.findViewById(R.id.et_brand)).setText("华为");
        ((EditText) material.findViewById(R.id.et_model)).setText("OSN");
        ((EditText) material.findViewById(R.id.et_num)).setText("3");
        click(material, R.id.btn_submit);
        shadowOf(create).receiveResult(add, Activity.RESULT_OK, shadowOf(material).getResultIntent());
        ((CheckBox) head.findViewById(R.id.cb_check)).setChecked(false);
        ((CheckBox) head.findViewById(R.id.cb_check)).setChecked(true);
        takePhoto(create, head.findViewById(R.id.recycler_photo));
        foot.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = server.records("projectInspection").get(1);
        assertEquals("8101", stored.get("projectId").getAsString());
        assertTrue(stored.get("dataImage").getAsString().contains("/files/"));
        assertEquals(3, stored.getAsJsonArray("inspectionBills").size());
        assertEquals(6, stored.getAsJsonArray("inspectionBills").get(0).getAsJsonObject().get("inspectionNumber").getAsInt());
        // the new inspection opens with its bill
        tile((ListView) hub.findViewById(R.id.list_view), InspectionListActivity.class);
        InspectionListActivity again = start(hub, InspectionListActivity.class);
        settle();
        ((ListView) again.findViewById(R.id.lv_container)).performItemClick(null, 0, 0);
        ProjectInspectionDetailActivity made = start(again, ProjectInspectionDetailActivity.class);
        settle();
        ListView madeBill = made.findViewById(R.id.list_view);
        assertEquals(3, madeBill.getAdapter().getCount() - madeBill.getHeaderViewsCount());
        // the project's second inspection is its second batch
        ListView madeList = again.findViewById(R.id.lv_container);
        assertEquals("第2批检验", text(madeList.getAdapter().getView(0, null, madeList), R.id.tv_title));
    }

    @Test
    public void inspectionFormRecreatedTakesTheEditedRowBackInItsPlace() throws Exception {
        login("13800000001");
        ActivityController<ProjectInspectionCreateActivity> form = Robolectric.buildActivity(
                ProjectInspectionCreateActivity.class, new Intent().putExtra("id", "8101")).setup();
        settle();
        ListView rows = form.get().findViewById(R.id.list_view);
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_material_name).performClick();
        Intent opened = shadowOf(form.get()).getNextStartedActivity();
        InspectionCreateMaterial edited = opened.getParcelableExtra("data");
        edited.setThisInpectionNum(1);
        ProjectInspectionCreateActivity again = form.recreate().get();
        shadowOf(again).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("data", edited));
        settle();
        rows = again.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount() - 2);
        assertEquals(6, ((InspectionCreateMaterial) rows.getAdapter().getItem(1)).getThisInpectionNum());
        assertEquals(1, ((InspectionCreateMaterial) rows.getAdapter().getItem(2)).getThisInpectionNum());
    }

    @Test
    public void inspectionMaterialWithItsCountClearedGoesBackAsZero() throws Exception {
        InspectionCreateMaterial row = new InspectionCreateMaterial();
        row.setMaterialName("枪式摄像机");
        row.setThisInpectionNum(6);
        ProjectInspectionMaterialDetailActivity detail = Robolectric.buildActivity(
                ProjectInspectionMaterialDetailActivity.class, new Intent().putExtra("data", row)).setup().get();
        ((EditText) detail.findViewById(R.id.et_num)).setText("");
        clickAndIdle(detail, R.id.btn_submit);
        InspectionCreateMaterial back = shadowOf(detail).getResultIntent().getParcelableExtra("data");
        assertEquals(0, back.getThisInpectionNum());
    }

    @Test
    public void installListsDetailsAndStoresTheCheckedMaterials() throws Exception {
        ProjectMyActivity hub = hub();
        ProjectInstallListActivity installs = installs(hub, 1);

        click(installs, R.id.tv_next);
        final ProjectInstallCreateActivity create = start(installs, ProjectInstallCreateActivity.class);
        settle();
        ListView form = create.findViewById(R.id.list_view);
        View head = form.getAdapter().getView(0, null, form);
        View foot = form.getAdapter().getView(form.getAdapter().getCount() - 1, null, form);
        ((CheckBox) head.findViewById(R.id.cb_check)).setChecked(true);
        foot.findViewById(R.id.btn_submit).performClick();
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());

        takePhoto(create, head.findViewById(R.id.recycler_photo));
        ((EditText) head.findViewById(R.id.et_summary)).setText("二期安装");
        foot.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = server.records("projectInstall").get(1);
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals("二期安装", stored.get("remark").getAsString());
        assertEquals(2, stored.getAsJsonArray("projectInstallDeviceBills").size());
        // the new install opens with its bill
        ProjectInstallListActivity again = installs(hub, 2);
        // all that was signed in is installed now: a next install offers none of it
        click(again, R.id.tv_next);
        final ListView next = start(again, ProjectInstallCreateActivity.class).findViewById(R.id.list_view);
        await(() -> next.getAdapter().getCount() == form.getAdapter().getCount());
        for (int i = 1; i < next.getAdapter().getCount() - 1; i++) {
            assertEquals(0, ((ProjectInstall.ProjectInstallDeviceBillsBean) next.getAdapter().getItem(i)).getInstallNumber());
        }
    }

    @Test
    public void installLineKeepsItsSubsystemWhenItsDetailAnswers() throws Exception {
        ProjectInstallListActivity installs = installs(hub(), 1);
        click(installs, R.id.tv_next);
        ProjectInstallCreateActivity create = start(installs, ProjectInstallCreateActivity.class);
        settle();
        ListView form = create.findViewById(R.id.list_view);
        String subsystem = ((ProjectInstall.ProjectInstallDeviceBillsBean) form.getAdapter().getItem(1)).getBudgetSubsysId();
        assertTrue(subsystem.startsWith("834"));
        form.getAdapter().getView(1, null, form).findViewById(R.id.tv_material_name).performClick();
        ProjectInstallMaterialDetailActivity detail = start(create, ProjectInstallMaterialDetailActivity.class);
        click(detail, R.id.btn_submit);
        // Android hands the answer over written to a Parcel and read back
        Parcel parcel = Parcel.obtain();
        shadowOf(detail).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent answer = Intent.CREATOR.createFromParcel(parcel);
        answer.setExtrasClassLoader(ProjectInstall.class.getClassLoader());
        shadowOf(create).receiveResult(new Intent(create, ProjectInstallMaterialDetailActivity.class), Activity.RESULT_OK, answer);
        // submit sends it as the line's projectSubsysId
        assertEquals(subsystem, ((ProjectInstall.ProjectInstallDeviceBillsBean) form.getAdapter().getItem(1)).getBudgetSubsysId());
    }

    @Test
    public void installFormRecreatedWhileALineIsOpenPutsItsAnswerBackInItsPlace() throws Exception {
        hub();
        ActivityController<ProjectInstallCreateActivity> form = Robolectric.buildActivity(ProjectInstallCreateActivity.class).setup();
        settle();
        ListView lines = form.get().findViewById(R.id.list_view);
        int first = ((ProjectInstall.ProjectInstallDeviceBillsBean) lines.getAdapter().getItem(1)).getInstallNumber();
        lines.getAdapter().getView(2, null, lines).findViewById(R.id.tv_material_name).performClick();
        Intent opened = shadowOf(form.get()).getNextStartedActivity();
        ProjectInstall.ProjectInstallDeviceBillsBean second = opened.getParcelableExtra("data");
        second.setInstallNumber(3);
        // the screen is rotated while the line's detail is in front, then the detail answers
        ProjectInstallCreateActivity again = form.recreate().get();
        shadowOf(again).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("data", second));
        settle();
        lines = again.findViewById(R.id.list_view);
        assertEquals(4, lines.getAdapter().getCount());
        assertEquals(first, ((ProjectInstall.ProjectInstallDeviceBillsBean) lines.getAdapter().getItem(1)).getInstallNumber());
        assertEquals(3, ((ProjectInstall.ProjectInstallDeviceBillsBean) lines.getAdapter().getItem(2)).getInstallNumber());
    }

    /** Opens the hub's install list and its first install, whose bill holds that many lines; answers the list. */
    private static ProjectInstallListActivity installs(ProjectMyActivity hub, int lines) throws Exception {
        tile((ListView) hub.findViewById(R.id.list_view), ProjectInstallListActivity.class);
        ProjectInstallListActivity installs = start(hub, ProjectInstallListActivity.class);
        settle();
        ((ListView) installs.findViewById(R.id.lv_container)).performItemClick(null, 0, 0);
        ProjectInstallDetailActivity detail = start(installs, ProjectInstallDetailActivity.class);
        settle();
        ListView bill = detail.findViewById(R.id.list_view);
        assertEquals(lines, bill.getAdapter().getCount() - bill.getHeaderViewsCount() - bill.getFooterViewsCount());
        return installs;
    }

    @Test
    public void deviceBindingShowsBoundDevicesAndBindsAScannedCode() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectDeviceBindListActivity.class);
        ProjectDeviceBindListActivity tabs = start(hub, ProjectDeviceBindListActivity.class);
        settle();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) tabs.findViewById(R.id.viewPager)).getAdapter();
        ListView unbound = pages.getItem(0).getView().findViewById(R.id.lv_container);
        ListView bound = pages.getItem(1).getView().findViewById(R.id.lv_container);

        bound.performItemClick(null, 0, 0);
        ProjectDeviceBindDetailActivity device = start(tabs, ProjectDeviceBindDetailActivity.class);
        settle();
        ListView records = device.findViewById(R.id.list_view);
        View head = records.getAdapter().getView(0, null, records);
        assertEquals("网络摄像机", text(head, R.id.tv_detail_name));
        assertEquals(1, records.getAdapter().getCount() - records.getHeaderViewsCount());
        click(device, R.id.tv_next);
        Intent add = shadowOf(device).getNextStartedActivity();
        final DeviceMaintenanceRecordCreateActivity debug = Robolectric.buildActivity(DeviceMaintenanceRecordCreateActivity.class, add).setup().get();
        EditText des = debug.findViewById(R.id.et_des);
        click(debug, R.id.btn_submit);
        assertEquals(des.getHint().toString(), ShadowToast.getTextOfLatestToast());
        des.setText("更换电源适配器");
        pickPhoto(debug, (ViewGroup) debug.findViewById(R.id.photo_grid));
        click(debug, R.id.btn_submit);
        await(() -> debug.isFinishing());
        shadowOf(device).receiveResult(add, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(2, records.getAdapter().getCount() - records.getHeaderViewsCount());
        assertEquals("王经理", server.records("deviceDebugInfo").get(1).get("debuggerName").getAsString());
        head.findViewById(R.id.tv_device_bind).performClick(); // bind the code to another material
        Intent rebind = shadowOf(device).getNextStartedActivity();
        final ProjectDeviceInfoActivity info = Robolectric.buildActivity(ProjectDeviceInfoActivity.class, rebind).setup().get();
        settle();
        ListView materials = info.findViewById(R.id.list_view);
        materials.performItemClick(null, 0, 0);
        materials.getAdapter().getView(materials.getAdapter().getCount() - 1, null, materials).findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> info.isFinishing());
        shadowOf(device).receiveResult(rebind, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        settle();
        assertEquals("门禁控制器", text(head, R.id.tv_detail_name));

        unbound.getAdapter().getView(0, null, unbound).findViewById(R.id.btn_bind).performClick();
        ProjectDeviceBindCaptureActivity capture = start(tabs, ProjectDeviceBindCaptureActivity.class);
        click(capture, R.id.btn_confirm);
        assertEquals(capture.getString(R.string.project_qr_code_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) capture.findViewById(R.id.et_code)).setText("QR0001");
        click(capture, R.id.btn_confirm);
        final ProjectDeviceBindDetailActivity bind = start(capture, ProjectDeviceBindDetailActivity.class);
        settle();
        ListView form = bind.findViewById(R.id.list_view);
        form.getAdapter().getView(0, null, form).findViewById(R.id.btn_submit).performClick();
        await(() -> bind.isFinishing());
        JsonObject code = server.records("qrCode").get(0);
        assertEquals(1, code.get("flag").getAsInt());
        assertEquals("8101", code.get("projectId").getAsString());
        assertEquals("门禁控制器", code.get("materialName").getAsString());
    }

    @Test
    public void bindingACodeTheServerDoesNotKnowKeepsTheFormOpen() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectDeviceBindListActivity.class);
        ProjectDeviceBindListActivity tabs = start(hub, ProjectDeviceBindListActivity.class);
        settle();
        ListView unbound = ((FragmentPagerAdapter) ((ViewPager) tabs.findViewById(R.id.viewPager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.lv_container);
        unbound.getAdapter().getView(0, null, unbound).findViewById(R.id.btn_bind).performClick();
        ProjectDeviceBindCaptureActivity capture = start(tabs, ProjectDeviceBindCaptureActivity.class);
        ((EditText) capture.findViewById(R.id.et_code)).setText("QR9999");
        click(capture, R.id.btn_confirm);
        ProjectDeviceBindDetailActivity bind = start(capture, ProjectDeviceBindDetailActivity.class);
        settle();
        ListView form = bind.findViewById(R.id.list_view);
        form.getAdapter().getView(0, null, form).findViewById(R.id.btn_submit).performClick();
        settle();
        assertFalse(bind.isFinishing());
    }

    @Test
    public void auditReportAndVerificationShowTheTotals() throws Exception {
        // a second audited material (as entered on the web): the totals add it up
        JsonObject row = new JsonObject();
        row.addProperty("id", "8812");
        row.addProperty("auditId", "8801");
        row.addProperty("materialId", "8402");
        row.addProperty("materialName", "门禁控制器");
        row.addProperty("submitAuditNumber", 6);
        row.addProperty("submitAuditUnitPrice", 1500.0);
        row.addProperty("ratifiedNumber", 5);
        row.addProperty("ratifiedUnitPrice", 1500.0);
        server.put("projectAuditBill", row);
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectAuditManageActivity.class);
        ProjectAuditManageActivity audit = start(hub, ProjectAuditManageActivity.class);
        click(audit, R.id.tv_audit_report);
        ProjectAuditReportActivity report = start(audit, ProjectAuditReportActivity.class);
        settle();
        assertTrue(text(report.getWindow().getDecorView(), R.id.textView1).contains("120000"));
        // 42 * 800 + 6 * 1500 submitted: 64.5% short of the contract
        assertTrue(text(report.getWindow().getDecorView(), R.id.textView2).contains("42600"));
        assertTrue(text(report.getWindow().getDecorView(), R.id.textView3).contains("-64.5%"));
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.recycler_table)).getAdapter().getItemCount());
        shadowOf(audit.getMainLooper()).idle();
        click(audit, R.id.tv_audit_verification);
        ProjectAuditVerificationActivity verification = start(audit, ProjectAuditVerificationActivity.class);
        settle();
        assertTrue(text(verification.getWindow().getDecorView(), R.id.textView2).contains("40300"));
    }

    @Test
    public void constructionLogNeedsContentAndAPhoto() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), LogManageActivity.class);
        LogManageActivity logs = start(hub, LogManageActivity.class);
        settle();
        ((ListView) logs.findViewById(R.id.lv_container)).performItemClick(null, 0, 0);
        ProjectLogDetailActivity detail = start(logs, ProjectLogDetailActivity.class);
        assertEquals("完成一号楼弱电桥架敷设", text(detail.getWindow().getDecorView(), R.id.tv_log_content));

        click(logs, R.id.tv_next);
        final LogCreateActivity create = start(logs, LogCreateActivity.class);
        click(create, R.id.btn_submit);
        assertEquals("日志内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_log_content)).setText("完成二号楼摄像机安装");
        shadowOf(create.getMainLooper()).idle();
        click(create, R.id.btn_submit);
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());
        takePhoto(create, create.findViewById(R.id.recycler_photo));
        shadowOf(create.getMainLooper()).idle();
        click(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject stored = server.records("projectLog").get(1);
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals("完成二号楼摄像机安装", stored.get("logContent").getAsString());
        assertTrue(stored.get("logFilePath").getAsString().contains("/files/"));
    }

    @Test
    public void meetingNeedsConfereesAndAPhotoAndIsStored() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectMeetingActivity.class);
        ProjectMeetingActivity meetings = start(hub, ProjectMeetingActivity.class);
        settle();
        ((ListView) meetings.findViewById(R.id.lv_container)).performItemClick(null, 0, 0);
        ProjectMeetingDetailActivity detail = start(meetings, ProjectMeetingDetailActivity.class);
        assertEquals("开工协调会", text(detail.getWindow().getDecorView(), R.id.tv_meeting_theme));

        click(meetings, R.id.tv_next);
        final ProjectMeetingCreateActivity create = start(meetings, ProjectMeetingCreateActivity.class);
        ListView form = create.findViewById(R.id.list_view);
        View head = form.getAdapter().getView(0, null, form);
        View foot = form.getAdapter().getView(form.getAdapter().getCount() - 1, null, form);
        ((EditText) head.findViewById(R.id.et_meeting_theme)).setText("隐蔽工程验收会");
        foot.findViewById(R.id.btn_submit).performClick(); // no times picked
        assertEquals(create.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        ((Button) head.findViewById(R.id.btn_meeting_start_time)).setText("2027-01-05 09:00:00");
        ((Button) head.findViewById(R.id.btn_meeting_end_time)).setText("2027-01-05 11:00:00");
        foot.findViewById(R.id.btn_submit).performClick();
        assertEquals(create.getString(R.string.conferee_empty_hint), ShadowToast.getTextOfLatestToast());

        foot.findViewById(R.id.tv_add_conferee).performClick();
        Intent add = shadowOf(create).getNextStartedActivity();
        ProjectMeetingConfereeCreateActivity conferee = Robolectric.buildActivity(ProjectMeetingConfereeCreateActivity.class, add).setup().get();
        ((EditText) conferee.findViewById(R.id.et_name)).setText("钱工");
        ((EditText) conferee.findViewById(R.id.et_role)).setText("监理");
        ((EditText) conferee.findViewById(R.id.et_phone)).setText("13900000002");
        click(conferee, R.id.btn_submit);
        assertTrue(conferee.isFinishing());
        shadowOf(create).receiveResult(add, Activity.RESULT_OK, shadowOf(conferee).getResultIntent());
        form.performItemClick(null, 1, 1);
        ProjectMeetingConfereeDetailActivity person = start(create, ProjectMeetingConfereeDetailActivity.class);
        assertEquals("监理", text(person.getWindow().getDecorView(), R.id.tv_role));
        foot.findViewById(R.id.btn_submit).performClick();
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());

        takePhoto(create, foot.findViewById(R.id.recycler_photo));
        foot.findViewById(R.id.btn_submit).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = server.records("projectMeeting").get(1);
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals("钱工", stored.getAsJsonArray("meetingPersonList").get(0).getAsJsonObject().get("participantsName").getAsString());
        assertTrue(stored.get("meetingStartDatetime").getAsLong() > 0);
        // the new meeting's date is that of its start
        tile((ListView) hub.findViewById(R.id.list_view), ProjectMeetingActivity.class);
        ProjectMeetingActivity again = start(hub, ProjectMeetingActivity.class);
        settle();
        ((ListView) again.findViewById(R.id.lv_container)).performItemClick(null, 0, 0);
        assertEquals("2027-01-05", text(start(again, ProjectMeetingDetailActivity.class).getWindow().getDecorView(), R.id.tv_meeting_date));
    }
}
