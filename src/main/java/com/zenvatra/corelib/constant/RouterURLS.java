/*
 * Holds the route path strings the app's modules use to name their screens and services, grouped
 * into one nested interface per area. Each value is a slash-separated path whose first segment
 * names an area, such as login, IMModule or WorkModule, and whose last segment is a class-like
 * name, so callers refer to a destination by constant instead of repeating the literal. The
 * interfaces share no state and require no call order; they serve only as namespaces for constant
 * strings, and the string value is what identifies a destination, not the constant's name.
 */
package com.zenvatra.corelib.constant;

/**
 * Fields in an interface are implicitly public, static and final, and member interfaces are
 * implicitly static, so a value is read as RouterURLS.LoginModuleUrls.LOGIN_LOGIN_ACTIVITY with no
 * instance involved. Each value is a string literal and therefore a compile-time constant that
 * gets copied into every class reading it, so editing a path here also requires rebuilding those
 * classes.
 */
public interface RouterURLS {
    /**
     * Every path in this group starts with the /app segment. For example, MAIN_HOME_PAGE splits
     * into the segment app and the name MainActivity.
     */
    public interface MainModuleUrls {
        String MAIN_HOME_PAGE="/app/MainActivity";
        String MAIN_SHORTCUT_DEAL_ACTIVITY = "/app/ShortCutDealActivity";

        /**
         * Entries ending in ServiceUtils sit beside the screen paths under the same /app segment.
         * ServiceUrls below is not the only place service-style paths live, so a search for one
         * should cover both.
         */
        String MAIN_LOGINPLATFORM_SERVICE_UTILS="/app/LoginPlatformServiceUtils";
        String MAIN_LOGINNEWPLATFORM_SERVICE_UTILS="/app/LoginNewPlatformServiceUtils";
        String MAIN_URL_SET_ACTIVITY="/app/UrlSetActivity";
        String MAIN_URL_RECORD_ACTIVITY="/app/RecordActivity";
    }

    /**
     * Every path here begins with /login in lower case, unlike the capitalised first segments of
     * most other groups. String comparison is case-sensitive, so copy a value exactly rather than
     * retyping it.
     */
    public interface LoginModuleUrls{
        String LOGIN_LOGIN_ACTIVITY="/login/LoginActivity";//登录
        /**
         * This constant carries the PERSONAL prefix yet lives in this group under /login, so its
         * name and its path segment point to different areas. The path string is what counts.
         */
        String PERSONAL_SWITCHIMG_ACTIVITY="/login/SwitchImgActivity";//更换头像
        String LOGIN_REGISTER_ACTIVITY="/login/RegisterActivity";//注册
        String LOGIN_LEADER_ALLOW_LOGIN_ACTIVITY="/login/LeaderAllowLoginActivity";//允许领导登录
        String LOGIN_PC_ALLOW_LOGIN_ACTIVITY="/login/PCAllowLoginActivity";//允许PC端登录
        String LOGIN_LANGUAGE_FUSION_ACTIVITY="/login/LanguageFusionManageActivity";//语系融合
        String LOGIN_ALLOW_OPERATE_ACTIVITY="/login/AllowOperateActivity";//允许管理员远程操作
        /**
         * The two LOCK entries match the entries above only by name. Each is a separate path, and
         * nothing in this file links a LOCK path to its counterpart.
         */
        String LOGIN_PC_ALLOW_LOGIN_LOCK_ACTIVITY="/login/PCAllowLoginLockActivity";//允许PC端是否登录加密
        String LOGIN_LEADER_ALLOW_LOGIN_LOCK_ACTIVITY="/login/LeaderAllowLoginLockActivity";//允许领导是否登录加密
    }

