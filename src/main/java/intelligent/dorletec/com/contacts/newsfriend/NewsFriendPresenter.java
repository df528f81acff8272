/*
 * Runs the new-friends screen's three server calls: fetch the request list, accept a request and
 * delete a request. Each runs on an IO thread, and its result is handled on the main thread before
 * the view is called. Accept and delete count as successful only when the reply's message equals a
 * fixed text. On success they update local read state or broadcast a UIEvent before telling the
 * view. Failures go to the view's error or addError.
 */
package intelligent.dorletec.com.contacts.newsfriend;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.contacts.newsfriend.contract.NewsFriendContract;
import intelligent.dorletec.com.utils.DbUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsFriendPresenter extends RxPresenter<NewsFriendContract.INewsFriendView> implements NewsFriendContract.INewsFriendPresenter {

    @Override
    public void getRequsestList() {


        HttpUtils.requsetList()
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new MySubscribe<NewsFriendBean>() {

                    @Override
                    public void onNext(NewsFriendBean newsFriendBean) {
                        // A missing body or data list is reported as a parse error and never
                        // passed on as null. An empty list still reaches requsestSuccess, which
                        // shows the placeholder.
                        if (newsFriendBean != null && newsFriendBean.getData() != null)
                            mView.requsestSuccess(newsFriendBean.getData());
                        else
                            mView.error("数据解析错误");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i(e.toString());
                        // Only this error path checks that a view is attached before calling it.
                        if (mView != null)
                            mView.error(e.getMessage());
                    }


                });

    }

    @Override
    public void agreeAdd(final String requestId, boolean bBoolean) {
        HttpUtils.receiveRequestAddFriend(requestId, bBoolean)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        // Success is judged by the exact message text. Any other message goes to
                        // addError without the server's text.
                        if (changeRemarks.getMessage().equals("请求成功")) {
                            // The local read flag and the broadcast happen before addSuccess,
                            // because addSuccess closes the screen.
                            DbUtils.setFriendRequestRead(requestId, true);
                            //同意朋友请求已读
                            new UIEvent("event_agree_friend_request").setMessage(requestId).putExtra("isRead", true).post();
                            mView.addSuccess();
                        } else {
                            mView.addError();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parse failures on accept give only the generic addError
                        // toast.
                        if (mView != null)
                            mView.addError();
                    }
                });

    }

    @Override
    public void delFriend(final String requestId) {

        // The result drives the activity's pending deletePosition. Success removes that row, and
        // any other reply clears it through error.
        HttpUtils.delFriend(requestId)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        // The same exact-text check as accept. Otherwise the server's message is
                        // shown through error.
                        if (changeRemarks.getMessage().equals("请求成功")) {
                            //删除朋友请求已读
                            new UIEvent("event_add_friend_request").setMessage(requestId).putExtra("isRead", true).post();
                            mView.delSuccess();
                        } else {
                            mView.error(changeRemarks.getMessage());
                        }

                    }
                });
    }
}
