/*
 * Feeds a ListView with friend rows grouped under spelling headers through SectionIndexer. getView
 * reuses rows through a ViewHolder kept in the view tag. On every bind it attaches click listeners
 * for the row and the avatar, which report to an optional OnItemContentClickListener. A section
 * number is the code of a row's upper-cased first spelling character. A row shows its header only
 * when it is the first row in the list with that section, so the list must be sorted by spelling
 * for each letter to form one group.
 */
package intelligent.dorletec.com.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<FriendList> list = null;
	private Activity mActivity;
	private boolean ischeckBoxShow = true;
	private String groupId;
	private OnItemContentClickListener onItemContentClickListener;

	public SortAdapter(Activity mActivity, List<FriendList> list) {
		this.mActivity = mActivity;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 *
	 * @param list
	 */
	public void updateListView(List<FriendList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public boolean ischeckBoxShow() {
		return ischeckBoxShow;
	}

	public void setIscheckBoxShow(boolean ischeckBoxShow) {
		this.ischeckBoxShow = ischeckBoxShow;
	}

	/**
	 * Returning 0 for a null list keeps the ListView from asking for rows, so getView can call
	 * list.get without a null check.
	 */
	public int getCount() {
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	public FriendList getItem(int position) {
		if (list != null) {
			return list.get(position);
		} else {
			return null;
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		final FriendList mContent = list.get(position);
		final ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
		// happen only for new rows.
		if (view == null) {
			view = LayoutInflater.from(mActivity).inflate(R.layout.item_friend,null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A new listener is set on every bind because a recycled row would otherwise report the
		// position it showed before.
		holder.ll_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemContentClickListener!=null){
					onItemContentClickListener.onItemContentClick(v,position);
				}
			}
		});

		// 得到拼音首字母unicode编码
		int section = getSectionForPosition(position);

		final String avatar = mContent.getAvatar();
		if (!TextUtils.isEmpty(avatar)) {
			final String imageUrl = ImageUtils.getImageUrl(avatar);

			LogUtils.i("头像地址："+ imageUrl);
			holder.sdf_photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemContentClickListener!=null){
						onItemContentClickListener.onIcon(imageUrl);
					}
				}
			});

			ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(holder.sdf_photo, imageUrl));
		}else {
			// Without clearing the listener and image here, a recycled row would keep the previous
			// friend's photo and click target.
			holder.sdf_photo.setOnClickListener(null);
			holder.sdf_photo.setImageResource(R.drawable.icon_chat_default_photo_square);
		}
		// 只在该首字母第一次出现的位置显示索引
		if (position == (getPositionForSection(section))) {
			// Example: spellings "ann", "Amy", "bob" give section 'A' (65) for rows 0 and 1.
			// getPositionForSection(65) returns 0, so only row 0 shows a header, and its text is
			// the whole spelling "ann".
			holder.ll_index.setVisibility(View.VISIBLE);
			holder.tv_index.setText(mContent.getMemoSpelling());
		} else {
			holder.ll_index.setVisibility(View.GONE);
		}

		String memoName;
		// A null or empty memo name shows as a blank name.
		if (!TextUtils.isEmpty(mContent.getMemoName())) {
			memoName = mContent.getMemoName();
		}else {
			memoName = "";
		}

		holder.tv_username.setText(memoName);

		return view;
	}

	static final class ViewHolder {
		@BindView(R.id.ll_index)
		LinearLayout ll_index;
		@BindView(R.id.tv_index)
		TextView tv_index;
		@BindView(R.id.ll_content)
		RelativeLayout ll_content;
		@BindView(R.id.sdf_photo)
		ImageView sdf_photo;
		@BindView(R.id.tv_username)
		TextView tv_username;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母unicode编码
	 */
	public int getSectionForPosition(int position) {
		// memoSpelling must be non-null and non-empty. Returns the first char's upper-case code.
		return list.get(position).getMemoSpelling().toUpperCase().charAt(0);
	}

	/**
	 * 根据分类的首字母unicode编码获取其第一次出现该首字母的位置，如果没有对应分类返回-1
	 */
	public int getPositionForSection(int section) {
		// Scans from the top on every call and stops at the first match, so each lookup costs time
		// in proportion to the list size.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getMemoSpelling();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 不使用分类数组，返回null
	 */
	public Object[] getSections() {
		return null;
	}


	public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
		this.onItemContentClickListener = onItemContentClickListener;
	}

	/**
	 * onIcon receives the full image URL and fires only for rows whose avatar is non-empty, since
	 * other rows clear the avatar's listener.
	 */
	public interface OnItemContentClickListener{
		void onItemContentClick(View view, int position);
		void onIcon(String imageUrl);
	}
}
