/*
 * Carries four approval values, each a String behind a plain getter and setter. No setter checks
 * or trims its input, so fields keep exactly what was set and stay null until set.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * 审批需要传入的参数
 */

public class ApproveParam {
    private String backActivityId;   //审批流节点ID
    private String type;  //同意或者拒绝
    private String workflowListId;  //工作流ID
    private String comments;  //审批意见

    public String getBackActivityId() {
        return backActivityId;
    }

    public void setBackActivityId(String backActivityId) {
        this.backActivityId = backActivityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWorkflowListId() {
        return workflowListId;
    }

    public void setWorkflowListId(String workflowListId) {
        this.workflowListId = workflowListId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
