/*
 * Sets up CoreLib once when the process starts: after MultiDexApplication's own setup it
 * initializes the library, then fixes the network and file base URLs, the current user, session,
 * user name and platform settings.
 */
package dorletec.com.friendmodule;

import android.support.multidex.MultiDexApplication;

import com.zenvatra.corelib.CoreLib;

public class FriendModuleApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CoreLib.init(this);
        CoreLib.initNet("http://203.0.113.10", "http://203.0.113.10");
        CoreLib.setBaseFileUrl("http://203.0.113.10");
        CoreLib.setCurrentUserId("YOUR_USER_ID");
        CoreLib.setSession("YOUR_SESSION");
        CoreLib.setCurrentUserName("TestUser5");
        CoreLib.setPlatformID("228659633701650432");
        CoreLib.setPlatformName("灵魂人");
    }
}
