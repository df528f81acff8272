/*
 * Screen using the shared title-and-recycler layout, with fields for two conversation lists and a
 * MessageListAdapter; initView is empty, so only the layout is shown.
 */
package dorletec.com.immodule.activity

import dorletec.com.immodule.R
import dorletec.com.immodule.adapter.MessageListAdapter
import dorletec.com.immodule.bean.ConversationBean

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity

class MetaConversationListActivity : CommonBaseActivity(){
    override fun getLayoutId(): Int = R.layout.activity_layout_title_and_recycleview

    private  var metaConversationList:List<ConversationBean> = ArrayList()

    private var  conversationList :List<ConversationBean> = ArrayList()

    private lateinit var adapter:MessageListAdapter

    override fun initView() {
    }

}
