/*
 * Gathers the request paths the app uses for its server calls as string constants on a single
 * interface, with no methods, no mutable state and no required call order. Nearly every value is a
 * path that starts with a slash. Its first segment picks a backend area, such as the meeting tool,
 * the project approval service or the deliverable service. Some values carry fixed query
 * parameters, or end in a character that expects a value to be appended. Three values are built by
 * prefixing CoreConstant.PROJECT_NAME, and six are complete addresses of agreement pages. Several
 * distinct names hold exactly the same path, so editing one of them leaves its twins unchanged.
 */
package com.zenvatra.corelib.http;

import com.zenvatra.corelib.secret.CoreConstant;

/**
 * Interface fields are implicitly public, static and final, so each constant is read as
 * Methods.name or is inherited unqualified by any class that implements the interface. Values made
 * only of string literals are compile-time constants, which Java copies into every class that uses
 * them. A changed path therefore takes effect in a caller only after that caller is recompiled.
 */
public interface Methods {


        /**
         * This login path has a single segment and no service prefix. It is a separate value from
         * the two OAuth login paths further down, /oauth/cme-app-login and /oauth/app-login, so
         * the three can change independently.
         */
        String method_clond_login = "/app-login";

        /**
         * Shares the /app prefix with the three location paths, the advertisement path and the
         * main search path further down. Each is its own literal, so moving that prefix means
         * editing every one of them.
         */
        String method_lock_login_request = "/app/userunlock";

    /* 登陆注册 */

    String login_method_confirm_login = "/confirmQRCode";
    /* 登录处理设备锁解锁确认 */
    String login_method_confirm_login_lock = "/lock/confirmQRCode";
    /* 账号创建者确认登录 */
    String login_method_creator_confirm_login = "/InviteUserEntitySave";
    /* 企业管理员确认登录 */
    String login_method_manager_confirm_login = "/managerConfirmQRCode";
    /* 企业管理员确认登录 */
    String login_method_manager_confirm_login_lock = "/lock/managerConfirmQRCode";
    /* 会议相关操作 */
    String meeting_getInfo = "/meeting-tool-web/meeting/getInfo";

    /* 消息的三宝信息同步接口 */
    String Friendsanbao = "/aassid/cms/client/api/getAppInfoByUserId.json";
    /* 好友搜索 */
    String method_search_friend = "/cme-sso-app/product/friend/get-friend-list";
    /* 设置好友基础信息 */
    String method_4_1 = "/cme-sso-app/product/friend/set-friend-base-info";
    /**
     * The three location paths differ only in their last segment under /app, so moving this family
     * touches all three lines.
     */
    String login_method_isappid_login = "/app/bAppLocationCloseInfo";
    String login_method_gps_login = "/app/bAppLocationSaveOrUpdate";
    String login_method_gps_setting = "/app/bAppLocationCloseSaveOrUpdate";
    /* 创建普通群 */
    String method_6 = "/group/create-group-info";
    /* 扫码入群 */
    String method_19 = "/group/sweep-code-add-group";
    /*推送*/
    String method_push = "/zciid-deliverable/api/app/exec/push.json";

    /* 获取IM root list */
    String method_im_get_circle_list = "/acnid-project-approve/bottom/business/block/api/circle/list";
    /* 获取IM 流程 */
    String method_im_get_flow_list = "/acnid-project-approve/flowinfo/bsysflownode/getFlowList";
    /**
     * Unlike the approval-service IM entries around it, this path sits under /im, alongside the
     * chat-history, contacts and unread-message paths later in the file.
     */
    String method_voice_to_text = "/im/asr";
    /* IM工作台存储样式 */
    String method_im_platform_save = "/acnid-project-approve/bbottombusinessdata/bbottombusinessdata/save-data";
    /**
     * The path ending getUserListByCircleRole is held here. The constant named
     * method_getUserListByCircleRole further down points at getCircleRoleByUserId instead, so
     * choose between them by value, not by name.
     */
    String method_group_get_circle_work_authorization_user_list = "/acnid-project-approve/bsys/circlerole/api/getUserListByCircleRole";
    /* IM权限保存 */
    String method_group_save_circle_work_authorization = "/acnid-project-approve/bsys/circlerole/api/saveOrDeleteUserRoleFromApp";
    /* 删除群 */
    String method_delete_group = "/group/delete-group";
    /**
     * This list path and the save path on the next line share the whole prefix up to the last
     * segment. Only list versus save tells them apart.
     */
    String method_search_group_no_receive_list = "/esbserver/circlemsginvisible/tsyscircleusermsginvisible/tSysCircleUserMsgInvisibleList";
    String method_set_group_no_receive_list = "/esbserver/circlemsginvisible/tsyscircleusermsginvisible/save";

    /**
     * Both this value and the fixTop entry above end in navList.json, but at different depths
     * under /aassid/cms/client/api, so the two strings are not interchangeable.
     */
    String method_getIntelNavList = "/aassid/cms/client/api/more/navList.json";

