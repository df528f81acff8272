/*
 * Forwards one chat message to chosen friends or to a group. initView builds the message from
 * intent extras, checking them in order: a serialized ChatMessageBean first, then an image URL,
 * then link text. It then shows two tabs, a friend list and a GroupListFragment, which is handed
 * the same message. On the friend tab, multi-choice picks are stored, and the top-right finish
 * button sends the message to each picked friend and closes the screen. The group tab sends
 * through its own dialog, so the button is hidden there. initData requests a language map, and
 * onGetPageLanguageConstant then relabels the tabs and buttons and passes the map to the group
 * fragment.
 */
package dorletec.com.immodule.forward;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.forward.fragment.GroupListFragment;
import dorletec.com.immodule.fragment.IMFriendListFragment;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Route(path = "/IMModule/ForwardMessageActivity")
public class ForwardMessageActivity extends CommonBaseActivity implements View.OnClickListener, BaseMemberListFragment.OnItemSingleChooseListener {
    /**
     * The three extras are alternatives. Whichever is checked first and yields a message wins,
     * because the later checks require messageBean to still be null.
     */
    public static final String KEY_MESSAGE_BEAN = "key_message_bean";
    public static final String KEY_IMAGE_URL = "key_image_url";
    public static final String KEY_LINK_URL = "key_link_url";

    private com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager mViewPager;
    private List<Fragment> fragmentList;
    /**
     * Index 0 is the friend tab and index 1 the group tab, matching the order fragments are added
     * to fragmentList.
     */
    private String[] titles = new String[2];
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Filled by the friend list's multi-choice callback. It stays null until the first callback,
     * and doForwardMessage then reports that nothing was chosen.
     */
    private List<BaseMemberListBean> memberBeanList;
    private ChatMessageBean messageBean;
    private GroupListFragment groupListFragment;
    private View tvTitleRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_message;
    }

    @Override
    protected void initView() {
        titles[0] = getString(R.string.im_forward_my_friend);
        titles[1] = getString(R.string.im_forward_my_circle);
        if (getIntent().hasExtra(KEY_MESSAGE_BEAN)) {
            messageBean = (ChatMessageBean) getIntent().getSerializableExtra(KEY_MESSAGE_BEAN);
        }
        if (getIntent().hasExtra(KEY_IMAGE_URL)) {
            String imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
            // The messageBean == null test gives a serialized bean priority over the image URL.
            if (!TextUtils.isEmpty(imageUrl) && messageBean == null) {
                messageBean = ChatMessageBean.createImageSendMessage("", false, imageUrl);
            }
        }
        if (getIntent().hasExtra(KEY_LINK_URL)) {
            String linkUrl = getIntent().getStringExtra(KEY_LINK_URL);
            if (!TextUtils.isEmpty(linkUrl) && messageBean == null) {
                // The text is split at the first "http": everything before it becomes the title
                // and the rest the URL. For "Notes http…", start is 6, so the title is "Notes "
                // and the URL begins at "http". Without "http", start is -1 and no message is
                // built.
                int start = linkUrl.indexOf("http");
                if (start >= 0) {
                    String title = linkUrl.substring(0, start);
                    String url = linkUrl.substring(start);
                    messageBean = ChatMessageBean.createLinkSendMessage("", false, url, title);
                }
            }
        }
        tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setOnClickListener(this);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        fragmentList = new ArrayList<>();
        // This activity registers as the friend list's listener, which is how onItemMultiChoose
        // fills memberBeanList.
        IMFriendListFragment imFriendListFragment = IMFriendListFragment.newFragment(false, true);
        imFriendListFragment.setOnItemSingleChooseListener(this);
        fragmentList.add(imFriendListFragment);
        groupListFragment = new GroupListFragment();
        Bundle bundle = new Bundle();
        // messageBean may still be null here if no extra produced a message.
        bundle.putSerializable(GroupListFragment.KEY_MESSAGE_BEAN, messageBean);
        groupListFragment.setArguments(bundle);
        fragmentList.add(groupListFragment);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        mViewPager.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(mViewPager, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The finish button applies only to friends. The group tab forwards on item tap
                // after confirmation, so the button is hidden there.
                if (position == 0) {
                    visible(tvTitleRight);
                } else {
                    gone(tvTitleRight);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The result arrives later in onGetPageLanguageConstant, which replaces the default
        // resource-string labels.
        getLanguageConstant("xiaoxi/forward");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageMap) {
        super.onGetPageLanguageConstant(languageMap);
        // A null map leaves the labels set in initView. Otherwise a fresh adapter is set so the
        // tab strip picks up the updated titles.
        if (languageMap != null) {
            setTitleCenter(getShowText(getString(R.string.im_label_choosecontract), "xuanzelianxiren"));
            titles[0] = getShowText(getString(R.string.im_forward_my_friend), "wodehaoyou");
            titles[1] = getShowText(getString(R.string.im_forward_my_circle), "wodeshangquan");
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
            mViewPager.setAdapter(viewPagerAdapter);

            TextView tvBack = findViewById(R.id.tv_back);
            tvBack.setText(getShowText(getString(R.string.cancel), "quxiao"));
            TextView tvFinish = findViewById(R.id.tv_title_right);
            tvFinish.setText(getShowText(getString(R.string.finish), "wancheng"));
            // Passing the map on lets the group tab translate its confirm prompt and group count.
            groupListFragment.setLanguageMap(languageMap);
        }
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> memberBeanList) {
        // A null list is ignored, so the previous selection stays in place.
        if (memberBeanList == null) {
            return;
        }
        this.memberBeanList = memberBeanList;

    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean memberBean) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_title_right) {
            doForwardMessage();
        }
    }

    private void doForwardMessage() {
        // One presenter is reused across all recipients. setChatTo must run before each
        // forwardMessage so that every send targets the current friend.
        if (memberBeanList != null && memberBeanList.size() > 0) {
            ChatFragmentPresenter chatFragmentPresenter = new ChatFragmentPresenter(false, "");
            for (BaseMemberListBean memberListBean : memberBeanList) {
                chatFragmentPresenter.setChatTo(memberListBean.getId());
                chatFragmentPresenter.forwardMessage(messageBean);
            }

            // The success text is shown, and the screen closes right after the loop without
            // reading any result from the sends.
            showError(getShowText(getString(R.string.im_send_finish), "yifasong"));
            finish();
        } else {
            // With no recipients the screen stays open so the user can choose.
            showError(getShowText(getString(R.string.im_forward_no_choose_member), "zsxzygjxzf"));
        }
    }
}
