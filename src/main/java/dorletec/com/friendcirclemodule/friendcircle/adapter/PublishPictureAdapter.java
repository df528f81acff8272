/*
 * Displays a picture grid from a list of strings. Each entry is either an image path loaded
 * through ImageLoaderManager with portrait options, or the literal "add". An "add" entry shows an
 * add icon whose taps go to the registered OnAddImageClickListener. The constructor keeps the
 * caller's list itself, so callers edit that list and then notify the adapter.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;

import java.util.List;

public class PublishPictureAdapter extends RecyclerView.Adapter<PublishPictureAdapter.ViewHolder>{

    private List<String> mList;
    private Context mContext;
    OnAddImageClickListener mClickListener;

    public PublishPictureAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.publishpicture_layout,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String pic = mList.get(i);
        // TextUtils.equals is null-safe, so a null entry is treated as an image path instead of
        // throwing here.
        if(TextUtils.equals(pic,"add")){
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_group_add);
            viewHolder.mImageView.setImageBitmap(bmp);
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClick();
                    }
                }
            });
        }else {
            // Clears any add-icon click handler left on this recycled holder, so tapping a real
            // picture does nothing.
            viewHolder.mImageView.setOnClickListener(null);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(viewHolder.mImageView, pic));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mList==null ? 0 : mList.size();
    }

    public void setClickListener(OnAddImageClickListener onAddImageClickListener){
        mClickListener = onAddImageClickListener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it and register through
     * setClickListener.
     */
    interface OnAddImageClickListener{
        void onClick();
    }
}
