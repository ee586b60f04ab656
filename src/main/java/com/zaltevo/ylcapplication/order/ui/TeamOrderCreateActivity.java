/*
 * Runs the screen that creates, edits or changes a team work order: no "data" order in the intent
 * means create, an order with "change" true means change, otherwise edit. A ListView holds a
 * header of order fields, the task rows of mAdapter and a footer with a photo grid, change reason
 * and submit button. Every header and footer click reaches onViewClicked, and pickers report back
 * to onActivityResult by request code. Submit runs uploadImage, which uploads local photos one at
 * a time and recurses until none remain, then calls submit to post the order and, when needed, its
 * tasks.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.TaskDecomposeAdapter;
import com.zaltevo.ylcapplication.order.entity.ChargePeople;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.order.entity.TeamWorkOrderFileList;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能描述：团队工单创建界面
 */
public class TeamOrderCreateActivity extends BaseToolBarActivity implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    /**
     * Filled in initView, where header and footer are added before the adapter is set.
     */
    @BindView(R.id.list_view)
    ListView mListView;
    /**
     * The order being edited or changed; null in create mode, which is how initView tells the
     * modes apart.
     */
    private TeamOrder mOrder;
    private HeaderViewHolder mHeaderViewHolder;
    private FooterViewHolder mFooterViewHolder;
    private ProgressDialog mProgressDialog;
    private ArrayList<String> mUploadedImage = new ArrayList<>();//当前已上传的图片（网络地址）
    /**
     * File names for mUploadedImage, index for index; submit pairs the two lists by position, so
     * every change to one must be made to the other.
     */
    private ArrayList<String> mUploadedName = new ArrayList<>();
    private List<String> mSelectedImage = new ArrayList<>();//已选择（准备上传的本地地址）
    /**
     * Count of local photos at the start of an upload run; it stays fixed while uploadImage
     * shrinks mSelectedImage, so it can serve as the progress denominator.
     */
    private int mSelectedSize = 0;
    /**
     * Empty or null when no project is chosen; set from an edited order or the project picker and
     * cleared by tv_unselect.
     */
    private String mProjectId;
    /**
     * Id of the chosen lead, set from the edited order or the lead picker.
     */
    private String mChargeId;
    /**
     * Coordinates as text; an empty mLongitude means no service address, and submit refuses to
     * proceed in that case.
     */
    private String mLongitude, mLatitude;
    /**
     * Shows mList; tasks are added and cleared through the adapter but removed, counted and posted
     * through mList, so both are expected to refer to the same list.
     */
    private TaskDecomposeAdapter mAdapter;

    //request code
    private static final int GET_ADDRESS = 72, DIRECT = 349, GET_PROJECT = 828,
            CHOOSE_CHARGE = 910, RC_PHOTO_PREVIEW = 0x11d, PRC_PHOTO_PICKER = 0x1db, RC_CHOOSE_PHOTO = 0x21a;
    /**
     * isEdit is set in initView for an existing order without the change flag; together with
     * isChange it blocks adding or deleting tasks and picks the update or change endpoint.
     */
    private boolean isEdit = false;
    private boolean isChange = false;
    /**
     * Task rows built in TaskCreateActivity; posted only for new orders whose lead section is
     * hidden.
     */
    private List<TaskDecompose> mList = new ArrayList<>();


    /**
     * The holders must exist before addRedStar and the list setup touch their views; updateUI runs
     * last because it needs the holders and the mode flags already set.
     */
    @Override
    protected void initView() {
        mOrder = getIntent().getParcelableExtra("data");
        isChange = getIntent().getBooleanExtra("change", false);
        View headerView = View.inflate(context, R.layout.order_head_view_team_create, null);
        mHeaderViewHolder = new HeaderViewHolder(headerView);
        // Create mode starts on the second send method, the one under which tv_add may be shown
        // and tasks added; updateUI overrides this for existing orders.
        mHeaderViewHolder.mBtnSendMethod.setText(getResources().getStringArray(R.array.send_method)[1]);
        View footerView = View.inflate(context, R.layout.order_foot_view_team_create, null);
        mFooterViewHolder = new FooterViewHolder(footerView);
        ViewUtil.addRedStar(mHeaderViewHolder.mTvOrderName,
                mHeaderViewHolder.mTvOrderDes,
                mHeaderViewHolder.mTvRequireFinishDate,
                mHeaderViewHolder.mTvChargePeople,
                mHeaderViewHolder.mTvServiceAdd,
                mHeaderViewHolder.mTvTitleSendMethod,
                mFooterViewHolder.mTvChangeReason);
        mAdapter = new TaskDecomposeAdapter(context, R.layout.team_order_list_item_task_decompose, mList, 0);
        mFooterViewHolder.mPhotoGrid.setDelegate(this);
        mListView.addHeaderView(headerView);
        mListView.addFooterView(footerView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.e("cq", position + ";;" + mList.size());
                // Position 0 is the header and mList.size() + 1 the footer, so only task rows
                // react; e.g. with 3 tasks, positions 1 to 3 are rows and 4 is the footer.
                if (position != 0 && position != mList.size() + 1) {
                    // In edit and change mode the long click is still consumed, but no delete
                    // dialog opens, so tasks cannot be removed.
                    if (!(isChange || isEdit)) {
                        // The header count is subtracted to get the mList index, captured as a
                        // final value for the dialog callback.
                        final int listPosition = position - mListView.getHeaderViewsCount();
                        ViewUtil.dialogDelete(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mList.remove(listPosition);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    // Returning true marks the long press as handled on task rows; header and
                    // footer return false.
                    return true;
                }
                return false;
            }
        });
        // With an order, the change flag picks the change or edit title; only edit sets isEdit, so
        // isChange and isEdit are never both true.
        if (mOrder != null) {
            if (isChange) {
                setTitle2(R.string.order_team_change);
            } else {
                setTitle2(R.string.order_team_edit);
                isEdit = true;
            }
            updateUI();
        } else {
            setTitle2(R.string.order_create);
            // Only create mode shows tv_add at start; in edit and change mode tasks cannot be
            // added from this screen.
            mFooterViewHolder.mTvAdd.setVisibility(View.VISIBLE);
        }
    }

    private void updateUI() {
        // An existing order keeps its send method and lead: both buttons are disabled before the
        // fields are filled.
        mHeaderViewHolder.mBtnSendMethod.setEnabled(false);
        mHeaderViewHolder.mBtnChargePeople.setEnabled(false);
        if (isChange)
            mFooterViewHolder.mLlChangeReason.setVisibility(View.VISIBLE);
        mHeaderViewHolder.mEtOrderName.setText(mOrder.getTitle());
        mHeaderViewHolder.mBtnProject.setText(mOrder.getProjectName());
        mProjectId = mOrder.getProjectId();
        mHeaderViewHolder.mEtOrderDes.setText(mOrder.getResume());
        mHeaderViewHolder.mBtnRequireFinishDate.setText(mOrder.getRequireFinishTime());
        mHeaderViewHolder.mBtnServiceAd.setText(mOrder.getAddress());
        mHeaderViewHolder.mBtnChargePeople.setText(mOrder.getLeadName());
        mChargeId = mOrder.getLeadId();
        mLatitude = mOrder.getLatitude();
        mLongitude = mOrder.getLongitude();
        // A lead equal to the assignee is shown as the second send method with the lead section
        // hidden, which also makes submit use the owner id as lead; otherwise the first method is
        // shown.
        if (TextUtils.equals(mChargeId, mOrder.getAssignId())) {
            mHeaderViewHolder.mBtnSendMethod.setText(getResources().getStringArray(R.array.send_method)[1]);
            mHeaderViewHolder.mLlCharge.setVisibility(View.GONE);
        } else {
            mHeaderViewHolder.mBtnSendMethod.setText(getResources().getStringArray(R.array.send_method)[0]);
        }
        String address = mOrder.getAddress();
        if (!CommonUtil.isNull(address)) {
            // The stored address is "name/detail"; e.g. "Park A/Room 3" fills the button with
            // "Park A" and the detail with "Room 3", and text after a second slash is dropped.
            // submit joins the two with "/" again.
            String[] split = TextUtils.split(address, "/");
            mHeaderViewHolder.mBtnServiceAd.setText(split[0]);
            if (split.length > 1)
                mHeaderViewHolder.mEtServiceAdDetail.setText(split[1]);
        }
        if (mOrder.getTeamWorkOrderFileList() != null) {
            // Existing files go into both uploaded lists and the grid in the same order, setting
            // up the rule that uploaded URLs come first in the grid.
            for (TeamWorkOrderFileList file : mOrder.getTeamWorkOrderFileList()) {
                mUploadedImage.add(file.getFilePath());
                mUploadedName.add(file.getFileName());
                mFooterViewHolder.mPhotoGrid.addLastItem(file.getFilePath());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_list;
    }

    @Override
    protected void initData() {

    }


    /**
     * Single click switch for both holders, keyed on view id; ids without a case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_project:
                startActivityForResult(new Intent(context, OrderProjectListActivity.class), GET_PROJECT);
                break;
            case R.id.btn_require_finish_date:
                ViewUtil.setDay(context, mHeaderViewHolder.mBtnRequireFinishDate);
                break;
            case R.id.btn_charge_people:
                startActivityForResult(new Intent(context, ChargePeopleListActivity.class), CHOOSE_CHARGE);
                break;
            case R.id.btn_send_method:
                // Index 0 shows the lead section, hides tv_add and empties the task list; index 1
                // hides the lead section and offers tv_add again only in create mode. The chosen
                // text is written to the button before either branch.
                new AlertDialog.Builder(context).setCustomTitle(ViewUtil.dialogTitle(context, R.string.order_please_choose_method))
                        .setItems(R.array.send_method, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mHeaderViewHolder.mBtnSendMethod.setText(getResources().getStringArray(R.array.send_method)[which]);
                                switch (which) {
                                    case 0:
                                        mHeaderViewHolder.mLlCharge.setVisibility(View.VISIBLE);
                                        mFooterViewHolder.mTvAdd.setVisibility(View.GONE);
                                        mAdapter.clear();
                                        break;
                                    case 1:
                                        mHeaderViewHolder.mLlCharge.setVisibility(View.GONE);
                                        if (!(isChange || isEdit))
                                            mFooterViewHolder.mTvAdd.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.btn_service_ad:
                startActivityForResult(new Intent(context, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.tv_clear_add:
                // Clearing the coordinates to empty makes submit reject the order until a new
                // address is picked.
                mLongitude = "";
                mLatitude = "";
                mHeaderViewHolder.mBtnServiceAd.setText("");
                mHeaderViewHolder.mEtServiceAdDetail.setText("");
                mHeaderViewHolder.mTvClearAdd.setVisibility(View.GONE);
                break;
            case R.id.tv_add: {
                // Name, description and finish date must be filled before tasks can be created,
                // since TaskCreateActivity receives all three.
                if (ViewUtil.judgeEditTextEmpty(context,
                        mHeaderViewHolder.mEtOrderName,
                        mHeaderViewHolder.mEtOrderDes))
                    return;
                if (ViewUtil.judgeButtonEmpty(context,
                        mHeaderViewHolder.mBtnRequireFinishDate))
                    return;
                Intent intent = new Intent(context, TaskCreateActivity.class);
                intent.putExtra("direct", true);
                Bundle bundle = new Bundle();
                bundle.putString("name", mHeaderViewHolder.mEtOrderName.getText().toString().trim());
                bundle.putString("workRemarks", mHeaderViewHolder.mEtOrderDes.getText().toString().trim());
                // The finish date goes through the static CurrentInformation.requireFinishDate
                // rather than the bundle, so anything reading that field sees it until it is next
                // set.
                CurrentInformation.requireFinishDate = mHeaderViewHolder.mBtnRequireFinishDate.getText().toString().trim();
                intent.putExtra("bundle", bundle);
                // Tasks come back under DIRECT and are appended to the adapter in
                // onActivityResult.
                startActivityForResult(intent, DIRECT);
                break;
            }
            case R.id.btn_submit:
                // Submit starts with the photo upload; uploadImage calls submit itself once no
                // local photos remain.
                uploadImage();
                break;
            case R.id.tv_unselect:
                // Unselecting leaves mProjectId empty, and submit sends that empty id as it is.
                mProjectId = "";
                mHeaderViewHolder.mBtnProject.setText("");
                mHeaderViewHolder.mTvUnselect.setVisibility(View.GONE);
                break;
        }
    }

    /** 提交工单，写数据到后端 */
    private void submit() {
        // Validation order is name, description and, in change mode, change reason, then finish
        // date, then lead if its section is visible, then address; the first failure shows a
        // message and stops.
        List<EditText> list = new ArrayList<>();
        list.add(mHeaderViewHolder.mEtOrderName);
        list.add(mHeaderViewHolder.mEtOrderDes);
        if (isChange)
            list.add(mFooterViewHolder.mEtChangeReason);
        if (ViewUtil.judgeEditTextEmpty(context, list))
            return;
        if (ViewUtil.judgeButtonEmpty(context, mHeaderViewHolder.mBtnRequireFinishDate))
            return;
        if (mHeaderViewHolder.mLlCharge.getVisibility() == View.VISIBLE) {
            // Only a null id counts as no lead here.
            if (mChargeId == null) {
                ToastUtil.showToast(getApplicationContext(), R.string.charge_people_hint);
                return;
            }
        }
        if (TextUtils.isEmpty(mLongitude)) {
            ToastUtil.showToast(getApplicationContext(), "请先添加服务地址");
            return;
        }
        TeamOrder order = new TeamOrder();
        order.setTitle(mHeaderViewHolder.mEtOrderName.getText().toString().trim());
        order.setProjectId(mProjectId);
        order.setResume(mHeaderViewHolder.mEtOrderDes.getText().toString().trim());
        order.setRequireFinishTime(mHeaderViewHolder.mBtnRequireFinishDate.getText().toString().trim());
        // With the lead section hidden, the current owner becomes the lead.
        if (mHeaderViewHolder.mLlCharge.getVisibility() == View.VISIBLE) {
            order.setLeadId(mChargeId);
        } else {
            order.setLeadId(CurrentInformation.ownerId);
        }
        if (!TextUtils.isEmpty(mLongitude)) {
            order.setAddress(mHeaderViewHolder.mBtnServiceAd.getText().toString().trim()
                    + "/" + mHeaderViewHolder.mEtServiceAdDetail.getText().toString().trim());
        }
        order.setLongitude(mLongitude);
        order.setLatitude(mLatitude);
        // Images and names are paired by index, so mUploadedName must hold at least as many
        // entries as mUploadedImage; with no uploaded images the file list stays unset.
        if (mUploadedImage.size() > 0) {
            List<TeamWorkOrderFileList> fileList = new ArrayList<>();
            for (int i = 0; i < mUploadedImage.size(); i++) {
                fileList.add(new TeamWorkOrderFileList(mUploadedImage.get(i), mUploadedName.get(i)));
            }
            order.setTeamWorkOrderFileList(fileList);
        }
        if (isChange)
            order.setChangeReason(mFooterViewHolder.mEtChangeReason.getText().toString().trim());
        String ip = CurrentInformation.ip;
        String url;
        // Endpoint by mode: change and edit send the existing order id to change or update, and
        // create posts to add without an id.
        if (isChange) {
            order.setId(mOrder.getId());
            url = ip + "/zaltevo-company-app-rest/api/teamworkorder/change";
        } else {
            if (isEdit) {
                order.setId(mOrder.getId());
                url = ip + "/zaltevo-company-app-rest/api/teamworkorder/update";
            } else {
                url = ip + "/zaltevo-company-app-rest/api/teamworkorder/add";
            }
        }
        OkGo.<String>post(url).upJson(new Gson().toJson(order)).execute(new StringProToastCallback(context)
        {
            @Override
            protected void onDataReceived(String data) throws JSONException
            {
                // Only a new order with the lead section gone needs a second request; every other
                // case finishes once the order is saved.
                if (isChange || isEdit || View.GONE != mHeaderViewHolder.mLlCharge.getVisibility())
                {
                    ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                    finish();
                }
                else
                {
                    // The response is parsed as JSON, and its "id" (an empty string if absent, per
                    // optString) is stamped on every task before the whole mList is posted in one
                    // request.
                    JSONObject obj = new JSONObject(data);
                    String id = obj.optString("id");
                    for (TaskDecompose task : mList)
                    {
                        task.setTeamWorkOrderId(id);
                    }
                    String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/add";
                    OkGo.<String>post(url).upJson(new Gson().toJson(mList)).execute(new StringProToastCallback(TeamOrderCreateActivity.this.context)
                    {
                        @Override
                        protected void onDataReceived(String response) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            finish();
                        }
                    });
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without extras are ignored, so the cases below read extras
        // without null checks on data.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            switch (requestCode) {
                case CHOOSE_CHARGE:
                    ChargePeople people = data.getParcelableExtra("data");
                    if (people != null) {
                        mHeaderViewHolder.mBtnChargePeople.setText(people.getLeaderName());
                        mChargeId = people.getLeadId();
                    }
                    break;
                case GET_ADDRESS:
                    Bundle bundle = data.getExtras();
                    // Bundle.getDouble yields 0.0 for a missing key, giving "0.0", which is
                    // non-empty and passes the address check in submit; e.g. 120.15 becomes
                    // "120.15".
                    mLongitude = String.valueOf(bundle.getDouble("longitude"));
                    mLatitude = String.valueOf(bundle.getDouble("latitude"));
                    String address = bundle.getString("address");
                    String name = bundle.getString("name");
                    mHeaderViewHolder.mBtnServiceAd.setText(name);
                    mHeaderViewHolder.mEtServiceAdDetail.setText(address);
                    mHeaderViewHolder.mEtServiceAdDetail.requestFocus();
                    mHeaderViewHolder.mTvClearAdd.setVisibility(View.VISIBLE);
                    break;
                case RC_CHOOSE_PHOTO:
                    // New local paths are appended to the grid and to mSelectedImage in the same
                    // order, after any uploaded URLs, matching the mapping used on delete.
                    mFooterViewHolder.mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    mSelectedSize = mSelectedImage.size();
                    break;
                case RC_PHOTO_PREVIEW:
                    ArrayList<String> strings = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    mFooterViewHolder.mPhotoGrid.setData(strings);
                    // Names of "http" entries are kept in preview order, matching mUploadedImage
                    // below; local ones get their name when they are uploaded.
                    ArrayList<String> names = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i).startsWith("http")) {
                            names.add(mUploadedName.get(mUploadedImage.indexOf(strings.get(i))));
                        }
                    }
                    mUploadedName = names;
                    mSelectedImage.clear();//然后放到上传列表里
                    // mUploadedImage is cleared only after the name lookup above, which needs the
                    // old list to find each URL's index.
                    mUploadedImage.clear();
                    // The preview list is then split by the "http" prefix: URLs go back into
                    // mUploadedImage and local paths into mSelectedImage, each in preview order.
                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i).startsWith("http")) {
                            mUploadedImage.add(strings.get(i));
                        } else {
                            mSelectedImage.add(strings.get(i));
                        }
                    }
                    mSelectedSize = mSelectedImage.size();
                    break;
                case DIRECT:
                    List<TaskDecompose> list = data.getParcelableArrayListExtra("data");
                    // Returned tasks are appended; existing ones are kept.
                    mAdapter.addAll(list);
                    break;
                case GET_PROJECT:
                    mProjectId = data.getStringExtra("id");
                    mHeaderViewHolder.mBtnProject.setText(data.getStringExtra("name"));
                    mHeaderViewHolder.mTvUnselect.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /** 将图片一张一张的上传到后端服务器，上传完所有后，调submit()提交数据 */
    private void uploadImage() {
        // Each call handles only the first local path: compress it, upload it, move it to the
        // uploaded lists and recurse, so mSelectedImage shrinks by one per successful step.
        if (mSelectedImage.size() > 0) {
            // Created once and shown on the first call of each run; later calls in the same run
            // just update its message.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("正在上传，请稍等");
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (!mProgressDialog.isShowing()) mProgressDialog.show();
            //压缩
            Luban.with(context)
                    .load(mSelectedImage.get(0))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //上传
                            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
                                    .params("file", file)
                                    .execute(new StringCallback(context) {
                                        @Override
                                        protected void onDataReceived(String data) {
                                            mUploadedImage.add(data);
                                            // The name is the text after the last "/" of the local
                                            // path, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; with
                                            // no slash, lastIndexOf is -1 and the whole path is
                                            // used.
                                            int start = mSelectedImage.get(0).lastIndexOf("/") + 1;
                                            String s = mSelectedImage.get(0).substring(start);
                                            mUploadedName.add(s);
                                            // Index 0 is removed only after its name is taken, so
                                            // the next call moves on to the next photo; a failed
                                            // upload leaves it in place, so pressing submit again
                                            // retries from it.
                                            mSelectedImage.remove(0);
                                            // Progress uses the fixed run size: with mSelectedSize
                                            // 4 and 3 left, (4 - 3) / 4 * 100 gives 25; the float
                                            // cast keeps the division from truncating to 0.
                                            int percent = (int) ((float) (mSelectedSize - mSelectedImage.size()) / mSelectedSize * 100);
                                            mProgressDialog.setMessage("已上传" + percent + "%");
                                            uploadImage();
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            // Errors stop the recursion: the dialog is dismissed
                                            // and no further upload or submit runs.
                                            mProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onNo(String msg) {
                                            super.onNo(msg);
                                            // The number shown is the uploaded count plus one, so
                                            // with 2 existing images a failure on the first local
                                            // one reports image 3; the compression error message
                                            // counts the same way.
                                            ToastUtil.showToast(TeamOrderCreateActivity.this.context, "第" + (mUploadedImage.size() + 1) + "张图片上传失败，请重试或删除");
                                            mProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable e) {
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(context, "第" + (mUploadedImage.size() + 1) + "张图片压缩失败，请重试或删除");
                        }
                    }).launch();
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // A new order with the lead section not visible needs at least one task; edit and
            // change mode skip this check.
            if (!(mHeaderViewHolder.mLlCharge.getVisibility() == View.VISIBLE) && !(isChange || isEdit)) {
                if (mList.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), "任务分解不能为空");
                    return;
                }
            }
            submit();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed, with the four edit fields, to
        // DisplayUtils.hideInputWhenTouchOtherView before normal dispatch, so it sees touches even
        // when a child consumes them.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev,
                mHeaderViewHolder.mEtOrderName, mHeaderViewHolder.mEtOrderDes,
                mHeaderViewHolder.mEtServiceAdDetail, mFooterViewHolder.mEtChangeReason);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the grid's add cell goes through the permission check in addPhoto.
        addPhoto();
    }

    /**
     * 检查图片选择所需的权限，已授予则打开图片选择界面，否则申请权限，
     * 授权后通过 @AfterPermissionGranted 再次调用
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The picker may fill only the free slots: with a grid limit of 9 and 4 items shown,
            // maxChooseCount is 5.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mFooterViewHolder.mPhotoGrid.getMaxItemCount() - mFooterViewHolder.mPhotoGrid.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合，可以传null
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // The move is handed to CommonUtil.movePhoto with all three photo lists, since this class
        // keeps them in the grid's order.
        CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage, mUploadedName);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Grid positions run over uploaded URLs first, then local paths; e.g. with 2 uploaded and
        // 3 local, position 1 removes uploaded index 1 and position 3 removes local index 1.
        if (mSelectedImage.size() == 0) {
            mUploadedImage.remove(position);
            mUploadedName.remove(position);
        } else {
            if (mUploadedImage.size() == 0) {
                mSelectedImage.remove(position);
            } else {
                if (position < mUploadedImage.size()) {
                    mUploadedImage.remove(position);
                    mUploadedName.remove(position);
                } else {
                    mSelectedImage.remove(position - mUploadedImage.size());
                }
            }
        }
        // mSelectedSize is reset to the new local count so the next upload run measures progress
        // from it.
        mSelectedSize = mSelectedImage.size();
        mFooterViewHolder.mPhotoGrid.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Every shown photo is passed as both previewed and selected; whatever the preview returns
        // replaces the grid and is split again in onActivityResult under RC_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mFooterViewHolder.mPhotoGrid.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the photo permission request shows a refusal toast.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result to EasyPermissions lets it invoke the callbacks above and run
        // addPhoto again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Holder for the header's views; ButterKnife.bind in the constructor fills the fields, and
     * every listed click id forwards to the activity's onViewClicked.
     */
    class HeaderViewHolder {
        @BindView(R.id.tv_order_name)
        TextView mTvOrderName;
        @BindView(R.id.et_order_name)
        EditText mEtOrderName;
        @BindView(R.id.tv_project_title)
        TextView mTvProjectTitle;
        @BindView(R.id.tv_unselect)
        TextView mTvUnselect;
        @BindView(R.id.btn_project)
        Button mBtnProject;
        @BindView(R.id.tv_order_des)
        TextView mTvOrderDes;
        @BindView(R.id.et_order_des)
        EditText mEtOrderDes;
        @BindView(R.id.tv_require_finish_date)
        TextView mTvRequireFinishDate;
        @BindView(R.id.btn_require_finish_date)
        Button mBtnRequireFinishDate;
        @BindView(R.id.tv_clear_add)
        TextView mTvClearAdd;
        @BindView(R.id.btn_service_ad)
        Button mBtnServiceAd;
        @BindView(R.id.et_service_ad_detail)
        EditText mEtServiceAdDetail;
        @BindView(R.id.tv_title_send_method)
        TextView mTvTitleSendMethod;
        @BindView(R.id.btn_send_method)
        Button mBtnSendMethod;
        @BindView(R.id.tv_charge_people)
        TextView mTvChargePeople;
        @BindView(R.id.btn_charge_people)
        Button mBtnChargePeople;
        @BindView(R.id.ll_charge)
        LinearLayout mLlCharge;
        @BindView(R.id.tv_title_service_add)
        TextView mTvServiceAdd;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.btn_project, R.id.tv_unselect, R.id.btn_require_finish_date, R.id.tv_clear_add, R.id.btn_service_ad,
                R.id.btn_send_method, R.id.btn_charge_people})
        public void onViewClicked(View view) {
            TeamOrderCreateActivity.this.onViewClicked(view);
        }
    }

    /**
     * Holder for the footer's views; tv_add and btn_submit clicks forward to the activity's
     * onViewClicked, where both are handled.
     */
    class FooterViewHolder {
        @BindView(R.id.tv_add)
        TextView mTvAdd;
        @BindView(R.id.photo_grid)
        BGASortableNinePhotoLayout mPhotoGrid;
        @BindView(R.id.tv_change_reason)
        TextView mTvChangeReason;
        @BindView(R.id.et_change_reason)
        EditText mEtChangeReason;
        @BindView(R.id.ll_change_reason)
        LinearLayout mLlChangeReason;
        @BindView(R.id.btn_submit)
        Button mBtnSubmit;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_add, R.id.btn_submit})
        public void onViewClicked(View view) {
            TeamOrderCreateActivity.this.onViewClicked(view);
        }
    }
}
