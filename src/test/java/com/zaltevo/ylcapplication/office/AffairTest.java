package com.zaltevo.ylcapplication.office;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.adapter.AffairListAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairList;
import com.zaltevo.ylcapplication.affair.ui.AffairCompleteActivity;
import com.zaltevo.ylcapplication.affair.ui.AffairMyActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairCreateActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairDetailActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairHistoryActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairMonthActivity;
import com.zaltevo.ylcapplication.affair.ui.EmployeeAffairActivity;
import com.zaltevo.ylcapplication.affair.ui.MyAffairHistoryActivity;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.office.ui.CreateDailyActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-2 of the office part: my affairs and assist affairs, from the "mine" grid. */
public class AffairTest extends AppTest {

    @Test
    public void myAffairsListCreateEditAndComplete() throws Exception {
        login("13800000002");
        final AffairMyActivity a = Robolectric.buildActivity(AffairMyActivity.class).setup().get();
        await(() -> screen(a).contains("整理本周客户回访记录"));
        assertTrue(!screen(a).contains("提交月度报销单"));

        click(a, R.id.fab_add);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("准备周会材料");
        confirm();
        await(() -> screen(a).contains("准备周会材料"));
        JsonObject made = record("affair", "workRemarks", "准备周会材料");
        assertEquals("2", made.get("charge").getAsString());
        assertEquals(1, made.get("type").getAsInt());

        RecyclerView list = a.findViewById(R.id.recycler);
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("准备周会材料和议程");
        confirm();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("准备周会材料和议程", record("affair", "id", made.get("id").getAsString()).get("workRemarks").getAsString());

        list.getChildAt(0).findViewById(R.id.btn_complete).performClick();
        confirm();
        await(() -> "已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, record("affair", "id", made.get("id").getAsString()).get("workStatus").getAsInt());
        assertTrue(!screen(a).contains("准备周会材料和议程"));

        click(a, R.id.btn_history);
        final MyAffairHistoryActivity h = start(a, MyAffairHistoryActivity.class);
        await(() -> screen(h).contains("准备周会材料和议程"));
        assertTrue(screen(h).contains("提交月度报销单"));

        String month = DateFormat.format("yyyy-MM", Calendar.getInstance()).toString();
        final MyAffairHistoryActivity monthly = Robolectric.buildActivity(MyAffairHistoryActivity.class,
                new Intent().putExtra("month", month).putExtra("id", "2")).setup().get();
        await(() -> screen(monthly).contains("准备周会材料和议程"));
    }

    @Test
    public void myAffairIsDeletedAndAManagerSeesAnEmployeesAffairs() throws Exception {
        login("13800000003");
        final AffairMyActivity a = Robolectric.buildActivity(AffairMyActivity.class).setup().get();
        click(a, R.id.fab_add);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("检查机房");
        confirm();
        await(() -> screen(a).contains("检查机房"));
        ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(record("affair", "workRemarks", "检查机房"));

        login("13800000001");
        final EmployeeAffairActivity e = Robolectric.buildActivity(EmployeeAffairActivity.class,
                new Intent().putExtra("id", "2").putExtra("name", "张伟")).setup().get();
        await(() -> screen(e).contains("整理本周客户回访记录"));
        assertTrue(screen(e).contains("张伟"));
    }

    /** The row of the list (under root) that shows the text, else null. */
    static View row(View root, int listId, String text) {
        ViewGroup list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View tab(FragmentActivity a, int index) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).getView();
    }

