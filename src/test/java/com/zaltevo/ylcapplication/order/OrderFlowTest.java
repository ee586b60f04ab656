package com.zaltevo.ylcapplication.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.my.MyDraftActivity;
import com.zaltevo.ylcapplication.order.ui.ChoosePeopleActivity;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.order.ui.CurrentLocationActivity;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.ui.TakePhotoActivity;
import com.zaltevo.ylcapplication.order.ui.OrderDetailActivity;
import com.zaltevo.ylcapplication.order.ui.OrderPlanActivity;
import com.zaltevo.ylcapplication.order.ui.OrderExecuteActivity;
import com.zaltevo.ylcapplication.order.ui.QRCodeActivity;
import com.zaltevo.ylcapplication.order.ui.ServiceSummaryActivity;
import com.zaltevo.ylcapplication.order.ui.AssignEvaluateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeviceBindCaptureActivity;
import com.zaltevo.ylcapplication.map.TrackActivity;
import com.zaltevo.ylcapplication.model.UploadLocationModel;
import com.zaltevo.ylcapplication.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A personal work order from creation (centre button, draft, map person) through confirm and plan to execution. */
public class OrderFlowTest extends AppTest {

    private ServiceController<LocationService> location;

    /** Stops the location service a test started (AppTest.clearSession forgets its fix before the next test). */
    @After
    public void stopLocation() {
        if (location != null) {
            location.destroy();
        }
    }

