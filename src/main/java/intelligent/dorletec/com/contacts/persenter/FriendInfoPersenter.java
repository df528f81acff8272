/*
 * Loads the data for a friend's profile screen: the friend's details, a health card id, the
 * friend-circle pictures and a region name, each through its own request and view callback.
 * getFriendInfo reads a stored local copy first and then the network copy, and it saves the fresh
 * copy, so the view may get two results. The other methods call HttpUtils directly. Failures go to
 * error or showError, and the methods hide the progress indicator that getFriendInfo and
 * getFriendCardId show.
 */
package intelligent.dorletec.com.contacts.persenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.FriendInformation;
import intelligent.dorletec.com.contacts.contract.FriendInfoContract;
import intelligent.dorletec.com.friendcircle.bean.PicData;
import intelligent.dorletec.com.intelligent.bean.FriendCardBean;
import intelligent.dorletec.com.utils.DbUtils;
import intelligent.dorletec.com.utils.ImageUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendInfoPersenter extends RxPresenter<FriendInfoContract.IView> implements FriendInfoContract.IPresenter {
    @Override
    public void getFriendInfo(final String friendId) {
        view.showProgress();
        // concat subscribes to the database Observable first and only then to the network one, so
        // a cached profile is shown at once and is later replaced by the server data.
        Observable.concat(DbUtils.getFriendInfoObservable(friendId), HttpUtils.getFriendInfo(friendId)
                .map(new Func1<FriendInformation, FriendInformation.DataBean>() {
                    @Override
                    public FriendInformation.DataBean call(FriendInformation friendInformation) {
                        // State 1 marks success, and only then is the data cached. Any other state
                        // reports the message but still passes the data on, and onNext skips that
                        // data if it is null.
                        if (friendInformation.getState() == 1) {
                            DbUtils.saveFriendInfo(friendId, friendInformation.getData());
                        } else {
                            view.error(friendInformation.getMessage());
                        }
                        return friendInformation.getData();
                    }
                })).compose(view.bind()).subscribe(new MySubscribe<FriendInformation.DataBean>() {
            @Override
            public void onNext(FriendInformation.DataBean friendInformationData) {
                // Progress is hidden on the first emission, which is normally the cached one, even
                // though the network result may still follow.
                view.hideProgress();
                if (friendInformationData != null) {
                    view.infoSuccess(friendInformationData);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error from either source ends the whole concat, so a failed cache read also
                // stops the network request from being made.
                view.error(e.getMessage());
            }
        });
    }

    /**
     * 健康卡ID
     *
     * @param friendId
     */
    public void getFriendCardId(String friendId) {
        view.showProgress();
        HttpUtils.getFriendCard(friendId)
                .subscribe(new MySubscribe<FriendCardBean>() {
                    @Override
                    public void onNext(FriendCardBean friendCardBean) {
                        LogUtils.e("Intelligent", friendCardBean.toString());
                        view.hideProgress();
                        // Only state 1 is read further, and a null data block then gives no
                        // callback at all.
                        if (friendCardBean.getState() == 1) {
                            if (friendCardBean.getData() != null) {
                                // The expert card takes priority over the personal card. A friend
                                // with both gives the expert id with type "2", and a friend with
                                // only a personal card gives that id with type "1".
                                if (friendCardBean.getData().getExpertsCard() != null) {               //专家健康卡id
                                    String expertsCardId = friendCardBean.getData().getExpertsCard().getId();
                                    view.getCardId(expertsCardId, "2");
                                } else if (friendCardBean.getData().getPersonalCard() != null) {      //个人健康卡id
                                    String personalCardIdId = friendCardBean.getData().getPersonalCard().getId();
                                    view.getCardId(personalCardIdId, "1");
                                }


                            }
                        } else {
                            view.showError(friendCardBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                        view.showError(e.getMessage());
                    }
                });
    }

    public void getFriendCirclePic(String userId) {
        Observable<PicData> observable = HttpUtils.picsFriendCircle(userId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<PicData>() {
            @Override
            public void onNext(PicData picData) {
                view.hideProgress();
                String message = picData.getMessage();
                // The pictures arrive as one string, which ImageUtils turns into a list of image
                // ids. An empty or missing string gives no callback.
                if (message.contains("请求成功")) {
                    PicData.DataBean picDataData = picData.getData();
                    if (picDataData != null) {
                        String pics = picDataData.getPics();
                        if (!TextUtils.isEmpty(pics)) {
                            List<String> imageIdList = ImageUtils.getImageIdList(pics);
                            view.friendCirclePics(imageIdList);
                        }
                    }
                } else {
                    view.error(picData.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // This onError only hides progress, behind a null check, and shows no message.
                super.onError(e);
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    public void getArea(String areaID) {
        // A null or empty area id sends no request and gives no callback.
        if (!TextUtils.isEmpty(areaID)) {
            Observable<ResponseBody> observable = HttpUtils.getAreaNameById(areaID);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // string() reads the whole body and can throw IOException, which is caught
                        // below and only printed.
                        String string = responseBody.string();
                        if (!TextUtils.isEmpty(string)) {

                            List<String> stringList = GsonUtils.parseJsonArrayWithGson(string, String.class);
                            if (stringList != null && stringList.size() > 0) {
                                // Each name is followed by one space, so ["A", "B"] becomes "A B "
                                // with a trailing space.
                                StringBuilder builder = new StringBuilder();
                                for (String areaName : stringList) {
                                    LogUtils.i(areaName);
                                    builder.append(areaName).append(" ");
                                }

                                view.onAreaNameResult(builder.toString());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            });
        }
    }
}
