/*
 * Reads the setting_chat_user_telephone preference, defaulting to false when unset.
 */
package dorletec.com.immodule.utils;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;

public class IMSpUtils {
    public static boolean isUseTelPlayVoice(){
       return  SharedPreferencesUtil.getInstance().get("setting_chat_user_telephone", false);
    }
}
