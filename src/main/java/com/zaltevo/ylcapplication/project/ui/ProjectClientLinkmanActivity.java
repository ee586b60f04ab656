/*
 * Lets the user pick a contact of the client whose id arrives as the "id" extra, and returns the
 * chosen LinkmanInfo to the caller as the "data" extra with RESULT_OK. Its views are bound through
 * the ButterKnife fields, and initView, initData and getLayoutId are hooks that the base class
 * calls. Every onResume triggers onRefresh, which disables the list and runs a GET for the
 * client's contacts. onFinish then stops the spinners and re-enables the list.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.LinkManAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.entity.LinkmanInfo;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择甲方联系人
 */

public class ProjectClientLinkmanActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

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

    private List<LinkmanInfo> mLinkmanList = new ArrayList<>();
    private LinkManAdapter mAdapter;
    /**
     * Client id placed in the request path; read once in initView.
     */
    private String mClientId;

    @Override
    protected void initView() {
        mClientId = getIntent().getStringExtra("id");
        setTitle2(R.string.project_choose_client_linkman);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(false);
        mLvContainer.setEmptyView(mSwipeEmpty);

        mAdapter = new LinkManAdapter(context, R.layout.item_list_link_man, mLinkmanList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This intent is never started; setResult only carries its extra back to the
                // activity that opened this screen, which this one then finishes into.
                Intent intent = new Intent(context, ProjectStakeholdersCreateActivity.class);
                intent.putExtra("data", (Parcelable) mLinkmanList.get(i));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the contacts when the user returns from another
        // screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // Disabled so taps cannot pick a row while the list is being replaced; onFinish turns it
        // back on.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {

        // The client id forms a path segment, and the request is tagged with the activity context.
        GetRequest<String> request = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-employeeAdmin-view/api/sales/customerLinkmanInfo/"
                + mClientId + "/getLinkmanInfo").tag(context);
        request.execute(new StringAppCallback(context) {
            @Override
            protected void handleRows(JSONObject rows, JSONArray rowList) {
                // With no row the list is left as it was. Otherwise the old entries are replaced.
                if (rowList.length() > 0) {
                    mLinkmanList.clear();
                    List<LinkmanInfo> linkmanInfoList = new Gson().fromJson(rowList.toString(), new TypeToken<List<LinkmanInfo>>(){}.getType());
                    mAdapter.addAll(linkmanInfoList);
                }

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
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list;
    }


    @OnClick(R.id.iv_add)
    public void onViewClicked() {

    }
}
