/*
 * Binds TopRightContentBean entries as rows of a tree-style permission list. Each row has an
 * expand arrow, a checkbox, a label and a right-side icon. Rows with children show one arrow and
 * rows without children show the other. When CoreLib.PermissionFlag is set, each row is indented
 * by its level. setSelectItem highlights one row and rebinds the whole list. Taps on three
 * different parts of the row go to the matching OnCheckedClickListener callbacks, each with the
 * row position.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * description: 添加右上角button权限列表
 */
public class SourManagerNextAdapter extends CommonAdapter<TopRightContentBean> {
	/**
	 * The row position to highlight, where -1 highlights nothing. It is unboxed for the comparison
	 * in convert, so null must not be passed.
	 */
	private Integer                   selectItem         = -1;
	/**
	 * One indent step of 10dp, converted to pixels. This initializer reads mContext, which works
	 * because field initializers run after the superclass constructor.
	 */
	private int                       mIndentionBase     = SizeUtils.dp2px(mContext, 10);
	private OnCheckedClickListener    onCheckedClickListener;

	public SourManagerNextAdapter(Context context, List<TopRightContentBean> datas) {
		super(context, R.layout.item_circle_next_right_key_for_circle, datas);
	}

	public void setSelectItem(Integer selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}


	@Override
	protected void convert(final ViewHolder holder, final TopRightContentBean bean, final int position) {
		View rootView  = holder.getView(R.id.ll_rootView);
		ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);
		ImageView ivArrowNo = (ImageView) holder.getView(R.id.iv_arrow_no);
		TextView tvContent = (TextView) holder.getView(R.id.tv_content);
		View rlCheckBox = holder.getView(R.id.rl_checkBox);
		CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);
		ImageView ivArrowRight = (ImageView) holder.getView(R.id.iv_arrow_right);
		TextView tvFlowApply = (TextView) holder.getView(R.id.tv_flow_apply);
		//判断该成员是否有子级，有就显示展开的箭头，没有就显示不展开的箭头
		int visibility = bean.isHasChild() ? View.VISIBLE : View.GONE;
		// The two values are always opposite, so exactly one of ivArrow or ivArrowNo is visible.
		int reverseVisibility = bean.isHasChild() ? View.GONE : View.VISIBLE;
		ivArrow.setVisibility(visibility);
		ivArrowNo.setVisibility(reverseVisibility);

		// Left padding is mIndentionBase * (level + 1). With a 10dp step, level 0 gives 10dp and
		// level 2 gives 30dp. The top, right and bottom padding keep their current values.
		if (CoreLib.PermissionFlag) {
			rootView.setPadding( mIndentionBase * (bean.getLevel() + 1), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
		}

		String name = bean.getName();
		if (TextUtils.isEmpty(name)) {
			name = bean.getName();
		}
		// The label is the order name, then a space, then the name. For example, "2" and "Audit"
		// give "2 Audit". An empty or null order name leaves just the name.
		String finalName;
		if (TextUtils.isEmpty(bean.getCurrentOrderName())) {
			finalName = "";
		} else {
			finalName = bean.getCurrentOrderName() + " ";
		}
		finalName += name;
		tvContent.setText(finalName);
		cbCheck.setChecked(bean.isSelect());
		//修改item选择时的背景色
		if (selectItem == position) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				rootView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
			}
		}
		// Only ivArrow changes its image here. When the row has no children, ivArrow is hidden, so
		// this image is not shown.
		if (bean.isExpanded()) {
			ivArrow.setImageResource(R.drawable.arrow_down_show);
		} else {
			ivArrow.setImageResource(R.drawable.arrow_right_close);
		}

		//是否含有独立的url
		String funUrl = bean.getFunUrl();
		boolean noUrlFlag = GsonUtils.validate(funUrl);
		if (noUrlFlag) {
			ivArrowRight.setVisibility(View.VISIBLE);
			tvFlowApply.setVisibility(View.GONE);
		} else {
			ivArrowRight.setVisibility(View.VISIBLE);
			tvFlowApply.setVisibility(View.GONE);
		}
		// The checkbox itself is not wired; the surrounding rl_checkBox area forwards the tap as
		// onCheckedClick. The caller updates bean.isSelect() and rebinds the row.
		rlCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCheckedClickListener != null) {
					onCheckedClickListener.onCheckedClick(position);
				}
			}
		});

		tvFlowApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCheckedClickListener != null) {
					onCheckedClickListener.onDoClick(position);
				}
			}
		});

		// Each listener reads the field at click time and does nothing while no listener is set.
		ivArrowRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCheckedClickListener != null) {
					onCheckedClickListener.onRightIconClick(position);
				}
			}
		});
	}

	public interface OnCheckedClickListener {
		void onCheckedClick(int position);
		void onDoClick(int position);

		void onRightIconClick(int position);
	}

	public void setOnCheckedClickListener(OnCheckedClickListener onCheckedClickListener) {
		this.onCheckedClickListener = onCheckedClickListener;
	}
}
