/*
 * Loads a friend's labels from three endpoints, turns each result into level-2 LabelInfoBean rows
 * tagged with the caller's parentId, and passes them to the view's onGetLabelList. Every request
 * goes through the view's bind() transformer, so a view must be attached before any method is
 * called. Results are handled only in onNext.
 */
package dorletec.com.friendmodule.friendinfo.presenter

import dorletec.com.friendmodule.friendinfo.contract.ILabelInfoContract

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.LabelInfoBean
import com.zenvatra.corelib.bean.LabelInfoNewBean
import com.zenvatra.corelib.bean.OrgLabelBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.coreuimodule.base.mvp.RxPresenter

public class LabelInfoPresenter : RxPresenter<ILabelInfoContract.IView>(){

    /**
     * parentId is not sent to the server; it is written onto every returned item along with a
     * fresh tempId, level 2 and expanded, so the adapter shows their chips at once. On failure or
     * null data the view is not called.
     */
    fun getLabelList(circleType: String, parentId: String, friendId: String, platformId: String) {
        CommonHttpUtils.getLabelList(circleType, friendId, platformId)
                .compose((mView as ILabelInfoContract.IView)!!.bind())
                .subscribe(object : MySubscribe<BaseModule<List<LabelInfoBean>>>() {
                    override fun onNext(t: BaseModule<List<LabelInfoBean>>?) {
                        if (t!!.isSuccess && t.data != null) {
                            for (labelInfo in t.data!!) {
                                labelInfo.setTempId(StringUtils.uuid())
                                labelInfo.setParentId(parentId)
                                labelInfo.setLevel(2)
                                labelInfo.setExpanded(true)
                            }
                            (mView as ILabelInfoContract.IView)!!.onGetLabelList(t.data)
                        }
                    }
                })
    }

    /**
     * Always sends the view exactly one group entry with a fixed name, even when the request
     * fails. On success the group's chips are the response converted with castList.
     */
    fun getNewLabelList(parentId: String, friendId: String, platformId: String) {
        CommonHttpUtils.getNewLabelList(friendId, platformId).compose((mView as ILabelInfoContract.IView).bind()).subscribe(object : MySubscribe<BaseModule<List<LabelInfoNewBean>>>() {
            override fun onNext(t: BaseModule<List<LabelInfoNewBean>>?) {
                val list = mutableListOf<LabelInfoBean>()
                val labelInfoBean=LabelInfoBean()
                labelInfoBean.tempId=StringUtils.uuid()
                labelInfoBean.parentId=parentId
                labelInfoBean.name="六级角色"
                labelInfoBean.level=2
                labelInfoBean.isExpanded=true
                if(t!!.isSuccess && t.data != null){
                    labelInfoBean.list =LabelInfoNewBean.castList(t.data)
                }
                list.add(labelInfoBean)
                (mView as ILabelInfoContract.IView).onGetLabelList(list)
            }
        })
    }

    /**
     * Copies only the name of each OrgLabelBean and gives it a new tempId, the parentId and level
     * 2. No label list is set, so these rows show no chips. On failure or null data the view is
     * not called.
     */
    fun getOrgLabelList(circleType: String, parentId: String, friendId: String) {
        CommonHttpUtils.getOrgLabelList(circleType, friendId)
                .compose((mView as ILabelInfoContract.IView)!!.bind())
                .subscribe(object : MySubscribe<BaseModule<List<OrgLabelBean>>>() {
                    override fun onNext(t: BaseModule<List<OrgLabelBean>>?) {
                        if (t!!.isSuccess && t.data != null) {
                            var list = mutableListOf<LabelInfoBean>()
                            for (labelInfo in t.data!!) {
                                val labelInfoBean = LabelInfoBean()
                                labelInfoBean.setTempId(StringUtils.uuid())
                                labelInfoBean.setParentId(parentId)
                                labelInfoBean.name=labelInfo.name
                                labelInfoBean.level=2
                                list.add(labelInfoBean)
                            }
                            (mView as ILabelInfoContract.IView)!!.onGetLabelList(list)
                        }
                    }
                })
    }
}
