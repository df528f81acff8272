/*
 * Hosts a blog web page in a NewBlogWebFragment and builds a two-level right-key menu for it.
 * startActivity packs the URL, title, back flag, right title, app id and types into extras;
 * initData reads them back, finishes at once when the URL is empty, and otherwise attaches the
 * fragment. Tapping the right icon asks a routed work service for first-level buttons, stores them
 * in rightHandButtonBeanList and shows a dropdown; picking an entry fetches its flow right keys
 * and then fills a child column, opens a next-level page, or hands the button to the shared
 * right-key handler.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.NewBlogWebFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客H5
 */
public class BlogWebActivity extends MyBaseRxActivity implements View.OnClickListener {

    /**
     * Empty by default so that an intent without the URL extra ends in finish() in initData.
     */
    private String fromUrl = "";
    private String fromTitle = "";
    private String tirtle_right = "";

    /**
     * Extra keys shared by startActivity and initData; changing a key on one side only makes that
     * value fall back to its default.
     */
    public static final String FROM_LOAD_URL = "from_load_url";
    public static final String TITLE_NAME = "title_name";
    public static final String CAN_BACK = "can_back";
    public static final String TITLE_RIGHT = "title_right";
    public static final String FROM_APPID = "from_appid";
    public static final String FROM_TYPES = "from_types";
    private NewBlogWebFragment newBlogWebFragment;
    /**
     * Created in initView and refilled in place by the right-icon callback, so the dialog and the
     * click handlers all work on the same list instance.
     */
    private List<RightHandButtonBean> rightHandButtonBeanList;
    /**
     * Only ever appended to in this class, so children fetched for earlier parents stay in the
     * list that childClick searches by button id.
     */
    private List<RightHandButtonBean> childHandButtonBeanList = new ArrayList<>();
    private String appId;

    /**
     * Both shorter overloads set canBack to true; this one also passes an empty right title.
     */
    public static void startActivity(Activity activity, String from_url, String title_name, String appId, String types) {
        startActivity(activity, from_url, title_name, true, "", appId, types);
    }

    public static void startActivity(Activity activity, String from_url, String title_name, String title_right, String appId, String types) {
        startActivity(activity, from_url, title_name, true, title_right, appId, types);
    }

    public static void startActivity(Activity activity, String from_url, String title_name, boolean canBack, String title_right, String appId, String types) {
        Intent intent = new Intent(activity, BlogWebActivity.class);
        intent.putExtra(FROM_LOAD_URL, from_url);
        intent.putExtra(TITLE_NAME, title_name);
        intent.putExtra(CAN_BACK, canBack);
        intent.putExtra(TITLE_RIGHT, title_right);
        intent.putExtra(FROM_APPID, appId);
        intent.putExtra(FROM_TYPES, types);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_blog_web;
    }

    private CommonTopMenuView commonTopMenuView;

