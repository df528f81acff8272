/*
 * Edits one line of text (a friend's memo name, a business ID, a signature or a nickname) and
 * either saves it to the server or hands it back to the caller. initView reads the intent extras
 * to set the starting text, the hint and the blank-input prompt. When a friendId arrives without a
 * groupcode, it also loads the friend's memo and nickname. The right title text, the top-right
 * menu's "确定" item and onClickTopMenuFinish all lead to verifyAndSubmit, which calls updateUinfo
 * for groupcode "jfwhy", calls setFriendInfo when a friendId is set, or otherwise returns
 * EDIT_RESULT. Page language constants that arrive later can replace the title, the hint and the
 * prompt.
 */
package dorletec.com.personalinfomodule.mine

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import dorletec.com.personalinfomodule.R

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.db.FriendList
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText

@Route(path = "/PersonalInfoModule/PersonalInfoEditActivity")
class PersonalInfoEditActivity : CommonBaseActivity(), View.OnClickListener  {
    /**
     * Starting text taken from EDIT_FROM; on the "jfwhy" path it is also sent as the nickname when
     * the field is left blank.
     */
    private var mtext=""
    /**
     * Null until setFriendStar succeeds; changeMemo sends it as the memo when the field is blank.
     */
    private var muserNickName:String?=null
    private var friendId: String? = null
    /**
     * An empty value means no group. Any non-empty value stops setFriendStar from running, and
     * "jfwhy" routes saving through updateUinfo.
     */
    private var groupcode=""
    private lateinit var tv_name:TextView
    /**
     * Toast text for blank input on the return-result path. Type "2" and "3" and the page language
     * constants overwrite it.
     */
    private lateinit var empty: String
    private lateinit var rightText:TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_info_edit
    }

    override fun initView() {
        empty=getString(R.string.please_input_nickname)
        rightText =findViewById<View>(R.id.tv_title_right) as TextView
        rightText.setOnClickListener(this)
        findViewById<View>(R.id.iv_delete).setOnClickListener(this)
        findViewById<View>(R.id.iv_title_right).setOnClickListener(this)
        tv_name=findViewById(R.id.tv_name)
        val item_content=findViewById<LinearLayout>(R.id.item_content)
        // Hidden by default; only type "2" shows the domain explanation row.
        item_content.visibility=View.GONE
        if (intent != null && intent.hasExtra(EDIT_FROM)) {
            mtext = intent.getStringExtra(EDIT_FROM)
            findViewById<MyEmojiEditText>(R.id.et_content).setText(mtext)
        }
        if (intent != null && intent.hasExtra("edit_code")) {
            if(TextUtils.equals(intent.getStringExtra("edit_code"),"1")){
                findViewById<MyEmojiEditText>(R.id.et_content).setHint("请输入备注名称")
            }
        }
        if (intent != null && intent.hasExtra("type")) {
            val type=intent.getStringExtra("type")
            if(TextUtils.equals(type,"1")){
                val item_content=findViewById<LinearLayout>(R.id.item_content)
                item_content.visibility=View.GONE
            }else  if(TextUtils.equals(type,"2")){
                empty="请填写商业ID"
                findViewById<MyEmojiEditText>(R.id.et_content).setHint("修改商业ID")
                // With no starting text, type "2" fills the field with the literal "修改商业ID".
                // verifyAndSubmit treats that exact text as unchanged and finishes without a
                // result.
                if(TextUtils.isEmpty(mtext)) {
                    findViewById<MyEmojiEditText>(R.id.et_content).setText("修改商业ID")
                }
                val item_content=findViewById<LinearLayout>(R.id.item_content)
                item_content.visibility=View.VISIBLE
                tv_name.text="请输入不带有「www」的一级域名，例如 sample.example"
            }else  if(TextUtils.equals(type,"3")){
                empty="请填写签名"
                findViewById<MyEmojiEditText>(R.id.et_content).setHint("请填写签名")
            }
        }
        if (intent != null && intent.hasExtra("groupcode")) {
           groupcode= intent.getStringExtra("groupcode")
        }
        if (intent != null && intent.hasExtra("friendId")) {
            friendId = intent.getStringExtra("friendId")
            // The groupcode extra is read in the block above, so this check already sees it;
            // swapping the two blocks would fetch friend info even for group edits.
            if(TextUtils.isEmpty(groupcode)) {
                setFriendStar(friendId)
            }
        }
        setSwipeBackEnable(true)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tv_title_right -> {
                //完成
                verifyAndSubmit()
            }
            R.id.iv_delete -> {
                //清空
                findViewById<MyEmojiEditText>(R.id.et_content).setText("")
            }
            R.id.iv_title_right -> {
                TopRightListCreator.createCommonRightListDialog(supportFragmentManager, "确定").setOnLeftItemClickListener(object :TopRightListDialogFragment.OnLeftItemClickListener{
                    override fun onLeftItemClick(position: Int, menuStr: String?) {
                        if(TextUtils.equals(menuStr,"确定")){
                            onClickTopMenuFinish()
                        }
                    }

                })
            }
        }
    }

    override fun onClickTopMenuFinish() {
        super.onClickTopMenuFinish()
        verifyAndSubmit()
    }

    private fun verifyAndSubmit(){
        // Setting a remark on oneself is refused before any save path runs.
        if (TextUtils.equals(CoreLib.getCurrentUserId(),friendId)){
            UiUtil.showToast("请勿为自己设置备注")
        }else{
            // On the "jfwhy" path, input that is blank after trimming characters up to ' ' falls
            // back to mtext, so the blank entry itself is never sent.
            if (!TextUtils.isEmpty(groupcode)&& TextUtils.equals(groupcode,"jfwhy")){
                if (TextUtils.isEmpty(findViewById<MyEmojiEditText>(R.id.et_content).text.toString().trim { it <= ' ' })) {
                    getemaillist(CoreLib.mnowFId, friendId, "", "", "",mtext)
                }else{
                    getemaillist(CoreLib.mnowFId, friendId, "", "", "",findViewById<MyEmojiEditText>(R.id.et_content).text.toString())
                }
            }else {
                // With a friendId, blank input sends the friend's own nickname as the memo; the
                // return keeps the result-returning branch below from also running.
                if (!TextUtils.isEmpty(friendId)) {
                    if (TextUtils.isEmpty(findViewById<MyEmojiEditText>(R.id.et_content).text.toString().trim { it <= ' ' })) {
                        changeMemo(muserNickName)
                    } else {
                        changeMemo(findViewById<MyEmojiEditText>(R.id.et_content).text.toString())
                    }
                    return
                }
                // Without a friendId the screen is a plain editor: blank input shows `empty`, the
                // untouched type-"2" placeholder just closes, and any other text goes back as
                // EDIT_RESULT with RESULT_OK.
                if (TextUtils.isEmpty(findViewById<MyEmojiEditText>(R.id.et_content).text.toString().trim { it <= ' ' })) {
                    UiUtil.showToast(empty)
                } else {
                    //判断是否需要上一页返回
                    if (TextUtils.equals(
                            findViewById<MyEmojiEditText>(R.id.et_content).text.toString(),
                            "修改商业ID"
                        )
                    ) {
                        finish()
                    } else {
                        val intent = Intent()
                        intent.putExtra(EDIT_RESULT, findViewById<MyEmojiEditText>(R.id.et_content).text.toString())
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                }
            }
        }
    }


    companion object {
        const val EDIT_FROM = "edit_from"
        const val EDIT_RESULT = "edit_result"
    }
    /**
     * On success it posts three UIEvents and closes. The nick-refresh message is
     * "friendId,nickname,groupcode", for example "42,Bob," when groupcode is empty. On failure or
     * error the screen stays open.
     */
    fun  changeMemo(nickname: String?) {
        CommonHttpUtils.setFriendInfo(friendId,nickname).subscribe(object: MySubscribe<BaseModule<Any>>() {

            override fun onNext(info: BaseModule<Any>) {
                if (info.isSuccess) {
                    UiUtil.showToast("修改成功")
                    UIEvent("event_friend_list_refresh").post()
                    UIEvent("event_update_conversation_list").post()
                    val event= UIEvent("event_friend_nick_refresh")
                    event.setMessage(friendId+","+nickname+","+groupcode)
                    event.post()
                    finish()
                } else {
                    UiUtil.showToast("修改失败")
                }
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                UiUtil.showToast(e.message+"")
            }
        })


    }

    /**
     * Works like changeMemo but through updateUinfo, with CoreLib.mnowFId as the circle and empty
     * isTop, topTime and disturbed values. Its friend-list refresh event also carries the new nick
     * as its message.
     */
    fun  getemaillist(circleId: String?, uid: String?, isTop: String?, topTime: String?, disturbed: String?,userNick: String?) {
        CommonHttpUtils.updateUinfo(circleId, uid, isTop, topTime, disturbed,userNick).subscribe(object: MySubscribe<BaseModule<Any>>() {

            override fun onNext(info: BaseModule<Any>) {
                if (info.isSuccess) {
                    UiUtil.showToast("修改成功")
                    val update= UIEvent("event_friend_list_refresh")
                    UIEvent("event_update_conversation_list").post()
                    // The message has to be set before post() for listeners to receive it.
                    update.setMessage(userNick)
                    update.post()
                    val event= UIEvent("event_friend_nick_refresh")
                    event.setMessage(friendId+","+userNick+","+groupcode)
                    event.post()
                    finish()
                } else {
                    UiUtil.showToast("修改失败")
                }
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                UiUtil.showToast(e.message+"")
            }
        })
    }

    override fun initData() {
        super.initData()
        // The constants are delivered asynchronously to onGetPageLanguageConstant, which can
        // override labels set in initView.
        getLanguageConstant("guanli/xiugainicheng")
    }

    override fun onGetPageLanguageConstant(pageConstant: Map<String?, String>?) {
        super.onGetPageLanguageConstant(pageConstant)
        pageConstant?.let {
            // Replaces whatever prompt initView chose, including the type "2" and "3" prompts,
            // when the page constants carry a non-empty prompt.
            if(!TextUtils.isEmpty(it["qingtianxienicheng"])) {
                empty=it["qingtianxienicheng"].toString()
            }
            if(!TextUtils.isEmpty(it["xiugainicheng"])) {
                setTitleCenter(it["xiugainicheng"])
            }
            if(!TextUtils.isEmpty(it["qingtianxienicheng"])){
                findViewById<MyEmojiEditText>(R.id.et_content).hint=it["qingtianxienicheng"]
            }
            setText(rightText,it["wancheng"])
        }
    }

    /**
     * A successful response replaces the field's EDIT_FROM text with the server memo name and
     * stores the nickname used as the blank-input fallback; errors go only to the base handler.
     */
    fun setFriendStar(friendId: String?) {
        CommonHttpUtils.getFriendInfo(friendId).subscribe(object : MySubscribe<BaseModule<FriendList>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }
            override fun onNext(objectBaseModule: BaseModule<FriendList>) {
                if (objectBaseModule.isSuccess) {
                    muserNickName=objectBaseModule.getData().userNickName
                    findViewById<MyEmojiEditText>(R.id.et_content).setText(objectBaseModule.getData().memoName)
                }
            }



        })
    }
}
