/*
 * Shows a launch countdown that ticks once a second on the main thread, then opens the login
 * screen or, when a "token" key is already stored in preferences, the main screen. Tapping the
 * countdown text skips straight there. The runnable posts itself again after each tick. Both the
 * tap path and onDestroy remove pending posts, so a queued tick cannot start a second jump.
 */
package com.zaltevo.ylcapplication.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.LoginActivity;
import com.zaltevo.ylcapplication.ui.MainActivity;
import com.zaltevo.ylcapplication.util.SPUtil;

/**
 * 启动倒计时页，倒计时结束或点击后跳转
 */

public class AdvertisementActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "AdvertisementActivity";
    private Context mContext;
    private TextView mTvTime;
    private int mTime = 6;
    private Handler mHandler = new Handler();

    /**
     * Starting from 6, the first run shows 5 and each later run lowers the count by one. So 5, 4,
     * 3, 2 and 1 each stay about a second, and the run that sees 1 jumps instead of posting again.
     */
    private Runnable mRunnable = new Runnable(){
        @Override
        public void run() {
            if (1 < mTime) {
                mTime--;
                mTvTime.setText(String.format(getString(R.string.jump_time), mTime));
                mHandler.postDelayed(mRunnable, 1000);
            } else {
                jumpActivity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // When the intent carries the brought-to-front flag, the activity finishes at once, with
        // no layout and no countdown.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_advertisement);
            mContext = this;
            initView();
            mHandler.post(mRunnable);
        }
    }

    private void initView() {
        mTvTime = (TextView) findViewById(R.id.tv_affair_content);
        mTvTime.setText(String.format(getString(R.string.jump_time), mTime));
        mTvTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_affair_content:
                mHandler.removeCallbacks(mRunnable);
                jumpActivity();
                break;
        }
    }

    // 未保存token则跳转到登录界面，否则跳转到主界面
    private void jumpActivity() {
        if (!SPUtil.isContainKey(mContext, "token")) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
    }
}
