/*
 * Module-init hook that only logs a fixed tag and message, ignores both arguments and returns
 * false.
 */
package dorletec.com.friendcirclemodule.IModuleInit;

import android.app.Application;

import com.zenvatra.corelib.imodule.IModuleInit;
import com.zenvatra.corelib.utils.LogUtils;

public class FriendCircleModuleImpl implements IModuleInit{
    @Override
    public boolean init(Application application, boolean isMainProcess) {
        LogUtils.i("lmz","朋友圈模块初始化");
        return false;
    }
}
