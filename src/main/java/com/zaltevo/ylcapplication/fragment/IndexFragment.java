/*
 * Home dashboard page showing attendance, work order and daily report counts, three "star" cards
 * and two performance values. Each time the fragment starts, and on pull-to-refresh, requestData
 * sends two network requests tagged with the fragment. The first response fills mIndexCount, the
 * counter texts and three progress rings. The second fills the performance figures and ring.
 * onClick reads mIndexCount and mLevel, which only the first response sets, to choose which
 * activity to open and what extras to send. mContext is assigned in onActivityCreated, before
 * onStart first needs it. onDestroy cancels any request still pending by its tag.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.PerfActivity;
import com.zaltevo.ylcapplication.activity.index.AttendanceMonthlyActivity;
import com.zaltevo.ylcapplication.activity.index.DailyListPeopleActivity;
import com.zaltevo.ylcapplication.activity.index.DailyMonthlyListActivity;
import com.zaltevo.ylcapplication.activity.index.DailyTodayActivity;
import com.zaltevo.ylcapplication.activity.index.DailyTodayPeopleActivity;
import com.zaltevo.ylcapplication.activity.index.OrderMonthlyActivity;
import com.zaltevo.ylcapplication.activity.my.office.AttendanceHistoryActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.IndexCount;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;
import com.zaltevo.ylcapplication.widget.RoundProgressBar;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener and click listener, so every bound view routes into onRefresh
 * or onClick rather than separate listener objects.
 */
