/*
 * Builds the personal-center screen as a ListView: a header shows the stored name, phone and
 * avatar, and each row is a section of shortcut tiles. Each tile pairs an Intent with an icon and
 * a title. initView reads the role and finance flags from SPUtil, then the init methods append
 * sections to mGridWorkList in a fixed order, with the office section present only when mRole is
 * 0. On each resume the avatar is reloaded and three requests fetch badge counts. Their callbacks
 * write those counts into tiles by section and tile position, then refresh the adapter. Requests
 * are tagged with the fragment so onPause and onDestroy can cancel them.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.GridWorkAdapter;
import com.zaltevo.ylcapplication.affair.ui.AffairMyActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairActivity;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.Count;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.entity.MyWorkCount;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.MessageCountModel;
import com.zaltevo.ylcapplication.my.BasicInformationActivity;
import com.zaltevo.ylcapplication.my.MyApplyActivity;
import com.zaltevo.ylcapplication.my.MyApprovalActivity;
import com.zaltevo.ylcapplication.my.MyDraftActivity;
import com.zaltevo.ylcapplication.my.NewsActivity;
import com.zaltevo.ylcapplication.my.SettingActivity;
import com.zaltevo.ylcapplication.office.ui.MyAttendanceActivity;
import com.zaltevo.ylcapplication.office.ui.MyOfficeListActivity;
import com.zaltevo.ylcapplication.office.ui.SickLeaveListActivity;
import com.zaltevo.ylcapplication.order.ui.JobBoardActivity;
import com.zaltevo.ylcapplication.order.ui.OrderSortActivity;
import com.zaltevo.ylcapplication.project.ui.InvoiceApplyCreateActivity;
import com.zaltevo.ylcapplication.project.ui.InvoiceManageActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeliveryReleaseListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectManageActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectPurchasingCycleActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectRegisterListActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectReportListActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseApplyListActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseReportListActivity;
import com.zaltevo.ylcapplication.project.ui.PurchaseSignListActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptApplyCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ReceiptManageActivity;
import com.zaltevo.ylcapplication.project.ui.SupplierManageActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientManageActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitApplyListActivity;
import com.zaltevo.ylcapplication.sales.ui.ClientVisitListActivity;
import com.zaltevo.ylcapplication.sales.ui.OpportunityInfoListActivity;
import com.zaltevo.ylcapplication.sales.ui.SalesReportActivity;
import com.zaltevo.ylcapplication.common.OrganizationListActivity;
import com.zaltevo.ylcapplication.ui.PerfActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

// 个人中心 Fragment
public class PersonalFragment extends Fragment {
    private static final String TAG = "PersonalFragment";
    /**
     * Captured in onCreateView before initView runs and used for every Intent, preference read and
     * Glide load, so it is null until the view is created.
     */
    private Context mContext;

    private RoundImageView mAvatar;

    private TextView mWordOrderCount;// 待办工单数量
    private TextView mDispatchCount;// 待派工单数量
    private TextView mActivityCount;
    private TextView mDraftCount;
    private RelativeLayout mRlGotoEdit;

    private ListView mList;
    private GridWorkAdapter mGridWorkAdapter;
    /**
     * Backs the adapter, and the count callbacks address tiles by position in it, so its order is
     * the contract between the init methods and those callbacks. Index 0 is work management, index
     * 1 is office when mRole is 0 and sales otherwise, and the last entry is the other-apps
     * section.
     */
    private List<GridWork> mGridWorkList;

    /**
     * Read from the roleType preference, defaulting to 0. A value of 0 adds the office section and
     * sends the statement tile to PerfActivity. Any other value drops that section, which shifts
     * every later section down by one.
     */
    private int mRole; // 角色类型
    private List<Integer> mApproveCount;
    /**
     * Read from the financial_role preference, defaulting to false. When true, the finance section
     * gains the invoice and receipt management tiles.
     */
    private boolean mIsFinancial;// 是否包含业财审核人员

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Both flags must be read before the init calls below, which branch on them.
        mRole = SPUtil.getInt(mContext, "roleType", 0);
        mIsFinancial = SPUtil.getBoolean(mContext, "financial_role", false);

        // The shared title bar's back button is hidden on this page.
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.personal_center);

        mList = (ListView) view.findViewById(R.id.list_view);

        // Inflated with no parent view. Tapping anywhere on the header opens the basic-information
        // screen.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_personal_center, null);
        mAvatar = (RoundImageView) headView.findViewById(R.id.avatar);
        TextView name = (TextView) headView.findViewById(R.id.tv_name);
        name.setText(SPUtil.getString(mContext, "name"));
        TextView phone = (TextView) headView.findViewById(R.id.tv_phone);
        phone.setText(SPUtil.getString(mContext, "mobile"));
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, BasicInformationActivity.class));
            }
        });
        // The header and footer are both added before setAdapter, which ListView requires on older
        // platform versions.
        mList.addHeaderView(headView);

        // A blank white footer whose 20dp bottom padding, converted to pixels by ViewUtil.dp2px,
        // leaves space below the last section.
        TextView footerView = new TextView(mContext);
        footerView.setBackgroundColor(Color.WHITE);
        footerView.setPadding(0, 0, 0, ViewUtil.dp2px(mContext, 20));
        mList.addFooterView(footerView);

        // Zero divider height lets the sections sit directly against each other.
        mList.setDividerHeight(0);
        mGridWorkList = new ArrayList<>();

        // 工作管理
        initWorkManage();

        // 我的办公
        if (mRole == 0) {
            initOffice();
        }

        // 销售管理
        initSales();

        // 项目管理
        initProject();

        // 采购管理
        initPurchase();

        // 财务管理
        initFinance();

        // 其他APP
        initOther();

        // Built only after every section has been appended, so the adapter receives the complete
        // list in its final order.
        mGridWorkAdapter = new GridWorkAdapter(mContext, R.layout.item_list_grid_work, mGridWorkList, 3);
        mList.setAdapter(mGridWorkAdapter);
    }

    // 工作管理
    private void initWorkManage() {
        // Tile order is fixed. requestMessageCount writes to positions 0, 1, 2, 5 and 6, and
        // requestCount writes to 4 and 7, so inserting or reordering tiles here moves each badge
        // onto a different tile. Tiles 3 and 8 never get a count.
        List<GridWork.GridWorkItem> workItemList = new ArrayList<>();
        // The first two tiles both open OrderSortActivity and differ only in the type extra, 1 or
        // 2.
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, OrderSortActivity.class).putExtra("type", 1), R.drawable.ic_work_work, R.string.work_work));
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, OrderSortActivity.class).putExtra("type", 2), R.drawable.ic_work_send, R.string.work_send));
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, MyDraftActivity.class), R.drawable.ic_work_drafts, R.string.work_drafts));
        // The statement tile depends on the role: mRole 0 opens PerfActivity, and any other role
        // opens OrganizationListActivity with type Constant.ORGAN_PERFORMANCE.
        workItemList.add(new GridWork.GridWorkItem(mRole == 0 ? new Intent(mContext, PerfActivity.class) : new Intent(mContext, OrganizationListActivity.class).putExtra("type", Constant.ORGAN_PERFORMANCE), R.drawable.ic_work_statement, R.string.work_statement));
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, MyApprovalActivity.class), R.drawable.ic_work_approval, R.string.work_approval));
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, AffairMyActivity.class), R.drawable.ic_shiwu, R.string.my_affair));
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, AssistAffairActivity.class), R.drawable.ic_cooperate, R.string.assist_affair));
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, MyApplyActivity.class), R.drawable.ic_wodeshenqing, R.string.my_apply));
        workItemList.add(new GridWork.GridWorkItem(new Intent(mContext, JobBoardActivity.class), R.drawable.ic_job_board, R.string.order_job_board));
        mGridWorkList.add(new GridWork(R.string.work_management, workItemList));
    }

    // 我的办公
    private void initOffice() {
        // The three arrays are parallel and the loop walks them by index up to icon.length, so all
        // must hold eight entries in matching order. requestCount later updates tiles 1 to 6 of
        // this section.
        int[] icon = new int[]{R.drawable.ic_work_check, R.drawable.ic_review, R.drawable.ic_work_leave, R.drawable.ic_work_take, R.drawable.ic_work_evection, R.drawable.ic_work_overtime, R.drawable.ic_go_out, R.drawable.ic_sick_leave};
        int[] name = new int[]{R.string.work_check, R.string.attendance_review, R.string.work_leave, R.string.work_take, R.string.work_evection, R.string.work_overtime, R.string.work_out, R.string.office_sick_leave_my};
        // Six of these tiles open MyOfficeListActivity and differ only in the officeType extra.
        Intent[] intent = new Intent[]{
                new Intent(mContext, MyAttendanceActivity.class),
                new Intent(mContext, MyOfficeListActivity.class).putExtra("officeType", 11),
                new Intent(mContext, MyOfficeListActivity.class).putExtra("officeType", 0),
                new Intent(mContext, MyOfficeListActivity.class).putExtra("officeType", 1),
                new Intent(mContext, MyOfficeListActivity.class).putExtra("officeType", 2),
                new Intent(mContext, MyOfficeListActivity.class).putExtra("officeType", 3),
                new Intent(mContext, MyOfficeListActivity.class).putExtra("officeType", 15),
                new Intent(mContext, SickLeaveListActivity.class)
        };

        List<GridWork.GridWorkItem> workItemList = new ArrayList<>();
        for (int i = 0; i < icon.length; i++) {
            workItemList.add(new GridWork.GridWorkItem(intent[i], icon[i], name[i]));
        }
        mGridWorkList.add(new GridWork(R.string.my_office, workItemList));
    }

    // 销售管理
    private void initSales() {
        // Seven parallel entries, with the loop running to intent.length. Tile 2, the
        // client-visit-apply list, receives the khbf count. That section sits at index 2 when the
        // office section exists and at index 1 otherwise.
        Intent[] intent = new Intent[]{
                new Intent(mContext, ClientManageActivity.class),
                new Intent(mContext, ProjectRegisterListActivity.class),
                new Intent(mContext, ClientVisitApplyListActivity.class),
                new Intent(mContext, ClientVisitListActivity.class),
                new Intent(mContext, SalesReportActivity.class),
                new Intent(mContext, ProjectReportListActivity.class),
                new Intent(mContext, OpportunityInfoListActivity.class)};
        int[] icons = new int[]{R.drawable.ic_sales_custom, R.drawable.ic_sales_project_records, R.drawable.ic_visit_apply, R.drawable.ic_visit, R.drawable.ic_sales_sales_report, R.drawable.ic_project_preparation, R.drawable.ic_gonghaichi};
        int[] title = new int[]{R.string.sales_client_manage, R.string.sales_project_register, R.string.sales_client_visit_apply, R.string.client_visit, R.string.sales_sales_report, R.string.project_report, R.string.gong_hai_chi};

        List<GridWork.GridWorkItem> gridWorkList = new ArrayList<>();
        for (int i = 0; i < intent.length; i++) {
            gridWorkList.add(new GridWork.GridWorkItem(intent[i], icons[i], title[i]));
        }
        mGridWorkList.add(new GridWork(R.string.sales_sales_manage, gridWorkList));
    }

    // 项目管理
    private void initProject() {
        // A single-tile section, built with the same parallel-array loop as the others.
        Intent[] intent = new Intent[]{new Intent(mContext, ProjectManageActivity.class)};
        int[] icons = new int[]{R.drawable.ic_work_project};
        int[] title = new int[]{R.string.work_project};

        List<GridWork.GridWorkItem> gridWorkList = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            gridWorkList.add(new GridWork.GridWorkItem(intent[i], icons[i], title[i]));
        }
        mGridWorkList.add(new GridWork(R.string.project_management, gridWorkList));
    }

    // 采购管理
    private void initPurchase() {
        // Seven tiles built inline rather than from arrays. No count request updates this section.
        List<GridWork.GridWorkItem> purchaseList = new ArrayList<>();
        purchaseList.add(new GridWork.GridWorkItem(new Intent(mContext, ProjectPurchasingCycleActivity.class), R.drawable.ic_sale_procurement_cycle, R.string.project_purchasing_cycle));
        purchaseList.add(new GridWork.GridWorkItem(new Intent(mContext, PurchaseApplyListActivity.class), R.drawable.ic_purchase_apply, R.string.project_purchase_apply));
        purchaseList.add(new GridWork.GridWorkItem(null, R.drawable.ic_purchase_task, R.string.project_purchase_task));
        purchaseList.add(new GridWork.GridWorkItem(new Intent(mContext, ProjectDeliveryReleaseListActivity.class), R.drawable.ic_delivery_release, R.string.project_delivery_release));
        purchaseList.add(new GridWork.GridWorkItem(new Intent(mContext, PurchaseSignListActivity.class), R.drawable.ic_purchase_sign_in, R.string.project_purchase_sign_in));
        purchaseList.add(new GridWork.GridWorkItem(new Intent(mContext, SupplierManageActivity.class), R.drawable.ic_suppliervendor_management, R.string.supplier_manage));
        purchaseList.add(new GridWork.GridWorkItem(new Intent(mContext, PurchaseReportListActivity.class), R.drawable.ic_purchase_and_repor, R.string.project_purchase_report));
        mGridWorkList.add(new GridWork(R.string.project_purchase_manage, purchaseList));
    }

    // 财务管理
    private void initFinance() {
        // The two create tiles are always present. The two management tiles are appended only when
        // mIsFinancial is true, so this section holds two or four tiles.
        List<GridWork.GridWorkItem> financeList = new ArrayList<>();
        financeList.add(new GridWork.GridWorkItem(new Intent(mContext, InvoiceApplyCreateActivity.class), R.drawable.ic_invoice_manage, R.string.finance_invoice_apply));
        financeList.add(new GridWork.GridWorkItem(new Intent(mContext, ReceiptApplyCreateActivity.class), R.drawable.ic_receipt_manage, R.string.finance_receipt_apply));
        if (mIsFinancial) {
            financeList.add(new GridWork.GridWorkItem(new Intent(mContext, InvoiceManageActivity.class), R.drawable.ic_kaipiaoguanli, R.string.finance_invoice_manage));
            financeList.add(new GridWork.GridWorkItem(new Intent(mContext, ReceiptManageActivity.class), R.drawable.ic_shoukuanguanli, R.string.finance_receipt_manage));
        }
        mGridWorkList.add(new GridWork(R.string.finance_finance_manage, financeList));
    }

    // 其他APP
    private void initOther() {
        // The NewsActivity tile must stay first, and this section must stay last, because
        // requestMessageCount writes the activity count into tile 0 of the last section.
        Intent[] intent = new Intent[]{
                new Intent(mContext, NewsActivity.class),
                null,
                new Intent(mContext, SettingActivity.class)
        };
        int[] icons = new int[]{R.drawable.ic_work_active, R.drawable.ic_announcement, R.drawable.ic_work_set};
        int[] title = new int[]{R.string.work_active, R.string.announcement, R.string.work_set};

        List<GridWork.GridWorkItem> gridWorkList = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            gridWorkList.add(new GridWork.GridWorkItem(intent[i], icons[i], title[i]));
        }
        mGridWorkList.add(new GridWork(R.string.other_app, gridWorkList));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume lets a changed headImg preference appear after returning from
        // other screens. A failed load falls back to img_avatar, center-cropped into the round
        // view.
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.img_avatar);
        Glide.with(mContext).load(SPUtil.getString(mContext, "headImg")).apply(options).into(mAvatar);

        // Counts are fetched again on each resume, and onPause cancels any request still pending.
        requestMessageCount(); // 请求工作管理个数数据
        requestCount(); // 请求数量
    }

    // 请求工作管理个数数据
    private void requestMessageCount() {
        new MessageCountModel(mContext).doGetCount(new MessageCountModel.OnGetCountListener() {
            @Override
            public void onSuccess(MyWorkCount myWorkCount) {
                // The work tile sums the personal and team figures: orderNum 3 with teamServerNum
                // 2 gives a badge of 5. The dispatch tile below sums the two assign counts the
                // same way.
                mGridWorkList.get(0).getWorkItemList().get(0).setCount(myWorkCount.getOrderNum() + myWorkCount.getTeamServerNum()); // 工作
                mGridWorkList.get(0).getWorkItemList().get(1).setCount(myWorkCount.getAssignNum() + myWorkCount.getTeamAssignNum()); // 派工
                mGridWorkList.get(0).getWorkItemList().get(2).setCount(myWorkCount.getDraftNum()); // 草稿

                mGridWorkList.get(0).getWorkItemList().get(5).setCount(myWorkCount.getTransactionChargeNum()); // 我的事务
                mGridWorkList.get(0).getWorkItemList().get(6).setCount(myWorkCount.getTransactionAssignNum()); // 协助事务
                // The last section's first tile is the news tile added by initOther.
                mGridWorkList.get(mGridWorkList.size() - 1).getWorkItemList().get(0).setCount(myWorkCount.getActivityNum());

                mGridWorkAdapter.notifyDataSetChanged();
            }
        });
    }

    // 请求数量
    private void requestCount() {
        mApproveCount = new ArrayList<>();

        // 请求我发起的申请数量
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/send/apply/count")
                .tag(this).params("app_token", CurrentInformation.appToken).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                Gson gson = new Gson();
                // When parsing gives null, no tile changes, although the adapter is still notified
                // below.
                Count count = gson.fromJson(json, Count.class);
                if (count != null) {
                    // Section indexes depend on mRole. When the office section sits at index 1,
                    // its tiles 1 to 6 (attendance review, leave, take, evection, overtime, out)
                    // take fy, qj, tx, cc, jb and wc in that order, and khbf goes to tile 2 of the
                    // sales section at index 2. Otherwise sales is at index 1.
                    if (mRole == 0) {
                        List<GridWork.GridWorkItem> gridWorkList = mGridWorkList.get(1).getWorkItemList();
                        gridWorkList.get(1).setCount(count.getFy());
                        gridWorkList.get(2).setCount(count.getQj());
                        gridWorkList.get(3).setCount(count.getTx());
                        gridWorkList.get(4).setCount(count.getCc());
                        gridWorkList.get(5).setCount(count.getJb());
                        gridWorkList.get(6).setCount(count.getWc());

                        mGridWorkList.get(2).getWorkItemList().get(2).setCount(count.getKhbf());
                    } else {
                        mGridWorkList.get(1).getWorkItemList().get(2).setCount(count.getKhbf());
                    }
                    // The my-apply tile shows kp plus sk, so values of 1 and 2 give a badge of 3.
                    mGridWorkList.get(0).getWorkItemList().get(7).setCount(count.getKp() + count.getSk());
                }
                mGridWorkAdapter.notifyDataSetChanged();
            }
        });

        // 请求我收到的审批数量
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/receive/count")
                .tag(this).params("app_token", CurrentInformation.appToken).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                Gson gson = new Gson();
                Count count = gson.fromJson(json, Count.class);
                if (count != null) {
                    // Twelve fields are summed into the single approval badge on work-management
                    // tile 4. With fy 2, qj 1 and every other field 0, the badge reads 3.
                    int approvalCount = count.getFy() + count.getQj() + count.getTx() + count.getCc() + count.getJb() +
                            count.getWc() + count.getKhbf() + count.getXmjdbg() + count.getCgsq() + count.getXmlx() +
                            count.getKp() + count.getSk();
                    mGridWorkList.get(0).getWorkItemList().get(4).setCount(approvalCount);
                    // Unlike the sent-apply callback, this one notifies the adapter only when
                    // parsing succeeded.
                    mGridWorkAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending count request tagged with this fragment while the page is hidden.
        // onResume issues fresh requests.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second cancel on destroy drops any request still tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
