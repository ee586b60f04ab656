package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeviceAddAdapter;
import com.zaltevo.ylcapplication.entity.DeviceAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备：勾选要加入计划的设备
 */
public class PlanDeviceAddActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private ListView mListView;
    private DeviceAddAdapter mAdapter;
    private List<DeviceAdd> mDeviceList = new ArrayList<>();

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
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.add_device);

        mListView = (ListView) findViewById(R.id.list_view);
        mDeviceList.add(new DeviceAdd());
        mDeviceList.add(new DeviceAdd());
        mDeviceList.add(new DeviceAdd());
        mDeviceList.add(new DeviceAdd());
        mAdapter = new DeviceAddAdapter(mContext, R.layout.item_list_device_add, mDeviceList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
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
