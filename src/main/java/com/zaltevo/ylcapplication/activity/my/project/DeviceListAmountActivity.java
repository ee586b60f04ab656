/*
 * Shows a device list screen in one of two modes chosen by the "type" intent extra. In mode 0 the
 * screen gets the planned-dosage title and an add-device action that opens PlanDeviceAddActivity.
 * Any other value gives the device-form title with that action hidden. The list is backed by
 * DeviceListAmountAdapter over mDeviceList and ends in a footer holding the submit button.
 * MyApplication registration is paired across onCreate and onDestroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeviceListAmountAdapter;
import com.zaltevo.ylcapplication.entity.DeviceListAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备清单
 */
public class DeviceListAmountActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private ListView mListView;
    private Button mBtnSubmit;
    private DeviceListAmountAdapter mAdapter;
    private List<DeviceListAmount> mDeviceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list_amount);

        mContext = this;
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.add(this);

        initView();

    }

    private void initView() {
        // getIntExtra returns 0 when no type extra is sent, so callers that omit it get the
        // planned-dosage mode.
        int type = getIntent().getIntExtra("type", 0);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        if (type == 0) {
            tvTitle.setText(R.string.plan_dosage);
            tvNext.setText(R.string.add_device);
            // The tv_next listener is set only in this mode; in the other mode the view is gone
            // and never receives clicks.
            tvNext.setOnClickListener(this);
        } else {
            tvTitle.setText(R.string.device_form);
            tvNext.setVisibility(View.GONE);
        }

        mListView = (ListView) findViewById(R.id.list_view);
        View view = LayoutInflater.from(mContext).inflate(R.layout.foot_view_submit, null);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        // The footer is added before setAdapter, which older ListView versions require for header
        // and footer views.
        mListView.addFooterView(view);
        mListView.setFooterDividersEnabled(false);

        // Four empty DeviceListAmount entries are the only rows the list starts with.
        mDeviceList.add(new DeviceListAmount());
        mDeviceList.add(new DeviceListAmount());
        mDeviceList.add(new DeviceListAmount());
        mDeviceList.add(new DeviceListAmount());
        mAdapter = new DeviceListAmountAdapter(mContext, R.layout.item_list_device_amount, mDeviceList);
        mListView.setAdapter(mAdapter);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(new Intent(mContext, PlanDeviceAddActivity.class));
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.remove(this);
    }
}
