/*
 * Collects the server request paths used by the project, purchasing, bid-result and financial
 * screens as string constants. Each value holds only the path and query, with no scheme or host.
 * Most are built from three private prefixes, while the later ones spell out the same root in
 * full. Each value is left open in one of three shapes: it ends in "=" so a value can be appended,
 * it holds format placeholders for String.format, or it ends in "/" so an id segment can follow.
 * Every member is a constant, so the class keeps no state and needs no call order.
 */
package com.zaltevo.ylcapplication.project;

/**
 * Every value built from a prefix plus a literal is a compile-time constant, so Java inlines it
 * into the classes that read it; after a prefix changes, those classes must be recompiled too.
 */
public class ProjectUrl {

    /**
     * Prefix for paths under the plural projects segment. It differs from TYPE_PROJECT only by the
     * trailing s, so moving a constant from one prefix to the other changes which server path it
     * targets.
     */
    private static final String TYPE_PROJECTS = "/zaltevo-company-employeeAdmin-view/api/projects/";
    /**
     * Prefix for the singular project segment. Constants near the end of the class, such as the
     * share-person and audit paths, write this same text out literally, so editing this prefix
     * does not move them.
     */
    private static final String TYPE_PROJECT = "/zaltevo-company-employeeAdmin-view/api/project/";
    /**
     * Every path below that contains financialManager is built from this prefix, so one edit here
     * moves all of them together.
     */
    private static final String TYPE_FINANCIAL = "/zaltevo-company-employeeAdmin-view/api/financialManager/";

    /**
     * 中标项目列表
     */
    public static final String WIN_BID_PROJECT = TYPE_PROJECT + "projectRegister/getWinBidProjectForApp?app_token=";

    /**
     * 废标项目
     */
    public static final String DISCARD_BID_PROJECT = TYPE_PROJECT + "projectRegister/getDiscardBidProjectForApp?app_token=";

    /**
     * 流标项目
     */
    public static final String FAILURE_BID_PROJECT = TYPE_PROJECT + "projectRegister/getFailureBidProjectForApp?app_token=";

    /**
     * 未中标项目列表
     */
    public static final String LOSE_BID_PROJECT = TYPE_PROJECT + "projectRegister/getLoseBidProjectForApp?app_token=";

    /**
     * 终止项目列表
     */
    public static final String TERMINATE_PROJECT = TYPE_PROJECT + "projectRegister/getTerminateProjectForApp?app_token=";

    /**
     * 跟踪项目列表
     */
    public static final String TAIL_AFTER_PROJECT = TYPE_PROJECT + "projectRegister/getTailAfterProjectForApp?app_token=";

    /**
     * 移交项目给销售
     */
    public static final String TRANSFER_TO_SALES = TYPE_PROJECT + "projectRegister/projectHandOver?app_token=";

    /**
     * 放入公海项目
     */
    public static final String TRANSFER_TO_HIGH_SEA = TYPE_PROJECT + "projectRegister/projectRelease?app_token=";

    /**
     * 项目移交
     */
    public static final String PROJECT_TRANSFER = TYPE_PROJECT + "projectRegister/projectHandOver?app_token=";

    /**
     * 项目购货页面---领料申请
     */
    public static final String OUT_PURCHASE_LIST = TYPE_PROJECTS + "new/projectPurchase/queryLimitOutByState?formCode=pruchaseApplyOut&purchaseWorkflowState=";

    /**
     * 项目采购申请提交
     */
    public static final String OUT_PURCHASE_CREATE = TYPE_PROJECTS + "new/projectPurchase/outPost?formCode=pruchaseApplyOut&app_token=";

    /**
     * 项目购货申请详情
     */
    public static final String OUR_PURCHASE_DETAIL = TYPE_PROJECTS + "new/projectPurchaseMaterialBill/query?formCode=purchaseBillOut_";

    /**
     * 项目物料申领单列表
     */
    public static final String DELIVERY_MATERIAL_LIST = TYPE_PROJECTS + "new/projectPurchaseMaterialBill/queryAllBill?formCode=ProjectApplyMaterialNewBill_";

    /**
     * 项目  其他采购辅材
     */
    public static final String PURCHASE_SIGN_OTHER_MATERIAL_LIST = TYPE_PROJECTS + "sendMaterialBill/queryByProjectId?formCode=SendMaterialBillOut_";

    /**
     * 项目 其他采购辅材申请列表
     */
    public static final String PURCHASE_SIGN_TITLE_LIST = TYPE_PROJECTS + "new/projectPurchase/queryLimitOutByState?formCode=projectPurchaseOut&purchaseWorkflowState=2&app_token=";

