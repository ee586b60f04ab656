/*
 * Relative endpoint paths for work orders, team work orders and task decomposition, built by
 * joining four private prefixes with a final segment. Callers put the server address in front, as
 * TeamOrderModel does with CurrentInformation.ip. Paths that end in "/" expect more path segments
 * to be appended, and INSERT_TASK_DAILY ends in "?token=" so the token value must be appended
 * directly after it.
 */
package com.zaltevo.ylcapplication.order;

public class OrderUrl {
    /**
     * Each prefix ends in "/" so a final segment can be appended without adding a separator.
     */
    private static final String ORDER = "/zaltevo-company-app-rest/api/workorder/";
    private static final String TEAM_ORDER = "/zaltevo-company-app-rest/api/teamworkorder/";
    private static final String TASK_DECOMPOSE = "/zaltevo-company-app-rest/api/team/taskdecomposition/";
    /**
     * Nested under the work order path, so it begins with the same text as ORDER.
     */
    private static final String ORDER_TRACK = "/zaltevo-company-app-rest/api/workorder/actualTrack/";

    /**
     * 我的任务/派工单
     */
    public static final String ORDER_EMPLOYEE_LIST = ORDER + "assign";
    /**
     * 获取可派工人员
     */
    public static final String ORDER_ORGAN = ORDER + "toEmployList";
    /**
     * Work order path with no comment of its own; its final segment is "queryProjects".
     */
    public static final String ORDER_PROJECT = ORDER + "queryProjects";
    /**
     * These two address-change paths share the actualTrack prefix and differ only in the start of
     * their final segment.
     */
    public static final String ASSIGN_CHANGE_AD = ORDER_TRACK + "assignChangeAddress";
    public static final String SERVER_CHANGE_AD = ORDER_TRACK + "serverChangeAddress";
    /**
     * 工单列表（按月）
     */
    public static final String ORDER_SUMMARY_MONTH = "/zaltevo-company-app-rest/api/" + "home/workOrderList";
    /**
     * 工单列表（按工地）
     */
    public static final String ORDER_SUMMARY_PROJECT_MONTH = "/zaltevo-company-app-rest/api/" + "home/orderNumByProject";
    /**
     * 工单列表（按人员）
     */
    public static final String ORDER_SUMMARY_LIST = "/zaltevo-company-app-rest/api/" + "home/orderListByPerson";
    /**
     * 工单列表（按工地）
     */
    public static final String ORDER_SUMMARY_PROJECT_LIST = "/zaltevo-company-app-rest/api/" + "home/orderListByProject";
    /**
     * 团队工单列表
     */
    public static final String TEAM_ORDER_LIST = TEAM_ORDER + "list/";
    /**
     * 团队工单确认
     */
    public static final String TEAM_ORDER_CONFIRM = TEAM_ORDER + "comfirm";
    /**
     * Delete path for team orders; the constant name is spelled TEAM_ODER_DELETE and must be
     * referenced that way.
     */
    public static final String TEAM_ODER_DELETE = TEAM_ORDER + "delete";
    /**
     * 团队工单-添加进度
     */
    public static final String TEAM_ORDER_ADD = TEAM_ORDER + "add";
    /**
     * 团队工单-修改进度
     */
    public static final String TEAM_ORDER_UPDATE = TEAM_ORDER + "update";
    /**
     * 团队工单-详情
     */
    public static final String TEAM_ORDER_DETAIL = TEAM_ORDER + "queryById";
    /**
     * Also ends in "/", so TeamOrderModel appends page and size segments here as well.
     */
    public static final String TEAM_ORDER_EMPLOYEE_LIST = TEAM_ORDER + "assign/";
    /**
     * Equals TEAM_ORDER_EMPLOYEE_LIST followed by "queryAll", so the two share the "assign/" path.
     */
    public static final String TEAM_ORDER_PERMISSION = TEAM_ORDER + "assign/queryAll";
    /**
     * 工地实时工单-评价进度
     */
    public static final String TEAM_ORDER_EVALUATE = TEAM_ORDER + "evaluate";
    /**
     * 工地实时工单-完成进度
     */
    public static final String TEAM_ORDER_FINISH = TEAM_ORDER + "finish";
    /**
     * 工地实时工单-拒绝进度
     */
    public static final String TEAM_ORDER_REJECT = TEAM_ORDER + "refuse";
    /**
     * 工单-变动历史列表
     */
    public static final String TEAM_ORDER_CHANGE_HISTORY = TEAM_ORDER + "historyList";
    /**
     * 工单-变动历史详情
     */
    public static final String TEAM_ORDER_CHANGE_DETAIL = TEAM_ORDER + "historyQueryById";
    /**
     * 实时工单-开天辟地
     */
    public static final String TEAM_ORDER_CHANGE = TEAM_ORDER + "change";
    /**
     * 任务详情
     */
    public static final String TASK_DETAIL = TASK_DECOMPOSE + "queryById";
    /**
     * 服务类型
     */
    public static final String TEAM_ORDER_SERVICE_OPTIONS = TASK_DECOMPOSE + "serviceSelect";
    /**
     * 任务列表
     */
    public static final String TASK_LIST = TASK_DECOMPOSE + "list";
    /**
     * 任务签到任务
     */
    public static final String TASK_CONFIRM = TASK_DECOMPOSE + "confirm";
    /**
     * 任务添加进度
     */
    public static final String TASK_CREATE = TASK_DECOMPOSE + "add";
    /**
     * 任务编辑进度
     */
    public static final String TASK_EDIT = TASK_DECOMPOSE + "update";
    /**
     * 任务删除进度
     */
    public static final String TASK_DELETE = TASK_DECOMPOSE + "delete";
    /**
     * 任务查询人员
     */
    public static final String TASK_QUERY_PEOPLE = TASK_DECOMPOSE + "queryPersonals";
    /**
     * 完成计划
     */
    public static final String TASK_EXECUTE = TASK_DECOMPOSE + "executing";
    /**
     * 任务完成进度
     */
    public static final String TASK_FINISH = TASK_DECOMPOSE + "finish";
    /**
     * 任务评价进度
     */
    public static final String TASK_EVALUATE = TASK_DECOMPOSE + "evaluate";
    /**
     * 任务截流
     */
    public static final String TASK_CUT_OUT = TASK_DECOMPOSE + "cutOut";
    /**
     * 任务开天辟地
     */
    public static final String TASK_CHANGE = TASK_DECOMPOSE + "changeAdd";
    /**
     * Price submit and audit come in two pairs, one for tasks and one for task changes, all under
     * the task prefix.
     */
    public static final String TASK_PRICE_SUBMIT = TASK_DECOMPOSE + "priceSubmit" ;
    public static final String TASK_PRICE_AUDIT = TASK_DECOMPOSE + "priceAudit";
    public static final String TASK_CHANGE_PRICE_SUBMIT = TASK_DECOMPOSE + "changePriceSubmit";
    public static final String TASK_CHANGE_PRICE_AUDIT = TASK_DECOMPOSE + "changePriceAudit";
    /**
     * OVERHEAD and JOB_BOARD sit under a "performance/" path rather than any of the private
     * prefixes.
     */
    public static final String OVERHEAD = "/zaltevo-company-app-rest/api/" + "performance/resouTranList";
    /**
     * The query string is already opened here, so callers must append only the token value and add
     * no second "?".
     */
    public static final String INSERT_TASK_DAILY = TASK_DECOMPOSE + "insertTaskDaily?token=";
    public static final String OFF_WORK_PAUSE_TASK = TASK_DECOMPOSE + "offWorkPauseTask";
    public static final String JOB_BOARD = "/zaltevo-company-app-rest/api/" + "performance/queryOrderShowBoard";
    public static final String EXECUTE_DAILY = TASK_DECOMPOSE + "queryDailyById";
    /**
     * Team order lookup of leaders, built on the same prefix as the other team order paths.
     */
    public static final String QUERY_LEADERS = TEAM_ORDER + "queryLeaders";
    /**
     * Task-decomposition lookup whose final segment is "queryTaskListByAddress".
     */
    public static final String OFFICE_TASK_LIST = TASK_DECOMPOSE + "queryTaskListByAddress";
    /**
     * 员工工单查询/修改信息
     */
    public static final String TEAM_ORDER_SWITCH_UPDATE = TEAM_ORDER + "updateWorkOrderSwitch";
    /**
     * The switch query and its update (TEAM_ORDER_SWITCH_UPDATE) share the "orkOrderSwitch"
     * wording but differ in their final segment.
     */
    public static final String TEAM_ORDER_SWITCH_QUERY = TEAM_ORDER + "workOrderSwitch";
    /**
     * Team order path whose final segment is "auditChange".
     */
    public static final String TEAM_ORDER_AUDITCHANGE = TEAM_ORDER + "auditChange";
}
