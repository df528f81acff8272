/*
 * Adapter that shows one row per label: the label name with its member count, and below it the
 * members' memo names joined by commas. Its ViewHolder also exposes the sliding row layout and the
 * delete button, which LeftDeleteRecyclerView reaches into during swipes, so those view ids must
 * stay in item_my_adapter.
 */
package dorletec.com.friendmodule.utils.leftdelrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.db.Label;

import java.util.List;

public class LeftDelRecycleViewAdapter extends RecyclerView.Adapter<LeftDelRecycleViewAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private List<Label> labels;
  private Context context;

  public LeftDelRecycleViewAdapter(Context context, List<Label> labels) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    this.labels = labels;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_my_adapter, parent, false);
    ViewHolder holder = new ViewHolder(view);

    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Label label = labels.get(position);

    // A null label skips binding, so a recycled holder keeps whatever it showed before.
    if (label != null) {
      int num = 0;
      StringBuffer buffer = new StringBuffer();
      // For example, members with memo names "Amy" and "Bo" under label "Family" give "Amy,Bo" and
      // "Family(2)". With no members the names line is hidden and the count is "(0)".
      if (label.getMembers() != null && label.getMembers().size() > 0) {
        num = label.getMembers().size();
        for (int i = 0; i < label.getMembers().size(); i++) {
          // The comma is written only between names, never after the last one.
          if (i == label.getMembers().size() - 1) {
            buffer.append(label.getMembers().get(i).getMemoName());
          } else {
            buffer.append(label.getMembers().get(i).getMemoName());
            buffer.append(",");
          }
        }
        holder.tv_num_name.setVisibility(View.VISIBLE);
        holder.tv_num_name.setText(buffer.toString());
      } else {
        holder.tv_num_name.setVisibility(View.GONE);
      }

      holder.tv_label.setText(label.getLabelName() + "(" + num + ")");
    }


  }

  @Override
  public int getItemCount() {
    // A null label list shows zero rows instead of failing.
    if (labels != null) {
      return labels.size();
    } else {
      return 0;
    }

  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llLayout;
    public TextView tvDelete;
    public TextView tv_label, tv_num_name;

    public ViewHolder(View itemView) {
      super(itemView);
      llLayout = (LinearLayout) itemView.findViewById(R.id.llLayout);
      tvDelete = (TextView) itemView.findViewById(R.id.tv_del);
      tv_label = itemView.findViewById(R.id.tv_label);
      tv_num_name = itemView.findViewById(R.id.tv_num_name);
    }
  }
}
