/*
 * Shows MineFragment as the only page of a ViewPager with swiping turned off, and links the title
 * bar's left button to a window opened through the fragment manager.
 */
package dorletec.com.personalinfomodule.mine

import android.view.View

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.minefragment.MineFragment

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager

import java.util.ArrayList

class PersonalMainActivity : CommonBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_main
    }

    override fun initView() {
        //设置标题栏左侧按钮弹窗
        try {
            // Any exception here is swallowed, so the pager setup below still runs.
            findViewById<CommonTitle>(R.id.commonTitle)
                    .setLeftIvClickWindow(supportFragmentManager)
        } catch (e: Exception) {
        }

        //创建主Fragment
        val mainPagerFragments = ArrayList<android.support.v4.app.Fragment>()

        mainPagerFragments.add(MineFragment())

        //设置ViewPager
        val viewPager = findViewById<View>(R.id.viewPager) as ScrollControlViewPager
        // The adapter owns the fragment list; adding a page means appending to mainPagerFragments
        // before this line.
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, mainPagerFragments)
        viewPager.offscreenPageLimit = 4

        //设置滚动控制状态
        viewPager.setScroll(false)
    }

}
