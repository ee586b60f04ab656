/*
 * Shows a project's work orders for a chosen month in two tabs, personal and team, with arrow
 * buttons and a popup grid for choosing the month. initData takes the project id, title and
 * "yyyy-MM" month from the intent and records today's year and month as the upper bound. It then
 * calls judgeDate and initContainer. A month change rebuilds both tab fragments through
 * monthChange, after which judgeDate limits the arrows to the current month and the five before
 * it. Unlike the employee screen, tab/pager sync listeners are held in fields and swapped one for
 * one on each rebuild.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.adapter.MonthChooseAdapter;
import com.zaltevo.ylcapplication.entity.Month;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.NoScrollViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderSummaryProjectListActivity extends BaseToolBarActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.cb_month)
    CheckBox mCbMonth;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    private OrderProjectTabLayoutFragment mOrderFragment;
    private TeamOrderProjectTabLayoutFragment mTeamOrderFragment;
    private PopupWindow mPopupWindow;
    /**
     * Stored so the next initContainer call can remove exactly the listener this one added,
     * leaving any other listeners in place.
     */
    private TabLayout.ViewPagerOnTabSelectedListener mTabListener;
    private TabLayout.TabLayoutOnPageChangeListener mPageListener;

    /**
     * Today's date, set once in initData; the popup's months and its click offsets are measured
     * from it.
     */
    private Date mDate;
    /**
     * Shown month as a Date; mNewMonth carries the same month as "yyyy-MM" for the fragments.
     */
    private Date mNewDate;
    /**
     * Today's year and zero-based month, the newest month judgeDate lets the right arrow reach.
     */
    private int year;
    private int month;
    private String mNewMonth;
    private String mProjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_tab_viewpager;
    }

    @Override
    protected void initView() {
        mIvRight.setVisibility(View.GONE);
        mCbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new popup is built on every check; unchecking, including after an item is
                // chosen, dismisses it.
                if (isChecked) {
                    showMonthChoose();
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mProjectId = intent.getStringExtra("id");
        setTitle3(intent.getStringExtra("name"));
        mNewMonth = intent.getStringExtra("month");
        mDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        try {
            mNewDate = format.parse(mNewMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat nf = new SimpleDateFormat("MM月", Locale.CHINA);
        mCbMonth.setText(nf.format(mNewDate));
        Calendar instance = Calendar.getInstance();
        instance.setTime(mDate);
        year = instance.get(Calendar.YEAR);
        month = instance.get(Calendar.MONTH);
        // year and month must be set before judgeDate, and mNewMonth before initContainer, so this
        // order is required.
        judgeDate();
        initContainer();
    }

    /**
     * Adds two tabs and two new fragments on every call, so a rebuild must clear the old tabs
     * first, as monthChange does.
     */
    private void initContainer() {
        //添加标签
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_personal));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_team_order));
        //初始化每个view
        mOrderFragment = new OrderProjectTabLayoutFragment();
        mOrderFragment.setMonth(mNewMonth);
        mOrderFragment.setProjectId(mProjectId);
        //团队工单
        mTeamOrderFragment = new TeamOrderProjectTabLayoutFragment();
        mTeamOrderFragment.setMonth(mNewMonth);
        mTeamOrderFragment.setProjectId(mProjectId);
        //初始化ViewPage内容
        List<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, mOrderFragment, mTeamOrderFragment);
        //初始化适配器
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        //绑定适配器
        mViewPager.setAdapter(adapter);
        //创建适配器（ViewPager和TabLayout联动）
        mTabLayout.removeOnTabSelectedListener(mTabListener);
        mTabListener = new TabLayout.ViewPagerOnTabSelectedListener(mViewPager);
        //绑定适配器
        mTabLayout.addOnTabSelectedListener(mTabListener);
        // Same swap for the page listener, so each month change leaves one sync listener rather
        // than one more.
        mViewPager.removeOnPageChangeListener(mPageListener);
        mPageListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        mViewPager.addOnPageChangeListener(mPageListener);
    }

    private void showMonthChoose() {
        View view = View.inflate(context, R.layout.ppw_month_choose, null);
        mPopupWindow = new PopupWindow();
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        mPopupWindow.setFocusable(false);
        // Outside taps neither dismiss nor reach the popup's logic; it closes only by unchecking
        // mCbMonth.
        mPopupWindow.setOutsideTouchable(false);
        //整个ppw暗的背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Alpha 0.5 dims the activity behind the popup; the dismiss listener restores alpha 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        //生成月份
        List<Month> months = new ArrayList<>();
        // Builds six "yyyy-MM" months from five months ago up to this month, oldest first. In
        // February, for example, the list starts at September of the previous year.
        for (int i = -5; i < 1; i++) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(mDate);
            instance.add(Calendar.MONTH, i);
            months.add(new Month(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(instance.getTime())));
        }
        MonthChooseAdapter adapter = new MonthChooseAdapter(context, months);
        adapter.setOnItemClickListener(new MonthChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View position, int data) {
                mCbMonth.setChecked(false);
                // Position 0 maps to offset -5 and position 5 to offset 0, the same offsets used
                // to build the list, applied to today.
                monthChange(mDate, data - 5);
                judgeDate();
            }
        });
        recyclerView.setAdapter(adapter);
        // On API 24 and up the popup is shown at an explicit y, the checkbox's top in the window
        // plus its height; earlier versions anchor it below the checkbox.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mCbMonth.getLocationInWindow(location);
            mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mCbMonth.getHeight());
        } else {
            mPopupWindow.showAsDropDown(mCbMonth);
        }
    }

    /**
     * index counts months from oldDate: arrows pass the shown month with ±1, while the popup
     * passes today with -5..0. The label gets "MM月" and the fragments get "yyyy-MM".
     */
    private void monthChange(Date oldDate, int index) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(oldDate);
        instance.add(Calendar.MONTH, index);
        mNewDate = instance.getTime();
        mCbMonth.setText(new SimpleDateFormat("MM月", Locale.CHINA).format(mNewDate));
        mNewMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(mNewDate);
        mOrderFragment.setMonth(mNewMonth);
        mTeamOrderFragment.setMonth(mNewMonth);
        // Clearing tabs and pager children keeps initContainer's two new tabs from adding to the
        // old ones.
        mTabLayout.removeAllTabs();
        mViewPager.removeAllViews();
        initContainer();
    }

    /**
     * Both arrows are shown, then one is hidden at a range end. In the same year, equal months
     * hide right and a gap of 5 hides left. Across years the shown month is larger: current 2
     * (March) with shown 9 (October of last year) gives 9 - 2 = 7, five months back, so left is
     * hidden.
     */
    private void judgeDate() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(mNewDate);
        int shownYear = instance.get(Calendar.YEAR);
        int shownMonth = instance.get(Calendar.MONTH);
        mIvRight.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        //月份
        if (this.year == shownYear) {
            if (this.month == shownMonth) {
                mIvRight.setVisibility(View.GONE);
            } else if (5 == this.month - shownMonth) {
                mIvLeft.setVisibility(View.GONE);
            }
        } else {
            if (7 == shownMonth - this.month) {
                mIvLeft.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.cb_month, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                // Steps from the shown month; judgeDate runs afterwards because it reads the new
                // mNewDate.
                monthChange(mNewDate, -1);
                judgeDate();
                break;
            case R.id.iv_right:
                monthChange(mNewDate, 1);
                judgeDate();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a popup that is still showing keeps its window from leaking when the activity
        // is destroyed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }
}
