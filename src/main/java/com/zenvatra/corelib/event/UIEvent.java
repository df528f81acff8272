/*
 * Defines the string keys and the carrier object for app-wide UI notifications sent over the
 * default greenrobot EventBus. A sender builds a UIEvent around one key, optionally attaches a
 * text message, Serializable extras in a Bundle, or an Intent, and then calls post or postSticky.
 * Subscribers receive that same UIEvent instance and branch on its event string. Keys are matched
 * by string value, so the outer constants and those in the nested interfaces form one shared
 * namespace no matter which interface holds them. The object is mutable, and most setters return
 * this so that building and sending fit in one chained expression.
 */
package com.zenvatra.corelib.event;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries one notification: a key chosen from the constants below plus an optional message, Bundle
 * and Intent. All instances share the UIEvent class, so EventBus delivers every one of them to
 * every subscriber method that takes a UIEvent, whatever its key; filtering by key is left to each
 * subscriber.
 */
public class UIEvent {
    /**
     * The delivered string is "fileexit", not the constant's name. Subscribers should compare
     * against EVENT_EXIT rather than a literal, and this applies to every key whose value differs
     * from its name.
     */
    public static final String EVENT_EXIT = "fileexit";
    public static final String EVENT_FILESENDER = "filesender";
    public static final String EVENT_USERID = "event_userid";
    public static final String EVENT_VOICETEXT = "event_voicetext";

    /**
     * 分页中隐藏main_iv
     */
    public static final String EVENT_GONE_MAIN_IV = "EVENT_GONE_MAIN_IV";
    /**
     *
     免打扰 EVENT_MESSAGE_DISTURB
     */
    public static final String EVENT_MESSAGE_DISTURB = "EVENT_MESSAGE_DISTURB";
    public static final String EVENT_SESSION_869 = "EVENT_SESSION_869";

    /**
     * This value and EVENT_EXIT_ACCOUNT_MESSAGE below are separate keys. A subscriber that checks
     * for one does not react to the other.
     */
    public static final String EVENT_EXIT_ACCOUNT = "event_exit_account";
    public static final String EVENT_EXIT_ACCOUNT_MESSAGE = "event_exit_account_message";//一卡通退出
    public static final String EVENT_SEND_MESSAGE_FAILED = "event_send_message_failed";
    public static final String EVENT_MAIN_CONV_BACK_PRESSED = "event_main_conv_back_pressed";
    public static final String EVENT_UNREADNUM_VIBRATE = "event_unreadnum_vibrate";
    public static final String EVENT_CREATE_CIRCLE = "event_create_circle";
    /**
     * The value "event_add_circle_list_success" does not follow the constant's name, so searching
     * the code for the literal will not find uses of this name.
     */
    public static final String EVENT_ADD_COMMON_MODULE_SUCCESS = "event_add_circle_list_success";//经常用的模块添加完成
    //创建时间前缀
    public static final String EVENT_ADD_TIME = "event_add_time";
    public static final String EVENT_CHANGE_FRIEND_MEMO = "event_change_friend_memo";
    /**
     * The spelling "scoket" is part of both the name and the value. Any literal comparison must
     * repeat it exactly or the event never matches.
     */
    public static final String EVENT_IDENTIFY_SCOKET_SUCCESS = "event_identify_scoket_success";//绑定成功
    public static final String EVENT_GET_FRIEND_DATA = "event_get_friend_data"; //获取加密好友数据
    public static final String EVENT_BIND_MAC = "event_bind_mac";//绑定mac地址
    public static final String EVENT_REFRESH_SMART_URL = "event_refresh_smart_url";
    public static final String EVENT_CHANGE_LOCAL_AUTO_LOCK_SETTING = "event_change_local_auto_lock_setting";//修改自动锁屏设置
    public static final String EVENT_CLEAR_SOCKET_CACHE = "event_clear_socket_cache";
    public static final String EVENT_SOCKET_CHANGE_STATE = "event_socket_change_state";//改变网络链接状态
    /**
     * This key and the two below carry related settings but are distinct strings, so a screen must
     * subscribe to each one it needs to follow.
     */
    public static final String EVENT_CHANGE_MESSAGE_SHOW_POSITION = "event_change_message_show_position";//改变会话列表消息显示位置1:最新2:最顶
    public static final String EVENT_CHANGE_MESSAGE_SHOW_POSITION_FROM_NET = "event_change_message_show_position_from_net";//改变会话列表消息显示位置1:最新2:最顶
    public static final String EVENT_CHANGE_MESSAGE_SHOW_POSITION_WORK = "event_change_message_show_position_work";//改变流程消息显示位置1:最新2:最顶
    /**
     * The value is the shorter "event_change_robot", without the "_state" suffix in the name.
     */
    public static final String EVENT_CHANGE_ROBOT_STATE = "event_change_robot";//改变机器人状态
    public static final String EVENT_CHANGE_MINE_INFORMATION = "event_change_mine_information";//改变个人信息存到其他应用
    public static final String EVENT_CHANGE_FRIEND_CIRCLE_GROUP = "event_change_friend_circle_group";//改变好友所在圈子
    public static final String EVENT_CHANGE_PF_ID = "event_change_pf_id";//改变平台id
    public static final String EVENT_CHANGE_APP_LANGUAGE = "event_change_app_language";//改变app显示语言
    public static final String EVENT_CHANGE_DEFAULT_PLATE = "event_change_default_plate";//二维码判断当前为生产环境并切换为企信需要的切换
    public static final String EVENT_CHANGE_DOMAIN = "event_change_domain";//切换domain

