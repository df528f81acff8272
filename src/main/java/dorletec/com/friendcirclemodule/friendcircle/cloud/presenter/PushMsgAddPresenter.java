/*
 * Turns the compose form's arguments into a PublishEnterpriseMediaBean and serializes it to JSON;
 * the resulting string is written to the log.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.presenter;

import android.text.TextUtils;

import dorletec.com.friendcirclemodule.friendcircle.cloud.bean.PublishEnterpriseMediaBean;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.PushMsgAddContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;

public class PushMsgAddPresenter extends RxPresenter<PushMsgAddContract.IView> implements PushMsgAddContract.IPresenter {

    @Override
    public void push(String context, String attachment, String content, boolean isShare) {
        PublishEnterpriseMediaBean publishEnterpriseMediaBean = new PublishEnterpriseMediaBean();
        // Falls back to an empty string when the platform id is null or empty, so accountId is
        // never left null.
        publishEnterpriseMediaBean.setAccountId(TextUtils.isEmpty(CoreLib.getPlatformID()) ? "" : CoreLib.getPlatformID());
        publishEnterpriseMediaBean.setMediaTitle(context);
        publishEnterpriseMediaBean.setMediaContent(content);
        String isShareString = isShare ? "1" : "0";
        // attachment must be a JSON array of strings; each element becomes one photo entry.
        ArrayList<String> photoList = GsonUtils.parseJsonArrayWithGson(attachment, String.class);
        publishEnterpriseMediaBean.setIsShare(isShareString);
        publishEnterpriseMediaBean.setPhoto(photoList);
        // toJson cannot return null here because the bean was just created.
        String push = PublishEnterpriseMediaBean.toJson(publishEnterpriseMediaBean);
        LogUtils.i("xiaozi", push);
    }
}
