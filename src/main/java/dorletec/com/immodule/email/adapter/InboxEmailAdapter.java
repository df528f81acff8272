package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.EmailFromDateBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.NewParentEmailBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Draws the flat list built by NewInboxViewModel. One layout holds both a title block and a mail
 * block, and each row shows exactly one of them.
 */
public class InboxEmailAdapter extends CommonAdapter<NewParentEmailBean> {

    /**
     * When false, every unread dot is hidden. Call setIsReceive before the list is bound or
     * refreshed.
     */
    private boolean isReceive = false;
    public InboxEmailAdapter(Context context, List<NewParentEmailBean> datas) {
        super(context, R.layout.inbox_mail_layout, datas);
    }

    public void setIsReceive(boolean isReceive){
        this.isReceive = isReceive;
    }

    @Override
    protected void convert(ViewHolder holder, NewParentEmailBean bean, int position) {
        View rlayout_title = holder.getView(R.id.rlayout_title);
        View rlayout_content = holder.getView(R.id.rlayout_content);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView sent_pot = holder.getView(R.id.sent_pot);

        ImageView sent_pot_child = holder.getView(R.id.sent_pot_child);
        TextView tv_title = holder.getView(R.id.tv_title_child);
        TextView tv_content = holder.getView(R.id.tv_content_child);
        TextView tv_name_child = holder.getView(R.id.tv_name_child);
        TextView tv_time = holder.getView(R.id.tv_time_child);
        ImageView iv_head = holder.getView(R.id.iv_head_child);

        BaseImageUtils.setScaleViewSize(22, iv_head);
        // dataType 0 is a title row backed by titleBean. Any other value is a mail row backed by
        // dataBean.
        if (bean.getDataType() == 0){//标题
            NewInboxEmailBean newInboxBean = bean.getTitleBean();
            rlayout_title.setVisibility(View.VISIBLE);
            rlayout_content.setVisibility(View.GONE);
            // The arrow only reflects the bean's expanded flag, which this adapter never changes.
            if (bean.isExpanded()){
                iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
            }else {
                iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
            }

            // The count is hidden at zero or below, but its text is still set.
            tv_num.setVisibility(newInboxBean.getNumber() > 0 ? View.VISIBLE : View.GONE);
            tv_num.setText(String.valueOf(newInboxBean.getNumber()));
            tv_name.setText(newInboxBean.getTitle());
            if (isReceive){
                // A title's dot shows when isRead is false, which means at least one of its mails
                // has isRead 0.
                sent_pot.setVisibility(newInboxBean.isRead() ? View.GONE : View.VISIBLE);
            }else {
                sent_pot.setVisibility(View.GONE);
            }
        }else {
            EmailFromDateBean emailFromDateBean = bean.getDataBean();
            rlayout_title.setVisibility(View.GONE);
            rlayout_content.setVisibility(View.VISIBLE);
            if (isReceive){
                // The dot is hidden only when isRead is exactly 1. A value such as 2 shows a dot
                // here, yet it does not mark the title unread in NewInboxViewModel.
                sent_pot_child.setVisibility(emailFromDateBean.getIsRead() == 1 ? View.GONE : View.VISIBLE);
            }else {
                sent_pot_child.setVisibility(View.GONE);
            }

            //邮件主题
            String title= "";
            // desktopType "3" or "5" adds a reply prefix and "4" adds a forward prefix. Any other
            // value, including null, shows the theme as is; TextUtils.equals handles null.
            if (TextUtils.equals(emailFromDateBean.getDesktopType(), "3") || TextUtils.equals(emailFromDateBean.getDesktopType(), "5")) {
                title = "答复：" + emailFromDateBean.getTheme();
            } else {
                if (TextUtils.equals(emailFromDateBean.getDesktopType(), "4")) {
                    title = "转发：" + emailFromDateBean.getTheme();
                } else {
                    if (TextUtils.equals(emailFromDateBean.getDesktopType(), "0")) {
                        title = emailFromDateBean.getTheme();
                    } else {
                        title = emailFromDateBean.getTheme();
                    }
                }
            }

            tv_title.setText(title);
            tv_content.setText(Html.fromHtml(emailFromDateBean.getDescription()));//邮件内容
            tv_name_child.setText(emailFromDateBean.getTrueName());
            tv_time.setText(emailFromDateBean.getCreateTime());

            String photo = emailFromDateBean.getPhoto();
            // With no photo, no load is started and iv_head is reset to the default.
            if (!TextUtils.isEmpty(photo)) {
                String imageUrl = BaseImageUtils.getImageUrl(photo);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions
                        .getPortraitOptions(iv_head, imageUrl));
            } else {
                iv_head.setImageResource(R.drawable.icon_head_portrait_normal);
            }


        }
    }
}
