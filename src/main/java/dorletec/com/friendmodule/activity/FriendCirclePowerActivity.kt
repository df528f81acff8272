/*
 * Shows and edits friend-circle privacy settings: whether strangers may view posts, and how far
 * back posts are visible. initView creates the view model, observes its power data and requests
 * it, and the observer turns the stored codes into the checkbox state and a scope label. The scope
 * is picked from a bottom popup that is built once, reused, and dims the window while it is open.
 * The top-menu finish action turns the checkbox and label back into codes, passes them to the view
 * model to save, and closes the screen.
 */
package dorletec.com.friendmodule.activity

import com.alibaba.android.arouter.facade.annotation.Route

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import dorletec.com.friendmodule.R
import dorletec.com.friendmodule.viewmodel.FriendCirclePowerViewModel

import com.zenvatra.corelib.bean.CirclePowerBean
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity

import kotlinx.android.synthetic.main.activity_friendcirclepower.*

/**
 * function:朋友圈权限设置
 */
@Route(path = "/FriendModule/FriendCirclePowerActivity")
class FriendCirclePowerActivity : CommonBaseActivity()
{
    private var mPopupWindow: PopupWindow? = null
    private var mPopupWindowView: View? = null
    private lateinit var friendCircleViewModel: FriendCirclePowerViewModel
    override fun getLayoutId(): Int
    {
        return R.layout.activity_friendcirclepower
    }

    // A label's position is its stored scope code, so "1" maps to the first label and "4" to the
    // last. Index 0 is an empty placeholder, so an empty label matches no valid code.
    private var checkScopeList = arrayListOf("", "全部", "最近半年", "最近一个月", "最近三天")

    override fun initView()
    {
        // The factory's create builds the view model directly with the application.
        friendCircleViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(FriendCirclePowerViewModel::class.java)
        friendCircleViewModel.powerLiveData.observe(this, object : Observer<CirclePowerBean>
        {
            override fun onChanged(powerBean: CirclePowerBean?)
            {
                // A stranger permission of "1" checks the box; any other value leaves it
                // unchecked.
                cb_check_box.isChecked = TextUtils.equals(powerBean!!.strangerPms, "1")
                // The scope code is used as a list index, so it must parse as an integer from 0 to
                // 4. For example, "3" shows "最近一个月".
                tv_activity_friendcirclepowert_time.text =
                    checkScopeList[powerBean.checkScope.toInt()]
            }
        })
        // The request is made after the observer is registered, so the delivered result reaches
        // the checkbox and label.
        friendCircleViewModel.getFriendCirclePower()
        setOnclick()
        // This runs after setOnclick, so it replaces the label set there with an empty one until
        // the view model delivers data.
        tv_activity_friendcirclepowert_time.text = ""
    }

    private fun setOnclick()
    {
        llayout_activity_friendcirclepowert_time.setOnClickListener {
            showPopupWindow()
        }

        // Each row opens the friend power list screen; this one passes (1, 1).
        llayout_activity_friendcirclepowert_noit.setOnClickListener {          //不让他看
            ARouterUtils.getIMARouter().goFriendPowerListActivity(
                1,
                1
            )
        }

        // This row passes (2, 2) to the same screen.
        llayout_activity_friendcirclepowert_nothem.setOnClickListener {        //不看他
            ARouterUtils.getIMARouter().goFriendPowerListActivity(
                2,
                2
            )
        }
        tv_activity_friendcirclepowert_time.text = getString(R.string.all)
    }

    private fun showPopupWindow()
    {
        // The popup and its listeners are created only on the first call, and later calls reuse
        // them.
        if (mPopupWindow == null)
        {
            mPopupWindowView =
                LayoutInflater.from(this).inflate(R.layout.popwindow_friendcirclepower, null)
            val tv_cancel = mPopupWindowView!!.findViewById<TextView>(R.id.tv_cancel)
            val tv_all = mPopupWindowView!!.findViewById<TextView>(R.id.tv_all)
            val tv_year = mPopupWindowView!!.findViewById<TextView>(R.id.tv_year)
            val tv_month = mPopupWindowView!!.findViewById<TextView>(R.id.tv_month)
            val tv_day = mPopupWindowView!!.findViewById<TextView>(R.id.tv_day)
            tv_cancel.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    mPopupWindow!!.dismiss()
                }
            })
            tv_all.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    // The label text is copied as it is. It is only saved as its own code later if
                    // it equals an entry in checkScopeList.
                    tv_activity_friendcirclepowert_time.text = tv_all.text
                    mPopupWindow!!.dismiss()
                }
            })
            tv_year.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    tv_activity_friendcirclepowert_time.text = tv_year.text
                    mPopupWindow!!.dismiss()
                }
            })
            tv_month.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    tv_activity_friendcirclepowert_time.text = tv_month.text
                    mPopupWindow!!.dismiss()
                }
            })
            tv_day.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(p0: View?)
                {
                    tv_activity_friendcirclepowert_time.text = tv_day.text
                    mPopupWindow!!.dismiss()
                }
            })
            mPopupWindow = PopupWindow(mPopupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            // Full opacity comes back whenever the popup closes, whether through cancel, a choice,
            // or any other dismissal.
            mPopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener
            {
                override fun onDismiss()
                {
                    val params = window.attributes
                    params.alpha = 1f
                    window.attributes = params
                }
            })
        }
        // This check stops a repeated tap from showing the popup again, or re-dimming the window,
        // while it is already open.
        if (!mPopupWindow!!.isShowing)
        {
            //设置背景半透明
            val params = window.attributes
            params.alpha = 0.7f
            window.attributes = params
            mPopupWindow!!.showAtLocation(
                activity_friendcirclepower_root,
                Gravity.BOTTOM,
                0,
                0
            )
        }
    }

    override fun onClickTopMenuFinish()
    {
        super.onClickTopMenuFinish()
        val strangerPms: String = if (cb_check_box.isChecked)
        {
            "1"
        } else
        {
            "0"
        }
        var checkScope: String
        // indexOf compares the label with the stored strings using equals. "最近一个月" gives 3, while
        // the empty placeholder (0) or any text not in the list (-1) falls back to code "1".
        val indexOf = checkScopeList.indexOf(tv_activity_friendcirclepowert_time.text)
        checkScope = if (indexOf > 0)
        {
            indexOf.toString()
        } else
        {
            "1"
        }
        // The save request is handed to the view model before finish closes the screen.
        friendCircleViewModel.saveFriendCirclePower(strangerPms, checkScope)
        finish()
    }
}
