/*
 * Looks up one key in the properties file picked by the build flavor that is stored in
 * SharedPreferences under "key_build_type". The whole file is opened and parsed again on each
 * call, with no caching. The result is the trimmed value, "" when the resource is missing, or null
 * when the key is absent or loading fails.
 */
package intelligent.dorletec.com.utils;

import android.text.TextUtils;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppStringUtils {

    public static String getConfigProperties(String property) {
        InputStream in = null;
        Properties p = null;
        String flavor = SharedPreferencesUtil.getInstance().get("key_build_type", "");
        // A missing or empty stored flavor is treated as cloud release.
        if (TextUtils.isEmpty(flavor)) {
            flavor = "cloudRelease";
        }

        // Arrow cases do not fall through; any flavor not listed gets the cloud release file, the
        // same as "cloudRelease".
        switch (flavor) {
            case "cloudRelease" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_PROPERTIES_CLOUD_RELEASE);
            case "cloudDebug" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_PROPERTIES_CLOUD_DEBUG);
            case "entpRelease" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_PROPERTIES_ENTP_RELEASE);
            case "entpDebug" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_PROPERTIES_ENTP_DEBUG);
            case "entpYyd" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_PROPERTIES_ENTP_YYD_RELEASE);
            case "entpYydCs" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_PROPERTIES_ENTP_YYD_DEBUG);
            case "entpCmeRelease" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_ENTP_CME_RELEASE);
            case "authorizationRelease" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_AUTHORIZATION_RELEASE);
            case "creatorRelease" -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_CREATOR_RELEASE);
            default -> in = AppStringUtils.class.getResourceAsStream(AppConstant.CONFIG_PROPERTIES_CLOUD_RELEASE);
        }

        // A missing resource yields "" rather than null, so callers can tell a missing file from a
        // missing key.
        if (in == null)
            return "";// Couldn't find
        p = new Properties();
        String value = null;
        try {
            p.load(in);
            value = p.getProperty(property);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value != null ? value.trim() : value;
    }


}
