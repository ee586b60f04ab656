/*
 * Shows a paged, expandable list of visit groups fetched over HTTP, where each group's child
 * visits are loaded only the first time the group is tapped and tapping a child opens
 * ClientVisitExecuteActivity. mListType picks the endpoints: types 0 and 1 call the visits
 * endpoints with the type sent as status, and type 2 calls the visited endpoints with an optional
 * salesperson and date range chosen in two popups shown under the filter bar. onRefresh resets to
 * page 1 and calls getGroupData. On success, getGroupData appends groups, pads mChildList with
 * nulls so both lists stay index-aligned, and moves mPage forward while pages remain. Requests
 * tagged with the fragment are cancelled on refresh, on error and on destroy. setListType has to
 * be called before the view is created, because initView reads the type for the adapter and the
 * filter bar.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.EmployeeVisitListAdapter;
import com.zaltevo.ylcapplication.sales.adpter.SalesEmployeeRecyclerAdapter;
import com.zaltevo.ylcapplication.sales.entity.EmployeeVisitChild;
import com.zaltevo.ylcapplication.sales.entity.EmployeeVisitGroup;
import com.zaltevo.ylcapplication.sales.entity.Sales;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadExpandableListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmployeeVisitedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    private static final String TAG = "EmployeeVisitedFragment";
    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadExpandableListView mExListView;
    private EmployeeVisitListAdapter mVisitAdapter;
    /**
     * mGroupList and mChildList are parallel lists, with index i of mChildList holding the
     * children of group i and null meaning they have not been fetched yet. Both lists are handed
     * to the adapter, so they are changed in place and never reassigned.
     */
    private List<EmployeeVisitGroup> mGroupList = new ArrayList<>();
    private List<List<EmployeeVisitChild>> mChildList = new ArrayList<>();

    private LinearLayout mLlChoose;
    private Button mBtnChooseEmployee;
    private Button mBtnTimeFilter;
    private PopupWindow mPopupWindow;
    private PopupWindow mDatePopup;
    private SalesEmployeeRecyclerAdapter mAdapter;
    private View mViewBg;
    /**
     * Next 1-based page to request; the page size of 10 is fixed in the request path.
     */
    private int mPage = 1;
    /**
     * True only while the server reports more pages, and the pull-up listener fetches the next
     * page only when it is set.
     */
    private boolean isGet = false;
    /**
     * 0 and 1 select the visits endpoints and are also sent as the status parameter; 2 selects the
     * visited endpoints and turns on the filter bar.
     */
    private int mListType = 0;

    //筛选选中的员工Id
    private String mEmployeeId;
    private String mEmployeeName;
    /**
     * Filter range in yyyy-MM-dd form, copied from the date popup's text views only on confirm and
     * set to empty on reset.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Employees shown in the salesperson popup; it is filled once and reused while the popup
     * exists.
     */
    private List<Sales> mList = new ArrayList<>();
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    /**
     * Captured once when the fragment is created; every date preset and the default text are
     * computed from this instant, not from the current clock.
     */
    private final Date mNowDate = new Date();
    /**
     * Used both to format the date text views and to parse them back in setStartDay and setEndDay,
     * so both sides share the yyyy-MM-dd pattern.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private Button mBtnLastWeek;
    private Button mBtnThisWeek;
    private Button mBtnThisMonth;
    private Button mBtnLast3Month;
    private Button mBtnLastYear;

    /**
     * Takes effect only if called before onCreateView, since initView passes the type to the
     * adapter and uses it for the filter bar's visibility.
     */
    public void setListType(int listType) {
        mListType = listType;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_fragment_visited, container, false);
        // Held for the adapter, request callbacks and popups; showEmployeePop and showDatePop cast
        // it to Activity.
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mViewBg = view.findViewById(R.id.view_bg);
        mViewBg.setOnClickListener(this);
        mBtnChooseEmployee = ((Button) view.findViewById(R.id.btn_choose_employee));
        mBtnChooseEmployee.setOnClickListener(this);
        mBtnChooseEmployee.setVisibility(View.VISIBLE);
        mBtnTimeFilter = (Button) view.findViewById(R.id.btn_time_filter);
        mBtnTimeFilter.setOnClickListener(this);
        mLlChoose = ((LinearLayout) view.findViewById(R.id.ll_choose));

        mExListView =
                (PullUpLoadExpandableListView) view.findViewById(R.id.ex_list_view);
        mExListView.setChildDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDividerHeight(ViewUtil.dp2px(mContext, 1));
        mExListView.setFooterDividersEnabled(false);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(
                getResources().getColor(R.color.colorPrimary));
        // Both spinners start on and are switched off together in the group request's onFinish.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(
                getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // The empty view is itself a SwipeRefreshLayout, so pulling down on the empty state also
        // calls onRefresh.
        mExListView.setEmptyView(mSwipeEmpty);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // A null entry means the children were never fetched. Returning true consumes the
                // tap so the group stays collapsed until getChildData expands it on success. Later
                // taps return false and let the list toggle the group itself.
                if (mChildList.get(groupPosition) == null) {
                    //未请求过
                    getChildData(groupPosition);
                    return true;
                }
                //已请求过
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                Intent intent = new Intent(getContext(), ClientVisitExecuteActivity.class);
                // Passes the child's visit id and the list type to the detail activity; returning
                // false leaves the click to the list's default handling.
                intent.putExtra("id", mChildList.get(groupPosition).get(childPosition).getVisitId());
                intent.putExtra("type", mListType);
                startActivity(intent);

                return false;
            }
        });
        mVisitAdapter = new EmployeeVisitListAdapter(getContext(), mGroupList, mChildList,
                mListType);
        mExListView.setAdapter(mVisitAdapter);
        mExListView.setOnPullUpLoadListener(new PullUpLoadExpandableListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // While no further page exists, the pull-up is ended at once instead of sending a
                // request.
                if (isGet) {
                    getGroupData();
                } else {
                    mExListView.onPullUpLoadFinished(true);
                }
            }
        });

        // The filter bar (salesperson and time buttons) is shown only for type 2.
        if (2 == mListType) {
            mLlChoose.setVisibility(View.VISIBLE);
        } else {
            mLlChoose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Types 0 and 1 load once here. Type 2 loads in onResume instead, which runs after this on
        // first display and again on each return, for example from the detail activity.
        if (2 != mListType) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (2 == mListType) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Cancels group and child requests still in flight, so a response for an older page cannot
        // append rows after the reset.
        OkGo.getInstance().cancelTag(this);
        // Pull-up loading is blocked until the first page reports more pages.
        isGet = false;
        mExListView.onPullUpLoadFinished(true);
        mPage = 1;
        // The list stays disabled during the refresh and is enabled again in onFinish, whether the
        // request succeeded or failed.
        mExListView.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getGroupData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Popups are dismissed on pause; their dismiss listeners also hide the mViewBg overlay.
        if (mDatePopup != null && mDatePopup.isShowing()) {
            mDatePopup.dismiss();
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * 获取接访主列表
     */
    private void getGroupData() {
        String url = CurrentInformation.ip;
        HttpParams params = new HttpParams();
        GetRequest<BaseResponse<PagesInnerData<EmployeeVisitGroup>>> request;
        // Builds the path for the current type with mPage and the page size as path segments. For
        // example, type 1 on page 2 requests .../visits/2/10 with status=1. Any other type leaves
        // the base address unchanged.
        switch (mListType) {
            case 0:
            case 1:
                url += "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/visits/"
                        + mPage + "/10";
                params.put("status", mListType);
                break;
            case 2:
                //已接待
                url += "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/visited/"
                        + mPage + "/10";
                // The salesperson and the date range are each sent only when set, and the range
                // needs both ends, so a single date alone is never sent.
                if (!CommonUtil.isNull(mEmployeeId)) {
                    params.put("salesmanId", mEmployeeId);
                }
                if (!CommonUtil.isNull(mStartDate) && !CommonUtil.isNull(mEndDate)) {
                    params.put("startMonth", mStartDate);
                    params.put("endMonth", mEndDate);
                }
                break;
            default:
                break;
        }
        // app_token goes straight into the query string, while the filters go through HttpParams;
        // the fragment tag makes the request cancellable by cancelTag(this).
        request = OkGo.<BaseResponse<PagesInnerData<EmployeeVisitGroup>>>get(
                url + "?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .params(params);
        request.execute(new BaseJsonCallback<BaseResponse<PagesInnerData<EmployeeVisitGroup>>>(mContext) {
            @Override
            public void onSuccess(
                    Response<BaseResponse<PagesInnerData<EmployeeVisitGroup>>> response) {
                // Total page count reported by the server, compared with mPage below.
                int pages = response.body().getData().getPages();
                // The old rows are cleared only when page 1 arrives, not in onRefresh, so the
                // previous list stays on screen until the new data replaces it.
                if (1 == mPage) {
                    mGroupList.clear();
                    mChildList.clear();
                    mVisitAdapter.notifyDataSetChanged();
                }
                mGroupList.addAll(response.body().getData().getList());
                // Pads mChildList with nulls up to the group count so the indexes stay aligned.
                // For example, after page 2 adds 10 groups to 10 existing ones, nulls are added at
                // indexes 10 to 19 and each is fetched when its group is tapped.
                while (mChildList.size() < mGroupList.size()) {
                    mChildList.add(null);
                }
                mVisitAdapter.notifyDataSetChanged();
                // For example, with pages = 3 and mPage = 1, isGet becomes true and mPage becomes
                // 2. When page 3 arrives, 3 < 3 fails, so isGet turns false and pull-up ends.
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
            public void onError(
                    Response<BaseResponse<PagesInnerData<EmployeeVisitGroup>>> response) {
                // On error the remaining requests are cancelled and paging stops, as done in
                // stopGetData.
                super.onError(response);
                stopGetData();
            }
        });
    }

    /**
     * Fetches the visits of one group by its customerId and stores them at the same index in
     * mChildList. Type 2 sends the current salesperson and date filters on every call, not only
     * when they are set.
     */
    private void getChildData(final int groupPosition) {
        String url = CurrentInformation.ip;
        HttpParams params = new HttpParams();
        GetRequest<BaseResponse<List<EmployeeVisitChild>>> request;
        params.put("customerId", mGroupList.get(groupPosition).getCustomerId());
        switch (mListType) {
            case 0:
            case 1:
                url += "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/visitlist";
                params.put("status", mListType);
                break;
            case 2:
                //已接待
                url += "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/visitedlist";
                params.put("salesmanId", mEmployeeId);
                params.put("startMonth", mStartDate);
                params.put("endMonth", mEndDate);
                break;
            default:
                break;
        }
        request = OkGo.<BaseResponse<List<EmployeeVisitChild>>>get(
                url + "?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .params(params);
        request.execute(new BaseJsonCallback<BaseResponse<List<EmployeeVisitChild>>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResponse<List<EmployeeVisitChild>>> response) {
                // Replaces the null placeholder, then expands the group that the earlier tap left
                // collapsed. If the data is null, the entry stays null and the next tap fetches it
                // again.
                mChildList.set(groupPosition, response.body().getData());
                mVisitAdapter.notifyDataSetChanged();
                mExListView.expandGroup(groupPosition);
            }

        });
    }

    /**
     * A failure on page 1 empties both lists so the empty view shows. A failure on a later page
     * keeps the loaded rows, and in both cases further pull-up loading is blocked.
     */
    private void stopGetData() {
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
        // Cancels only requests tagged with the fragment; the employee request in requestEmployee
        // is tagged with mContext instead.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_employee:
                // The popup buttons only open their popup when it is not already showing; closing
                // is done through mViewBg or the popup's own buttons.
                if (mPopupWindow == null || !mPopupWindow.isShowing()) {
                    requestEmployee();
                }
                break;
            case R.id.btn_time_filter:
                //时间筛选
                if (mDatePopup == null || !mDatePopup.isShowing()) {
                    showDate();
                }
                break;
            case R.id.view_bg:
                // mViewBg is the dimming overlay shown behind either popup; tapping it dismisses
                // whichever one is open.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (mDatePopup != null && mDatePopup.isShowing()) {
                    mDatePopup.dismiss();
                }
                break;
            case R.id.btn_this_week:
                setThisWeek();
                break;
            // DAY_OF_WEEK counts Sunday as 1 up to Saturday as 7, and setFirstDayOfWeek does not
            // change those values. On a Wednesday (4), adding 1 - 4 = -3 lands on the Sunday
            // before; on a Sunday, -7 lands on the previous Sunday. That Sunday is the end, and 6
            // days earlier is the Monday start.
            case R.id.btn_last_week://上一个星期一至上一个星期天
                clearClick();
                mBtnLastWeek.setSelected(true);
                Calendar lastWeek = Calendar.getInstance();
                lastWeek.setTime(mNowDate);
                lastWeek.setFirstDayOfWeek(Calendar.MONDAY);
                lastWeek.add(Calendar.DAY_OF_MONTH, lastWeek.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ?
                        -7 : 1 - lastWeek.get(Calendar.DAY_OF_WEEK));
                // Presets only change the text views; the filter fields change when the popup's
                // confirm button copies them.
                mTvEndDate.setText(dateFormat.format(lastWeek.getTime()));
                lastWeek.add(Calendar.DAY_OF_MONTH, -6);
                mTvStartDate.setText(dateFormat.format(lastWeek.getTime()));
                break;
            case R.id.btn_this_month://本月第一天至今
                clearClick();
                mBtnThisMonth.setSelected(true);
                Calendar thisMonth = Calendar.getInstance();
                thisMonth.setTime(mNowDate);
                // Start is day 1 of the month containing mNowDate, and the end is mNowDate itself.
                thisMonth.set(Calendar.DAY_OF_MONTH, 1);
                mTvStartDate.setText(dateFormat.format(thisMonth.getTime()));
                mTvEndDate.setText(dateFormat.format(mNowDate));
                break;
            case R.id.btn_last_3_month://3个月前1号至今
                clearClick();
                mBtnLast3Month.setSelected(true);
                Calendar last3Month = Calendar.getInstance();
                last3Month.setTime(mNowDate);
                // The day is set to 1 before subtracting, so the start is always the 1st. For
                // example, the 20th of month M gives the 1st of month M-3.
                last3Month.set(Calendar.DAY_OF_MONTH, 1);
                last3Month.add(Calendar.MONTH, -3);
                mTvStartDate.setText(dateFormat.format(last3Month.getTime()));
                mTvEndDate.setText(dateFormat.format(mNowDate));
                break;
            case R.id.btn_last_year://1年前至今
                clearClick();
                mBtnLastYear.setSelected(true);
                Calendar lastYear = Calendar.getInstance();
                lastYear.setTime(mNowDate);
                // Same calendar day one year back; Calendar clamps a leap day to the 28th of
                // February.
                lastYear.add(Calendar.YEAR, -1);
                mTvStartDate.setText(dateFormat.format(lastYear.getTime()));
                mTvEndDate.setText(dateFormat.format(mNowDate));
                break;
            case R.id.tv_start_date://开始时间选择
                setStartDay();
                break;
            case R.id.tv_end_date://结束时间选择
                setEndDay();
                break;
            default:
                break;
        }

    }

    /**
     * Sets the fields to Monday through mNowDate and marks its button. With Monday as 2, a
     * Wednesday (4) moves by 2 - 4 = -2 to Monday, and a Sunday moves by -6 to the Monday before.
     * Used as the default on first open and on reset.
     */
    private void setThisWeek() {
        clearClick();
        mBtnThisWeek.setSelected(true);
        //当前星期一到当前天
        Calendar thisWeek = Calendar.getInstance();
        thisWeek.setTime(mNowDate);
        thisWeek.setFirstDayOfWeek(Calendar.MONDAY);
        thisWeek.add(Calendar.DAY_OF_MONTH, thisWeek.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ?
                -6 : 2 - thisWeek.get(Calendar.DAY_OF_WEEK));
        mTvStartDate.setText(dateFormat.format(thisWeek.getTime()));
        mTvEndDate.setText(dateFormat.format(mNowDate));
    }

    /**
     * The five preset buttons exist only after showDate has built the date popup, and the presets
     * are only reachable from inside that popup.
     */
    private void clearClick() {
        //清掉所有选中情况
        mBtnLastWeek.setSelected(false);
        mBtnThisWeek.setSelected(false);
        mBtnThisMonth.setSelected(false);
        mBtnLast3Month.setSelected(false);
        mBtnLastYear.setSelected(false);
    }

    /**
     * 请求员工列表
     */
    private void requestEmployee() {
        // Reuses the built popup when the employee list is not empty; otherwise it fetches the
        // list and builds a new popup.
        if (mPopupWindow != null && mList.size() > 0) {
            showEmployeePop();
        } else {
            OkGo.<BaseResponse<List<Sales>>>get(CurrentInformation.ip +
                    "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/underling?app_token="
                    + CurrentInformation.appToken)
                    .tag(mContext)
                    .execute(new BaseJsonCallback<BaseResponse<List<Sales>>>(mContext) {
                        @Override
                        public void onSuccess(Response<BaseResponse<List<Sales>>> response) {
                            mList.clear();
                            mList.addAll(response.body().getData());
                            // showEmployee creates mAdapter before it is notified here.
                            showEmployee();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    private void showEmployee() {
        View view = View.inflate(mContext, R.layout.ppw_employee_choose, null);
        mPopupWindow = new PopupWindow();
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // More than 10 employees caps the popup at half the screen height; otherwise it wraps its
        // content.
        if (mList.size() > 10) {
            mPopupWindow.setHeight(MyApplication.screenHeight / 2);
        } else {
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow.setContentView(view);
        // Not focusable and not outside-touchable, so taps outside pass through to the overlay,
        // whose click handler dismisses it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewBg.setVisibility(View.GONE);
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        Button btnReset = (Button) view.findViewById(R.id.btn_reset);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Reset clears the chosen id and name, all selection flags and the button label,
                // then reloads without a salesperson filter.
                mEmployeeId = "";
                mEmployeeName = "";
                mBtnChooseEmployee.setText(R.string.sales_choose_employee);
                mBtnChooseEmployee.setSelected(false);
                //重置
                for (Sales sales : mList) {
                    sales.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                onRefresh();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // mEmployeeId is already set by the item click; confirm only updates the button
                // label from it and reloads the list.
                if (TextUtils.isEmpty(mEmployeeId)) {
                    mBtnChooseEmployee.setText(R.string.sales_choose_employee);
                    mBtnChooseEmployee.setSelected(false);
                } else {
                    mBtnChooseEmployee.setText(mEmployeeName);
                    mBtnChooseEmployee.setSelected(true);
                }
                //确定筛选
                onRefresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SalesEmployeeRecyclerAdapter(mContext, mList);
        mAdapter.setOnItemClickListener(new SalesEmployeeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: all flags are cleared before the tapped employee is flagged
                // and its id and name are stored.
                for (Sales sales : mList) {
                    sales.setSelected(false);
                }
                Sales sales = mList.get(position);
                sales.setSelected(true);
                mEmployeeId = sales.getId();
                mEmployeeName = sales.getUserName();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
        recyclerView.setAdapter(mAdapter);
        showEmployeePop();
    }

    private void showEmployeePop() {
        if (mDatePopup != null && mDatePopup.isShowing()) {
            mDatePopup.dismiss();
        }
        // On API 24 and above the popup is placed at an absolute y position just below mLlChoose,
        // computed from its position in the window; older versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mLlChoose.getLocationInWindow(location);
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, location[1] + mLlChoose.getHeight());
        } else {
            mPopupWindow.showAsDropDown(mLlChoose);
        }
        // Shows the overlay; each popup's dismiss listener hides it again.
        mViewBg.setVisibility(View.VISIBLE);
    }

    private void showDate() {
        // The date popup is built only once; later opens reuse it, so the text views keep the last
        // shown range.
        if (mDatePopup != null) {
            showDatePop();
        } else {
            View view = View.inflate(mContext, R.layout.sales_ppw_date_filter, null);
            mDatePopup = new PopupWindow();
            mDatePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mDatePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mDatePopup.setContentView(view);
            mDatePopup.setFocusable(false);
            mDatePopup.setOutsideTouchable(false);
            mDatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mViewBg.setVisibility(View.GONE);
                }
            });
            mBtnLastWeek = (Button) view.findViewById(R.id.btn_last_week);
            mBtnLastWeek.setOnClickListener(this);
            mBtnThisWeek = (Button) view.findViewById(R.id.btn_this_week);
            mBtnThisWeek.setOnClickListener(this);
            mBtnThisMonth = (Button) view.findViewById(R.id.btn_this_month);
            mBtnThisMonth.setOnClickListener(this);
            mBtnLast3Month = (Button) view.findViewById(R.id.btn_last_3_month);
            mBtnLast3Month.setOnClickListener(this);
            mBtnLastYear = (Button) view.findViewById(R.id.btn_last_year);
            mBtnLastYear.setOnClickListener(this);
            mTvStartDate = (TextView) view.findViewById(R.id.tv_start_date);
            // Both fields start at mNowDate, and setThisWeek overwrites them before the first
            // show.
            mTvStartDate.setText(dateFormat.format(mNowDate));
            mTvStartDate.setOnClickListener(this);
            mTvEndDate = (TextView) view.findViewById(R.id.tv_end_date);
            mTvEndDate.setText(dateFormat.format(mNowDate));
            mTvEndDate.setOnClickListener(this);
            Button btnReset = (Button) view.findViewById(R.id.btn_reset);
            Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset puts this week back in the fields but empties mStartDate and mEndDate,
                    // so the next request sends no date range.
                    setThisWeek();
                    mDatePopup.dismiss();
                    mBtnTimeFilter.setSelected(false);
                    mStartDate = "";
                    mEndDate = "";
                    onRefresh();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed text of the fields becomes the filter range, in the same format
                    // dateFormat produced.
                    mStartDate = mTvStartDate.getText().toString().trim();
                    mEndDate = mTvEndDate.getText().toString().trim();
                    mDatePopup.dismiss();
                    mBtnTimeFilter.setSelected(true);
                    onRefresh();
                }
            });
            // This week is the preset shown on first open.
            setThisWeek();
            showDatePop();
        }
    }

    private void showDatePop() {
        // Only one popup is shown at a time; opening this one closes the employee popup.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mLlChoose.getLocationInWindow(location);
            mDatePopup.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, location[1] + mLlChoose.getHeight());
        } else {
            mDatePopup.showAsDropDown(mLlChoose);
        }
        mViewBg.setVisibility(View.VISIBLE);
    }

    private void setStartDay() {
        try {
            // The start picker runs from a fixed lower bound set in code up to the date currently
            // in the end field, so the start cannot be after the end.
            Date date = dateFormat.parse(mTvEndDate.getText().toString().trim());
            Calendar caldEndDate = Calendar.getInstance();
            caldEndDate.setTime(date);
            Calendar caldStartDate = Calendar.getInstance();
            caldStartDate.set(2018, Calendar.JANUARY, 1);

            TimePickerView startTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    mTvStartDate.setText(dateFormat.format(date));
                }
            })
                    .setType(Constant.YEAR_MONTH_DAY)
                    .setRangDate(caldStartDate, caldEndDate)
                    .isCyclic(false)
                    .isDialog(true)
                    .build();
            startTimePickerView.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setEndDay() {
        try {
            // The end picker runs from the date in the start field up to the current time, so the
            // end cannot be before the start.
            Date date = dateFormat.parse(mTvStartDate.getText().toString().trim());
            Calendar caldStartDate = Calendar.getInstance();
            caldStartDate.setTime(date);
            Calendar caldNowDate = Calendar.getInstance();

            TimePickerView endTimePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    mTvEndDate.setText(dateFormat.format(date));
                }
            })
                    .setType(Constant.YEAR_MONTH_DAY)
                    .setRangDate(caldStartDate, caldNowDate)
                    .isCyclic(false)
                    .isDialog(true)
                    .build();
            endTimePickerView.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
