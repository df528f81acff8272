/*
 * Shows a flat list of hierarchy entries in a RecyclerView. Each row is indented by its level,
 * shows an expand arrow or a no-child marker, and shows or hides an apply button according to the
 * isshow mode string. Tapping a row records it in selectItem and redraws every row so that only
 * that row is shaded. The tap is then passed to the registered FlowInfinitudeItemClickListener, if
 * one is set.
 */
package dorletec.com.workmodule.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import dorletec.com.workmodule.R

import com.zenvatra.corelib.bean.RightInfinitudeBean
import com.zenvatra.corelib.utils.SizeUtils
import com.zenvatra.corelib.utils.StringUtils

class FlowInfinitudeListAdapter(context: Context, mDatas: ArrayList<RightInfinitudeBean>,isshow:String) : RecyclerView.Adapter<FlowInfinitudeListAdapter.FlowInfinitudeListHolder>() {

    var context = context
    var mDatas = mDatas
    var isshow = isshow
    /**
     * -1 means no row is highlighted; the value changes only through setSelect.
     */
    var selectItem = -1
    private var mFlowInfinitudeItemClickListener: FlowInfinitudeItemClickListener? = null
    /**
     * One indent step is 2dp, converted to pixels once for this context.
     */
    var indentionBase = SizeUtils.dp2px(context, 2f)

    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int): FlowInfinitudeListHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.flow_item_infinitude, p0, false)
        return FlowInfinitudeListHolder(view)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: FlowInfinitudeListHolder, position: Int) {
        val itemData = mDatas[position]
        // A level of 0 is treated as unset, and the indent is then derived from the order name
        // instead.
        val orderStr = mDatas[position].level
        val order: String
        order = if (!TextUtils.isEmpty(itemData.currentOrderName)) {
            itemData.currentOrderName + " "
        } else {
            ""
        }
        // The order column is fixed at 46dp, converted to pixels through the screen density.
        holder.orderTv.layoutParams.width = (46 * context.resources.displayMetrics.density).toInt()
        // For example, with level 0 and order name "1.2.3", the text "1.2.3 " splits into 3 parts,
        // giving depth 2 and a margin of 3 indent steps. With level 2 the margin is also 3 steps.
        // An empty name with level 0 splits into one part, giving 1 step.
        val orderParams = holder.orderTv.layoutParams as (LinearLayout.LayoutParams)
        // Indent by hierarchy level; when unset, derive it from the dotted order name
        orderParams.marginEnd = indentionBase * ((if (orderStr == 0) (order.split(".").size - 1) else orderStr) + 1)
        holder.orderTv.text = order
        holder.nameTv.text = StringUtils.getNoEmptyText(itemData.title)

        // The position is the one captured when this row was bound. The row is highlighted before
        // the listener is told.
        holder.view.setOnClickListener {
            setSelect(position)
            if(mFlowInfinitudeItemClickListener!=null){
                mFlowInfinitudeItemClickListener!!.onItemClick(position, mDatas[position])
            }
        }
        holder.tv_apply.setOnClickListener {
            if(mFlowInfinitudeItemClickListener!=null){
                mFlowInfinitudeItemClickListener!!.appLyClick(position, mDatas[position])
            }
        }
        // Both branches apply the same rule. Rows with children show the arrow, turned right when
        // collapsed and down when expanded. Rows without children show the no-child marker
        // instead.
        if(isshow=="1"){
            if(itemData.isHasChild){
                holder.tv_apply.visibility= View.VISIBLE
                holder.iv_arrow.visibility= View.VISIBLE
                holder.icon_arrow_no.visibility= View.GONE
                if (!itemData.isExpanded) {
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray)
                } else {
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray)
                }
            }else{
                holder.iv_arrow.visibility= View.GONE
                holder.icon_arrow_no.visibility= View.VISIBLE
            }
        }else{
            if(itemData.isHasChild){
                holder.tv_apply.visibility= View.VISIBLE
                holder.iv_arrow.visibility= View.VISIBLE
                holder.icon_arrow_no.visibility= View.GONE
                if (!itemData.isExpanded) {
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray)
                } else {
                    holder.iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray)
                }
            }else{
                holder.iv_arrow.visibility= View.GONE
                holder.icon_arrow_no.visibility= View.VISIBLE
            }
        }
        if(isshow=="3"){
            holder.tv_apply.visibility=View.GONE
        }
        // This check has the final say on tv_apply. The button shows, labelled "配置", only in modes
        // "4" and "5", and is hidden in every other mode, whatever the earlier branches set.
        if(isshow=="4" || isshow=="5"){
            holder.tv_apply.visibility=View.VISIBLE
            holder.tv_apply.text="配置"
        }else{
            holder.tv_apply.visibility=View.GONE
        }
        // Both colours must be set because holders are recycled, and a reused row could otherwise
        // keep an old highlight.
        if (selectItem == position) {
            holder.view.setBackgroundColor(Color.parseColor("#EFEFEF"))
        } else {
            holder.view.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * The views are looked up once per holder. The inflated layout must contain these ids, and
     * ll_rootView must be a LinearLayout or the cast throws.
     */
    class FlowInfinitudeListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view = itemView.findViewById<View>(R.id.ll_rootView) as LinearLayout
        var orderTv = view.findViewById<TextView>(R.id.tv_order)
        var nameTv = view.findViewById<TextView>(R.id.tv_content)
        var iv_arrow=view.findViewById<ImageView>(R.id.iv_arrow)
        var icon_arrow_no=view.findViewById<ImageView>(R.id.iv_arrow_no)
        var tv_apply=view.findViewById<TextView>(R.id.tv_apply)
    }


    /**
     * Redrawing the whole list clears the previous highlight along with drawing the new one.
     */
    fun setSelect(position: Int) {
        this.selectItem = position
        notifyDataSetChanged()
    }

    fun setFlowInfinitudeItemClickListener(mGeneralManagementItemClickListener: FlowInfinitudeItemClickListener) {
        this.mFlowInfinitudeItemClickListener = mGeneralManagementItemClickListener
    }

    /**
     * onItemClick fires on a row tap, after that row has been selected. appLyClick fires on the
     * tv_apply button and does not change the selection.
     */
    interface FlowInfinitudeItemClickListener {
        fun onItemClick(position: Int, buttonBean: RightInfinitudeBean)
        fun appLyClick(position: Int, buttonBean: RightInfinitudeBean)
    }


}
