/*
 * Shows each label as one RecyclerView row whose tv_label text is the label name followed by its
 * member count in parentheses.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.Label;

import java.util.List;

public class LabelAdapter extends CommonAdapter<Label.DateBean> {
    private List<Label.DateBean> list;

    public LabelAdapter(Context context, int layoutId, List<Label.DateBean> datas) {
        super(context, layoutId, datas);
        this.list = datas;
    }

    @Override
    protected void convert(ViewHolder hodler, final Label.DateBean data, int position) {

        // A null or empty member list leaves count at 0. For example, a label named "Work" with
        // three members shows "Work(3)", and one with no members shows "Work(0)".
        int count = 0;

        if (data.getMembers() != null && data.getMembers().size() > 0) {
            count = data.getMembers().size();
        }

        hodler.setText(R.id.tv_label, data.getLabelName() + "(" + count + ")");
    }

}
