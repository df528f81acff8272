/*
 * Lists a circle's meetings and creates new ones. Creation runs in stages that must happen in this
 * order. First the StarRTC meeting manager creates the meeting and returns its id. That id is
 * saved to the manager's list, and only then is the meeting registered with the server under the
 * circle through createCircleMeet.
 */
package dorletec.com.immodule.meet.presenter;

import android.content.Context;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetResultBean;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.meet.contract.IMeetListContract;
import dorletec.com.immodule.meet.utils.MeetUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.starrtc.starrtcsdk.api.XHConstants;
import com.starrtc.starrtcsdk.api.XHMeetingItem;
import com.starrtc.starrtcsdk.apiInterface.IXHResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetListPresenter extends RxPresenter<IMeetListContract.IView> implements IMeetListContract.IPresenter {

    /**
     * page and size are passed through unchanged. A rejected reply and a thrown error both yield
     * onGetMeetingList(null), so the view receives the same signal for either.
     */
    public void getMyMeetList(String circleId, int page, int size) {
        IMHttpUtils.getCircleMeetList(circleId, page, size)
                .compose(mView.<BaseModule<MeetResultBean>>bind())
                .subscribe(new MySubscribe<BaseModule<MeetResultBean>>() {
                               @Override
                               public void onNext(BaseModule<MeetResultBean> baseModule) {
                                   if (baseModule.isSuccess()) {
                                       mView.onGetMeetingList(baseModule.getData());
                                   } else {
                                       mView.onGetMeetingList(null);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   mView.onGetMeetingList(null);
                               }
                           }
                );
    }

    /**
     * Progress is shown here and hidden in every terminal branch: SDK failure, server reply or
     * server error. context is final and stays referenced by the callback, because the manager is
     * looked up from it again after the SDK responds.
     */
    public void createMeet(final Context context, final String circleId, final String meetType) {
        mView.showProgress();
        // The meeting name is the resource string formatted with the current user's name.
        final String meetingName = context.getString(R.string.im_meet_some_one_create, CoreLib.getCurrentUserName());

        XHMeetingItem meetingItem = new XHMeetingItem();
        meetingItem.setMeetingName(meetingName);
        meetingItem.setMeetingType(XHConstants.XHMeetingType.XHMeetingTypeGlobalPublic);

        MeetUtils.getMeetManager(context).createMeeting(meetingItem, new IXHResultCallback() {
            @Override
            public void success(Object data) {
                // The SDK reports the new meeting id as the callback's Object, which is cast to
                // String. A non-String value would throw ClassCastException here.
                final String meetId = (String) data;
                // Save the newly created meeting to the meeting manager's list
                try {
                    JSONObject meetingInfo = new JSONObject();
                    meetingInfo.put("id", meetId);
                    meetingInfo.put("creator", CoreLib.getCurrentUserId());
                    meetingInfo.put("name", meetingName);
                    // The JSON is URL-encoded as UTF-8 before saving. A JSON or encoding exception
                    // is only printed, and creation still goes on to the server call below.
                    String codeMeetInfo = URLEncoder.encode(meetingInfo.toString(), "utf-8");
                    MeetUtils.getMeetManager(context).saveToList(CoreLib.getCurrentUserId(), 3, meetId, codeMeetInfo, null);
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The server record is created with the SDK's meeting id, which links the circle
                // meeting to the SDK meeting made above.
                IMHttpUtils.createCircleMeet(meetId, circleId, meetType)
                        .compose(mView.<BaseModule<MeetBean>>bind())
                        .subscribe(new MySubscribe<BaseModule<MeetBean>>() {
                                       @Override
                                       public void onNext(BaseModule<MeetBean> createResult) {
                                           mView.hideProgress();
                                           if (createResult.isSuccess()) {
                                               mView.createMeetResult(createResult.getData());
                                           } else {
                                               // A rejected reply shows a fixed retry message but,
                                               // unlike the error branch, does not call
                                               // createMeetResult(null).
                                               mView.showError("创建失败，请重试");
                                           }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           super.onError(e);
                                           mView.hideProgress();
                                           mView.createMeetResult(null);
                                           mView.showError(e.getMessage());
                                       }
                                   }
                        );
            }

            @Override
            public void failed(String errMsg) {
                mView.hideProgress();
                mView.showError("创建失败，请重试");
            }
        });
    }
}
