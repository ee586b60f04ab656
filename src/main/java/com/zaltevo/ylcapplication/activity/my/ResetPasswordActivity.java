/*
 * Lets the user change the password. submit checks the three fields in a fixed order, shows one
 * toast and stops at the first problem, then hands the old and new passwords to ResetPWDModel. The
 * screen closes on success; on error the model's message is shown as a toast and the user can try
 * again.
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
import com.zaltevo.ylcapplication.model.ResetPWDModel;
import com.zaltevo.ylcapplication.util.ToastUtil;

/**
 * Function:修改密码界面
 *
 **/

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtPwdAgain;
    private Button mBtnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;
        initView();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.reset_pwd);
        mEtOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        mEtNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        mEtPwdAgain = (EditText) findViewById(R.id.et_pwd_again);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        //监听器
        mBtnSubmit.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交修改之后的密码
     */
    private void submit() {
        // Inputs are trimmed, so leading or trailing spaces never reach the request and a field of
        // only spaces counts as empty.
        String oldPwd = mEtOldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, R.string.validate_old_pwd, Toast.LENGTH_SHORT).show();
            return;
        }
        String newPwd = mEtNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, R.string.validate_new_pwd, Toast.LENGTH_SHORT).show();
            return;
        }
        String again = mEtPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(again)) {
            Toast.makeText(this, R.string.input_pwd_again, Toast.LENGTH_SHORT).show();
            return;
        }
        // Equality is checked before length, so "abc" typed twice passes here and fails the length
        // check, while "abc" and "abd" fail here.
        if (!TextUtils.equals(newPwd, again)) {
            ToastUtil.showToast(getApplicationContext(), R.string.pwd_not_equals);
            return;
        }
        // Length is taken from the trimmed text: "12345 " trims to 5 characters and is rejected.
        if (newPwd.length() < 6) {
            ToastUtil.showToast(getApplicationContext(), "新密码长度不能小于6位");
            return;
        }
        // 密码修改请求
        new ResetPWDModel(mContext).doReset(oldPwd, newPwd, new ResetPWDModel.OnResetListener() {
            @Override
            public void onSuccess() {
                // Success only closes the screen; this code shows no confirmation.
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
