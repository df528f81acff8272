/*
 * Binds group members into a pickable list, showing each nickname, a checkbox and an avatar. The
 * checkbox only mirrors the member bean's check flag and is never toggled here. A tap on the row
 * goes to the listener with the row view and position. The listener must update the bean's flag
 * and refresh the list for the checkbox to change.
 */
package dorletec.com.immodule.chatsign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChooseObjectAdapter extends CommonAdapter<GroupMemberBean>
{

    public ChooseObjectAdapter(Context context, List<GroupMemberBean> list)
    {
        super(context, R.layout.item_choose_object, list);
    }


    @Override
    protected void convert(ViewHolder viewHolder, GroupMemberBean o, final int position)
    {
        final RelativeLayout llContent = (RelativeLayout) viewHolder.getView(R.id.ll_content);
        CheckBox             checkBox  = (CheckBox) viewHolder.getView(R.id.checkBox);
        final ImageView             photo     = (ImageView) viewHolder.getView(R.id.sdf_photo);
        viewHolder.setText(R.id.tv_username, o.getUserNick());
        // The bean's flag is the source of truth, and each bind redraws the box from it.
        checkBox.setChecked(o.isCheck());
        String avatar = o.getAvatar();
        // A non-empty avatar is turned into a URL through getImageUrl with argument 1 and loaded
        // with portrait options. A null or empty avatar gets a built-in drawable picked by
        // CoreLib.isWuYing().
        if (!TextUtils.isEmpty(avatar))
        {
            avatar = BaseImageUtils.getImageUrl(avatar, 1);
            ImageLoaderManager.getInstance()
                              .showImage(BaseImageOptions.getPortraitOptions(photo, avatar));
        } else
        {
            photo.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }
        // Hands over the row layout itself plus the position captured at bind time.
        llContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onContentClick != null)
                {
                    onContentClick.click(llContent, position);
                }
            }
        });
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnContentClick onContentClick;

    public void setOnContentClick(OnContentClick onContentClick)
    {
        this.onContentClick = onContentClick;
    }

    public interface OnContentClick
    {
        void click(View view, int position);
    }

}
