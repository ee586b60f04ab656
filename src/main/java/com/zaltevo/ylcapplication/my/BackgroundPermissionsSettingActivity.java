/*
 * Shows steps for keeping the app running in the background and opens the matching vendor system
 * settings pages. initView reads the manufacturer key from the "type" intent extra and fills two
 * instruction texts for the recognised keys. The two buttons then launch a vendor-specific
 * settings component, and any exception from startActivity falls back to the app's details page in
 * system settings. Field binding and click wiring come from the generated ViewBinding class.
 */
package com.zaltevo.ylcapplication.my;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

public class BackgroundPermissionsSettingActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_alive1)
    TextView mTvAlive1;
    @BindView(R.id.btn_set1)
    Button mBtnSet1;
    @BindView(R.id.tv_alive2)
    TextView mTvAlive2;
    @BindView(R.id.btn_set2)
    Button mBtnSet2;
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    /**
     * Manufacturer key read from the launching intent. It picks both the instruction text and the
     * settings component, so the switches in initView and the click methods must list the same
     * keys.
     */
    private String mManufacturer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_background_permissions_setting;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.background_permissions_setting);
        mManufacturer = getIntent().getStringExtra("type");
        // Only the two listed keys change the texts; any other key leaves them as the layout set
        // them.
        switch (mManufacturer) {
            case "HUAWEI":
                mTvAlive1.setText("设置方法：设置 -> 电池 -> 启动管理 -> 设置易企管为手动管理并打开对应的三个开关。");
                mTvAlive2.setText("设置方法：设置 -> 电池 -> 受保护应用 -> 打开易企管的开关。");
                break;
            case "XIAOMI":
                mTvAlive1.setText("设置方法：安全中心 -> 授权管理 -> 自启动管理 -> 打开易企管的开关。");
                mTvAlive2.setText("设置方法：安全中心 -> 应用智能省电 -> 易企管 -> 无限制。");
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_set1, R.id.btn_set2, R.id.tv_course})
    public void onViewClicked(View view) {
        // tv_course is routed here too but has no case, so a tap on it does nothing in this
        // method.
        switch (view.getId()) {
            case R.id.btn_set1:
                alive1Click();
                break;
            case R.id.btn_set2:
                alive2Click();
                break;
        }
    }

    private void alive1Click() {
        try {
            Intent intent = new Intent();
            // Each key targets a vendor settings activity by explicit package and class name. If
            // that activity is missing or refuses the launch, startActivity throws and the catch
            // opens the app details page.
            switch (mManufacturer) {
                case "HUAWEI":
                    intent.setComponent(new ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"));
                    break;
                case "XIAOMI":
                    intent.setComponent(new ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    break;
            }
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI for this app opens the
            // standard system info page for it.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    private void alive2Click() {
        try {
            Intent intent = new Intent();
            switch (mManufacturer) {
                case "HUAWEI":
                    intent.setComponent(new ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    break;
                case "XIAOMI":
                    intent.setComponent(new ComponentName(
                            "com.miui.powerkeeper",
                            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                    // These extras identify this app to the target screen by package name and
                    // label.
                    intent.putExtra("package_name", "com.zaltevo.ylcapplication");
                    intent.putExtra("package_label", "易企管");
                    break;
            }
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
}
