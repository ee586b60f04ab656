/*
 * Handles sign-in. It prefills the enterprise code and account from preferences, validates the
 * three fields, picks a server address from the code's leading digits into the shared
 * CurrentInformation.ip, and calls LoginModel. On success it wipes and rewrites the stored
 * session, then opens MainActivity and finishes. On creation it asks for any missing phone,
 * location and storage permissions. It also registers with MyApplication, so a quick double press
 * of back can stop LocationService and call finishAll.
 */
package com.zaltevo.ylcapplication.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.my.ResetPasswordActivity;
import com.zaltevo.ylcapplication.entity.Login;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.LoginModel;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 登录界面
 */

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    /**
     * Request code passed with the permission request; onRequestPermissionsResult reacts only to
     * this value.
     */
    private static final int BAIDU_PERMISSION = 310;
    private Context mContext;
    private ImageButton mIbCancelEnterpriseCode;
    private ImageButton mIbCancelAccount;
    private ImageButton mIbCancelPwd;
    private EditText mEtEnterpriseCode;
    private EditText mEtAccount;
    private EditText mEtPwd;
    /**
     * Time of the previous back press in milliseconds; starting at 0 makes the first press always
     * show the exit hint.
     */
    private long lastBackTime = 0;
    /**
     * Time of the current back press, compared against lastBackTime.
     */
    private long currentBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists only from API 21, so older devices keep the default bar
            // colour.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white_dark));
        }

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        getPermissions();
    }

    private void initView() {
        // A caller sets the TIMEOUT extra to true to tell the user why the login screen appeared
        // again.
        if (getIntent().getBooleanExtra("TIMEOUT", false)) {
            ToastUtil.showToast(getApplicationContext(), "登录超时，请重新登录");
        }

        TextView tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        mIbCancelEnterpriseCode = (ImageButton) findViewById(R.id.ib_cancel_enterprise_code);
        mIbCancelAccount = (ImageButton) findViewById(R.id.ib_cancel_account);
        mIbCancelPwd = (ImageButton) findViewById(R.id.ib_cancel_pwd);
        mEtEnterpriseCode = (EditText) findViewById(R.id.et_enterprise_code);
        // Prefills the code saved by saveData. That copy is the full text as typed, prefix
        // included, so the same server is chosen on the next login.
        mEtEnterpriseCode.setText(SPUtil.getString(mContext, "companyNo"));
        mEtEnterpriseCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    mIbCancelEnterpriseCode.setVisibility(View.GONE);
                } else {
                    mIbCancelEnterpriseCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtAccount = (EditText) findViewById(R.id.et_account);
        mEtAccount.setText(SPUtil.getString(mContext, "mobile"));
        // The text was set before the watcher was attached, so the watcher never saw it and the
        // clear button is shown here by hand.
        if (!TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
            mIbCancelAccount.setVisibility(View.VISIBLE);
        }
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIbCancelAccount.setVisibility(View.GONE);
                } else {
                    mIbCancelAccount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPwd = (EditText) findViewById(R.id.et_pwd);
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIbCancelPwd.setVisibility(View.GONE);
                } else {
                    mIbCancelPwd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the normal font while the transformation method masks the typed characters.
        mEtPwd.setTypeface(Typeface.DEFAULT);
        mEtPwd.setTransformationMethod(new PasswordTransformationMethod());

        mIbCancelEnterpriseCode.setOnClickListener(this);
        mIbCancelAccount.setOnClickListener(this);
        mIbCancelPwd.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                submit();
                break;
            case R.id.ib_cancel_enterprise_code:
                // Setting empty text fires the field's watcher, which hides the matching clear
                // button again.
                mEtEnterpriseCode.setText("");
                break;
            case R.id.ib_cancel_account:
                mEtAccount.setText("");
                break;
            case R.id.ib_cancel_pwd:
                mEtPwd.setText("");
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
        }
    }

    /**
     * Checks enterprise code, account and password in that order, each trimmed, and stops with a
     * toast at the first empty one. The password therefore loses any leading or trailing spaces
     * before it is sent.
     */
    private void submit() {
        // validate
        final String enterpriseCode = mEtEnterpriseCode.getText().toString().trim();
        if (TextUtils.isEmpty(enterpriseCode)) {
            Toast.makeText(this, R.string.validate_enterprise_code, Toast.LENGTH_SHORT).show();
            return;
        }

        String account = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.validate_account, Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, R.string.validate_pwd, Toast.LENGTH_SHORT).show();
            return;
        }

        String registrationID = JPushInterface.getRegistrationID(mContext);

        // judgeIP sets CurrentInformation.ip before doLogin runs and before onSuccess stores it.
        // The login itself gets the code without a 775–779 prefix: "7781234" matches 77[5-9].* and
        // becomes "1234", while "7741234" or "12345" is sent unchanged.
        judgeIP(enterpriseCode);

        // 以"77"开头的企业代码去掉前三位服务器前缀
        String companyNo = enterpriseCode.matches("77[5-9].*") ? enterpriseCode.substring(3) : enterpriseCode;
        // do login
        new LoginModel(this).doLogin(companyNo, account, pwd, registrationID,
                new LoginModel.OnLoginListener() {
                    // saveData clears all preferences before writing the new session, so nothing
                    // stored earlier survives except the values it copies back. finish then keeps
                    // the login screen out of the back stack.
                    @Override
                    public void onSuccess(Login login) {
                        saveData(login);
                        SPUtil.putString(mContext, "ip", CurrentInformation.ip);
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.login_success));
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                });
    }

    /**
     * Chooses the server from the first three digits: 775 to 779 each map to a fixed address, with
     * 776 using port 9090. Any other code goes to the default server.
     */
    private void judgeIP(String enterpriseCode) {
        if (enterpriseCode.startsWith("779")) { // 测试
            CurrentInformation.ip = "http://203.0.113.10:8080";
        } else if (enterpriseCode.startsWith("778")) {
            CurrentInformation.ip = "http://192.168.1.116:8080";
        } else if (enterpriseCode.startsWith("777")) {
            CurrentInformation.ip = "http://192.168.1.233:8080";
        } else if (enterpriseCode.startsWith("776")) {
            CurrentInformation.ip = "http://192.168.1.159:9090";
        } else if (enterpriseCode.startsWith("775")) {
            CurrentInformation.ip = "http://192.168.1.137:8080";
        } else { // 线上
            CurrentInformation.ip = "http://203.0.113.20:8080";
        }
    }

    /**
     * Reads currentTime first because clearAll would erase it, and writes it back afterwards. An
     * existing isFirst key, whatever its value, is rewritten as false; an absent one stays absent.
     */
    private void saveData(Login login) {
        long currentTime = SPUtil.getLong(mContext, "currentTime");
        if (SPUtil.isContainKey(mContext, "isFirst")) {
            SPUtil.clearAll(mContext);
            SPUtil.putBoolean(mContext, "isFirst", false);
        } else {
            SPUtil.clearAll(mContext);
        }
        SPUtil.putLong(mContext, "currentTime", currentTime);
        CurrentInformation.appToken = login.getToken();
        SPUtil.putString(mContext, "ip", CurrentInformation.ip);
        SPUtil.putString(mContext, "token", login.getToken());
        SPUtil.putString(mContext, "name", login.getRealName());
        SPUtil.putString(mContext, "mobile", login.getUserName());
        SPUtil.putString(mContext, "headImg", login.getHeadImg());
        // Gender 1 is stored as true and any other value as false.
        SPUtil.putBoolean(mContext, "gender", 1 == login.getGender() ? true : false);
        SPUtil.putString(mContext, "age", login.getAge().toString());
        SPUtil.putString(mContext, "departmentName", login.getDepartmentName());
        SPUtil.putString(mContext, "positionName", login.getPositionName());
        SPUtil.putString(mContext, "id", login.getId());
        SPUtil.putInt(mContext, "roleType", login.getRoleType());
        SPUtil.putString(mContext, "companyShortName", login.getCompanyShortName());
        SPUtil.putString(mContext, "companyName", login.getCompanyName());
        SPUtil.putInt(mContext, "companyId", login.getCompanyId());
        SPUtil.putBoolean(mContext, "workOff", true); // 默认下班
        SPUtil.putString(mContext, "longitude", login.getLongitude());
        SPUtil.putString(mContext, "latitude", login.getLatitude());
        // Stores the enterprise code as typed, not the stripped companyNo, so the prefill and
        // judgeIP see the prefix again on the next login.
        SPUtil.putString(mContext, "companyNo", mEtEnterpriseCode.getText().toString().trim());
    }

    // 申请尚未授予的权限
    private void getPermissions() {
        // Builds the list of five permissions, keeps only those not yet granted, and requests them
        // in one call under BAIDU_PERMISSION. When all are granted nothing is requested, and no
        // result callback follows.
        ArrayList<String> permissionList = new ArrayList<>();
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Collections.addAll(permissionList, permissions);

        ArrayList<String> denyList = new ArrayList<>();
        for (String permission : permissionList) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, permission)) {
                denyList.add(permission);
            }
        }
        if (0 != denyList.size()) {
            // requestPermissions takes an array, so the denied list is copied element by element.
            String[] deniedPermissions = new String[denyList.size()];
            for (int i = 0; i < deniedPermissions.length; i++) {
                deniedPermissions[i] = denyList.get(i);
            }
            ActivityCompat.requestPermissions(this, deniedPermissions, BAIDU_PERMISSION);
        }
    }

    // 点击返回键两次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the previous one shows a hint and records its time.
        // One within 2000 ms stops LocationService and calls finishAll on MyApplication. For
        // example, presses at 10000 and 11500 differ by 1500, so the second exits. Back is
        // consumed by returning true, while other keys go to the default handling.
        boolean isExit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackTime = System.currentTimeMillis();
            if (currentBackTime - lastBackTime > 2000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackTime = currentBackTime;
            } else {
                stopService(new Intent(mContext, LocationService.class));
                ((MyApplication) mContext.getApplicationContext()).finishAll();
            }
            isExit = true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    // 处理权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only results for BAIDU_PERMISSION are handled. A single denial among them is enough for
        // the warning toast; otherwise the result is passed on to the superclass. Results with any
        // other code are dropped without reaching super.
        if (requestCode == BAIDU_PERMISSION) {
            boolean denied = false;
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_DENIED == result) {
                    denied = true;
                }
            }
            if (denied) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.permission_denied));
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Drops this activity from MyApplication's list, the counterpart of the add in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
