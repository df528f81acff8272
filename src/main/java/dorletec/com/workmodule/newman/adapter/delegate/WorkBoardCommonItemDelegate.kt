/*
 * Draws each board entry whose itemType is not SUBTITLE as an icon-and-name cell. Its view-type
 * test is the exact negation of the subtitle delegate's test, so the two never claim the same
 * item.
 */
package dorletec.com.workmodule.newman.adapter.delegate

import dorletec.com.workmodule.R
import dorletec.com.workmodule.bean.WorkBoardPlatformBean

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class WorkBoardCommonItemDelegate : ItemViewDelegate<WorkBoardPlatformBean> {

    override fun getItemViewLayoutId(): Int = R.layout.work_item_look_board

    override fun isForViewType(item: WorkBoardPlatformBean, position: Int): Boolean = item.itemType != WorkBoardPlatformBean.Type.SUBTITLE

    override fun convert(holder: ViewHolder?, t: WorkBoardPlatformBean?, position: Int) {
        // With a null item or holder, the recycled view keeps its previous text and icon.
        t ?: return
        holder ?: return
        holder.setText(R.id.tv_board_dialog, t.name)
        holder.setImageResource(R.id.iv_board_dialog, t.localIcon)
    }

}
