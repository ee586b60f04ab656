/*
 * Groups four separate count records into one holder: a resource order count, a personal count and
 * a team count with their rates, and a workday tally. Each record is a static nested bean with
 * plain getters and setters. The outer class only keeps references to them, so the parts can be
 * built and attached in any order. Nothing is computed here; every value is exactly what a caller
 * last set.
 */
package com.zaltevo.ylcapplication.entity;

public class ResouTranCount {

    /**
     * All four references start as null and stay null until their setter is called, so any getter
     * here can return null and callers must check before reading a nested value.
     */
    private ResouceCountBean resouceCount;

    private MytranCountBean mytranCount;

    private TeamtranCountBean teamtranCount;

    private MyWorkDayCountBean myWorkDayCount;


    public TeamtranCountBean getTeamtranCount() {
        return teamtranCount;
    }

    public void setTeamtranCount(TeamtranCountBean teamtranCount) {
        this.teamtranCount = teamtranCount;
    }

    public ResouceCountBean getResouceCount() {
        return resouceCount;
    }

    public void setResouceCount(ResouceCountBean resouceCount) {
        this.resouceCount = resouceCount;
    }

    public MytranCountBean getMytranCount() {
        return mytranCount;
    }

    public void setMytranCount(MytranCountBean mytranCount) {
        this.mytranCount = mytranCount;
    }

    public MyWorkDayCountBean getMyWorkDayCount() {
        return myWorkDayCount;
    }

    public void setMyWorkDayCount(MyWorkDayCountBean myWorkDayCount) {
        this.myWorkDayCount = myWorkDayCount;
    }

    /**
     * Both fields are int, so a value above 2147483647 cannot be stored here.
     */
    public static class ResouceCountBean {
        private int orderNum;
        private int orderValue;

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getOrderValue() {
            return orderValue;
        }

        public void setOrderValue(int orderValue) {
            this.orderValue = orderValue;
        }
    }

    /**
     * Pairs a double rate with an int total; the rate is stored as given, with no range check and
     * no link to the total.
     */
    public static class MytranCountBean {
        private double myTranCompleRate;
        private int myTranTotal;

        public int getMyTranTotal() {
            return myTranTotal;
        }

        public void setMyTranTotal(int myTranTotal) {
            this.myTranTotal = myTranTotal;
        }

        public double getMyTranCompleRate() {
            return myTranCompleRate;
        }

        public void setMyTranCompleRate(double myTranCompleRate) {
            this.myTranCompleRate = myTranCompleRate;
        }
    }

    /**
     * Holds two separate double rates and an int total; setting the total leaves both rates
     * unchanged, since no setter relates the three.
     */
    public static class TeamtranCountBean {
        private double teamTranCompleRate;
        private double teamTarnEvaluateRate;
        private int teamtarnTotal;

        public double getTeamTranCompleRate() {
            return teamTranCompleRate;
        }

        public void setTeamTranCompleRate(double teamTranCompleRate) {
            this.teamTranCompleRate = teamTranCompleRate;
        }

        public double getTeamTarnEvaluateRate() {
            return teamTarnEvaluateRate;
        }

        public void setTeamTarnEvaluateRate(double teamTarnEvaluateRate) {
            this.teamTarnEvaluateRate = teamTarnEvaluateRate;
        }

        public int getTeamtarnTotal() {
            return teamtarnTotal;
        }

        public void setTeamtarnTotal(int teamtarnTotal) {
            this.teamtarnTotal = teamtarnTotal;
        }
    }

    /**
     * Tallies ten workday figures; nine are int counts, while leaveDay is a double so it can hold
     * fractions such as 0.5. The fields are independent: totalWorkDay is not derived from the
     * others and is not checked against their sum.
     */
    public static class MyWorkDayCountBean {
        private int evectionCount;
        private int offWorkTime;
        private int lateWorkDay;
        private int offWorkDay;
        private int totalWorkDay;
        private int earlyWorkDay;
        private int overtimeCount;
        private int nomalWorkDay;
        private double leaveDay;
        private int noWorkDay;

        public int getNoWorkDay() {
            return noWorkDay;
        }

        public void setNoWorkDay(int noWorkDay) {
            this.noWorkDay = noWorkDay;
        }

        public int getEvectionCount() {
            return evectionCount;
        }

        public void setEvectionCount(int evectionCount) {
            this.evectionCount = evectionCount;
        }

        public int getOffWorkTime() {
            return offWorkTime;
        }

        public void setOffWorkTime(int offWorkTime) {
            this.offWorkTime = offWorkTime;
        }

        public int getNomalWorkDay() {
            return nomalWorkDay;
        }

        public void setNomalWorkDay(int nomalWorkDay) {
            this.nomalWorkDay = nomalWorkDay;
        }

        public int getEarlyWorkDay() {
            return earlyWorkDay;
        }

        public void setEarlyWorkDay(int earlyWorkDay) {
            this.earlyWorkDay = earlyWorkDay;
        }

        public int getOffWorkDay() {
            return offWorkDay;
        }

        public void setOffWorkDay(int offWorkDay) {
            this.offWorkDay = offWorkDay;
        }

        public int getTotalWorkDay() {
            return totalWorkDay;
        }

        public void setTotalWorkDay(int totalWorkDay) {
            this.totalWorkDay = totalWorkDay;
        }

        public int getLateWorkDay() {
            return lateWorkDay;
        }

        public void setLateWorkDay(int lateWorkDay) {
            this.lateWorkDay = lateWorkDay;
        }

        public int getOvertimeCount() {
            return overtimeCount;
        }

        public void setOvertimeCount(int overtimeCount) {
            this.overtimeCount = overtimeCount;
        }

        public double getLeaveDay() {
            return leaveDay;
        }

        /**
         * Takes a float, which Java widens to the double field; half-day values such as 0.5 come
         * through exact, but 0.1f is stored as 0.10000000149011612.
         */
        public void setLeaveDay(float leaveDay) {
            this.leaveDay = leaveDay;
        }
    }
}
