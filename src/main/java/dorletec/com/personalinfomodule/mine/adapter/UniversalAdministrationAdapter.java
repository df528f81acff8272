/*
 * Shows the title of each TimeManageBean in the item_manage layout. A tap anywhere on a row
 * reports that row's position through the Onclick callback, if one has been set with setOnclick.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.bean.TimeManageBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UniversalAdministrationAdapter extends CommonAdapter<TimeManageBean> {
	private Onclick onclick;

	public UniversalAdministrationAdapter(Context context, List<TimeManageBean> data) {
		super(context, R.layout.item_manage, data);
	}

	public interface Onclick{
		void onItemOnclick(int position);
	}

	@Override
	protected void convert(final ViewHolder holder, TimeManageBean item, final int position) {
		TextView tvContent = (TextView) holder.getView(R.id.tv_content);
		tvContent.setText(item.getTitle());

		// The listener covers the whole item view and uses the position captured when the row was
		// bound. The callback is read at tap time.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onclick != null){
					onclick.onItemOnclick(position);
				}
			}
		});
	}

	public void setOnclick(Onclick onclick) {
		this.onclick = onclick;
	}
}
