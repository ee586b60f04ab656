package com.zaltevo.ylcapplication.office.entity;

import com.zaltevo.ylcapplication.entity.Workflow;

public class WorkOut {
    private String name;
    private String status;
    private long creationDate;
    private String creationName;
    private String objectId;
    private OrganBean organ;
    private String id;
    /**
     * Read first by the adapter; when CommonUtil.isNull reports it null, status is used instead.
     */
    private String todoType;

    public String getTodoType() {
        return todoType;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Among the list display fields, only status has a setter.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getObjectId() {
        return objectId;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public OrganBean getOrgan() {
        return organ;
    }

    public String getId() {
        return id;
    }

    public String getCreationName() {
        return creationName;
    }

    /**
     * Set through setOwner but never read by the shown code.
     */
    private OwnerBean owner;
    /**
     * Starts true, unlike AttendanceReview's flag of the same name, which starts false.
     */
    private boolean commitWorkflow = true;
    /**
     * Decides which title and time the adapter shows; null selects name and creationDate.
     */
    private Workflow workflow;

    public Workflow getWorkflow() {
        return workflow;
    }

    /**
     * Shown as the row title only when workflow is non-null.
     */
    private String outApplyTitle;

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setCommitWorkflow(boolean commitWorkflow) {
        this.commitWorkflow = commitWorkflow;
    }

    public void setWorkflow(Workflow workflow) {
        this.workflow = workflow;
    }

    public String getOutApplyTitle() {
        return outApplyTitle;
    }

    public void setOutApplyTitle(String outApplyTitle) {
        this.outApplyTitle = outApplyTitle;
    }

    /**
     * Formatted by TimeUtil.formatTimeMinute for the row only when workflow is non-null; it reads
     * 0 until set.
     */
    private long applyTime;

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    private String outReason; //事由
    /**
     * Planned begin and end times are longs, 0 until set, like the actual times below.
     */
    private long expectBeginTime;
    private long expectEndTime;

    private String outAddress; //地址
    private String outLongitude; //地址的经纬度
    /**
     * Latitude is kept as a string, paired with outLongitude above.
     */
    private String outLatitude;

    private long actualBeginTime; //实际开始时间
    private long actualEndTime; //实际结束时间

    /**
     * Actual start and end addresses; their coordinates follow as string pairs.
     */
    private String actualBeginAddress;
    private String actualEndAddress;

    private String actualBeginLongitude; //开始位置的经纬度
    private String actualBeginLatitude;
    private String actualEndLongitude; //结束位置的经纬度
    private String actualEndLatitude;

    private String outResult; //结果
    private String outContacts; //联系人

    public String getOutReason() {
        return outReason;
    }

    public void setOutReason(String outReason) {
        this.outReason = outReason;
    }

    public long getExpectBeginTime() {
        return expectBeginTime;
    }

    public void setExpectBeginTime(long expectBeginTime) {
        this.expectBeginTime = expectBeginTime;
    }

    public long getExpectEndTime() {
        return expectEndTime;
    }

    public void setExpectEndTime(long expectEndTime) {
        this.expectEndTime = expectEndTime;
    }

    public String getOutAddress() {
        return outAddress;
    }

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    public String getOutLongitude() {
        return outLongitude;
    }

    public void setOutLongitude(String outLongitude) {
        this.outLongitude = outLongitude;
    }

    public String getOutLatitude() {
        return outLatitude;
    }

    public void setOutLatitude(String outLatitude) {
        this.outLatitude = outLatitude;
    }

    public long getActualBeginTime() {
        return actualBeginTime;
    }

    public void setActualBeginTime(long actualBeginTime) {
        this.actualBeginTime = actualBeginTime;
    }

    public long getActualEndTime() {
        return actualEndTime;
    }

    public void setActualEndTime(long actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public String getActualBeginAddress() {
        return actualBeginAddress;
    }

    public void setActualBeginAddress(String actualBeginAddress) {
        this.actualBeginAddress = actualBeginAddress;
    }

    public String getActualEndAddress() {
        return actualEndAddress;
    }

    public void setActualEndAddress(String actualEndAddress) {
        this.actualEndAddress = actualEndAddress;
    }

    public String getActualBeginLongitude() {
        return actualBeginLongitude;
    }

    public void setActualBeginLongitude(String actualBeginLongitude) {
        this.actualBeginLongitude = actualBeginLongitude;
    }

    public String getActualBeginLatitude() {
        return actualBeginLatitude;
    }

    public void setActualBeginLatitude(String actualBeginLatitude) {
        this.actualBeginLatitude = actualBeginLatitude;
    }

    public String getActualEndLongitude() {
        return actualEndLongitude;
    }

    public void setActualEndLongitude(String actualEndLongitude) {
        this.actualEndLongitude = actualEndLongitude;
    }

    public String getActualEndLatitude() {
        return actualEndLatitude;
    }

    public void setActualEndLatitude(String actualEndLatitude) {
        this.actualEndLatitude = actualEndLatitude;
    }

    public String getOutResult() {
        return outResult;
    }

    public void setOutResult(String outResult) {
        this.outResult = outResult;
    }

    public String getOutContacts() {
        return outContacts;
    }

    public void setOutContacts(String outContacts) {
        this.outContacts = outContacts;
    }

    /**
     * Owner reference holding only an id, which the constructor requires.
     */
    public static class OwnerBean {
        private String id;

        public OwnerBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * name has a getter but no setter, and the constructor sets only id, so name stays null in the
     * shown code.
     */
    public static class OrganBean {
        private String name;
        private String id;

        public OrganBean(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
