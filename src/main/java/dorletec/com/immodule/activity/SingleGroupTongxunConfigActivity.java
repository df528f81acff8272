/*
 * Lets the user choose which message categories to receive for a group. The screen builds five
 * fixed rows, each with a content type from "1" to "5". It then merges in the selection the
 * presenter loads for the group id. Tapping a row toggles it. Confirming, through the right title
 * text, the top-right menu entry or the title's finish action, joins the selected content types
 * into a comma-separated string and hands it to the presenter. The screen closes only when
 * onSaveSuccess reports the save.
 */
package dorletec.com.immodule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.SingleGroupTongxunConfigBean;
import dorletec.com.immodule.contract.ISingleGroupTongxunConfigContract;
import dorletec.com.immodule.presenter.SingleGroupTongxunConfigPresenter;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleGroupTongxunConfigActivity extends MyBaseRxActivity<SingleGroupTongxunConfigPresenter> implements ISingleGroupTongxunConfigContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Puts the group id under KEY_GROUP_ID, the only extra initData reads. An empty id makes the
     * screen show an error and close.
     */
    public static void startActivity(Activity activity, String groupId) {
        Intent intent = new Intent(activity, SingleGroupTongxunConfigActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    private static final String KEY_GROUP_ID = "key_group_id";

    private String groupId;

    /**
     * The list is shared with myAdapter. Rows are changed in place and the adapter is then
     * notified, so the list object must not be replaced.
     */
    private List<SingleGroupTongxunConfigBean> mDatas;
    private MyAdapter myAdapter;

    @Override
    protected SingleGroupTongxunConfigPresenter createPresenter() {
        return new SingleGroupTongxunConfigPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            // Looks up the title through the core UI module's resource id. Any exception is
            // swallowed.
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        setTitleCenter("消息设置");

        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("确定");
        tv_title_right.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has one entry, and choosing it runs the same save as the title's
                // finish action.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int type, String title) {
                        if (TextUtils.equals(title, "确定")) {
                            onClickTopMenuFinish();
                        }
                    }
                });
            }
        });

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                SingleGroupTongxunConfigActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                SingleGroupTongxunConfigActivity.this.goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // Finish saves instead of closing. The activity closes in onSaveSuccess after the
                // presenter confirms the save.
                SingleGroupTongxunConfigActivity.this.onClickTopMenuFinish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        myAdapter = new MyAdapter(this, mDatas);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        if (TextUtils.isEmpty(groupId)) {
            showError(getString(R.string.ui_param_error_tip));
            finish();
        }

        // Row order here sets both the display order and the order of types in the saved string.
        // Selection is set later by onGetMessageTypeList.
        mDatas.add(new SingleGroupTongxunConfigBean("聊天消息", "1"));
        mDatas.add(new SingleGroupTongxunConfigBean("工具消息", "2"));
        mDatas.add(new SingleGroupTongxunConfigBean("我发起的工作", "3"));
        mDatas.add(new SingleGroupTongxunConfigBean("我办理的工作", "4"));
        mDatas.add(new SingleGroupTongxunConfigBean("全部工作", "5"));
        myAdapter.notifyDataSetChanged();

        // Fetches the saved selection for this group. The reply is merged into the rows built
        // above.
        mPresenter.getMessageTypeList(groupId);
    }

    @Override
    public void onGetMessageTypeList(List<SingleGroupTongxunConfigBean> list) {
        // Each reply item copies its select flag onto the row with the same content type. Rows
        // missing from the reply keep their state, and reply types outside the five are ignored.
        // For example, a reply of ("2", selected) and ("4", not selected) selects row 2, clears
        // row 4 and leaves the rest. A null or empty reply selects all five.
        if (list != null && list.size() > 0) {
            for (SingleGroupTongxunConfigBean temp : list) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (TextUtils.equals(temp.getContentType(), mDatas.get(i).getContentType())) {
                        mDatas.get(i).setSelect(temp.isSelect());
                    }
                }
            }
        } else {
            //全选
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setSelect(true);
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Toggles the tapped row and redraws only that row.
        mDatas.get(position).setSelect(!mDatas.get(position).isSelect());
        myAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Binds each row's name and shows the check icon only for selected rows. GONE removes the
     * icon's space for unselected rows.
     */
    public static class MyAdapter extends CommonAdapter<SingleGroupTongxunConfigBean> {

        public MyAdapter(Context context, List<SingleGroupTongxunConfigBean> datas) {
            super(context, R.layout.item_single_group_tongxun_config, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SingleGroupTongxunConfigBean bean, int position) {
            TextView tv_content = holder.getView(R.id.tv_content);
            ImageView iv_select = holder.getView(R.id.iv_select);
            tv_content.setText(bean.getName());
            iv_select.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        // Joins the selected content types in row order, adding a comma only once the builder is
        // non-empty. For example, rows 1, 3 and 5 selected give "1,3,5". If no row is selected, an
        // empty string is sent.
        if (i == R.id.tv_title_right) {
            StringBuilder messageTypeStringBuilder = new StringBuilder();
            if (mDatas != null) {
                for (int i1 = 0; i1 < mDatas.size(); i1++) {
                    if (mDatas.get(i1).isSelect()) {
                        if (TextUtils.isEmpty(messageTypeStringBuilder.toString())) {
                            messageTypeStringBuilder.append(mDatas.get(i1).getContentType());
                        } else {
                            messageTypeStringBuilder.append(",");
                            messageTypeStringBuilder.append(mDatas.get(i1).getContentType());
                        }
                    }
                }
            }
            mPresenter.saveMessageType(groupId, messageTypeStringBuilder.toString());
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // Runs the base finish handling first, then builds and saves the same comma-separated
        // string as the title-text click.
        super.onClickTopMenuFinish();
        StringBuilder messageTypeStringBuilder = new StringBuilder();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isSelect()) {
                    if (TextUtils.isEmpty(messageTypeStringBuilder.toString())) {
                        messageTypeStringBuilder.append(mDatas.get(i).getContentType());
                    } else {
                        messageTypeStringBuilder.append(",");
                        messageTypeStringBuilder.append(mDatas.get(i).getContentType());
                    }
                }
            }
        }
        mPresenter.saveMessageType(groupId, messageTypeStringBuilder.toString());
    }
}
