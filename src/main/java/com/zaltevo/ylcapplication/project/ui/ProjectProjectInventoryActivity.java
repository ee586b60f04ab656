/*
 * Shows a project's bill of quantities as an expandable list. Group rows are fetched once when the
 * screen loads, and each group's child rows are fetched only when that group is first clicked.
 * Three lists are indexed in step: group names, group ids and child lists. A null child entry
 * marks a group whose details are not loaded yet. getData reads a group's id by its position, so
 * it relies on requestData having filled all three lists first.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectProjectInventoryAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectInventory;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//项目信息_工程量清单
public class ProjectProjectInventoryActivity extends BaseToolBarActivity {
    private ExpandableListView mExListView;
    /**
     * Position i here, in mGroupIdList and in mChildList always refers to the same group, so
     * entries must only be added together.
     */
    private List<String> mGroupList = new ArrayList<String>();//父项数据
    private List<String> mGroupIdList = new ArrayList<String>();//记录父项id
    private List<List<ProjectInventory>> mChildList = new ArrayList<List<ProjectInventory>>();//子项数据
    private ProjectProjectInventoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPortrait(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_project_inventory;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_list);
        mExListView =findViewById(R.id.ex_list_view);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                // A null entry means this group's details were never requested; after a successful
                // load the list replaces the null.
                if (mChildList.get(groupPosition) == null){ //如果该组item没有子数据,并且点击后需更新子项数据,则需参照此样式
                    getData(groupPosition);
                    // Consuming the click stops the list from expanding a group with no children
                    // yet; getData expands it itself once the data arrives.
                    return true; //表示该组item点击事件以在内部处理,外部不再重复处理
                } else {
                    // Returning false for a loaded group lets ExpandableListView expand or
                    // collapse it as usual.
                    return false;
                }
            }
        });
        // The adapter is given these same list objects, so filling them and calling
        // notifyDataSetChanged is enough to refresh the view.
        mAdapter = new ProjectProjectInventoryAdapter(this,mGroupList,mChildList);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    //获取项目信息_清单父项的Http请求
    private void requestData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("projectId", CurrentInformation.projectId);

        // The app token is appended to the end of this query string when the request is built.
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNewMain/getProjectBillSubsys?app_token=";

        OkGo.<String>post(url + CurrentInformation.appToken)
                .upJson(new JSONObject(map).toString())
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String json) throws JSONException {
                        JSONObject jObject = new JSONObject(json);
                        JSONArray jArray = jObject.optJSONArray("projectBillSubsys");
                        for (int i = 0; i < jArray.length(); i ++) {
                            mGroupList.add(jArray.optJSONObject(i).optString("budgetSubsysName"));
                            mGroupIdList.add(jArray.optJSONObject(i).optString("id"));
                            // Adds a null placeholder for each group so child indices stay in line
                            // with groups and the click handler knows to load it.
                            mChildList.add(null);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
        });
    }

    //获取项目信息_清单子项数据的Http请求
    private void getData(final int groupPosition) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Looks up the server id by list position, so groupPosition must come from the populated
        // group list.
        map.put("budgetSubsysId", mGroupIdList.get(groupPosition));

        //创建url
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNewMain/getProjectBillDetail?app_token=";
        //发送post请求
        OkGo.<String>post(url + CurrentInformation.appToken)
                .upJson(new JSONObject(map).toString())
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String json) {
                        String dataJson = JsonUtil.parseJsonKey(json, "projectBillDetail");
                        List<ProjectInventory> projectInventoryList = new Gson().fromJson(dataJson, new TypeToken<List<ProjectInventory>>(){}.getType());
                        //将信息添加到相应的组项子项数据中
                        mChildList.set(groupPosition, projectInventoryList);
                        //刷新适配器
                        mAdapter.notifyDataSetChanged();
                        //展开该组
                        mExListView.expandGroup(groupPosition);
                    }
                });
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }
}
