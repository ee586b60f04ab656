/*
 * Gathers shared string constants, mostly camelCase field keys, so other code can name each key
 * through one constant instead of repeating the literal. Every member is a public static final
 * String set to a literal, so each is a compile-time constant that Java copies into the classes
 * that use it. After changing a value, those classes must be recompiled to pick it up. Several
 * similar names hold different strings and are not interchangeable, so choose a constant by its
 * value, not by its name.
 */
package com.zaltevo.ylcapplication.common;

/**
 * Declares only constants and no methods.
 */
public class ParseParam {

    public static final String SERVICE_ALIAS_NAME = "serviceAliasName";

    public static final String PROJECT_ID = "projectId";

    public static final String WORK_REMARKS ="workRemarks";

    //获取当前工作流节点的业务id
    public static final String OBJECT_ID = "objectId";

    public static final String OBJECT_CODE = "objectCode";

    //工作流名字
    public static final String WORKFLOW = "workflow";

    public static final String STAGE_ID = "stageId";
    public static final String PROJECT_BUDGET_SUBSYS = "projectBudgetSubsys";

    public static final String VISIT_START_TIME = "visitStartTime";

    public static final String VISIT_ADDRESS = "visitAddress";

    public static final String VISIT_DETAILED_ADDRESS = "visitDetailedAddress";

    public static final String VISIT_ADDRESS_LATITUDE = "visitAddressLatitude";

    public static final String VISIT_ADDRESS_LONGITUDE = "visitAddressLongitude";

    public static final String AVG_DURATION = "avgDuration";

    public static final String DATE = "date";

    //时间
    public static final String VISIT_DATE = "visitDate";

    //回访对象
    public static final String VISIT_TARGET = "visitTarget";

    public static final String VISIT_DURATION = "visitDuration";

    public static final String FINALLY_VISIT_ADDRESS = "finallyVisitAddress";

    public static final String PROJECT_INFO = "projectInfo";
    public static final String CUSTOMER_NAME = "customerName";
    public static final String CUSTOMER_NAME_CN = "customerNameCn";
    public static final String LINKMAN_NAME = "linkmanName";
    public static final String LEVEL_REGULAR_LIST = "levelRegularList";

    public static final String VISIT_TOTAL = "visitTotal";

    //客户信息id
    public static final String CUSTOMER_INFO_ID = "customerInfoId";

    public static final String IS_NEED_BUDGET_SUBSYS ="isNeedBudgetSubsys";

    public static final String IS_DAILY = "isDaily";

    public static final String RATIO = "ratio";

    public static final String REMAINDER_NUMBER = "remainderNumber";

    public static final String SEND_NUMBER = "sendNumber";

    public static final String NAME = "name";

    public static final String STAR_LEVEL = "starLevel";

    public static final String MARK_NAME_CN = "markNameCn";

    public static final String REQUIRE_FINISH_DATE = "requireFinishDate";

    //创建时间
    public static final String CREATION_DATE = "creationDate";

    public static final String FLAG = "flag";
    public static final String CREATION_NAME = "creationName";


    public static final String IS_READ = "isRead";

    public static final String COMMENT_NUMBER = "commentNumber";

    /**
     * Unlike the keys around it, this and DISAGREE hold upper-case words equal to their own
     * constant names.
     */
    public static final String AGREE = "AGREE";

    public static final String IS_COMMENT = "isComment";

    public static final String DISAGREE = "DISAGREE";

    public static final String INVOICE_OVER_MONEY = "invoiceOverMoney";

    public static final String INVOICE_SURPLUS_MONEY = "invoiceSurplusMoney";

    public static final String INVOICE_TOTAL_MONEY = "invoiceTotalMoney";


    public static final String MAX_VALUE = "maxValue";

    /**
     * A separate key from CREATION_DATE ("creationDate") and CREATE_DATE ("createDate"); the three
     * strings differ, so a lookup with one will not find the others.
     */
    public static final String DATE_CREATED = "dateCreated";

    //文件路径
    public static final String FILE_PATH = "filePath";


    public static final String STATUS = "status";

    //项目阶段名
    public static final String PROJECT_STAGE_NAME = "projectStageName";

    public static final String ID = "id";
    public static final String PRICE = "price";

    //采购申请号
    public static final String PURCHASE_APPLY_NUMBER = "purchaseApplyNumber";

    //项目名
    public static final String PROJECT_NAME = "projectName";

    //打卡时间
    public static final String PUNCH_TIME = "punchTime";

    //采购流程状态
    public static final String PROJECT_STATE = "purchaseWorkflowState";

    //解决方案
    public static final String RESOLVENT = "resolvent";

    //计划
    public static final String PLAN = "plan";

    public static final String PROJECT_STAGE = "projectStage";

    //客户信息
    public static final String CUSTOMER_INFO = "customerInfo";

    //执行备注
    public static final String EXECUTE_REMARKS = "executeRemarks";

    //备注
    public static final String REMARK = "remark";

    public static final String SUB_COMMENT = "subComment";

    /**
     * The constant name splits FEED_BACK, while the value is the single word "feedbackProblem";
     * search by the value when tracing uses.
     */
    public static final String FEED_BACK_PROBLEM = "feedbackProblem";

    //原材料信息
    public static final String MATERIAL_NAME = "materialName";
    public static final String MATERIAL_BRAND = "materialBrand";
    /**
     * Holds "materiaVersion", a different string from MATERIAL_VERSION's "materialVersion" on the
     * next line, so the two look up different keys.
     */
    public static final String MATERIA_VERSION = "materiaVersion";
    public static final String MATERIAL_VERSION = "materialVersion";

    public static final String FORECAST_START_DATE = "forecastStartDate";
    public static final String FORECAST_END_DATE = "forecastEndDate";
    public static final String FORECAST_SIGN_MONEY = "forecastSignMoney";

    //创建者
    public static final String CREATE_BY = "createBy";

    /**
     * The CN and EN suffixes are part of the strings themselves, so GROUP_NAME_CN and
     * GROUP_NAME_EN name two separate keys, as do CUSTOMER_NAME and CUSTOMER_NAME_CN.
     */
    public static final String GROUP_NAME_CN = "groupNameCn";

    public static final String GROUP_NAME_EN = "groupNameEn";


    public static final String SUBSYSTEM_NAME_CN = "subsystemNameCn";

    //项目地址
    public static final String PROJECT_ADDRESS = "projectAddress";

    //项目审批信息
    public static final String PROJECT_APPROVAL_INFO = "projectApprovalInfo";
    public static final String APPROVAL_DATE = "approvalDate";

    //创建时间
    public static final String CREATE_DATE = "createDate";

    public static final String UPDATE_DATE = "updateDate";

    //项目描述
    public static final String PROJECT_DES = "projectDes";

}