    /**
     * This is the largest group, and every value in it starts with /IMModule. An entry added
     * without its own comment sits under the nearest earlier comment, which may describe only the
     * first entry beneath it.
     */
    public interface IMModuleUrls{
        //聊天界面
        String IM_CONVERSATION_PAGE = "/IMModule/ConversationActivity";
        //转发界面
        String IM_FORWARD_MESSAGE_ACTIVITY = "/IMModule/ForwardMessageActivity";
        /**
         * This is a separate path from IM_FORWARD_MESSAGE_ACTIVITY on the line above. Both
         * constants exist side by side, so each caller picks one explicitly.
         */
        String NEWIM_FORWARD_MESSAGE_ACTIVITY = "/IMModule/NewForwardMessageActivity";
        //会议界面
        String IM_MEETING_LIST_PAGE = "/IMModule/MeetListActivity";
        //邮件界面二级
        String IM_EMAIL_APPLY_ACTIVITY = "/IMModule/EmailApplyActivity";
        //发送文件
        String IM_FILESENDERACTIVITY="/IMModule/FileSenderActivity";
        //接受文件
        String IM_FILERECEIVERACTIVITY="/IMModule/FileReceiverActivity";
        //转换音频
        String IM_FILEAUDIOTEXTACTIVITY="/IMModule/FileAudioTextActivity";
        //文件收藏
        String IM_FILEFAVORITESACTIVITY="/IMModule/FileFavoritesActivity";
        //音频选择收藏
        String IM_FILEAUDIOLISTACTIVITY="/IMModule/FileAudioListActivity";
        //文件选择
        String IM_FILESELECTACTIVITY="/IMModule/FileSelectActivity";
        //文件查看
        String IM_FILELISTVIEWACTIVITY="/IMModule/FileListViewActivity";
        //文档分享
        String IM_FILEUPDATAACTIVITY="/IMModule/FileupdataActivity";
        //迁移备份
        String IM_MIGRATEBACKUPSACTIVITY="/IMModule/MigrateBackupsActivity";
        //订阅通知状态
        String IM_NOTIFITION_STATUS_ACTIVITY = "/IMModule/NotifitionStatusActivity";
        //查看下载文件
        String IM_DOWNLOADFILE_ACTIVITY="/IMModule/DownLoadFileActivity";
        //相机设置
        String IM_CAMERA_ACTIVITY = "/IMModule/CameraActivity";
        //视频预览
        String IM_PLAY_VIDEO_ACTIVITY = "/IMModule/PlayVideoActivity";
        //视频预览确认
        String IM_PREVIEW_VIDEO_CONFIRM_ACTIVITY = "/IMModule/PreviewVideoConfirmActivity";
        //组织架构
        String IM_ORG_ARCHITECTURE = "/IMModule/OrgArchitectureActivity";
        //用户选择
        String IM_ORGARCHITECTURE_SERVICE_UTILS = "/IMModule/OrgArchitectureServiceUtils";
        //社交群组
        String IM_SOCIAL_GROUP_LIST_ACTIVITY = "/IMModule/SocialGroupListActivity";
        //搜索
        String IM_SEARCH_ACTIVITY = "/IMModule/SearchActivity";
        //添加成员
        String IM_GROUP_MEMBERS_AddGroupMemberActivity = "/IMModule/AddGroupMemberActivity";
        //删除成员
        String IM_GROUP_MEMBERS_RemoveGroupMemberActivity = "/IMModule/RemoveGroupMemberActivity";
        //添加成员
        String IM_GROUP_MEMBERS_AddGroupSixListActivity = "/IMModule/AddGroupSixListActivity";
        //成员列表
        String IM_GROUP_MEMBERS_LIST_ACTIVITY = "/IMModule/GroupMembersListActivity";
        //新建群聊
        String IM_CREATE_GROUP_ACTIVITY = "/IMModule/CreateGroupActivity";
        //群组
        String IM_NEW_GROUP_LIST_ACTIVITY = "/IMModule/NewGroupListActivity";
        //便签页面
        String IM_REPORT_WORK_PAGE = "/IMModule/ReportWorkActivity";
        //便签列表页面
        String IM_REPORT_WORK_LIST_ACTIVITY = "/IMModule/ReportWorkListActivity";
        //查看图片
        String IM_CHATPICSCANACTIVITY = "/IMModule/ChatPicScanActivity";
        //搜索
        String IM_Search_Sanbao_PAGE = "/IMModule/Search_SanbaoActivity";
        //群通告
        String IM_GROUP_NOTICE_LIST_ACTIVITY = "/IMModule/GroupNoticeListActivity";
        /**
         * This pairs with the list path two lines up. The two differ only in their last segment,
         * GroupNoticeListActivity versus GroupNoticeActivity.
         */
        String IM_GROUP_NOTICE_ACTIVITY = "/IMModule/GroupNoticeActivity";
        //群信息
        String IM_CREATE_GROUP_INFO_ACTIVITY = "/IMModule/CreateGroupInfoActivity";
        //群邀请
        String IM_GROUP_INVITED_ACTIVITY = "/IMModule/GroupInvitedActivity";
        //语音通话
        String IM_RECEIVE_VOICE_VOIP_ACTIVITY = "/IMModule/VoiceVoipActivity";
        /**
         * The VOIP and OPENVIDU variants, here for voice and below for video, are distinct paths
         * under one comment, so every call site names the variant it wants.
         */
        String IM_RECEIVE_VOICE_OPENVIDU_ACTIVITY = "/IMModule/VoiceViduActivity";
        //娱乐平台
        String IM_GROUP_PLATFORM_ACTIVITY = "/IMModule/GroupPlatformActivity";
        //视频通话
        String IM_RECEIVE_VIDEO_VOIP_ACTIVITY = "/IMModule/VideoVoipActivity";
        String IM_RECEIVE_VIDEO_OPENVIDU_ACTIVITY = "/IMModule/VideoViduActivity";
        //通讯录列表
        String IM_GROUP_LIST_SETTING_DETAIL = "/IMModule/GroupListSettingDetailActivity";
        //接收邀请
        String IM_RECEIVE_VOIP_INVITE_ACTIVITY = "/IMModule/ReceiveVoipInviteActivity";
        //视频会议邀请
        String IM_VIDEO_CONFERENCE_INVITE_ACTIVITY = "/IMModule/VideoConferenceInviteActivity";
        //语音会议邀请
        String IM_VOICE_CONFERENCE_INVITE_ACTIVITY = "/IMModule/VoiceConferenceInviteActivity";
        //会话列表
        String IM_GROUP_CONV_LIST_ACTIVITY = "/IMModule/GroupConvListActivity";
        String IM_ORG_MANAGER_GROUP_CONV_LIST_ACTIVITY = "/IMModule/OrgManagerGroupConvListActivity";
        /**
         * Three conversation-list paths share the single comment above, and only their last
         * segments tell them apart.
         */
        String IM_ALL_CONVERSATION_LIST_ACTIVITY = "/IMModule/AllConversationListActivity";
        //展示所有群成员
        String IM_SHOW_ALL_GROUP_MEMBER_ACTIVITY = "/IMModule/ShowAllGroupMemberActivity";
        //社群新增成员
        String IM_ALL_GROUP_MEMBER_ACTIVITY = "/IMModule/AllGroupMemberActivity";
        //单聊信息
        String IM_SINGLE_CHAT_INFO_ACTIVITY = "/IMModule/SingleChatInfoActivity";
        //群信息
        String IM_GROUP_INFO = "/IMModule/GroupInfoActivity";
        //组织架构好友权限
        String IM_FRIEND_POWER_LIST_ACTIVITY = "/IMModule/FriendPowerListActivity";
        //社交群组扩展
        String IM_GROUP_TYPE_ACTIVITY = "/IMModule/GroupTypeActivity";
        //社群配置
        String IM_GROUP_SIGN_PAGE = "/IMModule/GroupSignActivity";
        //工作场状圈
        String IM_PLATFORM_CIRCLE_LIST_ACTIVITY = "/IMModule/IMPlatformCircleListActivity";
        //群设置
        String IM_GROUP_SETTING_ACTIVITY = "/IMModule/GroupSettingActivity";
        //编辑群信息
        String IM_EDIT_GROUP_INFO_ACTIVITY = "/IMModule/EditGroupInfoActivity";
        //网页
        String IM_ORG_WEB = "/IMModule/SimpleWebIMActivity";
        //邮箱
        String IM_ZJ_EMAIL_MANAGER_ACTIVITY = "/IMModule/ZhongJiEmailMangerActivity";
        /**
         * The email-related paths from here on have no comments of their own. A constant name need
         * not match its path: IM_EMAIL_PAGE below resolves to /IMModule/SelectEmailTypeActivity.
         */
        String IM_THIRD_EMAIL_MANAGER_ACTIVITY = "/IMModule/ThirdEmailMangerActivity";
        String IM_EMAIL_CONFIG_ACTIVITY = "/IMModule/EmailConfigActivity";
        String IM_COMMON_EMAIL_CONFIG_ACTIVITY = "/IMModule/CommonEmailConfigActivity";
        String IM_HAND_EMAIL_CONFIG_ACTIVITY = "/IMModule/HandEmailConfigActivity";
        String IM_EMAIL_DETAILS_ACTIVITY = "/IMModule/EmailDetailsActivity";
        String IM_CHOOSE_GROUP_ATMEMBER_ACTIVITY = "/IMModule/ChooseGroupAtMemberActivity";
        String IM_INFORM_SETTING_ACTIVITY = "/IMModule/InFormSettingActivity";
        String IM_EMAIL_PAGE = "/IMModule/SelectEmailTypeActivity";
        String IM_WORK_PERMITED_ACTIVITY = "/IMModule/WorkPermitedActivity";
        String IM_TITLE_AND_CHEAKBOX_ACTIVITY = "/IMModule/TitleAndCheakBoxActivity";
        String IM_CAHT_HISTORY_SEARCH = "/IMModule/ChatHistorySearchActivity";
        String IM_NEW_GROUP_INVITE_LIST_ACTIVITY = "/IMModule/InviteJoinGroupListActivity";
        /**
         * These last two constants use mixed-case names that copy the final path segment exactly,
         * unlike the upper-case naming of most constants in this file.
         */
        String IM_FormerUniverseTopActivity = "/IMModule/FormerUniverseTopActivity";
        String IM_FormerUniverseSceneActivity = "/IMModule/FormerUniverseSceneActivity";
    }

