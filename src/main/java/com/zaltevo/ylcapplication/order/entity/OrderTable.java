/*
 * Holds order statistics for one person and project. For five states, labelled to-be-confirmed,
 * to-be-done, executing, off and refused, it keeps a count and a price at each of three levels
 * (order, team and task), giving thirty int figures beside the person name, service user id and
 * project id. Every field has a plain getter and setter with no checks or derived values, so any
 * totals, and any agreement between counts and prices, depend entirely on what the caller stores.
 */
package com.zaltevo.ylcapplication.order.entity;

public class OrderTable {

    /**
     * personName, serviceUserId and projectId are strings that identify the figures' owner and
     * project, and they may be null.
     */
    private String personName;
    private String serviceUserId;
    private String projectId;
    /**
     * To-be-confirmed group: a Num and a Price field for each of the order, team and task levels,
     * six ints in all.
     */
    private int toBeConfirmOrderNum;
    /**
     * Prices are ints and so hold whole units only. A fractional amount has to be rounded before
     * it is stored, and nothing beyond the int range fits.
     */
    private int toBeConfirmOrderPrice;
    private int toBeConfirmTeamNum;
    private int toBeConfirmTeamPrice;
    private int toBeConfirmTaskNum;
    private int toBeConfirmTaskPrice;
    /**
     * Same six-field layout, for the to-be-done state.
     */
    private int toBeDoneOrderNum;
    private int toBeDoneOrderPrice;
    private int toBeDoneTeamNum;
    private int toBeDoneTeamPrice;
    private int toBeDoneTaskNum;
    private int toBeDoneTaskPrice;
    /**
     * Same six-field layout, for the executing state.
     */
    private int executingOrderNum;
    private int executingOrderPrice;
    private int executingTeamNum;
    private int executingTeamPrice;
    private int executingTaskNum;
    private int executingTaskPrice;
    /**
     * Same six-field layout, for the off state.
     */
    private int offOrderNum;
    private int offOrderPrice;
    private int offTeamNum;
    private int offTeamPrice;
    private int offTaskNum;
    private int offTaskPrice;
    /**
     * Same six-field layout, for the refused state.
     */
    private int refuseOrderNum;
    private int refuseOrderPrice;
    private int refuseTeamNum;
    private int refuseTeamPrice;
    private int refuseTaskNum;
    private int refuseTaskPrice;

    public String getServiceUserId() {
        return serviceUserId;
    }


    public String getProjectId() {
        return projectId;
    }


    public String getPersonName() {
        return personName;
    }


    /**
     * Within each state, the getters and the setters below run order, task, team, whereas the
     * fields above run order, team, task, so match accessors to fields by name rather than by
     * position.
     */
    public int getToBeConfirmOrderNum() {
        return toBeConfirmOrderNum;
    }

    public int getToBeConfirmOrderPrice() {
        return toBeConfirmOrderPrice;
    }

    public int getToBeConfirmTaskNum() {
        return toBeConfirmTaskNum;
    }

    public int getToBeConfirmTaskPrice() {
        return toBeConfirmTaskPrice;
    }

    public int getToBeConfirmTeamNum() {
        return toBeConfirmTeamNum;
    }

    public int getToBeConfirmTeamPrice() {
        return toBeConfirmTeamPrice;
    }

    public int getToBeDoneOrderNum() {
        return toBeDoneOrderNum;
    }

    public int getToBeDoneOrderPrice() {
        return toBeDoneOrderPrice;
    }

    public int getToBeDoneTaskNum() {
        return toBeDoneTaskNum;
    }

    public int getToBeDoneTaskPrice() {
        return toBeDoneTaskPrice;
    }

    public int getToBeDoneTeamNum() {
        return toBeDoneTeamNum;
    }

    public int getToBeDoneTeamPrice() {
        return toBeDoneTeamPrice;
    }

    public int getExecutingOrderNum() {
        return executingOrderNum;
    }

    public int getExecutingOrderPrice() {
        return executingOrderPrice;
    }

    public int getExecutingTaskNum() {
        return executingTaskNum;
    }

    public int getExecutingTaskPrice() {
        return executingTaskPrice;
    }

    public int getExecutingTeamNum() {
        return executingTeamNum;
    }

    public int getExecutingTeamPrice() {
        return executingTeamPrice;
    }

    public int getOffOrderNum() {
        return offOrderNum;
    }

    public int getOffOrderPrice() {
        return offOrderPrice;
    }

    public int getOffTaskNum() {
        return offTaskNum;
    }

    public int getOffTaskPrice() {
        return offTaskPrice;
    }

    public int getOffTeamNum() {
        return offTeamNum;
    }

    public int getOffTeamPrice() {
        return offTeamPrice;
    }

    public int getRefuseOrderNum() {
        return refuseOrderNum;
    }

