/*
 * Binds JiaofuwuLabelsBean rows into the same item layout as the accept adapter, but adds edit and
 * delete actions and an expand/collapse switch. convert formats the type0, type1 and type2 groups
 * of each bean as a name, a bracketed count and one name:data line per entry, while the container
 * of the type0 block is kept hidden. getItemCount reads isExpand; setExpand changes that flag and
 * then refreshes the list. Taps on the edit and delete views are passed by position to an
 * OnItemSingleClick that the caller registers with setOnItemSingleClick.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;

import com.zenvatra.coreuimodule.base.widget.textview.TextImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 工作台 -- 交付物标签
 */
public class JiaofuwuLabelsAdapter extends CommonAdapter<JiaofuwuLabelsBean> {

    /**
     * When false, only the first row is reported to the RecyclerView; the data list itself is left
     * untouched.
     */
    boolean isExpand = false;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnItemSingleClick onItemSingleClick;

    public JiaofuwuLabelsAdapter(Context context, List<JiaofuwuLabelsBean> datas) {
        super(context, R.layout.item_transation_accept, datas);

    }

    /**
     * notifyDataSetChanged is needed because getItemCount depends on this flag; without it the
     * RecyclerView keeps showing the old row count.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, JiaofuwuLabelsBean jiaofuwuLabelsBean, final int position) {
        TextImageView tv_bianji;//编辑
        TextImageView tv_shanchu;//删除
        TextView main_jiaofuwu_label; //标签名字 交付物名字
        TextView main_jiaofuwu_label_size;
        TextView main_jiaofuwu_label_name; //主键item
        TextView details_jiaofuwu_label; //标签名字 次级表单表字段名称
        TextView details_jiaofuwu_label_size;
        TextView details_jiaofuwu_label_name;//次级item key:value
        TextView jiapfuwu_details_page_label; //标签名字 交付物明细中数据
        TextView jiaofuwu_details_page_label_size;
        TextView jiaofuwu_details_page_label_name;

        tv_bianji = holder.getView(R.id.tv_bianji);
        tv_shanchu = holder.getView(R.id.tv_shanchu);
        main_jiaofuwu_label = holder.getView(R.id.main_jiaofuwu_label);
        main_jiaofuwu_label_size = holder.getView(R.id.main_jiaofuwu_label_size);
        main_jiaofuwu_label_name = holder.getView(R.id.main_jiaofuwu_label_name);
        details_jiaofuwu_label = holder.getView(R.id.details_jiaofuwu_label);
        details_jiaofuwu_label_size = holder.getView(R.id.details_jiaofuwu_label_size);
        details_jiaofuwu_label_name = holder.getView(R.id.details_jiaofuwu_label_name);
        jiapfuwu_details_page_label = holder.getView(R.id.jiapfuwu_details_page_label);
        jiaofuwu_details_page_label_size = holder.getView(R.id.jiaofuwu_details_page_label_size);
        jiaofuwu_details_page_label_name = holder.getView(R.id.jiaofuwu_details_page_label_name);
        LinearLayout mainll = holder.getView(R.id.llayout_jiaofuwu_label);
        // The type0 views are still filled below, only hidden; making this container visible is
        // enough to show them.
        mainll.setVisibility(View.GONE);//隐藏主键信息


        //1.主键（标签信息）
        StringBuffer jiaofuwu_biaoqian = new StringBuffer(); //交付物标签
        String type0Name = jiaofuwuLabelsBean.getType0Name();  //交付物名称
        // Taken from the bean rather than from the list length, so it can disagree with the number
        // of lines rendered.
        int type0Size = jiaofuwuLabelsBean.getType0Size(); //标签数量
        List<JiaofuwuLabelsBean.Type0DataBean> type0Data = jiaofuwuLabelsBean.getType0Data(); //每次key:value集合
        if (type0Data == null || type0Data.size() <= 0) {
            // nothing todo
        } else {
            // A null or empty list leaves the text empty, which also clears text left by a
            // recycled row. Entries (A,1) and (B,2) become "A:1\nB:2\n", with a trailing newline.
            for (int i = 0; i < type0Data.size(); i++) {
                jiaofuwu_biaoqian.append(type0Data.get(i).getStandardName()).append(":")
                        .append(type0Data.get(i).getStandardData()).append("\n");
            }
        }
        main_jiaofuwu_label.setText(type0Name);
        main_jiaofuwu_label_size.setText("(" + type0Size + ")");
        main_jiaofuwu_label_name.setText(jiaofuwu_biaoqian.toString());

        //2.次级表单字段key:value 包含系统字段
        StringBuilder details = new StringBuilder();
        String juniorName = jiaofuwuLabelsBean.getType1Name(); //表单字段名称
        int juniorSize = jiaofuwuLabelsBean.getType1Size();
        List<JiaofuwuLabelsBean.Type1DataBean> juniorData = jiaofuwuLabelsBean.getType1Data();  // list<StandardName,StandardData>:key:value
        if (juniorData == null || juniorData.size() <= 0) {
            // nothing todo
        } else {
            // Same join for the type1 group, shown in the details_ views.
            for (int i = 0; i < juniorData.size(); i++) {
                details.append(juniorData.get(i).getStandardName()).append(":").append(juniorData.get(i).getStandardData()).append("\n");
            }
        }
        details_jiaofuwu_label.setText(juniorName);
        details_jiaofuwu_label_size.setText("(" + juniorSize + ")");

        details_jiaofuwu_label_name.setText(details.toString());

        //3.交付物明细中key:value 包含系统字段
        StringBuilder newhidden = new StringBuilder();
        String newSeniorName = jiaofuwuLabelsBean.getType2Name(); //item名称
        int newsize = jiaofuwuLabelsBean.getType2Size();
        List<JiaofuwuLabelsBean.Type2DataBean> newdata = jiaofuwuLabelsBean.getType2Data();  //list<StandardName,StandardData>:key:value
        if (newdata == null || newdata.size() <= 0) {
            // nothing todo
        } else {
            // Same join for the type2 group, shown in the jiapfuwu_details_page_label trio.
            for (int i = 0; i < newdata.size(); i++) {
                String standardData = newdata.get(i).getStandardData();
                newhidden.append(newdata.get(i).getStandardName()).append(":").append(standardData).append("\n");

            }

        }
        jiapfuwu_details_page_label.setText(newSeniorName);
        jiaofuwu_details_page_label_size.setText("(" + newsize + ")");
        jiaofuwu_details_page_label_name.setText(newhidden.toString());

        //编辑
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the adapter index captured when the row was bound, and it is passed
                // on unchanged; nothing happens when no listener is set.
                if (onItemSingleClick != null) {
                    onItemSingleClick.onRedactClick(position);
                }
            }
        });
        //删除
        tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSingleClick != null) {
                    // Only the index is reported; the adapter neither removes the item nor
                    // refreshes, so the listener must do both.
                    onItemSingleClick.onDeleteClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Collapsed mode caps the count at one: 5 items give 1, and an empty list stays 0 because
        // min(0, 1) is 0. Expanded mode returns all 5.
        int itemCount = super.getItemCount();
        return isExpand ? itemCount : Math.min(itemCount, 1);
    }

    public void setOnItemSingleClick(OnItemSingleClick onItemSingleClick) {
        this.onItemSingleClick = onItemSingleClick;
    }

    /**
     * Callbacks for the edit (onRedactClick) and delete actions of a row, each given that row's
     * position.
     */
    public interface OnItemSingleClick {
        void onRedactClick(int position);

        void onDeleteClick(int position);
    }

}
