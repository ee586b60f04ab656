/*
 * Shows a QR code built from the data intent extra, together with the signed-in user's avatar and
 * name read through SPUtil. A button posts an evaluation-type update for the order id extra and
 * closes the screen on success. The activity registers itself with the application object on
 * create and removes itself on destroy. The QR bitmap is rebuilt in every onResume, which runs
 * after onCreate has read mData.
 */
package com.zaltevo.ylcapplication.order.ui;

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
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private String mData;
    private ImageView mIvQrCode;
    private Context mContext;
    private ConstraintLayout mConstrain;
    private int mWorkOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        // onResume, which reads mData, runs only after both init calls have finished.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        mData = intent.getStringExtra("data");
        // Defaults to 0 when the extra is missing, and updateEvaType treats 0 as no order and
        // sends nothing.
        mWorkOrderId = intent.getIntExtra("id", 0);
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_title= findViewById(R.id.tv_title);
        tv_title.setText(R.string.request_evalute);
        TextView tv_next = findViewById(R.id.tv_next);
        // The toolbar's next action is hidden on this screen.
        tv_next.setVisibility(View.GONE);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        Button btnTurn = findViewById(R.id.btn_turn);
        btnTurn.setOnClickListener(this);
        RoundImageView avatar = findViewById(R.id.iv_avator);
        // The avatar is center-cropped, and img_avatar is shown if the stored image fails to load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_avatar);
        Glide.with(mContext).load(SPUtil.getString(mContext, "headImg")).apply(options).into(avatar);
        TextView name = findViewById(R.id.tv_name);
        name.setText(SPUtil.getString(mContext, "name"));
        mConstrain = findViewById(R.id.constrain);
    }

    @Override
    public void onClick(View view) {
        // Only the turn button and the back arrow are handled; iv_back has no break but is the
        // last case, so nothing falls through.
        switch (view.getId()) {
            case R.id.btn_turn:
                updateEvaType();
                break;
            case R.id.iv_back:
                finish();
        }
    }

    private void updateEvaType() {
        // With an id of 0 the button does nothing and shows no message.
        if(mWorkOrderId!=0){
            OkGo.<String>post(CurrentInformation.ip+"/zaltevo-company-app-rest/api/workorder/actualTrack/updateEvaType")
                    .params("workOrderId", mWorkOrderId)
                    .execute(new StringCallback(mContext){
                        @Override
                        protected void onDataReceived(String s) {
                            // On success a toast is shown and the screen closes; onNo shows the
                            // server's message and keeps the screen open.
                            ToastUtil.showToast(getApplicationContext(), "转派单员评价成功");
                            finish();
                        }

                        @Override
                        public void onNo(String s) {
                            super.onNo(s);
                            ToastUtil.showToast(getApplicationContext(), s);
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The code is square, with a side of the screen width minus 60dp. For example, a
        // 1080px-wide screen where dp2px returns 180 gives a 900px square.
        mIvQrCode.setImageBitmap(CodeUtils.createImage(mData, MyApplication.screenWidth - ViewUtil.dp2px(mContext,60), MyApplication.screenWidth - ViewUtil.dp2px(mContext,60), null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
