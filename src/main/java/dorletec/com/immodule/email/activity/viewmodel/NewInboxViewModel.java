/*
 * Fetches one account's messages grouped by date and turns them into a single flat list for a
 * two-level inbox display. getNewInboxList sends the request through IMHttpUtils. When the
 * response reports success, it builds three header items (today, within a week, earlier), each
 * followed by its own message items, and posts that list to emailData. Headers and children are
 * linked by random UUID strings: each header gets its own id, and each child stores its header's
 * id as its parent id.
 */
package dorletec.com.immodule.email.activity.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import dorletec.com.immodule.email.bean.EmailFromDateBean;
import dorletec.com.immodule.email.bean.NewInboxEmailBean;
import dorletec.com.immodule.email.bean.NewParentEmailBean;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewInboxViewModel extends ViewModel {
    /**
     * Holds the last list that was built successfully. An unsuccessful response or an error posts
     * nothing, so observers keep the previous value.
     */
    public MutableLiveData<List<NewParentEmailBean>> emailData = new MutableLiveData<>();
    public String[] typeNames = new String[]{"todayType", "weekType", "oldType"};

    /**
     * The three arguments go straight into the request. The result arrives asynchronously through
     * emailData, not as a return value.
     */
    public void getNewInboxList(String email, String pwd, String otherParam) {
        IMHttpUtils.getEmailFromDateList(email, pwd, otherParam).subscribe(new MySubscribe<BaseModule<EmailFromDateBean>>() {
            @Override
            public void onNext(BaseModule<EmailFromDateBean> data) {
                // Only a successful response is turned into a list; otherwise onNext returns
                // without posting. getData() must not be null here, since its getters are called
                // right away.
                if (data.isSuccess()) {
                    List<NewParentEmailBean> list = new ArrayList<>();
                    EmailFromDateBean dateBean = data.getData();
                    //添加标题
                    NewInboxEmailBean todayBean = new NewInboxEmailBean("今天", dateBean.getDay());
                    NewParentEmailBean todayParentBean = new NewParentEmailBean();
                    todayParentBean.setTitleBean(todayBean);
                    // A fresh UUID per header is the key that each of its children stores through
                    // InfinitudeParentId.
                    todayParentBean.setInfinitudeBeanId(UUID.randomUUID().toString());
                    list.add(todayParentBean);
                    String b = String.valueOf(dateBean.getDay());
                    List<EmailFromDateBean> todayList = dateBean.getDayData();
                    // The header was already added above even when this group is empty, so the
                    // posted list always holds at least the three headers.
                    if (todayList != null && todayList.size() > 0) {
                        boolean isHasUnread = false;
                        for (EmailFromDateBean d : todayList) {
                            list.add(addChildBean(d,todayParentBean.getInfinitudeBeanId()));
                            if (d.getIsRead() == 0) {
                                isHasUnread = true;
                            }
                        }
                        // The header counts as read unless at least one child has isRead 0, and a
                        // null or empty group is also marked read. For example, children with
                        // isRead 1, 0, 1 mark the header unread.
                        if (isHasUnread) {
                            todayBean.setRead(false);
                        } else {
                            todayBean.setRead(true);
                        }
                    } else {
                        todayBean.setRead(true);
                    }

                    //添加标题
                    NewInboxEmailBean weekBean = new NewInboxEmailBean("一周内", dateBean.getWeek());
                    NewParentEmailBean weekParentBean = new NewParentEmailBean();
                    weekParentBean.setTitleBean(weekBean);
                    weekParentBean.setInfinitudeBeanId(UUID.randomUUID().toString());
                    list.add(weekParentBean);
                    String f = String.valueOf(dateBean.getWeek());
                    List<EmailFromDateBean> weekList = dateBean.getWeekData();
                    if (weekList != null && weekList.size() > 0) {
                        boolean isHasUnread = false;
                        for (EmailFromDateBean d : weekList) {
                            list.add(addChildBean(d,weekParentBean.getInfinitudeBeanId()));
                            if (d.getIsRead() == 0) {
                                isHasUnread = true;
                            }
                        }
                        if (isHasUnread) {
                            weekBean.setRead(false);
                        } else {
                            weekBean.setRead(true);
                        }
                    } else {
                        weekBean.setRead(true);
                    }

                    //添加标题
                    NewInboxEmailBean oldBean = new NewInboxEmailBean("更早", dateBean.getOld());
                    NewParentEmailBean oldParentBean = new NewParentEmailBean();
                    oldParentBean.setTitleBean(oldBean);
                    oldParentBean.setInfinitudeBeanId(UUID.randomUUID().toString());
                    list.add(oldParentBean);
                    String g = String.valueOf(dateBean.getOld());
                    List<EmailFromDateBean> oldList = dateBean.getBeforeData();
                    if (oldList != null && oldList.size() > 0) {
                        // Only the earlier group also stores its message list on the header bean;
                        // the today and week headers get no child list set here.
                        oldBean.setListBeanList(dateBean.getBeforeData());
                        boolean isHasUnread = false;
                        for (EmailFromDateBean d : oldList) {
                            list.add(addChildBean(d,oldParentBean.getInfinitudeBeanId()));
                            if (d.getIsRead() == 0) {
                                isHasUnread = true;
                            }
                        }
                        if (isHasUnread) {
                            oldBean.setRead(false);
                        } else {
                            oldBean.setRead(true);
                        }
                    } else {
                        oldBean.setRead(true);
                    }

                    // postValue hands the list over to the main thread, so onNext may run on any
                    // thread. The order is today header and its children, week header and its
                    // children, then earlier header and its children.
                    emailData.postValue(list);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Wraps one message as a child item: dataType 1 marks it as a child, id is the owning header's
     * InfinitudeBeanId, and it gets its own random id. Headers never call setDataType.
     */
    private NewParentEmailBean addChildBean(EmailFromDateBean bean, String id){
        NewParentEmailBean childBean = new NewParentEmailBean();
        childBean.setDataType(1);
        childBean.setInfinitudeParentId(id);
        childBean.setInfinitudeBeanId(UUID.randomUUID().toString());
        childBean.setDataBean(bean);
        return childBean;
    }
}
