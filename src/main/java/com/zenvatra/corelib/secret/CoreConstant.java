/*
 * Gathers app-wide string keys, ids and mutable static state that other code reads and writes
 * directly, with no synchronization. The final constants fix path and type keys. The non-final
 * statics, including every field of the nested id holders, start with fixed values and can be
 * overwritten at runtime; RightKeyTypes.initRightKeyTypes does this from CoreLib's current app id.
 * Collections are created once at class load and shared by reference with every caller.
 */
package com.zenvatra.corelib.secret;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared constants and globals. The server-side ids of buttons, flows and frames (RightKeyTypes,
 * FrameCode, ...) are not in the code base; each holds its own name as a placeholder id.
 */
public class CoreConstant {

    /** Path prefix of the app's server API (empty: paths are used as written). */
    public static final String PROJECT_NAME = "";
    /**
     * A fixed literal: it does not follow the package of the app that runs this library.
     */
    public static final String APP_MAIN_PACKAGE_NAME = "com.dorletec.intelligent";
    /** Per-user folder (under the external files dir) of the device binding file. */
    public static final String macPath = "mac/";
    /** Page of a smart app: type, platform id, app id. */
    public static final String smartUrlPart = "/cms-smart/webapp/work/smartapp?type=%s&pfId=%s&appId=%s";
    /**
     * Plain keys that are used as given; unlike smartUrlPart, they carry no format markers.
     */
    public static final String robotUrl = "robot";
    public static final String marketString = "market";
    public static final String MEET_RIGHTFLOWID = "MEET_RIGHTFLOWID";
    public static final String customDataType = "customDataType";
    public static final String work_data_type = "work_data_type";
    public static final String small_zidingy_data_type = "small_zidingy_data_type";

    /**
     * Non-final, so a value written here is what every later reader in the process sees.
     */
    public static String defaultGroupId = "defaultGroupId";
    /** The texts of the current language, by key. */
    public static Map<String, String> commonLanguageMap = new HashMap<>();
    /**
     * These five use the empty string, not null, to mean unset, so readers can call equals or
     * isEmpty without checking for null.
     */
    public static String searchFrom = "";
    public static String workShowType = "";
    public static String lastUUID = "";
    public static String targetUserId = "";
    public static String targetUserName = "";
    /** Current location as "longitude,latitude" ("" when unknown). */
    public static String coordinate = "";
    /**
     * Starts at the first tab, index 0.
     */
    public static int MAIN_CURRENT_TAB_POSITION = 0;
    /**
     * Both flags stay false until some code sets them.
     */
    public static boolean foregroundVibrate;
    public static boolean unReadVibrate;
    /**
     * Four separate lists, each created empty at class load and filled by callers.
     */
    public static List<String> metaOneList = new ArrayList<>();
    public static List<String> metaTwoList = new ArrayList<>();
    public static List<String> metaThreeList = new ArrayList<>();
    public static List<String> metaFourList = new ArrayList<>();
    /** JS answer of the robot page per answer type. */
    public static Map<Integer, String> robotTypes = new HashMap<>();

    /** The circle types in their display order: organisation, management, temporary. */
    public static List<String> getCircleTypeList() {
        // Each call returns a new list from Arrays.asList, which has a fixed size: set works, but
        // add or remove throws UnsupportedOperationException.
        return Arrays.asList("orgCircle", "manageCircle", "tempCircle");
    }

