/*
 * Declares a routable activity that implements the list, click and transaction callback interfaces
 * without any behaviour. Every callback body is empty or returns a fixed value: createPresenter
 * returns null, getLayoutId returns 0 and onItemLongClick returns false.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import dorletec.com.workmodule.adapter.WorkLiXiangPlatFormAdapter;
import dorletec.com.workmodule.newman.contract.IWorkLiXiangListContract;
import dorletec.com.workmodule.newman.presenter.WorkLiXiangPersenter;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/WorkLiXiangPlatFormActicity")
public class WorkLiXiangPlatFormActicity extends MyBaseRxActivity<WorkLiXiangPersenter> implements IWorkLiXiangListContract.Iview, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener, WorkLiXiangPlatFormAdapter.OnTransactionClickListener {
    @Override
    protected dorletec.com.workmodule.newman.presenter.WorkLiXiangPersenter createPresenter() {
        // Returns null, so no presenter object is created for this page.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 in place of a layout resource id.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onAcceptionClick(int position) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void getWorkLiXiangList(List<FrameworkContentBean> workLiXiangList, String operation) {

    }

    @Override
    public void onTransactionClick(int position) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFlowApply(int position) {

    }
}
