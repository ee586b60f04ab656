/*
 * Holds one customer's record for an opportunity detail, together with that customer's contacts as
 * a list of LinkmansBean items. Names, address, area and area code, grade and grade name, industry
 * category and its name, coordinates and the creation date are all text. customerState is an int
 * and sharedPersons is an untyped Object. Every field has a plain getter and setter and nothing is
 * computed, so values are only ever what was last set.
 */
package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * 商机客户信息及联系人
 */

public class OpportunityInfoDetailCustomer {


    private String customerAddress;
    private String gradeName;
    private String createDate;
    /**
     * The only int field in the outer class: it is 0 when never set, which cannot be told apart
     * from an explicitly stored 0.
     */
    private int customerState;
    private String customerNameEn;
    /**
     * The customer's coordinates are Strings here, so any numeric use needs parsing that can fail
     * on null or non-numeric text.
     */
    private String customerLatitude;
    private String customerArea;
    private String userName;
    private String customerIndustryCategory;
    /**
     * customerArea and customerAreaCode are stored side by side with no link kept between them, so
     * changing one leaves the other as it was.
     */
    private String customerAreaCode;
    /**
     * Declared as Object, so its runtime type is whatever was stored; callers must check it with
     * instanceof before casting.
     */
    private Object sharedPersons;
    private String id;
    private String customerLongitude;
    /**
     * customerNameCn and customerNameEn are independent fields, so either may be null while the
     * other is set.
     */
    private String customerNameCn;
    private String industryCategoryName;
    /**
     * customerGrade and gradeName, like customerIndustryCategory and industryCategoryName, are
     * stored as separate values, and neither is derived from the other.
     */
    private String customerGrade;
    private String customerDetailedAddress;

    /**
     * The setter stores the given list itself, not a copy, and the getter returns that same
     * object, so changes made through either reference show up here. The field is null until it is
     * set.
     */
    private List<LinkmansBean> linkmans;

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getCustomerState() {
        return customerState;
    }

    public void setCustomerState(int customerState) {
        this.customerState = customerState;
    }

    public String getCustomerNameEn() {
        return customerNameEn;
    }

    public void setCustomerNameEn(String customerNameEn) {
        this.customerNameEn = customerNameEn;
    }

    public String getCustomerNameCn() {
        return customerNameCn;
    }

