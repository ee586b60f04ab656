/*
 * Collects the old password and the new one typed twice, checks them on the device, and passes
 * them to ResetPWDModel to change the password. onCreate registers the activity with the
 * application object and builds the views. Taps reach onClick, which either closes the screen or
 * runs submit. submit stops at the first failing check with a toast, and calls doReset only after
 * every check passes; its listener closes the screen on success or shows the returned message on
 * error.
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

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.model.ResetPWDModel;
import com.zaltevo.ylcapplication.util.ToastUtil;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private TextView mTvTitle;
    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtPwdAgain;
    private Button mBtnSubmit;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ((MyApplication) getApplicationContext()).add(this);
        // Kept as the Context handed to ResetPWDModel, so the model receives this activity rather
        // than the application context.
        mContext = this;
        initView();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.reset_pwd);
        mEtOldPwd = findViewById(R.id.et_old_pwd);
        mEtNewPwd = findViewById(R.id.et_new_pwd);
        mEtPwdAgain = findViewById(R.id.et_pwd_again);
        mBtnSubmit = findViewById(R.id.btn_submit);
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
        }

    }

    /**
     * Checks run in a fixed order (old password, new password, repeat, match, length), and the
     * first failure shows its message and returns. Every input is trimmed first, so
     * whitespace-only input counts as empty.
     */
    private void submit() {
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
        String pwdAgain = mEtPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(pwdAgain)) {
            Toast.makeText(this, R.string.input_pwd_again, Toast.LENGTH_SHORT).show();
            return;
        }
        //判断两次输入的新密码是否一致
        if (!TextUtils.equals(newPwd, pwdAgain)) {
            ToastUtil.showToast(getApplicationContext(), R.string.pwd_not_equals);
            return;
        }
        //判断新密码的长度
        if (newPwd.length() < 6) {
            // Length is checked on the trimmed value and after the match check, so "abc12" typed
            // twice passes the match but fails here with 5 characters.
            ToastUtil.showToast(getApplicationContext(), "新密码长度不能小于6位");
            return;
        }
        ResetPWDModel resetPWDModel = new ResetPWDModel(mContext);
        resetPWDModel.doReset(oldPwd, newPwd, new ResetPWDModel.OnResetListener() {
            @Override
            public void onSuccess() {
                // Only success closes the screen; onError keeps it open with the typed values
                // still in the fields.
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getApplicationContext(), errorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the add call in onCreate, so the application object drops this activity when
        // it is destroyed.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
