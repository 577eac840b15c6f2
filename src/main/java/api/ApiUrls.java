/*
 * Holds every server endpoint as a string built by appending a fixed path to BASE, grouped by
 * feature. Many fields are aliases assigned from another field, so they hold the same string and
 * differ only in name. Fields with similar names but their own literal path point to different
 * endpoints. Because BASE is read at runtime, none of these fields are compile-time constants; all
 * are computed once, when the class is initialised.
 */
package api;

/**
 * 服务端接口地址。根地址来自系统属性 mer.api.base（默认指向本机 127.0.0.1:18080 的替身服务器），
 * 同一接口的多个名字指向同一路径。
 */
public final class ApiUrls {
    /**
     * Read once during class initialisation, so setting the mer.api.base property after ApiUrls is
     * first touched changes nothing. The value is used as given, so a trailing slash would put a
     * double slash before every path.
     */
    public static final String BASE = System.getProperty("mer.api.base", "http://127.0.0.1:18080");

    // 用户：登录、注册、验证码、密码
    public static final String LOGIN = BASE + "/user/login";
    /**
     * loginUrl and APP_LOGIN are the same string as LOGIN.
     */
    public static final String loginUrl = LOGIN;
    public static final String APP_LOGIN = LOGIN;
    public static final String LOGOUT = BASE + "/user/logout";
    /**
     * logout is an alias of LOGOUT.
     */
    public static final String logout = LOGOUT;
    public static final String registerUrl = BASE + "/user/register";
    /**
     * sendCode, sendCodeUrl and SEND_SMS_CODE all equal SEND_CODE; the logout, withdraw, settle,
     * sign and point flows below have their own send-code paths.
     */
    public static final String SEND_CODE = BASE + "/user/sendCode";
    public static final String sendCode = SEND_CODE;
    public static final String sendCodeUrl = SEND_CODE;
    public static final String SEND_SMS_CODE = SEND_CODE;
    /**
     * VERIFY_CODE and CHECK_CODE are separate paths under /user, not aliases.
     */
    public static final String VERIFY_CODE = BASE + "/user/verifyCode";
    public static final String CHECK_CODE = BASE + "/user/checkCode";
    /**
     * The logout code pair has its own send and verify paths.
     */
    public static final String sendLogoutCode = BASE + "/user/sendLogoutCode";
    public static final String verifyLogoutCode = BASE + "/user/verifyLogoutCode";
    public static final String RESET_PASSWORD = BASE + "/user/resetPassword";
    public static final String UPDATE_PASSWORD = BASE + "/user/updatePassword";
    /**
     * App-level paths sit under /app rather than /user.
     */
    public static final String CHECK_UPDATE = BASE + "/app/checkUpdate";
    public static final String UPLOAD_CRASH_LOG = BASE + "/app/crashLog";
    public static final String PUSH_BIND_ACCOUNT = BASE + "/app/bindPushAccount";
    public static final String FEEDBACK_URL = BASE + "/app/feedback";
    public static final String COMPLAIN_SAVE = BASE + "/app/complain";

    // 身份认证、电子签章、图片
    public static final String IDENTITY_INFO = BASE + "/user/identityInfo";
    /**
     * Three aliases of IDENTITY_INFO, so all four fields name one path.
     */
    public static final String identityInfoUrl = IDENTITY_INFO;
    public static final String GET_IDENTITY_INFO_URL = IDENTITY_INFO;
    public static final String USER_IDENTITY_INFO = IDENTITY_INFO;
    /**
     * AUTH_ID_CARD and idCardSubmitUrl differ: /auth/idCard versus /auth/personIdCard.
     */
    public static final String AUTH_ID_CARD = BASE + "/auth/idCard";
    public static final String idCardSubmitUrl = BASE + "/auth/personIdCard";
    public static final String SUBMIT_AUTH_URL = BASE + "/auth/submit";
    public static final String SUBMIT_BUSINESS_LICENSE = BASE + "/auth/businessLicense";
    public static final String AUTH_COMMIT = BASE + "/auth/commit";
    public static final String VERIFY_ID_CARD_URL = BASE + "/auth/verifyIdCard";
    public static final String ESIGN_REAL_NAME_URL = BASE + "/esign/realName";
    /**
     * realNameUrl and contractSignUrl alias the two esign paths; the affirm and merSign paths have
     * no aliases.
     */
    public static final String realNameUrl = ESIGN_REAL_NAME_URL;
    public static final String ESIGN_CONTRACT_URL = BASE + "/esign/contract";
    public static final String contractSignUrl = ESIGN_CONTRACT_URL;
    public static final String AFFIRM_REAL_NAME = BASE + "/esign/affirmRealName";
    public static final String AFFIRM_SIGN = BASE + "/esign/affirmSign";
    public static final String MER_SIGN = BASE + "/esign/merSign";
    public static final String UPLOAD_IMAGE = BASE + "/file/uploadImage";
    /**
     * UPLOAD_IMAGE_URL, uploadImageUrl and IMAGE_SUBMIT are all the UPLOAD_IMAGE path.
     */
    public static final String UPLOAD_IMAGE_URL = UPLOAD_IMAGE;
    public static final String uploadImageUrl = UPLOAD_IMAGE;
    public static final String IMAGE_SUBMIT = UPLOAD_IMAGE;
    /**
     * Avatar upload sits under /file, while the logo update below is a /merchant path.
     */
    public static final String uploadAvatarUrl = BASE + "/file/uploadAvatar";
    public static final String updateLogoUrl = BASE + "/merchant/updateLogo";

