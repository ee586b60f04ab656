/*
 * Plain holder for one deployment record, with a to-do type label, a deployment name, the person
 * who deployed and the deployment time, each reached through a getter and setter with no other
 * logic.
 */
package com.zaltevo.ylcapplication.entity;

public class DeployDetail {// 部署的员工


    /**
     * todoType : 部署需求
     */

    private String todoType;
    private String deployName;
    private String deployPerson;
    /**
     * A long stored exactly as given; this class applies no unit or time-zone handling.
     */
    private long deployTime;

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public String getDeployName() {
        return deployName;
    }

    public void setDeployName(String deployName) {
        this.deployName = deployName;
    }

    public String getDeployPerson() {
        return deployPerson;
    }

    public void setDeployPerson(String deployPerson) {
        this.deployPerson = deployPerson;
    }

    public long getDeployTime() {
        return deployTime;
    }

    public void setDeployTime(long deployTime) {
        this.deployTime = deployTime;
    }
}
