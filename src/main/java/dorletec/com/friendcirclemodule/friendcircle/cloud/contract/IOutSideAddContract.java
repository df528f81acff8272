/*
 * MVP contract pairing a presenter with one request method, onOutSideAddList taking a String, and
 * a view with six result callbacks. Each callback hands over a differently typed list or bean. The
 * view also carries the shared base-view behaviour from BaseContract.BaseView, and the
 * implementations decide which presenter work triggers which callback.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.contract;

import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;

import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IOutSideAddContract {
    interface IPresenter {
        void onOutSideAddList(String number);
    }

    interface IView extends BaseContract.BaseView {
        void onGetOutSideAddList(List<CustomOutSideAddBean> outSideAddList);

        void onGetsearchvideo(List<WorkMyBean> videoBeanList);

        void onResultList(List<RightInfinitudeBean> mRightInfinitudeList);

        void onGetSpecialListbean(WorkSpecialBean workSpecialBean);

        void onsmall_work(List<SmallBean> smallList);

        void onselectThirdList(List<WorkSpecialBean.ListBean> listBeans);
    }


}
