package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One work order as the detail request returns it (top-level keys of workorder/queryById), and as
 * the create form sends it (workorder/add, workdraft/add|update). Parcelable so the form can hand
 * it to ChoosePeopleActivity and the performance lists can pass theirs on.
 */
public class OrderDetail implements Parcelable {
    private int id;
    private int topServiceId;
    private int spServiceId;
    private String spServiceName;
    private int companyId;
    private int isParallel;
    private String workTitle;
    private String workRemarks;
    private String serviceRemarks;
    private String confirmBidDate;
    private String confirmMeetDate;
    private String requireArriveDate;
    private String requireFinishDate;
    private String liveLinkName;
    private String liveLinkPhone;
    private String liveLinkAddress;
    private String serviceAddress;
    private String oldServiceAddress;
    private String addressLongitude;
    private String addressLatitude;
    private String dataMailAddress;
    private String dataMailName;
    private String dataMailPhone;
    private String projectId;
    private String projectName;
    private String chargeId;
    private int servicePrice;
    private int isAttendance;
    private ArrayList<String> filePathList;
    private String createBy;
    private String orderTime;
    private int orderStatus;
    private int isConfirm;
    private int isAudit;
    private int isTrack;
    private int isWorkClocking;
    private int version;
    private String remarks;
    private String planNotes;
    private String assignId;
    private String assignName;
    private String assignMobile;
    private String executeRemarks;
    private String resolvent;
    private int finishStatus;
    private double valRatio;
    private int isSetValRatio;
    private int msgFeedback;
    private int isEvaluate;
    private int evaluateType;
    private String evaluateContent;
    private String customerWeChat;
    private int isPhoneSelect;
    private String openId;
    private int serviceAttitudeLevel;
    private int serviceQualityLevel;
    private int serviceRateLevel;
    private List<WorkOrderFileListBean> workOrderFileList = new ArrayList<>();
    private List<WorkOrderPersonListBean> workOrderPersonList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopServiceId() {
        return topServiceId;
    }

    public void setTopServiceId(int topServiceId) {
        this.topServiceId = topServiceId;
    }

    public int getSpServiceId() {
        return spServiceId;
    }

    public void setSpServiceId(int spServiceId) {
        this.spServiceId = spServiceId;
    }

