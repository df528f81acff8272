package com.zenvatra.corelib.imodule;

import android.app.Application;

/**
 * A module's start-up hook, named in the module properties files that CoreLib.initModules reads.
 */
public interface IModuleInit {

    boolean init(Application application, boolean isMainProcess);
}