    public static final String EVENT_REFLASE_LABEL = "event_reflase_label";//刷新通讯录右侧标签
    public static final String EVENT_UPDATE_COUNT = "event_update_count";
    public static final String EVENT_CHOOSE_ADDRESS = "event_choose_address";//选择住宿  乘车地址
    public static final String EVENT_CHOOSE_PLATFORM_ID = "event_choose_platform_id";//创建看板选择平台id
    public static final String EVENT_CHOOSE_BOARD_ID = "event_choose_board_id";//创建看板选择看板id
    public static final String EVENT_REFRESHA_PLATFORM_FLOW = "event_refresha_platform_flow";//刷新专业平台发起的流程列表
    public static final String EVENT_REFRESHA_FAST_PLATFORM_FLOW = "event_refresha_fast_platform_flow";//刷新专业平台有权限发起的流程分类下的流程
    public static final String EVENT_REFRESHA_CIRCLE_CHOOSE = "event_refresha_circle_choose";//通过更多选择看板
    public static final String EVENT_REFRESH_TOP_MENU = "event_refresh_top_menu";//刷新头部菜单
    public static final String EVENT_UPDATE_CLOUD_ZIDINGYI_PLATFORM = "event_update_cloud_zidingyi_platform";//更新云端传回的自定义平台

    public static final String EVENT_UPDATE_CUSTOM_DATA = "event_update_custom_data";//请求自定义平台web地址
    public static final String EVENT_ACCEPT_REQUEST = "event_accept_request";
    public static final String EVENT_JUMP_CUSTOM_PLATFORM = "event_jump_custom_platform";//跳转到自定义平台页签

