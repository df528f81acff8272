/*
 * Inflates activity_my_scene_list and binds its recyclerView through ButterKnife. initView sets
 * nothing up, so no layout manager, adapter or data is attached.
 */
package intelligent.dorletec.com.work.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;

public class MySceneListActivity extends CommonBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_scene_list;
    }

    @Override
    protected void initView() {

    }
}
