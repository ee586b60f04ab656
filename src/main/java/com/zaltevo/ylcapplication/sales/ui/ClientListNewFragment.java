/*
 * Shows the clients of one salesman for the current month only. The salesman id must be set
 * through setEmployeeId before the first load. onCreateView inflates and binds the client-manage
 * layout, and onActivityCreated starts the first load through onRefresh. onRefresh shows the
 * spinner, disables the list and calls requestData, whose success replaces the adapter's contents
 * and whose onFinish undoes the loading state. Requests are tagged with the fragment and cancelled
 * in both onDestroyView and onDestroy.
 */
package com.zaltevo.ylcapplication.sales.ui;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ClientManageAdapter;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.entity.ClientList;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClientListNewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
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
    Unbinder unbinder;

    private Context mContext;
    private List<ClientList> mList = new ArrayList<>();
    private ClientManageAdapter mAdapter;
    /**
     * Appended unchanged to the salesmanId query in requestData.
     */
    private String mEmployeeId;

    public ClientListNewFragment() {
    }

    /**
     * Must be called before onActivityCreated, because the first request reads the id at that
     * point.
     */
    public void setEmployeeId(String mEmployeeId) {
        this.mEmployeeId = mEmployeeId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.content_client_manage, container, false);
        mContext = getContext();
        // Kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, root);
        initView(root);
        return root;
    }

    private void initView(View view) {
        // The employee picker stays hidden here because the salesman comes from setEmployeeId, not
        // from a choice on screen.
        mBtnChooseEmployee.setVisibility(View.GONE);

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The empty view starts with its spinner running, so an initially empty list shows loading
        // instead of the empty text.
        mSwipeEmpty.setRefreshing(true);
        // The ListView shows mSwipeEmpty whenever the adapter has no items, so both swipe layouts
        // need this fragment as refresh listener.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new ClientManageAdapter(mContext, R.layout.list_item_title_create_hint, mList, false);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items are read from mList, the list handed to the adapter. "read" is true when
                // the item's salesman differs from the current owner; for example, ownerId "a"
                // with salesman "b" gives true. TextUtils.equals counts two nulls as equal.
                startActivity(new Intent(mContext, ClientDetailActivity.class)
                        .putExtra("id", mList.get(i).getId())
                        .putExtra("read", !TextUtils.equals(CurrentInformation.ownerId, mList.get(i).getCustomerSalesmanId())));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until here because the views are bound only in onCreateView, after
        // onCreate.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // The list stays disabled while a request is in flight, so taps cannot hit rows that are
        // about to be replaced.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // Formats with a pattern of year and month. A fixed locale keeps the digits the same
        // whatever the device locale is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        String month = df.format(new Date());
        // The path requests page 1 with a page size of 100000, and no further pages are ever
        // fetched.
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/customer/informationboard/list/1/100000?salesmanId=";
        HttpParams params = new HttpParams();
        url = url + mEmployeeId;
        // startMonth and endMonth get the same value, which limits the result to the current
        // month.
        params.put("shared", false);
        params.put("startMonth", month);
        params.put("endMonth", month);
        params.put("app_token", CurrentInformation.appToken);

        // tag(this) lets cancelTag in onDestroyView and onDestroy drop this request.
        OkGo.<BaseResponse<PagesInnerData<ClientList>>>get(url)
                .tag(this)
                .params(params)
                .execute(new BaseJsonCallback<BaseResponse<PagesInnerData<ClientList>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PagesInnerData<ClientList>>> response) {
                        // Clearing first makes each load replace the rows instead of appending to
                        // them.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData().getList());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消网络请求
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps a late callback from touching view fields that unbind is
        // about to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
