package dorletec.com.workmodule.newman;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.bean.PlatformData;
import dorletec.com.workmodule.newman.bean.WorkHeaderBean;
import dorletec.com.workmodule.newman.contract.IWorkFragmentContract;
import dorletec.com.workmodule.newman.presenter.WorkFragmentPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.provider.IWorkRightDialogService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.top.bean.UpdateMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.utils.bean.TitleList;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zenvatra.coreuimodule.base.widget.pullextendview.adapter.RvIndexAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.opencv.android.CameraActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkFragment extends MyBaseRxFragment<WorkFragmentPresenter> implements IWorkFragmentContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, IWorkRightDialogService,
        WorkMessageNewAdapter.OnApplyClickListener,
        TopMenuAdapter.OnItemViewListener,
        ISaveUserHeadPhotoContract.IView{
    private RvIndexAdapter rvIndexAdapter;
    private boolean rightDataFlag = false;//标记是否是加载新的rightData
    private String userHeadPhoto;
    private TopRightListDialogFragment defaultTopRightListDialogFragment;
    private ArrayList<TopRightContentBean> rightList = new ArrayList<>();
    private ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();
    private PlatformRightClickUtils platformRightClickUtils = null;
    private String appId,flowId;
    private String meetSignMeetId = null;
    private String MEET_SIGN_DETAIL_BASE_URL = "/meeting-tool-web/meeting/to-sign-in?id=";
    private int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;//集团会议签到时提交的照片
    private int REQUEST_SHOW_WATERMARK = 1013;

    private void setOldRightFragment(final boolean showFragmentFlag,String flowId,String appId){

        // Builds the right-key menu only when the request succeeds. On failure nothing is built
        // and rightDataFlag keeps its old value.
        RightKeyListNewWork.getNEWFlowRightKeyList2(appId, "", flowId,"", "1",new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> data) {

                if (data.isSuccess()) {
                    ArrayList<RightHandButtonBean> arrayList = (ArrayList<RightHandButtonBean>) data.getData();
                    initOldRightFragment(arrayList,showFragmentFlag);
                }
            }
        });
    }
    /**
     * A null or empty list keeps the previous rightHandList, but rightList is always replaced, so
     * it ends up empty. The list is also saved under "workRightDataList", and the dialog is shown
     * through the child fragment manager only when showFragmentFlag is true.
     */
    private void initOldRightFragment(ArrayList<RightHandButtonBean> arrayList,boolean showFragmentFlag){
        ArrayList<TopRightContentBean> platformList = new ArrayList<>();
        if (arrayList != null && arrayList.size() > 0) {
            rightHandList = arrayList;
            addListData(arrayList, platformList);
        }
        rightList = new ArrayList<>();
        if (platformList.size() > 0) {
            rightList = platformList;
        }
        // Replaces any earlier dialog instance and registers the new one as the common right-list
        // dialog.
        defaultTopRightListDialogFragment =TopRightListDialogFragment.newFragment(rightList,"1");
        defaultTopRightListDialogFragment. initNewTopData(rightHandList,rightList,"",CoreConstant.RightKeyTypes.workRightFLowId,getActivity());
        defaultTopRightListDialogFragment.currentNum = 1;
        defaultTopRightListDialogFragment.bottomHeight = 56;
        TopRightListCreator.setCommonRightListDialog(defaultTopRightListDialogFragment);
        SharedPreferencesUtil.getInstance().saveJson("workRightDataList", rightHandList);
        rightDataFlag = true;
        if (showFragmentFlag){
            defaultTopRightListDialogFragment.show(getChildFragmentManager(), "");
        }
    }
    /**
     * The first call creates the click helper and the dialog. Later calls refill rightList from
     * rightHandList and reuse the same dialog instead of creating another.
     */
    private void showPlatformRightPopupWindow(){
        if(defaultTopRightListDialogFragment==null){
            platformRightClickUtils =new PlatformRightClickUtils((CommonBaseActivity) getActivity(),appId,flowId,rightHandList,rightList);
            defaultTopRightListDialogFragment= TopRightListDialogFragment.newFragment(rightList,"1");
            defaultTopRightListDialogFragment.useCurrent = 1;
            // The dialog field is already set at this point. If the activity is gone, the next
            // call takes the update branch instead of creating a new dialog.
            if (getActivity() == null) {
                return;
            }
            defaultTopRightListDialogFragment.show(getActivity().getSupportFragmentManager(), "");
            // Left-item clicks are handed to the helper with the current lists, so the menu can
            // open sub-levels in the same dialog.
            defaultTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String name) {
                    platformRightClickUtils.parentClick(position, rightHandList, rightList, defaultTopRightListDialogFragment,"");
                }
            });
            TopRightListCreator.setCommonRightListDialog(defaultTopRightListDialogFragment);
        }else{

            final ArrayList<TopRightContentBean> platformList = new ArrayList<>();
            platformRightClickUtils.addListData(rightHandList, rightList);
            platformList.addAll(rightList);
            // A dialog that is already on screen is updated in place. Otherwise it is updated and
            // then shown again.
            if (defaultTopRightListDialogFragment.getDialog() != null && defaultTopRightListDialogFragment.getDialog().isShowing()) {
                defaultTopRightListDialogFragment.updateFragment(platformList,true);
            }else{
                defaultTopRightListDialogFragment.updateFragment(platformList,false);
                if (getActivity() == null) {
                    return;
                }
                defaultTopRightListDialogFragment.show(getActivity().getSupportFragmentManager(), "");
            }
        }
    }
    /**
     * Horizontal page indicator for the grid pager.
     */
    private void initRlvIndex(RecyclerView rlvIndex, DraggableGridViewPager wlv, int count) {
        LinearLayoutManager m1 = new LinearLayoutManager(getActivity());
        m1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvIndex.setLayoutManager(m1);
        rvIndexAdapter = new RvIndexAdapter(getActivity());
        rlvIndex.setAdapter(rvIndexAdapter);
        // A count of one or less gets no page count and no page listener, so the indicator does
        // not follow the pager.
        if (count > 1) {
            rvIndexAdapter.setCount(count);
            wlv.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the highlighted dot equal to the page just selected.
                    rvIndexAdapter.setSelectIndex(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time this tab becomes visible, so the token check and the global right-key and
        // search-source settings follow the active tab.
        if (isVisibleToUser) {
            CommonUtils.checkToken();
            RightKeyClickUtils.fragmentTypes = CoreConstant.RightKeyTypes.work;
            CoreConstant.searchFrom = "2";
            initRightPopupWindow();
        }
    }

    private void updateSort(List<HomePlatformBean> list) {
        List<UpdateMenuBean> updateList = new ArrayList<>();
        // j counts only entries with a non-empty id, so sort numbers start at 1 and have no gaps.
        // For example, ids [a, "", b] give (a,1) and (b,2).
        for (int i = 0, j = 0; i < list.size(); i++) {
            HomePlatformBean addBean = list.get(i);
            if (!TextUtils.isEmpty(addBean.getId())) {
                j++;
                UpdateMenuBean bean = new UpdateMenuBean(addBean.getId(), j);
                updateList.add(bean);
            } else {
                continue;
            }
        }
        String json = GsonUtils.parseClassToJson(updateList);
        // The response body is not used. Only the request itself matters.
        CommonHttpUtils.updatePlatformList(json)
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> timeBeanBaseModule) {

                    }
                });
    }

    private void setPlatformData(PlatformData data,boolean showFragmentFlag){
    }

    @Override
    public void onApplySuccess(ApplyContentBean bean) {
    }

    @Override
    public void onCheckSuccess(CheckContentBean bean) {
    }

    @Override
    public void onGetWorkRightPullPlatformList(List<HomePlatformBean> list) {
    }

    @Override
    public void onGetPullExtendMenuList(List<WorkHeaderBean> data) {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }


    @Override
    public void onGetMyRightHandList(List<RightHandButtonBean> arrayList) {
    }

    @Override
    public void platformSuccess( List<TitleList> title) {
    }

    @Override
    public void dataSuccess( List<TitleList> title, String cmz_id){
    }

    @Override
    public void init(Context context) {
    }


    @Override
    public void onSaveUserHeadPhotoSuccess(String fileUrl) {
    }
    /**
     * 获取用户头像
     *
     * @param userHeadPhoto
     */
    @Override
    public void onGetUserHeadPhoto(String userHeadPhoto) {
        // The head photo is needed to compare faces. Without it the camera is not opened and a
        // no-face toast is shown.
        if (!TextUtils.isEmpty(userHeadPhoto)) {
            this.userHeadPhoto = userHeadPhoto;
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            startActivityForResult(intent, REQUEST_CODE_GROUP_MEET_SIGN_PIC);
        } else {
            UiUtil.showToast(R.string.ui_no_face);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Flow: camera (1012), then watermark (1013), then face check. Each result starts the next
        // step.
        if (requestCode == REQUEST_CODE_GROUP_MEET_SIGN_PIC){
            //拍照返回后加水印
            if (data != null && data.hasExtra("flag_is_pic") && data.getBooleanExtra("flag_is_pic",true)){
                String resultPath = data.getStringExtra("result_path");
                // The watermark output goes to the cache file "croppedAvatar". The 1013 branch
                // reads that same file back, so both names must match.
                Uri uritempFile = Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"));
                String outputPath = FileUtils.getPath(getActivity(), uritempFile);
                // The stored location text is stamped onto the photo as its address. It is "" when
                // none was saved.
                String address = SharedPreferencesUtil.getInstance().get("key_h5_location", "");
                AddWaterMarkImageActivity.prepare()
                        .address(address)
                        .inputPath(resultPath)
                        .outputPath(outputPath)
                        .startForResult(this,REQUEST_SHOW_WATERMARK);
            }
        }else if (requestCode == REQUEST_SHOW_WATERMARK){
            //需要人脸检测

            Uri uritempFile = Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"));
            String path = FileUtils.getPath(getActivity(), uritempFile);
            // Decoding is bounded by 720x1280 so a full camera image is not loaded at full size
            // before saving the thumbnail.
            Bitmap bitmap = BitmapLoader.getBitmapFromFile(path, 720, 1280);
            String thumbnailPath1 = BitmapLoader.saveBitmapToLocal(CoreLib.getContext(), bitmap);
            checkUserPhoto(thumbnailPath1, Uri.parse("file://$thumbnailPath1"));
        }
        // Called for every request code so results meant for nested fragments still reach them.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void checkUserPhoto(final String path, Uri uri) {

        // The progress dialog is hidden again in onNext or in onError.
        showProgress("人脸识别中");
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                FaceCompareUtils.isSimilar(path, new FaceCompareUtils.FaceCompareUtilsInterface() {
                    @Override
                    public void faceComparenCallBack(boolean hasFace, String message) {
                        // Only the face result is passed on. The message is dropped.
                        subscriber.onNext(hasFace);
                    }
                });
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        hideProgress();
                        if (result) {
                            // A match alone is not enough: without a meeting id no sign-in page
                            // can be opened, so a parameter error is shown.
                            if (!TextUtils.isEmpty(meetSignMeetId)) {
                                String url = CoreLib.getBaseFullUrl(MEET_SIGN_DETAIL_BASE_URL + meetSignMeetId);
                                LogUtils.i("wwl","会议签到返回"+url);
                                SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(url, true, false), "会议签到");
                            } else {
                                showError(getString(R.string.ui_param_error_tip));
                            }
                        } else {
                            showError("人脸照片与当前登录用户不符，请重新拍照！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the progress dialog on failure too, so it does not stay on screen.
                        super.onError(e);
                        hideProgress();
                    }
                });
    }

}
