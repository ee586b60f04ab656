/*
 * Project reference; only projectId and projectName have getters, and the other three fields,
 * including the boxed companyId, have no accessors.
 */
package com.zaltevo.ylcapplication.order.entity;

public class OrderProject {

    private Integer companyId;
    private String projectId;
    private String projectName;
    private String servicerId;
    private String projectManagerId;

    public String getProjectId() {
        return projectId;
    }


    public String getProjectName() {
        return projectName;
    }


}
