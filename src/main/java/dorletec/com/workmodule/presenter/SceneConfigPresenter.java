/*
 * Requests scene and business configuration lists for the scene-config view and reports each
 * result through one view callback, getScene or getBusiness. Each request goes through the view's
 * bind() transformer before subscribing. Its subscriber has three outcomes: a successful response
 * with data passes the inner list, an unsuccessful or data-less response passes null, and a thrown
 * error also passes null after the base onError runs. A null list is the only way the view learns
 * that no configuration arrived.
 */
package dorletec.com.workmodule.presenter;

import dorletec.com.workmodule.contract.ISceneConfigContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.SceneAndBusinessConfigBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class SceneConfigPresenter extends RxPresenter<ISceneConfigContract.IView> implements ISceneConfigContract.IPresenter{



    @Override
    public void onScene() {
        WorkHttpUtils.getSceneConfigList()
                .compose(mView.<BaseModule<SceneAndBusinessConfigBean>>bind())
                .subscribe(new MySubscribe<BaseModule<SceneAndBusinessConfigBean>>() {
                    @Override
                    public void onNext(BaseModule<SceneAndBusinessConfigBean> module) {
                        // A failed response or missing data hides progress and delivers a
                        // null list.
                        if(module.isSuccess()&&module.getData()!=null){
                            // The success branch makes no hideProgress call, unlike onBusiness, so
                            // in this method only the failure and error paths hide progress.
                            mView.getScene(module.getData().getList());
                        }else{
                            mView.hideProgress();
                            mView.getScene(null);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base subscriber handles the error
                        // before the view hides progress and receives null.
                        super.onError(e);
                        mView.hideProgress();
                        mView.getScene(null);

                    }
                });

    }

    @Override
    public void onBusiness(int id, int size) {
        // id and size go straight into the business request; onBusiness(3, 20), for example, asks
        // for id 3 with size 20.
        WorkHttpUtils.getBusinessConfigList(id,size)
                .compose(mView.<BaseModule<SceneAndBusinessConfigBean>>bind())
                .subscribe(new MySubscribe<BaseModule<SceneAndBusinessConfigBean>>() {
                    @Override
                    public void onNext(BaseModule<SceneAndBusinessConfigBean> module) {
                        // Progress is hidden here after any response, or in onError.
                        // An unsuccessful response delivers a null list.
                        if(module.isSuccess()&&module.getData()!=null){
                            mView.getBusiness(module.getData().getList());
                            mView.hideProgress();
                        }else{
                            mView.hideProgress();
                            mView.getBusiness(null);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.getBusiness(null);
                    }
                });
    }
}
