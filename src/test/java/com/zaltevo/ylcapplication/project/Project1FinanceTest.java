package com.zaltevo.ylcapplication.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Delivery;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.my.MyApplyActivity;
import com.zaltevo.ylcapplication.my.MyApprovalActivity;
import com.zaltevo.ylcapplication.office.ui.FinanceWorkflowListActivity;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.BankCreateActivity;
import com.zaltevo.ylcapplication.project.ui.BankListActivity;
import com.zaltevo.ylcapplication.project.ui.BuyerCreateActivity;
import com.zaltevo.ylcapplication.project.ui.BuyerListActivity;
import com.zaltevo.ylcapplication.project.ui.EstablishProjectListActivity;
import com.zaltevo.ylcapplication.project.ui.InvoiceApplyCreateActivity;
import com.zaltevo.ylcapplication.project.ui.InvoiceApplyDetailActivity;
import com.zaltevo.ylcapplication.project.ui.InvoiceDetailActivity;
import com.zaltevo.ylcapplication.project.ui.InvoiceManageActivity;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeliveryCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeliveryDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeliveryMaterialDetailActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeliveryReleaseListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectInvoiceCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectMyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSignInCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectSignInListActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryMaterial;
import com.zaltevo.ylcapplication.project.ui.ReceiptApplyCreateActivity;
import com.zaltevo.ylcapplication.sales.ui.ProjectListActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.zaltevo.ylcapplication.project.Project1HubTest.choose;
import static com.zaltevo.ylcapplication.project.Project1HubTest.hub;
import static com.zaltevo.ylcapplication.project.Project1HubTest.mine;
import static com.zaltevo.ylcapplication.project.Project1HubTest.pickPhoto;
import static com.zaltevo.ylcapplication.project.Project1HubTest.takePhoto;
import static com.zaltevo.ylcapplication.project.Project1HubTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects I: invoices (apply, approval, finance staff), receipt banks and delivery release. */
public class Project1FinanceTest extends AppTest {

    /** Clicks a view that opens a list screen for a result, picks row {@code row} there and hands the choice back. */
    static Activity pickRow(Activity from, int id, int row) throws Exception {
        shadowOf(from.getMainLooper()).idle();
        from.findViewById(id).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        settle();
        ((ListView) list.findViewById(R.id.lv_container)).performItemClick(null, row, row);
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        return list;
    }

