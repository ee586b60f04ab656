package com.zaltevo.ylcapplication.project.entity;

/**
 * 查询项目协助人的参数
 */
public class GetProjectSharePersonReq {

    private String projectId;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


}
