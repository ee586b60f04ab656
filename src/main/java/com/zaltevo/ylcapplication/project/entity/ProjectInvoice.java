/*
 * Models an invoice request with amounts, tax and buyer details, an optional nested Workflow and a
 * commit flag, and lets it pass through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, with the Workflow written as a nested Parcelable. The protected constructor reads
 * them back in that same order, and CREATOR is the entry point the framework uses to call it.
 * commitWorkflow starts true for new objects, while a rebuilt object takes whatever value was
 * parcelled. Apart from parcelling and that default, members are plain getters and setters.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltevo.ylcapplication.entity.Workflow;

/**
 * Holds no derived state: combined fields such as addressAndPhone and bankAndAccount are stored as
 * given and never recomputed from address, phone, bank or account.
 */
public class ProjectInvoice implements Parcelable {

    /**
     * openInvoiceMoney : 1200.00
     * code : Q_CODE_1669
     * projectId : 项目ID
     * openInvoiceValue : 5000.00
     * invoiceTypeId : 开票类型ID
     * taxRateId : 税率Id
     * invoiceApplyUserId : 开票申请人Id
     * invoiceApplyDate : unix 时间戳
     * invoicePurchaserId : 发票抬头
     * remark : 备注
     * invoiceTaxRateValue : 税率
     * invoiceTypeName : 开票类型甲
     * invoiceApplyUserName : 开票申请人
     * projectName : 项目名称
     * companyName : 货物或劳务名称
     * purchaserInvoiceName : 发票抬头
     * purchaserInvoiceCode : 发票纳税人识别号
     * address : 地址
     * phone : 电话
     * bank : 银行
     * account : 账户
     * addressAndPhone : 地址+电话
     * bankAndAccount : 银行+账户
     * id : id
     * workflow : 单据流程信息
     * commitWorkflow : true
     */

    private double openInvoiceMoney;
    private String code;
    private String projectId;
    /**
     * Money amounts are doubles, so a value like 1200.00 is held as binary floating point and
     * parcelled with writeDouble, with no rounding.
     */
    private double openInvoiceValue;
    private String invoiceTypeId;
    private String taxRateId;
    private String invoiceApplyUserId;
    /**
     * Carried as a long through writeLong and readLong; this class never converts it to a date
     * object.
     */
    private long invoiceApplyDate;
    private String invoicePurchaserId;
    private String remark;
    private String invoiceTaxRateValue;
    private String invoiceTypeName;
    private String invoiceApplyUserName;
    private String projectName;
    private String companyName;
    private String purchaserInvoiceName;
    private String purchaserInvoiceCode;
    private String address;
    private String phone;
    private String bank;
    private String account;
    private String addressAndPhone;
    private String bankAndAccount;
    private String id;
    /**
     * A nested Parcelable that may be null. In that case writeParcelable records a null marker and
     * readParcelable returns null.
     */
    private Workflow workflow;
    /**
     * Defaults to true for objects made by the no-arg constructor.
     */
    private boolean commitWorkflow;

    private String todoType;
    private String invoiceContent;