    public void setCustomerNameCn(String customerNameCn) {
        this.customerNameCn = customerNameCn;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIndustryCategoryName() {
        return industryCategoryName;
    }

    public void setIndustryCategoryName(String industryCategoryName) {
        this.industryCategoryName = industryCategoryName;
    }

    public String getCustomerDetailedAddress() {
        return customerDetailedAddress;
    }

    public void setCustomerDetailedAddress(String customerDetailedAddress) {
        this.customerDetailedAddress = customerDetailedAddress;
    }

    public String getCustomerIndustryCategory() {
        return customerIndustryCategory;
    }

    public void setCustomerIndustryCategory(String customerIndustryCategory) {
        this.customerIndustryCategory = customerIndustryCategory;
    }

    public String getCustomerAreaCode() {
        return customerAreaCode;
    }

    public void setCustomerAreaCode(String customerAreaCode) {
        this.customerAreaCode = customerAreaCode;
    }

    public Object getSharedPersons() {
        return sharedPersons;
    }

    public void setSharedPersons(Object sharedPersons) {
        this.sharedPersons = sharedPersons;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getCustomerGrade() {
        return customerGrade;
    }

    public void setCustomerGrade(String customerGrade) {
        this.customerGrade = customerGrade;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<LinkmansBean> getLinkmans() {
        return linkmans;
    }

    public void setLinkmans(List<LinkmansBean> linkmans) {
        this.linkmans = linkmans;
    }


    /**
     * Not interchangeable with LinkmanInfo. Here linkmanBirthday is a long and the coordinates are
     * Object, so copying between the two needs explicit conversion.
     */
    public static class LinkmansBean {
        /**
         * LinkmansBean has only the default constructor, so every field starts as null, 0 or 0L.
         * Two fields are declared above their accessors and the rest below, which has no effect on
         * behaviour.
         */
        private String linkmanPost;
        private String linkmanPhone2;

        public String getLinkmanPost() {
            return linkmanPost;
        }

        public void setLinkmanPost(String linkmanPost) {
            this.linkmanPost = linkmanPost;
        }

        public String getLinkmanPhone2() {
            return linkmanPhone2;
        }

        public void setLinkmanPhone2(String linkmanPhone2) {
            this.linkmanPhone2 = linkmanPhone2;
        }

        private String linkmanPhone1;
        private String remark;
        private String linkmanAddress;
        private String linkmanName;
        private String linkmanWeChat2;
        private String linkmanWeChat1;
        private String linkmanDutyType;
        /**
         * Stored as a raw long and 0 when never set, so code converting it must decide how to
         * treat 0. This class fixes no unit for the number.
         */
        private long linkmanBirthday;
        /**
         * Same int type as LinkmanInfo's linkmanSex, so it can be copied across without
         * conversion.
         */
        private int linkmanSex;
        private String linkmanWorkTell;
        private String id;
        private String linkmanAddressDetail;
        /**
         * When copying into String coordinates, check for null first: String.valueOf on a null
         * Object yields the four-letter text null rather than a null String.
         */
        private Object linkmanLatitude;
        private Object linkmanLongitude;


        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }


        public String getLinkmanName() {
            return linkmanName;
        }

        public void setLinkmanName(String linkmanName) {
            this.linkmanName = linkmanName;
        }

        public String getLinkmanWeChat2() {
            return linkmanWeChat2;
        }

        public void setLinkmanWeChat2(String linkmanWeChat2) {
            this.linkmanWeChat2 = linkmanWeChat2;
        }

        public String getLinkmanAddress() {
            return linkmanAddress;
        }

        public void setLinkmanAddress(String linkmanAddress) {
            this.linkmanAddress = linkmanAddress;
        }

        public String getLinkmanWeChat1() {
            return linkmanWeChat1;
        }

        public void setLinkmanWeChat1(String linkmanWeChat1) {
            this.linkmanWeChat1 = linkmanWeChat1;
        }

        public String getLinkmanPhone1() {
            return linkmanPhone1;
        }

        public void setLinkmanPhone1(String linkmanPhone1) {
            this.linkmanPhone1 = linkmanPhone1;
        }

        public String getLinkmanDutyType() {
            return linkmanDutyType;
        }

        public void setLinkmanDutyType(String linkmanDutyType) {
            this.linkmanDutyType = linkmanDutyType;
        }

        public long getLinkmanBirthday() {
            return linkmanBirthday;
        }

        public void setLinkmanBirthday(long linkmanBirthday) {
            this.linkmanBirthday = linkmanBirthday;
        }

        public int getLinkmanSex() {
            return linkmanSex;
        }

        public void setLinkmanSex(int linkmanSex) {
            this.linkmanSex = linkmanSex;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getLinkmanLatitude() {
            return linkmanLatitude;
        }

        public void setLinkmanLatitude(Object linkmanLatitude) {
            this.linkmanLatitude = linkmanLatitude;
        }

        public Object getLinkmanLongitude() {
            return linkmanLongitude;
        }

        public void setLinkmanLongitude(Object linkmanLongitude) {
            this.linkmanLongitude = linkmanLongitude;
        }

        public String getLinkmanWorkTell() {
            return linkmanWorkTell;
        }

        public void setLinkmanWorkTell(String linkmanWorkTell) {
            this.linkmanWorkTell = linkmanWorkTell;
        }

        public String getLinkmanAddressDetail() {
            return linkmanAddressDetail;
        }

        public void setLinkmanAddressDetail(String linkmanAddressDetail) {
            this.linkmanAddressDetail = linkmanAddressDetail;
        }
    }
}
