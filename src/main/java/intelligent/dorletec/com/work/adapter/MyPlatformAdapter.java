/*
 * Lists platforms from MyPlatformData as item_my_scene rows showing each name, with a delete icon
 * visible only in edit mode. Taps on the name and on the delete icon go to OnContentClickListener.
 * As an OnItemChangeListener it lets a drag helper reorder rows: every drag and drop is allowed,
 * and moves are applied to the backing list in place.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.bean.MyPlatformData;
import intelligent.dorletec.com.work.view.OnItemChangeListener;

import java.util.Collections;
import java.util.List;

public class MyPlatformAdapter extends CommonAdapter<MyPlatformData.DataBean> implements OnItemChangeListener {

    //是否处于编辑模式
    private boolean isEdit = false;
    private OnContentClickListener onContentClickListener;

    public MyPlatformAdapter(Context context, List<MyPlatformData.DataBean> datas) {
        super(context, R.layout.item_my_scene, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyPlatformData.DataBean dataBean, int position) {
        TextView tvSceneName = holder.getView(R.id.tv_scene_name);
        ImageView ivDelete = holder.getView(R.id.iv_delete);

        // Visibility is set in both branches because holders are reused between edit and normal
        // rows.
        if (isEdit) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        tvSceneName.setText(dataBean.getName());

        // Both callbacks pass the adapter position at tap time, not the position captured at bind
        // time.
        tvSceneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onContentClick(holder.getAdapterPosition());
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onDeleteClick(holder.getAdapterPosition());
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
        // Adjacent swaps carry the item one slot at a time. A move from 4 to 2 swaps (4,3) and
        // then (3,2), leaving the item at 2 and shifting the old items at 2 and 3 to 3 and 4.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        // Moved rows are not rebound here, which is why the click listeners read the position at
        // tap time.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onItemDrop(int position) {
        return true;
    }


    public void setEdit(boolean edit) {
        isEdit = edit;
        // Rebinds every row so each delete icon picks up the new mode.
        notifyDataSetChanged();
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(int position);

        void onDeleteClick(int position);
    }
}
