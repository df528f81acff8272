/*
 * Gathers shared constants (request parameter names, preference keys, card, platform and
 * code-scene values) with static accessors over the SharedPreferencesUtil singleton. The accessors
 * and clearLoginCache write the same store, so the user id and session set here are what
 * CommonUtils adds to requests and what SettingPresenter checks on exit; clearLoginCache blanks
 * them to sign the user out locally.
 */
package intelligent.dorletec.com.utils;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;

/**
 * Description:配置文件
 */

public class Config {
    /**
     * Parameter names for the API query; CommonUtils uses them as map keys and in the request URL.
     */
    public static final String APPKEY = "appkey";
    public static final String METHOD = "method";
    public static final String SESSION = "session";
    public static final String SIGNATURE = "signature";


    public static final int PUSH_TYPE_XIAOMI = 101;
    public static final int PUSH_TYPE_MEIZU = 103;
    public static final int PUSH_TYPE_UMENG = 104;
    public static final int PUSH_TYPE_HUAWEI = 107;

    /**
     * Preference key for a boolean that clearLoginCache resets to false.
     */
    public static final String REGISTER_UMENG_SUCCESS = "register_umeng_success";
    public static final String HAS_ADD_EQUIPMENT = "has_add_equipment";
    public static final String AREA_NAME = "AreaName";

    //友盟设备信息
    public static final String UMENG_device_token = "umeng_device_token";
    public static final String UMENG_device_type = "umeng_device_type";
    /**
     * Key for the network flag; getHasNet reads true when nothing is stored.
     */
    public static final String HAS_NET = "has_net";


    /**
     * 话题卡片类型：1个人、2专家、3企业、4城市
     */
    public static final String CARD_TYPE_PERSONAL = "1";
    public static final String CARD_TYPE_EXPERT = "2";
    public static final String CARD_TYPE_COMPANY = "3";
    public static final String CARD_TYPE_CITY = "4";

    /**
     * 是否收藏：0已收藏、1未收藏
     */
    public static final String CARD_IS_FAVORITES = "0";
    public static final String CARD_NO_FAVORITES = "1";

    public static final int pageSize = 20;// 每次请求数据的条数
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes, typed long for millisecond arithmetic.
     */
    public static final long rebackTime = 2 * 60 * 1000;// 界面退到后台时间,超过此时间重新进入APP

    public static final int SEX_MAN = 1; // 性别 男
    public static final int SEX_WOMAN = 0; //性别 女
    public static final String LAST_PLAY_SOUND_TIME = "last_play_sound_time";
    public static final long play_sound_between_time =  6* 1000;// 播放声音间隔 6秒

    public static final String CIRCLE_PLATFORM = "0000099";// 生活圈-生活圈平台
    public static final String CITY_PLATFORM = "0000095";// 生活圈-同城平台
    public static final String COMPANY_PLATFORM = "0000097";// 生活圈-企业平台
    public static final String PERSONAL_PLATFORM = "0000100";// 生活圈-个人平台
    public static final String COMPANY_PLATFORM_1 = "0000098";// 城市地图-企业平台

    public static final String TYPE_SCENE = "1";//场景
    public static final String TYPE_PLATFORM = "2";//平台
    public static final String TYPE_APP = "3";//APP
    public static final String TYPE_LIFE = "4";//STI背景
    public static final String TYPE_PAY = "5";//缴费方式
    public static final String TYPE_RECOMMEND = "6";//热门推荐
    public static final String TYPE_EQUIPMENT = "7";//适用设备
    public static final String BIND_TYPE_PHONE = "mobile";
    public static final String BIND_TYPE_EMAIL = "email";

    /**
     * Parent id of top-level areas; CommonUtils.getParentId returns it for two-part ids and the
     * area walk stops on it, ignoring case.
     */
    public static final String PARENT_ID_ROOT = "root";

    // 获取验证码的场景
    public static final String GET_CODE_REGISTER = "register";//注册
    public static final String GET_CODE_LOGIN = "login";     //登录
    public static final String GET_CODE_FINDPWD = "findPWD";   //找回密码
    public static final String GET_CODE_UNBIND_MOBILE = "unbindMobile"; // 解绑手机号
    public static final String GET_CODE_BIND_MOBILE = "bindMobile";  // 绑定手机号
    public static final String GET_CODE_OAUTH = "oauth";    // 注册2

    public static final String GET_CODE_CREATE_CARD = "createCard";  //创建卡片

    public static final String DEFAULT_DATA = "默认数据";


    /**
     * Integer forms with the same numbers as the CARD_TYPE_* strings.
     */
    public static final int INT_CARD_TYPE_PERSONAL = 1;
    public static final int INT_CARD_TYPE_EXPERT = 2;
    public static final int INT_CARD_TYPE_COMPANY = 3;
    public static final int INT_CARD_TYPE_CITY = 4;

    public static final int SHARE_ADD_EVALUATE_COUNT = 1;//分享增加评估数量



    /**
     * 清除当前APP 登录的缓存
     */
    public static void clearLoginCache(){
        // Writes empty strings rather than removing the keys; the IM user, the push-registration
        // flag and the stored personal-info JSON are cleared as well.
        SharedPreferencesUtil.getInstance().put("password","");
        SharedPreferencesUtil.getInstance().put("session","");
        SharedPreferencesUtil.getInstance().put("userId","");
        SharedPreferencesUtil.getInstance().put("session","");
        CmeIM.getInstance().clearCurrentUserInfo();
        SharedPreferencesUtil.getInstance().put(Config.REGISTER_UMENG_SUCCESS, false);
        SharedPreferencesUtil.getInstance().clearJson("PersonalInfoBean");// 清除个人信息
    }






    /**
     * The literal "userId" must match the key clearLoginCache blanks, or logout would leave the id
     * behind.
     */
    public static void setUserId(String id){
        SharedPreferencesUtil.getInstance().put("userId",id);
    }

    public static String getUserId(){
        return SharedPreferencesUtil.getInstance().get("userId");
    }

    /**
     * Same literal-key rule as userId; getSession feeds the session parameter in CommonUtils
     * requests.
     */
    public static void setSession(String session){
        SharedPreferencesUtil.getInstance().put("session",session);
    }

    public static String getSession(){
        return SharedPreferencesUtil.getInstance().get("session");
    }

    /**
     * Raw access to the same store under any key, including those used above.
     */
    public static void setString(String key,String content){
        SharedPreferencesUtil.getInstance().put(key,content);
    }

    public static String getString(String key){
        return SharedPreferencesUtil.getInstance().get(key);
    }

    public static void setHasNet(boolean hasNet){
        SharedPreferencesUtil.getInstance().put(Config.HAS_NET, hasNet);
    }

    /**
     * Defaults to true, so the app assumes a network until setHasNet(false) is stored.
     */
    public static boolean getHasNet(){
        return SharedPreferencesUtil.getInstance().get(Config.HAS_NET, true);
    }

    /**
     * Stored as a string, not a boolean, under HAS_ADD_EQUIPMENT.
     */
    public static void setHasAddEquipment(String value) {
        SharedPreferencesUtil.getInstance().put(Config.HAS_ADD_EQUIPMENT, value);
    }

    public static String getHasAddEquipment() {
        return SharedPreferencesUtil.getInstance().get(Config.HAS_ADD_EQUIPMENT);
    }

}
