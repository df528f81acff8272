/*
 * Draws board entries whose itemType is SUBTITLE as a text-only header row showing the entry's
 * name, while the fragment's span lookup stretches these rows across all four columns.
 */
package dorletec.com.workmodule.newman.adapter.delegate

import dorletec.com.workmodule.R
import dorletec.com.workmodule.bean.WorkBoardPlatformBean

import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class WorkBoardSubTitleDelegate : ItemViewDelegate<WorkBoardPlatformBean> {
    override fun getItemViewLayoutId(): Int = R.layout.item_work_sub_title


    override fun isForViewType(item: WorkBoardPlatformBean, position: Int): Boolean = item.itemType == WorkBoardPlatformBean.Type.SUBTITLE

    override fun convert(holder: ViewHolder?, t: WorkBoardPlatformBean?, position: Int) {
        t ?: return
        holder ?: return
        holder.setText(R.id.tv_work_text, t.name)
    }

}