    // 货主信息、钱包、积分
    public static final String MERCHANT_INFO = BASE + "/merchant/info";
    /**
     * merchantInfoUrl aliases MERCHANT_INFO.
     */
    public static final String merchantInfoUrl = MERCHANT_INFO;
    public static final String MERCHANT_DISPATCH = BASE + "/merchant/dispatch";
    public static final String MERCHANT_USER_BALANCE = BASE + "/merchant/balance";
    public static final String MERCHANT_DEPOSITED_INFO = BASE + "/merchant/deposited";
    public static final String settlementUrl = BASE + "/merchant/settlement";
    public static final String SETTLEMENT_BANK_INFO = BASE + "/merchant/settlementBank";
    /**
     * settlementBanks and bankInfoUrl both alias SETTLEMENT_BANK_INFO, which is separate from
     * settlementUrl.
     */
    public static final String settlementBanks = SETTLEMENT_BANK_INFO;
    public static final String bankInfoUrl = SETTLEMENT_BANK_INFO;
    public static final String BANK_CARD = BASE + "/bankcard/list";
    /**
     * bankCard is an alias of BANK_CARD.
     */
    public static final String bankCard = BANK_CARD;
    /**
     * SET_PAY_PWD, CHECK_PAY_PWD, PAYPWD_VALIDATE and USER_CHECK_PAY_CODE are four distinct paths.
     */
    public static final String SET_PAY_PWD = BASE + "/wallet/setPayPwd";
    public static final String CHECK_PAY_PWD = BASE + "/wallet/checkPayPwd";
    public static final String PAYPWD_VALIDATE = BASE + "/wallet/validatePayPwd";
    public static final String USER_CHECK_PAY_CODE = BASE + "/wallet/checkPayCode";
    public static final String WALLET_SIGN_CODE = BASE + "/wallet/sendSignCode";
    public static final String WALLET_CHECK_SIGN_CODE = BASE + "/wallet/checkSignCode";
    public static final String WITHDRAW = BASE + "/wallet/withdraw";
    public static final String WITHDRAW_SEND_CODE = BASE + "/wallet/withdrawSendCode";
    /**
     * WITHDRAW_CHECK_CODE and verifyWithdrawCode are different paths, not aliases.
     */
    public static final String WITHDRAW_CHECK_CODE = BASE + "/wallet/withdrawCheckCode";
    public static final String verifyWithdrawCode = BASE + "/wallet/verifyWithdrawCode";
    public static final String USERCASH = BASE + "/wallet/userCash";
    public static final String SUBMIT_PAYMENT = BASE + "/wallet/submitPayment";
    public static final String PREPAYORDERS = BASE + "/wallet/prepayOrders";
    public static final String DRIVERSIGNRECEIPT = BASE + "/wallet/driverSignReceipt";
    public static final String DRIVERCONVERTCARLOAN = BASE + "/wallet/driverConvertCarLoan";
    /**
     * The settle, sign and point flows each have their own sendCode and checkCode pair under their
     * own prefix.
     */
    public static final String SETTLE_SEND_CODE = BASE + "/settle/sendCode";
    public static final String SETTLE_CHECK_CODE = BASE + "/settle/checkCode";
    public static final String SETTLE_ORDERS = BASE + "/settle/orders";
    public static final String SETTLE_FILL_BUCKLE = BASE + "/settle/fillBuckle";
    public static final String SIGN_SEND_CODE = BASE + "/sign/sendCode";
    public static final String SIGN_CHECK_CODE = BASE + "/sign/checkCode";
    public static final String SIGN_ORDERS = BASE + "/sign/orders";
    public static final String SEND_POINT_CODE = BASE + "/point/sendCode";
    public static final String CHECK_POINT_CODE = BASE + "/point/checkCode";
    public static final String SUBMIT_POINT_ORDERS = BASE + "/point/submitOrders";
    /**
     * Trade records sit under /wallet.
     */
    public static final String TRADE_RECORD_LIST = BASE + "/wallet/tradeRecords";

