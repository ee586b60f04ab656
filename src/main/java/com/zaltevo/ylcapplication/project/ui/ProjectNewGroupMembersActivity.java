/*
 * Lists the group members of a project and lets the user choose some of them to authorize for a
 * menu. The project id and menu id come from the intent extras "id" and "menu_id". Each resume
 * calls onRefresh, which resets the page to 1 and calls requestData. requestData posts a paged
 * query whose form code is built from the project id. The returned rows replace the contents of
 * the list shared with the adapter, and the adapter's selection is emptied. The confirm button
 * calls commit, which builds one SaveProjectNewGroupMemberReq per selected member, posts them
 * together as a JSON array, and closes the screen when the post succeeds.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonProCallback;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectNewGroupMemberAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectNewGroupMemberItem;
import com.zaltevo.ylcapplication.project.entity.ProjectNewGroupMemberReq;
import com.zaltevo.ylcapplication.project.entity.ProjectNewGroupMemberRes;
import com.zaltevo.ylcapplication.project.entity.SaveProjectNewGroupMemberReq;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ProjectNewGroupMembersActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Both are read from the intent in initView; projectId is used in the query URL and in every
     * save request, and menuId becomes each request's menu code.
     */
    private String projectId,menuId;

    @BindView(R.id.ll_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_list)
    PullUpLoadListView mListview;

    @BindView(R.id.ll_content)
    RelativeLayout mLayoutContent;

    @BindView(R.id.tv_project_num)
    TextView mTvBottomText;

    @BindView(R.id.btn_confirm)
    Button btnBottomConfirm;


    @BindView(R.id.ll_empty)
    LinearLayout mLayoutEmpty;

    private ProjectNewGroupMemberAdapter adapter;
    /**
     * onRefresh sets this to 1, and requestData sends it as the page number.
     */
    private int mPage = 1;
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place and the
     * adapter is then told the data changed.
     */
    private List<ProjectNewGroupMemberItem> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_new_group_members;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_group_member_list);
        // The commit callback is built with this context.
        context = this;
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mListview.setEmptyView(mLayoutEmpty);

        // The adapter receives the backing list and the bottom text view.
        adapter = new ProjectNewGroupMemberAdapter(list,mTvBottomText);
        mListview.setAdapter(adapter);
        mListview.onPullUpLoadFinished(true);

        projectId = getIntent().getStringExtra("id");
        menuId = getIntent().getStringExtra("menu_id");
        btnBottomConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the members after the user returns from another
        // screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        requestData();
    }

    private void requestData(){
        // The spinner is shown before the request and hidden in onFinish, so it is also cleared
        // when the request fails.
        mRefreshLayout.setRefreshing(true);
        ProjectNewGroupMemberReq params = new ProjectNewGroupMemberReq();
        params.setGridtype("EXTJS");
        params.setPagination("true");
        params.setPage(mPage);
        // The start offset is fixed at "0" and the limit at "100", so a request asks for at most
        // 100 rows whatever the page number is.
        params.setStart("0");
        params.setLimit("100");
        // %1s is replaced with projectId, so a project id of "P1" gives the form code
        // ProjectNewGroupMembers_P1.
        OkGo.<String>post(CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/project/projectGroupMembers/query?formCode=ProjectNewGroupMembers_%1s&app_token=",projectId) + CurrentInformation.appToken)
                .upJson(new Gson().toJson(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ProjectNewGroupMemberRes projectNewGroupMemberRes = new Gson().fromJson(response.body(), ProjectNewGroupMemberRes.class);
                        // If the response has no rows, the current list and the current selection
                        // are both kept unchanged.
                        if (projectNewGroupMemberRes.getRows() != null){
                            // The selection is cleared before the list is replaced, so members
                            // picked from the old rows cannot be submitted once the rows change.
                            adapter.getSelectList().clear();
                            list.clear();
                            list.addAll(projectNewGroupMemberRes.getRows());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either success or error, so the refresh state is
                        // always reset here.
                        mRefreshLayout.setRefreshing(false);
                        mListview.onPullUpLoadFinished(true);
                    }
                });
    }


    private void commit() {
        // Does nothing when there is no selection, so pressing confirm with no members selected
        // sends no request and keeps the screen open.
        if (adapter.getSelectList() != null && adapter.getSelectList().size() > 0){
            List<SaveProjectNewGroupMemberReq> params = new ArrayList<>();
            for (ProjectNewGroupMemberItem grade : adapter.getSelectList()) {
                SaveProjectNewGroupMemberReq memberReq = new SaveProjectNewGroupMemberReq();
                memberReq.setProjectId(projectId);
                memberReq.setMemberNameCn(grade.getMemberNameCn());
                // Every request records the current user's owner id as the authorizer, while the
                // authorized person is the selected member's id.
                memberReq.setAuthorizeId(CurrentInformation.ownerId);
                memberReq.setMenuCode(menuId);
                memberReq.setMemberWorkTell(grade.getMemberWorkTell());
                // The time is formatted again on each loop pass, so requests in one batch can
                // carry slightly different timestamps.
                memberReq.setAuthorizedDatetime(CommonUtil.formatTime(System.currentTimeMillis()));
                memberReq.setBeAuthorizedId(grade.getMemberId());
                params.add(memberReq);
            }
            // All requests go in one post as a single JSON array, not one post per member.
            OkGo.<ModelResponse<Object>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/projectAuthorize/setAuthorizeOperation?app_token=" + CurrentInformation.appToken)
                    .upJson(new Gson().toJson(params))
                    .execute(new ModelJsonProCallback<ModelResponse<Object>>(context) {
                        @Override
                        public void onSuccess(Response<ModelResponse<Object>> response) {
                            // The screen closes only on success; if the post fails, the activity
                            // stays open with the selection intact.
                            finish();
                        }
                    });
        }
    }
}
