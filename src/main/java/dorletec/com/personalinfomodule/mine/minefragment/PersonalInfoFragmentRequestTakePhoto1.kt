/*
 * Handles a tap by asking for the camera permission through RxPermissions on the fragment's
 * activity. If it is granted, the fragment's takePhoto is called with true; if it is refused, a
 * dialog with the takePicPermissionTip text is shown.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import android.Manifest
import android.view.View

import dorletec.com.personalinfomodule.R

import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils

internal class PersonalInfoFragmentRequestTakePhoto1(private val fragment: PersonalInfoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The fragment must be attached when tapped, since its activity is forced non-null.
        RxPermissions(fragment.activity!!)
                .request(Manifest.permission.CAMERA)
                .subscribe(object : MySubscribe<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        if (aBoolean) {
                            fragment.takePhoto(fragment.activity, true)
                        } else {
                            CommonDialogUtils.showSetPermissionDialog(fragment.activity, fragment.getString(R.string.takePicPermissionTip))
                        }
                    }
                })
    }
}
