/*
 * Shows the user's bound phone numbers in a list and lets one of them be made the default. The
 * presenter is asked for the list in initData and again in every onResume, and onGetBindedPhones
 * refills mData in place and shows the first entry's value as the default. Tapping an item's
 * set-default action stores its index in setPosition and sends that item's id to the presenter.
 * onSetDefaultSuccess then uses that index to flag the single master item and update the label, so
 * the index must still point at the same item when the reply arrives.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.adapter.BindPhoneAdapter;
import intelligent.dorletec.com.mine.bean.BindedPhoneBean;
import intelligent.dorletec.com.mine.contract.BindPhondContract;
import intelligent.dorletec.com.mine.persenter.BindPhonePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定手机号
 */
public class BindPhoneActivity extends MyBaseRxActivity implements BindPhondContract.BindPhoneView {

    @BindView(R.id.tv_default_bind_phone)
    TextView tv_default_bind_phone;
    @BindView(R.id.rv_binded_phone)
    RecyclerView rv_binded_phone;

    private List<BindedPhoneBean> mData = new ArrayList<>();
    private BindPhoneAdapter adapter;

    /**
     * Index into mData of the item whose set-default request is pending; it stays -1 until the
     * first tap.
     */
    private int setPosition = -1;//当前设置的位置

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        rv_binded_phone.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mData itself, and the activity only changes that list in place
        // (clear, addAll, setIsmaster) before notifying; it never assigns a new list.
        adapter = new BindPhoneAdapter(this, R.layout.item_bind_phone, mData);
        rv_binded_phone.setAdapter(adapter);
        adapter.setOnUnbindClick(new BindPhoneAdapter.OnUnbindClick() {
            @Override
            public void onSetDefaultClick(View v, int position) {
                BindedPhoneBean bean = mData.get(position);
                showProgress();
                // The position is saved here because onSetDefaultSuccess receives no position of
                // its own.
                setPosition = position;
                ((BindPhonePresenter) mPresenter).setDefault(bean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        ((BindPhonePresenter) mPresenter).getBindedPhones();
    }

    @Override
    public void onSetDefaultSuccess() {
        hideProgress();
        // Every flag is cleared first so exactly one item ends with ismaster 1; for example, flags
        // [1,0,0] become [0,0,1] after choosing index 2.
        for (BindedPhoneBean bean : mData) {
            bean.setIsmaster(0);
        }
        mData.get(setPosition).setIsmaster(1);
        tv_default_bind_phone.setText(mData.get(setPosition).getValue());
        adapter.notifyDataSetChanged();
        UiUtil.showToast("设置默认成功");
    }

    @Override
    public void onSetDefaultFailed() {
        UiUtil.showToast(R.string.net_error);
        hideProgress();
        UiUtil.showToast("设置默认失败");
    }

    @Override
    public void onGetBindedPhones(List<BindedPhoneBean> list) {
        hideProgress();
        // A null list leaves the rows and label untouched, and an empty list clears the rows but
        // keeps the previous label text.
        if (list != null) {
            mData.clear();
            mData.addAll(list);
            adapter.notifyDataSetChanged();
            if (!list.isEmpty()) {
                tv_default_bind_phone.setText(list.get(0).getValue());
            }
        }
    }

    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @OnClick({R.id.iv_title_right,R.id.tv_set_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_default:
                setDefaultBindPhone();
                break;
            case R.id.iv_title_right:
                // A number added on that screen shows up here through the fetch in onResume.
                startActivity(new Intent(this, AddBindPhoneActivity.class));
                break;
            default:
                break;
        }
    }

    private void setDefaultBindPhone() {

    }

    @Override
    protected void onResume() {
        // This fetch runs in addition to the one in initData and shows no progress, so the list
        // refreshes whenever the user returns from the add screen.
        super.onResume();
        ((BindPhonePresenter) mPresenter).getBindedPhones();
    }
}
