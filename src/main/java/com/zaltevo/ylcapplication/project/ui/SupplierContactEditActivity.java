/*
 * Screen for entering or editing one supplier contact's name, phone and WeChat id, which returns
 * them to the caller as an activity result. If the launching intent carries a SupplierContactReq
 * under KEY_DATA, initData copies its values into the fields; otherwise the form starts empty.
 * Pressing submit validates the input. On success the screen finishes with RESULT_OK and the
 * RESULT_KEY_* extras.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.SupplierInfoReq;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;

public class SupplierContactEditActivity extends BaseToolBarActivity {

    /**
     * Result extra keys read by the caller. The id extra is empty for a contact that had no
     * incoming data.
     */
    public static final String RESULT_KEY_ID = "id";
    public static final String RESULT_KEY_NAME = "name";
    public static final String RESULT_KEY_PHONE = "phone";
    public static final String RESULT_KEY_WEIXIN = "weixin";
    public static final String KEY_DATA = "data";

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEdtPhone;
    @BindView(R.id.et_weixin)
    EditText mEtWeiXin;
    @BindView(R.id.btn_submit)
    Button mBtnCommit;

    /**
     * Contact being edited, or null when creating a new one. Its id is echoed back in the result.
     */
    private SupplierInfoReq.SupplierContactReq contact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_contact_edit;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.supplier_contact_edit);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra(KEY_DATA))
            contact = getIntent().getParcelableExtra(KEY_DATA);
        if (contact != null) {
            initUI();
        }

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void initUI() {
        mEtName.setText(contact.getLinkmanName());
        mEdtPhone.setText(contact.getLinkmanPhone());
        mEtWeiXin.setText(contact.getWeChat());
    }

    private void save() {
        String phone = mEdtPhone.getText().toString().trim();
        // The phone is checked first with CommonUtil.isPhone. A failing number shows a toast and
        // keeps the screen open.
        if (!CommonUtil.isPhone(phone)) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        String name = mEtName.getText().toString().trim();
        String weixin = mEtWeiXin.getText().toString().trim();
        // Any empty field ends the save with no result and no message, and the screen stays open.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(weixin)) {
            return;
        }
        Intent intent = new Intent();
        // An empty id tells the caller the contact is new rather than an existing one.
        intent.putExtra(RESULT_KEY_ID, contact == null ? "" : contact.getId());
        intent.putExtra(RESULT_KEY_NAME, name);
        intent.putExtra(RESULT_KEY_PHONE, phone);
        intent.putExtra(RESULT_KEY_WEIXIN, weixin);
        setResult(RESULT_OK, intent);
        finish();
    }
}
