/*
 * Binds a list of NewRightHandButtonBean.DatasBean rows for a RecyclerView, showing each row's
 * name, an expand arrow and a checkbox. The caller drives the row state through setSelectItem,
 * which highlights one row, and setEdit, which shows or hides every row's check area. Each of
 * these rebinds the whole list. A tap on a row's check area is passed to the registered
 * OnItemViewClickListener along with the row's position.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RightHandButtonAdapter extends CommonAdapter<NewRightHandButtonBean.DatasBean> {
	/**
	 * Position of the row drawn with the highlight background, where -1 matches no row. It is
	 * unboxed to compare with the int position in convert, so it must not be set to null.
	 */
	private Integer                   selectItem         = -1;
	private int                       mIndentionBase     = SizeUtils.dp2px(mContext, 10);
	/**
	 * Starts true, so check areas show until setEdit(false) is called.
	 */
	private boolean                   isEdit             = true;
	private OnItemViewClickListener   onItemViewClickListener;

	public RightHandButtonAdapter(Context context, List<NewRightHandButtonBean.DatasBean> datas) {
		super(context, R.layout.item_common_choose_item, datas);
	}

	/**
	 * Rebinding every row clears the highlight on the old row and draws it on the new one.
	 */
	public void setSelectItem(Integer selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
		notifyDataSetChanged();
	}

	/**
	 * Called for each row that is bound, so every visual state is set here on both branches to
	 * overwrite whatever a recycled view held before.
	 */
	@Override
	protected void convert(final ViewHolder holder, NewRightHandButtonBean.DatasBean bean, final int position) {
		View rootView  = holder.getView(com.common.coreuimodule.R.id.ll_rootView);
		View rlCheck   = holder.getView(com.common.coreuimodule.R.id.rl_check);
		ImageView ivArrow = (ImageView) holder.getView(com.common.coreuimodule.R.id.iv_arrow);
		TextView tvName  = (TextView) holder.getView(com.common.coreuimodule.R.id.tv_name);
		CheckBox cbCheck = (CheckBox) holder.getView(com.common.coreuimodule.R.id.checkBox);

		tvName.setText(bean.getName());
		//权限标记位，默认显示
		bean.getLevel();
		ivArrow.setVisibility(View.VISIBLE);

		//修改item选择时的背景色
		if (selectItem == position) {
			// getColor(int, Theme) exists only from API 23, so the background changes only on
			// Android M and newer.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
			}
		}
		if (!bean.isExpanded()) {
			ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
		} else {
			ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
		}

		// The checkbox and the name colour both follow bean.isSelect(): selected rows show the
		// primary colour and all others show the 333 text colour.
		cbCheck.setChecked(bean.isSelect());
		if (bean.isSelect()) {
			tvName.setTextColor(ContextCompat.getColor(mContext,com.common.coreuimodule.R.color.colorPrimary));
		} else {
			tvName.setTextColor(ContextCompat.getColor(mContext, com.common.coreuimodule.R.color.global_text_333));
		}

		rlCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// The listener field is read when the click happens, so a listener set after binding still
		// receives clicks. The position is the one captured when the row was bound.
		rlCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemViewClickListener != null) {
					onItemViewClickListener.onItemViewClickListener(position);
				}
			}
		});
	}

	public interface OnItemViewClickListener {
		void onItemViewClickListener(int position);
	}

	public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
		this.onItemViewClickListener = onItemViewClickListener;
	}
}
