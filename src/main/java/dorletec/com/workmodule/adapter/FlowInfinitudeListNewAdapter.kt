/*
 * Wraps a FlowInfinitudeListAdapter and passes view creation, item count and binding straight to
 * it, so rows and this adapter always show the same list. The init block passes the inner
 * adapter's row and apply taps on to this adapter's own listener. It also redraws this adapter
 * whenever the inner one reports a full data change. The only behaviour added on top is a long
 * press on each bound row, sent to a listener set through setOnItemLongContentClick.
 */
package dorletec.com.workmodule.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.zenvatra.corelib.bean.RightInfinitudeBean

/**
 * The flow centre's rows (FlowInfinitudeListActivity): the rows of FlowInfinitudeListAdapter, which
 * also keep the centre's "code" extra (mcode, "" when none) and report a long press on a row.
 */
class FlowInfinitudeListNewAdapter(context: Context, mDatas: ArrayList<RightInfinitudeBean>, isshow: String, var mcode: String) :
        RecyclerView.Adapter<FlowInfinitudeListAdapter.FlowInfinitudeListHolder>() {

    /**
     * Holds all the row data and layout, so item count and row beans are read from here and not
     * kept a second time.
     */
    private val rows = FlowInfinitudeListAdapter(context, mDatas, isshow)
    /**
     * Read at each tap, not copied, so a listener set after construction still receives taps;
     * while it is null, taps are dropped.
     */
    var flowInfinitudeItemClickListener: FlowInfinitudeItemClickListener? = null
    private var mOnItemLongContentClick: onItemLongContentClick? = null

    init {
        rows.setFlowInfinitudeItemClickListener(object : FlowInfinitudeListAdapter.FlowInfinitudeItemClickListener {
            override fun onItemClick(position: Int, buttonBean: RightInfinitudeBean) {
                flowInfinitudeItemClickListener?.onItemClick(position, buttonBean)
            }

            override fun appLyClick(position: Int, buttonBean: RightInfinitudeBean) {
                flowInfinitudeItemClickListener?.appLyClick(position, buttonBean)
            }
        })
        // a tapped row is marked by redrawing all rows
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only a full data-set change is passed on; range or item notifications on the inner
            // adapter reach this adapter's RecyclerView only if they also trigger onChanged.
            override fun onChanged() = notifyDataSetChanged()
        })
    }

    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int) = rows.onCreateViewHolder(p0, viewType)

    override fun getItemCount() = rows.itemCount

    override fun onBindViewHolder(holder: FlowInfinitudeListAdapter.FlowInfinitudeListHolder, position: Int) {
        rows.onBindViewHolder(holder, position)
        // Set again on every bind, so a recycled holder's listener always carries the position it
        // was last bound to.
        holder.view.setOnLongClickListener {
            mOnItemLongContentClick?.onLongContentClick(position, rows.mDatas[position])
            // Returning true consumes the press only when a listener exists; otherwise false
            // leaves the press to the view's default handling.
            mOnItemLongContentClick != null
        }
    }

    fun setOnItemLongContentClick(listener: onItemLongContentClick) {
        this.mOnItemLongContentClick = listener
    }

    interface onItemLongContentClick {
        fun onLongContentClick(position: Int, buttonBean: RightInfinitudeBean)
    }

    interface FlowInfinitudeItemClickListener {
        fun onItemClick(position: Int, buttonBean: RightInfinitudeBean)
        fun appLyClick(position: Int, buttonBean: RightInfinitudeBean)
    }
}
