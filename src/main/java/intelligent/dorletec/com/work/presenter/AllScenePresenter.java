/*
 * Loads the scene list for a scene type and adds new scenes for an AllSceneContract view. Both
 * methods turn a failed response or an error into a single view callback: null for the list, false
 * for the add.
 */
package intelligent.dorletec.com.work.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.AllSceneBean;
import intelligent.dorletec.com.work.bean.scene.AddSceneResult;
import intelligent.dorletec.com.work.contract.AllSceneContract;

public class AllScenePresenter extends RxPresenter<AllSceneContract.IAllSceneView> implements
        AllSceneContract.IAllScenePresenter {
    @Override
    public void getAllSceneList(int sceneType) {
        HttpUtils.getAllSceneList(sceneType)
                .subscribe(new MySubscribe<AllSceneBean>() {
                    @Override
                    public void onNext(AllSceneBean allSceneBean) {
                        // Progress is hidden before checking the result, so the view clears it
                        // whether or not the response succeeded.
                        mView.hideProgress();
                        if (allSceneBean.isSuccess()){
                            mView.onGetAllScene(allSceneBean.getData());
                        }else {
                            mView.onGetAllScene(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path also hides progress, so no outcome leaves it showing.
                        mView.hideProgress();
                        mView.onGetAllScene(null);
                    }
                });
    }

    @Override
    public void addScene(String classifyName, String logo, String introduce) {
        // No progress is shown for adding, and the view learns only the boolean success flag, not
        // the new scene.
        HttpUtils.addScene(classifyName, logo, introduce)
                .subscribe(new MySubscribe<AddSceneResult>() {
                    @Override
                    public void onNext(AddSceneResult addSceneResult) {
                        mView.onAddSceneResult(addSceneResult.isSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onAddSceneResult(false);
                    }
                });
    }
}
