/*
 * Presenter for the inbox screen. Each public method sends one request through IMHttpUtils, passes
 * the stream through mView.bind(), and hands the parsed result to a matching IInboxContract.IView
 * callback. The methods share no state except the inherited mView, which every request uses, so a
 * view must be attached before any call. On an error, five of the seven methods pass null or an
 * empty result to their own callback. For most of them, a response with isSuccess false or an
 * empty list produces no callback at all. getNewInboxList also sorts mail into today,
 * within-a-week and earlier groups, each with a read flag, plus a total count.
 */
package dorletec.com.immodule.email.presenter;

import dorletec.com.immodule.email.bean.EmailFromDateBean;
import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.OutboxBean;
import dorletec.com.immodule.email.contract.IInboxContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class InboxPresenter extends RxPresenter<IInboxContract.IView> implements IInboxContract.IPresenter{

    /**
     * Fetches one page of inbox mail. The first two request arguments are always sent empty, so
     * only pageIndex varies. The view gets a list only when it is non-empty, so asking for a page
     * past the end produces no callback.
     */
    public void getInBoxList(String pageIndex) {

        IMHttpUtils.getInEmailList("","",pageIndex).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<InboxBean>>() {


            @Override
            public void onNext(BaseModule<InboxBean> module) {
                if (module.isSuccess()){

                    // These chained getters assume data and infoInbox are present whenever
                    // isSuccess is true. A null at either step would throw inside onNext.
                    List<InboxBean.InfoInboxBean.ListBean> inboxBeanList = module.getData().getInfoInbox().getList();
                    if (inboxBeanList != null && inboxBeanList.size() > 0)
                        mView.onGetInboxList(inboxBeanList);

                }

            }


            @Override
            public void onError(Throwable e) {
                // After the base handler runs, null tells the view the load ended without data.
                // The view must therefore accept null as well as a list.
                super.onError(e);
                mView.onGetInboxList(null);
            }
        });
    }

    /**
     * All three arguments are sent empty, so this request has no paging, unlike getInBoxList.
     */
    public void getOutBoxList(){
        IMHttpUtils.getOutEmailList("","","").compose(mView.bind()).subscribe(new MySubscribe<BaseModule<OutboxBean>>() {
            @Override
            public void onNext(BaseModule<OutboxBean> module) {
                if (module.isSuccess()){

                    List<OutboxBean.InfoOutboxBean.ListBean> outboxBeanList = module.getData().getInfoOutbox().getList();
                    if (outboxBeanList != null && outboxBeanList.size() > 0)
                        mView.onGetOutboxList(outboxBeanList);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetOutboxList(null);
            }
        });
    }

    /**
     * The sent-mail response is parsed into the same InboxBean shape as the inbox, read through
     * getInfoInbox, and delivered through onSentInboxList.
     */
    public void onSentInboxList(){
        IMHttpUtils.getSentEmailList("","","").compose(mView.bind()).subscribe(new MySubscribe<BaseModule<InboxBean>>() {
            @Override
            public void onNext(BaseModule<InboxBean> module) {
                if (module.isSuccess()){

                    List<InboxBean.InfoInboxBean.ListBean> sentListBeanList = module.getData().getInfoInbox().getList();
                    if (sentListBeanList != null && sentListBeanList.size() > 0)
                        mView.onSentInboxList(sentListBeanList);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onSentInboxList(null);
            }
        });
    }

    /**
     * The switch list is read straight from data with no wrapper. A null or empty list on success
     * produces no callback, while an error passes null.
     */
    public void getInboxSwitch() {
        IMHttpUtils.getEmailSwitchList("")
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<EmailSwitchBean>>>() {
            @Override
            public void onNext(BaseModule<List<EmailSwitchBean>> listBaseModule) {

                if (listBaseModule.isSuccess()){

                    List<EmailSwitchBean> switchBeanList = listBaseModule.getData();
                    if (switchBeanList != null && switchBeanList.size() > 0)
                        mView.onGetEmailSwitch(switchBeanList);

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetEmailSwitch(null);
            }
        });

    }

    /**
     * The view is told only about a successful delete. A failed response, or an error after the
     * base handler runs, produces no view callback.
     */
    public void onDelEmail(String id, String type, String emailId) {
        IMHttpUtils.onEmailDel(id,type,emailId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess())
                    mView.onDelSuccess();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Groups mail into three fixed buckets and counts it. types is echoed back to the view
     * unchanged, so the view can tell which request a result belongs to.
     */
    public void getNewInboxList(String types,String beginTime,String endTime) {
        IMHttpUtils.getEmailFromDateList(types,beginTime,endTime).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<EmailFromDateBean>>() {
            @Override
            public void onNext(BaseModule<EmailFromDateBean> emailFromDateBeanBaseModule) {
                // The list is created before the isSuccess check but only reaches the view inside
                // the success branch.
                List<NewInboxEmailBean> newInboxEmailBeanList = new ArrayList<>();
                if (emailFromDateBeanBaseModule.isSuccess()){

                    EmailFromDateBean emailFromDateBean = emailFromDateBeanBaseModule.getData();

                    // The first bucket is labelled "今天" (today), and its count comes from
                    // getDay(), not from the size of getDayData().
                    NewInboxEmailBean todayBean = new NewInboxEmailBean("今天",emailFromDateBean.getDay());

                    // The total is the sum of the three server counts, not of the list sizes. For
                    // example, day 2, week 5 and old 10 give 17.
                    int totalNumber = 0;

                    totalNumber += emailFromDateBean.getDay();

                    // A null or empty list leaves the bucket without items and marks it read.
                    if (emailFromDateBean.getDayData() != null && emailFromDateBean.getDayData().size() > 0){

                        todayBean.setListBeanList(emailFromDateBean.getDayData());

                        //判断是否已读
                        boolean hasUnread = false;

                        // The first mail with isRead == 0 marks the whole bucket unread, and break
                        // skips the rest. The bucket counts as read only if every mail has a
                        // non-zero isRead.
                        for (EmailFromDateBean bean : emailFromDateBean.getDayData()){

                            if (bean.getIsRead() == 0){
                                hasUnread = true;
                                break;
                            }

                        }

                        if (hasUnread){
                            todayBean.setRead(false);
                        }else {
                            todayBean.setRead(true);
                        }

                    }else {
                        todayBean.setRead(true);
                    }

                    newInboxEmailBeanList.add(todayBean);

                    // The second bucket is labelled "一周内" (within a week) and uses getWeek() and
                    // getWeekData(), with the same read rule as today.
                    NewInboxEmailBean weekBean = new NewInboxEmailBean("一周内",emailFromDateBean.getWeek());

                    totalNumber += emailFromDateBean.getWeek();

                    if (emailFromDateBean.getWeekData() != null && emailFromDateBean.getWeekData().size() > 0){

                        weekBean.setListBeanList(emailFromDateBean.getWeekData());

                        //判断是否已读
                        boolean hasUnread = false;

                        for (EmailFromDateBean bean : emailFromDateBean.getWeekData()){

                            if (bean.getIsRead() == 0){
                                hasUnread = true;
                                break;
                            }

                        }

                        if (hasUnread){
                            weekBean.setRead(false);
                        }else {
                            weekBean.setRead(true);
                        }

                    }else {
                        weekBean.setRead(true);
                    }

                    newInboxEmailBeanList.add(weekBean);

                    // The third bucket is labelled "更早" (earlier), and its items come from
                    // getBeforeData() while its count comes from getOld().
                    NewInboxEmailBean oldBean = new NewInboxEmailBean("更早",emailFromDateBean.getOld());

                    totalNumber += emailFromDateBean.getOld();

                    if (emailFromDateBean.getBeforeData() != null && emailFromDateBean.getBeforeData().size() > 0){

                        oldBean.setListBeanList(emailFromDateBean.getBeforeData());

                        //判断是否已读
                        boolean hasUnread = false;

                        for (EmailFromDateBean bean : emailFromDateBean.getBeforeData()){

                            if (bean.getIsRead() == 0){
                                hasUnread = true;
                                break;
                            }

                        }

                        if (hasUnread){
                            oldBean.setRead(false);
                        }else {
                            oldBean.setRead(true);
                        }

                    }else {
                        oldBean.setRead(true);
                    }

                    newInboxEmailBeanList.add(oldBean);

                    // Every successful response yields exactly three entries, in the order today,
                    // week, earlier, even when some are empty.
                    mView.onGetNewEmail(newInboxEmailBeanList,types,totalNumber);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the view gets a null list, empty types and a total of 0.
                mView.onGetNewEmail(null,"",0);
            }
        });
    }

    /**
     * Marks one mail as read. The id is echoed to onSetEmailReadSuccess on any response that
     * reaches onNext, without inspecting the body, so the view can update that item. Errors go
     * only to the base handler.
     */
    public void setEmailRead(String id) {
        IMHttpUtils.onSetEmailRead(id)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {

                mView.onSetEmailReadSuccess(id);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
