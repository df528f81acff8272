/*
 * Binds work-report entries to the work list row, showing an avatar loaded through the shared
 * image loader plus the author's name, creation time and content. Each bind builds the image URL,
 * sizes the icon, requests the load, and then fills the text views.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ReportWorkListData;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReportWorkListAdapter extends CommonAdapter<ReportWorkListData> {

    public ReportWorkListAdapter(Context context, List<ReportWorkListData> datas) {
        super(context, R.layout.item_work_list, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ReportWorkListData reportWorkListData, int i) {
        // Builds the avatar URL from the entry's circle icon field, passing 2 where the
        // conversation list adapter passes 1.
        String imageUrl = BaseImageUtils.getImageUrl(reportWorkListData.getCircleIcon(), 2);
        ImageView itemConversationIcon = viewHolder.getView(R.id.item_conversation_icon);
        TextView itemConversationTitle = viewHolder.getView(R.id.item_conversation_title);
        TextView itemConversationTime = viewHolder.getView(R.id.item_conversation_date);
        TextView itemConversationDetail = viewHolder.getView(R.id.item_conversation_latestMsg);

        // The icon is scaled to 48 before the loader options are built from it. This is redone on
        // every bind because the view may come from another row.
        BaseImageUtils.setScaleViewSize(48, itemConversationIcon);
        ImageLoaderOptions options = BaseImageOptions.getPortraitOptions(itemConversationIcon, imageUrl);
        // A load is requested on every bind, even when the row's URL is unchanged.
        ImageLoaderManager.getInstance().showImage(options);

        // Name and content are written straight from the bean with no formatting.
        itemConversationTitle.setText(reportWorkListData.getUserName());
        itemConversationTime.setText(reportWorkListData.getCreateTime());
        itemConversationDetail.setText(reportWorkListData.getContent());
    }
}