    /**
     * 普通发货绑定
     */
    public static final String URL_PROJECT_DEVICE_BIND = TYPE_PROJECTS + "qrCodeDeviceInfo/setMaterialBinding?app_token=";

    /**
     * 普通发货物料详情
     */
    public static final String URL_PROJECT_DEVICE_BIND_DETAIL = TYPE_PROJECTS + "qrCodeDeviceInfo/getBindMaterialInfoByQrCode?qrPlainCode=";

    /**
     * 普通发货列表
     */
    public static final String URL_PROJECT_DEVICE_BIND_LIST = TYPE_PROJECT + "projectSignBill/queryByIsDebug?formCode=projectSignBill_";

    /**
     * 发货物流单采购标题列表
     */
    public static final String PURCHASE_SIGN_LIST = TYPE_PROJECT + "projectNewSign/query?formCode=signInOut_%s&app_token=%s";

    /**
     * 发货-设备调试解绑-配件列表
     */
    public static final String URL_PROJECT_DEVICE_BIND_INFO = TYPE_PROJECTS + "deviceBinding/getQrCodeByQrPlainCode?qrPlainCode=";

    /**
     * 申领单 发货物料二维码二次绑定
     */
    public static final String DEVICE_BIND_UNBIND_DETAIL = TYPE_PROJECT + "projectNew/";

    /**
     * 项目基础信息卡片
     */
    public static final String PROJECT_MY_DETAIL = TYPE_PROJECT + "projectNewMain/getByProjectId?app_token=";

    /**
     * 项目已绑码列表
     */
    public static final String DEVICE_LIST = TYPE_PROJECTS + "qrCodeDeviceInfo/query?formCode=ProjectQrCodeDeviceInfo_";

    /**
     * 项目调试绑定操作
     */
    public static final String MAINTENANCE_CREATE = TYPE_PROJECTS + "deviceDebugInfo?formCode=ProjectQrCodeDeviceInfo&app_token=";

    /**
     * 项目调试已绑码列表
     */
    public static final String MAINTENANCE_LIST = TYPE_PROJECTS + "deviceDebugInfo/query?formCode=projectDeviceDebugInfo_";

    /**
     * 项目解绑列表
     */
    public static final String DEVICE_UNBIND_LIST = TYPE_PROJECT + "projectSignBill/queryByIsDebug?formCode=projectSignBill_";

    /**
     * 判断是否存在审核阶段
     */
    public static final String PROJECT_CAN_CHANGE = TYPE_PROJECT + "projectNewStage/isExistAuditStage?app_token=";

    /*
    收款申请
     */
    public static final String PROJECT_RECEIPT_APPLY_LIST = TYPE_FINANCIAL + "receiveMoneyApply/getByWorkflow?formCode=ReceiveMoneyApply_";
    /**
     * Tax-rate lookup with a fixed formCode and no suffix, so only the token value follows the
     * final "=".
     */
    public static final String INVOICE_APPLY_TAX = TYPE_FINANCIAL + "invoiceTaxRate/query?formCode=InvoiceTaxRate&app_token=";
    public static final String INVOICE_APPLY_TYPE = TYPE_FINANCIAL + "invoiceType/query?formCode=InvoiceType&app_token=";
    /**
     * Save path for a receipt request; unlike the list paths it carries no formCode, only the
     * token parameter.
     */
    public static final String RECEIPT_APPLY_SAVE = TYPE_FINANCIAL + "receiveMoneyApply/saveReceiveMoney?app_token=";
    /**
     * The same code appears literally inside RECEIPT_DEPLOY. The two are not linked, so changing
     * this one leaves the deploy path still pointing at L-12-04.
     */
    public static final String RECEIPT_CODE = "L-12-04";
    /**
     * The formCode ends in an underscore, so appended text joins the form code itself: appending
     * abc yields formCode=ReceiveMoneyApply_abc. Any token parameter has to come after that.
     */
    public static final String RECEIPT_APPLY_LIST = TYPE_FINANCIAL + "receiveMoneyApply/queryMyApplyLimit?formCode=ReceiveMoneyApply_";
    /**
     * Built from the full root rather than TYPE_FINANCIAL. It already ends in a complete query
     * string with no app_token parameter, so nothing has to be appended for it to be well formed.
     */
    public static final String RECEIPT_DEPLOY = "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-12-04?gridtype=EXTJS&pagination=true";

