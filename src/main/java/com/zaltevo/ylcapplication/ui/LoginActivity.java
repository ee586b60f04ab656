/*
 * Login screen that prefills the enterprise code and account from saved preferences, checks the
 * three inputs, and logs the user in through LoginModel. Before the request, judgeIP writes the
 * server base address into the shared static CurrentInformation.ip, and the login request and all
 * later requests read that value, so it must run first. On success, saveData wipes the preferences
 * and rewrites them from the returned user. A second request then fetches the financial-role flag,
 * and only when that request finishes does MainActivity open. At creation the screen also asks for
 * any missing runtime permissions, and a second back press within two seconds closes every
 * registered activity.
 */
package com.zaltevo.ylcapplication.ui;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.Login;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.LoginModel;
import com.zaltevo.ylcapplication.my.ResetPasswordActivity;
import com.zaltevo.ylcapplication.project.ProjectUrl;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Registers itself with MyApplication on creation and unregisters on destroy, so that finishAll
 * can close it together with the rest of the app.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    /**
     * Request code that ties requestPermissions to the matching branch in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_PERMISSION = 310;

    private Context mContext;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime = 0;
    private long currentBackTime = 0;

    private ImageButton mIbCancelEnterpriseCode;
    private ImageButton mIbCancelAccount;
    private ImageButton mIbCancelPwd;
    private EditText mEtEnterpriseCode;
    private EditText mEtAccount;
    private EditText mEtPwd;

    /**
     * Sets up the layout, tints the status bar, registers with the application, wires the views
     * and then requests permissions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // setStatusBarColor only exists from Lollipop on, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white_dark));//设置状态栏颜色
        }
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        getPermissions();
    }

    /**
     * A TIMEOUT extra set to true by the caller shows a re-login toast; without the extra it
     * defaults to false.
     */
    private void initView() {
        boolean timeOut = getIntent().getBooleanExtra("TIMEOUT", false);
        if (timeOut) {
            ToastUtil.showToast(getApplicationContext(), "登录超时，请重新登录");
        }
        TextView tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        Button btnLogin = (Button) findViewById(R.id.btn_login);

        mIbCancelEnterpriseCode = (ImageButton) findViewById(R.id.ib_cancel_enterprise_code);
        mIbCancelAccount = (ImageButton) findViewById(R.id.ib_cancel_account);
        mIbCancelPwd = (ImageButton) findViewById(R.id.ib_cancel_pwd);

        mEtEnterpriseCode = (EditText) findViewById(R.id.et_enterprise_code);
        // The saved companyNo still carries any 772–779 prefix, because saveData stores the field
        // text rather than the stripped code, so the next login picks the same server again.
        mEtEnterpriseCode.setText(SPUtil.getString(mContext, "companyNo"));
        mEtEnterpriseCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows the clear button only while the field has text, and hides it again when the
            // field is emptied, including by the clear button itself.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // The account text was set before its watcher was attached, so the watcher never saw the
        // prefilled value; the clear button is shown here by hand for it.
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
        // Puts the field back on the default font while PasswordTransformationMethod masks the
        // typed characters.
        mEtPwd.setTypeface(Typeface.DEFAULT);
        mEtPwd.setTransformationMethod(new PasswordTransformationMethod());

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // If the saved logo URL is missing or fails to load, Glide shows the bundled img_logo
        // instead.
        RequestOptions options = new RequestOptions().error(R.drawable.img_logo);
        Glide.with(mContext)
                .load(SPUtil.getString(mContext, "logo"))
                .apply(options)
                .into(ivLogo);

        mIbCancelEnterpriseCode.setOnClickListener(this);
        mIbCancelAccount.setOnClickListener(this);
        mIbCancelPwd.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One click handler serves all five clickable views, dispatched by view id.
        switch (v.getId()) {
            case R.id.btn_login:
                submit();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.ib_cancel_enterprise_code:
                // Setting empty text fires the field's watcher, which hides this clear button
                // again.
                mEtEnterpriseCode.setText("");
                break;
            case R.id.ib_cancel_account:
                mEtAccount.setText("");
                break;
            case R.id.ib_cancel_pwd:
                mEtPwd.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Checks the inputs in the order enterprise code, account, password, and stops at the first
     * one that is empty after trimming with a toast. Only then does it pick the server and send
     * the login.
     */
    private void submit() {
        String enterpriseCode = mEtEnterpriseCode.getText().toString().trim();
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

        // The push registration id goes with the login request.
        String registrationID =JPushInterface.getRegistrationID(mContext);

        // Must run before doLogin, since LoginModel builds its request from CurrentInformation.ip.
        // judgeIP gets the full code with its prefix.
        judgeIP(enterpriseCode);
        // Codes whose first three digits are 772–779 only select a server, so those three digits
        // are dropped before sending. For example, "7791234" is sent as "1234", while "7711234" is
        // sent unchanged and goes to the default server.
        if (enterpriseCode.matches("77[2-9].*")) {
            enterpriseCode = enterpriseCode.substring(3);
        }
        // On success the user is saved, a toast is shown, and the financial-role request starts.
        // On error the returned message is only shown as a toast and the screen stays open.
        new LoginModel(this).doLogin(enterpriseCode, account, pwd,registrationID, new LoginModel.OnLoginListener() {
            @Override
            public void onSuccess(Login user) {
//                保存数据
                saveData(user);
                SPUtil.putString(mContext, "ip", CurrentInformation.ip);
                ToastUtil.showToast(getApplicationContext(), getString(R.string.login_success));
                //是否财务人员，主页面打开前记录
                OkGo.<String>get(CurrentInformation.ip + ProjectUrl.FINANCIAL_ROLE + CurrentInformation.appToken)
                        .execute(new StringAppProCallback(mContext) {
                            @Override
                            protected void handleResponse(String data) {
                                // Boolean.parseBoolean gives true only for the text "true",
                                // ignoring case, so any other body stores false.
                                SPUtil.putBoolean(mContext, Constant.FINANCIAL_ROLE, Boolean.parseBoolean(data));
                            }

                            // onFinish runs when the role request ends, whether it succeeded or
                            // not. MainActivity therefore opens either way, and finish() takes the
                            // login screen off the back stack.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                Intent intent = new Intent(mContext, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Maps the enterprise-code prefix to a base address in CurrentInformation.ip. 779 also sets
     * isTest to true, while every other code sets it to false. 778 down to 772 each have their own
     * address, and any other code uses the default one.
     */
    private void judgeIP(String enterpriseCode){
        if(enterpriseCode.startsWith("779")){ //测试环境
            CurrentInformation.ip = "http://203.0.113.10";
            SPUtil.putBoolean(mContext, "isTest", true);
        }else{
            SPUtil.putBoolean(mContext, "isTest", false);
            if (enterpriseCode.startsWith("778")){
                CurrentInformation.ip = "http://192.168.1.122:8080";
            }else if (enterpriseCode.startsWith("777")){
                CurrentInformation.ip = "http://192.168.1.233:8080";
            }else if (enterpriseCode.startsWith("776")){
                CurrentInformation.ip = "http://192.168.1.160:8080";
            }else if (enterpriseCode.startsWith("775")){
                CurrentInformation.ip = "http://192.168.1.137:8081";
            }else if (enterpriseCode.startsWith("774")){
                CurrentInformation.ip = "http://192.168.1.129:8080";
            }else if (enterpriseCode.startsWith("773")){
                CurrentInformation.ip = "http://192.168.1.115:8080";
            }else if (enterpriseCode.startsWith("772")){
                CurrentInformation.ip = "http://192.168.1.187:9999";
            }else {
                CurrentInformation.ip = "http://203.0.113.20:8080";
            }
        }
        // A set ylc.server system property overrides whatever address the prefix chose, including
        // for 779, although isTest keeps the value set above.
        if (System.getProperty("ylc.server") != null) { //本机服务地址
            CurrentInformation.ip = System.getProperty("ylc.server");
        }
    }


    /**
     * clearAll removes every saved preference, so the values that must survive a new login are
     * read before the wipe and written back after it.
     */
    private void saveData(Login user) {
        //记录是否第一次启动App
        long currentTime = SPUtil.getLong(mContext, "currentTime");
        boolean isClose = SPUtil.getBoolean(mContext, "isClose", false);
        // isFirst is rewritten as false only if it already existed; otherwise it stays absent
        // after the wipe.
        if (SPUtil.isContainKey(mContext, "isFirst")) {
            SPUtil.clearAll(mContext);
            SPUtil.putBoolean(mContext, "isFirst", false);
        } else {
            SPUtil.clearAll(mContext);
        }
        // Puts back the two values read before clearAll. isClose falls back to false when it was
        // never saved.
        SPUtil.putLong(mContext, "currentTime", currentTime);
        SPUtil.putBoolean(mContext, "isClose", isClose);

        //记录登录信息
        CurrentInformation.appToken = user.getToken();
        SPUtil.putString(mContext, "ip", CurrentInformation.ip);
        SPUtil.putString(mContext, "token", user.getToken());
        SPUtil.putString(mContext, "name", user.getRealName());
        SPUtil.putString(mContext, "mobile", user.getUserName());
        SPUtil.putString(mContext, "headImg", user.getHeadImg());
        // A gender code of 1 is stored as true and any other code as false.
        SPUtil.putBoolean(mContext, "gender", 1 == user.getGender());
        SPUtil.putString(mContext, "age", user.getAge().toString());
        SPUtil.putString(mContext, "departmentName", user.getDepartmentName());
        SPUtil.putString(mContext, "positionName", user.getPositionName());
        SPUtil.putString(mContext, "id", user.getId());
        // ownerId and id both get the user's id.
        SPUtil.putString(mContext, "ownerId", user.getId());
        SPUtil.putInt(mContext, "roleType", user.getRoleType());
        SPUtil.putString(mContext, "companyShortName", user.getCompanyShortName());
        SPUtil.putString(mContext, "companyName", user.getCompanyName());
        SPUtil.putInt(mContext, "companyId", user.getCompanyId());
        SPUtil.putString(mContext, "longitude", user.getLongitude());
        SPUtil.putString(mContext, "latitude", user.getLatitude());
        // Reads the trimmed field text, which still holds any server prefix, not the stripped code
        // sent in the login.
        SPUtil.putString(mContext, "companyNo", mEtEnterpriseCode.getText().toString().trim());
        SPUtil.putString(mContext, "logo", user.getLoginLogoImg());
        SPUtil.putInt(mContext, "app_show", user.getAppShowType());
    }

    /**
     * 判断当前App的重要权限有没有给
     */
    private void getPermissions() {
        //需要动态的权限集合
        ArrayList<String> dynamicPermissions = new ArrayList<>();
        // These five permissions are checked one by one, and only those not yet granted are
        // requested.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        Collections.addAll(dynamicPermissions, permissions);//将权限添加到集合中

        //未授予的权限集合
        ArrayList<String> discardedPermissions = new ArrayList<>();
        for (String permission : dynamicPermissions) {
            @SuppressLint("WrongConstant") int permissionFlag = ContextCompat.checkSelfPermission(this, permission);
            if (permissionFlag != PackageManager.PERMISSION_GRANTED) {
                discardedPermissions.add(permission);//添加到集合中
            }
        }

        // Asks only when at least one permission is missing; the result comes back in
        // onRequestPermissionsResult under BAIDU_PERMISSION.
        if (discardedPermissions.size() != 0) {
            //请求权限的方法：第一个参数是当前的Activity、第二个参数是权限的String数组，第三个参数是请求码
            String[] mPermissions = new String[discardedPermissions.size()];
            for (int i = 0; i < discardedPermissions.size(); i++) {
                mPermissions[i] = discardedPermissions.get(i);
            }
            ActivityCompat.requestPermissions(this, mPermissions, BAIDU_PERMISSION);
        }
    }

    /**
     * Back needs two presses. A first press at t=10000 ms shows the toast and records the time,
     * and a second press at t=11500 ms (1500 ms later) exits. A second press more than 2000 ms
     * later just shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackTime = System.currentTimeMillis();
            if (currentBackTime - lastBackTime > 2 * 1000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackTime = currentBackTime;
            } else {
                // Stops LocationService before finishAll closes every activity registered with
                // MyApplication.
                stopService(new Intent(mContext, LocationService.class));
                ((MyApplication) mContext.getApplicationContext()).finishAll();
            }
            // Returning true consumes the back key, so the default back handling never closes this
            // screen on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only BAIDU_PERMISSION results are handled; other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case BAIDU_PERMISSION:
                boolean denied = false;
                // A single denial is enough for the toast. An empty result array, as when the
                // request is cancelled, counts as no denial and goes to super.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        denied = true;
                    }
                }
                if (denied) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.permission_denied));
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * Undoes the add in onCreate so the application no longer holds this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
