/*
 * Binds ExperienceMenuBean entries with title type -1 as section titles, writing only the title
 * text into the tv_content view of item_conv_header_title.
 */
package dorletec.com.workmodule.adapter.delegate;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.ExperienceMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WorkHeaderDelegateTitle implements ItemViewDelegate<ExperienceMenuBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_conv_header_title;
    }

    @Override
    public boolean isForViewType(ExperienceMenuBean item, int position) {
        // -1 marks a section header, and the content delegate accepts every other value, so the
        // two never claim the same item.
        return item.getTitleType() == -1;
    }

    @Override
    public void convert(ViewHolder holder, ExperienceMenuBean homeInfo, int position) {
        holder.setText(R.id.tv_content,homeInfo.getTitle());
    }
}