    public static final String EVENT_UPDATE_HOME_XIALA = "event_update_home_xiala";
    public static final String EVENT_REFRESH_RIGHT_HAND_LIST = "event_refresh_right_hand_list";
    public static final String EVENT_UPDATE_CUSTOM_PAGE = "event_update_custom_page";
    public static final String EVENT_UPDATE_PLATFORM_CHOOSE = "event_update_platform_choose";
    public static final String EVENT_UPDATE_PLATFORM_DATA = "event_update_platform_data";
    public static final String EVENT_AT_MESSAGE_REPLY = "event_at_message_reply";//消息追加
    public static final String EVENT_BLOB_ANNOUNCEMENT = "event_blob_announcement";//公告
    public static final String EVENT_UPDATE_WORK_PERMITED_DATA = "event_update_work_permited_data";//刷新我的流程有权限页面
    //申请加友
    public static final String EVENT_ADD_FRIEND_REQUEST = "event_add_friend_request";
    public static final String EVENT_CLEAR_CACHE = "event_clear_cache";
    public static final String EVENT_ACCOUNT_LOGIN_IN_OTHER_PHONE = "event_account_login_in_other_phone";
    public static final String EVENT_RE_LOGIN = "event_re_login";
    public static final String EVENT_REFRESHA_WORK_MAIN = "event_refresha_work_main";
    public static final String EVENT_REFLESH_WORK_TITLE = "event_reflesh_work_title";
    public static final String EVENT_RE_APP = "EVENT_RE_APP";
    public static final String EVENT_REFRESHA_FRIEND = "event_refresha_friend";
    public static final String EVENT_SIGN_MAP_SCREENSHOP_SUCCESS = "event_sign_map_screenshop_success";//处理地图截屏
    public static final String EVENT_DONE_WORK_NODE_SUCCESS = "event_done_work_node_success";//处理已经适配好会识别的节点
    public static final String EVENT_UPDATE_DONE_WORK_CONTENT = "event_update_done_work_content";
    public static final String EVENT_NET_CHANGE = "event_net_change";
    public static final String EVENT_PUSH_REFRESH = "event_push_refresh";
    public static final String EVENT_SOCKET_ERROR_MESSAGE = "event_socket_error_message";
    public static final String EVENT_WEBRTC_ADD_STREAM = "EVENT_WEBRTC_ADD_STREAM";
    public static final String EVENT_WEBRTC_CONNECTED = "EVENT_WEBRTC_CONNECTED";
    public static final String EVENT_WEBRTC_STREAM = "EVENT_WEBRTC_STREAM";
    public static final String EVENT_OPERATE_CONV_RESULT = "event_operate_conv_result";
    //更新 IM 平台列表
    public static final String EVENT_UPDATE_IM_PLATFORM_LIST = "event_update_im_platform_list";
    public static final String EVENT_DELETE_IMPORT_WORK = "event_delete_import_work";
    //更新主 Tab 页未读消息
    public static final String EVENT_UPDATE_MAIN_TAB_UNREAD_COUNT = "event_update_main_tab_unread_count";
    public static final String EVENT_DOWNLOAD_FILE = "event_download_file";
    public static final String EVENT_GET_CONVERSATION_MESSAGE = "event_get_conversation_message";//会话消息列表
    public static final String EVENT_NEW_SINGLE_MESSAGE = "event_new_single_message";//新消息通知  后台变成单聊新消息的类型
    public static final String EVENT_TEMP_UPDATE_CUSTOM_PAGE = "event_temp_update_custom_page";//临时更新分页内容
    public static final String EVENT_UPDATE_GROUP_RECEIVE_SETTING = "event_update_group_receive_setting";
    public static final String EVENT_CHOOSE_FRIEND_LOOK_CIRCLE = "event_choose_friend_look_circle";//有查看者的选择
    public static final String EVENT_ENVIRONMENT_VERSION_CHANGED = "event_environment_version_changed";//更换版本
    public static final String EVENT_JIAOFUWU_MESSAGE_DELETE_URL = "event_jiaofuwu_message_delete_url";
    public static final String EVENT_JIAOFUWU_MESSAGE_DOWN_URL = "event_jiaofuwu_message_down_url";
    public static final String EVENT_JIAOFUWU_MESSAGE_SHOW_URL = "event_jiaofuwu_message_show_url";
    /**
     * The constant's name and its value "event_conversation_scene_update" differ. Receivers match
     * only on the value.
     */
    public static final String EVENT_FormerUniverseSceneActivity_UPDATE = "event_conversation_scene_update";
    //文件下载器
    public static final String EVENT_DOWNLOAD_MESSAGE_FILE = "event_download_message_file";
    public static final String EVENT_GET_CONV_HEADER_DATA = "event_get_conv_header_data";//查询单聊单聊群聊组织圈子最近联系人第一条数据
    public static final String EVENT_NO_MORE_HISTORY_MESSAGE = "event_no_more_history_message";//没有更多历史消息
    public static final String EVENT_GET_CONV_YXGL_SQ = "event_get_conv_yxgl_sq";//查询隐信管理搜寻入口的数据
    /**
     * The value "event_get_conv_allread" drops the "yxgl" part that the constant name contains.
     */
    public static final String EVENT_GET_CONV_YXGL_ALLREAD = "event_get_conv_allread";//查询隐信管理入口是否显示内容数据
    public static final String EVENT_UPDATE_GROUP_MANAGE_LIST = "event_update_group_manage_list";//更新群管理
    public static final String EVENT_PUBLISH_PUNCH_SUCCESS_CALLBACK = "event_publish_punch_success\u2014\u2014callback";
    public static final String EVENT_PUBLISH_PUNCH_SUCCESS = "event_publish_punch_success";
    public static final String EVENT_PUBLISH_SIGN_SUCCESS = "event_publish_sign_success";
    public static final String EVENT_GROUP_CHANGE_NICKNAME = "event_group_change_nickname";//群昵称更改
    public static final String EVENT_GROUP_NOTICE_MESSAGE = "event_group_notice_message";//群通知
    public static final String EVENT_LOCK_OR_UNLOCK_APP = "event_lock_or_unlock_app";
    public static final String EVENT_LOCK_OR_UNLOCK_APP_SUCCESS = "event_lock_or_unlock_app_success";
    public static final String EVENT_UPDATE_GROUP_INFO = "event_update_group_info";
    public static final String EVENT_GROUP_lIST = "event_group_list"; //更新群聊天不使用分类的头部
    public static final String EVENT_NEW_CIRCLE_MESSAGE = "event_new_circle_message"; //新的圈子人员通知#圈子成员变化消息_add#