    /**
     * Ids keyed by name. Every field is non-final, so initRightKeyTypes or other code can replace
     * it at runtime.
     */
    public static class RightKeyTypes {
        public static String WorkReportDescribe = "WorkReportDescribe";
        public static String conversationMetaGroupFlowId = "conversationMetaGroupFlowId";
        public static String conversationMetaSingleFlowId = "conversationMetaSingleFlowId";
        public static String conversationPlusCircleFlowId = "conversationPlusCircleFlowId";
        public static String conversationPlusFriendFlowId = "conversationPlusFriendFlowId";
        public static String custom_Detail = "custom_Detail";
        public static String duihua = "duihua";
        public static String duihuaFrameType = "duihuaFrameType";
        public static String duihuaRightFLowId = "duihuaRightFLowId";
        public static String duihuaRightListFlowId = "duihuaRightListFlowId";
        public static String duihuaRightbdtxl = "duihuaRightbdtxl";
        public static String duihuaRightbgsb = "duihuaRightbgsb";
        public static String duihuaRightbjfs = "duihuaRightbjfs";
        public static String duihuaRightbmxz = "duihuaRightbmxz";
        public static String duihuaRightckfx = "duihuaRightckfx";
        public static String duihuaRightcpsq = "duihuaRightcpsq";
        public static String duihuaRightcpsqcm = "duihuaRightcpsqcm";
        public static String duihuaRightcpsqcp = "duihuaRightcpsqcp";
        public static String duihuaRightcpsqzb = "duihuaRightcpsqzb";
        public static String duihuaRightjfwsq = "duihuaRightjfwsq";
        public static String duihuaRightjsfzh = "duihuaRightjsfzh";
        public static String duihuaRightjzglq = "duihuaRightjzglq";
        public static String duihuaRightjzlsq = "duihuaRightjzlsq";
        public static String duihuaRightjzyg = "duihuaRightjzyg";
        public static String duihuaRightjzzz = "duihuaRightjzzz";
        public static String duihuaRightjzzzgl = "duihuaRightjzzzgl";
        public static String duihuaRightjzzzq = "duihuaRightjzzzq";
        public static String duihuaRightsfzh = "duihuaRightsfzh";
        public static String duihuaRightsfzh_xq = "duihuaRightsfzh_xq";
        public static String duihuaRightsqhy = "duihuaRightsqhy";
        public static String duihuaRightsqzz = "duihuaRightsqzz";
        public static String duihuaRightsqzzgl = "duihuaRightsqzzgl";
        public static String duihuaRightsxbmxz = "duihuaRightsxbmxz";
        public static String duihuaRightsxgz = "duihuaRightsxgz";
        public static String duihuaRightsys = "duihuaRightsys";
        public static String duihuaRightxhytj = "duihuaRightxhytj";
        public static String duihuaRightyg = "duihuaRightyg";
        public static String duihuaRightzl = "duihuaRightzl";
        public static String duihuaRightzs = "duihuaRightzs";
        public static String duihuaRightzxpt = "duihuaRightzxpt";
        public static String duihuaRightzxsb = "duihuaRightzxsb";
        public static String duihuaRightzxsj = "duihuaRightzxsj";
        public static String duihuaRightzxsjzh = "duihuaRightzxsjzh";
        public static String duihuaRightzxsjzh_xq = "duihuaRightzxsjzh_xq";
        public static String duihuaRightzxyw = "duihuaRightzxyw";
        public static String duihuaRightzxywzh = "duihuaRightzxywzh";
        public static String duihuaRightzxywzh_xq = "duihuaRightzxywzh_xq";
        public static String duihuaRightzxyx = "duihuaRightzxyx";
        public static String duihuaRightzxyxzh = "duihuaRightzxyxzh";
        public static String duihuaRightzxyxzh_xq = "duihuaRightzxyxzh_xq";
        public static String duihuaRightzzfs = "duihuaRightzzfs";
        public static String duihuaRightzzjgpz = "duihuaRightzzjgpz";
        public static String duihuaRightzzsq = "duihuaRightzzsq";
        public static String duihuaRightzzxzzgl = "duihuaRightzzxzzgl";
        public static String emailRightFLowId = "emailRightFLowId";
        public static String firstLevelFlowId = "firstLevelFlowId";
        public static String flowFrameType = "flowFrameType";
        public static String friendInfoFlowId = "friendInfoFlowId";
        public static String friendLeftListFlowId = "friendLeftListFlowId";
        public static String friendRightListFlowId = "friendRightListFlowId";
        public static String functionSettingButtionId = "functionSettingButtionId";
        public static String groupChatRightListFlowId = "groupChatRightListFlowId";
        public static String groupChatRightListFlowId_manage = "groupChatRightListFlowId_manage";
        public static String groupChatRightListFlowId_temp = "groupChatRightListFlowId_temp";
        public static String groupMemberRightListFlowId = "groupMemberRightListFlowId";
        public static String metaChatOrgRightFlowId = "metaChatOrgRightFlowId";
        public static String metaChatPeoRightFlowId1 = "metaChatPeoRightFlowId1";
        public static String mine = "mine";
        public static String mineFLowId = "mineFLowId";
        public static String mineFragmentFloor3RightKeyId = "mineFragmentFloor3RightKeyId";
        public static String mineFragmentFloor5FlowId = "mineFragmentFloor5FlowId";
        public static String mineNewFLowId = "mineNewFLowId";
        public static String optimizationFlowId = "optimizationFlowId";
        public static String platformAppId = "platformAppId";
        public static String pullAddAppId = "pullAddAppId";
        /**
         * rightKeyAppId, platformAppId and pullAddAppId start as their own names and are replaced
         * together by initRightKeyTypes once an app id is available.
         */
        public static String rightKeyAppId = "rightKeyAppId";
        public static String singleChatRightFlowId = "singleChatRightFlowId";
        public static String smallToolsFlowId = "smallToolsFlowId";
        public static String work = "work";
        public static String workLeftFLowId = "workLeftFLowId";
        public static String workRightFLowId = "workRightFLowId";
        public static String wzManager = "wzManager";
        public static String zidingyiLeftFlowId = "zidingyiLeftFlowId";
        public static String zidingyiRightFlowId = "zidingyiRightFlowId";
        public static String znsbskbywgl = "znsbskbywgl";
        public static String znsbszbywgl = "znsbszbywgl";

