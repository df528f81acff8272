/*
 * Builds a fixed list of auto-lock delay options for the view and sends the chosen delay to the
 * server. getSettingList runs synchronously and hands the list straight to the view. setLockInfo
 * shows progress, runs a request tied to the view's lifecycle through compose(mView.bind()), hides
 * progress on every reply or error, and maps the server's status flag to a success or failure
 * callback.
 */
package dorletec.com.personalinfomodule.mine.lockapp.presenter;

import dorletec.com.personalinfomodule.mine.lockapp.bean.AutoLockDurationBean;
import dorletec.com.personalinfomodule.mine.lockapp.contract.IAutoLockTimeChooseContract;
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class AutoLockTimeChoosePresenter extends RxPresenter<IAutoLockTimeChooseContract.IView> implements IAutoLockTimeChooseContract.IPresenter{
    @Override
    public void getSettingList() {
        // Options are added in display order: 15, 30, 45, 60, 180 and 300, with 0 placed last.
        // Their unit is not fixed here.
        List<AutoLockDurationBean> list = new ArrayList<>();
        //auto lock app time choice list
        AutoLockDurationBean autoLockDurationBean15 = new AutoLockDurationBean(15);
        list.add(autoLockDurationBean15);

        AutoLockDurationBean autoLockDurationBean3 = new AutoLockDurationBean(30);
        list.add(autoLockDurationBean3);

        AutoLockDurationBean autoLockDurationBean45 = new AutoLockDurationBean(45);
        list.add(autoLockDurationBean45);

        AutoLockDurationBean autoLockDurationBean60  = new AutoLockDurationBean(60);
        list.add(autoLockDurationBean60);

        AutoLockDurationBean autoLockDurationBean180 = new AutoLockDurationBean(180);
        list.add(autoLockDurationBean180);

        AutoLockDurationBean autoLockDurationBean300 = new AutoLockDurationBean(300);
        list.add(autoLockDurationBean300);

        // 0 is the option that disables locking, because setLockInfo sends lockTime > 0 as the
        // enabled flag.
        AutoLockDurationBean autoLockDurationBean0 = new AutoLockDurationBean(0);
        list.add(autoLockDurationBean0);
        mView.onGetSettingList(list);
    }

    @Override
    public void setLockInfo(int lockTime) {
        mView.showProgress();
        // The enabled flag comes from the delay itself: 30 sends true with "30", and 0 sends false
        // with "0". The delay always goes to the server as a string.
        PersonalHttpUtils.setLockInfo(lockTime > 0,String.valueOf(lockTime))
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        mView.hideProgress();
                        if (objectBaseModule.isSuccess()){
                            mView.onSetLockInfoSuccess();
                        }else {
                            // A reply with a failing status hands the server's own message to the
                            // view.
                            mView.onSetLockInfoFailed(objectBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The shared subscriber's error handling runs first. The spinner is then
                        // cleared so it does not stay up after a network failure.
                        super.onError(e);
                        mView.hideProgress();
                        mView.onSetLockInfoFailed(e.getMessage());
                    }
                });
    }

}