    /**
     * Same commonchooseUser API prefix as method_get_organization_add_or_del_list in the sorted
     * block; only the final segment differs.
     */
    String method_delete_friend = "/acnid-project-approve/bsys/commonchooseUser/api/deleteCircleUser";
    /* 获取小应用内部信息 */
    String method_small_work = "/zciid-deliverable/api/webapp/quote/my/small/work.json";
    /**
     * The personal and business message paths both sit under webapp/message/my and end in .json.
     * The role check path below has neither the webapp segment nor an extension.
     */
    String method_mymessage = "/zciid-deliverable/api/webapp/message/my/message.json";
    String method_getbusiness = "/zciid-deliverable/api/webapp/message/my/business/message.json";
    String method_judgeRole = "/zciid-deliverable/api/judgeRole";
    /**
     * This is the shortest of the quote/my work paths. The small-work and special-work paths add
     * one more segment before work.json.
     */
    String method_work = "/zciid-deliverable/api/webapp/quote/my/work.json";
    /*  聊天卡片转发*/
    String articlesharing_sendMessage = "/esbserver/api/articlesharing/sendMessage";
    /**
     * The value ends with a question mark, so any text appended becomes the query string.
     * Appending id=5 gives /aassid/commomController/manage/meeting?id=5. method_jfw_details is the
     * same string without the mark, and the same append there would yield meetingid=5.
     */
    String method_basic_board = "/aassid/commomController/manage/meeting?";
    String method_electronic_fence = "/acnid-project-approve/acceptcheck/check/show/electronicfence";
    /* 自定义外链 */
    String method_custom_outside_add_list = "/acnid-project-approve//custom/getMainApp";
    String method_zidingy_get_main_flow = "/acnid-project-approve/custom/getMainFlow";
    /* 获取自定义流程节点 */
    String method_zidingy_get_sub_flow = "/acnid-project-approve//custom/getNextFlowNodeByAPP";
    /* 企业注册 */
    String method_register = "/register/register";
    /* 工作的右键 */
    String method_right_hand_get_parent_list = "/zciid-deliverable//activity/appbutton/handButton";
    /* 工作圈右键事件 */
    String method_right_hand_button = "/acnid-project-approve/tongji/worklist/findWorksToApp";
    /* 获取本地项目列表 */
    String method_getProjectList = "/aassid/cms/client/api/getProjectList.json";
    /* 切换平台 */
    String method_getSelectedData = "/aassid/cms/client/api/getSelectedData.json";
    /* 收藏列表 */
    String method_query_collect = "/aassid/cms/client/api/collect/list";
    /* 删除收藏 */
    String method_query_delete = "/aassid/cms/client/api/collect/delete";
    /*设置为默认平台*/
    String method_main_platform_set = "/aassid/cms/client/api/setPlatDefault";
    /* 我的收藏 */
    String method_query_save = "/aassid/cms/client/api/collect/save";
    /* 用户登录租户标识信息*/
    String method_user_bind = "/cme-sso-app/oauth/user-bind";
    /**
     * This login path and the app-auth path on the next line start with different prefixes, /oauth
     * and /cme-oauth. Two further /oauth paths appear later as method_215 and method_216.
     */
    String method_cme_app_login = "/oauth/cme-app-login";
    String method_app_auth = "/cme-oauth/app-auth";
    /*  查看绑定网络信息  */
    String bind_mac = "/aassid/mac/lookMacList";
    String method_FILINGFLOW = "/zciid-deliverable/api/webapp/get/child/list";
    /**
     * The sign submission path here, method_getGroupSignDetail and method_my_sign_detail all sit
     * under /esbserver/sys/bsyssign and differ only in the last segment.
     */
    String getMethod_sign_submit_java = "/esbserver/sys/bsyssign/addSign";
    /* 筛选器流程节点查询 */
    String method_set_process_select = "/zciid-deliverable/api/webapp/quote/setAppIdWork";
    /**
     * Although its name pairs it with the constant above, this path belongs to the platform choice
     * area under /aassid, not to the deliverable service, so the two share no prefix.
     */
    String method_set_process_select_new = "/aassid/platform/choice/UpdateBottomShowType";
    /* 查询历史流程对应流程圈 */
    String method_selectBySchIdOrProNum = "/acnid-project-approve/profession/interface/selectBySchIdOrProNum";
    /**
     * Shares /aassid/platform/choice with the bottom-show-type path above and with the sort-code,
     * flow-node and save-flow-list paths in the sorted block.
     */
    String method_set_process_process = "/aassid/platform/choice/CompleteUpdateUserAppFlow";
    /* 一键生成 */
    String method_OneKey_Complete = "/acnid-project-approve/profession/interface/autoCompleteWork";
    /* 获取授权状态 */
    String friendgetstate = "/acnid-project-approve/user/identity/app/getState";
    /**
     * Read and write pair for user lock settings under one process-user prefix. Only the read path
     * ends in .json, so neither can be derived from the other by swapping the final word.
     */
    String method_get_user_lock_info = "/acnid-project-approve/api/process/user/selectTSysUserSettingByUserId.json";
    String method_set_user_lock_info = "/acnid-project-approve/api/process/user/setUserLockSetting";
    /**
     * Despite the similar name, this /esbserver save path is unrelated to
     * method_pull_business_role_save, which points into profession/matter in the approval service.
     */
    String method_IM_pull_business_role_save = "/esbserver/messagepriority/save";
    /**
     * Shares /meeting-tool-web/interface/meeting/chat with single_chat_meeting, whose last segment
     * is meet rather than screen.
     */
    String method_chat_screen = "/meeting-tool-web/interface/meeting/chat/screen";
    /*  视频会议 */
    String method_meeting_list = "/meeting-tool-web/interface/meeting/meeting-data";
    /**
     * This meeting path is the one here under cme-sso-app. The circle meeting operations that
     * follow start with /product/meeting instead.
     */
    String method_meeting_room_list = "/cme-sso-app/im/meeting/getMeetingPlace";
    /**
     * From here through the invite path, each value starts with /product/meeting/ and differs only
     * in its last segment. method_get_circle_meet_list in the sorted block follows the same
     * pattern.
     */
    String method_create_circle_meet = "/product/meeting/creat";
    String method_get_meet_detail = "/product/meeting/query-info-new";
    String method_set_user_mic_vdo_state = "/product/meeting/set-user-mic-vdo";
    String method_meet_get_out = "/product/meeting/get-out";
    String method_join_meet = "/product/meeting/get-into";
    String method_remove_member_from_meet = "/product/meeting/remove-user";
    String method_close_circle_meet = "/product/meeting/close";
    String method_meet_close_all_set = "/product/meeting/close-all-set";
    String method_invite_circle_member_join_meet = "/product/meeting/send-add-user";
    String single_chat_meeting = "/meeting-tool-web/interface/meeting/chat/meet";
    /**
     * The notice save, delete and list paths share /meeting-tool-web/flockNotice. The organisation
     * list on the fourth line comes from the approval service instead.
     */
    String method_add_group_notice_java = "/meeting-tool-web/flockNotice/saveFlockNotice";
    String method_del_group_notice = "/meeting-tool-web/flockNotice/delete";
    String method_get_group_notice_list = "/meeting-tool-web/flockNotice/toApp-list";
    String method_get_group_notice_org_list = "/acnid-project-approve/bsys/bsysrogc/api/getOrgInfoByUserIdForApp";

    /**
     * Same text as method_basic_board except for that constant's trailing question mark, so
     * parameters appended here run straight into the last path segment.
     */
    String method_jfw_details = "/aassid/commomController/manage/meeting";
    /**
     * This value, method_get_platform_friend_tags and method_get_scene_tags all end in
     * getAppInfoListByUserInSixRole, but the strings are not equal. Only this one ends in .json,
     * and the scene-tag value has a doubled slash after the service name.
     */
    String method_project_role = "/acnid-project-approve/bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole.json";

    /**
     * Shares the /im/api prefix with method_query_flowing_record and method_search_chat_history in
     * the sorted block.
     */
    String method_Change_Content = "/im/api/chatmessage-contentchange";
    /* 业务沟通 */
    String method_business_communication = "/acnid-project-approve/profession/matter/app/businessBoard";
    String method_allRead = "/acnid-project-approve/app/desktop/api/allRead";

