/*
 * Binds group notice entries into rows that show the author's name, the time, the content and a
 * portrait loaded with Glide. Each bind sets all three texts and starts a new image request for
 * the row's ImageView.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.bean.GroupNoticeBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 群公告
 */

public class GroupNoticeListAdapter extends CommonAdapter<GroupNoticeBean> {

    private final Context mcontext;

    public GroupNoticeListAdapter(Context context, List<GroupNoticeBean> datas) {
        super(context, R.layout.item_group_notice_list, datas);
        mcontext = context;
    }

    @Override
    protected void convert(final ViewHolder holder, GroupNoticeBean groupNoticeBean, int position) {

        ImageView iv_item_portrait = (ImageView) holder.getView(R.id.iv_portrait);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        tv_name.setText(groupNoticeBean.getNoticeName());
        tv_time.setText(groupNoticeBean.getNoticeTime());
        tv_content.setText(groupNoticeBean.getContent());
        // Uses the one-argument image URL helper, unlike the member adapters, which pass a second
        // argument.
        String imageUrl = BaseImageUtils.getImageUrl(groupNoticeBean.getNoticeHeadImg());

        // The transforms run in order. The image is first center-cropped to the view and then
        // given corners with a 5-pixel radius, so the rounding applies to the cropped result.
        RequestBuilder<Drawable> apply = Glide.with(mcontext)
                .load(imageUrl)
                .transform(new CenterCrop(), new RoundedCorners(5));
        // Loading into the view replaces any earlier Glide request on that recycled view, so fast
        // scrolling doesn't leave an older portrait in place.
        apply.into(iv_item_portrait);
    }
}
