/*
 * Sends a group's edited name, avatar and notice text to the server in one request and reports the
 * outcome to the bound view: success triggers onSetGroupSetting, a server-side refusal shows a
 * toast, and a failed call shows an error.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.contract.IGroupSettingContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class GroupSettingPresenter extends RxPresenter<IGroupSettingContract.IView> implements IGroupSettingContract.IPresenter {

    @Override
    public void setGroupInfo(String groupId, String groupName, String groupAvatar, String noticeContent) {

        IMHttpUtils.setGroupInfo(groupId, groupName, groupAvatar, noticeContent)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<GroupInfo.GroupInfoBean>>() {
                    @Override
                    public void onNext(BaseModule<GroupInfo.GroupInfoBean> module) {
                        mView.hideProgress();
                        // A successful reply carries a GroupInfoBean, but only the signal is
                        // passed on; the view gets no data.
                        if (module.isSuccess()) {
                            mView.onSetGroupSetting();
                        } else {
                            UiUtil.showToast(module.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base MySubscribe handling runs first, then the view hides progress
                        // and shows the exception message.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
