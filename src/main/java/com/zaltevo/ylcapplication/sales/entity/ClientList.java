package com.zaltevo.ylcapplication.sales.entity;

/**
 * 客户列表项
 */
public class ClientList {

    private String id;
    private String customerNameCn;
    private String customerSalesmanId;
    private String userName;
    private long createDate;
    private String customerAddress;
    private String customerDetailedAddress;
    private String customerLongitude;
    private String customerLatitude;

    public String getId() {
        return id;
    }

    public String getCustomerNameCn() {
        return customerNameCn;
    }

    public String getCustomerSalesmanId() {
        return customerSalesmanId;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerDetailedAddress() {
        return customerDetailedAddress;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }
}
