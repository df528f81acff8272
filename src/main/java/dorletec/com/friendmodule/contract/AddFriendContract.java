/*
 * Pairs a view that receives a single PeopleInfo search result with a presenter that searches by a
 * phone string.
 */
package dorletec.com.friendmodule.contract;

import dorletec.com.friendmodule.bean.PeopleInfo;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface AddFriendContract {
    public interface IView extends BaseContract.BaseView{
        void searchSuccess(PeopleInfo list);
    }
    public interface IPresenter{
        void search(String phone);
    }
}
