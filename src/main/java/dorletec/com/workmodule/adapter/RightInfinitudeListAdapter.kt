/*
 * Shows RightInfinitudeBean rows by title in a RecyclerView. Rows with children get a right or
 * down arrow that follows their expanded flag, and the other rows get a separate no-arrow icon. A
 * tap stores the row position in selectItem and rebinds every row, so only that row gets the grey
 * background. The position and bean are then passed to the registered listener. The check box area
 * and state text of the shared item layout stay hidden.
 */
package dorletec.com.workmodule.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import dorletec.com.workmodule.R

import com.zenvatra.corelib.bean.RightInfinitudeBean

import java.util.ArrayList

class RightInfinitudeListAdapter(var context: Context, var mDatas: ArrayList<RightInfinitudeBean>) : RecyclerView.Adapter<RightInfinitudeListAdapter.RightInfinitudeListHolder>() {

    private var mRightInfinitudeItemClickListener: RightInfinitudeItemClickListener? = null
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted until the
     * first tap.
     */
    var selectItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightInfinitudeListHolder {
        return RightInfinitudeListHolder(LayoutInflater.from(context).inflate(R.layout.item_infinitude, parent, false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Every view property is set in both branches on each bind, because a recycled holder keeps
     * the values of the row it showed before.
     */
    override fun onBindViewHolder(holder: RightInfinitudeListHolder, position: Int) {
        val buttonBean = mDatas[position]
        holder.rlCheckBox.visibility = View.GONE
        holder.stateTv.visibility= View.GONE
        holder.nameTv.text = buttonBean.title
        // The click handler captures this bind's position; setSelect rebinds all rows, so the
        // captured value is refreshed after every selection.
        holder!!.view.setOnClickListener(View.OnClickListener {
            setSelect(position)
            if (mRightInfinitudeItemClickListener != null) {
                mRightInfinitudeItemClickListener!!.onItemClick(position, mDatas[position])
            }
        })
        if (buttonBean.isHasChild) {
            holder.iv_arrow.visibility = View.VISIBLE
            holder.icon_arrow_no.visibility = View.GONE
            if (!buttonBean.isExpanded) {
                holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray)
            } else {
                holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray)
            }
        } else {
            holder.iv_arrow.visibility = View.GONE
            holder.icon_arrow_no.visibility = View.VISIBLE
        }

        // With selectItem 3, only the holder bound at position 3 gets #EFEFEF, and every other
        // holder is reset to white.
        if (selectItem == position) {
            holder.view.setBackgroundColor(Color.parseColor("#EFEFEF"))
        } else {
            holder.view.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }


    }

    /**
     * notifyDataSetChanged rebinds all rows, which clears the old highlight and paints the new
     * one; passing -1 clears the highlight entirely.
     */
    fun setSelect(position: Int) {
        selectItem = position
        notifyDataSetChanged()
    }

    fun setRightInfinitudeItemClickListener(mGeneralManagementItemClickListener: RightInfinitudeItemClickListener) {
        this.mRightInfinitudeItemClickListener = mGeneralManagementItemClickListener
    }

    /**
     * Called after setSelect, so selectItem already equals position inside onItemClick.
     */
    interface RightInfinitudeItemClickListener {
        fun onItemClick(position: Int, buttonBean: RightInfinitudeBean)
    }

    /**
     * Looks up the child views once per inflated item_infinitude view; every id after the first is
     * searched under ll_rootView rather than the item root.
     */
    class RightInfinitudeListHolder : RecyclerView.ViewHolder {

        lateinit var view: LinearLayout
        lateinit var nameTv: TextView
        lateinit var iv_arrow: ImageView
        lateinit var icon_arrow_no: ImageView
        lateinit var stateTv: TextView
        lateinit var rlCheckBox: RelativeLayout

        constructor(itemView: View) : super(itemView) {
            view = itemView.findViewById(R.id.ll_rootView)
            nameTv = view.findViewById(R.id.tv_content)
            iv_arrow = view.findViewById(R.id.iv_arrow)
            icon_arrow_no = view.findViewById(R.id.iv_arrow_no)
            stateTv = view.findViewById(R.id.tv_buy_state)
            rlCheckBox = view.findViewById(R.id.rl_checkBox)

        }
    }
}
