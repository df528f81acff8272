/*
 * Presenter for the main friend-circle feed: it loads pages of posts, sets and cancels good marks,
 * comments, deletes posts and comments, reads and changes the background image, and uploads
 * images. Each action is one HttpUtils request whose successful result goes to mView together with
 * the caller's list position and ids, so the view can update that row. Only getBackgroudMoment,
 * uploadImage and alterBackground set schedulers here; the other requests subscribe without them,
 * so they run and deliver on whatever threads the HttpUtils observables use. Most failures produce
 * no view call, except where a method below reports them.
 */
package intelligent.dorletec.com.friendcircle.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleBackground;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import intelligent.dorletec.com.friendcircle.contact.IntelligentCircleView;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.DbUtils;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntelligentCirclePresenter extends RxPresenter<IntelligentCircleView.IntelligentView>
        implements IntelligentCircleView.IntelligentCirclePresenter {

    @Override
    public void loadFriendCircleDatas(String userId, String lastKey, int count) {
        // lastKey and count page the feed; a successful reply with null data makes no view call,
        // while a non-success reply reports the failure.
        HttpUtils.getFriendCircleList(userId, lastKey, count)
                .subscribe(new MySubscribe<FriendCircleDomain>() {
                    @Override
                    public void onNext(FriendCircleDomain friendCircleDomain) {
                        if (friendCircleDomain.isSuccess()) {
                            if (friendCircleDomain.getData() != null) {
                                mView.getFriendCircleDate(friendCircleDomain.getData());
                            }
                        } else {
                            mView.onGetFriendCircleDateFail();
                        }
                    }
                });
    }

    @Override
    public void setGood(final int position, final String id) {
        HttpUtils.goodFriendCircle(id)
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        if (changeRemarks.isSuccess()) {
                            mView.goodSuccess(position, id);
                        }
                    }
                });
    }

    @Override
    public void comment(final int position, final String circleId, String content, String replyId, final String replyMemoName) {
        // Only circleId, replyId and content are sent; position and replyMemoName are used after
        // the reply to fill in the comment the view shows.
        HttpUtils.commentFriendCircle(circleId, replyId, content)
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        if (changeRemarks.isSuccess() && changeRemarks.getData() != null) {
                            FriendComment data = changeRemarks.getData();
                            // The commenter's display name comes from the local friend record for
                            // the current user when there is one, and otherwise from the nickname
                            // in the PersonalInfoBean stored as JSON in shared preferences.
                            FriendList friend = DbUtils.getFriend(Config.getUserId());
                            String memo;
                            if (friend != null) {
                                memo = friend.getMemoName();
                            } else {
                                memo = ((PersonalInfoBean) SharedPreferencesUtil.getInstance()
                                        .getFromJson("PersonalInfoBean", PersonalInfoBean.class))
                                        .getData().getNickName();
                            }
                            //自己的备注何昵称
                            data.setMemoName(memo);
                            // With a reply id the comment is a reply to that user, named by
                            // replyMemoName; with an empty or null one both reply fields point at
                            // the current user, so replyId empty and memo "A" give replyMemoName
                            // "A" and replyUserId equal to Config.getUserId().
                            if (!TextUtils.isEmpty(replyId)) {
                                //被评论人的备注和昵称
                                data.setReplyMemoName(replyMemoName);
                                //被评论人的id
                                data.setReplyUserId(replyId);
                            } else {

                                //被评论人的备注
                                data.setReplyMemoName(memo);
                                //被评论人的ID
                                data.setReplyUserId(Config.getUserId());

                            }

                            // The view gets the filled-in comment along with the position and
                            // circleId it was posted under.
                            mView.onCommentSuccess(position, circleId, data);
                        }
                    }
                });
    }


    @Override
    public void cancelGood(final int position, final String id) {
        HttpUtils.cancelGood(id)
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        if (changeRemarks.isSuccess()) {
                            mView.cancelGoodSuccess(position, id);
                        }
                    }
                });
    }

    @Override
    public void onBarRightViewClicked() {

    }

    @Override
    public void deleteItem(final int position, String circleId) {
        // position and circleId are passed back to delItemSuccess so the view can drop that row.
        HttpUtils.delFriendCircle(circleId)
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        if (changeRemarks.isSuccess()) {
                            mView.delItemSuccess(position, circleId);
                        }
                    }
                });
    }

    @Override
    public void deleteComment(final int position, final String commentId) {
        // commentId is returned to the view with position so it can remove that comment from the
        // row's list.
        HttpUtils.delComments(commentId)
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks changeRemarks) {
                        if (changeRemarks.isSuccess()) {
                            mView.deleteCommentSuccess(position, commentId);
                        }
                    }
                });
    }

    @Override
    public void getBackgroudMoment() {
        // Here the request subscribes on io and delivers on the main thread; the background is
        // shown only when the reply is non-null, successful and has data, and nothing happens
        // otherwise.
        HttpUtils.selectFriendCirleBackgroud()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<FriendCircleBackground>() {
                    @Override
                    public void onNext(FriendCircleBackground dateBean) {
                        if (dateBean != null && dateBean.isSuccess() && dateBean.getData() != null) {
                            mView.showBackground(dateBean.getData());
                        }
                    }
                });
    }

    public void uploadImage(String path) {

        // The upload name is the current millisecond time plus .jpg; a reply string that parses to
        // null or is not successful, or any thrown error, calls onUploadImageFailed.
        HttpUtils.uploadFile(path, System.currentTimeMillis() + ".jpg")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String result) {
                        PortraitBean portraitBean = GsonUtils.parseJsonWithGson(result, PortraitBean.class);
                        if (portraitBean != null && portraitBean.isSuccess()) {
                            mView.onUploadImage(portraitBean);
                        } else {
                            mView.onUploadImageFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.i("上传图片出错：" + e.getMessage());
                        mView.onUploadImageFailed();
                    }
                });
    }

    public void alterBackground(String backgroud) {
        // Empty or null input returns before any request, with no view call.
        if (TextUtils.isEmpty(backgroud)) return;
        HttpUtils.alterFriendCircleBackgound(backgroud)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ChangeRemarks>() {
                    @Override
                    public void onNext(ChangeRemarks remarks) {
                        // A successful change is not reported back; only a non-success reply or an
                        // error calls alterBackgroundFail.
                        if (!remarks.isSuccess()) {
                            mView.alterBackgroundFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.alterBackgroundFail();
                        }
                    }
                });
    }
}
