/*
 * Gathers launchers for the screens of an IM module, each ending in an ARouter request to a fixed
 * "/IMModule/..." path that carries its arguments as intent extras under the key names the target
 * screen reads. Many overloads only delegate to a fuller variant, filling the values they leave
 * out with "" or a fixed boolean. The class keeps no state of its own; the only shared state read
 * is CoreLib.activityList, which the transition search launchers use, and CoreLib.isRunningType,
 * which goOpenViduCallActivity uses. Methods taking an Activity start from it, those with a
 * request code return the target's result to that activity's onActivityResult, and the vidu call
 * launchers that take an Activity also block touches on its window after launching.
 */
package com.zenvatra.corelib.utils.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.UpdateGroupNoticeInnerBean;
import com.zenvatra.corelib.bean.VideoContentModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so an instance carries nothing between calls and each call builds a fresh
 * request. The only data a target receives is the extras put on that request. Bundle keys are
 * case-sensitive and must match what each target reads exactly, and the spellings vary here:
 * "groupid", "groupId", "group_id" and "KEY_GROUP_ID" are four different keys.
 */
public class IMARouterUtils {
    /**
     * Delegates to the five-argument overload with "" for both the filter type and the group type.
     * Both extras therefore still arrive, as empty strings rather than absent keys.
     */
    public void goConversationActivity(String conversationType, String conversationId, String conversationName) {
        goConversationActivity(conversationType, conversationId, conversationName, "", "");
    }

    /**
     * Keeps the caller's filter type and sends the group type as "". The shared overload then
     * normalizes the filter type.
     */
    public void goConversationActivity(String conversationType, String conversationId, String conversationName, String key_filter_message_type) {
        goConversationActivity(conversationType, conversationId, conversationName, key_filter_message_type, "");
    }

    public void goConversationActivity(String conversationType, String conversationId, String conversationName, String key_filter_message_type, String conversationGroupType) {
        // Normalizes the filter type so that extra is never null. Null or "" become "", and any
        // other value passes through unchanged: null gives "", and "x" gives "x". The same step is
        // repeated in every conversation overload below except the four-argument email one.
        String messageType = "";
        if (!TextUtils.isEmpty(key_filter_message_type)) {
            messageType = key_filter_message_type;
        }
        // Only the filter type is normalized. The other four arguments go in as given, so a null
        // argument reaches the target as a null string under its key.
        ARouter.getInstance().build("/IMModule/ConversationActivity")
                .withString("conversationType", conversationType)
                .withString("conversationId", conversationId)
                .withString("conversationName", conversationName)
                .withString("conversationGroupType", conversationGroupType)
                .withString("key_filter_message_type", messageType)

                .navigation();
    }

    /**
     * Six-argument variant that adds "groupcode" to the five extras of the overload above, with
     * the same filter-type handling.
     */
    public void goConversationActivity(String conversationType, String conversationId, String conversationName, String key_filter_message_type, String conversationGroupType, String groupcode) {
        String messageType = "";
        if (!TextUtils.isEmpty(key_filter_message_type)) {
            messageType = key_filter_message_type;
        }
        ARouter.getInstance().build("/IMModule/ConversationActivity")
                .withString("conversationType", conversationType)
                .withString("conversationId", conversationId)
                .withString("conversationName", conversationName)
                .withString("conversationGroupType", conversationGroupType)
                .withString("key_filter_message_type", messageType)
                .withString("groupcode", groupcode)
                .navigation();
    }

    /**
     * Its sixth extra is "friendType" instead of "groupcode". It shares its name with the
     * four-argument email variant further down; the argument count alone decides which one runs.
     */
    public void goConversationActivity3(String conversationType, String conversationId, String conversationName, String key_filter_message_type, String conversationGroupType, String friendType) {
        String messageType = "";
        if (!TextUtils.isEmpty(key_filter_message_type)) {
            messageType = key_filter_message_type;
        }
        ARouter.getInstance().build("/IMModule/ConversationActivity")
                .withString("conversationType", conversationType)
                .withString("conversationId", conversationId)
                .withString("conversationName", conversationName)
                .withString("conversationGroupType", conversationGroupType)
                .withString("key_filter_message_type", messageType)
                .withString("friendType", friendType)
                .navigation();
    }

    /**
     * Seven-argument variant that sends both "emailType" and "groupcode" on top of the usual five
     * conversation extras.
     */
    public void goConversationActivity2(String conversationType, String conversationId, String conversationName, String key_filter_message_type
            , String conversationGroupType, String emailType, String groupcode) {
        String messageType = "";
        if (!TextUtils.isEmpty(key_filter_message_type)) {
            messageType = key_filter_message_type;
        }
        ARouter.getInstance().build("/IMModule/ConversationActivity")
                .withString("conversationType", conversationType)
                .withString("conversationId", conversationId)
                .withString("conversationName", conversationName)
                .withString("conversationGroupType", conversationGroupType)
                .withString("key_filter_message_type", messageType)
                .withString("emailType", emailType)
                .withString("groupcode", groupcode)
                .navigation();
    }

    /**
     * Its sixth extra is "describe". The other five extras and the filter-type handling match the
     * plain five-argument overload.
     */
    public void goConversationActivity1(String conversationType, String conversationId, String conversationName, String key_filter_message_type, String conversationGroupType, String describe) {
        String messageType = "";
        if (!TextUtils.isEmpty(key_filter_message_type)) {
            messageType = key_filter_message_type;
        }
        ARouter.getInstance().build("/IMModule/ConversationActivity")
                .withString("conversationType", conversationType)
                .withString("conversationId", conversationId)
                .withString("conversationName", conversationName)
                .withString("conversationGroupType", conversationGroupType)
                .withString("key_filter_message_type", messageType)
                .withString("describe", describe)
                .navigation();
    }

