/*
 * Creates a project team, or edits the team passed in the "data" extra, and saves it with one
 * POST. Edit mode is chosen by whether that extra is present: edit fills the name fields and shows
 * the team's members, create starts from an empty ProjectTeam. Members are added or changed in
 * ProjectTeamMemberAddActivity, whose results come back to onActivityResult keyed by MEMBER_ADD or
 * MEMBER_EDIT, and a long press deletes one after confirmation. mShowMembersList holds what the
 * list shows; in edit mode mChangeMembersList also collects added, edited and deleted members, and
 * submit sends that list instead of the full one.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.adapter.ProjectTeamMemberAdapter;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectTeam;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用途：项目团队创建
 */
public class ProjectTeamCreateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that tell apart the two launches of ProjectTeamMemberAddActivity in
     * onActivityResult; they only need to differ.
     */
    private static final int MEMBER_ADD = 136;
    private static final int MEMBER_EDIT = 84;

    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ListView mListView;
    private TextView mTvTeamMember;
    private TextView mTvProjectTeamName;
    private EditText mEtProjectTeamName;
    private TextView mTvProjectTeamNameEn;
    private EditText mEtProjectNameEn;
    private TextView mTvAdd;
    private Button mBtnSubmit;
    private ProjectTeamMemberAdapter mAdapter;
    /**
     * Backing list for mAdapter; in edit mode it starts as the list returned by
     * mTeam.getGroupMembersList.
     */
    private List<ProjectTeam.GroupMembersListBean> mShowMembersList;
    private String mProjectId;
    private ProjectTeam mTeam;
    private List<ProjectTeam.GroupMembersListBean> mChangeMembersList = new ArrayList<>();//如果是编辑的情况下，这是新添加或修改的成员
    private boolean isEdit = false;
    /**
     * Data index of the member opened for editing, set on item click and read back when
     * MEMBER_EDIT returns.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mProjectId = intent.getStringExtra("id");
        // Null when the caller is creating a team, which makes isEdit false below.
        mTeam = intent.getParcelableExtra("data");

        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);

        isEdit = mTeam != null;

        mListView = findViewById(R.id.list_view);
        View headView = View.inflate(mContext, R.layout.project_head_view_team_create, null);
        mTvProjectTeamName = headView.findViewById(R.id.tv_project_team_name);
        mEtProjectTeamName = headView.findViewById(R.id.et_project_team_name);
        mTvProjectTeamNameEn = headView.findViewById(R.id.tv_project_team_name_en);
        mEtProjectNameEn = headView.findViewById(R.id.et_project_name_en);
        mTvTeamMember = headView.findViewById(R.id.tv_team_member);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        mListView.addHeaderView(headView);

        if (isEdit) {
            mTvTitle.setText(R.string.project_team_edit);
            mEtProjectTeamName.setText(mTeam.getGroupNameCn());
            mEtProjectNameEn.setText(mTeam.getGroupNameEn());
            mShowMembersList = mTeam.getGroupMembersList();
        } else {
            mTvTitle.setText(R.string.project_team_create);
            mTeam = new ProjectTeam();
            mShowMembersList = new ArrayList<>();
        }

        View footView = View.inflate(mContext, R.layout.foot_view_add_submit, null);
        mTvAdd = footView.findViewById(R.id.tv_add);
        mTvAdd.setText(R.string.project_team_member_add);
        mTvAdd.setOnClickListener(this);
        mBtnSubmit = footView.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        // The footer holds the add link and the submit button, both handled in onClick.
        mListView.addFooterView(footView);
        mAdapter = new ProjectTeamMemberAdapter(mContext, R.layout.item_list_link_man, mShowMembersList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the header and footer, so only positions from the header
                // count up to header count plus member count minus one are members; with one
                // header and 3 members, positions 1 to 3 pass, and position 2 gives mPosition 1.
                if (position > mListView.getHeaderViewsCount() - 1
                        && position < mListView.getHeaderViewsCount() + mShowMembersList.size()) {
                    mPosition = position - mListView.getHeaderViewsCount();
                    // The "edit" flag tells the member screen which mode this team screen is in.
                    Intent intent = new Intent(mContext, ProjectTeamMemberAddActivity.class)
                            .putExtra("data", (Parcelable) mShowMembersList.get(mPosition))
                            .putExtra("edit", isEdit);
                    startActivityForResult(intent, MEMBER_EDIT);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The same range check as for clicks keeps the header and footer from being
                // deleted.
                if (position > mListView.getHeaderViewsCount() - 1
                        && position < mListView.getHeaderViewsCount() + mShowMembersList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //删除
                                    deleteMember(position - mListView.getHeaderViewsCount());
                                }
                            }).show();

                }
                // Returning true consumes the long press, so the item click does not also open the
                // edit screen.
                return true;
            }
        });
        //给组名添加必填星号
        ViewUtil.addRedStar(mTvProjectTeamName, mTvProjectTeamNameEn, mTvTeamMember);
    }

    /**
     * A member with an id gets operate type 4 and is queued in mChangeMembersList so submit sends
     * it; a member without an id is only dropped from the queue, which changes nothing if it was
     * never queued.
     */
    private void deleteMember(int position) {
        //已保存过的成员标记为删除，随提交一起发送
        if (!CommonUtil.isNull(mShowMembersList.get(position).getId())) {
            mShowMembersList.get(position).setOperateType(4);
            mChangeMembersList.add(mShowMembersList.get(position));
        } else {
            mChangeMembersList.remove(mShowMembersList.get(position));
        }
        // Removed from the shown list last, because the steps above still read it at this
        // position.
        mShowMembersList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The project id goes to the member screen, and its result arrives under MEMBER_ADD.
            case R.id.tv_add:
                //添加一名组成员
                startActivityForResult(new Intent(mContext, ProjectTeamMemberAddActivity.class).putExtra("id", mProjectId), MEMBER_ADD);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without an Intent leaves both lists unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case MEMBER_ADD:
                ProjectTeam.GroupMembersListBean bean = data.getParcelableExtra("data");
                //判断是否已经存在
                for (ProjectTeam.GroupMembersListBean member : mShowMembersList) {
                    // Members are matched by memberId, so adding the same person twice only shows
                    // a toast and leaves the lists as they are.
                    if (TextUtils.equals(member.getMemberId(), bean.getMemberId())) {
                        ToastUtil.showToast(getApplicationContext(), "成员已存在");
                        return;
                    }
                }
                // In create mode submit sends the whole shown list, so only edit mode queues the
                // new member.
                if (isEdit) {
                    mChangeMembersList.add(bean);
                }
                mAdapter.add(bean);
                break;
            case MEMBER_EDIT:
                ProjectTeam.GroupMembersListBean member = data.getParcelableExtra("data");
                //如果是已经存在的成员编辑
                if (member.getOperateType() == 2) {
                    mChangeMembersList.add(member);
                }
                // Replaces the entry at the index recorded when the item was tapped.
                mShowMembersList.set(mPosition, member);
                mAdapter.notifyDataSetChanged();
                if (isEdit) {
                    // Repeated edits of a member already queued overwrite its first entry with the
                    // same memberId instead of adding another, so the queue carries the latest
                    // values.
                    boolean hasEdit = false;
                    for (int i = 0; i < mChangeMembersList.size(); i++) {//需要修改的MembersList
                        if (TextUtils.equals(mChangeMembersList.get(i).getMemberId(), member.getMemberId())) {
                            mChangeMembersList.set(i, member);
                            hasEdit = true;
                            break;
                        }
                    }
                    if (!hasEdit) {
                        mChangeMembersList.add(member);
                    }
                } else {
                    mShowMembersList.set(mPosition, member);
                }
                break;
        }
    }

    /**
     * In edit mode only the queued changes are sent with operate type 2: editing a team of five
     * where one member was deleted and one added sends two members. In create mode operate type 1
     * goes with every shown member: a new team with three members sends all three.
     */
    private void submit() {
        // Stops here when ViewUtil.judgeEditTextEmpty returns true for the two name fields.
        if (ViewUtil.judgeEditTextEmpty(mContext, mEtProjectTeamName, mEtProjectNameEn)) {
            return;
        }
        // At least one shown member is required even in edit mode, where the request carries only
        // the changes.
        if (mShowMembersList.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "请添加组成员");
            return;
        }
        // The project id and the trimmed names are written into mTeam before it is serialised as
        // the JSON body.
        mTeam.setProjectId(mProjectId);
        mTeam.setGroupNameCn(mEtProjectTeamName.getText().toString().trim());
        mTeam.setGroupNameEn(mEtProjectNameEn.getText().toString().trim());
        if (isEdit) {
            mTeam.setOperateType(2);
            mTeam.setGroupMembersList(mChangeMembersList);
        } else {
            mTeam.setOperateType(1);
            mTeam.setGroupMembersList(mShowMembersList);
        }
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" + "/api/project/projectGroup/saveOrUpdateProjectGroup?app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(mTeam))
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        // The screen closes only after the save succeeds, so on return
                        // ProjectTeamActivity reloads the saved team on resume.
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Matches the add in onCreate so MyApplication drops this finished activity.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
