/*
 * Fragment for the social professional platform page. newInstance stores only a circle id under
 * "circle_id", and getLayoutId reuses the layout of MyProfessionalPlatformFragment. initView, the
 * search callback and the list callback all have empty bodies, and createPresenter returns null,
 * so this class issues no requests and shows no data.
 */
package dorletec.com.workmodule.workplatform.fragment;

import android.os.Bundle;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.workplatform.activity.WorkPlatformAddActivity;
import dorletec.com.workmodule.workplatform.bean.SocialProfessionalBean;
import dorletec.com.workmodule.workplatform.contract.SocialProfessionalPlatformContract;
import dorletec.com.workmodule.workplatform.presenter.SocialProfessionalPlatformPresenter;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;

import java.util.List;

public class SocialProfessionalPlatformFragment extends MyBaseRxFragment<SocialProfessionalPlatformPresenter> implements WorkPlatformAddActivity.OnMyPlatformSearch, SocialProfessionalPlatformContract.IView {

    private static final String CIRCLE_ID = "circle_id";
    @Override
    protected int getLayoutId() {
        // Same layout resource as MyProfessionalPlatformFragment.
        return R.layout.fragment_my_professional_platform;
    }
    /**
     * Only the circle id is stored; no data type or other filter is passed to this fragment.
     */
    public static SocialProfessionalPlatformFragment newInstance(String circleId) {
        SocialProfessionalPlatformFragment fragment = new SocialProfessionalPlatformFragment();
        Bundle args = new Bundle();
        args.putString(CIRCLE_ID, circleId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {

    }

    @Override
    public void myPlatformSearch(String searchKey) {

    }

    @Override
    public void socialProfessionalPlatformList(List<SocialProfessionalBean> beans) {
    }
    @Override
    protected SocialProfessionalPlatformPresenter createPresenter() {
        // No presenter object is created; null is returned as the presenter.
        return null;
    }
}
