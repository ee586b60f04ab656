/*
 * Holds one timeline entry: a title, planned and actual dates, an icon type id, start, click and
 * photo flags, a record id, a type and remarks. State is set mostly through many overloaded
 * constructors, each filling a different subset of fields, and most fields also have a getter and
 * setter. Fields a constructor does not touch keep their initial values, so the overload chosen
 * decides which fields are null or zero.
 */
package com.zaltevo.ylcapplication.entity;

public class TimeLineOrderPlan {
    /**
     * 图标类型
     */
    private int mDicId;
    /**
     * 是否完成
     */
    private boolean isStart = false;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 日期
     */
    private String mDate;
    /**
     * 实际日期
     */
    private String mActualDate;
    /**
     * 是否为 头部
     */
    private boolean mIsClick = true;
    /**
     * 巡检记录ID
     */
    private int id;
    /**
     * 预警类型
     */
    private int type;
    /**
     * 说明
     */
    private String remarks;
    /**
     * 是否有照片
     */
    private boolean isPhoto;


    /**
     * Sets only the title: mDate, mActualDate and remarks stay null, id, type and mDicId stay 0,
     * and isStart and isPhoto stay false. mIsClick starts true, unlike the other booleans, so this
     * and every other constructor that takes no isClick yields isClick() returning true.
     */
    public TimeLineOrderPlan(String title) {
        mTitle = title;
    }

    public TimeLineOrderPlan(String title, String date) {
        this.mTitle = title;
        this.mDate = date;
    }

    public TimeLineOrderPlan(String title, boolean isClick) {
        this.mTitle = title;
        this.mIsClick = isClick;
    }

    public TimeLineOrderPlan(String title, String date, boolean isClick) {
        this.mTitle = title;
        this.mDate = date;
        this.mIsClick = isClick;
    }

    /**
     * Java picks the overload by argument types, so new TimeLineOrderPlan("A", true, 3) lands
     * here, while new TimeLineOrderPlan("A", 3) goes to the (String, int) constructor and leaves
     * mIsClick true.
     */
    public TimeLineOrderPlan(String title, boolean isClick, int dicId) {
        this.mTitle = title;
        this.mIsClick = isClick;
        this.mDicId = dicId;
    }

    public TimeLineOrderPlan(String title, boolean isClick, int dicId, String actualDate) {
        this.mTitle = title;
        this.mIsClick = isClick;
        this.mDicId = dicId;
        this.mActualDate = actualDate;
    }

    /**
     * Constructors without a title, like this one, leave mTitle null, so getTitle() can return
     * null.
     */
    public TimeLineOrderPlan(boolean isClick, int dicId, String actualDate) {
        this.mIsClick = isClick;
        this.mDicId = dicId;
        this.mActualDate = actualDate;
    }

    public TimeLineOrderPlan(String title, String date, boolean isClick, int dicId) {
        this.mTitle = title;
        this.mDate = date;
        this.mIsClick = isClick;
        this.mDicId = dicId;
    }

    public TimeLineOrderPlan(String title, int dicId) {
        this.mTitle = title;
        this.mDicId = dicId;
    }

    public TimeLineOrderPlan(String title, String date, int dicId, boolean isStart, int id) {
        this.mTitle = title;
        this.mDate = date;
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
    }

    public TimeLineOrderPlan(int dicId, boolean isStart, int id, String actualDate) {
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.mActualDate = actualDate;
    }

    public TimeLineOrderPlan(String title, int dicId, boolean isStart, int id, String actualDate) {
        this.mTitle = title;
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.mActualDate = actualDate;
    }

    /**
     * The type field has a getter but no setter, so only constructors that take a type argument
     * can set it; other overloads leave it 0 for the life of the object.
     */
    public TimeLineOrderPlan(String title, int dicId, boolean isStart, int id, String actualDate, int type) {
        this.mTitle = title;
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.mActualDate = actualDate;
        this.type = type;
    }

    /**
     * With two trailing strings, the first is remarks and the second the actual date. new
     * TimeLineOrderPlan("A", 1, true, 5, "x", "y") sets remarks "x" and actual date "y". Dropping
     * "y" picks the five-argument overload instead, where "x" becomes the actual date.
     */
    public TimeLineOrderPlan(String title, int dicId, boolean isStart, int id, String remarks, String actualDate) {
        this.mTitle = title;
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.remarks = remarks;
        this.mActualDate = actualDate;
    }

    public TimeLineOrderPlan(String title, int dicId, boolean isStart, int id, String remarks, String actualDate, int type) {
        this.mTitle = title;
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.remarks = remarks;
        this.mActualDate = actualDate;
        this.type = type;
    }

    public TimeLineOrderPlan(int dicId, boolean isStart, int id, String remarks, String actualDate, int type, boolean isPhoto) {
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.remarks = remarks;
        this.mActualDate = actualDate;
        this.type = type;
        this.isPhoto = isPhoto;
    }

    public TimeLineOrderPlan(String title, int dicId, boolean isStart, int id, String remarks, String actualDate, int type, boolean isPhoto) {
        this.mTitle = title;
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.remarks = remarks;
        this.mActualDate = actualDate;
        this.type = type;
        this.isPhoto = isPhoto;
    }

    /**
     * Works like the five-argument title overload but also sets isPhoto; type and remarks stay 0
     * and null.
     */
    public TimeLineOrderPlan(String title, int dicId, boolean isStart, int id, String actualDate, boolean isPhoto) {
        this.mTitle = title;
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.mActualDate = actualDate;
        this.isPhoto = isPhoto;
    }

    public TimeLineOrderPlan(int dicId, boolean isStart, int id, String actualDate, boolean isPhoto) {
        this.mDicId = dicId;
        this.isStart = isStart;
        this.id = id;
        this.mActualDate = actualDate;
        this.isPhoto = isPhoto;
    }

    public boolean isPhoto() {
        return isPhoto;
    }


    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public int getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getActualDate() {
        return mActualDate;
    }

    public void setActualDate(String actualDate) {
        this.mActualDate = actualDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public int getDicId() {
        return mDicId;
    }

    public void setDicId(int dicId) {
        this.mDicId = dicId;
    }

    public boolean isClick() {
        return mIsClick;
    }

    public void setClick(boolean click) {
        this.mIsClick = click;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    /**
     * The no-argument constructor sets nothing, so the entry starts with only the initial values.
     * Setters can then fill it, but type cannot be set this way.
     */
    public TimeLineOrderPlan() {
    }
}