    /**
     * Every path here begins with /FriendModule. CHOOSEDATASOURCEACTIVITY has no FRIEND prefix in
     * its name but shares the same first segment.
     */
    public interface FriendModuleUrls{
        String CHOOSEDATASOURCEACTIVITY = "/FriendModule/ChooseDataSourceActivity";
        String FRIEND_FRIEND_MODULE_MAIN_ACTIVITY="/FriendModule/FriendModuleMainActivity";
        String FRIEND_ADD_FRIEND_ACTIVITY = "/FriendModule/AddFriendActivity";
        String FRIEND_INFO_ACTIVITY = "/FriendModule/FriendInfoActivity";
        String FRIEND_INFO_SETTING_ACTIVITY = "/FriendModule/FriendInfoSettingActivity";
        String FRIEND_INFO_DETAILS_ACTIVITY = "/FriendModule/FriendInfoDetailsActivity";
        String FRIEND_EDIT_ACTIVITY = "/FriendModule/FriendEditActivity";
        String FRIEND_CHOOSE_FRIEND_ACTIVITY = "/FriendModule/ChooseFriendActivity";
        String FRIEND_SEARCH_FRIEND_ACTIVITY = "/FriendModule/SearchFriendActivity";
        String FRIEND_NEWS_FRIEND_ACTIVITY = "/FriendModule/NewsFriendActivity";
        //系统好友
        String FRIEND_SYSTEM_FRIEND_ACTIVITY = "/FriendModule/SystemFriendActivity";
        /**
         * FRIEND_CHOOSE_FANS_CIRCLE_ACTIVITY resolves to /FriendModule/FansCircleActivity, with no
         * Choose in the path, so the constant name is not a reliable spelling of the value.
         */
        String FRIEND_CHOOSE_FANS_CIRCLE_ACTIVITY = "/FriendModule/FansCircleActivity";
        String FRIEND_CHOOSE_FRIEND_LOOK_FRIEND_CIRCLE_ACTIVITY = "/FriendModule/ChooseFriendLookFriendCircleActivity";
        //好友圈权限
        String FRIEND_FRIEND_POWER_ACTIVITY = "/FriendModule/FriendCirclePowerActivity";
        //手机联系人
        String FRIEND_PHONE_CONTRACT_ACTIVITY = "/FriendModule/PhoneContractActivity";
        //验证好友
        String FRIEND_VERIFICATION_FRIEND_ACTIVITY = "/FriendModule/VerificationFriendActivity";
        //外展
        String FRIEND_WAI_ZHAN_CIRCLE_ACTIVITY = "/FriendModule/WaiZhanCircleActivity";
        //外展添加无限动
        String FRIEND_WAI_ZHAN_CIRCLE_ADD_INFINITUDE_ACTIVITY = "/FriendModule/AbductionCircleAddActivity";

