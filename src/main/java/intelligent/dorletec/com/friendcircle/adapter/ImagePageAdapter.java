/*
 * Pages full-size images in a ViewPager by creating a new PhotoView for each page and loading the
 * string at that index into it with a default drawable. The view itself serves as the page key for
 * lookup and removal.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.zenvatra.corelib.image.ImageLoaderManager;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.MyImageOptions;

public class ImagePageAdapter extends PagerAdapter {

    private String[] images;

    private Activity activity;

    public ImagePageAdapter(Activity activity, String[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The cast holds because instantiateItem returns only PhotoView instances.
        return view == (PhotoView) o;
    }

    @Override
    public PhotoView instantiateItem(ViewGroup container, int position) {
        // Entries are passed to the loader as they are, without ImageUtils.getImageUrl, so each
        // one must already be a loadable address.
        String value = images[position];
        PhotoView imageView = new PhotoView(activity);
        ImageLoaderManager.getInstance().showImage(
                MyImageOptions.getCommonOption(
                        imageView, value, R.drawable.default_image));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((PhotoView) object);
    }
}
