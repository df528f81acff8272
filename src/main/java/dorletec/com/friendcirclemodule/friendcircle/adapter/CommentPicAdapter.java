/*
 * Supplies ViewPager pages, one per entry in the image list, each inflated from
 * layout_image_and_content with its image loaded from the id and the same comment text under every
 * page. The inflated view itself serves as the page key, and instantiateItem, isViewFromObject and
 * destroyItem all depend on that.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.List;

public class CommentPicAdapter extends PagerAdapter {
    private List<String> images;
    private String comment;
    private Activity activity;

    public CommentPicAdapter(Activity activity, List<String> images, String comment) {
        this.images = images;
        this.comment = comment;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false returns the inflated view rather than the container,
        // so it can be added explicitly and then returned as the key.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_image_and_content, container, false);
        ImageView iv = view.findViewById(R.id.iv_image);
        String imageUrl = BaseImageUtils.getImageUrl(images.get(position));
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv, imageUrl, R.drawable.bg_loading_image_gray, R.drawable.chat_image_loading_fail_big));
        TextView tv = view.findViewById(R.id.tv_content);
        tv.setText(comment);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, so pages that leave the pager's kept
        // range are detached.
        container.removeView((View) object);
    }
}
