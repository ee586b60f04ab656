/*
 * Builds the settings screen from included rows, each labelled through its tv_left view, and
 * routes their clicks through one onClick. Logout posts to the server and, once data comes back,
 * calls the application's finishAll, broadcasts a local WORK_OFF event, stops LocationService,
 * removes the saved token and opens LoginActivity. The update check compares the installed
 * versionCode with the server's version number and offers a dialog. It downloads the package into
 * the external cache with a progress bar and installs it only when its package name and signatures
 * match this app's.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.LoginActivity;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.Version;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.util.ApkUtils;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Function:设置界面
 *
 **/

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SettingActivity";
    private ImageView mIvBack;
    private TextView mTvTitle;
    private Button mBtnLoginOut;
    private Context mContext;
    private LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((MyApplication) getApplicationContext()).add(this);


        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mContext = this;
        initView();
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.setting);
        mBtnLoginOut = (Button) findViewById(R.id.btn_login_out);
        View viewResetPwd = findViewById(R.id.reset_pwd);
        TextView tvResetPwd = (TextView) viewResetPwd.findViewById(R.id.tv_left);
        tvResetPwd.setText(R.string.reset_pwd);
        viewResetPwd.setOnClickListener(this);

        View viewFeedBack = findViewById(R.id.feed_back);
        TextView tvFeedBack = (TextView) viewFeedBack.findViewById(R.id.tv_left);
        tvFeedBack.setText(R.string.feedback);
        viewFeedBack.setOnClickListener(this);

        View viewUpdate = findViewById(R.id.check_update);
        TextView tvUpdate = (TextView) viewUpdate.findViewById(R.id.tv_left);
        tvUpdate.setText(R.string.check_update);
        TextView tvVersion = (TextView) viewUpdate.findViewById(R.id.tv_right);
        // Stays empty if the package lookup fails; otherwise it gets a leading space, e.g.
        // versionName 2.1 shows as " 2.1".
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = " " + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(version);
        viewUpdate.setOnClickListener(this);

        View viewPrivacy = findViewById(R.id.privacy);
        TextView tvPrivacy = (TextView) viewPrivacy.findViewById(R.id.tv_left);
        tvPrivacy.setText(R.string.privacy);
        viewPrivacy.setOnClickListener(this);

        View viewAbout = findViewById(R.id.about);
        TextView tvAbout = (TextView) viewAbout.findViewById(R.id.tv_left);
        tvAbout.setText(R.string.about);
        viewAbout.setOnClickListener(this);

        mIvBack.setOnClickListener(this);
        mBtnLoginOut.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login_out:
                // All local cleanup runs from onDataReceived, so it happens only after this
                // request delivers data.
                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/loginOut")
                        .execute(new StringProToastCallback(mContext) {
                            @Override
                            protected void onDataReceived(String response) {
                                //关闭所有Activity
                                ((MyApplication) getApplicationContext()).finishAll();
                                //结束工作
                                Intent broadcastIntent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
                                // Sent through LocalBroadcastManager, so only receivers registered
                                // inside this app's process get it.
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
                                //关闭定位
                                Intent intent = new Intent(mContext, LocationService.class);
                                stopService(intent);
                                //退出登录
                                SPUtil.removeKey(mContext, "token");
                                // The token is removed before the login screen starts, so that
                                // screen opens with no stored token.
                                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                startActivity(loginIntent);
                                finish();
                            }
                        });
                break;
            case R.id.reset_pwd:
                Intent resetIntent = new Intent(mContext, ResetPasswordActivity.class);
                startActivity(resetIntent);
                break;
            case R.id.feed_back:
                Intent feedIntent = new Intent(mContext, FeedBackActivity.class);
                startActivity(feedIntent);
                break;
            case R.id.check_update:
                checkUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 检测是否有新版本
     */
    private void checkUpdate() {
        // Sends type=1 as a parameter; the response body is parsed as a single Version object.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/version/all")
                .params("type", 1)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        Version version = new Gson().fromJson(response, Version.class);
                        // Gson returns null for an empty body, and in that case nothing is shown.
                        if (version != null) {
                            try {
                                int localVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                                // Compares numerically: installed versionCode 12 against server 13
                                // opens the dialog, while 13 against 13 only shows the up-to-date
                                // toast.
                                if (localVersionCode < version.getVersionNum()) {
                                    updateVersion(version);
                                } else {
                                    // 已是最新版本，不需要更新
                                    ToastUtil.showToast(getApplicationContext(), getString(R.string.no_version));
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 更新版本
     */
    private void updateVersion(final Version version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("检测到新版本！").setMessage(version.getRemarks());
        // When getForcedUpdating returns 2 the dialog gets a cancel button; for any other value it
        // has none and cannot be dismissed with back or an outside tap, so only 更新 remains.
        if (2 == version.getForcedUpdating()) {
            builder.setNegativeButton("取消", null);
        } else {
            builder.setCancelable(false);
        }
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 显示下载进度
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_progress, null);
                // A new progress dialog is built on each tap; only the success callback dismisses
                // it.
                final NumberProgressBar progressBar = (NumberProgressBar) linearLayout.findViewById(R.id.progressbar_downloading);
                AlertDialog.Builder pBuilder = new AlertDialog.Builder(mContext);
                pBuilder.setTitle("下载中");
                pBuilder.setView(linearLayout);
                final AlertDialog progressDialog = pBuilder.create();
                // The package is written as install.apk in the app's external cache directory.
                progressDialog.show();
                // 使用OkGo下载，并安装新App
                OkGo.<File>get(version.getVersionUrl())
                        .execute(new FileCallback(getExternalCacheDir().getAbsolutePath(), "install.apk") {
                            @Override
                            public void onSuccess(File file, Call call, Response response) {
                                progressDialog.dismiss();
                                // Checked before installing; a package that fails is deleted and
                                // not installed.
                                if (!isSignedAsThisApp(file)) {
                                    file.delete();
                                    ToastUtil.showToast(getApplicationContext(), "安装包校验失败");
                                    return;
                                }
                                ToastUtil.showToast(getApplicationContext(), "下载完成");
                                // 开始安装下载的App
                                ApkUtils.install(mContext, file);
                            }

                            @Override
                            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                // progress runs from 0 to 1; e.g. 0.4567 becomes round(456.7)=457,
                                // and integer division by 10 puts 45 on the bar.
                                int p = Math.round(progress * 1000);
                                progressBar.setProgress(p * 1 / 10);
                            }
                        });
            }
        }).show();
    }

    /**
     * 校验安装包与当前应用的包名和签名一致
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        // Reads the downloaded archive's package info and signatures without installing it; null
        // means the file could not be read as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an unreadable archive, one with no signatures, or one whose package name differs
        // from this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element, so both must
            // hold the same signatures in the same order.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the installed package counts as a failed check.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

}