        //好友标签
        String FRIEND_LABEL_ACTIVITY = "/FriendModule/LabelActivity";
        //组织架构添加删除人员
        String ORGANIZATION_PEOPLE_ADDORDEL_ACTIVITY = "/FriendModule/OrganizationPeopleAddOrDelActivity";
        //新朋友详细信息
        String NEW_FRIEND_INFO_ACTIVITY = "/FriendModule/NewFriendInfoActivity";
        /**
         * This sits next to NEW_FRIEND_INFO_ACTIVITY as an independent path. The two differ only
         * by the Details part of the last segment.
         */
        String NEW_FRIEND_INFO_DETAILS_ACTIVITY = "/FriendModule/NewFriendInfoDetailsActivity";
        String FRIEND_NEW_LABEL_ACTIVITY = "/FriendModule/NewLabelActivity";
        String FRIEND_MESSAGE_NOTIFY_ACTIVITY="/FriendModule/MessageNotifyActivity";
    }


    /**
     * These three paths use /FriendCircleModule, a first segment distinct from /FriendModule, so
     * similar-sounding areas still produce different strings.
     */
    public interface FriendCircleModuleUrls{
        String FRIEND_CIRCLE_MAIN_ACTIVITY="/FriendCircleModule/CircleMainActivity";
        String FRIEND_BLOG_ACTIVITY="/FriendCircleModule/BlogActivity";
        String FRIEND_CIRCLE_LIST_ACTIVITY="/FriendCircleModule/FriendCircleListActivity";
    }

