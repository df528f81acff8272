/*
 * Renders an image chat message. It picks a source: the local file when it exists, otherwise a URL
 * derived from the message content. It reads the image's pixel size, turns that into a display
 * size in dp and sets the ImageView to that size. It then loads the image asynchronously while a
 * loading overlay shows. Display sizes are cached in this delegate's map, keyed by the MD5 of the
 * resolved path, so later binds of the same path reuse the first result.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.image.listener.ImageLoaderListener;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ImageSize;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseImageMessageDelegate extends CommonMessageDelegate {

	/**
	 * Entries are only added, never removed here. Each stored ImageSize keeps the list position
	 * from its first computation, because a cache hit does not update it.
	 */
	private Map<String, ImageSize> imageUrlMap = new HashMap<>();

	public BaseImageMessageDelegate(Context context, int viewType, List<ChatMessageBean> msgList,
	                                String userId, BaseAdapter adapter) {
		super(context, viewType, msgList, userId, adapter);
	}

	@Override
	public void convert(ViewHolder holder, ChatMessageBean item, int position) {
		super.convert(holder, item, position);
		ImageView ivImage = holder.getView(R.id.iv_image);
		LinearLayout llImageLoading = holder.getView(R.id.ll_image_loading);

		String localUrl = item.getLocalFilePath();
		String msgUrl = item.getContent();

		ImageSize imageSize = null;
		// Remote messages keep their size in the content JSON, while local files are measured
		// directly.
		boolean isLocalImage = BaseImageUtils.isLocalFileExist(localUrl);

		int imageWidth = 0;
		int imageHeight = 0;

		if (isLocalImage) {
			// The array is read as width then height; a null result leaves both at 0 and leads to
			// the fallback size.
			int[] bitmapArr = BaseImageUtils.getLocalImageSize(localUrl);
			if (bitmapArr != null) {
				// 得到宽高
				imageWidth = bitmapArr[0];
				imageHeight = bitmapArr[1];
			}
		} else {
			// localUrl is overwritten here, so the cache key and the load target both use the
			// derived URL. Only the first entry of the parsed content array supplies the
			// dimensions.
			localUrl = BaseImageUtils.getImageUrl(msgUrl, 2);
			List<ImageBean.DataBean> dataList = GsonUtils.parseJsonArrayWithGson(msgUrl, ImageBean.DataBean.class);
			if (dataList != null && dataList.size() > 0) {
				imageWidth = dataList.get(0).getWidth();
				imageHeight = dataList.get(0).getHeight();
			}
		}

		// The cast assumes the ImageView sits in a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
		if (imageWidth > 0 && imageHeight > 0) {
			// The key depends only on the path, so the first size computed for a path is reused
			// even if later dimensions differ.
			if (imageUrlMap.containsKey(MD5.md5(localUrl))) {
				imageSize = imageUrlMap.get(MD5.md5(localUrl));
			} else {
				// A null result is not cached, so it is recomputed on the next bind and the
				// fallback size is used meanwhile.
				imageSize = BaseImageUtils.getImageSize(imageWidth, imageHeight);
				if (imageSize != null) {
					imageSize.setPosition(position);
					imageUrlMap.put(MD5.md5(localUrl), imageSize);
				}
			}

			if (imageSize != null) {
				// ImageSize values are treated as dp and converted to pixels for the layout
				// params.
				params.width = SizeUtils.dp2px(mContext, imageSize.getWidth());
				params.height = SizeUtils.dp2px(mContext, imageSize.getHeight());
			} else {
				params.width = SizeUtils.dp2px(mContext, 110);
				params.height = SizeUtils.dp2px(mContext, 170);
			}
		} else {
			// Unknown or zero dimensions fall back to 110 by 170 dp. For example, a remote message
			// whose JSON array is empty gives 0 and 0, which selects this branch.
			params.width = SizeUtils.dp2px(mContext, 110);
			params.height =  SizeUtils.dp2px(mContext, 170);
		}
		ivImage.setLayoutParams(params);

		// The placeholder shows while loading and the error drawable on failure. The All disk
		// strategy caches the image on disk for later binds.
		ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivImage, localUrl)
				.placeholder(R.drawable.bg_loading_image_gray)
				.error(R.drawable.chat_image_loading_fail_big)
				.diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
				.build();
		// The loading overlay captured from this bind is shown when loading starts and hidden when
		// it finishes.
		ImageLoaderManager.getInstance().showImage(options, new ImageLoaderListener() {
			@Override
			public void onLoadStart() {
				llImageLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadFinish() {
				llImageLoading.setVisibility(View.GONE);
			}
		});
	}
}
