package com.zaltevo.ylcapplication.affair.entity;

import java.util.List;

/**
 * One affair as transaction/work/queryById returns it.
 */
public class AffairDetail {

    private String charge;
    private String assign;
    private int workStatus;
    private String actualFinishDate;
    private int evaluate;
    private String evaluateContent;
    private String chargeHeadImg;
    private String chargeRealName;
    private String chargeUserName;
    private String requireFinishDate;
    private String workRemarks;
    private String feedbackProblem;
    private String description;
    private List<PictureBean> addPictureList;
    private List<PictureBean> finishPictureList;

    public String getCharge() {
        return charge;
    }

    public String getAssign() {
        return assign;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public String getChargeHeadImg() {
        return chargeHeadImg;
    }

    public String getChargeRealName() {
        return chargeRealName;
    }

    public String getChargeUserName() {
        return chargeUserName;
    }

    public String getRequireFinishDate() {
        return requireFinishDate;
    }

    public String getWorkRemarks() {
        return workRemarks;
    }

    public String getFeedbackProblem() {
        return feedbackProblem;
    }

    public String getDescription() {
        return description;
    }

    public List<PictureBean> getAddPictureList() {
        return addPictureList;
    }

    public List<PictureBean> getFinishPictureList() {
        return finishPictureList;
    }

    public static class PictureBean {
        private String path;

        public String getPath() {
            return path;
        }

    }
}
