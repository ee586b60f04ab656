/*
 * Shows the staff grouped by department, lets the user tick any number of people, and returns the
 * ticked ones as an ArrayList extra "data" with RESULT_OK when btn_confirm is pressed. requestData
 * fetches the candidate list, rebuilds mDepartments and mPeoples in place for
 * OrganMultiPeopleAdapter and resets the selected count; a child tap flips that person's check
 * flag and moves mSelected by one. The list loads from onCreate and again on every onResume, and
 * each load builds new person objects, so earlier ticks are lost.
 */
package com.zaltevo.ylcapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.OrganMultiPeopleAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.ui.ClientRegisterActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganMultiListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private SwipeRefreshLayout mSwipeContainer;
    private ExpandableListView mExListView;
    private Context mContext;
    private OrganMultiPeopleAdapter mAdapter;
    private SwipeRefreshLayout mSwipeEmpty;
    private List<List<PeopleList>> mPeoples = new ArrayList<>();
    private List<String> mDepartments = new ArrayList<>();
    private TextView mTvChoosePeople;
    /**
     * The number of people currently checked, shown in tv_choose_people. The child click
     * handler changes it, and each reload of the list resets it to zero.
     */
    private int mSelected = 0;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_muli_list);

        MyApplication app = (MyApplication) getApplicationContext();
        // Registers with the application object; onDestroy removes it again.
        app.add(this);
        mContext = this;
        initView();
        requestData();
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

        tvTitle.setText(R.string.employee_list);
        mTvChoosePeople = (TextView) findViewById(R.id.tv_choose_people);
        // Starts the label at zero selected.
        mTvChoosePeople.setText(String.format(getString(R.string.selected_num), mSelected));

        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);


        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);
        mSwipeEmpty.setVisibility(View.GONE);

        mAdapter = new OrganMultiPeopleAdapter(mContext, mDepartments, mPeoples);
        // The adapter shares the activity's lists, so requestData refills them in place.
        mExListView.setAdapter(mAdapter);
        //一级目录使用默认的展开/收起处理
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //切换选中状态并更新已选人数
                boolean isCheck = mPeoples.get(groupPosition).get(childPosition).isCheck();
                mPeoples.get(groupPosition).get(childPosition).setCheck(!isCheck);
                // The count moves by the old flag: unticking decrements and ticking increments, so
                // with two ticked, unticking one shows 1.
                mTvChoosePeople.setText(String.format(getString(R.string.selected_num), isCheck ? --mSelected : ++mSelected));

                // Redraws the rows so the changed check state can show.
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the call in onCreate, the first launch sends two requests; later resumes
        // send one each.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Disabled so ticks cannot land while the lists are cleared and rebuilt; onFinish enables
        // the list again.
        mExListView.setEnabled(false);
        requestData();
    }

    /**
     * 获取人员
     */
    private void requestData() {
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/candidate";
        // The request is tagged with this activity so onDestroy can cancel it.
        OkGo.<String>get(url).tag(this).execute(new StringCallback(mContext) {

            @Override
            protected void onDataReceived(String s) throws JSONException {
                //获取数据后清空
                mDepartments.clear();
                mPeoples.clear();
                // Ticks live on the person objects being replaced, so the count restarts at zero
                // with the new list.
                mSelected = 0;
                mTvChoosePeople.setText(String.format(getString(R.string.selected_num), mSelected));

                JSONArray array = new JSONArray(s);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // optString gives "null" for a JSON null sysUserList, so such a department is
                    // skipped and the group and child lists stay aligned.
                    if (!TextUtils.equals("null", object.optString("sysUserList"))) {
                        List<PeopleList> listPeople = new Gson().fromJson(object.optString("sysUserList")
                                , new TypeToken<List<PeopleList>>() {
                                }.getType());
                        // For example shortName "Sales" with three users gives "Sales(3人)".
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
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mExListView.setEnabled(true);
                // The no-data layout can appear only after a load has finished, and then whenever
                // the adapter is empty.
                mExListView.setEmptyView(mSwipeEmpty);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight so its callbacks do not update views of a destroyed
        // screen.
        OkGo.getInstance().cancelTag(this);
        MyApplication app = (MyApplication) getApplicationContext();
        app.remove(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Collects ticked people in group order, then list order; with none ticked an
                // empty list is still returned.
                ArrayList<PeopleList> data = new ArrayList<>();
                for (List<PeopleList> list : mPeoples) {
                    for (PeopleList person : list) {
                        if (person.isCheck()) {
                            data.add(person);
                        }
                    }
                }
                Intent intent = new Intent(mContext, ClientRegisterActivity.class);
                intent.putExtra("data", data);
                // The result goes to whichever activity started this one, whatever class is set on
                // the intent.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
