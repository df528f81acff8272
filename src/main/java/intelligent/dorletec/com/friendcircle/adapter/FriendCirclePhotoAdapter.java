/*
 * Supplies FriendCirclePhoto items to a RecyclerView through CommonAdapter, which inflates each
 * row from the layout id given to the constructor and hands every item to convert together with
 * its row holder and position.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.bean.FriendCirclePhoto;

import java.util.List;

public class FriendCirclePhotoAdapter extends CommonAdapter<FriendCirclePhoto> {

    public FriendCirclePhotoAdapter(Context context, int layoutId, List<FriendCirclePhoto> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder,
                           FriendCirclePhoto friendCirclePhoto,
                           int positions) {
        ImageView icon = holder.getView(R.id.iv_friend_circle_logo);
    }

}
