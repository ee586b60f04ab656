/*
 * Collects the values for one submission: project, subsystem, bind and material identifiers, a
 * sign bill identifier, and a QR code held both as plain text and as a list of integers. The
 * project and subsystem identifiers can be set but not read back through this class.
 */
package com.zaltevo.ylcapplication.project.entity;

import java.util.List;

public class ProjectDeviceSubmit {

    private String projectId;
    private String subsystemId;
    private String bindId;
    private String materialId;
    private String qrPlainCode;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through getQrCode.
     */
    private List<Integer> qrCode;
    private String signBillId;


    public void setSubsystemId(String subsystemId) {
        this.subsystemId = subsystemId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSignBillId() {
        return signBillId;
    }

    public void setSignBillId(String signBillId) {
        this.signBillId = signBillId;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getQrPlainCode() {
        return qrPlainCode;
    }

    public void setQrPlainCode(String qrPlainCode) {
        this.qrPlainCode = qrPlainCode;
    }

    public List <Integer> getQrCode() {
        return qrCode;
    }

    public void setQrCode(List <Integer> qrCode) {
        this.qrCode = qrCode;
    }
}
