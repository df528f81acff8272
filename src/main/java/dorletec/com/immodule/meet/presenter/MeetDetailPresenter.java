/*
 * Backs the meeting detail screen: closing or leaving a meeting, loading its details with or
 * without joining, and switching microphone or video state. Each of these is one IMHttpUtils
 * request bound to the view through bind(). Replies are checked with isSuccess and failures are
 * routed to showError, except in the mic/video call, which ignores its reply. Both getMeetDetail
 * overloads report through onGetMeetDetail, where a null argument marks a failed load.
 */
package dorletec.com.immodule.meet.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.meet.contract.IMeetDetailContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class MeetDetailPresenter extends RxPresenter<IMeetDetailContract.IView> implements IMeetDetailContract.IPresenter {
    /**
     * Progress wraps the request and is hidden on both reply and error before any other view call.
     * exitMeetSuccess runs only when isSuccess is true; otherwise the server's message is shown.
     */
    public void closeMeet(String meetId) {
        mView.showProgress();
        IMHttpUtils.closeMeet(meetId)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                               @Override
                               public void onNext(BaseModule<Object> baseModule) {
                                   mView.hideProgress();
                                   if (baseModule.isSuccess()) {
                                       mView.exitMeetSuccess();
                                   } else {
                                       mView.showError(baseModule.getMessage());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   mView.hideProgress();
                                   mView.showError(e.getMessage());
                               }
                           }
                );
    }

    /**
     * The user who leaves is the signed-in one, whose id is read from CoreLib at call time rather
     * than passed in. Reply handling mirrors closeMeet but ends in leaveMeetSuccess.
     */
    public void leaveMeet(String meetId) {
        mView.showProgress();
        IMHttpUtils.getOutFromMeet(meetId, CoreLib.getCurrentUserId())
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                               @Override
                               public void onNext(BaseModule<Object> baseModule) {
                                   mView.hideProgress();
                                   if (baseModule.isSuccess()) {
                                       mView.leaveMeetSuccess();
                                   } else {
                                       mView.showError(baseModule.getMessage());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   mView.hideProgress();
                                   mView.showError(e.getMessage());
                               }
                           }
                );
    }

    /**
     * Details are loaded by calling joinMeet with the password, so the request joins the meeting
     * as it fetches it. A rejected reply and a thrown error both end with onGetMeetDetail(null)
     * after showError, so the view gets null as its failure signal.
     */
    public void getMeetDetail(String meetId, String passPassword) {
        IMHttpUtils.joinMeet(meetId, passPassword)
                .compose(mView.<BaseModule<MeetBean>>bind())
                .subscribe(new MySubscribe<BaseModule<MeetBean>>() {
                    @Override
                    public void onNext(BaseModule<MeetBean> response) {
                        if (response.isSuccess()) {
                            mView.onGetMeetDetail(response.getData());
                        } else {
                            mView.showError(response.getMessage());
                            mView.onGetMeetDetail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError(e.getMessage());
                        mView.onGetMeetDetail(null);
                    }
                });
    }

    /**
     * No progress and no view callback on error, unlike the joining overload
     * above.
     */
    public void getMeetDetail(String meetId) {
        IMHttpUtils.getMeetDetail(meetId)
                .compose(mView.<BaseModule<MeetBean>>bind())
                .subscribe(new MySubscribe<BaseModule<MeetBean>>() {
                    @Override
                    public void onNext(BaseModule<MeetBean> response) {
                        // A rejected reply returns early, so the host-name fallback below only
                        // runs on data from a successful reply.
                        if (!response.isSuccess()) {
                            mView.showError(response.getMessage());
                            mView.onGetMeetDetail(null);
                            return;
                        }
                        MeetBean data = response.getData();

                        // Fall back to the host member's name when no creator name is set
                        if (TextUtils.isEmpty(data.getCreateUserName())) {
                            // Every member flagged as host overwrites the name, because the loop
                            // does not stop at the first match. With several hosts, the last one
                            // in list order wins: members [m1 not host, m2 host] set the creator
                            // name to m2's user name. With no host, or a null or empty list, the
                            // name stays empty.
                            List<MeetMemberBean> meetingUsers = data.getMeetingUsers();
                            if (null != meetingUsers && meetingUsers.size() > 0) {
                                for (MeetMemberBean bean : meetingUsers) {
                                    if (bean.getIs_host()) {
                                        response.getData().setCreateUserName(bean.getUserName());
                                    }
                                }
                            }
                        }

                        mView.onGetMeetDetail(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the mic/video switch for the whole meeting, with isChecked encoded as 1 or 0. Neither
     * the reply nor an error produces any view callback.
     */
    public void sendMeetMicVdoState(String meetId, int setMode, boolean isChecked) {
        IMHttpUtils.setMeetMicVdoState(meetId, setMode, isChecked ? 1 : 0, "")
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                               @Override
                               public void onNext(BaseModule<Object> response) {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                               }
                           }
                );
    }
}
