/*
 * Activity for a group's new-members list; it returns activity_layout_title_and_recycleview as its
 * layout, and its initView adds no setup of its own.
 */
package dorletec.com.immodule.group

import dorletec.com.immodule.R
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity

/**
 * @desp 群组新成员列表
 */
class NewMembersListActivity : HideSoftBaseActivity() {
    /**
     * 获得布局文件ID
     *
     * @return ID
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_layout_title_and_recycleview
    }


    /**
     * 初始化View
     */
    override fun initView() {
    }

}
