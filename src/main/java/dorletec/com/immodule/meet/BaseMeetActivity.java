/*
 * Base screen for an active meeting, whose live state is held by a started and bound
 * MeetFloatService. On data setup it checks the storage, camera and microphone permissions, then
 * reads the group id, meeting id, video flag and, unless opened from the service, the meeting bean
 * from the intent. With a bean it starts and binds the service at once; without one it asks the
 * presenter for details, and onGetMeetDetail starts the service. Once bound, the service's bean
 * and member list drive the page: UI events change member audio or video flags and call the
 * abstract refresh hooks in subclasses. Leaving or closing goes through the presenter, and
 * stopAndFinish then stops the service, unbinds and finishes.
 */
package dorletec.com.immodule.meet;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.meet.contract.IMeetDetailContract;
import dorletec.com.immodule.meet.presenter.MeetDetailPresenter;
import dorletec.com.immodule.meet.sevice.MeetFloatService;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class BaseMeetActivity extends MyBaseRxActivity<MeetDetailPresenter> implements IMeetDetailContract.IView {
    public static final String KEY_MEET_BEAN ="key_meet_bean";
    public static final String KEY_OPEN_VIDEO ="key_open_video";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_MEETING_ID = "key_meeting_id";
    public static final String KEY_FROM = "key_from";
    /**
     * When KEY_FROM equals this value, the intent's bean is ignored, so the bean comes from the
     * service or from a detail fetch.
     */
    public static final String FROM_SERVICE = "from_service";

    protected String meetingId;//当前会议ID
    public String groupId;//会议所在群id

    /**
     * Read from KEY_OPEN_VIDEO with a default of true; when false after a fresh detail fetch, a
     * video-off state is sent for the current user.
     */
    private boolean isOpenVideo = true;
    /**
     * Set in onServiceConnected and cleared on unbind, so closePage, stopService and onDestroy
     * unbind the connection at most once.
     */
    private boolean isBind = false;

   /**
    * Stays null until it is set from the intent, the service or a detail fetch; onServiceConnected
    * adopts the service's bean while it is still null.
    */
   public MeetBean meetBean;

    /**
     * Null until the binding connects; most methods check for null before using it.
     */
    public MeetFloatService floatService;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Keeps the display awake for as long as the meeting page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the floating window tagged "voiceMeet" while the full meeting page is in front.
        EasyFloat.dismiss("voiceMeet");
        if(floatService!=null) {
            floatService.onMyResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(floatService!=null) {
            floatService.onMyPause();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // If any of the three permissions is missing, a dialog explains them and the intent is
        // read only after the request succeeds. Both branches run the same start path.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxPermissions permissions = new RxPermissions(BaseMeetActivity.this);
                    permissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            // A false result means at least one permission was refused, and the
                            // page closes without joining.
                            if (!aBoolean) {
                                finish();
                            } else {
                                groupId = getIntent().getStringExtra(KEY_GROUP_ID);
                                meetingId = getIntent().getStringExtra(KEY_MEETING_ID);
                                isOpenVideo = getIntent().getBooleanExtra(KEY_OPEN_VIDEO, true);
                                if (!TextUtils.equals(getIntent().getStringExtra(KEY_FROM), FROM_SERVICE)) {
                                    meetBean = (MeetBean) getIntent().getSerializableExtra(KEY_MEET_BEAN);
                                }
                                if (meetBean != null) {
                                    startVoiceService();
                                } else {
                                    getMeetInfo();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
            meetingId = getIntent().getStringExtra(KEY_MEETING_ID);
            isOpenVideo = getIntent().getBooleanExtra(KEY_OPEN_VIDEO, true);
            if(!TextUtils.equals(getIntent().getStringExtra(KEY_FROM),FROM_SERVICE)){
                meetBean =(MeetBean)getIntent().getSerializableExtra(KEY_MEET_BEAN);
            }
            // With a bean the service can start directly; otherwise the details are fetched first.
            if(meetBean!=null){//有只开启service
                startVoiceService();
            }else {//无则获取信息
                getMeetInfo();
            }
        }
    }

    private void getMeetInfo() {
        // A missing group id is sent as an empty string.
        if(TextUtils.isEmpty(groupId)){
            groupId = "";
        }
        // Without a presenter, no progress is shown and no request is made.
        if(mPresenter!=null){
            showProgress();
            mPresenter.getMeetDetail(meetingId,groupId);
        }
    }


    protected void startVoiceService() {
        // Extras are added only when a bean exists. startService comes before bindService so the
        // service keeps running after this page unbinds, until it is stopped.
        Intent intent = new Intent(this, MeetFloatService.class);
        if(meetBean!=null) {
            intent.putExtra("key_meet", meetBean);
            intent.putExtra(KEY_GROUP_ID, groupId);
            intent.putExtra(KEY_OPEN_VIDEO,isOpenVideo);
        }
        startService(intent);

        bindService(intent, conn, Service.BIND_AUTO_CREATE);

    }
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBind = true;
            // The cast requires the binder to come from MeetFloatService.
            MeetFloatService.MeetFloatBinder binder = (MeetFloatService.MeetFloatBinder) service;
            floatService = binder.getService();
            // When the page was opened from the service without a bean, the service's bean and its
            // id become this page's meeting.
            if(meetBean==null) {
                meetBean = floatService.getMeetBean();
                meetingId = meetBean.getId();
            }

            // Finds the current user in the member list to set the initial audio and video
            // toggles. If the user is not listed, neither toggle is set.
            List<MeetMemberBean> list = meetBean.getMeetingUsers();
            if (list != null && list.size() > 0) {
                for (MeetMemberBean bean : list) {
                    if (TextUtils.equals(bean.getUserId(), CoreLib.getCurrentUserId())) {
                        setMyAudioState(bean.isAudioOpen());
                        setMyVideoState(bean.isVideoOpen());
                        break;
                    }
                }
            }

            // The page is in front when binding completes, so the service is told it has resumed.
            floatService.onMyResume();

            isBind = true;
            // Subclasses are notified only after the bean and the user's own states are in place.
            onBindService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    protected abstract void onBindService();

    protected abstract void setMyAudioState(boolean isOpen);

    protected abstract void setMyVideoState(boolean isOpen);


    @Override
    protected MeetDetailPresenter createPresenter() {
        return new MeetDetailPresenter();
    }


    @Override
    public void onBackPressed() {
        // On confirm with a bound service, the user leaves through the presenter, and isExitBySelf
        // suppresses the confirm-message event that follows. Without a service, the page just
        // stops and finishes.
        new AlertDialog.Builder(this).setCancelable(true).setTitle("是否退出会议?").setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(floatService!=null) {
                    isExitBySelf = true;
                    mPresenter.leaveMeet(floatService.getMeetBean().getId());
                }else{
                    stopAndFinish();
                }
            }
        }).show();
    }

    /**
     * 去选择人添加
     */
    protected void goAddMemberPage() {
        // Passes the group id and, once bound, the service's current bean to the member picker.
        Intent intent = new Intent(this, AddMeetMemberActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        if(floatService!=null) {
            intent.putExtra(KEY_MEET_BEAN, floatService.getMeetBean());
        }
        startActivity(intent);
    }

    /**
     * 显示确定是否关闭会议popup
     */
    protected void showConfirmClosePopup() {
        // The first entry is "close" for the host or "exit" for others, the second is cancel. Only
        // position 0 triggers a presenter call.
        List<String> list = new ArrayList<>();
        if (floatService==null){
            return;
        }
        if(floatService.getMeetBean().isHost()) {
            list.add(getString(R.string.im_meet_close_meet));
        }else{
            list.add(getString(R.string.im_meet_exit_from_meet));
        }
        list.add(getString(R.string.cancel));

        CommonDialogUtils.showCenterTextPopupWindow(this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if(floatService.getMeetBean().isHost()) {
                        mPresenter.closeMeet(meetBean.getId());
                    }else{
                        isExitBySelf = true;
                        mPresenter.leaveMeet(meetBean.getId());
                    }
                }
            }
        });
    }
    /**
     * Set just before a self-initiated leave. The next "event_show_only_confirm_message" is
     * swallowed and clears it, so the user's own exit shows no dialog.
     */
    private boolean isExitBySelf=false;

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_close_meeting_page":
                stopAndFinish();
                break;
            case "event_meet_add_member"://增加与会人员
            case "event_meet_del_member"://删除与会人员
            case "event_reload_service_info"://更新会议人员列表
                refreshMeetMemberList();
                break;
            case "event_close_video_or_voice":
                Bundle bundle=uiEvent.getBundle();
                if(bundle!=null){
                    // This local shadows the field; this.meetingId below is the page's own
                    // meeting.
                    String  meetingId=bundle.getString("meetingId");
                    int mode=bundle.getInt("mode");
                    // The host ignores remote requests to turn off their audio or video.
                    if(floatService!=null&&floatService.getMeetBean().isHost()){
                        return;
                    }
                    if(TextUtils.equals(this.meetingId,meetingId)){
                        // Mode 2 turns off the current user's video, and any other mode turns off
                        // audio. This only applies when the event's meeting id matches this
                        // page's.
                        if(TextUtils.equals(String.valueOf(mode),"2")){                   //视频会议
                            onMemberVideoStateChange(CoreLib.getCurrentUserId(),false); //关闭视频
                        }else{//语音会议  关闭音频
                            onMemberVoiceStateChange(CoreLib.getCurrentUserId(),false);
                        }
                    }

                }


                break;
            case "event_voice_or_video_state_change":
                // The message holds the id of the member whose state changed. A bundle type of "2"
                // updates video, and any other type updates audio.
                String tag = uiEvent.getMessage();
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                bundle = uiEvent.getBundle();
                if (bundle == null) {
                    return;
                }
                String type = bundle.getString("type");
                boolean open = bundle.getBoolean("state");
                if (TextUtils.equals(type, "2")) {
                    onMemberVideoStateChange(tag, open);
                } else {//语音会议
                    onMemberVoiceStateChange(tag, open);
                }
                break;
            case "event_refresh_meeting_info":
                //获取会议详情信息
                mPresenter.getMeetDetail(meetingId, groupId);
                break;

            case "event_show_only_confirm_message":

                if(isExitBySelf){//主动退出
                    isExitBySelf = false;
                    return;
                }

                // A non-empty message shows a dialog whose confirm calls leaveMeetSuccess, so
                // acknowledging it leaves the meeting.
                String message = uiEvent.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    showOnlyConfirmDialog(message);
                }
                break;
        }
    }


    @Override
    protected void showOnlyConfirmDialog(String message) {
        CommonDialogUtils.showOnlyConfirmDialog(this, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveMeetSuccess();
            }
        });
    }

    protected void onMemberVideoStateChange(String tag, boolean open) {
        // The index found in the service's member list is applied to the bean's meetingUsers. Both
        // lists are assumed to hold the same members in the same order. Nothing changes before the
        // service is bound.
        if (floatService == null) {
            return;
        }
        for (int i = 0; i < floatService.getMeetMemberBeanList().size(); i++) {
            if (TextUtils.equals(floatService.getMeetMemberBeanList().get(i).getUserId(), tag)) {
                floatService.getMeetBean().getMeetingUsers().get(i).setVideoOpen(open);
                refreshMeetMemberList();
                break;
            }
        }
    }

    /**
     * Same index-matching approach as the video version, applied to the audio flag.
     */
    protected void onMemberVoiceStateChange(String tag, boolean open) {
        if (floatService == null) {
            return;
        }
        for (int i = 0; i < floatService.getMeetMemberBeanList().size(); i++) {
            if (TextUtils.equals(floatService.getMeetMemberBeanList().get(i).getUserId(), tag)) {
                floatService.getMeetBean().getMeetingUsers().get(i).setAudioOpen(open);
                refreshMeetMemberList();
                break;
            }
        }
    }

    @Override
    public void onGetMeetDetail(MeetBean meetBean) {
        hideProgress();
        if(meetBean !=null){
            // A null bean means a first load: it is stored, the page is initialised, and the
            // service is started.
            if (this.meetBean ==null) {//新打开界面 进入
                this.meetBean = meetBean;//更新赋值
                initPageData();
                //开启service
                startVoiceService();
                if(!isOpenVideo){//非默认打开状态 则需关闭
                    // Sends a video state of false ("2" parsed to 2) for a meeting opened with
                    // video off.
                    mPresenter.sendMeetMicVdoState(meetingId, Integer.parseInt("2"), false);
                }
            } else {//邀请成员进入 需对数据进行处理
                List<MeetMemberBean> list = meetBean.getMeetingUsers();
                if (list != null && list.size() > 0) {
                    for (MeetMemberBean bean : list) {
                        // Adds only members whose user id is not yet in the service list. For
                        // example, if the service holds A and B and the response has A, B and C,
                        // only C is added. The page bean is then replaced by the service's bean.
                        if (floatService != null&&!isInMeeting(bean)) {
                            floatService.addMember(bean);//入会成员
                        }
                    }
                    if(floatService!=null) {
                        this.meetBean = floatService.getMeetBean();
                    }

                    refreshMeetMemberList();
                }
            }
        }else{
            // A null result closes the page.
            finish();
        }


    }

    protected abstract void refreshMeetMemberList();//刷新会议成员列表

    protected abstract void initPageData();//初始化详情页面

    /**
     * Linear match on user id against the service's list, returning false when that list is null.
     * The caller has already checked that floatService is non-null.
     */
    private boolean isInMeeting(MeetMemberBean bean) {
        List<MeetMemberBean> list = floatService.getMeetMemberBeanList();
        if (list != null) {
            for (MeetMemberBean memberBean : list) {
                if (TextUtils.equals(bean.getUserId(), memberBean.getUserId())) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Speaker output uses normal mode with speakerphone on; the earpiece uses in-call mode with
     * speakerphone off.
     */
    protected void switchAudioMode(boolean isSpeaker) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (isSpeaker) {
            audioManager.setMode(AudioManager.MODE_NORMAL);        //设置音频模式为普通模式
            audioManager.setSpeakerphoneOn(true);       //打开扬声器
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);      //设置音频模式为通话模式
            audioManager.setSpeakerphoneOn(false);      //关闭扬声器，切换到听筒
        }

    }

    @Override
    public void exitMeetSuccess() {//退出会议
        // Same steps as leaveMeetSuccess: the service leaves the meeting, then the service stops
        // and the page closes.
        if(floatService!=null) {
            floatService.leaveMeeting();
        }
        stopAndFinish();
    }

    @Override
    public void leaveMeetSuccess() {
        if(floatService!=null) {
            floatService.leaveMeeting();
        }
        stopAndFinish();
    }

    protected void stopAndFinish(){
        // Stops the service before unbinding and finishing, so closing the page also ends the
        // meeting session.
        if(floatService!=null) {
            floatService.stopAndFinish();
        }
        closePage();
    }

    protected void closePage(){
        // Clears the service's own bind flag before unbinding. The guard matters because Android
        // throws when unbinding a connection that is not registered.
        if(isBind) {
            if(floatService!=null) {
                floatService.isBind=false;
            }
            unbindService(conn);
            isBind = false;
        }
        finish();
    }

    /**
     * Stops the service and unbinds like stopAndFinish, but keeps the page open and leaves the
     * service's bind flag unchanged.
     */
    protected void stopService() {
        if (floatService != null) {
            floatService.stopAndFinish();
        }
        if (isBind) {
            unbindService(conn);
            isBind = false;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unbinds here if the page is destroyed while still bound, so the connection does not
        // outlive the activity.
        if (isBind) {
            if (floatService != null) {
                floatService.isBind = false;
            }
            unbindService(conn);
            isBind = false;
        }
        super.onDestroy();
    }



}
