package dorletec.com.personalinfomodule.mine.minefragment

import android.view.View

/**
 * One shared instance serves every view it is set on.
 */
internal object PersonalInfoFragmentOnClick2 : View.OnClickListener {
    // Click listener that intentionally does nothing
    override fun onClick(v: View?) {
    }
}
