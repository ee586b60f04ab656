package com.zaltevo.ylcapplication.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.my.MyDraftActivity;
import com.zaltevo.ylcapplication.office.ui.CreateDailyActivity;
import com.zaltevo.ylcapplication.order.ui.ChoosePeopleActivity;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.order.ui.CurrentLocationActivity;
import com.zaltevo.ylcapplication.order.ui.OrderProjectListActivity;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.ui.TakePhotoActivity;
import com.zaltevo.ylcapplication.order.ui.OrderDetailActivity;
import com.zaltevo.ylcapplication.order.ui.OrderPlanActivity;
import com.zaltevo.ylcapplication.order.ui.OrderExecuteActivity;
import com.zaltevo.ylcapplication.order.ui.QRCodeActivity;
import com.zaltevo.ylcapplication.order.ui.ServiceSummaryActivity;
import com.zaltevo.ylcapplication.order.ui.AssignEvaluateActivity;
import com.zaltevo.ylcapplication.project.Project1HubTest;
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
import static org.junit.Assert.assertFalse;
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

    /** A figure of the home tab, once every answer has come. */
    private static int homeFigure(MainActivity main, int id) throws Exception {
        settle();
        return Integer.parseInt(text(main.getWindow().getDecorView(), id));
    }

    /** The token user's daily written today on the screen the app opens for it, as the backend stored it. */
    static JsonObject writeDaily(String summary) throws Exception {
        CreateDailyActivity daily = Robolectric.buildActivity(CreateDailyActivity.class).setup().get();
        ((EditText) daily.findViewById(R.id.et_summary_today)).setText(summary);
        settle();
        click(daily, R.id.tv_next);
        await(daily::isFinishing);
        return record("daily", "dailySummary", summary);
    }

    @Test
    public void centreButtonCreatesAnOrderForTheChosenPerson() throws Exception {
        MainActivity main = login("13800000001");
        int toConfirm = homeFigure(main, R.id.order_no_confirmed_num);
        int completed = homeFigure(main, R.id.order_completed_num);
        JsonObject other = new JsonObject(); // an order of another day, not counted on the day's card
        other.addProperty("id", 9150);
        other.addProperty("orderStatus", 1);
        other.addProperty("orderTime", "2020-09-01 09:00:00");
        server.put("workorder", other);
        OrderJobsTest.centreMenu(main).findViewById(R.id.iv_center).performClick();
        CreateOrderActivity create = start(main, CreateOrderActivity.class);
        chooseService(create);
        assertEquals("空调维修", ((TextView) create.findViewById(R.id.et_work_title)).getText().toString());

        click(create, R.id.tv_next);
        assertEquals(create.getString(R.string.msg_not_full), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_work_remarks)).setText("更换压缩机");
        click(create, R.id.btn_project);
        Intent pick = startedScreen(create);
        OrderProjectListActivity projects = Robolectric.buildActivity(OrderProjectListActivity.class, pick).setup().get();
        ListView projectList = projects.findViewById(R.id.lv_container);
        await(() -> projectList.getCount() > projectList.getFooterViewsCount());
        projectList.performItemClick(null, 0, 0);
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        String project = ((Button) create.findViewById(R.id.btn_project)).getText().toString();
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
        assertEquals(project, saved.get("projectName").getAsString());
        assertEquals(record("project", "projectName", project).get("id").getAsString(), saved.get("projectId").getAsString());
        assertTrue(create.isFinishing() && choose.isFinishing());
        int id = saved.get("id").getAsInt();

        // the chosen person confirms and plans the arrival and the finish
        login("13800000002");
        OrderDetailActivity detail = detail(id);
        await(() -> detail.findViewById(R.id.linear_button).getVisibility() == View.VISIBLE);
        assertEquals("张伟", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        click(detail, R.id.btn_confirm);
        await(() -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        OrderPlanActivity plan = start(detail, OrderPlanActivity.class);
        RecyclerView rows = plan.findViewById(R.id.recycler);
        await(() -> rows.getAdapter().getItemCount() == 4);
        for (int row = 1; row <= 2; row++) {
            rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_choose_time).performClick();
            NumberPicker year = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0);
            shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) plan.findViewById(R.id.et_remark)).setText("明年到场");
        click(plan, R.id.tv_next);
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // the assigner, whose home counts the new order among those to confirm, passes the plan
        assertEquals(toConfirm + 1, homeFigure(login("13800000001"), R.id.order_no_confirmed_num));
        OrderDetailActivity byAssigner = detail(id);
        await(() -> byAssigner.findViewById(R.id.iv_plan).getVisibility() == View.VISIBLE);
        click(byAssigner, R.id.iv_plan);
        OrderPlanActivity audit = start(byAssigner, OrderPlanActivity.class);
        await(() -> ((RecyclerView) audit.findViewById(R.id.recycler)).getAdapter().getItemCount() == 4);
        assertEquals("明年到场", ((EditText) audit.findViewById(R.id.et_remark)).getText().toString());
        click(audit, R.id.tv_next);
        confirmAndIdle();
        await(() -> record("workorder", id).get("orderStatus").getAsInt() == 2);

        // the person arrives (photos and place) and finishes the service, which finishes the order
        login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location = Robolectric.buildService(LocationService.class).create();
        OrderExecuteActivity exec = execute(id, R.id.tv_next);
        scrolled(exec.findViewById(R.id.recycler), 1).itemView.findViewById(R.id.btn_submit).performClick();
        confirmAndIdle();
        Intent camera = shadowOf(exec).getNextStartedActivity();
        shadowOf(exec).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images",
                new ArrayList<>(Collections.singletonList(server.url() + "/files/arrive.jpg"))));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.411);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) exec.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        await(() -> record("workorder", id).get("orderStatus").getAsInt() == 3);
        assertEquals(1, record("workorder", id).getAsJsonArray("actualList").get(1).getAsJsonObject().get("type").getAsInt());
        exec = execute(id, R.id.tv_next);
        scrolled(exec.findViewById(R.id.recycler), 2).itemView.findViewById(R.id.btn_submit).performClick();
        confirmAndIdle();
        Intent summary = shadowOf(exec).getNextStartedActivity();
        assertEquals(ServiceSummaryActivity.class.getName(), summary.getComponent().getClassName());
        shadowOf(exec).receiveResult(summary, Activity.RESULT_OK,
                new Intent().putExtra("executeRemarks", "压缩机老化").putExtra("resolvent", "更换压缩机"));
        OrderExecuteActivity summed = exec;
        await(() -> summed.findViewById(R.id.ll_problem) != null && summed.findViewById(R.id.ll_problem).getVisibility() == View.VISIBLE);
        assertEquals("压缩机老化", ((TextView) exec.findViewById(R.id.tv_problem)).getText().toString());
        assertEquals("更换压缩机", ((TextView) exec.findViewById(R.id.tv_solution)).getText().toString());
        await(() -> record("workorder", id).get("orderStatus").getAsInt() == 4);
        assertEquals(1, record("workorder", id).get("finishStatus").getAsInt());
        // the day's daily lists it among the completed orders
        assertEquals(String.valueOf(id), writeDaily("空调维修完毕").get("completeOrderIds").getAsString());

        // the customer's QR hands the evaluation to the assigner, who sets the ratio and evaluates
        OrderExecuteActivity done = execute(id, R.id.btn_show_code);
        click(done, R.id.btn_show_code);
        click(start(done, QRCodeActivity.class), R.id.btn_turn);
        await(() -> "转派单员评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, record("workorder", id).get("evaluateType").getAsInt());
        assertEquals(completed + 1, homeFigure(login("13800000001"), R.id.order_completed_num));
        OrderExecuteActivity rate = execute(id, R.id.btn_percent);
        click(rate, R.id.btn_percent);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar)).setProgress(9);
        confirmAndIdle();
        await(rate::isFinishing);
        OrderExecuteActivity judge = execute(id, R.id.btn_evaluate);
        assertEquals(View.GONE, judge.findViewById(R.id.btn_percent).getVisibility());
        click(judge, R.id.btn_evaluate);
        AssignEvaluateActivity evaluate = start(judge, AssignEvaluateActivity.class);
        ((RatingBar) evaluate.findViewById(R.id.rb_attitude)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.rb_quality)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.rb_rate)).setRating(5);
        ((EditText) evaluate.findViewById(R.id.et_evaluate_content)).setText("换得及时");
        click(evaluate, R.id.btn_submit);
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject evaluated = record("workorder", id);
        assertEquals(0.9, evaluated.get("valRatio").getAsDouble(), 0.001);
        assertEquals(1, evaluated.get("isEvaluate").getAsInt());
        assertEquals("换得及时", evaluated.get("evaluateContent").getAsString());
        assertEquals(4, evaluated.get("serviceQualityLevel").getAsInt());
    }

    /** The rows of the chooser's tab (0 全部 .. 3 工作中) as "name state" lines, once loaded. */
    private static String chooserTab(ChoosePeopleActivity choose, int tab) throws Exception {
        ListView list = Project1HubTest.page(choose, tab);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(text(row, R.id.tv_name)).append(' ').append(text(row, R.id.tv_state)).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void aDraftFromMineBecomesAnOrder() throws Exception {
        JsonObject executing = new JsonObject(); // 赵强 executes an order
        executing.addProperty("id", 9160);
        executing.addProperty("chargeId", "4");
        executing.addProperty("orderStatus", 3);
        server.put("workorder", executing);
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
        settle();
        click(create, R.id.tv_next);
        ChoosePeopleActivity choose = start(create, ChoosePeopleActivity.class);
        ListView people = OrderJobsTest.firstList(choose);
        await(() -> people.getCount() > people.getFooterViewsCount() + 3);
        people.performItemClick(null, 0, 0);
        String chosen = ((OnlinePeople) people.getItemAtPosition(0)).getId();
        // the tabs list people by their orders: 赵强 is 工作中 alone, and not 空闲
        assertEquals("赵强 工作中\n", chooserTab(choose, 3));
        assertFalse(chooserTab(choose, 1).contains("赵强"));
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

        // the open order: a device is scanned, then the order is terminated, which ends it today
        exec = execute(2003, R.id.tv_next);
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
        assertEquals("2003", writeDaily("主板待换").get("completeOrderIds").getAsString());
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
