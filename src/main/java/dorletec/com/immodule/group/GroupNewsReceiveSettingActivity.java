/*
 * Lets the user choose group members for a group message-receive setting and saves that choice.
 * initView reads the group id and any preselected member ids from the Intent and hosts a
 * GroupNewsReceiveFragment with them. The fragment's multi-choice callbacks keep chooseMemberIds
 * in step with the current selection. The title's finish action, the right-hand text and the
 * right-hand menu's "确定" item all lead to setChooseCountResult, which sends the ids to the
 * presenter. On success the activity posts an update event and closes.
 */
package dorletec.com.immodule.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.SearchGroupNewsNoReceiveBean;
import dorletec.com.immodule.fragment.GroupNewsReceiveFragment;
import dorletec.com.immodule.group.contract.IGroupNewsReceiveContract;
import dorletec.com.immodule.group.presenter.GroupNewsReceivePresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊类接收设置
 */
public class GroupNewsReceiveSettingActivity extends MyBaseRxActivity<GroupNewsReceivePresenter> implements BaseMemberListFragment.OnItemSingleChooseListener, View.OnClickListener, IGroupNewsReceiveContract.IView {

    public static final String KEY_GROUP_ID = "groupId"; //Activity数据传递使用的KEY，群ID
    public static final String KEY_CHOOSE_MEMBER = "key_choose_member";
    /**
     * Required. It is read once in initView and sent with every save and with the success event.
     */
    private String groupId;
    /**
     * Ids the fragment currently has selected. It is never null after initView, so the save path
     * can iterate it without a check. It starts as the preselected ids from the Intent.
     */
    private ArrayList<String> chooseMemberIds;
    private TextView tvTitleRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_news_receive_setting;
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        // Without a group id nothing can be loaded or saved, so the screen closes before building
        // any views.
        if (TextUtils.isEmpty(groupId)) { //参数异常
            finish();
            return;
        }
        final CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        commonTitle.setTitleCenter("设置人员");
        commonTitle.setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                setChooseCountResult();
            }
        });
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        visible(tvTitleRight);
        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setText(getString(R.string.ensure));

        chooseMemberIds = getIntent().getStringArrayListExtra(KEY_CHOOSE_MEMBER);
        if (chooseMemberIds == null) {
            chooseMemberIds = new ArrayList<>();
        }
        // The same list instance given here as the initial selection is later cleared and refilled
        // by onItemMultiChoose. The fifth argument is true only when ids were preselected.
        GroupNewsReceiveFragment newFragment = GroupNewsReceiveFragment.newFragment(groupId, false, false, chooseMemberIds, chooseMemberIds.size() > 0,true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, newFragment)
                .commitAllowingStateLoss();
        // The listener is set right after the commit; the fragment reports selections through
        // onItemMultiChoose.
        newFragment.setOnItemSingleChooseListener(this);
        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            setChooseCountResult();
        } else if (v.getId() == R.id.iv_title_right) { //完成选择
            // The menu offers a single "确定" entry, and picking it saves the same way as the text
            // button.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int id, String str) {
                    if (TextUtils.equals("确定", str)) {
                        setChooseCountResult();
                    }
                }
            });
        }
    }

    @Override
    public void onSaveGroupNewsReceiveSuccess() {
        //保存成功
        showError("保存成功");
        // Listeners for this event receive the group id as the message, so they can refresh that
        // group's setting.
        new UIEvent("event_update_group_receive_setting").setMessage(groupId).post();
        finish();
    }

    @Override
    public void onGetReceiveList(List<SearchGroupNewsNoReceiveBean> list) {
        //不需要回調
    }


    @Override
    public void onItemSingleChoose(BaseMemberListBean bean) {
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> list) {
        if (list == null) {
            return;
        }
        // Each callback carries the full current selection, so the ids are rebuilt rather than
        // merged. An empty list clears the ids and restores the plain button text.
        chooseMemberIds.clear();
        for (BaseMemberListBean bean : list) {
            chooseMemberIds.add(bean.getId());
        }
        if (list.size() > 0) {
            // The button text tracks the selection size: with three members chosen the count
            // format is filled with 3.
            tvTitleRight.setText(getString(R.string.im_choose_at_done_count, chooseMemberIds.size()));
        } else {
            tvTitleRight.setText(getString(R.string.ensure));
        }

    }

    /**
     * 将选中id拼接成逗号分隔的字符串并提交保存
     */
    private void setChooseCountResult() {
        // Ids are joined with commas and no trailing comma. For example [a, b, c] gives "a,b,c",
        // and a single id gives just that id.
        StringBuffer result = new StringBuffer();
        if (chooseMemberIds != null && chooseMemberIds.size() > 0) {
            for (int i = 0; i < chooseMemberIds.size(); i++) {
                if (i == chooseMemberIds.size() - 1) {//最后一个
                    result.append(chooseMemberIds.get(i));
                } else {
                    result.append(chooseMemberIds.get(i)).append(",");
                }
            }
        }
        // With nothing chosen the joined string is empty and is still submitted, so the save then
        // sends an empty member list for the group.
        mPresenter.setGroupNewsReceive(groupId, result.toString());
    }

    @Override
    protected GroupNewsReceivePresenter createPresenter() {
        return new GroupNewsReceivePresenter();
    }
}
