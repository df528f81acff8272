/*
 * Presenter for the user-circle view; getCircleFromUser has an empty body, so it makes no request
 * and never updates the view.
 */
package dorletec.com.immodule.presenter;

import dorletec.com.immodule.contract.IUserCircleContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class UserCirclePresenter extends RxPresenter<IUserCircleContract.IView> implements IUserCircleContract.IPresenter{
    @Override
    public void getCircleFromUser(String userId,String type,String id) {

    }
}
