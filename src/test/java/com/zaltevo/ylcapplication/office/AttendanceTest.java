package com.zaltevo.ylcapplication.office;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.office.entity.AttendanceTable;
import com.zaltevo.ylcapplication.office.ui.AttendanceHistoryActivity;
import com.zaltevo.ylcapplication.office.ui.AttendanceMonthlyActivity;
import com.zaltevo.ylcapplication.office.ui.AttendanceTodayActivity;
import com.zaltevo.ylcapplication.office.ui.CreateDailyActivity;
import com.zaltevo.ylcapplication.office.ui.DailyListPeopleActivity;
import com.zaltevo.ylcapplication.office.ui.DailyTodayActivity;
import com.zaltevo.ylcapplication.office.ui.DailyTodayPeopleActivity;
import com.zaltevo.ylcapplication.office.ui.ExecuteDailyActivity;
import com.zaltevo.ylcapplication.office.ui.MyAttendanceActivity;
import com.zaltevo.ylcapplication.office.ui.OrderDailyActivity;
import com.zaltevo.ylcapplication.office.ui.TaskListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.zaltevo.ylcapplication.office.AffairTest.row;
import static com.zaltevo.ylcapplication.office.WorkflowTest.tab;
import static com.zaltevo.ylcapplication.office.WorkflowTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6 of the office part: attendance, its history and statistics, daily reports and task dailies. */
public class AttendanceTest extends AppTest {

    @Test
    public void dailiesAreWrittenHandedInLateAndReadByTheManager() throws Exception {
        login("13800000003");
        final CreateDailyActivity today = Robolectric.buildActivity(CreateDailyActivity.class).setup().get();
        click(today, R.id.tv_next);
        assertEquals("日报内容不可以为空", ShadowToast.getTextOfLatestToast());
        type(today, R.id.et_summary_today, "拜访两家客户");
        await(() -> ((ListView) today.findViewById(R.id.list_view)).getAdapter().getCount() > 1);
        click(today, R.id.tv_next);
        await(() -> today.isFinishing());
        JsonObject daily = record("daily", "dailySummary", "拜访两家客户");
        assertEquals("2003", daily.get("execueingOrderIds").getAsString());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = DateFormat.format("yyyy-MM-dd", day).toString();
        final CreateDailyActivity late = Robolectric.buildActivity(CreateDailyActivity.class,
                new Intent().putExtra("date", yesterday)).setup().get();
        type(late, R.id.et_summary_today, "整理报价单");
        click(late, R.id.tv_next);
        await(() -> late.isFinishing());
        assertEquals(yesterday + " 00:00:00", record("daily", "dailySummary", "整理报价单").get("createDate").getAsString());

        login("13800000001");
        final DailyTodayPeopleActivity people = Robolectric.buildActivity(DailyTodayPeopleActivity.class).setup().get();
        await(() -> row(tab(people, 0), R.id.lv_container, "李娜") != null);
        await(() -> row(tab(people, 1), R.id.lv_container, "张伟") != null);
        settle();
        assertTrue(row(tab(people, 1), R.id.lv_container, "李娜") == null);
        ListView list = tab(people, 0).findViewById(R.id.lv_container);
        View item = row(tab(people, 0), R.id.lv_container, "李娜");
        list.performItemClick(item, list.indexOfChild(item), 0);
        final CreateDailyActivity read = start(people, CreateDailyActivity.class);
        await(() -> "整理报价单".equals(((android.widget.TextView) read.findViewById(R.id.et_summary_today)).getText().toString()));

        final DailyListPeopleActivity month = Robolectric.buildActivity(DailyListPeopleActivity.class,
                new Intent().putExtra("id", "3").putExtra("name", "李娜")).setup().get();
        await(() -> screen(month).contains(DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString()));
    }