    /**
     * Nine-argument email variant. Unlike the other conversation launchers it sends no
     * "conversationGroupType" extra. Instead it carries "email", "iconId", "emailType",
     * "selectEmail" and "types".
     */
    public void goConversationActivity2(String conversationType, String conversationId, String conversationName, String key_filter_message_type, String email
            , String iconId, String emailType, String selectEmail, String types) {
        String messageType = "";
        if (!TextUtils.isEmpty(key_filter_message_type)) {
            messageType = key_filter_message_type;
        }
        // Only iconId gets a default: null or empty becomes "". email, emailType, selectEmail and
        // types go through unchanged, nulls included.
        ARouter.getInstance().build("/IMModule/ConversationActivity")
                .withString("conversationType", conversationType)
                .withString("conversationId", conversationId)
                .withString("conversationName", conversationName)
                .withString("email", email)
                .withString("key_filter_message_type", messageType)
                .withString("iconId", TextUtils.isEmpty(iconId) ? "" : iconId)
                .withString("emailType", emailType)
                .withString("selectEmail", selectEmail)
                .withString("types", types)
                .navigation();
    }


    /**
     * The first parameter is stored under "conversationType". The group type and filter type are
     * fixed to "", and email_type goes under "emailType". No normalization step is needed because
     * no filter value comes from the caller.
     */
    public void goConversationActivity3(String email, String conversationId, String conversationName, String email_type) {


        ARouter.getInstance().build("/IMModule/ConversationActivity")
                .withString("conversationType", email)
                .withString("conversationId", conversationId)
                .withString("conversationName", conversationName)
                .withString("conversationGroupType", "")
                .withString("key_filter_message_type", "")
                .withString("emailType", email_type)
                .navigation();
    }


    /**
     * Delegates to the boolean overload with key_message_do true. No "key_sign_type" extra is
     * sent, so the target finds that key absent rather than empty.
     */
    public void goGroupSignActivity(String key_group_id, String key_group_name) {
        goGroupSignActivity(key_group_id, key_group_name, true);
    }

    /**
     * Adds a sign type and delegates with key_message_do true. The static type of the third
     * argument picks the overload: a String lands here, a boolean lands in the three-argument
     * boolean form.
     */
    public void goGroupSignActivity(String key_group_id, String key_group_name, String key_sign_type) {
        goGroupSignActivity(key_group_id, key_group_name, key_sign_type, true);
    }

    /**
     * The only sign-screen launcher that sends "key_sign_type". The other three overloads reach
     * the screen without it.
     */
    public void goGroupSignActivity(String key_group_id, String key_group_name, String key_sign_type, boolean key_message_do) {
        ARouter.getInstance().build("/IMModule/GroupSignActivity")
                .withString("key_group_id", key_group_id)
                .withString("key_group_name", key_group_name)
                .withBoolean("key_message_do", key_message_do)
                .withString("key_sign_type", key_sign_type)
                .navigation();
    }
    /**
     * Same as the two-argument form, but sends key_message_do as false.
     */
    public void goGroupSignActivityFalse(String key_group_id, String key_group_name) {
        goGroupSignActivity(key_group_id, key_group_name, false);
    }


    /**
     * Shared target of the two-argument and ...False variants. It sends the group id, the name and
     * the boolean, never a sign type.
     */
    public void goGroupSignActivity(String key_group_id, String key_group_name, boolean key_message_do) {
        ARouter.getInstance().build("/IMModule/GroupSignActivity")
                .withString("key_group_id", key_group_id)
                .withString("key_group_name", key_group_name)
                .withBoolean("key_message_do", key_message_do)
                .navigation();
    }

    /**
     * Opens the search screen with no extras, so the target runs on its own defaults.
     */
    public void goSearch_SanbaoActivity() {
        ARouter.getInstance().build("/IMModule/Search_SanbaoActivity")
                .navigation();
    }

    /**
     * The boolean goes under "key_send_message", next to the group id, using the same "key_"
     * naming as the sign screen.
     */
    public void goReportWorkActivity(String key_group_id, boolean key_send_message) {
        ARouter.getInstance().build("/IMModule/ReportWorkActivity")
                .withString("key_group_id", key_group_id)
                .withBoolean("key_send_message", key_send_message)
                .navigation();
    }


    /**
     * The route is "/IMModule/MeetListActivity". The meet type is passed as a string under
     * "key_meet_type".
     */
    public void goGroupMeetListActivity(String key_group_id, String key_meet_type) {
        ARouter.getInstance().build("/IMModule/MeetListActivity")
                .withString("key_group_id", key_group_id)
                .withString("key_meet_type", key_meet_type)
                .navigation();
    }

    /**
     * 群组详情
     */
    public void goGroupInfoActivity(String groupId) {
        // This bare overload sends only "groupId". The three-argument form opens the same screen
        // and adds "tempCircleType" and "groupcode".
        ARouter.getInstance().build("/IMModule/GroupInfoActivity")
                .withString("groupId", groupId)
                .navigation();
    }

    public void goGroupInfoActivity(String groupId, String tempCircleType, String groupcode) {
        ARouter.getInstance().build("/IMModule/GroupInfoActivity")
                .withString("groupId", groupId)
                .withString("tempCircleType", tempCircleType)
                .withString("groupcode", groupcode)
                .navigation();
    }

    public void goFormerUniverseSceneActivity() {
        // Both dataType and fromType are fixed at 1, so callers cannot choose other values through
        // this method.
        ARouter.getInstance().build("/IMModule/FormerUniverseSceneActivity")
                .withInt("dataType", 1)
                .withInt("fromType", 1)
                .navigation();
    }

    public void goFormerUniverseTopActivity() {
        ARouter.getInstance().build("/IMModule/FormerUniverseTopActivity")
                .navigation();
    }

