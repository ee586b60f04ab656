/*
 * Builds the settings screen: a team work-order switch kept in step with the server, rows that
 * open other screens or dialogs, a background-permission row shown only on some manufacturers, and
 * logout. onCreate registers the activity with the application object, wires the views in initView
 * and then reads the switch state in initData. The isIgnoreChange flag is shared by initData,
 * switchStatus and the switch listener so that setting the switch from code posts nothing. Update
 * checking runs as a callback chain from checkUpdate through updateVersion to hasSameSignature
 * before installing. Logout stops LocationService, and a change of map provider stops and restarts
 * it.
 */
package com.zaltevo.ylcapplication.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.Version;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.util.ApkUtils;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Arrays;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SettingActivity";
    private SwitchCompat mSwTeamOrder;
    /**
     * True only while code, not the user, calls setChecked on mSwTeamOrder; the checked-change
     * listener then skips switchStatus, so a server reply or the initial sync does not post
     * another request.
     */
    private boolean isIgnoreChange = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    private Context mContext;
    private TextView mTvMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((MyApplication) getApplicationContext()).add(this);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        ImageView backView = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.setting);
        Button btnLoginOut = findViewById(R.id.btn_login_out);
        mSwTeamOrder = findViewById(R.id.sw_team_order);
        mSwTeamOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isIgnoreChange) {
                    switchStatus(isChecked);
                }

            }
        });
        //重置密码
        View reset_pwd = findViewById(R.id.reset_pwd);
        TextView tvLeftResetPwd = reset_pwd.findViewById(R.id.tv_left);
        tvLeftResetPwd.setText(R.string.reset_pwd);
        reset_pwd.setOnClickListener(this);
        //问题反馈
        View feed_back = findViewById(R.id.feed_back);
        TextView tvLeftFeedBack = feed_back.findViewById(R.id.tv_left);
        tvLeftFeedBack.setText(R.string.feedback);
        feed_back.setOnClickListener(this);
        // Long press flips the stored "isClose" preference and shows a toast for the new state; a
        // missing key reads as false, so the first long press stores true. Returning true consumes
        // the event, so the normal click into FeedBackActivity does not also fire.
        feed_back.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //如果是关闭状态，现在是点击状态是开启
                if (SPUtil.getBoolean(mContext, "isClose", false)) {
                    SPUtil.putBoolean(mContext, "isClose", false);
                    ToastUtil.showToast(getApplicationContext(), "启动广告已打开");
                } else {
                    SPUtil.putBoolean(mContext, "isClose", true);
                    ToastUtil.showToast(getApplicationContext(), "启动广告已关闭");
                }
                return true;
            }
        });
        aliveSetting();
        //检查更新
        View check_update = findViewById(R.id.check_update);
        TextView tvLeftCheckUpdate = check_update.findViewById(R.id.tv_left);
        tvLeftCheckUpdate.setText(R.string.check_update);
        // Stays empty if the package lookup fails; otherwise the version name is shown with one
        // leading space.
        String versionName = "";
        TextView tvRightCheckUpdate = check_update.findViewById(R.id.tv_right);
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = " " + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvRightCheckUpdate.setText(versionName);
        check_update.setOnClickListener(this);
        //隐私
        View privacy = findViewById(R.id.privacy);
        TextView tvLeftPrivacy = privacy.findViewById(R.id.tv_left);
        tvLeftPrivacy.setText(R.string.privacy);
        privacy.setOnClickListener(this);
        //关于软件
        View about = findViewById(R.id.about);
        TextView tvLeftAbout = about.findViewById(R.id.tv_left);
        tvLeftAbout.setText(R.string.about);
        about.setOnClickListener(this);

        backView.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);

        TextView mapSetting = findViewById(R.id.tv_map_setting);
        mTvMap = findViewById(R.id.tv_map);
        // Index 1 of location_type is shown when CurrentLocation.amap is true and index 0
        // otherwise; the rl_map dialog uses the same mapping when it compares the chosen index.
        mTvMap.setText(getResources().getStringArray(R.array.location_type)[CurrentLocation.amap ? 1 : 0]);
        findViewById(R.id.rl_map).setOnClickListener(this);

    }

    /**
     * 保活界面相关的设置
     */
    private void aliveSetting() {
        RelativeLayout rlAlive = findViewById(R.id.rl_alive);
        Intent intent = new Intent();
        intent.setClass(mContext, BackgroundPermissionsSettingActivity.class);
        // The manufacturer is upper-cased first, so any letter case matches; only HUAWEI and
        // XIAOMI keep the row visible, each putting its name into the "type" extra.
        switch (CommonUtil.getManufacturer().toUpperCase()) {
            case "HUAWEI":
                intent.putExtra("type", "HUAWEI");
                break;
            case "XIAOMI":
                intent.putExtra("type", "XIAOMI");
                break;
            default:
                rlAlive.setVisibility(View.GONE);
                break;
        }

        // The listener is attached on every device, but elsewhere the row is GONE and cannot be
        // tapped.
        rlAlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    /**
     * Posts 0 when the switch is turned on and 1 when it is turned off, the same encoding initData
     * reads back. On success the switch is set to the requested state with isIgnoreChange raised,
     * so the listener does not fire switchStatus a second time; on onNo the base handling runs
     * first and then the server's message is shown.
     */
    private void switchStatus(final boolean isChecked) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/updateWorkOrderSwitch")
                .params("workOrderSwitch", isChecked ? 0 : 1)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getApplicationContext(), "修改成功");
                        isIgnoreChange = true;
                        mSwTeamOrder.setChecked(isChecked);
                        isIgnoreChange = false;
                    }

                    @Override
                    public void onNo(String data) {
                        super.onNo(data);
                        ToastUtil.showToast(getApplicationContext(), data);
                    }
                });
    }

    private void initData() {
        // Reads the stored switch state; data 0 means checked, matching the values switchStatus
        // posts. isIgnoreChange is raised around setChecked, so this first sync does not send the
        // value straight back to the server.
        OkGo.<BaseResponse<Integer>>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/workOrderSwitch")
                .execute(new BaseJsonCallback<BaseResponse<Integer>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Integer>> response) {
                        isIgnoreChange = true;
                        mSwTeamOrder.setChecked(response.body().getData() == 0);
                        isIgnoreChange = false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.btn_login_out: {
                // Local cleanup runs only after the server accepts the logout: every activity
                // registered with the application is finished, WORK_OFF is broadcast through
                // LocalBroadcastManager, the location service is stopped and the stored token
                // removed, and only then does LoginActivity start.
                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/loginOut")
                        .execute(new StringProToastCallback(mContext) {
                            @Override
                            protected void onDataReceived(String data) {
                                ((MyApplication) getApplicationContext()).finishAll();
                                Intent tempIntent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(tempIntent);
                                stopLocationService();
                                SPUtil.removeKey(mContext, "token");
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                break;
            }
            case R.id.reset_pwd: {
                Intent intent = new Intent(mContext, ResetPasswordActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.feed_back: {
                Intent intent = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.check_update: {
                checkUpdate();
                break;
            }
            case R.id.rl_map: {
                // Picking an entry updates the label at once, but the stored setting and the
                // service change only when the choice differs from CurrentLocation.amap.
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.location_setting))
                        .setItems(R.array.location_type, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mTvMap.setText(getResources().getStringArray(R.array.location_type)[which]);
                                //如果选择的没到保存的信息不一致，更新值，重启定位服务
                                if (CurrentLocation.amap ^ which == 1) {
                                    // The condition above parses as amap ^ (which == 1) because ==
                                    // binds tighter than ^: with amap false and which 1 it is true
                                    // and amap flips to true, while amap true and which 1 gives
                                    // false and nothing changes.
                                    CurrentLocation.amap = !CurrentLocation.amap;
                                    SPUtil.putBoolean(mContext, "amap", CurrentLocation.amap);
                                    // The service is stopped and started again after the new value
                                    // is stored; WORKSTART is added only when the stored "workOff"
                                    // flag is false, and a missing key also counts as false.
                                    stopLocationService();
                                    Intent intent = new Intent(mContext, LocationService.class);
                                    boolean workOff = SPUtil.getBoolean(mContext, "workOff", false);
                                    if (!workOff) {
                                        intent.putExtra("WORKSTART", true);
                                    }
                                    startService(intent);
                                }
                            }
                        })
                        .show();
            }
            default:
                break;
        }
    }

    /**
     * Used by both logout and the map change; stopping by class needs no handle to the running
     * service.
     */
    private void stopLocationService() {
        Intent intent = new Intent(mContext, LocationService.class);
        stopService(intent);
    }

    /**
     * 检查app更新
     */
    private void checkUpdate() {
        // Requests version data with type 1 and parses the reply with Gson into one Version. An
        // update is offered only when the installed versionCode is lower than versionNum, for
        // example 12 against 13; an equal or higher code shows the no-version message, and a null
        // parse result does nothing.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/version/all")
                .params("type", 1)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        Gson gson = new Gson();
                        final Version version = gson.fromJson(data, Version.class);
                        if (version != null) {
                            PackageManager packageManager = getPackageManager();
                            PackageInfo packageInfo;
                            try {
                                packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                                int currentVersionCode = packageInfo.versionCode;
                                if (currentVersionCode < version.getVersionNum()) {
                                    updateVersion(version);
                                } else {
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
     * 更新app
     *
     * @param version app版本信息
     */
    private void updateVersion(final Version version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("检测到新版本！").setMessage(version.getRemarks());
        // When getForcedUpdating() returns 2 the dialog gets a cancel button; any other value
        // makes it non-cancelable with only the update button, so back and outside taps cannot
        // close it.
        if (2 == version.getForcedUpdating()) {
            builder.setNegativeButton("取消", null);
        } else {
            builder.setCancelable(false);
        }
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pressing update opens a progress dialog and downloads getVersionUrl() into the
                // external cache directory under the name install.apk.
                LinearLayout llProgress = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_progress, null);
                final NumberProgressBar progressBar = llProgress.findViewById(R.id.progressbar_downloading);
                AlertDialog.Builder builderProgress = new AlertDialog.Builder(mContext);
                builderProgress.setTitle("下载中");
                builderProgress.setView(llProgress);
                final AlertDialog dialogProgress = builderProgress.create();
                dialogProgress.show();
                OkGo.<File>get(version.getVersionUrl())
                        .execute(new FileCallback(getExternalCacheDir().getAbsolutePath(), "install.apk") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                dialogProgress.dismiss();
                                File apk = response.body();
                                // The file is installed only if hasSameSignature passes; otherwise
                                // it is deleted and a toast reports the failed check. The progress
                                // dialog is dismissed first in both cases.
                                if (!hasSameSignature(apk)) {
                                    apk.delete();
                                    ToastUtil.showToast(getApplicationContext(), "安装包校验失败");
                                    return;
                                }
                                ToastUtil.showToast(getApplicationContext(), "下载完成");
                                ApkUtils.install(mContext, apk);
                            }

                            @Override
                            public void downloadProgress(Progress progress) {
                                super.downloadProgress(progress);
                                // fraction runs from 0 to 1, so 0.374 becomes 37 once the int cast
                                // drops the decimals.
                                progressBar.setProgress((int) (progress.fraction * 100));
                            }
                        });

            }
        }).show();
    }

    /**
     * 判断安装包与当前应用的包名和签名是否一致
     */
    private boolean hasSameSignature(File apk) {
        // Returns true only when the archive parses, both signature arrays exist, the archive has
        // at least one signature, its package name equals this app's, and Arrays.equals finds the
        // two arrays equal element by element in the same order. A null file, an archive that
        // cannot be read or a failed lookup of the installed package all give false.
        if (apk == null) {
            return false;
        }
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || installedInfo.signatures == null
                    || archiveInfo.signatures.length == 0) {
                return false;
            }
            return getPackageName().equals(archiveInfo.packageName)
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the add call in onCreate, so the application object stops holding this
        // activity once it is destroyed.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
