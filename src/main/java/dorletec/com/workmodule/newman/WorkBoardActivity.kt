/*
 * Hosts a WorkBoardFragment in a screen with a title bar. initView binds the title's left icon to
 * the fragment manager and sets the board title text. It makes the right icon open an empty
 * top-right dialog. Finally it puts a new fragment into the frame layout.
 */
package dorletec.com.workmodule.newman

import android.view.View

import dorletec.com.workmodule.R
import dorletec.com.workmodule.newman.fragment.WorkBoardFragment

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.CommonTitle

class WorkBoardActivity : CommonBaseActivity() {
    override fun getLayoutId(): Int = R.layout.layout_title_and_framlayout

    override fun initView() {
        // Any exception from finding or wiring the title view is swallowed, so the title text,
        // right icon and fragment are still set up.
        try {
            findViewById<CommonTitle>(R.id.commonTitle).setLeftIvClickWindow(supportFragmentManager)
        } catch (e: Exception) {
        }
        setTitleCenter(R.string.ui_kanban)
        findViewById<View>(R.id.iv_title_right).setOnClickListener {
            TopRightListCreator.createEmptyRightListDialog(supportFragmentManager)
        }
        val fragment = WorkBoardFragment()
        // replace swaps out whatever fragment the frame holds, and each initView call commits a
        // fresh fragment instance.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commit()
    }
}
