/*
 * Runs when the IM module starts. It keeps the Application in a static field for getApp and
 * registers foreground and background listeners. Both listeners flip CoreLib.backHome, switch the
 * push agent's smart mode, store a check_back_ground flag and post a UI event. On return to the
 * foreground, the IM connection is dropped and reopened, but only when a user is signed in. The
 * background path does its work whether or not anyone is signed in. Finally it asks the chat view
 * helper to load two chat dialogue lists.
 */
package dorletec.com.immodule.imoduleImpl;

import android.app.Application;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.meet.sevice.MeetFloatService;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.imodule.IModuleInit;
import com.zenvatra.corelib.utils.ForegroundCallbacks;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.dorletec.intelligent.emojimodule.widget.MyChatViewHelper;
import com.umeng.message.PushAgent;

public class IMModuleInitImpl implements IModuleInit {

    public static Application sApplication;

    /**
     * Returns null until init has run.
     */
    public static Application getApp() {
        return sApplication;
    }

    @Override
    public boolean init(Application context, boolean isApplication) {
        LogUtils.i("IMModule","IM模块初始化。。。");
        // Set before the listener is registered, so the callbacks and getApp already see it.
        sApplication = context;
        ForegroundCallbacks.init(sApplication)
                .addListener(new ForegroundCallbacks.Listener() {
                    @Override
                    public void onBecameForeground() {
                        //应用到前台了
                        CoreLib.backHome = false;
                        PushAgent.getInstance(context).setSmartEnable(true);
                        // With no current user id, only backHome and the push setting change;
                        // there is no reconnect, flag write or event.
                        if (!TextUtils.isEmpty(CoreLib.getCurrentUserId())) {
                            LogUtils.i("IMModule","应用到前台了");
                            CmeIM.disconnectAndReconnect();
                            SharedPreferencesUtil.getInstance().put("check_back_ground", false);
                            UIEvent uiEvent = new UIEvent("event_app_become_foreground");
                            uiEvent.post();
                        }
                    }

                    @Override
                    public void onBecameBackground() {
                        //应用到后台去了
                        CoreLib.backHome = true;
                        LogUtils.i("IMModule","应用到后台了");
                        SharedPreferencesUtil.getInstance().put("check_back_ground", true);
                        TextUtils.isEmpty(MeetFloatService.meetingId);
                        PushAgent.getInstance(context).setSmartEnable(false);
                        UIEvent uiEvent = new UIEvent("event_app_become_background");
                        uiEvent.post();
                    }
                });
        MyChatViewHelper myChatViewHelper = new MyChatViewHelper();
        myChatViewHelper.getChatDialogueList(context,false,"scgid-APPKHDZSJGPT-guru-flow-01584805306",null);
        myChatViewHelper.getChatDialogueList(context,false,"scgid-APPKHDZSJGPT-guru-flow-60958143199",null);
        return false;
    }

}
