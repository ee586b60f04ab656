package com.zaltevo.ylcapplication.order.entity;

import java.util.List;

/**
 * One service category (servicemanage/list) with its services. starValue and ratio hold the five
 * level thresholds and price ratios; the create form fills them from levelRegularList, so they
 * start as zeroed arrays of five.
 */
public class GridService {
    private int id;
    private String name;
    private List<ServiceManageListBean> serviceManageList;
    private int[] starValue = new int[5];
    private double[] ratio = new double[5];

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ServiceManageListBean> getServiceManageList() {
        return serviceManageList;
    }

    public int[] getStarValue() {
        return starValue;
    }

    public double[] getRatio() {
        return ratio;
    }

    public static class ServiceManageListBean {
        private int id;
        private String name;
        private String imgUrl;
        private int price;
        private int baseExperienceValue;
        private int still;
        private int isParallel;
        private int topParentId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getBaseExperienceValue() {
            return baseExperienceValue;
        }

        public int getStill() {
            return still;
        }

        public void setStill(int still) {
            this.still = still;
        }

        public int getIsParallel() {
            return isParallel;
        }

        public int getTopParentId() {
            return topParentId;
        }
    }
}
