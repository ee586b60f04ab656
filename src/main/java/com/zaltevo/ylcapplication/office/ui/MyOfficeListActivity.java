/*
 * Shows one office list screen, picked by the integer "officeType" extra of the launching Intent,
 * as three tabs over a ViewPager. initView takes the toolbar title from that type and hides the
 * next button for approval-style types. initContainer then builds three list fragments of the
 * matching kind, gives each the office type and a list type, and links tabs and pager in both
 * directions. onClick sends a tap on the next button to the create screen for the same type.
 * mOfficeType is read once in initView and then used by both initContainer and onClick, so it must
 * be set before initContainer runs.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.AttendanceReviewListFragment;
import com.zaltevo.ylcapplication.fragment.LeaveListFragment;
import com.zaltevo.ylcapplication.fragment.ReimburseListFragment;
import com.zaltevo.ylcapplication.fragment.TuneOffListApproveFragment;
import com.zaltevo.ylcapplication.fragment.TuneOffListFragment;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseCreateActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitApproveListFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyOfficeListActivity extends BaseToolBarActivity implements View
        .OnClickListener {
    //0请假 1调休 2出差 3加班
    private int mOfficeType;
    /**
     * Tab strip with three fixed tabs, kept in step with mViewPager by the two listeners added at
     * the end of initContainer.
     */
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        // The layout must contain the tabLayout and viewPager ids that initView looks up.
        return R.layout.activity_tab_next;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, so such a launch behaves like the leave case: title my_leave
        // and leave list fragments.
        mOfficeType = getIntent().getIntExtra("officeType", 0);
        // Passes this activity as the listener, so taps reach onClick, which only reacts to the
        // tv_next id.
        showAdd(this);
        int resId;
        // Each case picks the title; approval-style cases also call hideNext so no create button
        // shows. An unknown type, for example 17, gets the empty string as title and, in
        // initContainer, no pages at all.
        switch (mOfficeType) {
            case 8:
                resId = R.string.work_apply;
                break;
            case 9:
                resId = R.string.reimburse_approval;
                hideNext();
                break;
            case 0:
                resId = R.string.my_leave;
                break;
            case 1:
                resId = R.string.my_leave_in_lieu;
                break;
            case 2:
                resId = R.string.my_travel;
                break;
            case 3:
                resId = R.string.my_overtime;
                break;
            case 4:
                resId = R.string.approval_leave;
                hideNext();
                break;
            case 5:
                resId = R.string.approval_travel;
                hideNext();
                break;
            case 6:
                resId = R.string.approval_overtime;
                hideNext();
                break;
            case 7:
                resId = R.string.approval_tune_off;
                hideNext();
                break;
            case 10:
                resId = R.string.project_approval;
                hideNext();
                break;
            case 11:
                resId = R.string.attendance_review;
                hideNext();
                break;
            case 12:
                resId = R.string.work_attendance_review;
                hideNext();
                break;
            case 13:
                resId = R.string.sales_visit_approve;
                hideNext();
                break;
            case 14:
                resId = R.string.project_purchase_apply;
                break;
            case 15:
                resId = R.string.office_work_out_apply;
                break;
            case 16:
                resId = R.string.office_work_out_approve;
                hideNext();
                break;
            default:
                resId = R.string.empty;
        }
        setTitle2(resId);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // Must come after both findViewById calls, because initContainer uses mTabLayout and
        // mViewPager straight away.
        initContainer();
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Types without a create screen fall to default and do nothing, for example 4 or 9,
            // whose next button is also hidden.
            switch (mOfficeType) {
                case 0:
                    startActivity(new Intent(context, LeaveCreateActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(context, TuneOffCreateActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(context, CreateTravelActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(context, CreateOvertimeActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(context, CreateReimburseActivity.class));
                    break;
                case 14:
                    startActivity(new Intent(this, ProjectPurchaseCreateActivity.class));
                    break;
                case 15:
                    startActivity(new Intent(this, CreateWorkOutActivity.class));
                    break;
                case 11:
                    startActivity(new Intent(context, CreateAttendanceReviewActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds the three tabs, builds the page fragments for mOfficeType and connects the tab strip
     * and the pager.
     */
    private void initContainer() {
        // Unselected tab text is black and the selected tab text is orange.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black),
                getResources().getColor(R.color.text_orange));
        // Tabs are added by hand with fixed titles, so the tab titles do not depend on which
        // fragments are built below.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.todo));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.replied));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rebut));
        // Order in this list is page order: page i is shown when tab i is selected, so each case
        // adds its fragments in tab order.
        List<Fragment> mFragmentList = new ArrayList<>();
        LeaveListFragment fragment00;
        LeaveListFragment fragment0;
        LeaveListFragment fragment1;
        TuneOffListFragment fragment3;
        TuneOffListFragment fragment4;
        TuneOffListFragment fragment5;
        TuneOffListApproveFragment fragment6;
        TuneOffListApproveFragment fragment7;
        TuneOffListApproveFragment fragment8;
        TravelListFragment fragment000;
        TravelListFragment fragment01;
        TravelListFragment fragment02;
        AttendanceReviewListFragment fragment1001;
        AttendanceReviewListFragment fragment1002;
        AttendanceReviewListFragment fragment1003;
        // Each case creates three fragments of one kind and sets their office and list type before
        // they are attached.
        switch (mOfficeType) {
            //请假
            case 0:
                //申请
                fragment00 = new LeaveListFragment();
                fragment00.setOfficeType(mOfficeType);
                // List types 1, 2 and 3 go to the first, second and third tab in order.
                fragment00.setListType(1);
                //已回复
                fragment0 = new LeaveListFragment();
                fragment0.setOfficeType(mOfficeType);
                fragment0.setListType(2);
                //被反驳
                fragment1 = new LeaveListFragment();
                fragment1.setOfficeType(mOfficeType);
                fragment1.setListType(3);
                Collections.addAll(mFragmentList, fragment00, fragment0, fragment1);
                break;
            //请假批复
            case 4:
                //申请
                fragment00 = new LeaveListFragment();
                fragment00.setOfficeType(mOfficeType);
                fragment00.setListType(1);
                //已回复
                fragment0 = new LeaveListFragment();
                fragment0.setOfficeType(mOfficeType);
                fragment0.setListType(2);
                //被反驳
                fragment1 = new LeaveListFragment();
                fragment1.setOfficeType(mOfficeType);
                fragment1.setListType(3);
                Collections.addAll(mFragmentList, fragment00, fragment0, fragment1);
                break;
            //调休
            case 1:
                //申请
                fragment3 = new TuneOffListFragment();
                fragment3.setOfficeType(mOfficeType);
                fragment3.setListType(1);
                //已回复
                fragment4 = new TuneOffListFragment();
                fragment4.setOfficeType(mOfficeType);
                fragment4.setListType(2);
                //被反驳
                fragment5 = new TuneOffListFragment();
                fragment5.setOfficeType(mOfficeType);
                fragment5.setListType(3);
                Collections.addAll(mFragmentList, fragment3, fragment4, fragment5);
                break;
            //调休批复
            case 7:
                //申请
                fragment6 = new TuneOffListApproveFragment();
                fragment6.setOfficeType(mOfficeType);
                fragment6.setListType(1);
                //已回复
                fragment7 = new TuneOffListApproveFragment();
                fragment7.setOfficeType(mOfficeType);
                fragment7.setListType(2);
                //被反驳
                fragment8 = new TuneOffListApproveFragment();
                fragment8.setOfficeType(mOfficeType);
                fragment8.setListType(3);
                Collections.addAll(mFragmentList, fragment6, fragment7, fragment8);
                break;
            //出差
            case 2:
                fragment000 = new TravelListFragment();
                fragment000.setOfficeType(mOfficeType);
                fragment000.setListType(1);
                //已回复
                fragment01 = new TravelListFragment();
                fragment01.setOfficeType(mOfficeType);
                fragment01.setListType(2);
                //被反驳
                fragment02 = new TravelListFragment();
                fragment02.setOfficeType(mOfficeType);
                fragment02.setListType(3);
                Collections.addAll(mFragmentList, fragment000, fragment01, fragment02);
                break;
            //出差批复
            case 5:
                fragment000 = new TravelListFragment();
                fragment000.setOfficeType(mOfficeType);
                fragment000.setListType(1);
                //已回复
                fragment01 = new TravelListFragment();
                fragment01.setOfficeType(mOfficeType);
                fragment01.setListType(2);
                //被反驳
                fragment02 = new TravelListFragment();
                fragment02.setOfficeType(mOfficeType);
                fragment02.setListType(3);
                Collections.addAll(mFragmentList, fragment000, fragment01, fragment02);
                break;
            //加班
            case 6:
            // Types 6 and 3 fall through to the same overtime fragments; each keeps its own
            // mOfficeType.
            case 3:
                //申请
                OverTimeListFragment fragment40 = new OverTimeListFragment();
                fragment40.setOfficeType(mOfficeType);
                fragment40.setListType(1);
                //已回复
                OverTimeListFragment fragment41 = new OverTimeListFragment();
                fragment41.setOfficeType(mOfficeType);
                fragment41.setListType(2);
                //被反驳
                OverTimeListFragment fragment42 = new OverTimeListFragment();
                fragment42.setOfficeType(mOfficeType);
                fragment42.setListType(3);
                Collections.addAll(mFragmentList, fragment40, fragment41, fragment42);
                break;
            //报销
            case 9:
            // Types 9 and 8 share the reimbursement fragments.
            case 8:
                //申请
                ReimburseListFragment fragment000_ = new ReimburseListFragment();
                fragment000_.setOfficeType(mOfficeType);
                fragment000_.setListType(0);
                //已回复
                ReimburseListFragment fragment01_ = new ReimburseListFragment();
                fragment01_.setOfficeType(mOfficeType);
                fragment01_.setListType(1);
                //已回复
                ReimburseListFragment fragment03_ = new ReimburseListFragment();
                fragment03_.setOfficeType(mOfficeType);
                fragment03_.setListType(2);
                //被反驳
                ReimburseListFragment fragment02_ = new ReimburseListFragment();
                fragment02_.setOfficeType(mOfficeType);
                fragment02_.setListType(3);
                // The pages added here carry list types 1, 2 and 3, in the order of the three
                // tabs.
                Collections.addAll(mFragmentList, fragment01_, fragment03_, fragment02_);
                break;
            // Client visit approval sets list types 5, 6 and 7 and passes no office type.
            case 13:
                //待审核
                ClientVisitApproveListFragment fragment1_ = new ClientVisitApproveListFragment();
                fragment1_.setListType(5);
                //已通过
                ClientVisitApproveListFragment fragment2 = new ClientVisitApproveListFragment();
                fragment2.setListType(6);
                //已拒绝
                ClientVisitApproveListFragment fragment3_ = new ClientVisitApproveListFragment();
                fragment3_.setListType(7);
                Collections.addAll(mFragmentList, fragment1_, fragment2, fragment3_);
                break;
            case 11:
            // Types 11 and 12 share the attendance review fragments.
            case 12:
                //申请
                fragment1001 = new AttendanceReviewListFragment();
                fragment1001.setOfficeType(mOfficeType);
                fragment1001.setListType(1);
                //已回复
                fragment1002 = new AttendanceReviewListFragment();
                fragment1002.setOfficeType(mOfficeType);
                fragment1002.setListType(2);
                //被反驳
                fragment1003 = new AttendanceReviewListFragment();
                fragment1003.setOfficeType(mOfficeType);
                fragment1003.setListType(3);
                Collections.addAll(mFragmentList, fragment1001, fragment1002, fragment1003);
                break;
            case 15:
            // Types 15 and 16 share the work-out fragments.
            case 16:
                WorkOutListFragment outListFragment1 = new WorkOutListFragment();
                outListFragment1.setOfficeType(mOfficeType);
                outListFragment1.setListType(1);
                WorkOutListFragment outListFragment2 = new WorkOutListFragment();
                outListFragment2.setOfficeType(mOfficeType);
                outListFragment2.setListType(2);
                WorkOutListFragment outListFragment3 = new WorkOutListFragment();
                outListFragment3.setOfficeType(mOfficeType);
                outListFragment3.setListType(3);
                Collections.addAll(mFragmentList, outListFragment1, outListFragment2,
                        outListFragment3);
                break;
            // For an unknown type the list stays empty, so the pager has no pages while the three
            // tabs are still shown.
            default:
                break;
        }
        // The adapter pages through mFragmentList using the activity's support fragment manager.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(),
                mFragmentList);
        mViewPager.setAdapter(adapter);
        // Selecting a tab moves the pager to that page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener
                (mViewPager));
        // Swiping the pager moves the tab indicator; together with the line above this keeps the
        // two in step in both directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener
                (mTabLayout));
    }
}
