/*
 * Keeps the server addresses as mutable static fields that the whole app reads. resetUrl fills
 * them from the current flavor's properties file through AppStringUtils. If a host is saved in
 * SharedPreferences, resetUrl then swaps that host into the API, file and websocket addresses. It
 * runs once when the class is first used and again after a platform change. The class also holds
 * the asset paths of the per-flavor properties files.
 */
package intelligent.dorletec.com.utils;

import android.text.TextUtils;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;

public class AppConstant {

    /**
     * Read from URL_API_PORT and never rewritten by a saved host.
     */
    public static String BASE_URL_1315 = null;

    public static String BASE_URL = null;

    public static String BASE_FILE_URL = null;

    public static String BASE_WEBSOCKET_URL = null;

    /**
     * resetUrl does not set this field.
     */
    public static String BASE_H5_URL = null;

    /** Start of a personal QR code's text: the add-friend page of BASE_URL, then the account id. */
    public static String URL_ADD_FRIEND = null;

    static {
        // Runs before the path constants below are declared. This works only because they are
        // compile-time constant strings, which Java inlines where AppStringUtils reads them.
        resetUrl();
    }

    public static final String CONFIG_MODULE_INIT = "/assets/config_module_init.properties";

    public static final String CONFIG_CHANNEL_MODULE_INIT = "/assets/config_module_channel_init.properties";

    /**
     * Package-private; AppStringUtils opens it for the cloudRelease flavor and for any unknown
     * flavor.
     */
    static final String CONFIG_PROPERTIES_CLOUD_RELEASE = "/assets/config_cloud_release.properties";

    public final static String CONFIG_CREATOR_RELEASE = "/assets/config_creator_release.properties";

    public static final String CONFIG_AUTHORIZATION_RELEASE = "/assets/config_authorization_release.properties";
    static final String CONFIG_PROPERTIES_CLOUD_DEBUG = "/assets/config_cloud_debug.properties";
    static final String CONFIG_PROPERTIES_ENTP_RELEASE = "/assets/config_entp_release.properties";
    public static final String CONFIG_ENTP_CME_RELEASE = "/assets/config_entp_cme_release.properties";
    static final String CONFIG_PROPERTIES_ENTP_DEBUG = "/assets/config_entp_debug.properties";
    static final String CONFIG_PROPERTIES_ENTP_YYD_RELEASE = "/assets/config_entp_yyd_release.properties";
    static final String CONFIG_PROPERTIES_ENTP_YYD_DEBUG = "/assets/config_entp_yyd_debug.properties";

    public static void resetUrl() {
        // A non-empty saved host overrides the host part of the configured addresses.
        String host = SharedPreferencesUtil.getInstance().get("host");
        BASE_URL_1315 = AppStringUtils.getConfigProperties("URL_API_PORT");
        BASE_URL = AppStringUtils.getConfigProperties("URL_API");

        BASE_FILE_URL = AppStringUtils.getConfigProperties("URL_FILE_API");

        BASE_WEBSOCKET_URL = AppStringUtils.getConfigProperties("URL_WEBSCOKET");
        if (!TextUtils.isEmpty(host)) {
            String hostDomainNameOnly = StringUtils.getHostDomainNameOnly(BASE_URL);
            BASE_URL = BASE_URL.replace(hostDomainNameOnly, host);
            LogUtil.i("lmz新地址:BASE_URL:  " + BASE_URL);

            hostDomainNameOnly = StringUtils.getHostDomainNameOnly(BASE_FILE_URL);
            BASE_FILE_URL = BASE_FILE_URL.replace(hostDomainNameOnly, host);
            LogUtil.i("lmz新地址:BASE_FILE_URL:  " + BASE_FILE_URL);

            // A host that already begins with "http" is treated as a full address and replaces
            // both addresses outright, undoing the domain swap above.
            if (host.startsWith("http")) {
                BASE_URL = host;
                BASE_FILE_URL = host;
            }
            //BASE_WEBSOCKET_URL需要拼接一个固定的/cme-im后缀
            String temp;
            // The trailing slash is removed before the host name is extracted; otherwise both
            // branches do the same thing.
            if (host.endsWith("/")) {
                host = host.substring(0, host.length() - 1);
                temp = StringUtils.getHostNameByOrgArc(host);
                LogUtils.i("lmz", "获取到的链接是:" + temp);
            } else {
                temp = StringUtils.getHostNameByOrgArc(host);
                LogUtils.i("lmz", "获取到的不是以/结尾的链接是:" + temp);
            }

            hostDomainNameOnly = StringUtils.getHostDomainNameOnly(BASE_WEBSOCKET_URL);
            // Every call reads the websocket address from the properties file afresh, so the
            // "/cme-im" suffix is added once per reset and does not build up.
            BASE_WEBSOCKET_URL = BASE_WEBSOCKET_URL.replace(hostDomainNameOnly, temp) + "/cme-im";

            LogUtil.i("lmz新地址:BASE_WEBSOCKET_URL:  " + BASE_WEBSOCKET_URL);
            // BASE_URL is passed for both address arguments.
            CoreLib.saveServerBeanInfo(CoreLib.getCurrentUserId(), CoreLib.getCurrentUserName(), AppConstant.BASE_URL, AppConstant.BASE_URL);
        }
        // Recomputed on every reset, so it follows whichever BASE_URL was chosen above.
        URL_ADD_FRIEND = BASE_URL + "/friends/add-friend-data?friendId=";
    }


    public static final long play_sound_between_time = 6 * 1000;
}