    public String getSpServiceName() {
        return spServiceName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getIsParallel() {
        return isParallel;
    }

    public void setIsParallel(int isParallel) {
        this.isParallel = isParallel;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public String getWorkRemarks() {
        return workRemarks;
    }

    public void setWorkRemarks(String workRemarks) {
        this.workRemarks = workRemarks;
    }

    public String getServiceRemarks() {
        return serviceRemarks;
    }

    public String getConfirmBidDate() {
        return confirmBidDate;
    }

    public void setConfirmBidDate(String confirmBidDate) {
        this.confirmBidDate = confirmBidDate;
    }

    public String getConfirmMeetDate() {
        return confirmMeetDate;
    }

    public void setConfirmMeetDate(String confirmMeetDate) {
        this.confirmMeetDate = confirmMeetDate;
    }

    public String getRequireArriveDate() {
        return requireArriveDate;
    }

    public void setRequireArriveDate(String requireArriveDate) {
        this.requireArriveDate = requireArriveDate;
    }

    public String getRequireFinishDate() {
        return requireFinishDate;
    }

    public void setRequireFinishDate(String requireFinishDate) {
        this.requireFinishDate = requireFinishDate;
    }

    public String getLiveLinkName() {
        return liveLinkName;
    }

    public void setLiveLinkName(String liveLinkName) {
        this.liveLinkName = liveLinkName;
    }

    public String getLiveLinkPhone() {
        return liveLinkPhone;
    }

    public void setLiveLinkPhone(String liveLinkPhone) {
        this.liveLinkPhone = liveLinkPhone;
    }

    public String getLiveLinkAddress() {
        return liveLinkAddress;
    }

    public void setLiveLinkAddress(String liveLinkAddress) {
        this.liveLinkAddress = liveLinkAddress;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getOldServiceAddress() {
        return oldServiceAddress;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public String getDataMailAddress() {
        return dataMailAddress;
    }

    public void setDataMailAddress(String dataMailAddress) {
        this.dataMailAddress = dataMailAddress;
    }

    public String getDataMailName() {
        return dataMailName;
    }

    public void setDataMailName(String dataMailName) {
        this.dataMailName = dataMailName;
    }

    public String getDataMailPhone() {
        return dataMailPhone;
    }

    public void setDataMailPhone(String dataMailPhone) {
        this.dataMailPhone = dataMailPhone;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public int getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(int servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setIsAttendance(int isAttendance) {
        this.isAttendance = isAttendance;
    }

    public void setFilePathList(ArrayList<String> filePathList) {
        this.filePathList = filePathList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getIsTrack() {
        return isTrack;
    }

    public int getIsWorkClocking() {
        return isWorkClocking;
    }

    public int getVersion() {
        return version;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPlanNotes() {
        return planNotes;
    }

    public String getAssignId() {
        return assignId;
    }

    public String getAssignName() {
        return assignName;
    }

    public String getAssignMobile() {
        return assignMobile;
    }

    public String getExecuteRemarks() {
        return executeRemarks;
    }

    public String getResolvent() {
        return resolvent;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public double getValRatio() {
        return valRatio;
    }

    public int getIsSetValRatio() {
        return isSetValRatio;
    }

    public int getMsgFeedback() {
        return msgFeedback;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public String getCustomerWeChat() {
        return customerWeChat;
    }

    public int getIsPhoneSelect() {
        return isPhoneSelect;
    }

    public String getOpenId() {
        return openId;
    }

    public int getServiceAttitudeLevel() {
        return serviceAttitudeLevel;
    }

    public int getServiceQualityLevel() {
        return serviceQualityLevel;
    }

    public int getServiceRateLevel() {
        return serviceRateLevel;
    }

    public List<WorkOrderFileListBean> getWorkOrderFileList() {
        return workOrderFileList;
    }

    public List<WorkOrderPersonListBean> getWorkOrderPersonList() {
        return workOrderPersonList;
    }

    public OrderDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.topServiceId);
        dest.writeInt(this.spServiceId);
        dest.writeString(this.spServiceName);
        dest.writeInt(this.companyId);
        dest.writeInt(this.isParallel);
        dest.writeString(this.workTitle);
        dest.writeString(this.workRemarks);
        dest.writeString(this.serviceRemarks);
        dest.writeString(this.confirmBidDate);
        dest.writeString(this.confirmMeetDate);
        dest.writeString(this.requireArriveDate);
        dest.writeString(this.requireFinishDate);
        dest.writeString(this.liveLinkName);
        dest.writeString(this.liveLinkPhone);
        dest.writeString(this.liveLinkAddress);
        dest.writeString(this.serviceAddress);
        dest.writeString(this.oldServiceAddress);
        dest.writeString(this.addressLongitude);
        dest.writeString(this.addressLatitude);
        dest.writeString(this.dataMailAddress);
        dest.writeString(this.dataMailName);
        dest.writeString(this.dataMailPhone);
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeString(this.chargeId);
        dest.writeInt(this.servicePrice);
        dest.writeInt(this.isAttendance);
        dest.writeStringList(this.filePathList);
        dest.writeString(this.createBy);
        dest.writeString(this.orderTime);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.isConfirm);
        dest.writeInt(this.isAudit);
        dest.writeInt(this.isTrack);
        dest.writeInt(this.isWorkClocking);
        dest.writeInt(this.version);
        dest.writeString(this.remarks);
        dest.writeString(this.planNotes);
        dest.writeString(this.assignId);
        dest.writeString(this.assignName);
        dest.writeString(this.assignMobile);
        dest.writeString(this.executeRemarks);
        dest.writeString(this.resolvent);
        dest.writeInt(this.finishStatus);
        dest.writeDouble(this.valRatio);
        dest.writeInt(this.isSetValRatio);
        dest.writeInt(this.msgFeedback);
        dest.writeInt(this.isEvaluate);
        dest.writeInt(this.evaluateType);
        dest.writeString(this.evaluateContent);
        dest.writeString(this.customerWeChat);
        dest.writeInt(this.isPhoneSelect);
        dest.writeString(this.openId);
        dest.writeInt(this.serviceAttitudeLevel);
        dest.writeInt(this.serviceQualityLevel);
        dest.writeInt(this.serviceRateLevel);
        dest.writeTypedList(this.workOrderFileList);
        dest.writeTypedList(this.workOrderPersonList);
    }

    protected OrderDetail(Parcel in) {
        this.id = in.readInt();
        this.topServiceId = in.readInt();
        this.spServiceId = in.readInt();
        this.spServiceName = in.readString();
        this.companyId = in.readInt();
        this.isParallel = in.readInt();
        this.workTitle = in.readString();
        this.workRemarks = in.readString();
        this.serviceRemarks = in.readString();
        this.confirmBidDate = in.readString();
        this.confirmMeetDate = in.readString();
        this.requireArriveDate = in.readString();
        this.requireFinishDate = in.readString();
        this.liveLinkName = in.readString();
        this.liveLinkPhone = in.readString();
        this.liveLinkAddress = in.readString();
        this.serviceAddress = in.readString();
        this.oldServiceAddress = in.readString();
        this.addressLongitude = in.readString();
        this.addressLatitude = in.readString();
        this.dataMailAddress = in.readString();
        this.dataMailName = in.readString();
        this.dataMailPhone = in.readString();
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.chargeId = in.readString();
        this.servicePrice = in.readInt();
        this.isAttendance = in.readInt();
        this.filePathList = in.createStringArrayList();
        this.createBy = in.readString();
        this.orderTime = in.readString();
        this.orderStatus = in.readInt();
        this.isConfirm = in.readInt();
        this.isAudit = in.readInt();
        this.isTrack = in.readInt();
        this.isWorkClocking = in.readInt();
        this.version = in.readInt();
        this.remarks = in.readString();
        this.planNotes = in.readString();
        this.assignId = in.readString();
        this.assignName = in.readString();
        this.assignMobile = in.readString();
        this.executeRemarks = in.readString();
        this.resolvent = in.readString();
        this.finishStatus = in.readInt();
        this.valRatio = in.readDouble();
        this.isSetValRatio = in.readInt();
        this.msgFeedback = in.readInt();
        this.isEvaluate = in.readInt();
        this.evaluateType = in.readInt();
        this.evaluateContent = in.readString();
        this.customerWeChat = in.readString();
        this.isPhoneSelect = in.readInt();
        this.openId = in.readString();
        this.serviceAttitudeLevel = in.readInt();
        this.serviceQualityLevel = in.readInt();
        this.serviceRateLevel = in.readInt();
        this.workOrderFileList = in.createTypedArrayList(WorkOrderFileListBean.CREATOR);
        this.workOrderPersonList = in.createTypedArrayList(WorkOrderPersonListBean.CREATOR);
    }

    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    public static class WorkOrderFileListBean implements Parcelable {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public WorkOrderFileListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.filePath);
        }

        protected WorkOrderFileListBean(Parcel in) {
            this.filePath = in.readString();
        }

        public static final Creator<WorkOrderFileListBean> CREATOR = new Creator<WorkOrderFileListBean>() {
            @Override
            public WorkOrderFileListBean createFromParcel(Parcel source) {
                return new WorkOrderFileListBean(source);
            }

            @Override
            public WorkOrderFileListBean[] newArray(int size) {
                return new WorkOrderFileListBean[size];
            }
        };
    }

    public static class WorkOrderPersonListBean implements Parcelable {
        private String serviceUserId;
        private int isCharge;
        private int workStatus;
        private String range;
        private String createDate;
        private EmployeeInfoBean employeeInfo;

        public String getServiceUserId() {
            return serviceUserId;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public String getRange() {
            return range;
        }

        public String getCreateDate() {
            return createDate;
        }

        public EmployeeInfoBean getEmployeeInfo() {
            return employeeInfo;
        }

        public WorkOrderPersonListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serviceUserId);
            dest.writeInt(this.isCharge);
            dest.writeInt(this.workStatus);
            dest.writeString(this.range);
            dest.writeString(this.createDate);
            dest.writeParcelable(this.employeeInfo, flags);
        }

        protected WorkOrderPersonListBean(Parcel in) {
            this.serviceUserId = in.readString();
            this.isCharge = in.readInt();
            this.workStatus = in.readInt();
            this.range = in.readString();
            this.createDate = in.readString();
            this.employeeInfo = in.readParcelable(EmployeeInfoBean.class.getClassLoader());
        }

        public static final Creator<WorkOrderPersonListBean> CREATOR = new Creator<WorkOrderPersonListBean>() {
            @Override
            public WorkOrderPersonListBean createFromParcel(Parcel source) {
                return new WorkOrderPersonListBean(source);
            }

            @Override
            public WorkOrderPersonListBean[] newArray(int size) {
                return new WorkOrderPersonListBean[size];
            }
        };

        public static class EmployeeInfoBean implements Parcelable {
            private String id;
            private String name;
            private String realName;
            private String mobile;
            private String headImg;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRealName() {
                return realName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadImg() {
                return headImg;
            }

            public EmployeeInfoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.realName);
                dest.writeString(this.mobile);
                dest.writeString(this.headImg);
            }

            protected EmployeeInfoBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.realName = in.readString();
                this.mobile = in.readString();
                this.headImg = in.readString();
            }

            public static final Creator<EmployeeInfoBean> CREATOR = new Creator<EmployeeInfoBean>() {
                @Override
                public EmployeeInfoBean createFromParcel(Parcel source) {
                    return new EmployeeInfoBean(source);
                }

                @Override
                public EmployeeInfoBean[] newArray(int size) {
                    return new EmployeeInfoBean[size];
                }
            };
        }
    }
}
