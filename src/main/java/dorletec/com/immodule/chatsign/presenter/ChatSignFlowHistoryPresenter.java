/*
 * Reads the flow history for a user and project synchronously from the local ChatDbManager and
 * passes whatever it returns, including null, straight to the view on the calling thread.
 */
package dorletec.com.immodule.chatsign.presenter;

import dorletec.com.immodule.chatsign.bean.IMSignFlowTypeBean;
import dorletec.com.immodule.chatsign.contract.IChatSignFlowHistoryContract;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class ChatSignFlowHistoryPresenter extends RxPresenter<IChatSignFlowHistoryContract.IView> implements IChatSignFlowHistoryContract.IPresenter{
    public void getHistoryList(int userId,String proId){
        ChatDbManager manager = new ChatDbManager();
        List<IMSignFlowTypeBean> list = manager.getFlowHistoryList(userId,proId);
        mView.onGetHistoryList(list);
    }
}
