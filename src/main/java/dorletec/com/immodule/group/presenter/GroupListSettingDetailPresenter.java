/*
 * Handles the per-conversation "show at scroll position" message setting. Each public method shows
 * progress and sends one request through IMHttpUtils, bound to the view's lifecycle. It hides
 * progress and reports a successful result back to the view. Network errors go to the view's error
 * display.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.bean.CircleSettingDetailBean;
import dorletec.com.immodule.group.contract.IGroupListSettingDetailContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

/**
 * @description 群消息设置详情
 */

public class GroupListSettingDetailPresenter extends RxPresenter<IGroupListSettingDetailContract.IView> implements IGroupListSettingDetailContract.IPresenter {
    @Override
    public void getNoticeSettingDetail(String noticeId, String type) {

    }

    @Override
    public void saveNoticeSetting(int notify, String noticeId, String type, String config) {

    }

    /**
     * Returns no data to the view beyond the outcome. On success the view gets the same flag that
     * was requested. On a non-success response the progress indicator is hidden but the view gets
     * no callback and no error message.
     */
    public void switchShowAtScrollStatus(String noticeId, String noticeType, boolean showAtScroll) {
        mView.showProgress();
        IMHttpUtils.setMessageShowPosition(noticeId, noticeType, showAtScroll)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        mView.hideProgress();
                        if (baseModule.isSuccess()) {
                            // The value comes from the method argument captured by the callback,
                            // not from the server response.
                            mView.onSwitchShowAtScrollStatusResult(showAtScroll);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then progress is
                        // cleared so the UI never stays blocked after a failure.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * An overload that also sends the notice name. It expects a CircleSettingDetailBean in the
     * response, so on success the view receives the full setting detail rather than just the flag.
     */
    public void switchShowAtScrollStatus(String noticeName, String noticeId, String noticeType, boolean showAtScroll) {
        mView.showProgress();
        IMHttpUtils.setMessageShowPosition(noticeName, noticeId, noticeType, showAtScroll)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<CircleSettingDetailBean>>() {
                    @Override
                    public void onNext(BaseModule<CircleSettingDetailBean> moduleBaseModule) {
                        mView.hideProgress();
                        if (moduleBaseModule.isSuccess()) {
                            CircleSettingDetailBean data = moduleBaseModule.getData();
                            // The data may be whatever the server returned, including null, since
                            // it is passed on without a check.
                            mView.onGetDetailSetting(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
