/*
 * Starts a group chat by hosting a friend list fragment under the inherited title bar and
 * collecting the chosen members through the base class. On confirm it joins the current user's id
 * and the chosen ids into one comma-separated string. It passes that string and the circle type
 * from the intent to the group info screen, then closes. It also holds a popup with three group
 * type options where exactly one stays checked. As a member list view, a successful creation
 * callback opens the new conversation.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.IMFriendListFragment;
import dorletec.com.immodule.group.contract.MemberListContract;
import dorletec.com.immodule.group.presenter.MemberListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.utils.adapter.SimpleChooseAdapter;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:创建群聊界面
 */
@Route(path = "/IMModule/CreateGroupActivity")
public class CreateGroupActivity extends BaseGroupMemberListActivity implements MemberListContract.IMemberListView {

    /**
     * Intent extra key for the circle type; the value goes to the group info screen unchanged.
     */
    public static final String CIRCLE_TYPE = "circleType";

    /**
     * Index of the checked entry in itemList; it starts at 0 to match the first entry, which
     * initData creates checked.
     */
    private int mChoosePosition = 0;
    private List<PushDetails> itemList;
    private String circleType;

    @Override
    protected void initView() {
        // Repeats the title wiring with this module's resource id before the base setup; failures
        // are ignored.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            //ignore
        }
        super.initView();

        // The fragment is created with both flags false and reports choices back to this activity.
        IMFriendListFragment fragment = IMFriendListFragment.newFragment(false, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();
        fragment.setOnItemSingleChooseListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        circleType = getIntent().getStringExtra(CIRCLE_TYPE);

        // Three group type options with platform first and checked; the popup edits their checked
        // flags in place.
        itemList = new ArrayList<>();
        String groupPlatform = getString(R.string.im_create_group_type_platform);
        itemList.add(new PushDetails(groupPlatform, true));
        itemList.add(new PushDetails(getString(R.string.im_create_group_type_org), false));
        itemList.add(new PushDetails(getString(R.string.im_create_group_type_app), false));
    }

    private void createGroup() {
        // A null or empty selection sends nothing and shows a toast asking the user to pick
        // friends.
        if (memberBeanList != null && memberBeanList.size() > 0) {
            MemberListPresenter presenter = new MemberListPresenter();

            presenter.attachView(this);

            // Current user first, then each chosen member in selection order.
            List<String> tempResult = new ArrayList<>();
            tempResult.add(CoreLib.getCurrentUserId());
            for (BaseMemberListBean baseMemberListBean : memberBeanList) {
                tempResult.add(baseMemberListBean.getId());
            }
            StringBuilder builder = new StringBuilder();
            // Joins with commas and no trailing separator; for example, user u1 with chosen a and
            // b gives u1,a,b.
            for (int i = 0; i < tempResult.size(); i++) {
                builder.append(tempResult.get(i));
                if (i != tempResult.size() - 1) {
                    builder.append(",");
                }
            }

            String memberId = builder.toString();

            ARouterUtils.getIMARouter().goCreateGroupInfoActivity(memberId, circleType);
            // Closes right after navigating, so going back from the info screen skips this picker.
            finish();
        } else {
            UiUtil.showToast(getShowText(getString(R.string.choose_friend_notice), "qingxuanzehaoyou"));
        }
    }

    @Override
    protected void onDoneClick() {
        createGroup();
    }

    private void showChooseGroupTypeDialog() {
        final View contentView = View.inflate(this, R.layout.pop_create_group_choose_type, null);

        final PopupWindow popupWindow = new PopupWindow();

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(SizeUtils.dp2px(this, 150f));
        popupWindow.setHeight(SizeUtils.dp2px(this, 300f));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(null);

        ListView listView = contentView.findViewById(R.id.listView);
        TextView tvConfim = contentView.findViewById(R.id.tv_confirm);

        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);

        final SimpleChooseAdapter simpleChooseAdapter = new SimpleChooseAdapter(this, itemList);

        listView.setAdapter(simpleChooseAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the checked entry does nothing; any other tap clears all flags and sets
                // only the tapped one, keeping exactly one entry checked.
                if (mChoosePosition == position) {
                    return;
                }
                mChoosePosition = position;
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).setChecked(false);
                }
                itemList.get(mChoosePosition).setChecked(true);

                simpleChooseAdapter.notifyDataSetChanged();
            }
        });

        tvConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup before createGroup, which may close the activity.
                popupWindow.dismiss();

                createGroup();
            }
        });

        // Anchored under the right title text, 10dp lower.
        popupWindow.showAsDropDown(findViewById(R.id.tv_title_right), 0, SizeUtils.dp2px(this, 10f));

    }

    @Override
    public void createGroupSuccess(String conversationId, String groupName, String memberIds) {
        // Hides progress, opens the new conversation with the returned id and name, then closes
        // this screen.
        hideProgress();

        ARouterUtils.getIMARouter().goConversationActivity("5", conversationId, groupName);

        finish();
    }

    @Override
    public void success() {

    }
}
