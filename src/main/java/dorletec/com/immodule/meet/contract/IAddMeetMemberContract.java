/*
 * Declares the callbacks a meeting-member screen gets after invite, remove and switch requests;
 * the presenter side declares no methods.
 */
package dorletec.com.immodule.meet.contract;

import dorletec.com.immodule.bean.MeetBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * Meeting members: invite, remove, mute and camera switches.
 */
public interface IAddMeetMemberContract {
    interface IView extends BaseContract.BaseView {
        void onGetMeetDetail(MeetBean meetBean);

        void onInviteResult(boolean flag);

        void onSetAllMemberSetSuccess();

        /**
         * Carries the row position so the view can refresh one member instead of the whole list.
         */
        void onSetVideoOrVoiceSuccess(int position, int modifierType, boolean isClose);

        void removeSuccess(int removePosition);
    }

    interface IPresenter {
    }
}
