/*
 * Fetches the friend list so the label-member screen can pick friends. The request runs on io, the
 * reply is delivered on the main thread, and the view gets the list when the state is 1 or the
 * server's message otherwise.
 */
package intelligent.dorletec.com.contacts.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.FriendListData;
import intelligent.dorletec.com.contacts.contract.LabelCreateContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LabelMemberCreatePresenter extends RxPresenter<LabelCreateContract.LabelCreateView> implements LabelCreateContract.Presenter {
    @Override
    public void getFriendList() {
        Observable<FriendListData> observable=HttpUtils.getFriendList("");
        observable.compose(view.<FriendListData>bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<FriendListData>() {
            @Override
            public void onNext(FriendListData friendListData) {
                // Progress is hidden for every reply, whatever its state, before the state check
                // runs.
                view.hideProgress();
                if (friendListData.getState()==1){
                    view.onGetFriendList(friendListData.getData());
                }else{
                  view.showError(friendListData.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error only the message is shown, and hideProgress is not called on this path.
                view.showError(e.getMessage());
            }
        });
    }
}
