/*
 * Defines the board screen's MVP pair, in which the presenter loads the platform board and hands a
 * possibly null list back to the view.
 */
package dorletec.com.workmodule.newman.contract

import dorletec.com.workmodule.bean.WorkBoardPlatformBean

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface IWorkBoardContract {

    interface IPresenter {
        fun getPlatformBoard()
    }

    interface IView : BaseContract.BaseView {
        fun onGetBoardPlatformList(list: List<WorkBoardPlatformBean>?)
    }
}
