/*
 * Asks at runtime for storage, microphone and camera permissions on a click, and hands the result
 * to MeetSignPermissionSubscriber, which reaches the fragment through this listener.
 */
package dorletec.com.immodule.fragment

import android.Manifest
import android.view.View
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions

class MeetSignClickListener(val fragment: ChatFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
            // The !! throws if the fragment has no activity when the click arrives.
            RxPermissions(fragment.activity!!)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.RECORD_AUDIO
                                , Manifest.permission.CAMERA)
                .subscribe(MeetSignPermissionSubscriber(this))
    }
}
