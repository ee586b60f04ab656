/*
 * Shows the company staff grouped by department in a single-choice expandable list, then hands the
 * tapped person's id and real name on according to the int "type" extra. initView reads the type,
 * sets the title, wires both swipe layouts and the child-click handler, and binds
 * ServicePeopleAdapter to the mDepartments and mPeoples lists that the activity owns. Each
 * onResume reloads through getData, which fetches the candidate list, rebuilds both lists in step
 * and notifies the adapter; onFinish then stops both spinners and re-enables the list. A child tap
 * reaches gotoBack, which either starts another screen or returns the pick as a result.
 */
package com.zaltevo.ylcapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairCreateActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.ui.ProjectApplyActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectTeamMemberAddActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectTransferActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织架构列表公用页面（单选）
 * <p>
 * 传参方式：
 * intent.putExtra("type", ...);  决定标题和返回去向
 * <p>
 * 返回参数：
 * intent.putExtra("id", 所选人员的id);
 * intent.putExtra("name", 所选人员的名字);
 */

public class OrganListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ExpandableListView mExListView;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private ServicePeopleAdapter mAdapter;
    /**
     * One inner list per department, in the same order as mDepartments; the adapter holds these
     * same list objects, so getData clears and refills them in place instead of replacing them.
     */
    private List<List<PeopleList>> mPeoples = new ArrayList<>();
    /**
     * Group labels such as "Sales(3人)", index-aligned with mPeoples.
     */
    private List<String> mDepartments = new ArrayList<>();
    /**
     * Compared against the Constant.ORGAN_* cases to pick the title in initView and the
     * destination in gotoBack; a value that matches no case leaves the layout's title and makes
     * gotoBack send nothing.
     */
    private int mType;
    private Context mContext;
    /**
     * Static handle to the latest instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_exlist);

        // Registers this screen with the application object; onDestroy removes it again, so the
        // two calls stay paired.
        MyApplication app = (MyApplication) getApplicationContext();
        app.add(this);
        mContext = this;
        mInstance = this;
        initView();
        initData();
    }

    private void initView() {
        mType = getIntent().getIntExtra("type", 0);

        //单击事件
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        switch (mType) {
            case Constant.ORGAN_ASSIST:
                tvTitle.setText(R.string.choose_people);
                break;
            case Constant.ORGAN_TEAM:
                tvTitle.setText(R.string.project_choose_team_member);
                break;
            case Constant.ORGAN_PROJECT_MANAGER:
                tvTitle.setText(R.string.choose_project_manager);
                break;
            case Constant.ORGAN_PROJECT_TRANSFER:
                tvTitle.setText(R.string.project_receiver_hint);
                break;
            default:
                break;
        }
        // The next button is hidden because a single tap on a person completes the choice.
        TextView tvFinish = (TextView) findViewById(R.id.tv_next);
        tvFinish.setVisibility(View.GONE);


        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);


        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both refresh layouts start in the refreshing state so a spinner shows during the first
        // load; a pull on either one calls onRefresh.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);
        // The empty layout stays hidden until onFinish registers it as the list's empty view.
        mSwipeEmpty.setVisibility(View.GONE);

        //一级目录使用默认的展开/收起处理
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Group and child positions index mPeoples directly. This holds only because the
                // adapter wraps these same lists, so a group is labelled by
                // mDepartments.get(groupPosition) and lists mPeoples.get(groupPosition).
                PeopleList people = mPeoples.get(groupPosition).get(childPosition);
                boolean selfNotAllowed = mType == Constant.ORGAN_ASSIST || mType == Constant.ORGAN_PROJECT_TRANSFER;//协办和移交时不能选择自己
                // The tapped person's id is compared with the value SPUtil stores under "id"; a
                // match only shows a toast and keeps this screen open, while team-member and
                // project-manager picks accept the same person.
                if (selfNotAllowed && TextUtils.equals(people.getId(), SPUtil.getString(mContext, "id"))) {
                    ToastUtil.showToast(getApplicationContext(), "不能选择自己！");
                } else {
                    gotoBack(people);
                }
                // The handler returns false whether or not the pick went through.
                return false;
            }
        });
        // The adapter gets the activity's own lists, so later clear and add calls on them change
        // what it shows once it is notified.
        mAdapter = new ServicePeopleAdapter(mContext, mDepartments, mPeoples);
        mExListView.setAdapter(mAdapter);
    }

    private void initData() {
    }

    private void submit() {

    }

    /**
     * Packs the person's id and real name into an intent. For ORGAN_ASSIST it starts
     * AssistAffairCreateActivity as a new screen and this one stays on the back stack; for the
     * team, manager and transfer types it becomes the RESULT_OK result and this screen closes.
     */
    private void gotoBack(PeopleList people) {
        Intent intent = new Intent();
        intent.putExtra("id", people.getId());
        intent.putExtra("name", people.getRealName());

        switch (mType) {
            case Constant.ORGAN_ASSIST:
                intent.setClass(mContext, AssistAffairCreateActivity.class);
                startActivity(intent);
                break;
            case Constant.ORGAN_TEAM:
                intent.setClass(mContext, ProjectTeamMemberAddActivity.class);
                // The class set on the intent does not decide where a result goes; it always
                // returns to the activity that started this one.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case Constant.ORGAN_PROJECT_MANAGER:
                intent.setClass(mContext, ProjectApplyActivity.class);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case Constant.ORGAN_PROJECT_TRANSFER:
                intent.setClass(mContext, ProjectTransferActivity.class);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one right after onCreate, so coming back to
        // this screen always fetches the list again.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list is disabled while the request runs so taps cannot reach a group or child whose
        // list is being cleared and rebuilt; onFinish enables it again.
        mExListView.setEnabled(false);
        getData();
    }

    private void getData() {
        // The server address comes from CurrentInformation.ip at call time.
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/candidate";
        OkGo.<String>get(url).execute(new StringCallback(mContext) {

            @Override
            protected void onDataReceived(String s) throws JSONException {
                //获取数据后清空
                mDepartments.clear();
                mPeoples.clear();

                // The body must parse as a JSON array; otherwise JSONException leaves this method
                // and StringCallback decides how that is handled.
                JSONArray array = new JSONArray(s);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // optString gives the text "null" when sysUserList is JSON null, so such a
                    // department is skipped as a whole and no group without a child list is added.
                    if (!TextUtils.equals("null", object.optString("sysUserList"))) {
                        List<PeopleList> listPeople = new Gson().fromJson(object.optString("sysUserList")
                                , new TypeToken<List<PeopleList>>() {
                                }.getType());
                        // The label carries the head count: shortName "Sales" with three users
                        // becomes "Sales(3人)".
                        mDepartments.add(object.optString("shortName") + "(" + listPeople.size() + "人" + ")");
                        mPeoples.add(listPeople);
                    }
                }
                //更新视图
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs once the request is over, so the spinners stop and the list is
                // re-enabled here rather than in onDataReceived.
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mExListView.setEnabled(true);
                // Registering the empty view only here means the no-data layout can appear only
                // after a load ends; from then on the list view shows it whenever the adapter has
                // no groups.
                mExListView.setEmptyView(mSwipeEmpty);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication app = (MyApplication) getApplicationContext();
        app.remove(this);
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * ExpandableListView 适配器
     */
    public class ServicePeopleAdapter extends BaseExpandableListAdapter {

        /**
         * Held by reference, not copied, so the activity's edits to its lists show after
         * notifyDataSetChanged.
         */
        private List<String> groupList;
        private List<List<PeopleList>> childList;
        private Context mContext;

        public ServicePeopleAdapter(Context context, List<String> groupList, List<List<PeopleList>> childList) {
            this.mContext = context;
            this.groupList = groupList;
            this.childList = childList;
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Relies on childList having an entry at every index groupList has, which getData
            // keeps by adding to both together.
            return childList.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so the same child id repeats in different groups.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                // A new row is inflated only when no recycled view is offered.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group, null);
                groupHolder = new GroupHolder();
                // The holder stored as the view's tag saves the findViewById lookups when a
                // recycled row comes back.
                groupHolder.departmentText = (TextView) convertView.findViewById(R.id.tv_department); //部门
                groupHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_department);    //箭头
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            groupHolder.departmentText.setText(groupList.get(groupPosition));
            // The arrow is set on every bind because a recycled row may carry the icon of a group
            // in the other state.
            if (isExpanded)
                groupHolder.arrowIcon.setImageResource(R.drawable.ic_type_show);
            else
                groupHolder.arrowIcon.setImageResource(R.drawable.ic_type_hide);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final PeopleList people = childList.get(groupPosition).get(childPosition);
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_people_simple, null);
                childHolder = new ChildHolder();
                childHolder.roundImage = (RoundImageView) convertView.findViewById(R.id.roundImageView); //头像
                childHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                childHolder.departmentText = (TextView) convertView.findViewById(R.id.tv_department);
                childHolder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call); //打电话
                childHolder.grayIcon = (ImageView) convertView.findViewById(R.id.img_gray);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // Caches the avatar on disk, center-crops it, and falls back to img_avatar when
            // loading fails.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.img_avatar)
                    .centerCrop();
            Glide.with(mContext).load(people.getHeadImg()).apply(options).into(childHolder.roundImage);
            childHolder.departmentText.setText(people.getDepartmentName());
            childHolder.nameText.setText(people.getRealName());
            // The listener is set again on each bind because rows are recycled; it captures this
            // row's person, so the button dials the person now shown.
            childHolder.callIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number from getUserName filled in; it
                    // does not place the call.
                    Uri data = Uri.parse("tel:" + people.getUserName());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            });
            // Both branches set visibility because a recycled row may still show the last person's
            // state; a job status of 2 shows the grey overlay.
            if (2 == people.getJobStatus()) {
                childHolder.grayIcon.setVisibility(View.VISIBLE);
            } else {
                childHolder.grayIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child counts as selectable, which lets child taps reach the listener set in
            // initView.
            return true;
        }

        private class GroupHolder {
            TextView departmentText;
            ImageView arrowIcon;
        }

        private class ChildHolder {
            RoundImageView roundImage;
            TextView nameText, departmentText;
            ImageView callIcon, grayIcon;
        }

    }

}
