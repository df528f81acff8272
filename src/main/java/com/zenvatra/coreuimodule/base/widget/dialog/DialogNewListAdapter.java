/*
 * ListView adapter that draws HomePlatformBean tiles with an icon, a name, a beta badge and an add
 * flag, and rocks each tile back and forth while edit mode is on. getView reuses rows through a
 * ViewHolder kept in the row's tag, and each holder owns one rotation animator made when its row
 * is inflated. setEditState only flips the flag, which getView reads, so the change shows once the
 * list rebinds its rows. The layout resource given to the constructor goes to ArrayAdapter, but
 * getView always inflates item_workplatform2.
 */
package com.zenvatra.coreuimodule.base.widget.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;

import java.util.List;

public class DialogNewListAdapter extends ArrayAdapter<HomePlatformBean> {

    public DialogNewListAdapter(Context context, int resource, List<HomePlatformBean> objects) {
        super(context, resource, objects);
    }

    /**
     * Read on every getView call to start or stop each row's animation.
     */
    private boolean isEditState;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workplatform2, null);
            // 初始化组件
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_add_flag = (ImageView) convertView.findViewById(R.id.iv_add_flag);
            holder.iv_beta = (ImageView) convertView.findViewById(R.id.iv_beta);

            // The animator rotates the whole row view, 150ms per swing, repeating forever in
            // reverse. The first -3..3 range is replaced by 0..0 at once, so a new row does not
            // visibly move until edit mode sets -2..2.
            holder.shak = ObjectAnimator.ofFloat(convertView, "rotation", -3, 3);
            holder.shak.setDuration(150);
            holder.shak.setFloatValues(0f, 0f);
            holder.shak.setRepeatCount(ObjectAnimator.INFINITE);
            holder.shak.setRepeatMode(ObjectAnimator.REVERSE);
            holder.shak.setInterpolator(new AccelerateDecelerateInterpolator());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item returns the row as is, so a recycled row keeps the content it last showed.
        HomePlatformBean data = getItem(position);
        if (data == null) {
            return convertView;
        }
        // Every bind either restarts the wobble or ends it. Because end() runs after the values
        // are set to 0..0, a row leaving edit mode settles at zero rotation.
        if (isEditState) {
            holder.shak.setFloatValues(-2f, 2f);
            holder.shak.start();

        } else {
            holder.shak.setFloatValues(0f, 0f);
            holder.shak.end();
        }
        // 数据加载到控件上

        if (TextUtils.equals(data.getType(), "3")) {
            // The beta badge shows only for type "3"; TextUtils.equals also accepts a null type.
            holder.iv_beta.setVisibility(View.VISIBLE);
        } else {
            holder.iv_beta.setVisibility(View.GONE);
        }
        holder.tvName.setText(data.getTitle());
        // Icon priority: a nonzero local resource id first, then the logo URL through the image
        // loader, then the default drawable.
        if(data.getResIcon()==0){
            if (!TextUtils.isEmpty(data.getAppLogo())) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.ivImage,
                        BaseImageUtils.getImageUrl(data.getAppLogo(), 1)));
            } else {
                holder.ivImage.setImageResource(R.drawable.icon_pingtaixz_blue);
            }
        }else {
            holder.ivImage.setImageResource(data.getResIcon());
        }

        // The relation id is read as an integer and the add flag shows when it is at least 1: "2"
        // shows it, "0" hides it, and an empty or null id hides it.
        if(!TextUtils.isEmpty(data.getRelationId())){
            int flag=Integer.parseInt(data.getRelationId());
            if(flag>=1){
                holder.iv_add_flag.setVisibility(View.VISIBLE);
            }else{
                holder.iv_add_flag.setVisibility(View.GONE);
            }
        }else{
            holder.iv_add_flag.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Per-row view cache stored in the row's tag, so findViewById and animator setup run once per
     * inflated row.
     */
    public final class ViewHolder {

        public ImageView ivImage;
        public TextView tvName;
        public ImageView iv_add_flag;
        public ImageView iv_beta;

        public ObjectAnimator shak;
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * Does not refresh the list; rows pick up the new state only when getView runs again.
     */
    public void setEditState(boolean editState) {
        isEditState = editState;
    }
}
