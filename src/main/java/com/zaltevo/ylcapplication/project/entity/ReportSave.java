package com.zaltevo.ylcapplication.project.entity;

import java.util.List;

/**
 * 带供应商的报备保存参数（apply/saveall）
 */
public class ReportSave {

    private String id;
    private String flag;
    private int state;
    private String parparationDes;
    private String projectDes;
    private String projectId;
    private List<ReportSupplier> list;

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectDes(String projectDes) {
        this.projectDes = projectDes;
    }

    public void setParparationDes(String parparationDes) {
        this.parparationDes = parparationDes;
    }

    public void setList(List<ReportSupplier> list) {
        this.list = list;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


}
