/*
 * Lays out one image view per picture address in a grid of square cells, and hides itself when
 * there are none. setImageUrls rebuilds the children and requests layout; onMeasure and onLayout
 * then size and place them from the child count alone, with columns() giving the column count. The
 * list handed to the tap listener is the view's own list, which the next setImageUrls call clears
 * and refills.
 */
package com.zenvatra.coreuimodule.base.widget.morepic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a friend-circle post in a grid of up to three columns; a tap reports the
 * picture's index with the whole list.
 */
public class FriendCirclePicView extends ViewGroup {

    public interface PicClickListener {
        void picClick(View view, int position, ArrayList<String> imageIdList);
    }

    private final ArrayList<String> imageUrls = new ArrayList<>();
    private PicClickListener picClickListener;
    private final int gap;

    public FriendCirclePicView(Context context) {
        this(context, null);
    }

    public FriendCirclePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setPicClickListener(PicClickListener listener) {
        picClickListener = listener;
    }

    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        if (urls != null) imageUrls.addAll(urls);
        removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = imageUrls.get(i);
            // Addresses starting with http are loaded as given; any other value, null included,
            // goes through BaseImageUtils.getImageUrl first.
            ImageLoaderManager.getInstance().showSimpleImage(iv, url != null && url.startsWith("http") ? url : BaseImageUtils.getImageUrl(url));
            iv.setOnClickListener(v -> {
                if (picClickListener != null) picClickListener.picClick(v, position, imageUrls);
            });
            addView(iv);
        }
        setVisibility(imageUrls.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    private int columns() {
        int n = getChildCount();
        // One picture gets one column, two or four get two (so four form a 2x2 block), and any
        // other count gets three.
        return n == 1 ? 1 : (n == 2 || n == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cols = columns();
        // A single picture takes two thirds of the width. Otherwise every cell is a third of the
        // width less two gaps, even in two-column layouts. Example: width 300px at density 2 (gap
        // 8) gives cells of (300 - 16) / 3 = 94px.
        int cell = n == 1 ? width * 2 / 3 : (width - gap * (3 - 1)) / 3;
        // Ceiling division: five pictures in three columns need two rows, so with the example
        // above the height is 2 * 94 + 8 = 196px.
        int rows = (n + cols - 1) / cols;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Cells step by cell plus gap along a row and wrap to the next row after every cols
            // children.
            int left = (i % cols) * (cell + gap);
            int top = (i / cols) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
