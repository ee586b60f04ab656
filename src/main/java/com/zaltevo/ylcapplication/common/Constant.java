/*
 * Holds the app's shared constants: relative REST paths built by joining a few base prefixes with
 * path text, query-string pieces, key names, workflow and business codes, date patterns and small
 * integer code groups. There are no methods or instance state, and every field is static final.
 * Private fields cannot be read outside the class, so their text reaches callers only through the
 * public fields built from them. The String and int fields are compile-time constants, so javac
 * copies their values into each class that reads them, and a changed value reaches a caller only
 * after that caller is recompiled. Many paths end in a slash, an '=' or an underscore, and callers
 * complete them by appending an id, a token, a code or query text.
 */
package com.zaltevo.ylcapplication.common;

/**
 * Constant
 * 常量
 */
public class Constant {

    /**
     * Prefix for the app REST service. It begins and ends with a slash, so a relative segment is
     * joined to it with no separator; for example, URL_LOGIN is this prefix followed by
     * employeeInfo/login, giving .../api/employeeInfo/login. The text has no scheme or host part.
     */
    public static final String BASE_URL = "/zaltevo-company-app-rest/api/";
    /**
     * Prefix for the second service. Several URL_ fields further down, such as URL_CURRENT_USER
     * and URL_APPROVE, spell this same prefix out as literal text instead of concatenating it, so
     * editing this value does not update them.
     */
    public static final String BASE_OFFICE_URL = "/zaltevo-company-employeeAdmin-view/api/";

    /**
     * The four-letter text null, not a null reference. It equals, by equals(), the text that
     * String.valueOf gives for a null object and that string concatenation writes for a null
     * operand.
     */
    public static final String NULL = "null";
    /**
     * Private base paths like this one can be used only inside this class. Java rejects a
     * simple-name use of a field in another field's initializer before that field is declared, so
     * every base must stay above each field that concatenates it.
     */
    private static final String TYPE_CUSTOMER_PARAMETER = BASE_OFFICE_URL + "sales/customerParameter/rootKey/";
    public static final String TYPE_CLIENT = BASE_OFFICE_URL + "sales/customerInfo/";
    /**
     * Unlike most bases here, this path has no trailing slash, so URL_VISIT_ADD_LINKMAN attaches
     * its ?formCode= query directly to the last segment, giving
     * .../sales/customerLinkmanInfo?formCode=CustomerLinkmanInfo.
     */
    public static final String TYPE_LINKMAN = BASE_OFFICE_URL + "sales/customerLinkmanInfo";
    /**
     * Base for the planning paths in the URL_VISIT_ group. Because of its trailing slash, each
     * suffix below starts without one; for example, adding visitingTitle/ gives
     * .../sales/customerVisitPlanDetails/visitingTitle/.
     */
    private static final String TYPE_VISIT = BASE_OFFICE_URL + "sales/customerVisitPlanDetails/";
    public static final String TYPE_WEEKLY_CLIENT_VISIT = BASE_OFFICE_URL + "sales/customerVisitPlan/by/";
    public static final String TYPE_TEMP_CLIENT_VISIT = BASE_OFFICE_URL + "sales/customerVisitTemporaryPlan/";
    public static final String TYPE_SIGN_IN = BASE_OFFICE_URL + "projectNewSignIn/";
    /**
     * Has no trailing slash, unlike TYPE_PURCHASE and TYPE_SIGN_IN, so any text appended here
     * joins the last segment directly.
     */
    public static final String TYPE_INSPECTION = BASE_OFFICE_URL + "projects/new/projectInspection";
    /**
     * Public base that URL_VISITED_GROUP, URL_VISITED_CHILD, URL_VISITED_DETAIL and many
     * URL_VISIT_ fields extend. Their text is fixed when this class compiles.
     */
    public static final String TYPE_CLIENT_VISIT = BASE_OFFICE_URL + "sales/customerVisit/";
    public static final String TYPE_PURCHASE = BASE_OFFICE_URL + "projects/new/projectPurchase/";
    public static final String TYPE_PURCHASE_INFO = BASE_OFFICE_URL + "project/projectBudgetMaterialBill/";
    private static final String TYPE_PURCHASE_MATERIAL = BASE_OFFICE_URL + "projects/new/projectPurchaseMaterialBill/";
    public static final String TYPE_DRAFT = BASE_URL + "workdraft/";

    // 常量
    public static final String CODE_OK = "OK";
    public static final String CODE_ERROR = "ERROR";
    /**
     * The timeout result code has the text TIMEOUT, not the field name. Like CODE_OK and
     * CODE_ERROR it is ordinary text, so checks must use equals(); == compares references.
     */
    public static final String CODE_OUT = "TIMEOUT";
    public static final String TEST_CODE = "779";
    public static final String LIANG_CODE = "773";
    public static final String LI_CODE = "772";

    /**
     * Each array holds six flags read by position. The first five follow the order of this field's
     * name (year, month, day, hour, minute), and the sixth is false in all three arrays. The array
     * reference is final but its elements are not, so a write through any caller changes the
     * pattern for every other user; a caller that needs a different set has to build its own
     * array.
     */
    public static final boolean[] YEAR_MONTH_DAY_HOUR_MIN = {true, true, true, true, true, false};
    /**
     * Same layout: year, month and day are on; hour, minute and the sixth slot are off.
     */
    public static final boolean[] YEAR_MONTH_DAY = {true, true, true, false, false, false};
    public static final boolean[] YEAR_MONTH = {true, true, false, false, false, false};

    public static final int TAG_ORDER = 743;
    public static final String TAG_WORK_PUNCH = "work_punch";

    /**
     * As an int, 5000 leaves room for products such as page times PAGE_SIZE up to page 429,496,
     * because 2,147,483,647 divided by 5000 is about 429,496.7; a higher page number would
     * overflow.
     */
    public static final int PAGE_SIZE = 5000; // 拉取数据的条数
    public static final int TIME_OUT_TIME = 60;
    public static final int DEFAULT_GATHER_INTERVAL = 120;
    public static final int DEFAULT_PACK_INTERVAL = 300;

    /**
     * These patterns use Java date-format letters: yyyy is the year, MM the month, dd the day, HH
     * the hour on a 24-hour clock, mm minutes and ss seconds. Case matters, so swapping MM and mm
     * prints minutes where the month belongs. Single-digit fields are padded with a zero, so
     * FORMAT_DAY yields ten characters for any four-digit year.
     */
    public static final String FORMAT_DAY = "yyyy-MM-dd";
    public static final String FORMAT_DETAIL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MONTH = "yyyy-MM";
    /**
     * The two CJK characters are not ASCII letters, so the formatter copies them as literal text
     * after the month and day numbers. Only a to z and A to Z are read as pattern letters, and
     * only those would need quoting.
     */
    public static final String FORMAT_MONTH_DAY = "MM月dd日";
    public static final String FORMAT_TIME_TO_M = "yyyy-MM-dd HH:mm";

    /**
     * From here on, the fields hold key names, not flags: IS_EDIT, IS_CLOSE and IS_LIST are the
     * strings edit, isClose and list. Any lookup that uses them matches only this exact,
     * case-sensitive text.
     */
    public static final String IS_EDIT = "edit";
    public static final String IS_CLOSE = "isClose";
    public static final String IS_LIST = "list";
    public static final String SYS_USER_LIST = "sysUserList";
    public static final String ASSIGN = "assign";
    public static final String TASK_NAME = "taskName";
    public static final String APPLY_TIME = "applyTime";
    public static final String NAME = "name";
    public static final String REAL_NAME = "realname";
    public static final String OWNER_ID = "ownerId";
    /**
     * The field name and its text differ: the key is completedDatetime.
     */
    public static final String PROCESSING_TIME = "completedDatetime";
    public static final String NUMS = "nums";
    public static final String ROWS = "rows";

