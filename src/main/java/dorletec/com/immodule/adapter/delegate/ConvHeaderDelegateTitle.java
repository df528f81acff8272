/*
 * Draws a type -1 ConvHeaderBean as a section title showing its name; it is the exact complement
 * of ConvHeaderDelegateContent, which takes every other type.
 */
package dorletec.com.immodule.adapter.delegate;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.db.ConvHeaderBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 标题
 */
public class ConvHeaderDelegateTitle implements ItemViewDelegate<ConvHeaderBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_conv_header_title;
    }

    @Override
    public boolean isForViewType(ConvHeaderBean item, int position) {
        if (item.getType() == -1) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void convert(ViewHolder holder, final ConvHeaderBean headerBean, int position) {
        holder.setText(R.id.tv_content, headerBean.getName());
    }


}
