/*
 * Plain mutable holder for a maintenance entry: a QR code string, debug information text, an image
 * field and a debugger id. Each is a String that is null until set, with only getters and setters
 * and no parceling.
 */
package com.zaltevo.ylcapplication.entity;

public class MaintenanceRecord {

    private String qrPlainCode;

    public String getQrPlainCode() {
        return qrPlainCode;
    }

    public void setQrPlainCode(String qrPlainCode) {
        this.qrPlainCode = qrPlainCode;
    }

    private String debugInfo;
    private String dataImage;
    private String debuggerId;

    public String getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    public String getDataImage() {
        return dataImage;
    }

    public void setDataImage(String dataImage) {
        this.dataImage = dataImage;
    }

    public String getDebuggerId() {
        return debuggerId;
    }

    public void setDebuggerId(String debuggerId) {
        this.debuggerId = debuggerId;
    }
}
