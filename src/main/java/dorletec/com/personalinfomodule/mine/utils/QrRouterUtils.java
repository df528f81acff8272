/*
 * Shows a QR-code dialog with a user's avatar and nickname. When arguments are missing it falls
 * back to the signed-in user and a default invite link.
 */
package dorletec.com.personalinfomodule.mine.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

public class QrRouterUtils {

    public static void openShowPersonalQrActivity(Activity context, String qrUrl, UserInfoBean userInfo) {
        // If userInfo is still null after the CoreLib fallback, nothing is shown.
        if(userInfo == null){
            userInfo = CoreLib.getUserInfo();
        }
        if(userInfo != null){
            String photo = BaseImageUtils.getImageUrl(userInfo.getAvatar());
            if(TextUtils.isEmpty(qrUrl)){
                // An empty qrUrl is replaced by an invite link built from the current platform,
                // app and user IDs, with "#pfId" kept as literal text.
                qrUrl = CoreLib.getBaseUrl()+"/cme-sso-app/joinApply?pfId="+CoreLib.getPlatformID()+"&appId="+ CoreLib.getCurrentAppID() +"&regType=identification" +
                        "&inviteId="+CoreLib.getCurrentUserId() +"&fs=2&selfPfId=#pfId";
            }
            // context must be a FragmentActivity, or the cast throws ClassCastException.
            CommonDialogUtils.showQRDialog((FragmentActivity)context, "0", false, photo, userInfo.getNickName(), qrUrl);
        }
    }
}
