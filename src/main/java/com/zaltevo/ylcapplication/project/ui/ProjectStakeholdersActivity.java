/*
 * Lists the stakeholders of the project passed in the "data" extra and lets the user open, add or
 * delete them. Each resume and each pull on either swipe layout calls onRefresh. onRefresh runs
 * requestData, which posts paging parameters to the query endpoint keyed by the project id and
 * replaces mList with the returned rows. A long press asks for confirmation, then
 * deleteStakeholders posts that one record to the save endpoint and drops it locally on success.
 * mList is the adapter's backing list, so the screen depends on changes to it reaching the
 * adapter.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.StakeholdersListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ProjectStakeholders;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目相关人员
 *
 */

public class ProjectStakeholdersActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener{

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

    private StakeholdersListAdapter mAdapter;
    /**
     * Handed to the adapter at construction; clearing and removing on this list change what the
     * adapter shows.
     */
    private List<ProjectStakeholders> mList = new ArrayList<>();

    /**
     * requestData reads its id, so this activity needs the "data" extra to be present.
     */
    private ProjectRegister mProject;

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list;
    }

    @Override
    protected void initView() {
        mProject = getIntent().getParcelableExtra("data");
        setTitle2(R.string.project_stakeholder);
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create screen gets the project under "project"; the new entry appears
                // because onResume refreshes on return.
                startActivity(new Intent(context, ProjectStakeholdersCreateActivity.class)
                    .putExtra("project", mProject));
            }
        });

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner on the empty view starts on, because the first load is still pending.
        mSwipeEmpty.setRefreshing(true);

        // The list and the empty view each have a swipe layout, so a pull refreshes whether or not
        // rows exist.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new StakeholdersListAdapter(context, R.layout.item_list_text, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(context, ProjectStakeholderDetailActivity.class)
                    .putExtra("data", (Parcelable) mList.get(position)));
            }
        });

        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(context).setMessage(R.string.delete_confirm)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteStakeholders(position);
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });
    }

    private void deleteStakeholders(final int position){
        // Keeping the object lets the success handler remove the right item even if a refresh has
        // shifted positions meanwhile.
        final ProjectStakeholders item = mList.get(position);
        // operate type 4 marks the record for deletion on the server
        mList.get(position).setOperateType(4);
        // The save endpoint takes an array, so the single record is wrapped in a one-item list.
        List<ProjectStakeholders> list = new ArrayList<>();
        list.add(mList.get(position));
        OkGo.<String>post(CurrentInformation.ip
            + "/zaltevo-company-employeeAdmin-view/api/project/projectStakeholders/saveOrUpdateData?app_token="
            + CurrentInformation.appToken)
            .tag(context)
            .upJson(new Gson().toJson(list))
            .execute(new StringAppProModelCallback(context) {
                @Override
                protected void onModelReceived(JSONObject response) {
                    ToastUtil.showToast(getApplicationContext(), "删除成功");
                    // Removes by object rather than by the position captured earlier.
                    mList.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also serves as the first load, since initData does nothing; returning from the create or
        // detail screen reloads the list.
        onRefresh();
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {

    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // The list stays disabled during a load, so taps do not reach rows that are about to be
        // replaced.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        PagingParam param = new PagingParam();
        // One large first page, so every record comes back in a single request.
        param.setLimit(100000);
        param.setPage(1);
        param.setStart(0);

        // The form code carries the project id; for example, id 42 gives
        // formCode=ProjectNewStakeholders_42.
        OkGo.<String>post(CurrentInformation.ip
            + "/zaltevo-company-employeeAdmin-view/api/project/projectStakeholders/query?formCode=ProjectNewStakeholders_"
            + mProject.getId() + "&app_token=" + CurrentInformation.appToken)
            .upJson(new Gson().toJson(param))
            .execute(new StringAppCallback(context) {
                @Override
                protected void handleRows(JSONObject response, JSONArray rows) {
                    // Clearing before addAll replaces the list instead of appending, so repeated
                    // refreshes do not duplicate rows.
                    mList.clear();
                    List<ProjectStakeholders> list = new Gson().fromJson(rows.toString(),
                        new TypeToken<List<ProjectStakeholders>>(){}.getType());
                    mAdapter.addAll(list);
                }

                @Override
                public void onFinish() {
                    // onFinish runs whether or not the request succeeded, so both spinners stop
                    // and the list is enabled again in either case.
                    super.onFinish();
                    mSwipeContainer.setRefreshing(false);
                    mSwipeEmpty.setRefreshing(false);
                    mLvContainer.setEnabled(true);
                }
            });
    }
}