    // 消息
    public static final String INFO_COUNT = BASE + "/info/getUnlookedCount";
    /**
     * INFO_COUNT_URL, infoCountUrl and INFO_UNREAD_COUNT all equal INFO_COUNT.
     */
    public static final String INFO_COUNT_URL = INFO_COUNT;
    public static final String infoCountUrl = INFO_COUNT;
    public static final String INFO_UNREAD_COUNT = INFO_COUNT;
    public static final String MESSAGE_LIST = BASE + "/info/list";
    public static final String INFO_DELETE = BASE + "/info/delete";
    public static final String INFO_UPDATE_READ = BASE + "/info/updateRead";
    public static final String SET_ALL_READ_URL = BASE + "/info/setAllRead";
    /**
     * The two marquee paths differ by prefix: /info here and /order for MARQUEE_ORDER.
     */
    public static final String MARQUEE_INFO = BASE + "/info/marquee";
    public static final String MARQUEE_ORDER = BASE + "/order/marquee";

    // 地址、开票规则
    public static final String ADDRESS_LIST = BASE + "/address/list";
    /**
     * Address and rule endpoints follow the same list, save and delete pattern.
     */
    public static final String SAVE_ADDRESS = BASE + "/address/save";
    public static final String DELETE_ADDRESS = BASE + "/address/delete";
    public static final String RULE_LIST = BASE + "/rule/list";
    public static final String SAVE_RULE = BASE + "/rule/save";
    public static final String DELETE_RULE = BASE + "/rule/delete";

    // 货源
    public static final String GOODS_SOURCE_LIST = BASE + "/source/list";
    /**
     * GOOD_SOURCE_LIST, SOURCE_LIST_URL and INDEX_GOODS_SOURCE_LIST all alias GOODS_SOURCE_LIST.
     */
    public static final String GOOD_SOURCE_LIST = GOODS_SOURCE_LIST;
    public static final String SOURCE_LIST_URL = GOODS_SOURCE_LIST;
    public static final String INDEX_GOODS_SOURCE_LIST = GOODS_SOURCE_LIST;
    public static final String GOODS_SOURCE_MERCHANT = BASE + "/source/merchant";
    public static final String ADD_GOODS_SOURCE = BASE + "/source/add";
    public static final String MODIFY_SOURCE = BASE + "/source/modify";
    public static final String GOOD_SOURCE_COPY = BASE + "/source/copy";
    public static final String SOURCE_DETAIL = BASE + "/source/detail";
    /**
     * sourceDetailUrl and deleteSourceUrl are aliases, while CLOSE_SOURCE and
     * changeSourceStatusUrl are distinct paths.
     */
    public static final String sourceDetailUrl = SOURCE_DETAIL;
    public static final String DELETE_SOURCE = BASE + "/source/delete";
    public static final String deleteSourceUrl = DELETE_SOURCE;
    public static final String CLOSE_SOURCE = BASE + "/source/close";
    public static final String changeSourceStatusUrl = BASE + "/source/changeStatus";
    public static final String CHECK_FREIGHT = BASE + "/source/checkFreight";
    public static final String DISPATCH_DATA = BASE + "/source/dispatchData";
    public static final String SOURCE_SHIP_LIST = BASE + "/source/shipList";

    // 司机、船舶
    public static final String DRIVER_LIST = BASE + "/driver/list";
    public static final String ASSIGN_DRIVER = BASE + "/driver/assign";
    public static final String CANCEL_ASSIGN_DRIVER = BASE + "/driver/cancelAssign";
    public static final String ACCEPT_DRIVER_LIST = BASE + "/driver/acceptList";
    public static final String CONFIRM_DRIVER = BASE + "/driver/confirm";
    public static final String RELATED_DRIVER_LIST = BASE + "/driver/related";
    public static final String DELETE_RELATED_DRIVER = BASE + "/driver/deleteRelated";
    public static final String DRIVER_INFO = BASE + "/driver/info";
    public static final String DRIVER_CAR_INFO = BASE + "/driver/carInfo";
    /**
     * DRIVER_INFO_URL is not an alias of DRIVER_INFO: it points to /driver/captainInfo, which also
     * differs from SHIP_CAPTAIN_INFO.
     */
    public static final String DRIVER_INFO_URL = BASE + "/driver/captainInfo";
    public static final String DRIVER_RATING_URL = BASE + "/driver/rating";
    public static final String SHIP_LIST = BASE + "/ship/list";
    /**
     * SHIP_LIST_URL aliases SHIP_LIST.
     */
    public static final String SHIP_LIST_URL = SHIP_LIST;
    public static final String SHIP_CAPTAIN_INFO = BASE + "/ship/captainInfo";

