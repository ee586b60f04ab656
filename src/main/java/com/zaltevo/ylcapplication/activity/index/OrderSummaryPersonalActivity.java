/*
 * Shows one employee's work orders for a chosen month, split across five tabs, each backed by an
 * OrderListFragment with its own list type. The employee id, display name and starting month come
 * from the launching intent. The month can then move one step with the arrow buttons, or be picked
 * from a popup grid opened by the month checkbox. Each arrow step or popup pick goes through
 * monthChange, which rebuilds all tabs and fragments via initContainer while keeping the selected
 * tab. judgeDate then shows or hides the arrows so the selection stays within the current month
 * and the five before it.
 */
package com.zaltevo.ylcapplication.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.adapter.MonthChooseAdapter;
import com.zaltevo.ylcapplication.entity.Month;
import com.zaltevo.ylcapplication.fragment.OrderListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderSummaryPersonalActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private TextView mTvCenter;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private CheckBox mCbMonth;

    /**
     * Order type handed unchanged to each of the five fragments.
     */
    private int mOrderType = 3;
    private String mEmployeeId;
    private String mNewMonth;//格式为yyyy-MM
    /**
     * Moment the activity was opened; the fixed reference for the six-month window used by both
     * the popup and judgeDate.
     */
    private Date mDate;
    /**
     * Currently selected month; arrow steps are taken from this, while popup picks are taken from
     * mDate.
     */
    private Date mNewDate;
    /**
     * Year and zero-based month (Calendar.MONTH, so January is 0) of mDate, compared against
     * mNewDate in judgeDate.
     */
    private int year;
    private int month;
    private PopupWindow mPopupWindow;
    /**
     * Tab index saved before a rebuild so initContainer can reopen the same tab after a month
     * change.
     */
    private int mPosition = 0;

    /**
     * Reassigned on every initContainer call, so these always refer to the fragments held by the
     * current adapter.
     */
    private OrderListFragment mNoConfirmedFragment;
    private OrderListFragment mNoCompletedFragment;
    private OrderListFragment mDoingFragment;
    private OrderListFragment mCompletedFragment;
    private OrderListFragment mRejectedFragment;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tab_viewpager);
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.add(this);
        mContext = this;
        // initView must run first because initData writes into the title and month views it looks
        // up; initContainer then needs the employee id and month that initData stores.
        initView();
        initData();
        initContainer();
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        mTvCenter = findViewById(R.id.tv_title);
        mIvLeft = findViewById(R.id.iv_left);
        mCbMonth = findViewById(R.id.cb_month);
        mIvRight = findViewById(R.id.iv_right);
        // Hidden at first; judgeDate, called at the end of initData, sets the real visibility of
        // both arrows.
        mIvRight.setVisibility(View.GONE);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        ivBack.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mCbMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking builds and shows a new popup; unchecking, which an item click also
                // does, dismisses it, relying on the popup created by the earlier check.
                if (isChecked) {
                    showMonthChoose();
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        mEmployeeId = intent.getStringExtra("id");
        // Title is the employee name from the intent followed by a suffix meaning their work
        // orders.
        mTvCenter.setText(intent.getStringExtra("name").concat("的工单"));
        mNewMonth = intent.getStringExtra("month");
        //初始化日期
        mDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        try {
            // The month extra is expected as a four-digit year, a dash and a two-digit month, the
            // same form passed to the fragments.
            mNewDate = sdf.parse(mNewMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("MM月", Locale.CHINA);
        // The checkbox shows only the two-digit month followed by the month character.
        mCbMonth.setText(sdf.format(mNewDate));
        //获取当前年月
        Calendar c = Calendar.getInstance();
        c.setTime(mDate);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        judgeDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Arrows step from the selected month, not from today; judgeDate then hides whichever
            // arrow would leave the allowed range, which is the only limit on stepping.
            case R.id.iv_left:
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

    //动态加载Tab和Fragment
    private void initContainer() {
        // Runs from onCreate and again from every monthChange, so it builds the tabs and five new
        // fragments from scratch each time.
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.black),
                ContextCompat.getColor(mContext, R.color.text_orange));
        // Tab order must match the fragment order added below, since the pager links tab N to page
        // N; list types 1 to 5 follow the same order.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_confirmed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.no_completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.doing));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.completed));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rejected));
        mNoConfirmedFragment = new OrderListFragment();
        mNoConfirmedFragment.setListType(1);
        mNoConfirmedFragment.setOrderType(mOrderType);
        mNoConfirmedFragment.setEmployeeId(mEmployeeId);
        mNoConfirmedFragment.setMonth(mNewMonth);
        mNoCompletedFragment = new OrderListFragment();
        mNoCompletedFragment.setListType(2);
        mNoCompletedFragment.setOrderType(mOrderType);
        mNoCompletedFragment.setEmployeeId(mEmployeeId);
        mNoCompletedFragment.setMonth(mNewMonth);
        mDoingFragment = new OrderListFragment();
        mDoingFragment.setListType(3);
        mDoingFragment.setOrderType(mOrderType);
        mDoingFragment.setEmployeeId(mEmployeeId);
        mDoingFragment.setMonth(mNewMonth);
        mCompletedFragment = new OrderListFragment();
        mCompletedFragment.setListType(4);
        mCompletedFragment.setOrderType(mOrderType);
        mCompletedFragment.setEmployeeId(mEmployeeId);
        mCompletedFragment.setMonth(mNewMonth);
        mRejectedFragment = new OrderListFragment();
        mRejectedFragment.setListType(5);
        mRejectedFragment.setOrderType(mOrderType);
        mRejectedFragment.setEmployeeId(mEmployeeId);
        mRejectedFragment.setMonth(mNewMonth);

        List<OrderListFragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, mNoConfirmedFragment, mNoCompletedFragment, mDoingFragment, mCompletedFragment, mRejectedFragment);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentPageAdapter);
        // Old listeners are cleared first because this method runs again on each month change;
        // otherwise every rebuild would stack another pair of tab and pager sync listeners.
        mTabLayout.clearOnTabSelectedListeners();
        mViewPager.clearOnPageChangeListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Returns to the tab saved by monthChange; 0 on first creation.
        mViewPager.setCurrentItem(mPosition);
    }

    private void showMonthChoose() {
        View contentView = View.inflate(mContext, R.layout.ppw_month_choose, null);
        // A new popup is built on each check and kept in mPopupWindow so the checkbox listener and
        // onDestroy can dismiss it.
        mPopupWindow = new PopupWindow();
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(contentView);
        // Neither focusable nor closed by outside touches, so it closes only through the checkbox,
        // an item click or onDestroy.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // below sets alpha back to 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<Month> monthList = new ArrayList<>();
        // Builds six entries, from five months before mDate up to mDate's own month, oldest first,
        // laid out in a three-column grid.
        for (int i = -5; i < 1; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            c.add(Calendar.MONTH, i);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            monthList.add(new Month(format.format(c.getTime())));
        }
        MonthChooseAdapter monthChooseAdapter = new MonthChooseAdapter(mContext, monthList);
        monthChooseAdapter.setOnItemClickListener(new MonthChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unchecking fires the checkbox listener, which dismisses the popup.
                mCbMonth.setChecked(false);
                // Position maps back to an offset from mDate: position 0 gives -5 (five months
                // ago), position 5 gives 0 (the current month).
                monthChange(mDate, position - 5);
                judgeDate();
            }
        });
        recyclerView.setAdapter(monthChooseAdapter);
        // On API 24 and above the popup is placed explicitly at x 0 and y equal to the checkbox's
        // top in the window plus its height, so it starts just below the checkbox.
        if (Build.VERSION.SDK_INT >= 24) {//android 7.0 弹框的位置
            int[] location = new int[2];
            mCbMonth.getLocationInWindow(location);
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    0, location[1] + mCbMonth.getHeight());
        } else {
            mPopupWindow.showAsDropDown(mCbMonth);
        }
    }

    /**
     * Calendar.add rolls the year as needed, e.g. January with num -1 gives December of the year
     * before; the result becomes the selection, and the tabs are rebuilt so the new fragments load
     * the new month.
     */
    private void monthChange(Date date, int num) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, num);
        mNewDate = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月", Locale.CHINA);
        mCbMonth.setText(sdf.format(mNewDate));
        sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        mNewMonth = sdf.format(mNewDate);
        mNoConfirmedFragment.setMonth(mNewMonth);
        mNoCompletedFragment.setMonth(mNewMonth);
        mDoingFragment.setMonth(mNewMonth);
        mCompletedFragment.setMonth(mNewMonth);
        mRejectedFragment.setMonth(mNewMonth);
        // The current tab is read before the tabs are removed, so the rebuild can return to it.
        mPosition = mViewPager.getCurrentItem();
        mTabLayout.removeAllTabs();
        mViewPager.removeAllViews();
        initContainer();
    }

    //判断是否显示左右箭头（只能选择半年内的）
    private void judgeDate() {
        // Both arrows start visible and one is hidden only at a window edge. Right hides when the
        // selection is the current month. Left hides five months back: in the same year that is
        // month - newMonth == 5, e.g. June (5) now and January (0) selected; across a year it is
        // newMonth - month == 7, e.g. March (2) now and October (9) of the year before.
        Calendar c = Calendar.getInstance();
        c.setTime(mNewDate);
        int newYear = c.get(Calendar.YEAR);
        int newMonth = c.get(Calendar.MONTH);
        mIvRight.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        if (year == newYear) {
            if (month == newMonth) {
                mIvRight.setVisibility(View.GONE);
            } else if (5 == (month - newMonth)) {
                mIvLeft.setVisibility(View.GONE);
            }
        } else {
            if (7 == (newMonth - month)) {
                mIvLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A popup still showing is dismissed here so it does not outlive the activity's window.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
        // Unregisters from the application, pairing the add in onCreate.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.remove(this);
    }
}
