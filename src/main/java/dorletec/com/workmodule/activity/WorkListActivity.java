/*
 * Shows a paged list of workflow reminder records and, for meeting sign-in records, runs a camera
 * and face-check flow before opening a sign-in web page. initView reads the intent extras and
 * wires the adapter into a load-more wrapper. initData and onLoadMoreRequested both call
 * getPageData, which asks the presenter for one page; the presenter answers through
 * onGetFlowingRecordMsgList. Tapping a record calls apply: a type-181 record stores its meeting
 * id, checks permissions and requests the user's head photo, after which onGetUserHeadPhoto,
 * onActivityResult and checkUserPhoto chain the camera, the watermark screen and the face
 * comparison. pageNum and meetSignMeetId carry state across these asynchronous steps.
 */
package dorletec.com.workmodule.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.WorkSceneMessageBean;
import dorletec.com.workmodule.newman.contract.IWorkMessageListContract;
import dorletec.com.workmodule.newman.presenter.WorkMessageListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.WorkMessageDataJsonBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.WorkHideUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import dorletec.com.immodule.video.activity.CameraActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.alibaba.android.arouter.facade.annotation.Route;

//工作流提醒列表
@Route(path = "/WorkModule/WorkListActivity")
public class WorkListActivity extends MyBaseRxActivity<WorkMessageListPresenter> implements IWorkMessageListContract.IView , ISaveUserHeadPhotoContract.IView, WorkMessageNewAdapter.OnApplyClickListener, View.OnClickListener {
    /**
     * Page index sent to the presenter. It starts at 1, and a value of 1 makes the result handler
     * replace the list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Used only to judge whether another page may exist; it is not passed to the presenter.
     */
    private int pageSize = 10;
    /**
     * Backing list shared with the adapter and changed in place, so the adapter sees every update
     * without being rebuilt.
     */
    private List<FlowingRecordBean.ListBean> flowingRecordBeanList;
    private ImageView iv_nodata;
    private boolean fromWorkCustomFragament;
    private String dataJson;
    private String projectmanager;
    private String type;
    /**
     * Holds the first entry of the state list parsed from dataJson, and stays 0 when dataJson does
     * not parse to a bean.
     */
    private int state;

