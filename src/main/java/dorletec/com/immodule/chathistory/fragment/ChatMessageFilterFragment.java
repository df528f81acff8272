/*
 * Builds a chat history filter panel with a horizontal row of message categories, a two-column
 * grid of the types in the chosen category, a start and end date, an optional member and a
 * keyword. onCreate reads the arguments set by newFragment, and they must be in place before
 * onViewCreated, which builds the type lists from targetType. Category taps and type taps both
 * update click flags on shared MsgTypeBean objects and the indexes mmid and mposition. Confirm
 * checks the dates, packs the choices into a FilterInfoBean and passes it to
 * OnConfirmClickListener; cancel and background taps call onCancelClick.
 */
package dorletec.com.immodule.chathistory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chathistory.adapter.FilterMessageTypeAdapter;
import dorletec.com.immodule.chathistory.bean.FilterInfoBean;
import dorletec.com.immodule.chathistory.bean.MsgTypeBean;
import dorletec.com.immodule.forward.ChooseGroupMemberActivity;
import dorletec.com.immodule.utils.TimeDialogUtils;

import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMessageFilterFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys written by newFragment and read back in onCreate.
     */
    private final static String KEY_TARGET_ID = "key_target_id";
    private final static String KEY_TARGET_NAME = "key_target_name";
    private final static String KEY_TARGET_TYPE = "key_target_type";
    /**
     * Request code passed to ChooseGroupMemberActivity and matched in onActivityResult to accept
     * the returned member.
     */
    private final static int REQUEST_CODE_CHOOSE_GROUP_MEMBER = 1;

    private OnConfirmClickListener onConfirmClickListener;

    private View filterView;
    private RecyclerView rvMessageType;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvStartYear;
    private TextView tvEndYear;
    private TextView tvChooseMember;
    private EditText etKeyWord;

    private FilterMessageTypeAdapter typeAdapter,typeAdapterMeta,typeAdapterWork;
    private List<MsgTypeBean> messageTypeList,messageTypeListMeta,messageTypeListWork;
    private Map<String, String> languageMap;
    private String startDate;
    private String endDate;
    private String targetId;
    private String targetName;   // 目标名字，群名或用户名
    private String targetType;
    private RecyclerView rlv_horizontal;
    /**
     * Index in mlist of the selected category. Together with mposition, the index of the selected
     * type within that category's items, it picks the type sent on confirm. Both reset to 0 when
     * the view is built and when a category is tapped.
     */
    private int mmid=0;
    private int mposition=0;

    private WorkTextAdapter   mworktextAdapter;
    /**
     * Each category bean in mlist holds its own list of type beans. messageList backs the type
     * grid and is refilled from the selected category's items, so the grid shows the very same
     * bean objects and their click flags.
     */
    private  List<MsgTypeBean> mlist = new ArrayList<>();
    private List<MsgTypeBean> messageList = new ArrayList<>();


    /**
     * Puts the target id, name and type in the fragment's arguments rather than in fields, so
     * onCreate can read them back, including after the system recreates the fragment.
     */
    public static ChatMessageFilterFragment newFragment(String targetId, String targetName, String targetType) {
        ChatMessageFilterFragment fragment = new ChatMessageFilterFragment();

        Bundle data = new Bundle();
        data.putString(KEY_TARGET_ID, targetId);
        data.putString(KEY_TARGET_NAME, targetName);
        data.putString(KEY_TARGET_TYPE, targetType);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments the three target fields stay null. Type codes then take the non-"3"
        // branch, and neither the member prefill nor the member chooser applies.
        if (data != null) {
            targetId = data.getString(KEY_TARGET_ID);
            targetName = data.getString(KEY_TARGET_NAME);
            targetType = data.getString(KEY_TARGET_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here; every clickable area routes to onClick, which dispatches
        // on the view id.
        filterView = inflater.inflate(R.layout.pupup_chat_search_message, container, false);
        tvChooseMember = filterView.findViewById(R.id.tv_choose_member);
        tvStartDate = filterView.findViewById(R.id.tv_start_date);
        tvStartYear = filterView.findViewById(R.id.tv_start_year);
        tvEndDate = filterView.findViewById(R.id.tv_end_date);
        tvEndYear = filterView.findViewById(R.id.tv_end_year);
        rvMessageType = filterView.findViewById(R.id.rv_message_type);
        rlv_horizontal= filterView.findViewById(R.id.rlv_horizontal);

        filterView.findViewById(R.id.tv_choose_member).setOnClickListener(this);
        filterView.findViewById(R.id.ll_start_date).setOnClickListener(this);
        filterView.findViewById(R.id.ll_end_date).setOnClickListener(this);
        filterView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        filterView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        filterView.findViewById(R.id.v_backgroud).setOnClickListener(this);
        etKeyWord = filterView.findViewById(R.id.et_key_word);

        return filterView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type codes are passed to MsgTypeBean as strings, and a few depend on targetType. For
        // example, the share entry gets 194 when targetType is "3" and 193 otherwise.
        messageTypeList = new ArrayList<>();
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_type_test), String.valueOf(1), true));
        messageTypeList.add(new MsgTypeBean(getString(R.string.picture), String.valueOf(2)));
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_meet_voice),  String.valueOf(3)));
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_meet_type_video), String.valueOf(4)));
        // This entry and the one for R.string.im_message_type_at both carry code 6; this one also
        // passes an extra "0" argument.
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_group_platform_tool_notice), String.valueOf(6),"0"));
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_meet_attachment),  String.valueOf(5)));
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_type_at),  String.valueOf(6)));
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_type_location),  String.valueOf(7)));
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_type_card),  String.valueOf(8)));
        messageTypeList.add(new MsgTypeBean(getString(R.string.im_message_meet_share), String.valueOf(TextUtils.equals(targetType, String.valueOf(3))?194:193)));

        List<MsgTypeBean> messageTypeList2 = new ArrayList<>();
        messageTypeList2.add(new MsgTypeBean(getString(R.string.im_message_type_banliyanshou), String.valueOf(21)));
        messageTypeList2.add(new MsgTypeBean(getString(R.string.im_message_type_businessWork), String.valueOf(77)));
        messageTypeList2.add(new MsgTypeBean(getString(R.string.im_message_type_approve), String.valueOf(26)));
        messageTypeList2.add(new MsgTypeBean(getString(R.string.im_common_work_item), String.valueOf(30)));
        messageTypeList2.add(new MsgTypeBean(getString(R.string.im_message_type_command), String.valueOf(251)));

        List<MsgTypeBean> messageTypeList3 = new ArrayList<>();
        // Each code here switches on targetType: for "3" the details entry is 79 (otherwise 78)
        // and the email entry is 50 (otherwise 136).
        messageTypeList3.add(new MsgTypeBean(getString(R.string.im_message_type_details), String.valueOf(TextUtils.equals(targetType, String.valueOf(3))?79:78)));
        messageTypeList3.add(new MsgTypeBean(getString(R.string.im_message_type_bussiness), String.valueOf(TextUtils.equals(targetType, String.valueOf(3))?133:134)));
        messageTypeList3.add(new MsgTypeBean(getString(R.string.im_message_type_equipment),  String.valueOf(TextUtils.equals(targetType, String.valueOf(3))?137:138)));
        messageTypeList3.add(new MsgTypeBean(getString(R.string.im_message_type_email), String.valueOf(TextUtils.equals(targetType, String.valueOf(3))?50:136)));


        messageTypeListWork = new ArrayList<>();
        messageTypeListWork.add(new MsgTypeBean(getString(R.string.im_message_type_notification),  String.valueOf(100)));
        messageTypeListWork.add(new MsgTypeBean(getString(R.string.im_message_type_push), String.valueOf(110)));
        messageTypeListWork.add(new MsgTypeBean(getString(R.string.im_message_type_fence),  String.valueOf(94)));
        messageTypeListWork.add(new MsgTypeBean(getString(R.string.im_message_type_alarm),  String.valueOf(140)));

        messageTypeListMeta = new ArrayList<>();
        messageTypeListMeta.add(new MsgTypeBean(getString(R.string.im_message_meet_notification), String.valueOf(180)));
        messageTypeListMeta.add(new MsgTypeBean(getString(R.string.im_group_meet_sign),  String.valueOf(181)));
        messageTypeListMeta.add(new MsgTypeBean(getString(R.string.im_message_meet_video), String.valueOf(42)));
        messageTypeListMeta.add(new MsgTypeBean(getString(R.string.im_message_meet_broadcast), String.valueOf(186)));
        // Clearing the list and indexes first stops a rebuilt view from appending a second copy of
        // the categories or keeping a stale selection.
        mlist.clear();
        mmid = 0;
        mposition = 0;
        // Category order fixes the mmid index: 0 wraps messageTypeList, 1 messageTypeList2, 2
        // messageTypeList3, 3 messageTypeListWork and 4 messageTypeListMeta.
        mlist.add(new MsgTypeBean("对话通讯",messageTypeList,true));
        mlist.add(new MsgTypeBean("业务消息",messageTypeList2));
        mlist.add(new MsgTypeBean("智人消息",messageTypeList3));
        mlist.add(new MsgTypeBean("专项消息",messageTypeListWork));
        mlist.add(new MsgTypeBean("同屏消息",messageTypeListMeta));


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_horizontal.setLayoutManager(layoutManager);

        mworktextAdapter = new WorkTextAdapter(getActivity(),mlist);
        rlv_horizontal.setAdapter(mworktextAdapter);
        // A category tap clears the click flag on every category and on every type in all
        // categories, then marks the tapped category and its first type. It resets mposition to 0,
        // so confirm sends that first type until another is tapped. get(0) relies on every
        // category list built here being non-empty.
        mworktextAdapter.setOnItemViewListener(new WorkTextAdapter.OnItemViewListener() {
            @Override
            public void onItemCheckChange(MsgTypeBean msgTypeBean,int position) {
                mmid = position;
                mposition = 0;
                for (int i=0;i<mlist.size();i++){
                    mlist.get(i).setClick(false);
                    List<MsgTypeBean> beans = mlist.get(i).getItems();
                    for (int j = 0; j <beans.size() ; j++) {
                        beans.get(j).setClick(false);
                    }
                }
                msgTypeBean.setClick(true);
                msgTypeBean.getItems().get(0).setClick(true);
                // messageList is refilled in place rather than replaced, because typeAdapter was
                // built on this same list object; both adapters are then told to redraw.
                messageList.clear();
                messageList.addAll(msgTypeBean.getItems());
                typeAdapter.notifyDataSetChanged();
                mworktextAdapter.notifyDataSetChanged();
            }
        });


        // The grid starts on messageTypeList, matching mmid 0, which is the category at index 0 of
        // mlist.
        messageList.clear();
        messageList.addAll(messageTypeList);
        typeAdapter = new FilterMessageTypeAdapter(getActivity(), messageList);
        // Two type check boxes per row.
        rvMessageType.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        rvMessageType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mposition = position;
                List<MsgTypeBean> msgTypeBeans = mlist.get(mmid).getItems();
                for (int i = 0; i < msgTypeBeans.size() ; i++) {
                    msgTypeBeans.get(i).setClick(false);
                }
                msgTypeBeans.get(position).setClick(true);

                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }


        });

        // For targetType "3" the member label is filled with targetName up front. Since only type
        // "5" opens the chooser in onClick, the label stays fixed.
        if (TextUtils.equals(targetType, String.valueOf(3))) {
            tvChooseMember.setText(targetName);
        }

        // Both dates default to today in yyyy-MM-dd form, giving a one-day range until the user
        // changes one.
        String nowDate = FormatUtils.longToDateCommon(System.currentTimeMillis(), "yyyy-MM-dd");
        onChooseStartDate(nowDate);
        onChooseEndDate(nowDate);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_choose_member) {
            if (TextUtils.equals(targetType, String.valueOf(5))) {
                ChooseGroupMemberActivity.startActivity(this, targetId, targetName, REQUEST_CODE_CHOOSE_GROUP_MEMBER);
            }
        } else if (id == R.id.ll_start_date) {
            TimeDialogUtils.showChoseDateDialog(getActivity(), new TimeDialogUtils.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String time) {
                    // Dates are compared as strings. When both use the same zero-padded yyyy-MM-dd
                    // form, text order equals date order, so any day after today shows an error
                    // toast and leaves the stored date unchanged.
                    if (time.compareTo(FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd")) > 0) {
                        UiUtil.showToast(R.string.im_message_filter_choose_time_error);
                        return;
                    }
                    onChooseStartDate(time);
                }
            });
        } else if (id == R.id.ll_end_date) {
            TimeDialogUtils.showChoseDateDialog(getActivity(), new TimeDialogUtils.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String time) {
                    // Same future-date check as for the start date.
                    if (time.compareTo(FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd")) > 0) {
                        UiUtil.showToast(R.string.im_message_filter_choose_time_error);
                        return;
                    }
                    onChooseEndDate(time);
                }
            });
        } else if (id == R.id.tv_cancel || id == R.id.v_backgroud) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onCancelClick();
            }
        } else if (id == R.id.tv_confirm) {
            confirmFilter();
        }
    }

    /**
     * A null or empty time is ignored and the previous startDate is kept. Otherwise the text is
     * split on '-' into year, month and day: the year goes to its own label, and month and day are
     * formatted into the date label.
     */
    private void onChooseStartDate(String time) {
        if (!TextUtils.isEmpty(time)) {
            startDate = time;
            String[] times = time.split("-");
            if (times.length > 0) {
                tvStartDate.setText(getString(R.string.im_message_filter_message_date, times[1], times[2]));
                tvStartYear.setText(getString(R.string.im_message_filter_message_year, times[0]));
            }
        }
    }

    /**
     * Mirrors onChooseStartDate for endDate and the end labels.
     */
    private void onChooseEndDate(String time) {
        if (!TextUtils.isEmpty(time)) {
            endDate = time;
            String[] times = time.split("-");
            if (times.length > 0) {
                tvEndDate.setText(getString(R.string.im_message_filter_message_date, times[1], times[2]));
                tvEndYear.setText(getString(R.string.im_message_filter_message_year, times[0]));
            }
        }
    }

    private void confirmFilter() {
        FilterInfoBean filterInfoBean = new FilterInfoBean();

        // The member name is taken from the label text, so the targetName prefill for type "3" is
        // also sent as the member name. A member id is sent only for type "5", read from the tag
        // that onActivityResult sets to the chosen member's id.
        String chooseMemberName = tvChooseMember.getText().toString().trim();
        if (!TextUtils.isEmpty(chooseMemberName)) {
            filterInfoBean.setMemberName(chooseMemberName);
            if (TextUtils.equals(String.valueOf(5), targetType)) {
                filterInfoBean.setMemberId(tvChooseMember.getTag().toString());
            }
        }

        filterInfoBean.setStartDate(startDate);
        filterInfoBean.setEndDate(endDate);
        // Both dates are parsed to longs. If the start is later than the end, an error toast is
        // shown and the method returns before the listener is called, dropping the partly filled
        // bean. Equal dates pass.
        if (FormatUtils.getLong(startDate, "yyyy-MM-dd") > FormatUtils.getLong(endDate, "yyyy-MM-dd")) {
            UiUtil.showToast(R.string.im_message_filter_time_error);
            return;
        }

        filterInfoBean.setKeyWord(etKeyWord.getText().toString().trim());
        // The sent type is the bean at mposition in category mmid, the same object the grid shows
        // checked.
        filterInfoBean.setTypeBean(mlist.get(mmid).getItems().get(mposition));

        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(filterInfoBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the member chooser request is handled. The member is read
        // from the "memberBean" extra, its name is shown, and its id is kept as the label's tag
        // for confirmFilter.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_GROUP_MEMBER) {
            BaseMemberListBean memberBean = (BaseMemberListBean) data.getSerializableExtra("memberBean");
            if (memberBean != null && tvChooseMember != null) {
                tvChooseMember.setText(memberBean.getName());
                tvChooseMember.setTag(memberBean.getId());
            }
        }
    }

    public void setLanguageMap(Map<String, String> languageMap) {
        this.languageMap = languageMap;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Receives the panel's outcome: onCancelClick for the cancel button or a tap on the background
     * view, and onConfirmClick with the filled FilterInfoBean once the dates pass the range check.
     */
    public interface OnConfirmClickListener {
        void onCancelClick();

        void onConfirmClick(FilterInfoBean filterInfoBean);
    }
}
