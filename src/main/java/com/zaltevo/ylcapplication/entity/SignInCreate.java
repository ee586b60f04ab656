/*
 * Builds a sign-in request for a project: the receiver, a time, an address, a remark and a list of
 * signed material bills. Apart from singInFilePath, which also has a getter, the values here have
 * setters only, so within this class they can be set but not read back.
 */
package com.zaltevo.ylcapplication.entity;

import java.util.List;

public class SignInCreate {

    private String projectId;
    private String receiverId;
    private String receiverName;
    private long receiverDatetime;
    private String signAddress;
    private String remark;
    /**
     * operateType starts at 1, so a request built without calling setOperateType still carries 1
     * rather than the int default 0.
     */
    private int operateType = 1;
    /**
     * The setter stores the list reference as passed, so later changes to the caller's list show
     * up here; the field stays null until it is set.
     */
    private List<ProjectSignBillBean> projectSignBill;

    private String singInFilePath;

    public String getSingInFilePath() {
        return singInFilePath;
    }

    public void setSingInFilePath(String singInFilePath) {
        this.singInFilePath = singInFilePath;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverDatetime(long receiverDatetime) {
        this.receiverDatetime = receiverDatetime;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setProjectSignBill(List<ProjectSignBillBean> projectSignBill) {
        this.projectSignBill = projectSignBill;
    }

    /**
     * One material line of the sign-in. Like the outer class it offers setters only, and its own
     * operateType also starts at 1, separately from the outer one.
     */
    public static class ProjectSignBillBean {

        private String projectId;
        private String applymaterialBillId;
        private String materialName;
        private String materialBrand;
        private String materialVersion;
        private String meteragelUnit;
        private int signMeteragelNumber;
        /**
         * The explicit 0 matches Java's default, so inspectionNumber is 0 until
         * setInspectionNumber is called.
         */
        private int inspectionNumber = 0;
        private String remark;
        private int operateType = 1;

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setApplymaterialBillId(String applymaterialBillId) {
            this.applymaterialBillId = applymaterialBillId;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setMaterialBrand(String materialBrand) {
            this.materialBrand = materialBrand;
        }

        public void setMaterialVersion(String materialVersion) {
            this.materialVersion = materialVersion;
        }

        public void setMeteragelUnit(String meteragelUnit) {
            this.meteragelUnit = meteragelUnit;
        }

        public void setSignMeteragelNumber(int signMeteragelNumber) {
            this.signMeteragelNumber = signMeteragelNumber;
        }

        public void setInspectionNumber(int inspectionNumber) {
            this.inspectionNumber = inspectionNumber;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }
    }
}
