/*
 * Holds one material row of a purchase application as plain fields with getters and setters. The
 * fields cover identifiers that link the row to an application, a project and a BOM line, quantity
 * counters for budget, cumulative and current requests, purchase and acceptance, and creator
 * metadata. The class has no behaviour beyond field access. No value is derived from another, so
 * counters such as remainderNumber and applyPurchaseOverNumber hold whatever was last assigned and
 * are never recomputed from budgetMaterialNumber or purchaseApplyNumber.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * Implements neither Parcelable nor Serializable, unlike MaterialCreate, so an instance cannot go
 * into an Intent extra as it is.
 */
public class MaterialList {
    private String id;
    private String applyId;//申购单ID
    private String projectId;
    private String budgetMaterialBillId;//BOM ID
    private String materialName;//物料名称
    private String materialBrand;//物料品牌
    /**
     * Quantities are plain int with no checks, so negative or inconsistent values are stored
     * unchanged, for example a remainderNumber larger than budgetMaterialNumber.
     */
    private int budgetMaterialNumber;//预算数量
    private int purchaseApplyNumber;//累计申购数量
    private int remainderNumber;//剩余数量
    private String meterageUnit;//单位
    private String subsystemNameCn;//分系统名称
    /**
     * purchaseNumber and thisPurchaseNumber are independent fields; setting one leaves the other
     * as it was.
     */
    private int purchaseNumber;//本次采购数量
    private int signNumber;//验收数量
    private String materialVersion;//物料型号
    private int beforePurchaseApplyNumber;//申购前物料数量
    /**
     * setState stores any int; nothing here limits state to the three values in its note, so code
     * that branches on it needs a default case.
     */
    private int state;//采购状态：0:核准，1:暂停,2:停止
    private int thisPurchaseNumber;//本次申购数量
    /**
     * Like MaterialCreate, the debug marker is an int and not a boolean, so values other than 0
     * and 1 are accepted.
     */
    private int isDebug;//0=原始物料，1=调试物料
    private int applyPurchaseOverNumber;//申购后剩余可申购量
    private int purchaseBatch;//批次
    private String demandArrivalDate;//申购到货日期

    public String getDemandArrivalDate() {
        return demandArrivalDate;
    }

    public String getMaterialVersion() {
        return materialVersion;
    }

    public void setMaterialVersion(String materialVersion) {
        this.materialVersion = materialVersion;
    }

    public int getApplyPurchaseOverNumber() {
        return applyPurchaseOverNumber;
    }

    public void setApplyPurchaseOverNumber(int applyPurchaseOverNumber) {
        this.applyPurchaseOverNumber = applyPurchaseOverNumber;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public void setMaterialBrand(String materialBrand) {
        this.materialBrand = materialBrand;
    }

    public int getBudgetMaterialNumber() {
        return budgetMaterialNumber;
    }

    public void setBudgetMaterialNumber(int budgetMaterialNumber) {
        this.budgetMaterialNumber = budgetMaterialNumber;
    }

    public int getPurchaseApplyNumber() {
        return purchaseApplyNumber;
    }

    public void setPurchaseApplyNumber(int purchaseApplyNumber) {
        this.purchaseApplyNumber = purchaseApplyNumber;
    }

    public int getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(int purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public String getMeterageUnit() {
        return meterageUnit;
    }

    public void setMeterageUnit(String meterageUnit) {
        this.meterageUnit = meterageUnit;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(int isDebug) {
        this.isDebug = isDebug;
    }

    public String getBudgetMaterialBillId() {
        return budgetMaterialBillId;
    }

    public void setBudgetMaterialBillId(String budgetMaterialBillId) {
        this.budgetMaterialBillId = budgetMaterialBillId;
    }

    public int getRemainderNumber() {
        return remainderNumber;
    }

    public void setRemainderNumber(int remainderNumber) {
        this.remainderNumber = remainderNumber;
    }

    public int getBeforePurchaseApplyNumber() {
        return beforePurchaseApplyNumber;
    }

    public void setBeforePurchaseApplyNumber(int beforePurchaseApplyNumber) {
        this.beforePurchaseApplyNumber = beforePurchaseApplyNumber;
    }

    public String getSubsystemNameCn() {
        return subsystemNameCn;
    }

    public void setSubsystemNameCn(String subsystemNameCn) {
        this.subsystemNameCn = subsystemNameCn;
    }

    public int getThisPurchaseNumber() {
        return thisPurchaseNumber;
    }

    public void setThisPurchaseNumber(int thisPurchaseNumber) {
        this.thisPurchaseNumber = thisPurchaseNumber;
    }

    public int getPurchaseBatch() {
        return purchaseBatch;
    }

    public void setPurchaseBatch(int purchaseBatch) {
        this.purchaseBatch = purchaseBatch;
    }

    private String creationId;
    private String creationName;
    /**
     * Kept as a long, not a formatted string like demandArrivalDate, so any formatting for display
     * happens outside this class; the value reads 0 until assigned.
     */
    private long createDate;

    public String getCreationId() {
        return creationId;
    }

    public void setCreationId(String creationId) {
        this.creationId = creationId;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
