/*
 * Shows avatars from a list of image paths, using a layout id supplied by the caller. Each path is
 * turned into a URL and loaded, or replaced by a default square photo when it is empty. Click and
 * long-click listeners are attached once per created holder and report the holder's current layout
 * position. The clickFlag field, shared by all rows, lets a long press suppress the click that
 * follows it. Both listeners need to be registered before a row is touched, because they are
 * called without a null check.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectMemberAdapter extends RecyclerView.Adapter<ViewHolder> {

    private int layoutId;
    private List<String> data;
    private Context context;
    /**
     * Starts true. A long press sets it to false, and the next click sets it back to true,
     * whichever row that click lands on.
     */
    private boolean clickFlag = true;

    public SelectMemberAdapter(Context context, int layoutId, List<String> data) {
        this.layoutId = layoutId;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 显示头像的控件
        ImageView imageView = holder.getView(R.id.iv_avatar);
        //获取图片链接

        String path = data.get(position);
        if (!TextUtils.isEmpty(path)) {
            path = BaseImageUtils.getImageUrl(path, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(imageView, path));
        } else {
            imageView.setImageResource(R.drawable.icon_chat_default_photo_square);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached here rather than in onBindViewHolder, so each holder gets them
        // once. They use getLayoutPosition() to find the row when the click happens instead of
        // relying on a captured index.
        final ViewHolder viewHolder = ViewHolder.createViewHolder(context, parent, layoutId);
        View group = viewHolder.itemView;
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //长按之后跳过随后的一次点击
                if (clickFlag)
                    onItemClickListner.onItemClickListner(v, viewHolder.getLayoutPosition());
                clickFlag = true;
            }
        });
        group.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                onItemLongClickListner.onItemLongClickListner(v, viewHolder.getLayoutPosition());
                clickFlag = false;
                // Returning false leaves the long press unconsumed, so Android still delivers a
                // click when the finger lifts; clickFlag makes that click skip the item callback.
                return false;
            }
        });
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private OnItemClickListner onItemClickListner;
    private OnItemLongClickListner onItemLongClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    public interface OnItemClickListner {

        void onItemClickListner(View view, int position);
    }

    public interface OnItemLongClickListner {

        void onItemLongClickListner(View view, int position);
    }
}
