/*
 * MVP contract for a frame list: the presenter fetches the list for comIdIn and the view receives
 * it as strings.
 */
package intelligent.dorletec.com.fragment.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IBaseFrameFragmentContract {
    interface IView extends BaseContract.BaseView {

        void onGetFrameResult(List<String> result);
    }

    interface IPresenter {

        void getFrameList(String comIdIn);
    }

}
