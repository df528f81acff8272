/*
 * Presenter that sends three GPS and login setting requests through IMHttpUtils and reports the
 * results to the view. Each request passes through the view's bind() transformer before it is
 * subscribed. settingGpsLogin and creatorisappidLogin both end by passing a boolean check state to
 * onGetSearchCheck, while creatorgpsLogin reports only failures. Only creatorisappidLogin calls
 * showProgress itself, but all three call hideProgress on both the success path and the error
 * path.
 */
package dorletec.com.immodule.chatsign.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.chatsign.contract.ISearchSanBaoContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class SearchSanBaoPresenter extends RxPresenter<ISearchSanBaoContract.IView> implements ISearchSanBaoContract.IPresenter
{

    @Override
    public void settingGpsLogin(String appId, String userId, String isClose)
    {
        IMHttpUtils.settingGpsLogin(appId, userId, isClose).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>()
                {
                    @Override
                    public void onNext(BaseModule<Object> object)
                    {
                        mView.hideProgress();
                        if (object.isSuccess())
                        {
                            // The check state echoes the isClose argument, not a value from the
                            // response, and it is true only when that argument is exactly "1".
                            mView.onGetSearchCheck("1".equals(isClose));
                        }else {
                            // A response that arrives but is not a success shows the server's
                            // message, and onGetSearchCheck is not called.
                            mView.showError(object.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // MySubscribe's own error handling runs first, and only then does the view
                        // hide progress and show the exception message.
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });

    }

    @Override
    public void creatorgpsLogin(String appId, String userId, String empCode, String longitude, String latitude)
    {
        IMHttpUtils.creatorgpsLogin(appId, userId, empCode, longitude, latitude).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>()
        {
            @Override
            public void onNext(BaseModule<Object> object)
            {
                mView.hideProgress();
                // A success needs no view update, so only a failure reaches the view.
                if (!object.isSuccess())
                    mView.showError(object.getMessage());
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void creatorisappidLogin(String appId, String userId)
    {
        // Progress is shown here before the request, and both paths below hide it.
        mView.showProgress();
        IMHttpUtils.creatorisappidLogin(appId, userId).compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>()
        {
            @Override
            public void onNext(BaseModule<Object> object)
            {
                mView.hideProgress();
                if (object.isSuccess())
                {
                    // Reads the single character following "isClose=" in the returned data; defaults to "1"
                    String data = "1";
                    // The data must be non-null, have a non-empty string form and contain the
                    // marker; otherwise data stays "1", so a missing marker counts as checked.
                    if (object.getData() != null && !TextUtils.isEmpty(object.getData().toString()) && object.getData().toString().contains("isClose="))
                    {
                        // The offset +8 skips the eight characters of "isClose=", and the end +9
                        // takes exactly one character; for example "a=2&isClose=0&b" yields "0".
                        data = object.getData().toString().substring(object.getData().toString().indexOf("isClose=")+8, object.getData().toString().indexOf("isClose=")+9);
                    }
                    // Any character other than "1", such as "0", gives false.
                    mView.onGetSearchCheck(TextUtils.equals("1", data));

                }else {
                    mView.showError(object.getMessage());
                }
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
