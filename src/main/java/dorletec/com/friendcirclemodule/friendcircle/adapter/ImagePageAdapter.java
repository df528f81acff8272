/*
 * Pages through a fixed array of image URLs and creates a zoomable PhotoView for each page when
 * the pager asks for it. instantiateItem returns the PhotoView itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes the same view from the
 * container.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import dorletec.com.friendcirclemodule.R;

import com.bm.library.PhotoView;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;

public class ImagePageAdapter extends PagerAdapter {


    private Activity activity;

    /**
     * Must be non-null by the time the pager calls getCount, because its length is the page count
     * and each entry is loaded as a URL.
     */
    private String[] images = null;

    public ImagePageAdapter(Activity ctx, String[] images) {
        this.activity = ctx;
        this.images = images;
    }

    @Override
    public int getCount() {
        return this.images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == ((PhotoView) o);
    }

    @Override
    public PhotoView instantiateItem(ViewGroup container, int position) {
        String picUrl = images[position];
        PhotoView imageView = new PhotoView(activity);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, picUrl, R.drawable.default_image));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((PhotoView) object);
    }

}