    @Test
    public void assistAffairIsSentConfirmedCompletedAndEvaluated() throws Exception {
        login("13800000002");
        AssistAffairActivity mine = Robolectric.buildActivity(AssistAffairActivity.class).setup().get();
        click(mine, R.id.iv_add);
        final OrganListActivity organ = start(mine, OrganListActivity.class);
        final ExpandableListView people = organ.findViewById(R.id.ex_list_view);
        await(() -> people.getExpandableListAdapter().getGroupCount() > 0);
        pick(people, "李娜");
        final AssistAffairCreateActivity create = start(organ, AssistAffairCreateActivity.class);
        click(create, R.id.btn_save);
        assertEquals("事务内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_work_remarks)).setText("整理投标资料");
        ((Button) create.findViewById(R.id.btn_require_finish_date)).setText("2026-01-10 18:00:00"); // already past: done late
        click(create, R.id.btn_save);
        await(() -> create.isFinishing());
        JsonObject sent = record("affair", "workRemarks", "整理投标资料");
        assertEquals("李娜", sent.get("chargeRealName").getAsString());
        assertEquals(4, sent.get("workStatus").getAsInt());
        final String id = sent.get("id").getAsString();

        login("13800000003");
        final AssistAffairActivity other = Robolectric.buildActivity(AssistAffairActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        await(() -> row(tab(other, 1), R.id.lv_container, "整理投标资料") != null);
        assertTrue(texts(row(tab(other, 1), R.id.lv_container, "整理投标资料")).contains("张伟"));
        row(tab(other, 1), R.id.lv_container, "整理投标资料").findViewById(R.id.btn_complete).performClick();
        confirm();
        await(() -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, record("affair", "id", id).get("workStatus").getAsInt());
        await(() -> "完成".equals(((Button) row(tab(other, 1), R.id.lv_container, "整理投标资料")
                .findViewById(R.id.btn_complete)).getText().toString()));
        row(tab(other, 1), R.id.lv_container, "整理投标资料").findViewById(R.id.btn_complete).performClick();
        final AffairCompleteActivity complete = start(other, AffairCompleteActivity.class);
        click(complete, R.id.btn_submit);
        assertEquals("事务反馈不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) complete.findViewById(R.id.et_affair_des)).setText("资料已归档");
        shadowOf(complete.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup photos = complete.findViewById(R.id.photo_grid);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent picker = shadowOf(complete).getNextStartedActivity();
        File photo = new File(complete.getCacheDir(), "archive.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(complete).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        click(complete, R.id.btn_submit);
        await(() -> complete.isFinishing());
        assertEquals("资料已归档", record("affair", "id", id).get("description").getAsString());
        assertTrue(record("affair", "id", id).getAsJsonArray("finishPictureList").get(0).getAsJsonObject()
                .get("path").getAsString().startsWith(server.url() + "/files/"));
        assertEquals(2, record("affair", "id", id).get("workStatus").getAsInt());
        final CreateDailyActivity daily = Robolectric.buildActivity(CreateDailyActivity.class).setup().get();
        await(() -> text(daily.getWindow().getDecorView(), R.id.et_summary_today).contains("整理投标资料"));

        login("13800000002");
        final AssistAffairDetailActivity detail = Robolectric.buildActivity(AssistAffairDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await(() -> screen(detail).contains("资料已归档"));
        final AssistAffairActivity back = Robolectric.buildActivity(AssistAffairActivity.class).setup().get();
        await(() -> row(tab(back, 0), R.id.lv_container, "整理投标资料") != null);
        row(tab(back, 0), R.id.lv_container, "整理投标资料").findViewById(R.id.btn_complete).performClick();
        confirm();
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, record("affair", "id", id).get("workStatus").getAsInt());

        final AssistAffairMonthActivity monthly = Robolectric.buildActivity(AssistAffairMonthActivity.class,
                new Intent().putExtra("month", DateFormat.format("yyyy-MM", Calendar.getInstance()).toString())
                        .putExtra("id", "2")).setup().get();
        await(() -> row(tab(monthly, 0), R.id.lv_container, "整理投标资料") != null);

        tab(back, 0).findViewById(R.id.btn_history).performClick();
        final AssistAffairHistoryActivity history = start(back, AssistAffairHistoryActivity.class);
        await(() -> screen(history).contains("整理投标资料"));
        assertEquals("延期", text(row(history.getWindow().getDecorView(), R.id.lv_container, "整理投标资料"), R.id.tv_time_status));

        login("13800000001");
        final AssistAffairActivity employee = Robolectric.buildActivity(AssistAffairActivity.class,
                new Intent().putExtra("id", "2").putExtra("name", "张伟")).setup().get();
        await(() -> row(tab(employee, 1), R.id.lv_container, "核对仓库设备清单") != null);
    }

    @Test
    public void aRecycledAssistAffairRowDropsTheOldTimeStatus() {
        AffairList done = new AffairList();
        done.setWorkRemarks("整理投标资料");
        done.setWorkStatus(2);
        done.setRequireFinishDate("2026-01-10 18:00:00");
        done.setActualFinishDate("2026-01-11 09:00:00");
        AffairList open = new AffairList();
        open.setWorkRemarks("核对仓库设备清单");
        open.setWorkStatus(1);
        open.setRequireFinishDate("2026-02-10 18:00:00");
        AffairListAdapter adapter = new AffairListAdapter(RuntimeEnvironment.application,
                R.layout.item_list_assist_affair, Arrays.asList(done, open), 2, false, false);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.application);
        View row = adapter.getView(0, null, parent);
        assertEquals("延期", text(row, R.id.tv_time_status));
        row = adapter.getView(1, row, parent);
        assertTrue(texts(row).contains("核对仓库设备清单"));
        assertEquals(View.GONE, row.findViewById(R.id.tv_time_status).getVisibility());
    }

    private static void pick(ExpandableListView list, String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (name.equals(((PeopleList) adapter.getChild(g, c)).getRealName())) {
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
            }
        }
        throw new AssertionError("no " + name);
    }
}
