/*
 * Wraps ARouter page navigation for the personal-info module: each method builds a route path,
 * attaches the extras that page is opened with, and calls navigation() at once. The class holds no
 * fields, so calls are independent and an instance is only a handle. Most routes live under
 * /PersonalInfoModule/, but goSwitchImgActivity targets the /login/ group. Several targets are
 * reached by more than one method with different extra sets, and the overloads that take frameType
 * add it as a String extra on top of the same Serializable extras.
 */
package com.zenvatra.corelib.utils.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalARouterUtils {

    /**
     * 关于我们
     */
    public void goAboutUsActivity() {
        // The no-argument navigation() passes no Context and no request code, so the opened page
        // cannot hand a result back to the caller.
        ARouter.getInstance().build("/PersonalInfoModule/AboutUsActivity").navigation();
    }

    /**
     * 关于本机
     */
    public void goAboutThisMachineActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/AboutThisMachineActivity").navigation();
    }

    /**
     * 我的二维码
     */
    public void PersonalQrActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/PersonalQrActivity").navigation();
    }

    /**
     * 我的右手快捷键
     */
    public void MyRightKeyActivity(String keyType) {
        // Opens the same RightHandButtonActivity route as MyRightKeyInfoActivity but sends only
        // key_type, stored as a Serializable extra rather than through withString.
        ARouter.getInstance().build("/PersonalInfoModule/RightHandButtonActivity")
                .withSerializable("key_type", keyType)
                .navigation();
    }

    /**
     * 新的平台的右手快捷键
     */
    public void MyNewPlatformRightKeyActivity(String keyTitle, String keyAppId, String keyType, String keyPageType) {
        // The four keys go in as Serializable extras; the five-argument overload below sends the
        // same set plus frameType.
        ARouter.getInstance().build("/PersonalInfoModule/NewPlatFormRightHandButtonActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_app_id", keyAppId)
                .withSerializable("key_type", keyType)
                .withSerializable("key_page_type", keyPageType)
                .navigation();
    }

    /**
     * 新的平台的右手快捷键
     */
    public void MyNewPlatformRightKeyActivity(String keyTitle, String keyAppId, String keyType, String keyPageType, String frameType) {
        // Same route and extras as the four-argument form; frameType is the only one added with
        // withString, and its key is camelCase unlike the key_ prefixed ones.
        ARouter.getInstance().build("/PersonalInfoModule/NewPlatFormRightHandButtonActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_app_id", keyAppId)
                .withSerializable("key_type", keyType)
                .withSerializable("key_page_type", keyPageType)
                .withString("frameType", frameType)
                .navigation();
    }

    /**
     * 新的流程的右手快捷键
     */
    public void MyNewFlowRightKeyActivity(String keyTitle, String keyFlowId, String keyAppId, String keyType) {
        // Flow variant: key_flow_id is sent beside the title, app id and type, and key_page_type
        // is not sent.
        ARouter.getInstance().build("/PersonalInfoModule/NewFlowFormRightHandButtonActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_flow_id", keyFlowId)
                .withSerializable("key_app_id", keyAppId)
                .withSerializable("key_type", keyType)
                .navigation();
    }

    /**
     * 新的流程的右手快捷键
     */
    public void MyNewFlowRightKeyActivity(String keyTitle, String keyFlowId, String keyAppId, String keyType, String frameType) {
        // Adds frameType as a String extra to the four Serializable ones of the overload above.
        ARouter.getInstance().build("/PersonalInfoModule/NewFlowFormRightHandButtonActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_flow_id", keyFlowId)
                .withSerializable("key_app_id", keyAppId)
                .withSerializable("key_type", keyType)
                .withString("frameType", frameType)
                .navigation();
    }

    /**
     * 右手快捷键设置跳转
     */
    public void MySetRightKeyActivity(String keyTitle, String keyFlowId, String keyAppId, String keyType) {
        // Sends exactly the extra set of MyNewFlowRightKeyActivity but to the
        // NewFlowSetRightKeyHandActivity route, so the two differ only in target page.
        ARouter.getInstance().build("/PersonalInfoModule/NewFlowSetRightKeyHandActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_flow_id", keyFlowId)
                .withSerializable("key_app_id", keyAppId)
                .withSerializable("key_type", keyType)
                .navigation();
    }

    /**
     * 右手快捷键设置跳转
     */
    public void MySetRightKeyActivity(String keyTitle, String keyFlowId, String keyAppId, String keyType, String frameType) {
        // Five-argument form: the four flow keys plus frameType, matching the other frameType
        // overloads.
        ARouter.getInstance().build("/PersonalInfoModule/NewFlowSetRightKeyHandActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_flow_id", keyFlowId)
                .withSerializable("key_app_id", keyAppId)
                .withSerializable("key_type", keyType)
                .withString("frameType", frameType)
                .navigation();
    }

    /**
     * 我的右手快捷键详情
     */
    public void MyRightKeyInfoActivity(String keyTitle, String keyButtonId,
                                       boolean keyCanDel, String isMyDefault) {
        // keyCanDel is autoboxed to Boolean to pass through withSerializable; isMyDefault is a
        // String, also sent as Serializable, and is the one extra the three-argument overload
        // leaves out.
        ARouter.getInstance().build("/PersonalInfoModule/RightHandButtonActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_button_id", keyButtonId)
                .withSerializable("key_can_del", keyCanDel)
                .withSerializable("isMyDefault", isMyDefault)
                .navigation();
    }

    /**
     * 我的右手快捷键详情
     */
    public void MyRightKeyInfoActivity(String keyTitle, String keyButtonId,
                                       boolean keyCanDel) {
        // Without isMyDefault the target receives only title, button id and the delete flag;
        // key_type, which MyRightKeyActivity sends to this same route, is absent on this path.
        ARouter.getInstance().build("/PersonalInfoModule/RightHandButtonActivity")
                .withSerializable("key_title", keyTitle)
                .withSerializable("key_button_id", keyButtonId)
                .withSerializable("key_can_del", keyCanDel)
                .navigation();
    }

    /**
     * 通用管理
     */
    public void goUniversalAdministrationActivity(String key, String value) {
        // The extra key is chosen by the caller, so exactly one String extra is sent under
        // whatever name is passed, e.g. goUniversalAdministrationActivity("flag", "2") puts
        // flag=2.
        ARouter.getInstance().build("/PersonalInfoModule/UniversalAdministrationActivity")
                .withString(key, value)
                .navigation();
    }

    /**
     * 修改密码
     */
    public void goChangePasswordActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/ChangePasswordActivity").navigation();
    }

    /**
     * 设置自动锁定时间
     */
    public void goSetAutoLockActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/SetAutoLockAppTimeActivity").navigation();
    }

    /**
     * 请求编辑数据
     */
    public void goPersonalInfoEditActivity(String friendId, String editFrom) {
        // edit_code is fixed to "1" in both overloads; callers cannot change it.
        ARouter.getInstance().build("/PersonalInfoModule/PersonalInfoEditActivity")
                .withString("friendId", friendId)
                .withString("edit_from", editFrom)
                .withString("edit_code", "1")
                .navigation();
    }

    /**
     * 请求编辑数据
     */
    public void goPersonalInfoEditActivity(String friendId, String editFrom , String groupCode) {
        // Same as the two-argument form plus groupCode, whose extra key is the lowercase
        // groupcode.
        ARouter.getInstance().build("/PersonalInfoModule/PersonalInfoEditActivity")
                .withString("friendId", friendId)
                .withString("edit_from", editFrom)
                .withString("edit_code", "1")
                .withString("groupcode", groupCode)
                .navigation();
    }

    /**
     * 个人资料
     */
    public void goMineInfoActivity(String friendId) {
        ARouter.getInstance().build("/PersonalInfoModule/MineInfoActivity")
                .withString("friendId", friendId)
                .navigation();
    }

    /**
     * 系统设置
     */
    public void goSystemSettingActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/SystemSettingActivity").navigation();
    }

    /**
     * 群组列表
     */
    public void goGroupListActivity(String keyDescribe, boolean keyIsGroup) {
        // This base variant fixes key_sign_type to "1" and sends no key_flag; the numbered
        // variants below drop key_sign_type and send key_flag instead.
        ARouter.getInstance().build("/PersonalInfoModule/GroupListActivity")
                .withString("key_describe", keyDescribe)
                .withBoolean("key_is_group", keyIsGroup)
                .withString("key_sign_type", "1")
                .navigation();
    }

    /**
     * 群组列表
     */
    public void goGroupListActivity2(String keyDescribe, boolean keyIsGroup, String keyFlag) {
        // Variants 2, 3 and 4 share key_describe, key_is_group and key_flag; variant 3 adds
        // key_group_type and variant 4 adds startUrl.
        ARouter.getInstance().build("/PersonalInfoModule/GroupListActivity")
                .withString("key_describe", keyDescribe)
                .withBoolean("key_is_group", keyIsGroup)
                .withString("key_flag", keyFlag)
                .navigation();
    }

    /**
     * 群组列表
     */
    public void goGroupListActivity3(String keyDescribe, boolean keyIsGroup, String keyFlag,int keyGroupType) {
        // key_group_type is stored as an int extra, the only int sent to GroupListActivity by any
        // of these methods.
        ARouter.getInstance().build("/PersonalInfoModule/GroupListActivity")
                .withString("key_describe", keyDescribe)
                .withBoolean("key_is_group", keyIsGroup)
                .withString("key_flag", keyFlag)
                .withInt("key_group_type", keyGroupType)
                .navigation();
    }

    /**
     * 群组列表
     */
    public void goGroupListActivity4(String keyDescribe, boolean keyIsGroup, String keyFlag,String startUrl) {
        ARouter.getInstance().build("/PersonalInfoModule/GroupListActivity")
                .withString("key_describe", keyDescribe)
                .withBoolean("key_is_group", keyIsGroup)
                .withString("key_flag", keyFlag)
                .withString("startUrl", startUrl)
                .navigation();
    }

    /**
     * 平台个人资料
     */
    public void goMinePlatformInfoActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/PlatformPersonalInfoActivity").navigation();
    }

    /**
     * 个人资料标签
     */
    public void goPersonalTagsActivity(String keyTitle, String keyName, String keyContent) {
        // Unlike the right-key methods, these key_ extras are stored with withString.
        ARouter.getInstance().build("/PersonalInfoModule/PersonalTagsActivity")
                .withString("key_title", keyTitle)
                .withString("key_name", keyName)
                .withString("key_content", keyContent)
                .navigation();
    }

    /**
     * 资源管理
     */
    public void goPersonalSourceManagerPlatformActivity(String keyTitle, String keyTypes, String keyAppid, String keyFlowid) {
        // Extras here use key_appid and key_flowid, not key_app_id and key_flow_id as in the
        // right-key methods, so the two naming sets are not interchangeable.
        ARouter.getInstance().build("/PersonalInfoModule/SourceManagerPlatFormActicity")
                .withString("key_title", keyTitle)
                .withString("key_types", keyTypes)
                .withString("key_appid", keyAppid)
                .withString("key_flowid", keyFlowid)
                .navigation();
    }

    /**
     * 设置
     */
    public void goSettingsActivity(String flag) {
        ARouter.getInstance().build("/PersonalInfoModule/SettingsActivity")
                .withString("flag", flag)
                .navigation();
    }

    /**
     * 我的应用界面
     */
    public void goMineFloorActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/MineFloorActivity").navigation();
    }

    /**
     * 我的应用界面新界面
     */
    public void goNewMineFloorActivity(String fromTag) {
        // Opens NewTopDetailsActivity, not MineFloorActivity, tagging the visit with fromTag.
        ARouter.getInstance().build("/PersonalInfoModule/NewTopDetailsActivity")
                .withString("fromTag", fromTag)
                .navigation();
    }

    /**
     * 我的应用
     */
    public void goMineFloorAppActivity(String appName, String appId, String version, boolean update, String url) {
        // update goes in as a boolean extra; the other four values are Strings.
        ARouter.getInstance().build("/PersonalInfoModule/MineAppActivity")
                .withString("appName", appName)
                .withString("appId", appId)
                .withString("version", version)
                .withBoolean("update", update)
                .withString("url", url)
                .navigation();
    }

    /**
     * 存储空间
     */
    public void goMineFloorAppStorageActivity(String appName, String appId, String version) {
        // Takes the same name, id and version as goMineFloorAppActivity but no update flag or url.
        ARouter.getInstance().build("/PersonalInfoModule/MineAppStorageActivity")
                .withString("appName", appName)
                .withString("appId", appId)
                .withString("version", version)
                .navigation();
    }

    /**
     * 清除缓存
     */
    public void goClearCacheActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/ClearCacheActivity").navigation();
    }

    /**
     * 新消息提醒
     */
    public void goNewMessageTipSettingActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/NewMessageTipSettingActivity").navigation();
    }

    /**
     * 指纹设置
     */
    public void goFingerPrintSettingActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/FingerPrintSettingActivity").navigation();
    }

    /**
     * 字体大小设置
     */
    public void goSetTextSizeActivity() {
        // fromType is hard-coded to 1 here and in goSkinManageActivity; callers cannot pass
        // another value.
        ARouter.getInstance().build("/PersonalInfoModule/SetTextSizeActivity")
                .withInt("fromType", 1)
                .navigation();
    }

    /**
     * 皮肤管理
     */
    public void goSkinManageActivity() {
        ARouter.getInstance().build("/PersonalInfoModule/SkinManageActivity")
                .withInt("fromType", 1)
                .navigation();
    }

    /**
     * 登录模块切换图片页
     */
    public void goSwitchImgActivity() {
        // The only route outside /PersonalInfoModule/, in the /login/ group.
        ARouter.getInstance().build("/login/SwitchImgActivity").navigation();
    }
}
