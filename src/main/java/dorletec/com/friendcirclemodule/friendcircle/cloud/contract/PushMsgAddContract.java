/*
 * Contract for composing a push: push takes title text, an attachment string, content and a share
 * flag, and the view only hears pushSuccess.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface PushMsgAddContract {
    interface IPresenter {
        void push(String context, String attachment, String content, boolean isShare);
    }

    interface IView extends BaseContract.BaseView {
        void pushSuccess();
    }
}
