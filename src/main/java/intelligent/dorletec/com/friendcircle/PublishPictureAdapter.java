/*
 * Shows the publish screen's picture grid from a list of path strings that it shares by reference
 * with PublishActivity. Changes the activity makes to that list appear after notifyDataSetChanged.
 * A cell shows the add drawable for the "add" entry and loads any other path through
 * ImageLoaderManager.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

class PublishPictureAdapter extends RecyclerView.Adapter<PublishPictureAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Held by reference; PublishActivity edits this same list and then notifies the adapter.
     */
    private List<String> mList;
    OnAddImageClickListener clickListener;
    public PublishPictureAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.publishpicture_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String path = mList.get(position);
        // The add tile gets a listener that calls the optional OnAddImageClickListener.
        if (TextUtils.equals(path, "add")) {
            Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_publish_add);
            holder.imageView.setImageBitmap(bm);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
            });
        } else {
            // Recycled cells may still carry the add tile's listener, so picture cells clear it
            // here.
            holder.itemView.setOnClickListener(null);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(holder.imageView, path));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty grid.
        return mList == null ? 0:mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
    /**
     * Callback for taps on the add tile; nothing happens when none is set.
     */
    interface OnAddImageClickListener{
        void onClick();
    }
    public void setClickListener(OnAddImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
