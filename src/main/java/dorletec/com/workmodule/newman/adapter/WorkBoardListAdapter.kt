/*
 * Shows board entries in a RecyclerView by registering two delegates whose isForViewType tests are
 * complementary, so each item is drawn by exactly one of them: subtitles by the header row, every
 * other type by the icon cell.
 */
package dorletec.com.workmodule.newman.adapter

import android.content.Context

import dorletec.com.workmodule.bean.WorkBoardPlatformBean
import dorletec.com.workmodule.newman.adapter.delegate.WorkBoardCommonItemDelegate
import dorletec.com.workmodule.newman.adapter.delegate.WorkBoardSubTitleDelegate

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class WorkBoardListAdapter(context: Context, list: List<WorkBoardPlatformBean>) : MultiItemTypeAdapter<WorkBoardPlatformBean>(context, list) {
    init {
        addItemViewDelegate(WorkBoardSubTitleDelegate())
        addItemViewDelegate(WorkBoardCommonItemDelegate())
    }
}
