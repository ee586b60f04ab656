/*
 * Plain data holder for one team decomposition of an order: its id and name, the sent and the
 * actually finished work days, and a dispersal ratio, each with a getter and a setter.
 */
package com.zaltevo.ylcapplication.order.entity;

public class OrderDiscrete {
    private String teamDecompositionId;

    private String teamDecompositionName;
    /**
     * sendWorkDay is a double and keeps fractions such as 1.5, whereas actFinishWorkDay is an int
     * and holds whole days only.
     */
    private double sendWorkDay;
    private int actFinishWorkDay;
    /**
     * dispersedRatio is an int, so a fractional ratio cannot be held.
     */
    private int dispersedRatio;

    public String getTeamDecompositionId() {
        return teamDecompositionId;
    }

    public void setTeamDecompositionId(String teamDecompositionId) {
        this.teamDecompositionId = teamDecompositionId;
    }

    public String getTeamDecompositionName() {
        return teamDecompositionName;
    }

    public void setTeamDecompositionName(String teamDecompositionName) {
        this.teamDecompositionName = teamDecompositionName;
    }

    public double getSendWorkDay() {
        return sendWorkDay;
    }

    public void setSendWorkDay(double sendWorkDay) {
        this.sendWorkDay = sendWorkDay;
    }

    public int getActFinishWorkDay() {
        return actFinishWorkDay;
    }

    public void setActFinishWorkDay(int actFinishWorkDay) {
        this.actFinishWorkDay = actFinishWorkDay;
    }

    public int getDispersedRatio() {
        return dispersedRatio;
    }

    public void setDispersedRatio(int dispersedRatio) {
        this.dispersedRatio = dispersedRatio;
    }
}
