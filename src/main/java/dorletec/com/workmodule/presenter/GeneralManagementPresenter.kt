/*
 * Fetches a header's right-hand buttons through CommonHttpUtils.getGeneralNewFlowRightKeyList,
 * converts each RightHandButtonBean into a TopRightContentBean and hands the result to the view.
 * There are three paths. One makes two requests, one after the other. One zips two parallel
 * requests. One makes a single request for one button's children. In the first two paths, the
 * button whose code matches buttonId becomes the parent: it heads the list, is marked expanded
 * with isMain set to 1, and each child gets its buttonId as parentId. The first and third paths
 * call the view only when the response succeeds and its data is non-null.
 */
package dorletec.com.workmodule.presenter

import android.text.TextUtils
import dorletec.com.workmodule.contract.GeneralManagementContract
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils
import rx.Observable
import rx.functions.Action1
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GeneralManagementPresenter : RxPresenter<GeneralManagementContract.IView>() {
    /**
     * 请求头右侧按钮
     */
    fun getGeneralRightButton1(buttonId : String?, appid:String?, flowid:String?){
        // This first request uses the fragment types with "1" and only selects the parent button.
        // The children come from a second request started inside this onNext, so the two calls run
        // strictly in sequence.
        CommonHttpUtils.getGeneralNewFlowRightKeyList(
            buttonId,
            appid,
            flowid,
            RightKeyClickUtils.fragmentTypes,
            "1"
        ).subscribe(object :MySubscribe<BaseModule<List<RightHandButtonBean>>>(){
            override fun onNext(listBaseModule: BaseModule<List<RightHandButtonBean>>) {
                // A failed response or null data ends this path quietly, and the view gets no
                // callback.
                if (listBaseModule.isSuccess()){
                    val list = ArrayList<TopRightContentBean>()
                    if(listBaseModule.data != null){
                        var parentButton: TopRightContentBean? = null
                        // Keeps the entries whose code equals buttonId, and TextUtils.equals
                        // counts two nulls as equal. Only the first match, subSet[0], becomes the
                        // parent, so later entries with the same code are dropped.
                        var subSet:ArrayList<RightHandButtonBean> = listBaseModule.data.filter {
                            TextUtils.equals(it.code, buttonId)
                        } as ArrayList
                        if(!subSet.isNullOrEmpty()){
                            var button = subSet[0]
                            parentButton = TopRightContentBean()
                            parentButton?.name = button?.buttonName
                            parentButton?.funUrl = button?.redirectUrl
                            parentButton?.describe = button?.describes
                            parentButton?.buttonId = button?.buttonId
                            parentButton?.appId = button?.appId
                            parentButton?.buttonParentId = button?.buttonParentId
                            parentButton?.sort = "${button?.sort}"
                            // subordinate and level must be non-null. Otherwise !! throws a
                            // NullPointerException inside onNext.
                            parentButton?.subordinate = button?.subordinate!!
                            parentButton?.level = button?.level!!
                            parentButton.isExpanded = true
                            parentButton?.isMain = 1
                            // hasChild follows subordinate: a value of 1 gives true, and 0 or any
                            // other value gives false.
                            parentButton?.apply { hasChild = (subordinate == 1)}
                            // The second request uses the parent's own buttonId with the duihua
                            // type and "2", to fetch the buttons under it.
                            CommonHttpUtils.getGeneralNewFlowRightKeyList(
                                parentButton?.buttonId,
                                appid,
                                flowid,
                                CoreConstant.RightKeyTypes.duihua,
                                "2"
                            ).subscribe(object : MySubscribe<BaseModule<List<RightHandButtonBean>>>(){
                                override fun onNext(nestedModule: BaseModule<List<RightHandButtonBean>>) {
                                    if(nestedModule.isSuccess()){
                                        val list = ArrayList<TopRightContentBean>()
                                        // The parent is added first, so it heads the list ahead of
                                        // its children.
                                        if(parentButton != null )list.add(parentButton!!)

                                        if(nestedModule.data != null){
                                            for (button in nestedModule.data){
                                                val bean = TopRightContentBean()
                                                bean.name = button.buttonName
                                                bean.funUrl = button.redirectUrl
                                                bean.describe = button.describes
                                                bean.buttonId = button.buttonId
                                                bean.appId = button.appId
                                                bean.buttonParentId = button.buttonParentId
                                                bean.sort = "${button.sort}"
                                                bean.subordinate = button.subordinate
                                                bean.level = button.level
                                                bean.hasChild = (bean.subordinate == 1)
                                                // Each child points back to the parent through
                                                // parentId. For example, a parent buttonId of "A"
                                                // gives every child a parentId of "A".
                                                if(parentButton != null)bean.parentId = parentButton!!.buttonId
                                                list.add(bean)
                                            }

                                            // Reached only when the nested response succeeded with
                                            // non-null data. An empty data list still sends a list
                                            // holding just the parent.
                                            mView.onGetList(list)
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }

        })

    }

    /**
     * 请求头右侧按钮
     */
    fun getGeneralRightButton(buttonId : String?, appid:String?, flowid:String?){
        // zip starts both requests together and combines their first results once both arrive.
        // Both use the same buttonId. The first passes the fragment types with "1", and the second
        // passes an empty type with "2". If either request errors, the combiner never runs and
        // only the error action at the end runs.
        Observable.zip(CommonHttpUtils.getGeneralNewFlowRightKeyList(
            buttonId,
            appid,
            flowid,
            RightKeyClickUtils.fragmentTypes,
            "1"
        ),
            CommonHttpUtils.getGeneralNewFlowRightKeyList(
                buttonId,
                appid,
                flowid,
                "",
                "2"
            ),
            { flowListModel, duihuaListModel ->
                var parentButton:TopRightContentBean? = null
                val list = ArrayList<TopRightContentBean>()
                flowListModel.isSuccess()
                if(flowListModel.data != null){
                    var subSet:ArrayList<RightHandButtonBean> = flowListModel.data.filter {
                        TextUtils.equals(it.code, buttonId)
                    } as ArrayList<RightHandButtonBean>
                    if(!subSet.isNullOrEmpty()){
                        var button = subSet?.get(0)
                        // The parent is built with the same fields as in getGeneralRightButton1.
                        // Its hasChild is true only when subordinate is 1.
                        parentButton = TopRightContentBean()
                        parentButton?.name = button?.buttonName
                        parentButton?.funUrl = button?.redirectUrl
                        parentButton?.describe = button?.describes
                        parentButton?.buttonId = button?.buttonId
                        parentButton?.appId = button?.appId
                        parentButton?.buttonParentId = button?.buttonParentId
                        parentButton?.sort = "${button?.sort}"
                        parentButton?.subordinate = button?.subordinate!!
                        parentButton?.level = button?.level!!
                        parentButton?.isExpanded = true
                        parentButton?.isMain = 1
                        parentButton?.hasChild = (parentButton?.subordinate == 1)
                    }
                }
                // If there is no matching parent or the second response failed, the list stays
                // empty, and the view still receives that empty list.
                if(duihuaListModel.isSuccess() && parentButton != null){
                    list.add(parentButton!!)

                    if(duihuaListModel?.data != null){
                        for (button in duihuaListModel.data){
                            val bean = TopRightContentBean()
                            bean.name = button.buttonName
                            bean.funUrl = button.redirectUrl
                            bean.describe = button.describes
                            bean.buttonId = button.buttonId
                            bean.appId = button.appId
                            bean.buttonParentId = button.buttonParentId
                            bean.sort = "${button.sort}"
                            bean.subordinate = button.subordinate
                            bean.level = button.level
                            bean.hasChild = (bean.subordinate == 1)
                            // Children are linked to the parent through its buttonId, as in the
                            // sequential version.
                            if(parentButton != null)bean.parentId = parentButton!!.buttonId
                            list.add(bean)
                        }
                    }
                }
                // This list is the lambda's last expression, so it becomes the value zip emits to
                // the subscriber.
                list

            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object : Action1<ArrayList<TopRightContentBean>> {
                // subscribeOn(Schedulers.io()) runs the requests off the main thread, and
                // observeOn(mainThread) makes this view callback run on the main thread. Errors
                // are only printed, and the view is not told.
                override fun call(p0: ArrayList<TopRightContentBean>) {
                    mView.onGetList(p0)
                }
            }, Action1<Throwable> { it.printStackTrace() })
    }

    /**
     * 请求头右侧按钮
     */
    fun getGeneralChildRightButton(buttonId : String, flowId:String, types:String, isTop : String){
        // Fetches one level of children for the given button, passing an empty appid and an empty
        // type. isTop fills the last argument, where the other two methods pass "1" or "2".
        CommonHttpUtils.getGeneralNewFlowRightKeyList(
            buttonId,
            "",
            flowId,
            "",
            isTop
        ).subscribe (object : MySubscribe<BaseModule<List<RightHandButtonBean>>>(){
            override fun onNext(listBaseModule: BaseModule<List<RightHandButtonBean>>) {
                if (listBaseModule.isSuccess()){
                    val list = ArrayList<TopRightContentBean>()
                    if(listBaseModule?.data != null){
                        for (button in listBaseModule.data){
                            val bean = TopRightContentBean()
                            bean.name = button.buttonName
                            bean.funUrl = button.redirectUrl
                            bean.describe = button.describes
                            bean.buttonId = button.buttonId
                            bean.appId = button.appId
                            bean.buttonParentId = button.buttonParentId
                            // Every child gets the requested buttonId as parentId, whatever the
                            // response holds.
                            bean.parentId = buttonId
                            bean.sort = "${button.sort}"
                            bean.subordinate = button.subordinate
                            bean.level = button.level
                            // As elsewhere, hasChild is true only when subordinate equals 1.
                            bean.hasChild = (bean.subordinate == 1)
                            list.add(bean)
                        }


                        // Results go to onGetChildList rather than onGetList, and nothing is sent
                        // on failure or null data.
                        mView.onGetChildList(list)
                    }
                }
            }
        })
    }



}
