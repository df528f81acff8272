/*
 * Binds LabelInfoBean rows into a RecyclerView in one of two layouts, chosen by dataType on every
 * bind. With dataType 0 each row is a label-tree entry. It gets a highlight for the row picked
 * through setSelectItem and an expand arrow. It can also get a checkbox whose taps go to
 * CheckChangeListener. Expanded level-2 entries also show their labels as chips in a FlowLayout
 * built by initLabel. Any other dataType shows left/right text rows instead. setCheckListener and
 * dataType should be set before rows are bound, because convert reads them each time a row is
 * drawn.
 */
package dorletec.com.friendmodule.friendinfo.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import dorletec.com.friendmodule.R

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.LabelInfoBean
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.widget.flowLayout.FlowLayout
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class LabelInfoAdapter(context: Context, layoutId: Int, labelInfoBean: List<LabelInfoBean>, circleType: String) : CommonAdapter<LabelInfoBean>(context, layoutId, labelInfoBean) {
    /**
     * Read on every bind: 0 picks the tree layout and any other value picks the left/right text
     * layout, so a change only shows after a refresh.
     */
    var dataType = 0
    var context: Context = context
    var layoutId: Int = layoutId
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectItem is called.
     */
    private var selectItem = -1
    /**
     * Used only by the non-zero layout, where more than 2 entries turns the mine block white.
     */
    var labelInfoBean: List<LabelInfoBean> = labelInfoBean
    var circleType: String = circleType
    /**
     * Refreshes every row so the old highlight is redrawn as white and the new one as highlighted.
     */
    fun setSelectItem(position: Int) {
        selectItem = position
        notifyDataSetChanged()
    }

    /**
     * While null, convert never shows checkboxes.
     */
    private var checkListener: CheckChangeListener? = null
    private var friend: String? = null
    /**
     * Does not refresh, so rows already bound keep their state until the next
     * notifyDataSetChanged.
     */
    fun setCheckListener(userId: String?, listener: CheckChangeListener) {
        this.friend = userId
        this.checkListener = listener
    }

    override fun convert(holder: ViewHolder, t: LabelInfoBean, position: Int) {
        var layout = holder.itemView.findViewById<View>(R.id.rl_rootView) as RelativeLayout
        var ivArrow = holder.itemView.findViewById<View>(R.id.iv_arrow) as ImageView
        var tvName = holder.itemView.findViewById<View>(R.id.tv_name) as TextView
        tvName.text = t.name
        var flowLayout = holder.itemView.findViewById<View>(R.id.fl_label)
        var viewLine2 = holder.itemView.findViewById(R.id.view_line2) as View
        var viewLine = holder.getView<View>(R.id.view_line)
        var checkBox = holder.getView<CheckBox>(R.id.checkBox)
        // Hidden first because rows are recycled; it is shown again below only when the listener
        // and type allow it.
        checkBox.visibility = View.GONE
        if (dataType == 0) {
            viewLine.visibility = View.VISIBLE
            if (selectItem == position) {
                // The getColor(int, Theme) overload used here exists only from API 23, so older
                // devices keep the layout's own background.
                if (Build.VERSION.SDK_INT >= 23) {
                    layout.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null))
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    layout.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null))
                }
            }
            if (t.isExpanded) {
                ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray)
            } else {
                ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray)
            }
            if (null != checkListener) {
                // Only these two type values get a checkbox.
                if (TextUtils.equals(t.type, "government") || TextUtils.equals(t.type, "sociability")) {
                    checkBox.visibility = View.VISIBLE
                    // No friend id disables the box, and so does a friend id equal to the current
                    // user, e.g. friend "u1" while "u1" is logged in.
                    if (TextUtils.isEmpty(friend)) {
                        checkBox.isEnabled = false
                    } else {
                        checkBox.isEnabled = !TextUtils.equals(friend, CoreLib.getCurrentUserId())
                    }
                    checkBox.isChecked = t.isChecked
                    // Consume touches and report the toggled state instead of letting the box change itself
                    checkBox.setOnTouchListener { view, motionEvent ->
                        if (motionEvent.action == MotionEvent.ACTION_UP) {
                            if (checkListener != null) {
                                // Reports the opposite of the shown state, e.g. a checked box
                                // reports false. The box itself stays as it is until the caller
                                // updates t.isChecked and rebinds, because the listener returns
                                // true and consumes the touch.
                                checkListener?.onCheckedChange(position, !checkBox.isChecked)
                            }
                        }
                        true
                    }
                }
            }
            // A level-2 entry shows chips only when expanded and its list has at least one label.
            // Collapsed or empty entries hide both the chips and the second divider.
            if (t.level == 2) {
                val labels = t.list
                if (t.isExpanded && labels != null && labels.size > 0) {
                    flowLayout.visibility = View.VISIBLE
                    initLabel(flowLayout as FlowLayout, t)
                    viewLine2.visibility = View.VISIBLE
                } else {
                    flowLayout.visibility = View.GONE
                    viewLine2.visibility = View.GONE
                }
            } else {
                // Made visible again because the other layout hides this view on recycled rows.
                layout.visibility = View.VISIBLE
                flowLayout.visibility = View.GONE
                viewLine2.visibility = View.GONE
            }
        } else {
            var tvLeft = holder.getView<TextView>(R.id.tv_left)
            var tvRight = holder.getView<TextView>(R.id.tv_right)
            var ivCircle = holder.getView<ImageView>(R.id.iv_circle)
            var llayoutMine = holder.getView<View>(R.id.llayout_mine)
            var ivMargin: ImageView = holder.getView<ImageView>(R.id.iv_margin)
            // With 2 or fewer entries the background set in the layout is left as it is.
            if (labelInfoBean.size > 2) {
                llayoutMine.setBackgroundColor(Color.WHITE)
            }
            llayoutMine.visibility = View.VISIBLE
            layout.visibility = View.GONE
            if (t.level == 2) {
                // INVISIBLE rather than GONE keeps the circle's space, so level-2 text stays
                // indented under its header.
                tvLeft.text = t.leftText
                tvRight.text = t.rightText
                ivCircle.visibility = View.INVISIBLE
                ivMargin.visibility = View.GONE
                viewLine.visibility = View.VISIBLE
            } else {
                tvLeft.text = t.name
                // A header with an empty name drops both its circle and its divider.
                if (!TextUtils.isEmpty(tvLeft.text)) {
                    ivCircle.visibility = View.VISIBLE
                    viewLine.visibility = View.VISIBLE
                } else {
                    ivCircle.visibility = View.GONE
                    viewLine.visibility = View.GONE
                }
                // Adds a spacer above every header except the first row.
                if (position != 0) {
                    ivMargin.visibility = View.VISIBLE
                } else {
                    ivMargin.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Clears the FlowLayout before adding a new TextView chip for each label, so rebinding a
     * recycled row does not duplicate chips.
     */
    private fun initLabel(flowLayout: FlowLayout, labelInfoBean: LabelInfoBean) {
        val labels = labelInfoBean.list
        // The stored size setting defaults to 1, giving 12 + 1*2 = 14sp. A setting of 2 gives
        // 16sp.
        val textSize = 12 + SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1) * 2
        // One params object is shared by every chip. The margins are in pixels.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(20, 30, 20, 30)
        flowLayout.removeAllViews()
        for (label in labels) {
            val TV = TextView(context)
            TV.textSize = textSize.toFloat()
            TV.background = (context.getDrawable(R.drawable.label_new))
            TV.setTextColor(ContextCompat.getColor(context, R.color.global_text_color_middle))
            label.left
            TV.text = (label.labelName)
            TV.layoutParams = (params)
            flowLayout.addView(TV)
        }
    }

    /**
     * Receives the row position and the checked state the user asked for.
     */
    interface CheckChangeListener {
        fun onCheckedChange(position: Int, checked: Boolean)
    }
}
