/*
 * Loads the user's friend labels and saves the chosen labels for one friend. Both requests run on
 * io, and their replies are delivered on the main thread. Both count a reply as a success only
 * when its message contains the fixed success phrase; any other reply gives no view callback.
 */
package intelligent.dorletec.com.contacts.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.contacts.contract.MarkContract;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarkPresenter extends RxPresenter<MarkContract.MarkView> implements MarkContract.Presenter {
    @Override
    public void getLabelList() {
        Observable<Label> observable=HttpUtils.labelList();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscribe<Label>() {
            @Override
            public void onNext(Label label) {
                if (label.getMessage().contains("请求成功")) {
                    List<Label.DateBean>  dateBeanList=label.getData();
                    // A null or empty label list is not passed to the view, so the view keeps
                    // whatever it showed before.
                    if (dateBeanList!=null&&dateBeanList.size()>0){
                        view.getLabelList(dateBeanList);
                    }
                }
            }
        });
    }

    public void setFriendLabels(String friendId, String labelList) {
        // labelList is a single string that is sent as it is, so the caller must build the joined
        // form of the chosen labels.
        Observable<BaseModule> observable=HttpUtils.setFriendLables(friendId,labelList);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule labelBaseModul) {
                if (labelBaseModul.getMessage().contains("请求成功")){
                    view.setSuccess();
                }
            }
        });
    }
}
