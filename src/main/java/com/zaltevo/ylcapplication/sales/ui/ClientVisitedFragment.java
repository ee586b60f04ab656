/*
 * Shows a paged, expandable list of visited customers, where each group's visit entries are
 * fetched only when that group is first tapped. onRefresh resets to page 1 and calls getGroupData.
 * Each successful reply appends a page of groups, pads mChildList with nulls so the two lists stay
 * the same length, and enables pull-up loading while pages remain. A date-range popup, built on
 * first use, fills two date labels from preset buttons or pickers; Confirm copies them into
 * mStartDate and mEndDate and refreshes, while Reset clears them and refreshes. Each request
 * records mRequestSeq, so replies to requests made before the latest refresh are dropped.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.EmployeeVisitListAdapter;
import com.zaltevo.ylcapplication.sales.entity.EmployeeVisitChild;
import com.zaltevo.ylcapplication.sales.entity.EmployeeVisitGroup;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadExpandableListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClientVisitedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {
    private static final String TAG = "ClientVisitedFragment";

    /**
     * Query filters are read when each request is built, so the setters only affect the next load;
     * the first load starts in onActivityCreated.
     */
    private String mStartDate, mEndDate, mEmployeeId;

    private Context mContext;

    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private PullUpLoadExpandableListView mExListView;
    private EmployeeVisitListAdapter mVisitAdapter;
    private List<EmployeeVisitGroup> mGroupList = new ArrayList<>();
    /**
     * Parallel to mGroupList: index i holds group i's visits, or null until that group is first
     * tapped and its reply arrives.
     */
    private List<List<EmployeeVisitChild>> mChildList = new ArrayList<>();

    /**
     * Next page to request. isGet is true only while the server has reported more pages than have
     * been loaded.
     */
    private int mPage = 1;
    private boolean isGet = false;

    /**
     * Raised on every refresh. Responses to requests made before the latest refresh are ignored.
     */
    private int mRequestSeq = 0;

    private Button mBtnLastWeek, mBtnThisWeek, mBtnThisMonth, mBtnLast3Month, mBtnLastYear, mBtnTimeFilter;

    private PopupWindow mDatePopup;

    /**
     * Captured once when the fragment is created, so every preset range is measured from that
     * moment, not from the time of the click.
     */
    private final Date mNowDate = new Date();

    private TextView mTvStartDate, mTvEndDate;
    private View mViewBg;

    private LinearLayout mLlChoose;

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public void setEmployeeId(String employeeId) {
        mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_fragment_visited, container, false);
        mContext = getContext();

        initView(view);
        return view;
    }

    private void initView(View view) {
        mViewBg = view.findViewById(R.id.view_bg);
        mViewBg.setOnClickListener(this);

        mBtnTimeFilter = view.findViewById(R.id.btn_time_filter);
        mBtnTimeFilter.setOnClickListener(this);

        mLlChoose = view.findViewById(R.id.ll_choose);
        mLlChoose.setVisibility(View.VISIBLE);

        mExListView = view.findViewById(R.id.ex_list_view);
        mExListView.setChildDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDividerHeight(ViewUtil.dp2px(mContext, 1f));
        mExListView.setFooterDividersEnabled(false);

        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both refresh indicators start spinning, so whichever one is visible shows loading until
        // the first onFinish stops them.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        // The empty view is the second swipe layout, so pulling down on an empty list also
        // triggers onRefresh.
        mExListView.setEmptyView(mSwipeEmpty);

        // Taps on a group that is not yet loaded are consumed and turned into a fetch, and
        // getChildData expands the group once the reply arrives. A tap on a loaded group returns
        // false and gets the default expand or collapse.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (null == mChildList.get(groupPosition)) {//还不存在,需要加载数据
                    getChildData(groupPosition);
                    //true 当前事件将被消耗掉
                    return true;
                }
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(getContext(), ClientVisitExecuteActivity.class);
                // Passes the tapped entry's visit id, plus the same literal mode value 2 that is
                // given to the adapter.
                intent.putExtra("id", mChildList.get(groupPosition).get(childPosition).getVisitId());
                intent.putExtra("type", 2);
                startActivity(intent);

                return false;
            }
        });

        // The adapter gets the same list instances. The lists are updated by clear, addAll and set
        // followed by notifyDataSetChanged, so they must not be reassigned.
        mVisitAdapter = new EmployeeVisitListAdapter(getContext(), mGroupList, mChildList, 2);
        mExListView.setAdapter(mVisitAdapter);

        mExListView.setOnPullUpLoadListener(new PullUpLoadExpandableListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Pull-up only fetches when a further page is known to exist; otherwise it tells
                // the list at once that loading is finished.
                if (isGet) {
                    getGroupData();
                } else {
                    mExListView.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has created the views that onRefresh uses.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is set to false so pull-up cannot fetch while page 1 is pending. Raising
        // mRequestSeq makes every in-flight group or child reply stale, and the list stays
        // disabled until onFinish. Old rows stay on screen until the page-1 reply clears them.
        isGet = false;
        mExListView.onPullUpLoadFinished(true);
        mPage = 1;
        mRequestSeq++;

        mExListView.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getGroupData();
    }

    private void getGroupData() {
        HttpParams params = new HttpParams();
        // The salesman filter is added only when set. The date range is added only when both ends
        // are set, so a half-filled range is dropped entirely.
        if (!CommonUtil.isNull(mEmployeeId)) {
            params.put("salesmanId", mEmployeeId);
        }

        if (!CommonUtil.isNull(mStartDate) && !CommonUtil.isNull(mEndDate)) {
            params.put("startMonth", mStartDate);
            params.put("endMonth", mEndDate);
        }
        // The path ends with the page number and a page size of 10; for example, page 2 requests
        // ".../visited/2/10".
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/visited" +
                "/" + mPage + "/10";
        final int seq = mRequestSeq;
        OkGo.<BaseResponse<PagesInnerData<EmployeeVisitGroup>>>get(url + "?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .params(params)
                .execute(new BaseJsonCallback<BaseResponse<PagesInnerData<EmployeeVisitGroup>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PagesInnerData<EmployeeVisitGroup>>> response) {
                        // A reply from before the latest refresh is ignored, so it cannot mix its
                        // page into the new list or move mPage.
                        if (seq != mRequestSeq) { return; }
                        int pages = response.body().getData().getPages();
                        // Page 1 replaces the list instead of appending to it. Clearing here,
                        // rather than in onRefresh, keeps the old rows visible while the request
                        // is loading.
                        if (1 == mPage) {
                            mGroupList.clear();
                            mChildList.clear();
                            mVisitAdapter.notifyDataSetChanged();
                        }
                        mGroupList.addAll(response.body().getData().getList());

                        // Example: with 10 groups loaded, a page that adds 7 more pads mChildList
                        // from 10 to 17 entries, each new one null.
                        while (mChildList.size() < mGroupList.size()) {
                            mChildList.add(null);
                        }
                        mVisitAdapter.notifyDataSetChanged();
                        // Example: with pages = 3, the page-1 reply moves mPage to 2 and sets
                        // isGet to true. When page 3 arrives, mPage stays at 3 and isGet turns
                        // false, so pull-up stops fetching.
                        if (mPage < pages) {
                            isGet = true;
                            mExListView.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGet = false;
                            mExListView.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mExListView.setEmptyView(mSwipeEmpty);
                        mExListView.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<BaseResponse<PagesInnerData<EmployeeVisitGroup>>> response) {
                        super.onError(response);
                        // On error, loading stops and, for page 1, the list is emptied.
                        stopGetData();
                    }
                });
    }

    /**
     * Fetches all visits of one customer, using the same filters as the group list, then stores
     * them at position and expands that group. Unlike getGroupData, it sends the salesman and date
     * parameters even when they are unset.
     */
    private void getChildData(final int position) {
        String ip = CurrentInformation.ip;
        HttpParams params = new HttpParams();
        params.put("customerId", mGroupList.get(position).getCustomerId());
        String url = ip + "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/visitedlist";

        params.put("salesmanId", mEmployeeId);
        params.put("startMonth", mStartDate);
        params.put("endMonth", mEndDate);
        final int seq = mRequestSeq;
        OkGo.<BaseResponse<List<EmployeeVisitChild>>>get(url + "?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .params(params)
                .execute(new BaseJsonCallback<BaseResponse<List<EmployeeVisitChild>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<EmployeeVisitChild>>> response) {
                        if (seq != mRequestSeq) { return; }
                        // Replaces the null placeholder. position still refers to the same group,
                        // because any refresh that reshapes the lists also raises mRequestSeq, and
                        // the check above then drops this reply.
                        mChildList.set(position, response.body().getData());
                        mVisitAdapter.notifyDataSetChanged();
                        mExListView.expandGroup(position);
                    }
                });
    }

    private void stopGetData() {
        // Cancels every request tagged with this fragment, including pending child loads. On page
        // 1 the list is emptied so the empty view shows; on later pages the loaded rows are kept
        // and pull-up is turned off.
        OkGo.getInstance().cancelTag(this);
        if (1 == mPage) {
            mGroupList.clear();
            mChildList.clear();
            mVisitAdapter.notifyDataSetChanged();
        }
        isGet = false;
        mExListView.onPullUpLoadFinished(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all pending requests tagged with this fragment when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Formats the date labels as yyyy-MM-dd. The same text is sent as startMonth and endMonth, and
     * it is parsed back to set the pickers' bounds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_bg:
                // A tap on the backdrop closes the popup, and the popup's dismiss listener then
                // hides the backdrop.
                if (null != mDatePopup && mDatePopup.isShowing()) {
                    mDatePopup.dismiss();
                }
                break;
            case R.id.btn_last_week:
                clearClick();
                mBtnLastWeek.setSelected(true);

                Calendar c = Calendar.getInstance();
                c.setTime(mNowDate);
                c.setFirstDayOfWeek(Calendar.MONDAY);
                // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. On a Wednesday (4), 1 - 4 = -3
                // lands on the previous Sunday; on a Sunday, -7 steps back a full week. The result
                // is the last day of last week.
                c.add(Calendar.DAY_OF_MONTH, (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? -7 : 1 - c.get(Calendar.DAY_OF_WEEK));
                mTvEndDate.setText(dateFormat.format(c.getTime()));
                // Six days before that Sunday is the Monday that starts last week.
                c.add(Calendar.DAY_OF_MONTH, -6);
                mTvStartDate.setText(dateFormat.format(c.getTime()));
                break;
            case R.id.btn_this_week:
                setThisWeek();
                break;
            case R.id.btn_this_month:
                clearClick();
                mBtnThisMonth.setSelected(true);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mNowDate);
                // The range runs from the 1st of the current month through today.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mTvStartDate.setText(dateFormat.format(calendar.getTime()));
                mTvEndDate.setText(dateFormat.format(mNowDate));
                break;
            case R.id.btn_last_3_month:
                clearClick();
                mBtnLast3Month.setSelected(true);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(mNowDate);
                calendar1.set(Calendar.DAY_OF_MONTH, 1);
                // The start moves to the 1st of the current month, then back three months; for
                // example, any day in month M gives the 1st of month M-3, and the end is today.
                calendar1.add(Calendar.MONTH, -3);
                mTvStartDate.setText(dateFormat.format(calendar1.getTime()));
                mTvEndDate.setText(dateFormat.format(mNowDate));
                break;
            case R.id.btn_last_year:
                clearClick();
                mBtnLastYear.setSelected(true);

                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(mNowDate);
                // The start is the same calendar day one year earlier, and the end is today.
                calendar2.add(Calendar.YEAR, -1);
                mTvStartDate.setText(dateFormat.format(calendar2.getTime()));
                mTvEndDate.setText(dateFormat.format(mNowDate));
                break;
            case R.id.tv_start_date:
                setStartDay();
                break;
            case R.id.tv_end_date:
                setEndDay();
                break;
            case R.id.btn_time_filter:
                // Further taps on the filter button are ignored while the popup is showing.
                if (null != mDatePopup && mDatePopup.isShowing()) {
                    break;
                }
                showDate();
                break;
            default:
                break;
        }
    }

    private void setThisWeek() {
        clearClick();
        mBtnThisWeek.setSelected(true);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mNowDate);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //获得当前日期是一个星期的第几天
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // This computes Monday of the current week: on a Wednesday (4), 2 - 4 = -2 days; on a
        // Sunday, -6 days. The end is today.
        calendar.add(Calendar.DAY_OF_MONTH, (day == Calendar.SUNDAY) ? -6 : 2 - day);
        mTvStartDate.setText(dateFormat.format(calendar.getTime()));
        mTvEndDate.setText(dateFormat.format(mNowDate));
    }

    /**
     * The preset buttons come from the popup layout, so this is only valid after showDate has
     * created the popup.
     */
    private void clearClick() {
        mBtnLastWeek.setSelected(false);
        mBtnThisWeek.setSelected(false);
        mBtnThisMonth.setSelected(false);
        mBtnLast3Month.setSelected(false);
        mBtnLastYear.setSelected(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The date popup is closed whenever the fragment is reported as not visible to the user.
        if (!isVisibleToUser) {
            if (null != mDatePopup && mDatePopup.isShowing()) {
                mDatePopup.dismiss();
            }
        }
    }

    private void showDate() {
        // The popup is built once and reused, so later opens keep the last labels and the last
        // selected preset.
        if (null != mDatePopup) {
            showDatePop();
        } else {
            View view = View.inflate(mContext, R.layout.sales_ppw_date_filter, null);
            mDatePopup = new PopupWindow();
            mDatePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mDatePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mDatePopup.setContentView(view);
            // With the popup neither focusable nor outside-touchable, taps outside it reach the
            // window below, where mViewBg handles them.
            mDatePopup.setFocusable(false);
            mDatePopup.setOutsideTouchable(false);
            mDatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mViewBg.setVisibility(View.GONE);
                }
            });

            mBtnLastWeek = view.findViewById(R.id.btn_last_week);
            mBtnLastWeek.setOnClickListener(this);
            mBtnThisWeek = view.findViewById(R.id.btn_this_week);
            mBtnThisWeek.setOnClickListener(this);
            mBtnThisMonth = view.findViewById(R.id.btn_this_month);
            mBtnThisMonth.setOnClickListener(this);
            mBtnLast3Month = view.findViewById(R.id.btn_last_3_month);
            mBtnLast3Month.setOnClickListener(this);
            mBtnLastYear = view.findViewById(R.id.btn_last_year);
            mBtnLastYear.setOnClickListener(this);

            mTvStartDate = view.findViewById(R.id.tv_start_date);
            mTvStartDate.setText(dateFormat.format(mNowDate));
            mTvStartDate.setOnClickListener(this);
            mTvEndDate = view.findViewById(R.id.tv_end_date);
            mTvEndDate.setText(dateFormat.format(mNowDate));
            mTvEndDate.setOnClickListener(this);

            Button mBtnReset = view.findViewById(R.id.btn_reset);
            Button mBtnConfirm = view.findViewById(R.id.btn_confirm);

            mBtnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset selects this week again in the popup, restores the filter button's
                    // default label and look, clears both stored dates and reloads.
                    setThisWeek();

                    mDatePopup.dismiss();
                    mBtnTimeFilter.setText(R.string.sales_time_filter);
                    mBtnTimeFilter.setSelected(false);
                    mStartDate = "";
                    mEndDate = "";
                    onRefresh();
                }
            });

            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm copies the labels into the query fields and shows the range on the
                    // filter button, joined by a separator character.
                    mStartDate = mTvStartDate.getText().toString().trim();
                    mEndDate = mTvEndDate.getText().toString().trim();

                    mDatePopup.dismiss();

                    mBtnTimeFilter.setText(mStartDate.concat("至").concat(mEndDate));
                    mBtnTimeFilter.setSelected(true);
                    onRefresh();
                }
            });

            // A new popup opens with this week preselected, which overwrites the today-to-today
            // labels set above.
            setThisWeek();
            showDatePop();
        }
    }

    private void showDatePop() {
        // On API level N and above, the popup is placed in window coordinates at x 0, just below
        // mLlChoose; for example, a bar with its top at 200px and a height of 48px gives y 248.
        // Below N, it drops down from mLlChoose. Both paths need mContext to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mLlChoose.getLocationInWindow(location);

            mDatePopup.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mLlChoose.getHeight());
        } else {
            mDatePopup.showAsDropDown(mLlChoose);
        }
        mViewBg.setVisibility(View.VISIBLE);
    }

    /**
     * The start picker is limited to the range from the fixed earliest day set below up to the
     * current end label, so the start cannot pass the end. If the label does not parse, the
     * exception is printed and no picker opens.
     */
    private void setStartDay() {
        try {
            Date endDate = dateFormat.parse(mTvEndDate.getText().toString().trim());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);

            Calendar startDate = Calendar.getInstance();
            startDate.set(2018, 0, 1);
            TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mTvStartDate.setText(dateFormat.format(date));
                }
            }).setType(Constant.YEAR_MONTH_DAY).setRangDate(startDate, endCalendar).isCyclic(false).isDialog(true).build();
            pickerView.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * The end picker is limited to the range from the current start label up to the present
     * moment. If the start label does not parse, no picker is shown.
     */
    private void setEndDay() {
        try {
            Date startDate = dateFormat.parse(mTvStartDate.getText().toString().trim());
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);

            TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mTvEndDate.setText(dateFormat.format(date));
                }
            }).setType(Constant.YEAR_MONTH_DAY).setRangDate(startCalendar, Calendar.getInstance()).isCyclic(false).isDialog(true).build();
            pickerView.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
