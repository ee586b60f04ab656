/*
 * Carries a client registration between Android components as a Parcelable. The protected
 * constructor reads fields from a Parcel in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds instances from that stream. A nested CustomerInfoBean, also Parcelable, wraps
 * only an id. The object also holds a typed list of LinkmanInfo contacts and a list of child set
 * id strings. The public no-argument constructor leaves every field unset, to be filled through
 * setters. Any field that is added, removed or reordered must change both the reader and the
 * writer.
 */
package com.zaltevo.ylcapplication.sales.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClientRegister implements Parcelable {

    /**
     * Reads must match writeToParcel one for one. Swapping two String reads would silently swap
     * their values. Swapping reads of different types would misalign every read after that point.
     */
    protected ClientRegister(Parcel in) {
        id = in.readString();
        // The class loader of CustomerInfoBean lets the Parcel resolve the nested type. If
        // writeParcelable was given null, this read yields null.
        customerInfo = in.readParcelable(CustomerInfoBean.class.getClassLoader());
        customerNameCn = in.readString();
        customerNameEn = in.readString();
        customerGrade = in.readString();
        customerGradeName = in.readString();
        dateCreated = in.readString();
        customerState = in.readInt();
        customerIndustryCategory = in.readString();
        customerIndustryCategoryName = in.readString();
        customerArea = in.readString();
        customerAddress = in.readString();
        customerLongitude = in.readString();
        customerLatitude = in.readString();
        customerDetailedAddress = in.readString();
        sharedPersonName = in.readString();
        // Pairs with writeTypedList in writeToParcel and rebuilds the elements with
        // LinkmanInfo.CREATOR. A null list written there comes back as null here.
        customerLinkmanInfo = in.createTypedArrayList(LinkmanInfo.CREATOR);
        customerAreaCode = in.readString();
        // Pairs with writeStringList. The createDate long is read last because it is written last.
        childSetIds = in.createStringArrayList();
        createDate = in.readLong();
    }

    /**
     * The Android framework uses this CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<ClientRegister> CREATOR = new Creator<ClientRegister>() {
        @Override
        public ClientRegister createFromParcel(Parcel in) {
            return new ClientRegister(in);
        }

        @Override
        public ClientRegister[] newArray(int size) {
            return new ClientRegister[size];
        }
    };

    public void setCustomerAreaCode(String customerAreaCode) {
        this.customerAreaCode = customerAreaCode;
    }

    public String getCustomerGradeName() {
        return customerGradeName;
    }

    public void setCustomerGradeName(String customerGradeName) {
        this.customerGradeName = customerGradeName;
    }

    public String getCustomerIndustryCategoryName() {
        return customerIndustryCategoryName;
    }

    public void setCustomerIndustryCategoryName(String customerIndustryCategoryName) {
        this.customerIndustryCategoryName = customerIndustryCategoryName;
    }

    /**
     * createDate is a long kept separately from the String dateCreated. Both are parceled, and
     * neither is derived from the other.
     */
    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    private String id;
    private CustomerInfoBean customerInfo;
    private String customerNameCn;
    private String customerNameEn;
    private String customerGrade;
    private String customerGradeName;
    private String dateCreated;
    private int customerState;

    public String getCustomerIndustryCategory() {
        return customerIndustryCategory;
    }

    public void setCustomerIndustryCategory(String customerIndustryCategory) {
        this.customerIndustryCategory = customerIndustryCategory;
    }

    private String customerIndustryCategory;
    private String customerIndustryCategoryName;
    private String customerArea;
    private String customerAddress;
    private String customerLongitude;
    private String customerLatitude;

    public String getCustomerDetailedAddress() {
        return customerDetailedAddress;
    }

    public void setCustomerDetailedAddress(String customerDetailedAddress) {
        this.customerDetailedAddress = customerDetailedAddress;
    }

    private String customerDetailedAddress;
    private String sharedPersonName;

    public String getSharedPersonName() {
        return sharedPersonName;
    }

    public void setSharedPersonName(String sharedPersonName) {
        this.sharedPersonName = sharedPersonName;
    }

    private List<LinkmanInfo> customerLinkmanInfo;
    private String customerAreaCode;
    private List<String> childSetIds;
    private long createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getCustomerNameCn() {
        return customerNameCn;
    }

    public void setCustomerNameCn(String customerNameCn) {
        this.customerNameCn = customerNameCn;
    }

    public String getCustomerNameEn() {
        return customerNameEn;
    }

    public void setCustomerNameEn(String customerNameEn) {
        this.customerNameEn = customerNameEn;
    }

    public String getCustomerGrade() {
        return customerGrade;
    }

    public void setCustomerGrade(String customerGrade) {
        this.customerGrade = customerGrade;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public int getCustomerState() {
        return customerState;
    }

    public void setCustomerState(int customerState) {
        this.customerState = customerState;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public List<LinkmanInfo> getCustomerLinkmanInfo() {
        return customerLinkmanInfo;
    }

    public void setCustomerLinkmanInfo(List<LinkmanInfo> customerLinkmanInfo) {
        this.customerLinkmanInfo = customerLinkmanInfo;
    }

    public List<String> getChildSetIds() {
        return childSetIds;
    }

    public void setChildSetIds(List<String> childSetIds) {
        this.childSetIds = childSetIds;
    }

    /**
     * Leaves every field at its default: null objects, 0 for createDate and customerState. Callers
     * fill it through setters before writing it to a Parcel.
     */
    public ClientRegister(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // The write flags are passed on unchanged to the nested customerInfo parcelable.
        dest.writeParcelable(customerInfo, flags);
        dest.writeString(customerNameCn);
        dest.writeString(customerNameEn);
        dest.writeString(customerGrade);
        dest.writeString(customerGradeName);
        dest.writeString(dateCreated);
        dest.writeInt(customerState);
        dest.writeString(customerIndustryCategory);
        dest.writeString(customerIndustryCategoryName);
        dest.writeString(customerArea);
        dest.writeString(customerAddress);
        dest.writeString(customerLongitude);
        dest.writeString(customerLatitude);
        dest.writeString(customerDetailedAddress);
        dest.writeString(sharedPersonName);
        dest.writeTypedList(customerLinkmanInfo);
        dest.writeString(customerAreaCode);
        dest.writeStringList(childSetIds);
        dest.writeLong(createDate);
    }

    /**
     * Wraps only a customer id, so it can travel inside ClientRegister's Parcel. The public
     * constructor sets the id directly, and the Parcel constructor restores it.
     */
    public static class CustomerInfoBean implements Parcelable{

        private String id;

        public CustomerInfoBean(String id){
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
        }

        /**
         * Reads back the single id string that writeToParcel writes. Any field added to this class
         * must be added to both methods in the same order.
         */
        protected CustomerInfoBean(Parcel in) {
            id = in.readString();
        }

        public static final Creator<CustomerInfoBean> CREATOR = new Creator<CustomerInfoBean>() {
            @Override
            public CustomerInfoBean createFromParcel(Parcel in) {
                return new CustomerInfoBean(in);
            }

            @Override
            public CustomerInfoBean[] newArray(int size) {
                return new CustomerInfoBean[size];
            }
        };
    }
}