    /* ----------- 购物车区域 ----------- */
    String method_org_label = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectOrganization.json";
    /* 购物车列表 */
    String method_shopping_car_list = "/oqmid-pay-tool-web/app/api/shopping-list";
    /* 添加购物车 */
    String method_add_shopping_car = "/oqmid-pay-tool-web/pay/shoppingcart/save";
    /* 删除购物车 */
    String method_delete_shopping_car = "/oqmid-pay-tool-web/app/api/delete";
    /* 订单列表 */
    String method_order_list = "/oqmid-pay-tool-web/app/api/order-list";
    /**
     * Same circlestructure/businesscirclestructure/app prefix as the organization label path that
     * opens the shopping section, and as the scene, six-role, user and basics paths in the sorted
     * block.
     */
    String method_product_data_label = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectproductData.json";
    /* 创建订单 */
    String method_create_order = "/oqmid-pay-tool-web/app/api/save-price";
    /* 订单支付 */
    String method_order_ali_pay = "/cme-pay-app/alipay/prepay";
    /* 订单删除 */
    String method_order_delete = "/oqmid-pay-tool-web/app/api/order-del";
    /* 订单修改 */
    String method_update_order = "/oqmid-pay-tool-web/app/api/update-num";
    /* 取消订单 */
    String method_order_cancel = "/oqmid-pay-tool-web/app/api/delete-order";
    /* 平台编辑 */
    String method_project_Optimization_select = "/zciid-deliverable/api/webapp/get/selected/flow/data.json";
    /**
     * Counterpart of method_project_Optimization_select. The two differ only in the segment before
     * /flow/data.json, selected versus save.
     */
    String method_project_Saveoptimization = "/zciid-deliverable/api/webapp/save/flow/data.json";
    /**
     * A two-segment path with no service prefix, unlike method_set_message_type, which sits under
     * /esbserver.
     */
    String method_set_message_show_position = "/msgset/save";
    /* 个人基本信息 */
    String method_5 = "/acnid-project-approve/user/identity/app/getSmartPerson.json";
    /* 物联相关接口 */
    String method_query_work_scene_message = "/cme-iot-coll/api/message";

    /**
     * These three mac paths and bind_mac near the top share /aassid/mac and differ only in the
     * final segment.
     */
    String method_mac_is_bind_net = "/aassid/mac/whether-mac";
    String method_mac_bind_net = "/aassid/mac/insert-mac";
    String method_check_mac = "/aassid/mac/checkmac";

    /* 判断是否显示广场 */
    String method_isAdmin = "/aassid/cms/client/api/getAdmin";
    /* 获取底部二楼三楼四楼 */
    String method_look_broad_configure = "/aassid/cms/client/api/getfloorlist";
    /* 获取底部一楼的导航 */
    String navCode_get_url = "/aassid/cms/client/api/fixTop/navList.json";
    /* 获取所有数字员工 */
    String robot_get_factory = "/esbserver/chatmessaagestats/getFactory";
    String organize_friend_sync = "/zciid-deliverable/api/webapp/app/relation/sanbao/sync.json";
    /* 获取左下角三宝列表 */
    String method_login_platform_list = "/aassid/cms/client/api/platform/sanbaolistnew.json";
    /* 获取设备信息 */
    String method_getDeviceList = "/aassid/cms/client/api/getDeviceList.json";
    String method_getCirCleUserList = "/aassid/cms/client/api/getCirCleUserList";
    String method_getCheckProjectList = "/aassid/cms/client/api/getCheckProjectList.json";
    String robot_state = "/aassid/cms/client/api/getRobotGlobalList";
    /**
     * The get and save friend data paths share /product/circle. A third value under that prefix,
     * method_SaaveCirclePower, ends in saveBSysBlogPower instead of saveBlogPower.
     */
    String method_FriendDataList = "/product/circle/getUserFriendDataList";
    String method_SaveFriendDataList = "/product/circle/saveBlogPower";
    /**
     * Unlike its neighbours under /product/circle, this path carries the /cme-sso-app prefix in
     * front.
     */
    String method_DeliverableData = "/cme-sso-app/product/circle/getDeliverableData";
    String method_FansType = "/acnid-project-approve/role/relationAPI/api/selectDictByType.json";
    String method_CirclePower = "/product/circle/getUserCirleData";
    String method_PTKB_SQSJKB = "/zciid-deliverable/showPlatformStyle/flow/api/getAPPUrlByAppId";
    /**
     * This path and the one on the next line share /zciid-deliverable/get/button/api and differ
     * only in their last segment.
     */
    String method_SEARCH_RIGHT = "/zciid-deliverable/get/button/api/getButtonByRootCode";
    String method_SEARCH_USERDATA = "/zciid-deliverable/get/button/api/getAppByUserId";
    /* 修改应用名 */
    String method_updateName = "/acnid-project-approve/api/process/sanbao/updateName";

    /* 所属单位 */
    String method_update_businessId = "/acnid-project-approve/api/process/sanbao/updateBusinessId";
    /**
     * The sanbao update paths all extend method_login_platform_domain_name. Appending
     * /updateAccountId to that value gives exactly this one, and /updateName or /updateBusinessId
     * give the two constants above.
     */
    String method_updateAccountId = "/acnid-project-approve/api/process/sanbao/updateAccountId";
    /**
     * Holds the same value as method_im_get_flow_list near the top. Both constants have to be
     * edited if that endpoint moves.
     */
    String method_getHomePlatformFlowData = "/acnid-project-approve/flowinfo/bsysflownode/getFlowList";
    String method_sharingDetails = "/zciid-deliverable/api/partner/price/save/sharing/details";
    String method_getDataByBean = "/acnid-project-approve/profession/interface/getDataByBean";
    String method_getCurrFlow = "/acnid-project-approve/profession/interface/getCurrFlow";
    String method_6_1 = "/acnid-project-approve/bsyst/circle/saveNew";
    String method_select_person_list = "/acnid-project-approve//bsys/bsysrole/api/user/list";
    String method_approve_permiss = "/acnid-project-approve/api/history/child/isNotPermiss";
    String method_get_friend_tags = "/acnid-project-approve/bsys/bsysorgroleclassifyAPI/api/getOrgNameByUserId";
    /**
     * This label lookup, method_get_org_tags, method_get_user_info_tags and
     * method_get_product_data_tags share /acnid-project-approve/api/user/lable. The two tag paths
     * just above use other prefixes.
     */
    String method_get_six_level_tags = "/acnid-project-approve/api/user/lable/selectRoleByUser";
    String method_get_platform_friend_tags = "/acnid-project-approve/bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole";
    String method_get_org_tags = "/acnid-project-approve/api/user/lable/selectOrganizationalTabApp";
    String method_get_user_info_tags = "/acnid-project-approve/api/user/lable/selectUserMessage";
    String method_get_product_data_tags = "/acnid-project-approve/api/user/lable/selectProductDataApp";

    /**
     * Shares /zciid-deliverable/activity/appbutton with the hand-button, findButton and old
     * findAppButton paths; only the last segment differs.
     */
    String method_getRightMenuList = "/zciid-deliverable/activity/appbutton/getlist";

    /**
     * The desktop work-term path and the history work-item path on the next line sit in different
     * branches of the approval service, app/desktop and app/history.
     */
    String method_WORKITEM = "/acnid-project-approve/app/desktop/work/term";
    String method_WORKITEM_MSG = "/acnid-project-approve/app/history/getHistoryWrokItem";
    /**
     * Like method_1, method_2 and method_17, this friend path starts at /product/friend with no
     * service prefix, whereas method_search_friend carries /cme-sso-app.
     */
    String method_25 = "/product/friend/get-phone-friend-list";
    /* 修改工作圈状态 */
    String method_update_circle_state = "/acnid-project-approve//bsyst/updateCheckType";
    /*获取快捷操作按钮*/
    String method_right_hand_button_flowButtonJsonToApp = "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp";
    /* 配置快捷按钮 */
    String method_save_or_del_fast_button = "/acnid-project-approve/api/process/updata/flow/show";

