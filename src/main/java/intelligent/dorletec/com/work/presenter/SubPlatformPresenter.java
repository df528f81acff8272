package intelligent.dorletec.com.work.presenter;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;
import intelligent.dorletec.com.work.contract.SubPlatformContract;

/**
 * Lists the sub-platforms of a platform and adds one to the user's platforms. Each request ends in
 * one view callback (null list or false on failure), where the view hides its progress.
 */
public class SubPlatformPresenter extends RxPresenter<SubPlatformContract.ISubPlatformView>
        implements SubPlatformContract.ISubPlatformPresenter {

    @Override
    public void getAllPlatform(String pid, String zpid) {
        mView.showProgress();
        HttpUtils.getAllPlatform(pid, zpid).subscribe(new MySubscribe<AllPlatformBean>() {
            @Override
            public void onNext(AllPlatformBean result) {
                if (mView != null) mView.onGetPlatformList(result.isSuccess() ? result.getData() : null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) mView.onGetPlatformList(null);
            }
        });
    }

    /** The view passes the platform's name, id and link, the values saveMyPlatform sends. */
    @Override
    public void saveMyPlatform(String name, String id, String link) {
        mView.showProgress();
        HttpUtils.saveMyPlatform(name, id, link).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule result) {
                if (mView != null) mView.onAddResult(result.isSuccess());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) mView.onAddResult(false);
            }
        });
    }
}
