/*
 * Edits a list of keyword strings given by the caller and hands the edited list back as the
 * activity result. startActivity passes the list in an intent extra, and initData copies it into
 * mDatas and binds the adapter. The top-right menu's add entry opens AddKeywordRegActivity, whose
 * returned "key_keyword" is appended. Leaving by back or by the finish menu writes mDatas back
 * under the same extra key with RESULT_OK.
 */
package com.dorletec.intelligent.loginmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.adapter.RegKeywordAdapter;

import java.util.ArrayList;

public class KeywordListRegActivity extends CommonBaseActivity{
    public static final int MY_REQUEST_CODE = 18;
    public static final String KEY_KEYWORD_LIST = "keyword_list";

    /**
     * The caller picks requestCode; the result comes back under KEY_KEYWORD_LIST.
     */
    public static void startActivity(Activity activity, ArrayList<String> list, int requestCode){
        Intent intent = new Intent(activity, KeywordListRegActivity.class);
        intent.putStringArrayListExtra(KEY_KEYWORD_LIST, list);
        activity.startActivityForResult(intent, requestCode);
    }

    RecyclerView mRecyclerView;
    RegKeywordAdapter mAdapter;
    /**
     * Shared by the adapter and the result intent; created with the object, so onActivityResult
     * and saveKeyword never meet a null list.
     */
    ArrayList<String> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog("0", getSupportFragmentManager(), getString(R.string.add))
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String menuName) {
                                // The menu item is matched by its shown text, so the label passed
                                // to the dialog and this comparison must use the same string
                                // resource.
                                if(TextUtils.equals(menuName, getString(R.string.add))){
                                    AddKeywordRegActivity.startActivity(KeywordListRegActivity.this, AddKeywordRegActivity.MY_REQUEST_CODE);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // setResult must run before finish, or the caller does not receive this list.
        saveKeyword();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Called before super, because super's back handling finishes the activity and a later
        // setResult would not reach the caller.
        saveKeyword();
        super.onBackPressed();
    }

    private void saveKeyword(){
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_KEYWORD_LIST, mDatas);
        // RESULT_OK is set even when nothing changed, so on both exits the caller gets the current
        // list.
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == AddKeywordRegActivity.MY_REQUEST_CODE && resultCode == RESULT_OK){
            if(data == null){
                return;
            }
            String keyword = data.getStringExtra("key_keyword");
            // Missing or empty keywords are dropped; duplicates are not filtered.
            if(!TextUtils.isEmpty(keyword)){
                mDatas.add(keyword);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<String> list = getIntent().getStringArrayListExtra(KEY_KEYWORD_LIST);
        // Without the extra the list simply starts empty.
        if(list != null){
            mDatas.addAll(list);
        }

        mAdapter = new RegKeywordAdapter(this, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }
}
