/*
 * Declares the MVP pair for picking a recent conversation: the presenter fetches recent chats and
 * the view receives them as a conversation list.
 */
package intelligent.dorletec.com.chat.contract;

import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface SingleSendChooseContract {
  interface Presenter{
      void getNearChat();
  }

  interface SendView extends BaseContract.BaseView{
      void nearChatSuccess(List<ConversationBean> conversationBeanList);
  }
}
