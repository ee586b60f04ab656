package com.zaltevo.ylcapplication.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.fragment.MessageFragment;
import com.zaltevo.ylcapplication.fragment.PersonalFragment;
import com.zaltevo.ylcapplication.my.BasicInformationActivity;
import com.zaltevo.ylcapplication.my.FeedBackActivity;
import com.zaltevo.ylcapplication.my.MyApplyActivity;
import com.zaltevo.ylcapplication.my.MyApprovalActivity;
import com.zaltevo.ylcapplication.my.MyDraftActivity;
import com.zaltevo.ylcapplication.my.NewsActivity;
import com.zaltevo.ylcapplication.my.ResetPasswordActivity;
import com.zaltevo.ylcapplication.my.SettingActivity;
import com.zaltevo.ylcapplication.office.ui.MyOfficeListActivity;
import com.zaltevo.ylcapplication.order.ui.OrderDetailActivity;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.ui.WebActivity;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.widget.BottomTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab and the "mine" screens. */
public class MessagesMineTest extends AppTest {

    @Test
    public void messagesShowTheUnreadCountAndOpenTheirScreens() throws Exception {
        MainActivity main = login("13800000002");
        MessageFragment messages = PerfPeopleTest.tab(main, MessageFragment.class);
        ListView list = messages.getView().findViewById(R.id.lv_container);
        await(() -> list.isEnabled() && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        await(() -> badgeText(main, 2).equals("2"));

        list.performItemClick(null, 0, 0);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2001, order.getIntExtra("orderId", 0));
        await(() -> badgeText(main, 2).equals("1"));
        assertEquals(1, record("message", 303).get("messageStatus").getAsInt());

        list.performItemClick(null, 1, 0);
        Intent office = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOfficeListActivity.class.getName(), office.getComponent().getClassName());
        assertEquals(5, office.getIntExtra("officeType", 0));

        list.performItemClick(null, 2, 0);
        assertEquals("本周五下午进行系统维护。", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        confirm();
        await(() -> record("message", 301) == null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);

        messages.getView().findViewById(R.id.tv_next).performClick();
        confirm();
        await(() -> record("message", 302) == null && list.getAdapter().getCount() - list.getFooterViewsCount() == 0);
        assertEquals(3, record("message", 304).get("employeeId").getAsInt());
    }

