/*
 * On click, requests microphone and storage-write permissions and passes the result to
 * VoiceCallPermissionAction, which reads fragment, targetId and type from this listener; without
 * an activity nothing is requested.
 */
package dorletec.com.immodule.fragment

import android.Manifest
import android.view.View

import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions

internal class VoiceCallClickListener(val fragment: ChatFragment, val targetId: String, val type: String) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.activity != null) {
            RxPermissions(fragment.activity!!).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(VoiceCallPermissionAction(this))
        }

    }

}
