/*
 * Holds string constants for the office module's server calls: endpoint paths, workflow codes used
 * to build deployment-list paths, and audit page class names. Endpoint paths begin with '/' and
 * carry no scheme or host. Several are built by concatenation, either from HR or from a code plus
 * DEPLOY_PARAM, so changing a shared piece changes every path built from it. Paths ending in
 * 'app_token=' need a token value appended, and those ending in '/' need a trailing path segment.
 */
package com.zaltevo.ylcapplication.office;

public class OfficeUrl {

    public static final String APP_SHOW = "/zaltevo-company-app-rest/api/employeeInfo/queryAppShow";

    /* 人事模块 */
    public static final String HR = "/zaltevo-company-employeeAdmin-view/api/hr/";

    /**
     * Query string appended after a workflow code to form deployment-list paths; WORK_OUT_DEPLOY
     * and URL_LEAVE_DEPLOY_ID_DAY both use it.
     */
    private static final String DEPLOY_PARAM = "?gridtype=EXTJS&pagination=true";

    /* 外出申请 */
    public static final String WORK_OUT_CODE = "L-05-01-07";
    public static final String WORK_OUT_AUDIT_PAGE = "Airsoft.view.personnel.time.outapply.OutApplyAdapter";
    public static final String WORK_OUT_QUERY_PARAM = "WC";
    /**
     * For example, this resolves to
     * /zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-07?gridtype=EXTJS&pagination=true.
     */
    public static final String WORK_OUT_DEPLOY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/" + WORK_OUT_CODE + DEPLOY_PARAM;
    /**
     * HR-based paths resolve under /zaltevo-company-employeeAdmin-view/api/hr/, so this one
     * becomes
     * /zaltevo-company-employeeAdmin-view/api/hr/work/outApply/query?formCode=HumanOutApply&app_token=.
     */
    public static final String WORK_OUT_LIST = HR + "work/outApply/query?formCode=HumanOutApply&app_token=";
    public static final String WORK_OUT_CREATE = HR + "work/outApply?formCode=HumanOutApply&app_token=";
    public static final String WORK_OUT_DETAIL = HR + "work/outApply/";
    public static final String WORK_OUT_END = HR + "work/outApply/outEnd";
    public static final String WORK_OUT_ARRIVE = HR + "work/outApply/arrived";

    private static final String WORK_OUT_TYPE = HR + "work/outApply";

    /* 请假 */
    public static final String LEAVE_CODE_DAY = "L-05-01-04";
    public static final String LEAVE_AUDIT_PAGE_DAY = "Airsoft.view.personnel.time.leave.LeaveAdapter";
    public static final String LEAVE_AUDIT_PAGE_HOUR = "Airsoft.view.personnel.time.leavetime.LeaveTimeAdapter";
    /**
     * Built the same way as WORK_OUT_DEPLOY, with LEAVE_CODE_DAY in place of WORK_OUT_CODE.
     */
    public static final String URL_LEAVE_DEPLOY_ID_DAY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/" + OfficeUrl.LEAVE_CODE_DAY + DEPLOY_PARAM;
    public static final String URL_LEAVE_LIST = "/zaltevo-company-employeeAdmin-view/api/hr/leave/query?formCode=HumanLeave";
    public static final String URL_QUERY_END_DATE = "/zaltevo-company-employeeAdmin-view/api/hr/leave/reconsider";
    public static final String LEAVE_APPLY_DAY = "/zaltevo-company-employeeAdmin-view/api/hr/leave?formCode=Leave";
    public static final String LEAVE_DETAIL_DAY = "/zaltevo-company-employeeAdmin-view/api/hr/leave/";

    /* 销假 */
    public static final String SICK_LEAVE_LIST = "/zaltevo-company-employeeAdmin-view/api/hr/resumption/leavedata?app_token=";
    public static final String SICK_LEAVE_HISTORY = "/zaltevo-company-employeeAdmin-view/api/hr/resumption/history?app_token=";
    public static final String SICK_LEAVE_DAY = "/zaltevo-company-employeeAdmin-view/api/hr/leave/resumption/";

    /**
     * Shares its name with OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY, which is the int type code 2,
     * so the qualifying class decides which value a reference gets.
     */
    public static final String SICK_LEAVE_TUNE_OFF_DAY = "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/resumption/";

    /* 调休 */
    public static final String TUNE_OFF_RECONSIDER_DAY = "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/getUsedOverDays?app_token=";
    public static final String TUNE_OFF_RECONSIDER_HOUR = "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/reconsider?app_token=";

    /* 出差总结 */
    public static final String TRAVEL_SUMMARY_SUBMIT = "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/summary?app_token=";

    /* 出差详情*/
    public static final String URL_TRAVEL_DETAIL = "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/";
    private static final String TYPE_TRAVEL = "/zaltevo-company-employeeAdmin-view/api/hr/evection/";
}
