/*
 * Binds members who are not in the meeting to rows of the not-in-meeting layout. It looks up the
 * portrait, name and invite views but sets only the name text, to a fixed string rather than item
 * data.
 */
package dorletec.com.immodule.meet.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetMemberBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InviteMemberNotInMeetAdapter extends CommonAdapter<MeetMemberBean> {

    public InviteMemberNotInMeetAdapter(Context context, List<MeetMemberBean> data) {
        super(context, R.layout.item_invite_meet_member_not_in_meet, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MeetMemberBean item, int position) {
        ImageView ivPhoto = viewHolder.getView(R.id.iv_member_photo);
        TextView tvName = viewHolder.getView(R.id.tv_member_name);
        TextView tvInvite = viewHolder.getView(R.id.tv_invite);
        tvName.setText("张三");
    }


}
