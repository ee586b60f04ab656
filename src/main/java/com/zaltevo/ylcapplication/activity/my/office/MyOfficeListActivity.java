/*
 * Shows one screen of office lists chosen by the integer officeType extra. The value picks the
 * title, whether the create button shows and which activity it opens, and which fragment class
 * fills the three tabs. onCreate reads the extra first, then builds the header, then the tabs and
 * pages, because both later steps branch on mOfficeType. Each page is a list fragment given the
 * same officeType and a list type of 1, 2 or 3, in the same order as the to-do, replied and
 * rebutted tabs. A TabLayout and ViewPager are wired to follow each other, and the activity is
 * passed to the application object's add on create and remove on destroy.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.fragment.AttendanceReviewListFragment;
import com.zaltevo.ylcapplication.fragment.LeaveListFragment;
import com.zaltevo.ylcapplication.fragment.OverTimeListFragment;
import com.zaltevo.ylcapplication.fragment.ProjectApprovalListFragment;
import com.zaltevo.ylcapplication.fragment.ReimburseListFragment;
import com.zaltevo.ylcapplication.fragment.TravelListFragment;
import com.zaltevo.ylcapplication.fragment.TuneOffListApproveFragment;
import com.zaltevo.ylcapplication.fragment.TuneOffListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的(审批)列表
 * officeType 决定标题、新建按钮以及各标签页显示的列表
 */
