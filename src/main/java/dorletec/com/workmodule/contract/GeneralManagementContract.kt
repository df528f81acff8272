/*
 * Declares two MVP view callback sets with the same shape: IView takes TopRightContentBean lists
 * and RightView takes RightInfinitudeBean lists. Each gets a list, a child list and a save-flow
 * success signal.
 */
package dorletec.com.workmodule.contract

import com.zenvatra.corelib.bean.RightInfinitudeBean
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface GeneralManagementContract {

    interface IView : BaseContract.BaseView {
        fun onGetList(list: List<TopRightContentBean>)
        fun onGetChildList( list: List<TopRightContentBean>)
        fun onSaveFlowSuccess()
    }

    interface RightView : BaseContract.BaseView {
        fun onGetList(list: List<RightInfinitudeBean>)
        fun onGetChildList( list: List<RightInfinitudeBean>)
        fun onSaveFlowSuccess()
    }

}