        /** Flow id and type of the top-left menu for each main tab. */
        public static List<String> leftTopFlowIds = new ArrayList<>(Arrays.asList("duihua", "work", "zidingyiLeftFlowId", "friendLeftListFlowId", "mine"));
        /**
         * Must stay index-aligned with leftTopFlowIds: entry i of both lists belongs to the same
         * tab, so index 2 pairs zidingyiLeftFlowId with custom_Detail. Both lists are growable
         * ArrayLists, so adding to one means adding to the other at the same index.
         */
        public static List<String> leftTopTypes = new ArrayList<>(Arrays.asList("duihua", "work", "custom_Detail", "friend", "mine"));

        /** Points the app-bound ids at the current app. */
        public static void initRightKeyTypes() {
            // The app id is read when this runs, not at class load, so calling it before CoreLib
            // has an app id leaves the three ids at their earlier values.
            String appId = CoreLib.getCurrentAppID();
            // An empty or null app id keeps the previous values instead of blanking them.
            if (!TextUtils.isEmpty(appId)) {
                // All three ids take the same app id; no other field of the class changes.
                rightKeyAppId = appId;
                platformAppId = appId;
                pullAddAppId = appId;
            }
        }
    }

    /**
     * Frame codes keyed by name; like the ids above, every field is non-final and can be
     * reassigned.
     */
    public static class FrameCode {
        public static String bm_ckfx = "bm_ckfx";
        public static String bm_sxxz = "bm_sxxz";
        public static String cpsqcm = "cpsqcm";
        public static String cpsqcp = "cpsqcp";
        public static String cpsqzb = "cpsqzb";
        public static String dh_bmxz = "dh_bmxz";
        public static String dh_jzyg = "dh_jzyg";
        public static String dh_yg = "dh_yg";
        public static String dh_yyzzrsq = "dh_yyzzrsq";
        public static String dh_zs = "dh_zs";
        public static String dhzl = "dhzl";
        public static String rightkey_temp_Peo = "rightkey_temp_Peo";
        public static String secrecyCircle = "secrecyCircle";
        public static String sf_sfzh = "sf_sfzh";
        public static String zxsqjfwhy_xj = "zxsqjfwhy_xj";
        public static String zxzhsb = "zxzhsb";
        public static String zxzhsj = "zxzhsj";
        public static String zxzhyw = "zxzhyw";
        public static String zxzhyx = "zxzhyx";
        public static String zzsf = "zzsf";
        public static String zzsfhy = "zzsfhy";
        public static String zzsfsq = "zzsfsq";
    }

    /**
     * Parameter keys. pfId and appId are also the query names used in smartUrlPart.
     */
    public static class OrganizeTypes {
        public static String appId = "appId";
        public static String pfId = "pfId";
    }

    /**
     * Holds only peopleCircle, which is not one of the circle types getCircleTypeList returns.
     */
    public static class OrgTypes {
        public static String peopleCircle = "peopleCircle";
    }
}