    /**
     * Pairs with method_save_user_head_photo in the sorted block. Both sit under
     * /esbserver/brushface/brushfacedata and differ only in the last segment.
     */
    String method_get_user_head_photo = "/esbserver/brushface/brushfacedata/brushFaceDataInfo";
    /**
     * These three lists share /acnid-project-approve/appProfession/saveAndDel and differ only in
     * the getter named in the last segment.
     */
    String method_get_business_cogfig_list = "/acnid-project-approve/appProfession/saveAndDel/getProfessionData";
    String method_get_scene_cogfig_list = "/acnid-project-approve/appProfession/saveAndDel/getSceneAppData";
    String method_get_scene_and_business_config_list = "/acnid-project-approve/appProfession/saveAndDel/getCircleData";
    /* 圈 */
    String method_get_circle_manage_list = "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageList";
    /**
     * Identical to method_get_right_key_circle_list. They are two constants with the same text,
     * not one shared reference.
     */
    String method_get_all_circle_list = "/acnid-project-approve/role/relationAPI/api/getAllManageCircle.json";
    /* 开关接口 */
    String method_setting = "/acnid-project-approve/api/process/app/flow";
    String method_save_or_del_right_hand_button = "/acnid-project-approve//tongji/worklist/buttonSavePermissByApp";
    /**
     * These three values are compile-time constants only if CoreConstant.PROJECT_NAME is itself a
     * constant expression. Otherwise they are computed when the interface is first initialised.
     * The upload path is the one of the three ending in .json.
     */
    String image_upload_cloud = CoreConstant.PROJECT_NAME + "/upload/upload-file.json";
    /**
     * Ends in a slash, so an image identifier appended directly completes the path. For example,
     * abc becomes PROJECT_NAME followed by /showimg/abc.
     */
    String image_show_cloud = CoreConstant.PROJECT_NAME + "/showimg/";
    /**
     * Ends with fileid=, so the caller's file id completes the query. Appending 42 yields
     * PROJECT_NAME plus /upload/upload-download?fileid=42, and any further parameter has to start
     * with an ampersand.
     */
    String file_show_cloud = CoreConstant.PROJECT_NAME + "/upload/upload-download?fileid=";

    /**
     * Differs from method_project_Optimization_select only by lacking the flow segment before
     * data.json.
     */
    String method_get_base_frame_list = "/zciid-deliverable/api/webapp/get/selected/data.json";

    /*商业化*/
    String method_NEW_CUSTOM_ZDHPT = "/zciid-deliverable/showPlatformStyle/flow/api/get/getMainTopNavList.json";
    /**
     * The two literals are joined with plus, so Java folds them into one constant string at
     * compile time. Because the query already holds three parameters, more must be added after an
     * ampersand, for example &page=1.
     */
    String method_NEW_CUSTOM_ZDHPT_ADD = "/zciid-deliverable/app/api/config/select/flow/data?"
            + "resourceAppId=zjsqwzptxcp&types=main-nav&appId=zjsqe";
    String method_infoList = "/zciid-deliverable/api/form/infoList";
    String method_SaaveCirclePower = "/product/circle/saveBSysBlogPower";

    /**
     * Both email lookups here share /acnid-project-approve/app/desktop/ctf and differ only in
     * their last segment.
     */
    String method_getThirdEmailList = "/acnid-project-approve/app/desktop/ctf/getListByEmails.json";
    String method_getemailsbyuserid = "/acnid-project-approve/app/desktop/ctf/getEmailsByUserId.json";

    /**
     * Same endpoint name as method_get_circle_by_type and method_get_manage_circle_list, but
     * without their .json suffix, so the strings are not equal.
     */
    String method_getCircleFromUser = "/acnid-project-approve/role/relationAPI/api/getUserCircle";
    String method_chooseCircleIds = "/zciid-deliverable/api/app/chooseCircleIds.json";

    /*debug*/
    String method_delRedisByUserId = "/aassid/cms/client/api/redis/delRedisByUserId";

    String method_rtc_info = "/im/rtcCredential.json";
    /* 左侧栏信息 */
    String method_getLeftMenuSubList = "/aassid/cmsclient/leftnav/api/getLeftMenu.json";
    /**
     * The V2 and by-user variants share /aassid/cmsclient/leftnav/api with the base left-menu path
     * above them.
     */
    String method_getLeftMenuSubListV2 = "/aassid/cmsclient/leftnav/api/getLeftMenuV2.json";
    String method_getLeftMenuByUserIdSubList = "/aassid/cmsclient/leftnav/api/getLeftMenuByUserId.json";
    /**
     * The audio log list and method_upload_record in the sorted block share
     * /meeting-tool-web/interface/meeting, ending logSheet/app and logSheetSaveOrUpdate.
     */
    String method_audio_list = "/meeting-tool-web/interface/meeting/logSheet/app";

    String method_project_RightGiven = "/zciid-deliverable/apps/api/apps";
    String method_report_work_gztx = "/meeting-tool-web/interface/meeting/sendAudio";

    String method_smallapp = "/zciid-deliverable/api/search/small/app";
    String method_special_work = "/zciid-deliverable/api/webapp/quote/my/special/work.json";
    String method_project_Active = "/zciid-deliverable/api/webapp/button/active";
    String method_project_FlowTypeSetting = "/zciid-deliverable/api/webapp/setFlowType";

    /*快捷按钮*/
    String method_get_top_candan = "/zciid-deliverable/standard/standard/getListForStandardAndContent";
    /**
     * The delete and save paths for top buttons share activity/flowbutton.
     * method_del_platform_right_key extends the delete path with one more segment, /appButton.
     */
    String method_del_top_app_button = "/zciid-deliverable/activity/flowbutton/delete";
    /**
     * This value, method_find_top_app_button, method_project_GeneralNewFlowRightKey and
     * method_project_NEWCircleRightKEY hold the same string. The constant marked old points to the
     * same last segments under the deliverable service instead.
     */
    String method_find_app_button = "/caasid/button/findAppButton";
    String method_find_app_button_old = "/zciid-deliverable/activity/appbutton/findAppButton";
    String method_find_top_app_button = "/caasid/button/findAppButton";
    String method_save_top_app_button = "/zciid-deliverable/activity/flowbutton/save";

    String method_smart_boards = "/zciid-deliverable/api/app/boards.json";
    /**
     * This project list and the people list on the next line are both lookups by app id, but they
     * sit under different approval-service prefixes.
     */
    String method_select_project_list = "/acnid-project-approve/acceptcheck/accept/getProfessionListByAppId";
    String method_select_people_list = "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserInfoListByAppId";

    String method_Search_NewFriend = "/product/friend/request/add-verify-friend";
    String method_appIdAndPfId = "/acnid-project-approve/circlestructure/businesscirclestructure/open/api/getPfIdAndAppIdByUserId.json";

    String method_select_platform_list = "/acnid-project-approve/api/process/user/app";

    /*搜索群*/
    String method_search_group = "/acnid-project-approve/websearch/api/getCircleInfoByNameSearch";

