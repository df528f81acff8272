/*
 * Shows a grid of AppBean entries in either a normal mode or an edit mode, toggled by setEdit; in
 * edit mode two corner flags appear and pressing a row reports a drag start. Icons come from a
 * local resource when currentType is "7" and from a loaded logo otherwise. An item whose type is
 * "-1" is always drawn as a fixed add tile with its own label. Taps on the row, the left flag and
 * the right flag go to OnItemContentClick as content, setting and delete events. As an
 * OnItemChangeListener it allows every drag and drop and reorders the backing list on a move.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.view.OnItemChangeListener;

import java.util.Collections;
import java.util.List;

public class MyAppAdapter extends CommonAdapter<AppBean> implements OnItemChangeListener {

    private OnItemContentClick onItemContentClick;

    /**
     * Read at bind time and again inside the touch listener; it changes only through setEdit,
     * which rebinds every row.
     */
    private boolean isEdit = false;
    /**
     * Fixed at construction and compared with "7" on every bind to choose where the icon comes
     * from.
     */
    private String currentType;


    public MyAppAdapter(Context context, List<AppBean> data, String currentType) {
        super(context, R.layout.item_my_app, data);
        this.currentType = currentType;
    }

    @Override
    protected void convert(ViewHolder holder, AppBean appBean, int position) {
        RelativeLayout rlRoot = holder.getView(R.id.rl_root);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ImageView ivFlagLeft = holder.getView(R.id.iv_flag_left);
        ImageView ivFlagRight = holder.getView(R.id.iv_flag_right);

        if (isEdit) {
            ivFlagLeft.setVisibility(View.VISIBLE);
            ivFlagRight.setVisibility(View.VISIBLE);
        } else {
            ivFlagLeft.setVisibility(View.GONE);
            ivFlagRight.setVisibility(View.GONE);
        }


        tvName.setText(TextUtils.isEmpty(appBean.getAppName()) ? "" : appBean.getAppName());

        if (TextUtils.equals(currentType, "7")) {
            // In this branch the icon is a resource id held by the bean, not a URL.
            ivIcon.setImageResource(appBean.getAppIcon());
        } else {
            if (!TextUtils.isEmpty(appBean.getAppLogo())) {
                String uri = ImageUtils.getImageUrl(appBean.getAppLogo());
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(ivIcon, uri, R.mipmap.ic_launcher));
            } else {
                // Without a logo the launcher icon is set directly, and the image loader is not
                // used.
                ivIcon.setImageResource(R.mipmap.ic_launcher);
            }
        }

        // Checked after the normal icon and name, so it overrides both for this entry.
        if (TextUtils.equals("-1", appBean.getType())) {
            ivIcon.setImageResource(R.drawable.img_publish_add);
            tvName.setText("更多");
        }


        // In edit mode the root consumes every touch. ACTION_DOWN reports a drag start, and
        // ACTION_UP calls performClick so the click listener below still fires.
        if (isEdit) {
            rlRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A row not yet rebound after setEdit(false) can still hold this listener;
                    // returning false lets its touches pass through.
                    if (!isEdit) {
                        return false;
                    }
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            if (onItemContentClick != null && isEdit) {
                                onItemContentClick.onDragClick(holder.getAdapterPosition());
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            v.performClick();
                            break;
                    }

                    return true;
                }
            });
        } else {
            // Outside edit mode the touch listener is removed, so normal click handling applies.
            rlRoot.setOnTouchListener(null);
        }


        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClick != null) {
                    // The position is read at tap time, so it follows moves made by dragging.
                    onItemContentClick.onContentClick(holder.getAdapterPosition());
                }
            }
        });

        ivFlagLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClick != null) {
                    onItemContentClick.onSettingClick(holder.getAdapterPosition());
                }
            }
        });

        ivFlagRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the bind-time position, while the callback gets the current adapter
                // position; the two differ after a drag.
                LogUtils.i("onClick : " + position);
                if (onItemContentClick != null) {
                    onItemContentClick.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public boolean onItemDrag(int position) {
        return true;
    }

    //真正移动时数据更新部分
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The dragged item moves one slot at a time through adjacent swaps. A move from 1 to 3
        // swaps (1,2) and then (2,3), so the item lands at 3 and the old items at 2 and 3 shift to
        // 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        // Only a move is announced, so moved rows keep their bind-time positions until they are
        // rebound.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onItemDrop(int position) {
        return true;
    }


    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full rebind is needed because the flag visibility and the touch listener are set only
        // in convert.
        notifyDataSetChanged();
    }


    public void setOnItemContentClick(OnItemContentClick onItemContentClick) {
        this.onItemContentClick = onItemContentClick;
    }

    public interface OnItemContentClick {
        void onContentClick(int position);

        void onSettingClick(int position);

        void onDragClick(int position);

        void onDeleteClick(int position);
    }
}
