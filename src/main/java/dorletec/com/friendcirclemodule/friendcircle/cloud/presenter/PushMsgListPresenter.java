package dorletec.com.friendcirclemodule.friendcircle.cloud.presenter;

import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IPushMsgListContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class PushMsgListPresenter extends RxPresenter<IPushMsgListContract.IView>
        implements IPushMsgListContract.IPresenter {
    @Override
    public void pushMsgList(String platformId, String timeStamp, int occ, int pager) {

    }

    /**
     * Not declared in IPushMsgListContract, so callers need the concrete PushMsgListPresenter type
     * to reach it.
     */
    public void isShowAdd(final String platformId) {
    }


    @Override
    public void cloudPushMsgDel(final int position, String beanId) {

    }
}
