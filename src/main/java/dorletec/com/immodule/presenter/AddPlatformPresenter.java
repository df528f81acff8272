/*
 * Saves a platform entry with the given name and content under the category "business" and the
 * current CoreLib platform ID. Progress is shown while the request runs, and the view then gets
 * either success or the server's or exception's message.
 */
package dorletec.com.immodule.presenter;

import dorletec.com.immodule.contract.IAddPlatformContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class AddPlatformPresenter extends RxPresenter<IAddPlatformContract.IView> implements IAddPlatformContract.IPresenter {

    @Override
    public void save(String name, String content) {
        mView.showProgress();
        IMHttpUtils.getPlatformSave(name, "business", content, CoreLib.getPlatformID())
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> module) {
                mView.hideProgress();
                // A reply can arrive with isSuccess false; its message is shown instead of
                // treating the reply as saved.
                if (module.isSuccess()){
                    mView.onSaveSuccess();
                }else {
                    mView.showError(module.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then progress is hidden so the indicator does
                // not stay up after a failure.
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }
}
