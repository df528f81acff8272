/*
 * Hosts the personal-info page as the single tab of a ViewPager. Before adding it, initView picks
 * which user the fragment shows: the friendId extra when CoreLib.showMine is set, otherwise the
 * stored createUserKey. The UMShareAPI instance created in initView receives every activity
 * result. A successful result for request 44067 also asks the fragment to run its image clipping.
 */
package dorletec.com.personalinfomodule.mine

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.View
import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.minefragment.PersonalInfoFragment
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager
import com.umeng.socialize.UMShareAPI

@Route(path = "/PersonalInfoModule/MineInfoActivity")
class MineInfoActivity : CommonBaseActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_info
    }

    /**
     * Holds only personalInfoFragment, so the adapter shows a single tab.
     */
    val fragmentList = ArrayList<Fragment>();
    private lateinit var personalInfoFragment: PersonalInfoFragment
    /**
     * Initialized in initView, which has to come before onActivityResult uses it.
     */
    private lateinit var mShareAPI: UMShareAPI;


    override fun initView() {
        mShareAPI = UMShareAPI.get(this)
        val tabTitles = ArrayList<String>();
        tabTitles.add(getString(R.string.title_personal_info));
        findViewById<View>(R.id.iv_title_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TopRightListCreator.getCommonRightListDialog(supportFragmentManager);
            }

        })


        var friendId = intent.getStringExtra("friendId")
        personalInfoFragment = PersonalInfoFragment()
       var  bundle = Bundle()
        // The intent extra can be null, and the preference lookup falls back to an empty string.
        if (CoreLib.showMine) {
            bundle.putString("friendId",friendId)
        }else{
            var createUserKey = SharedPreferencesUtil.getInstance().get("createUserKey", "")
           bundle.putString("friendId",createUserKey)
        }

        personalInfoFragment.arguments =  bundle

        fragmentList.add(personalInfoFragment);

        // 初始化ViewPager
        val adapter = ViewPagerAdapter(supportFragmentManager, fragmentList, tabTitles);
        findViewById<ScrollControlViewPager>(R.id.viewPager).setAdapter(adapter);
        // The adapter is set first so the TabLayout can take its tab title from it.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ScrollControlViewPager>(R.id.viewPager));

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK sees every result, not only the clipping request.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 44067 starts clipping in the fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == 44067) {
            personalInfoFragment.clipImage();
        }

    }
}
