/*
 * Shows one user's monthly performance, for the user id and name passed in the intent or, when
 * none is passed, the id and name kept in preferences. The screen is a list of service statistics
 * with a header (attendance, orders, order value pie, order attitude and evaluation levels) and a
 * footer (affairs, assisted affairs, overhead). initView resolves the user and month and builds
 * the header, footer and adapter. initData and every arrow press go through requestData, which
 * resets the shown values and fires five GET requests tagged with this activity. Each response
 * fills its own views when it arrives, in any order, and the order-sum response also builds the
 * lists that the order-value detail screen receives on click.
 */
package com.zaltevo.ylcapplication.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.PerfServiceListAdapter;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairMonthActivity;
import com.zaltevo.ylcapplication.affair.ui.MyAffairHistoryActivity;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.AssetKcData;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PerfOrder;
import com.zaltevo.ylcapplication.entity.PerfOrderEvaluate;
import com.zaltevo.ylcapplication.entity.ResouTranCount;
import com.zaltevo.ylcapplication.entity.ServiceStatistics;
import com.zaltevo.ylcapplication.entity.ServiceVal;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.my.OrderValueActivity;
import com.zaltevo.ylcapplication.order.entity.OrderAttitude;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.order.ui.OrderPerfListActivity;
import com.zaltevo.ylcapplication.order.ui.OverheadActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderDiscreteActivity;
import com.zaltevo.ylcapplication.ui.widget.AssetKcPie;
import com.zaltevo.ylcapplication.ui.widget.RoundProgressBar;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 绩效
 */
