/*
 * Shows company staff grouped by department in an expandable list and, on a tap, opens a feature
 * screen for the chosen person. onCreate reads the "type" extra and sets the title from it. It
 * then posts a request whose JSON object reply is split into department names and parallel
 * per-department people lists. Those lists feed the adapter, and the child click handler indexes
 * the same lists to pass the person's "id" and "name" to the screen the type selects.
 */
package com.zaltevo.ylcapplication.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DepartmentPeopleAdapter;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairActivity;
import com.zaltevo.ylcapplication.affair.ui.EmployeeAffairActivity;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.OrganPeople;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.DailyListPeopleActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitListActivity;
import com.zaltevo.ylcapplication.ui.PerfActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用：组织架构用户列表
 * 各相关功能通过获取到的用户id来启动下一页面
 **/
public class OrganizationListActivity extends AppCompatActivity {
    /**
     * One list of people per department, in the same order as the department names given to the
     * adapter; null until the first successful reply assigns it.
     */
    private List<List<OrganPeople>> mPeopleLists;

    private ExpandableListView mExListView;

    /**
     * Feature code from the launching intent; it picks the title and the click target, and it is
     * also handed to the adapter.
     */
    private int mType;
    /**
     * Kept so the anonymous listeners and the network callback can reach the activity, where a
     * bare this would mean the inner class.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_list);
        ((MyApplication) this.getApplicationContext()).add(this);
        mContext = this;
        // initView must run before requestData: it sets mType, which setTitle and the adapter
        // read, and finds mExListView, which the reply handler fills.
        initView();
        requestData();
    }

    //初始化值
    private void initView() {
        // Falls back to 0 when the intent carries no "type" extra.
        mType = getIntent().getIntExtra("type", 0);
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = findViewById(R.id.tv_title);
        setTitle(tvTitle);

        mExListView = findViewById(R.id.ex_list_view);
        //不拦截分组点击，交由默认处理
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning false leaves the list's own expand and collapse handling in place.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        //设置各功能对应点击事件
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Children exist only once the adapter is set, which happens after mPeopleLists is
                // assigned, so the same group and child indexes locate the tapped person here.
                String peopleId = mPeopleLists.get(groupPosition).get(childPosition).getId();
                String peopleName = mPeopleLists.get(groupPosition).get(childPosition).getRealName();
                Intent intent = new Intent();
                // Only the target screen differs between types; the extras added below are the
                // same for all of them.
                switch (mType) {
                    case Constant.ORGAN_ASSIST:
                        intent.setClass(mContext, AssistAffairActivity.class);
                        break;
                    //员工事务信息查看
                    case Constant.ORGAN_AFFAIR:
                        intent.setClass(mContext, EmployeeAffairActivity.class);
                        break;
                    //员工日志信息查看
                    case Constant.ORGAN_DAILY:
                        intent.setClass(mContext, DailyListPeopleActivity.class);
                        break;
                    //员工绩效查看
                    case Constant.ORGAN_PERFORMANCE:
                        intent.setClass(mContext, PerfActivity.class);
                        break;
                    //员工日常回访信息查看
                    case Constant.ORGAN_VISIT:
                        intent.setClass(mContext, ClientVisitListActivity.class);
                        break;
                    default:
                        break;
                }
                // Every target receives the person under the keys "id" and "name"; a tap on the
                // second department's first person sends that person's id and real name.
                intent.putExtra("id", peopleId);
                intent.putExtra("name", peopleName);
                startActivity(intent);
                return false;
            }
        });
    }

    //设置标题内容
    private void setTitle(TextView tvTitle) {
        // Types not listed here leave the title text untouched.
        switch (mType) {
            case Constant.ORGAN_DAILY:
                tvTitle.setText(R.string.daily_summary_month);
                break;
            case Constant.ORGAN_AFFAIR:
                tvTitle.setText(R.string.employee_affair);
                break;
            case Constant.ORGAN_ASSIST:
                tvTitle.setText(R.string.employee_assist_affair);
                break;
            case Constant.ORGAN_PERFORMANCE:
                tvTitle.setText(R.string.staff_per);
                break;
            case Constant.ORGAN_VISIT:
                tvTitle.setText(R.string.employee_client_visit);
                break;
            case Constant.ORGAN_TEAM:
                tvTitle.setText(R.string.project_choose_team_member);
                break;
            case Constant.ORGAN_ORDER:
                tvTitle.setText(R.string.order_employee_order);
                break;
            case Constant.ORGAN_TEAM_ORDER:

                tvTitle.setText(R.string.order_team_employee);
                break;
            default:
                break;
        }
    }

    //请求按部门分组的用户数据
    private void requestData() {
        // Posts tag=1 to the employee list endpoint under the configured server address; the reply
        // arrives in onDataReceived.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/toEmployList")
                .params("tag", 1)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        // The reply is one object keyed by department name, each value an array of
                        // people, e.g. {"A":[p1,p2],"B":[p3]}.
                        JSONObject object = new JSONObject(s);
                        Iterator iterator = object.keys();
                        List<String> departmentNames = new ArrayList<>();
                        // Collects the keys in the object's iteration order, which fixes the group
                        // order on screen.
                        while (iterator.hasNext()) {
                            //获取部门名称
                            String key = (String) iterator.next();
                            departmentNames.add(key);
                        }

                        // Replaced with a fresh list on each reply rather than appended to.
                        mPeopleLists = new ArrayList<>();
                        Gson gson = new Gson();
                        //因为部门和成员一一对应，所以通过位置省略判断
                        for (int i = 0; i < departmentNames.size(); i++) {
                            // Index i pairs each name with its parsed array, so the example above
                            // gives names ["A","B"] and mPeopleLists [[p1,p2],[p3]]; the TypeToken
                            // keeps the element type so Gson builds OrganPeople objects.
                            List<OrganPeople> people = gson.fromJson(object.optString(departmentNames.get(i)), new TypeToken<List<OrganPeople>>() {
                            }.getType());
                            mPeopleLists.add(people);
                        }
                        mExListView.setAdapter(new DepartmentPeopleAdapter(mContext, departmentNames, mPeopleLists, mType));
                        // Opens the first department once the data is shown.
                        mExListView.expandGroup(0);
                    }
                });
    }

    /**
     * Calls remove on the application, pairing the add made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) this.getApplicationContext()).remove(this);
    }
}
