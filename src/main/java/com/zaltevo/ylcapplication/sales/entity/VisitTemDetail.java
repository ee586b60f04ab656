package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * 拜访（临时计划 / 拜访记录）详情，由接口返回的 model 解析而来
 */
public class VisitTemDetail {

    private String id;
    private String createBy;
    private String createById;
    private String creationName;
    private String vistDepartment;
    private String punchTime;
    private CustomerInfoBean customerInfo;
    private List<LinkmanInfosBean> linkmanInfos;
    private long visitDate;
    private String visitAddress;
    private String visitDetailedAddress;
    private String visitAddressLongitude;
    private String visitAddressLatitude;
    private String visitTarget;
    private ProjectInfoBean projectInfo;
    private String remark;
    private long visitStartTime;
    private long visitEndTime;
    private String reachAddress;
    private String finallyVisitAddress;
    private String filePath;
    private String visitingResult;
    private List<CommentsBean> comments;

    public String getId() {
        return id;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateById() {
        return createById;
    }

    public String getCreationName() {
        return creationName;
    }

    public String getVistDepartment() {
        return vistDepartment;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public List<LinkmanInfosBean> getLinkmanInfos() {
        return linkmanInfos;
    }

    public long getVisitDate() {
        return visitDate;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public String getVisitDetailedAddress() {
        return visitDetailedAddress;
    }

    public String getVisitAddressLongitude() {
        return visitAddressLongitude;
    }

    public String getVisitAddressLatitude() {
        return visitAddressLatitude;
    }

    public String getVisitTarget() {
        return visitTarget;
    }

    public ProjectInfoBean getProjectInfo() {
        return projectInfo;
    }

    public String getRemark() {
        return remark;
    }

    public long getVisitStartTime() {
        return visitStartTime;
    }

    public long getVisitEndTime() {
        return visitEndTime;
    }

    public String getReachAddress() {
        return reachAddress;
    }

    public String getFinallyVisitAddress() {
        return finallyVisitAddress;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getVisitingResult() {
        return visitingResult;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public static class CustomerInfoBean {
        private String id;
        private String customerNameCn;
        private String customerAddress;
        private String customerDetailedAddress;

        public String getId() {
            return id;
        }

        public String getCustomerNameCn() {
            return customerNameCn;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public String getCustomerDetailedAddress() {
            return customerDetailedAddress;
        }
    }

    public static class LinkmanInfosBean {
        private String id;
        private String linkmanName;
        private String linkmanWorkTell;
        private String linkmanPhone1;
        private String linkmanPhone2;

        public String getId() {
            return id;
        }

        public String getLinkmanName() {
            return linkmanName;
        }

        public String getLinkmanWorkTell() {
            return linkmanWorkTell;
        }

        public String getLinkmanPhone1() {
            return linkmanPhone1;
        }

        public String getLinkmanPhone2() {
            return linkmanPhone2;
        }
    }

    public static class ProjectInfoBean {
        private String id;
        private String projectName;

        public String getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }
    }

    /**
     * 评论：提交时带拜访 id、评论人 id / 姓名和内容，返回时另有评论时间
     */
    public static class CommentsBean {
        private String customerVisit;
        private String commentMantId;
        private String commentMantName;
        private String commentContent;
        private long createDate;

        public void setCustomerVisit(String customerVisit) {
            this.customerVisit = customerVisit;
        }

        public void setCommentMantId(String commentMantId) {
            this.commentMantId = commentMantId;
        }

        public String getCommentMantName() {
            return commentMantName;
        }

        public void setCommentMantName(String commentMantName) {
            this.commentMantName = commentMantName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
