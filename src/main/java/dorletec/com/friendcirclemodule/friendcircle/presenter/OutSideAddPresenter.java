/*
 * Fetches several kinds of lists: custom add items by type, work and video search results, meeting
 * work lists, info lists for a drop-down selection, level-2 hierarchy entries, small-work items,
 * and third or email lists. Each result is handed to a matching IView callback. Only
 * onOutSideAddList goes through mView.bind(); the CommonHttpUtils requests subscribe directly.
 * Most methods report an unsuccessful response, an empty list and a stream error as a null
 * argument to the same callback that carries data, so the view must accept null. Some methods
 * rewrite fields on the received beans before passing them on.
 */
package dorletec.com.friendcirclemodule.friendcircle.presenter;

import android.text.TextUtils;

import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IOutSideAddContract;
import dorletec.com.friendcirclemodule.utils.CircleHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OutSideAddPresenter extends RxPresenter<IOutSideAddContract.IView> implements IOutSideAddContract.IPresenter {



    @Override
    public void onOutSideAddList(String type) {

        // isSuccess is not checked here. Any non-null data list is forwarded, even an empty one.
        // Null data produces no callback, and a stream error sends null.
        CircleHttpUtils.getCustomOutSideAddList(type).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<CustomOutSideAddBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<CustomOutSideAddBean>> listBaseModule) {
                        List<CustomOutSideAddBean> list = listBaseModule.getData();

                        if (list != null) {
                            mView.onGetOutSideAddList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetOutSideAddList(null);
                    }
                });
    }

    public void getdatalist(String keyword, String lastType, String lastTime, String filterStatus, String searchStatus,String startTime) {
        // The six filters are forwarded in order to getmethodwork. Results arrive through
        // onGetsearchvideo, the same callback getsearchvideo uses, so the view cannot tell which
        // request a result came from.
        CommonHttpUtils.getmethodwork(keyword, lastType, lastTime, filterStatus, searchStatus, startTime)
                .subscribe(new MySubscribe<BaseModule<List<WorkMyBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<WorkMyBean>> listBaseModule) {
                        if(listBaseModule.isSuccess()){
                            List<WorkMyBean> listBeans = listBaseModule.getData();
                            if (listBeans != null && listBeans.size() > 0)
                                mView.onGetsearchvideo(listBeans);
                            else
                                mView.onGetsearchvideo(null);
                        }
                        else
                            mView.onGetsearchvideo(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetsearchvideo(null);
                    }
                });
    }

    public void getsearchvideo() {
        // The request takes no filters. The view gets the list only when the response is
        // successful and non-empty, and null otherwise.
        CommonHttpUtils.getsearchvideo().
                subscribe(new MySubscribe<BaseModule<List<WorkMyBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<WorkMyBean>> listBaseModule) {
                        if(listBaseModule.isSuccess()){
                            List<WorkMyBean> listBeans = listBaseModule.getData();
                        if (listBeans != null && listBeans.size() > 0)
                            mView.onGetsearchvideo(listBeans);
                        else
                            mView.onGetsearchvideo(null);
                        }
                        else
                            mView.onGetsearchvideo(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetsearchvideo(null);
                    }
                });
    }

    public void getmeetWorklist(String method, String status, String starttime, String endtime, int page) {
        CommonHttpUtils.getmethodmeetwork(method, status, starttime, endtime, page).
                subscribe(new MySubscribe<BaseModule<WorkSpecialBean>>() {
                    @Override
                    public void onNext(BaseModule<WorkSpecialBean> listBaseModule) {
                        if(listBaseModule.isSuccess()){
                            WorkSpecialBean bean = listBaseModule.getData();
                            // The whole WorkSpecialBean, not just its list, is passed on, but only
                            // when its list is non-empty. A bean whose list is empty or null is
                            // reported as null.
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0)
                                mView.onGetSpecialListbean(bean);
                            else
                                mView.onGetSpecialListbean(null);
                        }
                        else
                            mView.onGetSpecialListbean(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onGetSpecialListbean(null);
                    }
                });
    }

    public void getinfoList(CustomDropDownBoxBean.ItemsBean bean, int page) {
        // bean must be non-null, because its file type is read before the request is built. It is
        // also captured by the subscriber for use in onNext.
        CommonHttpUtils.getinfoList(bean.getFileType(), page).
                subscribe(new MySubscribe<BaseModule<List<WorkSpecialBean.ListBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<WorkSpecialBean.ListBean>> listBaseModule) {
                        if(listBaseModule.isSuccess()){
                            List<WorkSpecialBean.ListBean> dataList = listBaseModule.getData();
                            if (dataList != null && dataList.size() > 0){
                                // Each returned item is stamped with the file type and application
                                // type of the selected drop-down item. For example, three returned
                                // rows all receive that item's values, so later screens know which
                                // selection produced them.
                                for (int i = 0; i < dataList.size(); i++) {
                                    dataList.get(i).setFileType(bean.getFileType());
                                    dataList.get(i).setApplicationType(bean.getApplicationType());
                                }
                                mView.onselectThirdList(dataList);
                            }
                            else
                                mView.onselectThirdList(null);
                        }else
                            mView.onselectThirdList(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onselectThirdList(null);
                    }
                });
    }


    public void getRightInfinitudeListData(WorkMyBean combBoxItem, String type, String orgType) {
        // Requests only level "2" entries for the given type and orgType.
        CommonHttpUtils.getRightInfinitudeListDataByLevel(type, orgType, "2").
                subscribe(new MySubscribe<BaseModule<List<RightInfinitudeBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightInfinitudeBean>> listBaseModule) {
                        // Unlike the other methods, an unsuccessful or empty response yields an
                        // empty list rather than null. Only a stream error sends null.
                        List<RightInfinitudeBean> dataList = new ArrayList<>();
                        if(listBaseModule.isSuccess()){
                            List<RightInfinitudeBean> dataListTem = listBaseModule.getData();
                            if (dataListTem != null && dataListTem.size() > 0) {

                                for (RightInfinitudeBean bean : dataListTem) {
                                    // Each entry gets a new random UUID as currentId, so two
                                    // entries never share an id even if the server returns
                                    // duplicates. parentId is overwritten only when combBoxItem
                                    // exists and has a non-empty currentId. For example, two
                                    // entries under an item with currentId "A" both get parentId
                                    // "A" and different currentIds. With no usable parent,
                                    // parentId keeps whatever the server sent.
                                    bean.setCurrentId(UUID.randomUUID().toString());
                                    if (combBoxItem != null && !TextUtils.isEmpty(combBoxItem.getCurrentId()))
                                        bean.setParentId(combBoxItem.getCurrentId());
                                    dataList.add(bean);
                                }
                            }
                        }
                        mView.onResultList(dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onResultList(null);
                    }
                });
    }

    public void getsmall_work(String type, String uid, String fileType, int orgType) {
        // The arguments are forwarded unchanged to small_work. Successful non-empty data is passed
        // on, and anything else is reported as null through onsmall_work.
        CommonHttpUtils.small_work(type, uid, fileType, orgType)
                .subscribe(new MySubscribe<BaseModule<List<SmallBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<SmallBean>> smallBeanBaseModule) {
                        if(smallBeanBaseModule.isSuccess()){
                        List<SmallBean> smallBeans = smallBeanBaseModule.getData();

                        if (smallBeans != null && smallBeans.size() > 0)
                            mView.onsmall_work(smallBeans);
                        else
                            mView.onsmall_work(null);
                        }
                        else
                            mView.onsmall_work(null);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onsmall_work(null);
                    }
                });
    }

    public void getSpecialWorklist(String method, int page, String fileType) {
        // TextUtils.equals tolerates a null method, which falls into the else branch. Only the
        // exact value "oamid" selects getEmails, and method itself is not sent there. Both
        // branches report through onselectThirdList.
        if (TextUtils.equals(method, "oamid")) {
            CommonHttpUtils.getEmails(page, fileType).subscribe(new MySubscribe<BaseModule<WorkSpecialBean>>() {
                        @Override
                        public void onNext(BaseModule<WorkSpecialBean> specialBeanBaseModule) {
                            if(specialBeanBaseModule.isSuccess()){
                            WorkSpecialBean bean = specialBeanBaseModule.getData();

                            // getEmails returns a wrapper bean, so only its inner list is
                            // forwarded. A missing bean or an empty list becomes null.
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                mView.onselectThirdList(bean.getList());
                            } else
                                mView.onselectThirdList(null);
                            }
                            else
                                mView.onselectThirdList(null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.onselectThirdList(null);
                        }
                    });
        }else {
            CommonHttpUtils.selectThirdList(method, page, fileType).subscribe(new MySubscribe<BaseModule<List<WorkSpecialBean.ListBean>>>() {
                @Override
                public void onNext(BaseModule<List<WorkSpecialBean.ListBean>> listBaseModule) {
                    if(listBaseModule.isSuccess()){
                        List<WorkSpecialBean.ListBean> listBeans = listBaseModule.getData();
                        if (listBeans != null && listBeans.size() > 0){
                            for (int i = 0; i < listBeans.size(); i++) {
                                WorkSpecialBean.ListBean bean = listBeans.get(i);

                                // The order matters: theme is copied into names before thirdName
                                // overwrites theme. With theme "T" and thirdName "N", the item
                                // ends with names "T" and theme "N". Swapping the two lines would
                                // put "N" in both fields.
                                bean.setNames(bean.getTheme());
                                bean.setTheme(bean.getThirdName());
                            }
                            mView.onselectThirdList(listBeans);
                        }

                        else
                            mView.onselectThirdList(null);
                    }
                else
                    mView.onselectThirdList(null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.onselectThirdList(null);
                }
            });
        }


    }
}
