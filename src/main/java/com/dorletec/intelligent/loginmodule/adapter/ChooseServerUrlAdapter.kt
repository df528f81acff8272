/*
 * Shows server entries as checkboxes labelled by name, with at most one row checked, the one at
 * choosePosition (row 0 by default).
 */
package com.dorletec.intelligent.loginmodule.adapter

import android.content.Context
import android.widget.CheckBox
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ChooseServerUrlAdapter(context: Context, mData: List<ServerUrlBean>) : CommonAdapter<ServerUrlBean>(context, R.layout.item_choose_server_url, mData) {

    private var choosePosition = 0
    override fun convert(holder: ViewHolder?, t: ServerUrlBean?, position: Int) {
        holder?.let {
            val checkBox = it.getView<CheckBox>(R.id.checkBox)
            checkBox.text = t?.name
            checkBox.isChecked = choosePosition == position
        }
    }

    fun setChoosePosition(chosePosition: Int) {
        if (this.choosePosition == chosePosition) {
            return
        }
        this.choosePosition = chosePosition
        // Rebinds every row so the old check clears; an unchanged position returns early and skips
        // this redraw.
        notifyDataSetChanged()
    }

    fun getChooseBean(): ServerUrlBean {
        // Indexes the list directly, so an empty list or an out-of-range position throws.
        return mDatas[choosePosition]
    }

}
