/*
 * Sends requests to create and delete labels and passes each outcome to the attached label-editing
 * view. Each call builds an Observable from HttpUtils, runs the request on the io scheduler and
 * delivers the reply on the Android main thread. A reply counts as a success only when its message
 * text contains the fixed success phrase.
 */
package intelligent.dorletec.com.contacts.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.LabelCreateBack;
import intelligent.dorletec.com.contacts.contract.EditLabelContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditLabelPresenter extends RxPresenter<EditLabelContract.EditLabelView> implements EditLabelContract.Presenter {
    @Override
    public void createLabel(String labelName, String friendIds,String remark,String labelSrc) {
        // All four values go to the server unchanged, and friendIds and labelSrc are single
        // strings, so the caller must already have joined any several ids into one value.
        Observable<LabelCreateBack> observable = HttpUtils.createLabel(labelName, friendIds,remark,labelSrc);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<LabelCreateBack>() {
                               @Override
                               public void onNext(LabelCreateBack labelCreateBackBaseModule) {
                                   String message = labelCreateBackBaseModule.getMessage();
                                   // Success is judged by the message text, not by a state code,
                                   // and any other message is dropped with no view callback.
                                   if (message.contains("请求成功")) {
                                      LabelCreateBack.DataBean dataBean = labelCreateBackBaseModule.getData();
                                      view.createLabelSuccess(dataBean);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   if (view!=null){
                                       view.showError(e.getMessage());
                                   }
                               }
                           }
                );
    }

    public void delLabel(String labelId) {
         Observable<BaseModule> observable=HttpUtils.delLabel(labelId);
         // observeOn comes before subscribeOn here, but in RxJava subscribeOn still moves the
         // request itself to io, so onNext runs on the main thread just as it does in createLabel.
         observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscribe<BaseModule>() {
             @Override
             public void onNext(BaseModule baseModule) {
                 if (baseModule.getMessage().contains("请求成功")){
                     view.delLabelSuccess();
                 }else{
                     view.delLabelFail();
                 }

             }
         });
    }
}