    @Test
    public void clockInThenClockOutAfterTheDailyIsWritten() throws Exception {
        login("13800000001");
        WorkflowTest.here("总经办会议室");
        final MyAttendanceActivity attendance = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        await(() -> attendance.findViewById(R.id.btn_work_on).isEnabled()
                && screen(attendance).contains("总经办会议室"));
        assertEquals(View.GONE, attendance.findViewById(R.id.btn_reconsider_on).getVisibility()); // nothing to review yet
        WorkflowTest.here("总经办会议室");
        click(attendance, R.id.btn_work_on);
        CurrentLocation.locTime = 0; // the fix is old by the time the screen reloads: it asks for a new one
        await(() -> !attendance.findViewById(R.id.btn_work_on).isEnabled() && screen(attendance).contains("打卡时间"));
        settle();
        int toasts = ShadowToast.shownToastCount();
        LocalBroadcastManager.getInstance(attendance).sendBroadcast(new Intent(Constant.ACTION_LOCATION));
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount()); // the new fix sends no second clock-in
        WorkflowTest.here("总经办会议室");
        JsonObject day = record("workday", "employeeId", "1");
        assertEquals("总经办会议室", day.getAsJsonArray("workDayList").get(0).getAsJsonObject().get("address").getAsString());

        click(attendance, R.id.btn_work_off);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent asked = next(attendance);
        final CreateDailyActivity daily = start(attendance, CreateDailyActivity.class);
        type(daily, R.id.et_summary_today, "完成季度客户回访");
        click(daily, R.id.tv_next);
        await(() -> daily.isFinishing());
        shadowOf(attendance).receiveResult(asked, Activity.RESULT_OK, new Intent());
        await(() -> record("workday", "employeeId", "1").getAsJsonArray("workDayList").size() == 2);
        await(() -> !attendance.findViewById(R.id.btn_work_off).isEnabled());

