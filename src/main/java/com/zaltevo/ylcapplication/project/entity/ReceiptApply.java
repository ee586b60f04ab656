/*
 * Holds one receipt application, with its amounts, bank details, nested organ, owner, workflow and
 * bank objects, and attached files, and moves it between Android components as a Parcelable.
 * writeToParcel writes all twenty-three fields in declaration order, using a Parcel call chosen by
 * each field's type, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The Double and nested Parcelable fields use tagged writes, so null
 * survives the round trip for them, but a null file list comes back as an empty list.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltevo.ylcapplication.entity.FileObject;
import com.zaltevo.ylcapplication.entity.Organ;
import com.zaltevo.ylcapplication.entity.Owner;
import com.zaltevo.ylcapplication.entity.Workflow;

import java.util.ArrayList;
import java.util.List;

public class ReceiptApply implements Parcelable {
    private long receiveApplyDate;
    private String id;
    private String projectId;
    /**
     * A boxed Double rather than a double, so an amount can be null; the Parcel code uses
     * writeValue and readValue to keep that null.
     */
    private Double receiveApplyMoney;
    private String receiveMoneyBankId;
    private String remark;
    private String projectName;
    private Double receiveRealityMoney;
    private Organ organ;
    private Owner owner;
    /**
     * Starts true for every instance, including one built with the no-argument constructor; only
     * the setter or a Parcel read can make it false.
     */
    private boolean commitWorkflow = true;
    private Workflow workflow;
    private String receiveApplyDateStr;
    private String code;
    private String receiveApplyUserName;
    private ReceiptBank receiveMoneyBank;
    private String attachmentFilePaths;
    private String bankName;
    private String bankAccount;
    private String bankAddress;
    private List<FileObject> fileList;
    private String todoType;
    /**
     * Within this class it is assigned only by the Parcel constructor, and it has a getter only.
     */
    private String receiveApplyUserId;

    public String getReceiveApplyUserId(){
        return receiveApplyUserId;
    }
    /**
     * Returns the held list itself, so adding to the returned list changes this object.
     */
    public List<FileObject> getFileList() {
        return fileList;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public void setFileList(List<FileObject> fileList) {
        this.fileList = fileList;
    }

    public long getReceiveApplyDate() {
        return receiveApplyDate;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAddress() {
        return bankAddress;
    }


    public void setReceiveApplyDate(long receiveApplyDate) {
        this.receiveApplyDate = receiveApplyDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReceiveApplyDateStr(String receiveApplyDateStr) {
        this.receiveApplyDateStr = receiveApplyDateStr;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setReceiveApplyUserName(String receiveApplyUserName) {
        this.receiveApplyUserName = receiveApplyUserName;
    }

    public void setReceiveMoneyBank(ReceiptBank receiveMoneyBank) {
        this.receiveMoneyBank = receiveMoneyBank;
    }

    public String getAttachmentFilePaths() {
        return attachmentFilePaths;
    }

    public void setAttachmentFilePaths(String attachmentFilePaths) {
        this.attachmentFilePaths = attachmentFilePaths;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setReceiveRealityMoney(Double receiveRealityMoney) {
        this.receiveRealityMoney = receiveRealityMoney;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getReceiveApplyUserName() {
        return receiveApplyUserName;
    }

    public ReceiptBank getReceiveMoneyBank() {
        return receiveMoneyBank;
    }

    public String getReceiveApplyDateStr() {
        return receiveApplyDateStr;
    }


    public String getProjectName() {
        return projectName;
    }

    public Double getReceiveRealityMoney() {
        return receiveRealityMoney;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Double getReceiveApplyMoney() {
        return receiveApplyMoney;
    }

    public void setReceiveApplyMoney(Double receiveApplyMoney) {
        this.receiveApplyMoney = receiveApplyMoney;
    }

    public String getReceiveMoneyBankId() {
        return receiveMoneyBankId;
    }

    public void setReceiveMoneyBankId(String receiveMoneyBankId) {
        this.receiveMoneyBankId = receiveMoneyBankId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public ReceiptApply() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.receiveApplyDate);
        dest.writeString(this.id);
        dest.writeString(this.projectId);
        // writeValue writes a type tag and then the value, or a null tag, so a null amount reads
        // back as null and 1500.0 comes back as the Double 1500.0.
        dest.writeValue(this.receiveApplyMoney);
        dest.writeString(this.receiveMoneyBankId);
        dest.writeString(this.remark);
        dest.writeString(this.projectName);
        dest.writeValue(this.receiveRealityMoney);
        // writeParcelable writes the object's class name and then its own fields, or a null
        // marker; the reader needs a class loader that can find Organ, Owner, Workflow and
        // ReceiptBank to rebuild them.
        dest.writeParcelable(this.organ, flags);
        dest.writeParcelable(this.owner, flags);
        // Written as a byte: true becomes 1 and false becomes 0, and the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.commitWorkflow ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.workflow, flags);
        dest.writeString(this.receiveApplyDateStr);
        dest.writeString(this.code);
        dest.writeString(this.receiveApplyUserName);
        dest.writeParcelable(this.receiveMoneyBank, flags);
        dest.writeString(this.attachmentFilePaths);
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccount);
        dest.writeString(this.bankAddress);
        // writeList writes the size and then each element as a tagged value, or -1 for a null
        // list.
        dest.writeList(this.fileList);
        dest.writeString(this.todoType);
        dest.writeString(this.receiveApplyUserId);
    }

    protected ReceiptApply(Parcel in) {
        this.receiveApplyDate = in.readLong();
        this.id = in.readString();
        this.projectId = in.readString();
        // The cast is needed because readValue returns Object; the Double class loader is enough
        // to rebuild the boxed value or null.
        this.receiveApplyMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.receiveMoneyBankId = in.readString();
        this.remark = in.readString();
        this.projectName = in.readString();
        this.receiveRealityMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.organ = in.readParcelable(Organ.class.getClassLoader());
        this.owner = in.readParcelable(Owner.class.getClassLoader());
        // Overwrites the field's default of true, so a written byte 0 gives false.
        this.commitWorkflow = in.readByte() != 0;
        this.workflow = in.readParcelable(Workflow.class.getClassLoader());
        this.receiveApplyDateStr = in.readString();
        this.code = in.readString();
        this.receiveApplyUserName = in.readString();
        this.receiveMoneyBank = in.readParcelable(ReceiptBank.class.getClassLoader());
        this.attachmentFilePaths = in.readString();
        this.bankName = in.readString();
        this.bankAccount = in.readString();
        this.bankAddress = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList must exist first. When
        // -1 was written nothing is appended, so a null list on the sending side becomes an empty
        // list here, and elements are resolved with FileObject's class loader.
        this.fileList=new ArrayList<>();
        in.readList(this.fileList,FileObject.class.getClassLoader());
        // These two fields are read last, matching the end of writeToParcel, so any new field must
        // be added at the same point in both methods.
        this.todoType=in.readString();
        this.receiveApplyUserId=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ReceiptApply> CREATOR = new Parcelable.Creator<ReceiptApply>() {
        @Override
        public ReceiptApply createFromParcel(Parcel source) {
            return new ReceiptApply(source);
        }

        @Override
        public ReceiptApply[] newArray(int size) {
            return new ReceiptApply[size];
        }
    };
}
