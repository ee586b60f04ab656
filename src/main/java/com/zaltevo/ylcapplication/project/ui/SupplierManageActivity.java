/*
 * Lists suppliers and is the entry to adding one. Every onResume and every pull-to-refresh calls
 * onRefresh, which shows the spinner and fetches the list; the response replaces the contents of
 * the list shared with SupplierManageListAdapter, and onFinish hides the spinner. The add icon
 * opens SupplierEditActivity with no supplier extra, so it opens in add mode, and coming back
 * triggers onResume, so a newly saved supplier shows up.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.SupplierManageListAdapter;
import com.zaltevo.ylcapplication.project.entity.SupplierInfo;
import com.zaltevo.ylcapplication.project.entity.SupplierManageListRes;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class SupplierManageActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTVTitle;
    @BindView(R.id.iv_back)
    ImageView mVBack;
    @BindView(R.id.iv_add)
    ImageView mVAdd;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.ll_empty)
    LinearLayout mLayoutEmpty;

    private Context mContext;
    /**
     * Passed to the adapter once; responses change it in place, so the adapter keeps seeing the
     * same list.
     */
    private List<SupplierInfo> list = new ArrayList<>();
    private SupplierManageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_manage);
        // Binding must follow setContentView, since the fields are looked up in the content just
        // set, and precede the listener setup below that uses them.
        ButterKnife.bind(this);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        mVBack.setOnClickListener(this);
        mVAdd.setOnClickListener(this);
        mTVTitle.setText(R.string.supplier_manage);

        mLayoutRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mLayoutRefresh.setOnRefreshListener(this);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SupplierManageListAdapter(mContext, list);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext, SupplierEditActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the list current after returning from the edit screen; the first
        // load on start also comes from this call.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mLayoutRefresh.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        // The app token goes in the query string; a successful body is parsed in onDataReceived
        // below.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/purchase/supplierInfo/list/1/100000?app_token=" + CurrentInformation.appToken)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        // Old entries are cleared before parsing, so a response replaces rather
                        // than extends the list. An empty body or a null list shows the empty
                        // placeholder instead of adding rows.
                        list.clear();
                        if (!TextUtils.isEmpty(data)) {
                            SupplierManageListRes res = new Gson().fromJson(data, SupplierManageListRes.class);
                            if (res.getList() != null) {
                                list.addAll(res.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and after error, so the spinner stops in
                        // both cases.
                        mLayoutRefresh.setRefreshing(false);
                    }
                });
    }

}
