/*
 * Renders search results of two kinds in one item layout. Rows with isMessageFlag set show a
 * work-message card built from the JSON in content, and other rows show a title line with an
 * expand arrow and a selection highlight. Each bind chooses the visible block by toggling the two
 * container layouts. Tapping a row stores its position in selectItem and forwards the position and
 * data to the registered SearchInfinitudeItemClickListener. The apply and tv_flow_apply buttons
 * open SimpleWebActivity on a handle page built from CoreLib's base URL, and both cast context to
 * Activity, so the adapter must be given an Activity.
 */
package dorletec.com.workmodule.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import dorletec.com.workmodule.R

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.SearchInfinitudeData
import com.zenvatra.corelib.bean.work.WorkMessageContentBean
import com.zenvatra.corelib.image.ImageLoaderManager
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.image.BaseImageOptions
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity

import java.util.ArrayList

class SearchInfinitudeAdapter(var context: Context, var datList: ArrayList<SearchInfinitudeData>) : RecyclerView.Adapter<SearchInfinitudeAdapter.SearchInfinitudeHolder>() {

    /**
     * Optional; while it is null, a row tap only updates selectItem.
     */
    var mRightInfinitudeItemClickListener: SearchInfinitudeItemClickListener? = null
    var selectItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchInfinitudeHolder {
        return SearchInfinitudeHolder(LayoutInflater.from(context).inflate(R.layout.item_searchinfinitude_item, parent, false))
    }

    override fun getItemCount(): Int {
        return datList.size
    }

    override fun onBindViewHolder(holder: SearchInfinitudeHolder, position: Int) {
        // Reset to white first, so that message rows, and devices below Android M where the
        // highlight branch is skipped, never keep a color from a recycled holder.
        holder.itemView.setBackgroundColor(Color.WHITE)
        val searchInfinitudeData = datList[position]
        // Title prefix is currentOrderName plus a space when it is present, and empty otherwise;
        // for example, order name "A1" and title "Plan" give "A1 Plan".
        var currbean: String = ""
        if (!TextUtils.isEmpty(searchInfinitudeData.currentOrderName)) {
            currbean = searchInfinitudeData.currentOrderName + " "
        }else {
            if (searchInfinitudeData.isMessageFlag) {
                currbean = ""
            } else {
                currbean = ""
            }
        }
        holder.tv_content.setText(getString(currbean + searchInfinitudeData.title));

        if (searchInfinitudeData.isMessageFlag) {
            val baseUri = CoreLib.getBaseUrl()
            //加载父布局
            holder.llayout_searchinfinitude_data.visibility = View.GONE
            holder.llayout_searchinfinitude_work.visibility = View.VISIBLE
            //加载内容
            val bean = GsonUtils.parseJsonWithGson(searchInfinitudeData.content, WorkMessageContentBean::class.java)
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv, BaseImageUtils.getImageUrl(searchInfinitudeData.createHead, 1)))
            holder.tv_group_name.text = searchInfinitudeData.createName
            // Default label, which the contentType and bean-flag checks below may override.
            holder.apply.text = "办理"

            if (bean != null) {
                holder.tv_work_content.text = bean.msgInfo
                holder.tv_publish_time.text = bean.time
                // These contentType codes switch the label to 查看, but the isaccept/ishandle check
                // runs afterwards and can set it back. For example, contentType "25" with ishandle
                // 1 ends as 办理, while with both flags 0 it stays 查看.
                if (TextUtils.equals(searchInfinitudeData.contentType, "25")
                        || TextUtils.equals(searchInfinitudeData.contentType, "26")
                        || TextUtils.equals(searchInfinitudeData.contentType, "42")
                        || TextUtils.equals(searchInfinitudeData.contentType, "181")) {
                    holder.apply.text = "查看"
                }
                if (bean.isaccept == 1 || bean.ishandle == 1) {
                    holder.apply.text = "办理"
                } else {
                    if (bean.state == 1) {
                        holder.apply.text = "查看"
                    }
                }
                if (!TextUtils.isEmpty(bean.link) && bean.link.indexOf("/acnid-project-approve/app/desktop/handle") > 0) {
                }
            }

