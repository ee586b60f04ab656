/*
 * Home dashboard screen that shows system notices, attendance, work order and daily report counts,
 * four ranking "stars" and the monthly performance figures. onCreateView binds every view and
 * registers this fragment as the single click and refresh listener, and onActivityCreated fills
 * the title. On every onStart and on each pull-to-refresh, requestData fires four independent
 * network requests tagged with this fragment. Their callbacks write straight into the views, and
 * the count request also fills mIndexCount and mLevel. onClick later reads those two fields to
 * choose the next screen, and onDestroy cancels whatever requests are still pending by tag.
 */
package com.zaltevo.ylcapplication.ui;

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
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.common.OrganizationListActivity;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.IndexCount;
import com.zaltevo.ylcapplication.entity.Notice;
import com.zaltevo.ylcapplication.entity.Ranking;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.AttendanceHistoryActivity;
import com.zaltevo.ylcapplication.office.ui.AttendanceMonthlyActivity;
import com.zaltevo.ylcapplication.office.ui.DailyListPeopleActivity;
import com.zaltevo.ylcapplication.office.ui.DailyTodayActivity;
import com.zaltevo.ylcapplication.office.ui.DailyTodayPeopleActivity;
import com.zaltevo.ylcapplication.order.ui.OrderMonthlyActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.ui.widget.RoundProgressBar;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment listens both for pull-to-refresh and for clicks, and one onClick serves every
 * clickable view by switching on its id.
 */
