/*
 * Implements the list library's item click callbacks for a tree-shaped management list backed by
 * GeneralManagementAdapter. It holds an optional OnNoChildItemClickListener and a platformSource
 * value paired with a need flag. The two are set together through setNeedPlatformSource. Item
 * clicks take no action here, and long clicks return false.
 */
package dorletec.com.workmodule.adapter.listener

import android.support.v7.widget.RecyclerView
import android.view.View

import dorletec.com.workmodule.adapter.GeneralManagementAdapter

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

/**
 * 通用管理树形列表 Item点击处理
 */
class GeneralTreeViewItemClickListener(var treeViewAdapter: GeneralManagementAdapter,
                                       private var onNoChildItemClickListener: OnNoChildItemClickListener?) : MultiItemTypeAdapter.OnItemClickListener {


    var platformSource: String? = null
    var need = false
    /**
     * 是否需要platformSource
     */
    fun setNeedPlatformSource(need: Boolean, platformSource: String?) {
        // Both values are written in one call, so need and platformSource always change together.
        this.platformSource = platformSource
        this.need = need
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {

        return false//不拦截，继续执行 onItemClick
    }


    /**
     * 子菜单列表 无子菜单列表 点击回调
     */
    interface OnNoChildItemClickListener {
        fun onNoChildItemClick(position: Int)
    }


}
