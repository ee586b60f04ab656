/*
 * Shows one user's performance for a chosen month: attendance, their own and assisted affairs,
 * resource counts, order income with a pie chart, order timeliness, and a list of services. The
 * selected month is kept in mMonth, and its "yyyy-MM" text is kept in mNewDate. Each load first
 * clears the order data and the service list. It then sends four independent GET requests tagged
 * with this activity, and each callback fills only its own part of the list header or footer. The
 * order callback also builds the name and id lists passed to OrderValueActivity, so the detail
 * link stays hidden until that response arrives.
 */
package com.zaltevo.ylcapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.my.AssistAffairMonthActivity;
import com.zaltevo.ylcapplication.activity.my.MyAffairHistoryActivity;
import com.zaltevo.ylcapplication.activity.my.OrderValueActivity;
import com.zaltevo.ylcapplication.adapter.PerfServiceListAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.AssetKcData;
import com.zaltevo.ylcapplication.entity.OrderAttitude;
import com.zaltevo.ylcapplication.entity.ResouTranCount;
import com.zaltevo.ylcapplication.entity.ServiceStatistics;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.AssetKcPie;
import com.zaltevo.ylcapplication.widget.RoundProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerfActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvNext;
    private ListView mLvContent;
    private TextView mTvAttendanceTitle;
    private RoundProgressBar mProgressbarAttendance;
    private LinearLayout mAttendanceNeglectWork;
    private TextView mAttendanceNeglectWorkNum;
    private TextView mAttendanceLeaveEarlyNum;
    private LinearLayout mAttendanceLeaveEarly;
    private LinearLayout mAttendanceLate;
    private TextView mAttendanceLateNum;
    private LinearLayout mAttendanceOvertime;
    private TextView mAttendanceOvertimeNum;
    private LinearLayout mAttendanceLeave;
    private TextView mAttendanceLeaveNum;
    private LinearLayout mAttendanceTuneOff;
    private TextView mAttendanceTunOffNum;
    private LinearLayout mAttendanceTravel;
    private TextView mAttendanceTravelNum;
    private TextView mTvEstimateValue;
    private TextView mTvOrderValue;
    private TextView mTvReceiveOrder;
    private TextView mTvCompleteOrder;
    private TextView mTvRejectOrder;
    private TextView mTvOrderValueDetail;
    private TextView mTvAttitudeLate;
    private TextView mTvAttitudeNormal;
    private TextView mTvAttitudeDelay;
    private TextView mTvCSISatisfaction;
    private TextView mTvCSIGeneral;
    private TextView mTvCSIDissatisfaction;
    private PerfServiceListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; requestData empties it through mAdapter.clear() and the
     * service statistics response refills it.
     */
    private List<ServiceStatistics> mServiceList = new ArrayList<>();
    private View mHeadView;
    private Context mContext;
    private String mUserId;
    private TextView mTvAssistAffairTotal;
    private TextView mTvAssistAffairComplete;
    private TextView mTvAssistAffairFeedback;
    private TextView mTvAffairTotal;
    private TextView mTvAffairComplete;
    private TextView mTvOverheadSend;
    private TextView mTvOverheadTotal;
    /**
     * Selected month; monthChange moves it with Calendar, and the month text fields are formatted
     * from it.
     */
    private Date mMonth;
    private ImageView mIvLeft;
    private TextView mTvMonth;
    private ImageView mIvRight;
    /**
     * Month shown when the screen opened; it never changes and is compared with mNewDate to hide
     * the forward arrow once the selection is back at this month.
     */
    private String mDate;
    /**
     * Selected month as "yyyy-MM"; it is sent as the date or month parameter on every request and
     * passed as "month" to the detail screens.
     */
    private String mNewDate;
    /**
     * Pie slices from the order response; cleared on each requestData and filled in the same index
     * order as mNameList and mIdList.
     */
    private List<AssetKcData> mPidDatas = new ArrayList<>();
    private AssetKcPie mAssetPie;
    /**
     * Pie slice i takes colors[i % colors.length], where i is its position in orderValList.
     */
    private int[] colors = new int[]{
            Color.parseColor("#ed5151"),
            Color.parseColor("#f2cb05"),
            Color.parseColor("#5590e9"),
            Color.parseColor("#fe982a"),
            Color.parseColor("#00c0e4"),
            Color.parseColor("#68c457"),
            Color.parseColor("#ef435d"),
            Color.parseColor("#0081d8")};
    /**
     * Service names from orderValList, aligned by index with mIdList so entry i of both lists
     * describes one service; both are handed to OrderValueActivity.
     */
    private ArrayList<String> mNameList = new ArrayList<>();
    private ArrayList<Integer> mIdList = new ArrayList<>();
    private TextView mTvNoOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perf);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        // initView must run before requestData, because requestData writes to the header and
        // footer views and reads mNewDate and mUserId, which are all set in initView.
        initView();
        requestData(mNewDate);
    }

    private void initView() {
        Intent mIntent = getIntent();
        // The profile id and name come from the intent; when no id is given, the id and name
        // stored under the same keys in SPUtil are used instead.
        mUserId = mIntent.getStringExtra("id");
        String name = mIntent.getStringExtra("name");
        if (CommonUtil.isNull(mUserId)) {
            mUserId = SPUtil.getString(this, "id");
            name = SPUtil.getString(this, "name");
        }
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(name.concat("的个人绩效"));
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setVisibility(View.GONE);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);
        mTvMonth = (TextView) findViewById(R.id.tv_month);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mIvRight.setOnClickListener(this);
        mLvContent = (ListView) findViewById(R.id.lv_content);
        // mDate and mNewDate start equal, both set to the current month formatted as "yyyy-MM".
        mMonth = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mTvMonth.setText(format.format(mMonth));
        mDate = format.format(mMonth);
        mNewDate = format.format(mMonth);
        mHeadView = View.inflate(mContext, R.layout.head_view_perf, null);
        // The header and footer are added before setAdapter, which ListView requires on older
        // platform versions; the per-service rows sit between them.
        mLvContent.addHeaderView(mHeadView);
        View footView = View.inflate(mContext, R.layout.foot_view_perf, null);
        mLvContent.addFooterView(footView);
        mLvContent.setDividerHeight(0);
        mAdapter = new PerfServiceListAdapter(mContext, R.layout.item_perf_service, mServiceList);
        mLvContent.setAdapter(mAdapter);
        // These views live inside the inflated header or footer, so they are looked up on those
        // views rather than on the activity layout.
        mTvAttendanceTitle = (TextView) mHeadView.findViewById(R.id.tv_attendance_title);
        mProgressbarAttendance = (RoundProgressBar) mHeadView.findViewById(R.id.progressbar_attendance);
        mAttendanceNeglectWorkNum = (TextView) mHeadView.findViewById(R.id.attendance_neglect_work_num);
        mAttendanceNeglectWork = (LinearLayout) mHeadView.findViewById(R.id.attendance_neglect_work);
        mAttendanceLeaveEarlyNum = (TextView) mHeadView.findViewById(R.id.attendance_leave_early_num);
        mAttendanceLeaveEarly = (LinearLayout) mHeadView.findViewById(R.id.attendance_leave_early);
        mAttendanceLateNum = (TextView) mHeadView.findViewById(R.id.attendance_late_num);
        mAttendanceLate = (LinearLayout) mHeadView.findViewById(R.id.attendance_late);
        mAttendanceOvertimeNum = (TextView) mHeadView.findViewById(R.id.attendance_overtime_num);
        mAttendanceOvertime = (LinearLayout) mHeadView.findViewById(R.id.attendance_overtime);
        mAttendanceLeaveNum = (TextView) mHeadView.findViewById(R.id.attendance_leave_num);
        mAttendanceLeave = (LinearLayout) mHeadView.findViewById(R.id.attendance_leave);
        mAttendanceTunOffNum = (TextView) mHeadView.findViewById(R.id.attendance_tune_off_num);
        mAttendanceTuneOff = (LinearLayout) mHeadView.findViewById(R.id.attendance_tune_off);
        mAttendanceTravelNum = (TextView) mHeadView.findViewById(R.id.attendance_travel_num);
        mAttendanceTravel = (LinearLayout) mHeadView.findViewById(R.id.attendance_travel);
        mTvEstimateValue = (TextView) mHeadView.findViewById(R.id.tv_estimate_value);
        mTvOrderValue = (TextView) mHeadView.findViewById(R.id.tv_order_value);
        mTvReceiveOrder = (TextView) mHeadView.findViewById(R.id.tv_receive_order);
        mTvCompleteOrder = (TextView) mHeadView.findViewById(R.id.tv_complete_order);
        mTvRejectOrder = (TextView) mHeadView.findViewById(R.id.tv_reject_order);
        mTvOrderValueDetail = (TextView) mHeadView.findViewById(R.id.tv_order_value_detail);
        mTvOrderValueDetail.setOnClickListener(this);
        mAssetPie = (AssetKcPie) mHeadView.findViewById(R.id.asset_pie);
        mTvAttitudeLate = (TextView) mHeadView.findViewById(R.id.tv_attitude_late);
        mTvAttitudeNormal = (TextView) mHeadView.findViewById(R.id.tv_attitude_normal);
        mTvAttitudeDelay = (TextView) mHeadView.findViewById(R.id.tv_attitude_delay);
        mTvCSISatisfaction = (TextView) mHeadView.findViewById(R.id.tv_CSI_satisfaction);
        mTvCSIGeneral = (TextView) mHeadView.findViewById(R.id.tv_CSI_general);
        mTvCSIDissatisfaction = (TextView) mHeadView.findViewById(R.id.tv_CSI_dissatisfaction);
        mTvAssistAffairTotal = (TextView) footView.findViewById(R.id.tv_assist_affair_total);
        mTvAssistAffairComplete = (TextView) footView.findViewById(R.id.tv_assist_affair_complete);
        mTvAssistAffairFeedback = (TextView) footView.findViewById(R.id.tv_assist_affair_feedback);
        mTvAffairTotal = (TextView) footView.findViewById(R.id.tv_affair_total);
        mTvAffairComplete = (TextView) footView.findViewById(R.id.tv_affair_complete);
        mTvOverheadSend = (TextView) footView.findViewById(R.id.tv_overhead_send);
        mTvOverheadTotal = (TextView) footView.findViewById(R.id.tv_overhead_total);
        LinearLayout llAssist = (LinearLayout) footView.findViewById(R.id.ll_assist);
        LinearLayout llAffair = (LinearLayout) footView.findViewById(R.id.ll_affair);
        llAssist.setOnClickListener(this);
        llAffair.setOnClickListener(this);
        mTvNoOrder = (TextView) mHeadView.findViewById(R.id.tv_no_order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_value_detail:
                // The detail screen receives the parallel name and id lists built by the order
                // response, plus the selected month and the user id; the link is only visible
                // after those lists are filled.
                Intent intent = new Intent(mContext, OrderValueActivity.class);
                intent.putStringArrayListExtra("serviceName", mNameList);
                intent.putIntegerArrayListExtra("topServiceId", mIdList);
                intent.putExtra("month", mNewDate);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;
            case R.id.iv_left:
                monthChange(-1);
                break;
            case R.id.iv_right:
                monthChange(1);
                break;
            case R.id.ll_assist:
                Intent aIntent = new Intent(mContext, AssistAffairMonthActivity.class);
                aIntent.putExtra("month", mNewDate);
                aIntent.putExtra("id", mUserId);
                startActivity(aIntent);
                break;
            case R.id.ll_affair:
                Intent mIntent = new Intent(mContext, MyAffairHistoryActivity.class);
                mIntent.putExtra("month", mNewDate);
                mIntent.putExtra("id", mUserId);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Steps mMonth by num months (-1 from the left arrow, 1 from the right) and reloads every
     * section for the new month.
     */
    private void monthChange(int num) {
        // Pending requests for the previous month are cancelled first, so a late response cannot
        // write old data over the new month's views.
        OkGo.getInstance().cancelTag(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMonth);
        // Calendar.add rolls the year, so stepping back from January gives December of the year
        // before.
        calendar.add(Calendar.MONTH, num);
        mMonth = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mNewDate = format.format(mMonth);
        mTvMonth.setText(mNewDate);
        // The forward arrow is hidden only while the selection equals the starting month and is
        // shown again after any other step.
        if (TextUtils.equals(mDate, mNewDate)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
        requestData(mNewDate);
    }

    /**
     * Clears order data and the service list, then sends four GET requests for newDate; they may
     * finish in any order, and each callback writes only its own views.
     */
    private void requestData(String newDate) {
        //每次刷新都必须清空数据
        mTvOrderValueDetail.setVisibility(View.INVISIBLE);
        // The order callback appends to these lists, so they must be emptied here; otherwise a
        // month change would mix slices and services from two months.
        mNameList.clear();
        mIdList.clear();
        mPidDatas.clear();
        mAssetPie.setData(mPidDatas, 0);
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        // Attitude percentages are reset here because the attitude callback overrides only
        // onSuccess; the attendance and order fields are reset by their own failure paths.
        setEmpty(mTvAttitudeLate, mTvAttitudeNormal, mTvAttitudeDelay);
        // Attendance, own affairs, assisted affairs and resource counts all come from this one
        // response, requested with date, userId and dateType 1.
        GetRequest tranCount = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/resouTranCount");
        tranCount.tag(this)
                .params("date", newDate)
                .params("userId", mUserId)
                .params("dateType", 1).execute(new StringCallback(mContext) {
            @Override
            protected void onSuccess(String json) {
                // An empty body resets the whole attendance and affair section through clearTran
                // instead of being parsed.
                if (CommonUtil.isNull(json)) {
                    clearTran();
                    return;
                }
                Gson gson = new Gson();
                ResouTranCount resouTranCount = gson.fromJson(json, ResouTranCount.class);
                ResouTranCount.MyWorkDayCountBean attendance = resouTranCount.getMyWorkDayCount();
                // The ring shows normal work days out of total work days.
                mProgressbarAttendance.setProgress(attendance.getNomalWorkDay(), attendance.getTotalWorkDay());
                mAttendanceLateNum.setText(String.valueOf(attendance.getLateWorkDay()).concat("次"));
                mAttendanceLeaveEarlyNum.setText(String.valueOf(attendance.getEarlyWorkDay()).concat("次"));
                mAttendanceNeglectWorkNum.setText(String.valueOf(attendance.getNoWorkDay()).concat("次"));
                mAttendanceOvertimeNum.setText(String.valueOf(attendance.getOvertimeCount()).concat("次"));
                mAttendanceLeaveNum.setText(String.valueOf(attendance.getLeaveDay()).concat("天"));
                // Tune-off shows offWorkDay divided by 8 as days, followed by offWorkTime as
                // hours; both values come from the same response.
                mAttendanceTunOffNum.setText(String.valueOf(attendance.getOffWorkDay() / 8).concat("天")
                        .concat(String.valueOf(attendance.getOffWorkTime()).concat("小时")));
                mAttendanceTravelNum.setText(String.valueOf(attendance.getEvectionCount()).concat("次"));
                ResouTranCount.MytranCountBean myTran = resouTranCount.getMytranCount();
                mTvAffairTotal.setText(String.valueOf(myTran.getMyTranTotal()));
                // Rates arrive as fractions, are scaled to percent and truncated by the int cast,
                // so 0.875 shows as 87.
                mTvAffairComplete.setText(String.valueOf((int) (myTran.getMyTranCompleRate() * 100.0)));
                ResouTranCount.TeamtranCountBean teamTran = resouTranCount.getTeamtranCount();
                mTvAssistAffairTotal.setText(String.valueOf(teamTran.getTeamtarnTotal()));
                mTvAssistAffairComplete.setText(String.valueOf((int) (teamTran.getTeamTranCompleRate() * 100.0)));
                mTvAssistAffairFeedback.setText(String.valueOf((int) (teamTran.getTeamTarnEvaluateRate() * 100.0)));
                ResouTranCount.ResouceCountBean resouTran = resouTranCount.getResouceCount();
                mTvOverheadSend.setText(String.valueOf(resouTran.getOrderNum()));
                mTvOverheadTotal.setText(String.valueOf(resouTran.getOrderValue()));
            }

            @Override
            public void onNo(String message) {
                super.onNo(message);
                ToastUtil.showToast(getApplicationContext(), message);
                clearTran();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                clearTran();
            }
        });
        // The service response is a JSON array, parsed through a TypeToken into a list of the
        // adapter's element type.
        GetRequest serviceStatistics = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/" +
                "api/performance/serviceStatistics");
        serviceStatistics.tag(this)
                .params("month", newDate).params("userId", mUserId).params("dateType", 1)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String json) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<ServiceStatistics>>() {
                        }.getType();
                        List<ServiceStatistics> list = gson.fromJson(json, type);
                        // A null parse result leaves the list empty, since requestData already
                        // cleared the adapter; notify still runs so the list redraws.
                        if (list != null) {
                            mAdapter.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
        // Returns the order counts, the estimated income and the per-service income breakdown used
        // for the pie.
        GetRequest order = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/" +
                "api/performance/queryOrderSum");
        order.tag(this)
                .params("month", newDate).params("userId", mUserId).params("dateType", 1)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String json) throws JSONException {
                        if (CommonUtil.isNull(json)) {
                            clearOrder();
                        } else {
                            JSONObject object = new JSONObject(json);
                            // The estimate is shown only when isView is 1; any other value,
                            // including a missing field that optInt reads as 0, shows the mask
                            // "*****".
                            int isView = object.optInt("isView");
                            if (1 == isView) {
                                mTvEstimateValue.setText(String.valueOf(object.optDouble("userSalary")));
                            } else {
                                mTvEstimateValue.setText("*****");
                            }
                            mTvReceiveOrder.setText(String.valueOf(object.optInt("receiveNum")));
                            mTvCompleteOrder.setText(String.valueOf(object.optInt("finishNum")));
                            mTvRejectOrder.setText(String.valueOf(object.optInt("refuseNum")));
                            JSONArray jsonArray = object.optJSONArray("orderValList");
                            // sumPrice is both the displayed income total and the pie's total;
                            // prices 30 and 70 give 100, so the pie draws slices of 30 and 70 out
                            // of 100.
                            int sumPrice = 0;
                            if (jsonArray.length() > 0){
                                mTvOrderValueDetail.setVisibility(View.VISIBLE);
                                mTvNoOrder.setVisibility(View.INVISIBLE);
                                mAssetPie.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itemObj = jsonArray.optJSONObject(i);
                                    sumPrice += itemObj.optInt("price");
                                    // Colors cycle by index, so a ninth service reuses the first
                                    // color; the name and id are appended at the same index, which
                                    // keeps the three lists aligned.
                                    mPidDatas.add(new AssetKcData(colors[i % colors.length], itemObj.optString("serviceName"),itemObj.optInt("price")));
                                    mNameList.add(itemObj.optString("serviceName"));
                                    mIdList.add(itemObj.optInt("topServiceId"));
                                }
                                mAssetPie.setData(mPidDatas,sumPrice);
                            }else{
                                mTvNoOrder.setVisibility(View.VISIBLE);
                                mAssetPie.setVisibility(View.INVISIBLE);
                                mTvOrderValueDetail.setVisibility(View.INVISIBLE);
                            }
                            mTvOrderValue.setText(String.valueOf(sumPrice));
                        }
                    }

                    @Override
                    public void onNo(String message) {
                        super.onNo(message);
                        ToastUtil.showToast(getApplicationContext(), message);
                        clearOrder();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        clearOrder();
                    }
                });
        // Timeliness percentages: the late share divides by lateTotalNum, while the normal and
        // delay shares both divide by finishNum.
        GetRequest attitude = OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/" +
                "api/performance/queryOrderAttitude");
        attitude.tag(this)
                .params("month", newDate).params("userId", mUserId).params("dateType", 1)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String json) {
                        Gson gson = new Gson();
                        OrderAttitude orderAttitude = gson.fromJson(json, OrderAttitude.class);
                        mTvAttitudeLate.setText(CommonUtil.getPercent(orderAttitude.getLateNum(), orderAttitude.getLateTotalNum()));
                        mTvAttitudeNormal.setText(CommonUtil.getPercent(orderAttitude.getNormalNum(), orderAttitude.getFinishNum()));
                        mTvAttitudeDelay.setText(CommonUtil.getPercent(orderAttitude.getDelayNum(), orderAttitude.getFinishNum()));
                    }
                });
    }

    /**
     * Zeroes the order counts and total. An estimate already masked as "*****" is kept, so a
     * failed refresh does not replace the mask with 0.0. The pie and lists are left alone because
     * requestData has already cleared them.
     */
    private void clearOrder() {
        if(!TextUtils.equals("*****",mTvEstimateValue.getText().toString().trim())){
            mTvEstimateValue.setText("0.0");
        }
        setEmpty(mTvReceiveOrder, mTvCompleteOrder, mTvRejectOrder, mTvOrderValue);
    }

    /**
     * Zeroes the attendance ring and every count in the attendance and affair sections.
     */
    private void clearTran() {
        mProgressbarAttendance.setProgress(0, 0);
        setEmpty(mAttendanceLateNum, mAttendanceLeaveEarlyNum, mAttendanceNeglectWorkNum,
                mAttendanceOvertimeNum, mAttendanceLeaveNum, mAttendanceTravelNum, mTvAffairTotal,
                mTvAffairComplete, mTvAssistAffairTotal, mTvAssistAffairComplete,
                mTvAssistAffairFeedback, mTvOverheadSend, mTvOverheadTotal);
        // Tune-off gets this literal text instead of the zero resource, to keep its combined
        // days-and-hours form.
        mAttendanceTunOffNum.setText("0天0小时");
    }

    /**
     * 清空TextView
     */
    private void setEmpty(TextView... textViews) {
        // Each view is set to the zero string resource; this runs both before requests and on
        // failures.
        for (TextView textView : textViews) {
            textView.setText(R.string.zero);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops this activity's pending callbacks from writing to views after it
        // is destroyed.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
