/*
 * Holds one client's details as plain mutable fields: identity, Chinese and English names, state
 * and grade, area and address text, coordinates, industry category and owning user, plus nested
 * lists of projects and contacts. The class has no logic; each field is read and written only
 * through its getter and setter pair. The nested ProjectsBean and LinkmansBean types follow the
 * same pattern. A new instance has null strings and lists and zero numbers until setters run.
 */
package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

public class ClientDetail {

    private String userName;
    private String customerAddress;
    private int customerState;
    private String customerNameEn;
    private String customerNameCn;
    /**
     * Coordinates are kept as Strings, so any numeric use needs parsing by the caller. Either
     * value may also be null if it was never set.
     */
    private String customerLatitude;
    private String customerLongitude;
    /**
     * The area text and the area code (customerAreaCode) are separate fields. No setter here keeps
     * them consistent with each other.
     */
    private String customerArea;
    private String createDate;
    private String customerDetailedAddress;
    private String customerAreaCode;
    /**
     * The shared persons are held in a single String, unlike the list-typed projects and linkmans
     * below.
     */
    private String sharedPersons;
    private String id;
    /**
     * The category name and category value are independent fields, and so are gradeName and
     * customerGrade. Updating one of a pair does not touch the other.
     */
    private String industryCategoryName;
    private String customerIndustryCategory;
    private String gradeName;
    private String customerGrade;
    /**
     * Both lists stay null until their setter is called. The getters return the stored list
     * itself, so changes made through a returned list change this object.
     */
    private List<ProjectsBean> projects;
    private List<LinkmansBean> linkmans;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    /**
     * The state is returned as a raw int with no range check. It reads 0 if never set.
     */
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

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCustomerDetailedAddress() {
        return customerDetailedAddress;
    }

    public void setCustomerDetailedAddress(String customerDetailedAddress) {
        this.customerDetailedAddress = customerDetailedAddress;
    }

    public String getCustomerAreaCode() {
        return customerAreaCode;
    }

    public void setCustomerAreaCode(String customerAreaCode) {
        this.customerAreaCode = customerAreaCode;
    }

    public String getSharedPersons() {
        return sharedPersons;
    }

    public void setSharedPersons(String sharedPersons) {
        this.sharedPersons = sharedPersons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryCategoryName() {
        return industryCategoryName;
    }

    public void setIndustryCategoryName(String industryCategoryName) {
        this.industryCategoryName = industryCategoryName;
    }

    public String getCustomerIndustryCategory() {
        return customerIndustryCategory;
    }

    public void setCustomerIndustryCategory(String customerIndustryCategory) {
        this.customerIndustryCategory = customerIndustryCategory;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getCustomerGrade() {
        return customerGrade;
    }

    public void setCustomerGrade(String customerGrade) {
        this.customerGrade = customerGrade;
    }

    /**
     * The caller must handle null, since nothing initialises this list.
     */
    public List<ProjectsBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectsBean> projects) {
        this.projects = projects;
    }

    public List<LinkmansBean> getLinkmans() {
        return linkmans;
    }

    public void setLinkmans(List<LinkmansBean> linkmans) {
        this.linkmans = linkmans;
    }

    /**
     * Describes one project of the client together with its salesman id and salesman name. The id
     * and name are stored independently, and nothing checks that they match.
     */
    public static class ProjectsBean {

        private String id;
        private String projectName;
        private String salesmanId;
        private String salesmanName;

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    /**
     * Describes one contact person of the client. Every field is optional and is only filled
     * through its setter.
     */
    public static class LinkmansBean {

        private String id;
        private String linkmanDutyType;
        private String linkmanPost;
        private String linkmanName;
        /**
         * Sex is a raw int and birthday is a raw long. Neither is validated or converted in this
         * class, and both read as 0 when unset.
         */
        private int linkmanSex;
        private long linkmanBirthday;
        private String linkmanWorkTell;
        private String linkmanAddressDetail;
        private String linkmanAddress;
        /**
         * The two phone slots and the two WeChat slots are independent. Filling the second slot
         * does not require the first.
         */
        private String linkmanPhone1;
        private String linkmanPhone2;
        private String linkmanWeChat1;
        private String linkmanWeChat2;
        /**
         * Like the client coordinates, a contact's coordinates are Strings that callers must parse
         * before using them as numbers.
         */
        private String linkmanLongitude;
        private String linkmanLatitude;
        private String remark;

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

        /**
         * Returns the stored long as is, with no conversion or formatting.
         */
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

        public String getLinkmanLatitude() {
            return linkmanLatitude;
        }

        public void setLinkmanLatitude(String linkmanLatitude) {
            this.linkmanLatitude = linkmanLatitude;
        }

        public String getLinkmanLongitude() {
            return linkmanLongitude;
        }

        public void setLinkmanLongitude(String linkmanLongitude) {
            this.linkmanLongitude = linkmanLongitude;
        }

        public String getLinkmanWorkTell() {
            return linkmanWorkTell;
        }

        public void setLinkmanWorkTell(String linkmanWorkTell) {
            this.linkmanWorkTell = linkmanWorkTell;
        }

        /**
         * The detailed address is kept separately from linkmanAddress. Neither setter updates the
         * other.
         */
        public String getLinkmanAddressDetail() {
            return linkmanAddressDetail;
        }

        public void setLinkmanAddressDetail(String linkmanAddressDetail) {
            this.linkmanAddressDetail = linkmanAddressDetail;
        }

    }
}
