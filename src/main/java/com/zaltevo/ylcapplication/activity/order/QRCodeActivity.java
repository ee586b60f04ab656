/*
 * Displays a QR code made from the string passed in the "data" extra, together with the signed-in
 * user's stored avatar and name, and offers a button that posts to the updateEvaType endpoint.
 * initData keeps the extra in mData, onResume draws it with ZxingUtil, and the button parses the
 * same string with Gson to get the id it sends. The activity registers itself with MyApplication
 * in onCreate and unregisters in onDestroy.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.QrCodeData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.util.ZxingUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * 订单二维码
 */
public class QRCodeActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mIvQrCode;
    // 头像
    private RoundImageView mIvAvator;
    // 名字
    private TextView mTvName;
    // 布局
    private ConstraintLayout mConstrain;
    // 上下文
    private Context mContext;
    // 二维码数据
    private String mData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);
        initView();
        // mData is only read in onResume and on button clicks, and both happen after onCreate, so
        // it is set by the time the QR bitmap is drawn.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mData = intent.getStringExtra("data");
    }

    private void initView() {
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.request_evalute);
        ((TextView)findViewById(R.id.tv_next)).setVisibility(View.GONE);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        ((Button)findViewById(R.id.btn_turn)).setOnClickListener(this);
        mIvAvator = findViewById(R.id.iv_avator);
        // Crops the avatar to fill its view, and shows img_avatar if the image cannot be loaded.
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.img_avatar);
        // The avatar URL and the display name are read from SPUtil under the keys headImg and
        // name.
        Glide.with(mContext).load(SPUtil.getString(mContext, "headImg"))
                .apply(options).into(mIvAvator);
        mTvName = findViewById(R.id.tv_name);
        mTvName.setText(SPUtil.getString(mContext, "name"));

        mConstrain = findViewById(R.id.constrain);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_turn:
                updateEvaType();
                break;
        }
    }

    private void updateEvaType() {
        // Parses mData as QrCodeData. The value returned by getCompany_id is the one posted under
        // the workOrderId key.
        QrCodeData qrCodeData = new Gson().fromJson(mData, QrCodeData.class);
        int workOrderId = qrCodeData.getCompany_id();
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/workorder/actualTrack/updateEvaType")
                .params("workOrderId", workOrderId);

        // onOk shows a toast and closes the screen. onNo keeps the parent handling by calling
        // super, then also toasts the server's message.
        request.execute(new StringCallback(mContext) {
            @Override
            protected void onOk(String s) {
                ToastUtil.showToast(getApplicationContext(), "转派单员评价成功");
                finish();
            }

            @Override
            public void onNo(String errorMsg) {
                super.onNo(errorMsg);
                ToastUtil.showToast(getApplicationContext(), errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bitmap is square, with side screenWidth minus 60dp. For example, a 1080px-wide
        // screen at density 3 gives 1080 - 180 = 900px. It is rebuilt on every resume.
        mIvQrCode.setImageBitmap(ZxingUtil.createQRCodeBitmap(mData,
                MyApplication.screenWidth - ViewUtil.dp2px(mContext, 60),
                MyApplication.screenWidth - ViewUtil.dp2px(mContext, 60)));
    }

    @Override
    protected void onDestroy() {
        // Balances the add in onCreate, so the application's list does not keep a finished
        // activity.
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
