/*
 * Pages through a list of image ids in a ViewPager. Each page shows one image, loaded from its
 * built URL with a loading drawable and a failure drawable, and the same comment text appears
 * below every image. instantiateItem adds the inflated page to the container and returns it as the
 * page key, and isViewFromObject and destroyItem rely on that key.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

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
        // images must be non-null, and there is one page per entry.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so an identity comparison is enough.
        return view == (View) object;

    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Inflating with attachToRoot false returns the page root itself, which is added by hand
        // below so it can be returned and later removed.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_image_and_content, container, false);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_image);
        String imageUrl = ImageUtils.getImageUrl(images.get(position));
        ImageLoaderManager.getInstance().showImage(
                MyImageOptions.getCommonOption(imageView, imageUrl, R.drawable.bg_loading_image_gray,
                        R.drawable.chat_image_loading_fail_big));

        TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        tv_content.setText(comment);

        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
