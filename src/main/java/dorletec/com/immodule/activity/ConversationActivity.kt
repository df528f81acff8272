/*
 * Hosts a ChatFragment for one conversation, built from Intent extras, and forwards activity
 * results, touches and back presses to it. initView requires the type and id extras and otherwise
 * shows a toast and finishes. When both are present, it creates the fragment, passes each optional
 * string extra through a setter only when it is non-empty, and places the fragment in frameLayout.
 * onNewIntent stores the new Intent and reruns initView, so a new conversation replaces the old
 * fragment. startConversation writes only the type, id, name and history-message extras.
 */
package dorletec.com.immodule.activity

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent

import dorletec.com.immodule.R
import dorletec.com.immodule.bean.ChatMessageBean
import dorletec.com.immodule.fragment.ChatFragment

import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.utils.UiUtil
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity

/**
 * Registered under this ARouter path so it can be opened by route string.
 */
@Route(path = "/IMModule/ConversationActivity")
class ConversationActivity : HideSoftBaseActivity() {

    /**
     * Taken from the required CONVERSATION_ID extra.
     */
    private var conversationId: String = ""
    /**
     * Null until initView finds valid extras, which is why the overrides below reach it through ?.
     */
    private var chatFragment: ChatFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_conversation

    override fun initView() {
        if(intent != null){
            //判断参数合法性
            if(!intent.hasExtra(CONVERSATION_TYPE) || !intent.hasExtra(CONVERSATION_ID)){
                UiUtil.showToast(getString(R.string.ui_param_error_tip))
                this@ConversationActivity.finish()
                return
            }

            // A missing or empty filter becomes "" so the fragment always receives a non-null
            // String.
            val filterMessageType:String = if(TextUtils.isEmpty(intent.getStringExtra(KEY_FILTER_MESSAGE_TYPE))){
                ""
            }else{
                intent.getStringExtra(KEY_FILTER_MESSAGE_TYPE)
            }
            // The type must be a numeric string, because it is converted with toInt when the
            // fragment is built.
            val conversationType = intent.getStringExtra(CONVERSATION_TYPE)
            conversationId = intent.getStringExtra(CONVERSATION_ID)!!
            val conversationName:String? = intent.getStringExtra(CONVERSATION_NAME)
            val groupType:String? = intent.getStringExtra(CONVERSATION_GROUP_TYPE)
            var chatMessageBean:ChatMessageBean? = null
            // The extra is read twice and cast only when present; otherwise chatMessageBean stays
            // null.
            if(intent.getSerializableExtra(KEY_HISTORY_MESSAGE) != null){
                chatMessageBean = intent.getSerializableExtra(KEY_HISTORY_MESSAGE) as ChatMessageBean
            }
            // These keys are plain literals rather than companion constants, so senders must use
            // exactly these names.
            val describe = intent.getStringExtra("describe")
            val email = intent.getStringExtra("email")
            val iconId = intent.getStringExtra("iconId")
            val emailType = intent.getStringExtra("emailType")
            val selectEmail = intent.getStringExtra("selectEmail")
            val types = intent.getStringExtra("types")
            val friendType = intent.getStringExtra("friendType")
            val groupcode = intent.getStringExtra("groupcode")
            chatFragment = ChatFragment.newInstance(conversationName,conversationId,conversationType.toInt(),chatMessageBean,filterMessageType,groupType)
            // Each setter runs only for a non-empty extra, so a missing value leaves the fragment
            // unchanged.
            if(!TextUtils.isEmpty(describe)){
                chatFragment!!.setDescribe(describe!!)
            }
            if(!TextUtils.isEmpty(email)){
                chatFragment!!.setEmail(email!!)
            }
            if(!TextUtils.isEmpty(iconId)){
                chatFragment!!.setIconId(iconId!!)
            }
            if(!TextUtils.isEmpty(emailType)){
                chatFragment!!.setEmailType(emailType!!)
            }
            if(!TextUtils.isEmpty(selectEmail)){
                chatFragment!!.setSelectEmail(selectEmail!!)
            }
            if(!TextUtils.isEmpty(types)){
                chatFragment!!.setMtypes(types!!)
            }
            if(!TextUtils.isEmpty(friendType)){
                chatFragment!!.setMfriendType(friendType!!)
            }
            if(!TextUtils.isEmpty(groupcode)){
                chatFragment!!.setGroupcode(groupcode!!)
            }
            // replace rather than add, so a rerun from onNewIntent swaps out the previous fragment
            // instead of stacking a second one.
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout,chatFragment!!).commit()
        }
        // Runs even when intent is null.
        setSwipeBackEnable(true)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the fragment; cancelled ones stop here.
        if (resultCode == Activity.RESULT_OK) {
            chatFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onUiEvent(uiEvent: UIEvent?) {
        super.onUiEvent(uiEvent)
        // "event_quit_group" closes the chat; every other event is handled only by the base class.
        when (uiEvent?.event) {
            "event_quit_group" -> {
                this@ConversationActivity.finish()
            }
        }
    }

    override fun onBackPressed() {
        val myChatView = chatFragment?.myChatView
        // A non-zero currentState is first reset to 0, so leaving from that state takes two
        // presses: one to reset and one to go back.
        if(myChatView != null && myChatView.currentState != 0){
            myChatView.currentState = 0
        }else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first so that initView reads the new extras and not the launching
        // ones.
        setIntent(intent)
        initView()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The fragment sees every touch before normal dispatch, and its return value is ignored.
        chatFragment?.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object{
        const val CONVERSATION_TYPE = "conversationType"
        const val CONVERSATION_ID = "conversationId"
        const val CONVERSATION_NAME = "conversationName"
        const val CONVERSATION_GROUP_TYPE = "conversationGroupType"
        const val KEY_FILTER_MESSAGE_TYPE = "key_filter_message_type"
        const val KEY_HISTORY_MESSAGE = "key_history_message"
        /**
         * Generates a Java overload without messageBean.
         */
        @JvmOverloads
        fun startConversation(activity: Activity, conversationType:String, conversationId:String, conversationName:String?, messageBean: ChatMessageBean? = null){
            val conversationIntent = Intent(activity, ConversationActivity::class.java)
            conversationIntent.putExtra(CONVERSATION_TYPE, conversationType)
            conversationIntent.putExtra(CONVERSATION_ID, conversationId)
            // The name is left out when null or empty, and initView then reads it as null.
            if(!TextUtils.isEmpty(conversationName)){
                conversationIntent.putExtra(CONVERSATION_NAME, conversationName)
            }
            // A null messageBean is still put, and reading it back gives null, so initView keeps
            // chatMessageBean null.
            conversationIntent.putExtra(KEY_HISTORY_MESSAGE,messageBean)
            activity.startActivity(conversationIntent)
        }

    }
}