    /** The list on page {@code index} of a tab screen, once loaded. */
    static ListView tab(FragmentActivity tabs, int index) throws Exception {
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lv_container);
    }

    /** The amount a money text shows ("已开票：20000.00元", "45,800.00"). */
    static double amount(Activity screen, int id) {
        return Double.parseDouble(((TextView) screen.findViewById(id)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void invoiceApplyIsApprovedOpenedByFinanceAndLowersWhatIsLeft() throws Exception {
        MainActivity main = login("13800000002");
        ListView groups = mine(main);
        // who is not finance staff sees only the two apply tiles under 财务管理
        List<GridWork.GridWorkItem> finance = null;
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            Object group = groups.getAdapter().getItem(i);
            if (group instanceof GridWork && ((GridWork) group).getTypeName() == R.string.finance_finance_manage) {
                finance = ((GridWork) group).getWorkItemList();
            }
        }
        assertEquals(2, finance.size());
        tile(groups, InvoiceApplyCreateActivity.class);
        final InvoiceApplyCreateActivity apply = start(main, InvoiceApplyCreateActivity.class);
        settle();
        click(apply, R.id.btn_submit);
        assertEquals(apply.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());

        EstablishProjectListActivity projects = (EstablishProjectListActivity) pickRow(apply, R.id.btn_project, 1);
        assertTrue(projects.isFinishing());
        assertEquals("智慧园区安防项目", ((ProjectRegister) shadowOf(projects).getResultIntent().getParcelableExtra("data")).getProjectName());
        double left = amount(apply, R.id.tv_to_invoice_money);
        assertEquals(120000.0, left + amount(apply, R.id.tv_invoiced_money), 0.001);
        ((EditText) apply.findViewById(R.id.et_invoice_money)).setText("5000");
        shadowOf(apply.getMainLooper()).idle();
        int before = server.records("invoiceApply").size();
        click(apply, R.id.btn_submit); // no buyer picked yet
        assertEquals(apply.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("invoiceApply").size());
        pickRow(apply, R.id.btn_name_of_buyer, 0);
        ((EditText) apply.findViewById(R.id.et_invoice_money)).setText(String.valueOf(left + 1));
        shadowOf(apply.getMainLooper()).idle();
        click(apply, R.id.btn_submit);
        assertEquals("开票金额不能大于待开票金额", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_invoice_money)).setText("6750.5");
        shadowOf(apply.getMainLooper()).idle();
        click(apply, R.id.btn_submit);
        await(() -> apply.isFinishing());
        List<JsonObject> applies = server.records("invoiceApply");
        final String id = applies.get(applies.size() - 1).get("id").getAsString();
        JsonObject stored = record("invoiceApply", "id", id);
        assertEquals("8101", stored.get("projectId").getAsString());
        assertEquals(6750.5, stored.get("openInvoiceMoney").getAsDouble(), 0.001);
        assertEquals("PENDING", stored.getAsJsonObject("workflow").get("status").getAsString());
        tile(mine(main), MyApplyActivity.class);
        MyApplyActivity mine = start(main, MyApplyActivity.class);
        tile((GridView) mine.findViewById(R.id.approval_grid), FinanceWorkflowListActivity.class, 31);
        ListView myPending = tab(start(mine, FinanceWorkflowListActivity.class), 0);
        assertEquals(1, myPending.getAdapter().getCount() - myPending.getFooterViewsCount());

        MainActivity manager = login("13800000001");
        tile(mine(manager), MyApprovalActivity.class);
        MyApprovalActivity approvals = start(manager, MyApprovalActivity.class);
        tile((GridView) approvals.findViewById(R.id.approval_grid), ProjectWorkflowListActivity.class, 4);
        ProjectWorkflowListActivity inbox = start(approvals, ProjectWorkflowListActivity.class);
        ListView todo = tab(inbox, 0);
        todo.performItemClick(null, 0, 0);
        final InvoiceApplyDetailActivity detail = start(inbox, InvoiceApplyDetailActivity.class);
        settle();
        ListView head = detail.findViewById(R.id.list_view);
        assertEquals("智慧园区安防项目", ((TextView) head.getAdapter().getView(0, null, head).findViewById(R.id.tv_project_name)).getText().toString());
        click(detail, R.id.btn_agree);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> detail.isFinishing());
        assertEquals("COMPLETED", record("invoiceApply", "id", id).getAsJsonObject("workflow").get("status").getAsString());

        // the approved apply reaches the finance staff (the manager), who open it with a voucher
        tile(mine(manager), InvoiceManageActivity.class);
        InvoiceManageActivity manage = start(manager, InvoiceManageActivity.class);
        ListView toOpen = tab(manage, 0);
        // the app sends no date with the apply: its row shows the day of the save
        assertTrue(((TextView) toOpen.getAdapter().getView(0, null, toOpen).findViewById(R.id.tv_content)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        toOpen.performItemClick(null, 0, 0);
        final InvoiceDetailActivity invoice = start(manage, InvoiceDetailActivity.class);
        assertEquals("智慧园区安防项目", ((TextView) invoice.findViewById(R.id.tv_project_name)).getText().toString());
        assertEquals(6750.5, amount(invoice, R.id.tv_invoice_money), 0.001);
        click(invoice, R.id.btn_submit);
        assertEquals("请先上传凭证", ShadowToast.getTextOfLatestToast());
        pickPhoto(invoice, (ViewGroup) invoice.findViewById(R.id.photo_grid));
        click(invoice, R.id.btn_submit);
        await(() -> invoice.isFinishing());
        JsonObject opened = record("invoiceApply", "id", id);
        assertEquals(1, opened.get("invoiceState").getAsInt());
        assertTrue(opened.get("attachmentFilePaths").getAsString().contains("/files/"));

        // what is left to invoice on the project is lower by the apply: the old balance is refused
        MainActivity again = login("13800000002");
        tile(mine(again), InvoiceApplyCreateActivity.class);
        final InvoiceApplyCreateActivity next = start(again, InvoiceApplyCreateActivity.class);
        settle();
        pickRow(next, R.id.btn_project, 1);
        assertEquals(left - 6750.5, amount(next, R.id.tv_to_invoice_money), 0.001);
        pickRow(next, R.id.btn_name_of_buyer, 0);
        ((EditText) next.findViewById(R.id.et_invoice_money)).setText(String.valueOf(left));
        shadowOf(next.getMainLooper()).idle();
        click(next, R.id.btn_submit);
        assertEquals("开票金额不能大于待开票金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void projectInvoiceApplyShowsTheAmountsAndListsThePendingApply() throws Exception {
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class, 3);
        ProjectWorkflowListActivity invoices = start(hub, ProjectWorkflowListActivity.class);
        settle();
        double invoiced = amount(invoices, R.id.tv_invoiced);
        assertEquals(120000.0, invoiced + amount(invoices, R.id.tv_to_invoice), 0.001);
        click(invoices, R.id.tv_next);
        final ProjectInvoiceCreateActivity create = start(invoices, ProjectInvoiceCreateActivity.class);
        settle();
        assertEquals("智慧园区安防项目", ((TextView) create.findViewById(R.id.tv_project_name)).getText().toString());

        shadowOf(create.getMainLooper()).idle();
        click(create, R.id.btn_name_of_buyer);
        Intent buyers = shadowOf(create).getNextStartedActivity();
        ActivityController<BuyerListActivity> buyerList = Robolectric.buildActivity(BuyerListActivity.class, buyers).setup();
        BuyerListActivity list = buyerList.get();
        click(list, R.id.tv_next);
        BuyerCreateActivity buyer = start(list, BuyerCreateActivity.class);
        click(buyer, R.id.btn_submit);
        assertEquals(buyer.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        ((EditText) buyer.findViewById(R.id.et_heading)).setText("城市照明工程公司");
        ((EditText) buyer.findViewById(R.id.et_taxpayer_id)).setText("91310000765432100Y");
        shadowOf(buyer.getMainLooper()).idle();
        click(buyer, R.id.btn_submit);
        await(() -> buyer.isFinishing());
        buyerList.pause().stop().restart().start().resume();
        settle();
        ((ListView) list.findViewById(R.id.lv_container)).performItemClick(null, 0, 0);
        shadowOf(create).receiveResult(buyers, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("城市照明工程公司", ((TextView) create.findViewById(R.id.btn_name_of_buyer)).getText().toString());
        ((EditText) create.findViewById(R.id.et_invoice_money)).setText("8000");
        shadowOf(create.getMainLooper()).idle();
        click(create, R.id.btn_submit); // a special invoice needs the buyer's bank details
        assertEquals("专用发票购买方信息不全", ShadowToast.getTextOfLatestToast());
        choose(create, R.id.btn_invoice_type, 1);
        shadowOf(create.getMainLooper()).idle();
        click(create, R.id.btn_submit);
        await(() -> create.isFinishing());

        tile((ListView) hub.findViewById(R.id.list_view), ProjectWorkflowListActivity.class, 3);
        ProjectWorkflowListActivity again = start(hub, ProjectWorkflowListActivity.class);
        ListView pending = tab(again, 0);
        assertEquals(invoiced + 8000, amount(again, R.id.tv_invoiced), 0.001);
        assertEquals(120000.0 - invoiced - 8000, amount(again, R.id.tv_to_invoice), 0.001);
        assertEquals(1, pending.getAdapter().getCount() - pending.getFooterViewsCount());
        pending.performItemClick(null, 0, 0);
        InvoiceApplyDetailActivity mine = start(again, InvoiceApplyDetailActivity.class);
        settle();
        ListView history = mine.findViewById(R.id.list_view);
        assertEquals("城市照明工程公司", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.tv_name_of_buyer)).getText().toString());
        assertEquals(1, history.getAdapter().getCount() - history.getHeaderViewsCount());
    }

    @Test
    public void receiptBankIsCreatedPickedAndEdited() throws Exception {
        MainActivity main = login("13800000002");
        tile(mine(main), ReceiptApplyCreateActivity.class);
        ReceiptApplyCreateActivity receipt = start(main, ReceiptApplyCreateActivity.class);
        settle();
        click(receipt, R.id.btn_name_of_bank);
        Intent banks = shadowOf(receipt).getNextStartedActivity();
        ActivityController<BankListActivity> bankList = Robolectric.buildActivity(BankListActivity.class, banks).setup();
        settle();
        click(bankList.get(), R.id.tv_next);
        final BankCreateActivity create = start(bankList.get(), BankCreateActivity.class);
        click(create, R.id.btn_submit);
        assertEquals("银行名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_bank)).setText("建设银行滨江支行");
        ((EditText) create.findViewById(R.id.et_bank_account)).setText("6227000012345678");
        ((EditText) create.findViewById(R.id.et_bank_ad)).setText("滨江大道1号");
        shadowOf(create.getMainLooper()).idle();
        click(create, R.id.btn_submit);
        await(() -> create.isFinishing());
        bankList.pause().stop().restart().start().resume();
        settle();
        ((ListView) bankList.get().findViewById(R.id.lv_container)).performItemClick(null, 0, 0);
        shadowOf(receipt).receiveResult(banks, Activity.RESULT_OK, shadowOf(bankList.get()).getResultIntent());
        assertEquals("建设银行滨江支行", ((TextView) receipt.findViewById(R.id.btn_name_of_bank)).getText().toString());

        shadowOf(receipt.getMainLooper()).idle();
        click(receipt, R.id.tv_edit_bank);
        Intent edit = shadowOf(receipt).getNextStartedActivity();
        final BankCreateActivity editor = Robolectric.buildActivity(BankCreateActivity.class, edit).setup().get();
        assertEquals("6227000012345678", ((EditText) editor.findViewById(R.id.et_bank_account)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_bank_ad)).setText("滨江大道100号");
        click(editor, R.id.btn_submit);
        await(() -> editor.isFinishing());
        List<JsonObject> stored = server.records("receiveMoneyBank");
        assertEquals(2, stored.size());
        assertEquals("滨江大道100号", stored.get(1).get("bankAddress").getAsString());
    }

    @Test
    public void bankSearchStaysAppliedWhenTheListReloads() throws Exception {
        login("13800000002");
        ActivityController<BankListActivity> banks = Robolectric.buildActivity(BankListActivity.class).setup();
        settle();
        ListView list = banks.get().findViewById(R.id.lv_container);
        assertTrue(list.getAdapter().getCount() - list.getFooterViewsCount() > 0);
        ((EditText) banks.get().findViewById(R.id.et_search)).setText("农业银行");
        banks.pause().stop().restart().start().resume();
        settle();
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    /** The first list inside a view. */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deliveryQuantityTakesWhatIsTypedUpToWhatIsLeft() throws Exception {
        // a bill line as the delivery form hands it on: 10 applied for, 4 sent already
        Delivery.SendMaterialBillBean line = new Gson().fromJson("{\"materialName\":\"网络摄像机\","
                + "\"purchaseApplyNumber\":10,\"sendOverNumber\":4,\"sendNumber\":5}", Delivery.SendMaterialBillBean.class);
        ProjectDeliveryMaterialDetailActivity detail = Robolectric.buildActivity(ProjectDeliveryMaterialDetailActivity.class,
                new Intent().putExtra("data", line)).setup().get();
        EditText num = detail.findViewById(R.id.et_num);
        num.setText(""); // cleared, then a 3 typed
        num.getText().insert(num.getSelectionStart(), "3");
        assertEquals(3, Integer.parseInt(num.getText().toString()));
        num.setText("12345678901");
        assertEquals("6", num.getText().toString());
    }

    @Test
    public void deliveryListsByPurchaseKindAndSendsAProjectsBill() throws Exception {
        MainActivity main = login("13800000001");
        tile(mine(main), ProjectDeliveryReleaseListActivity.class);
        ProjectDeliveryReleaseListActivity deliveries = start(main, ProjectDeliveryReleaseListActivity.class);
        ListView project = tab(deliveries, 0);
        TextView title = project.getAdapter().getView(0, null, project).findViewById(R.id.tv_title);
        assertEquals("智慧园区安防项目", title.getText().toString());
        ListView other = tab(deliveries, 1);
        assertEquals("办公耗材采购", ((TextView) other.getAdapter().getView(0, null, other).findViewById(R.id.tv_title)).getText().toString());
        project.performItemClick(null, 0, 0);
        ProjectDeliveryDetailActivity detail = start(deliveries, ProjectDeliveryDetailActivity.class);
        settle();
        ListView bill = detail.findViewById(R.id.list_view);
        assertEquals(1, bill.getAdapter().getCount() - bill.getHeaderViewsCount() - bill.getFooterViewsCount());

        click(deliveries, R.id.tv_next);
        listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        final ProjectDeliveryCreateActivity create = start(deliveries, ProjectDeliveryCreateActivity.class);
        ListView form = create.findViewById(R.id.list_view);
        View head = form.getAdapter().getView(0, null, form);
        View foot = form.getAdapter().getView(form.getAdapter().getCount() - 1, null, form);
        foot.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先选择"));

        head.findViewById(R.id.btn_project).performClick();
        Intent projects = shadowOf(create).getNextStartedActivity();
        assertEquals(ProjectListActivity.class.getName(), projects.getComponent().getClassName());
        shadowOf(create).receiveResult(projects, Activity.RESULT_OK,
                new Intent().putExtra("projectName", "智慧园区安防项目").putExtra("id", "8101"));
        foot.findViewById(R.id.btn_submit).performClick(); // no address picked
        assertEquals("请先添加地址", ShadowToast.getTextOfLatestToast());
        head.findViewById(R.id.btn_delivery_ad).performClick();
        Intent place = shadowOf(create).getNextStartedActivity();
        assertEquals(SearchPOIActivity.class.getName(), place.getComponent().getClassName());
        shadowOf(create).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("name", "园区东门")
                .putExtra("address", "高新区科技路88号").putExtra("latitude", 31.2).putExtra("longitude", 121.5));
        ((TextView) head.findViewById(R.id.btn_delivery_time)).setText("2027-01-06");
        settle();
        ((CheckBox) head.findViewById(R.id.cb_check)).setChecked(true);
        foot.findViewById(R.id.btn_submit).performClick();
        assertEquals(create.getString(R.string.upload_data_hint), ShadowToast.getTextOfLatestToast());
        takePhoto(create, head.findViewById(R.id.recycler_photo));
        foot.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> create.isFinishing());
        List<JsonObject> sent = server.records("sendMaterial");
        JsonObject stored = sent.get(sent.size() - 1);
        assertEquals("8101", stored.get("projectId").getAsString());
        assertTrue(stored.get("sendAddress").getAsString().contains("园区东门"));
        assertEquals(10, stored.getAsJsonArray("sendMaterialBill").get(0).getAsJsonObject().get("sendNumber").getAsInt());

        // what is sent shows in the project's sign-in with all of it open (beside the earlier deliveries' lines)
        ProjectMyActivity hub = hub();
        tile((ListView) hub.findViewById(R.id.list_view), ProjectSignInListActivity.class);
        ProjectSignInListActivity signIns = start(hub, ProjectSignInListActivity.class);
        click(signIns, R.id.tv_next);
        final ListView open = start(signIns, ProjectSignInCreateActivity.class).findViewById(R.id.list_view);
        await(() -> open.getAdapter().getCount() == 5);
        ProjectDeliveryMaterial line = (ProjectDeliveryMaterial) open.getAdapter().getItem(1);
        assertEquals(stored.getAsJsonArray("sendMaterialBill").get(0).getAsJsonObject().get("id").getAsString(), line.getId());
        assertEquals(10, line.getSignInNumber());
    }
}
