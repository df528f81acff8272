/*
 * Lists the child platforms of one parent platform and adds a tapped child to the user's
 * platforms. initData reads the parent as a serialized AllPlatformBean.DataBean under DATA and
 * titles the page with its name. loadData asks SubPlatformPresenter for the children by parent id
 * and type, and they return through onGetPlatformList. A tap calls saveMyPlatform, and a
 * successful onAddResult posts the "event_add_scene_success" event that SceneActivity handles by
 * reloading, then closes this screen.
 */
package intelligent.dorletec.com.work.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.adapter.SubPlatFormListAdapter;
import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;
import intelligent.dorletec.com.work.contract.SubPlatformContract;
import intelligent.dorletec.com.work.presenter.SubPlatformPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubPlatformActivity extends MyBaseRxActivity implements SubPlatformContract.ISubPlatformView {

    /**
     * Intent key for the serialized parent bean; loadData reads its id and type, so the parent
     * must be supplied.
     */
    public static final String DATA = "data";

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SubPlatFormListAdapter adapter;
    /**
     * Shared with the adapter; tap positions index straight into it.
     */
    private List<AllPlatformBean.DataBean> mDatas;
    private AllPlatformBean.DataBean parentDataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_platform;
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra(DATA)) {
            parentDataBean = (AllPlatformBean.DataBean) getIntent().getSerializableExtra(DATA);
            if (parentDataBean != null) {
                setTitleText(parentDataBean.getName());
            }
        }
        mDatas = new ArrayList<>();
        adapter = new SubPlatFormListAdapter(this, mDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // A tap saves the tapped child by name, id and link, and the result arrives in
            // onAddResult.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //Add to my platforms
                AllPlatformBean.DataBean platformBean = mDatas.get(position);
                ((SubPlatformPresenter) presenter).saveMyPlatform(platformBean.getName(), platformBean.getId(), platformBean.getLink());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    protected SubPlatformPresenter createPresenter() {
        return new SubPlatformPresenter();
    }
    @Override
    protected void loadData() {
        ((SubPlatformPresenter) presenter).getAllPlatform(parentDataBean.getId(), parentDataBean.getType());
    }
    @Override
    public void onGetPlatformList(List<AllPlatformBean.DataBean> list) {
        hideProgress();
        // An empty or null list keeps whatever was shown before.
        if (list != null && list.size() > 0) {
            mDatas.clear();
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddResult(boolean result) {
        hideProgress();
        if (result) {
            UiUtil.showToast("添加成功");
            // The event is posted before finish so the scene list can refresh its platforms from
            // page 1.
            new UIEvent("event_add_scene_success").post();
            finish();
        } else {
            UiUtil.showToast("添加失败");
        }
    }
}