    public double getOpenInvoiceMoney() {
        return openInvoiceMoney;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    /**
     * New invoices start with commitWorkflow set to true, while every other field stays null or 0
     * until set.
     */
    public ProjectInvoice() {
        commitWorkflow = true;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public boolean isCommitWorkflow() {
        return commitWorkflow;
    }

    public void setCommitWorkflow(boolean commitWorkflow) {
        this.commitWorkflow = commitWorkflow;
    }

    public Workflow getWorkflow() {
        return workflow;
    }

    public void setWorkflow(Workflow workflow) {
        this.workflow = workflow;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public double getOpenInvoiceValue() {
        return openInvoiceValue;
    }

    public void setOpenInvoiceValue(double openInvoiceValue) {
        this.openInvoiceValue = openInvoiceValue;
    }

    public String getInvoiceTypeId() {
        return invoiceTypeId;
    }

    public void setInvoiceTypeId(String invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public String getTaxRateId() {
        return taxRateId;
    }

    public void setTaxRateId(String taxRateId) {
        this.taxRateId = taxRateId;
    }

    public String getInvoiceApplyUserId() {
        return invoiceApplyUserId;
    }

    public void setInvoiceApplyUserId(String invoiceApplyUserId) {
        this.invoiceApplyUserId = invoiceApplyUserId;
    }

    public long getInvoiceApplyDate() {
        return invoiceApplyDate;
    }

    public void setInvoiceApplyDate(long invoiceApplyDate) {
        this.invoiceApplyDate = invoiceApplyDate;
    }

    public String getInvoicePurchaserId() {
        return invoicePurchaserId;
    }

    public void setInvoicePurchaserId(String invoicePurchaserId) {
        this.invoicePurchaserId = invoicePurchaserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvoiceTaxRateValue() {
        return invoiceTaxRateValue;
    }

    public void setInvoiceTaxRateValue(String invoiceTaxRateValue) {
        this.invoiceTaxRateValue = invoiceTaxRateValue;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getInvoiceApplyUserName() {
        return invoiceApplyUserName;
    }

    public void setInvoiceApplyUserName(String invoiceApplyUserName) {
        this.invoiceApplyUserName = invoiceApplyUserName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPurchaserInvoiceName() {
        return purchaserInvoiceName;
    }

    public void setPurchaserInvoiceName(String purchaserInvoiceName) {
        this.purchaserInvoiceName = purchaserInvoiceName;
    }

    public String getPurchaserInvoiceCode() {
        return purchaserInvoiceCode;
    }

    public void setPurchaserInvoiceCode(String purchaserInvoiceCode) {
        this.purchaserInvoiceCode = purchaserInvoiceCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddressAndPhone() {
        return addressAndPhone;
    }

    public void setAddressAndPhone(String addressAndPhone) {
        this.addressAndPhone = addressAndPhone;
    }

    public String getBankAndAccount() {
        return bankAndAccount;
    }

    public void setBankAndAccount(String bankAndAccount) {
        this.bankAndAccount = bankAndAccount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads in the exact order writeToParcel writes: two doubles interleaved with strings, one
     * long for the date, the nested Workflow, one byte, then two trailing strings. The early
     * assignment of commitWorkflow is replaced by the byte read near the end.
     */
    protected ProjectInvoice(Parcel in) {
        this.commitWorkflow = true;
        this.openInvoiceMoney = in.readDouble();
        this.code = in.readString();
        this.projectId = in.readString();
        this.openInvoiceValue = in.readDouble();
        this.invoiceTypeId = in.readString();
        this.taxRateId = in.readString();
        this.invoiceApplyUserId = in.readString();
        this.invoiceApplyDate = in.readLong();
        this.invoicePurchaserId = in.readString();
        this.remark = in.readString();
        this.invoiceTaxRateValue = in.readString();
        this.invoiceTypeName = in.readString();
        this.invoiceApplyUserName = in.readString();
        this.projectName = in.readString();
        this.companyName = in.readString();
        this.purchaserInvoiceName = in.readString();
        this.purchaserInvoiceCode = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.bank = in.readString();
        this.account = in.readString();
        this.addressAndPhone = in.readString();
        this.bankAndAccount = in.readString();
        this.id = in.readString();
        // Passes Workflow's class loader so the nested object's class can be resolved while
        // unparcelling; the writer stores the class name together with its data.
        this.workflow = in.readParcelable(Workflow.class.getClassLoader());
        // Byte 1 gives true and 0 gives false, so a parcelled false replaces the default set at
        // the top of this constructor.
        this.commitWorkflow = in.readByte() != 0;
        this.todoType = in.readString();
        this.invoiceContent = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor value for value. Adding a field means adding
     * its write and its read at the same position in both places, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.openInvoiceMoney);
        dest.writeString(this.code);
        dest.writeString(this.projectId);
        dest.writeDouble(this.openInvoiceValue);
        dest.writeString(this.invoiceTypeId);
        dest.writeString(this.taxRateId);
        dest.writeString(this.invoiceApplyUserId);
        dest.writeLong(this.invoiceApplyDate);
        dest.writeString(this.invoicePurchaserId);
        dest.writeString(this.remark);
        dest.writeString(this.invoiceTaxRateValue);
        dest.writeString(this.invoiceTypeName);
        dest.writeString(this.invoiceApplyUserName);
        dest.writeString(this.projectName);
        dest.writeString(this.companyName);
        dest.writeString(this.purchaserInvoiceName);
        dest.writeString(this.purchaserInvoiceCode);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.bank);
        dest.writeString(this.account);
        dest.writeString(this.addressAndPhone);
        dest.writeString(this.bankAndAccount);
        dest.writeString(this.id);
        // Passes the caller's flags on, so the nested Workflow is written with the same write
        // flags as this invoice.
        dest.writeParcelable(this.workflow, flags);
        // Encodes the boolean as byte 1 or 0, the form the constructor decodes.
        dest.writeByte(this.commitWorkflow ? (byte) 1 : (byte) 0);
        dest.writeString(this.todoType);
        dest.writeString(this.invoiceContent);
    }

    /**
     * The framework finds this public static field by name when unparcelling a ProjectInvoice.
     * createFromParcel delegates to the protected constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<ProjectInvoice> CREATOR = new Parcelable.Creator<ProjectInvoice>() {
        @Override
        public ProjectInvoice createFromParcel(Parcel source) {
            return new ProjectInvoice(source);
        }

        @Override
        public ProjectInvoice[] newArray(int size) {
            return new ProjectInvoice[size];
        }
    };
}
