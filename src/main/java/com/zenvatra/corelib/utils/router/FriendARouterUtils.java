/*
 * Opens the friend module's screens through ARouter, each method building a fixed route path,
 * attaching its arguments as string, int, boolean, list or Serializable extras, and navigating
 * without a calling context. The four friend-info methods share one lookup. They clear the static
 * CoreLib.platformId and customId, scan CoreLib.stafflist for the entry whose user id equals the
 * friend id, copy that entry's two ids into those fields, and then send them, falling back to
 * CoreLib.getPlatformID() and an empty string. Those static fields keep the last lookup's values
 * after the call returns, so any other reader of them sees the most recently opened friend.
 */
package com.zenvatra.corelib.utils.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendARouterUtils {

    /* intent跳转路由配置 */

    /**
     * 跳转到好友详细资料页面
     */
    public void goFriendInfoActivity(String friendid) {
        // The matched staff entry overwrites the shared CoreLib.platformId and customId; with no
        // match, the default values are sent for this friend.
        CoreLib.platformId = null;
        CoreLib.customId = null;
        List<FriendListDataBean.StaffBean> stafflist = CoreLib.stafflist;
        // A null or empty staff list skips the scan, leaving both fields null so the fallbacks in
        // the extras apply.
        if (stafflist != null && stafflist.size() > 0) {
            // The loop does not stop at a match, so with duplicate user ids the last matching
            // entry wins: entries A and B both for friend 7 leave B's platform and custom ids in
            // the fields.
            for (int j = 0; j < stafflist.size(); j++) {
                FriendListDataBean.StaffBean staffBean = stafflist.get(j);
                if (staffBean.getUserId().equals(friendid)) {
                    CoreLib.platformId = staffBean.getPlatformId();
                    CoreLib.customId = staffBean.getCustomId();
                }
            }
        }
        // An empty or null platform id, whether from no match or from a matching entry without
        // one, becomes CoreLib.getPlatformID(); an empty custom id is sent as an empty string,
        // never null.
        ARouter.getInstance()
                .build("/FriendModule/FriendInfoActivity")
                .withString("friend_id", friendid)
                .withString("platformId", TextUtils.isEmpty(CoreLib.platformId) ? CoreLib.getPlatformID() : CoreLib.platformId)
                .withString("customId", TextUtils.isEmpty(CoreLib.customId) ? "" : CoreLib.customId)
                .navigation();
    }

    /**
     * 跳转到好友详细资料页面new技友
     *
     */
    public void goFriendInfoActivity2(String friendid,String friendType){
        // Same staff-list lookup as the one-argument goFriendInfoActivity, but the route is
        // NewFriendInfoActivity and friendType is added.
        CoreLib.platformId = null;
        CoreLib.customId = null;
        List<FriendListDataBean.StaffBean> stafflist = CoreLib.stafflist;
        if (stafflist != null && stafflist.size() > 0) {
            for (int j = 0; j < stafflist.size(); j++) {
                FriendListDataBean.StaffBean staffBean = stafflist.get(j);
                if (staffBean.getUserId().equals(friendid)) {
                    CoreLib.platformId = staffBean.getPlatformId();
                    CoreLib.customId = staffBean.getCustomId();
                }
            }
        }
        // friendType is forwarded as given, with no default.
        ARouter.getInstance()
                .build("/FriendModule/NewFriendInfoActivity")
                .withString("friend_id", friendid)
                .withString("platformId", TextUtils.isEmpty(CoreLib.platformId) ? CoreLib.getPlatformID() : CoreLib.platformId)
                .withString("customId", TextUtils.isEmpty(CoreLib.customId) ? "" : CoreLib.customId)
                .withString("friendType",friendType)
                .navigation();
    }


    /**
     * 跳转到好友详细资料页面new技友
     *
     */
    public void goFriendInfoActivity(String friendid,String friendType){
        // Differs from goFriendInfoActivity2 only in its route: it opens FriendInfoActivity, the
        // same path as the one-argument overload, with friendType added.
        CoreLib.platformId = null;
        CoreLib.customId = null;
        List<FriendListDataBean.StaffBean> stafflist = CoreLib.stafflist;
        if (stafflist != null && stafflist.size() > 0) {
            for (int j = 0; j < stafflist.size(); j++) {
                FriendListDataBean.StaffBean staffBean = stafflist.get(j);
                if (staffBean.getUserId().equals(friendid)) {
                    CoreLib.platformId = staffBean.getPlatformId();
                    CoreLib.customId = staffBean.getCustomId();
                }
            }
        }
        ARouter.getInstance()
                .build("/FriendModule/FriendInfoActivity")
                .withString("friend_id", friendid)
                .withString("platformId",  TextUtils.isEmpty(CoreLib.platformId) ? CoreLib.getPlatformID() : CoreLib.platformId)
                .withString("customId", TextUtils.isEmpty(CoreLib.customId) ? "" : CoreLib.customId)
                .withString("friendType",friendType)
                .navigation();
    }

    /**
     * 跳转到好友详细资料页面
     */
    public void goFriendInfoActivity(String friendid, String userName, String mfs, String chainType) {
        // The lookup runs before the extras are built because the platformId and customId sent in
        // the extras are read back from the static fields it fills.
        CoreLib.platformId = null;
        CoreLib.customId = null;
        List<FriendListDataBean.StaffBean> stafflist = CoreLib.stafflist;
        if (stafflist != null && stafflist.size() > 0) {
            for (int j = 0; j < stafflist.size(); j++) {
                FriendListDataBean.StaffBean staffBean = stafflist.get(j);
                if (staffBean.getUserId().equals(friendid)) {
                    CoreLib.platformId = staffBean.getPlatformId();
                    CoreLib.customId = staffBean.getCustomId();
                }
            }
        }
        // A null or empty mfs is replaced with "1", so the page always receives a non-empty mfs;
        // userName and chainType are sent as given, even when null.
        if (TextUtils.isEmpty(mfs)) {
            mfs = "1";
        }
        // For example, goFriendInfoActivity("42", "u1", "", "x") with no staff match sends
        // friend_id 42, userName u1, mfs 1, chainType x, platformId from CoreLib.getPlatformID()
        // and an empty customId.
        ARouter.getInstance()
                .build("/FriendModule/FriendInfoActivity")
                .withString("friend_id", friendid)
                .withString("userName", userName)
                .withString("mfs", mfs)
                .withString("chainType", chainType)
                .withString("platformId", TextUtils.isEmpty(CoreLib.platformId) ? CoreLib.getPlatformID() : CoreLib.platformId)
                .withString("customId", TextUtils.isEmpty(CoreLib.customId) ? "" : CoreLib.customId)
                .navigation();
    }

    /**
     * 跳转到创建标签及添加好友页面
     * type 1:创建标签 2：添加好友
     *
     * @param type
     */
    public void goFriendEditActivity(String type) {
        // No check is made on type here; a value other than those in the doc comment is forwarded
        // as is.
        ARouter.getInstance().build("/FriendModule/FriendEditActivity")
                .withString("type", type)
                .navigation();
    }

    /**
     * 跳转到创建标签及添加好友页面
     *
     * @param type
     */
    public void goFriendEditActivity(String type, int fromType, String jumpUrl) {
        // Same route and type key as the one-argument overload, with fromType sent as an int and
        // jumpUrl as a string.
        ARouter.getInstance().build("/FriendModule/FriendEditActivity")
                .withString("type", type)
                .withInt("fromType", fromType)
                .withString("jumpUrl", jumpUrl)
                .navigation();
    }

    /**
     * 跳转到好友专属设置页面
     */
    public void goFriendInfoSettingActivity(String nickname, String friendid, String phone, List<Label> labels, String description,
                                            boolean start, boolean islookfriendcircle, boolean isfriendlookmicircle, FriendList bean) {
        // labels is cast to Serializable for withSerializable, so the caller must pass a List
        // implementation that is Serializable, such as ArrayList; any other list type throws
        // ClassCastException here before navigation, while a null list passes the cast. The
        // boolean parameters are sent under the camel-case keys isLookFriendCircle and
        // isFriendLookMiCircle, and bean goes under friend_info_data.
        ARouter.getInstance()
                .build("/FriendModule/FriendInfoSettingActivity")
                .withString("nickname", nickname)
                .withString("friendid", friendid)
                .withString("phone", phone)
                .withSerializable("labels", (Serializable) labels)
                .withString("description", description)
                .withBoolean("start", start)
                .withBoolean("isLookFriendCircle", islookfriendcircle)
                .withBoolean("isFriendLookMiCircle", isfriendlookmicircle)
                .withSerializable("friend_info_data", bean)
                .navigation();
    }

    /**
     * 跳转到新的技友页面
     */
    public void goNewFriendActivity() {
        // Opens the /FriendModule/NewsFriendActivity path with no extras.
        ARouter.getInstance()
                .build("/FriendModule/NewsFriendActivity")
                .navigation();
    }

    /**
     * 跳转到加好友页面
     */
    public void goAddFriendActivity() {
        ARouter.getInstance()
                .build("/FriendModule/AddFriendActivity")
                .navigation();
    }

    /**
     * 跳转到选择好友页面
     */
    public void goChooseFriendActivity() {
        ARouter.getInstance()
                .build("/FriendModule/ChooseFriendActivity")
                .navigation();
    }

    /**
     * 跳转到一键读取数据源页面
     */
    public void goChooseDataSourceActivity() {
        ARouter.getInstance()
                .build("/FriendModule/ChooseDataSourceActivity")
                .navigation();
    }

    /**
     * 跳转到添加手机联系页面
     */
    public void goPhoneContractActivity() {
        // The three goPhoneContractActivity overloads share one route and differ only in extras;
        // this one sends none, so no start, isSelect or content key is set.
        ARouter.getInstance()
                .build("/FriendModule/PhoneContractActivity")
                .navigation();
    }

    /**
     * 跳转到添加手机联系页面
     */
    public void goPhoneContractActivity(boolean start, String content, String type, boolean isSelect) {
        // The type parameter is sent under the key name, not type; content and the two booleans
        // keep their own names.
        ARouter.getInstance()
                .build("/FriendModule/PhoneContractActivity")
                .withBoolean("start", start)
                .withBoolean("isSelect", isSelect)
                .withString("content", content)
                .withString("name", type)
                .navigation();
    }

    /**
     * 跳转到添加手机联系页面
     */
    public void goPhoneContractActivity(boolean start, boolean isSelect, String mobile, String content) {
        // Sends mobile instead of name; no name key is set by this overload.
        ARouter.getInstance()
                .build("/FriendModule/PhoneContractActivity")
                .withBoolean("start", start)
                .withBoolean("isSelect", isSelect)
                .withString("mobile", mobile)
                .withString("content", content)
                .navigation();
    }


    /**
     * 跳转到系统消息页面
     */
    public void goSystemFriendActivity() {
        ARouter.getInstance()
                .build("/FriendModule/SystemFriendActivity")
                .navigation();
    }

    /**
     * 跳转到搜索页面
     */
    public void goSearchFriendActivity() {
        ARouter.getInstance()
                .build("/FriendModule/SearchFriendActivity")
                .navigation();
    }

    /**
     * 跳转到朋友圈权限页
     */
    public void goFriendCirclePowerActivity() {
        ARouter.getInstance()
                .build("/FriendModule/FriendCirclePowerActivity")
                .navigation();
    }

    /**
     * 跳转到标签页
     */
    public void goLabelActivity() {
        ARouter.getInstance()
                .build("/FriendModule/LabelActivity")
                .navigation();
    }


    /**
     * 跳转到选择谁看我的朋友圈页面
     */
    public void goChooseFriendLookFriendCircleActivity() {
        ARouter.getInstance()
                .build("/FriendModule/ChooseFriendLookFriendCircleActivity")
                .navigation();
    }

    /**
     * 组织人员添加
     */
    public void goOrganizationPeopleAddOrDelActivity(boolean isSave, String data_id, ArrayList<String> members) {
        // members goes in as a string ArrayList extra; isSave is sent under the snake-case key
        // is_save.
        ARouter.getInstance()
                .build("/FriendModule/OrganizationPeopleAddOrDelActivity")
                .withBoolean("is_save", isSave)
                .withString("data_id", data_id)
                .withStringArrayList("members", members)
                .navigation();
    }

    /**
     * 跳转到技友列表页面
     */
    public void goFriendListActivity() {
        // The friend list opens through the FriendModuleMainActivity path.
        ARouter.getInstance()
                .build("/FriendModule/FriendModuleMainActivity")
                .navigation();
    }

    /**
     * 跳转到外站圈主页面
     */
    public void goWaiZhanCircleActivity() {
        ARouter.getInstance()
                .build("/FriendModule/WaiZhanCircleActivity")
                .navigation();
    }


    /**
     * 跳转到外站圈添加页面
     */
    public void goWaiZhanAddCircleActivity(String toolType, String dataType, String groupkey, String flow_id,
                                           String title,String datasource,String appId,String parentId) {
        // The route is AbductionCircleAddActivity, and all eight strings go under keys with a key_
        // prefix; for example groupkey becomes key_group_key and flow_id becomes key_flow_id.
        ARouter.getInstance()
                .build("/FriendModule/AbductionCircleAddActivity")
                .withString("key_tool_type", toolType)
                .withString("key_data_type", dataType)
                .withString("key_group_key", groupkey)
                .withString("key_flow_id", flow_id)
                .withString("key_title", title)
                .withString("key_datasource",datasource)
                .withString("key_app_id",appId)
                .withString("key_parent_id",parentId)
                .navigation();
    }


    /**
     * new标签
     *
     * @param circleType
     * @param friendUserId
     */
    public void goNewLabelActivity(String circleType, String friendUserId) {
        // friendUserId is sent under the key friendId.
        ARouter.getInstance()
                .build("/FriendModule/NewLabelActivity")
                .withString("circleType", circleType)
                .withString("friendId", friendUserId)
                .navigation();
    }

    /**
     * 兑换粉丝或投币
     */
    public void goFansCircleActivity(boolean isCircle) {
        // Both uses in the doc comment share the one FansCircleActivity route, and isCircle is its
        // only extra.
        ARouter.getInstance()
                .build("/FriendModule/FansCircleActivity")
                .withBoolean("isCircle", isCircle)
                .navigation();
    }


    /**
     * 跳转到通知消息页面
     */
    public void goMessageNotifyActivity(String jumpUrl) {
        ARouter.getInstance()
                .build("/FriendModule/MessageNotifyActivity")
                .withString("jumpUrl", jumpUrl)
                .navigation();
    }

    /**
     * 跳转到已经是人详情面
     */
    public void goFriendDetailsActivity(String targetId) {
        // Goes to FriendInfoDetailsActivity, a different path from the FriendInfoActivity used by
        // goFriendInfoActivity, and does no staff-list lookup, so CoreLib.platformId and customId
        // are left unchanged.
        ARouter.getInstance()
                .build("/FriendModule/FriendInfoDetailsActivity")
                .withString("targetId", targetId)
                .navigation();
    }

    /**
     *
     * @param targetId
     * @param friendType 区分是否是同一个公司
     * @param groupcode 公司组织
     */
    public void goFriendDetailsActivity2(String targetId,String friendType,String groupcode){
        // Uses the NewFriendInfoDetailsActivity path and adds groupcode, unlike the two
        // goFriendDetailsActivity overloads.
        ARouter.getInstance()
                .build("/FriendModule/NewFriendInfoDetailsActivity")
                .withString("targetId", targetId)
                .withString("friendType", friendType)
                .withString("groupcode", groupcode)
                .navigation();
    }

    /**
     *
     * @param targetId
     * @param friendType
     */
    public void goFriendDetailsActivity(String targetId, String friendType) {
        // Same path as the one-argument goFriendDetailsActivity, plus friendType, which is put in
        // the extras even when null.
        ARouter.getInstance()
                .build("/FriendModule/FriendInfoDetailsActivity")
                .withString("targetId", targetId)
                .withString("friendType", friendType)
                .navigation();
    }
}
