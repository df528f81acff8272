/*
 * Shows search results as rows of app names, with each occurrence of keyString highlighted, and
 * reports a tapped row's position and data to an optional listener. setKeyString only stores the
 * term, so rows already bound keep their old highlighting until they are rebound.
 */
package dorletec.com.workmodule.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import dorletec.com.workmodule.R

import com.zenvatra.corelib.bean.SearchUserPlatformData

import java.util.ArrayList

class PopWindowRvAdapter(var context: Context,var dataList:ArrayList<SearchUserPlatformData>):RecyclerView.Adapter<PopWindowRvAdapter.PopWindowRvHolder>() {
    private var listener:PopWindowRvListener? = null
    private var keyString: String = ""

    fun setListener(listener: PopWindowRvListener) {
        this.listener = listener
    }

    fun setKeyString(keyString: String) {
        this.keyString = keyString
    }
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): PopWindowRvHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.rv_upwindow_item,p0,false)
        return PopWindowRvHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(p0: PopWindowRvHolder, position: Int) {
        var userPlatformData = dataList[position]
        // The key is HTML-escaped before it goes into the font tag, so characters such as < in the
        // search term appear as text.
        var color = "<font color= '#1a6eb7'>${TextUtils.htmlEncode(keyString)}</font>"
        // Splitting on the key and rejoining with the colored span highlights each match: with
        // appName "abcab" and key "ab", the pieces "", "c", "" become span + "c" + span, and each
        // piece is escaped too.
        var appName2 = userPlatformData.appName.split(keyString).joinToString(color) { TextUtils.htmlEncode(it) }
        p0.textView.text= Html.fromHtml(appName2)
        p0.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (null!=listener) {
                    listener!!.itemClick(position,userPlatformData)
                }
            }
        })
    }
    inner class PopWindowRvHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var textView:TextView  = itemView.findViewById(R.id.tv_rv_upwindow)
    }
    interface PopWindowRvListener{
        fun itemClick(position: Int, platform:SearchUserPlatformData)

    }
}
