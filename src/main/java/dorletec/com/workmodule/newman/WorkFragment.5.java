package dorletec.com.workmodule.newman;

import android.text.TextUtils;
import android.view.View;
import dorletec.com.workmodule.newman.contract.IWorkFragmentContract;
import dorletec.com.workmodule.newman.presenter.WorkFragmentPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.provider.IWorkRightDialogService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkFragment extends MyBaseRxFragment<WorkFragmentPresenter> implements IWorkFragmentContract.IView, View.OnClickListener,
        MultiItemTypeAdapter.OnItemClickListener, IWorkRightDialogService, WorkMessageNewAdapter.OnApplyClickListener,
        TopMenuAdapter.OnItemViewListener, ISaveUserHeadPhotoContract.IView {
    private ArrayList<HomePlatformBean> titlePlatformBeanList = new ArrayList<>();
    /**
     * Set true once a left dialog has been built and registered, and reset at the start of
     * initRightPopupWindow.
     */
    private boolean leftDataFlag = false;
    private boolean rightDataFlag = false;
    private List<RightHandButtonBean> leftHandList;
    /**
     * 右侧列表
     */
    private ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    /**
     * 左侧栏目
     */
    private ArrayList<TopRightContentBean> leftList;
    /**
     * 左侧栏目
     */
    private ArrayList<TopRightContentBean> workLeftList;
    /**
     * Index of the selected platform in titlePlatformBeanList.
     */
    private int mposition = 0;
    private ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();
    /**
     * Raw button list from the latest platform response or cache, kept apart from rightHandList.
     */
    private ArrayList<RightHandButtonBean> rightResponseHandList = new ArrayList<>();

    private ArrayList<TopRightContentBean> cloudRightList = new ArrayList<>();
    private ArrayList<TopRightContentBean> frameworkList;
    private ArrayList<TopRightContentBean> childFrameworkList;

    /**
     * Resolves the clicked entry to its button by buttonId, falling back to the same position when
     * none matches. It opens the next right-key level when the button has sub-keys, and otherwise
     * hands it to RightKeyClickUtils, falling back to OnlyOneItemDealActivity when that reports it
     * unhandled.
     */
    private void childClick(final int position, final TopRightContentBean data, List<RightHandButtonBean> rightHandList) {
        int clickPosition = position;
        for (int i = 0; i < rightHandList.size(); i++) {
            RightHandButtonBean rightHandButtonBean = rightHandList.get(i);
            if (TextUtils.equals(rightHandButtonBean.getButtonId(), data.getButtonId())) {
                clickPosition = i;
                break;
            }
        }
        final RightHandButtonBean clickItemBean = rightHandList.get(clickPosition);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(),
                clickItemBean.getFlowId(), CoreConstant.RightKeyTypes.work)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(final BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess() && listBaseModule.getData() != null &&
                                listBaseModule.getData().size() > 0) {
                            CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(),
                                    clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "2",
                                    CoreConstant.RightKeyTypes.work);
                        } else {
                            if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                    clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                    "", "", null, clickItemBean)) {
                                OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                            }
                        }
                    }

                    // A failed lookup is treated like an empty result, so the click still reaches
                    // RightKeyClickUtils or the fallback page.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                "", "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                        }
                    }
                });
    }

    /**
     * position indexes rightList, and the same position is the fallback index into rightHandList
     * when no button shares the buttonId, so the two lists must either line up or contain a
     * matching buttonId. One of the two dialog fragments must be non-null: the right one is used
     * when given, otherwise the left one.
     */
    private void parentClick(final Integer position, final List<RightHandButtonBean> rightHandList, final List<TopRightContentBean> rightList, final String content,
                             final TopRightListDialogFragment newTopRightListDialogFragment, final TopLeftListDialogFragment newTopLeftListDialogFragment) {
        final TopRightContentBean data = rightList.get(position);
        int clickPosition = position;
        for (int i = 0; i < rightHandList.size(); i++) {
            RightHandButtonBean rightHandButtonBean = rightHandList.get(i);
            if (TextUtils.equals(rightHandButtonBean.getButtonId(), data.getButtonId())) {
                clickPosition = i;
                break;
            }
        }
        final RightHandButtonBean clickItemBean = rightHandList.get(clickPosition);
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.getButtonId(), clickItemBean.getAppId(),
                clickItemBean.getFlowId(), CoreConstant.RightKeyTypes.work)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(final BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        // The name is set before either outcome, including errors, so the later
                        // handlers receive the label the user clicked.
                        clickItemBean.setName(content);
                        // In the hasChild branch the response is used even when isSuccess() is
                        // false. Missing data gives an empty child list, and the parent list is
                        // passed along with it.
                        if (data.isHasChild()) {
                            ArrayList<TopRightContentBean> childRightList = new ArrayList<>();
                            if (listBaseModule.getData() != null) {
                                for (RightHandButtonBean rightHandButtonBean : listBaseModule.getData()) {
                                    TopRightContentBean childTopRightContentBean = new TopRightContentBean();
                                    childTopRightContentBean.setName(rightHandButtonBean.getButtonName());
                                    childTopRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                                    childTopRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                                    childTopRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                                    childTopRightContentBean.setButtonId(rightHandButtonBean.getButtonId());
                                    childRightList.add(childTopRightContentBean);
                                }
                            }
                            if (newTopRightListDialogFragment!=null) {
                                newTopRightListDialogFragment.setRightData(childRightList,rightList);
                            }else {
                                newTopLeftListDialogFragment.setRightData(childRightList,rightList);
                            }

                        } else {
                            if (listBaseModule.isSuccess() && listBaseModule.getData() != null &&
                                    listBaseModule.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(getActivity(), clickItemBean.getButtonName(),
                                        clickItemBean.getAppId(), clickItemBean.getButtonId(), "", "", "", clickItemBean.getFlowId(), "2",
                                        CoreConstant.RightKeyTypes.work);
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                        clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                        "", "", null, clickItemBean)) {
                                    OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        clickItemBean.setName(content);
                        if (!RightKeyClickUtils.dealRightKeyClick(getActivity(), clickItemBean.getDescribes(),
                                clickItemBean.getRedirectUrl(), clickItemBean.getName(), "",
                                "", "", null, clickItemBean)) {
                            OnlyOneItemDealActivity.startPage(getActivity(), clickItemBean);
                        }
                    }
                });

    }

    /**
     * Builds the grouped right-key list: frameworks first, then each button either attached under
     * a framework or added as a top-level entry, then sorted. Only priority "1" buttons always
     * skip grouping. For the rest, typeList is split on "," with no trimming, so "a,b" matches a
     * framework whose typeList is "b" but "a, b" does not.
     */
    private void addRightListData(List<RightHandButtonBean> bean, ArrayList<TopRightContentBean> rightList) {
        initFrameworkListList();
        for (TopRightContentBean topRightContentBean : frameworkList) {
            rightList.add(topRightContentBean);
        }
        for (RightHandButtonBean codeBean : bean) {
            boolean addChildFlag = true;
            //优先级不为1时，typeList命中子框架则标记子框架及其父框架有下级，不再单独添加
            if (!TextUtils.equals(codeBean.getPriority(), "1")) {
                for (TopRightContentBean topRightContentBean : childFrameworkList) {
                    if (!TextUtils.isEmpty(codeBean.getTypeList())) {
                        String s = codeBean.getTypeList();
                        String[] stringList = s.split(",");
                        List<String> asList = Arrays.asList(stringList);
                        if (asList.contains(topRightContentBean.getTypeList())) {
                            addChildFlag = false;
                            topRightContentBean.setHasChild(true);
                            for (TopRightContentBean parentBean : frameworkList) {
                                if (TextUtils.equals(parentBean.getId(), topRightContentBean.getParentId())) {
                                    parentBean.setHasChild(true);
                                }
                            }
                        }
                    }
                }
            }
            if (addChildFlag) {
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                boolean hasParentFlag = false;
                if (!TextUtils.equals(codeBean.getPriority(), "1")) {
                    for (TopRightContentBean topRightContentBean1 : frameworkList) {
                        if (!TextUtils.isEmpty(codeBean.getTypeList())) {
                            String s = codeBean.getTypeList();
                            String[] stringList = s.split(",");
                            List<String> asList = Arrays.asList(stringList);
                            // Only the first matching top-level framework takes the button as
                            // parent, and a grouped button is skipped rather than added as its own
                            // entry.
                            if (asList.contains(topRightContentBean1.getTypeList())) {
                                hasParentFlag = true;
                                codeBean.setParentId(topRightContentBean1.getId());
                                topRightContentBean1.setHasChild(true);
                                break;
                            }
                        }
                    }
                }
                if (hasParentFlag) {
                    continue;
                }
                topRightContentBean.setName(codeBean.getButtonName());
                topRightContentBean.setFunUrl(codeBean.getRedirectUrl());
                topRightContentBean.setVerticalUrl(codeBean.getVerticalUrl());

                topRightContentBean.setAppId(codeBean.getAppId());
                topRightContentBean.setDescribe(codeBean.getDescribes());
                topRightContentBean.setButtonId(codeBean.getButtonId());
                topRightContentBean.setTypeList(codeBean.getTypeList());
                topRightContentBean.setSort(String.valueOf(codeBean.getSort()));
                topRightContentBean.setPriority(codeBean.getPriority());

                if (codeBean.getSubordinate() == 1) {
                    topRightContentBean.setHasChild(true);
                }
                rightList.add(topRightContentBean);
            }
        }
        // Runs only after every button has been grouped, so it sees the final hasChild flags.
        FrameWorkListUtils.removeEmptyFrameWork(frameworkList, rightList);
        // Collections.sort is stable, so entries with equal sort keep insertion order and
        // frameworks stay ahead of buttons with the same value. An empty sort counts as 0, and any
        // other non-numeric sort makes Integer.parseInt throw. The result is ascending: sort "3"
        // before "10".
        Collections.sort(rightList, new Comparator<TopRightContentBean>() {
            public int compare(TopRightContentBean o1, TopRightContentBean o2) {
                int sortFlag = 0;
                if (!TextUtils.isEmpty(o1.getSort())) {
                    sortFlag = Integer.parseInt(o1.getSort());
                }
                int sort2Flag = 0;
                if (!TextUtils.isEmpty(o2.getSort())) {
                    sort2Flag = Integer.parseInt(o2.getSort());
                }
                return sortFlag - sort2Flag;
            }
        });
    }

    /**
     * Rebuilds both framework lists on every call so hasChild flags set by earlier grouping do not
     * carry over. The child list is read from the same FrameWorkListUtils instance after
     * initFrameworkListList() has run on it.
     */
    private void initFrameworkListList() {
        frameworkList = new ArrayList<>();
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        ArrayList<TopRightContentBean> childFrameworkList = frameWorkListUtils.initFrameworkListList();
        frameworkList.addAll(childFrameworkList);
        this.childFrameworkList = new ArrayList<>();
        this.childFrameworkList.addAll(frameWorkListUtils.childFrameworkList);
    }

    /**
     * Flat mapping with no framework grouping or sorting. Entries are appended, so the caller
     * passes the list to fill.
     */
    private void addListData(List<RightHandButtonBean> bean, ArrayList<TopRightContentBean> rightList) {
        for (RightHandButtonBean codeBean : bean) {
            TopRightContentBean topRightContentBean = new TopRightContentBean();
            topRightContentBean.setName(codeBean.getButtonName());
            topRightContentBean.setFunUrl(codeBean.getRedirectUrl());
            topRightContentBean.setVerticalUrl(codeBean.getVerticalUrl());
            topRightContentBean.setDescribe(codeBean.getDescribes());
            topRightContentBean.setButtonId(codeBean.getButtonId());
            topRightContentBean.setTypeList(codeBean.getTypeList());
            topRightContentBean.setPriority(codeBean.getPriority());
            topRightContentBean.setSort(codeBean.getSort() + "");
            topRightContentBean.setAppId(codeBean.getAppId());
            if (codeBean.getSubordinate() == 1) {
                topRightContentBean.setHasChild(true);
            }
            rightList.add(topRightContentBean);
        }
    }

    /**
     * Offline, both lists are rebuilt from the last cached JSON and the method returns without any
     * request. An exception anywhere in that block is swallowed and execution falls through to the
     * online path.
     */
    private void initRightPopupWindow() {
        leftDataFlag = false;
        rightDataFlag = false;
        try {
            if (!NetworkUtils.isConnected(CoreLib.getContext())) {
                rightList = new ArrayList<>();
                leftList = new ArrayList<>();
                String rightDataBeanList = SharedPreferencesUtil.getInstance().get("cloudRightDataList");
                if (!TextUtils.isEmpty(rightDataBeanList)) {
                    ArrayList<RightHandButtonBean> homePlatformBeanList = GsonUtils.parseJsonArrayWithGson(rightDataBeanList, RightHandButtonBean.class);
                    if (homePlatformBeanList != null && homePlatformBeanList.size() > 0) {

                        rightResponseHandList.clear();
                        rightResponseHandList.addAll(homePlatformBeanList);
                        cloudRightList.clear();
                        rightHandList = homePlatformBeanList;
                        addRightListData(rightHandList, cloudRightList);
                        showRightPopupWindow(getActivity(), null, getChildFragmentManager(), false);
                        // Writes back the list just read so the cache keeps the same content.
                        SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);
                    }
                }
                String leftDataBeanList = SharedPreferencesUtil.getInstance().get("workLeftDataList");
                if (!TextUtils.isEmpty(leftDataBeanList)) {
                    ArrayList<RightHandButtonBean> workLeftData = GsonUtils.parseJsonArrayWithGson(leftDataBeanList, RightHandButtonBean.class);
                    if (workLeftData != null && workLeftData.size() > 0) {
                        leftHandList = workLeftData;
                        addListData(leftHandList, leftList);
                        TopLeftListDialogFragment newTopLeftListDialogFragment = TopLeftListDialogFragment.newFragment(leftList, "1");
                        newTopLeftListDialogFragment.initNewTopData(leftHandList, leftList, CoreConstant.RightKeyTypes.work,
                                CoreConstant.RightKeyTypes.workLeftFLowId, getActivity());
                        newTopLeftListDialogFragment.currentNum = 1;
                        TopLeftListCreator.setTopLeftListDialogFragment(newTopLeftListDialogFragment);
                        leftDataFlag = true;
                    }
                }
                return;
            }
        } catch (Exception e) {

        }

        boolean needShow = false;
        setRightFragment(needShow);

        RightKeyListNewWork.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId,
                CoreConstant.RightKeyTypes.workLeftFLowId, CoreConstant.RightKeyTypes.work,
                "", "1", "", new IWorkRightKeyDialogService.IWorkRightCallBack() {
                    @Override
                    public void onGetFirstRightKey(List<RightHandButtonBean> leftHandList) {
                        // A null result keeps the previous leftHandList. leftList is then rebuilt
                        // from whatever leftHandList holds, but only when the new response
                        // produced entries, so the dialog may be built from an empty list.
                        hideProgress();
                        workLeftList.clear();
                        if (leftHandList != null) {
                            WorkFragment.this.leftHandList = leftHandList;
                            for (RightHandButtonBean codeBean : leftHandList) {
                                TopRightContentBean topRightContentBean = new TopRightContentBean();
                                topRightContentBean.setName(codeBean.getButtonName());
                                topRightContentBean.setFunUrl(codeBean.getRedirectUrl());
                                topRightContentBean.setVerticalUrl(codeBean.getVerticalUrl());
                                topRightContentBean.setDescribe(codeBean.getDescribes());
                                workLeftList.add(topRightContentBean);
                            }
                        }
                        leftList = new ArrayList<>();
                        if (workLeftList != null && workLeftList.size() > 0) {
                            addListData(WorkFragment.this.leftHandList, leftList);
                        }
                        TopLeftListDialogFragment newTopLeftListDialogFragment = TopLeftListDialogFragment.newFragment(leftList, "1");
                        newTopLeftListDialogFragment.initNewTopData(WorkFragment.this.leftHandList, leftList, CoreConstant.RightKeyTypes.work,
                                CoreConstant.RightKeyTypes.workLeftFLowId, getActivity());
                        newTopLeftListDialogFragment.currentNum = 1;
                        TopLeftListCreator.setTopLeftListDialogFragment(newTopLeftListDialogFragment);
                        // Cached so the offline branch of initRightPopupWindow can rebuild the
                        // left dialog without network.
                        SharedPreferencesUtil.getInstance().saveJson("workLeftDataList", WorkFragment.this.leftHandList);
                        leftDataFlag = true;
                    }
                });
    }

    private String mmappId = "";
    private String mmflowId = "";

    /**
     * 是否显示弹窗
     *
     * @param needShow
     */
    private void setRightFragment(final boolean needShow) {
        rightHandList.clear();
        rightList.clear();
        String appId = "";
        String flowId = "";
        if (titlePlatformBeanList != null && titlePlatformBeanList.size() > 0) {
            // mposition must be a valid index into titlePlatformBeanList. Only the first app of
            // the first group supplies appId, flowId and the CoreLib fields.
            final HomePlatformBean homePlatformBean = titlePlatformBeanList.get(mposition);
            List<HomePlatformBean> nextItemList = homePlatformBean.getItems();
            if (nextItemList != null && nextItemList.size() > 0) {
                List<HomePlatformBean> items = nextItemList.get(0).getItems();
                if (items != null && items.size() > 0) {
                    HomePlatformBean firstAppBean = items.get(0);
                    // These are reset before filling so a platform whose first app has no title or
                    // URL doesn't inherit the previous platform's values.
                    CoreLib.murl = "";
                    CoreLib.mtitle = "";
                    CoreLib.mappid = "";
                    CoreLib.mgroupId = "";
                    if (!TextUtils.isEmpty(firstAppBean.getTitle())) {
                        CoreLib.mtitle = firstAppBean.getTitle();
                    }
                    if (!TextUtils.isEmpty(firstAppBean.getRedirectUrl())) {
                        CoreLib.murl = firstAppBean.getRedirectUrl();
                    }
                    CoreLib.mhomePlatformBean = firstAppBean;
                    // Non-empty remarks replace the app's own appId and flowId, even when the
                    // remarks JSON lacks those keys.
                    if (!TextUtils.isEmpty(firstAppBean.getRemarks())) {
                        getRemarks(firstAppBean.getRemarks());
                        appId = mmappId;
                        flowId = mmflowId;
                    } else {
                        if (!TextUtils.isEmpty(firstAppBean.getAppId())) {
                            appId = firstAppBean.getAppId();
                        } else {
                            appId = "";
                        }
                        if (!TextUtils.isEmpty(firstAppBean.getFlowId())) {
                            flowId = firstAppBean.getFlowId();
                        } else {
                            flowId = "";
                        }
                    }
                }
            }
            // This platform source forces a fixed appId and keeps flowId from the app. For other
            // sources, non-empty mapped values override both.
            if (TextUtils.equals("gzyyxm", homePlatformBean.getPlatformSource())) {
                appId = "yyglzpt";
            } else {
                String appIds = CoreLib.workmap.get(homePlatformBean.getPlatformSource());
                String flowIds = CoreLib.flowIdmap.get(homePlatformBean.getPlatformSource());
                if (!TextUtils.isEmpty(appIds)) {
                    appId = appIds;
                }
                if (!TextUtils.isEmpty(flowIds)) {
                    flowId = flowIds;
                }
            }
        }
        // Without an appId from the app, its remarks or the platform maps, the flow list under
        // workRightFLowId is used instead.
        if (TextUtils.isEmpty(appId)) {
            setOldRightFragment(needShow);
            return;
        }
        // Appends the current app id unless that id is in CoreLib.appidList or appId already ends
        // with it. flowId gets the same suffix only when non-empty and not already ending with it,
        // e.g. appId "x" and current id "7" give "x7".
        if (!TextUtils.isEmpty(appId) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
            appId = appId + CoreLib.getCurrentAppID();
            if (!TextUtils.isEmpty(flowId)) {
                if (!flowId.endsWith(CoreLib.getCurrentAppID())) {
                    flowId = flowId + CoreLib.getCurrentAppID();
                }
            }
        }
        // A non-empty flowId that differs from appId goes down the flow-based path. An empty
        // flowId, or one equal to appId, uses the platform right-key request below.
        if (!TextUtils.isEmpty(flowId) && !TextUtils.equals(flowId, appId)) {
            setOldRightFragment(needShow, flowId, appId);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("types", "");
        map.put("frameType", CoreConstant.RightKeyTypes.flowFrameType);

        RightKeyListNewWork.getPlatFormRightKey(map, new IWorkRightKeyDialogService.IWorkRightCallBack() {
            @Override
            public void onGetFirstRightKey(List<RightHandButtonBean> list) {
                boolean hasData = true;
                // An empty or null response changes nothing beyond the clearing done at the top of
                // this method.
                if ((list == null || list.size() <= 0)) {
                    hasData = false;
                }
                if (hasData) {
                    cloudRightList.clear();
                    if (list != null) {

                        // The callback's list must be an ArrayList or this cast throws.
                        rightHandList = (ArrayList<RightHandButtonBean>) list;
                        addRightListData(list, cloudRightList);
                    }
                    showRightPopupWindow(getActivity(), null, getChildFragmentManager(), needShow);
                    rightResponseHandList.clear();
                    rightResponseHandList.addAll(list);
                    SharedPreferencesUtil.getInstance().saveJson("cloudRightDataList", rightHandList);

                }

            }
        });
    }

    /**
     * Reads only the "appId" and "flowId" keys into mmappId and mmflowId, ignoring any others.
     * Both are reset first, so malformed JSON leaves them empty, or holding only keys read before
     * the failure.
     */
    private void getRemarks(String remarks) {
        mmappId = "";
        mmflowId = "";
        if (!TextUtils.isEmpty(remarks)) {
            try {
                JSONObject jsonObject = new JSONObject(remarks);
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    String value = jsonObject.getString(name);
                    if (TextUtils.equals("appId", name)) {
                        mmappId = value;
                    }
                    if (TextUtils.equals("flowId", name)) {
                        mmflowId = value;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Nothing happens when the response is unsuccessful, and the data must be an ArrayList.
     */
    private void setOldRightFragment(final boolean needShow) {
        RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.workRightFLowId, CoreConstant.RightKeyTypes.work, "1",
                new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
                    @Override
                    public void listCallback(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            ArrayList<RightHandButtonBean> rightHandList = (ArrayList<RightHandButtonBean>) listBaseModule.getData();
                            initOldRightFragment(rightHandList, needShow);
                        }
                    }
                });
    }
}