    /**
     * Written by apply for a type-181 record and read later in checkUserPhoto, after the camera
     * and watermark screens have returned.
     */
    private String meetSignMeetId = null;//会议id
    /**
     * The meeting id is appended to this path, and the core lib then turns the result into a full
     * URL.
     */
    private String MEET_SIGN_DETAIL_BASE_URL = "/meeting-tool-web/meeting/to-sign-in" + "?id=";//传参mid
    private String userHeadPhoto;
    /**
     * Tells the camera result apart from the watermark result in onActivityResult.
     */
    private int REQUEST_CODE_GROUP_MEET_SIGN_PIC = 1012;
    private int REQUEST_SHOW_WATERMARK = 1013;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_list;
    }

    @Override
    protected void initView() {
        // The title setup is guarded so a failure here does not stop the rest of initView.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        iv_nodata = findViewById(R.id.iv_nodata);
        RecyclerView rlv_worklist = findViewById(R.id.rlv_worklist);
        rlv_worklist.setLayoutManager(new LinearLayoutManager(this));
        flowingRecordBeanList = new ArrayList<>();
        setTitleCenter(getIntent().getStringExtra("title"));
        dataJson = getIntent().getStringExtra("dataJson");
        projectmanager = getIntent().getStringExtra("projectmanager");
        WorkMessageDataJsonBean workMessageDataJsonBean = GsonUtils.parseJsonWithGson(dataJson, WorkMessageDataJsonBean.class);
        // Only the first state value is kept.
        if (workMessageDataJsonBean!=null) state = workMessageDataJsonBean.getState().get(0);
        type = getIntent().getStringExtra("type");
        // The adapter gets the same list instance and the raw dataJson.
        WorkMessageNewAdapter workMessageAdapter = new WorkMessageNewAdapter(this, flowingRecordBeanList, dataJson);
        // The adapter is wrapped for load-more paging; the wrapper, not the adapter, is set on the
        // RecyclerView and notified of changes.
        initLoadMoreWrapper(workMessageAdapter);
        rlv_worklist.setAdapter(loadMoreWrapper);
        workMessageAdapter.setOnApplyClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }
    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // Stops paging when the first page came back empty. For example, if page 1 returned
        // nothing, pageNum stays 1 and no request is made for page 2.
        if (pageNum ==1 && flowingRecordBeanList!=null && flowingRecordBeanList.size()==0) return;
        // pageNum is raised before the request, so the result handler sees a page above 1 and
        // appends.
        pageNum++;
        getPageData();
    }

    @Override
    protected void initData() {
        getPageData();
    }

    private void getPageData() {
        // Re-read on every call; it chooses between the custom-entry request and the plain
        // requests.
        fromWorkCustomFragament = getIntent().getBooleanExtra("fromWorkCustomFragament", false);
        //从工作-自定义-更多进来的
        if (fromWorkCustomFragament) {
            String messageAppJson = getIntent().getStringExtra("messageAppJson");
            // Comma-joined content type codes sent to the presenter. The moveDeskTop type narrows
            // them to three codes.
            String contentTypes = "21,26,30,77,78,79,42,133,134,135,136,137,138";
            if (TextUtils.equals(type, "moveDeskTop")) {
                contentTypes = "77,26,21";
            }
            // Without messageAppJson there is nothing to ask for, so load-more is turned off and
            // no request is sent.
            if (TextUtils.isEmpty(messageAppJson)) {
                hasMore(false);
                return;
            }
            LogUtils.e("----startTime---"+System.currentTimeMillis());
            mPresenter.getMoveDeskTopFlowingRecord(projectmanager, messageAppJson, contentTypes, pageNum);
        } else {
            if (TextUtils.equals(type, "moveDeskTop")) {
                // The moveDeskTop type outside the custom entry requests only type 21 and sends
                // dataJson as the filter.
                mPresenter.getMoveDeskTopFlowingRecord(projectmanager, dataJson, "21", pageNum);
            } else {
                mPresenter.getFlowingRecord(projectmanager, dataJson, pageNum);
            }
        }
    }

    @Override
    public void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> list) {
        LogUtils.e("----endTime---"+System.currentTimeMillis());
        if (list != null && list.size() > 0) {
            //过滤需要隐藏的消息
            List<FlowingRecordBean.ListBean> removeList = new ArrayList<>();
            // Hidden entries are gathered first and removed afterwards, so the list is not changed
            // while it is being iterated.
            for (FlowingRecordBean.ListBean bean : list) {
                if (WorkHideUtil.needHide(bean.getContentType(), bean.getCreateId(), bean.getContent())) {
                    removeList.add(bean);
                }
            }
            if (removeList.size() > 0) {
                list.removeAll(removeList);
            }

            // The first page replaces any rows already shown.
            if (pageNum == 1) {
                flowingRecordBeanList.clear();
            }
            flowingRecordBeanList.addAll(list);
            loadMoreWrapper.notifyDataSetChanged();
            // Hidden entries still count toward a full page, so the test reflects what the server
            // returned. With pageSize 10, 7 shown plus 3 hidden makes 10, so more pages are still
            // requested.
            hasMore(list.size() + removeList.size() >= pageSize);
        } else {
            // An empty first page swaps the no-data view for the empty layout; an empty later page
            // only ends paging.
            if (pageNum == 1) {
                ReplaceViewHelper mReplaceViewHelper = new ReplaceViewHelper(this);
                mReplaceViewHelper.toReplaceView(findViewById(R.id.iv_nodata), R.layout.layout_empty_view);
            }
            hasMore(false);
        }
    }

    @Override
    protected WorkMessageListPresenter createPresenter() {
        return new WorkMessageListPresenter();
    }

    @Override
    public void apply(int position) {
        // position indexes the shared list that the adapter displays.
        if (flowingRecordBeanList!=null && flowingRecordBeanList.size()>0) {
            final String contentType = flowingRecordBeanList.get(position).getContentType();
            if (flowingRecordBeanList.get(position).getContent()!=null) {
                // Type 181 is the meeting sign-in flow. Every other type with content is routed by
                // its content type, content and group id.
                if (TextUtils.equals(contentType, "181")) {
                    try {
                        // Cleared first so an id from an earlier tapped record is not reused.
                        meetSignMeetId = null;
                        JSONObject object = new JSONObject(flowingRecordBeanList.get(position).getContent());
                        // If the content has no "mid" or is not valid JSON, meetSignMeetId stays
                        // null.
                        if (object.has("mid")) meetSignMeetId = object.getString("mid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both storage and camera permissions are needed. When they are granted, the
                    // head photo is fetched at once; otherwise a dialog explains them and requests
                    // them on confirm.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // A new presenter is created for each tap, and it reports back to this
                        // activity through onGetUserHeadPhoto.
                        SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter = new SaveUserHeadPhotoPresenter();
                        saveUserHeadPhotoPresenter.attachView(this);
                        saveUserHeadPhotoPresenter.getUserHeadPhoto();
                    } else {
                        CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n" + "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new RxPermissions(WorkListActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new MySubscribe<Boolean>() {
                                    @Override
                                    public void onNext(Boolean isResult) {
                                        if (isResult) {
                                            SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter = new SaveUserHeadPhotoPresenter();
                                            saveUserHeadPhotoPresenter.attachView(WorkListActivity.this);
                                            saveUserHeadPhotoPresenter.getUserHeadPhoto();
                                        } else {
                                            // A refused request leads to a dialog pointing the
                                            // user to the permission settings.
                                            CommonDialogUtils.showSetPermissionDialog(WorkListActivity.this, getString(R.string.takePicPermissionTip));
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    ARouterUtils.clickNewWorkList(contentType, flowingRecordBeanList.get(position).getContent(), flowingRecordBeanList.get(position).getGroupId());

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_left) {
            TopLeftListCreator.getTopLeftListDialogFragment(getSupportFragmentManager());
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onGetUserHeadPhoto(String base64Photo) {
        // An empty photo means there is no reference face, so the camera is not opened and a toast
        // is shown instead.
        if (!TextUtils.isEmpty(base64Photo))  {
            userHeadPhoto = base64Photo;
            Intent intent = new Intent(this, CameraActivity.class);
            startActivityForResult(intent, REQUEST_CODE_GROUP_MEET_SIGN_PIC);// 传递个本身页 是得到一个返回值


        } else {
            UiUtil.showToast(R.string.ui_no_face);
        }
    }

    @Override
    public void onSaveUserHeadPhotoSuccess(String baseFullUrl) {

    }

    //对返回值做处理，
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_GROUP_MEET_SIGN_PIC) {
            // resultCode is not checked here. The camera counts as having taken a picture only
            // when the flag_is_pic extra is present and true.
            if (intent != null && intent.hasExtra("flag_is_pic") && intent.getBooleanExtra("flag_is_pic", true)) {
                String srcPath = intent.getStringExtra("result_path");
                // The watermarked output goes to a fixed croppedAvatar file in the cache
                // directory, so each run overwrites the last one. The same path is rebuilt below
                // to read the file back.
                String destPath = FileUtils.getPath(this, Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"
                )));
                // The address saved under key_h5_location, or an empty string, is handed to the
                // watermark screen.
                String address = SharedPreferencesUtil.getInstance().get("key_h5_location", "");
                AddWaterMarkImageActivity.prepare().address(address).inputPath(srcPath).outputPath(destPath).startForResult(this, REQUEST_SHOW_WATERMARK);
            }

        } else if (requestCode == REQUEST_SHOW_WATERMARK && resultCode == RESULT_OK) {
            String destPath = FileUtils.getPath(this, Uri.fromFile(new File(CoreLib.getContext().getCacheDir(), "croppedAvatar"
            )));
            // The image is decoded within 720 by 1280, then saved to a new local file whose path
            // is passed to the face comparison.
            Bitmap bitmap = BitmapLoader.getBitmapFromFile(destPath, 720, 1280);
            String thumbnailPath1 = BitmapLoader.saveBitmapToLocal(CoreLib.getContext(), bitmap);
            checkUserPhoto(thumbnailPath1, Uri.parse("file://$thumbnailPath1"));
        }
        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void checkUserPhoto(final String path, final Uri uri) {
        // The progress indicator is hidden again in either onNext or onError.
        showProgress("人脸识别中");
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The comparison result from the callback becomes the observable's emitted value.
                FaceCompareUtils.isSimilar(path, new FaceCompareUtils.FaceCompareUtilsInterface() {
                    //                    isSimilar为人脸比对结果
                    @Override
                    public void faceComparenCallBack(boolean isSimilar, String errMessage) {
                        subscriber.onNext(isSimilar);
                    }
                });
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        hideProgress();
                        if (value) {
                            // A face match alone is not enough: the meeting id captured in apply
                            // is also needed to build the sign-in URL, otherwise a parameter error
                            // is shown.
                            if (!TextUtils.isEmpty(meetSignMeetId)) {
                                String url = CoreLib.getBaseFullUrl(MEET_SIGN_DETAIL_BASE_URL + meetSignMeetId);
                                LogUtils.i("wwl", "会议签到返回" + url);
                                SimpleWebActivity.startActivity(WorkListActivity.this, CoreLib.getTransferFullUrl(url, true, false), "会议签到");
                            } else {
                                showError(getString(R.string.ui_param_error_tip));
                            }
                        } else {
                            showError("人脸照片与当前登录用户不符，请重新拍照！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }
                });
    }

    @Override
    public void onGetWorkSceneMsgList(List<WorkSceneMessageBean> workSceneMessageList) {
    }
}