    /**流程鸟接口*/
    /*接受检查*/
    String method_accept_check = "/acnid-project-approve/acceptcheck/accept/app/save";
    /**
     * The finish and info paths both sit under /acnid-project-approve/app/desktop/api, while the
     * accept and check saves around them use acceptcheck.
     */
    String method_accpet_transpond_list = "/acnid-project-approve/app/desktop/api/finish";
    String method_accept_accept = "/acnid-project-approve/acceptcheck/check/save";
    String method_accpet_search_news_list = "/acnid-project-approve/app/desktop/api/info";
    /* 查询intelligent*/
    String method_intelligent_people = "/acnid-project-approve//user/identity/app/selctnoClassifyUser";
    /* 检测选择工具 */
    String method_check_tool = "/acnid-project-approve/acceptcheck/check/listApp";
    /* 检测选择工具 */
    String method_apply_tool = "/acnid-project-approve/acceptcheck/accept/listApp";

    /* 消息目录 */
    String method_sys_notice_list = "/oqmid-pay-tool-web/app/api/selectNotification.json";

    /* 一级销售*/
    String method_get_platform_price = "/zciid-deliverable/business/app/select-app-money";
    String method_getEmails = "/acnid-project-approve/app/desktop/api/getEmails.json";

    /**
     * In this email block, method_email_third and method_email_config differ only by a doubled
     * slash after the service name. method_email_switch_list and method_secrch_email_list are
     * identical.
     */
    String method_search_eamil_msg_list = "/acnid-project-approve//manage/bsysuser/getEmailW";
    String method_getemailList = "/acnid-project-approve/work/iteam/api/selectClassifyCheckbox";
    /**
     * The inbox and outbox paths differ only in Inlist.json versus Outlist.json under
     * app/desktop/api/email.
     */
    String method_in_email_list = "/acnid-project-approve/app/desktop/api/email/Inlist.json";
    String method_out_email_list = "/acnid-project-approve/app/desktop/api/email/Outlist.json";
    String method_email_third = "/acnid-project-approve/manage/bsysuser/updateEmail";
    String method_email_syn = "/acnid-project-approve/app/desktop/api/email/syn";
    String method_email_from_date_list = "/acnid-project-approve/app/desktop/api/email/app/data";
    /**
     * The date list, read-flag update and delete paths share /app/desktop/api/email and differ in
     * their trailing segments.
     */
    String method_email_set_read = "/acnid-project-approve/app/desktop/api/email/app/updata";
    String method_email_del = "/acnid-project-approve/app/desktop/api/email/delete";
    String method_email_choose_identity = "/acnid-project-approve/user/identity/app/listApp";
    String method_email_apply_save = "/acnid-project-approve//appdesktop/personnelAccount/save";
    String method_email_config = "/acnid-project-approve//manage/bsysuser/updateEmail";
    String method_email_switch_list = "/acnid-project-approve//manage/bsysuser/emailapp";
    String method_emaillist = "/acnid-project-approve/app/desktop/api/email/list";
    String method_transaction_save_list = "/acnid-project-approve/app/desktop/api/save";
    String method_search_email = "/acnid-project-approve/app/desktop/api/getPageData.json";
    String method_delete_email = "/acnid-project-approve/manage/bsysuser/emailDelete";
    /**
     * Same value as method_email_switch_list; editing one leaves the other as it was.
     */
    String method_secrch_email_list = "/acnid-project-approve//manage/bsysuser/emailapp";

    /* im右键功能支持 */
    String method_project_NEWRightKEY = "/caasid/button/isNextLevel";
    /**
     * Same value as method_get_all_circle_list.
     */
    String method_get_right_key_circle_list = "/acnid-project-approve/role/relationAPI/api/getAllManageCircle.json";
    String method_config_right_key_data_for_platform = "/zciid-deliverable/activity/flowbutton/sync/button/data";
    String method_del_platform_right_key = "/zciid-deliverable/activity/flowbutton/delete/appButton";
    /**
     * Ends with appId=, so the app id has to be appended. Appending x gives the path ending
     * encryptionconfiguration?appId=x.
     */
    String product_encry_config = "/zciid-deliverable/encryption/secureencryptionkanban/encryptionconfiguration?appId=";
    String search_result_manage_common = "/zciid-deliverable/api/webapp/button/search";
    /**
     * Another group path without a service prefix, sharing /group with method_6, method_10 and the
     * other numbered group entries.
     */
    String method_get_new_group_list = "/group/get-group-bytype";

    String group_assignment = "/acnid-project-approve/bsyst/open/replace/cirleLeader";

    String method_tiyan_platform = "/zciid-deliverable/business/bproject/getProjectByOrgId";
    String method_three_label_list = "/zciid-deliverable/business/standard/standardInfoClassified.json";

    /*平台*/
    String method_get_platform_panel_list = "/aassid/platform/choice/GetNavWorkPlaceDataList.json";

    /* 人脸对比 */
    String method_FaceCompare = "/cme-sso-app/space/faceCompare.json";
    /* 人脸历史对比 */
    String method_FaceCompare_hist = "/cme-sso-app/space/faceCompareHist";
    /* 下载文件信息 */
    String method_get_upload_files = "/cme-sso-app/space/gete_file_datainfo";

    /**
     * The file search path shares /cme-sso-app/space with the face compare and file info paths
     * above.
     */
    String method_search_file = "/cme-sso-app/space/searchFileList";

    String method_bBindAscianList = "/cme-sso-app/bbindascian/bBindAscianList";
    String method_get_check_circle = "/acnid-project-approve//bsyst/app-selectCircleByUserId";
    String method_new_scene_per_label = "/acnid-project-approve/manage/bsysuser/sixRoleInfo";

    String method_right_hand_button_find_button = "/zciid-deliverable/activity/appbutton/findButton";

    /**
     * The /esbserver/registerdifferentiate family also includes method_ORG_ARCHITECTURE_NEW,
     * method_ORG_ARCHITECTURE_NEW_NEXT, method_register_different and recommend_friend in the
     * sorted block.
     */
    String method_ORG_ARCHITECTURE = "/esbserver/registerdifferentiate/esbInfoDatas";

    String method_getGroupSignDetail = "/esbserver/sys/bsyssign/info";

    /**
     * This is the bare prefix that the sanbao update paths extend. It is also a usable path on its
     * own, with no trailing slash.
     */
    String method_login_platform_domain_name = "/acnid-project-approve/api/process/sanbao";

    /**
     * 物应登陆通讯录相关接口
     */
    /* 获取平台域名 */
    String method_wuying_login_platform_domain_name = "/acnid-project-approve/user/identity/app/getAccountIdByUserIdOrPfId.json";

    /**
     * 用户协议
     */
    String legalComplaintURL = "https://agreements.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=728828240604561408";

    /* 用户协议 */
    String legalnoticeurl = "https://agreements.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=545727238495141888";
    /**
     * 隐私条款
     */
    String privacy_url = "https://agreements.example/acnid-project-approve/scenarioinfo/baseagreement/broadsideChildPreview?id=935963739360985088";
    /**
     * The agreement entries are complete addresses with scheme and host, unlike the relative paths
     * elsewhere. Apart from the scheme they differ only in the id parameter and, for privacy_url,
     * in broadsideChildPreview replacing broadsidePreview.
     */
    String use_url = "https://agreements.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=931698205765271552";
    String together_url = "https://agreements.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=933547248871145472";
    String privacy_sdk_url = "http://agreements.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=728829185035993088";

