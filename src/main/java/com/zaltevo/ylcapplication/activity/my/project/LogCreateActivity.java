/*
 * Builds a work-log form inside a single ListView. A header holds the project name, a weather
 * button and the builder field. The body shows PlanDeviceRoundAdapter rows over mItemList, and a
 * footer holds a description field and submit. Because header and footer scroll with the list,
 * every form field scrolls with the rows. Submit checks name, builder and description in that
 * order.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.PlanDeviceRoundAdapter;
import com.zaltevo.ylcapplication.entity.PlanDeviceRound;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class LogCreateActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private EditText mEtProjectName, mEtBuilder, mEtRepresentation;
    private Button mBtnWeather, mBtnSubmit;

    private PlanDeviceRoundAdapter mAdapter;
    private List<PlanDeviceRound> mItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);

        mContext = this;
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.add(this);

        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.create_log);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        // The layout's tv_next action is not used on this screen, so it is hidden.
        tvNext.setVisibility(View.GONE);

        ListView listView = (ListView) findViewById(R.id.list_view);
        // A color resource used as a drawable makes the divider a background-colored gap, 10dp
        // high, between rows.
        Drawable drawable = getResources().getDrawable(R.color.background);
        listView.setDivider(drawable);
        listView.setDividerHeight(ViewUtil.dp2px(mContext, 10.0F));

        // head view
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_log_create, null);
        // The form fields live in the inflated header and footer, not in the activity layout, so
        // they are looked up on those views.
        mEtProjectName = (EditText) headView.findViewById(R.id.et_project_name);
        mBtnWeather = (Button) headView.findViewById(R.id.btn_weather);
        mEtBuilder = (EditText) headView.findViewById(R.id.et_builder);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headView);

        // foot view
        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_view_log_create, null);
        mEtRepresentation = (EditText) footView.findViewById(R.id.et_representation);
        mBtnSubmit = (Button) footView.findViewById(R.id.btn_submit);
        listView.addFooterView(footView);

        // Three empty PlanDeviceRound entries are the rows the list starts with.
        mItemList.add(new PlanDeviceRound());
        mItemList.add(new PlanDeviceRound());
        mItemList.add(new PlanDeviceRound());
        mAdapter = new PlanDeviceRoundAdapter(mContext, R.layout.item_list_plan_manage, mItemList, false, 1);
        listView.setAdapter(mAdapter);

        mBtnWeather.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
        }
    }

    private void submit() {
        // 输入判空判断
        String projectName = mEtProjectName.getText().toString().trim();
        String builder = mEtBuilder.getText().toString().trim();
        String representation = mEtRepresentation.getText().toString().trim();
        // Checks run in form order and stop at the first empty field, so at most one toast appears
        // per tap.
        if (TextUtils.isEmpty(projectName)){
            Toast.makeText(this, "工程名称不能为空", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(builder)){
            Toast.makeText(this, "施工人员不能为空", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(representation)){
            Toast.makeText(this, "情况说明不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard for touches outside the three text fields, then still calls super so
        // the touch reaches its target.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtProjectName, mEtBuilder, mEtRepresentation);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.remove(this);
    }
}
