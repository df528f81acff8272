/*
 * Reads the plat-and-flow list from the local database and makes sure a non-empty list has at
 * least one entry flagged as default before passing it to the view. A null or empty list is passed
 * on unchanged.
 */
package dorletec.com.immodule.chatsign.presenter;

import dorletec.com.immodule.chatsign.bean.IMSignPlatAndFlowBean;
import dorletec.com.immodule.chatsign.contract.IChatSignPlatAndFlowHistoryContract;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class ChatSignPlatAndFlowHistoryPresenter extends RxPresenter<IChatSignPlatAndFlowHistoryContract.IView> implements IChatSignPlatAndFlowHistoryContract.IPresenter{
    public void getHistoryList(){
        ChatDbManager mgr = new ChatDbManager();

        List<IMSignPlatAndFlowBean> list = mgr.getSignPlatAndFlowList();
        if(list != null && list.size() > 0){
            // The backwards scan finds the last entry already flagged default. If none is flagged,
            // index stays 0 and the first entry becomes the default. For example, flags
            // [false,true,true] give index 2, which is left as it is, while [false,false] give
            // index 0, which is set to true.
            int index = 0;
            for(int i = list.size()-1;i>=0;i--){
                if(list.get(i).isDefault()){
                    index = i;
                    break;
                }
            }
            list.get(index).setDefault(true);
        }
        mView.onGetHistoryList(list);
    }
}
