/*
 * Shows one employee's work orders for a chosen month in two tabs, a personal list and a team
 * list, with arrows and a popup grid for picking the month. initData reads the employee id, name
 * and a "yyyy-MM" month from the starting intent and records today's year and month as the newest
 * allowed month. It then calls judgeDate and initContainer. Every month change goes through
 * monthChange, which rebuilds both tab fragments with the new month string. judgeDate then shows
 * or hides the arrows at the ends of the six-month range ending with today.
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

public class OrderSummaryPersonalActivity extends BaseToolBarActivity {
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
    private TabLayoutFragment mOrderFragment;
    private TeamOrderTabLayoutFragment mTeamOrderFragment;
    private PopupWindow mPopupWindow;

    /**
     * Today's date, fixed in initData; the popup's six months and its item offsets are counted
     * from it.
     */
    private Date mDate;
    /**
     * The month being shown; mNewMonth holds the same month as the "yyyy-MM" string handed to the
     * fragments.
     */
    private Date mNewDate;
    /**
     * Today's year and zero-based Calendar month, used by judgeDate as the newest month allowed.
     */
    private int year;
    private int month;
    private String mNewMonth;
    private String mEmployeeId;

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
                // Checking the month box opens a freshly built popup; unchecking it, including
                // from an item pick, dismisses that popup.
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
        mEmployeeId = intent.getStringExtra("id");
        setTitle3(intent.getStringExtra("name").concat("的工单"));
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
        // judgeDate needs year and month set first, and initContainer needs mNewMonth, so these
        // steps must stay in this order.
        judgeDate();
        initContainer();
    }

    /**
     * Each run adds two tabs and a new fragment pair, so any later call must first remove the
     * existing tabs, as monthChange does.
     */
    private void initContainer() {
        //添加标签
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_personal));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.order_team_order));
        //初始化每个view
        mOrderFragment = new TabLayoutFragment();
        mOrderFragment.setMonth(mNewMonth);
        mOrderFragment.setEmployeeId(mEmployeeId);
        //团队工单
        mTeamOrderFragment = new TeamOrderTabLayoutFragment();
        mTeamOrderFragment.setMonth(mNewMonth);
        mTeamOrderFragment.setEmployeeId(mEmployeeId);
        //初始化ViewPage内容
        List<Fragment> fragments = new ArrayList<>();
        Collections.addAll(fragments, mOrderFragment, mTeamOrderFragment);
        //初始化适配器
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        //绑定适配器
        mViewPager.setAdapter(adapter);
        // Clearing first stops repeated calls from stacking one more tab/page sync listener per
        // month change.
        mTabLayout.clearOnTabSelectedListeners();
        mViewPager.clearOnPageChangeListeners();
        //创建适配器（ViewPager和TabLayout联动）
        TabLayout.ViewPagerOnTabSelectedListener listener = new TabLayout.ViewPagerOnTabSelectedListener(mViewPager);
        //绑定适配器
        mTabLayout.addOnTabSelectedListener(listener);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    private void showMonthChoose() {
        View view = View.inflate(context, R.layout.ppw_month_choose, null);
        mPopupWindow = new PopupWindow();
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(view);
        // Not focusable and not outside-touchable, so a tap outside does not close it; it closes
        // when mCbMonth is unchecked.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        //整个ppw暗的背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Half alpha on the activity window dims the page behind the popup; the dismiss listener
        // below sets alpha back to 1.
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
        // Offsets -5 through 0 give six months, oldest first, ending with the current one. From
        // March, for example, the list starts at October of the previous year.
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
                monthChange(mDate, data - 5);
                judgeDate();
            }
        });
        recyclerView.setAdapter(adapter);
        // From API 24 the popup is placed at x 0, just below the checkbox (its top in the window
        // plus its height); older versions drop it down from the checkbox.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mCbMonth.getLocationInWindow(location);
            mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mCbMonth.getHeight());
        } else {
            mPopupWindow.showAsDropDown(mCbMonth);
        }
    }

    /**
     * Moves index months from oldDate. Arrows pass mNewDate with ±1, while popup picks pass mDate
     * with an offset from today. The label gets "MM月" and the fragments get "yyyy-MM".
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
        // initContainer adds two tabs and a new adapter, so without clearing here the tab strip
        // would grow by two on every change.
        mTabLayout.removeAllTabs();
        mViewPager.removeAllViews();
        initContainer();
    }

    /**
     * Shows both arrows, then hides one at a range end. In the same year, a shown month equal to
     * the current one hides right, and one five months back hides left. Across a year boundary
     * that gap is 12 - 5 = 7 in raw numbers: current 1 (February) and shown 8 (September) give 8 -
     * 1 = 7, hiding left.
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
                // judgeDate must run after monthChange because it reads the updated mNewDate.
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
        // A popup still showing at destruction would leak its window, so it is dismissed before
        // super.onDestroy().
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }
}
