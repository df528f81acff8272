/*
 * Loads conversation lists for the chat screen from four different server queries, and each one
 * ends in the same onGetChatList callback. The two record queries pass the server's list through
 * unchanged. The two circle queries turn circle beans into ConversationBean objects in an Rx map
 * step, switch to the main thread and tag each result with session type "5". getChatRecordListAll
 * first turns flow items into id/type-code pairs and sends them, serialized, as one string.
 * Transport errors go to showError with the throwable's message, after the progress indicator is
 * hidden.
 */
package dorletec.com.immodule.presenter;

import android.text.TextUtils;

import dorletec.com.immodule.bean.ChatRecordBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.bean.IMSceneAndBusinessBean;
import dorletec.com.immodule.bean.TongXunManageCircleBean;
import dorletec.com.immodule.contract.IGetChatRecordContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetChatRecordPresenter extends RxPresenter<IGetChatRecordContract.IView> implements IGetChatRecordContract.IPresenter {


    /**
     * Fetches records for a member and account pair. In onNext the view always receives a list:
     * the server's list when the call succeeds with data, otherwise a new empty list. A failed
     * flag is therefore shown as an empty result, not as an error.
     */
    public void getChatRecordList(String memberId,String userAccount) {
        mView.showProgress();
        IMHttpUtils.getChatRecordList(memberId,userAccount).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<ChatRecordBean>>() {
            @Override
            public void onNext(BaseModule<ChatRecordBean> baseModule) {
                mView.hideProgress();
                if (baseModule.isSuccess()) {
                    ChatRecordBean bean = baseModule.getData();
                    if (bean != null) {
                        mView.onGetChatList(bean.getList());
                    } else {
                        mView.onGetChatList(new ArrayList<ConversationBean>());
                    }
                } else {
                    mView.onGetChatList(new ArrayList<ConversationBean>());
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view is touched, then the spinner is hidden and
                // the message is shown. Throwable.getMessage may be null, so showError can receive
                // null.
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
            }
        });
    }

    /**
     * Loads the circles managed by this account and converts them to conversations. The success
     * flag is not checked here, so whatever data the response holds is converted.
     */
    public void getTongXunManageCircleList(String userAccount) {
        mView.showProgress();
        IMHttpUtils.getTongXunManageCircleList(userAccount)
                .compose(mView.bind())
                .map(new Func1<BaseModule<List<TongXunManageCircleBean>>, List<ConversationBean>>() {
            @Override
            public List<ConversationBean> call(BaseModule<List<TongXunManageCircleBean>> baseModule) {
                // A new list is built on every call and returned even when the response or its
                // data is null. This map never emits null, so an empty response reaches the view
                // as an empty list.
                List<ConversationBean> conversationBeans = new ArrayList<>();
                if (baseModule != null) {
                    LogUtils.i("aijie","1111");
                    //获取到圈子的数据
                    List<TongXunManageCircleBean> manageCircleBeans = baseModule.getData();
                    if (manageCircleBeans != null) {
                        for (TongXunManageCircleBean manageCircleBean : manageCircleBeans) {
                            LogUtils.i("aijie","1112");
                            ConversationBean conversationBean = new ConversationBean();
                            conversationBean.setTargetId(manageCircleBean.getCircleId());
                            conversationBean.setSessionName(manageCircleBean.getCircleName());
                            conversationBean.setSessionIcon(manageCircleBean.getCircleIcon());
                            conversationBean.setSessionTitle(manageCircleBean.getCircleName());
                            // The creation time arrives as a string and is converted with
                            // FormatUtils.stringFormatToLong. The circle name fills both the
                            // session name and the session title.
                            conversationBean.setCreateTime(FormatUtils.stringFormatToLong(manageCircleBean.getCreateTime()));
                            conversationBean.setCreateId(manageCircleBean.getCreateUser());
                            conversationBeans.add(conversationBean);
                        }
                    }
                }
                LogUtils.i("aijie","1113 结果个数: " + conversationBeans.size());
                return conversationBeans;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<ConversationBean>>() {
                    @Override
                    public void onNext(List<ConversationBean> conversationBeans) {
                        // This runs on the main thread because of the observeOn step above. The
                        // sessionType loop and the view calls therefore happen on the UI thread,
                        // while the map step runs on whatever thread the upstream emits on.
                        mView.hideProgress();
                        if (conversationBeans != null ) {
                            for (int i = 0;i< conversationBeans.size();i++){
                                // Every converted circle gets session type "5" here, just before
                                // delivery, because the map step sets no session type itself.
                                conversationBeans.get(i).setSessionType("5");
                            }
                            LogUtils.i("aijie","1114："+conversationBeans.size());
                            mView.onGetChatList(conversationBeans);
                        } else {
                            mView.onGetChatList(new ArrayList<ConversationBean>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    //拿到场景和业务圈子的数据
    public void getSceneCircleList(String memberId) {
        // Same conversion as getTongXunManageCircleList, but from the scene-and-business response,
        // whose list sits one level down inside an IMSceneAndBusinessBean. No creation time is
        // copied for these circles.
        IMHttpUtils.getSceneAndBusinessList(memberId)
                .compose(mView.bind())
                .map(new Func1<BaseModule<IMSceneAndBusinessBean>, List<ConversationBean>>() {
            @Override
            public List<ConversationBean> call(BaseModule<IMSceneAndBusinessBean> baseModule) {
                List<ConversationBean> conversationBeans = new ArrayList<>();
                if (baseModule != null) {
                    LogUtils.i("aijie","1111");
                    //获取到圈子的数据
                    IMSceneAndBusinessBean imSceneAndBusinessBean= baseModule.getData();
                    // Null data and a null inner list are both treated as having no circles, which
                    // gives an empty result.
                    List<IMSceneAndBusinessBean.ListBean> listBeans=imSceneAndBusinessBean != null ? imSceneAndBusinessBean.getList() : null;
                    if (listBeans != null) {
                        for (IMSceneAndBusinessBean.ListBean businessBean : listBeans) {
                            LogUtils.i("aijie","1112");
                            ConversationBean conversationBean = new ConversationBean();
                            conversationBean.setTargetId(businessBean.getCircleId());
                            conversationBean.setSessionName(businessBean.getCircleName());
                            conversationBean.setSessionIcon(businessBean.getCircleIcon());
                            conversationBean.setSessionTitle(businessBean.getCircleName());
                            conversationBean.setCreateId(businessBean.getCreateUser());
                            conversationBeans.add(conversationBean);
                        }
                    }
                }
                LogUtils.i("aijie","1113 结果个数: " + conversationBeans.size());
                return conversationBeans;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<ConversationBean>>() {
                    @Override
                    public void onNext(List<ConversationBean> conversationBeans) {
                        mView.hideProgress();
                        if (conversationBeans != null ) {
                            for (int i = 0;i< conversationBeans.size();i++){
                                conversationBeans.get(i).setSessionType("5");
                            }
                            LogUtils.i("aijie","1114："+conversationBeans.size());
                            mView.onGetChatList(conversationBeans);
                        } else {
                            mView.onGetChatList(new ArrayList<ConversationBean>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * Builds one query covering several flows at once. Null or empty input returns at once, with
     * no progress indicator and no view callback, so the view keeps whatever it showed before.
     */
    public void getChatRecordListAll(List<FlowAddBean> flowAddBeans) {
        if (flowAddBeans == null || flowAddBeans.size() == 0) {
            return;
        }

        // One pair is added per flow, in input order. The flow id goes into the contentType field
        // and the type code into message, following the constructor's argument order.
        List<ContentTypeAndMessageBean> result = new ArrayList<>();
        for (FlowAddBean flowAddBean : flowAddBeans) {
            // Names are matched exactly with TextUtils.equals, which accepts null, so a null or
            // unlisted name falls through to code "6". For example, flows {id "a", named 公告} and
            // {id "b", any other name} become the pairs ("a","2") and ("b","6").
            if (TextUtils.equals(flowAddBean.getName(), "@消息")) {
                /*
                 "1":@消息和业务立项，"2":公告和办理验收，"6":其他
                 */
                result.add(new ContentTypeAndMessageBean(flowAddBean.getId(), "1"));
            } else if (TextUtils.equals(flowAddBean.getName(), "公告")) {
                result.add(new ContentTypeAndMessageBean(flowAddBean.getId(), "2"));
            }else if (TextUtils.equals(flowAddBean.getName(), "业务立项")) {
                result.add(new ContentTypeAndMessageBean(flowAddBean.getId(), "1"));
            }else if (TextUtils.equals(flowAddBean.getName(), "办理验收")) {
                result.add(new ContentTypeAndMessageBean(flowAddBean.getId(), "2"));
            }
            else {
                result.add(new ContentTypeAndMessageBean(flowAddBean.getId(), "6"));
            }
        }

        // GsonUtils serializes the whole pair list into one string, which is the only parameter of
        // the request.
        String circleAndTypePair = GsonUtils.parseClassToJson(result);
        mView.showProgress();
        IMHttpUtils.getChatRecordListAll(circleAndTypePair)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<ChatRecordBean>>() {
                    @Override
                    public void onNext(BaseModule<ChatRecordBean> chatRecordBeanBaseModule) {
                        mView.hideProgress();
                        // Handled like getChatRecordList: success with data passes the server list
                        // on, and any other response gives an empty list.
                        if (chatRecordBeanBaseModule.isSuccess()) {
                            ChatRecordBean bean = chatRecordBeanBaseModule.getData();
                            if (bean != null) {
                                mView.onGetChatList(bean.getList());
                            } else {
                                mView.onGetChatList(new ArrayList<ConversationBean>());
                            }
                        } else {
                            mView.onGetChatList(new ArrayList<ConversationBean>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * An id and type-code pair that is serialized into the request of getChatRecordListAll. It has
     * no getters or setters, so its values are fixed at construction. toString gives a readable
     * form for logging.
     */
    public static class ContentTypeAndMessageBean {

        private String contentType;
        private String message;

        public ContentTypeAndMessageBean(String contentType, String message) {
            this.contentType = contentType;
            this.message = message;
        }

        @Override
        public String toString() {
            return "ContentTypeAndMessageBean{" +
                    "contentType='" + contentType + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