public class IndexFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "IndexFragment";

    /**
     * Assigned in onActivityCreated and used afterwards by requestData, the callbacks and onClick,
     * so it stays null while onCreateView runs.
     */
    private Context mContext;

    private TextView mTvTitle;
    private LinearLayout mLlAttendance;
    private TextView mTvAttendanceDetail;
    private RoundProgressBar mProgressbarAttendance;
    private TextView mAttendanceNeglectWorkNum;
    private LinearLayout mAttendanceNeglectWork;
    private TextView mAttendanceLeaveEarlyNum;
    private LinearLayout mAttendanceLeaveEarly;
    private TextView mAttendanceLateNum;
    private LinearLayout mAttendanceLate;
    private TextView mAttendanceFieldNum;
    private LinearLayout mAttendanceField;
    private LinearLayout mLlOrder;
    private TextView mTvOrderDetail;
    private RoundProgressBar mProgressbarOrder;
    private TextView mOrderDoingNum;
    private LinearLayout mOrderDoing;
    private TextView mOrderNoCompletedNum;
    private LinearLayout mOrderNoCompleted;
    private TextView mOrderNoConfirmedNum;
    private LinearLayout mOrderNoConfirmed;
    private TextView mOrderRejectedNum;
    private LinearLayout mOrderRejected;
    private TextView mOrderCompletedNum;
    private LinearLayout mOrderCompleted;
    private LinearLayout mLlDaily;
    private TextView mDailyDetail;
    private RoundProgressBar mProgressbarDaily;
    private TextView mDailyDraftsNum;
    private LinearLayout mDailyDrafts;
    private TextView mDailyUncommittedNum;
    private LinearLayout mDailyUncommitted;
    private TextView mDailyCommittedNum;
    private LinearLayout mDailyCommitted;
    private SwipeRefreshLayout mSwipeContainer;
    private RoundImageView mIvStar1;
    private TextView mTvStar1Type;
    private TextView mTvStar1Name;
    private TextView mTvStar1Time;
    private RoundImageView mIvStar2;
    private TextView mTvStar2Type;
    private TextView mTvStar2Name;
    private TextView mTvStar2Time;
    private RoundImageView mIvStar3;
    private TextView mTvStar3Type;
    private TextView mTvStar3Name;
    private TextView mTvStar3Time;
    private RoundImageView mIvStar4;
    private TextView mTvStar4Type;
    private TextView mTvStar4Name;
    private TextView mTvStar4Time;
    /**
     * Created eagerly so onClick can read counts before any response has arrived. Until the first
     * successful home/count response, it holds only what a fresh IndexCount starts with. Each
     * response overwrites the fields it parses.
     */
    private IndexCount mIndexCount = new IndexCount();
    /**
     * Copy of the response's "level". onClick compares it with Constant.USER_EMPLOYEE to choose
     * between personal and team screens. It stays 0 until the first response is parsed.
     */
    private int mLevel;
    private TextView mTvPerfDetail;
    private RoundProgressBar mProgressbarPerf;
    private LinearLayout mLlPerf;
    private TextView mTvEstimateValue;
    private TextView mTvOrderValue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before onStart's requestData, which passes mContext to SPUtil, StringCallback
        // and Glide.
        mContext = getContext();
        initData();
    }

    /**
     * Binds every view once per inflated layout. Each number TextView is paired with a clickable
     * LinearLayout row, and all listeners point at this fragment. Clicks on ids with no matching
     * case in onClick's switch do nothing.
     */
    private void initView(View view) {
        // The shared title bar's iv_back view is hidden on this page.
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvAttendanceDetail = (TextView) view.findViewById(R.id.tv_attendance_detail);
        mTvAttendanceDetail.setOnClickListener(this);
        mProgressbarAttendance = (RoundProgressBar) view.findViewById(R.id.progressbar_attendance);
        mProgressbarAttendance.setOnClickListener(this);
        mAttendanceNeglectWorkNum = (TextView) view.findViewById(R.id.attendance_neglect_work_num);
        mAttendanceNeglectWork = (LinearLayout) view.findViewById(R.id.attendance_neglect_work);
        mAttendanceNeglectWork.setOnClickListener(this);
        mAttendanceLeaveEarlyNum = (TextView) view.findViewById(R.id.attendance_leave_early_num);
        mAttendanceLeaveEarly = (LinearLayout) view.findViewById(R.id.attendance_leave_early);
        mAttendanceLeaveEarly.setOnClickListener(this);
        mAttendanceLateNum = (TextView) view.findViewById(R.id.attendance_late_num);
        mAttendanceLate = (LinearLayout) view.findViewById(R.id.attendance_late);
        mAttendanceLate.setOnClickListener(this);
        mAttendanceFieldNum = (TextView) view.findViewById(R.id.attendance_field_num);
        mAttendanceField = (LinearLayout) view.findViewById(R.id.attendance_field);
        mAttendanceField.setOnClickListener(this);

        mTvOrderDetail = (TextView) view.findViewById(R.id.tv_order_detail);
        mTvOrderDetail.setOnClickListener(this);
        mProgressbarOrder = (RoundProgressBar) view.findViewById(R.id.progressbar_order);
        mProgressbarOrder.setOnClickListener(this);
        mOrderDoingNum = (TextView) view.findViewById(R.id.order_doing_num);
        mOrderDoing = (LinearLayout) view.findViewById(R.id.order_doing);
        mOrderDoing.setOnClickListener(this);
        mOrderNoCompletedNum = (TextView) view.findViewById(R.id.order_no_completed_num);
        mOrderNoCompleted = (LinearLayout) view.findViewById(R.id.order_no_completed);
        mOrderNoCompleted.setOnClickListener(this);
        mOrderNoConfirmedNum = (TextView) view.findViewById(R.id.order_no_confirmed_num);
        mOrderNoConfirmed = (LinearLayout) view.findViewById(R.id.order_no_confirmed);
        mOrderNoConfirmed.setOnClickListener(this);
        mOrderRejectedNum = (TextView) view.findViewById(R.id.order_rejected_num);
        mOrderRejected = (LinearLayout) view.findViewById(R.id.order_rejected);
        mOrderRejected.setOnClickListener(this);
        mOrderCompletedNum = (TextView) view.findViewById(R.id.order_completed_num);
        mOrderCompleted = (LinearLayout) view.findViewById(R.id.order_completed);
        mOrderCompleted.setOnClickListener(this);

        mDailyDetail = (TextView) view.findViewById(R.id.tv_daily_detail);
        mDailyDetail.setOnClickListener(this);
        mProgressbarDaily = (RoundProgressBar) view.findViewById(R.id.progressbar_daily);
        mProgressbarDaily.setOnClickListener(this);
        mDailyDraftsNum = (TextView) view.findViewById(R.id.daily_drafts_num);
        mDailyDrafts = (LinearLayout) view.findViewById(R.id.daily_drafts);
        mDailyDrafts.setOnClickListener(this);
        mDailyUncommittedNum = (TextView) view.findViewById(R.id.daily_uncommitted_num);
        mDailyUncommitted = (LinearLayout) view.findViewById(R.id.daily_uncommitted);
        mDailyUncommitted.setOnClickListener(this);
        mDailyCommittedNum = (TextView) view.findViewById(R.id.daily_committed_num);
        mDailyCommitted = (LinearLayout) view.findViewById(R.id.daily_committed);
        mDailyCommitted.setOnClickListener(this);


        mLlOrder = (LinearLayout) view.findViewById(R.id.ll_order);
        mLlOrder.setOnClickListener(this);
        mLlAttendance = (LinearLayout) view.findViewById(R.id.ll_attendance);
        mLlAttendance.setOnClickListener(this);

        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        // The pull-to-refresh spinner is tinted with the app's primary color.
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mLlDaily = (LinearLayout) view.findViewById(R.id.ll_daily);
        mLlDaily.setOnClickListener(this);

        // Four star slots are bound. requestData writes slot 2 from "onLineStar", slot 3 from
        // "workorderstar" and slot 4 from "workDayStar".
        mIvStar1 = (RoundImageView) view.findViewById(R.id.iv_star1);
        mTvStar1Type = (TextView) view.findViewById(R.id.tv_star1_type);
        mTvStar1Name = (TextView) view.findViewById(R.id.tv_star1_name);
        mTvStar1Time = (TextView) view.findViewById(R.id.tv_star1_time);
        mIvStar2 = (RoundImageView) view.findViewById(R.id.iv_star2);
        mTvStar2Type = (TextView) view.findViewById(R.id.tv_star2_type);
        mTvStar2Name = (TextView) view.findViewById(R.id.tv_star2_name);
        mTvStar2Time = (TextView) view.findViewById(R.id.tv_star2_time);
        mIvStar3 = (RoundImageView) view.findViewById(R.id.iv_star3);
        mTvStar3Type = (TextView) view.findViewById(R.id.tv_star3_type);
        mTvStar3Name = (TextView) view.findViewById(R.id.tv_star3_name);
        mTvStar3Time = (TextView) view.findViewById(R.id.tv_star3_time);
        mIvStar4 = (RoundImageView) view.findViewById(R.id.iv_star4);
        mTvStar4Type = (TextView) view.findViewById(R.id.tv_star4_type);
        mTvStar4Name = (TextView) view.findViewById(R.id.tv_star4_name);
        mTvStar4Time = (TextView) view.findViewById(R.id.tv_star4_time);

        mTvPerfDetail = (TextView) view.findViewById(R.id.tv_perf_detail);
        mTvPerfDetail.setOnClickListener(this);
        mProgressbarPerf = (RoundProgressBar) view.findViewById(R.id.progressbar_perf);
        mLlPerf = (LinearLayout) view.findViewById(R.id.ll_perf);
        mLlPerf.setOnClickListener(this);
        mTvEstimateValue = (TextView) view.findViewById(R.id.tv_estimate_value);
        mTvOrderValue = (TextView) view.findViewById(R.id.tv_order_value);
    }

    /**
     * Sets only the title; all counters come from requestData.
     */
    private void initData() {
        String companyShortName = SPUtil.getString(mContext, "companyShortName");
        // Falls back to the app_name string when no company short name is stored or it is empty.
        String appName = TextUtils.isEmpty(companyShortName) ? getString(R.string.app_name) : companyShortName;
        mTvTitle.setText(appName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so the counts reload when the user returns from
        // any detail activity.
        requestData();
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner showing while the requests run. Only the first request's onAfter turns
        // it off; the performance request does not touch it.
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    /**
     * Fires two independent requests with no ordering between them, so the counters and
     * performance values may update in either order. Both use the fragment as tag so onDestroy can
     * cancel them together.
     */
    private void requestData() {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/count")
                .tag(this)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onOk(String s) throws JSONException {
                        // A response arriving while the fragment is not visible, or with an empty
                        // or literal "null" body, is ignored. The screen then keeps its previous
                        // values and mIndexCount and mLevel are not updated.
                        if (!isVisible() || TextUtils.isEmpty(s) || TextUtils.equals("null", s)) {
                            return;
                        }
                        Gson gson = new Gson();
                        // One RequestOptions is reused by all three avatar loads. It shows
                        // img_avatar while loading and on failure, and centre-crops the image into
                        // the round view.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.img_avatar)
                                .error(R.drawable.img_avatar)
                                .centerCrop();
                        // Each star block runs only when parseJsonKey returns a non-empty string
                        // for its key. Otherwise that card and its IndexCount field keep whatever
                        // they held before.
                        String onLineStar = JsonUtil.parseJsonKey(s, "onLineStar");
                        if (!TextUtils.isEmpty(onLineStar)) {
                            mIndexCount.setOnLineStar(gson.fromJson(onLineStar, IndexCount.OnLineStarBean.class));
                            Glide.with(mContext)
                                    .load(mIndexCount.getOnLineStar().getHeadImg())
                                    .apply(options)
                                    .into(mIvStar2);
                            mTvStar2Name.setText(mIndexCount.getOnLineStar().getName());
                            mTvStar2Time.setText(mIndexCount.getOnLineStar().getOnLineTime());
                        }

                        String workorderstar = JsonUtil.parseJsonKey(s, "workorderstar");
                        if (!TextUtils.isEmpty(workorderstar)) {
                            mIndexCount.setWorkorderstar(gson.fromJson(workorderstar, IndexCount.WorkorderstarBean.class));
                            Glide.with(mContext)
                                    .load(mIndexCount.getWorkorderstar().getHeadImage())
                                    .apply(options)
                                    .into(mIvStar3);
                            mTvStar3Name.setText(mIndexCount.getWorkorderstar().getPersonName());
                            // The star count is shown with the "次" suffix, for example 7 becomes
                            // "7次". The same applies to slot 4 below.
                            mTvStar3Time.setText(mIndexCount.getWorkorderstar().getStarNum() + "次");
                        }

                        String workDayStar = JsonUtil.parseJsonKey(s, "workDayStar");
                        if (!TextUtils.isEmpty(workDayStar)) {
                            mIndexCount.setWorkDayStar(gson.fromJson(workDayStar, IndexCount.WorkDayStarBean.class));
                            Glide.with(mContext)
                                    .load(mIndexCount.getWorkDayStar().getHeadImg())
                                    .apply(options)
                                    .into(mIvStar4);
                            mTvStar4Name.setText(mIndexCount.getWorkDayStar().getUserName());
                            mTvStar4Time.setText(mIndexCount.getWorkDayStar().getCount() + "次");
                        }


                        // The whole body is parsed again as a JSONObject. A body that is not a
                        // JSON object throws JSONException out of onOk, after any star cards above
                        // have already been updated.
                        JSONObject jsonObject = new JSONObject(s);
                        // optInt yields 0 for a missing key, so an absent field shows as "0"
                        // instead of failing.
                        mIndexCount.setLevel(jsonObject.optInt("level"));
                        // Cached separately so onClick can branch on the level without going
                        // through mIndexCount.
                        mLevel = mIndexCount.getLevel();

                        // Each count is stored in mIndexCount first and then rendered. The order
                        // counts stored here are later copied into the ll_order intent.
                        // Concatenating with "" turns the int into display text.
                        mIndexCount.setLateNum(jsonObject.optInt("lateNum"));
                        mAttendanceLateNum.setText("" + mIndexCount.getLateNum());
                        mIndexCount.setEarlyNum(jsonObject.optInt("earlyNum"));
                        mAttendanceLeaveEarlyNum.setText("" + mIndexCount.getEarlyNum());
                        mIndexCount.setLeaveNum(jsonObject.optInt("leaveNum"));
                        mIndexCount.setAbsentNum(jsonObject.optInt("absentNum"));
                        mAttendanceNeglectWorkNum.setText("" + mIndexCount.getAbsentNum());
                        mIndexCount.setNormalNum(jsonObject.optInt("normalNum"));
                        mAttendanceFieldNum.setText("" + mIndexCount.getNormalNum());

                        mIndexCount.setWorkConNum(jsonObject.optInt("workConNum"));
                        mOrderNoConfirmedNum.setText("" + mIndexCount.getWorkConNum());
                        mIndexCount.setWorkDonNum(jsonObject.optInt("workDonNum"));
                        mOrderNoCompletedNum.setText("" + mIndexCount.getWorkDonNum());
                        mIndexCount.setWorkExecNum(jsonObject.optInt("workExecNum"));
                        mOrderDoingNum.setText("" + mIndexCount.getWorkExecNum());
                        mIndexCount.setWorkComNum(jsonObject.optInt("workComNum"));
                        mOrderCompletedNum.setText("" + mIndexCount.getWorkComNum());
                        mIndexCount.setWorkRefNum(jsonObject.optInt("workRefNum"));
                        mOrderRejectedNum.setText("" + mIndexCount.getWorkRefNum());

                        mIndexCount.setSubmitNum(jsonObject.optInt("submitNum"));
                        mDailyCommittedNum.setText("" + mIndexCount.getSubmitNum());
                        mIndexCount.setUncomNum(jsonObject.optInt("uncomNum"));
                        mDailyUncommittedNum.setText("" + mIndexCount.getUncomNum());

                        mIndexCount.setAttenNum(jsonObject.optInt("attenNum"));
                        mIndexCount.setTotalNum(jsonObject.optInt("totalNum"));
                        // The attendance ring gets attended over total; for example attenNum 18
                        // and totalNum 20 pass (18, 20).
                        mProgressbarAttendance.setProgress(mIndexCount.getAttenNum(), mIndexCount.getTotalNum());


                        mIndexCount.setSingleNum(jsonObject.optInt("singleNum"));
                        // The order ring compares completed orders (workComNum) with singleNum
                        // from the same response.
                        mProgressbarOrder.setProgress(mIndexCount.getWorkComNum(), mIndexCount.getSingleNum());
                        // The daily ring's total is submitted plus uncommitted. For example,
                        // submitNum 6 and uncomNum 4 pass (6, 10).
                        mProgressbarDaily.setProgress(mIndexCount.getSubmitNum(), mIndexCount.getSubmitNum() + mIndexCount.getUncomNum());
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // After the parent handling, the server's failure message is shown as a
                        // toast.
                        ToastUtil.showToast(mContext, msg);

                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // Clears the spinner that onRefresh started, so the refresh indicator is
                        // tied to this request finishing.
                        mSwipeContainer.setRefreshing(false);

                    }
                });

        // Queries performance for the current month, formatted as yyyy-MM, for the user id stored
        // under "id", with dateType 1.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryRankOrderVal")
                .tag(this)
                .params("month", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()))
                .params("userId", SPUtil.getString(mContext, "id"))
                .params("dateType", 1)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onOk(String s) throws JSONException {
                        // optDouble returns NaN for a missing key. The text would then read "NaN",
                        // and the int casts below turn NaN into 0.
                        JSONObject jsonObject = new JSONObject(s);
                        double totalSalaryVal = jsonObject.optDouble("totalSalaryVal");
                        mTvEstimateValue.setText(String.valueOf(totalSalaryVal));
                        double totalOrderVal = jsonObject.optDouble("totalOrderVal");
                        mTvOrderValue.setText(String.valueOf(totalOrderVal));
                        // The ring's current value is the order value truncated to int. Its
                        // maximum is the truncated salary value, or the order value when the
                        // salary truncates to 0. Example: order 500.5 and salary 2000.9 give (500,
                        // 2000). Order 1234.8 and salary 0.6 give (1234, 1234), a full ring.
                        mProgressbarPerf.setProgress((int) totalOrderVal, (int) totalSalaryVal == 0 ? (int) totalOrderVal : (int) totalSalaryVal);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Most branches depend on mLevel and mIndexCount, which
        // reflect only the last successful home/count response.
        switch (v.getId()) {
            case R.id.ll_order:
                if (mIndexCount != null) {
                    // Opens the today view in order mode (type 1). The "total" array carries the
                    // five order counts in a fixed order: to confirm, not done, executing,
                    // completed, rejected. The receiving screen reads them by position.
                    Intent intentOrder = new Intent(mContext, DailyTodayActivity.class);
                    Bundle dataOrder = new Bundle();
                    dataOrder.putInt("type", 1);
                    dataOrder.putIntArray("total", new int[]{
                            mIndexCount.getWorkConNum(),
                            mIndexCount.getWorkDonNum(),
                            mIndexCount.getWorkExecNum(),
                            mIndexCount.getWorkComNum(),
                            mIndexCount.getWorkRefNum()
                    });
                    intentOrder.putExtras(dataOrder);
                    startActivity(intentOrder);
                }
                break;
            case R.id.tv_attendance_detail:
                startActivity(new Intent(mContext, AttendanceMonthlyActivity.class));
                break;
            case R.id.tv_daily_detail:
                // An employee-level user opens their own daily list, using the id and name stored
                // in SPUtil. Any other level opens the monthly list with type 0.
                if (mLevel == Constant.USER_EMPLOYEE) {
                    Intent dailyList = new Intent(mContext, DailyListPeopleActivity.class);
                    dailyList.putExtra("id", SPUtil.getString(mContext, "id"));
                    dailyList.putExtra("name", SPUtil.getString(mContext, "name"));
                    startActivity(dailyList);
                } else {
                    startActivity(new Intent(mContext, DailyMonthlyListActivity.class).putExtra("type", 0));
                }
                break;
            case R.id.tv_order_detail:
                startActivity(new Intent(mContext, OrderMonthlyActivity.class));
                break;
            case R.id.ll_daily:
                startActivity(new Intent(mContext, DailyTodayPeopleActivity.class));
                break;
            case R.id.ll_attendance:
                // An employee-level user opens their own attendance history. Any other level opens
                // the today view in attendance mode (type 0), with no count array.
                if (Constant.USER_EMPLOYEE == mLevel) {
                    startActivity(new Intent(mContext, AttendanceHistoryActivity.class));
                } else {
                    Intent intentAttendance = new Intent(mContext, DailyTodayActivity.class);
                    Bundle dataAttendance = new Bundle();
                    dataAttendance.putInt("type", 0);
                    intentAttendance.putExtras(dataAttendance);
                    startActivity(intentAttendance);
                }
                break;
            case R.id.tv_perf_detail:
                // An employee-level user opens their personal performance screen. Any other level
                // opens the monthly list with type 1, the same activity the daily detail uses with
                // type 0.
                if (mLevel == Constant.USER_EMPLOYEE) {
                    startActivity(new Intent(mContext, PerfActivity.class));
                } else {
                    Intent perfIntent = new Intent(mContext, DailyMonthlyListActivity.class);
                    perfIntent.putExtra("type", 1);
                    startActivity(perfIntent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both requests still carrying this fragment's tag, so their callbacks are not
        // delivered after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
