/*
 * Builds the workboard platform list from fixed entries in the code and passes it to the view in
 * one call, with no request or model involved. Entries are added in display order. First comes one
 * top fixed item. Then come four sections, each opened by a subtitle, followed by common items and
 * closed by an add item. The first section also has a fold item after its add item.
 */
package dorletec.com.workmodule.newman.presenter

import dorletec.com.workmodule.bean.WorkBoardPlatformBean
import dorletec.com.workmodule.newman.contract.IWorkBoardContract
import com.zenvatra.coreuimodule.base.mvp.RxPresenter

class WorkBoardPresenter : RxPresenter<IWorkBoardContract.IView>(), IWorkBoardContract.IPresenter {

    override fun getPlatformBoard() {
        val list = arrayListOf<WorkBoardPlatformBean>()
        // The list is passed unchanged to the view, so each subtitle sits directly before the
        // common items added after it.
        list.add(WorkBoardPlatformBean.getTopFixItem("中机商圈"))
        list.add(WorkBoardPlatformBean.getSubTitle("个人云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        // The add item closes the first section, and only this section follows it with a fold
        // item.
        list.add(WorkBoardPlatformBean.geAddItem())
        list.add(WorkBoardPlatformBean.geFoldItem())
        list.add(WorkBoardPlatformBean.getSubTitle("企业云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.geAddItem())
        list.add(WorkBoardPlatformBean.getSubTitle("商圈云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.geAddItem())
        list.add(WorkBoardPlatformBean.getSubTitle("城市云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.getCommonItem("智能云平台"))
        list.add(WorkBoardPlatformBean.geAddItem())

        // The whole list is handed over in a single call, on whatever thread called
        // getPlatformBoard.
        mView.onGetBoardPlatformList(list)
    }
}