    /**
     * Paths here start with /PersonalInfoModule. MineModuleUrls and two ServiceUrls entries reuse
     * that same first segment, so a path's segment cannot be inferred from the interface that
     * declares it.
     */
    public interface PersonalModuleUrls{
        String PERSONAL_Edit_ACTIVITY = "/PersonalInfoModule/PersonalInfoEditActivity";
        String PERSONAL_SKINMANAGE_ACTIVITY="/PersonalInfoModule/SkinManageActivity";
        String PERSONAL_MINERIGHTKEYLISTACTIVITY= "/PersonalInfoModule/RightHandButtonActivity";
        String PERSONAL_ABOUT_THIS_MACHINE = "/PersonalInfoModule/AboutThisMachineActivity";
        /**
         * The NEWPLATFORM and NEWFLOW variants sit beside PERSONAL_MINERIGHTKEYLISTACTIVITY as
         * separate constants. All three share the first segment and differ only in the last one.
         */
        String PERSONAL_NEWPLATFORM_MINERIGHTKEYLISTACTIVITY= "/PersonalInfoModule/NewPlatFormRightHandButtonActivity";
        String PERSONAL_NEWFLOW_MINERIGHTKEYLISTACTIVITY= "/PersonalInfoModule/NewFlowFormRightHandButtonActivity";
        String PERSONAL_NEWFLOW_SETRIGHTKEYACTIVITY= "/PersonalInfoModule/NewFlowSetRightKeyHandActivity";
        String PERSONAL_MINE_INFO_ACTIVITY = "/PersonalInfoModule/MineInfoActivity";
        String PERSONAL_CHANGE_PASSWORD_ACTIVITY = "/PersonalInfoModule/ChangePasswordActivity";

