/*
 * Shows one project purchase request with its details, its material bill grouped by subsystem and
 * its approval history, and lets the current user agree, disagree or send the request back to an
 * earlier step. onCreate calls initView, which reads the intent extras and builds the views.
 * requestData then starts separate requests for the header details, the material bill and the
 * workflow history. queryWorkflow stores mApproveId when a history row is assigned to the current
 * owner, and for other people's items it calls queryBackDeploy, which lists the steps the request
 * can be sent back to. The three action dialogs send an ApproveParam to the same complete-task
 * endpoint using mApproveId and close the screen on success.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.DeployDetailAdapter;
import com.zaltevo.ylcapplication.adapter.MaterialListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppRowProCallback;
import com.zaltevo.ylcapplication.entity.ApproveParam;
import com.zaltevo.ylcapplication.entity.DeployDetail;
import com.zaltevo.ylcapplication.entity.MaterialList;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.InnerExpandableListView;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the agree, disagree, rebut and edit buttons; the edit case does
 * nothing.
 */
public class ProjectPurchaseDetailActivity extends AppCompatActivity implements View.OnClickListener {
	private static final String TAG = "ProjectPurchaseDetailActivity";

	private Context mContext;

	/**
	 * Comes from the "data" extra and is read in requestData without a null check, so callers must
	 * supply it. For the user's own items its getId() keys the bill and history requests;
	 * otherwise its workflow's objectId does.
	 */
	private PurchaseDetail mPurchase;
	private LinearLayout mLlBottom;
	private TextView mTvApprovalStatus;

	//data
	private List<DeployDetail> mDeployList = new ArrayList<>();
	/**
	 * mSystems and mMaterials are parallel lists: mSystems.get(i) is a subsystem name and
	 * mMaterials.get(i) holds that subsystem's materials. MaterialListAdapter reads them as groups
	 * and children.
	 */
	private List<String> mSystems = new ArrayList<>();
	private List<List<MaterialList>> mMaterials = new ArrayList<>();

	/**
	 * Built over mDeployList, so rows appended to that list appear after notifyDataSetChanged.
	 */
	private DeployDetailAdapter mAdapter;
	private MaterialListAdapter mExAdapter;
	/**
	 * Id of the history row assigned to the current owner, sent as workflowListId by all three
	 * actions; stays null if no row matches.
	 */
	private String mApproveId;
	/**
	 * Activity id to send the request back to: set to the first returned step, then replaced by
	 * the user's choice in onClick.
	 */
	private String mTaskId;
	private String mId;
	private boolean mIsMy;
	/**
	 * Comes from the "type" extra (default 0). Together with mIsMy it picks the status text, the
	 * parser used for history rows, and whether the last decision overrides the status.
	 */
	private int mListType;

	/**
	 * Parallel arrays of back-step ids and display names that share an index; they stay null until
	 * queryBackDeploy receives a non-empty list.
	 */
	private String[] taskArray;
	private String[] taskNameArray;

