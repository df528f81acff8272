/*
 * Shows a list of items for one notice category, chosen by the title passed in the launching
 * intent. initView reads that title, sets it as the header and attaches an adapter to an empty
 * list. loadData then switches on the same title to pick one loader, which fetches platforms,
 * scenes, apps, life data or group conversations. Each loader turns every record into a
 * NoticeApplication appended to that shared list and calls initPageData, which refreshes the
 * adapter and switches between the list and the empty-message view. Tapping a row opens
 * NoticeApplicationSetting for that item's id and name.
 */
package intelligent.dorletec.com.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.mine.adapter.NoticeSettingAdapter;
import dorletec.com.workmodule.bean.NoticeApplication;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.bean.MyAppBean;
import intelligent.dorletec.com.work.bean.MyLifeData;
import intelligent.dorletec.com.work.bean.MyPlatformData;
import intelligent.dorletec.com.work.bean.scene.MySceneBean;
import intelligent.dorletec.com.work.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：消息相关内容的列表（如查看场景，商圈等）
 */
public class NoticeDetailsListActivity extends CommonBaseActivity {

    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.rv_details_list)
    RecyclerView rvDetailsList;
    @BindView(R.id.tv_no_message)
    TextView tv_no_message;

    private NoticeSettingAdapter noticeSettingAdapter;
    /**
     * Backing list shared by reference with the adapter; loaders append to it and rely on
     * notifyDataSetChanged in initPageData to show new rows, so it must not be swapped for another
     * list after initView.
     */
    private List<NoticeApplication> list;
    /**
     * Intent extra key for the category title; the value must equal one of the title strings in
     * loadData's switch for anything to load.
     */
    public static final String TITLE_NAME = "title_name";
    /**
     * Stays null when the launching intent has no TITLE_NAME extra.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_notice_details;
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra(TITLE_NAME)) {
            name = getIntent().getStringExtra(TITLE_NAME);
        }
        ctvTitle.setTitleCenter(name);
        list = new ArrayList<>();
        noticeSettingAdapter = new NoticeSettingAdapter(this, list);
        rvDetailsList.setLayoutManager(new LinearLayoutManager(this));
        rvDetailsList.setAdapter(noticeSettingAdapter);
        // Rows map one-to-one to list entries, so the clicked position indexes list directly; the
        // settings screen receives the item's id, its name and the fixed argument "1".
        noticeSettingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NoticeApplication application = list.get(position);
                NoticeApplicationSetting.startActivity(NoticeDetailsListActivity.this, application.getId(), application.getName(), "1");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Pull-to-refresh callback; after the base handling it stops the spinner of refreshLayout, a
     * field inherited from CommonBaseActivity.
     */
    @Override
    protected void finishRefresh() {
        super.finishRefresh();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void loadData() {
        // Each title string selects exactly one loader; a title that matches no case loads nothing
        // and leaves both views as the layout sets them.
        switch (name) {
            case "\u5e73\u53f0":
                getMyPlatform();
                break;
            case "\u573a\u666f":
                getMyScene();
                break;
            // These three categories have no loader, so initPageData runs with the still-empty
            // list and shows the no-message view.
            case "\u667a\u4ed8":
            case "\u63a8\u8350":
            case "\u8bbe\u5907":
                initPageData();
                break;
            case "\u5e94\u7528":
                getMyApp();
                break;
            case "\u751f\u6d3b":
                getMyLifeData();
                break;
            case "\u5546\u5708":
                getMyCircle();
                break;
        }
    }

    /**
     * Fetches all platforms and keeps the logo, id and name of each. Progress is hidden on both
     * success and error, but initPageData runs only when the response reports success and carries
     * at least one record, so an empty or failed response leaves the views unchanged.
     */
    private void getMyPlatform() {
        showProgress();
        HttpUtils.getAllPlatform()
                .subscribe(new MySubscribe<MyPlatformData>() {
                    @Override
                    public void onNext(MyPlatformData myPlatformData) {
                        hideProgress();
                        if (myPlatformData.isSuccess() && null != myPlatformData.getData() && myPlatformData.getData().size() > 0) {
                            for (MyPlatformData.DataBean dataBean : myPlatformData.getData()) {
                                NoticeApplication noticeApplication = new NoticeApplication(dataBean.getLogo(), dataBean.getId(), dataBean.getName());
                                list.add(noticeApplication);
                            }
                            initPageData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }

    private void getMyScene() {
        showProgress();
        HttpUtils.getSceneData().subscribe(new MySubscribe<MySceneBean>() {
            @Override
            public void onNext(MySceneBean mySceneBean) {
                hideProgress();
                if (mySceneBean.isSuccess() && null != mySceneBean.getData() && mySceneBean.getData().size() > 0) {
                    for (SceneBean dataBean : mySceneBean.getData()) {
                        // Scene records supply no logo, so an empty string is passed as the icon.
                        NoticeApplication noticeApplication = new NoticeApplication("", dataBean.getId(), dataBean.getName());
                        list.add(noticeApplication);
                    }
                    initPageData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
            }
        });
    }

    /**
     * Reads group conversations from the IM module instead of the network. The read runs on an io
     * thread and the result is delivered on the main thread, where each conversation's icon,
     * target id and session name become one list entry.
     */
    private void getMyCircle() {
        showProgress();
        Observable.create(new Observable.OnSubscribe<List<ConversationBean>>() {
            @Override
            public void call(Subscriber<? super List<ConversationBean>> subscriber) {
                subscriber.onNext(CmeIM.getGroupConversation());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<ConversationBean>>() {
                               @Override
                               public void onNext(List<ConversationBean> myCircleDatas) {
                                   hideProgress();
                                   if (myCircleDatas != null && myCircleDatas.size() > 0) {
                                       for (ConversationBean dataBean : myCircleDatas) {
                                           NoticeApplication application = new NoticeApplication(dataBean.getSessionIcon(), dataBean.getTargetId(), dataBean.getSessionName());
                                           list.add(application);
                                       }
                                       initPageData();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   hideProgress();
                               }
                           }

                );
    }

    private void getMyApp() {
        showProgress();
        HttpUtils.getAppData().subscribe(new MySubscribe<MyAppBean>() {
            @Override
            public void onNext(MyAppBean myAppBean) {
                hideProgress();
                // Unlike the other loaders, no success flag is tested here; a non-null bean with a
                // non-empty data list is enough.
                if (null != myAppBean && null != myAppBean.getData() && myAppBean.getData().size() > 0) {
                    for (MyAppBean.DataBean dataBean : myAppBean.getData()) {
                        NoticeApplication application = new NoticeApplication(dataBean.getApp_img(), dataBean.getApp_id(), dataBean.getApp_name());
                        list.add(application);
                    }
                    initPageData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
            }
        });
    }

    private void getMyLifeData() {
        showProgress();
        HttpUtils.getMyLifeData().subscribe(new MySubscribe<MyLifeData>() {
            @Override
            public void onNext(MyLifeData myLifeData) {
                hideProgress();
                // Life apps contribute their logo, id and app name, under the same
                // success-and-non-empty rule as the platform loader.
                if (myLifeData.isSuccess() && null != myLifeData.getData() && myLifeData.getData().size() > 0) {
                    for (AppBean dataBean : myLifeData.getData()) {
                        NoticeApplication noticeApplication = new NoticeApplication(dataBean.getAppLogo(), dataBean.getId(), dataBean.getAppName());
                        list.add(noticeApplication);
                    }
                    initPageData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
            }
        });
    }

    /**
     * Stops any refresh spinner, guarding against a null refreshLayout. It then shows the
     * RecyclerView when list has entries and the no-message text otherwise; each branch shows one
     * view and hides the other, so only one of the two is visible.
     */
    private void initPageData() {
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }
        if (list.size() > 0) {
            noticeSettingAdapter.notifyDataSetChanged();
            showViews(new View[]{rvDetailsList});
            hideViews(new View[]{tv_no_message});
        } else {
            showViews(new View[]{tv_no_message});
            hideViews(new View[]{rvDetailsList});
        }
    }
}