        String PERSONAL_NEW_MESSAGE_TIP_SETTING_ACTIVITY = "/PersonalInfoModule/NewMessageTipSettingActivity";
        String PERSONAL_SYSTEM_SETTING_ACTIVITY = "/PersonalInfoModule/SystemSettingActivity";
        String PERSONAL_CLEAR_CACHE_ACTIVITY = "/PersonalInfoModule/ClearCacheActivity";
        String PERSONAL_ABOUT_US_ACTIVITY = "/PersonalInfoModule/AboutUsActivity";
        String PERSONAL_UNIVERSAL_ADMINISTRATION_ACTIVITY = "/PersonalInfoModule/UniversalAdministrationActivity";
        String PERSONAL_SETAUTOLOCK_ACTIVITY = "/PersonalInfoModule/SetAutoLockAppTimeActivity";
        String PERSONAL_FINGER_PRINT_SETTING_ACTIVITY = "/PersonalInfoModule/FingerPrintSettingActivity";

        /**
         * Like every other entry in this interface, these three keep /PersonalInfoModule as the
         * first segment whatever area their names suggest.
         */
        String PERSONAL_PLATFORM_CONFIG_ACTIVITY = "/PersonalInfoModule/PlatformPersonalInfoActivity";
        String PERSONAL_GROUP_LIST_ACTIVITY = "/PersonalInfoModule/GroupListActivity";
        String PERSONAL_SOURCE_MANAGER_PLATFORM_ACTIVITY = "/PersonalInfoModule/SourceManagerPlatFormActicity";

        String PERSONAL_SETTEXTSIZE="/PersonalInfoModule/SetTextSizeActivity";
        String PERSONAL_RINGS_ACTIVITY="/PersonalInfoModule/RingsActivity";
        String PERSONAL_PERSONAL_QR_ACTIVITY = "/PersonalInfoModule/PersonalQrActivity";
        String PERSONAL_TAGS_ACTIVITY="/PersonalInfoModule/PersonalTagsActivity";
    }

    /**
     * This is a second namespace for the /PersonalInfoModule segment; for example, MINE_SETTINGS
     * resolves to /PersonalInfoModule/SettingsActivity. Before adding a path with that segment,
     * check both this interface and PersonalModuleUrls for an identical string.
     */
    public interface MineModuleUrls{
        String MINE_SETTINGS = "/PersonalInfoModule/SettingsActivity";
        String PLATFORM_APP_SETTING = "/PersonalInfoModule/MineAppActivity";
        String PLATFORM_APP_STORAGE_SETTING = "/PersonalInfoModule/MineAppStorageActivity";
        String PLATFORM_COMMON_SETTING = "/PersonalInfoModule/MineFloorActivity";
        String PLATFORM_NEWCOMMON_SETTING = "/PersonalInfoModule/NewTopDetailsActivity";
    }

    /**
     * Screen paths here use the /address segment, whereas ServiceUrls.LOCATION_MODULE_SERVICE uses
     * /MapModule. A map-related path can therefore begin with either segment.
     */
    public interface MapModuleUrls{
        String MAP_MAPACTIVITY = "/address/MapActivity";
        String MAP_AREAACTIVITY = "/address/AreaActivity";
        String MAP_SHOWMAPACTIVITY = "/address/ShowMapActivity";
    }

