/*
 * Draws the content rows of the conversation header list and handles their drag reordering and
 * clicks. Type -1 rows go to ConvHeaderDelegateTitle, and every other type is drawn here. The icon
 * comes from a personal image path for type 3, from a bundled resource when defaultIcon is
 * positive, and from BASE_FILE_URL plus the image path otherwise. A click then acts by type: it
 * launches an app, opens a web page or opens a conversation. Reordering works directly on the data
 * list held by the adapter passed in.
 */
package dorletec.com.immodule.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.ConvHeaderAdapter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.ConvHeaderBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.OnItemChangeListener;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;

/**
 * 顶部
 */
public class ConvHeaderDelegateContent implements ItemViewDelegate<ConvHeaderBean>, OnItemChangeListener {
    private Context mContext;
    /**
     * Shared with the drag helper: onItemMoved reorders this adapter's own data list in place.
     */
    private ConvHeaderAdapter adapter;

    public ConvHeaderDelegateContent(Context context, ConvHeaderAdapter adapter) {
        mContext = context;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_conv_header;
    }

    @Override
    public boolean isForViewType(ConvHeaderBean item, int position) {
        // Exact complement of ConvHeaderDelegateTitle, so every bean matches exactly one delegate.
        if (item.getType() == -1) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    public boolean onItemDrag(int position) {
        return true;
    }

    @Override
    public boolean onItemDrop(int position) {
        return true;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moving by adjacent swaps shifts the items in between by one. For example, from 1 to 3
        // swaps (1,2) and then (2,3), so the old item 1 lands at 3 and the old items 2 and 3 move
        // up to 1 and 2. Only the list is changed here; no adapter notify call is made.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                //逐项交换相邻两项的位置
                Collections.swap(adapter.getDatas(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDatas(), i, i - 1);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, final ConvHeaderBean headerBean, int position) {
        final View rootView = holder.getView(R.id.rl_rootView);
        final ImageView imageView = holder.getView(R.id.iv_image);
        holder.setText(R.id.tv_name, headerBean.getName());
        //设置图片
        if (headerBean.getType() == 3) {
            //个人的图片
            String imagePath = headerBean.getImagePath();
            // An empty personal image path shows the default personal picture.
            if (!TextUtils.isEmpty(imagePath)) {
                String imageUrl = BaseImageUtils.getImageUrl(imagePath, 1);
                // The placeholder and the empty-path fallback both depend on CoreLib.isWuYing(),
                // so both cases show the same default picture.
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, imageUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } else {
                imageView.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
        } else if (headerBean.getDefaultIcon() > 0) {
            imageView.setImageResource(headerBean.getDefaultIcon());
        } else {
            // A plain concatenation: the stored image path must already be relative to
            // BASE_FILE_URL.
            String imagePath = CoreLib.BASE_FILE_URL + headerBean.getImagePath();
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, imagePath, R.drawable.icon_conv_header_default));
        }

        // The listener captures headerBean, so each rebind replaces it with the current item's
        // bean.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = headerBean.getUrl();
                switch (headerBean.getType()) {
                    case 1:
                        // An empty package name makes the click do nothing. A launch that throws,
                        // for example when no launch intent is found for the package, opens the
                        // bean's url in a web page titled "下载" instead. Both paths cast mContext
                        // to Activity, so the delegate needs an Activity context.
                        if (!TextUtils.isEmpty(headerBean.getPackageName())) {
                            try {
                                PackageManager packageManager = mContext.getPackageManager();
                                Intent testIntent = packageManager.getLaunchIntentForPackage(headerBean.getPackageName());
                                mContext.startActivity(testIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                SimpleWebActivity.startActivity((Activity) mContext, headerBean.getUrl(), "下载");
                            }
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(url)) {
                            // A relative url gets the H5 base prefixed, so "page/x" becomes
                            // BASE_H5_URL + "page/x". A row named "首页" then always goes to the
                            // bare H5 base, whatever its url.
                            if (!url.startsWith("http")) {
                                url = CoreLib.BASE_H5_URL + url;
                            }
                            if (TextUtils.equals("首页", headerBean.getName())) {
                                url = CoreLib.BASE_H5_URL;
                            }
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrlNoLocation(url), headerBean.getName());
                        }
                        break;
                    case 3:
                        // Here the url field is passed as the conversation target id, together
                        // with the row name as the title; types other than 1, 2 and 3 ignore
                        // clicks.
                        ARouterUtils.getIMARouter().goConversationActivity("5", headerBean.getUrl(), headerBean.getName());
                }
            }
        });
    }


}
