/*
 * Binds one JiaofuwuLabelsBean per row of item_transation_accept as a read-only card. The bean has
 * three groups: type0, type1 and type2. For each group, convert reads the group name, a count and
 * a list of standard name/data pairs, joins the pairs into one multi-line string, and writes the
 * three values into its own trio of TextViews. The edit and delete views of the layout are hidden,
 * so rows offer no actions.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 工作台 -- 交代事务 -- 交付物标签
 */
public class JiaofuwuLabelsAcceptAdapter extends CommonAdapter<JiaofuwuLabelsBean> {

    public JiaofuwuLabelsAcceptAdapter(Context context, List<JiaofuwuLabelsBean> datas) {
        // The layout is the same one JiaofuwuLabelsAdapter inflates, and both adapters look up the
        // same view ids, so renaming an id in that layout means changing both classes.
        super(context, R.layout.item_transation_accept, datas);

    }

    @Override
    protected void convert(ViewHolder holder, JiaofuwuLabelsBean jiaofuwuLabelsBean, final int position) {
        TextView main_jiaofuwu_label; //标签名字
        TextView main_jiaofuwu_label_size;
        TextView main_jiaofuwu_label_name;
        TextView details_jiaofuwu_label; //标签名字
        TextView details_jiaofuwu_label_size;
        TextView details_jiaofuwu_label_name;
        TextView jiapfuwu_details_page_label; //标签名字
        TextView jiaofuwu_details_page_label_size;
        TextView jiaofuwu_details_page_label_name;

        main_jiaofuwu_label = holder.getView(R.id.main_jiaofuwu_label);
        main_jiaofuwu_label_size = holder.getView(R.id.main_jiaofuwu_label_size);
        main_jiaofuwu_label_name = holder.getView(R.id.main_jiaofuwu_label_name);
        details_jiaofuwu_label = holder.getView(R.id.details_jiaofuwu_label);
        details_jiaofuwu_label_size = holder.getView(R.id.details_jiaofuwu_label_size);
        details_jiaofuwu_label_name = holder.getView(R.id.details_jiaofuwu_label_name);
        jiapfuwu_details_page_label = holder.getView(R.id.jiapfuwu_details_page_label);
        jiaofuwu_details_page_label_size = holder.getView(R.id.jiaofuwu_details_page_label_size);
        jiaofuwu_details_page_label_name = holder.getView(R.id.jiaofuwu_details_page_label_name);


        // StringBuffer here and StringBuilder for the later groups give the same text. Each group
        // gets its own buffer, so lines from one group never mix into another.
        StringBuffer jiaofuwu_biaoqian = new StringBuffer(); //交付物标签

        //1.首頁面標籤
        String type0Name = jiaofuwuLabelsBean.getType0Name();
        // The count shown in brackets comes from the bean, not from the list length, so it can
        // differ from the number of lines rendered.
        int type0Size = jiaofuwuLabelsBean.getType0Size();
        List<JiaofuwuLabelsBean.Type0DataBean> type0Data = jiaofuwuLabelsBean.getType0Data();
        //遍历拼接交付物标签，每项一行 name:data
        if (type0Data == null || type0Data.size() <= 0) {
        } else {
            // A null or empty list leaves the buffer empty, so the view gets an empty string and
            // no stale text stays behind from a recycled row. Each pair becomes one line: entries
            // (A,1) and (B,2) give "A:1\nB:2\n", ending in a newline, and a null data value is
            // appended as the text null.
            for (int i = 0; i < type0Data.size(); i++) {
                jiaofuwu_biaoqian.append(type0Data.get(i).getStandardName()).append(":")
                        .append(type0Data.get(i).getStandardData()).append("\n");
            }

        }
        main_jiaofuwu_label.setText(type0Name);
        // A count of 3 is shown as "(3)"; string concatenation turns the int into text.
        main_jiaofuwu_label_size.setText("(" + type0Size + ")");
        main_jiaofuwu_label_name.setText(jiaofuwu_biaoqian.toString());


        //2.詳情頁面
        StringBuilder details = new StringBuilder();
        String juniorName = jiaofuwuLabelsBean.getType1Name();
        int juniorSize = jiaofuwuLabelsBean.getType1Size();
        List<JiaofuwuLabelsBean.Type1DataBean> juniorData = jiaofuwuLabelsBean.getType1Data();
        if (juniorData == null || juniorData.size() <= 0) {
        } else {
            // Same name:data-per-line join for the type1 group, written into the details_ views.
            for (int i = 0; i < juniorData.size(); i++) {
                details.append(juniorData.get(i).getStandardName()).append(":")
                        .append(juniorData.get(i).getStandardData()).append("\n");
            }

        }
        details_jiaofuwu_label.setText(juniorName);
        details_jiaofuwu_label_size.setText("(" + juniorSize + ")");

        details_jiaofuwu_label_name.setText(details.toString());

        //3.詳情非交付物的隱藏項
        StringBuilder newhidden = new StringBuilder();
        String newSeniorName = jiaofuwuLabelsBean.getType2Name();
        int newsize = jiaofuwuLabelsBean.getType2Size();
        List<JiaofuwuLabelsBean.Type2DataBean> newdata = jiaofuwuLabelsBean.getType2Data();
        if (newdata == null || newdata.size() <= 0) {
        } else {
            // Same join for the type2 group, feeding the jiapfuwu_details_page_label trio.
            for (int i = 0; i < newdata.size(); i++) {
                String standardData = newdata.get(i).getStandardData();
                newhidden.append(newdata.get(i).getStandardName()).append(":").append(standardData).append("\n");

            }

        }
        jiapfuwu_details_page_label.setText(newSeniorName);
        jiaofuwu_details_page_label_size.setText("(" + newsize + ")");
        jiaofuwu_details_page_label_name.setText(newhidden.toString());
        // Both action views are set to GONE on every bind, so a recycled row can never show them
        // here.
        holder.getView(R.id.tv_bianji).setVisibility(View.GONE);
        holder.getView(R.id.tv_shanchu).setVisibility(View.GONE);


    }

}
