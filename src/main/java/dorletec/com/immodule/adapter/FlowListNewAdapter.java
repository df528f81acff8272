/*
 * Shows a file browser list in which each entry is either a folder row or a file row, chosen by
 * the entry's checked flag. File rows show a size, a type label taken from the name's suffix, and
 * a preview icon. The icon comes from a video thumbnail, a remote or local image, a given image
 * URL, or a drawable chosen by file type. Row taps and taps on the tv_img2 view are reported, with
 * the bound position, to the listener held by this adapter.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.utils.ChatUtils;

import com.bumptech.glide.Glide;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

/**
 * 文件列表
 */
public class FlowListNewAdapter extends CommonAdapter<FlowAddBean> {


    private final Context context;

    public FlowListNewAdapter(Context context, List<FlowAddBean> datas) {
        super(context, R.layout.item_flow_addnew, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, FlowAddBean flowAddBean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_img2 = holder.getView(R.id.tv_img2);
        TextView tv_file_type = holder.getView(R.id.tv_file_type);
        TextView tv_ = holder.getView(R.id.tv_);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        ImageView iv_img2 = holder.getView(R.id.iv_img2);
        TextView tv_file_size = holder.getView(R.id.tv_file_size);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        ImageView iv_img = holder.getView(R.id.iv_img);
        // The checkbox from the shared layout is always hidden in this list.
        checkBox.setVisibility(View.GONE);
        // Cancels any Glide load still pending on a recycled icon view, so an earlier row's image
        // cannot land on this row after it is rebound.
        Glide.with(context).clear(iv_icon);
        tv_name.setText(flowAddBean.getName());
        // A true flag marks a folder row. It shows the folder icon and the arrow image, and hides
        // the size, the separator and the type label.
        if (flowAddBean.isCheak()) {
            tv_time.setText(flowAddBean.getGroupType());
            tv_file_size.setVisibility(View.GONE);
            iv_img.setVisibility(View.VISIBLE);
            iv_img2.setVisibility(View.GONE);
            tv_file_type.setVisibility(View.GONE);
            tv_.setVisibility(View.GONE);
            iv_icon.setImageResource(R.drawable.folder);
            // The listener is cleared because a recycled view may still hold the click handler
            // from a file row.
            tv_img2.setOnClickListener(null);
        } else {
            tv_file_size.setText(flowAddBean.getFilesize());
            tv_time.setText(flowAddBean.getGroupType());
            tv_file_size.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
            iv_img2.setVisibility(View.VISIBLE);
            tv_.setVisibility(View.VISIBLE);
            // An empty size hides both the size text and the tv_ separator next to it.
            if (TextUtils.isEmpty(flowAddBean.getFilesize())) {
                tv_file_size.setVisibility(View.GONE);
                tv_.setVisibility(View.GONE);
            }
            tv_file_type.setVisibility(View.VISIBLE);
            // The suffix string from CoreLib.isendswith is used both as the visible type label and
            // as the key for choosing the icon below.
            String isendswith = CoreLib.isendswith(flowAddBean.getName());

            tv_file_type.setText(isendswith);
            // The suffix checks are case-sensitive. Only "mp4" and "mov" also match in upper case,
            // so "AVI" or "Mp4" falls through to the generic file icon branch.
            if (TextUtils.equals(isendswith, "mp4") || TextUtils.equals(isendswith, "MP4") || TextUtils.equals(isendswith, "avi")
                    || TextUtils.equals(isendswith, "flv") || TextUtils.equals(isendswith, "mkv")
                    || TextUtils.equals(isendswith, "mov") || TextUtils.equals(isendswith, "MOV")
                    || TextUtils.equals(isendswith, "wmv") || TextUtils.equals(isendswith, "asf")
                    || TextUtils.equals(isendswith, "m4v") || TextUtils.equals(isendswith, "rm")
                    || TextUtils.equals(isendswith, "rmvb") || TextUtils.equals(isendswith, "3gp")
            ) {
                // For videos, the url field is parsed as JSON. If it yields a thumbnail id, that
                // id is turned into an image URL with size argument 2. Otherwise the raw url goes
                // to the image loader, with the video preview drawable as its placeholder option.
                VideoContentModule videoModuleBean = GsonUtils.parseJsonWithGson(flowAddBean.getUrl(), VideoContentModule.class);
                if (videoModuleBean != null && !TextUtils.isEmpty(videoModuleBean.getVideoThumbnailId()))
                {
                    String media = BaseImageUtils.getImageUrl(videoModuleBean.getVideoThumbnailId(), 2);
                    Glide.with(context).load(media).into(iv_icon);
                }
                else {
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_icon, flowAddBean.getUrl(), R.drawable.icon_file_preview_video));
                }

            } else if (TextUtils.equals(isendswith, "png") || TextUtils.equals(isendswith, "jpg")
                    || TextUtils.equals(isendswith, "jpeg") || TextUtils.equals(isendswith, "gif")
                    || TextUtils.equals(isendswith, "bmp") || TextUtils.equals(isendswith, "tiff")
                    || TextUtils.equals(isendswith, "svg") || TextUtils.equals(isendswith, "heic")) {

                // For images, a non-empty JSON array in the url means a remote image, and the
                // whole url string, not a single entry, is passed to getImageUrl. A null or empty
                // parse result makes the url be treated as a local file path.
                List<ImageBean.DataBean> infos = GsonUtils.parseJsonArrayWithGson(flowAddBean.getUrl(), ImageBean.DataBean.class);
                if (infos != null && infos.size() > 0) {
                    String media = BaseImageUtils.getImageUrl(flowAddBean.getUrl(), 2);
                    Glide.with(context).load(media).into(iv_icon);
                } else {
                    //本地
                    Uri uri = Uri.fromFile(new File(flowAddBean.getUrl()));
                    Glide.with(context).load(uri).into(iv_icon);
                }
            } else {
                String fileImg = flowAddBean.getImg();
                if (!TextUtils.isEmpty(fileImg)) {
                    Glide.with(context).load(fileImg).into(iv_icon);
                } else if(TextUtils.equals(flowAddBean.getFiletype(), "1") || TextUtils.equals(flowAddBean.getFiletype(), "6")) {
                    iv_icon.setImageResource(R.drawable.icon_file_preview_txt);
                } else {

                    int drawableId = ChatUtils.getFileDrawableResource(isendswith);
                    iv_icon.setImageResource(drawableId);
                }
            }
            // Only file rows report taps on tv_img2; folder rows cleared this listener above.
            tv_img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemContentClickListener.onItemimgClick(v, position);
                }
            });

        }
        // Both folder and file rows report row taps with the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemContentClickListener.onItemContentClick(v, position);
            }
        });
    }


    private OnItemContentClickListener onItemContentClickListener;

    public interface OnItemContentClickListener {
        void onItemContentClick(View v, int position);

        void onItemimgClick(View v, int position);

    }

    /**
     * Redraws every row after the caller has changed the backing list.
     */
    public void setnotify() {

        notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {

        this.onItemContentClickListener = onItemContentClickListener;
    }

}
