/*
 * Shows a pull-to-refresh, expandable list of candidate people grouped by unit, fetched from the
 * transaction candidate endpoint, and opens AssistAffairCreateActivity with the tapped person's id
 * and name. getData parses the JSON array into two index-aligned lists, group titles and per-group
 * people. The inner ServicePeopleAdapter reads those lists by reference, so a refresh clears and
 * refills the same list objects and then notifies the adapter. Every onResume triggers onRefresh,
 * which disables the list until the request's onAfter re-enables it and stops both spinners. Each
 * row shows avatar, name, department, a button that dials the person, and a grey overlay when
 * their job status is 2.
 */
package com.zaltevo.ylcapplication.activity.my;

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
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:指派事务执行人界面
 *
 **/

public class PeopleListAffairActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    private ExpandableListView mExListView;
    /**
     * People per group; entry i belongs to the title at groupTitles index i, and the adapter holds
     * this same list object.
     */
    private List<List<PeopleList>> mPeoples = new ArrayList<>();
    private Context mContext;
    /**
     * Group header texts, kept aligned with mPeoples and shared by reference with the adapter, so
     * they are cleared and refilled in place rather than reassigned.
     */
    List<String> groupTitles = new ArrayList<>();
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Holds the empty-state text; it is attached as the list's empty view after a load, and its
     * own refresh listener lets a pull on the empty screen reload too.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private ServicePeopleAdapter mAdapter;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points to that instance.
     */
    public static Activity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_exlist);
        ((MyApplication) getApplicationContext()).add(this);
        mContext=this;
        mInstance =this;
        initView();
        initData();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.choose_people);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setVisibility(View.GONE);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);

        //设置刷新
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner starts on because onResume loads right away; onAfter turns it off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(R.string.no_data);
        // Hidden until onAfter registers it as the empty view, after which the list controls its
        // visibility.
        mSwipeEmpty.setVisibility(View.GONE);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning false leaves the default expand and collapse behaviour of group headers in
            // place.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //不执行任何操作
                return false;
            }
        });
        //挂载监听器
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index straight into mPeoples, the same lists the adapter draws rows
                // from.
                PeopleList bean = mPeoples.get(groupPosition).get(childPosition);
                // Compares with the id stored under "id" through SPUtil; on a match only a toast
                // is shown, so the current user cannot pick themself.
                if (TextUtils.equals(bean.getId(), SPUtil.getString(mContext,"id"))){
                    ToastUtil.showToast(getApplicationContext(),"不能选择自己！");
                }else {
                    Intent intent = new Intent(mContext, AssistAffairCreateActivity.class);
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("name",bean.getRealName());
                    startActivity(intent);
                }
                // Both branches return false, leaving the click unconsumed.
                return false;
            }
        });
        // The adapter receives the live lists, not copies, because getData mutates them in place.
        mAdapter = new ServicePeopleAdapter(mContext, groupTitles, mPeoples);
        mExListView.setAdapter(mAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData(){
    }

    /**
     * 提交数据
     */
    private void submit() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first one right after onCreate.
        onRefresh();
    }

    /**
     * Called by both swipe layouts and by onResume; disabling the list blocks taps while a request
     * is in flight.
     */
    @Override
    public void onRefresh() {
        //加载期间禁用列表
        mExListView.setEnabled(false);
        getData();
    }

    /**
     * 下拉获取数据
     */
    private void getData() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/candidate")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) throws JSONException {
                        // Clearing happens before parsing; if an exception is thrown partway, the
                        // lists hold only the groups parsed so far.
                        groupTitles.clear();
                        mPeoples.clear();
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            // optString gives the text "null" when sysUserList is JSON null, and
                            // such groups are skipped, so titles and people lists only grow
                            // together.
                            if (TextUtils.equals("null", object.optString("sysUserList"))) {
                                continue;
                            }
                            List<PeopleList> people = new Gson().fromJson(object.optString("sysUserList"), new TypeToken<List<PeopleList>>() {}.getType());
                            // The title is the short name plus a head count, e.g. shortName
                            // "Office" with 3 people gives "Office(3人)".
                            groupTitles.add(object.optString("shortName") + "(" + people.size() + "人)");
                            mPeoples.add(people);
                        }
                        //数据更新 刷新listview
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Stops both spinners and re-enables the list whether or not the request
                        // delivered data.
                        super.onAfter(s, e);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mExListView.setEnabled(true);
                        //当前显示的适配器是否为空，为空自动显示指定的视图
                        mExListView.setEmptyView(mSwipeEmpty);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
        // A newer instance may already have replaced mInstance, so it is only cleared when it
        // still refers to this one.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * function:通讯列表-适配器
     **/
    public class ServicePeopleAdapter extends BaseExpandableListAdapter {

        /**
         * The adapter reads the activity's lists directly, so group and row counts reflect
         * whatever getData last wrote.
         */
        private Context mContext;
        // 父视图列表
        private List<String> groupList;
        // 子视图对应列表
        private List<List<PeopleList>> childList;

        /**
         * Stores the lists by reference; after changing them the caller must call
         * notifyDataSetChanged.
         */
        public ServicePeopleAdapter(Context mContext, List<String> groupList, List<List<PeopleList>> childList) {
            this.mContext = mContext;
            this.groupList = groupList;
            this.childList = childList;
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        //获取每组子数量
        @Override
        public int getChildrenCount(int groupPosition) {
            // Relies on childList having an entry for each group index, which getData keeps by
            // adding a title and a people list together.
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
            // A view and its holder are built only on first use; recycled views reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.expendlist_group_deparment, null);
                groupHolder = new GroupHolder();
                groupHolder.tvDepartment = (TextView) convertView.findViewById(R.id.tv_department);
                groupHolder.ivDepartment = (ImageView) convertView.findViewById(R.id.iv_department);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            groupHolder.tvDepartment.setText(groupList.get(groupPosition));

            //显示收缩
            if (isExpanded) {
                // The icon is set in both branches so a recycled header never keeps the image from
                // its previous state.
                groupHolder.ivDepartment.setImageResource(R.drawable.ic_type_show);
            } else {
                groupHolder.ivDepartment.setImageResource(R.drawable.ic_type_hide);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            //holder的作用是不用重新初始化所有的控件
            final PeopleList people = childList.get(groupPosition).get(childPosition);
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_affair_people, null);
                childHolder = new ChildHolder();
                childHolder.ivAvatar = (RoundImageView) convertView.findViewById(R.id.roundImageView);
                childHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                childHolder.tvDepartment = (TextView) convertView.findViewById(R.id.tv_department);
                childHolder.ivCall = (ImageView) convertView.findViewById(R.id.iv_call);
                childHolder.imgGray = (ImageView) convertView.findViewById(R.id.img_gray);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // Caches all variants on disk, shows img_avatar if the head image fails to load, and
            // crops to fill the round view.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    //设置加载失败时图片
                    .error(R.drawable.img_avatar)
                    .centerCrop();
            Glide.with(mContext).load(people.getHeadImg()).apply(options).into(childHolder.ivAvatar);


            childHolder.tvDepartment.setText(people.getDepartmentName());
            childHolder.tvName.setText(people.getRealName());
            //拨打该用户电话
            childHolder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is replaced on every bind so a recycled row dials the person it
                    // now shows; ACTION_DIAL opens the dialer with the user name filled in as the
                    // number, without placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + people.getUserName());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            });

            // Visibility is set in both branches so a recycled row drops a stale overlay; only job
            // status 2 shows it.
            if (2 == people.getJobStatus()){
                childHolder.imgGray.setVisibility(View.VISIBLE);
            }else {
                childHolder.imgGray.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child taps reach the activity's OnChildClickListener.
            return true;
        }

        /**
         * Caches header views so findViewById runs once per inflated view.
         */
        private class GroupHolder {
            TextView tvDepartment;
            ImageView ivDepartment;
        }

        /**
         * Caches row views so each bind only sets data and listeners.
         */
        private class ChildHolder {
            RoundImageView ivAvatar;
            TextView tvName;
            TextView tvDepartment;
            ImageView ivCall;
            ImageView imgGray;
        }
    }

}
