package com.zaltevo.ylcapplication.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

/**
 * 引导用户把应用加入厂商的自启动/后台白名单
 */
public class IntentWrapper {

    private static Context sContext;

    /*各厂商的自启动、后台管理界面*/
    private static final ComponentName[] WHITE_LIST_COMPONENTS = {
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"),
    };

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * 对设备上存在的白名单界面逐一弹框说明原因，确认后打开
     *
     * @param reason 需要加入白名单的原因，如"核心功能"
     */
    public static void whiteListMatters(final Activity activity, String reason) {
        PackageManager pm = (sContext != null ? sContext : activity).getPackageManager();
        for (ComponentName component : WHITE_LIST_COMPONENTS) {
            final Intent intent = new Intent().setComponent(component);
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                continue;
            }
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("需要允许后台运行")
                    .setMessage("为保证" + reason + "正常使用，请允许应用自启动和后台运行")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
    }
}
