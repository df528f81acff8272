/*
 * Binds each AppData item to one list row: its icon, its label, a 1-based position number, and a
 * description that is the size or, when the size is empty, the package name. A tap on the row's
 * download text is passed to the optional TextClick listener set through setTextClick, together
 * with the item of that row.
 */
package intelligent.dorletec.com.demo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;

import java.util.List;

public class DemoAdapter extends CommonAdapter<AppData>
{
    public DemoAdapter(Context context, int layoutId, List<AppData> datas)
    {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final AppData s, int position)
    {
        ImageView img = viewHolder.getView(R.id.iv_avatar);
        TextView title = viewHolder.getView(R.id.tv_application_name);
       final TextView description =  viewHolder.getView(R.id.tv_application_content);
        TextView download = viewHolder.getView(R.id.tv_download);
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now. With no listener set, the tap does nothing.
        download.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (textClick!=null)
                {
                    textClick.click(s);
                }
            }
        });
       // position starts at 0, so the first row shows "1".
       viewHolder.setText(R.id.tv_position,position+1+"");

        // The icon and the label are set only when present. A recycled row keeps the previous
        // item's icon or label when the new item lacks one.
        Drawable icon = s.getIcon();
        if (icon!=null){
            img.setImageDrawable(icon);
        }

        String label = s.getLabel();
        if (!TextUtils.isEmpty(label)){
            title.setText(label);
        }

        String size = s.getSize();
        if (!TextUtils.isEmpty(size)){
            description.setText(size);
        } else {
            description.setText(s.getPackageName());
        }
    }
    private  TextClick textClick;
    public void setTextClick(TextClick textClick){
        this.textClick = textClick;
    }
    interface TextClick{
        void  click(AppData data);
    }
}
