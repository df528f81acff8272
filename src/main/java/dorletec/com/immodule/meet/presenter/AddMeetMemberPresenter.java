/*
 * Drives the meeting-member screen. Each public method sends one IMHttpUtils request, composes it
 * with the view's bind() transformer and turns the BaseModule reply into calls on the IView.
 * Methods that show progress hide it again in both onNext and onError, while sendMeetMicVdoState
 * shows none. Presenter and view share only mView, inherited from RxPresenter. These methods
 * dereference mView at once, so the view has to be attached before they are called.
 */
package dorletec.com.immodule.meet.presenter;

import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.meet.contract.IAddMeetMemberContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class AddMeetMemberPresenter extends RxPresenter<IAddMeetMemberContract.IView> implements IAddMeetMemberContract.IPresenter {
    /**
     * The invite outcome is reduced to the reply's isSuccess flag. A rejected reply's message is
     * not passed on; only a thrown error's message reaches showError.
     */
    public void inviteMember(String meetId, String members, String meetPwd) {
        mView.showProgress();
        IMHttpUtils.inviteMemberJoinMeet(meetId, members, meetPwd)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> stringBaseModule) {
                        mView.hideProgress();
                        mView.onInviteResult(stringBaseModule.isSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * position is final so the anonymous subscriber can capture it. It is handed back unchanged to
     * removeSuccess only after the reply reports success, so the view knows which entry the
     * confirmed removal refers to.
     */
    public void removeMember(final int position, String meetId, String user_id, String meetPwd) {
        mView.showProgress();
        IMHttpUtils.removeMemberFromMeet(meetId, user_id, meetPwd)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> stringBaseModule) {
                        mView.hideProgress();
                        if (stringBaseModule.isSuccess()) {
                            mView.removeSuccess(position);
                        } else {
                            mView.showError(stringBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * getData() is forwarded without checking isSuccess, so the view receives whatever data a
     * rejected reply carries. A thrown error only hides the progress and shows no message.
     */
    public void getMeetDetail(String meetId) {
        mView.showProgress();
        IMHttpUtils.getMeetDetail(meetId)
                .compose(mView.<BaseModule<MeetBean>>bind())
                .subscribe(new MySubscribe<BaseModule<MeetBean>>() {
                    @Override
                    public void onNext(BaseModule<MeetBean> response) {
                        mView.hideProgress();
                        mView.onGetMeetDetail(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        super.onError(e);
                    }
                });
    }

    /**
     * The toggle shows no progress indicator, and isOpen is sent as 1 for true and 0 for false. On
     * any reply the view gets back the same position, statusMode and isOpen it passed in, not
     * values read from the response.
     */
    public void sendMeetMicVdoState(final int position, String meetId, final int statusMode, final boolean isOpen, String userId) {
        IMHttpUtils.setMeetMicVdoState(meetId, statusMode, isOpen ? 1 : 0, userId)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                               @Override
                               public void onNext(BaseModule<Object> response) {
                                   mView.onSetVideoOrVoiceSuccess(position, statusMode,isOpen);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // An error here produces no view callback at all.
                                   super.onError(e);
                               }
                           }
                );
    }

    /**
     * onSetAllMemberSetSuccess fires on any reply regardless of isSuccess, and a thrown error only
     * hides the progress.
     */
    public void closeAllMemberSet(String meetId, String userId, int statusMode) {
        mView.showProgress();
        IMHttpUtils.closeAllMeetMemberSet(meetId, userId, statusMode)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                               @Override
                               public void onNext(BaseModule<Object> baseModule) {
                                   mView.hideProgress();
                                   mView.onSetAllMemberSetSuccess();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   mView.hideProgress();
                               }
                           }
                );
    }
}
