/*
 * Bundles a company id, company title, mobile number and an int bind flag into one mutable object
 * whose getters and setters read and write each field directly, with no checks.
 */
package com.zaltevo.ylcapplication.entity;

public class QrCodeData {
    private int company_id;
    private String company_title;
    private String mobile;
    private int bind_flag;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_title() {
        return company_title;
    }

    public void setCompany_title(String company_title) {
        this.company_title = company_title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBind_flag() {
        return bind_flag;
    }

    public void setBind_flag(int bind_flag) {
        this.bind_flag = bind_flag;
    }

    /**
     * As the only constructor, it requires all four values up front, so no no-argument form exists
     * and the fields can change afterwards only through the setters.
     */
    public QrCodeData(int company_id, String company_title, String mobile, int bind_flag) {
        this.company_id = company_id;
        this.company_title = company_title;
        this.mobile = mobile;
        this.bind_flag = bind_flag;
    }
}