    public static final String EVENT_FRIEND_LIST_REFRESH = "event_friend_list_refresh"; //刷新好友列表 用于圈子列表刷新
    public static final String EVENT_SINGLE_CHAT = "event_single_chat"; //移动端单聊
    public static final String EVENT_NEW_GROUP_MESSAGE = "event_new_group_message";//新的群通知
    public static final String EVENT_MEET_ADD_MEMBER = "event_meet_add_member";
    public static final String EVENT_MEET_DEL_MEMBER = "event_meet_del_member";
    public static final String EVENT_MEET_MEMBER_CHANGE = "event_meet_member_change";
    public static final String EVENT_MEET_CLOSE_PAGE = "event_meet_close_page";
    public static final String EVENT_MEET_LIST_UPDATE = "event_meet_list_update";
    public static final String EVENT_DOWN_URL_TO_DESK = "event_down_url_to_desk"; //下载web到桌面快捷方式
    public static final String EVENT_GET_HISTORY_MESSAGE = "event_get_history_message"; //获取历史消息
    public static final String EVENT_RELOAD = "event_reload";//刷新
    public static final String EVENT_GET_MEET_DURATION = "event_get_meet_duration";//更新头部会议时长
    public static final String EVENT_STICKY_OR_UNSTICKY_CONV = "event_sticky_or_unsticky_conv";
    public static final String EVENT_RESTORE_FACTORY = "event_restore_factory";//恢复出厂
    public static final String EVENT_RECALL_MESSAGE = "event_recall_message";//消息被撤回
    public static final String EVENT_UPDATE_MINE_FRAGMENT = "event_update_mine_fragment";//修改收藏跟新状态
    public static final String EVENT_FRIEND_NICK_REFRESH = "event_friend_nick_refresh";//刷新个人昵称
    public static final String EVENT_FRIEND_EDIT = "event_friend_edit";//编辑好友备注
    public static final String EVENT_QUIT_GROUP = "event_quit_group";//群聊会话页面(QuitDiscussionActivty点退出时 msgid为room_id)
    public static final String EVENT_AGREE_FRIEND_REQUEST = "event_agree_friend_request";//同意邀请
    public static final String EVENT_AGREE_INVITE_JOIN_GROUP_SUCCESS = "event_agree_invite_join_group_success";//同意邀请进群信息

    public static final String EVENT_SET_KANBAN_BOARD = "event_set_kanban_board"; //设置群看板
    public static final String EVENT_CIRCLE_WORK_MANAGER_PERMIT_CHANGE = "event_circle_work_manager_permit_change";//流程管理权限。刷新
    public static final String EVENT_SUB_FRIEND_CIRCLE = "event_sub_friend_circle";
    public static final String EVENT_FRIEND_EDIT_SHOW = "event_friend_edit_show"; //通知会话中的个性签名
    /**
     * 视频录制完成
     */
    public static final String EVENT_MEDIA_VIDEO_CONFIRM_SEND = "event_media_video_confirm_send";
    public static final String EVENT_DELETE_FRIEND = "event_delete_friend";
    /**
     * 版本更新
     */
    public static final String EVENT_APP_CHECK_UPDATE = "event_app_check_update";
    public static final String EVENT_APP_BECOME_FOREGROUND = "event_app_become_foreground";
    public static final String EVENT_APP_BECOME_BACKGROUND = "event_app_become_background";

    public static final String EVENT_APP_REGISTER_TIMERECEIVE = "event_app_register_timereceive";

    public static final String EVENT_APP_UN_REGISTER_TIMERECEIVE = "event_app_un_register_timereceive";

    public static final String EVENT_CONVERSATION_NEW_DRAFT = "event_conversation_new_draft";