    /*
    开票申请及财务管理
     */
    public static final String PROJECT_INVOICE_APPLY_LIST = TYPE_FINANCIAL + "makeOutInvoiceApply/getByWorkflow?formCode=MakeOutInvoiceApply_";
    /**
     * The save and update paths for purchaser info differ only in their last path word, and both
     * end in the token parameter.
     */
    public static final String INVOICE_APPLY_BUYER_SAVE = TYPE_FINANCIAL + "invoicePurchaserInfo/saveInvoicePurchaser?app_token=";
    public static final String INVOICE_APPLY_BUYER_UPDATE = TYPE_FINANCIAL + "invoicePurchaserInfo/updateInvoicePurchaser?app_token=";
    public static final String INVOICE_APPLY_BUYER = TYPE_FINANCIAL + "invoicePurchaserInfo/query?formCode=InvoicePurchaserInfo&app_token=";
    /**
     * Follows the same underscore rule as RECEIPT_APPLY_LIST: appending abc gives
     * formCode=MakeOutInvoiceApply_abc.
     */
    public static final String INVOICE_APPLY_LIST = TYPE_FINANCIAL + "makeOutInvoiceApply/queryMyApplyLimit?formCode=MakeOutInvoiceApply_";
    public static final String INVOICE_APPLY_SAVE = TYPE_FINANCIAL + "makeOutInvoiceApply/saveInvoiceApply?app_token=";
    /**
     * Workflow code kept as a bare string. Unlike RECEIPT_CODE, no path in this class embeds it.
     */
    public static final String INVOICE_APPLY_CODE = "L-12-03";
    /**
     * Ends in a slash so that an id can be added as the next path segment; MANAGE_RECEIPT_DETAIL
     * has the same shape.
     */
    public static final String INVOICE_MANAGE_DETAIL = TYPE_FINANCIAL + "makeOutInvoiceManager/";
    /**
     * Format template whose %d accepts only an integral argument.
     * String.format(INVOICE_MANAGE_LIST, 1) gives ...getByInvoiceState?invoiceState=1&app_token=,
     * while passing a String throws IllegalFormatConversionException. The formatted result still
     * ends at app_token=.
     */
    public static final String INVOICE_MANAGE_LIST = TYPE_FINANCIAL + "makeOutInvoiceManager/getByInvoiceState?invoiceState=%d&app_token=";
    public static final String INVOICE_CREATE = TYPE_FINANCIAL + "makeOutInvoiceManager/openInvoice?app_token=";
    /**
     * Receipt counterpart of INVOICE_MANAGE_DETAIL, again ending in a slash for an id segment.
     */
    public static final String MANAGE_RECEIPT_DETAIL = TYPE_FINANCIAL + "receiveMoneyManager/";
    /**
     * Same %d rule as INVOICE_MANAGE_LIST: format it with an integer first; the result then ends
     * at app_token=.
     */
    public static final String MANAGE_RECEIPT_LIST = TYPE_FINANCIAL + "receiveMoneyManager/getByReceiveMoneyState?receiveMoneyState=%d&app_token=";
    public static final String MANAGE_RECEIPT_CREATE = TYPE_FINANCIAL + "receiveMoneyManager/receiveRealityMoney?app_token=";
    /**
     * Bank list with a fixed formCode, with the token parameter last.
     */
    public static final String RECEIVE_BANK_LIST = TYPE_FINANCIAL + "receiveMoneyBank/query?formCode=ProjectReceiveMoneyBank&app_token=";
    /**
     * The bank update and save paths carry no query string at all, so no app_token parameter is
     * part of these two values.
     */
    public static final String RECEIVE_BANK_UPDATE = TYPE_FINANCIAL + "receiveMoneyBank/updateReceiveMoneyBank";
    public static final String RECEIVE_BANK_SAVE = TYPE_FINANCIAL + "receiveMoneyBank/saveReceiveMoneyBank";
    /**
     * Staff check path that, like most constants here, ends in the token parameter.
     */
    public static final String FINANCIAL_ROLE = TYPE_FINANCIAL + "financialParamSetting/verificationFinancialStaff?app_token=";