    /**
     * 群成员列表
     */
    public void goGroupMembersListActivity(String groupId, String groupName, String circleType, String circleId) {
        // The fourth argument, circleId, is stored under the key "type" rather than "circleId". A
        // target reading "circleId" would find nothing.
        ARouter.getInstance().build("/IMModule/GroupMembersListActivity")
                .withString("groupId", groupId)
                .withString("groupName", groupName)
                .withString("circleType", circleType)
                .withString("type", circleId)
                .navigation();
    }

    /**
     * 联系人人脉关系
     */
    public void goFriendPowerListActivity(int fromType, int type) {
        // The arguments cross over in the extras: the parameter fromType is stored under "type"
        // and the parameter type under "fromType". A call goFriendPowerListActivity(1, 2)
        // therefore delivers type=1 and fromType=2.
        ARouter.getInstance().build("/IMModule/FriendPowerListActivity")
                .withInt("type", fromType)
                .withInt("fromType", type)
                .navigation();
    }




    /**
     * 联系人人脉关系
     */
    public void goFriendPowerListActivity(Activity activity, int fromType, int type, String email) {
        // Uses the same crossed mapping as the overload above, plus the email string under
        // "selectFriends". It starts for result with the fixed request code 100, so the caller's
        // onActivityResult has to check for 100.
        ARouter.getInstance().build("/IMModule/FriendPowerListActivity")
                .withInt("type", fromType)
                .withInt("fromType", type)
                .withString("selectFriends", email)
                .navigation(activity, 100);
    }

    public void goAddGroupMemberActivity(String groupId, Boolean inviteswitch, Boolean owner, ArrayList<String> originalList, Boolean addflag) {


        // All three Boolean parameters are boxed. addflag is unboxed first, as the condition, so a
        // null there throws NullPointerException before any navigation; a null inviteswitch or
        // owner throws when unboxed for withBoolean. true routes to AddGroupSixListActivity and
        // false to AddGroupMemberActivity. Both receive the same five extras, the flag itself
        // included.
        if (addflag) {
            ARouter.getInstance().build("/IMModule/AddGroupSixListActivity")
                    .withString("key_group_id", groupId)
                    .withStringArrayList("key_original_member_list", originalList)
                    .withBoolean("key_addFlag", addflag)
                    .withBoolean("key_inviteswitch", inviteswitch)
                    .withBoolean("key_owner", owner)
                    .navigation();
        } else {
            ARouter.getInstance().build("/IMModule/AddGroupMemberActivity")
                    .withString("key_group_id", groupId)
                    .withBoolean("key_inviteswitch", inviteswitch)
                    .withBoolean("key_owner", owner)
                    .withStringArrayList("key_original_member_list", originalList)
                    .withBoolean("key_addFlag", addflag)
                    .navigation();
        }


    }

    /**
     * 删除群成员
     *
     * @param groupId
     */
    public void goRemoveGroupMemberActivity(String groupId) {

        // Removal reuses the add-list screen that goAddGroupMemberActivity opens when addflag is
        // true. It is told apart only by "removeFlag" true, and neither a member list nor
        // "key_addFlag" is sent.
        ARouter.getInstance().build("/IMModule/AddGroupSixListActivity")
                .withString("key_group_id", groupId)
                .withBoolean("removeFlag", true)
                .navigation();
    }

    /**
     * 群设置
     *
     * @param groupId
     * @param groupName
     */
    public void goGroupListSettingDetailActivity(String groupId, String groupName, String groupType) {
        // Sends the group type as a third string beside the id and name, all under camel-case
        // keys.
        ARouter.getInstance().build("/IMModule/GroupListSettingDetailActivity")
                .withString("groupId", groupId)
                .withString("groupName", groupName)
                .withString("groupType", groupType)
                .navigation();
    }

    /**
     * 单聊设置
     *
     * @param friendId
     */
    public void goSingleChatInfoActivity(String friendId) {
        // The friend id goes under the snake-case key "friend_id".
        ARouter.getInstance().build("/IMModule/SingleChatInfoActivity")
                .withString("friend_id", friendId)
                .navigation();
    }

    /**
     * 消息列表
     */
    public void goGroupConvListActivity(boolean isMain) {
        Bundle bundle = new Bundle();
        // "isMain" in the bundle is always false, whatever the argument says. The argument only
        // chooses the type: true gives type 3 and false gives type 2.
        bundle.putBoolean("isMain", false);
        if (isMain) {
            bundle.putInt("type", 3);
        } else {
            bundle.putInt("type", 2);
        }
        // with(bundle) hands over the prebuilt bundle in place of separate withXxx calls.
        ARouter.getInstance().build("/IMModule/GroupConvListActivity")
                .with(bundle)
                .navigation();

    }

    /**
     * 消息列表
     */
    public void goGroupConvListActivity(String orgManagerType) {
        // Sends type 4 to the org-manager list route. The same route also serves goConvActivity
        // (type 66) and goConvListActivity (type 1). Within these three, "type" is the only extra
        // that differs, since isMain is false and orgManagerType is passed through in each.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMain", false);
        bundle.putInt("type", 4);
        bundle.putString("orgManagerType", orgManagerType);
        ARouter.getInstance().build("/IMModule/OrgManagerGroupConvListActivity")
                .with(bundle)
                .navigation();
    }
    public void goConvActivity(String orgManagerType) {
        // Same bundle shape and route as the method above, with type 66.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMain", false);
        bundle.putInt("type", 66);
        bundle.putString("orgManagerType", orgManagerType);
        ARouter.getInstance().build("/IMModule/OrgManagerGroupConvListActivity")
                .with(bundle)
                .navigation();
    }
    public void goConvListActivity(String orgManagerType) {
        // Same bundle shape and route again, with type 1.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMain", false);
        bundle.putInt("type", 1);
        bundle.putString("orgManagerType", orgManagerType);
        ARouter.getInstance().build("/IMModule/OrgManagerGroupConvListActivity")
                .with(bundle)
                .navigation();
    }

