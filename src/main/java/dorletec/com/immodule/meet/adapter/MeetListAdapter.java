/*
 * Binds meetings to list rows. Rows are grouped under a date header that compares each meeting's
 * creation day with the item before it in mDatas, so same-day meetings must sit next to each other
 * to share one header. Each row shows the name with an icon for type and state, the creator, the
 * creation time, up to three participant names, and an enter button. That button is enabled only
 * while the meeting is ongoing; an ended meeting shows its start-to-end range instead.
 */
package dorletec.com.immodule.meet.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.utils.ChatUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MeetListAdapter extends CommonAdapter<MeetBean> {

    public MeetListAdapter(Context context, List<MeetBean> datas) {
        super(context, R.layout.item_meet_list, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MeetBean bean, int position) {
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        TextView tvMeetName = viewHolder.getView(R.id.tv_meet_name);
        TextView tvCreator = viewHolder.getView(R.id.tv_meet_creator);
        TextView tvCreatorTime = viewHolder.getView(R.id.tv_meet_creator_time);
        TextView tvParticipator = viewHolder.getView(R.id.tv_im_meet_list_participator);
        TextView tvEnterMeet = viewHolder.getView(R.id.tv_enter_meet);

        //是否显示时间
        if (position == 0) {
            tvTime.setVisibility(View.VISIBLE);
            // The first row always shows its date header, since there is no earlier item to
            // compare with.
            tvTime.setText(FormatUtils.getFormat(bean.getCreateTime(), "yyyy-MM-dd"));
        } else {
            // The header is hidden only when the previous meeting was created on the same day; a
            // null previous item also shows it. For example, meetings created at 09:00 and 15:00
            // on one day: the second row hides its header.
            MeetBean preBean = mDatas.get(position - 1);
            if (preBean != null && FormatUtils.isSameDay(bean.getCreateTime(), preBean.getCreateTime())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(FormatUtils.getFormat(bean.getCreateTime(), "yyyy-MM-dd"));
            }
        }
        //会议名称
        tvMeetName.setText(bean.getName());
        // Picks one of four right-hand icons, video or voice crossed with ongoing or over; the
        // drawables are loaded through the library's global context.
        tvMeetName.setCompoundDrawablesWithIntrinsicBounds(null, null, bean.isVideoMeet() ? bean.isIng() ? ContextCompat
                .getDrawable(CoreLib.getContext
                        (), R.drawable
                .im_meet_video_icon) :ContextCompat
                .getDrawable(CoreLib.getContext
                        (), R.drawable.im_meet_list_video_over) : bean.isIng() ? ContextCompat
                .getDrawable(CoreLib.getContext(), R.drawable
                        .im_meet_list_voice_on) : ContextCompat
                .getDrawable(CoreLib.getContext(), R.drawable.im_meet_list_voice_over), null);
        tvCreator.setText(mContext.getString(R.string.im_meet_list_creator, bean.getCreateUserName()));
        tvCreatorTime.setText(mContext.getString(R.string.im_meet_list_creator_time, FormatUtils.getNewChatTime(bean
                .getCreateTime())));
        //参与人员
        List<MeetMemberBean> meetingUsers = bean.getMeetingUsers();
        StringBuilder memberNames = new StringBuilder();
        // A null or empty member list leaves the builder empty, so the participant line is
        // formatted with an empty name list.
        if (meetingUsers != null && meetingUsers.size() > 0) {
            for (int i = 0; i < meetingUsers.size(); i++) {
                MeetMemberBean memberBean = meetingUsers.get(i);
                // Only the first three names are added. A "、" follows index 0 or 1 when another
                // member comes after it. Four members A, B, C, D give "A、B、C", then "等4人" is added
                // below. Two members give "A、B" (no trailing separator).
                if (i <= 2) {
                    memberNames.append(memberBean.getUserName());
                    if (i < meetingUsers.size() - 1 && i <= 1) {
                        memberNames.append("、");
                    }
                }
            }
            if (meetingUsers.size() > 3) {
                memberNames.append("等");
                memberNames.append(meetingUsers.size());
                memberNames.append("人");
            }
        }
        tvParticipator.setText(mContext.getString(R.string.im_meet_list_participator, memberNames));
        //按钮
        if (bean.isIng()) {
            // An ongoing meeting gets an enabled button with empty text, and its time line is
            // rewritten as the creation time in MM-dd HH:mm.
            tvEnterMeet.setEnabled(true);
            tvEnterMeet.setText("");
            long startTime = bean.getCreateTime();
            tvCreatorTime.setText(mContext.getString(R.string.im_meet_list_creator_time, FormatUtils.getFormat
                    (startTime, "MM-dd HH:mm")));
        } else {
            // An ended meeting gets a disabled button labelled as ended, and its time line becomes
            // a start-end range built from startTime and endTime.
            tvEnterMeet.setEnabled(false);
            tvEnterMeet.setText(mContext.getString(R.string.im_meet_list_meet_end));
            long startTime = bean.getStartTime();
            long endTime = bean.getEndTime();
            String start = "";
            String end = "";
            // Both branches format with the same MM-dd HH:mm pattern, so the range reads as MM-dd
            // HH:mm-MM-dd HH:mm.
            if (ChatUtils.isToday(startTime) && ChatUtils.isToday(endTime)) {
                start = FormatUtils.getFormat(startTime, "MM-dd HH:mm");
                end = FormatUtils.getFormat(endTime, "MM-dd HH:mm");
            } else {
                start = FormatUtils.getFormat(startTime, "MM-dd HH:mm");
                end = FormatUtils.getFormat(endTime, "MM-dd HH:mm");
            }
            tvCreatorTime.setText(mContext.getString(R.string.im_meet_list_meet_duration, start + "-" + end));
        }
    }
}
