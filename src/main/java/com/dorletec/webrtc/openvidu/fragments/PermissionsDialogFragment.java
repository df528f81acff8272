/*
 * Shows a two-button alert over the host activity. Confirm passes the permission request to the
 * activity only when it implements ISessionActivity. Cancel just closes the dialog and requests
 * nothing.
 */
package com.dorletec.webrtc.openvidu.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dorletec.webrtc.openvidu.activities.ISessionActivity;

/**
 * Explains that calls need the camera and microphone, then asks the screen to request them.
 */
public class PermissionsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("权限")
                .setMessage("音视频通话需要相机和麦克风权限")
                .setPositiveButton("确定", (dialog, which) -> {
                    // getActivity() is null once the fragment is detached, and instanceof is false
                    // for null, so a late tap is then ignored.
                    if (getActivity() instanceof ISessionActivity) {
                        ((ISessionActivity) getActivity()).askForPermissions();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dismiss())
                .create();
    }
}