    public void goChooseAtGroupMemberActivityWithResult(Activity activity, String groupId, int requestCode) {
        // Starts for result, so the target's result returns to the given activity's
        // onActivityResult under requestCode. Unlike the two chooser methods below, it sends no
        // "onlyMember" flag.
        ARouter.getInstance().build("/IMModule/ChooseGroupAtMemberActivity")
                .withString("groupid", groupId)
                .navigation(activity, requestCode);
    }

    // 选择群内成员
    public void goChooseGroupMemberActivityWithResult(Activity activity, String groupId, int requestCode) {
        // Adds "onlyMember" true on the same chooser route. The group key is the lowercase
        // "groupid".
        ARouter.getInstance().build("/IMModule/ChooseGroupAtMemberActivity")
                .withBoolean("onlyMember", true)
                .withString("groupid", groupId)
                .navigation(activity, requestCode);
    }

    /**
     * Also passes multipleChoice. The three-argument form leaves that key out, so the target falls
     * back to its own default there.
     */
    public void goChooseGroupMemberActivityWithResult(Activity activity, String groupId, int requestCode, boolean multipleChoice) {
        ARouter.getInstance().build("/IMModule/ChooseGroupAtMemberActivity")
                .withBoolean("onlyMember", true)
                .withBoolean("multipleChoice", multipleChoice)
                .withString("groupid", groupId)
                .navigation(activity, requestCode);
    }

    public void goGroupInvitedActivity(String group_id) {
        // The group id goes under the snake-case "group_id".
        ARouter.getInstance().build("/IMModule/GroupInvitedActivity")
                .withString("group_id", group_id)
                .navigation();
    }

    public void goSearchWithRequestActivity(Activity activity, int requestCode, String key_conv_type) {
        // Starts for result with zero enter and exit animations. No "searchPath" extra is sent,
        // unlike the other search launchers.
        ARouter.getInstance().build("/IMModule/SearchActivity")
                .withString("key_conv_type", key_conv_type)
                .withTransition(0, 0)
                .navigation(activity, requestCode);
    }

    public void goSearchActivity(int searchPath) {
        // Delegates with "" as the conversation type, so "key_conv_type" is always present.
        goSearchActivity(searchPath, "");
    }


    public void goSearchActivityTransition(int searchPath) {
        Activity lastActivity = null;
        // Takes the last entry of CoreLib.activityList as the activity to launch from. With an
        // empty list, lastActivity stays null.
        List<Activity> lastList = CoreLib.activityList;
        if (lastList.size() > 0) {
            lastActivity = lastList.get(lastList.size() - 1);
        }
        // With an activity, the search screen starts from it; without one, navigation() runs with
        // no caller activity. Both branches send searchPath, a "" conversation type and zero
        // animations.
        if (lastActivity != null) {
            ARouter.getInstance().build("/IMModule/SearchActivity")
                    .withInt("searchPath", searchPath)
                    .withString("key_conv_type", "")
                    .withTransition(0, 0)
                    .navigation(lastActivity);
        } else {
            ARouter.getInstance().build("/IMModule/SearchActivity")
                    .withInt("searchPath", searchPath)
                    .withString("key_conv_type", "")
                    .withTransition(0, 0)
                    .navigation();
        }
    }

    public void goSearchActivityTransition(String convType, int searchPath) {
        Activity lastActivity = null;
        List<Activity> lastList = CoreLib.activityList;
        if (lastList.size() > 0) {
            lastActivity = lastList.get(lastList.size() - 1);
        }
        if (lastActivity != null) {
            // convType reaches the target only when a last activity exists and its full class name
            // differs from this exact string. The comparison is exact and case-sensitive, so a
            // subclass of that main activity takes this branch and receives convType. On the named
            // activity, or with an empty list, "" is sent instead.
            if (!lastActivity.getClass().getName().equals("intelligent.dorletec.com.MainActivity")) {
                ARouter.getInstance().build("/IMModule/SearchActivity")
                        .withInt("searchPath", searchPath)
                        .withString("key_conv_type", convType)
                        .withTransition(0, 0)
                        .navigation(lastActivity);
            } else {
                ARouter.getInstance().build("/IMModule/SearchActivity")
                        .withInt("searchPath", searchPath)
                        .withString("key_conv_type", "")
                        .withTransition(0, 0)
                        .navigation(lastActivity);
            }
        } else {
            // An empty activity list means no caller activity, and convType is dropped to "".
            ARouter.getInstance().build("/IMModule/SearchActivity")
                    .withInt("searchPath", searchPath)
                    .withString("key_conv_type", "")
                    .withTransition(0, 0)
                    .navigation();
        }
    }


    public void goSearchActivity(int searchPath, String convType) {
        // Plain search launch with no caller activity and no transition override. convType passes
        // through as given, null included.
        ARouter.getInstance().build("/IMModule/SearchActivity")
                .withInt("searchPath", searchPath)
                .withString("key_conv_type", convType)
                .navigation();
    }

    public void goAllMsgActivity() {
        // Opens the all-conversations list with no extras.
        ARouter.getInstance().build("/IMModule/AllConversationListActivity")
                .navigation();
    }

    public void goChatPicScanActivity(int key, String filePath) {
        // "isblog" is always true and "image_index" always 0. Only the file path and the key,
        // stored as "type", vary.
        ARouter.getInstance().build("/IMModule/ChatPicScanActivity")
                .withString("filepath", filePath)
                .withBoolean("isblog", true)
                .withInt("type", key)
                .withInt("image_index", 0)
                .navigation();
    }

    public void goNewGroupListActivity(String image_url, String type) {
        // Parameter names and keys cross: image_url is stored under "type", and type under
        // "title".
        ARouter.getInstance().build("/IMModule/NewGroupListActivity")
                .withString("type", image_url)
                .withString("title", type)
                .navigation();
    }

