/*
 * Shows TopRightContentBean entries as rows with a name, an expand arrow and a right-side icon,
 * and reports taps to one registered listener. Tapping a row body calls setSelect, which stores
 * the index in selectItem and redraws the list so only that row has the selected background. A row
 * tap reaches the listener only for entries whose isHasChild is true. A tap on the right icon
 * reaches it whenever a listener is set. The arrow image follows each bean's isExpanded flag,
 * which this adapter reads but never changes.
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

import com.zenvatra.corelib.bean.TopRightContentBean

import java.util.ArrayList

class GeneralManagementAdapter(var context: Context, var mDatas: ArrayList<TopRightContentBean>) :
    RecyclerView.Adapter<GeneralManagementAdapter.GeneralManagementHolder>() {
    private var mGeneralManagementItemClickListener: GeneralManagementItemClickListener? = null
    /**
     * Index of the highlighted row; -1 matches no position, so no row is highlighted until
     * setSelect is called.
     */
    var selectItem: Int = -1

    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int): GeneralManagementHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_generalmanagement, p0, false)
        return GeneralManagementHolder(view)
    }

    override fun getItemCount(): Int = mDatas.size

    override fun onBindViewHolder(holder: GeneralManagementHolder, position: Int) {
        holder.rlayout.visibility = View.VISIBLE
        val buttonBean: TopRightContentBean = mDatas[position]
        holder.nameTv.text = buttonBean.name
        holder.rlayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Selection runs before the listener check, so a row without children is still
                // highlighted even though no callback fires.
                setSelect(position)
                if (buttonBean.isHasChild && null != mGeneralManagementItemClickListener) {
                    mGeneralManagementItemClickListener!!.onItemClick(position, mDatas[position])
                }
            }
        })
        if (!buttonBean.isExpanded) {
            holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray)
        } else {
            holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray)
        }

        holder.icon_arrow_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (null != mGeneralManagementItemClickListener) {
                    mGeneralManagementItemClickListener!!.onItemRightClick(position, mDatas[position])
                }
            }

        })
        // Checked on every bind so that a recycled holder loses the highlight of the row it showed
        // before.
        if (selectItem == position) {
            holder.rlayout.setBackgroundColor(Color.parseColor("#EFEFEF"))
        } else {
            holder.rlayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }

    fun setSelect(position: Int) {
        selectItem = position
        // A full refresh rebinds both the newly selected row and the one selected before it.
        notifyDataSetChanged()
    }

    fun setGeneralManagementItemClickListener(mGeneralManagementItemClickListener: GeneralManagementItemClickListener) {
        this.mGeneralManagementItemClickListener = mGeneralManagementItemClickListener
    }

    class GeneralManagementHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: LinearLayout
        var rlayout: RelativeLayout
        var nameTv: TextView
        var iv_arrow: ImageView
        var icon_arrow_right: ImageView

        init {
            view = itemView.findViewById(R.id.ll_rootView)
            rlayout = view.findViewById(R.id.rlayout_type_one)
            nameTv = view.findViewById(R.id.tv_name)
            iv_arrow = view.findViewById(R.id.iv_arrow_type_one)
            icon_arrow_right = view.findViewById(R.id.icon_arrow_right)
        }
    }

    /**
     * Both callbacks receive the adapter position and the bean at that index in mDatas.
     */
    interface GeneralManagementItemClickListener {
        fun onItemClick(position: Int, buttonBean: TopRightContentBean)

        fun onItemRightClick(position: Int, buttonBean: TopRightContentBean)
    }
}
