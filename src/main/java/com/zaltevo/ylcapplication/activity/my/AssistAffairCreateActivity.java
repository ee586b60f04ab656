/*
 * Android screen for creating an assist affair: the user enters remarks, picks a required finish
 * time and attaches photos, then saves. Save starts a chain in which uploadImage() compresses and
 * uploads one local photo at a time, moving each server reply into mUploadedImage. Once no local
 * photos remain, it calls submit(), which posts the affair as JSON. The photo grid and the two
 * path lists are kept in step by the grid delegate callbacks. Grid positions below
 * mUploadedImage.size() map to uploaded paths, and the rest map to mSelectedImage.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.AssistAffair;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as its own click listener, photo grid delegate and EasyPermissions callback receiver, so
 * all user actions and permission results arrive at methods of this class.
 */
public class AssistAffairCreateActivity extends AppCompatActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

	private static final int PRC_PHOTO_PICKER         = 475;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	private static final int RC_PHOTO_PREVIEW         = 285;
	private static final int RC_CHOOSE_PHOTO          = 538;
	private static final String TAG = "AssistAffairCreateActiv";

	private Button mBtnRequireFinishDate;
	private EditText mEtWorkRemarks;
	private BGASortableNinePhotoLayout mPhotoGrid;
	private TextView mTitle;
	private Context mContext;
	/**
	 * Static handle to the live screen; set in onCreate and cleared in onDestroy only while it
	 * still points at this instance.
	 */
	public static Activity mInstance;
	private String mId;
	/** 已上传的图片路径*/
	private ArrayList<String> mUploadedImage = new ArrayList<>();
	/** 未上传的图片路径*/
	private List<String> mSelectedImage = new ArrayList<>();
	/** 待上传的图片数量*/
	private int mSelectedSize = 0;
	/**
	 * Created lazily on the first upload and reused by every recursive uploadImage() call.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affair_assist_create);
		mContext = this;
		mInstance = this;
		((MyApplication) getApplicationContext()).add(this);
		// initView must run first because initData writes into mTitle.
		initView();
		initData();
	}

	private void initView() {
		ImageView ivBack;
		ivBack = (ImageView) findViewById(R.id.iv_back);

		mTitle = (TextView) findViewById(R.id.tv_title);

		mTitle.setText(R.string.create_affair);

		mBtnRequireFinishDate = (Button) findViewById(R.id.btn_require_finish_date);
		mEtWorkRemarks = (EditText) findViewById(R.id.et_work_remarks);
		Button btnSave = (Button) findViewById(R.id.btn_save);
		ivBack.setOnClickListener(this);
		mBtnRequireFinishDate.setOnClickListener(this);
		btnSave.setOnClickListener(this);

		TextView mProject = (TextView) findViewById(R.id.tv_project_data);
		mProject.setOnClickListener(this);

		mPhotoGrid = (BGASortableNinePhotoLayout) findViewById(R.id.photo_grid);
		mPhotoGrid.setDelegate(this);

	}

	private void initData() {
		Intent intent = getIntent();
		// Stored and later sent as the affair's charge field in submit().
		mId = intent.getStringExtra("id");
		String name = intent.getStringExtra("name");
		// Without a name extra, the plain title set in initView stays.
		if(name != null)
		mTitle.setText(getString(R.string.create_affair).concat("(").concat(name).concat(")"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_require_finish_date:
				setTime(mBtnRequireFinishDate);
				break;
			case R.id.btn_save:
				// Save does not post directly; it uploads pending photos first, and the upload
				// chain calls submit() when done.
				uploadImage();
				break;
		}
	}

	private void submit() {
		// validate
		String workRemarks = mEtWorkRemarks.getText().toString().trim();
		// Validation stops the request before anything is sent; photos already uploaded remain in
		// mUploadedImage, so the next save goes straight to submit().
		if (TextUtils.isEmpty(workRemarks)) {
			Toast.makeText(this, "事务内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String requireFinishDate = mBtnRequireFinishDate.getText().toString().trim();
		if(TextUtils.isEmpty(requireFinishDate)){
			ToastUtil.showToast(getApplicationContext(), "要求完成时间不能为空");
			return;
		}

		AssistAffair affair = new AssistAffair();
		affair.setCharge(mId);
		affair.setWorkRemarks(workRemarks);
		affair.setRequireFinishDate(requireFinishDate);
		affair.setType(2);
		// Only server-side paths are sent, which is why every local photo must be uploaded before
		// this point.
		affair.setList(mUploadedImage);

		OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/add")
				.upJson(new Gson().toJson(affair))
				.execute(new StringProToastCallback(mContext) {
					@Override
					protected void onSuccess(String s) {
						ToastUtil.showToast(AssistAffairCreateActivity.this.getApplicationContext(), "提交成功");
						// This also closes the people list screen through its static instance,
						// when that screen is still alive.
						if (PeopleListAffairActivity.mInstance != null) {
							PeopleListAffairActivity.mInstance.finish();
						}
						// Closes this screen only after a successful post; on failure the screen
						// stays open with its data.
						AssistAffairCreateActivity.this.finish();
					}
				});
	}

	/**
	 *  TimePickerView时间选择
	 * */
	private void setTime(final Button button) {

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		int mSecond = c.get(Calendar.SECOND);

		// The picker range starts at the present moment, so earlier dates cannot be scrolled to.
		Calendar startDate = Calendar.getInstance();
		startDate.set(mYear, mMonth, mDay, mHour, mMinute, mSecond);
		Calendar endDate = Calendar.getInstance();
		// Calendar months are zero-based, so this end bound is 1 February 2100.
		endDate.set(2100, 1, 1);

		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {

				Date nowMinute = TimeUtil.currentMinute();
				// A time earlier than the current minute is rejected and the button is cleared, so submit() then
				// reports the missing finish time.
				if(nowMinute.after(date)){
					ToastUtil.showToast(getApplicationContext(), getString(R.string.cannot_less_time));
					button.setText("");
				}else {
					// Minutes precision; the formatted text is placed inside the time_zero string
					// resource before it is shown.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

					button.setText(getString(R.string.time_zero, format.format(date)));
				}

			}
		})
				.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
				.setRangDate(startDate,endDate)
				.isCyclic(false)
				.build();
		pvTime.show();
	}

	/**
	 *  TimePickerView时间选择
	 * */
	private void setTime(final Button button, final Calendar startTime, final String hint) {

		Calendar endDate = Calendar.getInstance();
		endDate.set(2100, 1, 1);
		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {

				// A time equal to the start is rejected as well, so the end must be strictly
				// later.
				if(startTime.getTime().after(date)||startTime.getTime().equals(date)){
					ToastUtil.showToast(getApplicationContext(), "不能早于" + hint);
					button.setText("");
				}else {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
					button.setText(getString(R.string.time_zero, format.format(date)));
				}
			}
		})
				.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
				.setRangDate(startTime, endDate)
				.isCyclic(false)
				.build();
		pvTime.show();
	}

	/**
	 * Resolves a string resource to text and delegates to the String overload.
	 */
	private void judgeTime(Button btnStartTime, Button btnEndTime, int stringId) {
		judgeTime(btnStartTime, btnEndTime, getApplicationContext().getResources().getText(stringId).toString());
	}

	private void judgeTime(Button btnStartTime, Button btnEndTime, String hint) {
		// A visible start button means the end time must follow it; a hidden one falls back to the
		// picker bounded by now.
		if(btnStartTime.getVisibility() == View.VISIBLE) {
			String startTime = btnStartTime.getText().toString().trim();
			if(TextUtils.isEmpty(startTime)){
				ToastUtil.showToast(getApplicationContext(), "请先选择"+hint);
			}else {
				// The start text is parsed with seconds; if parsing fails the exception is only
				// logged and no picker opens.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				try {
					Date date = format.parse(startTime);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					setTime(btnEndTime, calendar, hint);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} else {
			setTime(btnEndTime);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers and results without extras leave the grid and both lists untouched.
		if (resultCode != RESULT_OK) {
			return;
		}

		if (data == null || data.getExtras() == null) {
			return;
		}

		switch (requestCode) {
			case RC_CHOOSE_PHOTO:
				// New local photos are appended to the end of the grid, matching their place after
				// the uploaded ones.
				mPhotoGrid.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
				mSelectedImage.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
				// The total is reset to all pending photos, so progress is measured against
				// everything still to upload.
				mSelectedSize = mSelectedImage.size();
				break;
			case RC_PHOTO_PREVIEW:
				ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
				mPhotoGrid.setData(photos);
				mSelectedImage.clear();
				mUploadedImage.clear();
				for (int i = 0; i < photos.size(); i++) {
					if(photos.get(i).startsWith("http")){
						mUploadedImage.add(photos.get(i));
					}else {
						mSelectedImage.add(photos.get(i));
					}
				}
				mSelectedSize = mSelectedImage.size();
				break;
		}
	}

	private void uploadImage() {
		// Recursive loop: each successful upload removes the head of mSelectedImage and calls this
		// method again, until the list is empty and submit() runs.
		if (mSelectedImage.size() > 0){
			// The dialog is created once and shown at the start of each upload run. Recursive
			// calls reuse it.
			if (mProgressDialog == null){
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.setCancelable(false);
			}
			if (!mProgressDialog.isShowing()){
				mProgressDialog.setMessage("正在上传，请稍等");
				mProgressDialog.show();
			}

			// Compresses only the first pending image; ignoreBy(100) is Luban's size threshold
			// below which an image is left uncompressed.
			Luban.with(mContext)
					.load(mSelectedImage.get(0))
					.ignoreBy(100)
					.setCompressListener(new OnCompressListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(File file) {

							OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/upload")
									.params("file", file)
									.execute(new StringCallback(mContext) {
										@Override
										protected void onSuccess(String s) {
											// The server reply string is stored as the photo's
											// uploaded path.
											mUploadedImage.add(s);
											mSelectedImage.remove(0);
											// Progress is the share already done; with 4 pending,
											// after the first upload 3 remain, so (4-3)/4*100
											// gives 25%.
											mProgressDialog.setMessage("已上传" + (int) (((float) (mSelectedSize - mSelectedImage.size())/ mSelectedSize) * 100) + "%");
											uploadImage();
										}

										@Override
										public void onNo(String no) {
											super.onNo(no);
											// The failed image stays at the head of
											// mSelectedImage, so pressing save again resumes with
											// it; the number shown is the size of mUploadedImage
											// plus one.
											ToastUtil.showToast(mContext, "第" + (mUploadedImage.size()+1) + "张图片上传失败，请重试或删除");
											mProgressDialog.dismiss();
										}

										@Override
										public void onAfter(String s, Exception e) {
											super.onAfter(s, e);
										}

										@Override
										public void onError(Call call, Response response, Exception e) {
											super.onError(call, response, e);
											// On a network error the dialog closes and the pending
											// list is left as it was.
											mProgressDialog.dismiss();
										}
									});

						}

						@Override
						public void onError(Throwable e) {
							// Compression failure also stops the chain without changing either
							// list.
							mProgressDialog.dismiss();
							ToastUtil.showToast(mContext, "第" + (mUploadedImage.size()+1) + "张图片压缩失败，请重试或删除");
						}
					}).launch();
		} else {
			// Reached when nothing is pending; the dialog may still be showing from the last
			// recursive upload.
			if(mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			submit();
		}
	}

	/**
	 * 当屏幕发生触摸事件时调用，因为点击屏幕的时候会将键盘收起，可以在这个方法里获取，要控制当EditText的时候键盘才收起
	 *
	 * @param event 事件
	 * @return 是否拦截事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Hides the soft keyboard when a touch lands outside the remarks field, then lets normal
		// dispatch continue.
		DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtWorkRemarks);

		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((MyApplication) getApplicationContext()).remove(this);
		if (mInstance == this) {
			mInstance = null;
		}
	}

	@AfterPermissionGranted(PRC_PHOTO_PICKER)
	private void choicePhotoWrapper() {
		// Reuses the add-photo path once permissions are granted; the view, position and models
		// arguments are unused there.
		onClickAddNinePhotoItem(mPhotoGrid, null, 0, null);
	}

	@Override
	public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
		String perm[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
		if (EasyPermissions.hasPermissions(this, perm)) {
			// Camera captures are stored in the app's external pictures directory.
			File takePhotoDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
					.cameraFileDir(takePhotoDir)
					.maxChooseCount(mPhotoGrid.getMaxItemCount() - mPhotoGrid.getItemCount())
					.selectedPhotos(null)
					.pauseOnScroll(false)
					.build();
			startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
		} else {
			EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perm);
		}
	}

	@Override
	public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
		// Maps the grid position onto the right list; with 2 uploaded and 3 pending, position 3
		// removes pending index 1.
		if (mSelectedImage.size() == 0){
			mUploadedImage.remove(position);
		} else if (mUploadedImage.size() == 0){
			mSelectedImage.remove(position);
			// mSelectedSize shrinks with the pending list so upload progress stays correct.
			mSelectedSize--;
		} else {
			if (position < mUploadedImage.size()) {
				mUploadedImage.remove(position);
			} else {
				mSelectedImage.remove(position - mUploadedImage.size());
				mSelectedSize--;
			}
		}

		// The grid is updated after the lists so positions are resolved against the old layout.
		mPhotoGrid.removeItem(position);
	}

	@Override
	public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
		startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
				.previewPhotos(models) // 当前预览的图片路径集合
				.selectedPhotos(models) // 当前已选中的图片路径集合
				.maxChooseCount(mPhotoGrid.getMaxItemCount()) // 图片选择张数的最大值
				.currentPosition(position) // 当前预览图片的索引
				.isFromTakePhoto(false) // 是否是拍完照后跳转过来
				.build(), RC_PHOTO_PREVIEW);
	}

	@Override
	public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
		// Reordering in the grid is mirrored in both path lists through CommonUtil.movePhoto.
		CommonUtil.movePhoto(fromPosition, toPosition, mSelectedImage, mUploadedImage);
	}


	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		if (requestCode == PRC_PHOTO_PICKER) {
			Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the system result so EasyPermissions can call the granted or denied callbacks
		// and the annotated method.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
