/*
 * Shows the message tab: a title bar with a work-state label and two drop-down menus, over a child
 * conversation list fragment placed in frameLayout. The work state is an int from 1 to 3, read
 * from SharedPreferencesUtil in initView, changed by the left menu, then saved and redrawn when
 * that menu closes. The isMain argument decides whether the title bar shows and is passed on to
 * the conversation list. The right menu launches contact, scan and QR code screens. Unread counts
 * are read through from the child fragment once initData has created it.
 */
package intelligent.dorletec.com.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.fragment.ConversationListFragment;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;
import com.zenvatra.coreuimodule.base.widget.DrawableTextView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.AddFriendActivity;
import intelligent.dorletec.com.contacts.choosefriend.MemberListActivity;
import intelligent.dorletec.com.zing.QRCodeActivity;
import intelligent.dorletec.com.zing.ScanActivity;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.commonTitle)
    RelativeLayout commonTitle;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;

    @BindView(R.id.dtv_work_state)
    DrawableTextView dtv_work_state;
    private ConversationListFragment conversationListFragment;

    /**
     * Preference key for the saved work state; the code handles the values 1, 2 and 3.
     */
    private static final String WORK_STATE = "work_state";
    /**
     * Starts at 1, the same fallback used when nothing has been saved.
     */
    private int workState = 1;

    /**
     * Each popup and its content view are built on the first show and reused for later shows.
     */
    private PopupWindow leftPopupWindow,rightPopupWindow;

    private View leftContentView,rightContentView;
    /**
     * Stays true when the fragment was made without arguments.
     */
    private boolean isMain=true;

    /**
     * The flag goes into the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated from its arguments.
     */
    public static MessageFragment newFragment(boolean isMain) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isMain",isMain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // With no saved value the state is 1, shown as the personal mode.
        workState = SharedPreferencesUtil.getInstance().get(WORK_STATE, 1);
        initWorkState(workState);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            isMain = arguments.getBoolean("isMain");
        }
        if (isMain){
            commonTitle.setVisibility(View.VISIBLE);
        }else {
            commonTitle.setVisibility(View.GONE);
        }
        // replace, not add, so running initData again swaps the child instead of stacking a second
        // list in frameLayout.
        conversationListFragment = ConversationListFragment.newFragment(isMain);
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout, conversationListFragment).commit();
    }

    private void initWorkState(int workState) {
        Drawable personalDrawable = null;
        // Values outside 1 to 3 keep the previous text and colour but pass a null drawable, which
        // clears the left icon.
        switch (workState) {
            case 1:
                dtv_work_state.setTextColor(ContextCompat.getColor(getContext(), R.color.work_state_personal));
                dtv_work_state.setText(getString(R.string.work_state_personal));
                personalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.news_icon_classify_personal);
                break;
            case 2:
                dtv_work_state.setTextColor(ContextCompat.getColor(getContext(), R.color.work_state_intel));
                dtv_work_state.setText(getString(R.string.work_state_intel));
                personalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.news_icon_classify_intelligent_man);
                break;
            case 3:
                dtv_work_state.setTextColor(ContextCompat.getColor(getContext(), R.color.work_state_mix));
                dtv_work_state.setText(getString(R.string.work_state_mix));
                personalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.news_icon_classify_man_machine);
                break;
            default:
                break;
        }
        dtv_work_state.setCompoundDrawables(personalDrawable, null, null, null);
    }

    @OnClick({R.id.iv_title_left, R.id.iv_title_right, R.id.dtv_work_state})
    public void onClick(View view) {
        // The left icon and the state label open the same menu.
        switch (view.getId()) {
            case R.id.iv_title_left:
            case R.id.dtv_work_state:
                // Anchored to the whole title bar, not the tapped view, so the menu drops from its
                // left edge.
                showLeftPopupWindow(rootView.findViewById(R.id.commonTitle));
                break;
            case R.id.iv_title_right:
                showRightPopupWindow(view);
                break;
        }
    }

    private void showLeftPopupWindow(View v) {
        // Shows the retract icon while the menu is open; the dismiss listener puts back the normal
        // one.
        iv_title_left.setImageResource(R.drawable.contacts_icon_retract);
        if (leftPopupWindow == null) {
            leftContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_top_left, null);
            leftPopupWindow = new PopupWindow();
            leftPopupWindow.setContentView(leftContentView);
            leftPopupWindow.setWidth(SizeUtils.dp2px(getActivity(), 190));
            leftPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        // These are set on every show. The background drawable, even an empty one, is what lets
        // outside taps and the back key close the popup on older platform versions.
        leftPopupWindow.setFocusable(true);
        leftPopupWindow.setOutsideTouchable(true);
        leftPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        leftPopupWindow.showAsDropDown(v, 10, 0);//设置显示在title的左侧 靠边的地方

        // The row handlers only set workState and dismiss; saving and redrawing happen in the
        // dismiss listener.
        leftContentView.findViewById(R.id.ll_work_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workState = 1;
                leftPopupWindow.dismiss();
            }
        });
        leftContentView.findViewById(R.id.ll_work_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workState = 2;
                leftPopupWindow.dismiss();
            }
        });
        leftContentView.findViewById(R.id.ll_work_personal_and_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workState = 3;
                leftPopupWindow.dismiss();
            }
        });
        // Runs on every dismissal, including an outside tap, which saves the unchanged value
        // again. Example: tapping ll_work_machine sets workState to 2, dismiss stores 2 and the
        // label switches to the intel colour, text and icon.
        leftPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SharedPreferencesUtil.getInstance().put(WORK_STATE, workState);
                initWorkState(workState);
                iv_title_left.setImageResource(R.drawable.contacts_icon_normal);
            }
        });
    }

    /**
     * Built the same lazy way as the left menu; the popup is anchored to the tapped right icon.
     */
    private void showRightPopupWindow(View v) {
        if (rightPopupWindow == null) {
            rightContentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_top_right, null);
            rightPopupWindow = new PopupWindow();
            rightPopupWindow.setContentView(rightContentView);
            rightPopupWindow.setWidth(SizeUtils.dp2px(getActivity(), 190));
            rightPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        rightPopupWindow.setFocusable(true);
        rightPopupWindow.setOutsideTouchable(true);
        rightPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        rightPopupWindow.showAsDropDown(v, 5, 10);//设置显示在title的右侧 靠边的地方
        // Each row closes the menu before starting its screen, so the menu is not left open behind
        // the new activity.
        rightContentView.findViewById(R.id.ll_create_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopupWindow.dismiss();
                Intent intent=new Intent(getActivity(), MemberListActivity.class);
                // The member list screen receives "create" as its type extra.
                intent.putExtra("type","create");
                launchIntent(intent);
            }
        });
        rightContentView.findViewById(R.id.ll_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopupWindow.dismiss();
                launchActivity(AddFriendActivity.class);
            }
        });
        rightContentView.findViewById(R.id.ll_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopupWindow.dismiss();
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                startActivity(intent);
            }
        });
        rightContentView.findViewById(R.id.ll_qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightPopupWindow.dismiss();
                Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                // The QR code screen receives the string "0" as its type extra.
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * Returns 0 until initData has created the child fragment.
     */
    public int getUnReadCount(){
        return conversationListFragment!=null?conversationListFragment.getUnReadCount():0;
    }

    /**
     * Same fallback of 0 as getUnReadCount before the child exists.
     */
    public int getGroupUnReadCount(){
        return conversationListFragment!=null?conversationListFragment.getGroupUnReadCount():0;
    }
}