            // The URL is built only from the base URL and a fixed path, so every message row opens
            // the same page.
            holder.apply.setOnClickListener {

                //办理
                var uri = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/handle")

                SimpleWebActivity.startActivity(context as Activity, uri, "交付物阅读")

            }

        } else {
            holder.llayout_searchinfinitude_data.visibility = View.VISIBLE
            //加载父布局
            holder.llayout_searchinfinitude_work.visibility = View.GONE

            // Arrow direction follows isExpanded. The flag is only read here, so a changed value
            // appears only after the row is rebound.
            if (!searchInfinitudeData.isExpanded) {
                holder.iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray)
            } else {
                holder.iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray)
            }

            // The highlight is applied only on API 23 and later, where the two-argument getColor
            // exists; on older devices the white set at the start of the bind stays.
            if (selectItem == position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null))
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(com.common.coreuimodule.R.color.white, null))
                }
            }
        }

        // selectItem is recorded without notifying the adapter, so the highlight moves only when
        // rows are next rebound.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectItem = position
                if (mRightInfinitudeItemClickListener != null) {
                    mRightInfinitudeItemClickListener!!.onItemClick(position, searchInfinitudeData)
                }
            }
        })

        // Set for both row kinds; it opens the same page with the same title as the apply button.
        holder.tv_flow_apply.setOnClickListener {
            var uri = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/handle")

            SimpleWebActivity.startActivity(context as Activity, uri, "交付物阅读")
        }

    }

    /**
     * Returns s unchanged unless it is null or empty, in which case it returns an empty string;
     * the default argument allows a call with no value.
     */
    private fun getString(s: String? = null): String {
        if (s != null && !TextUtils.isEmpty(s)) {
            return s
        }
        return ""
    }

    fun setSearchInfinitudeItemClickListener(mGeneralManagementItemClickListener: SearchInfinitudeItemClickListener) {
        this.mRightInfinitudeItemClickListener = mGeneralManagementItemClickListener
    }

    /**
     * onItemClick receives the bound position and the data object captured at bind time.
     */
    interface SearchInfinitudeItemClickListener {
        fun onItemClick(position: Int, buttonBean: SearchInfinitudeData)
        fun onItemApplyClick(position: Int, buttonBean: SearchInfinitudeData)
    }

    /**
     * Holds the views of both the data block and the work block from item_searchinfinitude_item,
     * so each bind can switch between them without inflating again.
     */
    class SearchInfinitudeHolder : RecyclerView.ViewHolder {

        lateinit var tv_content: TextView
        lateinit var iv_arrow: ImageView
        lateinit var tv_flow_apply: TextView
        lateinit var llayout_searchinfinitude_data: LinearLayout

        lateinit var llayout_searchinfinitude_work: LinearLayout
        lateinit var tv_work_content: TextView
        lateinit var iv: ImageView
        lateinit var tv_group_name: TextView
        lateinit var tv_publish_time: TextView
        lateinit var apply: TextView

        constructor(itemView: View) : super(itemView) {
            tv_content = itemView.findViewById(R.id.tv_content)
            iv_arrow = itemView.findViewById(R.id.iv_arrow)
            tv_flow_apply = itemView.findViewById(R.id.tv_flow_apply)
            llayout_searchinfinitude_data = itemView.findViewById(R.id.llayout_searchinfinitude_data)

            llayout_searchinfinitude_work = itemView.findViewById(R.id.llayout_searchinfinitude_work)
            tv_work_content = itemView.findViewById(R.id.tv_work_content)
            iv = itemView.findViewById(R.id.iv)
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_publish_time = itemView.findViewById(R.id.tv_publish_time);
            apply = itemView.findViewById(R.id.apply);
        }
    }
}
