package com.zaltevo.ylcapplication.project;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.project.ui.ProjectClientLinkmanActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSharePersonActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStakeholderDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStakeholdersActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStakeholdersCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSubsystemActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSubsystemChooseActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSubsystemCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectTeamActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectTeamCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectTeamMemberAddActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectVisaCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectVisaDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectVisaListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectVisaMaterialCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectVisaMaterialDetailActivity;
import com.zaltevo.ylcapplication.sales.entity.LinkmanInfo;
import com.zaltevo.ylcapplication.ui.OrganListActivity;
import com.zaltevo.ylcapplication.ui.OrganMultiListActivity;

import org.junit.Test;

import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaltevo.ylcapplication.project.Project2FinanceTest.pick;
import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.row;
import static com.zaltevo.ylcapplication.project.Project2PurchaseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects II: the project hub's team, stakeholders, subsystems, visas, share persons and inventory. */
public class Project2HubTest extends AppTest {


    /** Opens the hub's tile that starts {@code target}. */
    static <T extends android.app.Activity> T tile(ProjectMyActivity hub, Class<T> target) {
        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), target);
        return start(hub, target);
    }

    @Test
    public void teamIsCreatedWithAMemberFromThePeoplePicker() throws Exception {
        ProjectMyActivity hub = Project1HubTest.hub();
        final ProjectTeamActivity team = tile(hub, ProjectTeamActivity.class);
        final View next = team.findViewById(R.id.tv_next);
        await(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        final ProjectTeamCreateActivity create = start(team, ProjectTeamCreateActivity.class);
        ListView form = create.findViewById(R.id.list_view);
        View head = row(form, 0);
        View foot = row(form, form.getAdapter().getCount() - 1);
        ((EditText) head.findViewById(R.id.et_project_team_name)).setText("实施一组");
        ((EditText) head.findViewById(R.id.et_project_name_en)).setText("Team A");
        foot.findViewById(R.id.btn_submit).performClick();
        assertEquals("请添加组成员", ShadowToast.getTextOfLatestToast());

        foot.findViewById(R.id.tv_add).performClick();
        Intent asked = shadowOf(create).peekNextStartedActivity();
        ProjectTeamMemberAddActivity member = start(create, ProjectTeamMemberAddActivity.class);
        pick(member, member.findViewById(R.id.btn_choose_team_member), OrganListActivity.class,
                new Intent().putExtra("id", "4").putExtra("name", "赵强"));
        tap(member, R.id.btn_submit);
        assertEquals("项目职责不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) member.findViewById(R.id.et_project_duty)).setText("施工员");
        tap(member, R.id.btn_submit);
        assertTrue(member.isFinishing());
        shadowOf(create).receiveResult(asked, shadowOf(member).getResultCode(), shadowOf(member).getResultIntent());
        assertEquals(1, form.getAdapter().getCount() - form.getHeaderViewsCount() - form.getFooterViewsCount());
        foot.findViewById(R.id.btn_submit).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = record("projectGroup", "projectId", "8101");
        assertEquals("实施一组", stored.get("groupNameCn").getAsString());
        JsonObject added = stored.getAsJsonArray("groupMembersList").get(0).getAsJsonObject();
        assertEquals("4", added.get("memberId").getAsString());
        assertEquals("施工员", added.get("memberDuty").getAsString());

        final ProjectTeamActivity shown = tile(hub, ProjectTeamActivity.class);
        await(() -> text(shown.getWindow().getDecorView(), R.id.tv_project_team).equals("实施一组"));
        final ListView members = shown.findViewById(R.id.list_view);
        await(() -> members.getAdapter().getCount() == 4); // the head, the added member and 8101's two
        assertEquals("赵强", text(row(members, 1), R.id.tv_name));
        assertEquals("施工员", text(row(members, 1), R.id.tv_post));
    }

    /** The list of a swipe-list screen once it shows {@code rows} rows. */
    static ListView listed(android.app.Activity screen, final int rows) throws Exception {
        final ListView list = screen.findViewById(R.id.lv_container);
        await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
        return list;
    }

    @Test
    public void stakeholderIsAddedFromAClientLinkmanEditedAndRemoved() throws Exception {
        ProjectMyActivity hub = Project1HubTest.hub();
        ProjectStakeholdersActivity list = tile(hub, ProjectStakeholdersActivity.class);
        click(list, R.id.tv_next);
        final ProjectStakeholdersCreateActivity create = start(list, ProjectStakeholdersCreateActivity.class);
        tap(create, R.id.btn_submit);
        assertEquals(create.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        LinkmanInfo linkman = new LinkmanInfo();
        linkman.setLinkmanName("陈工");
        linkman.setLinkmanPost("总工");
        linkman.setLinkmanDutyType("技术负责");
        linkman.setLinkmanPhone1("13700000000");
        pick(create, create.findViewById(R.id.tv_next), ProjectClientLinkmanActivity.class, new Intent().putExtra("data", linkman));
        tap(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject stored = record("projectStakeholder", "projectId", "8101");
        assertEquals("华东园区管理公司", stored.get("stakeholderCompanyName").getAsString());

        list = tile(hub, ProjectStakeholdersActivity.class);
        listed(list, 1).performItemClick(null, 0, 0);
        ProjectStakeholderDetailActivity detail = start(list, ProjectStakeholderDetailActivity.class);
        assertEquals("陈工", text(detail.getWindow().getDecorView(), R.id.tv_name));
        click(detail, R.id.tv_next);
        final ProjectStakeholdersCreateActivity edit = start(detail, ProjectStakeholdersCreateActivity.class);
        ((EditText) edit.findViewById(R.id.et_post)).setText("项目总工");
        tap(edit, R.id.btn_submit);
        await(() -> edit.isFinishing());
        assertEquals(1, server.records("projectStakeholder").size());
        assertEquals("项目总工", record("projectStakeholder", "projectId", "8101").get("stakeholderPost").getAsString());

        list = tile(hub, ProjectStakeholdersActivity.class);
        ListView rows = listed(list, 1);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.records("projectStakeholder").isEmpty());
    }

    @Test
    public void subsystemIsChosenFromTheParametersAndStored() throws Exception {
        ProjectMyActivity hub = Project1HubTest.hub();
        ProjectSubsystemActivity subsystems = tile(hub, ProjectSubsystemActivity.class);
        listed(subsystems, 2);
        final View next = subsystems.findViewById(R.id.tv_next);
        await(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        final ProjectSubsystemCreateActivity create = start(subsystems, ProjectSubsystemCreateActivity.class);
        tap(create, R.id.btn_submit);
        assertEquals(create.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        tap(create, R.id.btn_subsystem);
        Intent asked = shadowOf(create).peekNextStartedActivity();
        final ProjectSubsystemChooseActivity choose = start(create, ProjectSubsystemChooseActivity.class);
        ListView offered = listed(choose, 3);
        offered.performItemClick(null, 2, 2);
        assertEquals("该子系统已存在", ShadowToast.getTextOfLatestToast());
        offered.performItemClick(null, 0, 0);
        shadowOf(create).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("广播系统", text(create.getWindow().getDecorView(), R.id.btn_subsystem));
        ((EditText) create.findViewById(R.id.et_remark)).setText("一期");
        tap(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject stored = record("projectBudgetSubsys", "subsystemNameCn", "广播系统");
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals("Broadcast", stored.get("subsystemNameEn").getAsString());

        subsystems = tile(hub, ProjectSubsystemActivity.class);
        ListView rows = listed(subsystems, 3);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.records("projectBudgetSubsys").size() == 3);
        listed(subsystems, 2);
    }

    @Test
    public void visaIsSignedWithPhotoAndRemarkAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProjectMyActivity hub = Project1HubTest.hub();
        ProjectVisaListActivity visas = tile(hub, ProjectVisaListActivity.class);
        ListView changes = listed(visas, 1);
        row(changes, 0).findViewById(R.id.btn_action).performClick();
        final ProjectVisaCreateActivity create = start(visas, ProjectVisaCreateActivity.class);
        final ExpandableListView bill = create.findViewById(R.id.ex_list_view);
        await(() -> bill.getExpandableListAdapter().getGroupCount() == 1);
        // a material added by hand: the subsystem and its name, brand, model and unit price are required
        click(create, R.id.tv_add);
        ProjectVisaMaterialCreateActivity add = start(create, ProjectVisaMaterialCreateActivity.class);
        click(add, R.id.btn_submit);
        assertEquals(add.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        Project2FinanceTest.pick(add, add.findViewById(R.id.btn_subsystem), ProjectSubsystemChooseActivity.class,
                new Intent().putExtra("data", "机房工程"));
        ((EditText) add.findViewById(R.id.et_material_name)).setText("UPS电源");
        ((EditText) add.findViewById(R.id.et_brand)).setText("山特");
        ((EditText) add.findViewById(R.id.et_model)).setText("C3K");
        ((EditText) add.findViewById(R.id.et_unit_price)).setText("2800.5");
        click(add, R.id.iv_add);
        click(add, R.id.btn_submit);
        assertTrue(add.isFinishing());
        shadowOf(create).receiveResult(new Intent(create, ProjectVisaMaterialCreateActivity.class),
                Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(2, bill.getExpandableListAdapter().getGroupCount());
        // opened again, the added material refuses an empty price and keeps its decimal one
        bill.getExpandableListAdapter().getChildView(1, 0, false, null, bill).findViewById(R.id.tv_material_name).performClick();
        Intent opened = shadowOf(create).peekNextStartedActivity();
        ProjectVisaMaterialDetailActivity edit = start(create, ProjectVisaMaterialDetailActivity.class);
        EditText price = edit.findViewById(R.id.et_unit_price);
        price.setText("");
        clickAndIdle(edit, R.id.btn_submit);
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        price.setText("2800.5");
        click(edit, R.id.btn_submit);
        shadowOf(create).receiveResult(opened, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        click(create, R.id.btn_submit);
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());
        Project2PurchaseTest.takePhoto(create, (RecyclerView) create.findViewById(R.id.recycler_photo));
        click(create, R.id.btn_submit);
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_remark)).setText("现场已确认");
        click(create, R.id.btn_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = record("projectChange", "id", "8351");
        assertTrue(stored.get("filePath").getAsString().contains("/files/"));
        assertEquals(4, stored.getAsJsonArray("projectChangeBillList").get(0).getAsJsonObject().get("visaNumber").getAsInt());
        JsonObject added = stored.getAsJsonArray("projectChangeBillList").get(1).getAsJsonObject();
        assertEquals("UPS电源", added.get("materialName").getAsString());
        assertEquals(1, added.get("visaNumber").getAsInt());
        assertEquals(2800.5, added.get("unitPrice").getAsDouble(), 0);

        visas = tile(hub, ProjectVisaListActivity.class);
        changes = listed(visas, 1);
        assertEquals(View.GONE, row(changes, 0).findViewById(R.id.btn_action).getVisibility());
        changes.performItemClick(null, 0, 0);
        ProjectVisaDetailActivity detail = start(visas, ProjectVisaDetailActivity.class);
        assertEquals("现场已确认", text(detail.getWindow().getDecorView(), R.id.tv_remark));
    }

    @Test
    public void sharePersonsAreChosenAndStoredOnTheProject() throws Exception {
        ProjectMyActivity hub = Project1HubTest.hub();
        final ProjectSharePersonActivity share = tile(hub, ProjectSharePersonActivity.class);
        tap(share, R.id.btn_save);
        assertTrue(server.records("project").stream().noneMatch(p -> p.has("childSetIds")));
        ArrayList<PeopleList> chosen = new ArrayList<>();
        chosen.add(new Gson().fromJson("{\"id\":\"2\",\"realName\":\"张伟\"}", PeopleList.class));
        chosen.add(new Gson().fromJson("{\"id\":\"3\",\"realName\":\"李娜\"}", PeopleList.class));
        pick(share, share.findViewById(R.id.btn_choose), OrganMultiListActivity.class, new Intent().putExtra("data", chosen));
        assertEquals("张伟,李娜", text(share.getWindow().getDecorView(), R.id.btn_choose));
        tap(share, R.id.btn_save);
        await(() -> share.isFinishing());
        assertEquals("[\"2\",\"3\"]", record("project", "id", "8101").get("childSetIds").toString());
        // opened again, the screen shows their names
        final ProjectSharePersonActivity again = tile(hub, ProjectSharePersonActivity.class);
        await(() -> text(again.getWindow().getDecorView(), R.id.btn_choose).equals("张伟,李娜"));
    }
}
