/*
 * Carries one maintenance entry for an item identified by its plain QR code: who worked on it, the
 * problem and info text, a time, image data and a record id. Every field is a String with a plain
 * getter and setter, and nothing is validated or converted.
 */
package com.zaltevo.ylcapplication.project.entity;

public class DeviceMaintenance {
    private String qrPlainCode;
    private String debuggerId;
    private String debugProblemDes;
    private String debugInfo;
    /**
     * Kept as raw text; no format is parsed or checked here, so ordering or comparing entries
     * needs the caller to parse it.
     */
    private String debugTime;
    private String dataImage;
    private String debuggerName;
    private String id;

    public String getQrPlainCode() {
        return qrPlainCode;
    }

    public void setQrPlainCode(String qrPlainCode) {
        this.qrPlainCode = qrPlainCode;
    }

    public String getDebuggerId() {
        return debuggerId;
    }

    public void setDebuggerId(String debuggerId) {
        this.debuggerId = debuggerId;
    }

    public String getDebugProblemDes() {
        return debugProblemDes;
    }

    public void setDebugProblemDes(String debugProblemDes) {
        this.debugProblemDes = debugProblemDes;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public String getDebugTime() {
        return debugTime;
    }

    public void setDebugTime(String debugTime) {
        this.debugTime = debugTime;
    }

    public String getDataImage() {
        return dataImage;
    }

    public void setDataImage(String dataImage) {
        this.dataImage = dataImage;
    }

    public String getDebuggerName() {
        return debuggerName;
    }

    public void setDebuggerName(String debuggerName) {
        this.debuggerName = debuggerName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