    /** Picks the first service of the grid and waits for its form. */
    private static void chooseService(CreateOrderActivity create) throws Exception {
        ListView types = create.findViewById(R.id.lv_type);
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0);
        GridView services = types.getAdapter().getView(0, null, types).findViewById(R.id.gv_type);
        services.performItemClick(null, 0, 0);
        View form = create.findViewById(R.id.ll_submit);
        await(() -> form.getVisibility() == View.VISIBLE);
    }

    private static JsonObject lastOrder() {
        List<JsonObject> all = server.records("workorder");
        return all.get(all.size() - 1);
    }

    @Test
    public void centreButtonCreatesAnOrderForTheChosenPerson() throws Exception {
        MainActivity main = login("13800000001");
        OrderJobsTest.centreMenu(main).findViewById(R.id.iv_center).performClick();
        CreateOrderActivity create = start(main, CreateOrderActivity.class);
        chooseService(create);
        assertEquals("空调维修", ((TextView) create.findViewById(R.id.et_work_title)).getText().toString());

        click(create, R.id.tv_next);
        assertEquals(create.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_work_remarks)).setText("更换压缩机");
        click(create, R.id.tv_next);

        ChoosePeopleActivity choose = start(create, ChoosePeopleActivity.class);
        ListView people = OrderJobsTest.firstList(choose);
        await(() -> people.getCount() > people.getFooterViewsCount() + 3);
        int zhang = 0;
        while (!"张伟".equals(((OnlinePeople) people.getItemAtPosition(zhang)).getRealName())) zhang++;
        people.performItemClick(null, zhang, 0);
        click(choose, R.id.tv_next);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = lastOrder();
        assertEquals("2", saved.get("chargeId").getAsString());
        assertEquals("张伟", saved.get("chargeName").getAsString());
        assertEquals("王经理", saved.get("assignName").getAsString());
        assertEquals("更换压缩机", saved.get("workRemarks").getAsString());
        assertEquals(1, saved.get("orderStatus").getAsInt());
        assertTrue(create.isFinishing() && choose.isFinishing());
    }

    @Test
    public void aDraftFromMineBecomesAnOrder() throws Exception {
        MainActivity main = login("13800000001");
        OrderJobsTest.openFromMine(main, 2);
        MyDraftActivity drafts = start(main, MyDraftActivity.class);
        ListView list = drafts.findViewById(R.id.lv_container);
        await(() -> list.getCount() > list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        CreateOrderActivity create = start(drafts, CreateOrderActivity.class);
        EditText remarks = create.findViewById(R.id.et_work_remarks);
        await(() -> "财务室新增两个网口".equals(remarks.getText().toString()));
        // until the draft's levels have come, "next" only says they are loading
        await(() -> {
            click(create, R.id.tv_next);
            return shadowOf(create).peekNextStartedActivity() != null;
        });
        ChoosePeopleActivity choose = start(create, ChoosePeopleActivity.class);
        ListView people = OrderJobsTest.firstList(choose);
        await(() -> people.getCount() > people.getFooterViewsCount() + 3);
        people.performItemClick(null, 0, 0);
        String chosen = ((OnlinePeople) people.getItemAtPosition(0)).getId();
        click(choose, R.id.tv_next);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = lastOrder();
        assertEquals(chosen, saved.get("chargeId").getAsString());
        assertEquals("财务室新增两个网口", saved.get("workRemarks").getAsString());
        assertEquals(33, saved.get("spServiceId").getAsInt());
    }

    @Test
    public void aMapPersonGetsTheOrderDirectly() throws Exception {
        login("13800000001");
        CreateOrderActivity create = Robolectric.buildActivity(CreateOrderActivity.class, new Intent()
                .putExtra("peopleId", "3").putExtra("peopleName", "李娜")).setup().get();
        chooseService(create);
        ((EditText) create.findViewById(R.id.et_work_remarks)).setText("清洗滤网");
        click(create, R.id.tv_next);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = lastOrder();
        assertEquals("3", saved.get("chargeId").getAsString());
        assertEquals(200, saved.get("servicePrice").getAsInt());
        assertEquals("清洗滤网", saved.get("workRemarks").getAsString());
        assertTrue(create.isFinishing());
    }

    private static OrderDetailActivity detail(int orderId) {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId)).setup().get();
    }

    @Test
    public void aConfirmedOrdersPlanIsSubmittedThenAuditedByTheAssigner() throws Exception {
        login("13800000002");
        OrderDetailActivity detail = detail(2001);
        await(() -> detail.findViewById(R.id.linear_button).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_confirm);
        await(() -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        OrderPlanActivity plan = start(detail, OrderPlanActivity.class);
        RecyclerView rows = plan.findViewById(R.id.recycler);
        await(() -> rows.getAdapter().getItemCount() == 4);
        ((EditText) plan.findViewById(R.id.et_remark)).setText("周四上午到场");
        click(plan, R.id.tv_next);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = record("workorder", 2001);
        assertEquals(2, order.get("isAudit").getAsInt());
        assertEquals("周四上午到场", order.getAsJsonArray("planList").get(0).getAsJsonObject().get("remarks").getAsString());

        login("13800000001");
        OrderDetailActivity byAssigner = detail(2001);
        await(() -> byAssigner.findViewById(R.id.iv_plan).getVisibility() == View.VISIBLE);
        click(byAssigner, R.id.iv_plan);
        OrderPlanActivity audit = start(byAssigner, OrderPlanActivity.class);
        RecyclerView auditRows = audit.findViewById(R.id.recycler);
        await(() -> auditRows.getAdapter().getItemCount() == 4);
        assertEquals("周四上午到场", ((EditText) audit.findViewById(R.id.et_remark)).getText().toString());
        click(audit, R.id.tv_next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, record("workorder", 2001).get("orderStatus").getAsInt());
        assertEquals(3, record("workorder", 2001).get("isAudit").getAsInt());
    }

    /** The execution screen the detail opens by its plan/execute icon, once its timeline and state have loaded. */
    private static OrderExecuteActivity execute(int orderId, int visibleId) throws Exception {
        OrderDetailActivity detail = detail(orderId);
        await(() -> detail.findViewById(R.id.iv_plan).getVisibility() == View.VISIBLE);
        click(detail, R.id.iv_plan);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderExecuteActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<OrderExecuteActivity> c = Robolectric.buildActivity(OrderExecuteActivity.class, intent).setup();
        RecyclerView rows = c.get().findViewById(R.id.recycler);
        await(() -> rows.getAdapter().getItemCount() > 1);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        if (c.get().findViewById(visibleId).getVisibility() != View.VISIBLE) {
            c.pause().resume();
        }
        await(() -> c.get().findViewById(visibleId).getVisibility() == View.VISIBLE);
        return c.get();
    }

    /** The row at position, scrolled into view. */
    private static RecyclerView.ViewHolder scrolled(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theServicePersonArrivesScansADeviceAndTerminatesTheOrder() throws Exception {
        login("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location = Robolectric.buildService(LocationService.class).create();
        OrderExecuteActivity exec = execute(2003, R.id.tv_next);
        RecyclerView rows = exec.findViewById(R.id.recycler);
        View arrival = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, arrival.findViewById(R.id.btn_submit).getVisibility());
        arrival.findViewById(R.id.btn_submit).performClick();
        confirmAndIdle();
        Intent camera = shadowOf(exec).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(server.url() + "/files/arrive.jpg"));
        shadowOf(exec).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", photos));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.411);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) exec.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> !record("workorder", 2003).getAsJsonArray("actualList").get(1).getAsJsonObject().get("endDate").getAsString().isEmpty());
        JsonObject step = record("workorder", 2003).getAsJsonArray("actualList").get(1).getAsJsonObject();
        assertEquals("116.411", step.get("longitude").getAsString());
        assertEquals(server.url() + "/files/arrive.jpg", step.getAsJsonArray("fileList").get(0).getAsString());
        await(() -> !((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_actual_date)).getText().toString().isEmpty());
        assertEquals(20, record("workorder", 2003).getAsJsonArray("fileList").get(0).getAsJsonObject().get("dictId").getAsInt());
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_show_photo).getVisibility());

        // a stage opens (an empty description is refused) and ends, which closes the screen
        click(exec, R.id.iv_stage);
        confirmAndIdle();
        assertEquals("请填写简述", ShadowToast.getTextOfLatestToast());
        click(exec, R.id.iv_stage);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("更换主板");
        confirmAndIdle();
        await(() -> record("workorder", 2003).getAsJsonArray("actualList").size() == 4);
        assertEquals("更换主板", record("workorder", 2003).getAsJsonArray("actualList").get(3).getAsJsonObject().get("remarks").getAsString());
        await(() -> rows.getAdapter().getItemCount() > 5 && scrolled(rows, 3) != null
                && rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_submit).performClick();
        confirmAndIdle();
        await(exec::isFinishing);
        assertEquals(0, record("workorder", 2003).getAsJsonArray("actualList").get(3).getAsJsonObject().get("dictId").getAsInt());

        // the service summary (step 26) fills the problem and solution panels
        exec = execute(2003, R.id.tv_next);
        RecyclerView steps = exec.findViewById(R.id.recycler);
        await(() -> scrolled(steps, 4) != null);
        steps.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.btn_submit).performClick();
        confirmAndIdle();
        Intent summary = shadowOf(exec).getNextStartedActivity();
        assertEquals(ServiceSummaryActivity.class.getName(), summary.getComponent().getClassName());
        shadowOf(exec).receiveResult(summary, Activity.RESULT_OK,
                new Intent().putExtra("executeRemarks", "主板烧毁").putExtra("resolvent", "更换主板"));
        OrderExecuteActivity summed = exec;
        await(() -> summed.findViewById(R.id.ll_problem) != null && summed.findViewById(R.id.ll_problem).getVisibility() == View.VISIBLE);
        assertEquals("主板烧毁", ((TextView) exec.findViewById(R.id.tv_problem)).getText().toString());
        assertEquals("更换主板", ((TextView) exec.findViewById(R.id.tv_solution)).getText().toString());

        click(exec, R.id.tv_second);
        assertEquals(ProjectDeviceBindCaptureActivity.class.getName(),
                shadowOf(exec).getNextStartedActivity().getComponent().getClassName());
        click(exec, R.id.tv_next);
        confirmAndIdle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("客户取消维修");
        confirmAndIdle();
        await(exec::isFinishing);
        JsonObject order = record("workorder", 2003);
        assertEquals(4, order.get("orderStatus").getAsInt());
        assertEquals(1, order.get("finishStatus").getAsInt());
        assertEquals("客户取消维修", order.get("cutOutRemarks").getAsString());
    }

    @Test
    public void theCustomerQrHandsTheEvaluationToTheAssignerWhoRatesAndEvaluates() throws Exception {
        login("13800000002");
        OrderExecuteActivity mine = execute(2002, R.id.btn_show_code);
        click(mine, R.id.btn_show_code);
        QRCodeActivity qr = start(mine, QRCodeActivity.class);
        click(qr, R.id.btn_turn);
        await(() -> "转派单员评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, record("workorder", 2002).get("evaluateType").getAsInt());

        login("13800000001");
        OrderExecuteActivity byAssigner = execute(2002, R.id.btn_percent);
        assertEquals(View.VISIBLE, byAssigner.findViewById(R.id.btn_evaluate).getVisibility());
        click(byAssigner, R.id.btn_percent);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar)).setProgress(8);
        confirmAndIdle();
        await(byAssigner::isFinishing);
        assertEquals(0.8, record("workorder", 2002).get("valRatio").getAsDouble(), 0.001);

        OrderExecuteActivity again = execute(2002, R.id.btn_evaluate);
        assertEquals(View.GONE, again.findViewById(R.id.btn_percent).getVisibility());
        click(again, R.id.btn_evaluate);
        AssignEvaluateActivity evaluate = start(again, AssignEvaluateActivity.class);
        ((RatingBar) evaluate.findViewById(R.id.rb_attitude)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.rb_quality)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.rb_rate)).setRating(5);
        ((EditText) evaluate.findViewById(R.id.et_evaluate_content)).setText("响应及时");
        click(evaluate, R.id.btn_submit);
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = record("workorder", 2002);
        assertEquals(4, order.get("serviceQualityLevel").getAsInt());
        assertEquals("响应及时", order.get("evaluateContent").getAsString());
        assertEquals(1, order.get("isEvaluate").getAsInt());
    }

    @Test
    public void theTrackShowsOnceTheServicePersonUploadsPositions() throws Exception {
        JsonObject order = record("workorder", 2005).deepCopy();
        order.addProperty("id", 9301);
        order.addProperty("orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()) + " 00:00:00");
        server.put("workorder", order);
        login("13800000001");
        OrderDetailActivity before = detail(9301);
        await(() -> com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(View.GONE, before.findViewById(R.id.btn_show_track).getVisibility());

        // the service person's phone uploads a position
        MainActivity staff = login("13800000004");
        final boolean[] uploaded = {false};
        new UploadLocationModel(staff).doUpload("116.405", "39.916", () -> uploaded[0] = true);
        await(() -> uploaded[0]);
        login("13800000001");
        OrderDetailActivity after = detail(9301);
        await(() -> after.findViewById(R.id.btn_show_track).getVisibility() == View.VISIBLE);
        click(after, R.id.btn_show_track);
        assertEquals("13800000004", start(after, TrackActivity.class).getIntent().getStringExtra("mobile"));
    }

    @Test
    public void theOrderPlaceShowsTheDistanceFromTheLocationServicesFix() throws Exception {
        login("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location = Robolectric.buildService(LocationService.class).create();
        CurrentLocationActivity place = Robolectric.buildActivity(CurrentLocationActivity.class, new Intent()
                .putExtra("longitude", "116.411").putExtra("latitude", "39.915").putExtra("name", "空调维修")
                .putExtra("type", 4)).setup().get();
        assertEquals(place.getString(R.string.order_location), ((TextView) place.findViewById(R.id.tv_title)).getText().toString());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.924);
        fix.setLongitude(116.411);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) place.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TextView distance = place.findViewById(R.id.tv_distance);
        await(() -> distance.getText().toString().startsWith("距离工单地点"));
        int metres = Integer.parseInt(distance.getText().toString().replaceAll("\\D", ""));
        assertTrue(metres > 900 && metres < 1100);
    }
}
