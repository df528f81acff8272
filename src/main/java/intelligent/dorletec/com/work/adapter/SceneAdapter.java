/*
 * Binds SceneBean items into item_my_scene rows and switches every row between a normal mode and
 * an edit mode that shows the edit panel and delete icon. Taps on the name, the setting view and
 * the delete icon are passed to one OnContentClickListener, together with the row's current
 * adapter position. In edit mode, a touch-down on the name reports onDragClick, and a name click
 * is ignored. onItemMoved reorders the backing list during a drag so the data stays in step with
 * the view.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.bean.scene.SceneBean;
import intelligent.dorletec.com.work.view.OnItemChangeListener;

import java.util.Collections;
import java.util.List;

public class SceneAdapter extends CommonAdapter<SceneBean> implements OnItemChangeListener {

    /**
     * Read each time a row binds and again each time a listener fires; change it only through
     * setEdit so the rows rebind.
     */
    private boolean isEdit = false;
    private OnContentClickListener onContentClickListener;

    public SceneAdapter(Context mContext, List<SceneBean> mData) {
        super(mContext, R.layout.item_my_scene, mData);
    }

    /**
     * A fresh set of listeners is attached on every bind. They read holder.getAdapterPosition()
     * rather than position, so a row that was dragged reports its current index.
     */
    @Override
    protected void convert(final ViewHolder holder, SceneBean item, int position) {
        TextView name = holder.getView(R.id.tv_scene_name);
        LinearLayout llEditContent = holder.getView(R.id.ll_edit_content);
        View setting = holder.getView(R.id.id_setting);
        ImageView delete = holder.getView(R.id.iv_delete);
        // Both branches set visibility because recycled holders keep whatever state their previous
        // row had.
        if (isEdit) {
            showViews(llEditContent, delete);
        } else {
            hideViews(llEditContent, delete);
        }

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (onContentClickListener != null)
                        onContentClickListener.onContentClick(holder.getAdapterPosition());
                }
            }
        });
        // Unlike the name click, the setting click fires in either mode.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onSettingClick(holder.getAdapterPosition());
                }
            }
        });
        // Returning true consumes every touch event, so the name's click listener runs only
        // through the explicit performClick on ACTION_UP.
        name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        break;
                    // Reports the row on finger-down, before any movement, but only in edit mode.
                    case MotionEvent.ACTION_DOWN:
                        if (onContentClickListener != null) {
                            if (isEdit)
                                onContentClickListener.onDragClick(holder.getAdapterPosition());
                        }
                        break;
                }
                return true;
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null)
                    onContentClickListener.onDeleteClick(holder.getAdapterPosition());
            }
        });
        name.setText(item.getName());
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the panels, the delete icons and the
     * click rules all switch together.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemDrag(int position) {
        return true;
    }

    /**
     * Adjacent swaps shift the items in between by one place. For example, moving 1 to 3 swaps
     * (1,2) and then (2,3): the old item 1 ends at 3, and items 2 and 3 move up to 1 and 2.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        // The list is already reordered when the RecyclerView is told about the move, so the
        // rebind sees the new order.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onItemDrop(int position) {
        return true;
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    //隐藏一个或多个View
    protected void hideViews(View... views) {
        // Null arrays and null entries are skipped, so callers may pass views that the layout
        // lacks.
        if (views == null || views.length <= 0) return;
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    //显示一个或多个View
    protected void showViews(View... views) {
        if (views == null || views.length <= 0) return;
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each callback receives getAdapterPosition(), which is -1 (RecyclerView.NO_POSITION) while
     * the row has no current position.
     */
    public interface OnContentClickListener {
        void onContentClick(int position);

        void onSettingClick(int position);

        void onDragClick(int position);

        void onDeleteClick(int position);
    }
}
