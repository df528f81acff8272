/*
 * Shows a searchable list of groups and opens a group's settings screen when a row is tapped. A
 * search from the keyboard, and the first load in initData, send a key to the presenter's
 * getGroupList. The presenter answers through onGetGroupList, which refills the list the adapter
 * reads and redraws it. MyAdapter fills each row with the group's name, its nickName and an
 * avatar, or a default image when there is no avatar.
 */
package dorletec.com.immodule.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.contract.GroupListContract;
import dorletec.com.immodule.group.presenter.GroupListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeListNewActivity extends MyBaseRxActivity<GroupListPresenter> implements GroupListContract.IGroupListView {

    /**
     * Built in initView around mDatas, so it draws from the same list object that onGetGroupList
     * refills.
     */
    private MyAdapter myAdapter;
    /**
     * Holds a copy of the last non-empty result only; an empty result leaves the previous copy in
     * place.
     */
    private List<GroupInfo.GroupInfoBean> mAllDatas;
    /**
     * Never reassigned after initView, only cleared and refilled in place, because the adapter
     * keeps this exact instance.
     */
    private List<GroupInfo.GroupInfoBean> mDatas;
    private EditText et_search_im;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    @Override
    protected void initView() {
        // Any exception from finding or setting up the title view is swallowed, so the rest of
        // initView still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        et_search_im = findViewById(R.id.et_search_im);
        et_search_im.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search and is consumed with true; other
                // actions return false and get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et_search_im.getText().toString().trim();
                    search(key);
                    return true;
                }
                return false;
            }
        });
        setTitleCenter(getString(R.string.im_message_config));

        //右边更多
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers a single item; picking the item whose text matches the label
                // it was created with closes this screen.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String text) {
                                if (TextUtils.equals(text, "确定")) {
                                    finish();
                                }
                            }
                        });
            }
        });

        //left iv
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                // Each handler runs the listener's default behaviour first, then back goes through
                // onBackPressed and home goes to the main screen.
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        // Both lists must exist before the adapter is built, since the adapter is given mDatas
        // directly.
        mAllDatas = new ArrayList<>();
        mDatas = new ArrayList<>();
        myAdapter = new MyAdapter(this, mDatas);
        recyclerView.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDatas, the adapter's own list, so it picks the group shown
                // in the tapped row.
                SingleGroupTongxunConfigActivity.startActivity(GroupNoticeListNewActivity.this,
                        mDatas.get(position).getCircleId());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * A null or empty key becomes an empty string, so the presenter never gets null; the keyboard
     * is then hidden whether or not results come back.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        mPresenter.getGroupList(key);

        ScreenUtils.hideSoftInput(et_search_im);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the list once on start with an empty key, through the same path a typed search
        // uses.
        search("");
    }

    @Override
    public void hideRefresh() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground so it does not stay open over
        // the next screen.
        ScreenUtils.hideSoftInput(et_search_im);
    }

    @Override
    public void onGetGroupList(List<GroupInfo.GroupInfoBean> datas) {
        // A null or empty result clears the rows. The adapter is still notified either way.
        mDatas.clear();
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            mAllDatas.clear();
            mAllDatas.addAll(datas);
        }
        myAdapter.notifyDataSetChanged();

    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }


    /**
     * Static, so it holds no reference to the activity; it binds the group row layout to each
     * item.
     */
    public static class MyAdapter extends CommonAdapter<GroupInfo.GroupInfoBean> {

        public MyAdapter(Context context, List<GroupInfo.GroupInfoBean> datas) {
            super(context, R.layout.item_group_notice_list_new, datas);
        }

        @Override
        protected void convert(ViewHolder holder, GroupInfo.GroupInfoBean item, int position) {
            ImageView ivHead = holder.getView(R.id.iv_portrait);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tv_speak_content = holder.getView(R.id.tv_content);
            tvName.setText(item.getName());
            tv_speak_content.setText(item.getNickName());
            String avatar = item.getAvatar();
            // With an avatar, the stored value is turned into an image URL and loaded with the
            // default image as placeholder; without one the default image is set directly, and
            // isWuYing picks which default.
            if (!TextUtils.isEmpty(avatar)) {
                avatar = BaseImageUtils.getImageUrl(avatar, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivHead, avatar, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } else {
                ivHead.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
        }
    }
}
