package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报备时填写的一条供应商信息（供应商、联系人、材料说明）
 */
public class ReportSupplier implements Parcelable {

    private String id;
    private String preparationId;
    private String supplierId;
    private String supplierName;
    private String supplierLinkmanId;
    private String linkmanName;
    private String materialDes;
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPreparationId(String preparationId) {
        this.preparationId = preparationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierLinkmanId(String supplierLinkmanId) {
        this.supplierLinkmanId = supplierLinkmanId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setMaterialDes(String materialDes) {
        this.materialDes = materialDes;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierLinkmanId() {
        return supplierLinkmanId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getMaterialDes() {
        return materialDes;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public String getId() {
        return id;
    }

    public ReportSupplier() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.preparationId);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierLinkmanId);
        dest.writeString(this.linkmanName);
        dest.writeString(this.materialDes);
        dest.writeString(this.remark);
    }

    protected ReportSupplier(Parcel in) {
        this.id = in.readString();
        this.preparationId = in.readString();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.supplierLinkmanId = in.readString();
        this.linkmanName = in.readString();
        this.materialDes = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<ReportSupplier> CREATOR = new Creator<ReportSupplier>() {
        @Override
        public ReportSupplier createFromParcel(Parcel source) {
            return new ReportSupplier(source);
        }

        @Override
        public ReportSupplier[] newArray(int size) {
            return new ReportSupplier[size];
        }
    };
}