    /**
     * Every path here starts with /WorkModule. Several names lack a WORK prefix, such as
     * GENERAL_MANAGEMENT_ACTIVITY, MAIN_PLATFORM_ACTIVITY and FLOW_WORKNEWLISTACTIVITY, so the
     * prefix does not reliably show the group.
     */
    public interface WorkModuleUrls{
        String WORK_WORK_ACCEPT_ACTIVITY = "/WorkModule/AcceptActivity";
        String WORK_WORK_TRANSACTION_ACTIVITY = "/WorkModule/TransactionActivity";
        String WORK_MOVE_DESKTOP_ACCEPT_ACTIVITY = "/WorkModule/MoveDesktopAcceptActivity";
        String WORK_MOVE_DESKTOP_TRANSACTION_ACTIVITY = "/WorkModule/MoveDesktopTransactionActivity";
        String WORK_MOVE_DESKTOP_SELECT_ACTIVITY = "/WorkModule/MoveDesktopSelectV2Activity";
        String WORK_NOTICE_SETTING_ACTIVITY = "/WorkModule/NoticeSettingActivity";
        String WORK_TIME_UTILS_ACTIVITY = "/WorkModule/TimeUtilsActivity";
        String WORK_SCENE_MESSAGE_ACTIVITY = "/WorkModule/WorkSceneMessageActivity";
        String WORK_FAST_CONFIG_ACTIVITY = "/WorkModule/WorkFastConfigActivity";
        String WORK_RIGHTKEY_LIST_ACTIVITY = "/WorkModule/RightkeyWorkListActivity";
        String WORK_WORK_BUSINESSCONFIG_ACTIVITY = "/WorkModule/BusinessConfigActivity";
        String WORK_WORK_SCENECONFIG_ACTIVITY = "/WorkModule/SceneConfigActivity";
        String WORK_WORK_LIST_ACTIVITY = "/WorkModule/WorkListActivity";
        String GENERAL_MANAGEMENT_ACTIVITY = "/WorkModule/GeneralManagementActivity";
        String WORK_FILING_ACTIVITY="/WorkModule/WorkFilingActivity";
        String WORK_FLOW_ACTIVITY = "/WorkModule/HomePlatFormFlowListActivity";
        String WORK_MEETING_ACTIVITY = "/WorkModule/MeetingPlatFormFlowListActivity";
        String MAIN_PLATFORM_ACTIVITY = "/WorkModule/MainPlatformActivity";
        String MAIN_PLATFORM_NEW_ACTIVITY = "/WorkModule/MainPlatformNewActivity";
        String WORK_LIXIANGPLATFORM_ACTICITY = "/WorkModule/WorkLiXiangPlatFormActicity";
        String FLOW_WORKNEWLISTACTIVITY = "/WorkModule/WorkNewListActivity";
        String WORK_INFINITUDELIST_ACTIVITY = "/WorkModule/InfinitudeListActivity";
        /**
         * InfinitudeList has three independent paths: the plain one, one suffixed V2 and this one
         * suffixed V3. Each suffix appears in both the constant name and the last segment.
         */
        String WORK_INFINITUDELIST_V2_ACTIVITY = "/WorkModule/InfinitudeListV2Activity";
        String WORK_INFINITUDELIST_V3_ACTIVITY = "/WorkModule/InfinitudeListV3Activity";
        //其他人员的任务列表
        String SEARCHROLEUSER_ACTIVITY = "/WorkModule/SearchRoleUserInfoListActivity";
        /**
         * This follows the same V3 suffix pattern as above, so SearchRoleUserInfoList exists as
         * two separate paths.
         */
        String SEARCHROLEUSER_V3_ACTIVITY = "/WorkModule/SearchRoleUserInfoListV3Activity";
        //    其所有任务列表
        String SEARCH_INFINITUDELIST_ACTIVITY = "/WorkModule/SearchInfinitudeListActivity";
        //    其所有无工作场列表
        String SEARCH_INFINITUDELIST_WORKMSG_ACTIVITY = "/WorkModule/SearchWorkMsgInfinitudeActivity";
        //   右键 无工作场列表
        String RIGHT_INFINITUDELIST_ACTIVITY = "/WorkModule/RightInfinitudeListActivity";

        /**
         * These two FLOW entries and NEW_FLOW_INFINITUDELIST_ACTIVITY below are three separate
         * paths, even though their last segments overlap in wording.
         */
        String FLOW_ONELIST_ACTIVITY = "/WorkModule/FlowOneListActivity";
        String FLOW_INFINITUDELIST_ACTIVITY = "/WorkModule/FlowInfinitudeListActivity";
        //新无限动
        String NEW_FLOW_INFINITUDELIST_ACTIVITY = "/WorkModule/NewFlowInfinitudeListActivity";
        //新新交易
        String WORK_MOVE_NEW_TRANSACTION_ACTIVITY = "/WorkModule/NewTransactionActivity";
    }


