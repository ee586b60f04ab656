/*
 * Shows a project's team name and members, or an add action when the project has no team yet.
 * initData takes the project id from the "id" extra, and onResume hides the next action and calls
 * requestData. requestData asks for the team by project id; an empty id in the reply means there
 * is no team, and showAdd opens ProjectTeamCreateActivity. Otherwise the header names are filled
 * and queryMember fetches the members, stores them on mTeam and enables an edit action that passes
 * the whole team to ProjectTeamCreateActivity. Because the data reloads on each resume, returning
 * from creating or editing shows the saved team.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectTeamMemberAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectTeam;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用途：项目团队
 */
public class ProjectTeamActivity extends BaseToolBarActivity {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private Context mContext;
    private String mProjectId;//项目id
    private TextView mTvProjectTeamName;
    private TextView mTvProjectTeamNameEn;
    /**
     * Set in requestData before queryMember runs; the member callback and the edit action both
     * read it.
     */
    private ProjectTeam mTeam;
    /**
     * Backing list given to mAdapter; cleared on each member reload.
     */
    private List<ProjectTeam.GroupMembersListBean> mList = new ArrayList<>();
    private ProjectTeamMemberAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_team;
    }

    @Override
    protected void initView() {
        mContext = this;
        setTitle2(R.string.project_project_team);
        // The header is inflated without a parent and added before setAdapter, which ListView
        // requires on older platform versions.
        View headView = View.inflate(this, R.layout.project_head_view_team, null);
        mTvProjectTeamName = headView.findViewById(R.id.tv_project_team);
        mTvProjectTeamNameEn = headView.findViewById(R.id.tv_project_team_name_en);
        mListView.addHeaderView(headView);
        mAdapter = new ProjectTeamMemberAdapter(mContext, R.layout.project_item_list_team_member, mList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Used in both request URLs and passed on to ProjectTeamCreateActivity.
        mProjectId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The next action stays hidden until a reply decides whether it becomes add or edit.
        hideNext();
        requestData();
    }

    private void requestData() {
        // The project id and token go in the query string; the POST has no body.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" + "/api/project/projectGroup/getByProjectId?projectId=" + mProjectId + "&app_token=" + CurrentInformation.appToken)
                .tag(mContext)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        // A missing or empty id in the model means the project has no team, so
                        // only the add action is offered.
                        if (CommonUtil.isNull(jsonObject.optString("id"))) {
                            showAdd(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, ProjectTeamCreateActivity.class).putExtra("id", mProjectId));
                                }
                            });
                        } else {
                            mLlEmpty.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            clearNextBackground();
                            // The whole model is parsed into ProjectTeam; members come from the
                            // separate query below.
                            mTeam = new Gson().fromJson(jsonObject.toString(), ProjectTeam.class);
                            if (mTeam != null) {
                                mTvProjectTeamName.setText(mTeam.getGroupNameCn());
                                mTvProjectTeamNameEn.setText(mTeam.getGroupNameEn());
                                // Runs only when parsing gave a team, since the member callback
                                // writes into mTeam.
                                queryMember();
                            }
                        }
                    }
                });
    }

    private void queryMember() {
        PagingParam param = new PagingParam();
        // 1000 * 100 = 100000 rows on page 1, so all members arrive in one response.
        param.setLimit(1000 * 100);
        param.setPage(1);
        param.setStart(0);
        // The formCode is "ProjectNewGroupMembers_" followed by the project id, which scopes the
        // query to this project.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" + "/api/project/projectGroupMembers/query?formCode=ProjectNewGroupMembers_" + mProjectId + "&app_token=" + CurrentInformation.appToken)
                .tag(mContext)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        // Cleared so a reload on resume replaces the rows instead of duplicating
                        // them.
                        mList.clear();
                        List<ProjectTeam.GroupMembersListBean> groupMembersList = new Gson().fromJson(rows.toString(), new TypeToken<List<ProjectTeam.GroupMembersListBean>>() {
                        }.getType());
                        // Storing the members on mTeam lets the edit action pass the complete
                        // team, members included, in one Parcelable extra.
                        mTeam.setGroupMembersList(groupMembersList);
                        // Edit is offered only after members are loaded, so the edit screen always
                        // gets a team with its member list.
                        showNextText(R.string.edit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, ProjectTeamCreateActivity.class)
                                        .putExtra("id", mProjectId)
                                        .putExtra("data", mTeam));
                            }
                        });
                        mAdapter.addAll(groupMembersList);
                    }
                });
    }
}
