/*
 * On click, requests microphone, camera and storage-write permissions and passes the combined
 * result to VideoCallPermissionAction, which reads fragment, targetId and type from this listener.
 */
package dorletec.com.immodule.fragment

import android.Manifest
import android.view.View

import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions

internal class VideoCallClickListener(val fragment: ChatFragment, val targetId: String, val type: String) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without an attached activity, no permission request is made.
        if (fragment.activity != null) {
            RxPermissions(fragment.activity!!).request(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(VideoCallPermissionAction(this))
        }
    }


}
