package com.zaltevo.ylcapplication.sales;

import android.app.Activity;
import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.office.ui.MyOfficeListActivity;
import com.zaltevo.ylcapplication.entity.VisitApply;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.sales.entity.ClientList;
import com.zaltevo.ylcapplication.sales.ui.ClientListActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitApplyListActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitExecuteActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitListActivity;
import com.zaltevo.ylcapplication.sales.ui.EmployeeVisitListActivity;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.sales.ui.CreateClientVisitActivity;
import com.zaltevo.ylcapplication.sales.ui.DetailClientVisitActivity;
import com.zaltevo.ylcapplication.sales.ui.DetailClientVisitWeeklyActivity;
import com.zaltevo.ylcapplication.sales.ui.LinkmanListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.zaltevo.ylcapplication.sales.ClientTest.giveBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-5 of the sales part: visit plans, my visits and visit execution. */
public class VisitTest extends AppTest {

    /** The list of the tab page at index i of the screen's view pager. */
    static ListView page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.lv_container);
    }

    /** What the expandable list of tab page i shows: its groups and the children of expanded ones. */
    static String shown(Activity a, int i) {
        ExpandableListView list = exPage(a, i);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder b = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            b.append(texts(adapter.getGroupView(g, false, null, list)));
            for (int c = 0; list.isGroupExpanded(g) && c < adapter.getChildrenCount(g); c++) {
                b.append(texts(adapter.getChildView(g, c, false, null, list)));
            }
        }
        return b.toString();
    }

    /** The expandable list of tab page i, turned to. */
    static ExpandableListView exPage(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        if (pager.getCurrentItem() != i) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.ex_list_view);
    }

    static int weeklyAt(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof VisitApply && "customerVisitPlanManager".equals(((VisitApply) item).getServiceAliasName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void myVisitsByStateAndTheManagersViewOfEmployees() throws Exception {
        login("13800000003");
        final ClientVisitListActivity mine = Robolectric.buildActivity(ClientVisitListActivity.class).setup().get();
        drain(mine);
        await(() -> shown(mine, 1).contains("苏州恒远制造有限公司"));
        assertFalse(shown(mine, 1).contains("南京华信科技有限公司"));
        await(() -> shown(mine, 2).contains("南京华信科技有限公司"));
        assertFalse(shown(mine, 2).contains("苏州恒远制造有限公司"));
        await(() -> shown(mine, 0).contains("南京华信科技有限公司"));
        assertFalse(shown(mine, 0).contains("苏州恒远制造有限公司"));
        final ExpandableListView planning = exPage(mine, 0);
        planning.performItemClick(null, 0, 0);
        await(() -> planning.isGroupExpanded(0));
        assertTrue(shown(mine, 0).contains(TimeUtil.formatDay(1766361600000L)));
        planning.performItemClick(null, 1, 1);
        final ClientVisitExecuteActivity execute = start(mine, ClientVisitExecuteActivity.class);
        await(() -> screen(execute).contains("演示新系统"));

        login("13800000001");
        ClientVisitListActivity own = Robolectric.buildActivity(ClientVisitListActivity.class).setup().get();
        drain(own);
        click(own, R.id.tv_next);
        final EmployeeVisitListActivity employees = start(own, EmployeeVisitListActivity.class);
        await(() -> shown(employees, 2).contains("李娜") && shown(employees, 2).contains("张伟"));
        final ExpandableListView visited = exPage(employees, 2);
        int at = shown(employees, 2).indexOf("张伟") < shown(employees, 2).indexOf("李娜") ? 0 : 1;
        visited.performItemClick(null, at, at);
        await(() -> visited.isGroupExpanded(at));
        assertTrue(shown(employees, 2).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(1766023200000L))));
        assertTrue(shown(employees, 2).contains("平均时长：60分钟") && shown(employees, 2).contains("60分钟\n"));
    }

    /** Types into the latest edit-text dialog and confirms it. */
    static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlannedVisitIsMovedStartedWithAPhotoAndEnded() throws Exception {
        login("13800000003");
        locate();
        final ClientVisitExecuteActivity visit = Robolectric.buildActivity(ClientVisitExecuteActivity.class,
                new Intent().putExtra("id", "91").putExtra("type", 0)).setup().get();
        drain(visit);
        await(() -> screen(visit).contains("演示新系统") && visit.findViewById(R.id.btn_start).isEnabled());

        click(visit, R.id.btn_address_change);
        shadowOf(visit).receiveResult(shadowOf(visit).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("name", "华信大厦东门").putExtra("address", "中山路 16 号")
                .putExtra("longitude", 118.797).putExtra("latitude", 32.061));
        await(() -> screen(visit).contains("中山路 16 号"));
        assertEquals("华信大厦东门", record("visit", "id", "91").get("visitAddress").getAsString());
        assertEquals(1766361600000L, record("visit", "id", "91").get("visitDate").getAsLong());

        begin(visit);
        await(() -> "1".equals(record("visit", "id", "91").get("visitState").getAsString())
                && !visit.findViewById(R.id.btn_start).isEnabled());
        JsonObject started = record("visit", "id", "91");
        assertEquals("中山路 20 号", started.get("reachAddress").getAsString());
        assertTrue(started.get("filePath").getAsString().startsWith(server.url() + "/files/"));
        assertTrue(screen(visit).contains("中山路 20 号"));

        click(visit, R.id.btn_end);
        answer("");
        assertEquals("请输入拜访结果", ShadowToast.getTextOfLatestToast());
        click(visit, R.id.btn_end);
        answer("客户确认方案");
        await(() -> screen(visit).contains("客户确认方案"));
        JsonObject ended = record("visit", "id", "91");
        assertEquals("2", ended.get("visitState").getAsString());
        assertEquals("客户确认方案", ended.get("visitingResult").getAsString());
        assertEquals("南京华信科技有限公司", ended.getAsJsonObject("customerInfo").get("customerNameCn").getAsString());
    }

    /** A fresh location fix, where the visits take place. */
    static void locate() {
        CurrentLocation.latitude = 32.06;
        CurrentLocation.longitude = 118.79;
        CurrentLocation.address = "中山路 20 号";
        CurrentLocation.locTime = System.currentTimeMillis();
    }

    /** Starts the visit: the camera takes the arrival photo. */
    static void begin(Activity visit) throws Exception {
        shadowOf(visit.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(visit, R.id.btn_start);
        Intent camera = shadowOf(visit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File[] shots = visit.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (FileOutputStream out = new FileOutputStream(shots[shots.length - 1])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(visit).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aVisitGetsItsLateResultAndComments() throws Exception {
        login("13800000003");
        final ClientVisitExecuteActivity visit = Robolectric.buildActivity(ClientVisitExecuteActivity.class,
                new Intent().putExtra("id", "93").putExtra("type", 2)).setup().get();
        await(() -> visit.findViewById(R.id.btn_make_up_result).getVisibility() == View.VISIBLE);
        click(visit, R.id.btn_make_up_result);
        answer("已签订续约合同");
        await(() -> screen(visit).contains("已签订续约合同"));
        assertEquals(View.GONE, visit.findViewById(R.id.btn_make_up_result).getVisibility());

        click(visit, R.id.ll_comment);
        answer("");
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        click(visit, R.id.ll_comment);
        answer("跟进得很及时");
        final ListView comments = visit.findViewById(R.id.list_view);
        await(() -> comments.getAdapter().getCount() > 1);
        assertTrue(texts(comments.getAdapter().getView(1, null, comments)).contains("跟进得很及时"));
        assertEquals("93", record("visitComment", "commentContent", "跟进得很及时").get("customerVisit").getAsString());
    }

    @Test
    public void aRepliedWeeklyPlanShowsItsVisits() throws Exception {
        login("13800000003");
        final ClientVisitApplyListActivity apply = Robolectric.buildActivity(ClientVisitApplyListActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        drain(apply);
        final ListView replied = page(apply, 1);
        await(() -> weeklyAt(replied) >= 0);
        replied.performItemClick(null, weeklyAt(replied), 0);
        final DetailClientVisitWeeklyActivity weekly = start(apply, DetailClientVisitWeeklyActivity.class);
        await(() -> screen(weekly).contains("第51周拜访计划"));
        assertTrue(screen(weekly).contains("苏州恒远制造有限公司"));
        assertTrue(screen(weekly).contains("洽谈年度采购"));
    }

    @Test
    public void aTemporaryPlanIsCreatedListedAsToDoAndApproved() throws Exception {
        login("13800000003");
        final ClientVisitApplyListActivity apply = Robolectric.buildActivity(ClientVisitApplyListActivity.class).setup().get();
        drain(apply);
        click(apply, R.id.iv_add);
        final CreateClientVisitActivity create = start(apply, CreateClientVisitActivity.class);
        clickAndIdle(create, R.id.btn_submit);
        assertEquals(create.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_visit_purpose)).setText("介绍新产品");
        clickAndIdle(create, R.id.btn_submit);
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());

        clickAndIdle(create, R.id.btn_client_name);
        final ClientListActivity clients = start(create, ClientListActivity.class);
        await(() -> screen(clients).contains("南京华信"));
        ListView lv = clients.findViewById(R.id.list_view);
        int at = 0;
        while (!"51".equals(((ClientList) lv.getItemAtPosition(at)).getId())) {
            at++;
        }
        lv.performItemClick(null, at, at);
        giveBack(create, clients);
        assertEquals("华信大厦", ((TextView) create.findViewById(R.id.btn_visit_ad)).getText().toString());

        clickAndIdle(create, R.id.btn_linkman);
        final LinkmanListActivity linkmen = start(create, LinkmanListActivity.class);
        await(() -> screen(linkmen).contains("陈明"));
        ListView rows = linkmen.findViewById(R.id.list_view);
        int last = rows.getAdapter().getCount() - 2;
        rows.performItemClick(rows.getAdapter().getView(last, null, rows), last, last);
        click(linkmen, R.id.btn_submit);
        giveBack(create, linkmen);
        assertEquals("陈明", ((TextView) create.findViewById(R.id.btn_linkman)).getText().toString());

        clickAndIdle(create, R.id.btn_submit);
        assertEquals("请先选择计划拜访日期", ShadowToast.getTextOfLatestToast());
        clickAndIdle(create, R.id.btn_time_visit);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final String day = ((TextView) create.findViewById(R.id.btn_time_visit)).getText().toString();
        await(() -> ((TextView) create.findViewById(R.id.btn_priority)).getText().length() > 0);
        clickAndIdle(create, R.id.btn_submit);
        await(create::isFinishing);

        JsonObject plan = record("visitPlan", "visitTarget", "介绍新产品");
        assertEquals("PENDING", plan.getAsJsonObject("workflow").get("status").getAsString());
        assertEquals("陈明", plan.getAsJsonArray("linkmanInfos").get(0).getAsJsonObject().get("linkmanName").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day).getTime(), plan.get("visitDate").getAsLong());
        assertEquals("8371", plan.getAsJsonObject("workflow").getAsJsonObject("deploy").get("id").getAsString());

        final ClientVisitApplyListActivity again = Robolectric.buildActivity(ClientVisitApplyListActivity.class).setup().get();
        drain(again);
        await(() -> screen(again).contains(day));
        ListView todo = page(again, 0);
        todo.performItemClick(null, 0, 0);
        final DetailClientVisitActivity detail = start(again, DetailClientVisitActivity.class);
        await(() -> screen(detail).contains("陈明(13900000001)"));
        assertTrue(screen(detail).contains("南京华信科技有限公司"));
        assertTrue(screen(detail).contains("介绍新产品"));
        assertTrue(screen(detail).contains("李娜"));

        login("13800000001");
        final MyOfficeListActivity approvals = Robolectric.buildActivity(MyOfficeListActivity.class,
                new Intent().putExtra("officeType", 13)).setup().get();
        drain(approvals);
        await(() -> screen(approvals).contains("拜访南京华信科技有限公司"));
        ListView pending = page(approvals, 0);
        pending.performItemClick(null, 0, 0);
        final DetailClientVisitActivity check = start(approvals, DetailClientVisitActivity.class);
        final ListView history = check.findViewById(R.id.list_view);
        await(() -> screen(check).contains("陈明(13900000001)") && history.getAdapter().getCount() > 1);
        click(check, R.id.btn_agree);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("同意拜访");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(check::isFinishing);
        plan = record("visitPlan", "visitTarget", "介绍新产品");
        assertEquals("COMPLETED", plan.getAsJsonObject("workflow").get("status").getAsString());
        JsonObject task = record("workflowtask", "dataId", plan.get("id").getAsString());
        assertEquals("AGREE", task.get("todoType").getAsString());
        assertEquals("同意拜访", task.get("comments").getAsString());

        // the agreed plan's visit: planned among her visits, carried out
        login("13800000003");
        locate();
        final ClientVisitListActivity mine = Robolectric.buildActivity(ClientVisitListActivity.class).setup().get();
        drain(mine);
        final ExpandableListView planned = exPage(mine, 0);
        await(() -> shown(mine, 0).contains("南京华信科技有限公司"));
        planned.performItemClick(null, 0, 0);
        await(() -> shown(mine, 0).contains(day));
        int child = texts(planned.getExpandableListAdapter().getChildView(0, 0, false, null, planned)).contains(day) ? 1 : 2;
        planned.performItemClick(null, child, child);
        final ClientVisitExecuteActivity visit = start(mine, ClientVisitExecuteActivity.class);
        await(() -> screen(visit).contains("介绍新产品") && screen(visit).contains("陈明(13900000001)")
                && visit.findViewById(R.id.btn_start).isEnabled());
        String id = record("visit", "planId", plan.get("id").getAsString()).get("id").getAsString();
        begin(visit);
        await(() -> visit.findViewById(R.id.btn_end).isEnabled());
        click(visit, R.id.btn_end);
        answer("客户有采购意向");
        await(() -> screen(visit).contains("客户有采购意向"));
        assertEquals("2", record("visit", "id", id).get("visitState").getAsString());
    }
}
