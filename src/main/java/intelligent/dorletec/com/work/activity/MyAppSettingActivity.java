/*
 * Settings screen built on MyAppActivity's view contract and presenter type, with a layout holding
 * one RecyclerView. initData and all four contract callbacks have empty bodies, so nothing is
 * loaded into or drawn on the list from presenter results here.
 */
package intelligent.dorletec.com.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.contract.MyAppContract;
import intelligent.dorletec.com.work.presenter.MyAppPresenter;

import java.util.List;

public class MyAppSettingActivity extends MyBaseRxActivity
        implements MyAppContract.IMyAppView {

    /**
     * Intent key for the type code; it is the same string that MyAppActivity reads.
     */
    private static final String PAGE_TYPE = "PAGE_TYPE";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void startActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, MyAppActivity.class);
        intent.putExtra(PAGE_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_app_setting;
    }

    @Override
    protected void initData() {

    }

    /**
     * Factory behind initPresenter; it is protected so a subclass can supply another
     * MyAppPresenter.
     */
    protected MyAppPresenter createPresenter() {
        return new MyAppPresenter();
    }

    @Override
    public void onItemDelete(int position) {

    }

    @Override
    public void onGetList(List<AppBean> list) {

    }

    @Override
    public void onGetLocalApp(List<AppBean> list) {

    }

    @Override
    public void isDefaultData() {

    }
}
