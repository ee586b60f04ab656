/*
 * Builds a purchase application form and posts it to the server. On start it loads workflow deploy
 * and priority choices. The user picks a delivery address through SearchPOIActivity and adds,
 * edits or deletes material rows through PurchaseMaterialEditActivity; both screens report back
 * through onActivityResult, keyed by the three request codes. Each material is held twice, as an
 * element of mMaterialList and as a child row of mLlListContent, and each row's tag holds its
 * shared index, so every add, replace and delete must keep the two aligned. submit validates the
 * fields, assembles a PurchaseCreate with its workflow bean, sends it as JSON and closes the
 * screen once the response callback delivers a model.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.PurchaseCreate;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.GetWorkflowModel;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PurchaseApplyCreateOtherActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_title_purchase_title)
    TextView mTvTitlePurchaseTitle;
    @BindView(R.id.et_purchase_title)
    EditText mEtPurchaseTitle;
    @BindView(R.id.ll_list_content)
    LinearLayout mLlListContent;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_title_address)
    TextView mTvTitleAddress;
    @BindView(R.id.btn_address)
    Button mBtnAddress;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_title_contract)
    TextView mTvTitleContract;
    @BindView(R.id.et_receiving_contract)
    EditText mEtReceivingContract;
    @BindView(R.id.tv_title_phone)
    TextView mTvTitlePhone;
    @BindView(R.id.et_receiving_phone)
    EditText mEtReceivingPhone;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    /**
     * Parallel arrays filled by onDeployFinish, where names[i] is the label for ids[i]; mDeployId
     * stays null until that callback runs, so the click handler and submit treat an empty id as
     * "not loaded yet".
     */
    private String[] mDeployNameArray;
    private String[] mDeployIdArray;
    private String mDeployId;
    /**
     * Same parallel-array arrangement as the deploy fields, filled by onPriorityFinish.
     */
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    private String mPriorityId;
    /**
     * Element i belongs to child row i of mLlListContent; the row's view tag stores i.
     */
    private List<PurchaseCreate.ProjectApplyMaterialBillsBean> mMaterialList = new ArrayList<>();
    /**
     * Request codes that onActivityResult switches on to tell the three child screens apart.
     */
    private static final int ADD_DATA = 0x19a;
    private static final int CHANGE_DATA = 0xa8;
    private static final int GET_ADDRESS = 0x20d;
    /**
     * Index of the row whose editor is open; a row click sets it just before starting the editor,
     * and the CHANGE_DATA result reads it to know which element and row to replace.
     */
    private int editPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_apply_create_order;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_create_purchase);
        // These four titles belong to the title, address, contact and phone fields, which are the
        // text fields submit rejects when empty.
        ViewUtil.addRedStar(mTvTitlePurchaseTitle, mTvTitleAddress, mTvTitleContract, mTvTitlePhone);
    }

    @Override
    protected void initData() {
        // The same permission code is written into the workflow bean in submit, so both places
        // must change together.
        new GetWorkflowModel(context).doQuery("L-04-10", new GetWorkflowModel.OnGetListener() {
            @Override
            public void onDeployFinish(String[] names, String[] ids) {
                mDeployNameArray = names;
                mDeployIdArray = ids;
                // Preselects the first entry so the user can submit without opening the dialog;
                // this relies on the listener delivering at least one entry.
                mDeployId = ids[0];
                mBtnDeploy.setText(names[0]);
                // The deploy row is shown only when there is a real choice; with a single entry it
                // stays hidden and that entry is used.
                if (names.length > 1) {
                    mLinearDeploy.setVisibility(View.VISIBLE);
                } else {
                    mLinearDeploy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPriorityFinish(String[] names, String[] ids) {
                mPriorityNameArray = names;
                mPriorityIdArray = ids;
                // Unlike deploy, the priority row is never hidden, even when there is one option.
                mPriorityId = ids[0];
                mBtnPriority.setText(names[0]);
            }
        });
    }

    @OnClick({R.id.btn_address, R.id.tv_add, R.id.btn_submit, R.id.btn_deploy, R.id.btn_priority})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address:
                // The chosen place comes back in the GET_ADDRESS branch of onActivityResult.
                startActivityForResult(new Intent(context, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(context, PurchaseMaterialEditActivity.class), ADD_DATA);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_deploy:
                // A non-empty id means the choices have arrived; before that the item arrays are
                // still null, so the user only gets a loading message.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which indexes both parallel arrays, so the label and the id
                                    // stay paired.
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_priority:
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
        }
    }

    private void submit() {
        // Checks run in this order, and the first one that fails shows its message and returns, so
        // nothing is sent until all of them pass.
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }
        String purchaseTitle = mEtPurchaseTitle.getText().toString().trim();
        if (TextUtils.isEmpty(purchaseTitle)) {
            Toast.makeText(this, "采购标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The address is read from the button text, which only the GET_ADDRESS result sets.
        String address = mBtnAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "交货地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String contract = mEtReceivingContract.getText().toString().trim();
        if (TextUtils.isEmpty(contract)) {
            Toast.makeText(this, "收货联系人不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = mEtReceivingPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "收货人电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // At least one material row is required.
        if (mMaterialList.size() == 0) {
            ToastUtil.showToast(getApplicationContext(), "请先添加采购材料");
            return;
        }
        PurchaseCreate create = new PurchaseCreate();
        create.setPurchaseTitle(purchaseTitle);
        // Detail and place name are joined with a slash; for example, detail "Gate 3" and name
        // "North Depot" give "Gate 3/North Depot", and an empty detail gives "/North Depot".
        create.setDeliveryAddress(mEtAddressDetail.getText().toString().trim() + "/" + address);
        // Reads the fields again instead of reusing the trimmed locals; the values are the same
        // ones that were just checked.
        create.setConsigneeName(mEtReceivingContract.getText().toString().trim());
        create.setConsigneePhone(mEtReceivingPhone.getText().toString().trim());
        create.setRemark(mEtRemark.getText().toString().trim());
        create.setPurchaseStlyeState(1);
        // The list itself is placed in the request, so it holds whatever rows exist at the moment
        // of submission.
        create.setProjectApplyMaterialBills(mMaterialList);
        // Organ and owner ids come from the static session fields of CurrentInformation.
        create.setOrgan(new PurchaseCreate.OrganBean(CurrentInformation.organId));
        create.setOwner(new PurchaseCreate.OwnerBean(CurrentInformation.ownerId));
        create.setCommitWorkflow(true);
        PurchaseCreate.WorkflowBean workflow = new PurchaseCreate.WorkflowBean();
        // The remark also serves as the workflow comment, and the purchase title as the workflow
        // name.
        workflow.setComment(mEtRemark.getText().toString().trim());
        workflow.setName(purchaseTitle);
        workflow.setDeploy(new PurchaseCreate.WorkflowBean.DeployBean(mDeployId));
        workflow.setPriority(new PurchaseCreate.WorkflowBean.PriorityBean(mPriorityId));
        workflow.setPermissionCode("L-04-10");
        workflow.setAuditPageUrl("Airsoft.view.projects.projectPurchase.ProjectPurchaseAdapter");
        create.setWorkflow(workflow);
        // The endpoint is built from the session's server address, and the session token goes in
        // the query string; Gson turns the whole PurchaseCreate tree into the JSON body.
        OkGo.<String>post(
                CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase/outPost?formCode=pruchaseApplyOut&app_token="
                        + CurrentInformation.appToken).upJson(new Gson().toJson(create))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject o) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens, and results that carry no data, change nothing.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case GET_ADDRESS:
                Bundle bundle = data.getExtras();
                // The "address" extra fills the editable detail field and the "name" extra becomes
                // the button text that submit checks.
                String detail = bundle.getString("address");
                String name = bundle.getString("name");
                mBtnAddress.setText(name);
                mEtAddressDetail.setText(detail);
                // Moves focus to the detail field so the user can refine the suggested address.
                mEtAddressDetail.requestFocus();
                break;
            case ADD_DATA: {
                // The list section is revealed once the first material is added.
                mLlList.setVisibility(View.VISIBLE);
                PurchaseCreate.ProjectApplyMaterialBillsBean material = data.getParcelableExtra("data");
                mMaterialList.add(material);
                final View itemView = View.inflate(context, R.layout.list_item_right_arrow, null);
                ((TextView) itemView.findViewById(R.id.tv_title)).setText(material.getMaterialName());
                // The new element is last in mMaterialList, and the row is appended last below, so
                // size - 1 is its index in both.
                itemView.setTag(mMaterialList.size() - 1);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PurchaseMaterialEditActivity.class);
                        // The editor receives the bean captured when this row was built.
                        intent.putExtra("data", material);
                        // The index is read from the tag at click time rather than captured,
                        // because deleting earlier rows renumbers the tags.
                        editPosition = (int) itemView.getTag();
                        startActivityForResult(intent, CHANGE_DATA);
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The view and the element are removed at the same index, then
                                // every remaining row is renumbered; for example, with rows 0, 1
                                // and 2, deleting 1 changes the old row 2's tag to 1.
                                mLlListContent.removeViewAt((int) itemView.getTag());
                                mMaterialList.remove(((int) itemView.getTag()));
                                // rows after the removed one move up, so refresh their positions
                                for (int index = 0; index < mLlListContent.getChildCount(); index++) {
                                    mLlListContent.getChildAt(index).setTag(index);
                                }
                            }
                        });
                        // Returning true consumes the long press, so it is not also treated as a
                        // click.
                        return true;
                    }
                });
                mLlListContent.addView(itemView);
                break;
            }
            case CHANGE_DATA: {
                PurchaseCreate.ProjectApplyMaterialBillsBean material = data.getParcelableExtra("data");
                // editPosition was set by the row click that opened the editor.
                mMaterialList.set(editPosition, material);
                // The old row is replaced by a fresh one inserted at the same index below, so the
                // new listeners capture the updated bean and the tags stay in order.
                mLlListContent.removeViewAt(editPosition);
                final View itemView = View.inflate(context, R.layout.list_item_right_arrow, null);
                ((TextView) itemView.findViewById(R.id.tv_title)).setText(material.getMaterialName());
                itemView.setTag(editPosition);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PurchaseMaterialEditActivity.class);
                        intent.putExtra("data", material);
                        editPosition = (int) itemView.getTag();
                        startActivityForResult(intent, CHANGE_DATA);
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same removal and renumbering as in the ADD_DATA rows, so rows
                                // built by either branch behave alike.
                                mLlListContent.removeViewAt((int) itemView.getTag());
                                mMaterialList.remove(((int) itemView.getTag()));
                                // rows after the removed one move up, so refresh their positions
                                for (int index = 0; index < mLlListContent.getChildCount(); index++) {
                                    mLlListContent.getChildAt(index).setTag(index);
                                }
                            }
                        });
                        return true;
                    }
                });
                // Inserting at editPosition rather than appending keeps the row aligned with the
                // element replaced above.
                mLlListContent.addView(itemView, editPosition);
                break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a touch lands outside these fields, then still passes the
        // event on so normal touch handling continues.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtPurchaseTitle, mEtRemark, mEtAddressDetail, mEtReceivingContract, mEtReceivingPhone);
        return super.dispatchTouchEvent(ev);
    }
}
