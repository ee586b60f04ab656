package com.zaltevo.ylcapplication.project;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.entity.PurchaseCreate;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryMaterial;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ProjectSignInMaterial;
import com.zaltevo.ylcapplication.project.ui.ProjectMyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseSignInCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseSignInDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseSignInOtherCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchasingCycleActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchasingCycleListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectRegisterListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSignInCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSignInDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSignInListActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseApplyCreateOtherActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseApplyListActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseApplyProjectCreateActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseMaterialEditActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseOtherDetailActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseProjectDetailActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseSignListActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseTitleListActivity;
import com.zaltevo.ylcapplication.sales.ui.ProjectListActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects II: purchase requests, purchase applications, sign-in and the purchasing cycle. */
public class Project2PurchaseTest extends AppTest {

    @Test
    public void projectPurchaseIsCreatedFromTheBudgetBillListedAndShown() throws Exception {
        ProjectMyActivity hub = Project1HubTest.hub();
        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class);
        ProjectWorkflowListActivity lists = start(hub, ProjectWorkflowListActivity.class);
        click(lists, R.id.tv_next);
        final ProjectPurchaseCreateActivity create = start(lists, ProjectPurchaseCreateActivity.class);

        final ExpandableListView bill = create.findViewById(R.id.ex_list_view);
        final Button deploy = create.findViewById(R.id.btn_deploy);
        await(() -> bill.getExpandableListAdapter().getGroupCount() == 2 && deploy.length() > 0
                && ((Button) create.findViewById(R.id.btn_priority)).length() > 0);
        click(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        List<JsonObject> purchases = server.records("projectPurchase");
        JsonObject stored = purchases.get(purchases.size() - 1);
        assertEquals("8271", stored.getAsJsonObject("workflow").getAsJsonObject("deploy").get("id").getAsString());
        // 10 + 2 - 6 applied for before open on the first line; the second has nothing left to apply for
        assertEquals(1, stored.getAsJsonArray("projectApplyMaterialBills").size());
        assertEquals(6, stored.getAsJsonArray("projectApplyMaterialBills").get(0).getAsJsonObject()
                .get("purchaseApplyNumber").getAsInt());

        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class);
        lists = start(hub, ProjectWorkflowListActivity.class);
        ListView pending = Project1HubTest.page(lists, 0);
        TextView title = pending.getAdapter().getView(0, null, pending).findViewById(R.id.tv_title);
        assertEquals("智慧园区安防项目", title.getText().toString());
        pending.performItemClick(null, 0, 0);
        ProjectPurchaseDetailActivity detail = start(lists, ProjectPurchaseDetailActivity.class);
        assertEquals(stored.get("id").getAsString(),
                ((TextView) detail.findViewById(R.id.tv_batch)).getText().toString());
        final ExpandableListView lines = detail.findViewById(R.id.ex_list_view);
        await(() -> lines.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("视频监控", lines.getExpandableListAdapter().getGroup(0));

        // the approver (the manager) finds it among his purchase approvals and agrees
        await(() -> "1".equals(CurrentInformation.ownerId));
        ProjectWorkflowListActivity approvals = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 1)).setup().get();
        open(((FragmentPagerAdapter) ((ViewPager) approvals.findViewById(R.id.viewPager)).getAdapter()).getItem(0)
                .getView().findViewById(R.id.lv_container), "采购申请");
        final ProjectPurchaseDetailActivity approve = start(approvals, ProjectPurchaseDetailActivity.class);
        final TextView project = approve.findViewById(R.id.tv_project_name);
        final ListView history = approve.findViewById(R.id.list_view);
        await(() -> project.length() > 0 && history.getAdapter().getCount() > 1);
        assertEquals("智慧园区安防项目", project.getText().toString());
        // the other copy of the screen, opened the same way, offers the rebut once the back nodes load
        final PurchaseProjectDetailActivity copy = Robolectric.buildActivity(PurchaseProjectDetailActivity.class,
                approve.getIntent()).setup().get();
        await(() -> copy.findViewById(R.id.btn_rebut).getVisibility() == View.VISIBLE);
        click(approve, R.id.btn_agree);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> approve.isFinishing());
        assertEquals("COMPLETED", record("projectPurchase", "id", stored.get("id").getAsString()).getAsJsonObject("workflow")
                .get("status").getAsString());
        // the project's list now shows it among the replied ones, beside the one approved before
        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class);
        rows(start(hub, ProjectWorkflowListActivity.class), 1, 2);
    }

    /** Logs in and waits for the main screen to learn the user's id (the approval screens compare it). */
    static MainActivity loginAs(String mobile, final String id) throws Exception {
        MainActivity main = login(mobile);
        await(() -> id.equals(CurrentInformation.ownerId));
        return main;
    }

    /** Waits for the row of the list whose title shows the text and clicks it. */
    static void open(final ListView list, final String title) throws Exception {
        final int[] at = {-1};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                TextView t = row(list, i).findViewById(R.id.tv_title);
                if (t != null && title.contentEquals(t.getText())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        list.performItemClick(null, at[0], at[0]);
    }

    /** Logs in and opens the screen of the "mine" grid tile that starts {@code target}. */
    static <T extends Activity> T mine(String mobile, Class<T> target) throws Exception {
        MainActivity main = login(mobile);
        Project1HubTest.tile(Project1HubTest.mine(main), target);
        return start(main, target);
    }

    /** Clicks a view bound with ButterKnife's @OnClick (it takes one click per pass of the main looper). */
    static void tap(Activity activity, int id) {
        tap(activity, activity.findViewById(id));
    }

    static void tap(Activity activity, View view) {
        openClicks();
        shadowOf(activity.getMainLooper()).idle();
        view.performClick();
    }

    /** Clicks an item of the popup menu shown last (the add menu of the tab lists). */
    static void menuItem(int position) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        items.performItemClick(null, position, position);
    }

    @Test
    public void otherPurchaseNeedsItsFieldsAndIsStoredListedAndShown() throws Exception {
        PurchaseApplyListActivity lists = mine("13800000002", PurchaseApplyListActivity.class);
        click(lists, R.id.tv_next);
        menuItem(1);
        final PurchaseApplyCreateOtherActivity create = start(lists, PurchaseApplyCreateOtherActivity.class);
        final Button deploy = create.findViewById(R.id.btn_deploy);
        final Button priority = create.findViewById(R.id.btn_priority);
        await(() -> deploy.length() > 0 && priority.length() > 0);
        tap(create, R.id.btn_submit);
        assertEquals("采购标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_purchase_title)).setText("办公耗材");
        Project1HubTest.pick(create, R.id.btn_address, SearchPOIActivity.class,
                new Intent().putExtra("name", "科技园").putExtra("address", "B座3楼"));
        ((EditText) create.findViewById(R.id.et_receiving_contract)).setText("张伟");
        ((EditText) create.findViewById(R.id.et_receiving_phone)).setText("13800000002");
        tap(create, R.id.btn_submit);
        assertEquals("请先添加采购材料", ShadowToast.getTextOfLatestToast());
        PurchaseCreate.ProjectApplyMaterialBillsBean line = new PurchaseCreate.ProjectApplyMaterialBillsBean();
        line.setMaterialName("打印纸");
        line.setPurchaseApplyNumber(20);
        Project1HubTest.pick(create, R.id.tv_add, PurchaseMaterialEditActivity.class, new Intent().putExtra("data", line));
        tap(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        JsonObject stored = record("projectPurchase", "purchaseTitle", "办公耗材");
        assertEquals("B座3楼/科技园", stored.get("deliveryAddress").getAsString());
        assertEquals("打印纸", stored.getAsJsonArray("projectApplyMaterialBills").get(0).getAsJsonObject()
                .get("materialName").getAsString());

        lists = mine("13800000002", PurchaseApplyListActivity.class);
        ListView pending = Project1HubTest.page(lists, 0);
        assertEquals(1, pending.getAdapter().getCount() - pending.getFooterViewsCount());
        pending.performItemClick(null, 0, 0);
        PurchaseOtherDetailActivity detail = start(lists, PurchaseOtherDetailActivity.class);
        assertEquals("办公耗材", ((TextView) detail.findViewById(R.id.tv_purchase_title)).getText().toString());
        assertEquals("张伟", ((TextView) detail.findViewById(R.id.tv_apply_man)).getText().toString());
    }

    /** The view at {@code position} of a list, counting its header and footer views. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Takes a photo through the camera intent the screen starts: a picture is written into the file it names. */
    static void takePhoto(Activity activity, RecyclerView photos) throws Exception {
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File newest = null;
        for (File f : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            newest = newest == null || f.lastModified() >= newest.lastModified() ? f : newest;
        }
        try (FileOutputStream out = new FileOutputStream(newest)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void purchaseSignInNeedsAPhotoUploadsItAndIsStoredListedAndShown() throws Exception {
        final ProjectPurchaseSignInCreateActivity create = openSignInCreate();
        final ListView form = create.findViewById(R.id.list_view);
        View head = row(form, 0);
        row(form, form.getAdapter().getCount() - 1).findViewById(R.id.btn_submit).performClick();
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());

        tap(create, head.findViewById(R.id.btn_project));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "8103").putExtra("projectName", "医院楼宇自控系统"));
        tap(create, head.findViewById(R.id.btn_address));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name", "园区仓库").putExtra("address", "1号门"));
        takePhoto(create, head.findViewById(R.id.recycler_photo));
        // the one material shipped for the project, none of it signed yet
        await(() -> form.getAdapter().getCount() == 3);
        ((CheckBox) head.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) head.findViewById(R.id.et_summary)).setText("整箱签收");
        row(form, form.getAdapter().getCount() - 1).findViewById(R.id.btn_submit).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = record("projectSign", "remark", "整箱签收");
        assertEquals("8103", stored.get("projectId").getAsString());
        assertTrue(stored.get("signInFilePath").getAsString().contains("/files/"));
        JsonObject line = stored.getAsJsonArray("signInBillList").get(0).getAsJsonObject();
        assertEquals("8233", line.get("sendMaterialBillId").getAsString());
        assertEquals(5, line.get("signInNumber").getAsInt());

        PurchaseSignListActivity lists = mine("13800000003", PurchaseSignListActivity.class);
        ListView signed = Project1HubTest.page(lists, 0);
        signed.performItemClick(null, 0, 0);
        ProjectPurchaseSignInDetailActivity detail = start(lists, ProjectPurchaseSignInDetailActivity.class);
        final ListView bill = detail.findViewById(R.id.list_view);
        assertEquals("医院楼宇自控系统", ((TextView) row(bill, 0).findViewById(R.id.tv_project_name)).getText().toString());
        await(() -> bill.getAdapter().getCount() == 2);

        // an "other" sign-in offers what was shipped for the chosen approved purchase, not a project's materials
        lists = mine("13800000003", PurchaseSignListActivity.class);
        click(lists, R.id.tv_next);
        menuItem(1);
        ProjectPurchaseSignInOtherCreateActivity other = start(lists, ProjectPurchaseSignInOtherCreateActivity.class);
        final ListView offered = other.findViewById(R.id.list_view);
        Project2FinanceTest.pick(other, row(offered, 0).findViewById(R.id.btn_purchase_title), PurchaseTitleListActivity.class,
                new Intent().putExtra("objectId", "8245").putExtra("projectName", "办公耗材采购"));
        await(() -> offered.getAdapter().getCount() == 3);
        assertEquals("打印纸", ((ProjectDeliveryMaterial) offered.getAdapter().getItem(1)).getMaterialName());
        View top = row(offered, 0);
        tap(other, top.findViewById(R.id.btn_address));
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name", "行政库房").putExtra("address", "2楼"));
        takePhoto(other, top.findViewById(R.id.recycler_photo));
        ((CheckBox) top.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) top.findViewById(R.id.et_summary)).setText("耗材到货");
        row(offered, offered.getAdapter().getCount() - 1).findViewById(R.id.btn_submit).performClick();
        await(() -> other.isFinishing());
        assertEquals("办公耗材采购", record("projectSign", "remark", "耗材到货").get("signTitle").getAsString());

        // its detail lists the materials signed in with it (SendMaterialBillOut_<sign-in id>)
        lists = mine("13800000003", PurchaseSignListActivity.class);
        ListView others = Project1HubTest.page(lists, 1);
        others.performItemClick(null, 0, 0);
        detail = start(lists, ProjectPurchaseSignInDetailActivity.class);
        final ListView otherBill = detail.findViewById(R.id.list_view);
        await(() -> otherBill.getAdapter().getCount() == 2);
        assertEquals(10, ((ProjectSignInMaterial) otherBill.getAdapter().getItem(1)).getSignInNumber());
    }

    @Test
    public void purchaseSignInKeepsOnlyTheLastProjectsMaterialsAndThePickedPlace() throws Exception {
        final ProjectPurchaseSignInCreateActivity create = openSignInCreate();
        final ListView form = create.findViewById(R.id.list_view);
        View head = row(form, 0);
        // one project is picked, then another: only the second one's shipped materials are offered
        tap(create, head.findViewById(R.id.btn_project));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "8103").putExtra("projectName", "医院楼宇自控系统"));
        settle();
        tap(create, head.findViewById(R.id.btn_project));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "8101").putExtra("projectName", "智慧园区安防项目"));
        settle();
        int camera = -1;
        for (int i = 1; i < form.getAdapter().getCount() - 1; i++) {
            ProjectDeliveryMaterial offered = (ProjectDeliveryMaterial) form.getAdapter().getItem(i);
            assertEquals("8101", offered.getProjectId());
            camera = "9202".equals(offered.getId()) ? i : camera;
        }
        // the picked place and the typed detail are what the sign-in records
        tap(create, head.findViewById(R.id.btn_address));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("name", "园区仓库").putExtra("address", "1号门"));
        takePhoto(create, head.findViewById(R.id.recycler_photo));
        ((CheckBox) row(form, camera).findViewById(R.id.cb_check)).setChecked(true);
        row(form, camera).findViewById(R.id.iv_minus).performClick();
        ((EditText) head.findViewById(R.id.et_summary)).setText("改签园区");
        row(form, form.getAdapter().getCount() - 1).findViewById(R.id.btn_submit).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = record("projectSign", "remark", "改签园区");
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals("园区仓库1号门", stored.get("signInAddress").getAsString());
        assertEquals(1, stored.getAsJsonArray("signInBillList").size());
        assertEquals(9, stored.getAsJsonArray("signInBillList").get(0).getAsJsonObject().get("signInNumber").getAsInt());
    }

    @Test
    public void purchasingCyclesAreListedAndSetPerSubsystem() throws Exception {
        ProjectPurchasingCycleActivity cycles = mine("13800000001", ProjectPurchasingCycleActivity.class);
        final ListView projects = cycles.findViewById(R.id.lv_container);
        await(() -> projects.isEnabled());
        assertEquals("医院楼宇自控系统", ((TextView) row(projects, 0).findViewById(R.id.tv_title)).getText().toString());
        projects.performItemClick(null, 0, 0);
        ProjectPurchasingCycleListActivity list = start(cycles, ProjectPurchasingCycleListActivity.class);
        final ExpandableListView groups = list.findViewById(R.id.ex_list_view);
        await(() -> groups.getExpandableListAdapter().getGroupCount() == 1);
        click(list, R.id.tv_next);
        assertEquals("未加载全部项目下材料数据，请依次点击项目进行加载", ShadowToast.getTextOfLatestToast());

        groups.performItemClick(null, 0, 0);
        await(() -> groups.isGroupExpanded(0));
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(0));
        groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups).findViewById(R.id.iv_add).performClick();
        click(list, R.id.tv_next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final ProjectPurchasingCycleListActivity set = list;
        await(() -> set.isFinishing());
        // opened again, the material shows the cycle set
        list = Robolectric.buildActivity(ProjectPurchasingCycleListActivity.class, list.getIntent()).setup().get();
        final ExpandableListView again = list.findViewById(R.id.ex_list_view);
        await(() -> again.getExpandableListAdapter().getGroupCount() == 1);
        again.performItemClick(null, 0, 0);
        await(() -> again.isGroupExpanded(0));
        assertEquals("1", text(again.getExpandableListAdapter().getChildView(0, 0, true, null, again), R.id.et_num));

        // the project manager confirms the cycles of his project (8101, state 2) from the hub
        ProjectMyActivity hub = Project1HubTest.hub();
        final ListView tiles = hub.findViewById(R.id.list_view);
        await(() -> ((GridWork) tiles.getAdapter().getItem(2)).getWorkItemList().get(2).getCount() == 1);
        final ProjectPurchasingCycleListActivity own = Project2HubTest.tile(hub, ProjectPurchasingCycleListActivity.class);
        click(own, R.id.tv_next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> own.isFinishing());
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, record("projectBudget", "id", "8161").get("purchaseCycleState").getAsInt());
    }

    @Test
    public void cycleSubmitWaitsForEveryGroupThoughOneIsTappedTwice() throws Exception {
        login("13800000001");
        // as the cycle list opens project 8101 (two subsystems) while its cycles are still to set
        ProjectPurchasingCycleListActivity list = Robolectric.buildActivity(ProjectPurchasingCycleListActivity.class,
                new Intent().putExtra("id", "8101").putExtra("purchaseCycleState", 2).putExtra("list", true)).setup().get();
        final ExpandableListView groups = list.findViewById(R.id.ex_list_view);
        await(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        // the first group is tapped again before its materials arrive; the second is never opened
        groups.performItemClick(null, 0, 0);
        groups.performItemClick(null, 0, 0);
        settle();
        click(list, R.id.tv_next);
        assertEquals("未加载全部项目下材料数据，请依次点击项目进行加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseSignInRecreatedWhileALineIsOpenPutsItsAnswerBackInItsPlace() throws Exception {
        openSignInCreate().finish();
        ActivityController<ProjectPurchaseSignInCreateActivity> form =
                Robolectric.buildActivity(ProjectPurchaseSignInCreateActivity.class).setup();
        ListView lines = form.get().findViewById(R.id.list_view);
        tap(form.get(), row(lines, 0).findViewById(R.id.btn_project));
        shadowOf(form.get()).receiveResult(shadowOf(form.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "8101").putExtra("projectName", "智慧园区安防项目"));
        settle();
        int count = lines.getAdapter().getCount();
        row(lines, 2).findViewById(R.id.tv_material_name).performClick();
        Intent opened = shadowOf(form.get()).getNextStartedActivity();
        ProjectDeliveryMaterial second = opened.getParcelableExtra("data");
        second.setSignInNumber(1);
        // the screen is rotated while the line's detail is in front, then the detail answers
        ProjectPurchaseSignInCreateActivity again = form.recreate().get();
        shadowOf(again).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("data", second));
        settle();
        lines = again.findViewById(R.id.list_view);
        assertEquals(count, lines.getAdapter().getCount());
        assertEquals(second.getId(), ((ProjectDeliveryMaterial) lines.getAdapter().getItem(2)).getId());
        assertEquals(1, ((ProjectDeliveryMaterial) lines.getAdapter().getItem(2)).getSignInNumber());
    }

    /** Picks the project on the apply form, waits for its deploy, priority and one bill line and sends the apply. */
    /** Opens the purchase sign-in form from the sign-in list's add menu, with camera and storage granted. */
    private ProjectPurchaseSignInCreateActivity openSignInCreate() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PurchaseSignListActivity lists = mine("13800000003", PurchaseSignListActivity.class);
        click(lists, R.id.tv_next);
        menuItem(0);
        return start(lists, ProjectPurchaseSignInCreateActivity.class);
    }

    private static void applyFor(final PurchaseApplyProjectCreateActivity create, ProjectRegister project) throws Exception {
        final Button deploy = create.findViewById(R.id.btn_deploy);
        final Button priority = create.findViewById(R.id.btn_priority);
        await(() -> deploy.length() > 0 && priority.length() > 0);
        Project2FinanceTest.pick(create, create.findViewById(R.id.btn_project), ProjectListActivity.class,
                new Intent().putExtra("data", project));
        final ExpandableListView bill = create.findViewById(R.id.ex_list_view);
        await(() -> bill.getExpandableListAdapter().getGroupCount() == 1);
        tap(create, R.id.btn_submit);
        await(() -> create.isFinishing());
    }

    /** The list of the page shown at {@code index} of a tab screen, once it shows {@code rows} rows. */
    static ListView rows(Activity tabs, int index, final int rows) throws Exception {
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        shadowOf(tabs.getMainLooper()).idle();
        final ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.lv_container);
        await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
        return list;
    }

    /** The view {@code id} nearest to {@code view}: in it or in the closest parent that holds one. */
    static TextView near(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    @Test
    public void bidRegistersAreListedByResultOwnOrAll() throws Exception {
        ProjectRegisterListActivity registers = mine("13800000001", ProjectRegisterListActivity.class);
        ListView won = rows(registers, 1, 1);
        assertEquals("物流园区监控", ((TextView) row(won, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("中标总额：66000.00元", near(won, R.id.tv_money).getText().toString());
        ListView lost = rows(registers, 2, 1);
        assertEquals("商场消防改造", ((TextView) row(lost, 0).findViewById(R.id.tv_title)).getText().toString());

        click(registers, R.id.tv_next);
        ProjectRegisterListActivity all = start(registers, ProjectRegisterListActivity.class);
        won = rows(all, 1, 2);
        assertEquals("中标总额：100000.00元", near(won, R.id.tv_money).getText().toString());
    }

    @Test
    public void signInInsideAProjectNeedsPhotoAndQuantityAndIsListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProjectMyActivity hub = Project1HubTest.hub();
        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectSignInListActivity.class);
        ProjectSignInListActivity list = start(hub, ProjectSignInListActivity.class);
        click(list, R.id.tv_next);
        final ProjectSignInCreateActivity create = start(list, ProjectSignInCreateActivity.class);
        final ListView form = create.findViewById(R.id.list_view);
        View head = row(form, 0);
        View submit = row(form, form.getAdapter().getCount() - 1).findViewById(R.id.btn_submit);
        await(() -> form.getAdapter().getCount() == 4);
        submit.performClick();
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());
        takePhoto(create, head.findViewById(R.id.recycler_photo));
        submit.performClick();
        assertEquals("请填写本次签收数量", ShadowToast.getTextOfLatestToast());
        // shipped 6, signed 2 before: 4 are offered (the line fully signed is not); 3 of them are signed in
        assertEquals(4, ((ProjectDeliveryMaterial) form.getAdapter().getItem(1)).getSignInNumber());
        row(form, 1).findViewById(R.id.iv_minus).performClick();
        ((EditText) head.findViewById(R.id.et_summary)).setText("到货完好");
        submit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> create.isFinishing());
        JsonObject stored = record("projectSign", "remark", "到货完好");
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals(3, stored.getAsJsonArray("signInBillList").get(0).getAsJsonObject().get("signInNumber").getAsInt());

        Project1HubTest.tile((ListView) hub.findViewById(R.id.list_view), ProjectSignInListActivity.class);
        list = start(hub, ProjectSignInListActivity.class);
        final ListView signed = list.findViewById(R.id.lv_container);
        // the project's sign-ins, also those signed from the purchase sign-in list; the newest first
        await(() -> signed.getAdapter().getCount() - signed.getFooterViewsCount()
                == server.records("projectSign").stream().filter(p -> p.has("projectId") && "8101".equals(p.get("projectId").getAsString())).count());
        signed.performItemClick(null, 0, 0);
        ProjectSignInDetailActivity detail = start(list, ProjectSignInDetailActivity.class);
        final ListView bill = detail.findViewById(R.id.list_view);
        assertEquals("到货完好", ((TextView) row(bill, 0).findViewById(R.id.tv_summary)).getText().toString());
        await(() -> bill.getAdapter().getCount() == 2);
        // the line shows the material and the number shipped
        assertEquals("枪式摄像机 DS-2CD 6", text(row(bill, 1), R.id.tv_material_name) + " " + text(row(bill, 1), R.id.tv_model)
                + " " + text(row(bill, 1), R.id.tv_purchaseable_quantity));

        // a second sign-in offers only what is left
        click(list, R.id.tv_next);
        ProjectSignInCreateActivity next = start(list, ProjectSignInCreateActivity.class);
        final ListView left = next.findViewById(R.id.list_view);
        await(() -> left.getAdapter().getCount() == 4);
        assertEquals(1, ((ProjectDeliveryMaterial) left.getAdapter().getItem(1)).getSignInNumber());
    }

    @Test
    public void purchaseApplicationSendsTheTypedConsignee() throws Exception {
        server.put("projectBudgetMaterialBill", new Gson().fromJson("{id:'7401',projectId:'8113',subsystemNameCn:'消防报警',"
                + "materialName:'烟感探测器',budgetNumber:20,budgetChangeNumber:0,contractChangeNumber:0,"
                + "sendDate:'2027-03-01'}", JsonObject.class));
        login("13800000003");
        final PurchaseApplyProjectCreateActivity create = Robolectric.buildActivity(PurchaseApplyProjectCreateActivity.class)
                .setup().get();
        ((EditText) create.findViewById(R.id.et_receiving_contract)).setText("孙库管");
        ((EditText) create.findViewById(R.id.et_remark)).setText("到货请联系孙库管");
        ProjectRegister project = new ProjectRegister();
        project.setId("8113");
        applyFor(create, project);
        assertEquals("孙库管", record("projectPurchase", "remark", "到货请联系孙库管").get("consignee").getAsString());
    }

    @Test
    public void projectPurchaseApplicationTakesAProjectAndItsBudgetBill() throws Exception {
        PurchaseApplyListActivity lists = mine("13800000004", PurchaseApplyListActivity.class);
        click(lists, R.id.tv_next);
        menuItem(0);
        final PurchaseApplyProjectCreateActivity create = start(lists, PurchaseApplyProjectCreateActivity.class);
        final Button deploy = create.findViewById(R.id.btn_deploy);
        final Button priority = create.findViewById(R.id.btn_priority);
        await(() -> deploy.length() > 0 && priority.length() > 0);
        tap(create, R.id.btn_submit);
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        ProjectRegister project = new ProjectRegister();
        project.setId("8103");
        project.setProjectName("医院楼宇自控系统");
        applyFor(create, project);
        JsonObject stored = record("projectPurchase", "creator", "4");
        assertEquals("医院楼宇自控系统采购申请", stored.getAsJsonObject("workflow").get("name").getAsString());
        assertEquals("8203", stored.getAsJsonArray("projectApplyMaterialBills").get(0).getAsJsonObject()
                .get("budgetMaterialBillId").getAsString());

        lists = mine("13800000004", PurchaseApplyListActivity.class);
        rows(lists, 0, 1).performItemClick(null, 0, 0);
        ProjectPurchaseDetailActivity detail = start(lists, ProjectPurchaseDetailActivity.class);
        assertEquals("医院楼宇自控系统", ((TextView) detail.findViewById(R.id.tv_project_name)).getText().toString());

        // the approver sends it back (the newest of his tasks): its lines no longer count as applied for
        loginAs("13800000001", "1");
        ProjectWorkflowListActivity approvals = Robolectric.buildActivity(ProjectWorkflowListActivity.class,
                new Intent().putExtra("officeType", 1)).setup().get();
        final ListView tasks = ((FragmentPagerAdapter) ((ViewPager) approvals.findViewById(R.id.viewPager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.lv_container);
        await(() -> tasks.getAdapter().getCount() > tasks.getFooterViewsCount());
        tasks.performItemClick(null, 0, 0);
        final ProjectPurchaseDetailActivity back = start(approvals, ProjectPurchaseDetailActivity.class);
        ShadowDialog.reset();
        await(() -> {
            tap(back, R.id.btn_rebut);
            return ShadowDialog.getLatestDialog() != null;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> back.isFinishing());
        assertEquals("BACK", record("projectPurchase", "id", stored.get("id").getAsString()).getAsJsonObject("workflow")
                .get("status").getAsString());
        lists = mine("13800000004", PurchaseApplyListActivity.class);
        click(lists, R.id.tv_next);
        menuItem(0);
        final PurchaseApplyProjectCreateActivity again = start(lists, PurchaseApplyProjectCreateActivity.class);
        applyFor(again, project);
        List<JsonObject> purchases = server.records("projectPurchase");
        assertEquals(5, purchases.get(purchases.size() - 1).getAsJsonArray("projectApplyMaterialBills").get(0)
                .getAsJsonObject().get("purchaseApplyNumber").getAsInt());
    }
}
