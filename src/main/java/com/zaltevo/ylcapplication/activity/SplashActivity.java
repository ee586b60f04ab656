/*
 * Routes app launch: if the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes at once;
 * otherwise it opens AdvertisementActivity and finishes, so it never stays in the back stack.
 */
package com.zaltevo.ylcapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 *  解决思路：在该启动页面判断当前activity是否在任务栈中，如果是就关闭SplashActivity
 */

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已在任务栈中被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), AdvertisementActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