    public void goNewForwardMessageActivity(String key_image_url, String type) {
        // Both strings go in through withSerializable rather than withString, under
        // "key_image_url" and "type".
        ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                .withSerializable("key_image_url", key_image_url)
                .withSerializable("type", type)
                .navigation();
    }

    /**
     * 加群邀请
     */
    public void goNewGroupInviteListActivity() {
        ARouter.getInstance().build("/IMModule/InviteJoinGroupListActivity")
                .navigation();
    }

    public void goSocialGroupListActivity() {
        ARouter.getInstance().build("/IMModule/SocialGroupListActivity")
                .navigation();
    }

    public void goVideoConferenceInviteActivity(String inviteUserName, String meetingId, String groupId,
                                                String meetingName, String meetingHost, String mettingMemberCount) {
        // The parameter mettingMemberCount is stored under the key spelled "meetingMemberCount".
        // All six values are plain strings passed through.
        ARouter.getInstance().build("/IMModule/VideoConferenceInviteActivity")
                .withString("inviteUserName", inviteUserName)
                .withString("meetingId", meetingId)
                .withString("groupId", groupId)
                .withString("meetingName", meetingName)
                .withString("meetingHost", meetingHost)
                .withString("meetingMemberCount", mettingMemberCount)
                .navigation();
    }

    public void goVoiceConferenceInviteActivity(String inviteUserName, String inviteUserPortrait,
                                                String meetingId, String groupId, String meetingName,
                                                String meetingHost, String mettingMemberCount) {
        // Same extras as the video invite above, plus "inviteUserPortrait".
        ARouter.getInstance().build("/IMModule/VoiceConferenceInviteActivity")
                .withString("inviteUserName", inviteUserName)
                .withString("inviteUserPortrait", inviteUserPortrait)
                .withString("meetingId", meetingId)
                .withString("groupId", groupId)
                .withString("meetingName", meetingName)
                .withString("meetingHost", meetingHost)
                .withString("meetingMemberCount", mettingMemberCount)
                .navigation();
    }

    public void goCreateGroupActivity() {
        ARouter.getInstance().build("/IMModule/CreateGroupActivity")
                .navigation();
    }

    public void goCreateGroupActivityWithCircleType(String circleType) {
        // Differs from goCreateGroupActivity only by the "circleType" extra. The plain form leaves
        // that key absent.
        ARouter.getInstance().build("/IMModule/CreateGroupActivity")
                .withString("circleType", circleType)
                .navigation();
    }

    public void goReceiveVoipInviteActivity(String voipCode, String type) {
        // voipCode is stored under "friendId", and type under "type".
        ARouter.getInstance().build("/IMModule/ReceiveVoipInviteActivity")
                .withString("friendId", voipCode)
                .withString("type", type)
                .navigation();
    }

    public void goVoiceVoipActivity(String key_friend_id, String form_type, boolean is_calling) {
        // form_type goes under "key_voip_type". No FLAG_ACTIVITY_NEW_TASK is added, unlike the
        // vidu launchers below.
        ARouter.getInstance().build("/IMModule/VoiceVoipActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_voip_type", form_type)
                .withBoolean("key_is_calling", is_calling)
                .navigation();
    }

