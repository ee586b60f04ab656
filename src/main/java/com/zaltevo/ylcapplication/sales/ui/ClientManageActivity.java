/*
 * Lists clients in one of two modes, chosen by the "isEmployee" intent extra. In own mode it lists
 * the current owner's shared clients and reloads on every onResume. Own mode also offers an add
 * button and, for levels other than employee, a toolbar link that reopens this activity in
 * employee mode. Employee mode loads once in initData and lets the user pick a subordinate from a
 * popup filled by a server request; the chosen id and name feed requestData on confirm or reset.
 * Both modes share onRefresh, then requestData, then replacement of the adapter rows. Requests
 * tagged with this activity are cancelled in onDestroy.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ClientManageAdapter;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.SalesEmployeeRecyclerAdapter;
import com.zaltevo.ylcapplication.sales.entity.ClientList;
import com.zaltevo.ylcapplication.sales.entity.Sales;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ClientManageActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btn_choose_employee)
    Button mBtnChooseEmployee;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.view_bg)
    View mViewBg;
    private ClientManageAdapter mAdapter;
    private List<ClientList> mList = new ArrayList<>();
    /**
     * Read once in initView; it decides the title, the visible buttons, when the list reloads and
     * which query is sent.
     */
    private boolean isEmployee = false;

    @Override
    protected int getLayoutId() {
        return R.layout.content_client_manage;
    }

    @Override
    protected void initView() {
        isEmployee = getIntent().getBooleanExtra("isEmployee", false);
        if (isEmployee) {
            setTitle2(R.string.sales_employee_client_manage);
            mBtnChooseEmployee.setVisibility(View.VISIBLE);
        } else {
            mBtnChooseEmployee.setVisibility(View.GONE);
            setTitle2(R.string.sales_client_manage);
            // The toolbar link appears only when the stored level differs from
            // Constant.USER_EMPLOYEE. It starts a new instance of this activity in employee mode.
            if (Constant.USER_EMPLOYEE != SPUtil.getInt(context, "level")) {
                showNextText(R.string.employee, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, ClientManageActivity.class)
                                .putExtra("isEmployee", true));
                    }
                });
            }
            mIvAdd.setVisibility(View.VISIBLE);
            mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, ClientRegisterActivity.class));
                }
            });
        }

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setEmptyView(mSwipeEmpty);
        // The mode flag is passed to the adapter as well.
        mAdapter = new ClientManageAdapter(context, R.layout.list_item_title_create_hint, mList, isEmployee);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same read-only rule as the fragment: true when the item's salesman is
                // not the current owner.
                startActivity(new Intent(context, ClientDetailActivity.class)
                        .putExtra("id", mList.get(i).getId())
                        .putExtra("read", !TextUtils.equals(CurrentInformation.ownerId, mList.get(i).getCustomerSalesmanId())));
            }
        });
    }

    @Override
    protected void initData() {
        // Only employee mode loads here. Own mode loads in onResume, which also runs on first
        // start, so loading here too would send the request twice.
        if (isEmployee) {
            onRefresh();
        }
    }

    //非员工模式下每次回到界面时刷新列表
    @Override
    protected void onResume() {
        super.onResume();
        if (!isEmployee) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing first avoids leaving the popup window attached to an activity that is being
        // destroyed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        mLvContainer.setEnabled(false);
        requestData();
    }

    /**
     * Rebuilds the popup and its adapter on each call, over the shared mSalesList. It is called
     * only after the employee list has loaded, and it ends by showing the popup.
     */
    private void showEmployee() {
        View root = View.inflate(context, R.layout.ppw_employee_choose, null);
        mPopupWindow = new PopupWindow();
        //需要显式设置宽高，默认不生效
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(root);
        // Outside touches do not dismiss the popup, so it closes through reset or confirm (or
        // onDestroy).
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // mViewBg is shown by showEmployeePop and hidden on any dismiss, so the dimmed
                // background follows the popup.
                mViewBg.setVisibility(View.GONE);
            }
        });

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler);
        Button btnReset = (Button) root.findViewById(R.id.btn_reset);
        Button btnConfirm = (Button) root.findViewById(R.id.btn_confirm);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // With an empty id, requestData appends nothing to salesmanId and sends no
                // "shared" parameter.
                mEmployeeId = "";
                mEmployeeName = "";
                mBtnChooseEmployee.setText(R.string.sales_choose_employee);
                mBtnChooseEmployee.setSelected(false);
                for (Sales s : mSalesList) {
                    s.setSelected(false);
                }
                mSalesAdapter.notifyDataSetChanged();
                onRefresh();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // A confirm without a choice restores the default label but still reloads.
                if (TextUtils.isEmpty(mEmployeeId)) {
                    mBtnChooseEmployee.setText(R.string.sales_choose_employee);
                    mBtnChooseEmployee.setSelected(false);
                } else {
                    mBtnChooseEmployee.setText(mEmployeeName);
                    mBtnChooseEmployee.setSelected(true);
                }
                onRefresh();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSalesAdapter = new SalesEmployeeRecyclerAdapter(context, mSalesList);
        mSalesAdapter.setOnItemClickListener(new SalesEmployeeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Keeps a single selection by clearing every flag and then setting the tapped one.
                // The id and name are only stored here; the list reloads on confirm.
                for (Sales s : mSalesList) {
                    s.setSelected(false);
                }
                Sales sales = mSalesList.get(position);
                sales.setSelected(true);
                mEmployeeId = sales.getId();
                mEmployeeName = sales.getUserName();
                mSalesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(mSalesAdapter);

        showEmployeePop();
    }

    private void showEmployeePop() {
        // On API 24 and above the popup goes at the bottom edge of mLine in window coordinates.
        // For example, a line whose top is at y=300 with height 2 puts the popup at x=0, y=302.
        // Older versions drop it down below mLine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mLine.getLocationInWindow(location);
            mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mLine.getHeight());
        } else {
            mPopupWindow.showAsDropDown(mLine);
        }
        mViewBg.setVisibility(View.VISIBLE);
    }

    private void requestData() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/customer/informationboard/list/1/100000?salesmanId=";
        HttpParams params = new HttpParams();
        // Traced cases: employee mode with id "e1" gives salesmanId=e1 and shared=false; employee
        // mode with no choice gives an empty salesmanId and no shared parameter; own mode gives
        // the owner id and shared=true.
        if (isEmployee) {
            if (!TextUtils.isEmpty(mEmployeeId)) {
                url = url + mEmployeeId;
                params.put("shared", false);
            }
        } else {
            url = url + CurrentInformation.ownerId;
            params.put("shared", true);
        }

        params.put("app_token", CurrentInformation.appToken);

        // tag(this) matches the cancelTag call in onDestroy.
        OkGo.<BaseResponse<PagesInnerData<ClientList>>>get(url)
                .tag(this)
                .params(params)
                .execute(new BaseJsonCallback<BaseResponse<PagesInnerData<ClientList>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PagesInnerData<ClientList>>> response) {
                        // Clearing first makes each load replace the rows.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData().getList());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the loading state always ends.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    /**
     * The popup is null until the first employee request succeeds. mSalesList is reused across
     * openings, and mEmployeeId and mEmployeeName hold the current pick; TextUtils.isEmpty treats
     * both null and "" as no pick.
     */
    private PopupWindow mPopupWindow;
    private SalesEmployeeRecyclerAdapter mSalesAdapter;
    private List<Sales> mSalesList = new ArrayList<>();
    private String mEmployeeId;
    private String mEmployeeName;

    @OnClick(R.id.btn_choose_employee)
    public void onViewClicked() {
        // Clicks while the popup is showing are ignored, so no second popup is built on top of it.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            requestEmployee();
        }
    }

    private void requestEmployee() {
        // An existing popup is reused only when employees are already loaded. An empty result
        // leaves the list empty, so the next click fetches again.
        if (mPopupWindow != null && mSalesList.size() > 0) {
            showEmployeePop();
        } else {
            // The token goes straight into the query string, and this request is tagged with
            // context rather than this.
            String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/underling?app_token=" + CurrentInformation.appToken;
            OkGo.<BaseResponse<List<Sales>>>get(url)
                    .tag(context)
                    .execute(new BaseJsonCallback<BaseResponse<List<Sales>>>(context) {
                        @Override
                        public void onSuccess(Response<BaseResponse<List<Sales>>> response) {
                            mSalesList.clear();
                            mSalesList.addAll(response.body().getData());
                            // showEmployee creates mSalesAdapter, so it must run before
                            // notifyDataSetChanged. On a refetch it replaces the earlier popup and
                            // adapter.
                            showEmployee();
                            mSalesAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }
}
