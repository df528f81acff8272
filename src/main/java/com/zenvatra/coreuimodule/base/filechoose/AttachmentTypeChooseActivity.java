/*
 * Lets the user pick one attachment file type from a list and hands it back to the activity that
 * launched this one. The static starters open it for a result. initView fills the list from
 * FileType.getAttachmentTypes and preselects the row whose name equals rightTextType. Item clicks
 * move the adapter's single selection. Picking the confirm entry in the title-right dialog calls
 * onClickTopMenuFinish, which returns the selected type under KEY_TYPE and closes the screen.
 * initData relies on mAdapter having already been built in initView.
 */
package com.zenvatra.coreuimodule.base.filechoose;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttachmentTypeChooseActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener {

    public static final String KEY_TYPE = "key_type";
    public static final int REQUEST_CODE = 110;
    RecyclerView mRecyclerView;
    AttachmentSingleChooseAdapter mAdapter;
    List<FileType.Type> mList;

    /**
     * Callers set this before launching to preselect a type by name. Being static, it keeps its
     * value across launches. If no type's name equals it, no row starts selected.
     */
    public static String rightTextType = "";

    public static void startActivity(Activity activity) {
        startActivity(activity, REQUEST_CODE);
    }

    /**
     * The caller receives the chosen type in onActivityResult under this request code, 110 when
     * the one-argument overload is used.
     */
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AttachmentTypeChooseActivity.class), requestCode);
    }


    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        Intent intent = new Intent();
        int selPosition = mAdapter.getSelPosition();
        // A negative position means nothing was selected, so no result is set and the caller gets
        // the default RESULT_CANCELED.
        if (!(selPosition < 0 || selPosition > mList.size())) {
            FileType.Type type = mList.get(selPosition);
            intent.putExtra(KEY_TYPE, type);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same label string is offered in the dialog and compared in the callback
                // below, so both must stay identical for confirm to work.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),"确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int leftListItemPosition, String leftListItemValue) {
                                if (TextUtils.equals("确定", leftListItemValue)) {
                                    onClickTopMenuFinish();
                                }
                            }
                        });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this));
        mList = new ArrayList<>();
        // Copies the types into a local list so that mList, mAdapter and the selection index all
        // refer to the same ordering.
        mList.addAll(FileType.getAttachmentTypes());
        mAdapter = new AttachmentSingleChooseAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(rightTextType, mList.get(i).getName())) {
                mAdapter.setSelPosition(i);
                break;
            }
        }
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Only the index is stored; the type it points to is read from mList when the user
        // confirms.
        mAdapter.setSelPosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
