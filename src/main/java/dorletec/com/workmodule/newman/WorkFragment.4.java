package dorletec.com.workmodule.newman;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.WorkNewAdapter;
import dorletec.com.workmodule.newman.contract.IWorkFragmentContract;
import dorletec.com.workmodule.newman.presenter.WorkFragmentPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightDialogService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.pullextendview.ExtendListHeader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkFragment extends MyBaseRxFragment<WorkFragmentPresenter> implements
        IWorkFragmentContract.IView, View.OnClickListener,
        MultiItemTypeAdapter.OnItemClickListener, IWorkRightDialogService,
        WorkMessageNewAdapter.OnApplyClickListener,
        TopMenuAdapter.OnItemViewListener, ISaveUserHeadPhotoContract.IView {

    private WorkNewAdapter mworkAdapter;

    private MyTopMenuBean myTopMenuBean;
    private String meetSignMeetId = null;
    private List<FlowingRecordBean.ListBean> newFlowingRecordBeanList;

    private CommonTopMenuView commonTopMenuView;
    private ExtendListHeader extend_header;

    private List<HomePlatformBean> workPlatformBeanList;
    @Override
    public void apply(int postion) {
        // Only non-emptiness is checked; postion is assumed to be a valid index into
        // newFlowingRecordBeanList.
        if (newFlowingRecordBeanList != null && newFlowingRecordBeanList.size() > 0) {
            String contentType = newFlowingRecordBeanList.get(postion).getContentType();
            // The parsed bean is only a gate here: content that does not parse to
            // WorkMessageContentBean makes the click do nothing, for every content type.
            WorkMessageContentBean contentsBean =
                    GsonUtils.parseJsonWithGson(newFlowingRecordBeanList.get(postion).getContent(), WorkMessageContentBean.class);
            if (contentsBean != null) {
                //"181" 类型需先校验相机及存储权限
                if (TextUtils.equals(contentType, "181")) {
                    String contentStr = newFlowingRecordBeanList.get(postion).getContent();
                    try {
                        JSONObject object = new JSONObject(contentStr);
                        if (object.has("mid")) {
                            // This runs before the permission check, so the meeting id is set even
                            // if the user later refuses. If the content has no "mid" or is not
                            // valid JSON, the id from an earlier item is kept.
                            meetSignMeetId = object.getString("mid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Camera and storage must both already be granted to skip the prompt; if
                    // either is missing, the dialog asks for both together.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        SaveUserHeadPhotoPresenter headPhotoPresenter = new SaveUserHeadPhotoPresenter();
                        headPhotoPresenter.attachView(WorkFragment.this);
                        headPhotoPresenter.getUserHeadPhoto();
                    } else {
                        CommonDialogUtils.showConfirmDialog(getActivity(),
                                "取消", "确定",
                                "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                                .subscribe(new MySubscribe<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        // Only a granted result fetches the head photo, the
                                                        // same call as the already-granted path; a refusal
                                                        // points the user to the system settings.
                                                        if (aBoolean) {
                                                            SaveUserHeadPhotoPresenter headPhotoPresenter = new SaveUserHeadPhotoPresenter();
                                                            headPhotoPresenter.attachView(WorkFragment.this);
                                                            headPhotoPresenter.getUserHeadPhoto();
                                                        } else {
                                                            CommonDialogUtils.showSetPermissionDialog(getActivity(),
                                                                    getString(R.string.takePicPermissionTip));
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                } else {
                    //跳转以及其他处理
                    ARouterUtils.clickNewWorkList(contentType,
                            newFlowingRecordBeanList.get(postion).getContent(), newFlowingRecordBeanList.get(postion).getGroupId());
                }
            }
        }
    }
    /***pop的点击事件设置首页右Icon*/
    @Override
    public void onItemCheckChange(MyTopMenuBean dataBean, boolean checked) {
        myTopMenuBean = dataBean;
        // Looked up once for every click, but used only by the non-add right-key path; a missing
        // service makes that path silently do nothing.
        IWorkRightKeyDialogService service = (IWorkRightKeyDialogService) RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService");
        // This is checked first, so an item named with the add string takes this path whatever its
        // group type or platform source.
        if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
            if (!TextUtils.isEmpty(dataBean.getAddUrl())) {
                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(dataBean.getAddUrl()), "");
            }else{
                ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0", dataBean.getDataType(), dataBean.getGroupKey(), dataBean.getFlowId(), dataBean.getName(), dataBean.getDataSource(), dataBean.getAppId(), dataBean.getFlowId(), "", true, 1);
            }
        }else if(TextUtils.equals(dataBean.getGroupType(), "右键选择") && !dataBean.isTitle()){
            if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
                showProgress();
                IPermissionService rollPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (rollPermissionService != null) {
                    rollPermissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId,new IPermissionService.IPermissionCallBack(){

                        @Override
                        public void isRollPermission(boolean hasPermission) {
                            hideProgress();
                            if (hasPermission) {
                                ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置", CoreConstant.RightKeyTypes.platformAppId
                                        , CoreConstant.RightKeyTypes.work, "1");
                            } else {
                                showError(getString(R.string.CoreLibModule_error_roll_rightkey));
                            }
                        }
                    });
                }

            }else{
                if (service != null) {
                    IPermissionService rollPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                    if (rollPermissionService != null) {
                        showProgress();
                        // Checking saves the right key at the bean's level and unchecking deletes
                        // it; both post the work refresh event on success.
                        if(checked){
                            service.saveFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId,CoreConstant.RightKeyTypes.workRightFLowId,dataBean.getButtonId(), dataBean.getLevel(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {

                                @Override
                                public void onSaveOrDelRightKeySuccess() {
                                    UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                                    uiEvent.post();
                                }
                            });
                        }else{
                            service.delFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.workRightFLowId,dataBean.getButtonId(), new IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack() {

                                @Override
                                public void onSaveOrDelRightKeySuccess() {
                                    hideProgress();
                                    UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                                    uiEvent.post();

                                }
                            });
                        }

                    }
                }
            }
        }else if(TextUtils.equals(dataBean.getGroupType(), "平台优化配置")){
            LogUtils.i(dataBean.getName()+"工作模块，平台优化配置"+checked);
            if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
                ARouterUtils.getWorkARouter().goWorkInfinitudeListV3Activity("2",dataBean.getDataType(),dataBean.getGroupKey(),dataBean.getFlowId(),dataBean.getName(),dataBean.getDataSource(),dataBean.getAppId(),dataBean.getFlowId(),"",false,1);
            }else{
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(dataBean.getAppId(), "", "", dataBean.getName(), dataBean.getUrl());
            }
        }else if (TextUtils.equals(dataBean.getGroupType(), "通用管理右键") || TextUtils.equals(dataBean.getGroupType(), "TYGLYJ")) {
            LogUtils.i(dataBean.getName()+"工作模块，通用管理右键"+checked);
            if(TextUtils.equals(dataBean.getName(),getString(R.string.add))){
                ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("0",dataBean.getDataType(),dataBean.getGroupKey(),dataBean.getFlowId(),dataBean.getName(),dataBean.getDataSource(),dataBean.getAppId(),dataBean.getFlowId(),"",true,1);
            }else{
                // Recorded before navigating to the general management screen.
                CommonHttpUtils.setButtonAchieve(dataBean.getAppId());
                ARouterUtils.getWorkARouter().goGeneralManagementActivity(dataBean.getAppId(), dataBean.getFlowId(), dataBean.getAppId(), CoreConstant.RightKeyTypes.work);
            }
        }else if (TextUtils.equals(dataBean.getPlatformSource(), "typtcp")) {
            showProgress();
            // The local popup list is updated before the request, so the sort popup reflects the
            // choice without waiting for the server.
            notifyBaseWorkPlatform(dataBean, checked);
            CommonHttpUtils.setWorkXiaLaNewSelectNew(dataBean.getId(), checked)
                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModule) {
                            UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                            uiEvent.post();
                        }
                    });
        } else if (TextUtils.equals(dataBean.getPlatformSource(), "gmcp")) {
            showProgress();
            notifyBaseWorkPlatform(dataBean, checked);
            CommonHttpUtils.setWorkXiaLaNewSelectNew(dataBean.getId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                @Override
                public void onNext(BaseModule<Object> baseModule) {
                    UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                    uiEvent.post();
                }
            });
        }else if(TextUtils.equals(dataBean.getPlatformSource(), "SSSJZSPT")
                ||TextUtils.equals(dataBean.getPlatformSource(), "gzkfzppt")
                ||TextUtils.equals(dataBean.getPlatformSource(), "gzywpt")
                ||TextUtils.equals(dataBean.getPlatformSource(), "zdyywzx")
                ||TextUtils.equals(dataBean.getPlatformSource(), "gzzxpt")){
            if(TextUtils.equals(dataBean.getName(),getResources().getString(R.string.add))){
                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl("/zciid-deliverable/app/api/config/select/flow/data?resourceAppId=zjsqwzptxcp&types=main-nav&appId=zjsqe",false),"SSSJZSPT");
            }else{
                showProgress();
                notifyBaseWorkPlatform(dataBean, checked);
                // Items with an id are toggled by id; items without one fall back to the default
                // group and their appFlowId.
                if(!TextUtils.isEmpty(dataBean.getId())){
                    CommonHttpUtils.setWorkXiaLaNewSelectNew(dataBean.getId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModule) {
                            LogUtils.i("WorkFragment","设置成功");
                            hideProgress();
                            UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                            uiEvent.post();
                        }
                    });
                }else{
                    CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, dataBean.getAppFlowId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModule) {
                            LogUtils.i("WorkFragment","设置成功");
                            hideProgress();
                            UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                            uiEvent.post();
                        }
                    });
                }

                // The flag is stored per item and per user as soon as the request starts, without
                // waiting for its result.
                SharedPreferencesUtil.getInstance().put(dataBean.getId() + CoreLib.getCurrentUserId(), checked);
            }

        }else {
            LogUtils.i(dataBean.getName()+"工作模块，通用平台产品"+checked);
            if(TextUtils.equals(dataBean.getName(), getString(R.string.add))){
                waizhanAdd(dataBean);
            }else{
                showProgress();
                notifyBaseWorkPlatform(dataBean, checked);
                CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, dataBean.getAppFlowId(), checked).subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                        uiEvent.post();
                    }
                });
            }
        }
    }
    /***管理员切换首页菜单的显示状态*/
    @Override
    public void onItemCheckedChange(final MyTopMenuBean dataBean) {
        // The toggle is allowed only after the role check for the current user comes back
        // positive.
        CommonHttpUtils.getjudgeRole("1",CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> baseModules) {
                // Both a success flag and state 1 are required; anything else is treated as not
                // being an administrator.
                if (baseModules.isSuccess() && baseModules.getState() == 1) {
                    // This flips the current visibility: show_type 1 is sent as false and any
                    // other value as true.
                    CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, dataBean.getAppFlowId(), dataBean.getShow_type() == 1 ? false : true).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> baseModules) {
                            hideProgress();
                            if (baseModules.isSuccess() && baseModules.getState() == 1) {
                                UiUtil.showToast(baseModules.getMessage());
                                UIEvent uiEvent = new UIEvent("event_refresha_work_main");
                                uiEvent.post();
                            } else {

                                UiUtil.showToast("" + baseModules.getMessage());
                            }
                        }
                    });
                } else {
                    UiUtil.showToast("您不是管理员,暂无法操作");
                }
            }
        });
    }
    /*点击设置图标时局部刷新首页排序弹窗*/
    private void notifyBaseWorkPlatform(MyTopMenuBean dataBean, boolean checked) {
        // Set once a matching entry is found; the checked and unchecked branches below rely on it,
        // together with myStringBean.
        boolean hasDate = false;
        HomePlatformBean myStringBean = null;
        if(workPlatformBeanList != null && workPlatformBeanList.size()>0){
            for (HomePlatformBean stringBean: workPlatformBeanList) {//遍历 菜单的第一级找FlowId
                // When unchecking, the search looks at second-level items of every top-level
                // entry. When checking, it looks only at the top-level entry that will receive the
                // item.
                if (!checked) {
                    if (stringBean.getItems() == null) {
                        // A missing items list is replaced in place with an empty one, so the
                        // shared list is changed even when nothing matches.
                        stringBean.setItems(new ArrayList<>());
                    }
                    for (HomePlatformBean bean : stringBean.getItems()) {
                        // Items with an id match by id alone. Items without one must match both
                        // appFlowId and name against the menu title.
                        if(!TextUtils.isEmpty(dataBean.getId())){
                            if (TextUtils.equals(dataBean.getId(), bean.getId())) {//产品的id与菜单的id匹配
                                myStringBean = bean;
                                hasDate = true;
                                break;
                            }
                        }else{
                            if (TextUtils.equals(dataBean.getAppFlowId(), bean.getAppFlowId()) && TextUtils.equals(dataBean.getName(), bean.getTitle())) {//产品的appflowid及名称与菜单匹配
                                myStringBean = bean;
                                hasDate = true;
                                break;
                            }
                        }
                    }
                    // The first top-level entry holding a match wins; later entries are not
                    // searched.
                    if (!hasDate) {
                        continue;
                    }
                    break;
                } else {//获取列表内第一级产品的FlowId
                    // The parent is found by the bean's parentFlowId equal to a top-level flowId.
                    // Without such a parent, checking changes nothing locally.
                    if (TextUtils.equals(dataBean.getParentFlowId(), stringBean.getFlowId())) {
                        myStringBean = stringBean;
                        hasDate = true;
                        break;
                    }
                }

            }

        }
        if (checked) {//选中
            if (hasDate) {
                // A Gson round trip builds a separate HomePlatformBean from the menu bean, so the
                // list never holds the MyTopMenuBean itself.
                HomePlatformBean itemsDatas = GsonUtils.
                        parseJsonWithGson(GsonUtils.parseClassToJson(dataBean), HomePlatformBean.class);
                // Newly checked items always get the first entry of iconList.
                itemsDatas.setResIcon(iconList[0]);
                boolean isChecked = false;
                if(myStringBean.getItems() != null && myStringBean.getItems().size() >= 1){
                    List<HomePlatformBean> itemsDataLists = myStringBean.getItems();
                    for (HomePlatformBean homePlatformBean :itemsDataLists){
                        // Uses the same matching rule as the search above, so an item already
                        // present is not added twice.
                        if(TextUtils.isEmpty(dataBean.getId())){
                            if(TextUtils.equals(dataBean.getAppFlowId(), homePlatformBean.getAppFlowId())
                                    && TextUtils.equals(dataBean.getName(), homePlatformBean.getTitle())){
                                isChecked = true;
                                break;
                            }
                        }else{
                            if(TextUtils.equals(dataBean.getId(),homePlatformBean.getId())){
                                isChecked = true;
                                break;
                            }
                        }

                    }
                    if(!isChecked){
                        itemsDataLists.add(itemsDatas);
                        // Sorts by flowEnName as a number, so "2", "10" and "" end up in the order
                        // "2", "10", "" rather than in text order. Items without flowEnName go
                        // after those that have one.
                        Collections.sort(itemsDataLists, new Comparator<HomePlatformBean>() {//按序排列
                            @Override
                            public int compare(HomePlatformBean o1, HomePlatformBean o2) {
                                if(!TextUtils.isEmpty(o1.getFlowEnName()) && !TextUtils.isEmpty(o2.getFlowEnName())){
                                    // A non-empty flowEnName must be an integer string; otherwise
                                    // Integer.valueOf throws NumberFormatException while sorting.
                                    return Long.valueOf(Integer.valueOf(o1.getFlowEnName())).
                                            compareTo(Long.valueOf(Integer.valueOf(o2.getFlowEnName())));
                                }else{
                                    if(!TextUtils.isEmpty(o1.getFlowEnName())){
                                        return -1;
                                    }else{
                                        return 1;
                                    }
                                }
                            }
                        });
                        myStringBean.setItems(itemsDataLists);
                    }

                }else{
                    // A parent with no items gets a fresh list holding only the new item, so no
                    // sort is needed.
                    List<HomePlatformBean> itemsDataList = new ArrayList<>();
                    itemsDataList.add(itemsDatas);
                    myStringBean.setItems(itemsDataList);
                }
            }
        } else {
            // Removal goes through every top-level entry whose flowId matches, not only the one
            // where the item was found.
            if (hasDate && myStringBean != null) {
                for (HomePlatformBean baseBean : workPlatformBeanList) {
                    if(TextUtils.isEmpty(dataBean.getId())){
                        // Without an id, the bean's own flowId chooses the top-level entry; with
                        // an id, its parentFlowId does.
                        if (TextUtils.equals(dataBean.getFlowId(), baseBean.getFlowId())) {
                            if (baseBean.getItems() != null && baseBean.getItems().size() > 0) {
                                // List.remove uses equals, so only an entry equal to the one found
                                // above is removed.
                                baseBean.getItems().remove((myStringBean));
                            }
                        }
                    }else{
                        if (TextUtils.equals(dataBean.getParentFlowId(), baseBean.getFlowId())) {
                            if (baseBean.getItems() != null && baseBean.getItems().size() > 0) {
                                baseBean.getItems().remove((myStringBean));
                            }
                        }
                    }

                }
            }
        }

        // The lists were changed in place, so the adapter must be told to redraw; with no adapter
        // yet, the data still changes.
        if (mworkAdapter != null) {
            mworkAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onEnvironmentChanged() {
        super.onEnvironmentChanged();
        // Both menu instances are hidden, the one on the page and the one inside the pull-down
        // header, so neither stays open after the environment changes.
        commonTopMenuView.hide();
        extend_header.commonTopMenuView.hide();
    }

}
