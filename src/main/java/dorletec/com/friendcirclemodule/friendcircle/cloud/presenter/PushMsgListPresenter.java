/*
 * Presenter for the push list; isShowAdd queries CircleHttpUtils.getPushPermit for a platform and
 * reports a yes or no to the view through isAdd.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.presenter;

import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IPushMsgListContract;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class PushMsgListPresenter extends RxPresenter<IPushMsgListContract.IView>
        implements IPushMsgListContract.IPresenter {
    @Override
    public void pushMsgList(String platformId, String timeStamp, int occ, int pager) {

    }

    public void isShowAdd(final String platformId) {
        CircleHttpUtils.getPushPermit(platformId)
                .compose(mView.<BaseModule<Boolean>>bind())
                .subscribe(new MySubscribe<BaseModule<Boolean>>() {
                    @Override
                    public void onNext(BaseModule<Boolean> baseModule) {
                        // True only when the call succeeded and the data is exactly Boolean.TRUE;
                        // null data or a failed result both give false. isAdd is called here only
                        // from onNext.
                        mView.isAdd(baseModule.isSuccess() && Boolean.TRUE.equals(baseModule.getData()));
                    }
                });
    }


    @Override
    public void cloudPushMsgDel(final int position, String beanId) {

    }
}
