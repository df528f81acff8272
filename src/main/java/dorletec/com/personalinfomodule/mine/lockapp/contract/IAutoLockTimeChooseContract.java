/*
 * Pairs the lock-time page with its presenter: the view receives the duration rows and the outcome
 * of saving one.
 */
package dorletec.com.personalinfomodule.mine.lockapp.contract;

import dorletec.com.personalinfomodule.mine.lockapp.bean.AutoLockDurationBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 自动锁屏时间选择合约类
 * */

public interface IAutoLockTimeChooseContract {

    interface IView extends BaseContract.BaseView {

        void onGetSettingList(List<AutoLockDurationBean> data);

        void onSetLockInfoSuccess();

        void onSetLockInfoFailed(String s);
    }

    interface IPresenter {

        void getSettingList();

        /**
         * The activity passes the minutes of the chosen row.
         */
        void setLockInfo(int i);
    }

}