        click(attendance, R.id.ll_calendar);
        final AttendanceHistoryActivity history = start(attendance, AttendanceHistoryActivity.class);
        await(() -> screen(history).contains("总经办会议室"));
        await(() -> text(history.getWindow().getDecorView(), R.id.tv_work_off_location).equals("总经办会议室"));
        assertEquals(View.GONE, history.findViewById(R.id.btn_fill_daily).getVisibility()); // the day's daily is written
    }

    /** Waits for the next screen the activity starts (skipping permission requests) and leaves it to start(). */
    static Intent next(final Activity a) throws Exception {
        await(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(a).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
        return shadowOf(a).peekNextStartedActivity();
    }

    /** Clocks the user in (once a day) at the place. */
    public static MyAttendanceActivity clockIn(String mobile, String place) throws Exception {
        login(mobile);
        WorkflowTest.here(place);
        final MyAttendanceActivity attendance = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        await(() -> attendance.findViewById(R.id.btn_work_on).isEnabled());
        WorkflowTest.here(place);
        click(attendance, R.id.btn_work_on);
        await(() -> !attendance.findViewById(R.id.btn_work_on).isEnabled());
        return attendance;
    }

    @Test
    public void atClockOutTheExecutingTasksGetTheirDailies() throws Exception {
        login("13800000002");
        final CreateDailyActivity written = Robolectric.buildActivity(CreateDailyActivity.class).setup().get();
        type(written, R.id.et_summary_today, "布线施工");
        click(written, R.id.tv_next);
        await(() -> written.isFinishing());
        JsonObject far = new JsonObject(); // a team order in another city, with a task of his to execute
        far.addProperty("id", 3902);
        far.addProperty("longitude", "121.47");
        far.addProperty("latitude", "31.23");
        server.put("teamworkorder", far);
        JsonObject there = new JsonObject();
        there.addProperty("id", 4902);
        there.addProperty("taskTitle", "外地巡检");
        there.addProperty("servicePersonalId", "2");
        there.addProperty("taskStatus", 3);
        there.addProperty("teamWorkOrderId", "3902");
        server.put("taskdecomposition", there);
        MyAttendanceActivity attendance = clockIn("13800000002", "施工现场");
        next(attendance);
        final TaskListActivity tasks = start(attendance, TaskListActivity.class);
        await(() -> screen(tasks).contains("线缆敷设"));
        assertTrue(screen(tasks).contains("800元")); // 400 a day for 2 days
        assertTrue(!screen(tasks).contains("外地巡检"));
        ListView list = tasks.findViewById(R.id.lv_content);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "8".equals(record("taskdecomposition", "id", "4002").get("taskStatus").getAsString()));

        click(attendance, R.id.btn_work_off);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent asked = next(attendance);
        final OrderDailyActivity dailies = start(attendance, OrderDailyActivity.class);
        click(dailies, R.id.tv_next);
        assertEquals("请输入线缆敷设工单完成内容", ShadowToast.getTextOfLatestToast());
        ListView rows = dailies.findViewById(R.id.list_view);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("完成二层布线");
        shadowOf(dailies.getMainLooper()).idle();
        click(dailies, R.id.tv_next);
        await(() -> dailies.isFinishing());
        shadowOf(attendance).receiveResult(asked, Activity.RESULT_OK, shadowOf(dailies).getResultIntent());
        await(() -> record("taskDaily", "taskId", "4002") != null);
        assertEquals("完成二层布线", record("taskDaily", "taskId", "4002").get("content").getAsString());

        final ExecuteDailyActivity log = Robolectric.buildActivity(ExecuteDailyActivity.class,
                new Intent().putExtra("id", "4002")).setup().get();
        await(() -> screen(log).contains("完成二层布线"));
    }

    @Test
    public void theManagerSeesTodaysAttendanceAndAnEmployeesDay() throws Exception {
        if (record("workday", "employeeId", "3") == null) {
            clockIn("13800000003", "销售部办公室");
        }
        int status = record("workday", "employeeId", "3").get("status").getAsInt();

        login("13800000001");
        Bundle type = new Bundle();
        type.putInt("type", 0);
        final DailyTodayActivity today = Robolectric.buildActivity(DailyTodayActivity.class,
                new Intent().putExtras(type)).setup().get();
        final ListView summary = today.findViewById(R.id.list_view);
        await(() -> summary.getAdapter() != null && summary.getChildCount() > status - 1);
        int same = 0;
        for (JsonObject d : server.records("workday")) {
            same += d.get("status").getAsInt() == status ? 1 : 0;
        }
        assertTrue(texts(summary.getChildAt(status - 1)).contains(String.valueOf(same)));
        summary.performItemClick(summary.getChildAt(status - 1), status - 1, 0);
        final AttendanceTodayActivity who = start(today, AttendanceTodayActivity.class);
        await(() -> screen(who).contains("李娜"));
        ListView people = who.findViewById(R.id.list_view);
        View her = row(people, R.id.list_view, "李娜");
        people.performItemClick(her, people.indexOfChild(her), 0);
        final AttendanceHistoryActivity day = start(who, AttendanceHistoryActivity.class);
        await(() -> screen(day).contains("销售部办公室"));
        assertEquals(View.GONE, day.findViewById(R.id.btn_fill_daily).getVisibility()); // not the manager's own day

        final AttendanceMonthlyActivity monthly = Robolectric.buildActivity(AttendanceMonthlyActivity.class).setup().get();
        final ExpandableListAdapter tables = ((ExpandableListView) monthly.findViewById(R.id.ex_list_view)).getExpandableListAdapter();
        await(() -> tables.getGroupCount() > 2 && "销售部(1人)".equals(tables.getGroup(2)));
        for (int g = 0; g < tables.getGroupCount(); g++) {
            AttendanceTable row = (AttendanceTable) tables.getChild(g, 0);
            if ("李娜".equals(row.getUserName())) {
                assertEquals(1, status == 1 ? row.getNormalNum() : row.getLateNum());
                assertEquals(0, row.getLevenNum()); // her approved leave is in another month
                assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, row.getAbsentNum()); // the days before
            }
        }

        summary.performItemClick(summary.getChildAt(3), 3, 0); // absent: no clock-in, leave, time off or travel today
        final AttendanceTodayActivity absent = start(today, AttendanceTodayActivity.class);
        await(() -> screen(absent).contains("赵强"));
        assertTrue(!screen(absent).contains("李娜"));
    }
}
