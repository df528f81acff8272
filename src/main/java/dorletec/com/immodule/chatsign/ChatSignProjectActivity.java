/*
 * Lets the user pick one project from a list that the presenter loads, optionally filtered by a
 * typed search and reloaded for a picked date. allData keeps the latest full result while mDatas,
 * which the adapter shows, is either a copy of it or the subset whose names contain the query.
 * MyAdapter keeps the chosen row as an index into mDatas, so search re-maps that index after
 * filtering. The confirm text, the top-right dialog entry and the finish menu each return the
 * chosen bean under "data" with RESULT_OK when a row is picked, and finish in every case.
 */
package dorletec.com.immodule.chatsign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import dorletec.com.immodule.chatsign.bean.IMSignProfessionBean;
import dorletec.com.immodule.chatsign.contract.IChatSignProjectContract;
import dorletec.com.immodule.chatsign.presenter.ChatSignProjectPresenter;
import dorletec.com.immodule.utils.TimeDialogUtils;

import com.zenvatra.corelib.utils.ScreenUtils;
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

public class ChatSignProjectActivity extends MyBaseRxActivity<ChatSignProjectPresenter> implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener, IChatSignProjectContract.IView {
    /**
     * Full list from the last presenter result; search filters from it and never changes it.
     */
    private List<IMSignProfessionBean> allData;
    /**
     * Rows the adapter displays, a copy or filtered subset of allData that is always refilled in
     * place.
     */
    private List<IMSignProfessionBean> mDatas;
    private MyAdapter myAdapter;
    private EditText et_search_im;
    private TextView tv_date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_sign_project;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }
        setTitleCenter("选择项目");
        tv_date = findViewById(R.id.tv_date);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        allData = new ArrayList<>();
        mDatas = new ArrayList<>();
        myAdapter = new MyAdapter(this, mDatas);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(this);

        CommonTitle commonTitle = findViewById(R.id.commonTitle);
        commonTitle.setTitleRight("确定");
        findViewById(R.id.tv_title_right).setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),
                        "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String title) {
                        if (TextUtils.equals(title, "确定")) {
                            finishCallback();
                        }
                    }
                });
            }
        });

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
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
                // Same steps as finishCallback: a choose position of -1 means nothing is picked,
                // so only finish runs.
                super.onFinishClick();
                if (myAdapter.getChoosePosition() != -1) {
                    IMSignProfessionBean bean = mDatas.get(myAdapter.getChoosePosition());
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    setResult(Activity.RESULT_OK, intent);
                }

                finish();
            }
        });

        et_search_im = findViewById(R.id.et_search_im);

        et_search_im.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action runs the filter and is consumed with true; any
                // other action returns false so default handling continues. The query is trimmed,
                // so a query of spaces alone counts as empty and restores the full list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = et_search_im.getText().toString().trim();
                    search(str);

                    return true;
                }
                return false;
            }

        });
        tv_date.setOnClickListener(this);

    }

    /**
     * Returns the chosen bean under "data" with RESULT_OK when the choose position is not -1, then
     * finishes either way.
     */
    private void finishCallback() {
        if (myAdapter.getChoosePosition() != -1) {
            IMSignProfessionBean bean = mDatas.get(myAdapter.getChoosePosition());
            Intent intent = new Intent();
            intent.putExtra("data", bean);
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected ChatSignProjectPresenter createPresenter() {
        return new ChatSignProjectPresenter();
    }

    /**
     * Remembers the chosen bean before mDatas changes, because the adapter's index would point at
     * a different row after filtering. An empty query restores all rows. Otherwise rows whose name
     * contains the query, case-sensitively, are kept in allData order; when allData is empty a
     * non-empty query leaves mDatas as it was.
     */
    private void search(String str) {
        int chosenIndex = myAdapter.getChoosePosition();
        // The bounds check yields null for -1 or for any index past the current rows.
        IMSignProfessionBean chosen = chosenIndex >= 0 && chosenIndex < mDatas.size() ? mDatas.get(chosenIndex) : null;
        if (TextUtils.isEmpty(str)) {
            mDatas.clear();
            mDatas.addAll(allData);
        } else {
            if (allData != null && allData.size() > 0) {
                mDatas.clear();
                for (IMSignProfessionBean bean : allData) {
                    if (bean.getProfessionName().contains(str)) {
                        mDatas.add(bean);
                    }
                }

            }
        }
        // The new index is written straight to the field, because setChoosePosition would toggle
        // it off when the index is unchanged. Example: allData [A, B, C] with C chosen at 2; a
        // query matching B and C gives [B, C] and the choice moves to 1, while a query matching
        // only A gives -1. indexOf can find the bean because mDatas is refilled with the same
        // objects held in allData.
        myAdapter.choosePosition = chosen == null ? -1 : mDatas.indexOf(chosen);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load passes an empty date string; the date picker later reloads with the
        // picked date string.
        mPresenter.getProjectList("");

    }

    @Override
    public void onGetProjectList(List<IMSignProfessionBean> beans) {
        // Null or empty results are ignored. Otherwise both lists are replaced together, so a
        // later search filters the new data; the chosen index is left as it was.
        if (beans != null && beans.size() > 0) {
            mDatas.clear();
            mDatas.addAll(beans);
            allData.clear();
            allData.addAll(beans);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_title_right) {
            if (myAdapter.getChoosePosition() != -1) {
                IMSignProfessionBean bean = mDatas.get(myAdapter.getChoosePosition());
                Intent intent = new Intent();
                intent.putExtra("data", bean);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        } else if (v.getId() == R.id.tv_date) {
            TimeDialogUtils.showChoseDateDialog(this, new TimeDialogUtils.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String dateStr) {
                    // Shows the picked date, then asks the presenter again with that string; the
                    // reply comes back through onGetProjectList.
                    tv_date.setText(dateStr);
                    mPresenter.getProjectList(dateStr);
                }
            },false);
        }

    }

    /**
     * Refills allData, then copies it into mDatas so nothing stays filtered; null or empty input
     * changes nothing.
     */
    private void onGetPageList(List<IMSignProfessionBean> beans) {
        if (beans != null && beans.size() > 0) {
            allData.clear();
            allData.addAll(beans);
            mDatas.clear();
            mDatas.addAll(allData);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The adapter toggles, so tapping the chosen row again clears the pick.
        myAdapter.setChoosePosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard opened for the search box when the screen is paused.
        ScreenUtils.hideSoftInput(et_search_im);
    }

    /**
     * Single-choice list adapter: choosePosition is -1 for no pick, or otherwise an index into the
     * list it was built with, which here is mDatas.
     */
    public static class MyAdapter extends CommonAdapter<IMSignProfessionBean> {

        public MyAdapter(Context context, List<IMSignProfessionBean> datas) {
            super(context, R.layout.im_item_rv_professional_platform, datas);
        }

        private int choosePosition = -1;

        @Override
        protected void convert(ViewHolder holder, IMSignProfessionBean item, int position) {
            ImageView imageView = holder.getView(R.id.iv_select_professional_platform);
            TextView textView = holder.getView(R.id.tv_professional_platform);

            // Only the chosen row shows the check image and blue text. Every other row is reset
            // explicitly, because a recycled view would otherwise keep the look of the row it last
            // showed.
            if (choosePosition == position) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.global_blue));
            } else {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.global_text_333));

            }

            textView.setText(item.getProfessionName());
        }

        /**
         * Choosing the current index clears it to -1, and any other index replaces it. Example:
         * from -1, tap 2 gives 2, tap 2 again gives -1, tap 3 gives 3. The full refresh redraws
         * both the old and the new row.
         */
        public void setChoosePosition(int choosePosition) {
            if (this.choosePosition == choosePosition) {
                this.choosePosition = -1;
            } else {
                this.choosePosition = choosePosition;
            }
            notifyDataSetChanged();
        }

        public int getChoosePosition() {
            return choosePosition;
        }


    }

}