    /**
     * 项目工前预算采购周期
     */
    public static final String PURCHASING_CYCLE_LIST = TYPE_PROJECT + "projectBudget/getByPorjectId?app_token=";
    /**
     * The first two purchase-cycle paths share the projectBudget segment, while the submit,
     * child-list and confirm paths use projectBudgetMaterialBill.
     */
    public static final String PURCHASING_CYCLE = TYPE_PROJECT + "projectBudget/getpurchaseCycleList?app_token=";
    public static final String PURCHASING_CYCLE_SUBMIT = TYPE_PROJECT + "projectBudgetMaterialBill/setPurchaseCycle?app_token=";
    /**
     * The formCode ends in an underscore, so appended text becomes part of the form code, e.g.
     * ProjectNewBudgetMaterialBill_abc.
     */
    public static final String PURCHASING_CYCLE_CHILD = TYPE_PROJECT + "projectBudgetMaterialBill/queryLimitWeb?formCode=ProjectNewBudgetMaterialBill_";
    /**
     * This path sits under projectBudgetMaterialBill while the check on the next line sits under
     * projectBudget, so renaming one segment does not carry over to the other.
     */
    public static final String PURCHASING_CYCLE_CONFIRM = TYPE_PROJECT + "projectBudgetMaterialBill/setPurchaseCycleState?app_token=";
    public static final String PURCHASING_CYCLE_IS_CONFIRM = TYPE_PROJECT + "projectBudget/getCycleStateByProjectId?app_token=";

    //市场项目授权页面
    public final static String PROJECT_NEW_GROUP_MEMBER = TYPE_PROJECT + "projectGroupMembers/query?formCode=ProjectNewGroupMembers_%1s&app_token=";

    //市场项目授权页面
    public final static String PROJECT_COMMIT_NEW_GROUP_MEMBER = TYPE_PROJECTS + "projectAuthorize/setAuthorizeOperation?app_token=";

    //获取项目授权操作码表
    public final static String GET_AUTH_OPERATION = TYPE_PROJECTS + "projectMenuDefine/getMenus?projectId=%1s&app_token=";
    //获取项目中标的项目实例
    public final static String PROJECT_CHOOSE_PROJECT = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/projectInfos?app_token=";
    //获取项目中标的项目报告编写列表
    public final static String PROJECT_REPORT_LIST = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/list/%s/10?state=%d&app_token=";
    //获取采购编写的报告列表
    public final static String PURCHASE_REPORT_LIST = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/handle/list/%s/10?state=%d&app_token=";
    //接受采购编写的报告
    public final static String PURCHASE_REPORT_RECEIVE = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/handle/receive?app_token=";
    //批量保存报备记录
    public final static String SUPPLIER_REPORT_BATCH = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/record/batchsave?app_token=";
    //报告编写查看详情
    public final static String REPORT_DETAIL = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/detail?app_token=";
    //编写物料报告
    public final static String REPORT_SUPPLIER = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/saveall?app_token=";
    //供应商联系人列表
    public static final String REPORT_LINKMAN_LIST = "/zaltevo-company-employeeAdmin-view/api/purchase/supplierLinkman/list/1/100000?app_token=";
    //编写拟定供应商
    public static final String SAVE_SUPPLIER = "/zaltevo-company-employeeAdmin-view/api/purchase/supplierInfo/saveAll?app_token=";
    //无供应商渠道报告
    public static final String REPORT_NO_SUPPLIER = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/save?app_token=";
    //自行报备
    public final static String REPORT_PERMISSION = "/zaltevo-company-employeeAdmin-view/api/purchase/preparation/apply/selfPreparation?app_token=";
    //协助人获取
    public final static String GET_PROJECT_SHARE_PERSON = "/zaltevo-company-employeeAdmin-view/api/project/projectNew/getProjectSharePerson?app_token=";

    //保存协助人
    public final static String SAVE_PROJECT_SHARE_PERSON = "/zaltevo-company-employeeAdmin-view/api/project/projectNew/saveProjectSharePerson?app_token=";

    //获取通过立项项目列表
    public final static String PROJECT_CHOOSE_ESTABLISH_PROJECT = "/zaltevo-company-employeeAdmin-view/api/project/projectNew/queryAllApprovalProject?formCode=ProjectNewRegister&app_token=";

    //获取招标结果Type
    public final static String RATIFIED_RESULT = "/zaltevo-company-employeeAdmin-view/api/project/projectAudit/getRatifiedResult?app_token=";

    //获取中标项目信息
    public final static String PROJECT_AUDIT_RESULT = "/zaltevo-company-employeeAdmin-view/api/project/projectAudit/getProjectAuditResult?app_token=";

    //编辑供应商
    public final static String SUPPLIER_EDIT = "/zaltevo-company-employeeAdmin-view/api/purchase/supplierInfo/saveAll?app_token=";

    //供应商列表
    public final static String SUPPLIER_MANAGE = "/zaltevo-company-employeeAdmin-view/api/purchase/supplierInfo/list/1/100000?app_token=";

    //供应商详情
    public final static String SUPPLIER_DETAIL = "/zaltevo-company-employeeAdmin-view/api/purchase/supplierInfo/%s?app_token=";
}
