/*
 * Shows a form for entering or editing one contact person's details and either hands the filled
 * record back to the calling screen or posts it to the server. onCreate wires the views, then
 * initData picks a mode from the launching intent. The user can fill fields by hand, from a picked
 * phone contact, from an address search screen or from a date picker, all of which write into the
 * same views. submit later reads every view back into the shared mLinkman record.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.sales.entity.LinkmanInfo;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateLinkManActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the address search screen; onActivityResult uses it to read coordinates and
     * address text from the result.
     */
    private static final int GET_ADDRESS = 39;

    /**
     * Request code for the system contact picker; its result is handled by getContact.
     */
    private static final int GET_CONTRACT = 886;
    private static final int REQUEST_PERMISSION_CONTACT = 41;//联系人权限
    private TextView mTvTitle;
    private EditText mEtName;
    private EditText mEtPost;
    private EditText mEtDuty;
    private EditText mEtPhone1;
    private EditText mEtPhone2;
    private EditText mEtWechat1;
    private EditText mEtWechat2;
    private Button mBtnLinkmanOfficeAd;
    private EditText mEtOfficeAd;
    private EditText mEtRemark;
    private Context mContext;
    /**
     * Record that submit fills from the views. It is either the parcel passed in for editing or a
     * fresh instance, and it is what gets returned or serialized.
     */
    private LinkmanInfo mLinkman;
    /**
     * Id passed in the intent. When present, submit posts to the server with this id attached
     * instead of returning the record to the caller.
     */
    private String mId;
    /**
     * Coordinates of the chosen office location. A value of 0 means none was set, and submit then
     * leaves the record's coordinate strings untouched.
     */
    private double mLongitude, mLatitude;
    private Button mBtnSex, mBtnBirthday;
    /**
     * Sex code written to the record. It defaults to 1, the sex dialog sets 1 for the first item
     * and 0 for any other, and initData shows 0 as 女 and anything else as 男.
     */
    private int mSex = 1;
    private EditText mEtWorkPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_link_man);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
        // Must run after initView, because it writes into the views that initView looks up.
        initData();

    }

    private void initView() {
        ImageView ivGoback = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.add_linkman);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        mEtName = (EditText) findViewById(R.id.et_name);
        ImageButton ibContract = (ImageButton) findViewById(R.id.ib_contract);
        TextView tvSex = (TextView) findViewById(R.id.tv_sex);
        mBtnSex = (Button) findViewById(R.id.btn_sex);
        TextView tvPost = (TextView) findViewById(R.id.tv_post);
        mEtPost = (EditText) findViewById(R.id.et_post);
        TextView tvDuty = (TextView) findViewById(R.id.tv_duty);
        mEtDuty = (EditText) findViewById(R.id.et_duty);
        mEtWorkPhone = (EditText) findViewById(R.id.et_work_phone);
        TextView tvPhone1 = (TextView) findViewById(R.id.tv_phone_1);
        mEtPhone1 = (EditText) findViewById(R.id.et_phone_1);
        mEtPhone2 = (EditText) findViewById(R.id.et_phone_2);
        mEtWechat1 = (EditText) findViewById(R.id.et_wechat_1);
        mEtWechat2 = (EditText) findViewById(R.id.et_wechat_2);
        mBtnLinkmanOfficeAd = (Button) findViewById(R.id.btn_linkman_office_ad);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        // Marks the labels of name, sex, post and duty. Of these, submit checks only name, post
        // and duty for emptiness.
        ViewUtil.addRedStar(tvName, tvSex, tvPost, tvDuty);
        mBtnSex.setOnClickListener(this);
        mBtnLinkmanOfficeAd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ibContract.setOnClickListener(this);
        ivGoback.setOnClickListener(this);
        mBtnBirthday = (Button) findViewById(R.id.btn_birthday);
        mBtnBirthday.setOnClickListener(this);
        mEtOfficeAd = (EditText) findViewById(R.id.et_office_ad);
    }

    /**
     * Chooses one of three modes from the intent. With an id, it starts a blank record that submit
     * will post. Without an id but with a linkmanInfo parcel, it edits that record and fills every
     * view from it. With neither, it starts a blank record and prefills only the office name,
     * detail address and coordinates from extras.
     */
    private void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(mId)) {
            mLinkman = intent.getParcelableExtra("linkmanInfo");
            if (mLinkman != null) {
                mTvTitle.setText(R.string.edit_linkman);
                mEtName.setText(mLinkman.getLinkmanName());
                mSex = mLinkman.getLinkmanSex();
                mBtnSex.setText(mLinkman.getLinkmanSex() == 0 ? "女" : "男");
                mBtnBirthday.setText(mLinkman.getLinkmanBirthday());
                mEtPost.setText(mLinkman.getLinkmanPost());
                mEtDuty.setText(mLinkman.getLinkmanDutyType());
                mEtWorkPhone.setText(mLinkman.getLinkmanWorkTell());
                mEtPhone1.setText(mLinkman.getLinkmanPhone1());
                mEtPhone2.setText(mLinkman.getLinkmanPhone2());
                mEtWechat1.setText(mLinkman.getLinkmanWeChat1());
                mEtWechat2.setText(mLinkman.getLinkmanWeChat2());
                mBtnLinkmanOfficeAd.setText(mLinkman.getLinkmanAddress());
                mEtOfficeAd.setText(mLinkman.getLinkmanAddressDetail());
                // Coordinates are parsed only when the stored longitude is present. Otherwise both
                // stay 0, and submit keeps whatever coordinate strings the record already has.
                if (!CommonUtil.isNull(mLinkman.getLinkmanLongitude())) {
                    mLongitude = CommonUtil.parseDouble(mLinkman.getLinkmanLongitude());
                    mLatitude = CommonUtil.parseDouble(mLinkman.getLinkmanLatitude());
                }
            } else {
                mLinkman = new LinkmanInfo();
                mBtnLinkmanOfficeAd.setText(intent.getStringExtra("name"));
                mEtOfficeAd.setText(intent.getStringExtra("ad"));
                // getDoubleExtra falls back to 0 when the caller sent no coordinates, which submit
                // treats as "no location".
                mLongitude = intent.getDoubleExtra("longitude", 0);
                mLatitude = intent.getDoubleExtra("latitude", 0);
            }


        } else {
            mLinkman = new LinkmanInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_linkman_office_ad:
                // The result arrives in onActivityResult under GET_ADDRESS.
                startActivityForResult(new Intent(mContext, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.ib_contract:
                chooseContact();
                break;
            case R.id.btn_sex:
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, "请选择性别"))
                        .setItems(R.array.sex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The button shows the chosen array entry, while mSex only records
                                // whether it was the first entry (1) or not (0).
                                mBtnSex.setText(getResources().getStringArray(R.array.sex)[which]);
                                if (which == 0) {
                                    mSex = 1;
                                } else {
                                    mSex = 0;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.btn_birthday:
                setDay(mBtnBirthday);
                break;
        }
    }

    /**
     * EasyPermissions calls this method again with this request code once the contact permission
     * is granted, so the picker opens without a second tap. onRequestPermissionsResult forwards
     * the grant result to make this happen.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_CONTACT)
    private void chooseContact() {
        String[] perms = {Manifest.permission.READ_CONTACTS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picked contact's URI comes back in onActivityResult and is read by getContact.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, GET_CONTRACT);
        } else {
            EasyPermissions.requestPermissions(this, "请开启读取联系人权限，以正常选择联系人",
                    REQUEST_PERMISSION_CONTACT, perms);
        }
    }

    /**
     * @param btnDay 生日
     */
    private void setDay(final Button btnDay) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendarB = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January.
        calendarB.set(1900, 0, 1);
        Calendar calendarE = Calendar.getInstance();
        // The upper bound is today's date as read above, so future birthdays cannot be picked.
        calendarE.set(year, month, day);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                btnDay.setText(sdf.format(date));
            }
        })
                .setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(calendarB, calendarE)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Validates the form, copies every view into mLinkman, then either returns it to the caller or
     * posts it as JSON. Which path runs depends only on whether mId was set in initData.
     */
    private void submit() {


        // Stops when ViewUtil reports one of name, post or duty as empty; the other fields are
        // optional.
        if (ViewUtil.judgeEditTextEmpty(mContext, mEtName, mEtPost, mEtDuty)) {
            return;
        }
        String phone1 = mEtPhone1.getText().toString().trim();
        // Both mobile fields may be left blank. A non-empty value must pass CommonUtil.isPhone, or
        // a toast names which field is wrong and nothing is saved.
        if (!TextUtils.isEmpty(phone1) && !CommonUtil.isPhone(phone1)) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号1");
            return;
        }
        String phone2 = mEtPhone2.getText().toString().trim();
        if (!TextUtils.isEmpty(phone2) && !CommonUtil.isPhone(phone2)) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号2");
            return;
        }
        mLinkman.setLinkmanName(mEtName.getText().toString().trim());
        mLinkman.setLinkmanSex(mSex);
        mLinkman.setLinkmanBirthday(mBtnBirthday.getText().toString().trim());
        mLinkman.setLinkmanPost(mEtPost.getText().toString().trim());
        mLinkman.setLinkmanDutyType(mEtDuty.getText().toString().trim());
        mLinkman.setLinkmanWorkTell(mEtWorkPhone.getText().toString().trim());
        mLinkman.setLinkmanPhone1(phone1);
        mLinkman.setLinkmanPhone2(phone2);
        mLinkman.setLinkmanWeChat1(mEtWechat1.getText().toString().trim());
        mLinkman.setLinkmanWeChat2(mEtWechat2.getText().toString().trim());
        mLinkman.setLinkmanAddress(mBtnLinkmanOfficeAd.getText().toString().trim());
        mLinkman.setLinkmanAddressDetail(mEtOfficeAd.getText().toString().trim());
        // Coordinates are copied only when both are non-zero. A location with either value exactly
        // 0 is therefore not written.
        if (0 != mLongitude && 0 != mLatitude) {
            mLinkman.setLinkmanLongitude(String.valueOf(mLongitude));
            mLinkman.setLinkmanLatitude(String.valueOf(mLatitude));
        }
        mLinkman.setRemark(mEtRemark.getText().toString().trim());
        // Local mode: the record goes back to the caller as a linkmanInfo parcel with RESULT_OK,
        // and nothing is sent to the server.
        if (TextUtils.isEmpty(mId)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("linkmanInfo", mLinkman);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {

            // Server mode: the record is tied to the given id before being serialized with Gson as
            // the request body.
            mLinkman.setCustomerInfo(new LinkmanInfo.CustomerInfoBean(mId));
            OkGo.<String>post(CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/sales/customerLinkmanInfo?formCode=CustomerLinkmanInfo&app_token="
                    + CurrentInformation.appToken)
                    .upJson(new Gson().toJson(mLinkman))
                    .execute(new StringAppModelCallback(mContext) {
                        @Override
                        protected void onModelReceived(JSONObject jsonObject) {
                            // Toast and finish happen only in onModelReceived; the activity stays
                            // open if that callback is not reached.
                            ToastUtil.showToast(CreateLinkManActivity.this.getApplicationContext(), R.string.submit_success);
                            CreateLinkManActivity.this.finish();
                        }
                    });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored, so the earlier field values and coordinates stay
        // as they were.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case GET_CONTRACT:
                getContact(data);
                break;
            case GET_ADDRESS:

                Bundle bundle = data.getExtras();
                // getDouble returns 0 for a missing key, which makes submit skip the coordinates.
                mLongitude = bundle.getDouble("longitude");
                mLatitude = bundle.getDouble("latitude");
                String address = bundle.getString("address");
                String name = bundle.getString("name");
                mBtnLinkmanOfficeAd.setText(name);
                mEtOfficeAd.setText(address);
                // Moves focus to the detail address so the user can refine the text returned by
                // the search.
                mEtOfficeAd.requestFocus();
                break;
        }
    }

    /**
     * Reads the picked contact's display name and phone numbers and fills name, mobile 1 and work
     * phone. Numbers starting with "1" go to mobile 1 and all others to the work phone, and a
     * later number of the same kind overwrites an earlier one. For example, numbers 010-1234 5678
     * and 138 0000 0000 give a work phone of 01012345678 and a mobile of 13800000000.
     */
    private void getContact(Intent data) {
        Cursor cursor = null;
        try {
            if (data.getData() == null) return;
            String phone1 = "";
            String phone2 = "";
            Uri contactsUri = data.getData();
            cursor = getContentResolver().query(contactsUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // When the contact has no phone, both numbers stay empty, so the phone fields are
                // cleared while the name is still set.
                if ("1".equalsIgnoreCase(hasPhone)) {
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId},
                            null);
                    while (phones.moveToNext()) {
                        String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (phone.startsWith("1")) {
                            phone1 = phone;
                        } else {
                            phone2 = phone;
                        }
                    }
                    phones.close();
                }
                // This closes the main cursor on the normal path. The finally block closes it only
                // if this line was not reached, which avoids closing it twice.
                cursor.close();

                phone1 = phone1.replaceAll("-", "").replaceAll(" ", "");
                phone2 = phone2.replaceAll("-", "").replaceAll(" ", "");
                mEtName.setText(name);
                // Mobile 2 is not touched; the non-mobile number goes to the work phone field.
                mEtWorkPhone.setText(phone2);
                mEtPhone1.setText(phone1);

            }
        } catch (Exception e) {
            // Any failure while reading the contact is only logged, and the form keeps its current
            // values.
            e.printStackTrace();

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Lets DisplayUtils hide the keyboard for touches outside the listed fields. The event is
        // still dispatched normally afterwards, so views receive every touch.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtName, mEtDuty, mEtPost, mEtWorkPhone, mEtPhone1, mEtPhone2, mEtWechat1, mEtWechat2);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which triggers the @AfterPermissionGranted
        // method chooseContact when the request code matches.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
