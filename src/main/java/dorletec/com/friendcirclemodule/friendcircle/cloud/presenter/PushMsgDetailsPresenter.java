/*
 * Builds the image area of a push detail screen inside a LinearLayout: initSinglePic inflates one
 * image view, and initMorePic builds rows of weighted image views. Both load images through
 * ImageLoaderManager with a default placeholder. Both open BigPicScanActivity on tap, passing the
 * URL list and the tapped index. They append into a container the caller owns, so calling either
 * twice adds a second set of views.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.PushMsgDetailsContract;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class PushMsgDetailsPresenter extends RxPresenter<PushMsgDetailsContract.IView>
        implements PushMsgDetailsContract.IPresenter {

    @Override
    public void getDetails(String id) {

    }

    /**
     * 图片为1张
     */
    public void initSinglePic(final Activity activity, String OriginalName, LinearLayout linear) {
        final String mImageUrl = BaseImageUtils.getImageUrl(OriginalName);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_moments_sigle_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_single);
        int screenWith = ScreenUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is fixed at half the screen, for example 540 px on a 1080 px screen, while the
        // height follows the image.
        layoutParams.width = screenWith / 2;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        // 160 dp converted to pixels; it caps the width, and multiplied by 1.7 it caps the height
        // at the pixel value of 272 dp.
        final int screenWidth = SizeUtils.dp2px(activity, 160);
        imageView.setMaxHeight((int) (screenWidth * 1.7f));
        imageView.setMaxWidth(screenWidth);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a one-element list and index 0, so it shows only this image.
                ArrayList images = new ArrayList();
                images.add(mImageUrl);
                Intent intent = new Intent(activity, BigPicScanActivity.class);
                intent.putExtra("from_images", images);
                intent.putExtra("image_index", 0);
                activity.startActivity(intent);
            }
        });
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, mImageUrl, R.drawable.default_image2));
        linear.addView(view);
    }


    /**
     * 多张图片，按行排列（4张时每行2张，否则每行3张）
     */
    public void initMorePic(final Activity activity, List<String> str, LinearLayout PicLayout) {
        int itemLayoutWidth;
        final ArrayList<String> images = new ArrayList<>();
        for (String item : str) {
            String img = BaseImageUtils.getImageUrl(item);
            images.add(img);
        }

        // The weight sum stays 3 even for two-column rows. With weight 1 per image, each image
        // still takes a third of the row, so a 4-image grid leaves the right third of each row
        // empty.
        itemLayoutWidth = 3;
        int rowCount;
        int columnCount;
        if (images.size() == 4) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }
        // Ceiling division: 4 images give 2 columns and 2 rows, 5 give 3 columns and 2 rows, and 7
        // give 3 rows. An empty list gives 0 rows and adds nothing.
        if (images.size() % columnCount == 0) {
            rowCount = images.size() / columnCount;
        } else {
            rowCount = images.size() / columnCount + 1;
        }
        for (int y = 0; y < rowCount; y++) {
            LinearLayout layout = new LinearLayout(activity);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParam);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setWeightSum(itemLayoutWidth);
            //从每一行的第一个开始
            for (int index = y * columnCount; (index < (y + 1) * columnCount) && (index < images.size()); index++) {
                // Copied into a final local so each click listener opens the viewer at its own
                // index.
                final int position = index;
                SquareImageView imageView = new SquareImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String firstImg = images.get(index);
                // Thumbnails load from the two-argument getImageUrl result, while the viewer
                // receives the entries of images unchanged.
                String wurl = BaseImageUtils.getImageUrl(firstImg, 2);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, wurl, R.drawable.default_image2));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                // Margins are raw pixels: 10 on the top and right, none on the left or bottom.
                param.setMargins(0, 10, 10, 0);
                layout.addView(imageView, param);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, BigPicScanActivity.class);
                        intent.putExtra("from_images", images);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }
            PicLayout.addView(layout);
        }
    }


}