    public int getRefuseOrderPrice() {
        return refuseOrderPrice;
    }

    public int getRefuseTaskNum() {
        return refuseTaskNum;
    }

    public int getRefuseTaskPrice() {
        return refuseTaskPrice;
    }

    public int getRefuseTeamNum() {
        return refuseTeamNum;
    }

    public int getRefuseTeamPrice() {
        return refuseTeamPrice;
    }

    /**
     * Setters store each value as given; negative counts or prices are not rejected, and no other
     * field is updated alongside.
     */
    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setToBeConfirmOrderNum(int toBeConfirmOrderNum) {
        this.toBeConfirmOrderNum = toBeConfirmOrderNum;
    }

    public void setToBeConfirmOrderPrice(int toBeConfirmOrderPrice) {
        this.toBeConfirmOrderPrice = toBeConfirmOrderPrice;
    }

    public void setToBeConfirmTaskNum(int toBeConfirmTaskNum) {
        this.toBeConfirmTaskNum = toBeConfirmTaskNum;
    }

    public void setToBeConfirmTaskPrice(int toBeConfirmTaskPrice) {
        this.toBeConfirmTaskPrice = toBeConfirmTaskPrice;
    }

    public void setToBeConfirmTeamNum(int toBeConfirmTeamNum) {
        this.toBeConfirmTeamNum = toBeConfirmTeamNum;
    }

    public void setToBeConfirmTeamPrice(int toBeConfirmTeamPrice) {
        this.toBeConfirmTeamPrice = toBeConfirmTeamPrice;
    }

    public void setToBeDoneOrderNum(int toBeDoneOrderNum) {
        this.toBeDoneOrderNum = toBeDoneOrderNum;
    }

    public void setToBeDoneOrderPrice(int toBeDoneOrderPrice) {
        this.toBeDoneOrderPrice = toBeDoneOrderPrice;
    }

    public void setToBeDoneTaskNum(int toBeDoneTaskNum) {
        this.toBeDoneTaskNum = toBeDoneTaskNum;
    }

    public void setToBeDoneTaskPrice(int toBeDoneTaskPrice) {
        this.toBeDoneTaskPrice = toBeDoneTaskPrice;
    }

    public void setToBeDoneTeamNum(int toBeDoneTeamNum) {
        this.toBeDoneTeamNum = toBeDoneTeamNum;
    }

    public void setToBeDoneTeamPrice(int toBeDoneTeamPrice) {
        this.toBeDoneTeamPrice = toBeDoneTeamPrice;
    }

    public void setExecutingOrderNum(int executingOrderNum) {
        this.executingOrderNum = executingOrderNum;
    }

    public void setExecutingOrderPrice(int executingOrderPrice) {
        this.executingOrderPrice = executingOrderPrice;
    }

    public void setExecutingTaskNum(int executingTaskNum) {
        this.executingTaskNum = executingTaskNum;
    }

    public void setExecutingTaskPrice(int executingTaskPrice) {
        this.executingTaskPrice = executingTaskPrice;
    }

    public void setExecutingTeamNum(int executingTeamNum) {
        this.executingTeamNum = executingTeamNum;
    }

    public void setExecutingTeamPrice(int executingTeamPrice) {
        this.executingTeamPrice = executingTeamPrice;
    }

    public void setOffOrderNum(int offOrderNum) {
        this.offOrderNum = offOrderNum;
    }

    public void setOffOrderPrice(int offOrderPrice) {
        this.offOrderPrice = offOrderPrice;
    }

    public void setOffTaskNum(int offTaskNum) {
        this.offTaskNum = offTaskNum;
    }

    public void setOffTaskPrice(int offTaskPrice) {
        this.offTaskPrice = offTaskPrice;
    }

    public void setOffTeamNum(int offTeamNum) {
        this.offTeamNum = offTeamNum;
    }

    public void setOffTeamPrice(int offTeamPrice) {
        this.offTeamPrice = offTeamPrice;
    }

    public void setRefuseOrderNum(int refuseOrderNum) {
        this.refuseOrderNum = refuseOrderNum;
    }

    public void setRefuseOrderPrice(int refuseOrderPrice) {
        this.refuseOrderPrice = refuseOrderPrice;
    }

    public void setRefuseTaskNum(int refuseTaskNum) {
        this.refuseTaskNum = refuseTaskNum;
    }

    public void setRefuseTaskPrice(int refuseTaskPrice) {
        this.refuseTaskPrice = refuseTaskPrice;
    }

    public void setRefuseTeamNum(int refuseTeamNum) {
        this.refuseTeamNum = refuseTeamNum;
    }

    public void setRefuseTeamPrice(int refuseTeamPrice) {
        this.refuseTeamPrice = refuseTeamPrice;
    }
}
