/*
 * Declares the callbacks of a quick-button screen and the presenter calls behind it. Besides the
 * quick-button lists, the view is told about a wrapped personal list, save or delete outcomes with
 * a name and type, single clicks with or without an item, and a finished account exit.
 */
package dorletec.com.personalinfomodule.mine.contract;

import dorletec.com.personalinfomodule.mine.bean.MyRightListWrapper;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 快捷按钮合约类
 * */

public interface IRightHandButtonContract {

    interface IView extends BaseContract.BaseView {
        void onPullRightHandList(List<RightHandButtonBean> list, String shortIds);

        void onGetMyRightHandList(List<RightHandButtonBean> list);// 获取我的快捷

        void onGetNextRightHandButtonList(List<NewRightHandButtonBean.DatasBean> list, String shortIds) ;

        void onGetMineNextRightHandButtonList(List<RightHandButtonBean> list) ;

        void onGetMyRightListWrapper(MyRightListWrapper rightListWrapper);

        void onSaveOrDelRightHandButtonLis(String name, String type);

        void getRightKeySingleClick(RightHandButtonBean item) ;

        void getRightKeySingleClick();

        void onExitAccountSuccess();
    }

    interface IPresenter {

        void pullRightHandList(String type, String userId, String userName);//获取我的快捷
        /**
         *  退出账号
         * */
        void exitAccount();

    }

}
