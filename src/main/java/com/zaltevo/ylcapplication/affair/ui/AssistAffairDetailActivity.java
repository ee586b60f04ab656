/*
 * Shows one assist task's detail screen and lets the current user act on it according to the
 * task's status and their role. Each onResume fetches the task by the "id" extra and parses it
 * with Gson in parseData. parseData fills the views, decides the submit button's text and
 * visibility, and stores status and isReceive. onClick later reads those two fields to choose an
 * action: open the completion screen, change the required finish date, evaluate, or confirm with
 * feedback. Successful date changes and confirmations reload the data, while a successful
 * evaluation closes the screen. Both photo grids open a full-screen preview, which is gated by a
 * storage permission handled through EasyPermissions.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.entity.AffairDetail;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：协助任务详情
 */
public class AssistAffairDetailActivity extends AppCompatActivity implements View.OnClickListener,
        BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
	/**
	 * Static handle to the live screen; onDestroy clears it only while it still points at the
	 * instance being destroyed.
	 */
	public static Activity mInstance;
	/**
	 * One request code used both when asking for the storage permission and in the
	 * AfterPermissionGranted annotation, so a grant re-runs photoPreviewWrapper.
	 */
	private static final int PRC_PHOTO_PREVIEW  = 817;
	private Context             mContext;
	private String              mId;
	private TextView            mTvPeople, mTvName, mTvWorkRemarks, mTvRequireFinishDate, mTvFinishDate, mTvEvaluate,
	                            mTvProjectDataTitle, mTvAffairDes, mTvCompleteImg, mTvAffairFeed;
	private Button              mBtnSubmit;
	private RoundImageView      mRoundImageView;
	private ImageView           mIvCall;
	private BGANinePhotoLayout  mPhotoGrid, mCompleteGrid;
	private LinearLayout        mOrderRemarks, mRequireFinishDate, mFinishDate, mEvaluate, mProjectData, mAffairDes,
	                            mCompleteImg, mAffairFeed;
	/**
	 * True when the logged-in user's stored id equals the task's charge user; this also holds when
	 * that user is the assigner as well.
	 */
	private boolean             isReceive;
	/**
	 * Work status copied from the last parsed detail; onClick branches on it, so it is only
	 * meaningful after parseData has run.
	 */
	private int                 status;
	/**
	 * Index of the checked row in the evaluation dialog, mapped to a server score in
	 * evaluateAffair.
	 */
	private int mEvaluateSelected = 0;
	/**
	 * Grid whose photo was last tapped, kept so the preview can be reopened once the permission is
	 * granted.
	 */
	private BGANinePhotoLayout  mCurrentClickNpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assist_affair_detail);
		mContext = this;
		((MyApplication) getApplicationContext()).add(this);
		initView();
		// The static reference is assigned after the views are set up and is cleared in onDestroy.
		mInstance=this;
	}

	private void initView() {
		// Task id sent with every request on this screen; a missing extra leaves it null.
		mId = getIntent().getStringExtra("id");

		findViewById(R.id.iv_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.assist_affair_detail);

		mTvPeople = (TextView) findViewById(R.id.tv_people);
		mRoundImageView = (RoundImageView) findViewById(R.id.roundImageView);
		mTvName = (TextView) findViewById(R.id.tv_name);
		// Until parseData replaces this listener, a tap on the call icon reaches onClick, where no
		// case handles it, so nothing happens.
		mIvCall = (ImageView) findViewById(R.id.iv_call);
		mIvCall.setOnClickListener(this);
		mTvWorkRemarks = (TextView) findViewById(R.id.tv_work_remarks);
		mOrderRemarks = (LinearLayout) findViewById(R.id.order_remarks);
		mTvRequireFinishDate = (TextView) findViewById(R.id.tv_require_finish_date);
		mRequireFinishDate = (LinearLayout) findViewById(R.id.require_finish_date);
		mTvFinishDate = (TextView) findViewById(R.id.tv_finish_date);
		mFinishDate = (LinearLayout) findViewById(R.id.finish_date);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mBtnSubmit.setOnClickListener(this);
		mTvEvaluate = (TextView) findViewById(R.id.tv_evaluate);
		mEvaluate = (LinearLayout) findViewById(R.id.evaluate);
		mTvProjectDataTitle = (TextView) findViewById(R.id.tv_project_data_title);
		mPhotoGrid = (BGANinePhotoLayout) findViewById(R.id.photo_grid);
		mPhotoGrid.setDelegate(this);
		mProjectData = (LinearLayout) findViewById(R.id.project_data);
		mTvAffairDes = (TextView) findViewById(R.id.tv_affair_des);
		mAffairDes = (LinearLayout) findViewById(R.id.affair_des);
		mTvCompleteImg = (TextView) findViewById(R.id.tv_complete_img);
		mCompleteGrid = (BGANinePhotoLayout) findViewById(R.id.complete_grid);
		mCompleteGrid.setDelegate(this);
		mCompleteImg = (LinearLayout) findViewById(R.id.complete_img);
		mTvAffairFeed = (TextView) findViewById(R.id.tv_affair_feed);
		mAffairFeed = (LinearLayout) findViewById(R.id.affair_feed);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the screen after returning from the completion
		// screen or the photo preview.
		initData();
	}

	private void initData() {
		OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryById")
				.params("id", mId)
				.execute(new StringCallback(mContext) {

					@Override
					protected void onDataReceived(String s) {
						// The response can arrive after the activity is gone; parsing then would
						// touch destroyed views.
						if (!isDestroyed()) {
							parseData(s);
						}
					}

					@Override
					public void onNo(String errorCode) {
						// After the base callback's own handling, the raw error code is shown to
						// the user as a toast.
						super.onNo(errorCode);
						ToastUtil.showToast(getApplicationContext(), errorCode);
					}
				});
	}

	private void parseData(String s) {
		AffairDetail affairDetail = new Gson().fromJson(s, AffairDetail.class);

		String            userId            = SPUtil.getString(mContext, "id");
		// Only the charge user or the assigner gets an action button; anyone else just sees the
		// details.
		if (TextUtils.equals(affairDetail.getCharge(), userId) || TextUtils.equals(affairDetail.getAssign(), userId)) {
			isReceive = TextUtils.equals(affairDetail.getCharge(), SPUtil.getString(mContext, "id"));

			status = affairDetail.getWorkStatus();
			// Status decides the button: at 1 the charge user completes and the assigner changes
			// the date. At 2 only the assigner evaluates. At 3 nothing is offered. At 4 the charge
			// user confirms and the assigner changes the date. Other values leave the button as it
			// was.
			switch (status) {
				case 1:
					mBtnSubmit.setVisibility(View.VISIBLE);
					if (isReceive) {
						mBtnSubmit.setText(R.string.complete);
					} else {
						mBtnSubmit.setText(R.string.change_require_finish_date);
					}
					break;
				case 2:
					if (isReceive) {
						mBtnSubmit.setVisibility(View.GONE);
					} else {
						mBtnSubmit.setVisibility(View.VISIBLE);
						mBtnSubmit.setText(R.string.evaluate);
					}
					mFinishDate.setVisibility(View.VISIBLE);
					mTvFinishDate.setText(affairDetail.getActualFinishDate());
					break;
				case 3:
					mBtnSubmit.setVisibility(View.GONE);
					mFinishDate.setVisibility(View.VISIBLE);
					mTvFinishDate.setText(affairDetail.getActualFinishDate());
					break;
				case 4:
					mBtnSubmit.setVisibility(View.VISIBLE);
					if (isReceive) {
						mBtnSubmit.setText(R.string.confirm_ok);
					} else {
						mBtnSubmit.setText(R.string.change_require_finish_date);
					}
					break;
			}
		} else {
			mBtnSubmit.setVisibility(View.GONE);
		}

		// The evaluation is shown for status 3 whatever the viewer's role. A score other than 1 to
		// 3 leaves the label empty, so only a line break and the evaluation text appear.
		if (3 == affairDetail.getWorkStatus()) {
			mEvaluate.setVisibility(View.VISIBLE);
			String evaluate = "";
			switch (affairDetail.getEvaluate()) {
				case 1:
					evaluate = "很差";
					break;
				case 2:
					evaluate = "一般";
					break;
				case 3:
					evaluate = "很好";
					break;
			}
			mTvEvaluate.setText(evaluate.concat("\n" + affairDetail.getEvaluateContent()));
		}

		RequestOptions options = new RequestOptions().placeholder(R.drawable.img_avatar)
				.error(R.drawable.img_avatar)
				.centerCrop();
		Glide.with(mContext)
				.load(affairDetail.getChargeHeadImg())
				.apply(options)
				.into(mRoundImageView);
		mTvName.setText(affairDetail.getChargeRealName());
		// Replaces the listener set in initView. ACTION_DIAL opens the dialer with the charge
		// user's name field as the number and does not place the call itself.
		mIvCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri    data   = Uri.parse("tel:" + affairDetail.getChargeUserName());
				intent.setData(data);
				mContext.startActivity(intent);
			}
		});
		mTvRequireFinishDate.setText(affairDetail.getRequireFinishDate());
		mTvWorkRemarks.setText(affairDetail.getWorkRemarks());
		// The photo sections and the text sections below are only switched to visible here, when
		// they have content, and are never hidden again in this method.
		if (affairDetail.getAddPictureList().size() > 0) {
			ArrayList<String> images = new ArrayList<>();
			for (int i = 0; i < affairDetail.getAddPictureList()
					.size(); i++) {
				images.add(affairDetail.getAddPictureList()
						           .get(i)
						           .getPath());
			}
			mProjectData.setVisibility(View.VISIBLE);
			mPhotoGrid.setData(images);
		}
		if (!CommonUtil.isNull(affairDetail.getFeedbackProblem())) {
			mAffairFeed.setVisibility(View.VISIBLE);
			mTvAffairFeed.setText(affairDetail.getFeedbackProblem());
		}
		if (!CommonUtil.isNull(affairDetail.getDescription())) {
			mAffairDes.setVisibility(View.VISIBLE);
			mTvAffairDes.setText(affairDetail.getDescription());
		}
		if (affairDetail.getFinishPictureList().size() > 0) {
			ArrayList<String> complete = new ArrayList<>();
			for (int i = 0; i < affairDetail.getFinishPictureList()
					.size(); i++) {
				complete.add(affairDetail.getFinishPictureList()
						             .get(i)
						             .getPath());
			}
			mCompleteImg.setVisibility(View.VISIBLE);
			mCompleteGrid.setData(complete);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit:
				// Same status values and isReceive split as in parseData; status 3 and unknown
				// values do nothing.
				switch (status) {
					case 1:
						if (isReceive) {
							Intent intent = new Intent(mContext, AffairCompleteActivity.class);
							intent.putExtra("id", mId);
							intent.putExtra("detail", true);
							startActivity(intent);
						} else {
							changeFinishDate();
						}
						break;
					case 2:
						LinearLayout evaluateView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_evaluate, null);
						EditText content = (EditText) evaluateView.findViewById(R.id.et_content);
						content.setHint(R.string.please_input_evaluate_content);
						// Reset to match the dialog's default checked row 0, so confirming without
						// touching the list still means the first row.
						mEvaluateSelected = 0;
						new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.evaluate))
								.setSingleChoiceItems(R.array.evaluate, 0, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										mEvaluateSelected = i;
									}
								}).setView(evaluateView)
								.setNegativeButton(R.string.cancel, null)
								.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										// Text is trimmed and may be empty; it is sent as is.
										String contentStr = content.getText().toString().trim();
										evaluateAffair(contentStr);
									}
								}).show();
						break;
					case 4:
						if (isReceive) {
							confirmAffair(mId);
						} else {
							changeFinishDate();
						}
						break;
				}
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

	private void changeFinishDate() {
		// minDate is the current moment down to the second, so the picker cannot scroll to an
		// earlier time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		Calendar minDate=Calendar.getInstance();
		minDate.set(year, month, day, hour, minute, second);
		final Calendar maxDate=Calendar.getInstance();
		// Calendar months start at zero, so month 1 here is February.
		maxDate.set(2100,1,1);
		TimePickerView timePickerView = new TimePickerBuilder(this,
				new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						// The picker's lower bound is the moment it was opened. This check rejects
						// a minute that is already in the past by the time it is confirmed.
						Date nowMinute = TimeUtil.currentMinute();
						if (nowMinute.after(date)) {
							ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
						} else {
							OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/changeDate")
									.params("id", mId)
									.params("requireFinishDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date))
									.execute(new StringProToastCallback(mContext) {
										@Override
										protected void onDataReceived(String s) {
											ToastUtil.showToast(mContext, "已修改");
											initData();
										}
									});
						}
					}
				}).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
				.setRangDate(minDate,maxDate)
				.isCyclic(false)
				.build();
		timePickerView.show();
	}

	private void evaluateAffair(String content) {
		//1-很差，2-一般，3-很好
		int evaluate;
		// Dialog rows are mapped in reverse: row 0 sends 3, row 1 sends 2 and row 2 sends 1. For
		// example, picking the second row posts evaluate=2.
		switch (mEvaluateSelected) {
			case 1:
				evaluate = 2;
				break;
			case 2:
				evaluate = 1;
				break;
			default:
				evaluate = 3;
				break;
		}

		OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/evaluate")
				.params("id", mId)
				.params("evaluate", evaluate)
				.params("evaluateContent", content)
				.execute(new StringCallback(mContext) {
					@Override
					protected void onDataReceived(String s) {
						Toast.makeText(mContext, "评价成功", Toast.LENGTH_SHORT)
								.show();
						// Success closes the screen instead of reloading, because the task leaves
						// the evaluable state.
						finish();
					}

					@Override
					public void onNo(String errorCode) {
						super.onNo(errorCode);
						Toast.makeText(mContext, errorCode, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	private void confirmAffair(final String id) {
		LinearLayout            view        = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
		final EditText          contentEdit = (EditText) view.findViewById(R.id.et_content);
		contentEdit.setHint(R.string.problem_feedback_hint);
		AlertDialog.Builder builder     = new AlertDialog.Builder(mContext);
		builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.problem_feedback));
		builder.setView(view);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Posts the trimmed feedback text, which may be empty, and on success reloads the
				// detail so the button follows the new status.
				OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/comfirm")
						.params("id", id)
						.params("feedbackProblem", contentEdit.getText().toString().trim())
						.execute(new StringProToastCallback(mContext) {
							@Override
							protected void onDataReceived(String s) {
								ToastUtil.showToast(mContext, "已确认");
								initData();
							}
						});
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((MyApplication) getApplicationContext()).remove(this);
		// A newer instance may already have replaced the static reference, so only this instance's
		// own entry is cleared.
		if (mInstance == this) {
			mInstance = null;
		}
	}

	@Override
	public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
		// Both grids use this delegate; remembering which one was tapped lets photoPreviewWrapper
		// reuse it after the permission prompt.
		mCurrentClickNpl = ninePhotoLayout;
		showPhoto(ninePhotoLayout);
	}

	/**
	 * EasyPermissions calls this once every permission requested under PRC_PHOTO_PREVIEW is
	 * granted, repeating the preview the user originally asked for.
	 */
	@AfterPermissionGranted(PRC_PHOTO_PREVIEW)
	private void photoPreviewWrapper() {
		showPhoto(mCurrentClickNpl);
	}

	private void showPhoto(BGANinePhotoLayout ninePhotoLayout) {
		if (ninePhotoLayout == null) {
			return;
		}

		String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (EasyPermissions.hasPermissions(this, perms)) {
			BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); // 保存图片的目录

			// A single photo is previewed alone; with several, the whole list opens at the tapped
			// position. For example, tapping the third of five opens index 2 of the five paths.
			if (ninePhotoLayout.getItemCount() == 1) {
				// 预览单张图片
				photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
			} else if (ninePhotoLayout.getItemCount() > 1) {
				// 预览多张图片
				photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData()).currentPosition(ninePhotoLayout.getCurrentClickItemPosition()); // 当前预览图片的索引
			}
			startActivity(photoPreviewIntentBuilder.build());
		} else {
			// Without the permission, the system prompt is shown; the result comes back through
			// onRequestPermissionsResult.
			EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Forwarding the result is what lets EasyPermissions call onPermissionsGranted or
		// onPermissionsDenied and the annotated photoPreviewWrapper.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		// Only a refusal of the preview request is reported; other request codes are ignored.
		if (requestCode == PRC_PHOTO_PREVIEW) {
			Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
		}
	}
}
