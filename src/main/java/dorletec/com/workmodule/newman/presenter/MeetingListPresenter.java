/*
 * Loads meeting data and hands it to the view. Both methods report through the same
 * onGetMeetingList callback with a list of MeetingBean, and they send null on a network error.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.newman.contract.IMeetingListContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MeetingBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method shows progress before its request and hides it in both callbacks. Requests are tied
 * to the view through mView.bind().
 */
public class MeetingListPresenter  extends RxPresenter<IMeetingListContract.IView> implements IMeetingListContract.IPresenter{
    /**
     * 获取自己的会议列表
     */
    @Override
    public void getMeetingList() {
        mView.showProgress();
        CommonHttpUtils.getMeetingList().compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<MeetingBean>>() {
                    @Override
                    public void onNext(BaseModule<MeetingBean> module) {
                        mView.hideProgress();
                        // An unsuccessful reply or null data makes no view callback; only progress
                        // is hidden.
                        if(module.isSuccess() && module.getData() != null){
                            // The reply wraps the meetings in one MeetingBean, whose getList()
                            // holds the actual entries.
                            List<MeetingBean> completeList = module.getData().getList();
                            mView.onGetMeetingList(completeList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetMeetingList(null);
                    }
                });
    }

    /**
     * 获取某个会议的会议室列表
     *
     * @param groupId
     */
    @Override
    public void getMeetingRoomList(String groupId) {
        mView.showProgress();
        CommonHttpUtils.getMeetingRoomList(groupId).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<String>>>() {
                    @Override
                    public void onNext(BaseModule<List<String>> module) {
                        mView.hideProgress();
                        if(module.isSuccess() && module.getData() != null){
                            // The room list arrives as a list of JSON strings. Each string is
                            // parsed separately into a MeetingBean.
                            List<String> jsonString = module.getData();
                            List<MeetingBean> completeList = new ArrayList<>();
                            for(String string : jsonString){
                                MeetingBean bean = GsonUtils.parseJsonWithGson(string,MeetingBean.class);
                                // Entries that parse to null are dropped, so three strings with
                                // one unreadable entry give two beans.
                                if(bean != null){
                                    completeList.add(bean);
                                }
                            }

                            // Rooms are delivered through the same callback as meetings, so the
                            // view cannot tell the two replies apart.
                            mView.onGetMeetingList(completeList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetMeetingList(null);
                    }
                });
    }
}
