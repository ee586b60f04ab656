/*
 * Lets the user enter completion content for each work order passed in the "data" parcelable list
 * and submit it. doSubmit checks that every order has content and turns the orders into
 * ExecuteDaily items. With "type" 1 it posts them and finishes with RESULT_OK. Otherwise it asks
 * the server whether the user has written a daily report. A result of 0 hands the list straight
 * back to the caller; any other result opens CreateDailyActivity, and once that returns RESULT_OK
 * the same list is handed back.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.adapter.OrderDailyAdapter;
import com.zaltevo.ylcapplication.office.entity.ExecuteDaily;
import com.zaltevo.ylcapplication.office.entity.OrderDaily;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDailyActivity extends BaseToolBarActivity {
    /**
     * Request code for CreateDailyActivity, matched in onActivityResult.
     */
    private static final int DAILY = 56;
    @BindView(R.id.list_view)
    ListView mListView;
    private ArrayList<OrderDaily> mList;
    private boolean isOverTime = false;
    private ArrayList<ExecuteDaily> mSaveList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle2(R.string.office_order_daily);
        showNext(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmit();
            }
        });
        // Only type 1 selects the overtime path; any other value, or a missing extra, takes the
        // daily-check path.
        isOverTime = 1 == getIntent().getIntExtra("type", 0);
        if (isOverTime) {
            // Button text changes to submit only on the overtime path.
            tvNext.setText(R.string.submit);
        }
        // doSubmit iterates this list, so the caller must supply it.
        mList = getIntent().getParcelableArrayListExtra("data");
        OrderDailyAdapter adapter = new OrderDailyAdapter(context, R.layout.office_list_item_order_daily, mList);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    private void doSubmit() {
        // Rebuilt on each submit so items from an earlier attempt are not repeated.
        mSaveList = new ArrayList<>();
        for (OrderDaily daily : mList) {
            // The first order with no content stops the whole submit with a toast that names its
            // task, and nothing is sent.
            if (TextUtils.isEmpty(daily.getContent())) {
                ToastUtil.showToast(getApplicationContext(), "请输入" + daily.getTaskTitle() + "工单完成内容");
                return;
            }
            ExecuteDaily daily1 = new ExecuteDaily();
            daily1.setTaskId(daily.getTaskDecompositionId());
            daily1.setContent(daily.getContent());
            daily1.setTitle(daily.getTaskTitle());
            mSaveList.add(daily1);
        }
        if (isOverTime) {
            doInsertDaily();
        } else {
            queryHasDaily();
        }
    }

    private void doInsertDaily() {
        // An empty list sends nothing and the screen stays open.
        if (mSaveList != null && mSaveList.size() > 0) {
            PostRequest<BaseResponse<String>> post = OkGo.<BaseResponse<String>>post(CurrentInformation.ip +
                    "/zaltevo-company-app-rest/api/team/taskdecomposition/insertTaskDaily?token=" +
                    CurrentInformation.appToken).tag(context);
            // The body is a JSON array of ExecuteDaily, and the token travels in the query string.
            post.upJson(new Gson().toJson(mSaveList)).execute(new BaseJsonCallback<BaseResponse<String>>(context) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    Intent intent = new Intent(context, OvertimeDetailActivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    //判断用户是否写日报
    private void queryHasDaily() {
        // Asks whether the user stored under "id" has written a daily report yet.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/check")
                .params("userId", SPUtil.getString(context, "id"))
                .execute(new StringProToastCallback(context) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        int result = new JSONObject(s).optInt("result");
                        // With result 0 the list goes back to the caller right away; any other
                        // result routes through CreateDailyActivity first.
                        if (result == 0) {
                            Intent intent = new Intent(context, MyAttendanceActivity.class);
                            intent.putParcelableArrayListExtra("data", mSaveList);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, CreateDailyActivity.class);
                            intent.putParcelableArrayListExtra("data", mSaveList);
                            startActivityForResult(intent, DAILY);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the DAILY request finishes this screen; cancelling there leaves the
        // user here to try again.
        if (resultCode == RESULT_OK) {
            if (requestCode == DAILY) {
                Intent intent = new Intent(context, MyAttendanceActivity.class);
                intent.putParcelableArrayListExtra("data", mSaveList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
