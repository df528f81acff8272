/*
 * Shows a list of scenes in a RecyclerView. A bean of type 1 is drawn with the drag-tip layout,
 * and every other bean is drawn with the scene row layout. A shared edit flag, changed by setEdit,
 * decides on each bind whether the delete and edit controls and the drag tip are visible, and
 * whether the drag handle consumes touches. Row events go to a single OnContentClickListener by
 * adapter position. The drag callbacks accept only beans of type 2 and reorder the backing list in
 * place.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.SizeUtils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.base.adapter.ItemTypeSupport;
import intelligent.dorletec.com.base.adapter.RecyclerHeaderAdapter;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.work.bean.scene.SceneBean;
import intelligent.dorletec.com.work.view.OnItemChangeListener;

import java.util.Collections;
import java.util.List;

public class NewSceneAdapter extends RecyclerHeaderAdapter<SceneBean> implements OnItemChangeListener {

    /**
     * Type string given at construction; only the value "2" makes rows show a scene icon.
     */
    private String currentType;
    /**
     * Read at every bind and inside the click and touch handlers, so the handlers see the flag as
     * it is when the event fires, not as it was at bind time.
     */
    private boolean isEdit = false;
    private OnContentClickListener onContentClickListener;

    /**
     * The anonymous ItemTypeSupport maps each bean to a view type and each view type to a layout.
     * Bean type 1 becomes view type -1, which inflates the drag-tip layout. Any other bean type
     * becomes view type 0, which uses the scene row layout.
     */
    public NewSceneAdapter(Context mContext, List<SceneBean> mDatas, String type) {
        super(mContext, mDatas, new ItemTypeSupport<SceneBean>() {

            @Override
            public int getLayoutId(int viewType) {
                int layoutId;
                switch (viewType) {
                    case -1:
                        layoutId = R.layout.layout_drag_tip;
                        break;
                    default:
                        layoutId = R.layout.item_my_scene;
                        break;
                }
                return layoutId;
            }

            @Override
            public int getViewTypeCount() {
                return 4;
            }

            @Override
            public int getItemViewType(int position, SceneBean sceneBean) {
                int viewType = 0;
                // bean type 1 is the drag tip header
                switch (sceneBean.getType()) {
                    case 1:
                        viewType = -1;
                        break;
                }
                return viewType;
            }
        });
        currentType = type;
    }


    @Override
    protected void convertItem(final ItemViewHolder holder, SceneBean sceneBean, int position) {
        TextView textView = holder.getView(R.id.tv_scene_name);
        ImageView imageView = holder.getView(R.id.iv_image);
        LinearLayout ll_edit_content = holder.getView(R.id.ll_edit_content);
        View editView = holder.getView(R.id.id_setting);
        FrameLayout delete = holder.getView(R.id.fl_delete);
        FrameLayout drag = holder.getView(R.id.fl_drag);
        if (isEdit) {
            showViews(ll_edit_content, delete);
        } else {
            hideViews(ll_edit_content, delete);
        }

        // Icons load only for type "2", with the launcher icon shown while loading and on failure;
        // for any other type the image view is GONE and takes no space.
        if (TextUtils.equals(currentType, "2")) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder(imageView, ImageUtils.getImageUrl(sceneBean.getIcon()))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);
            ImageLoaderManager.getInstance().showImage(builder.build());
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind and call getAdapterPosition when they fire, so
        // after a move they report the row's current position rather than the bound one; during a
        // removal that call can give RecyclerView.NO_POSITION.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Content taps are ignored while editing, so in edit mode only the setting, delete
                // and drag controls react.
                if (!isEdit) {
                    if (onContentClickListener != null) {
                        onContentClickListener.onContentClick(holder.getAdapterPosition());
                    }
                }
            }
        });

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onContentClickListener != null) {
                    onContentClickListener.onSettingClick(holder.getAdapterPosition());
                }
            }
        });

        // Outside edit mode the handler returns false, so the touch passes through. In edit mode
        // it consumes every event and reports ACTION_DOWN as the start of a drag. It fires
        // performClick on ACTION_UP, because consuming the events would otherwise bypass the
        // view's own click handling.
        drag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!isEdit) {
                    return false;
                }

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (onContentClickListener != null && isEdit) {
                            onContentClickListener.onDragClick(holder.getAdapterPosition());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        view.performClick();
                        break;
                }
                return true;
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
        textView.setText(sceneBean.getName());
    }

    @Override
    protected void convertHeader(HeaderViewHolder holder, SceneBean sceneBean, int position) {
        LinearLayout ll_drag_tip = holder.getView(R.id.ll_drag_tip);
        TextView defaultTipView = holder.getView(R.id.tv_content);
        // Stretches the tip text to the full screen width on each bind; the cast requires the text
        // view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) defaultTipView.getLayoutParams();
        layoutParams.width = SizeUtils.getScreenWidth(context);
        defaultTipView.setLayoutParams(layoutParams);
        // The tip shows only in edit mode and is hidden with GONE, so the header row collapses
        // otherwise.
        if (isEdit) {
            ll_drag_tip.setVisibility(View.VISIBLE);
            defaultTipView.setVisibility(View.VISIBLE);
        } else {
            ll_drag_tip.setVisibility(View.GONE);
            defaultTipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertFooter(FooterViewHolder holder, SceneBean sceneBean, int position) {

    }

    /**
     * Only beans of type 2 may be picked up, so the drag-tip bean (type 1) cannot start a drag.
     */
    @Override
    public boolean onItemDrag(int position) {
        return mDatas.get(position).getType() == 2;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moves one element by adjacent swaps so the others keep their order. Moving from 1 to 3
        // swaps (1,2) then (2,3), which puts the item at 3 and shifts the old 2 and 3 down to 1
        // and 2. notifyItemMoved then animates that single move.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * A position is a valid drop target only when the bean there is of type 2.
     */
    @Override
    public boolean onItemDrop(int position) {
        return mDatas.get(position).getType() == 2;
    }

    /**
     * Rebinds every row so the edit controls, the tip and the drag-handle behaviour all follow the
     * new flag.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Skips a null or empty array and any null entry.
     */
    protected void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views)
                if (view != null)
                    view.setVisibility(View.GONE);
        }
    }

    protected void showViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views)
                if (view != null)
                    view.setVisibility(View.VISIBLE);
        }
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    /**
     * Every callback receives the adapter position looked up at the moment the event fires.
     */
    public interface OnContentClickListener {
        void onContentClick(int position);

        void onDeleteClick(int position);

        void onSettingClick(int position);

        void onDragClick(int position);
    }
}
