/*
 * MVP contract for group signing. The view receives a sign count, a list of config beans and a
 * published sign bean. The presenter declares only the count request, by group id and user id.
 */
package dorletec.com.immodule.chatsign.contract;

import dorletec.com.immodule.chathistory.bean.GetInfoBean;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGroupSignContract {
    interface IView extends BaseContract.BaseView{
        void onGetSignCount(int count);
        void getesbConfigList(List<GetInfoBean> getInfoBeanList);
        void publishSuccess(ChatSignBean bean);
    }

    interface IPresenter{
        void getMyGroupSignInfo(String groupId, String userId);
    }
}
