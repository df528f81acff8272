/*
 * Routed meeting list that adds item taps to the shared list logic and guards against a null
 * creation result. A tap first makes sure the record-audio, camera and storage permissions are
 * granted, asking for them behind an explanation dialog if needed. Only then does it open a
 * meeting, and only one that is still in progress; an ended meeting shows a message instead. Long
 * presses are not handled.
 */
package dorletec.com.immodule.meet;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetBean;

import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

import rx.functions.Action1;

/**
 * 类说明：我的会议列表
 */

@Route(path = "/IMModule/MeetListActivity")
public class MeetListActivity extends BaseMeetListActivity {

    @Override
    public void createMeetResult(MeetBean meetBean) {
        // A null result from the presenter is dropped, so no detail page opens and no reload runs;
        // the base version would read the bean's id.
        if (meetBean == null) {
            return;
        }
        goMeetDetailPage(meetBean);
        pageNum = 1;
        getMeetList();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
        final MeetBean meetBean = meetList.get(position);
        // These are final so that the dialog and permission callbacks can use them after this
        // method returns.
        final String[] permissionList = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The tip for the settings prompt matches the meeting kind: the video text for video
        // meetings, the voice text otherwise.
        final String tip = meetBean.isVideoMeet() ? getString(R.string.videoPermissionTip) : getString(R.string.voicePermissionTip);
        // With all three permissions granted, the meeting opens at once; otherwise the explanation
        // dialog and the request come first.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
            // isIng false means the meeting has ended, so an error message replaces navigation.
            if (meetBean.isIng()) {
                goMeetDetailPage(meetList.get(position));
            } else {
                showError(getString(R.string.im_meet_has_end));
            }
        } else {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定",
                    "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new RxPermissions(MeetListActivity.this).request(permissionList).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean == false) {
                                        // On denial the user is pointed to settings with the
                                        // type-specific tip, and no navigation happens.
                                        CommonDialogUtils.showSetPermissionDialog(MeetListActivity.this, tip, null, null);
                                        return;
                                    }
                                    if (meetBean.isIng()) {
                                        goMeetDetailPage(meetBean);
                                    } else {
                                        showError(getString(R.string.im_meet_has_end));
                                    }
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
