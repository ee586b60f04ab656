/*
 * Collects free-text feedback and posts it to the server. Submitting trims the text and rejects it
 * if empty; otherwise it sends the text as "remarks", with type 1, to the feedback endpoint under
 * CurrentInformation.ip. On success a toast is shown and the screen closes; when the callback's
 * onNo fires, its message is shown. One click handler serves both the back and submit buttons.
 */
package com.zaltevo.ylcapplication.activity.my;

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

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * 反馈页面
 */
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
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.feedback);

        mEtFeedback = (EditText) findViewById(R.id.et_feedback);

        Button submit = (Button) findViewById(R.id.btn_feed_back);

        back.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the view id; only the two views registered in initView reach here.
        switch (view.getId()){
            case R.id.btn_feed_back:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The text is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        String feedback = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The base address is read from CurrentInformation.ip at call time, and the type
            // parameter is always 1 for this screen.
            PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/example-company-app-rest/api/feedback/add")
                    .params("remarks",feedback)
                    .params("type",1);
            request.execute(new StringCallback(mContext) {
                @Override
                protected void onSuccess(String data) {
                    // Uses the application context because the activity finishes on the next line.
                    ToastUtil.showToast(getApplicationContext(),"反馈成功");
                    finish();
                }

                @Override
                public void onNo(String msg) {
                    // Runs StringCallback's own onNo handling first, then shows msg to the user;
                    // the screen stays open so the text can be resent.
                    super.onNo(msg);
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
            });

        }

    }
}
