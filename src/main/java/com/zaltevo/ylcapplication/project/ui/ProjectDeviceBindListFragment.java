/*
 * Shows the current project's device bind records in a pull-to-refresh list and opens a detail
 * screen for the tapped record. The isUnbind flag chooses which project endpoint to query and what
 * the tap passes on. It is restored from saved state in onCreate and read by initView, so it must
 * be set before the view is built. onResume and each pull call onRefresh, which locks the list and
 * posts a request; the request's onFinish stops both spinners and unlocks the list. Item clicks
 * index into deviceBinds, the same list object handed to the adapter.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.DeviceBindAdapter;
import com.zaltevo.ylcapplication.project.entity.DeviceBind;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ProjectDeviceBindListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private DeviceBindAdapter mAdapter;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.line)
    View mLine;
    /**
     * Defaults to false. It picks the sign-bill query over the device-info query, is given to the
     * adapter, and is sent to the detail screen as the "read" extra.
     */
    private boolean isUnbind = false;

    /**
     * The adapter receives this boolean by value when initView runs, so a later call changes only
     * the endpoint and the click behaviour, not the adapter.
     */
    public void setUnbind(boolean unbind) {
        isUnbind = unbind;
    }

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On recreation the saved value wins, and the current field is the fallback when the
            // key is absent.
            isUnbind = savedInstanceState.getBoolean("isUnbind", isUnbind);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putBoolean("isUnbind", isUnbind);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.content_swipe_pull_list, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mLine.setVisibility(View.VISIBLE);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        // The empty-state layout starts out refreshing, so a spinner shows until the first request
        // finishes.
        mSwipeEmpty.setRefreshing(true);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mAdapter = new DeviceBindAdapter(mContext, R.layout.project_list_item_device_bind, deviceBinds, isUnbind);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceBind deviceBind = deviceBinds.get(position);
                Intent intent = new Intent(mContext, ProjectDeviceBindDetailActivity.class);
                intent.putExtra("data", deviceBind.getQrPlainCode());
                intent.putExtra("read", isUnbind);
                if (isUnbind) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", deviceBind.getMaterialName());
                    bundle.putString("brand", deviceBind.getMaterialBrand());
                    bundle.putString("model", deviceBind.getMaterialVersion());
                    // Quantity still free to bind: signed-in count minus already-bound count, e.g.
                    // 10 signed in and 4 bound gives 6.
                    bundle.putInt("num", deviceBind.getSignInNumber() - deviceBind.getBindingOverNumber());
                    intent.putExtra("bundle", bundle);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, the list also reloads when returning from the
        // detail screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled until onFinish, so taps cannot index into a list that is being
        // replaced.
        mLvContainer.setEnabled(false);
        requestData();
    }

    /**
     * Initialised at declaration, so it already exists when initView passes it to the adapter.
     */
    List<DeviceBind> deviceBinds = new ArrayList<>();

    private void requestData() {
        String ip = CurrentInformation.ip;
        // The base address, path and project id are joined, then the app token is added as a query
        // parameter.
        ip += (isUnbind ?
                "/zaltevo-company-employeeAdmin-view/api/project/projectSignBill/queryByIsDebug?formCode=projectSignBill_" :
                "/zaltevo-company-employeeAdmin-view/api/projects/qrCodeDeviceInfo/query?formCode=ProjectQrCodeDeviceInfo_");
        ip += CurrentInformation.projectId;
        ip += "&app_token=";
        ip += CurrentInformation.appToken;
        OkGo.<RowResponse<DeviceBind>>post(ip)
                .tag(mContext)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new RowJsonCallback<RowResponse<DeviceBind>>(mContext) {
                    @Override
                    public void onSuccess(Response<RowResponse<DeviceBind>> response) {
                        // Clears before adding, so each refresh replaces the rows instead of
                        // appending.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getRows());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only once a response ends, so the empty state
                        // is not shown during the first load.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests tagged with this context are cancelled before the view fields are cleared.
        OkGo.getInstance().cancelTag(mContext);
        unbinder.unbind();
    }
}
