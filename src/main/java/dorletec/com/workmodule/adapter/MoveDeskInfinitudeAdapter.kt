/*
 * Lists FilingFlowBean entries with a label, an expand arrow and a checkbox, and tracks two
 * separate indices: selectPosition for the highlighted row and checkedIndex for the ticked
 * checkbox. adapterType picks the label: 0 uses appName and 1 uses blockName, and any other value
 * leaves the text as the recycled holder had it. Taps on a row and on its checkbox area both go to
 * the optional listener by position. setSelect and setChecked move either index and redraw the
 * whole list. Only one index of each kind is stored, so at most one row is highlighted and at most
 * one is ticked.
 */
package dorletec.com.workmodule.adapter

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import dorletec.com.workmodule.R

import com.zenvatra.corelib.bean.FilingFlowBean

import java.util.ArrayList

class MoveDeskInfinitudeAdapter(var mContext:Context,var dataList: ArrayList<FilingFlowBean>) : RecyclerView.Adapter<MoveDeskInfinitudeAdapter.MoveDeskInfinitudeViewHolder>() {
    /**
     * Starts at -1, which equals no position, so nothing is highlighted at first; checkedIndex
     * below works the same way.
     */
    var selectPosition=-1
    var checkedIndex:Int=-1
    var adapterType=0
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): MoveDeskInfinitudeViewHolder {
        val view=LayoutInflater.from(mContext).inflate(R.layout.item_infinitude,p0,false)
        return MoveDeskInfinitudeViewHolder(view)
    }

    override fun getItemCount(): Int =dataList.size
    var listener:MoveDeskInfinitudeClickListener? = null
    override fun onBindViewHolder(holder: MoveDeskInfinitudeViewHolder, position: Int) {
        val bean=dataList[position]
        when(adapterType){
            0->{//桌面
                holder.tv_content.text=bean.appName
            }
            1->{//文件柜
                holder.tv_content.text=bean.blockName
            }
        }
        //处理箭头
        if (!bean.isExpanded) {
            holder.iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray)
        } else {
            holder.iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray)
        }
        //处理购买状态
        holder.iv_arrow.visibility=View.VISIBLE
        holder.circleView.visibility=View.GONE
        holder.buy_state.visibility=View.GONE
        if (selectPosition==position) {//点击选中
            // getColor(int, Theme) is called only from API 23 on, so on older devices the
            // background keeps whatever it had before.
            if (Build.VERSION.SDK_INT >= 23) {
                holder.ll_rootView.setBackgroundColor(mContext.resources.getColor(com.common.coreuimodule.R.color.core_ui_high_light,null))
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                holder.ll_rootView.setBackgroundColor(mContext.resources.getColor(com.common.coreuimodule.R.color.white,null))
            }
        }
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if(listener!=null){
                    listener!!.onItemClick(position)
                }
            }
        })
        holder.rl_checkBox.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The index is stored without a notify, so the ticks on screen change only at the
                // next rebind, for example after setChecked.
                if(checkedIndex!=position){
                    checkedIndex=position
                }
                if(listener!=null){
                    listener!!.onItemChecked(position)
                }
            }

        })
        // Set from checkedIndex on each bind: with checkedIndex 2, only the row at position 2 is
        // ticked and every other row is cleared.
        if(checkedIndex!=position){
            holder.cb_check.isChecked=false
        }else{
            holder.cb_check.isChecked=true
        }
    }
    fun setSelect(num: Int){
        selectPosition=num
        notifyDataSetChanged()
    }
    fun setChecked(num:Int){
        checkedIndex=num
        notifyDataSetChanged()
    }
    class MoveDeskInfinitudeViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
      var ll_rootView:View= itemView.findViewById(R.id.ll_rootView)
        var iv_arrow:ImageView = itemView.findViewById(R.id.iv_arrow)
        var tv_content:TextView = itemView.findViewById(R.id.tv_content)
        val cb_check:CheckBox=itemView.findViewById(R.id.cb_check)
        var rl_checkBox:RelativeLayout= itemView.findViewById(R.id.rl_checkBox)
        var buy_state:TextView=itemView.findViewById(R.id.tv_buy_state)
        var iv_shopcar:ImageView = itemView.findViewById(R.id.iv_shopcar)
        var circleView:ImageView=itemView.findViewById(R.id.iv_arrow_no)
    }
    interface MoveDeskInfinitudeClickListener{
        fun onItemClick(position:Int)// 整个条目的点击
        fun onItemChecked(position:Int)//选中checkBox
    }
}
