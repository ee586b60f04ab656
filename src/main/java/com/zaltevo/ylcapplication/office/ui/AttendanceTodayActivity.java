/*
 * Lists the people returned for one attendance status, with the title and status code taken from
 * the launching intent. requestDate runs once from onCreate, parses the response into mTodays with
 * Gson, and only then sets the adapter. Item taps read mTodays by position, so they can only
 * happen after data has arrived. A tap opens AttendanceHistoryActivity for that person without a
 * month extra, so that screen loads today's records.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.adapter.AttendanceTodayAdapter;
import com.zaltevo.ylcapplication.office.entity.AttendanceToday;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

public class AttendanceTodayActivity extends AppCompatActivity {
    private Context mContext;

    private ListView mList;
    private List<AttendanceToday> mTodays;

    private int mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;

        initView();

        requestDate();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_title);

        mList = (ListView) findViewById(R.id.list_view);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AttendanceHistoryActivity.class);
                intent.putExtra("id", mTodays.get(position).getServiceUserId());
                intent.putExtra("name", mTodays.get(position).getUserName());
                startActivity(intent);
            }
        });

        Intent intent = getIntent();
        title.setText(intent.getStringExtra("title"));
        // Defaults to 0 when the extra is missing and is sent unchanged as the status query
        // parameter.
        mStatus = intent.getIntExtra("status", 0);
    }

    private void requestDate() {

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/workDayStatus")
                .tag(this)//
                .params("status", mStatus)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String myResponse) {
                        Gson gson = new Gson();
                        mTodays = gson.fromJson(myResponse, new TypeToken<List<AttendanceToday>>() {
                        }.getType());
                        // A new adapter is built for each response, backed by the freshly parsed
                        // list.
                        mList.setAdapter(new AttendanceTodayAdapter(mContext, R.layout.item_list_summary_people, mTodays));
                    }

                    @Override
                    public void onNo(String message) {
                        super.onNo(message);
                        ToastUtil.showToast(getApplicationContext(), message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling tagged requests keeps a late response from setting an adapter on a finished
        // activity.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