	private TextView mTvProjectName;
	private TextView mTvBatch;
	private TextView mTvApplyDate;
	private TextView mTvDeliveryDate;
	private TextView mTvDeliveryAd;
	private TextView mTvContract;
	private TextView mTvPhone;
	private TextView mTvRemark;
	private InnerExpandableListView mExListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_office_detail);
		mContext = this;
		MyApplication app = (MyApplication) getApplicationContext();
		// Registers the activity with the application object; onDestroy removes it.
		app.add(this);
		initView();
		// Must run after initView, which sets mPurchase, mIsMy and the adapters this uses.
		requestData();
	}

	private void initView() {
		Intent intent = getIntent();
		mPurchase = intent.getParcelableExtra("data");
		mIsMy = intent.getBooleanExtra("isMy", false);
		mListType = intent.getIntExtra("type", 0);

		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.purchase_detail);
		ListView listView = (ListView) findViewById(R.id.list_view);
		Button btnAgree = (Button) findViewById(R.id.btn_agree);
		btnAgree.setOnClickListener(this);
		Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
		btnDisagree.setOnClickListener(this);

		Button btnRebut = (Button) findViewById(R.id.btn_rebut);
		// Hidden until queryBackDeploy finds at least one step to send back to.
		btnRebut.setVisibility(View.GONE);
		btnRebut.setOnClickListener(this);
		LinearLayout llCheck = (LinearLayout) findViewById(R.id.ll_check);

		Button btnEdit = (Button) findViewById(R.id.btn_edit);
		btnEdit.setOnClickListener(this);

		mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);

		View headView = View.inflate(mContext, R.layout.project_head_view_purchase_detail, null);
		mTvProjectName = (TextView) headView.findViewById(R.id.tv_project_name);
		mTvBatch = (TextView) headView.findViewById(R.id.tv_batch);
		mTvApplyDate = (TextView) headView.findViewById(R.id.tv_apply_date);
		mTvDeliveryDate = (TextView) headView.findViewById(R.id.tv_delivery_date);
		mTvDeliveryAd = (TextView) headView.findViewById(R.id.tv_delivery_ad);
		mTvContract = (TextView) headView.findViewById(R.id.tv_contract);
		mTvPhone = (TextView) headView.findViewById(R.id.tv_phone);
		mTvRemark = (TextView) headView.findViewById(R.id.tv_remark);
		mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
		mExListView = (InnerExpandableListView) headView.findViewById(R.id.ex_list_view);

		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headView);

		// The user's own items fill the header straight from the intent object; other items wait
		// for the detail fetch in requestData.
		if (mIsMy) {
			updateUI(mPurchase);
		}
		mAdapter = new DeployDetailAdapter(mContext, R.layout.list_item_deploy_detail, mDeployList);
		listView.setAdapter(mAdapter);

		mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return false;//系统展开、收起
			}
		});
		mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return false;
			}
		});
		mExAdapter = new MaterialListAdapter(mContext, mSystems, mMaterials, false);
		mExListView.setAdapter(mExAdapter);

		switch (mListType) {
			case 0:
				mTvApprovalStatus.setText(R.string.todo);
				llCheck.setVisibility(View.VISIBLE);
				break;
			case 1:
				if (mIsMy) {
					mTvApprovalStatus.setText(R.string.todo);
				}
				break;
			case 2:
				if (!mIsMy) {
					mTvApprovalStatus.setText(R.string.rebut);
				}
				break;
			case 3:
				mTvApprovalStatus.setText(R.string.rebut);
				break;
			default:
				break;
		}
	}

	private void requestData() {
		// Only other people's items with a workflow fetch fresh details; own items were already
		// shown from the intent.
		if (!mIsMy && mPurchase.getWorkflow() != null) {
			String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase/"
					+ mPurchase.getWorkflow().getObjectId();
			OkGo.<String>get(url).execute(new StringAppModelCallback(mContext) {
				@Override
				protected void onModelReceived(JSONObject response) {
					Gson gson = new Gson();
					PurchaseDetail purchase = gson.fromJson(response.toString(), PurchaseDetail.class);
					updateUI(purchase);
				}
			});
		}

		PagingParam page = new PagingParam();
		// A limit of 100000 on page 1 asks for every bill row in a single response.
		page.setLimit(100000);
		page.setPage(1);
		page.setStart(0);
		String url = CurrentInformation.ip;
		// The form code prefix and id depend on ownership: own items use projectPurchaseBill_ with
		// the item id, others use ProjectPurchaseMaterialBill_ with the workflow objectId.
		if (mIsMy) {
			url += "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchaseMaterialBill/query?formCode=projectPurchaseBill_"
					+ mPurchase.getId();
		} else if (mPurchase.getWorkflow() != null) {
			url += "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchaseMaterialBill/query?formCode=ProjectPurchaseMaterialBill_"
					+ mPurchase.getWorkflow().getObjectId();
		}
		url += "&app_token=" + CurrentInformation.appToken;
		OkGo.<String>post(url)
				.upJson(new Gson().toJson(page))
				.execute(new StringAppRowProCallback(mContext) {
					@Override
					protected void onRowsReceived(JSONObject response, JSONArray rows) {
						// Groups rows by subsystem in the order names first appear. For example,
						// rows from subsystems A, B, A produce mSystems [A, B] and mMaterials
						// [[a1, a3], [b2]].
						for (int i = 0; i < rows.length(); i++) {
							Gson gson = new Gson();
							MaterialList material = gson.fromJson(rows.optString(i), MaterialList.class);
							if (!mSystems.contains(material.getSubsystemNameCn())) {
								mSystems.add(material.getSubsystemNameCn());
								List<MaterialList> materials = new ArrayList<>();
								materials.add(material);
								mMaterials.add(materials);
							} else {
								int index = mSystems.indexOf(material.getSubsystemNameCn());
								List<MaterialList> materials = mMaterials.get(index);
								materials.add(material);
								mMaterials.set(index, materials);
							}
							mExAdapter.notifyDataSetChanged();
						}
					}
				});

		// History is keyed by the same id as the bill request above.
		if (mIsMy) {
			queryWorkflow(mPurchase.getId());
		} else if (mPurchase.getWorkflow() != null) {
			queryWorkflow(mPurchase.getWorkflow().getObjectId());
		}
	}

	private void updateUI(PurchaseDetail purchase) {
		mTvProjectName.setText(purchase.getProjectName());
		mTvBatch.setText(String.valueOf(purchase.getPurchaseApplyCode()));
		// Only the creation date is formatted by TimeUtil.formatDay; the demand arrival date is
		// shown as received.
		mTvApplyDate.setText(TimeUtil.formatDay(purchase.getCreationDate()));
		mTvDeliveryDate.setText(purchase.getDemandArrivalDate());
		mTvDeliveryAd.setText(purchase.getDeliveryAddress());
		mTvContract.setText(purchase.getConsigneeName());
		mTvPhone.setText(purchase.getConsigneePhone());
		mTvRemark.setText(purchase.getRemark());
	}

	private void queryWorkflow(String id) {
		// Requests the whole history for dataId without pagination, up to 100 rows.
		String url = CurrentInformation.ip
				+ "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId="
				+ id;
		OkGo.<String>get(url)
				.tag(this)
				.execute(new StringAppCallback(mContext) {
					@Override
					protected void handleRows(JSONObject response, JSONArray rows) {
						// Clears the shown history before the rows are rebuilt.
						mAdapter.clear();
						boolean isReject = false;
						for (int i = 0; i < rows.length(); i++) {
							JSONObject json = rows.optJSONObject(i);
							// Pending views (own type 1, others type 0) parse every row with
							// parseTodoDeploy and look for the current owner as assignee. The
							// other views keep only rows that have an approver and parse them with
							// parseDeploy.
							if ((mIsMy && 1 == mListType) || (!mIsMy && 0 == mListType)) {
								mDeployList.add(JsonUtil.parseTodoDeploy(json));
								if (!json.isNull("assignee")) {
									JSONObject object = json.optJSONObject("assignee");
									// A row assigned to the current owner becomes the one acted
									// on. If several rows match, the last one wins, and for
									// others' items queryBackDeploy runs once per match.
									if (TextUtils.equals(CurrentInformation.ownerId, object.optString("id"))) {
										mApproveId = json.optString("id");
										if (!mIsMy) {
											queryBackDeploy();
										}
									}
								}
							} else if (!json.isNull("approver")) {
								mDeployList.add(JsonUtil.parseDeploy(json));
							}
						}
						// Finished views (own type 2, others type 1) take their status from the
						// last history entry. For example, three approver rows ending in DISAGREE
						// show "disagree"; AGREE also turns the text green, and any other type
						// leaves the label unchanged.
						if ((mIsMy && 2 == mListType) ||
								(!mIsMy && 1 == mListType)) {
							isReject = true;
						}

						if (isReject && mDeployList.size() > 0) {
							DeployDetail detail = mDeployList.get(mDeployList.size() - 1);
							String taskType = detail.getTodoType();
							if (TextUtils.equals("AGREE", taskType)) {
								mTvApprovalStatus.setText(R.string.agree);
								mTvApprovalStatus.setTextColor(getResources().getColor(R.color.btn_green));
							} else if (TextUtils.equals("DISAGREE", taskType)) {
								mTvApprovalStatus.setText(R.string.disagree);
							}
						}
						mAdapter.notifyDataSetChanged();
					}
				});
	}

	private void queryBackDeploy() {
		// Builds the path from mApproveId, so this is called only after queryWorkflow has set it.
		OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/" + mApproveId + "/get/back/activity")
				.tag(this)
				.execute(new StringCallback() {
					@Override
					public void onStart(Request<String, ? extends Request> request) {
						super.onStart(request);
						// The token is added as a request parameter when the request starts,
						// instead of being appended to the URL as in the other calls.
						request.params("app_token", CurrentInformation.appToken);
					}

					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						try {
							JSONObject json = new JSONObject(result);
							// Only errorCode "0" is handled; other codes, an empty list or a
							// JSONException leave the rebut button hidden and taskArray unchanged.
							if (TextUtils.equals("0", json.optString("errorCode"))) {
								JSONArray array = json.optJSONArray("rows");
								if (array.length() > 0) {
									taskArray = new String[array.length()];
									taskNameArray = new String[array.length()];
									for (int i = 0; i < array.length(); i++) {
										JSONObject temp = array.optJSONObject(i);
										taskArray[i] = temp.optString("activityId");
										taskNameArray[i] = temp.optString("activityName");
									}
									// Preselects the first step. For example, two rows fill both
									// arrays with length 2 and set mTaskId to the first activityId
									// until the user picks one.
									mTaskId = array.optJSONObject(0).optString("activityId");
									findViewById(R.id.btn_rebut).setVisibility(View.VISIBLE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_agree:
				agree();
				break;
			case R.id.btn_disagree:
				disAgree();
				break;
			case R.id.btn_rebut:
				// A null taskArray means no back step has arrived yet, so the click is ignored.
				if (taskArray == null) {
					return;
				}
				// With several steps, the picker lists taskNameArray, and the chosen index which
				// selects the matching id in taskArray because the two arrays are parallel.
				if (taskArray.length > 1) {
					new AlertDialog.Builder(mContext)
							.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.back_task))
							.setItems(taskNameArray, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mTaskId = taskArray[which];
									rebut();
								}
							}).show();
				} else if (taskArray.length == 1) {
					mTaskId = taskArray[0];
					rebut();
				} else {
					ToastUtil.showToast(getApplicationContext(), "无驳回节点");
				}
				break;
			case R.id.btn_edit:
				break;
			default:
				break;
		}
	}

	private void agree() {
		// Asks for a comment, then on confirm sends an AGREE ApproveParam with mApproveId and the
		// trimmed comment as JSON in a PUT. The screen closes only when the callback delivers a
		// model.
		LinearLayout llInput = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
		final EditText etContent = (EditText) llInput.findViewById(R.id.et_content);
		etContent.setHint(R.string.input_agree_reason);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
		builder.setView(llInput);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ApproveParam param = new ApproveParam();
				param.setType("AGREE");
				param.setWorkflowListId(mApproveId);
				param.setComments(etContent.getText().toString().trim());
				Gson gson = new Gson();
				String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task"
						+ "?app_token=" + CurrentInformation.appToken;
				PutRequest putRequest = OkGo.<String>put(url);
				putRequest.upJson(gson.toJson(param))
						.execute(new StringAppProModelCallback(mContext) {
							@Override
							protected void onModelReceived(JSONObject result) {
								ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
								finish();
							}
						});
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private void disAgree() {
		// Same flow as agree, but the ApproveParam type is DISAGREE.
		LinearLayout llInput = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
		final EditText etContent = (EditText) llInput.findViewById(R.id.et_content);
		etContent.setHint(R.string.input_disagree_reason);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
		builder.setView(llInput);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ApproveParam param = new ApproveParam();
				param.setType("DISAGREE");
				param.setWorkflowListId(mApproveId);
				param.setComments(etContent.getText().toString().trim());
				Gson gson = new Gson();
				String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task"
						+ "?app_token=" + CurrentInformation.appToken;
				PutRequest putRequest = OkGo.<String>put(url);
				putRequest.upJson(gson.toJson(param))
						.execute(new StringAppProModelCallback(mContext) {
							@Override
							protected void onModelReceived(JSONObject result) {
								ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
								finish();
							}
						});
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private void rebut() {
		// Same flow as agree with type BACK, and it also sends mTaskId as the step to return to.
		LinearLayout llInput = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
		final EditText etContent = (EditText) llInput.findViewById(R.id.et_content);
		etContent.setHint(R.string.input_rebut_reason);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
		builder.setView(llInput);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ApproveParam param = new ApproveParam();
				param.setType("BACK");
				param.setWorkflowListId(mApproveId);
				param.setComments(etContent.getText().toString().trim());
				param.setBackActivityId(mTaskId);
				Gson gson = new Gson();
				String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task"
						+ "?app_token=" + CurrentInformation.appToken;
				PutRequest putRequest = OkGo.<String>put(url);
				putRequest.upJson(gson.toJson(param))
						.execute(new StringAppProModelCallback(mContext) {
							@Override
							protected void onModelReceived(JSONObject result) {
								ToastUtil.showToast(getApplicationContext(), getString(R.string.approve_complete));
								finish();
							}
						});
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the history and back-step requests carry this tag; the detail, bill and action
		// requests are not cancelled here.
		OkGo.getInstance().cancelTag(this);
		MyApplication app = (MyApplication) getApplicationContext();
		app.remove(this);
	}
}
