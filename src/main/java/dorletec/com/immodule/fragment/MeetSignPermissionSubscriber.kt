/*
 * Handles the permission result from MeetSignClickListener. A grant attaches a fresh
 * SaveUserHeadPhotoPresenter to the chat fragment and starts its head-photo request. A refusal
 * shows the set-permission dialog with the takePicPermissionTip text.
 */
package dorletec.com.immodule.fragment

import dorletec.com.immodule.R
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter

class MeetSignPermissionSubscriber(private val listener: MeetSignClickListener) : MySubscribe<Any>() {

    override fun onNext(any: Any) {
        // The untyped emission is cast to Boolean, so any other value type throws
        // ClassCastException.
        onNext(any as Boolean)
    }

    fun onNext(granted: Boolean) {
        if (granted) {
            val presenter = SaveUserHeadPhotoPresenter()
            // The presenter is attached to the fragment before getUserHeadPhoto is called.
            presenter.attachView(listener.fragment)
            presenter.getUserHeadPhoto()
        } else {
            CommonDialogUtils.showSetPermissionDialog(
                listener.fragment.activity, listener.fragment.getString(
                    R.string.takePicPermissionTip
                )
            )
        }
    }
}
