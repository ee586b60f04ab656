/*
 * Shows a pull-to-refresh list of departments loaded from the server and hands the one the user
 * taps back to the calling activity through setResult. onCreate wires the views, and onResume
 * calls onRefresh, which disables the list and runs getData. The response callback rebuilds two
 * parallel lists, names shown by the adapter and ids kept alongside, so one tapped position
 * indexes both. onFinish stops both spinners, re-enables the list and attaches the empty view.
 */
package com.zaltevo.ylcapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.ui.ProjectApplyActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentTempActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Backs the adapter directly, so clearing or adding here and then calling notifyDataSetChanged
     * updates the list; index i matches index i of mIds.
     */
    private List<String> mDepartments = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private SwipeRefreshLayout mSwipeEmpty;
    private List<String> mIds = new ArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance leaves a newer one's reference in place.
     */
    public static Activity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        mInstance = this;
        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.choose_implement_department);
        ((TextView) findViewById(R.id.tv_next)).setVisibility(View.GONE);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Starts spinning because the first load begins in onResume right after creation.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        ((TextView) findViewById(R.id.tv_empty)).setText(R.string.no_data);
        // Stays hidden until setEmptyView in onFinish lets the list show it when the adapter is
        // empty; its own refresh listener lets a pull on the "no data" view reload too.
        mSwipeEmpty.setVisibility(View.GONE);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The same position indexes both lists, which holds because getData always adds to
                // them together.
                intent.putExtra("id", mIds.get(position));
                intent.putExtra("name", mDepartments.get(position));
                intent.setClass(mContext, ProjectApplyActivity.class);
                // The caller reads the "id" and "name" extras from this result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mDepartments);
        mLvContainer.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground as well as after onCreate, so the list reloads
        // each time and initData has nothing to do.
        onRefresh();
    }

    private void initData() {

    }

    @Override
    public void onRefresh() {
        // Blocks taps while the lists are cleared and rebuilt; onFinish turns it back on.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest" + "/api/transaction/work/candidate")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        // Both lists are cleared together so their lengths stay equal after the
                        // loop.
                        mDepartments.clear();
                        mIds.clear();
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // only departments that have users can be chosen
                            if (!TextUtils.equals("null", jsonObject.optString("sysUserList"))) {
                                mDepartments.add(jsonObject.optString("shortName"));
                                mIds.add(jsonObject.optString("id"));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                        // Attached only after the first response, so the "no data" view does not
                        // appear during the initial load.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