    public static final String CREATION_NAME = "creationName";
    public static final String CREATE_DATE = "createDate";
    public static final String IS_SICK = "sick";
    public static final String DATA = "data";
    /**
     * ID, OPPORTUNITY_INFO_ID and SP_ID all hold id, and NAME and SP_NAME both hold name. Within
     * any one map or store, each group therefore addresses the same entry, and changing one of
     * them splits keys that now coincide.
     */
    public static final String ID = "id";
    public static final String OBJECT_ID = "objectId";
    public static final String TIME = "time";
    public static final String START = "start";
    public static final String END = "end";
    public static final String IS_EMPLOYEE = "isEmployee";
    public static final String TITLE = "title";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String TODO_TYPE = "todoType";
    public static final String QUERY_TYPE = "queryType";
    public static final String OFFICE_TYPE = "officeType";
    public static final String SHORT_NAME = "shortName";
    public static final String ORGAN_ID = "organId";
    public static final String CUSTOMER_ID = "customerId";
    public static final String VISIT_TARGET = "visitTarget";
    public static final String VISIT_DATE = "visitDate";
    public static final String PLAN_ID = "planId";
    public static final String PLAN_TITLE = "planTitle";
    public static final String OWNER = "owner";
    public static final String AMAP = "amap";
    /**
     * The ^ and $ anchors make the whole input match: eleven digits, made of a three-digit prefix
     * starting with 1 from the listed sets and exactly eight more digits. For example, every
     * prefix from 130 to 139 and from 180 to 189 passes; 145 passes but 144 fails; 166 is the only
     * 16x prefix, and 198 and 199 are the only 19x ones. Spaces, dashes or a leading + make the
     * match fail, so input has to be stripped first. The doubled backslash is Java string escaping
     * for the regex \d.
     */
    public static final String PHONE_NUMBER_REG = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
    /**
     * Prefix of a tel: URI. The number follows it directly, with no slashes between.
     */
    public static final String INTENT_TEL = "tel:";
    public static final String ACTIVITY_ID = "activityId";
    /**
     * Same text as WORKFLOW_COMPLETED below. COMPLETED and TERMINATED are separate status strings
     * and must be compared with equals().
     */
    public static final String COMPLETED = "COMPLETED";
    public static final String TERMINATED = "TERMINATED";
    public static final String DATE_TYPE = "dateType";
    public static final String TIME_TYPE = "timeType";
    public static final String CUSTOMER_NAME_CN = "customerNameCn";
    public static final String LINKMAN_NAME = "linkmanName";
    public static final String TYPE = "type";
    public static final String ACTIVITY_NAME = "activityName";
    public static final String CHANNEL_RUNNING = "running";
    public static final String WORK_ORDER_ID = "workOrderId";
    public static final String WORK_REMARKS = "workRemarks";
    public static final String ORDER_PERSON_LIST = "workOrderPersonVoList";
    public static final String ACTUAL_FINISH_DATE = "actualFinishDate";
    public static final String REQUIRE_FINISH_DATE = "requireFinishDate";
    public static final String MONTH_WORK_DAY = "monthWorkDay";
    public static final String IP = "ip";

    // 业务类型
    public static final String PURCHASE_QUERY_PARAM = "CGSQ"; // 采购申请
    /**
     * Short query codes passed as text. Travel also has TRAVEL_CODE and TRAVEL_AUDIT_PAGE below,
     * but nothing in this class ties the three together, so a new business type needs each of its
     * values added by hand.
     */
    public static final String TRAVEL_QUERY_PARAM = "CC"; // 出差
    public static final String VISIT_QUERY_PARAM = "KHBF"; // 拜访
    public static final String OVERTIME_QUERY_PARAM = "JB"; // 加班
    public static final String TUNE_OFF_QUERY_PARAM = "TX"; // 调休
    public static final String PROJECT_QUERY_PARAM = "XMLX"; // 项目立项
    public static final String PROJECT_INVOICE_QUERY_PARAM = "XMKP"; // 发票申请
    /**
     * Leave has only a query code in this class, while attendance review also has
     * ATTENDANCE_REVIEW_CODE and ATTENDANCE_AUDIT_PAGE further down.
     */
    public static final String LEAVE_QUERY_PARAM = "QJ";    // 请假---考勤信息中查询内容
    public static final String ATTENDANCE_REVIEW_QUERY_PARAM = "FY";    // 考勤审查---考勤信息中查询内容

    // 审批页面类名
    public static final String PURCHASE_AUDIT_PAGE = "Airsoft.view.projects.projectPurchase.ProjectPurchaseAdapter"; // 采购申请
    /**
     * Fully qualified class names stored as plain text. Nothing here loads them and matching on
     * them is exact, so a renamed package or class has to be copied here by hand.
     */
    public static final String TRAVEL_AUDIT_PAGE = "Airsoft.view.personnel.time.evectionapply.EvectionApplyAdapter"; // 出差
    public static final String CLIENT_VISIT_PAGE = "Airsoft.view.sales.customervisittemporaryplan.CustomerVisitTemporaryPlanAdapter"; // 客户拜访
    public static final String OVERTIME_AUDIT_PAGE = "Airsoft.view.personnel.time.overtime.OvertimeAdapter"; // 加班
    /**
     * Tune-off is split in two. The HOUR and DAY variants each have their own page, process code,
     * deploy URL and detail URL, so each variant has its own set of values to keep in step.
     */
    public static final String TUNE_OFF_AUDIT_PAGE_HOUR = "Airsoft.view.personnel.time.usedovertimes.UsedOverTimeAdapter"; // 调休（时间）
    public static final String TUNE_OFF_AUDIT_PAGE_DAY = "Airsoft.view.personnel.time.usedoverdays.UsedOverDaysAdapter"; // 调休（天数）
    public static final String ESTABLISH_PAGE = "Airsoft.view.projects.projectNew.ProjectNewAdapter"; // 项目立项
    /**
     * The two literals are joined at compile time with nothing inserted, giving one continuous
     * class name. The break falls just before the first dot, so no character is lost or doubled.
     */
    public static final String PROJECT_INVOICE_PAGE = "Airsoft"
            + ".view.projects.projectMakeOutInvoice.MakeOutInvoiceAdapter"; // 项目发票申请
    public static final String ATTENDANCE_AUDIT_PAGE = "Airsoft.view.personnel.attendancereview.AttendanceReviewAdapter"; // 考勤审查


    // 任务的类型
    public static final String TRANSACTOR = "approver"; // 办理人
    public static final String CHARGE = "charge"; // 负责人
    public static final String ASSIGNEE = "assignee"; // 经办人

    // 审核状态
    public static final String WORKFLOW_WAITSIGN = "WAITSIGN"; // 待认领
    public static final String WORKFLOW_PENDING = "PENDING"; // 待审核
    public static final String WORKFLOW_COMPLETED = "COMPLETED"; // 已结束
    public static final String WORKFLOW_BACK = "BACK"; // 已回退
    /**
     * Each PARAM_ status fragment is &workflow.status= followed by one of the WORKFLOW_ values
     * above; for example, PARAM_COMPLETED is that prefix plus COMPLETED. The leading & means it
     * must follow a URL that already has a query string. For the first parameter, use
     * PARAM_NAME_WORKFLOW_STATUS_ADD, which begins with ?.
     */
    public static final String PARAM_COMPLETED = "&workflow.status=COMPLETED";
    public static final String PARAM_BACK = "&workflow.status=BACK";
    public static final String PARAM_PENDING = "&workflow.status=PENDING";
    public static final String PARAM_WAITSIGN = "&workflow.status=WAITSIGN";
    /**
     * COMPLETE has no trailing D, so it never equals COMPLETED or WORKFLOW_COMPLETED.
     */
    public static final String COMPLETE = "COMPLETE";
    // 领取/完成
    public static final String WORKFLOW_CLAIM = "CLAIM";

    /**
     * Package-style prefix for the ACTION_ strings below. It ends with a dot, so ACTION_ALARM
     * becomes this prefix followed by alarm.action.trigger with no doubled or missing separator.
     */
    private static final String BASE_ACTION = "com.zaltevo.ylcapplication.";
    /**
     * A format template with six %s slots, filled in order by String.format with mobile, company
     * title, company id, bind flag, live link name and openid. Too few arguments throw
     * MissingFormatArgumentException, and extra ones are ignored. String.format inserts values
     * verbatim with no URL encoding. The text holds no other %, so nothing else is read as a
     * format specifier.
     */
    public static final String WECHAT_QRCODE = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http://www.company.example/wechateva/AuthenticationServlet&response_type=code&scope=snsapi_userinfo&state=http://www.company.example/wechateva/wechat/getOrderInfo?mobile=%scompany_title=%scompany_id=%sbind_flag=%slive_link_name=%sopenid=%s#wechat_redirect";
    /**
     * Same six-slot layout and argument order as WECHAT_QRCODE; only the app id and the service
     * paths inside the text differ.
     */
    public static final String TEST_WECHAT_QRCODE = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_TEST_APP_ID&redirect_uri=http://www.company.example/wechatevatest/AuthenticationServlet&response_type=code&scope=snsapi_userinfo&state=http://www.company.example/wechatevatest/wechat/getOrderInfo?mobile=%scompany_title=%scompany_id=%sbind_flag=%slive_link_name=%sopenid=%s#wechat_redirect";

