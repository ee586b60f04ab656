package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;

/**
 * Reads a device QR code and opens the device binding detail for it. Scanning is a camera device;
 * this screen takes the code as the user types it (the plain code printed under the QR image).
 * Extra "bundle" (material to bind, from DeviceBindAdapter) is handed on unchanged; the detail
 * screen gets the code under "data".
 */
public class ProjectDeviceBindCaptureActivity extends BaseToolBarActivity {

    private EditText mEtCode;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_device_bind_capture;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_scan_qr_code);
        mEtCode = (EditText) findViewById(R.id.et_code);
        Button btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(context, R.string.project_qr_code_hint);
                    return;
                }
                Intent intent = new Intent(context, ProjectDeviceBindDetailActivity.class);
                intent.putExtra("data", code);
                Bundle bundle = getIntent().getBundleExtra("bundle");
                if (bundle != null) {
                    intent.putExtra("bundle", bundle);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
