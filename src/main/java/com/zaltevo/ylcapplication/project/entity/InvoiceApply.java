/*
 * Holds the fields of an invoice application as a mutable bean, and lets it be passed between
 * Android components as a Parcelable. Plain getters and setters read and write each field.
 * writeToParcel flattens the fields into a Parcel in one fixed sequence. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. The two sequences
 * are the only link between writer and reader, so a field added, removed or reordered in one must
 * be changed the same way in the other, or every later value is read from the wrong position.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltevo.ylcapplication.entity.Organ;
import com.zaltevo.ylcapplication.entity.Owner;
import com.zaltevo.ylcapplication.entity.Workflow;

public class InvoiceApply implements Parcelable {

    private String id;
    private String projectId;
    /**
     * Primitive amount, so it is 0.0 rather than null when never set, and it is parceled with
     * writeDouble without any null marker; the same holds for the other double fields below.
     */
    private double openInvoiceMoney;
    private String invoiceTypeId;
    private String taxRateId;
    private String invoiceApplyUserId;
    /**
     * Stored as a long, not as text; the separate ...DateStr fields below are independent strings,
     * and nothing in this class keeps the two forms in step.
     */
    private long invoiceApplyDate;
    private String invoicePurchaserId;
    private String invoiceContent;
    /**
     * Boxed Integer so it can be null; that is why writeToParcel uses writeValue for it instead of
     * writeInt, which could not carry a null.
     */
    private Integer invoiceState;
    private String makeOutInvoiceUserId;
    private long makeOutInvoiceDate;

    private String makeOutInvoiceUserName;
    private String makeOutInvoiceDateStr;
    private String invoiceApplyUserName;
    private String invoiceApplyDateStr;
    private double invoiceTotalMoney;
    private double invoiceOverMoney;
    private double invoiceSurplusMoney;
    private String invoiceTaxRateValue;
    private String invoiceTypeName;
    private String projectName;
    private String companyName;

    private String purchaserInvoiceName;
    private String purchaserInvoiceCode;

    private String address;
    private String phone;
    private String bank;
    private String account;
    /**
     * addressAndPhone and bankAndAccount are stored and parceled as their own strings; nothing in
     * this class builds them from address, phone, bank and account.
     */
    private String addressAndPhone;
    private String bankAndAccount;
    private Organ organ;
    private Owner owner;
    /**
     * Starts as true for objects built with the no-arg constructor; when read from a Parcel it
     * takes whatever byte was written, so false survives a round trip.
     */
    private boolean commitWorkflow = true;
    private Workflow workflow;
    private String attachmentFilePaths;
    private String fileList;
    private String todoType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared here, between methods, but written to and read from the Parcel second, right after
     * id; Parcel position follows writeToParcel, not declaration order.
     */
    private String code;

    public String getFileList() {
        return fileList;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public Organ getOrgan() {
        return organ;
    }

    public void setOrgan(Organ organ) {
        this.organ = organ;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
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

    public double getOpenInvoiceMoney() {
        return openInvoiceMoney;
    }

    public void setOpenInvoiceMoney(double openInvoiceMoney) {
        this.openInvoiceMoney = openInvoiceMoney;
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

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public Integer getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(Integer invoiceState) {
        this.invoiceState = invoiceState;
    }

    public String getMakeOutInvoiceUserId() {
        return makeOutInvoiceUserId;
    }

    public void setMakeOutInvoiceUserId(String makeOutInvoiceUserId) {
        this.makeOutInvoiceUserId = makeOutInvoiceUserId;
    }

    public long getMakeOutInvoiceDate() {
        return makeOutInvoiceDate;
    }

    public void setMakeOutInvoiceDate(long makeOutInvoiceDate) {
        this.makeOutInvoiceDate = makeOutInvoiceDate;
    }

    public String getMakeOutInvoiceUserName() {
        return makeOutInvoiceUserName;
    }

    public void setMakeOutInvoiceUserName(String makeOutInvoiceUserName) {
        this.makeOutInvoiceUserName = makeOutInvoiceUserName;
    }

    public String getMakeOutInvoiceDateStr() {
        return makeOutInvoiceDateStr;
    }

    public void setMakeOutInvoiceDateStr(String makeOutInvoiceDateStr) {
        this.makeOutInvoiceDateStr = makeOutInvoiceDateStr;
    }

    public String getInvoiceApplyUserName() {
        return invoiceApplyUserName;
    }

    public void setInvoiceApplyUserName(String invoiceApplyUserName) {
        this.invoiceApplyUserName = invoiceApplyUserName;
    }

    public String getInvoiceApplyDateStr() {
        return invoiceApplyDateStr;
    }

    public void setInvoiceApplyDateStr(String invoiceApplyDateStr) {
        this.invoiceApplyDateStr = invoiceApplyDateStr;
    }

    public double getInvoiceTotalMoney() {
        return invoiceTotalMoney;
    }

    public void setInvoiceTotalMoney(double invoiceTotalMoney) {
        this.invoiceTotalMoney = invoiceTotalMoney;
    }

    public double getInvoiceOverMoney() {
        return invoiceOverMoney;
    }

    public void setInvoiceOverMoney(double invoiceOverMoney) {
        this.invoiceOverMoney = invoiceOverMoney;
    }

    public double getInvoiceSurplusMoney() {
        return invoiceSurplusMoney;
    }

    public void setInvoiceSurplusMoney(double invoiceSurplusMoney) {
        this.invoiceSurplusMoney = invoiceSurplusMoney;
    }

    public String getAttachmentFilePaths() {
        return attachmentFilePaths;
    }

    public void setAttachmentFilePaths(String attachmentFilePaths) {
        this.attachmentFilePaths = attachmentFilePaths;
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

    /**
     * Leaves every field at its Java default except commitWorkflow, which stays true from its
     * initializer; callers fill the rest through setters.
     */
    public InvoiceApply() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is matched by a read at the same position in InvoiceApply(Parcel); for
        // example id, then code, then projectId are read back as the first three strings.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.projectId);
        dest.writeDouble(this.openInvoiceMoney);
        dest.writeString(this.invoiceTypeId);
        dest.writeString(this.taxRateId);
        dest.writeString(this.invoiceApplyUserId);
        dest.writeLong(this.invoiceApplyDate);
        dest.writeString(this.invoicePurchaserId);
        dest.writeString(this.invoiceContent);
        // writeValue records a type tag before the value, so a null invoiceState is written as a
        // null marker and restored as null.
        dest.writeValue(this.invoiceState);
        dest.writeString(this.makeOutInvoiceUserId);
        dest.writeLong(this.makeOutInvoiceDate);
        dest.writeString(this.makeOutInvoiceUserName);
        dest.writeString(this.makeOutInvoiceDateStr);
        dest.writeString(this.invoiceApplyUserName);
        dest.writeString(this.invoiceApplyDateStr);
        dest.writeDouble(this.invoiceTotalMoney);
        dest.writeDouble(this.invoiceOverMoney);
        dest.writeDouble(this.invoiceSurplusMoney);
        dest.writeString(this.invoiceTaxRateValue);
        dest.writeString(this.invoiceTypeName);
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
        // Nested objects are written together with their class name, and flags are passed through;
        // a null organ, owner or workflow is written as null and read back as null.
        dest.writeParcelable(this.organ, flags);
        dest.writeParcelable(this.owner, flags);
        // The flag goes out as a single byte, 1 for true and 0 for false, matched by readByte in
        // the constructor.
        dest.writeByte(this.commitWorkflow ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.workflow, flags);
        dest.writeString(this.attachmentFilePaths);
        dest.writeString(this.fileList);
        dest.writeString(this.todoType);
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel wrote them; it
     * is reached through CREATOR.createFromParcel.
     */
    protected InvoiceApply(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.projectId = in.readString();
        this.openInvoiceMoney = in.readDouble();
        this.invoiceTypeId = in.readString();
        this.taxRateId = in.readString();
        this.invoiceApplyUserId = in.readString();
        this.invoiceApplyDate = in.readLong();
        this.invoicePurchaserId = in.readString();
        this.invoiceContent = in.readString();
        // readValue needs a class loader to resolve the tagged value; the cast yields null when a
        // null was written.
        this.invoiceState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.makeOutInvoiceUserId = in.readString();
        this.makeOutInvoiceDate = in.readLong();
        this.makeOutInvoiceUserName = in.readString();
        this.makeOutInvoiceDateStr = in.readString();
        this.invoiceApplyUserName = in.readString();
        this.invoiceApplyDateStr = in.readString();
        this.invoiceTotalMoney = in.readDouble();
        this.invoiceOverMoney = in.readDouble();
        this.invoiceSurplusMoney = in.readDouble();
        this.invoiceTaxRateValue = in.readString();
        this.invoiceTypeName = in.readString();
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
        // Each nested Parcelable is resolved with its own class's loader so that its CREATOR can
        // be found.
        this.organ = in.readParcelable(Organ.class.getClassLoader());
        this.owner = in.readParcelable(Owner.class.getClassLoader());
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel maps back to true
        // or false.
        this.commitWorkflow = in.readByte() != 0;
        this.workflow = in.readParcelable(Workflow.class.getClassLoader());
        this.attachmentFilePaths = in.readString();
        this.fileList = in.readString();
        this.todoType = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild InvoiceApply objects and arrays
     * from a Parcel.
     */
    public static final Creator<InvoiceApply> CREATOR = new Creator<InvoiceApply>() {
        @Override
        public InvoiceApply createFromParcel(Parcel source) {
            return new InvoiceApply(source);
        }

        @Override
        public InvoiceApply[] newArray(int size) {
            // Returns an array of the requested size with every slot null; callers fill the slots.
            return new InvoiceApply[size];
        }
    };
}
