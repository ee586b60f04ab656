/*
 * Shows one project workflow (purchase, approval, invoice, receipt or sales stage change) as tabs
 * over a ViewPager of list fragments. The "officeType" intent extra, from 0 to 8, picks the title,
 * whether the add button or the bottom totals bar shows, and which fragments fill the pages.
 * initView reads the extras and sets up the header, then initContainer builds tabs and pages and
 * links them both ways. For types 3 and 7, onResume fetches the invoiced or received totals each
 * time the activity comes back. Those totals fill the bottom bar and are passed to the create
 * screen when the add button is tapped.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.FragmentPageAdapter;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.InvoiceListFragment;
import com.zaltevo.ylcapplication.project.ui.ProjectApprovalListFragment;
import com.zaltevo.ylcapplication.project.ui.ProjectInvoiceCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchaseListFragment;
import com.zaltevo.ylcapplication.project.ui.ProjectReceiptApplyCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptListFragment;
import com.zaltevo.ylcapplication.sales.ui.SalesChangeListFragment;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProjectWorkflowListActivity extends BaseToolBarActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Read from the "officeType" extra, default 0. It drives the title, the tabs, the fragments,
     * the add action and which totals are fetched.
     */
    private int mOfficeType;
    /**
     * Parcelable "data" extra. It goes to the purchase fragments and the purchase create screen,
     * and gives the contract total for receipts.
     */
    private ProjectRegister mProject;
    /**
     * These three invoice amounts stay 0.0 until queryAmount returns. They are then forwarded
     * unchanged to ProjectInvoiceCreateActivity.
     */
    private double mInvoiceTotalMoney;
    private double mInvoiceOverMoney;
    private double mInvoiceSurplusMoney;
    /**
     * These two labels are shared: type 3 shows invoice totals in them and type 7 shows receipt
     * totals.
     */
    private TextView mTvInvoiced;
    private TextView mTvToInvoice;
    /**
     * Filled by queryReceiptAmount for type 7 and forwarded to the receipt create screen.
     */
    private double mReceiveOverMoney;
    private double mReceiveSurplusMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_next;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mOfficeType = intent.getIntExtra("officeType", 0);
        mProject = intent.getParcelableExtra("data");

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);


        mTvInvoiced = (TextView) findViewById(R.id.tv_invoiced);
        mTvToInvoice = (TextView) findViewById(R.id.tv_to_invoice);

        LinearLayout llBottoom = (LinearLayout) findViewById(R.id.ll_bottom);
        // The labels show zero amounts until the query in onResume returns.
        mTvInvoiced.setText(String.format(getString(R.string.project_invoiced_yuan), 0.0));
        mTvToInvoice.setText(String.format(getString(R.string.project_to_invoice_yuan), 0.0));

        // If officeType is outside 0 to 8, no case matches and this empty title is used.
        int title = R.string.empty;
        switch (mOfficeType) {
            case 0:
                title = R.string.project_purchase_apply;
                // Types 0, 3 and 7 show the add action, handled in onClick under R.id.tv_next. The
                // other types call hideNext.
                showAdd(this);
                break;
            case 1:
                title = R.string.purchase_request;
                hideNext();
                break;
            case 2:
                title = R.string.project_approval;
                hideNext();
                break;
            case 3:
                title = R.string.project_invoice_apply;
                showAdd(this);
                // The bottom totals bar is made visible only for types 3 and 7.
                llBottoom.setVisibility(View.VISIBLE);
                mTvInvoiced.setText(String.format(getString(R.string.project_invoiced_yuan), 0.0));
                mTvToInvoice.setText(String.format(getString(R.string.project_to_invoice_yuan), 0.0));
                break;
            case 4:
                title = R.string.project_invoice_approval;
                hideNext();
                break;
            case 5:
                title = R.string.sales_project_stage_change;
                hideNext();
                break;
            case 6:
                title = R.string.sales_project_stage_change;
                hideNext();
                break;
            case 7:
                title = R.string.finance_receipt_apply;
                showAdd(this);
                llBottoom.setVisibility(View.VISIBLE);
                // Same two labels as type 3, but with the received and to-receive string formats.
                mTvInvoiced.setText(String.format(getString(R.string.project_receipted_value_yuan), 0.0));
                mTvToInvoice.setText(String.format(getString(R.string.project_to_receipt_value_yuan), 0.0));
                break;
            case 8:
                title = R.string.project_receipt_approval;
                hideNext();
                break;
        }
        setTitle2(title);
        initContainer();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the totals refresh after returning from a create screen.
        // Other types fetch nothing.
        if (mOfficeType == 3) {
            queryAmount();
        } else if (mOfficeType == 7) {
            queryReceiptAmount();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                Intent intent;
                Bundle b;
                // The add action does something only for types 0, 3 and 7, matching where initView
                // showed it.
                switch (mOfficeType) {
                    case 0:
                        intent = new Intent(this, ProjectPurchaseCreateActivity.class)
                                .putExtra("data", mProject);
                        startActivity(intent);
                        break;
                    case 3:
                        b = new Bundle();
                        b.putDouble("invoiceTotalMoney", mInvoiceTotalMoney);
                        b.putDouble("invoiceOverMoney", mInvoiceOverMoney);
                        b.putDouble("invoiceSurplusMoney", mInvoiceSurplusMoney);
                        // The last fetched amounts are passed on. If the query has not returned
                        // yet, they are still 0.0.
                        startActivity(new Intent(this, ProjectInvoiceCreateActivity.class).putExtras(b));
                        break;
                    case 7:
                        b = new Bundle();
                        b.putDouble("receiveOverMoney", mReceiveOverMoney);
                        b.putDouble("receiveSurplusMoney", mReceiveSurplusMoney);
                        // The contract total comes from the project extra, not from the amounts
                        // query.
                        b.putDouble("contractTotalMoney", mProject.getContractTotalMoney());
                        startActivity(new Intent(this, ProjectReceiptApplyCreateActivity.class).putExtras(b));
                        break;
                }
                break;
        }
    }

    private void initContainer() {
        // Every type gets these two tabs. Types 3, 4, 7 and 8 add a third below, so the tab count
        // matches the three fragments they build.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.todo));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.replied));

        ArrayList<Fragment> fragments = new ArrayList<>();
        switch (mOfficeType) {
            case 0:
            case 1:
                ProjectPurchaseListFragment fragment1 = new ProjectPurchaseListFragment();
                fragment1.setProjectType(mOfficeType);
                // The list types are offset by officeType: type 0 gives list types 1 and 2, while
                // type 1 gives 0 and 1.
                fragment1.setListType(1 - mOfficeType);
                fragment1.setProject(mProject);

                ProjectPurchaseListFragment fragment2 = new ProjectPurchaseListFragment();
                fragment2.setProjectType(mOfficeType);
                fragment2.setListType(2 - mOfficeType);
                fragment2.setProject(mProject);

                Collections.addAll(fragments, fragment1, fragment2);
                break;
            case 2:
                ProjectApprovalListFragment fragment5 = new ProjectApprovalListFragment();
                fragment5.setListType(1);
                ProjectApprovalListFragment fragment6 = new ProjectApprovalListFragment();
                fragment6.setListType(2);
                Collections.addAll(fragments, fragment5, fragment6);
                break;
            case 3:
            case 4:
                // A third tab is added here so the tab count matches the three invoice fragments.
                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rebut));

                InvoiceListFragment frgmt1 = new InvoiceListFragment();
                frgmt1.setListType(1);
                frgmt1.setOfficeType(mOfficeType);

                InvoiceListFragment frgmt2 = new InvoiceListFragment();
                frgmt2.setListType(2);
                frgmt2.setOfficeType(mOfficeType);

                InvoiceListFragment frgmt3 = new InvoiceListFragment();
                frgmt3.setListType(3);
                frgmt3.setOfficeType(mOfficeType);

                Collections.addAll(fragments, frgmt1, frgmt2, frgmt3);
                break;
            case 7:
            case 8:
                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.rebut));

                ReceiptListFragment frgmt4 = new ReceiptListFragment();
                frgmt4.setListType(1);
                frgmt4.setOfficeType(mOfficeType);

                ReceiptListFragment frgmt5 = new ReceiptListFragment();
                frgmt5.setListType(2);
                frgmt5.setOfficeType(mOfficeType);

                ReceiptListFragment frgmt6 = new ReceiptListFragment();
                frgmt6.setListType(3);
                frgmt6.setOfficeType(mOfficeType);

                Collections.addAll(fragments, frgmt4, frgmt5, frgmt6);
                break;
            case 5:
            case 6:
                SalesChangeListFragment frgmt7 = new SalesChangeListFragment();
                frgmt7.setListType(1);
                frgmt7.setOfficeType(mOfficeType);

                SalesChangeListFragment frgmt8 = new SalesChangeListFragment();
                frgmt8.setListType(2);
                frgmt8.setOfficeType(mOfficeType);

                Collections.addAll(fragments, frgmt7, frgmt8);
                break;
        }
        // An unknown officeType leaves the fragment list empty, so the pager shows no pages under
        // the two default tabs.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // These two listeners keep tabs and pages in sync: picking a tab moves the pager, and
        // swiping moves the tab indicator.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    private void queryAmount() {
        Map<String, Object> map = new HashMap<>();
        // The project id comes from the static CurrentInformation, not from mProject, and is sent
        // as the JSON body {"projectId": ...}.
        map.put("projectId", CurrentInformation.projectId);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectInvoiceApply/getNewAddInvoiceApply?app_token=" + CurrentInformation.appToken)
                .upJson(new JSONObject(map).toString())
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        // A null model leaves the earlier amounts and labels as they were. Inside
                        // the block, optDouble yields NaN for any key that is missing.
                        if (data != null) {
                            mInvoiceTotalMoney = data.optDouble("invoiceTotalMoney");
                            mInvoiceOverMoney = data.optDouble("invoiceOverMoney");
                            mInvoiceSurplusMoney = data.optDouble("invoiceSurplusMoney");

                            mTvInvoiced.setText(String.format(getString(R.string.project_invoiced_yuan), mInvoiceOverMoney));
                            mTvToInvoice.setText(String.format(getString(R.string.project_to_invoice_yuan), mInvoiceSurplusMoney));
                        }
                    }
                });
    }

    private void queryReceiptAmount() {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", CurrentInformation.projectId);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectReceiveMoney/getNewAddReceiveMoney?app_token=" + CurrentInformation.appToken)
                .upJson(new JSONObject(map).toString())
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        if (data != null) {
                            // Here too a missing key gives NaN from optDouble, and that value is
                            // what gets formatted into the labels.
                            mReceiveOverMoney = data.optDouble("receiveOverMoney");
                            mReceiveSurplusMoney = data.optDouble("receiveSurplusMoney");

                            mTvInvoiced.setText(String.format(getString(R.string.project_receipted_value_yuan), mReceiveOverMoney));
                            mTvToInvoice.setText(String.format(getString(R.string.project_to_receipt_value_yuan), mReceiveSurplusMoney));
                        }
                    }
                });
    }
}
