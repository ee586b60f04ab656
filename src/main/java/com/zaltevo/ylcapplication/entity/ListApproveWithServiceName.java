/*
 * Extends ListApprove with one extra string, serviceAliasName, exposed through a plain getter and
 * setter.
 */
package com.zaltevo.ylcapplication.entity;

public class ListApproveWithServiceName extends ListApprove{

    private String serviceAliasName;

    public String getServiceAliasName() {
        return serviceAliasName;
    }

    public void setServiceAliasName(String serviceAliasName) {
        this.serviceAliasName = serviceAliasName;
    }
}