    public static final String SERVICENAME = "serviceName";
    public static final String OPPORTUNITY_INFO_ID = "id";
    public static final String LINKMAN_INFO = "linkmanInfo";
    /**
     * AGREE, BACK and DISAGREE are outcome texts. BACK has the same value as WORKFLOW_BACK, so
     * either name matches the same string.
     */
    public static final String AGREE = "AGREE";
    public static final String BACK = "BACK";
    public static final String CUSTOMER_INFO = "customerInfo";
    public static final String DISAGREE = "DISAGREE";
    public static final String USERID = "userId";
    /**
     * Ten consecutive codes that form the unbroken range 0 to 9; the next free value is 10.
     */
    public static final int ORGAN_DAILY = 0;
    public static final int ORGAN_PERFORMANCE = 1;
    public static final int ORGAN_AFFAIR = 2;
    public static final int ORGAN_ASSIST = 3;
    public static final int ORGAN_TEAM = 4;
    public static final int ORGAN_VISIT = 5;
    public static final int ORGAN_PROJECT_MANAGER = 6;
    public static final int ORGAN_PROJECT_TRANSFER = 7;
    public static final int ORGAN_ORDER = 8;
    public static final int ORGAN_TEAM_ORDER = 9;
    /**
     * Belongs to a different group: its value 3 equals ORGAN_ASSIST, so an int alone cannot tell
     * the two apart, and the caller must know which group it holds.
     */
    public static final int USER_EMPLOYEE = 3;
    public static final String EMPLOYEE_ID = "employeeId";
    /**
     * Built on BASE_URL, not BASE_OFFICE_URL, even though it sits among key names.
     */
    public static final String DISCRETE_FORM = BASE_URL + "performance/teamWorkDispersed";
    public static final String HUAWEI = "HUAWEI";
    public static final String XIAOMI = "XIAOMI";
    public static final String OPPO = "OPPO";
    /**
     * The field names say ON and OFF, but the texts are WORKSTART and WORKEND. SP_WORK_STATUS
     * further down is a separate key whose text is workOff.
     */
    public static final String WORK_ON = "WORKSTART";
    public static final String WORK_OFF = "WORKEND";
    /**
     * Process codes. Each of the nine codes here appears word for word inside a deploy URL further
     * down; for example, String.format(URL_DEPLOY, TRAVEL_CODE) produces exactly
     * URL_TRAVEL_DEPLOY. Those deploy URLs hold the code as literal text rather than using these
     * fields, so changing a code here leaves its URL as it was.
     */
    public static final String ESTABLISH_CODE = "L-04-05";
    public static final String PROJECT_INVOICE_CODE = "L-04-17";
    public static final String PURCHASE_CODE = "L-04-10";
    public static final String ATTENDANCE_REVIEW_CODE = "L-05-01-08";
    public static final String OVERTIME_CODE = "L-05-01-03";
    public static final String TRAVEL_CODE = "L-05-01-02";
    public static final String TUNE_OFF_CODE_HOUR = "L-05-01-05";
    public static final String TUNE_OFF_CODE_DAY = "L-05-01-10";
    public static final String CLIENT_VISIT_CODE = "L-07-06";
    public static final String PROJECT = "project";
    public static final String ORGAN = "organ";
    public static final String IS_READ = "read";
    public static final String IS_MY = "isMy";
    public static final String IS_TEST = "isTest";
    public static final String FAN_IP = "http://192.168.1.137:8081";
    public static final String TEST_IP = "http://203.0.113.20";
    public static final String OFFICIAL_IP = "http://203.0.113.10:8080";
    public static final String LI_IP = "http://192.168.1.187:9999";
    public static final String LIANG_IP = "http://192.168.1.115:8080";
    public static final String XING_IP = "http://192.168.1.233:8080";
    public static final String YANG_IP = "http://192.168.1.122:8080";
    public static final String YANGML_IP = "http://192.168.1.160:8080";
    public static final String ZHAO_IP = "http://192.168.1.129:8080";
    public static final String POSITION = "position";
    /**
     * Each ACTION_ value is BASE_ACTION plus a suffix, so all nine share one prefix and are
     * distinct. ACTION_ARRIVE has a lowercase suffix and ACTION_ALARM a dotted one, and matching
     * on them is case-sensitive.
     */
    public static final String ACTION_COUNT = BASE_ACTION + "COUNT";
    public static final String ACTION_ALARM = BASE_ACTION + "alarm.action.trigger";
    public static final String ACTION_ARRIVE = BASE_ACTION + "arrive";
    public static final String ACTION_LOCATION = BASE_ACTION + "LOCATION";
    public static final String ACTION_GET_LOCATION = BASE_ACTION + "GET_LOCATION";
    public static final String ACTION_WORK_ON = BASE_ACTION + "WORK_ON";
    public static final String ACTION_WORK_OFF = BASE_ACTION + "WORK_OFF";
    public static final String ACTION_PUNCH_IN = BASE_ACTION + "PUNCH_IN";
    public static final String ACTION_PUNCH_IN_COMPLETE = BASE_ACTION + "PUNCH_IN_COMPLETE";
    /**
     * Codes 1 to 5. None is 0, so an int field left at Java's default of 0 matches no LOC_ value.
     */
    public static final int LOC_ATTENDANCE = 1;
    public static final int LOC_OVERTIME = 2;
    public static final int LOC_VISIT = 3;
    public static final int LOC_ORDER = 4;
    public static final int LOC_WORK_OUT = 5;
    public static final String LAST_LOCATION = "last_location";
    public static final String TOTALPAGES = "totalPages";
    public static final String MONTH = "month";
    /**
     * Begins with a slash, so it fits after a path without a trailing slash; appended to
     * TYPE_LINKMAN, it would give .../sales/customerLinkmanInfo/getLinkmanInfo.
     */
    public static final String PARAM_LINKMAN_LIST = "/getLinkmanInfo";
    public static final String LEVEL = "level";
    /**
     * Codes 1 to 3, again with no entry for 0.
     */
    public static final int PROJECT_DELIVERY = 1;
    public static final int PROJECT_REGISTER = 2;
    public static final int PROJECT_STAGE = 3;
    public static final String MODEL = "model";
    /**
     * Its text equals TYPE_WORK_FLOW plus receive/count, but it is written out in full, so a
     * change to TYPE_WORK_FLOW does not reach it.
     */
    public static final String URL_RECEIVE_COUNT = BASE_OFFICE_URL + "workflow/mytask/getby/receive/count";
    /**
     * Key names. SP_NAME and SP_ID repeat the text of NAME and ID exactly, and the text of
     * SP_AVATOR is headImg.
     */
    public static final String SP_NAME = "name";
    public static final String SP_GENDER = "gender";
    public static final String SP_AGE = "age";
    public static final String SP_COMPANY_ID = "companyId";
    public static final String SP_COMPANY_NAME = "companyName";
    public static final String SP_COMPANY_NO = "companyNo";
    public static final String SP_COMPANY_SHORT_NAME = "companyShortName";
    public static final String SP_AVATOR = "headImg";
    public static final String SP_TOKEN = "token";
    public static final String SP_ROLE_TYPE = "roleType";
    public static final String SP_POSITION_NAME = "positionName";
    public static final String SP_DEPARTMENT_NAME = "departmentName";
    public static final String SP_CURRENT_TIME = "currentTime";
    public static final String SP_IS_FIRST = "isFirst";
    public static final String SP_LONGITUDE = "longitude";
    public static final String SP_LATITUDE = "latitude";
    /**
     * The key text is workOff, not the field name, and every reader and writer of this entry must
     * use this exact text.
     */
    public static final String SP_WORK_STATUS = "workOff";
    public static final String SP_UP_GPS = "up_gps";
    public static final String SP_LOGO = "logo";
    public static final String SP_MOBILE = "mobile";
    public static final String SP_ID = "id";
    public static final String CITY = "city";
    public static final String EXTRA_VISIT = "EXTRA_VISIT";
    /**
     * Base for the URL_AFFAIR_ group and URL_QUERY_AFFAIR. It ends with a slash, so
     * URL_AFFAIR_LIST becomes .../api/transaction/work/list/, which still ends with a slash for an
     * appended segment.
     */
    private static final String TYPE_AFFAIR = BASE_URL + "transaction/work/";
    /**
     * TYPE_PROJECTS and TYPE_PROJECT differ by one letter and name different paths. The URL_
     * fields below use both, so check which one a new field should extend.
     */
    private static final String TYPE_PROJECTS = BASE_OFFICE_URL + "projects/";
    private static final String TYPE_PROJECT = BASE_OFFICE_URL + "project/";
    private static final String TYPE_SIGN = BASE_OFFICE_URL + "project/projectNewSign/";
    private static final String TYPE_MEETING = BASE_OFFICE_URL + "project/projectMeeting/";
    private static final String TYPE_PROJECT_LOG = BASE_OFFICE_URL + "project/projectLog/";
    private static final String TYPE_WORK_FLOW = BASE_OFFICE_URL + "workflow/mytask/getby/";
    public static final String APP_SHOW = "app_show";
    public static final String EVALUATE = "evaluate";
    public static final String MENU_ID = "menu_id";
    public static final String FINANCIAL_ROLE = "financial_role";
    public static final String BUNDLE = "bundle";
    public static final String FORENOON = "FORENOON";
    public static final String AFTERNOON = "AFTERNOON";
    /**
     * Built from BASE_URL directly. TYPE_TRACK holds the same employeeTrack/ prefix but is
     * declared further down, so these initializers cannot use it by simple name.
     */
    public static final String URL_INTERVAL = BASE_URL + "employeeTrack/interval";
    public static final String URL_STAY_LOCATION = BASE_URL + "employeeTrack/historyTrack";
    public static final String URL_LAST_LOCATION = BASE_URL + "employeeTrack/dayLastTrack";
    public static final String URL_ADD_WORK_ORDER = BASE_URL + "workorder/add";
    public static final String URL_UPDATE_DRAFT = BASE_URL + "workdraft/update";
    public static final String URL_DEL_DRAFT = BASE_URL + "workdraft/delete";
    public static final String URL_ADD_DRAFT = BASE_URL + "workdraft/add";
    public static final String URL_WORK_PUNCH = BASE_URL + "workday/add";
    /**
     * The trailing 1/40 is fixed text, so every request built on this constant carries the same
     * two segments.
     */
    public static final String URL_DAILY_LIST = BASE_URL + "daily/queryList/1/40";
    public static final String URL_DAILY_ADD = BASE_URL + "daily/add";
    public static final String URL_UPDATE = BASE_URL + "version/all";
    /**
     * Ends with ?app_token=, so the token is appended directly as the parameter value. The prefix
     * is literal text that matches BASE_OFFICE_URL rather than a reference to it.
     */
    public static final String URL_NOTICE = "/zaltevo-company-employeeAdmin-view/api/sys/systemNotice/showSystemNotice?app_token=";
    public static final String URL_FEED_BACK = "/zaltevo-company-employeeAdmin-view/api/sys/feedback/manager/addFeedback?app_token=";
    public static final String URL_NEW_RANKING = BASE_OFFICE_URL + "informationboard/rankinglist/rankingstar?app_token=";
    public static final String URL_DAILY_DETAIL = BASE_URL + "daily/detail";
    public static final String URL_DAILY_GET_ORDER = BASE_URL + "daily/getWorkOrder";
    public static final String URL_DAILY_HAS = BASE_URL + "daily/check";
    public static final String URL_ATTENDANCE = BASE_URL + "workday/detail";
    public static final String URL_INDEX_COUNT = BASE_URL + "home/count";
    public static final String URL_ATTENDANCE_TABLE = BASE_URL + "home/monthWorkDay";
    public static final String URL_ATTENDANCE_DETAIL = BASE_URL + "home/workDayDetail";
    public static final String URL_ATTENDANCE_TODAY = BASE_URL + "home/workDayStatus";
    public static final String URL_ATTENDANCE_DAILY_TOTAL = BASE_URL + "home/workDay";
    public static final String URL_WORK_NUM = BASE_URL + "workday/num";
    public static final String URL_WORK_STATUS = BASE_URL + "workday/employeeStatus";
    public static final String URL_PUNCH_LOC = BASE_URL + "workday/minfield";
    public static final String URL_LOGIN = BASE_URL + "employeeInfo/login";
    public static final String URL_LOGIN_OUT = BASE_URL + "employeeInfo/loginOut";
    public static final String URL_RESET = BASE_URL + "employeeInfo/updpwd";
    public static final String URL_AVATAR = BASE_URL + "employeeInfo/upload";
    public static final String URL_COUNT = BASE_URL + "employeeInfo/count";
    public static final String URL_CURRENT_USER = "/zaltevo-company-employeeAdmin-view/api/sys/user/currentuser";
    /**
     * Holds one %s slot for a process code; for example, String.format(URL_DEPLOY, OVERTIME_CODE)
     * gives the same text as URL_OVERTIME_DEPLOY. Formatting it with no argument throws
     * MissingFormatArgumentException.
     */
    public static final String URL_DEPLOY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/%s?gridtype=EXTJS&pagination=true";
    /**
     * The segment null is literal path text. URL_APPROVE_PREFIX contains it too.
     */
    public static final String URL_APPROVE = "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/complete/task";
    public static final String URL_APPROVE_COUNT = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive/count";
    public static final String URL_APPROVE_WAIT = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive";
    /**
     * URL_APPROVE_COMPLETED and URL_APPROVE_BACK hold identical text, so any difference between
     * the two requests has to come from what the caller appends.
     */
    public static final String URL_APPROVE_COMPLETED = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive";
    /**
     * Ends with a slash and can be combined with APPROVE_BACK_SUFFIX, which starts with one, so
     * text placed between them should carry neither. For example, prefix + X + suffix gives
     * .../workflow/null/list/X/get/back/activity.
     */
    public static final String URL_APPROVE_PREFIX = "/zaltevo-company-employeeAdmin-view/api/workflow/null/list/";
    public static final String URL_APPROVE_BACK = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive";
    public static final String URL_APPLY_COUNT = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/send/apply/count";
    /**
     * The paging values page=1, start=0 and limit=100 are fixed in the text, and the string ends
     * with dataId=, so only the id is appended.
     */
    public static final String URL_DEPLOY_DETAIL = "/zaltevo-company-employeeAdmin-view/api/workflow/all/list/get/histories?gridtype=EXTJS&pagination=false&page=1&start=0&limit=100&dataId=";
    /**
     * %20 is an encoded space. If this string were passed to String.format, %20c would be read as
     * a format specifier with width 20 and would consume an argument or throw; the same holds for
     * the %20 sequences in URL_OVERTIME_TYPE.
     */
    public static final String URL_LEAVE_GET_TYPE = "/zaltevo-company-employeeAdmin-view/api/sys/dict/rootKey/Leave%20category?gridtype=EXTJS&pagination=true";
    /**
     * List and save share the evection/apply path and the formCode; they differ only in the /query
     * segment.
     */
    public static final String URL_TRAVEL_LIST = "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/query?formCode=HumanEvectionApply";
    public static final String URL_TRAVEL_SAVE = "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply?formCode=HumanEvectionApply";
    public static final String URL_TRAVEL_TRAFFIC = "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/traffic tool?gridtype=EXTJS&pagination=true";
    public static final String URL_TRAVEL_DEPLOY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-02?gridtype=EXTJS&pagination=true";
    /**
     * The count URLs for travel, overtime, tune-off and attendance review are URL_APPLY_COUNT
     * followed by ?formCode= and a form name, written out in full rather than concatenated.
     */
    public static final String URL_TRAVEL_COUNT = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/send/apply/count?formCode=HumanEvectionApply";
    public static final String URL_LEVEL = "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true";
    public static final String URL_OVERTIME_DETAIL = "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/";
    public static final String URL_OVERTIME_SAVE = "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime?formCode=HumanWorkOverTime";
    public static final String URL_OVERTIME_LIST = "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/query?formCode=HumanWorkOverTime";
    public static final String URL_OVERTIME_TYPE = "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/Work%20overtime%20category?gridtype=EXTJS&pagination=true";
    public static final String URL_OVERTIME_DEPLOY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-03?gridtype=EXTJS&pagination=true";
    public static final String URL_OVERTIME_COUNT = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/send/apply/count?formCode=HumanWorkOverTime";
    public static final String URL_QUERY_OVERTIME_HOURS = "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/getWorkTime";
    /**
     * Unlike its overtime neighbours, this path starts with text identical to BASE_URL, written
     * out literally.
     */
    public static final String URL_OVERTIME_EXECUTE = "/zaltevo-company-app-rest/api/human/workOverTime/update";
    public static final String URL_TUNE_OFF_DETAIL_HOUR = "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/";
    public static final String URL_TUNE_OFF_DETAIL_DAY = "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/";
    public static final String URL_TUNE_OFF_DEPLOY_ID_HOUR = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-05?gridtype=EXTJS&pagination=true";
    public static final String URL_TUNE_OFF_DEPLOY_ID_DAY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-10?gridtype=EXTJS&pagination=true";
    public static final String URL_TUNE_OFF_LIST = "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/type";
    /**
     * Hour and day requests go to different paths (overtime and overdays) but carry the same
     * formCode, HumanUsedOvertime.
     */
    public static final String URL_TUNE_OFF_TIME = "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime?formCode=HumanUsedOvertime";
    public static final String URL_TUNE_OFF_DAY = "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays?formCode=HumanUsedOvertime";
    public static final String URL_TUNE_OFF_COUNT = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/send/apply/count?formCode=HumanUsedOvertime";
    public static final String URL_QUERY_OVERTIME_BEGIN = "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/getOverDate";
    public static final String URL_OVERTIME_QUERY_DAYS = "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/getEvectionApply";
    public static final String URL_ATTENDANCE_REVIEW_COUNT = "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/send/apply/count?formCode=HumanAttendanceReview";
    public static final String URL_ATTENDANCE_REVIEW_DETAIL = "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review/";
    public static final String URL_ATTENDANCE_REVIEW_LIST = "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review/query?formCode=HumanAttendanceReview";
    public static final String URL_ATTENDANCE_REVIEW_DEPLOY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-08?gridtype=EXTJS&pagination=true";
    public static final String URL_ATTENDANCE_REVIEW_CREATE = "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review?formCode=HumanAttendanceReview";
    public static final String URL_ORDER_LEVEL = BASE_URL + "level/regular/all";
    public static final String URL_ORDER_SEARCH = BASE_URL + "workorder/seachService";
    /**
     * Paths that end in a slash, such as this one, URL_WORK_DEFINITION and URL_WORK_CONFIRM,
     * expect text appended after the slash. Paths without one, such as URL_ORDER_STOP, end at
     * their last name.
     */
    public static final String URL_ORDER_DETAIL = BASE_URL + "workorder/queryById/";
    public static final String URL_WORK_AUDIT = BASE_URL + "workorder/planTrack/audit";
    public static final String URL_WORK_PLAN_SUBMIT = BASE_URL + "workorder/planTrack/plan";
    public static final String URL_WORK_DEFINITION = BASE_URL + "workorderdefinition/all/";
    public static final String URL_WORK_CONFIRM = BASE_URL + "workorder/confirm/";
    public static final String URL_WORK_EXECUTE = BASE_URL + "workorder/actualTrack/execute";
    public static final String URL_WORK_ORDER = BASE_URL + "workorder/list/";
    public static final String URL_ORDER_STOP = BASE_URL + "workorder/actualTrack/cutOutOrder";
    public static final String URL_ORDER_JUDGE_TIME = BASE_URL + "workorder/arriveTime";
    public static final String URL_ORDER_TRACK = BASE_URL + "workorder/actualTrack/add";
    public static final String URL_WORK_PLAN = BASE_URL + "workorder/planTrack/list/";
    public static final String URL_SERVICE_TYPE = BASE_URL + "servicemanage/all";
    public static final String URL_SERVICE_ALL = BASE_URL + "servicemanage/list";
    public static final String URL_ADDTRACK = BASE_URL + "employeeTrack/add";
    public static final String URL_SHOW_TRACK = BASE_URL + "employeeTrack/track";
    public static final String URL_MAP_PEOPLE = BASE_URL + "employeeInfo/list";
    public static final String URL_EMPLOYEE_HOME = BASE_URL + "employeeInfo/homePerson";
    public static final String URL_EMPLOYEE_ONLINE = BASE_URL + "employeeInfo/online";
    public static final String URL_EMPLOYEE_OUT = BASE_URL + "employeeInfo/egression";
    public static final String URL_EMPLOYEE_ABSENT = BASE_URL + "employeeInfo/absent";
    public static final String URL_EMPLOYEE_ORDER = BASE_URL + "workorder/employee/";
    public static final String URL_ACTIVITY = BASE_URL + "activity/all/";
    public static final String URL_ACTIVITY_READ = BASE_URL + "activity/detail";
    public static final String URL_ORDER_PERSONAL = BASE_URL + "home/workOrderByPerson";
    public static final String URL_ORDER_TODAY = BASE_URL + "home/workOrderByPersonOther";
    public static final String URL_ORDER_PERCENT = BASE_URL + "workorder/valRatio";
    public static final String URL_ORDER_CANCEL = BASE_URL + "workorder/cancelOrder";
    public static final String URL_ORDER_EVALUATE = BASE_URL + "workorder/actualTrack/assignEvaluate";
    public static final String URL_ORDER_TURN_EVA = BASE_URL + "workorder/actualTrack/updateEvaType";
    public static final String URL_ORDER_UPDATE = BASE_URL + "workorder/update";
    public static final String URL_MESSAGE_LIST = BASE_URL + "JpushMessage/queryMessageList/";
    public static final String URL_MESSAGE_CLEAR = BASE_URL + "JpushMessage/deleteAll";
    public static final String URL_MESSAGE_READ = BASE_URL + "JpushMessage/changeStatus/";
    public static final String URL_MESSAGE_UNREAD = BASE_URL + "JpushMessage/countUnread";
    public static final String URL_MASSAGE_DELETE = BASE_URL + "JpushMessage/delete";
    public static final String URL_ORDER_UPLOAD = BASE_URL + "workorder/upload";
    public static final String URL_DAILY_SUMMARY_PEOPLE = BASE_URL + "home/toEmployList";
    public static final String URL_DAILY_PEOPLE_LIST = BASE_URL + "home/dailySubmit";
    public static final String URL_AFFAIR_EVALUATE = TYPE_AFFAIR + "evaluate";
    public static final String URL_AFFAIR_CONFIRM = TYPE_AFFAIR + "comfirm";
    public static final String URL_AFFAIR_FINISH = TYPE_AFFAIR + "finish";
    public static final String URL_AFFAIR_LIST = TYPE_AFFAIR + "list/";
    public static final String URL_AFFAIR_ADD = TYPE_AFFAIR + "add";
    public static final String URL_AFFAIR_DETAIL = TYPE_AFFAIR + "queryById";
    public static final String URL_AFFAIR_DELETE = TYPE_AFFAIR + "delete";
    public static final String URL_AFFAIR_EDIT = TYPE_AFFAIR + "update";
    public static final String URL_AFFAIR_CHANGE_DATE = TYPE_AFFAIR + "changeDate";
    public static final String URL_AFFAIR_MONTH = TYPE_AFFAIR + "queryMonth";
    public static final String URL_AFFAIR_HISTORY = TYPE_AFFAIR + "queryDay";
    public static final String URL_AFFAIR_CHOOSE = TYPE_AFFAIR + "candidate";
    public static final String URL_QUERY_AFFAIR = TYPE_AFFAIR + "dailyQueryWork";
    public static final String URL_PAR_DAILY = BASE_URL + "daily/payDaily";
    public static final String URL_MALICIOUS = BASE_URL + "malicious/insert";
    public static final String URL_PEFE_ORDER_LIST = BASE_URL + "performance/queryOrderList";
    public static final String URL_PERF_SERVICE_COUNT = BASE_URL + "performance/serviceStatistics";
    public static final String URL_PERF_ORDER_VALUE = BASE_URL + "performance/queryServiceVal";
    public static final String URL_PERF_ORDER_DETAIL = BASE_URL + "performance/queryOrderSum";
    public static final String URL_PERF_ORDER = BASE_URL + "performance/queryRankOrderVal";
    public static final String URL_PERF_ORDER_ATTITUDE = BASE_URL + "performance/queryOrderAttitude";
    public static final String URL_PERF_ORDER_EVALUATE = BASE_URL + "performance/queryOrderEvaluate";
    public static final String URL_PERF_TRAN_COUNT = BASE_URL + "performance/resouTranCount";
    public static final String URL_DIVORCE = BASE_URL + "divorcepost/all/";
    /**
     * Because TYPE_CLIENT_VISIT ends in a slash, this resolves to
     * .../sales/customerVisit/getCustomerInfo/, and the trailing slash leaves room for an appended
     * segment.
     */
    public static final String URL_VISITED_GROUP = TYPE_CLIENT_VISIT + "getCustomerInfo/";     // 查询已拜访客户名称分组
    public static final String URL_VISITED_CHILD = TYPE_CLIENT_VISIT + "getVistRecords/";     // 查询已拜访某个客户下的拜访记录 各个字段的内容
    public static final String URL_VISITED_DETAIL = TYPE_CLIENT_VISIT + "getCustomerVisitDetail/";     // 查询某条拜访记录的拜访明细数据
    /**
     * Ends with app_token= after an existing formCode parameter, so the token value is appended
     * directly with no extra &.
     */
    public static final String URL_DELIVERY_PROJECT_LIST = TYPE_PROJECTS
            + "sendMaterial/query?formCode=SendMaterial&app_token=";     // 查询送货/领料项目列表数据
    /**
     * Ends inside the formCode value, just after the underscore, so everything the caller appends
     * up to its first & becomes part of that value. The same holds for every URL_ field here that
     * ends in an underscore.
     */
    public static final String URL_DELIVERY_DETAIL_MATERIAL_LIST = TYPE_PROJECTS
            + "sendMaterialBill/query?formCode=ProjectSendMaterialBill_";     // 查询送货/领料详情物料清单数据
    public static final String URL_DELIVERY_CREATE_MATERIAL_LIST = TYPE_PROJECTS
            + "new/projectPurchaseMaterialBill/queryAllBill?formCode=PurchaseApplyMaterialBill_";     // 查询送货/领料新建物料清单数据
    /**
     * Ends with projectState=, so the state value follows directly.
     */
    public static final String URL_PROJECT_LIST = TYPE_PROJECT
            + "projectNew/queryLimitByState?projectState=";     // 查询签约/实施中/已过保项目列表数据
    public static final String URL_PROJECT_RECEIPT_LIST = TYPE_PROJECT
            + "projectReceiveMoney/query?formCode=ProjectReceiveMoney_";     // 查询收款列表数据
    public static final String URL_PROJECT_CHANGE_LIST = TYPE_PROJECT
            + "projectChange/queryLimitForApp?formCode=ProjectNewChange&projectId=";     // 查询项目变更列表数据
    public static final String URL_PROJECT_CHANGE_MATERIAL_LIST = TYPE_PROJECT
            + "projectChangeBill/getByChangeIdForApp?changeId=";     // 查询项目变更物料清单列表数据
    public static final String URL_PROJECT_VISA_LIST = TYPE_PROJECT
            + "projectChange/queryContractChange?formCode=ProjectNewChange&projectId=";     // 查询项目签证列表数据
    public static final String URL_PROJECT_LOG_LIST = TYPE_PROJECT_LOG
            + "query?formCode=ProjectLog_";     // 查询项目日志列表数据
    public static final String URL_PROJECT_DETAIL_WEB = BASE_OFFICE_URL
            + "projectNew/projectOutlineJspForApp/";     // 项目详情页面
    public static final String URL_PROJECT_RECEIVE_WEB = BASE_OFFICE_URL
            + "projectNew/receiveMoneyForApp/";     // 收款详细页面
    public static final String URL_PROJECT_INVOICE_WEB = BASE_OFFICE_URL
            + "projectNew/invoiceApplyForApp/";     // 发票申请详细页面
    public static final String URL_PROJECT_STAKEHOLDERS_LIST = TYPE_PROJECT
            + "projectStakeholders/query?formCode=ProjectNewStakeholders_";     // 查询各干系人列表数据
    public static final String URL_SIGN_IN_CREATE_LIST = TYPE_PROJECTS
            + "sendMaterialBill/queryByProjectId?formCode=SendMaterialBill_";     // 查询签入新建物料清单列表数据
    public static final String URL_SIGN_IN_LIST = TYPE_PROJECT
            + "projectNewSign/query?formCode=ProjectSignNew_";     // 查询签入列表数据
    public static final String URL_PROJECT_SIGN_IN_DETAIL_MATERIAL_LIST = TYPE_PROJECT
            + "projectSignBill/query?formCode=ProjectNewSignInBill_";     // 查询 项目签入 签入物料清单列表数据
    public static final String URL_INSPECTION_LIST = TYPE_PROJECTS
            + "new/projectInspection/query?formCode=ProjectInspection_";     // 查询施工检查列表数据
    /**
     * Same path as URL_PROJECT_INSTALL_ADD_MATERIAL_LIST (projectSignBill/queryByProjectId); the
     * two differ only in the formCode text, projectSignBill_ versus ProjectNewSignInBill_.
     */
    public static final String URL_INSPECTION_CREATE_MATERIAL_LIST = TYPE_PROJECT
            + "projectSignBill/queryByProjectId?formCode=projectSignBill_";     // 查询施工检查新增物料清单列表数据
    public static final String URL_INSPECTION_DETAIL_MATERIAL_LIST = TYPE_PROJECTS
            + "new/projectInspectionBill/query?formCode=projectInspectionBill_";     // 查询施工检查物料清单显示列表数据
    public static final String URL_PROJECT_INSTALL_LIST = TYPE_PROJECTS
            + "projectInstallDevice/query?formCode=ProjectInstallDevice_";     // 查询安装调试列表数据
    public static final String URL_PROJECT_INSTALL_ADD_MATERIAL_LIST = TYPE_PROJECT
            + "projectSignBill/queryByProjectId?formCode=ProjectNewSignInBill_";     // 查询安装调试新增物料清单列表数据
    public static final String URL_PROJECT_INSTALL_DETAIL_MATERIAL_LIST = TYPE_PROJECTS
            + "projectInstallDeviceMaterialBill/query?formCode=ProjectInstallDeviceBill_";     // 查询安装调试物料清单显示列表数据
    public static final String URL_CONTRACT_DETAIL = TYPE_PROJECTS
            + "new/contractNew/query?formCode=ContractNew_";     // 查询合同详情
    public static final String URL_CONTRACT_MATERIAL_LIST = TYPE_PROJECTS
            + "new/contractMaterialBill/query?formCode=ContractMaterialBillNew_";     // 查询合同物料清单
    public static final String URL_CONTRACT_PAYMENT = TYPE_PROJECTS
            + "new/contractPaymentMethod/query?formCode=ContractPaymentMethodNew_";     // 查询合同付款方式
    public static final String URL_PROJECT_INVENTORY_SUBSYSTEM = BASE_OFFICE_URL
            + "project/projectNewMain/getProjectBillSubsys?app_token=";     // 查询签入分系统物料清单列表数据
    public static final String URL_PROJECT_INVENTORY_CHILD = BASE_OFFICE_URL
            + "project/projectNewMain/getProjectBillDetail?app_token=";     // 查询签入子级物料清单列表数据
    public static final String URL_PROJECT_INVOICE_TYPE = BASE_OFFICE_URL
            + "project/projectInvoiceType/query?formCode=ProjectInvoiceType&app_token=";     // 查询发票申请发票类型信息
    public static final String URL_PROJECT_INVOICE_TAX = BASE_OFFICE_URL
            + "project/projectInvoiceTaxRate/query?formCode=ProjectInvoiceTaxRate&app_token=";     // 查询发票申请税率信息
    public static final String URL_PROJECT_STAKEHOLDERS_SAVE = BASE_OFFICE_URL
            + "project/projectStakeholders/saveOrUpdateData?app_token=";     // 保存修改项目各干系人信息
    public static final String URL_PROJECT_INVOICE_LIST = BASE_OFFICE_URL
            + "project/projectInvoiceApply/query?formCode=ProjectInvoiceApply_";     // 查询项目中的发票列表信息
    /**
     * Identical text to URL_PROJECT_RECEIPT_AMOUNT; editing one leaves the other unchanged.
     */
    public static final String URL_PROJECT_RECEIPT_MONEY = BASE_OFFICE_URL
            + "project/projectReceiveMoney/getNewAddReceiveMoney?app_token=";     // 根据项目Id获取项目基本信息，投资方详情
    public static final String URL_SIGN_IN_SAVE = BASE_OFFICE_URL
            + "project/projectNewSign/saveProjectSign?app_token=";     // 保存签入
    public static final String URL_PROJECT_COUNT = BASE_OFFICE_URL
            + "project/projectNewMain/countProjectMaterial?app_token=";     // 统计项目物料数量
    public static final String URL_PROJECT_TEAM = BASE_OFFICE_URL
            + "project/projectGroup/getByProjectId?projectId=";     // 获取项目团队信息
    public static final String URL_PROJECT_TEAM_MEMBER = BASE_OFFICE_URL
            + "project/projectGroupMembers/query?formCode=ProjectNewGroupMembers_";     // 获取项目成员信息
    public static final String URL_PROJECT_TEAM_SAVE = BASE_OFFICE_URL
            + "project/projectGroup/saveOrUpdateProjectGroup?app_token=";     // 保存成员信息
    public static final String URL_PROJECT_SUBSYSTEM_QUERY = BASE_OFFICE_URL
            + "project/projectBudget/getByPorjectId?app_token=";     // 获取分系统信息
    public static final String URL_PROJECT_SUBSYSTEM_ADD = BASE_OFFICE_URL
            + "project/projectBudgetSubsys/saveBudgetSubSysInfo?app_token=";     // 保存新增分系统信息
    public static final String URL_PROJECT_SUBSYSTEM_LIST = BASE_OFFICE_URL
            + "project/projectBudgetSubsys/query?formCode=ProjectNewBudgetSubsys_";     // 查询分系统列表信息
    public static final String URL_PROJECT_SUBSYSTEM_BUDGE_LIST = BASE_OFFICE_URL
            + "project/projectBudgetMaterialBill/query?formCode=ProjectNewBudgetMaterialBill_";     // 查询分系统预算清单列表信息
    public static final String URL_PROJECT_SUBSYSTEM_DELETE = BASE_OFFICE_URL
            + "project/projectBudgetSubsys/deleteBudgetSubsys?app_token=";     // 删除分系统信息
    public static final String URL_PROJECT_SUBSYSTEM_CHOOSE = BASE_OFFICE_URL
            + "project/projectParameterDefinition/getSubSystem?formCode=ProjectNewParameterDetail&app_token=";     // 获取选择签入类分系统信息
    public static final String URL_PROJECT_INVOICE_BUYER = BASE_OFFICE_URL
            + "project/projectInvoicePurchaserInfo/query?formCode=ProjectInvoicePurchaserInfo&app_token=";     // 获取发票购货单位信息
    /**
     * Add and edit end with projectId= rather than app_token=, so the project id is appended
     * first. A token then has to follow as a separate parameter joined with &, such as
     * PARAM_APP_TOKEN_AND.
     */
    public static final String URL_PROJECT_INVOICE_BUYER_ADD = BASE_OFFICE_URL
            + "project/projectInvoicePurchaserInfo/saveInvoicePurchaser?projectId=";     // 保存新增发票购货单位信息
    public static final String URL_PROJECT_INVOICE_BUYER_EDIT = BASE_OFFICE_URL
            + "project/projectInvoicePurchaserInfo/updateInvoicePurchaser?projectId=";     // 保存修改发票购货单位信息
    public static final String URL_PROJECT_INVOICE_AMOUNT = BASE_OFFICE_URL
            + "project/projectInvoiceApply/getNewAddInvoiceApply?app_token=";     // 获取发票申请金额信息
    public static final String URL_PROJECT_INVOICE_ADD = BASE_OFFICE_URL
            + "project/projectInvoiceApply/saveInvoiceApply?app_token=";     // 保存发票信息
    public static final String URL_PROJECT_LOG_CREATE = BASE_OFFICE_URL
            + "project/projectLog/saveProjectLog?app_token=";     // 保存项目日志信息
    public static final String URL_MEETING_GET_STAKEHOLDER = BASE_OFFICE_URL
            + "projectNewMeeting/getStakeholderResult?app_token=";     // 获取项目会议干系人数据
    public static final String URL_MEETING_CREATE = BASE_OFFICE_URL
            + "project/projectMeeting/saveOrUpdateMeeting?app_token=";     // 新建会议
    /**
     * Has no query string, so a token sent in the URL needs PARAM_APP_TOKEN_ADD with its leading
     * ?.
     */
    public static final String URL_PROJECT_ESTABLISH = BASE_OFFICE_URL
            + "project/projectApprovalInfo/saveProjectNewApproval";     // 立项
    public static final String URL_PROJECT_VISA_SAVE = BASE_OFFICE_URL
            + "project/projectChange/saveVisaChangeForApp?app_token=";     // 创建变更签证
    public static final String URL_ESTABLISH_DETAIL_APPROVAL = BASE_OFFICE_URL
            + "project/projectApprovalInfo/";     // 立项详情
    public static final String URL_ESTABLISH_DEPLOY = BASE_OFFICE_URL
            + "wfs/def/deploy/list/by/L-04-05?gridtype=EXTJS&pagination=true";     // 获取立项附件上传表单ID
    /**
     * Same text as URL_CUSTOMER_INDUSTRY below. Both equal TYPE_CUSTOMER_PARAMETER plus
     * customerIndustryCategory, and URL_CUSTOMER_GRADE uses the same base with customerGrade.
     */
    public static final String URL_PROJECT_INDUSTRY_CATEGORY = BASE_OFFICE_URL
            + "sales/customerParameter/rootKey/customerIndustryCategory";     // 获取所属行业列表数据
    public static final String URL_PROJECT_INVOICE_DETAIL = BASE_OFFICE_URL
            + "project/projectInvoiceApply/";     // 项目发票申请详情
    public static final String URL_PROJECT_INVOICE_DEPLOY = BASE_OFFICE_URL
            + "wfs/def/deploy/list/by/L-04-17?gridtype=EXTJS&pagination=true";     // 获取项目发票申请附件上传表单ID
    public static final String URL_INSPECTION_CREATE = BASE_OFFICE_URL
            + "projects/new/projectInspection?formCode=ProjectInspection&app_token=";     // 施工信息保存
    public static final String URL_DELIVERY_CREATE = BASE_OFFICE_URL
            + "projects/sendMaterial?formCode=SendMaterial&app_token=";     // 送货领料信息保存
    public static final String URL_MEETING_LIST = BASE_OFFICE_URL
            + "project/projectMeeting/query?formCode=ProjectMeeting_";     // 会议列表数据
    /**
     * This save path ends with formCode=ProjectInstallDevice_, the same text that ends
     * URL_PROJECT_INSTALL_LIST, so appended text completes the form code here too.
     */
    public static final String URL_PROJECT_INSTALL_ADD = BASE_OFFICE_URL
            + "projects/projectInstallDevice?formCode=ProjectInstallDevice_";     // 安装调试保存信息
    public static final String URL_PROJECT_RECEIPT_AMOUNT = BASE_OFFICE_URL
            + "project/projectReceiveMoney/getNewAddReceiveMoney?app_token=";     // 项目收款回款金额
    public static final String URL_CUSTOMER_GRADE = BASE_OFFICE_URL
            + "sales/customerParameter/rootKey/customerGrade";     // 客户等级列表
    public static final String URL_CUSTOMER_INDUSTRY = BASE_OFFICE_URL
            + "sales/customerParameter/rootKey/customerIndustryCategory";    // 客户所属行业列表
    public static final String URL_CREATE_CLIENT_VISIT = BASE_OFFICE_URL
            + "sales/customerVisitTemporaryPlan/newVisitPlan";     // 创建客户临时拜访计划
    public static final String URL_CLIENT_NAME_LIST = BASE_OFFICE_URL
            + "sales/customerInfo/result";    // 客户模糊查询
    public static final String URL_VISIT_LIST_GROUP = TYPE_VISIT
            + "visitingTitle/";    // 未到拜访信息以拜访天数分组
    public static final String URL_VISIT_LIST_CHILD = TYPE_VISIT
            + "visitingChildren/";    // 未到拜访信息以拜访天数分组下的计划拜访详情
    public static final String URL_VISIT_PLAN_TITLE = TYPE_CLIENT_VISIT
            + "getPanlModels";    // 调整拜访计划 模板选择
    public static final String URL_VISIT_PLANING_GROUP = TYPE_VISIT
            + "getPlanCutomer/";    // 调整拜访计划 模板分组下的客户列表
    public static final String URL_VISIT_PLANING_CHILD = TYPE_VISIT
            + "getInthePlan/";    // 调整拜访计划 客户详情分组下的子Item内容
    public static final String URL_VISIT_PLANNING = TYPE_CLIENT_VISIT
            + "getPlan";    // 调整拜访计划组生成
    public static final String URL_VISIT_CHANGE_LINKMAN = TYPE_VISIT
            + "changeVisitLinkInfo";    // 修改计划拜访联系人
    public static final String URL_VISIT_CHANGE_ADDRESS = TYPE_VISIT
            + "changeVisitAddress";    // 修改计划拜访详细地址
    public static final String URL_VISIT_PLANNING_DETAIL = TYPE_VISIT
            + "getCustomerVisitPlanDetail/";    // 拜访计划详细信息详情
    public static final String URL_VISIT_START = TYPE_CLIENT_VISIT
            + "visitingCustomer";    // 拜访开始
    public static final String URL_VISIT_END = TYPE_CLIENT_VISIT
            + "visitCustomerFinish";    // 拜访结束
    public static final String URL_VISIT_ADD_LINKMAN = TYPE_LINKMAN
            + "?formCode=CustomerLinkmanInfo";    // 新建联系人
    public static final String URL_VISIT_GET_CUSTOMERS = TYPE_CLIENT_VISIT
            + "getCustomers";    // 模糊查询到访客户名称
    public static final String URL_VISIT_GET_LINK = TYPE_CLIENT_VISIT
            + "getCustomerLinks";    // 模糊查询到访客户联系人
    /**
     * %1s is a string conversion with minimum width 1, not an argument index, which would be
     * written %1$s. Any non-empty status is inserted unchanged, and the fixed 1/10 segments stay
     * the same on every call.
     */
    public static final String URL_VISIT_APPROVAL_PENDING = BASE_OFFICE_URL
            + "sale/visit/informationboard/apply/1/10?status=%1s";    // 拜访待办列表
    public static final String URL_VISIT_COMMENT = BASE_OFFICE_URL
            + "sales/customerVisitComment";    // 拜访评论
    public static final String URL_VISIT_DETAIL = TYPE_CLIENT_VISIT
            + "getById";    // 拜访详细信息
    public static final String URL_VISIT_RECORDS = TYPE_CLIENT_VISIT
            + "queyCustomerVisitRecord";    // 历史拜访记录
    public static final String URL_VISIT_AMENDED_RECORD = TYPE_CLIENT_VISIT
            + "amendedRecord";    // 拜访信息修订
    public static final String URL_CLIENT_VISIT_DEPLOY_ID = BASE_OFFICE_URL
            + "wfs/def/deploy/list/by/L-07-06?gridtype=EXTJS&pagination=true";    // 获取客户拜访表单ID
    public static final String URL_PURCHASE_APPLY_LIST = TYPE_PROJECTS
            + "new/projectPurchase/queryLimitByState?formCode=projectPurchase_";    // 获取项目采购申请列表数据
    public static final String URL_PURCHASE_CREATE_LIST = TYPE_PROJECT
            + "projectBudgetMaterialBill/getByPorjectId?formCode=projectBudgetMaterialBill_";     // 查询采购申请 新建 预算清单列表数据
    public static final String URL_PURCHASE_MATERIAL = BASE_OFFICE_URL
            + "projects/new/projectPurchaseMaterialBill/query?formCode=projectPurchaseBill_";     // 查询项目采购申请新建物料清单列表数据
    public static final String URL_PURCHASE_DEPLOY = BASE_OFFICE_URL
            + "wfs/def/deploy/list/by/L-04-10?gridtype=EXTJS&pagination=true";     // 获取采购申请附件上传表单ID
    public static final String URL_PURCHASE_SAVE = BASE_OFFICE_URL
            + "projects/new/projectPurchase?formCode=ProjectPurchase";     // 保存采购申请列表数据
    /**
     * Same path as URL_PURCHASE_MATERIAL; only the formCode text differs,
     * ProjectPurchaseMaterialBill_ here versus projectPurchaseBill_ there, and case counts.
     */
    public static final String URL_PURCHASE_MATERIAL_APPROVE = BASE_OFFICE_URL
            + "projects/new/projectPurchaseMaterialBill/query?formCode=ProjectPurchaseMaterialBill_";    // 项目采购申请审批物料清单列表数据
    public static final String URL_FILE_UPLOAD = BASE_OFFICE_URL
            + "sys/yqg/upload/uploadEntity?app_token=";    // 上传图片文件
    /**
     * Starts with a slash, so appending it after a path that already ends in one produces a double
     * slash.
     */
    public static final String APPROVE_BACK_SUFFIX = "/get/back/activity";  // 拒绝接口后缀

