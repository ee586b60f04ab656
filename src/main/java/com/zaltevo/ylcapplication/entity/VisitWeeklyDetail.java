package com.zaltevo.ylcapplication.entity;

import java.util.List;

/**
 * 客户拜访周计划详情，由接口返回的 model 解析而来
 */
public class VisitWeeklyDetail {

    private String creationName;
    private String vistDepartment;
    private String planTitle;
    private List<VisitPlanDetailsBean> visitPlanDetails;

    public String getCreationName() {
        return creationName;
    }

    public String getVistDepartment() {
        return vistDepartment;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public List<VisitPlanDetailsBean> getVisitPlanDetails() {
        return visitPlanDetails;
    }

    public static class VisitPlanDetailsBean {
        private CustomerInfoBean customerInfo;
        private LinkmanInfoBean linkmanInfo;
        private long visitDate;
        private String visitAddress;
        private String visitTarget;
        private ProjectInfoBean projectInfo;
        private String remark;

        public CustomerInfoBean getCustomerInfo() {
            return customerInfo;
        }

        public LinkmanInfoBean getLinkmanInfo() {
            return linkmanInfo;
        }

        public long getVisitDate() {
            return visitDate;
        }

        public String getVisitAddress() {
            return visitAddress;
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

        public static class CustomerInfoBean {
            private String customerNameCn;

            public String getCustomerNameCn() {
                return customerNameCn;
            }
        }

        public static class LinkmanInfoBean {
            private String linkmanName;
            private String linkmanWorkTell;
            private String linkmanPhone1;
            private String linkmanPhone2;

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
            private String projectName;

            public String getProjectName() {
                return projectName;
            }
        }
    }
}
