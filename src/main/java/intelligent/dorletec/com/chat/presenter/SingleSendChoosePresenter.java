/*
 * Reads recent group and single-chat conversations from CmeIM on the calling thread and hands the
 * list straight to the view, with no background scheduling or filtering.
 */
package intelligent.dorletec.com.chat.presenter;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.chat.contract.SingleSendChooseContract;

import java.util.List;

public class SingleSendChoosePresenter extends RxPresenter<SingleSendChooseContract.SendView> implements SingleSendChooseContract.Presenter {

    @Override
    public void getNearChat() {
        List<ConversationBean> conversationBeanList = CmeIM.getGroupAndSingleConversation();
        mView.nearChatSuccess(conversationBeanList);
    }
}