    /**
     * The employeeTrack URLs above are declared before this field and build their paths from
     * BASE_URL. A field initializer can use TYPE_TRACK by simple name only below this line.
     */
    private static final String TYPE_TRACK = BASE_URL
            + "employeeTrack/";
    public static final String STATUS = "status";

    /**
     * Same text as the public TYPE_DRAFT near the top of the class.
     */
    private static final String TYPE_WORKDRAFT = BASE_URL
            + "workdraft/";
    private static final String TYPE_PERFORMANCE = BASE_URL
            + "performance/";
    private static final String TYPE_WORK_ORDER = BASE_URL
            + "workorder/";
    /**
     * Pieces for hand-built query strings: key + EQUAL + value pairs joined with AND. For example,
     * PARAM_TOKEN + EQUAL + t gives token= followed by t. Concatenation does not encode anything,
     * so a value containing & or = would split the query.
     */
    public static final String EQUAL = "=";
    public static final String AND = "&";
    private static final String TYPE_WORK = BASE_URL
            + "workday/";
    private static final String TYPE_SERVICE = BASE_URL
            + "servicemanage/";
    private static final String TYPE_DAILY = BASE_URL
            + "daily/";
    private static final String TYPE_MESSAGE = BASE_URL
            + "JpushMessage/";
    private static final String TYPE_INFO = BASE_URL
            + "employeeInfo/";

