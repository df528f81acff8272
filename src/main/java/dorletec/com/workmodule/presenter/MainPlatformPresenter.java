/*
 * Loads the user's main platforms and sets one of them as the main platform, reporting each
 * outcome to the view. The list load keeps only entries that have both an id and a code. The set
 * call echoes the list position back so the view can update that row.
 */
package dorletec.com.workmodule.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.contract.IMainPlatformContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainPlatformPresenter extends RxPresenter<IMainPlatformContract.IView> implements IMainPlatformContract.IPresenter {
    @Override
    public void onGetMainPlatformList() {
        CommonHttpUtils.getMainPlatformData().compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<MainPlatformBean>>>() {
            @Override
            public void onNext(BaseModule<List<MainPlatformBean>> listBaseModule) {
                if (listBaseModule.isSuccess()){
                    List<MainPlatformBean> data = listBaseModule.getData();
                    // A null or empty list becomes null for the view. An unsuccessful response
                    // calls nothing on the view at all.
                    if (data == null || data.size() <= 0) {
                        mView.getMainPlatformList(null);
                    } else {
                        ArrayList<MainPlatformBean> arrayList = new ArrayList<>();
                        for (MainPlatformBean platformBean : data) {//判断一下id与编号是否都有数据，才有效
                            // TextUtils.isEmpty treats both null and "" as empty. Example: an
                            // entry with id "7" and code "" is dropped, while id "7" with code
                            // "P1" is kept.
                            if (!TextUtils.isEmpty(platformBean.getId()) && !TextUtils.isEmpty(platformBean.getCode()))
                                arrayList.add(platformBean);
                        }
                        mView.getMainPlatformList(arrayList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a request error the view receives null, the same as for an empty list.
                mView.getMainPlatformList(null);
            }
        });
    }

    @Override
    public void onSetMainPlatform(String platformId, int position) {
        CommonHttpUtils.setMainPlatform(platformId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess()){
                    // Only a successful response is reported, and it passes back the position the
                    // caller supplied; failures are silent.
                    mView.onSaveMainPlatform(position);
                }
            }
        });
    }

}