public class PerfActivity extends BaseToolBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    /**
     * Right arrow, visible only while the displayed month differs from the current month, so the
     * user can step forward but never past the month the screen was opened in.
     */
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.lv_content)
    ListView mLvContent;
    private TextView mTvOrderValue;
    private TextView mTvReceiveOrder;
    private TextView mTvCompleteOrder;
    private TextView mTvRejectOrder;
    private TextView mTvStopOrder;
    private LinearLayout mLinearLayout1;
    private LinearLayout mLinearLayout2;
    private LinearLayout mLinearLayout3;
    private LinearLayout mLinearLayout4;
    private LinearLayout mLinearLayout5;
    private TextView mTvAffairTotal;
    private TextView mTvAffairComplete;
    private TextView mTvAssistAffairTotal;
    private TextView mTvAssistAffairComplete;
    private TextView mTvAssistAffairFeedback;
    private TextView mTvOverheadSend;
    private TextView mTvOverheadTotal;
    private TextView mTvAttitudeLate;
    private TextView mTvAttitudeDelay;
    private TextView mTvAttitudeNormal;
    private TextView mTvNoOrder;
    private AssetKcPie mAssetPie;
    private TextView mTvOrderValueDetail;
    private TextView mTvOrderPercent;
    private RoundProgressBar mProgressbarAttendance;
    private TextView mAttendanceNeglectWorkNum;
    private TextView mAttendanceLeaveEarlyNum;
    private TextView mAttendanceLateNum;
    private TextView mAttendanceOvertimeNum;
    private TextView mAttendanceLeaveNum;
    private TextView mAttendanceTunOffNum;
    private TextView mAttendanceTravelNum;
    private TextView mTvEstimateValue;
    /**
     * Management value from the last successful order-sum response; its price joins the team slice
     * and it is passed to the order-value detail screen under "manage".
     */
    private ServiceVal mManageVal;
    /**
     * Team order values from the last successful order-sum response, each retagged with type 2;
     * null until the first success and not cleared by requestData, so it holds the previous
     * month's list until a new response replaces it.
     */
    private ArrayList<ServiceVal> mTeamValList;
    /**
     * List handed to the adapter when it is built; the adapter is cleared in requestData and
     * filled by the service-statistics response.
     */
    private List<ServiceStatistics> mServiceList = new ArrayList<>();
    /**
     * Pie slices for the order-value chart, cleared in requestData and refilled by the order-sum
     * response, one per service plus at most one combined team slice.
     */
    private List<AssetKcData> mPidDatas = new ArrayList<>();
    /**
     * Scale factor that turns a 0..1 fraction into a whole percent, and the upper limit of the
     * order completion percentage.
     */
    public static final int MAX_PERCENT = 100;
    /**
     * Eight slice colours; slices pick colours[index % 8], so a ninth service reuses the first
     * colour.
     */
    private int[] colors = new int[]{Color.parseColor("#ed5151"), Color.parseColor("#f2cb05"), Color.parseColor("#5590e9"), Color.parseColor("#fe982a"), Color.parseColor("#00c0e4"), Color.parseColor("#68c457"), Color.parseColor("#ef435d"), Color.parseColor("#0081d8"),};
    /**
     * The current month as "yyyy-MM", fixed in initView and compared with mNewDate to decide
     * whether the right arrow shows.
     */
    private String mDate;
    /**
     * Displayed month as "yyyy-MM"; it is the month sent with every request and every intent this
     * screen starts.
     */
    private String mNewDate;
    /**
     * Date behind mNewDate, used as the base for Calendar arithmetic when the month changes.
     */
    private Date mMonth;
    private PerfServiceListAdapter mAdapter;
    /**
     * Whose performance is shown; sent as userId (or id) with every request and detail screen.
     */
    private String mUserId;
    /**
     * Service names for the order-value detail screen, one per service slice plus "团队工单" when team
     * values exist.
     */
    private ArrayList<String> mNameList = new ArrayList<>();
    /**
     * Top service ids matching the slices, with -1 for the team entry; a -1 is also added when the
     * management value has a count but no team list exists, in which case no matching name is
     * added to mNameList.
     */
    private ArrayList<Integer> mIdList = new ArrayList<>();
    /**
     * The fifteen views below show, for levels 5 down to 1, the share of evaluations at that level
     * for attitude, quality and rate.
     */
    private TextView mTvAtt5;
    private TextView mTvQua5;
    private TextView mTvRate5;
    private TextView mTvAtt4;
    private TextView mTvQua4;
    private TextView mTvRate4;
    private TextView mTvAtt3;
    private TextView mTvQua3;
    private TextView mTvRate3;
    private TextView mTvAtt2;
    private TextView mTvQua2;
    private TextView mTvRate2;
    private TextView mTvAtt1;
    private TextView mTvQua1;
    private TextView mTvRate1;
    /**
     * Display name used in the title and passed to the order list and overhead screens.
     */
    private String mUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perf;
    }

    /**
     * Resolves user and month from the intent, then builds the header, footer and adapter;
     * requestData reads the header and footer fields, so they must exist before it runs.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("id");
        mUserName = intent.getStringExtra("name");
        if (CommonUtil.isNull(mUserId)) {
            //默认查自己的
            mUserId = SPUtil.getString(context, "id");
            mUserName = SPUtil.getString(context, "name");
        }
        setTitle3(mUserName + "的个人绩效");
        // mDate always holds today's month, whatever month the intent asks for.
        mMonth = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mDate = sdf.format(mMonth);
        // An optional "month" extra in "yyyy-MM" opens the screen on that month instead of the
        // current one.
        String month = intent.getStringExtra("month");
        if (TextUtils.isEmpty(month)) {
            mNewDate = sdf.format(mMonth);
        } else {
            mNewDate = month;
            // Only a month different from today is parsed, and the right arrow is then shown so
            // the user can step back toward today; on a ParseException mMonth stays at today while
            // the label shows the passed string, so the next arrow press steps from today.
            if (!TextUtils.equals(mNewDate, sdf.format(mMonth))) {
                try {
                    mMonth = sdf.parse(mNewDate);
                    mIvRight.setVisibility(View.VISIBLE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        mTvMonth.setText(mNewDate);
        //listView的分隔线为0
        mLvContent.setDividerHeight(0);
        // Header and footer are added before setAdapter, which ListView requires on older platform
        // versions.
        initHeaderView();
        initFooterView();
        mAdapter = new PerfServiceListAdapter(context, R.layout.item_perf_service, mServiceList);
        // The adapter's discrete callback opens the team order discrete screen for the same user
        // and month.
        mAdapter.setOnClickListener(new PerfServiceListAdapter.OnClickListener() {
            @Override
            public void onDiscrete() {
                Intent intent = new Intent(context, TeamOrderDiscreteActivity.class);
                intent.putExtra("id", mUserId);
                intent.putExtra("month", mNewDate);
                startActivity(intent);
            }
        });
        mLvContent.setAdapter(mAdapter);
    }

    /**
     * Inflates the header without a parent, caches its views in fields and routes the order-value
     * detail link to this activity's onClick; the four order rows get their listeners later, per
     * response.
     */
    private void initHeaderView() {
        View headerView = View.inflate(context, R.layout.head_view_perf, null);
        mProgressbarAttendance = headerView.findViewById(R.id.progressbar_attendance);
        mAttendanceNeglectWorkNum = headerView.findViewById(R.id.attendance_neglect_work_num);
        mAttendanceLeaveEarlyNum = headerView.findViewById(R.id.attendance_leave_early_num);
        mAttendanceLateNum = headerView.findViewById(R.id.attendance_late_num);
        mAttendanceOvertimeNum = headerView.findViewById(R.id.attendance_overtime_num);
        mAttendanceLeaveNum = headerView.findViewById(R.id.attendance_leave_num);
        mAttendanceTunOffNum = headerView.findViewById(R.id.attendance_tune_off_num);
        mAttendanceTravelNum = headerView.findViewById(R.id.attendance_travel_num);
        mTvEstimateValue = headerView.findViewById(R.id.tv_estimate_value);
        mTvOrderValue = headerView.findViewById(R.id.tv_order_value);
        mTvReceiveOrder = headerView.findViewById(R.id.tv_receive_order);
        mTvCompleteOrder = headerView.findViewById(R.id.tv_complete_order);
        mTvRejectOrder = headerView.findViewById(R.id.tv_reject_order);
        mTvOrderValueDetail = headerView.findViewById(R.id.tv_order_value_detail);
        mTvOrderValueDetail.setOnClickListener(this);
        mAssetPie = headerView.findViewById(R.id.asset_pie);
        mTvAttitudeLate = headerView.findViewById(R.id.tv_attitude_late);
        mTvAttitudeNormal = headerView.findViewById(R.id.tv_attitude_normal);
        mTvAttitudeDelay = headerView.findViewById(R.id.tv_attitude_delay);
        mTvNoOrder = headerView.findViewById(R.id.tv_no_order);
        mTvAtt5 = headerView.findViewById(R.id.tvAtt5);
        mTvQua5 = headerView.findViewById(R.id.tvQua5);
        mTvRate5 = headerView.findViewById(R.id.tvRate5);
        mTvAtt4 = headerView.findViewById(R.id.tvAtt4);
        mTvQua4 = headerView.findViewById(R.id.tvQua4);
        mTvRate4 = headerView.findViewById(R.id.tvRate4);
        mTvAtt3 = headerView.findViewById(R.id.tvAtt3);
        mTvQua3 = headerView.findViewById(R.id.tvQua3);
        mTvRate3 = headerView.findViewById(R.id.tvRate3);
        mTvAtt2 = headerView.findViewById(R.id.tvAtt2);
        mTvQua2 = headerView.findViewById(R.id.tvQua2);
        mTvRate2 = headerView.findViewById(R.id.tvRate2);
        mTvAtt1 = headerView.findViewById(R.id.tvAtt1);
        mTvQua1 = headerView.findViewById(R.id.tvQua1);
        mTvRate1 = headerView.findViewById(R.id.tvRate1);
        mTvStopOrder = headerView.findViewById(R.id.tv_stop_order);
        mTvOrderPercent = headerView.findViewById(R.id.tv_order_percent);
        mLinearLayout1 = headerView.findViewById(R.id.linearLayout1);
        mLinearLayout2 = headerView.findViewById(R.id.linearLayout2);
        mLinearLayout3 = headerView.findViewById(R.id.linearLayout3);
        mLinearLayout4 = headerView.findViewById(R.id.linearLayout4);
        mLinearLayout5 = headerView.findViewById(R.id.linearLayout5);
        // Header is attached before setAdapter in initView for the same ListView ordering reason.
        mLvContent.addHeaderView(headerView);
    }

    /**
     * Inflates the footer and routes its three tappable areas (assisted affairs, own affairs,
     * overhead) through onClick by view id.
     */
    private void initFooterView() {
        View footerView = View.inflate(context, R.layout.foot_view_perf, null);
        mTvAssistAffairTotal = footerView.findViewById(R.id.tv_assist_affair_total);
        mTvAssistAffairComplete = footerView.findViewById(R.id.tv_assist_affair_complete);
        mTvAssistAffairFeedback = footerView.findViewById(R.id.tv_assist_affair_feedback);
        mTvAffairTotal = footerView.findViewById(R.id.tv_affair_total);
        mTvAffairComplete = footerView.findViewById(R.id.tv_affair_complete);
        mTvOverheadSend = footerView.findViewById(R.id.tv_overhead_send);
        mTvOverheadTotal = footerView.findViewById(R.id.tv_overhead_total);
        LinearLayout llAssist = footerView.findViewById(R.id.ll_assist);
        LinearLayout llAffair = footerView.findViewById(R.id.ll_affair);
        ConstraintLayout clOverhead = footerView.findViewById(R.id.cl_overhead);
        clOverhead.setOnClickListener(this);
        llAssist.setOnClickListener(this);
        llAffair.setOnClickListener(this);
        mLvContent.addFooterView(footerView);
    }

    /**
     * First load for the month chosen in initView; later loads come from monthChange.
     */
    @Override
    protected void initData() {
        requestData(mNewDate);
    }

    /**
     * Dispatches header and footer taps by view id; every target screen gets the displayed month
     * and the user id so it shows the same period.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_assist:
                Intent intent1 = new Intent(context, AssistAffairMonthActivity.class);
                intent1.putExtra("month", mNewDate);
                intent1.putExtra("id", mUserId);
                startActivity(intent1);
                break;
            case R.id.ll_affair:
                Intent intent2 = new Intent(context, MyAffairHistoryActivity.class);
                intent2.putExtra("month", mNewDate);
                intent2.putExtra("id", mUserId);
                startActivity(intent2);
                break;
            case R.id.cl_overhead:
                Intent intent3 = new Intent(context, OverheadActivity.class);
                intent3.putExtra("name", mUserName);
                intent3.putExtra("month", mNewDate);
                intent3.putExtra("id", mUserId);
                startActivity(intent3);
                break;
            // The detail screen gets the name and id lists, team values and management value built
            // by the last order-sum response, so it reflects whatever that response filled in.
            case R.id.tv_order_value_detail:
                Intent intent = new Intent(context, OrderValueActivity.class);
                intent.putStringArrayListExtra("serviceName", mNameList);
                intent.putIntegerArrayListExtra("topServiceId", mIdList);
                intent.putExtra("month", mNewDate);
                intent.putExtra("userId", mUserId);
                intent.putExtra("name", mUserName);
                intent.putParcelableArrayListExtra("data", mTeamValList);
                intent.putExtra("manage", mManageVal);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the displayed month by i months (-1 or +1 from the arrows) and reloads; Calendar rolls
     * the year, so stepping back from January lands on December of the previous year.
     */
    private void monthChange(int i) {
        // Cancels requests still running under this activity's tag, so a slow response for the old
        // month cannot overwrite values after the new month's requests are sent.
        OkGo.getInstance().cancelTag(this);
        Calendar c = Calendar.getInstance();
        c.setTime(mMonth);
        c.add(Calendar.MONTH, i);
        mMonth = c.getTime();
        mNewDate = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mMonth);
        mTvMonth.setText(mNewDate);
        // At the current month the right arrow is hidden, which stops forward navigation beyond
        // it.
        if (TextUtils.equals(mDate, mNewDate)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }
        requestData(mNewDate);
    }

    /**
     * Resets the month-dependent views and lists, then sends five independent GET requests for the
     * month; each response writes only its own views, and failures fall back to zeros through
     * clearTran or clearOrder where handled.
     */
    private void requestData(String date) {
        // The detail link stays hidden until an order-sum response with values shows it again.
        mTvOrderValueDetail.setVisibility(View.INVISIBLE);
        // These lists are appended to by the order-sum response, so without clearing them each
        // month change would add to the previous month's entries.
        mNameList.clear();
        mIdList.clear();
        mPidDatas.clear();
        // Empties the pie with a zero total so no old slices remain while the new month loads.
        mAssetPie.setData(mPidDatas, 0);
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        // Attitude percentages are zeroed here because their request has no failure handler to
        // reset them.
        setEmpty(mTvAttitudeLate, mTvAttitudeNormal, mTvAttitudeDelay);
        // Removes listeners from the previous response, which captured that month's order lists;
        // the new response sets them only for non-empty categories.
        mLinearLayout1.setOnClickListener(null);
        mLinearLayout2.setOnClickListener(null);
        mLinearLayout3.setOnClickListener(null);
        mLinearLayout4.setOnClickListener(null);
        // Attendance and affair counts; this endpoint takes the month under "date" while the other
        // four use "month".
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/resouTranCount")
                .tag(this)
                .params("date", date)
                .params("userId", mUserId)
                .params("dateType", 1)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String body) {
                        // An empty body zeros the attendance, affair and overhead views instead of
                        // parsing.
                        if (CommonUtil.isNull(body)) {
                            clearTran();
                            return;
                        }
                        Gson gson = new Gson();
                        ResouTranCount resouTranCount = gson.fromJson(body, ResouTranCount.class);
                        ResouTranCount.MyWorkDayCountBean myWorkDayCount = resouTranCount.getMyWorkDayCount();
                        // Progress is normal work days out of total work days.
                        mProgressbarAttendance.setProgress(myWorkDayCount.getNomalWorkDay(), myWorkDayCount.getTotalWorkDay());
                        mAttendanceLateNum.setText(String.valueOf(myWorkDayCount.getLateWorkDay()).concat("次"));
                        mAttendanceLeaveEarlyNum.setText(String.valueOf(myWorkDayCount.getEarlyWorkDay()).concat("次"));
                        mAttendanceNeglectWorkNum.setText(String.valueOf(myWorkDayCount.getNoWorkDay()).concat("次"));
                        mAttendanceOvertimeNum.setText(String.valueOf(myWorkDayCount.getOvertimeCount()).concat("次"));
                        mAttendanceLeaveNum.setText(String.valueOf(myWorkDayCount.getLeaveDay()).concat("天"));
                        // Shows getOffWorkDay() divided by 8 with the day unit, followed by
                        // getOffWorkTime() with the hour unit, in a single view.
                        mAttendanceTunOffNum.setText(String.valueOf(myWorkDayCount.getOffWorkDay() / 8).concat("天").concat(String.valueOf(myWorkDayCount.getOffWorkTime()).concat("小时")));
                        mAttendanceTravelNum.setText(String.valueOf(myWorkDayCount.getEvectionCount()).concat("次"));
                        ResouTranCount.MytranCountBean myTranCount = resouTranCount.getMytranCount();
                        mTvAffairTotal.setText(String.valueOf(myTranCount.getMyTranTotal()));
                        // Rates arrive as fractions; multiplying by 100 and casting to int
                        // truncates, so 0.857 shows as 85, not 86.
                        mTvAffairComplete.setText(String.valueOf((int) (myTranCount.getMyTranCompleRate() * MAX_PERCENT)));
                        ResouTranCount.TeamtranCountBean teamTranCount = resouTranCount.getTeamtranCount();
                        mTvAssistAffairTotal.setText(String.valueOf(teamTranCount.getTeamtarnTotal()));
                        mTvAssistAffairComplete.setText(String.valueOf((int) (teamTranCount.getTeamTranCompleRate() * MAX_PERCENT)));
                        mTvAssistAffairFeedback.setText(String.valueOf((int) (teamTranCount.getTeamTarnEvaluateRate() * MAX_PERCENT)));
                        ResouTranCount.ResouceCountBean resouceCount = resouTranCount.getResouceCount();
                        mTvOverheadSend.setText(String.valueOf(resouceCount.getOrderNum()));
                        mTvOverheadTotal.setText(String.valueOf(resouceCount.getOrderValue()));
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getApplicationContext(), msg);
                        clearTran();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        clearTran();
                    }
                });
        // Per-service statistics; the parsed list is appended to the adapter, and with no failure
        // handler the list stays as cleared in requestData.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/serviceStatistics")
                .tag(this)
                .params("month", date)
                .params("userId", mUserId)
                .params("dateType", 1)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String body) {
                        Gson gson = new Gson();
                        List<ServiceStatistics> list = gson.fromJson(body, new TypeToken<List<ServiceStatistics>>() {
                        }.getType());
                        mAdapter.addAll(list);
                    }
                });
        // Order counts, estimated salary and order values; this response drives the order rows,
        // completion percent, pie chart and detail lists.
        OkGo.<BaseResponse<PerfOrder>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderSum")
                .tag(this)
                .params("month", date)
                .params("userId", mUserId)
                .params("dateType", 1)
                .execute(new BaseJsonCallback<BaseResponse<PerfOrder>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PerfOrder>> response) {
                        final PerfOrder perfOrder = response.body().getData();
                        // No data zeros the order counts and order value through clearOrder.
                        if (perfOrder == null) {
                            clearOrder();
                            return;
                        }
                        // The salary is shown only when isView is 1; otherwise it is masked, and
                        // clearOrder keeps that mask on later failures.
                        if (1 == perfOrder.getIsView()) {
                            mTvEstimateValue.setText(String.valueOf(perfOrder.getUserSalary()));
                        } else {
                            mTvEstimateValue.setText("*****");
                        }
                        // Row 1 (received) becomes tappable only when it has orders; the four rows
                        // open the same list screen with type 1 to 4 for received, finished,
                        // refused and stopped.
                        final int count1 = perfOrder.getReceiveNum().size();
                        if (count1 > 0) {
                            mLinearLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(context, OrderPerfListActivity.class)
                                            .putExtra("type", 1)
                                            .putExtra("name", mUserName)
                                            .putParcelableArrayListExtra("data", perfOrder.getReceiveNum()));
                                }
                            });
                        }
                        final int count2 = perfOrder.getFinishNum().size();
                        if (count2 > 0) {
                            mLinearLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(context, OrderPerfListActivity.class)
                                            .putExtra("type", 2)
                                            .putExtra("name", mUserName)
                                            .putParcelableArrayListExtra("data", perfOrder.getFinishNum()));
                                }
                            });
                        }
                        final int count3 = perfOrder.getRefuseNum().size();
                        if (count3 > 0) {
                            mLinearLayout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(context, OrderPerfListActivity.class)
                                            .putExtra("type", 3)
                                            .putExtra("name", mUserName)
                                            .putParcelableArrayListExtra("data", perfOrder.getRefuseNum()));
                                }
                            });
                        }
                        final int count4 = perfOrder.getStopNum().size();
                        if (count4 > 0) {
                            mLinearLayout4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(context, OrderPerfListActivity.class)
                                            .putExtra("type", 4)
                                            .putExtra("name", mUserName)
                                            .putParcelableArrayListExtra("data", perfOrder.getStopNum()));
                                }
                            });
                        }
                        // Completion is finished over received, rounded: 7 of 8 gives 87.5, which
                        // rounds to 88; more finished than received caps at 100, and no received
                        // orders count as 100.
                        int per;
                        if (count1 > 0) {
                            per = Math.round((float) count2 / (float) count1 * MAX_PERCENT);
                            if (per >= MAX_PERCENT) per = MAX_PERCENT;
                        } else {
                            per = MAX_PERCENT;
                        }
                        mTvOrderPercent.setText(String.valueOf(per).concat("%"));
                        mTvReceiveOrder.setText(String.valueOf(count1));
                        mTvCompleteOrder.setText(String.valueOf(count2));
                        mTvRejectOrder.setText(String.valueOf(count3));
                        mTvStopOrder.setText(String.valueOf(count4));
                        // Kept in a field so the detail screen can receive it on a later tap.
                        mTeamValList = perfOrder.getTeamValList();
                        int total = 0;
                        // The chart and detail link show when either personal service values or
                        // team values exist; otherwise the no-order text shows and the total stays
                        // 0.
                        if (perfOrder.getOrderValList().size() > 0 || mTeamValList.size() > 0) {
                            mTvOrderValueDetail.setVisibility(View.VISIBLE);
                            mTvNoOrder.setVisibility(View.INVISIBLE);
                            mAssetPie.setVisibility(View.VISIBLE);
                            // Each service becomes one slice and one name/id entry, and its price
                            // is added to the total shown as the month's order value.
                            for (int i = 0; i < perfOrder.getOrderValList().size(); i++) {
                                PerfOrder.OrderValListBean bean = perfOrder.getOrderValList().get(i);
                                total += bean.getPrice();
                                mPidDatas.add(new AssetKcData(colors[i % 8], bean.getServiceName(), bean.getPrice()));
                                mNameList.add(bean.getServiceName());
                                mIdList.add(bean.getTopServiceId());
                            }
                            int price = 0;
                            // All team values collapse into one "团队工单" entry with id -1; their
                            // prices are summed and each value is retagged type 2 before it is
                            // passed on.
                            if (mTeamValList.size() > 0) {
                                mNameList.add("团队工单");
                                mIdList.add(-1);
                                for (ServiceVal val : mTeamValList) {
                                    price += val.getPrice();
                                    val.setType(2);
                                }
                            }
                            // The management price joins the team price; when it has a count but
                            // no team list exists, an id of -1 is still added without a name.
                            mManageVal = perfOrder.getManageVal();
                            if (mManageVal != null) {
                                price += mManageVal.getPrice();
                                if (mManageVal.getCount() > 0 && mTeamValList.size() == 0) {
                                    mIdList.add(-1);
                                }
                            }
                            // The combined team slice takes the next colour after the service
                            // slices, so with three services (colours 0 to 2) it uses colours[3];
                            // it is skipped when the combined price is not positive.
                            if (price > 0) {
                                total += price;
                                mPidDatas.add(new AssetKcData(colors[perfOrder.getOrderValList().size() % 8], "团队工单", price));
                            }
                            // Slices are passed together with the sum of all their prices,
                            // personal and team.
                            mAssetPie.setData(mPidDatas, total);
                        } else {
                            mTvNoOrder.setVisibility(View.VISIBLE);
                            mAssetPie.setVisibility(View.INVISIBLE);
                            mTvOrderValueDetail.setVisibility(View.INVISIBLE);
                        }
                        //更新每月工单价值
                        mTvOrderValue.setText(String.valueOf(total));
                    }

                    @Override
                    public void onError(Response<BaseResponse<PerfOrder>> response) {
                        super.onError(response);
                        clearOrder();
                    }
                });
        // Order attitude shares; late is measured against lateTotalNum, while normal and delay are
        // both measured against finishNum.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderAttitude")
                .tag(this)
                .params("month", date)
                .params("userId", mUserId)
                .params("dateType", 1)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String body) {
                        Gson gson = new Gson();
                        OrderAttitude orderAttitude = gson.fromJson(body, OrderAttitude.class);
                        mTvAttitudeLate.setText(CommonUtil.getPercent(orderAttitude.getLateNum(), orderAttitude.getLateTotalNum()));
                        mTvAttitudeNormal.setText(CommonUtil.getPercent(orderAttitude.getNormalNum(), orderAttitude.getFinishNum()));
                        mTvAttitudeDelay.setText(CommonUtil.getPercent(orderAttitude.getDelayNum(), orderAttitude.getFinishNum()));
                    }
                });
        // Evaluation levels from personal orders and team evaluations, counted together into one
        // distribution per dimension.
        OkGo.<BaseResponse<PerfOrderEvaluate>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderEvaluate")
                .tag(this)
                .params("month", date)
                .params("userId", mUserId)
                .params("dateType", 1)
                .execute(new BaseJsonCallback<BaseResponse<PerfOrderEvaluate>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PerfOrderEvaluate>> response) {
                        PerfOrderEvaluate data = response.body().getData();
                        // Null data gives empty lists, so every count and total stays 0 and the
                        // rows show 0 through the NaN case below.
                        List<OrderDetail> orderList = data == null ? new ArrayList<OrderDetail>() : data.getOrderList();
                        List<TeamOrder> teamOrder = data == null ? new ArrayList<TeamOrder>() : data.getTeamEvaluate();
                        float attitude1 = 0f, attitude2 = 0f, attitude3 = 0f, attitude4 = 0f, attitude5 = 0f; // 1,2,3,4,5
                        float quality1 = 0f, quality2 = 0f, quality3 = 0f, quality4 = 0f, quality5 = 0f;
                        float rate1 = 0f, rate2 = 0f, rate3 = 0f, rate4 = 0f, rate5 = 0f;
                        float attitudeTotal = 0f, qualityTotal = 0f, rateTotal = 0f;
                        // For each order, levels 1 to 5 of attitude, quality and rate are counted
                        // separately; any other level is ignored and left out of the total too, so
                        // percentages cover only valid levels.
                        for (OrderDetail od : orderList) {
                            int i = od.getServiceAttitudeLevel();
                            switch (i) {
                                case 1:
                                    attitude1 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 2:
                                    attitude2 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 3:
                                    attitude3 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 4:
                                    attitude4 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 5:
                                    attitude5 += 1;
                                    attitudeTotal += 1;
                                    break;
                                default:
                                    break;
                            }
                            int j = od.getServiceQualityLevel();
                            switch (j) {
                                case 1:
                                    quality1 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 2:
                                    quality2 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 3:
                                    quality3 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 4:
                                    quality4 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 5:
                                    quality5 += 1;
                                    qualityTotal += 1;
                                    break;
                                default:
                                    break;
                            }
                            int k = od.getServiceRateLevel();
                            switch (k) {
                                case 1:
                                    rate1 += 1;
                                    rateTotal += 1;
                                    break;
                                case 2:
                                    rate2 += 1;
                                    rateTotal += 1;
                                    break;
                                case 3:
                                    rate3 += 1;
                                    rateTotal += 1;
                                    break;
                                case 4:
                                    rate4 += 1;
                                    rateTotal += 1;
                                    break;
                                case 5:
                                    rate5 += 1;
                                    rateTotal += 1;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Team evaluations add to the same counters, so a level's share mixes
                        // personal and team ratings.
                        for (TeamOrder tod : teamOrder) {
                            int i = tod.getServiceAttitudeLevel();
                            switch (i) {
                                case 1:
                                    attitude1 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 2:
                                    attitude2 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 3:
                                    attitude3 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 4:
                                    attitude4 += 1;
                                    attitudeTotal += 1;
                                    break;
                                case 5:
                                    attitude5 += 1;
                                    attitudeTotal += 1;
                                    break;
                                default:
                                    break;
                            }
                            int j = tod.getServiceQualityLevel();
                            switch (j) {
                                case 1:
                                    quality1 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 2:
                                    quality2 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 3:
                                    quality3 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 4:
                                    quality4 += 1;
                                    qualityTotal += 1;
                                    break;
                                case 5:
                                    quality5 += 1;
                                    qualityTotal += 1;
                                    break;
                                default:
                                    break;
                            }
                            int k = tod.getServiceRateLevel();
                            switch (k) {
                                case 1:
                                    rate1 += 1;
                                    rateTotal += 1;
                                    break;
                                case 2:
                                    rate2 += 1;
                                    rateTotal += 1;
                                    break;
                                case 3:
                                    rate3 += 1;
                                    rateTotal += 1;
                                    break;
                                case 4:
                                    rate4 += 1;
                                    rateTotal += 1;
                                    break;
                                case 5:
                                    rate5 += 1;
                                    rateTotal += 1;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Index 0 holds level 1, pairing each view with its count.
                        TextView[] att = new TextView[]{mTvAtt1, mTvAtt2, mTvAtt3, mTvAtt4, mTvAtt5};
                        float[] attitudeCounts = new float[]{attitude1, attitude2, attitude3, attitude4, attitude5};
                        TextView[] qua = new TextView[]{mTvQua1, mTvQua2, mTvQua3, mTvQua4, mTvQua5};
                        float[] qualityCounts = new float[]{quality1, quality2, quality3, quality4, quality5};
                        TextView[] rate = new TextView[]{mTvRate1, mTvRate2, mTvRate3, mTvRate4, mTvRate5};
                        float[] rateCounts = new float[]{rate1, rate2, rate3, rate4, rate5};
                        // Each share is rounded on its own: 3 of 4 gives 75, and three equal
                        // levels give 33 each, so a row may not sum to 100; with a zero total
                        // 0f/0f is NaN, and Math.round(NaN) returns 0.
                        for (int i = 0; i < 5; i++) {
                            att[i].setText(String.valueOf(Math.round((attitudeCounts[i] / attitudeTotal) * MAX_PERCENT)));
                            qua[i].setText(String.valueOf(Math.round((qualityCounts[i] / qualityTotal) * MAX_PERCENT)));
                            rate[i].setText(String.valueOf(Math.round((rateCounts[i] / rateTotal) * MAX_PERCENT)));
                        }
                    }
                });
    }

    /**
     * Zeros the order counts and month order value; the estimate becomes "0.0" unless it currently
     * shows the mask.
     */
    private void clearOrder() {
        if (!TextUtils.equals("*****", mTvEstimateValue.getText().toString().trim())) {
            mTvEstimateValue.setText("0.0");
        }
        setEmpty(mTvReceiveOrder, mTvCompleteOrder, mTvRejectOrder, mTvOrderValue);
    }

    /**
     * Zeros every view the attendance and affair response fills; the tune-off view gets its
     * day-and-hour text directly because it shows two units.
     */
    private void clearTran() {
        mProgressbarAttendance.setProgress(0, 0);
        setEmpty(mAttendanceLateNum, mAttendanceLeaveEarlyNum, mAttendanceNeglectWorkNum,
                mAttendanceOvertimeNum, mAttendanceLeaveNum, mAttendanceTravelNum, mTvAffairTotal,
                mTvAffairComplete, mTvAssistAffairTotal, mTvAssistAffairComplete,
                mTvAssistAffairFeedback, mTvOverheadSend, mTvOverheadTotal);
        mAttendanceTunOffNum.setText("0天0小时");
    }

    /**
     * Sets each view to the R.string.zero resource.
     */
    private void setEmpty(TextView... views) {
        for (TextView view : views) {
            view.setText(R.string.zero);
        }
    }

    /**
     * The left arrow steps one month back and the right arrow one month forward, both through
     * monthChange.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                monthChange(-1);
                break;
            case R.id.iv_right:
                monthChange(1);
                break;
            default:
                break;
        }
    }
}
