/*
 * MVP contract in which the presenter fetches projects for a code string and the view receives the
 * resulting profession bean list.
 */
package dorletec.com.immodule.chatsign.contract;

import dorletec.com.immodule.chatsign.bean.IMSignProfessionBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IChatSignProjectContract {
    public interface IView extends BaseContract.BaseView{
        void onGetProjectList(List<IMSignProfessionBean> list);
    }
    public interface IPresenter{
        void getProjectList(String code);
    }
}
