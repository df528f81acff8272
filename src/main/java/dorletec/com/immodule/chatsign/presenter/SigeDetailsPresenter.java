/*
 * Presenter that fetches sign details for a sign id and passes them to the view's onGetSignList.
 * If the server reports failure or the request errors, the view receives null instead, so
 * onGetSignList must accept null. No progress calls are made here.
 */
package dorletec.com.immodule.chatsign.presenter;

import dorletec.com.immodule.chatsign.bean.SignDetails;
import dorletec.com.immodule.chatsign.contract.ISignDetailsContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class SigeDetailsPresenter extends RxPresenter<ISignDetailsContract.IView> implements ISignDetailsContract.IPresenter
{

    @Override
    public void getSignList(String signId)
    {
        IMHttpUtils.getSignDetailsJava(signId).compose(mView.<BaseModule<SignDetails>>bind()).subscribe(new MySubscribe<BaseModule<SignDetails>>()
        {
            @Override
            public void onNext(BaseModule<SignDetails> signListBeanBaseModule)
            {
                if (signListBeanBaseModule.isSuccess())
                {
                    SignDetails signList = signListBeanBaseModule.getData();
                    mView.onGetSignList(signList);
                }else {
                    // Null is the only failure signal, and no error message reaches the view.
                    mView.onGetSignList(null);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                // Only the error path checks mView for null before using it, while onNext does
                // not.
                if (mView != null)
                    mView.onGetSignList(null);
            }
        });
    }


}