    /**
     * TYPE_INFO and TYPE_EMPLOYEE resolve to the same text, BASE_URL plus employeeInfo/.
     */
    private static final String TYPE_EMPLOYEE = BASE_URL
            + "employeeInfo/";
    private static final String PARAM_NAME_WORKFLOW_STATUS = "&workflow.status=";
    public static final String PARAM_NAME_WORKFLOW_STATUS_ADD = "?workflow.status=";
    public static final String PARAM_APP_TOKEN = "app_token";
    /**
     * PARAM_APP_TOKEN_ADD opens a query string and PARAM_APP_TOKEN_AND continues one. Using the
     * wrong one yields a URL with two ? characters, or with & but no ?.
     */
    public static final String PARAM_APP_TOKEN_ADD = "?app_token=";
    public static final String PARAM_APP_TOKEN_AND = "&app_token=";
    /**
     * Starts with ?, so it has to be the first query part appended to a path.
     */
    public static final String PARAM_UPDATE_CLIENT = "?formCode=CustomerInfo";

    public static final String PARAM_OPERATIONSTIME = "operationsTime";

    public static final String TOP_SERVICEID = "topServiceId";

    public static final long SERVICEID = 141972L;

    /**
     * Same text as SP_TOKEN, token. PARAM_APP_TOKEN is a different name, app_token, which is the
     * one used inside the query strings above.
     */
    public static final String PARAM_TOKEN = "token";

}