    /** The badge text of a bottom tab ("" when hidden). */
    static String badgeText(MainActivity main, int tab) {
        List<View> items = tabItems(main.findViewById(R.id.bottom_tab_view), new ArrayList<View>());
        TextView badge = items.get(tab).findViewById(R.id.tv_tab_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static List<View> tabItems(View v, List<View> out) {
        if (v instanceof BottomTabView.TabItemView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabItems(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Taps cell {@code cell} of group {@code group} (from the end when negative) of the mine tab's grid. */
    public static void openFromMine(MainActivity main, int group, int cell) {
        ListView list = PerfPeopleTest.tab(main, PersonalFragment.class).getView().findViewById(R.id.list_view);
        int at = group < 0 ? list.getAdapter().getCount() - list.getFooterViewsCount() + group : list.getHeaderViewsCount() + group;
        View row = list.getAdapter().getView(at, null, list);
        GridView grid = row.findViewById(R.id.grid_work);
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
    }

    /** The unread count on the news cell of the mine tab. */
    static String newsCount(MainActivity main) {
        ListView list = PerfPeopleTest.tab(main, PersonalFragment.class).getView().findViewById(R.id.list_view);
        View row = list.getAdapter().getView(list.getAdapter().getCount() - list.getFooterViewsCount() - 1, null, list);
        GridView grid = row.findViewById(R.id.grid_work);
        return text(grid.getAdapter().getView(0, null, grid), R.id.tv_grid_count);
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void settingsSwitchTheTeamOrdersCheckTheVersionAndLogOut() throws Exception {
        MainActivity main = login("13800000002");
        openFromMine(main, -1, 2);
        SettingActivity setting = start(main, SettingActivity.class);
        SwitchCompat sw = setting.findViewById(R.id.sw_team_order);
        // the switch shows the stored state first
        settle();
        sw.performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", record("setting", 1).get("workOrderSwitch").getAsString());
        assertTrue(sw.isChecked());

        click(setting, R.id.check_update);
        await(() -> setting.getString(R.string.no_version).equals(ShadowToast.getTextOfLatestToast()));

        // a newer version is published: it is offered and its file downloaded, then checked (plain bytes fail the signature check)
        JsonObject seeded = server.records("version").get(0);
        JsonObject newer = seeded.deepCopy();
        newer.addProperty("versionNum", 2);
        newer.addProperty("remarks", "修复已知问题");
        newer.addProperty("versionUrl", server.file("ylc-2.apk", new byte[20000]));
        server.put("version", newer);
        try {
            ShadowDialog.reset();
            click(setting, R.id.check_update);
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertEquals("修复已知问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            confirm();
            await(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!new File(setting.getExternalCacheDir(), "install.apk").exists());
        } finally {
            server.put("version", seeded);
        }

        click(setting, R.id.btn_login_out);
        await(() -> SPUtil.getString(setting, "token").isEmpty());
        start(setting, LoginActivity.class);
    }

    @Test
    public void passwordAndFeedbackAreCheckedThenStored() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        ResetPasswordActivity forgot = start(login, ResetPasswordActivity.class);
        click(forgot, R.id.btn_submit);
        assertEquals(forgot.getString(R.string.validate_old_pwd), ShadowToast.getTextOfLatestToast());

        login("13800000004");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.et_old_pwd, "000000");
        type(reset, R.id.et_new_pwd, "1234567");
        type(reset, R.id.et_pwd_again, "1234567");
        click(reset, R.id.btn_submit);
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_old_pwd, "123456");
        click(reset, R.id.btn_submit);
        await(reset::isFinishing);
        assertEquals("1234567", record("employee", 4).get("password").getAsString());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(feedback, R.id.btn_feed_back);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "希望增加夜间模式");
        click(feedback, R.id.btn_feed_back);
        await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.records("feedback").get(0);
        assertEquals("希望增加夜间模式", stored.get("feedbackMessage").getAsString());
        assertEquals(4, stored.get("creator").getAsInt());
    }

    @Test
    public void newsOpenTheirPageAndDraftsOpenOrAreDeleted() throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("id", 9501);
        item.addProperty("title", "消防演练通知");
        item.addProperty("resume", "周五下午消防演练。");
        item.addProperty("createDate", "2026-12-16 09:00");
        item.addProperty("htmlUrl", "");
        server.put("activity", item);
        MainActivity main = login("13800000001");
        await(() -> "3".equals(newsCount(main)));
        openFromMine(main, -1, 0);
        NewsActivity news = start(main, NewsActivity.class);
        ListView list = news.findViewById(R.id.lv_container);
        await(() -> list.isEnabled() && list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
        list.performItemClick(null, 0, 0);
        WebActivity web = start(news, WebActivity.class);
        assertEquals("消防演练通知", ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals("2026-12-16 09:00", ((TextView) web.findViewById(R.id.tv_web_time)).getText().toString());
        // read: the item no longer shows unread, and the mine tab counts the two unread ones
        await(() -> record("activityRead", "activityId", "9501") != null);
        news.onRefresh();
        await(() -> list.isEnabled() && list.getAdapter().getView(0, null, list).findViewById(R.id.tv_status).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_status).getVisibility());
        MainActivity again = login("13800000001");
        await(() -> "2".equals(newsCount(again)));

        openFromMine(main, 0, 2);
        MyDraftActivity drafts = start(main, MyDraftActivity.class);
        ListView rows = drafts.findViewById(R.id.lv_container);
        await(() -> rows.isEnabled() && rows.getAdapter().getCount() - rows.getFooterViewsCount() == 1);
        rows.performItemClick(null, 0, 0);
        assertEquals(2101, shadowOf(drafts).getNextStartedActivity().getIntExtra("id", 0));
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm();
        await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 0);
        assertTrue(server.records("workdraft").stream().noneMatch(d -> d.get("id").getAsInt() == 2101));
    }

    @Test
    public void anAvatarFromTheAlbumIsCroppedCompressedAndUploaded() throws Exception {
        login("13800000003");
        BasicInformationActivity info = Robolectric.buildActivity(BasicInformationActivity.class).setup().get();
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.rl_avator);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "photo.jpg");
        writeJpeg(photo);
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> SPUtil.getString(info, "headImg").startsWith(server.url() + "/files/"));
        assertEquals(SPUtil.getString(info, "headImg"), record("employee", 3).get("headImg").getAsString());
    }

    private static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void myApplicationsAndApprovalsAreCounted() throws Exception {
        MainActivity staff = login("13800000002");
        for (String[] apply : new String[][]{{"hr/leave", "{\"leaveReason\":\"看病\"}"},
                {"financialManager/makeOutInvoiceApply/saveInvoiceApply", "{\"invoiceMoney\":100}"}}) {
            HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "/zaltevo-company-employeeAdmin-view/api/"
                    + apply[0] + "?app_token=" + SPUtil.getString(staff, "token")).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            post.getOutputStream().write(apply[1].getBytes("UTF-8"));
            assertEquals(200, post.getResponseCode());
        }
        // the staff's sent applications: the invoice just saved and the seeded receipt
        openFromMine(staff, 0, 7);
        MyApplyActivity applies = start(staff, MyApplyActivity.class);
        GridView sent = applies.findViewById(R.id.approval_grid);
        await(() -> "1".equals(((TextView) sent.getAdapter().getView(1, null, sent).findViewById(R.id.tv_grid_count)).getText().toString()));
        assertEquals("1", ((TextView) sent.getAdapter().getView(2, null, sent).findViewById(R.id.tv_grid_count)).getText().toString());

        MainActivity boss = login("13800000001");
        openFromMine(boss, 0, 4);
        MyApprovalActivity approvals = start(boss, MyApprovalActivity.class);
        GridView grid = approvals.findViewById(R.id.approval_grid);
        await(() -> "1".equals(((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_grid_count)).getText().toString()));
        assertEquals(View.INVISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_grid_count).getVisibility());
    }
}