public class IndexFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "IndexFragment";

    private TextView mTvTitle;
    private TextView mTvNotice;
    private RoundProgressBar mProgressbarAttendance;
    private TextView mAttendanceNeglectWorkNum;
    private TextView mAttendanceLeaveEarlyNum;
    private TextView mAttendanceLateNum;
    private TextView mAttendanceFieldNum;
    private RoundProgressBar mProgressbarOrder;
    private TextView mOrderDoingNum;
    private TextView mOrderNoCompletedNum;
    private TextView mOrderNoConfirmedNum;
    private TextView mOrderRejectedNum;
    private TextView mOrderCompletedNum;
    private RoundProgressBar mProgressbarDaily;
    private TextView mDailyDraftsNum;
    private TextView mDailyUncommittedNum;
    private TextView mDailyCommittedNum;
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
    private RoundProgressBar mProgressbarPerf;
    private TextView mTvEstimateValue;
    private TextView mTvOrderValue;
    /**
     * Captured in onCreateView and used afterwards by every network callback, Glide load and
     * intent, so none of them should run before the view is created.
     */
    private Context mContext;
    /**
     * Holds the last counts parsed from the home/count response; onClick packs its work order
     * counts into an intent extra, so before the first response they are all zero.
     */
    private IndexCount mIndexCount;
    /**
     * User level copied from the count response; it stays 0 until that response arrives, and
     * onClick compares it with Constant.USER_EMPLOYEE to choose between personal and organisation
     * screens.
     */
    private int mLevel;

    /**
     * Creating the counts object here means it exists before any response, so the order click can
     * always read it.
     */
    public IndexFragment() {
        mIndexCount = new IndexCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // The context is taken before initView so that later listeners and callbacks share it.
        mContext = getContext();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is filled only once the activity exists, after the view fields have been bound
        // in onCreateView.
        initData();
    }

    private void initView(View view) {
        // The shared header layout has a back icon, which is hidden on this screen.
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        mTvTitle = view.findViewById(R.id.tv_title);

        mTvNotice = view.findViewById(R.id.tv_notice);
        mTvNotice.setOnClickListener(this);

        // The section views held in locals are only needed to register the listener, because
        // onClick identifies clicks by view id rather than by reference.
        TextView mTvAttendanceDetail = view.findViewById(R.id.tv_attendance_detail);
        mTvAttendanceDetail.setOnClickListener(this);
        mProgressbarAttendance = view.findViewById(R.id.progressbar_attendance);
        mProgressbarAttendance.setOnClickListener(this);
        mAttendanceNeglectWorkNum = view.findViewById(R.id.attendance_neglect_work_num);
        LinearLayout mAttendanceNeglectWork = view.findViewById(R.id.attendance_neglect_work);
        mAttendanceNeglectWork.setOnClickListener(this);
        mAttendanceLeaveEarlyNum = view.findViewById(R.id.attendance_leave_early_num);
        LinearLayout mAttendanceLeaveEarly = view.findViewById(R.id.attendance_leave_early);
        mAttendanceLeaveEarly.setOnClickListener(this);
        mAttendanceLateNum = view.findViewById(R.id.attendance_late_num);
        LinearLayout mAttendanceLate = view.findViewById(R.id.attendance_late);
        mAttendanceLate.setOnClickListener(this);
        mAttendanceFieldNum = view.findViewById(R.id.attendance_field_num);
        LinearLayout mAttendanceField = view.findViewById(R.id.attendance_field);
        mAttendanceField.setOnClickListener(this);

        TextView mTvOrderDetail = view.findViewById(R.id.tv_order_detail);
        mTvOrderDetail.setOnClickListener(this);
        mProgressbarOrder = view.findViewById(R.id.progressbar_order);
        mProgressbarOrder.setOnClickListener(this);
        mOrderDoingNum = view.findViewById(R.id.order_doing_num);
        LinearLayout mOrderDoing = view.findViewById(R.id.order_doing);
        mOrderDoing.setOnClickListener(this);
        mOrderNoCompletedNum = view.findViewById(R.id.order_no_completed_num);
        LinearLayout mOrderNoCompleted = view.findViewById(R.id.order_no_completed);
        mOrderNoCompleted.setOnClickListener(this);
        mOrderNoConfirmedNum = view.findViewById(R.id.order_no_confirmed_num);
        LinearLayout mOrderNoConfirmed = view.findViewById(R.id.order_no_confirmed);
        mOrderNoConfirmed.setOnClickListener(this);
        mOrderRejectedNum = view.findViewById(R.id.order_rejected_num);
        LinearLayout mOrderRejected = view.findViewById(R.id.order_rejected);
        mOrderRejected.setOnClickListener(this);
        mOrderCompletedNum = view.findViewById(R.id.order_completed_num);
        LinearLayout mOrderCompleted = view.findViewById(R.id.order_completed);
        mOrderCompleted.setOnClickListener(this);

        TextView mTvDailyDetail = view.findViewById(R.id.tv_daily_detail);
        mTvDailyDetail.setOnClickListener(this);
        mProgressbarDaily = view.findViewById(R.id.progressbar_daily);
        mProgressbarDaily.setOnClickListener(this);
        mDailyDraftsNum = view.findViewById(R.id.daily_drafts_num);
        LinearLayout mDailyDrafts = view.findViewById(R.id.daily_drafts);
        mDailyDrafts.setOnClickListener(this);
        mDailyUncommittedNum = view.findViewById(R.id.daily_uncommitted_num);
        LinearLayout mDailyUncommitted = view.findViewById(R.id.daily_uncommitted);
        mDailyUncommitted.setOnClickListener(this);
        mDailyCommittedNum = view.findViewById(R.id.daily_committed_num);
        LinearLayout mDailyCommitted = view.findViewById(R.id.daily_committed);
        mDailyCommitted.setOnClickListener(this);

        // Whole section containers are clickable, and onClick routes each one to a list screen.
        LinearLayout llOrder = view.findViewById(R.id.ll_order);
        llOrder.setOnClickListener(this);
        LinearLayout llAttendance = view.findViewById(R.id.ll_attendance);
        llAttendance.setOnClickListener(this);

        mSwipeContainer = view.findViewById(R.id.swipe_container);
        // Pulling down calls onRefresh, which re-runs the same requests that onStart makes.
        mSwipeContainer.setOnRefreshListener(this);
        // 设置下拉进度的颜色
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        LinearLayout llDaily = view.findViewById(R.id.ll_daily);
        llDaily.setOnClickListener(this);

        // The four star slots are filled in requestData, in the order project sales, work order,
        // transaction work and visit total.
        mIvStar1 = view.findViewById(R.id.iv_star1);
        mTvStar1Type = view.findViewById(R.id.tv_star1_type);
        mTvStar1Name = view.findViewById(R.id.tv_star1_name);
        mTvStar1Time = view.findViewById(R.id.tv_star1_time);

        mIvStar2 = view.findViewById(R.id.iv_star2);
        mTvStar2Type = view.findViewById(R.id.tv_star2_type);
        mTvStar2Name = view.findViewById(R.id.tv_star2_name);
        mTvStar2Time = view.findViewById(R.id.tv_star2_time);

        mIvStar3 = view.findViewById(R.id.iv_star3);
        mTvStar3Type = view.findViewById(R.id.tv_star3_type);
        mTvStar3Name = view.findViewById(R.id.tv_star3_name);
        mTvStar3Time = view.findViewById(R.id.tv_star3_time);

        mIvStar4 = view.findViewById(R.id.iv_star4);
        mTvStar4Type = view.findViewById(R.id.tv_star4_type);
        mTvStar4Name = view.findViewById(R.id.tv_star4_name);
        mTvStar4Time = view.findViewById(R.id.tv_star4_time);

        TextView mTvPerfDetail = view.findViewById(R.id.tv_perf_detail);
        mTvPerfDetail.setOnClickListener(this);
        // The performance bar's value and maximum are set from the queryRankOrderVal response in
        // requestData.
        mProgressbarPerf = view.findViewById(R.id.progressbar_perf);
        LinearLayout mLlPerf = view.findViewById(R.id.ll_perf);
        mLlPerf.setOnClickListener(this);
        mTvEstimateValue = view.findViewById(R.id.tv_estimate_value);
        mTvOrderValue = view.findViewById(R.id.tv_order_value);
    }

    private void initData() {
        // The company short name comes from shared preferences; when it is missing or empty, the
        // app name is shown instead.
        String title = SPUtil.getString(mContext, "companyShortName");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        mTvTitle.setText(title);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requesting in onStart reloads the dashboard every time the fragment becomes started
        // again, for example after returning from a screen opened by onClick.
        requestData();
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off only in the count request's onFinish, so the other three
        // requests may still be loading when it disappears.
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        // The app token travels in the query string, and the tag lets onDestroy cancel this call.
        PostRequest<RowResponse<Notice>> systemNotice = OkGo.<RowResponse<Notice>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sys/systemNotice/showSystemNotice?app_token=" + CurrentInformation.appToken)
                .tag(IndexFragment.this);
        systemNotice.execute(new RowJsonCallback<RowResponse<Notice>>(mContext) {
            @Override
            public void onSuccess(Response<RowResponse<Notice>> response) {
                // The contents of all notice rows are joined with no separator, so rows "A" and
                // "B" display as "AB"; with no rows, or a joined text that CommonUtil.isNull
                // rejects, the notice bar is hidden.
                if (response.body().getRows().size() > 0) {
                    StringBuilder content = new StringBuilder();
                    for (Notice notice : response.body().getRows()) {
                        content.append(notice.getSystemNoticeContent());
                    }
                    if (!CommonUtil.isNull(content.toString())) {
                        mTvNotice.setVisibility(View.VISIBLE);
                        mTvNotice.setText(content.toString());
                        mTvNotice.requestFocus();
                    } else {
                        mTvNotice.setVisibility(View.GONE);
                    }
                } else {
                    mTvNotice.setVisibility(View.GONE);
                }
            }
        });

        GetRequest<BaseResponse<Ranking>> ranking = OkGo.<BaseResponse<Ranking>>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/informationboard/rankinglist/rankingstar?app_token=" + CurrentInformation.appToken)
                .tag(IndexFragment.this);
        ranking.execute(new BaseJsonCallback<BaseResponse<Ranking>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<Ranking>> response) {
                // Results are applied only while the fragment is visible; a response that arrives
                // while it is hidden is dropped until the next onStart or refresh.
                if (isVisible()) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.img_avatar)
                            .error(R.drawable.img_avatar)
                            .centerCrop();
                    // Each slot is updated only when its star is non-null, so a missing star
                    // leaves whatever that slot showed before.
                    Ranking ranking = response.body().getData();
                    if (ranking.getProjectSalesStar() != null) {
                        // The default avatar is shown while the image loads and also when loading
                        // fails.
                        Glide.with(mContext).load(ranking.getProjectSalesStar().getHeadImg()).apply(options).into(mIvStar1);
                        mTvStar1Name.setText(ranking.getProjectSalesStar().getUserName());
                        mTvStar1Time.setText(ranking.getProjectSalesStar().getShowContent());
                    }
                    if (ranking.getWorkOrderStar() != null) {
                        Glide.with(mContext).load(ranking.getWorkOrderStar().getHeadImg()).apply(options).into(mIvStar2);
                        mTvStar2Name.setText(ranking.getWorkOrderStar().getUserName());
                        mTvStar2Time.setText(ranking.getWorkOrderStar().getShowContent());
                    }
                    if (ranking.getTransactionWorkStar() != null) {
                        Glide.with(mContext).load(ranking.getTransactionWorkStar().getHeadImg()).apply(options).into(mIvStar3);
                        mTvStar3Name.setText(ranking.getTransactionWorkStar().getUserName());
                        mTvStar3Time.setText(ranking.getTransactionWorkStar().getShowContent());
                    }
                    if (ranking.getVisitTotalStar() != null) {
                        Glide.with(mContext).load(ranking.getVisitTotalStar().getHeadImg()).apply(options).into(mIvStar4);
                        mTvStar4Name.setText(ranking.getVisitTotalStar().getUserName());
                        mTvStar4Time.setText(ranking.getVisitTotalStar().getShowContent());
                    }
                }
            }
        });

        // The returned counts drive the attendance, order and daily sections, and the level
        // decides where the clicks lead.
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/count")
                .tag(IndexFragment.this);
        request.execute(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String data) throws JSONException {
                // The body is skipped when the fragment is hidden, when it is empty, or when it is
                // the literal text "null", so the views keep their previous numbers.
                if (isVisible() && !TextUtils.isEmpty(data) && !TextUtils.equals("null", data)) {
                    JSONObject object = new JSONObject(data);
                    // optInt returns 0 for a missing key, so any absent count shows as 0 rather
                    // than failing the parse.
                    mIndexCount.setLevel(object.optInt("level"));
                    mLevel = mIndexCount.getLevel();
                    // The level is persisted under "level" so that other screens can read it from
                    // preferences.
                    SPUtil.putInt(mContext, "level", mLevel);

                    mIndexCount.setLateNum(object.optInt("lateNum"));
                    mAttendanceLateNum.setText(mIndexCount.getLateNum() + "");
                    mIndexCount.setEarlyNum(object.optInt("earlyNum"));
                    mAttendanceLeaveEarlyNum.setText(mIndexCount.getEarlyNum() + "");
                    mIndexCount.setAbsentNum(object.optInt("absentNum"));
                    mAttendanceNeglectWorkNum.setText(mIndexCount.getAbsentNum() + "");
                    mIndexCount.setNormalNum(object.optInt("normalNum"));
                    mAttendanceFieldNum.setText(mIndexCount.getNormalNum() + "");

                    mIndexCount.setWorkConNum(object.optInt("workConNum"));
                    mOrderNoConfirmedNum.setText(mIndexCount.getWorkConNum() + "");
                    mIndexCount.setWorkDonNum(object.optInt("workDonNum"));
                    mOrderNoCompletedNum.setText(mIndexCount.getWorkDonNum() + "");
                    mIndexCount.setWorkExecNum(object.optInt("workExecNum"));
                    mOrderDoingNum.setText(mIndexCount.getWorkExecNum() + "");
                    mIndexCount.setWorkComNum(object.optInt("workComNum"));
                    mOrderCompletedNum.setText(mIndexCount.getWorkComNum() + "");
                    mIndexCount.setWorkRefNum(object.optInt("workRefNum"));
                    mOrderRejectedNum.setText(mIndexCount.getWorkRefNum() + "");

                    mIndexCount.setSubmitNum(object.optInt("submitNum"));
                    mDailyCommittedNum.setText(mIndexCount.getSubmitNum() + "");
                    mIndexCount.setUncomNum(object.optInt("uncomNum"));
                    mDailyUncommittedNum.setText(mIndexCount.getUncomNum() + "");

                    mIndexCount.setAttenNum(object.optInt("attenNum"));
                    mIndexCount.setTotalNum(object.optInt("totalNum"));
                    // The attendance ring shows attenNum out of totalNum.
                    mProgressbarAttendance.setProgress(mIndexCount.getAttenNum(), mIndexCount.getTotalNum());

                    mIndexCount.setSingleNum(object.optInt("singleNum"));
                    // The order ring shows completed orders out of singleNum.
                    mProgressbarOrder.setProgress(mIndexCount.getWorkComNum(), mIndexCount.getSingleNum());

                    // The daily ring's maximum is submitted plus uncommitted reports; for example,
                    // 3 submitted and 2 uncommitted draw 3 of 5.
                    mProgressbarDaily.setProgress(mIndexCount.getSubmitNum(), mIndexCount.getSubmitNum() + mIndexCount.getUncomNum());
                }

            }

            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                // The server's failure message is shown as a toast after the base handling.
                ToastUtil.showToast(mContext, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the refresh spinner is always
                // cleared here.
                mSwipeContainer.setRefreshing(false);
            }
        });

        // The query asks for the current month, formatted yyyy-MM, for the user id stored in
        // preferences, with dateType 1.
        GetRequest<String> requestPerf = OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryRankOrderVal")
                .tag(IndexFragment.this)
                .params("month", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()))
                .params("userId", SPUtil.getString(mContext, "id"))
                .params("dateType", 1);
        requestPerf.execute(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String data) throws JSONException {
                JSONObject object = new JSONObject(data);

                //预估总绩效
                double totalSalaryVal = object.optDouble("totalSalaryVal");
                mTvEstimateValue.setText(String.valueOf(totalSalaryVal));

                //订单总绩效
                double totalOrderVal = object.optDouble("totalOrderVal");
                mTvOrderValue.setText(String.valueOf(totalOrderVal));

                // The int casts drop the fractions: 1234.9 becomes 1234.
                int orderVal = (int) totalOrderVal;
                int salaryVal = (int) totalSalaryVal;
                // The salary value is the ring's maximum, but when it truncates to 0 the order
                // value is used instead, so the maximum is never zero because of salary alone; for
                // example, order 50.5 with salary 0.7 draws 50 of 50.
                mProgressbarPerf.setProgress(orderVal, salaryVal == 0 ? orderVal : salaryVal);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here, such as the progress rings, the individual count boxes and
        // ll_perf, fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_notice:
                // The full notice text is shown in a dialog, trimmed of surrounding whitespace.
                ViewUtil.dialogMessage(mContext, mTvNotice.getText().toString().trim());
                break;
            case R.id.ll_attendance:
                // Employees open their own attendance history; any other level, including 0 before
                // the count response arrives, opens DailyTodayActivity with type 0.
                if (Constant.USER_EMPLOYEE == mLevel) {
                    startActivity(new Intent(mContext, AttendanceHistoryActivity.class));
                } else {
                    Intent intentDaily = new Intent(mContext, DailyTodayActivity.class);
                    Bundle bundleDaily = new Bundle();
                    bundleDaily.putInt("type", 0);
                    intentDaily.putExtras(bundleDaily);
                    startActivity(intentDaily);
                }
                break;
            case R.id.tv_attendance_detail:
                startActivity(new Intent(mContext, AttendanceMonthlyActivity.class));
                break;
            case R.id.ll_order:
                if (mIndexCount != null) {
                    Intent intentOrder = new Intent(mContext, DailyTodayActivity.class);
                    Bundle bundleOrder = new Bundle();
                    bundleOrder.putInt("type", 1);
                    // The array order is confirm, done, executing, completed and refused counts at
                    // indexes 0 to 4, and the receiving screen has to read them in that order.
                    bundleOrder.putIntArray("total", new int[]{mIndexCount.getWorkConNum(), mIndexCount.getWorkDonNum(),
                            mIndexCount.getWorkExecNum(), mIndexCount.getWorkComNum(), mIndexCount.getWorkRefNum()});
                    intentOrder.putExtras(bundleOrder);
                    startActivity(intentOrder);
                }
                break;
            case R.id.tv_order_detail:
                startActivity(new Intent(mContext, OrderMonthlyActivity.class));
                break;
            case R.id.ll_daily:
                startActivity(new Intent(mContext, DailyTodayPeopleActivity.class));
                break;
            case R.id.tv_daily_detail:
                // Employees open their own report list, identified by the id and name stored in
                // preferences; other levels open the organisation list in daily mode.
                if (mLevel == Constant.USER_EMPLOYEE) {
                    Intent intent = new Intent(mContext, DailyListPeopleActivity.class);
                    intent.putExtra("id", SPUtil.getString(mContext, "id"));
                    intent.putExtra("name", SPUtil.getString(mContext, "name"));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, OrganizationListActivity.class).putExtra("type", Constant.ORGAN_DAILY));
                }
                break;
            case R.id.tv_perf_detail:
                // Performance details follow the same rule: employees see their own page, and
                // other levels pick from the organisation list.
                if (mLevel == Constant.USER_EMPLOYEE) {
                    startActivity(new Intent(mContext, PerfActivity.class));
                } else {
                    startActivity(new Intent(mContext, OrganizationListActivity.class).putExtra("type", Constant.ORGAN_PERFORMANCE));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by this fragment's tag stops any of the four requests that are still pending,
        // so their callbacks do not run after the fragment is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