    /**
     * Token check path under /cme-sso-app/sso. It is the one entry whose segment is named sso.
     */
    String method_Check_Token = "/cme-sso-app/sso/getUserByToken";

    String method_getAppInfo = "/aassid/cms/client/api/getAppInfo.json";

    String method_getWorkState = "/aassid/scene/api/getWorkState";

    String method_get_select_buy_state = "/oqmid-pay-tool-web/pay/priceadjust/selectBuyState";

    /**
     * 根据用户的工作台详情定向获取内容
     */
    String method_get_next_data_list = "/acnid-project-approve//board/workbench/getNextDataListJson";

    /**
     * Both this sync list and method_getCirCleUserList sit under /aassid/cms/client/api with no
     * .json suffix.
     */
    String FriendZxsq = "/aassid/cms/client/api/getSyncUserList";
    String filterSubScenes = "/acnid-project-approve/api/process/filterSubScenes";

    /* 朋友圈 */
    String friend_method_01 = "/product/circle/query-circle-content-list";
    /**
     * The add-content, add-praise and cancel-praise paths recur in the sorted block with a
     * /cme-sso-app prefix, as method_AddCircleContent, method_AddCirclePraise and
     * method_CancelCirclePraise. The prefixed and unprefixed strings are separate values.
     */
    String friend_method_02 = "/product/circle/add-circle-content";
    String friend_method_03 = "/product/circle/add-circle-praise";
    String friend_method_04 = "/product/circle/cancel-circle-praise";
    String friend_method_05 = "/product/circle/add-circle-comments";
    String friend_method_06 = "/product/circle/delete-circle-comments";
    String friend_method_08 = "/product/circle/update-circle-cover";
    String friend_method_09 = "/product/circle/query-circle-content-list-byuser";
    String friend_method_10 = "/product/circle/query-circle-content-byid";
    String friend_method_11 = "/product/circle/query-circle-content-pics-byuser";
    String friend_method_12 = "/product/circle/query-circle-message-list";
    /**
     * Unlike the other friend_method paths, which share /product/circle, this one sits under
     * /sys/media.
     */
    String friend_method_128 = "/sys/media/hasPublishPermit";
    String friend_method_13 = "/product/circle/delete-circle-content";
    String friend_method_14 = "/product/circle/delete-circle-message";

    String invite_friend = "/product/info/invite-friend";
    /**
     * The two server checks use different services. The second ends in getLanguage.json, while
     * method_multi_language is the same path without .json.
     */
    String login_judge_server1 = "/cme-sso-app/getState";
    String login_judge_server2 = "/aassid/cms/client/api/getLanguage.json";
    String login_method_auth_operate = "/im/base/functionAuthResult";

    /**
     * This run is ordered by name as text rather than by number. So method_2 follows method_18,
     * and method_2117 sits between method_21 and method_214.
     */
    String method_1 = "/product/friend/request/request-add-friend";
    String method_10 = "/group/query-group-details";
    /**
     * Same group member path as method_12 below, but with the /cme-sso-app prefix in front.
     */
    String method_10_1 = "/cme-sso-app/group/get-group-member-list";
    String method_11 = "/group/set-group-info";
    String method_12 = "/group/get-group-member-list";
    String method_13 = "/group/get-group-list";
    String method_14 = "/product/info/get-smart-info";
    String method_15 = "/product/info/edit-smart-info";
    String method_16 = "/product/info/get-smart-info-by-acc";
    String method_17 = "/product/friend/request/get-friend-request-list";
    String method_17_1 = "/product/friend/request/get-friend-request-count";
    String method_18 = "/product/friend/request/delete-friend-request-info";
    String method_2 = "/product/friend/request/response-add-friend";
    String method_20 = "/group/set-group-member-info";
    String method_21 = "/app/get-now-ad";
    String method_2117 = "/vcode/sendsms";
    String method_2118 = "/api/pfacc/sms-v";
    String method_214 = "/base/area/info";
    /**
     * These OAuth paths share /oauth with method_cme_app_login and differ only in the final word.
     */
    String method_215 = "/oauth/app-login";
    String method_216 = "/oauth/app-bind";
    String method_22 = "/app/main-search";
    String method_23 = "/base/area/childList";
    String method_3 = "/product/friend/query-friend-details";
    String method_30 = "/group/send-group-invite";
    String method_31 = "/group/agree-group-invite";
    String method_32 = "/product/info/update-lable";
    String method_33 = "/product/info/del-lable";
    String method_34 = "/product/info/get-lable-list";
    String method_39 = "/product/friend/set-friend-lables";
    /**
     * method_4_1 near the top is this same path with /cme-sso-app in front.
     */
    String method_4 = "/product/friend/set-friend-base-info";
    String method_48 = "/chat/session/all/dis";
    String method_54 = "/app/un-bound-push";
    /**
     * The contacts path sits under /im with a .json suffix, unlike the group and friend paths
     * around it.
     */
    String method_5_1 = "/im/contacts.json";
    String method_7 = "/group/quit-group-info";
    String method_8 = "/group/quit-group-member-info";
    String method_9 = "/group/add-group-member-info";

