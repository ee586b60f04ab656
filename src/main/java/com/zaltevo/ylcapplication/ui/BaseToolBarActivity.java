package com.zaltevo.ylcapplication.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen with the title bar (back, title, one action on the right). The subclass layout goes
 * under the bar, unless it holds the bar itself (R.id.toolbar). The subclass gives its layout and
 * fills it in initView / initData.
 */
public abstract class BaseToolBarActivity extends AppCompatActivity {

    protected Context context;
    protected Toolbar toolbar;
    protected TextView tvNext;
    protected TextView tvSecond;
    private TextView tvTitle;

    /*默认竖屏*/
    private boolean isPortrait = true;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        context = this;
        View content = getLayoutInflater().inflate(getLayoutId(), null);
        if (content.findViewById(R.id.toolbar) != null) {
            setContentView(content);
        } else {
            setContentView(R.layout.activity_base_toolbar);
            ((ViewGroup) findViewById(R.id.fl_content)).addView(content,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        initToolBar();
        mUnbinder = ButterKnife.bind(this);
        MyApplication.add(this);
        initView();
        initData();
    }

    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        findViewById(R.id.iv_back).setVisibility(isShowBacking() ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvNext.setVisibility(View.GONE);
        tvSecond.setVisibility(View.GONE);
    }

    /**
     * false时不显示返回按钮
     */
    protected boolean isShowBacking() {
        return true;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 在super.onCreate之前调用，false时不锁定竖屏
     */
    protected void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    protected void setTitle2(int resId) {
        tvTitle.setText(resId);
    }

    protected void setTitle2(String title) {
        tvTitle.setText(title);
    }

    protected void setTitle3(String title) {
        tvTitle.setText(title);
    }

    protected void hideNext() {
        tvNext.setVisibility(View.GONE);
    }

    protected void setNextVisible(boolean visible) {
        tvNext.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showNext(View.OnClickListener listener) {
        showNextText(R.string.next, listener);
    }

    protected void showNextText(int resId, View.OnClickListener listener) {
        tvNext.setText(resId);
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setOnClickListener(listener);
    }

    protected void showActionText(int resId, View.OnClickListener listener) {
        showNextText(resId, listener);
    }

    protected void showAdd(View.OnClickListener listener) {
        tvNext.setBackgroundResource(R.drawable.ic_action_add);
        showNextText(R.string.empty, listener);
    }

    protected void clearNextBackground() {
        tvNext.setBackgroundResource(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.remove(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
