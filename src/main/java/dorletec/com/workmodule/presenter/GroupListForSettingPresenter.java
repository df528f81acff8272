/*
 * Presenter for the group-list-for-setting contract, attached to its view through RxPresenter;
 * getGroupList accepts a group id and currently performs no work.
 */
package dorletec.com.workmodule.presenter;

import dorletec.com.workmodule.contract.IGroupListForSettingContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class GroupListForSettingPresenter extends RxPresenter<IGroupListForSettingContract.IView> implements IGroupListForSettingContract.IPresenter{
    @Override
    public void getGroupList(String groupId) {
    }
}
