/*
 * Collects free-text feedback and posts it as JSON to the feedback endpoint, closing the screen
 * once the server accepts it. The back icon and the submit button share one click handler that
 * dispatches on view id.
 */
package com.zaltevo.ylcapplication.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;

    private EditText mEtFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.feedback);

        mEtFeedback = (EditText) findViewById(R.id.et_feedback);
        Button btnFeedBack = (Button) findViewById(R.id.btn_feed_back);

        ivBack.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_feed_back:// 提交
                submit();
                break;
        }
    }

    /**
     * Trims the text first, so input made only of spaces, such as "   ", becomes empty and is
     * rejected before any request is made.
     */
    private void submit() {
        String feedbackMessage = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackMessage)) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("feedbackMessage", feedbackMessage);
        // The type is always sent as the fixed value 2, whatever the user typed.
        map.put("feedbackType", 2);

        // The app token goes in the query string, while the message travels in the JSON body built
        // from the map.
        PostRequest request = OkGo.<ModelResponse<Object>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sys/feedback/manager/addFeedback?app_token=" + CurrentInformation.appToken);
        request.upJson(new Gson().toJson(map)).execute(new ModelJsonCallback<ModelResponse<Object>>(mContext) {
            @Override
            public void onSuccess(Response<ModelResponse<Object>> response) {
                ToastUtil.showToast(getApplicationContext(), "反馈成功");
                finish();
            }
        });
    }
}