    @Override
    protected void initView() {
        // The right icon is forced visible with the add drawable whatever the layout declares.
        ImageView rightIv = findViewById(R.id.iv_title_right);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.icon_add);
        rightIv.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        rightHandButtonBeanList=new ArrayList<>();
        commonTopMenuView=findViewById(R.id.top_navigation);
        // The same listener is given to the top menu view and the common title, so back and home
        // act the same from either.
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);

        CommonTitle commonTitle = getCommonTitle();
        if (commonTitle != null) {
            commonTitle.setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        }

    }

    @Override
    protected RxPresenter createPresenter() {
        return null;
    }




    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Each extra is read only when present, so missing ones keep the field defaults: empty
        // URL, title and right title, canBack true, and null appId and types.
        if (intent != null && intent.hasExtra(FROM_LOAD_URL)) {
            fromUrl = intent.getStringExtra(FROM_LOAD_URL);
        }
        if (getIntent().hasExtra(TITLE_NAME)) {
            fromTitle = getIntent().getStringExtra(TITLE_NAME);
            setTitleCenter(fromTitle);
        }
        if (getIntent().hasExtra(CAN_BACK)) {
            canBack = getIntent().getBooleanExtra(CAN_BACK, true);
        }

        if (getIntent().hasExtra(TITLE_RIGHT)) {
            tirtle_right = getIntent().getStringExtra(TITLE_RIGHT);
        }
        if (getIntent().hasExtra(FROM_APPID)) {
            appId = getIntent().getStringExtra(FROM_APPID);
        }
        if (getIntent().hasExtra(FROM_TYPES)) {
            types = getIntent().getStringExtra(FROM_TYPES);
        }

        // A null or empty URL closes the screen without adding a fragment, leaving
        // newBlogWebFragment null so onBackPressed falls back to the default behaviour.
        if (TextUtils.isEmpty(fromUrl)) {
            finish();
        } else {
            newBlogWebFragment = NewBlogWebFragment.newInstance(fromUrl, fromTitle, tirtle_right, appId, types);
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, newBlogWebFragment).commit();
            newBlogWebFragment.setUserVisibleHint(true);
            // The fragment's title-right click goes to the work module's time screen, not to this
            // activity's dropdown.
            newBlogWebFragment.setTitleRightClick(new NewBlogWebFragment.TitleRightClick() {
                @Override
                public void click() {
                    ARouterUtils.getWorkARouter().goTimeActivity();
                }
            });
            // The top menu list is requested only when a page was actually loaded.
            commonTopMenuView.getMenuList();
        }

    }

    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onHomeClick() {
            // The base home handling runs before navigating to the main activity.
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(BlogWebActivity.this);
        }
    };
    private boolean canBack = true;

    @Override
    public void onBackPressed() {
        // When canBack is false every back press is ignored, including those from the title's back
        // button, since onBackClick calls this method.
        if (!canBack) return;

        if (null != newBlogWebFragment) {
            // The fragment gets the press first; true means it consumed it and the activity stays
            // open.
            if (newBlogWebFragment.onBackPressed()) {
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Filled from the FROM_TYPES extra and passed on to the fragment, the dropdown and next-level
     * pages.
     */
    private String types;
    private void showRightPopupWindow(){
        ArrayList<TopRightContentBean> rightList = new ArrayList<>();
        // Buttons are converted only when some exist; otherwise the dialog gets an empty first
        // column.
        if (rightHandButtonBeanList != null && rightHandButtonBeanList.size() > 0) {
            addListData(rightHandButtonBeanList, rightList);
        }
        TopRightListDialogFragment newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1");
        // The dialog receives both the raw buttons and their converted rows, with the work key
        // type; appId is passed in two argument positions as given.
        newTopRightListDialogFragment.initNewTopData(rightHandButtonBeanList, rightList, CoreConstant.RightKeyTypes.work, appId, this, fromTitle, appId, types, 1);
        newTopRightListDialogFragment.show(getSupportFragmentManager(), "");
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int item, String data) {
                // Entries are dispatched by their text: the one configuration label checks roll
                // permission through a routed IM service and either opens the platform right-key
                // settings or shows a toast, and every other label goes to parentClick.
                switch (data) {
                    case "右键配置":
                        IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                        // If the permission service is not registered, picking the configuration
                        // entry does nothing.
                        if (null != iPermissionService) {
                            iPermissionService.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean hasPermission) {
                                    if (hasPermission) {
                                        ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity(fromTitle, appId, types, "2");
                                    } else {
                                        UiUtil.showToast(getString(R.string.CoreLibModule_error_roll_rightkey));
                                    }
                                }
                            });
                        }

                        break;
                    default:
                        parentClick(item, rightHandButtonBeanList, rightList, data, newTopRightListDialogFragment, null, CoreConstant.RightKeyTypes.work, "1");
                        break;
                }
            }
        });
        // Clicks in the second column go to childClick with the accumulated child button list.
        newTopRightListDialogFragment.setOnRightItemClickListener(new TopRightListDialogFragment.OnRightItemClickListener() {
            @Override
            public void onRightItemClick(int item, TopRightContentBean data) {
                childClick(item, data, childHandButtonBeanList, CoreConstant.RightKeyTypes.work, "1");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_title_right){
            IWorkRightKeyDialogService workRightKeyDialogService = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
            // If the work service is not registered, tapping the right icon does nothing.
            if (null != workRightKeyDialogService) {
                workRightKeyDialogService.getPlatFormRightKey(appId, types, new IWorkRightKeyDialogService.IWorkRightCallBack() {
                    @Override
                    public void onGetFirstRightKey(List<RightHandButtonBean> piibeanlist) {
                        // A null or empty result keeps the buttons from the previous tap, and the
                        // dialog is still shown with them.
                        if (piibeanlist != null && piibeanlist.size() > 0) {
                            rightHandButtonBeanList.clear();
                            rightHandButtonBeanList.addAll(piibeanlist);
                        }
                        showRightPopupWindow();
                    }
                });
            }
        }else if (v.getId()== R.id.iv_title_left){
            TopLeftListCreator.createCircleFriendLeftListDialog(this,true,getSupportFragmentManager());
        }
    }
    /**
     * 转化数据
     *
     * @param rightHandButtonBeans
     * @param rightContentBeans
     */
    private void addListData(List<RightHandButtonBean> rightHandButtonBeans, ArrayList<TopRightContentBean> rightContentBeans) {
        // One row is added per button in the same order; only subordinate == 1 marks a row as
        // having children, other values leave the flag unset.
        for (RightHandButtonBean piiListBean : rightHandButtonBeans) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();
            topRightContentBean.setName(piiListBean.getButtonName());
            topRightContentBean.setFunUrl(piiListBean.getRedirectUrl());
            topRightContentBean.setVerticalUrl(piiListBean.getVerticalUrl());
            topRightContentBean.setDescribe(piiListBean.getDescribes());
            topRightContentBean.setButtonId(piiListBean.getButtonId());
            if (piiListBean.getSubordinate() == 1) {
                topRightContentBean.setHasChild(true);
            }
            rightContentBeans.add(topRightContentBean);
        }
    }
    /**
     * 点击了子级item
     *
     * @param position
     * @param data
     * @param rightHandButtonBeanList
     */
    private void childClick(int position, TopRightContentBean data,List<RightHandButtonBean> rightHandButtonBeanList, String keyType, final String rightType) {
        // The dialog position is replaced by the index of the first button whose id matches the
        // clicked row; with children [A, B, C] and a click on B the index becomes 1. If no id
        // matches, the original position is used, so it must be a valid index into this list.
        for (int i = 0; i < rightHandButtonBeanList.size(); i++) {
            if (TextUtils.equals(rightHandButtonBeanList.get(i).getButtonId(), data.getButtonId())) {
                position = i;
                break;
            }
        }
        //被点击的item
        final RightHandButtonBean rightHandButtonBean = rightHandButtonBeanList.get(position);
        // Asks the server for the clicked button's next-level keys under the given key type.
        CommonHttpUtils.getFlowRightKeyList(rightHandButtonBean.getButtonId(), rightHandButtonBean.getAppId(), rightHandButtonBean.getFlowId(), keyType)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        // A successful, non-empty result opens the next-level page; otherwise the
                        // shared handler runs, and if it returns false the one-item fallback page
                        // opens.
                        if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                            CircleNextRightKeyActivity.startPage(BlogWebActivity.this, rightHandButtonBean.getButtonName(), rightHandButtonBean.getAppId(), rightHandButtonBean.getButtonId(), "", "", "", rightHandButtonBean.getFlowId(), rightType, types);
                        } else {
                            if (!RightKeyClickUtils.dealRightKeyClick(BlogWebActivity.this, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(), rightHandButtonBean.getName(), "", "", "", null, rightHandButtonBean)) {
                                OnlyOneItemDealActivity.startPage(BlogWebActivity.this, rightHandButtonBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request error no next-level page is tried; the button goes straight
                        // to the handler and fallback.
                        super.onError(e);
                        if (!RightKeyClickUtils.dealRightKeyClick(BlogWebActivity.this, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(), rightHandButtonBean.getName(), "", "", "", null, rightHandButtonBean)) {
                            OnlyOneItemDealActivity.startPage(BlogWebActivity.this, rightHandButtonBean);
                        }
                    }
                });
    }
    /**
     * 父级点击
     *
     * @param position
     * @param rightHandButtonBeanList
     * @param rightContends
     * @param data
     * @param newTopRightListDialogFragment
     */
    private void parentClick(Integer position, List<RightHandButtonBean> rightHandButtonBeanList,List<TopRightContentBean> rightContends, final String data, final TopRightListDialogFragment newTopRightListDialogFragment, final TopLeftListDialogFragment newTopLeftListDialogFragment, String keyType, String rightType) {
        // The position first indexes the dialog rows and is then remapped to the button list by
        // id; with rows [X, Y], clicking 1 takes Y's id and finds Y's index among the buttons.
        final TopRightContentBean topRightContentBean = rightContends.get(position);
        for (int i = 0; i < rightHandButtonBeanList.size(); i++) {
            if (TextUtils.equals(rightHandButtonBeanList.get(i).getButtonId(), topRightContentBean.getButtonId())) {
                position = i;
                break;
            }
        }
        //被点击的item
        final RightHandButtonBean rightHandButtonBean = rightHandButtonBeanList.get(position);
        CommonHttpUtils.getFlowRightKeyList(rightHandButtonBean.getButtonId(), rightHandButtonBean.getAppId(), rightHandButtonBean.getFlowId(), keyType)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        // The button takes the clicked label as its name before either branch, so
                        // the handler and fallback page see that text.
                        rightHandButtonBean.setName(data);
                        // A row marked as having children with a successful, non-null result fills
                        // the second column, even when the list is empty. Children are converted
                        // without the has-child flag, so the second column never expands further.
                        if (topRightContentBean.isHasChild() && listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                            ArrayList<TopRightContentBean> dataList = new ArrayList<>();
                            childHandButtonBeanList.addAll(listBaseModule.getData());
                            for (RightHandButtonBean piiListBean : listBaseModule.getData()) {
                                TopRightContentBean topRightContentBean = new TopRightContentBean();
                                topRightContentBean.setName(piiListBean.getButtonName());
                                topRightContentBean.setFunUrl(piiListBean.getRedirectUrl());
                                topRightContentBean.setVerticalUrl(piiListBean.getVerticalUrl());
                                topRightContentBean.setDescribe(piiListBean.getDescribes());
                                topRightContentBean.setButtonId(piiListBean.getButtonId());
                                dataList.add(topRightContentBean);
                            }
                            // The right dialog is preferred; the left dialog is used only when no
                            // right dialog is given, and showRightPopupWindow always passes a
                            // right dialog.
                            if (newTopRightListDialogFragment != null) {
                                newTopRightListDialogFragment.setRightData(dataList, rightContends);
                            } else {
                                newTopLeftListDialogFragment.setRightData(dataList, rightContends);
                            }
                        } else {
                            // Rows without a child column follow the same rule as childClick: a
                            // non-empty result opens the next-level page, otherwise the handler
                            // and fallback.
                            if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(BlogWebActivity.this, rightHandButtonBean.getButtonName(), rightHandButtonBean.getAppId(), rightHandButtonBean.getButtonId(), "", "", "", rightHandButtonBean.getFlowId(), rightType, types);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(BlogWebActivity.this, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(), rightHandButtonBean.getName(), "", "", "", null, rightHandButtonBean)) {
                                    OnlyOneItemDealActivity.startPage(BlogWebActivity.this, rightHandButtonBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path sets the same name as onNext so the handler sees the
                        // clicked label.
                        rightHandButtonBean.setName(data);
                        if (!RightKeyClickUtils.dealRightKeyClick(BlogWebActivity.this, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(), rightHandButtonBean.getName(), "", "", "", null, rightHandButtonBean)) {
                            OnlyOneItemDealActivity.startPage(BlogWebActivity.this, rightHandButtonBean);
                        }
                    }
                });
    }
}