    /**
     * Paths here use the first segment /CoreUiModule, while the interface name spells CoreUI. The
     * value is what callers pass on, so the interface name cannot stand in for the segment.
     */
    public interface CoreUIModuleUrls{
        String CORE_UI_NEW_SCAN_ACTIVITY = "/CoreUiModule/NewScanActivity";
        String CORE_UI_CIRCLENEXT_RIGHTKEY_ACTIVITY = "/CoreUiModule/CircleNextRightKeyActivity";
        /**
         * Three web-screen paths follow as separate constants: SimpleWebActivity,
         * SupportH5WebActivity and AndroidWebActivity. A caller chooses one by constant name.
         */
        String CORE_UI_SIMPLE_WEB_ACTIVITY = "/CoreUiModule/SimpleWebActivity";
        String CORE_UI_SUPPORT_H5_WEB_ACTIVITY = "/CoreUiModule/SupportH5WebActivity";
        String CORE_UI_ANDROID_H5_WEB_ACTIVITY = "/CoreUiModule/AndroidWebActivity";

    }

    /**
     * These are services rather than screens: their values end in Service rather than Activity.
     * Most first segments repeat the screen groups above, but /MapModule and /MediaPicker appear
     * only in this interface.
     */
    public interface ServiceUrls{
        //        省市区
        String LOCATION_MODULE_SERVICE = "/MapModule/LocationModuleService";
        String FRIEND_MODULE_SERVICE = "/FriendModule/FriendModuleService";
        /**
         * Both this value and FRIEND_MODULE_SERVICE end in FriendModuleService, one under
         * /PersonalInfoModule and one under /FriendModule. Only the first segment separates the
         * two strings.
         */
        String MINE_MODULE_SERVICE = "/PersonalInfoModule/FriendModuleService";
        String WORK_MODULE_SERVICE = "/WorkModule/WorkModuleService";
        /**
         * The five right-dialog service paths follow one pattern, one per area, each under that
         * area's own first segment.
         */
        String FRIEND_CIRCLE_MODULE_RIGHT_DIALOG_SERVICE = "/FriendCircleModule/IZidingyiRightDialogService";
        String FRIEND_MODULE_RIGHT_DIALOG_SERVICE = "/FriendModule/IFriendRightDialogService";
        String MINE_MODULE_RIGHT_DIALOG_SERVICE = "/PersonalInfoModule/IMineRightDialogService";
        String WORK_MODULE_RIGHT_DIALOG_SERVICE = "/WorkModule/IWorkRightDialogService";
        String IM_MODULE_RIGHT_DIALOG_SERVICE = "/IMModule/IIMRightDialogService";

        /**
         * This is the only path in the file under /MediaPicker.
         */
        String MEDIA_PICKER_SERVICE = "/MediaPicker/MyMediaPickerService";
        String COREUI_CAMERA_PHOTO_SERVICE = "/CoreUiModule/SaveUserHeadPhotoService";
        String WORK_MODULE_RIGHTKEY_SERVICE = "/WorkModule/WorkFirstRightKeyService";

        String IM_WORK_SCROLL_MESSAGE_SERVICE = "/IMModule/IMModuleWorkScrollMessageService";

        /**
         * The final entries mix /FriendModule, /WorkModule and /IMModule services in no area
         * order, so look up a service path by its constant rather than by position.
         */
        String DELETE_GROUP_SERVICE="/FriendModule/DeleteGroupService";
        String WORK_MESSAGE_MODULE_SERVICE="/WorkModule/WorkMessageModuleService";
        String WORK_FLOWING_RECORD_SERVICE="/WorkModule/WorkFlowingRecordService";
        String IM_MODULEROLLUSERPERMISSION_SERVICE="/IMModule/IMModuleRollUserPermissionService";

    }

}