    // 交易大厅
    public static final String GOODS_TRADE_LIST = BASE + "/trade/goods/list";
    /**
     * Goods trades sit under /trade/goods and ship trades under /trade/ship, and each has list,
     * detail, update, stop and publish paths.
     */
    public static final String GOODS_TRADE_DETAIL = BASE + "/trade/goods/detail";
    public static final String GOODS_TRADE_UPDATE = BASE + "/trade/goods/update";
    public static final String GOODS_TRADE_STOP = BASE + "/trade/goods/stop";
    public static final String PUBLISH_MATERIAL_TRADE = BASE + "/trade/goods/publish";
    public static final String SHIP_TRADE_LIST = BASE + "/trade/ship/list";
    /**
     * shipTradeList aliases SHIP_TRADE_LIST.
     */
    public static final String shipTradeList = SHIP_TRADE_LIST;
    public static final String TRADE_DETAIL = BASE + "/trade/ship/detail";
    /**
     * CAR_TRADE_DETAIL is the same string as TRADE_DETAIL, a /trade/ship path; CAR_TRADE_UPDATE,
     * CAR_TRADE_STOP and TRADE_CAR_PUBLISH also use /trade/ship.
     */
    public static final String CAR_TRADE_DETAIL = TRADE_DETAIL;
    public static final String CAR_TRADE_UPDATE = BASE + "/trade/ship/update";
    public static final String CAR_TRADE_STOP = BASE + "/trade/ship/stop";
    public static final String TRADE_CAR_PUBLISH = BASE + "/trade/ship/publish";

    // 运单
    public static final String ORDER_LIST = BASE + "/order/list";
    /**
     * orderListUrl and completeOrderList both equal ORDER_LIST.
     */
    public static final String orderListUrl = ORDER_LIST;
    public static final String completeOrderList = ORDER_LIST;
    /**
     * USER_LIST points to /order/search, not a /user path.
     */
    public static final String USER_LIST = BASE + "/order/search";
    public static final String ORDER_DETAIL = BASE + "/order/detail";
    public static final String ORDER_CONTRACT = BASE + "/order/contract";
    public static final String CANCEL_ORDER = BASE + "/order/cancel";
    public static final String UPDATE_TRANSPORT = BASE + "/order/updateTransport";
    public static final String CONFIRM_ORDERS = BASE + "/order/confirmOrders";
    public static final String APP_LOGS_URL = BASE + "/order/logs";
    /**
     * ORDER_LOGS aliases APP_LOGS_URL, and waybillTrackUrl aliases APP_LOCATION_URL.
     */
    public static final String ORDER_LOGS = APP_LOGS_URL;
    public static final String APP_LOCATION_URL = BASE + "/order/locations";
    public static final String waybillTrackUrl = APP_LOCATION_URL;
    public static final String ORDER_RUNNING_WAYBILL_INFO = BASE + "/order/runningWaybill";
    public static final String STATICS_ORDER_LIST = BASE + "/order/staticsList";
    public static final String STATIC_DATA = BASE + "/order/staticData";
    public static final String BILL_LIST = BASE + "/order/billList";
    public static final String ORDER_BILLING_LIST = BASE + "/order/billingList";

    // 收货
    public static final String ORDER_RECEIVE_LIST = BASE + "/receive/list";
    /**
     * Receiving endpoints sit under /receive.
     */
    public static final String ORDER_PRE_RECEIVE = BASE + "/receive/pre";
    public static final String ORDER_RECEIVE = BASE + "/receive/sign";
    public static final String ORDER_UPDATE_MER_IMAGE = BASE + "/receive/updateMerImage";
    public static final String SIGN_MER_IMAGE = BASE + "/receive/signMerImage";

    /**
     * The private constructor keeps other classes from creating instances of this constants
     * holder.
     */
    private ApiUrls() {
    }
}
