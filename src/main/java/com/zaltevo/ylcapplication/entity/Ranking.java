package com.zaltevo.ylcapplication.entity;

/**
 * 明星榜：项目销售、工单、事务、拜访之星
 */
public class Ranking {
    private Star projectSalesStar;
    private Star workOrderStar;
    private Star transactionWorkStar;
    private Star visitTotalStar;

    public Star getProjectSalesStar() {
        return projectSalesStar;
    }

    public Star getWorkOrderStar() {
        return workOrderStar;
    }

    public Star getTransactionWorkStar() {
        return transactionWorkStar;
    }

    public Star getVisitTotalStar() {
        return visitTotalStar;
    }

    public static class Star {
        private String headImg;
        private String userName;
        private String showContent;

        public String getHeadImg() {
            return headImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getShowContent() {
            return showContent;
        }
    }
}
