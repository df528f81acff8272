/*
 * Lists the user's labels and lets them be opened, created or deleted. LabelPresenter fills list
 * through getList. The load repeats on every onResume, after a successful delete and on the
 * event_reflase_label UI event, so changes made in EditLabelActivity show on return. Tapping a
 * label opens EditLabelActivity with its members, id and name, the create row opens it with empty
 * values, and a long press asks for confirmation before delLabel. Page texts come from the
 * language constants requested in initData.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.LabelAdapter;
import dorletec.com.friendmodule.contract.LabelContract;
import dorletec.com.friendmodule.presenter.LabelPresenter;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/FriendModule/LabelActivity")
public class LabelActivity extends MyBaseRxActivity<LabelPresenter> implements View.OnClickListener, LabelContract.LabelView {

    private LinearLayout ll_create_label;
    private RecyclerView rvLabels;
    /**
     * Rows shown by LabelAdapter; getList only clears and refills it, and the click handlers index
     * into it by adapter position.
     */
    private List<Label> list;
    private LabelAdapter labelAdapter;
    private TextView tv_label_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_list;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle))
                    .setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // The top-right button and the create row share onClick, which tells them apart by view
        // id.
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        rvLabels = findViewById(R.id.rv_labels);
        tv_label_name = findViewById(R.id.tv_label_name);
        ll_create_label = findViewById(R.id.ll_create_label);
        ll_create_label.setOnClickListener(this);
        list = new ArrayList<>();
        labelAdapter = new LabelAdapter(this, list);
        rvLabels.setLayoutManager(new LinearLayoutManager(this));
        rvLabels.setAdapter(labelAdapter);
        rvLabels.setItemAnimator(new DefaultItemAnimator());
        labelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(LabelActivity.this, EditLabelActivity.class);
                // The cast selects the Serializable putExtra overload so the member list travels
                // in the intent.
                intent.putExtra("label_members", (Serializable) list.get(position).getMembers());
                intent.putExtra("label_id", list.get(position).getId());
                intent.putExtra("label_name", list.get(position).getLabelName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id is captured now, so the confirm dialog deletes the label that was pressed
                // even if the list reloads meanwhile.
                final String id = list.get(position).getId();
                CommonDialogUtils.showConfirmDialog(LabelActivity.this,
                        getShowText(getString(R.string.friend_label_is_del), "sfqdscbq"),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.delLabel(id);
                            }
                        });
                // Returning true consumes the long press so the normal click does not also fire.
                return true;
            }
        });

        setSwipeBackEnable(true);
    }

    private void getLabelList() {
        mPresenter.getList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_create_label) {//新建标签
            // A new label gets the same three extras as an existing one, with an empty member
            // list, id and name.
            Intent intent = new Intent(LabelActivity.this, EditLabelActivity.class);
            intent.putExtra("label_members", new ArrayList<>());
            intent.putExtra("label_id", "");
            intent.putExtra("label_name", "");
            startActivity(intent);
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator
                    .createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String text) {
                            if (TextUtils.equals(text, "确定")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // Closing from the top-right menu runs the base handling first, then ends the screen.
        super.onClickTopMenuFinish();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also covers returning from EditLabelActivity after a create or
        // edit.
        getLabelList();
    }

    @Override
    public void getList(List<Label> remarks) {
        // The contents are replaced in place and redrawn, so repeated loads never duplicate rows.
        list.clear();
        list.addAll(remarks);
        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void delLabelSuccess() {
        // After a delete the list is fetched again rather than the row being removed locally.
        mPresenter.getList();
    }

    @Override
    public void delLabelFail() {
        UiUtil.showToast(getShowText(getString(R.string.del_fail), "shanchushibaiqingchongshi"));
    }

    @Override
    public void fail() {

    }

    @Override
    protected LabelPresenter createPresenter() {
        return new LabelPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests this page's language constants; they arrive in onGetPageLanguageConstant.
        getLanguageConstant("tongxunlu/suoyoubiaoqian");
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            //刷新标签
            case "event_reflase_label":
                mPresenter.getList();
                break;
        }
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> pageMaps) {
        super.onGetPageLanguageConstant(pageMaps);
        if (pageMaps != null) {
            // The create-label caption is replaced only when a non-empty text was returned, while
            // the title is set whenever a map arrives.
            if (!TextUtils.isEmpty(pageMaps.get("xinjianbiaoqian"))) {
                tv_label_name.setText(pageMaps.get("xinjianbiaoqian"));
            }
            setTitleCenter(getShowText(getString(R.string.all_labels), "biaoqian"));
        }
    }
}
