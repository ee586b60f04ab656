/*
 * Carries a set of summary counts and three "star" records for display. Each field is a plain
 * value with a getter and setter, and no method computes or checks anything, so the numbers are
 * read back exactly as they were set. The int counts default to 0 and the three nested star beans
 * default to null, so code reading onLineStar, workDayStar or workorderstar must handle null
 * before reading their names and images.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * description:首页上方统计
 */
public class IndexCount {

    /**
     * level : 0
     * attenNum : 0
     * normalNum : 0
     * earlyNum : 0
     * absentNum : 0
     * leaveNum : 0
     * submitNum : 0
     * workExecNum : 0
     * uncomNum : 0
     * singleNum : 0
     * workOverTimeStar : string
     * totalNum : 0
     * onLineStar : {"name":"string","headImg":"string","onLineTime":"string"}
     * lateNum : 0
     * workDayStar : {"userName":"string","headImg":"string","count":0}
     * workConNum : 0
     * workComNum : 0
     * workRefNum : 0
     * workDonNum : 0
     */

    private int level;
    /**
     * Attendance-related counts. Nothing here ties them together; for example, totalNum is never
     * computed from normalNum, lateNum, earlyNum and the others, so callers must not assume they
     * add up.
     */
    private int attenNum;
    private int normalNum;
    private int earlyNum;
    private int absentNum;
    private int leaveNum;
    private int submitNum;
    private int workExecNum;
    private int uncomNum;
    private int singleNum;
    /**
     * Held as a plain String, unlike onLineStar, workDayStar and workorderstar, which are nested
     * beans with their own fields.
     */
    private String workOverTimeStar;
    private int totalNum;
    private OnLineStarBean onLineStar;
    private int lateNum;
    private WorkDayStarBean workDayStar;
    /**
     * Work counts are set independently of one another and of totalNum; no method derives any of
     * them.
     */
    private int workConNum;
    private int workComNum;
    private int workRefNum;
    private int workDonNum;
    /**
     * Third star entry, with its own bean type whose field names differ from the other two star
     * beans.
     */
    private WorkorderstarBean workorderstar;

    public WorkorderstarBean getWorkorderstar() {
        return workorderstar;
    }

    public void setWorkorderstar(WorkorderstarBean workorderstar) {
        this.workorderstar = workorderstar;
    }

    public int getWorkConNum() {
        return workConNum;
    }

    public void setWorkConNum(int workConNum) {
        this.workConNum = workConNum;
    }

    /**
     * Returns the stored bean itself, so changes made through its setters show up in this
     * IndexCount.
     */
    public WorkDayStarBean getWorkDayStar() {
        return workDayStar;
    }

    public void setWorkDayStar(WorkDayStarBean workDayStar) {
        this.workDayStar = workDayStar;
    }

    public int getWorkComNum() {
        return workComNum;
    }

    public void setWorkComNum(int workComNum) {
        this.workComNum = workComNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAttenNum() {
        return attenNum;
    }

    public void setAttenNum(int attenNum) {
        this.attenNum = attenNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public int getEarlyNum() {
        return earlyNum;
    }

    public void setEarlyNum(int earlyNum) {
        this.earlyNum = earlyNum;
    }

    public int getAbsentNum() {
        return absentNum;
    }

    public void setAbsentNum(int absentNum) {
        this.absentNum = absentNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(int submitNum) {
        this.submitNum = submitNum;
    }

    public int getWorkExecNum() {
        return workExecNum;
    }

    public void setWorkExecNum(int workExecNum) {
        this.workExecNum = workExecNum;
    }

    public int getUncomNum() {
        return uncomNum;
    }

    public void setUncomNum(int uncomNum) {
        this.uncomNum = uncomNum;
    }

    public int getSingleNum() {
        return singleNum;
    }

    public void setSingleNum(int singleNum) {
        this.singleNum = singleNum;
    }

    public String getWorkOverTimeStar() {
        return workOverTimeStar;
    }

    public void setWorkOverTimeStar(String workOverTimeStar) {
        this.workOverTimeStar = workOverTimeStar;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public OnLineStarBean getOnLineStar() {
        return onLineStar;
    }

    public void setOnLineStar(OnLineStarBean onLineStar) {
        this.onLineStar = onLineStar;
    }

    public int getLateNum() {
        return lateNum;
    }

    public void setLateNum(int lateNum) {
        this.lateNum = lateNum;
    }

    public int getWorkRefNum() {
        return workRefNum;
    }

    public void setWorkRefNum(int workRefNum) {
        this.workRefNum = workRefNum;
    }

    public int getWorkDonNum() {
        return workDonNum;
    }

    public void setWorkDonNum(int workDonNum) {
        this.workDonNum = workDonNum;
    }

    /**
     * Star entry with a name, a head image and an online time; onLineTime is a String and is never
     * parsed here.
     */
    public static class OnLineStarBean {
        /**
         * name : string
         * headImg : string
         * onLineTime : string
         */

        private String name;
        private String headImg;
        private String onLineTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getOnLineTime() {
            return onLineTime;
        }

        public void setOnLineTime(String onLineTime) {
            this.onLineTime = onLineTime;
        }
    }

    /**
     * Star entry with a user name, a head image and an int count that defaults to 0.
     */
    public static class WorkDayStarBean {
        /**
         * userName : string
         * headImg : string
         * count : 0
         */

        private String userName;
        private String headImg;
        private int count;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }


    /**
     * Uses personName, headImage and starNum, where the other beans use name or userName and
     * headImg, so code that shows any star must call the accessors that match its type.
     */
    public static class WorkorderstarBean {

        /**
         * personName : string
         * headImage : string
         * starNum : 0
         */

        private String personName;
        private String headImage;
        private int starNum;

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }
    }

}
