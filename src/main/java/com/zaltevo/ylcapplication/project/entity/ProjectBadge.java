/*
 * Holds a set of integer counters for a project, each starting at 0. Some counters have both a
 * getter and a setter. countReceiveMoneyApplyNumber, countChangeNumber, countVisaNumber and
 * countInvoiceApplyNumber have only getters, so no method in this class can change them after
 * construction.
 */
package com.zaltevo.ylcapplication.project.entity;

public class ProjectBadge{

    /**
     * Primitive int, so an unset counter reads as 0 rather than null, and a caller cannot tell an
     * unset counter from a real zero.
     */
    private int countPurchaseApply;
    private int countSend;
    private int countInstallDevice;
    private int countDeviceBinding;
    private int countChangeNumber;
    private int countVisaNumber;
    private int countBudget;
    private int countInvoiceApplyNumber;
    private int countReceiveMoneyApplyNumber;
    private int countInspection;
    private int countSignIn;

    public int getCountReceiveMoneyApplyNumber() {
        return countReceiveMoneyApplyNumber;
    }

    public int getCountChangeNumber() {
        return countChangeNumber;
    }

    public int getCountVisaNumber() {
        return countVisaNumber;
    }

    public int getCountInvoiceApplyNumber() {
        return countInvoiceApplyNumber;
    }

    public int getCountDeviceBinding() {
        return countDeviceBinding;
    }

    /**
     * The setters store the value as given, with no range check, so a negative count is kept as
     * is.
     */
    public void setCountDeviceBinding(int countDeviceBinding) {
        this.countDeviceBinding = countDeviceBinding;
    }

    public int getCountInstallDevice() {
        return countInstallDevice;
    }

    public void setCountInstallDevice(int countInstallDevice) {
        this.countInstallDevice = countInstallDevice;
    }

    public int getCountSend() {
        return countSend;
    }

    public void setCountSend(int countSend) {
        this.countSend = countSend;
    }

    public int getCountBudget() {
        return countBudget;
    }

    public void setCountBudget(int countBudget) {
        this.countBudget = countBudget;
    }

    public int getCountInspection() {
        return countInspection;
    }

    public void setCountInspection(int countInspection) {
        this.countInspection = countInspection;
    }

    public int getCountPurchaseApply() {
        return countPurchaseApply;
    }

    public void setCountPurchaseApply(int countPurchaseApply) {
        this.countPurchaseApply = countPurchaseApply;
    }

    public int getCountSignIn() {
        return countSignIn;
    }

    public void setCountSignIn(int countSignIn) {
        this.countSignIn = countSignIn;
    }
}