    /**
     * The routing key that subscribers compare against. It is public and also reachable through
     * setEvent, and nothing checks it, so a null or unknown value is posted unchanged and matches
     * no key check.
     */
    public String event;
    /**
     * Stays null until setMessage is called. In that case toString prints message='null'.
     */
    private String message;
    /**
     * Created eagerly so that putExtra works on a fresh event without setBundle. setBundle
     * replaces this instance, and any extras put here earlier are dropped.
     */
    private Bundle bundle = new Bundle();
    /**
     * Defaults to an empty Intent, so getIntent returns non-null unless setIntent was given null.
     * toString does not include it.
     */
    private Intent intent = new Intent();

    /**
     * Sets only the key; the message stays null and the bundle and intent keep their empty
     * defaults. A typical use is new UIEvent(UIEvent.EVENT_RELOAD).setMessage(id).post().
     */
    public UIEvent(String event) {
        this.event = event;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns this so the call can sit between the constructor and post.
     */
    public UIEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Unlike the other setters it returns void, so it cannot be chained. Calling it after post
     * changes the key on the instance that subscribers still hold.
     */
    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Hands this same object to the default EventBus, with no copy made. Subscribers whose thread
     * mode delivers later may see changes made to the event after this call returns.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }

    /**
     * EventBus keeps one sticky event per class, so this replaces any earlier sticky UIEvent, even
     * one with a different key. Subscribers that register later still receive it, until it is
     * removed from the bus.
     */
    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }

    /**
     * Writes into whatever Bundle the event currently holds. After setBundle(b), extras go into
     * the caller's b, so call setBundle first or the earlier extras are lost with the old Bundle.
     * An existing key is overwritten.
     */
    public UIEvent putExtra(String key, Serializable serializable) {
        this.bundle.putSerializable(key, serializable);
        return this;
    }

    /**
     * Stores the reference as given, with no copy, so the caller and the event share one Bundle.
     * Passing null makes a later putExtra throw NullPointerException.
     */
    public UIEvent setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * Stores the given reference; null is accepted and is then returned by getIntent.
     */
    public UIEvent setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * Returns the live Intent, so changes a subscriber makes to it are seen by every other holder
     * of this event.
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * Returns the live Bundle rather than a copy. Receivers read extras with the same keys used in
     * putExtra, and any change they make is visible to other subscribers of this event.
     */
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public String toString() {
        // Includes the key, message and bundle but not the intent. For example, new
        // UIEvent("x").setMessage("m") yields UIEvent{event='x', message='m', bundle=...} with the
        // empty Bundle's own text.
        return "UIEvent{" +
                "event='" + event + '\'' +
                ", message='" + message + '\'' +
                ", bundle=" + bundle +
                '}';
    }

    /**
     * Constants in an interface are implicitly public static final, so this nesting only groups
     * the names. The values still share one string space with the outer keys and must not collide
     * with them.
     */
    public interface Conversation {
        //删除FileQueryBean
        String EVENT_DELETE_FILEQUERYBEAN = "event_delete_filequerybean";
        String EVENT_REFRESH_EMAIL_CONGIG_PAGE = "event_refresh_email_congig_page";
        //更新会话列表
        String EVENT_UPDATE_CONVERSATION_LIST = "event_update_conversation_list";
        /**
         * A separate key from EVENT_UPDATE_CONVERSATION_LIST and EVENT_UPDATE_CONV_LIST. A
         * subscriber listening for one string is not triggered by the others.
         */
        String EVENT_UPDATE_CONVERSATION_LIST1 = "event_update_conversation_list1";
        String EVENT_DELETE_CONVERSATION_AND_MESSAGE = "event_delete_conversation_and_message";
        String EVENT_DEL_CONVERSATION_MESSAGE = "event_del_conversation_message";
        //刷新组织流程
        String EVENT_REFRESH_ORGANIZATION_FLOW_LIST = "event_refresh_organization_flow_list";
        String EVENT_UPDATE_CONV_LIST = "event_update_conv_list";
        String EVENT_UPDATE_CONV_GROUP_COUNT = "event_update_conv_group_count";
    }


    /**
     * Groups the meeting keys. They remain plain strings compared by value, so they could collide
     * with keys outside this interface.
     */
    public interface MEETING {
        //视音频权限切换
        String EVENT_VOICE_OR_VIDEO_STATE_CHANGE = "event_voice_or_video_state_change"; //更新会议信息
        String EVENT_NEW_MEMBER_JOIN = "event_new_member_join"; //新成员加入
        String EVENT_MEMBER_VIDEO_CHANGE = "event_member_video_change";//成员视频状态切换通知
        String EVENT_CLOSE_MEET = "event_close_meet"; //关闭会议
        String EVENT_CLOSE_VIDEO_OR_VOICE = "event_close_video_or_voice";//关闭语音
        String EVENT_SHOW_ONLY_CONFIRM_MESSAGE = "event_show_only_confirm_message"; //弹出提示框
        String EVENT_REFRESH_MEETING_INFO = "event_refresh_meeting_info";
        String EVENT_ALL_MEMBER_MUTE = "event_all_member_mute";//全体禁言
        String EVENT_REMOVE_MEMBER = "event_remove_member";//移除成员
        //@成员
        String EVENT_UPDATE_AT_RECEIVES = "event_update_at_receives";
        String EVENT_RELOAD_SERVICE_INFO = "event_reload_service_info";
        /**
         * Differs in value from the outer EVENT_MEET_CLOSE_PAGE ("event_meet_close_page"), so the
         * two trigger different subscriber branches.
         */
        String EVENT_CLOSE_MEETING_PAGE = "event_close_meeting_page";
        //云文件预览发送消息
        String EVENT_UPDATE_SEND_FILE_MESSAGE = "event_update_send_file_message";

    }

    /**
     * Groups the work and platform keys. As with the other nested interfaces, only the string
     * value reaches subscribers, not the group it belongs to.
     */
    public interface WorkEvent {
        String EVENT_REFRESH_PROFESSIONAL_PLATFORM_COUNT = "event_refresh_professional_platform_count";//流程模块更新数字
        String EVENT_REFRESH_ZIDINGYI_TOP_PLATFORM = "event_refresh_zidingyi_top_platform";

        //获取所有注册应用列表
        String EVENT_REFRESH_MAIN_PLATFORM = "event_refresh_main_platform";

        //获取web基础资料照片回调
        String EVENT_GET_WEB_PHOTO = "event_get_web_photo";

        //获取web 标记照片
        String EVENT_GET_WEB_MARK_IMAGE = "event_get_web_mark_image";
        String EVENT_REFRESH_APPLY_PAGE = "event_refresh_apply_page";
        String EVENT_REFRESH_AFTER_ADD_APPLY_PAGE = "event_refresh_after_add_apply_page";
        String EVENT_REFRESH_ORG_CIRCLE_PLATFORM = "event_refresh_org_circle_platform";

        String EVENT_REFRESH_WORK_PAGE = "event_refresh_work_page";
        String EVENT_REFRESH_UPLOAD_FILE_PAGE = "event_refresh_upload_file_page";
        String EVENT_REFRESH_WORK_YW = "event_refresh_work_yw";

    }


    /**
     * Keys in this group differ in value from the similarly named
     * WorkEvent.EVENT_REFRESH_MAIN_PLATFORM, so each needs its own check.
     */
    public interface BlogWebEvent {
        String EVENT_UPDATE_WORKMESSAGE = "event_update_workmessage";//流程列表
        String EVENT_MAIN_PLATFORM = "event_main_platform";//应用开放平台
        /**
         * Differs from EVENT_MAIN_PLATFORM above by the "update_" prefix. The two are matched
         * independently.
         */
        String EVENT_UPDATE_MAIN_PLATFORM = "event_update_main_platform";
        String EVENT_MEETING_MAIN_PLATFORM = "event_meeting_main_platform"; //会议模块规定事件位置
    }

    /**
     * Its key "event_org_list" is not the same value as
     * Conversation.EVENT_REFRESH_ORGANIZATION_FLOW_LIST, though both carry the same descriptive
     * note.
     */
    public interface OrganizationEvent {
        //刷新组织流程
        String EVENT_ORG_LIST = "event_org_list";
    }

    /**
     * Each mail folder list has its own key, so posting one refresh reaches only the subscriber
     * that checks for that folder's value.
     */
    public interface EmailEvent {
        //邮件刷新
        String EVENT_EMAIL_LIST = "event_email_list";
        /**
         * Like the other keys in this group, its value repeats the constant name in lower case.
         * The same holds for the three constants that follow.
         */
        String EVENT_DRAFTS_EMAIL_LIST = "event_drafts_email_list";
        String EVENT_SEND_EMAIL_LIST = "event_send_email_list";
        String EVENT_SPAM_EMAIL_LIST = "event_spam_email_list";
        String EVENT_ALREADY_DEL_EMAIL_LIST = "event_already_del_email_list";
    }
}