public class MyOfficeListActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MyOfficeListActivity";
    /**
     * Set to this activity in onCreate before initView runs, and used as the Context for every
     * Intent built in onClick.
     */
    private Context mContext;
    /**
     * Read once in initData. Values 0 to 3 and 8 are own-request lists with a create button, 4 to
     * 7 and 9 to 12 hide that button, and any other value falls to the default branches of every
     * switch.
     */
    private int mOfficeType;
    /**
     * Both views are looked up in initView and configured in initContainer, so initView must run
     * first or initContainer dereferences null.
     */
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout whose ids (iv_back, tv_title, tv_next, tabLayout, viewPager) the
        // init methods look up; they would return null before this call.
        setContentView(R.layout.activity_tab_next);
        ((MyApplication) getApplicationContext()).add(this);
        this.mContext = this;
        // Order matters: initData sets mOfficeType, which both initView and initContainer switch
        // on; run later, they would see the default 0 and build the leave screen.
        initData();
        initView();
        initContainer();
    }

    private void initData() {
        // A missing extra yields 0, so a launch without it shows the user's own leave list with
        // the create-leave button.
        mOfficeType = getIntent().getIntExtra("officeType", 0);
    }

    /**
     * Fills the header from mOfficeType and fetches the tab and pager views that initContainer
     * needs.
     */
    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        // Both start at the empty string resource, so an unknown type shows a blank title and a
        // blank but still visible next button; approval types keep nextId empty but hide the
        // button.
        int titleId= R.string.empty, nextId = R.string.empty;
        switch (mOfficeType){
            case 0:
                titleId = R.string.my_leave;
                nextId = R.string.create_leave;
                break;
            case 1:
                titleId = R.string.my_leave_in_lieu;
                nextId = R.string.create_leave_in_lieu;
                break;
            case 2:
                titleId = R.string.my_travel;
                nextId = R.string.create_travel;
                break;
            case 3:
                titleId = R.string.my_overtime;
                nextId = R.string.create_overtime;
                break;
            case 4:
                titleId = R.string.approval_leave;
                // Approval screens have nothing to create, so the next button is set to GONE and
                // takes no space in the header.
                tvNext.setVisibility(View.GONE);
                break;
            case 5:
                titleId = R.string.approval_travel;
                tvNext.setVisibility(View.GONE);
                break;
            case 6:
                titleId = R.string.approval_overtime;
                tvNext.setVisibility(View.GONE);
                break;
            case 7:
                titleId = R.string.approval_tune_off;
                tvNext.setVisibility(View.GONE);
                break;
            case 8:
                titleId = R.string.work_apply;
                nextId = R.string.create_reimburse;
                break;
            case 9:
                titleId = R.string.reimburse_approval;
                tvNext.setVisibility(View.GONE);
                break;
            case 10:
                titleId = R.string.project_approval;
                tvNext.setVisibility(View.GONE);
                break;
            case 11:
                titleId = R.string.attendance_review;
                tvNext.setVisibility(View.GONE);
                break;
            case 12:
                titleId = R.string.work_attendance_review;
                tvNext.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Both ids are always assigned before this point, so setText always receives a valid
        // string resource.
        tvTitle.setText(titleId);
        tvNext.setText(nextId);
        tvNext.setOnClickListener(this);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Clicks on the tab strip and the pager reach onClick but match neither case there, so
        // they have no effect.
        mTabLayout.setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                switch ((mOfficeType)) {
                    case 0:
                        startActivity(new Intent(mContext, CreateLeaveActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, CreateTuneOffActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, CreateTravelActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(mContext, CreateOvertimeActivity.class));
                        break;
                    case 8:
                        startActivity(new Intent(mContext, CreateReimburseActivity.class));
                        break;
                    case 11:
                        startActivity(new Intent(mContext, CreateAttendanceReviewActivity.class));
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the three status tabs, builds one fragment per tab for mOfficeType, and hands the list
     * to the pager, so tab position i shows fragmentList index i.
     */
    private void initContainer() {
        // Unselected tab text is black and the selected tab's text is orange.
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.text_orange));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.todo));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.replied));
        // All three tabs are added for every type, even when the switch below adds no pages, as
        // happens for an unknown type.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rebut));

        List<Fragment> fragmentList = new ArrayList<>();
        // Several types share a fragment class: 2 and 5 use the travel list, 3 and 6 overtime, 8
        // and 9 reimburse, 11 and 12 attendance review, and 4 reuses the leave list of type 0. The
        // officeType passed in is the only thing that differs between types that share a class.
        switch (mOfficeType) {
            case 0:
                LeaveListFragment leaveTodoFragment = new LeaveListFragment();
                // The setters are called right after construction, before the fragment reaches the
                // adapter.
                leaveTodoFragment.setOfficeType(mOfficeType);
                leaveTodoFragment.setListType(1);//待办
                LeaveListFragment leaveReplayedFragment = new LeaveListFragment();
                leaveReplayedFragment.setOfficeType(mOfficeType);
                leaveReplayedFragment.setListType(2);//已回复
                LeaveListFragment leaveRebutFragment = new LeaveListFragment();
                leaveRebutFragment.setOfficeType(mOfficeType);
                leaveRebutFragment.setListType(3);//我的驳回列表
                // Argument order fixes page order and must match the tab order above: to-do,
                // replied, rebutted.
                Collections.addAll(fragmentList, leaveTodoFragment, leaveReplayedFragment, leaveRebutFragment);
                break;
            case 1:
                TuneOffListFragment tuneOffTodoFragment = new TuneOffListFragment();
                tuneOffTodoFragment.setOfficeType(mOfficeType);
                tuneOffTodoFragment.setListType(1);//待办
                TuneOffListFragment tuneOffRepliedFragment = new TuneOffListFragment();
                tuneOffRepliedFragment.setOfficeType(mOfficeType);
                tuneOffRepliedFragment.setListType(2);//已回复
                TuneOffListFragment tuneOffRebutFragment = new TuneOffListFragment();
                tuneOffRebutFragment.setOfficeType(mOfficeType);
                tuneOffRebutFragment.setListType(3);//我的驳回列表
                Collections.addAll(fragmentList, tuneOffTodoFragment, tuneOffRepliedFragment, tuneOffRebutFragment);
                break;
            case 2:
            case 5:
                TravelListFragment travelTodoFragment = new TravelListFragment();
                travelTodoFragment.setOfficeType(mOfficeType);
                travelTodoFragment.setListType(1);//待办
                TravelListFragment travelRepliedFragment = new TravelListFragment();
                travelRepliedFragment.setOfficeType(mOfficeType);
                travelRepliedFragment.setListType(2);//已回复
                TravelListFragment travelRebutFragment = new TravelListFragment();
                travelRebutFragment.setOfficeType(mOfficeType);
                travelRebutFragment.setListType(3);//我的驳回列表
                Collections.addAll(fragmentList, travelTodoFragment, travelRepliedFragment, travelRebutFragment);
                break;
            case 3:
            case 6:
                OverTimeListFragment overtimeTodoFragment = new OverTimeListFragment();
                overtimeTodoFragment.setOfficeType(mOfficeType);
                overtimeTodoFragment.setListType(1);//待办
                OverTimeListFragment overtimeRepliedFragment = new OverTimeListFragment();
                overtimeRepliedFragment.setOfficeType(mOfficeType);
                overtimeRepliedFragment.setListType(2);//已回复
                OverTimeListFragment overtimeRebutFragment = new OverTimeListFragment();
                overtimeRebutFragment.setOfficeType(mOfficeType);
                overtimeRebutFragment.setListType(3);//我的驳回列表
                Collections.addAll(fragmentList, overtimeTodoFragment, overtimeRepliedFragment, overtimeRebutFragment);
                break;
            case 4:
                // Approval type 4 builds the same three LeaveListFragment pages as type 0,
                // distinguished only by the officeType value.
                LeaveListFragment fragment0Todo = new LeaveListFragment();
                fragment0Todo.setOfficeType(mOfficeType);
                fragment0Todo.setListType(1);//待办
                LeaveListFragment fragment0Replay = new LeaveListFragment();
                fragment0Replay.setOfficeType(mOfficeType);
                fragment0Replay.setListType(2);//已回复
                LeaveListFragment fragment0Rebut = new LeaveListFragment();
                fragment0Rebut.setOfficeType(mOfficeType);
                fragment0Rebut.setListType(3);//我的驳回列表
                Collections.addAll(fragmentList, fragment0Todo, fragment0Replay, fragment0Rebut);
                break;
            case 8:
            case 9:
                // This branch shows three pages, list types 1 to 3, under the to-do, replied and
                // rebutted tabs.
                ReimburseListFragment reimburseFragment0 = new ReimburseListFragment();
                reimburseFragment0.setOfficeType(mOfficeType);
                reimburseFragment0.setListType(0);
                ReimburseListFragment reimburseFragment1 = new ReimburseListFragment();
                reimburseFragment1.setOfficeType(mOfficeType);
                reimburseFragment1.setListType(1);//待审批
                ReimburseListFragment reimburseFragment2 = new ReimburseListFragment();
                reimburseFragment2.setOfficeType(mOfficeType);
                reimburseFragment2.setListType(2);//已审批
                ReimburseListFragment reimburseFragment3 = new ReimburseListFragment();
                reimburseFragment3.setOfficeType(mOfficeType);
                reimburseFragment3.setListType(3);//驳回
                Collections.addAll(fragmentList, reimburseFragment1, reimburseFragment2, reimburseFragment3);
                break;
            case 7:
                // The tune-off approval type has its own fragment class, rather than sharing
                // TuneOffListFragment with type 1.
                TuneOffListApproveFragment tuneOffFragment1 = new TuneOffListApproveFragment();
                tuneOffFragment1.setOfficeType(mOfficeType);
                tuneOffFragment1.setListType(1);//待审批
                TuneOffListApproveFragment tuneOffFragment2 = new TuneOffListApproveFragment();
                tuneOffFragment2.setOfficeType(mOfficeType);
                tuneOffFragment2.setListType(2);//已审批
                TuneOffListApproveFragment tuneOffFragment3 = new TuneOffListApproveFragment();
                tuneOffFragment3.setOfficeType(mOfficeType);
                tuneOffFragment3.setListType(3);//驳回
                Collections.addAll(fragmentList, tuneOffFragment1, tuneOffFragment2, tuneOffFragment3);
                break;
            case 10:
                // Like the reimburse branch, this shows three pages, list types 1 to 3, under the
                // three tabs.
                ProjectApprovalListFragment projectApprovalListFragment0 = new ProjectApprovalListFragment();
                projectApprovalListFragment0.setOfficeType(mOfficeType);
                projectApprovalListFragment0.setListType(0);
                ProjectApprovalListFragment projectApprovalListFragment1 = new ProjectApprovalListFragment();
                projectApprovalListFragment1.setOfficeType(mOfficeType);
                projectApprovalListFragment1.setListType(1);//待审批
                ProjectApprovalListFragment projectApprovalListFragment2 = new ProjectApprovalListFragment();
                projectApprovalListFragment2.setOfficeType(mOfficeType);
                projectApprovalListFragment2.setListType(2);//已审批
                ProjectApprovalListFragment projectApprovalListFragment3 = new ProjectApprovalListFragment();
                projectApprovalListFragment3.setOfficeType(mOfficeType);
                projectApprovalListFragment3.setListType(3);//驳回
                Collections.addAll(fragmentList, projectApprovalListFragment1, projectApprovalListFragment2, projectApprovalListFragment3);
                break;
            case 11:
            case 12:
                AttendanceReviewListFragment attendanceReviewListFragment1 = new AttendanceReviewListFragment();
                attendanceReviewListFragment1.setOfficeType(mOfficeType);
                attendanceReviewListFragment1.setListType(1);//待审批
                AttendanceReviewListFragment attendanceReviewListFragment2 = new AttendanceReviewListFragment();
                attendanceReviewListFragment2.setOfficeType(mOfficeType);
                attendanceReviewListFragment2.setListType(2);//已审批
                AttendanceReviewListFragment attendanceReviewListFragment3 = new AttendanceReviewListFragment();
                attendanceReviewListFragment3.setOfficeType(mOfficeType);
                attendanceReviewListFragment3.setListType(3);//驳回
                Collections.addAll(fragmentList, attendanceReviewListFragment1, attendanceReviewListFragment2, attendanceReviewListFragment3);
                break;
            default:
                break;
        }

        // The adapter receives the support fragment manager and the list; the list size sets the
        // page count, so an unknown type yields an empty pager.
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentPageAdapter);
        // The two listeners keep tabs and pages in step both ways: tapping tab 2 moves the pager
        // to page 2, and swiping to page 1 selects tab 1.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    protected void onDestroy() {
        // The remove mirrors the add in onCreate, so the two calls must be kept together when
        // either changes.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
