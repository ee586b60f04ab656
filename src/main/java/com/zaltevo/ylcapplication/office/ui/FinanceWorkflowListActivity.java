/*
 * Shows a three-tab list screen whose pages are invoice or receipt list fragments, chosen by the
 * integer "officeType" extra from the launching intent. initView reads the extras, binds the views
 * and sets the title for type 31 or 41. It then calls initContainer, which adds the tabs, builds
 * one fragment per tab and links the tab strip and the pager in both directions.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.InvoiceListFragment;
import com.zaltevo.ylcapplication.project.ui.ReceiptListFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FinanceWorkflowListActivity extends BaseToolBarActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mTvInvoiced;
    private TextView mTvToInvoice;
    private LinearLayout mLlBottom;
    private int mOfficeType;
    private ProjectRegister mProject;
    private double mInvoiceTotalMoney;
    private double mInvoiceOverMoney;
    private double mInvoiceSurplusMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_next;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which takes the default title here and adds no fragments in
        // initContainer, so the pager gets an empty list.
        mOfficeType = intent.getIntExtra("officeType", 0);
        mProject = intent.getParcelableExtra("data");
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mTvInvoiced = findViewById(R.id.tv_invoiced);
        mTvToInvoice = findViewById(R.id.tv_to_invoice);
        mLlBottom = findViewById(R.id.ll_bottom);
        // Type 31 gets the invoice-apply title and 41 the receipt-apply title, matching the
        // fragment classes chosen for the same values in initContainer.
        switch (mOfficeType){
            case 31:
                setTitle2(R.string.project_invoice_apply);
                break;
            case 41:
                setTitle2(R.string.finance_receipt_apply);
                break;
            default:
                setTitle2(R.string.empty);
                break;
        }
        // Runs last because initContainer reads mOfficeType and uses the tab and pager views
        // assigned above.
        initContainer();
    }



    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initContainer() {
        // Tab order fixes the page order: tabs 0, 1 and 2 must line up with the fragments added to
        // the list below in the same order.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.todo));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.replied));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rebut));

        List<Fragment> fragments = new ArrayList<>();
        // Each case builds three fragments with list types 1, 2 and 3 for the to-do, replied and
        // rejected tabs, and gives all three the same office type.
        switch (mOfficeType){
            case 31:
                InvoiceListFragment fragmentTodo = new InvoiceListFragment();
                fragmentTodo.setListType(1);
                fragmentTodo.setOfficeType(mOfficeType);
                InvoiceListFragment fragmentReplied = new InvoiceListFragment();
                fragmentReplied.setListType(2);
                fragmentReplied.setOfficeType(mOfficeType);
                InvoiceListFragment fragmentReject = new InvoiceListFragment();
                fragmentReject.setListType(3);
                fragmentReject.setOfficeType(mOfficeType);
                Collections.addAll(fragments, fragmentTodo, fragmentReplied, fragmentReject);
                break;
            case 41:
                ReceiptListFragment fragmentTodo2 = new ReceiptListFragment();
                fragmentTodo2.setListType(1);
                fragmentTodo2.setOfficeType(mOfficeType);
                ReceiptListFragment fragmentReplied2 = new ReceiptListFragment();
                fragmentReplied2.setListType(2);
                fragmentReplied2.setOfficeType(mOfficeType);
                ReceiptListFragment fragmentReject2 = new ReceiptListFragment();
                fragmentReject2.setListType(3);
                fragmentReject2.setOfficeType(mOfficeType);
                Collections.addAll(fragments, fragmentTodo2, fragmentReplied2, fragmentReject2);
                break;
        }


        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(),
                fragments);
        mViewPager.setAdapter(fragmentPageAdapter);
        // The two listeners sync both ways: selecting a tab moves the pager, and swiping the pager
        // selects the matching tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    @Override
    public void onClick(View v) {
    }
}
