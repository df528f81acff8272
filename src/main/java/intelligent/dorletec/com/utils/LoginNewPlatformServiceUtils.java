/*
 * Router-registered implementation of the login module's LoginPlatformService. When the platform
 * changes, it updates CoreLib's platform addresses, recomputes AppConstant's URLs, reinitializes
 * the application's libraries and disconnects IM.
 */
package intelligent.dorletec.com.utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.CoreLib;
import com.dorletec.intelligent.loginmodule.utils.LoginPlatformService;

import intelligent.dorletec.com.CustomApplication;

@Route(path = "/app/LoginNewPlatformServiceUtils")
public class LoginNewPlatformServiceUtils  implements LoginPlatformService {
    @Override
    public void init(Context context) {
    }

    /**
     * CoreLib is updated before AppConstant is recomputed and the libraries are reinitialized. The
     * application must be a CustomApplication, or the cast throws ClassCastException.
     */
    @Override
    public void changePlatform(Activity activity, String changeUrl, String changeH5Url, String queryKey) {
        CoreLib.changePlatformUrl(changeUrl, changeH5Url, queryKey);
        AppConstant.resetUrl();
        ((CustomApplication) activity.getApplication()).initLib();
        CmeIM.disconnect();
    }
}
