package com.zaltevo.ylcapplication.sales;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.sales.entity.ClientList;
import com.zaltevo.ylcapplication.sales.ui.ClientDetailActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientManageActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientRegisterActivity;
import com.zaltevo.ylcapplication.sales.ui.CreateLinkManActivity;
import com.zaltevo.ylcapplication.sales.ui.LinkmanListActivity;
import com.zaltevo.ylcapplication.sales.ui.SalesClientTransferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-2 of the sales part: clients (list, register, detail, edit, transfer) and linkmen, from the "mine" grid. */
public class ClientTest extends AppTest {

    /** Picks an item of the latest list dialog. */
    static void pick(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void giveBack(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    @Test
    public void ownClientsDetailEditAndTransfer() throws Exception {
        login("13800000003");
        final ClientManageActivity list = Robolectric.buildActivity(ClientManageActivity.class).setup().get();
        drain(list);
        await(() -> screen(list).contains("南京华信科技有限公司"));
        assertFalse(screen(list).contains("苏州恒远制造有限公司"));

        ListView lv = list.findViewById(R.id.lv_container);
        int at = 0;
        while (!"51".equals(((ClientList) lv.getItemAtPosition(at)).getId())) {
            at++;
        }
        lv.performItemClick(null, at, at);
        final ClientDetailActivity detail = start(list, ClientDetailActivity.class);
        await(() -> screen(detail).contains("陈明"));
        assertTrue(screen(detail).contains("重点客户"));

        click(detail, R.id.tv_next);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ClientRegisterActivity edit = start(detail, ClientRegisterActivity.class);
        EditText name = edit.findViewById(R.id.et_client_name);
        assertEquals("南京华信科技有限公司", name.getText().toString());
        assertEquals("重点客户", ((TextView) edit.findViewById(R.id.btn_client_level)).getText().toString());
        ListView linkmen = edit.findViewById(R.id.list_view);
        linkmen.performItemClick(null, 1, 1);
        CreateLinkManActivity chen = start(edit, CreateLinkManActivity.class);
        assertEquals("1985-07-03", ((TextView) chen.findViewById(R.id.btn_birthday)).getText().toString());
        name.setText("南京华信科技股份公司");
        edit.findViewById(R.id.btn_submit).performClick();
        await(edit::isFinishing);
        assertEquals("南京华信科技股份公司", record("customer", "id", "51").get("customerNameCn").getAsString());

        click(detail, R.id.btn_transfer);
        final SalesClientTransferActivity transfer = start(detail, SalesClientTransferActivity.class);
        assertTrue(screen(transfer).contains("南京华信科技有限公司"));
        settle();
        click(transfer, R.id.btn_project_receiver);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        pick(0);
        assertEquals("赵强", ((TextView) transfer.findViewById(R.id.btn_project_receiver)).getText().toString());
        click(transfer, R.id.btn_submit);
        await(transfer::isFinishing);
        assertEquals("4", record("customer", "id", "51").get("customerSalesmanId").getAsString());
        assertEquals("赵强", record("customer", "id", "51").get("userName").getAsString());
    }

    @Test
    public void editingKeepsTheClientsStatusAndTheFooterRowOpensNothing() throws Exception {
        login("13800000002");
        final ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class,
                new Intent().putExtra("id", "52").putExtra("read", false)).setup().get();
        await(() -> screen(detail).contains("刘芳"));
        assertNull(startedScreen(detail)); // drops the main screen's system prompts
        click(detail, R.id.tv_next);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ClientRegisterActivity edit = start(detail, ClientRegisterActivity.class);
        assertEquals("潜在客户", ((TextView) edit.findViewById(R.id.btn_client_status)).getText().toString());
        ListView rows = edit.findViewById(R.id.list_view);
        rows.performItemClick(null, 2, 2);
        assertNull(startedScreen(edit));
        edit.findViewById(R.id.btn_submit).performClick();
        await(edit::isFinishing);
        assertEquals(0, record("customer", "id", "52").get("customerState").getAsInt());
    }

    /** The shown popup window that holds the salesman list, else null. */
    static View popup(Activity a) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            if (v.findViewById(R.id.recycler) != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void aManagerSeesEmployeesClientsBySalesman() throws Exception {
        login("13800000001");
        ClientManageActivity own = Robolectric.buildActivity(ClientManageActivity.class).setup().get();
        drain(own);
        click(own, R.id.tv_next);
        final ClientManageActivity all = start(own, ClientManageActivity.class);
        await(() -> screen(all).contains("南京华信") && screen(all).contains("苏州恒远制造有限公司"));

        click(all, R.id.btn_choose_employee);
        await(() -> popup(all) != null);
        View popup = popup(all);
        RecyclerView salesmen = popup.findViewById(R.id.recycler);
        salesmen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        salesmen.layout(0, 0, 480, 800);
        salesmen.findViewHolderForAdapterPosition(2).itemView.performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        await(() -> !screen(all).contains("南京华信"));
        assertTrue(screen(all).contains("苏州恒远制造有限公司"));
        assertEquals("张伟", ((TextView) all.findViewById(R.id.btn_choose_employee)).getText().toString());
    }

    @Test
    public void resetClearsTheChosenSalesman() throws Exception {
        login("13800000001");
        final ClientManageActivity all = Robolectric.buildActivity(ClientManageActivity.class,
                new Intent().putExtra("isEmployee", true)).setup().get();
        click(all, R.id.btn_choose_employee);
        await(() -> popup(all) != null);
        RecyclerView salesmen = popup(all).findViewById(R.id.recycler);
        lay(salesmen);
        salesmen.findViewHolderForAdapterPosition(2).itemView.performClick();
        lay(salesmen);
        assertTrue(salesmen.findViewHolderForAdapterPosition(2).itemView.isSelected());
        popup(all).findViewById(R.id.btn_reset).performClick();
        settle();
        click(all, R.id.btn_choose_employee);
        await(() -> popup(all) != null);
        lay(salesmen);
        assertFalse(salesmen.findViewHolderForAdapterPosition(2).itemView.isSelected());
    }

    static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void registerAClientWithALinkman() throws Exception {
        login("13800000003");
        ClientManageActivity list = Robolectric.buildActivity(ClientManageActivity.class).setup().get();
        drain(list);
        click(list, R.id.iv_add);
        final ClientRegisterActivity register = start(list, ClientRegisterActivity.class);
        register.findViewById(R.id.btn_submit).performClick();
        assertEquals(register.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.et_client_name)).setText("无锡新材料有限公司");
        settle();
        click(register, R.id.btn_client_level);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        pick(1);
        ShadowDialog.reset();
        click(register, R.id.btn_industry);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        pick(0);
        register.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先选择客户地址", ShadowToast.getTextOfLatestToast());

        click(register, R.id.btn_client_ad);
        Intent poi = shadowOf(register).getNextStartedActivity();
        shadowOf(register).receiveResult(poi, Activity.RESULT_OK, new Intent().putExtra("longitude", 120.3)
                .putExtra("latitude", 31.5).putExtra("name", "新材料产业园").putExtra("address", "梁溪路 9 号"));
        register.findViewById(R.id.btn_submit).performClick();
        assertEquals("请添加联系人", ShadowToast.getTextOfLatestToast());
        // the region: the city, then its district
        settle();
        click(register, R.id.btn_region);
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 1);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("江苏省苏州市姑苏区", ((TextView) register.findViewById(R.id.btn_region)).getText().toString());

        click(register, R.id.tv_add_linkman);
        CreateLinkManActivity linkman = start(register, CreateLinkManActivity.class);
        assertEquals("新材料产业园", ((TextView) linkman.findViewById(R.id.btn_linkman_office_ad)).getText().toString());
        ((EditText) linkman.findViewById(R.id.et_name)).setText("孙磊");
        ((EditText) linkman.findViewById(R.id.et_post)).setText("总经理");
        ((EditText) linkman.findViewById(R.id.et_duty)).setText("决策人");
        ((EditText) linkman.findViewById(R.id.et_office_ad)).setText("梁溪路 9 号 3 楼");
        ((EditText) linkman.findViewById(R.id.et_phone_1)).setText("123");
        click(linkman, R.id.btn_submit);
        assertEquals("请输入正确的手机号1", ShadowToast.getTextOfLatestToast());
        ((EditText) linkman.findViewById(R.id.et_phone_1)).setText("13900000009");
        click(linkman, R.id.btn_submit);
        assertTrue(linkman.isFinishing());
        giveBack(register, linkman);

        // shared with 张伟: his own list (shared=true) holds it too
        click(register, R.id.btn_is_share);
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("data", new ArrayList<>(Collections.singletonList(
                        new Gson().fromJson("{\"id\": \"2\", \"realName\": \"张伟\"}", PeopleList.class)))));
        register.findViewById(R.id.btn_submit).performClick();
        await(register::isFinishing);
        JsonObject made = record("customer", "customerNameCn", "无锡新材料有限公司");
        assertEquals("3", made.get("customerSalesmanId").getAsString());
        assertEquals("21", made.get("customerGrade").getAsString());
        assertEquals("32", made.get("customerIndustryCategory").getAsString());
        assertEquals("梁溪路 9 号", made.get("customerDetailedAddress").getAsString());
        assertEquals("320000,320500,320508", made.get("customerAreaCode").getAsString());
        assertEquals("孙磊", made.getAsJsonArray("customerLinkmanInfo").get(0).getAsJsonObject()
                .get("linkmanName").getAsString());
        assertEquals(made.get("id").getAsString(), record("linkman", "linkmanName", "孙磊")
                .getAsJsonObject("customerInfo").get("id").getAsString());
        assertEquals("梁溪路 9 号 3 楼", record("linkman", "linkmanName", "孙磊").get("linkmanAddressDetail").getAsString());
        final ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class,
                new Intent().putExtra("id", made.get("id").getAsString()).putExtra("read", true)).setup().get();
        await(() -> screen(detail).contains("孙磊"));
        assertEquals("重点客户", text(detail.getWindow().getDecorView(), R.id.tv_client_level));
        assertEquals("信息技术", text(detail.getWindow().getDecorView(), R.id.tv_industry));
        assertEquals("李娜", text(detail.getWindow().getDecorView(), R.id.tv_salesman));
        assertEquals("江苏省苏州市姑苏区", text(detail.getWindow().getDecorView(), R.id.tv_region));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                text(detail.getWindow().getDecorView(), R.id.tv_create_date));
        assertEquals("张伟", text(detail.getWindow().getDecorView(), R.id.tv_shared_person));
        login("13800000002");
        final ClientManageActivity his = Robolectric.buildActivity(ClientManageActivity.class).setup().get();
        await(() -> screen(his).contains("无锡新材料有限公司"));
    }

    /** Turns a wheel to the value as a person's scroll does (its listener hears of it). */
    static void turn(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    @Test
    public void anUnknownClientShowsTheServersMessage() throws Exception {
        login("13800000003");
        Robolectric.buildActivity(ClientDetailActivity.class,
                new Intent().putExtra("id", "999").putExtra("read", true)).setup();
        await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void linkmenOfAClientAreListedAddedAndPicked() throws Exception {
        login("13800000003");
        ActivityController<LinkmanListActivity> controller = Robolectric.buildActivity(LinkmanListActivity.class,
                new Intent().putExtra("id", "51")).setup();
        final LinkmanListActivity pick = controller.get();
        drain(pick);
        await(() -> screen(pick).contains("陈明"));

        click(pick, R.id.tv_next);
        final CreateLinkManActivity add = start(pick, CreateLinkManActivity.class);
        click(add, R.id.btn_submit);
        assertEquals(add.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("周静");
        ((EditText) add.findViewById(R.id.et_post)).setText("工程师");
        ((EditText) add.findViewById(R.id.et_duty)).setText("技术对接");
        click(add, R.id.btn_submit);
        await(add::isFinishing);
        JsonObject made = record("linkman", "linkmanName", "周静");
        assertNotNull(made);
        assertEquals("51", made.getAsJsonObject("customerInfo").get("id").getAsString());

        controller.pause().resume();
        await(() -> screen(pick).contains("周静"));
        ListView lv = pick.findViewById(R.id.list_view);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        pick.findViewById(R.id.btn_submit).performClick();
        ArrayList<String> names = shadowOf(pick).getResultIntent().getStringArrayListExtra("linkmanName");
        assertEquals(1, names.size());
        assertEquals(made.get("id").getAsString(), shadowOf(pick).getResultIntent().getStringArrayListExtra("id").get(0));
    }
}
