/*
 * Lets the user toggle five fixed message display options, and stores the chosen ones for the
 * current user in shared preferences as one string. initView builds the user-specific key and
 * binds the adapter to mList. initData then fills the five entries and marks as selected each
 * label found in the saved string. Tapping a row flips its selection. Finishing through the text
 * button or the confirmed dialog joins the selected labels, saves them and closes.
 */
package dorletec.com.workmodule.newman;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//消息设置
public class MessageConfigActivity extends CommonBaseActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_config;
    }

    /**
     * Prefixed with the current user id in initView, so each user gets a separate entry; for
     * example user id "42" gives "42sp_key_saved". initView must run before initData reads this
     * key.
     */
    public String SP_KEY_SAVED = "sp_key_saved";
    private List<Bean> mList;
    private MyAdapter myAdapter;


    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {}

        SP_KEY_SAVED = CoreLib.getCurrentUserId() + SP_KEY_SAVED;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        myAdapter = new MyAdapter(this, mList);
        recyclerView.setAdapter(myAdapter);

        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        myAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Flips the tapped entry and redraws only that row.
                mList.get(position).setSelected(!mList.get(position).isSelected());
                myAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Every entry starts selected. This stands when nothing is saved; a saved empty string
        // leaves every entry unselected.
        mList.add(new Bean("组织架构通讯展示", true));
        mList.add(new Bean("社交通讯展示", true));
        mList.add(new Bean("平台通讯展示", true));
        mList.add(new Bean("工作通讯展示", true));
        mList.add(new Bean("临时对话通讯展示", true));

        // Null means nothing has been saved yet, and the defaults set above are kept.
        String saved = SharedPreferencesUtil.getInstance().get(SP_KEY_SAVED, (String) null);

        if (saved != null) {
            for (int i = mList.size() - 1; i >= 0; --i) {
                // The saved string is the selected labels joined with no separator, so each label
                // is tested with a substring check.
                if (saved.contains(mList.get(i).getMessage())) {
                    mList.get(i).setSelected(true);
                } else {
                    mList.get(i).setSelected(false);
                }
            }
        }

        myAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Selected labels are appended in list order with no separator; with none selected, an
        // empty string is saved.
        StringBuilder sb = new StringBuilder();
        if (mList != null) {
            for (Bean item : mList) {
                if (item.isSelected()) {
                    sb.append(item.getMessage());
                }
            }
        }
        //保存
        SharedPreferencesUtil.getInstance().put(SP_KEY_SAVED, sb.toString());
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The text button saves at once, while the icon first asks for confirmation in a dialog
        // whose single option is "确定".
        if (id == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator
                    .createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String itemString) {
                            if (TextUtils.equals(itemString, "确定")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    /**
     * One option row, holding its display label and whether it is selected.
     */
    private static class Bean {
        private String message;
        private boolean isSelected;

        public Bean(String message, boolean isSelected) {
            this.message = message;
            this.isSelected = isSelected;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }


    /**
     * Binds each row to item_rv_professional_platform_1 and shows the label; the check icon is
     * visible only when the entry is selected.
     */
    private static class MyAdapter extends CommonAdapter<Bean> {

        public MyAdapter(Context context, List<Bean> datas) {
            super(context, R.layout.item_rv_professional_platform_1, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final Bean bean, int position) {
            holder.setText(R.id.tv_professional_platform, bean.getMessage());

            final ImageView imageView = holder.getView(R.id.iv_select_professional_platform);
            imageView.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);

        }
    }
}