    /**
     * From here to the end, names follow character-code order, capitals before lowercase letters
     * and underscore after capitals. This value is identical to method_getPostType further down.
     */
    String method_About_Machine = "/aassid/cms/client/api/getAbout.json";
    String method_AddCircleCollect = "/cme-sso-app/product/circle/add-circle-collect";
    String method_AddCircleContent = "/cme-sso-app/product/circle/add-circle-content";
    String method_AddCirclePraise = "/cme-sso-app/product/circle/add-circle-praise";
    String method_Add_FriendDataList_SIX = "/acnid-project-approve/bsyst/open/tier/selectCirlceUser.json";
    String method_CancelCircleCollect = "/cme-sso-app/product/circle/cancel-circle-collect";
    String method_CancelCirclePraise = "/cme-sso-app/product/circle/cancel-circle-praise";
    String method_CirlceUserByTypeAndUserId = "/acnid-project-approve/circleuser/open/selectCirlceUserByTypeAndUserId";
    String method_DeviceMessage = "/aassid/cms/client/api/getDeviceMessageList.json";
    String method_FansList = "/zciid-deliverable/interface/deliverables/fansCircleData";
    String method_FloorFive = "/aassid/cms/client/api/leftmenu/getBottomAppIdsByUserId.json";
    String method_FriendDataList_SIX = "/acnid-project-approve/bsyst/open/selectCirlceUser.json";
    String method_LikeAndCollectNum = "/zciid-deliverable/interface/deliverables/likeAndCollectNum";
    /**
     * Same value as method_meeting_list near the video meeting section.
     */
    String method_Metting_Data = "/meeting-tool-web/interface/meeting/meeting-data";
    /**
     * Both variants differ from method_ORG_ARCHITECTURE only in their last segment under
     * /esbserver/registerdifferentiate.
     */
    String method_ORG_ARCHITECTURE_NEW = "/esbserver/registerdifferentiate/appEnvironment";
    String method_ORG_ARCHITECTURE_NEW_NEXT = "/esbserver/registerdifferentiate/appPlatform";
    String method_ProjectAppList_ByUser = "/zciid-deliverable/api/app/getProjectAppListByUserId";
    String method_ROLECODE = "/aassid/user/appflow/updateUserAppFlow/getRoleCode";
    String method_Small_App_Button = "/zciid-deliverable/api/webapp/button/smallAppButton";
    String method_SyncIssueCountPort = "/zciid-deliverable/api/third/issue/syncIssueCountPort.json";
    String method_UpdateCollect = "/zciid-deliverable/interface/deliverables/update/collect";
    String method_UpdateLike = "/zciid-deliverable/interface/deliverables/update/like";
    String method_add_lock_manager = "/acnid-project-approve/api/process/user/updateUserMacIp";
    String method_alter_multi_language = "/aassid/cms/client/api/updateUserLanguage";
    String method_at_bottom_all_receive_list = "/im/bchatmessageconfirm/totalNumber.json";
    String method_at_bottom_receive = "/im/bchatmessageconfirm/bChatmessageConfirmSave";
    String method_at_bottom_receive_list = "/im/bchatmessageconfirm/pageList";
    String method_auto_update = "/zciid-deliverable/api/webapp/update/startAutoUpdate";
    String method_basic_msg_label = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectUserByuserId.json";
    String method_change_psw = "/apppwd/app-modifierpwd";
    String method_circlr_user = "/acnid-project-approve/circleuser/open/selectAidConfigByAppId.json";
    String method_conv_tongxun_manage_get_circle_list = "/acnid-project-approve/scenarioinfo/sdatimeframeconfig/getCircleLists";
    String method_custom_third_select = "/aassid/cms/client/api/updateOtherShowType";
    String method_datax = "/zciid-deliverable/api/search/datax.json";
    String method_del_circle_manage = "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageDelete";
    String method_deleteCircleById = "/acnid-project-approve/bsyst/open/deleteCircleById";
    String method_dwzUrlTransfor = "/acnid-project-approve/custom/dwzUrl/transfor";
    String method_email_forbidden = "/acnid-project-approve//manage/bsysuser/updateIsDelete";
    String method_esbConfigList = "/esbserver/esb/esbconfig/esbConfigList";
    String method_getAccount_news = "/zciid-deliverable/api/webapp/quote/get/shadowless/special.json";
    String method_getAllHomePlatformData = "/acnid-project-approve/functionpoint/userzpfapp/getAllAppList";
    String method_getCaasAppListForBusiness = "/zciid-deliverable/caas/productManagement/getCaasAppListForBusiness";
    String method_getCircleByClassifyTypeAndUserId = "/acnid-project-approve/bsys/circlerole/api/getCircleByClassifyTypeAndUserId";
    String method_getConfAndAllHomePlatformData = "/acnid-project-approve/functionpoint/userzpfapp/getUserAppList";
    String method_getFlowRightButtonData = "/zciid-deliverable/activity/flowbutton/checkByApp";
    /**
     * Same value as method_About_Machine.
     */
    String method_getPostType = "/aassid/cms/client/api/getAbout.json";
    String method_getSaveHomePlatformData = "/acnid-project-approve/functionpoint/userzpfapp/saveApp";
    String method_getSiteWindowList = "/zciid-deliverable/api/issue/getSiteWindowList.json";
    String method_getUserListByCircleRole = "/acnid-project-approve/bsys/circlerole/api/getCircleRoleByUserId";
    String method_get_ZDH_URL = "/zciid-deliverable/showPlatformStyle/flow/api/get/getFlowAndBlockByFlowId.json";
    String method_get_assistant_by_id = "/zciid-deliverable/api/issue/getAidList.json";
    String method_get_circle_by_all = "/acnid-project-approve/role/relationAPI/api/getUserManageCircle.json";
    /**
     * Same value as method_get_manage_circle_list. method_getCircleFromUser is this text without
     * .json.
     */
    String method_get_circle_by_type = "/acnid-project-approve/role/relationAPI/api/getUserCircle.json";
    String method_get_circle_meet_list = "/product/meeting/query-list";
    String method_get_flow_node_list = "/aassid/platform/choice/GetFlowNodeList";
    String method_get_flowscene_msg_list = "/acnid-project-approve/profession/interface/getMessageByFlowToApp";
    String method_get_jiaofuwu_delete = "/zciid-deliverable/employwebapp/excel/delete";
    String method_get_jiaofuwu_label = "/zciid-deliverable/showPlatformStyle/flow/api/getStandardDataForCheck";
    String method_get_jiaofuwu_save = "/zciid-deliverable/employwebapp/excel/api/save";
    String method_get_language_list = "/acnid-project-approve/language/blanguage/getDataByLgg";
    String method_get_language_type = "/acnid-project-approve/language/blanguage/getUserLgg";
    String method_get_manage_circle_list = "/acnid-project-approve/role/relationAPI/api/getUserCircle.json";
    String method_get_member_by_platform = "/acnid-project-approve/bsys/bsysrole/api/selectUserByPfIdAndAppIdAndDeliverId.json";
    String method_get_org_and_circle_by_classify_list = "/acnid-project-approve/role/relationAPI/api/getOrgAndCircleByClassify";
    String method_get_organization_add_or_del_list = "/acnid-project-approve/bsys/commonchooseUser/api/batchRomoveOrSaveUserIdForApp";
    String method_get_organization_flow_list = "/zciid-deliverable/api/webapp/get/user/flow";
    String method_get_organization_info_list = "/acnid-project-approve/bsys/bsysrole/api/user/getRoleUserListByRoleId";
    String method_get_publisher_by_contentId = "/zciid-deliverable/showPlatformStyle/flow/api/get/getContentByIdAndStandardId.json";
    String method_get_role_user_list_by_appId = "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserListByAppId.json";
    String method_get_san_bao_circle_list = "/acnid-project-approve/bsys/circlerole/api/getCircleByUserId";
    String method_get_scene_tags = "/acnid-project-approve//bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole";
    String method_get_user_type = "/acnid-project-approve/user/identity/app/getUserType";
    String method_i15 = "/caasid/version/update";
    String method_i203 = "/base/area/idByName";
    String method_info_label = "/acnid-project-approve/circlestructure/businesscirclestructure/app/basicsInfo";
    String method_init_platform = "/acnid-project-approve/circlestructure/businesscirclestructure/open/saveRegisterPlatform";
    String method_main_platform_list = "/aassid/cms/client/api/platform/list.json";
    String method_meet_work = "/meeting-tool-web/interface/meeting/app";
    /**
     * Same path as login_judge_server2 without its .json suffix.
     */
    String method_multi_language = "/aassid/cms/client/api/getLanguage";
    String method_my_sign_detail = "/esbserver/sys/bsyssign/signCount";
    String method_new_FloorFive = "/zciid-deliverable/api/webapp/quote/get/app";
    String method_new_new_FloorFive = "/aassid/cms/client/api/leftmenu/getBottomSanbaoList.json";
    String method_password_forget = "/findpwd/app-findpwd";
    String method_platform_flowsortcode_process = "/aassid/platform/choice/CompleteUpdateFlowSortCode";
    String method_platform_update_process = "/aassid/platform/choice/CompleteUpdateSortCode";
    String method_platformselection = "/acnid-project-approve//circlestructure/businesscirclestructure/open/app/selectPlatformByuserId.json";
    /**
     * This and method_project_NEWCircleRightKEY hold the same string as method_find_app_button.
     */
    String method_project_GeneralNewFlowRightKey = "/caasid/button/findAppButton";
    String method_project_NEWCircleRightKEY = "/caasid/button/findAppButton";
    String method_project_PriorityButton = "/zciid-deliverable/api/webapp/quote/getPriorityButton";
    String method_project_buyOrGivenApp = "/zciid-deliverable/api/webapp/buyOrGivenApp.json";
    String method_project_flow_id_list_to_app = "/acnid-project-approve/flowScore/info/projectFlowIdListToApp";
    /**
     * The display, delete and save paths share /acnid-project-approve/profession/matter and differ
     * only in the last segment.
     */
    String method_pull_business_display = "/acnid-project-approve/profession/matter/list";
    String method_pull_business_role_delete = "/acnid-project-approve/profession/matter/delete";
    String method_pull_business_role_save = "/acnid-project-approve/profession/matter/sava";
    String method_query_chat_record = "/manage/query-chat-record";
    String method_query_flowing_record = "/im/api/chatmessage-history.json";
    String method_register_different = "/esbserver/registerdifferentiate/InviteUserSelect";
    String method_register_email = "/cme-sso-app/register/send-email";
    String method_report_work_history_v2 = "/meeting-tool-web/report/toApp-list";
    String method_report_work_v2 = "/meeting-tool-web/report/toAppSave";
    String method_save_circle_manage = "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageSave";
    String method_save_group_type = "/acnid-project-approve//bsys/circlerole/api/updataBusiness";
    String method_save_organization_flow_id = "/zciid-deliverable/api/webapp/save/user/flow";
    String method_save_user_app_flow_list = "/aassid/platform/choice/SaveUserAppFlowList";
    String method_save_user_head_photo = "/esbserver/brushface/brushfacedata/brushFaceDataSaveOrUpdate";
    String method_scene_per_label = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectScene.json";
    String method_search_chat_history = "/im/api/all-chatmessage-history.json";
    String method_search_platform = "/zciid-deliverable/websearch/api/getAppOrProjectInfoByNameSearch";
    String method_search_result = "/esbserver/internal/search/search/result";
    String method_search_video = "/zciid-deliverable/api/webapp/app/relation/search/video.json";
    String method_selectApiUserList = "/acnid-project-approve/role/relationAPI/api/selectApiUserList.json";
    String method_selectCircleUser = "/acnid-project-approve/api/circle/selectCircleUser";
    String method_selectMyjoinAndCreationCircle = "/acnid-project-approve/bsyst/open/selectMyjoinAndCreationCircle";
    String method_selectMyjoinCircle = "/acnid-project-approve/bsyst/open/selectMyjoinCircle";
    String method_selectNameByUserIdForAPP = "/acnid-project-approve/profession/interface/selectNameByUserIdForAPP";
    String method_selectThirdList = "/zciid-deliverable//api/abduction/triratna/selectThirdList.json";
    String method_select_flow_list = "/acnid-project-approve/api/process/app/all/flow";
    String method_select_flow_lump_list = "/acnid-project-approve/api/process/app/flow/block";
    String method_select_pjt_list = "/acnid-project-approve/api/process/app/flow/profession";
    String method_set_language_type = "/acnid-project-approve/language/blanguage/setUserLgg";
    String method_set_message_type = "/esbserver/messagetype/bsysmessagetype/messageTypeSaveOrUpdate";
    /**
     * Carries a fixed circleType query parameter, so a caller adding another must join it with an
     * ampersand. The scene variant on the next line has no query.
     */
    String method_shink = "/caasid/chat_index/shrink?circleType=metagalaxyCircle";
    String method_shink_scene = "/caasid/chat_index/shrink_scene";
    String method_shrink_address_list = "/caasid//chat_index/shrink_address_list";
    /**
     * Carries the same fixed circleType parameter as method_shink; the address-list variant above
     * has none.
     */
    String method_shrink_applet_metaverse = "/caasid/chat_index/cosmic_tissue_drop_list?circleType=metagalaxyCircle";
    String method_six_role_label = "/acnid-project-approve/circlestructure/businesscirclestructure/app/seletcSixRole.json";
    String method_smart_app_ids = "/oqmid-pay-tool-web/app/api/getOrderAppId.json";
    String method_smart_app_type = "/aassid/cms/client/api/getParentIdByValue.json";
    String method_smart_id = "/aassid/api/redis/get";
    String method_specail_app = "/zciid-deliverable/api/webapp/quote/my/specail/app.json";
    String method_unreadOrReadMessage = "/im/unreadOrReadMessage";
    String method_updateFloorByName = "/aassid/cms/client/api/updateFloorByName";
    String method_updateUinfo = "/meeting-tool-web/interface/meeting/updateUinfo";
    String method_update_Circles_state = "/aassid/cms/client/api/updateCirclesCheckType";
    String method_update_circle_check_BySubmit = "/aassid//platform/choice/UpdateCirclesShowType";
    /**
     * Pairs with method_audio_list. Both sit under /meeting-tool-web/interface/meeting, one
     * listing logs and one saving or updating them.
     */
    String method_upload_record = "/meeting-tool-web/interface/meeting/logSheetSaveOrUpdate";
    String method_work_description = "/zciid-deliverable/api/webapp/quote/set/description";
    String method_work_get_platform_list = "/acnid-project-approve/bottom/business/block/api/platform/list";
    /**
     * The delete, get, uninstall and update paths that follow share /zciid-deliverable/api/webapp.
     * Only the two quote data paths end in .json.
     */
    String product_delete_storage_info = "/zciid-deliverable/api/webapp/quote/delete/app/data.json";
    String product_storage_info = "/zciid-deliverable/api/webapp/quote/get/app/data.json";
    String product_uninstall = "/zciid-deliverable/api/webapp/quote/app/uninstall";
    String product_update = "/zciid-deliverable/api/webapp/update/start";
    String product_update_process = "/zciid-deliverable/api/webapp/update/infox";
    String projectScenes = "/acnid-project-approve/api/process/projectScenes";
    String recommend_friend = "/esbserver/registerdifferentiate/appRegisterList";
    /**
     * The template path sits under robotruledetails and the history path under api/chatbot, both
     * in /esbserver.
     */
    String robot_get_template = "/esbserver/robotruledetails/getTemplateId";
    String robot_history_list = "/esbserver/api/chatbot/getHistoryList";
    String sceneUsers = "/acnid-project-approve/api/process/sceneUsers";
    String system_friend = "/product/info/get-not-me-friend-list";
    /**
     * Shares /acnid-project-approve/api/process with projectScenes, sceneUsers and
     * filterSubScenes; only the last segment differs.
     */
    String userProjects = "/acnid-project-approve/api/process/userProjects";
}
