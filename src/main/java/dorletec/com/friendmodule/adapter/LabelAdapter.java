/*
 * Binds each label row: the label name with its member count in parentheses, and below it the
 * members' memo names joined by commas.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.db.Label;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LabelAdapter extends CommonAdapter<Label> {
    public LabelAdapter(Context context, List<Label> datas) {
        super(context, R.layout.item_label, datas);
    }
    @Override
    protected void convert(ViewHolder holder, final Label label, int position) {
        TextView labelName = holder.getView(R.id.tv_num_name);
        int labelcount = 0;
        // A null or empty member list gives count 0 and blank names. For example, members with
        // memo names Ann and Bo show "Ann,Bo" and, for a label named Work, "Work(2)".
        if (null != label.getMembers() && label.getMembers().size() > 0) {
            labelcount = label.getMembers().size();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < label.getMembers().size(); i++) {
                // No comma follows the last member, so the text has no trailing separator.
                if (i == label.getMembers().size() - 1) {
                    sb.append(label.getMembers().get(i).getMemoName());
                } else {
                    sb.append(label.getMembers().get(i).getMemoName());
                    sb.append(",");
                }
            }
            labelName.setText(sb.toString());
        } else {
            labelcount = 0;
            labelName.setText("");
        }
        holder.setText(R.id.tv_label, label.getLabelName()+"(" + labelcount + ")");
    }
}
