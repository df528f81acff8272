package dorletec.com.immodule.fragment

import dorletec.com.immodule.adapter.MessageListAdapter
import dorletec.com.immodule.bean.ConversationBean
import dorletec.com.immodule.presenter.MessagePresenter

class MessageItemListener(private val fragment: ConversationListFragment) : MessageListAdapter.MessageListItemListener  {
    public override fun ivListener(position:Int ) {
        var bean = fragment.conversationList[position]
        // Once members have been loaded, further clicks go to metaItemClick instead of fetching
        // again.
        if (bean.isReqFlag) {
            fragment.metaItemClick(bean)
        } else {
            fragment.mPresenter.getCircleMemberList(bean.targetId, bean.infinitudeName, object : MessagePresenter.CircleMemberListener {
                override fun getCircleMemberList(resultList:ArrayList<ConversationBean>) {
                    // The flag is set only when the result arrives, so clicks made before that
                    // start another fetch; only the first result to arrive adds the members.
                    if (bean.isReqFlag) return
                    bean.isReqFlag = true
                    bean.isExpend = !bean.isExpend

                    // Members go right after the clicked row, so later rows move down by
                    // resultList.size.
                    fragment.conversationList.addAll(position + 1, resultList)
                    fragment.metaConversationList.addAll(resultList)
                    fragment.headerAndFooterWrapper!!.notifyDataSetChanged()
                }
            })
        }
    }
}