    public void goVoiceViduActivity(String key_friend_id, String creatorId, String creatorHead, String roomId, String form_type, boolean is_calling) {
        // Launches without a caller activity and adds FLAG_ACTIVITY_NEW_TASK. No "voipcode" extra
        // is sent, and no window is made untouchable.
        ARouter.getInstance().build("/IMModule/VoiceViduActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_openvidu_type", form_type)
                .withString("key_room_id", roomId)
                .withString("key_creator_id", creatorId)
                .withString("key_creator_avatar", creatorHead)
                .withBoolean("key_is_calling", is_calling)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void goVoiceViduActivity(Activity activity, String key_friend_id, String creatorId, String creatorHead, String roomId, String form_type, boolean is_calling, String voicode) {
        // Same extras as the no-activity form, plus "voipcode", and it is launched from the given
        // activity.
        ARouter.getInstance().build("/IMModule/VoiceViduActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_openvidu_type", form_type)
                .withString("key_room_id", roomId)
                .withString("voipcode", voicode)
                .withString("key_creator_id", creatorId)
                .withString("key_creator_avatar", creatorHead)
                .withBoolean("key_is_calling", is_calling)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(activity);
        // After launching, the caller's window gets FLAG_NOT_TOUCHABLE, so it ignores touches
        // until something clears that flag. activity must be non-null, because its window is read
        // here.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    public void goVoiceViduActivity(Activity activity, String key_friend_id, String creatorId, String creatorHead, String roomId, String form_type, boolean is_calling, String voicode, String zj) {
        // Same as the eight-argument form plus the "zj" extra. goOpenViduCallActivity picks this
        // one only when zj is non-empty.
        ARouter.getInstance().build("/IMModule/VoiceViduActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_openvidu_type", form_type)
                .withString("key_room_id", roomId)
                .withString("voipcode", voicode)
                .withString("key_creator_id", creatorId)
                .withString("key_creator_avatar", creatorHead)
                .withString("zj", zj)
                .withBoolean("key_is_calling", is_calling)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(activity);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }


    public void goVoiceViduActivity(Activity activity) {
        // Launches from the activity with no extras and leaves the caller's window touchable.
        ARouter.getInstance().build("/IMModule/VoiceViduActivity")
                .navigation(activity);
    }


    public void goVideoVoipActivity(String key_friend_id, String form_type, boolean is_calling) {
        // Video counterpart of goVoiceVoipActivity, with the same three extras under the same keys
        // and no NEW_TASK flag.
        ARouter.getInstance().build("/IMModule/VideoVoipActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_voip_type", form_type)
                .withBoolean("key_is_calling", is_calling)
                .navigation();
    }

    public void goVideoViduActivity(String key_friend_id, String creatorId, String creatorHead, String roomId, String form_type, boolean is_calling) {
        // Video counterpart of the no-activity voice vidu launcher, with the same extras and
        // FLAG_ACTIVITY_NEW_TASK.
        ARouter.getInstance().build("/IMModule/VideoViduActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_openvidu_type", form_type)
                .withString("key_room_id", roomId)
                .withString("key_creator_id", creatorId)
                .withString("key_creator_avatar", creatorHead)
                .withBoolean("key_is_calling", is_calling)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void goVideoViduActivity(Activity activity, String key_friend_id, String creatorId, String creatorHead, String roomId, String form_type, boolean is_calling, String voicode) {
        // Video counterpart of the eight-argument voice launcher: same extras, NEW_TASK flag and
        // touch block on the caller's window.
        ARouter.getInstance().build("/IMModule/VideoViduActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_openvidu_type", form_type)
                .withString("key_creator_id", creatorId)
                .withString("key_creator_avatar", creatorHead)
                .withString("key_room_id", roomId)
                .withString("voipcode", voicode)
                .withBoolean("key_is_calling", is_calling)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(activity);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    public void goVideoViduActivity(Activity activity, String key_friend_id, String creatorId, String creatorHead, String roomId, String form_type, boolean is_calling, String voicode, String zj) {
        // Adds "zj". goOpenViduCallActivity selects it when zj is non-empty.
        ARouter.getInstance().build("/IMModule/VideoViduActivity")
                .withString("key_friend_id", key_friend_id)
                .withString("key_openvidu_type", form_type)
                .withString("key_creator_id", creatorId)
                .withString("key_creator_avatar", creatorHead)
                .withString("key_room_id", roomId)
                .withString("voipcode", voicode)
                .withString("zj", zj)
                .withBoolean("key_is_calling", is_calling)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(activity);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }


    public void goVideoViduActivity(Activity activity) {
        // Launches the video screen from the activity with no extras and without blocking touches.
        ARouter.getInstance().build("/IMModule/VideoViduActivity")
                .navigation(activity);
    }

    public void goOpenViduCallActivity(Activity activity, String toCallId,
                                       String fromCallId, String fromCallPortrait, String openviduCode, String openOrPhone, boolean isCalling, String voidPkid, String zj) {
        // CoreLib.isRunningType overrides openOrPhone: "2" opens the video screen and "1" the
        // voice screen, whatever openOrPhone says. For example, isRunningType "1" with openOrPhone
        // "2" opens VoiceViduActivity, while "2" is still sent as key_openvidu_type.
        if (TextUtils.equals(CoreLib.isRunningType, "1") || TextUtils.equals(CoreLib.isRunningType, "2")) {
            if (TextUtils.equals(CoreLib.isRunningType, "2")) {
                if (!TextUtils.isEmpty(zj)) {
                    // Arguments map by position: toCallId goes to key_friend_id, fromCallId to
                    // key_creator_id, fromCallPortrait to key_creator_avatar, openviduCode to
                    // key_room_id, openOrPhone to key_openvidu_type and voidPkid to voipcode.
                    goVideoViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid, zj);
                } else {
                    goVideoViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid);

                }
            } else {
                if (!TextUtils.isEmpty(zj)) {
                    goVoiceViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid, zj);
                } else {
                    goVoiceViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid);
                }
            }
            // Returning here keeps the openOrPhone check below from launching a second call
            // screen.
            return;
        }
        // For any other isRunningType, null included, openOrPhone decides. "2" picks video, and
        // anything else, null included, picks voice; for example "1" or "" opens
        // VoiceViduActivity.
        if (TextUtils.equals("2", openOrPhone)) {
            // A null or empty zj picks the overload without "zj", so the target sees that key
            // absent rather than empty.
            if (!TextUtils.isEmpty(zj)) {
                goVideoViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid, zj);
            } else {
                goVideoViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid);
            }
        } else {
            if (!TextUtils.isEmpty(zj)) {
                goVoiceViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid, zj);
            } else {
                goVoiceViduActivity(activity, toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling, voidPkid);
            }
        }
    }


    public void goOpenViduCallActivity(String toCallId, String fromCallId,
                                       String fromCallPortrait, String openviduCode, String openOrPhone, boolean isCalling) {
        // This form ignores CoreLib.isRunningType, has no zj or voipcode, launches without a
        // caller activity and blocks no touches. Only openOrPhone "2" selects video.
        if (TextUtils.equals("2", openOrPhone)) {
            goVideoViduActivity(toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling);
        } else {
            goVoiceViduActivity(toCallId, fromCallId, fromCallPortrait, openviduCode, openOrPhone, isCalling);
        }
    }

    public void goCameraActivity(Activity activity, int type, int requestCode, boolean key_front_face, String roomId) {
        // The room id goes under the key spelled "mettingId". The result returns to activity under
        // requestCode.
        ARouter.getInstance().build("/IMModule/CameraActivity")
                .withInt("key_type", type)
                .withBoolean("key_front_face", key_front_face)
                .withString("mettingId", roomId)
                .navigation(activity, requestCode);
    }

    public void goCameraActivity(Activity activity, int type, int requestCode, boolean key_front_face, String roomId, String theURL) {
        // Same as the overload above, with the URL added under "mettingUrl".
        ARouter.getInstance().build("/IMModule/CameraActivity")
                .withInt("key_type", type)
                .withBoolean("key_front_face", key_front_face)
                .withString("mettingId", roomId)
                .withString("mettingUrl", theURL)
                .navigation(activity, requestCode);
    }

    public void goCameraActivity(Activity activity, int type, String roomId, String uuid) {
        // Forces the front camera and fixes the request code at 1012, which the caller must check
        // for. roomId is stored under "uieventCode" rather than "mettingId", and uuid under
        // "fromUUid".
        ARouter.getInstance().build("/IMModule/CameraActivity")
                .withInt("key_type", type)
                .withBoolean("key_front_face", true)
                .withString("uieventCode", roomId)
                .withString("fromUUid", uuid)
                .navigation(activity, 1012);
    }

    public void goCameraFontActivity(Activity activity, int requestCode, String roomId, String userHead) {
        // No "key_type" extra is sent, so the target uses its own default type. The front camera
        // is forced on.
        ARouter.getInstance().build("/IMModule/CameraActivity")
                .withBoolean("key_front_face", true)
                .withString("mettingId", roomId)
                .withString("userHeadString", userHead)
                .navigation(activity, requestCode);
    }

    public void playVideoActivity(String videoPath, VideoContentModule videoContentModule) {
        // A null module is replaced by a new empty VideoContentModule, so "video_data" is never
        // null for the player.
        if (videoContentModule == null) {
            videoContentModule = new VideoContentModule();
        }
        ARouter.getInstance().build("/IMModule/PlayVideoActivity")
                .withString("video_path", videoPath)
                .withSerializable("video_data", videoContentModule)
                .navigation();
    }

    public void goPreviewVideoConfirmActivity(String videoPath) {
        // Passes only the path, under the same "video_path" key that playVideoActivity uses.
        ARouter.getInstance().build("/IMModule/PreviewVideoConfirmActivity")
                .withString("video_path", videoPath)
                .navigation();
    }

    public void goConversationPullGroupActivity(String key, String name) {
        // The key argument is stored under "type".
        ARouter.getInstance().build("/IMModule/ConversationPullGroupActivity")
                .withString("type", key)
                .withString("name", name)
                .navigation();
    }

    public void goGroupNoticeListActivity(String groupId, UpdateGroupNoticeInnerBean updateGroupNoticeInnerBean) {
        // The group id key is the uppercase "KEY_GROUP_ID", which differs from the "key_group_id"
        // used elsewhere. The bean is passed as is and may be null.
        ARouter.getInstance().build("/IMModule/GroupNoticeListActivity")
                .withString("KEY_GROUP_ID", groupId)
                .withSerializable("key_from_bean", updateGroupNoticeInnerBean)
                .navigation();
    }

    public void goGroupNoticeActivity(UpdateGroupNoticeInnerBean innerBean) {
        // Sends only the bean, under the same "key_from_bean" key as the notice list screen.
        ARouter.getInstance().build("/IMModule/GroupNoticeActivity")
                .withSerializable("key_from_bean", innerBean)
                .navigation();
    }


    public void goIMPlatformCircleListActivity() {
        ARouter.getInstance().build("/IMModule/IMPlatformCircleListActivity")
                .navigation();
    }

    public void goReportWorkListActivity(String group_id) {
        // The parameter group_id is stored under "groupId".
        ARouter.getInstance().build("/IMModule/ReportWorkListActivity")
                .withString("groupId", group_id)
                .navigation();
    }


    public void goGroupSettingActivity(String group_id, String key_name, String key_describe) {
        // Keys follow their meaning, not the parameter order: key_describe goes to "describe" and
        // key_name to "name".
        ARouter.getInstance().build("/IMModule/GroupSettingActivity")
                .withString("group_id", group_id)
                .withString("describe", key_describe)
                .withString("name", key_name)
                .navigation();
    }

    public void goShowAllGroupMemberActivity(String group_id, boolean isMine) {
        // isMine is sent as "is_owner". goAllGroupMemberActivity sends the same two extras to a
        // different route.
        ARouter.getInstance().build("/IMModule/ShowAllGroupMemberActivity")
                .withString("group_id", group_id)
                .withBoolean("is_owner", isMine)
                .navigation();
    }

    public void goAllGroupMemberActivity(String group_id, boolean isMine) {
        ARouter.getInstance().build("/IMModule/AllGroupMemberActivity")
                .withString("group_id", group_id)
                .withBoolean("is_owner", isMine)
                .navigation();
    }

    public void goEditGroupInfoActivity(String groupid, String content, String invite_switch) {
        // invite_switch is passed as a string extra, not a boolean.
        ARouter.getInstance().build("/IMModule/EditGroupInfoActivity")
                .withString("groupid", groupid)
                .withString("content", content)
                .withString("invite_switch", invite_switch)
                .navigation();
    }

    public void goCreateGroupInfoActivity(String groupid, String circleType) {
        // groupid is stored under "memberId".
        ARouter.getInstance().build("/IMModule/CreateGroupInfoActivity")
                .withString("memberId", groupid)
                .withString("circleType", circleType)
                .navigation();
    }

    public void goTitleAndCheakBoxActivity(String group_id, String title, String tag, String key_view_type) {
        // tag goes under "flag", and key_view_type under "nickName".
        ARouter.getInstance().build("/IMModule/TitleAndCheakBoxActivity")
                .withString("groupId", group_id)
                .withString("title", title)
                .withString("flag", tag)
                .withString("nickName", key_view_type)
                .navigation();
    }


    public void goTitleAndCheakBoxActivity(String group_id, String title, String tag, String key_view_type, String key) {
        // Same as the four-argument form, with the fifth argument added under "groupcode".
        ARouter.getInstance().build("/IMModule/TitleAndCheakBoxActivity")
                .withString("groupId", group_id)
                .withString("title", title)
                .withString("flag", tag)
                .withString("nickName", key_view_type)
                .withString("groupcode", key)
                .navigation();
    }


    public void goWorkPermitedActivity(String group_id) {
        // group_id is stored under "key_group_id".
        ARouter.getInstance().build("/IMModule/WorkPermitedActivity")
                .withString("key_group_id", group_id)
                .navigation();
    }

    public void goInFormSettingActivity(String title, String tag, String groupid, String key_view_type, String key, String groupcode) {
        // key_view_type goes to "groupName" and key to "groupType". This is the same mapping as
        // goNotifitionStatusActivity, plus "groupcode".
        ARouter.getInstance().build("/IMModule/InFormSettingActivity")
                .withString("key_title", title)
                .withString("key_flag", tag)
                .withString("groupId", groupid)
                .withString("groupName", key_view_type)
                .withString("groupType", key)
                .withString("groupcode", groupcode)
                .navigation();
    }

    public void goZJEmailManagerActivity() {
        // The route string, including its "Manger" spelling, must equal the target's registered
        // path exactly, or the router finds no destination.
        ARouter.getInstance().build("/IMModule/ZhongJiEmailMangerActivity")
                .navigation();
    }

    public void goThirdEmailManagerActivity() {
        ARouter.getInstance().build("/IMModule/ThirdEmailMangerActivity")
                .navigation();
    }


    public void goEmailApplyActivity() {
        ARouter.getInstance().build("/IMModule/EmailApplyActivity")
                .navigation();
    }

    public void goEmailConfigActivity() {
        ARouter.getInstance().build("/IMModule/EmailConfigActivity")
                .navigation();
    }

    public void goCommonEmailConfigActivity() {
        ARouter.getInstance().build("/IMModule/CommonEmailConfigActivity")
                .navigation();
    }

    public void goHandEmailConfigActivity() {
        ARouter.getInstance().build("/IMModule/HandEmailConfigActivity")
                .navigation();
    }

    public void goNotifitionStatusActivity(String title, String tag, String groupid, String key_view_type, String key) {
        // Same five extras as goInFormSettingActivity, without "groupcode".
        ARouter.getInstance().build("/IMModule/NotifitionStatusActivity")
                .withString("key_title", title)
                .withString("key_flag", tag)
                .withString("groupId", groupid)
                .withString("groupName", key_view_type)
                .withString("groupType", key)
                .navigation();
    }

    public void goEmailDetailsActivity(String email_type, String id) {
        // The keys take the arguments in reverse order: id goes to "key_id" and email_type to
        // "key_email_type".
        ARouter.getInstance().build("/IMModule/EmailDetailsActivity")
                .withString("key_id", id)
                .withString("key_email_type", email_type)
                .navigation();
    }


    /**
     * 聊天记录搜索
     */
    public void goChatHistorySearch(String userId, String contactName, String type) {
        // userId goes under "key_target_id", next to the name and type.
        ARouter.getInstance().build("/IMModule/ChatHistorySearchActivity")
                .withString("key_target_id", userId)
                .withString("key_target_name", contactName)
                .withString("key_target_type", type)
                .navigation();
    }

    /**
     * 固定类型群组
     */
    public void goGroupTypeActivity(String title, String key_circleId, String key_circle_type) {
        // All three extras are strings, the circle id included.
        ARouter.getInstance().build("/IMModule/GroupTypeActivity")
                .withString("key_title", title)
                .withString("key_circleId", key_circleId)
                .withString("key_circle_type", key_circle_type)
                .navigation();
    }


    /**
     * 组织架构
     */

    public void goOrgArchitectureActivity() {
        ARouter.getInstance().build("/IMModule/OrgArchitectureActivity")
                .navigation();
    }

    /**
     * 选择邮件类型
     */

    public void goSelectEmailActivity() {
        ARouter.getInstance().build("/IMModule/SelectEmailTypeActivity")
                .navigation();
    }

    /**
     * 文件下载
     */

    public void goDownloadfileActivity(String file_name, String key_id, String key_file_type) {
        // key_id is stored under "file_id", and key_file_type under "file_type".
        ARouter.getInstance().build("/IMModule/DownLoadFileActivity")
                .withString("file_name", file_name)
                .withString("file_id", key_id)
                .withString("file_type", key_file_type)
                .navigation();
    }

    /**
     * 迁移备份
     */
    public void goMigrateBackupsActivity() {

        ARouter.getInstance().build("/IMModule/MigrateBackupsActivity")
                .navigation();
    }

    /**
     * 接收端
     */

    public void goFileReceiverActivity(String IP_ADDRESS) {

        // The address string is passed unchanged under "ipAddress".
        ARouter.getInstance().build("/IMModule/FileReceiverActivity")
                .withString("ipAddress", IP_ADDRESS)
                .navigation();
    }

    /**
     * 发送端
     */

    public void goFileSenderActivity(String type) {

        // The type string is passed under "type".
        ARouter.getInstance().build("/IMModule/FileSenderActivity")
                .withString("type", type)
                .navigation();
    }

    /**
     * 文件选择
     */
    public void goFileSelectActivity() {
        ARouter.getInstance().build("/IMModule/FileSelectActivity")
                .navigation();
    }

    public void goFileListViewActivity(String content) {
        // Sends no "isdelete" extra, so the target falls back to its own default; the two-argument
        // form adds it.
        ARouter.getInstance().build("/IMModule/FileListViewActivity")
                .withString("filepath", content)
                .navigation();
    }


    public void goFileListViewActivity(String content, boolean isDel) {
        ARouter.getInstance().build("/IMModule/FileListViewActivity")
                .withString("filepath", content)
                .withBoolean("isdelete", isDel)
                .navigation();
    }

    /**
     * Uses the same "filepath" key as FileListViewActivity.
     */
    public void goFileupdataActivity(String content) {
        ARouter.getInstance().build("/IMModule/FileupdataActivity")
                .withString("filepath", content)
                .navigation();
    }

    public void goFileFavoritesActivity() {
        ARouter.getInstance().build("/IMModule/FileFavoritesActivity")
                .navigation();
    }

    public void goFileAudioListActivity(String content) {
        // content is stored under "type".
        ARouter.getInstance().build("/IMModule/FileAudioListActivity")
                .withString("type", content)
                .navigation();
    }

    public void goFileAudioTextActivity(String id) {
        // id is stored under "fId".
        ARouter.getInstance().build("/IMModule/FileAudioTextActivity")
                .withString("fId", id)
                .navigation();
    }


}
