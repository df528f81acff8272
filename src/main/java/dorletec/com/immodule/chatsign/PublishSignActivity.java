/*
 * Collects and submits a sign-in record (type "2") or a punch record (any other type) for a chat
 * group. Group, time, location and visit details arrive as intent extras in initData, and media is
 * gathered into mList, whose slot 0 holds a face photo that must pass comparison with the user's
 * head photo while later slots hold watermarked photos or recorded videos. Submitting runs
 * saveData, which checks the counts and then uploads each media item one at a time; onUploadImage
 * waits until the number of results equals the expected count, orders them by mUploadFileName and
 * hands the built parameters to the presenter. The chosen platform, project and flow live in
 * imSignPlatAndFlowBean, seeded from the local database and saved back in publishSuccess, while a
 * repeating timer re-reads the location and offers to close the page after a jump of more than
 * 2000 meters.
 */
package dorletec.com.immodule.chatsign;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.chatsign.adapter.PublishSignAdapter;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.immodule.chatsign.bean.ChatSignParamsBean;
import dorletec.com.immodule.chatsign.bean.IMSignFlowBean;
import dorletec.com.immodule.chatsign.bean.IMSignPlatAndFlowBean;
import dorletec.com.immodule.chatsign.bean.IMSignProfessionBean;
import dorletec.com.immodule.chatsign.contract.IPublishSignContract;
import dorletec.com.immodule.chatsign.presenter.PublishSignPresenter;
import dorletec.com.immodule.utils.ChatDbManager;
import dorletec.com.immodule.video.activity.CameraActivity;
import dorletec.com.mapmodule.location.LocationClient;
import dorletec.com.mapmodule.location.MyLocationListener;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.CameraUtils;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RxTimer;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.location.TianAdressBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter;
import com.zenvatra.coreuimodule.base.utils.image.UploadImageContract;
import com.zenvatra.coreuimodule.base.utils.image.UploadImagePresenter;
import com.zenvatra.coreuimodule.base.web.SupportH5WebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.osmdroid.util.GeoPoint;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the view for the sign presenter from createPresenter and for the upload and head photo
 * presenters attached in initView and initData, so their results reach this page through the
 * overridden callbacks below.
 */
public class PublishSignActivity extends MyBaseRxActivity<PublishSignPresenter> implements IPublishSignContract.PublishSignView, View.OnClickListener, UploadImageContract.IUploadImageView, ISaveUserHeadPhotoContract.IView {
    /**
     * Keys for intent extras read in initData; each is read only when present, so a missing key
     * leaves its field at its default.
     */
    public static final String GROUP_ID = "group_id";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    /**
     * Extra key for a boolean; when true, onUploadImage also posts a local event carrying a
     * ChatSignBean before the server submit.
     */
    public static final String KEY_isMessageDo = "key_ismessagedo";

    /**
     * Request codes for the capture chain: photos from REQUEST_TAKE_PHOTO and
     * REQUEST_CHOOSE_CAMERA both pass through REQUEST_SHOW_WATERMARK before being added to mList.
     */
    private static final int REQUEST_SHOW_WATERMARK = 44082;
    private static final int REQUEST_TAKE_PHOTO = 44081;
    private static final int REQUEST_CHOOSE_CAMERA = 44083;
    public static final String GROUP_NAME = "group_name";
    public static final String TIME = "time";
    public static final String INTEREST_POINT = "interest_point";
    public static final String ADDRESS = "address";
    public static final String VISIT = "visit";
    public static final String TYPE = "type";

    /**
     * Cap on media items; the add paths compare selectPicNum against the literal 8, the same
     * value.
     */
    private static final int MAX_CHOOSE_PIC_NUM = 8;
    private static final int REQUEST_CHOOSE_PIC = 44071;

    private TextView tvGroupName;
    private TextView tvGroupSignTime;
    private TextView tvGroupSignAddress;
    private TextView tvGroupSignVisit;
    private EditText etContent;

    private String groupId;

    /**
     * Optional workflow context from the "key_work_node_bean" extra; when present its scene and
     * node ids go into the submit parameters.
     */
    private ChatNoteMessageBean noteMessageBean;

    /**
     * Previous location fix from the repeating check; each new fix is compared with it and then
     * replaces it.
     */
    private GeoPoint lastLatLang;
    private LocationClient locationClient;

    /**
     * Kept as strings from the extras and joined as "longitude,latitude" for every upload; when an
     * extra is absent the field stays null and the joined text becomes "null,null".
     */
    private String longitude;
    private String latitude;
    private boolean isMessageDo;
    private String groupName;//群名字
    private String interest_point;//签到地点
    private String address;
    private String visit;//拜访对象
    /**
     * Number of filled media slots, counting the face photo in slot 0. Example: in sign mode the
     * face plus one photo gives 2, the minimum saveData accepts; in punch mode the face alone
     * gives 1 and is enough.
     */
    int selectPicNum = 0;
    /**
     * Backing list of the adapter. Slot 0 is always the face tile, an empty thumbnail meaning not
     * yet taken; in sign mode a trailing item whose thumbnail is "add" opens the camera; an item
     * with a video file path is a video whose thumbnail is its first frame.
     */
    private List<VideoLocalModule> mList = new ArrayList<>();
    private PublishSignAdapter publishSignAdapter;
    /**
     * File names in the order uploads were started; onUploadImage uses it to put the results back
     * into mList order.
     */
    private List<String> mUploadFileName = new ArrayList<>();

    private boolean sendFlag = false;

    private UploadImagePresenter uploadImagePresenter;
    /**
     * Replaced by the TYPE extra when present; it also picks the title, the minimum media count
     * and whether the add tile exists, and is sent as the sign type.
     */
    private String type="2";//类型，2表示签到，其他表示打卡
    /**
     * Upload results gathered across onUploadImage calls; cleared before each submit and on each
     * failure so results from an earlier attempt never count toward the next.
     */
    private List<ImageBean.DataBean> datas = new ArrayList<>();

    /**
     * Slot that started the current capture; 0 sends the resulting image through face comparison
     * in onChoosePicResult, any other value appends it as an ordinary photo.
     */
    private int currentPicPosition=0;
    private SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter;
    /**
     * Set by onGetUserHeadPhoto; while it is empty, a face capture is rejected with a toast.
     */
    private String userHeadPhoto;//用户头像地址
    /**
     * Target file for the capture started with REQUEST_TAKE_PHOTO, read back in onActivityResult
     * to feed the watermark step.
     */
    private String mCameraPicturePath;
    /**
     * Current platform, project and flow. Starts blank in initView, may be replaced in initData
     * from the database or by a history pick, is edited by the project and flow pickers, and is
     * saved to the database in publishSuccess.
     */
    private IMSignPlatAndFlowBean imSignPlatAndFlowBean;

    private TextView tv_platform_name;
    private TextView tv_project_name;
    private TextView tv_flow_name;
    /**
     * Request codes for the project, flow and history pickers, handled at the end of
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PROJECT = 1;
    private static final int REQUEST_CODE_CHOOSE_FLOW = 2;
    private static final int REQUEST_CODE_CHOOSE_PLAT_AND_FLOW_HISTORY = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_sign;
    }

    @Override
    protected void initView() {
        // onResume schedules the repeating location check on this timer.
        rxTimer=new RxTimer(this);
        // A failure while finding or configuring the common title is swallowed so the rest of the
        // setup still runs.
        try{
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
                commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        imSignPlatAndFlowBean=new IMSignPlatAndFlowBean();
        tvGroupName = findViewById(R.id.tv_group_name);
        tvGroupSignTime = findViewById(R.id.tv_group_sign_time);
        tvGroupSignAddress = findViewById(R.id.tv_group_sign_address);
        tvGroupSignVisit = findViewById(R.id.tv_group_sign_visit);
        etContent = findViewById(R.id.et_content);
        RecyclerView rvPhone = findViewById(R.id.rv_phone);
        // Four media tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvPhone.setLayoutManager(gridLayoutManager);

        // Face placeholder in slot 0; its empty thumbnail is what saveData checks to demand a face
        // photo.
        mList.add(new VideoLocalModule("","","",""));
        publishSignAdapter = new PublishSignAdapter(this, mList);
        rvPhone.setAdapter(publishSignAdapter);
        // Delete-icon handler. Slot 0 is never removed but reset to an empty placeholder, so the
        // face stays first and tapping it starts a face capture again. Other slots are removed
        // unless they are the add tile, and in sign mode a missing add tile is appended again; for
        // example, with the face plus six photos there is no add tile, and deleting one photo
        // brings it back.
        publishSignAdapter.setOnItemViewClickListener(new PublishSignAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int index, View view) {
                if(index==0){
                    //删除照片
                    mList.remove(0);
                    mList.add(0,new VideoLocalModule("","","",""));
                    selectPicNum--;
                }else{
                    if(!TextUtils.equals(mList.get(index).getVideoThumbnail(),"add")){
                        mList.remove(index);
                        selectPicNum--;
                        int hasContain = hasContain(mList, "add");
                        if (hasContain <= -1) {
                            if(isSign()){
                                mList.add(new VideoLocalModule("","add","",""));
                            }
                        }
                    }

                }
                publishSignAdapter.notifyDataSetChanged();
            }
        });
        // Tap handler. Slot 0 captures a face when empty and opens the full-screen viewer when
        // filled; the add tile starts a capture for its position; a video item plays through the
        // router, and any other item opens the viewer on its thumbnail.
        publishSignAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //添加图片
                String videoThumbnail = mList.get(position).getVideoThumbnail();
                if (position == 0) {
                    if (TextUtils.isEmpty(videoThumbnail)) {
                        startTakePhoto(0);
                    } else {
                        Intent intent = new Intent(PublishSignActivity.this, BigPicScanActivity.class);
                        ArrayList<String> picList = new ArrayList<>();
                        picList.add(videoThumbnail);
                        intent.putExtra("from_images", picList);
                        intent.putExtra("image_index", 0);
                        startActivity(intent);
                    }
                } else {
                    if (!TextUtils.equals(videoThumbnail, "add")) {
                        if (!TextUtils.isEmpty(mList.get(position).getVideoFilePath())) {
                            ARouterUtils.getIMARouter().playVideoActivity(mList.get(position).getVideoFilePath(), null);
                        } else {
                            Intent intent = new Intent(PublishSignActivity.this, BigPicScanActivity.class);
                            ArrayList<String> picList = new ArrayList<>();
                            picList.add(videoThumbnail);
                            intent.putExtra("from_images", picList);
                            intent.putExtra("image_index", 0);
                            startActivity(intent);
                        }
                    } else {
                        startTakePhoto(position);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //按钮提交
        TextView tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        // Attached here so upload results come back to onUploadImage and onUploadImageFailed.
        uploadImagePresenter = new UploadImagePresenter();
        uploadImagePresenter.attachView(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // The finish entry of the title menu runs the same saveData as the submit button.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                saveData();
            }
        });

        setSwipeBackEnable(true);
        initPlatformAndProjectView();
    }

    /**
     * Returns the index of the first item whose thumbnail equals str, or -1 for a null or empty
     * list or no match. Used both for the "add" tile and for the map snapshot path.
     */
    private int hasContain(List<VideoLocalModule> mList, String str) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.equals(mList.get(i).getVideoThumbnail(), str)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Wires the project, flow and history buttons to onClick and binds the three name views; the
     * platform name is shown in the view with id tv_already_complete.
     */
    private void initPlatformAndProjectView() {
        findViewById(R.id.iv_add_project).setOnClickListener(this);
        findViewById(R.id.iv_add_flow).setOnClickListener(this);
        findViewById(R.id.iv_project_history).setOnClickListener(this);
        tv_platform_name = findViewById(R.id.tv_already_complete);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_flow_name = findViewById(R.id.tv_flow_name);
    }


    /**
     * True only for the exact text "2"; TextUtils.equals accepts null, so a null type from the
     * extra counts as punch mode.
     */
    private boolean isSign() {
        return TextUtils.equals("2", type);
    }

    /**
     * Starts a capture for the given slot. With storage and camera permission already granted it
     * launches at once; otherwise it explains, requests both and then repeats the same branching.
     * A slot above 0 opens the back-camera activity, which can return a photo or a video; slot 0
     * first prepares a file path and then opens the front face camera, both reporting to
     * REQUEST_CHOOSE_CAMERA.
     */
    public void startTakePhoto(int position) {
        String sampleRoot = CoreLib.getContext().getExternalFilesDir(null).toString() + "/Cache/";
        String fileName = String.valueOf(System.currentTimeMillis());

        File file = new File(sampleRoot + fileName + ".jpg");
        if (file.exists()) {
            file.delete();
        }


        // Stored before any launch or permission dialog, because the camera result arrives in
        // onActivityResult with no slot attached.
        currentPicPosition=position;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if(position>0){
                CameraActivity.startBackCameraActivity(this, REQUEST_CHOOSE_CAMERA);
            }else {
                // If the picture directory cannot be created, the method returns without opening
                // any camera and without a message.
                String path = CoreLib.getfilepath("图片");
                File newDir = new File(path);
                if (!newDir.exists()) {
                    if (!newDir.mkdirs()) {
                        return;
                    }
                }
                DateFormat dateFormat = new DateFormat();
                String photoName = (String) dateFormat.format("yyyy_MMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)) + ".jpg";
                File newFile = new File(path, photoName);
                // Kept for the REQUEST_TAKE_PHOTO handling in onActivityResult.
                mCameraPicturePath = newFile.getAbsolutePath();
                try {
                    if(currentPicPosition==0){
                        //直接调用前置摄像头
                        CameraActivity.startFrontFaceActivity(this, REQUEST_CHOOSE_CAMERA);
                    }else{
                        CameraUtils.openCamera(this, REQUEST_TAKE_PHOTO, newFile);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    UiUtil.showToast(this, R.string.camera_not_prepared);
                }
            }
        } else {
            // When either permission is missing, confirming the dialog requests both; a grant runs
            // the same branch as the granted path above, a refusal shows the settings dialog.
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RxPermissions(PublishSignActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new MySubscribe<Boolean>() {
                                @Override
                                public void onNext(Boolean isPass) {
                                    if (isPass) {

                                        if(position>0){
                                            CameraActivity.startBackCameraActivity(PublishSignActivity.this, REQUEST_CHOOSE_CAMERA);
                                        }else {

                                            String path = CoreLib.getfilepath("图片");
                                            File newDir = new File(path);
                                            if (!newDir.exists()) {
                                                if (!newDir.mkdirs()) {
                                                    return;
                                                }
                                            }
                                            DateFormat dateFormat = new DateFormat();
                                            String photoName = (String) dateFormat.format("yyyy_MMdd_hhmmss",
                                                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
                                            File newFile = new File(path, photoName);
                                            mCameraPicturePath = newFile.getAbsolutePath();
                                            try {
                                                if(currentPicPosition==0){
                                                    //直接调用前置摄像头
                                                    CameraActivity.startFrontFaceActivity(PublishSignActivity.this, REQUEST_CHOOSE_CAMERA);
                                                }else{
                                                    CameraUtils.openCamera(PublishSignActivity.this, REQUEST_TAKE_PHOTO, newFile);
                                                }

                                            } catch (ActivityNotFoundException e) {
                                                e.printStackTrace();
                                                UiUtil.showToast(PublishSignActivity.this, R.string.camera_not_prepared);
                                            }
                                        }
                                    } else {
                                        CommonDialogUtils.showSetPermissionDialog(PublishSignActivity.this, getString(com.common.coreuimodule.R.string.takePicPermissionTip));
                                    }
                                }
                            });
                }
            });
        }
    }


    /**
     * Reads the extras, each only when present, then sets the mode-dependent UI, starts the head
     * photo fetch, loads the saved platform and flow choice and requests the page text.
     */
    @Override
    protected void initData() {
        super.initData();

        // Created here and used on every timer tick by showMap.
        locationClient = new LocationClient(this);

        if (getIntent().hasExtra(GROUP_ID)) {
            groupId = getIntent().getStringExtra(GROUP_ID);
        }

        if (getIntent().hasExtra(GROUP_NAME)) {
            groupName = getIntent().getStringExtra(GROUP_NAME);
            tvGroupName.setText(groupName);
        }
        if (getIntent().hasExtra(TIME)) {
            String time = getIntent().getStringExtra(TIME);
            tvGroupSignTime.setText(time);
        }
        if (getIntent().hasExtra(LONGITUDE)) {
            longitude = getIntent().getStringExtra(LONGITUDE);
        }
        if (getIntent().hasExtra(LATITUDE)) {
            latitude = getIntent().getStringExtra(LATITUDE);
        }
        if (getIntent().hasExtra(INTEREST_POINT)) {
            interest_point = getIntent().getStringExtra(INTEREST_POINT);
            tvGroupSignAddress.setText(interest_point);

        }
        if (getIntent().hasExtra(ADDRESS)) {
            address = getIntent().getStringExtra(ADDRESS);
        }
        if (getIntent().hasExtra(VISIT)) {
            visit = getIntent().getStringExtra(VISIT);
            tvGroupSignVisit.setText(visit);
        }
        if (getIntent().hasExtra(TYPE)) {
            type = getIntent().getStringExtra(TYPE);
        }
        if (getIntent().hasExtra(KEY_isMessageDo)) {
            isMessageDo = getIntent().getBooleanExtra(KEY_isMessageDo, false);
        }


        // Sign mode appends the add tile after the face placeholder, giving [face, add]; punch
        // mode has no add tile.
        if (isSign()) {
            setTitleCenter(R.string.im_chat_sign);
            mList.add(new VideoLocalModule("","add","",""));
            publishSignAdapter.notifyDataSetChanged();
        } else {
            setTitleCenter(R.string.im_chat_punch_title);
        }

        if (getIntent().hasExtra("key_work_node_bean")) {
            noteMessageBean = (ChatNoteMessageBean) getIntent().getSerializableExtra("key_work_node_bean");
        }

        // The head photo URL arrives in onGetUserHeadPhoto; until then userHeadPhoto stays empty
        // and a face capture is refused.
        saveUserHeadPhotoPresenter= new SaveUserHeadPhotoPresenter();
        saveUserHeadPhotoPresenter.attachView(this);
        saveUserHeadPhotoPresenter.getUserHeadPhoto();

        // Prefers the stored entry flagged default, otherwise the first entry; with no stored
        // entries the blank bean from initView stays. Example: entries A and B with only B flagged
        // default selects B.
        List<IMSignPlatAndFlowBean> signPlatAndFlowList = new ChatDbManager().getSignPlatAndFlowList();
        if(signPlatAndFlowList!=null&&signPlatAndFlowList.size()>0){
            boolean hasDefault=false;
            for(IMSignPlatAndFlowBean imSignPlatAndFlowBean:signPlatAndFlowList){
                if(imSignPlatAndFlowBean.isDefault()){
                    this.imSignPlatAndFlowBean=imSignPlatAndFlowBean;
                    hasDefault=true;
                    break;
                }
            }
            if(!hasDefault){
                this.imSignPlatAndFlowBean=signPlatAndFlowList.get(0);
            }
        }
        onGetPlatAndFlowBean();

        // Page key for the translated labels, which arrive in onGetPageLanguageConstant.
        getLanguageConstant("qunliao/qiandao/publishSign");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the title, labels, hint and button text with translated text, passing each default
     * resource string with a key to getShowText; nothing changes when the map is null. The labels
     * get a full-width colon appended after their text is set.
     */
    @Override
    public void onGetPageLanguageConstant(Map<String, String> resultMap) {
        super.onGetPageLanguageConstant(resultMap);
        if(resultMap!=null){
            if(isSign()){
                setTitleCenter(getShowText(getString( R.string.im_chat_sign),"qiandao"));
            }else {
                setTitleCenter(getShowText(getString(R.string.im_chat_punch_title),"daka"));
            }
            TextView tvCurrentGroupNameTip = findViewById(R.id.tv_current_group_name_tip);
            tvCurrentGroupNameTip.setText(getShowText(getString(R.string.im_chat_current_circle_tip),"dangqianshangquan"));
            TextView tvSignTimeTip = findViewById(R.id.tv_sign_time_tip);
            tvSignTimeTip.setText(getShowText(getString(R.string.im_chat_sign_time),"qiandaoshijian"));
            tvSignTimeTip.append("：");
            TextView tvGroupSignAddressTip = findViewById(R.id.tv_group_sign_address_tip);
            tvGroupSignAddressTip.setText(getShowText(getString(R.string.im_chat_sign_location),"qiandaodidian"));
            tvGroupSignAddressTip.append("：");
            TextView tvVisitClientTip = findViewById(R.id.tv_visit_client_tip);
            tvVisitClientTip.setText(getShowText(getString(R.string.im_chat_sign_visit_target),"baifangduixiang"));
            tvVisitClientTip.append("：");
            TextView tvRemarkTip = findViewById(R.id.tv_remark_tip);
            tvRemarkTip.setText(getShowText(getString(R.string.im_chat_sign_remark_tip),"beizhu"));
            tvRemarkTip.append("：");
            etContent.setHint(getShowText(getString(R.string.im_chat_sign_please_sign_remark_tip),"qingtianxieqiandaobeizhu"));

            TextView tvSubmit = findViewById(R.id.tv_submit);
            tvSubmit.setText(getShowText(getString(R.string.submit),"tijiao"));
        }
    }

    /**
     * Every tap disables the tapped view for 300 ms so a quick second tap cannot run the same
     * action twice; the action is then chosen by view id.
     */
    @Override
    public void onClick(View v) {
        v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, 300);
        if (v.getId() == R.id.tv_submit) {
            saveData();
        }else if(v.getId() == R.id.iv_add_project){
            startActivityForResult(new Intent(this, ChatSignProjectActivity.class),REQUEST_CODE_CHOOSE_PROJECT);
        }else if(v.getId() == R.id.iv_add_flow){
            // A flow can only be chosen inside a project, so the flow picker gets the project id
            // and an error is shown when none is chosen yet.
            if(!TextUtils.isEmpty(imSignPlatAndFlowBean.getProjectId())){
                ChatSignChooseFlowActivity.startActivity(this,imSignPlatAndFlowBean.getProjectId(),REQUEST_CODE_CHOOSE_FLOW);
            }else {
                showError("请先选择项目");
            }
        }else if(v.getId() == R.id.iv_project_history){
            startActivityForResult(new Intent(this, ChatSignPlatAndFlowHistoryActivity.class), REQUEST_CODE_CHOOSE_PLAT_AND_FLOW_HISTORY);
        }else if(v.getId() == R.id.iv_title_right){

            //动态创建右上角列表
            ArrayList<TopRightContentBean> contentBeen = new ArrayList<>();
            // The first menu entry opens the sign board; the other entries come from the shared
            // framework list and are not acted on in this handler.
            contentBeen.add(new TopRightContentBean("签到看板"));
            contentBeen.addAll(new FrameWorkListUtils().initFrameworkListListNone());
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), contentBeen, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    if(TextUtils.equals(text, "签到看板")) {
                        String groupNameText="";
                        String groupIdText="";
                        // If encoding throws, for example on a null group name, groupIdText keeps
                        // its empty value because it is assigned after the encode call.
                        try{
                            groupNameText=groupName;
                            groupNameText= URLEncoder.encode(groupNameText,"utf-8");
                            groupIdText=groupId;
                        }catch (Exception e){

                        }
                        // The board URL carries the encoded group name and the raw group id as
                        // query parameters and passes through getTransferFullUrl before the web
                        // page opens.
                        String preUrl=CoreLib.getBaseFullUrl("/caasid/button/sign/board");
                        preUrl=preUrl+"?groupId="+groupIdText+"&groupName="+groupNameText;
                        preUrl=CoreLib.getTransferFullUrl(preUrl);
                        SupportH5WebActivity.startActivity(PublishSignActivity.this, preUrl, "签到看板");

                    }

                }
            });
        }
    }

    /**
     * Checks run in order: the face photo first, then the count. In sign mode the face plus one
     * photo (count 2) passes; in punch mode the face alone passes. Only then are the result lists
     * cleared and the upload chain started.
     */
    private void saveData() {
        if(TextUtils.isEmpty(mList.get(0).getVideoThumbnail())){
            showError("请拍摄人脸照片");
            return;
        }

        if(isSign()){
            if(selectPicNum<2){
                showError("请至少拍摄两张照片");
                return;
            }
        }else{
            if(selectPicNum<1){
                showError("请至少拍摄一张照片");
                return;
            }
        }


        // Cleared so results or names left from a failed attempt cannot make the count in
        // onUploadImage match early.
        datas.clear();
        mUploadFileName.clear();
        onChoosePicResult();
    }

    /**
     * Saves the platform and flow choice stamped with the current user and time, posts two UI
     * events, the first carrying the new sign id, and after 500 ms shows the success text for the
     * current mode and finishes the page.
     */
    @Override
    public void publishSuccess(ChatSignBean signBean) {

        hideProgress();
        if(datas!=null){
            datas.clear();
        }
        if (imSignPlatAndFlowBean!=null) {
            ChatDbManager chatDbManager = new ChatDbManager();

            imSignPlatAndFlowBean.setUserId(CoreLib.getCurrentUserId());
            imSignPlatAndFlowBean.setLastUserTime(System.currentTimeMillis());
            chatDbManager.saveImSignPlatAndFlowBean(imSignPlatAndFlowBean);
        }


        new UIEvent("event_publish_punch_success——callback").putExtra("signId",signBean.getId()).post();
        new UIEvent("event_publish_punch_success").post();
        File file = new File(CoreLib.getContext().getExternalFilesDir(null).toString() + "/Cache/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (isSign()) {
                    showError(getShowText(getString(R.string.sign_success),"qiandaochenggong"));
                } else {
                    showError(getShowText(getString(R.string.punch_success),"dakachenggong"));
                }
                finish();
            }
        },500);

    }

    /**
     * Clears the gathered results and resets sendFlag so the user can submit again.
     */
    @Override
    public void fail(String msg) {
        if(datas!=null){
            datas.clear();
        }
        sendFlag = false;
        hideProgress();
    }



    @Override
    protected PublishSignPresenter createPresenter() {
        return new PublishSignPresenter();
    }


    /**
     * Any result other than RESULT_OK is ignored, so a cancelled capture or picker leaves the list
     * and the choices unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }


        switch (requestCode) {
            // Photo from the system camera: the path saved in startTakePhoto is fed to the
            // watermark activity with the address, writing to the fixed cache file
            // "croppedAvatar".
            case REQUEST_TAKE_PHOTO:
                //拍摄照片
                if (TextUtils.isEmpty(mCameraPicturePath)) {
                    UiUtil.showToast(PublishSignActivity.this, com.common.coreuimodule.R.string.camera_not_prepared);
                } else {
                    String imagePath = FileUtils.getPath(this, Uri.parse("file://" + mCameraPicturePath));
                    String photoPath = FileUtils.getPath(this, Uri.fromFile(new File(getCacheDir(), "croppedAvatar")));
                    AddWaterMarkImageActivity.prepare()
                            .address(address)
                            .inputPath(imagePath).outputPath(photoPath).startForResult(this, REQUEST_SHOW_WATERMARK);
                }
                break;
            // Reads the watermarked image back from that fixed cache file, passing 720 and 1280 to
            // the loader, saves it as a new local file and adds it through onChoosePicResult; a
            // null bitmap adds nothing.
            case REQUEST_SHOW_WATERMARK:
                //显示带水印的图片
                Bitmap shareBitmap = BitmapLoader.getBitmapFromFile(FileUtils.getPath(this, Uri.fromFile(new File(getCacheDir(), "croppedAvatar"))), 720, 1280);
                if (shareBitmap != null) {
                    String watermarkPath = BitmapLoader.saveBitmapToLocal(PublishSignActivity.this, shareBitmap);
                    onChoosePicResult(watermarkPath, Uri.parse("file://" + watermarkPath));
                }
                break;
            // Result of the custom camera activity; without the "flag_is_pic" extra nothing
            // happens. A photo goes through the watermark step like a system camera photo, while a
            // video is added directly with its first frame as thumbnail, with no watermark and no
            // face comparison.
            case REQUEST_CHOOSE_CAMERA:
                //拍照或录像结果
                if (data.hasExtra("flag_is_pic")) {
                    if (data.getBooleanExtra("flag_is_pic", true)) {
                        String imagePath = data.getStringExtra("result_path");
                        String photoPath = FileUtils.getPath(this, Uri.fromFile(new File(getCacheDir(), "croppedAvatar")));
                        LogUtils.e("====imagePath=====" + imagePath);
                        LogUtils.e("====photoPath=====" + photoPath);
                        // The fixed output file is deleted first, so a file left from an earlier
                        // capture is not there when the watermark step starts.
                        File newFile = new File(photoPath);
                        if (newFile.exists()) {
                            FileUtils.deleteFile(newFile);
                        }
                        AddWaterMarkImageActivity.prepare()
                                .address(address)
                                .inputPath(imagePath).outputPath(photoPath).startForResult(this, REQUEST_SHOW_WATERMARK);
                    } else {
                        String takePicturePath = data.getStringExtra("result_path");
                        String firstFramePath = data.getStringExtra("result_video_first_frame");

                        int hasContain = hasContain(mList, "add");
                        if (hasContain > -1) {
                            mList.remove(hasContain);
                        }
                        // Same slot rules as for photos: the add tile is removed, the video
                        // appended while under 8 items, and the add tile restored in sign mode
                        // while the count stays below 7.
                        if (selectPicNum < 8) {
                            selectPicNum++;
                            mList.add(new VideoLocalModule(takePicturePath, firstFramePath, "", ""));
                            if(isSign()&&selectPicNum < 7){
                                mList.add(new VideoLocalModule("","add","",""));
                            }
                        }
                        publishSignAdapter.notifyDataSetChanged();
                        if (selectPicNum == 8) {
                            if (hasContain > -1) {
                                mList.remove(hasContain);
                            }
                        }
                    }
                }
                break;
            case REQUEST_CODE_CHOOSE_PROJECT:
                IMSignProfessionBean imSignProfessionBean = (IMSignProfessionBean)data.getSerializableExtra("data");
                onGetProfessionBean(imSignProfessionBean);
                break;
            case REQUEST_CODE_CHOOSE_FLOW:
                IMSignFlowBean imSignFlowBean = (IMSignFlowBean) data.getSerializableExtra("data");
                onGetFlowBean(imSignFlowBean);
                break;
            case REQUEST_CODE_CHOOSE_PLAT_AND_FLOW_HISTORY:
                // A history pick replaces the whole bean, including platform, project and flow.
                imSignPlatAndFlowBean = (IMSignPlatAndFlowBean) data.getSerializableExtra("data");
                onGetPlatAndFlowBean();
                break;
        }
    }

    private void onGetPlatAndFlowBean() {
        if(imSignPlatAndFlowBean!=null){
            tv_platform_name.setText(imSignPlatAndFlowBean.getPlatformName());
            tv_project_name.setText(imSignPlatAndFlowBean.getProjectName());
            tv_flow_name.setText(imSignPlatAndFlowBean.getFlowName());
        }

    }

    /**
     * Example: with project P1 and flow F chosen, picking P2 clears F, picking P1 again keeps F,
     * and a first pick, made while no project id is set, clears nothing.
     */
    private void onGetProfessionBean(IMSignProfessionBean imSignProfessionBean) {
        // Choosing a different project blanks the chosen flow, since flows are chosen per
        // project. The project fields are then overwritten below.
        if( !TextUtils.isEmpty(imSignPlatAndFlowBean.getProjectId())&&!TextUtils.equals(imSignPlatAndFlowBean.getProjectId(),imSignProfessionBean.getProfessionId())){
            imSignPlatAndFlowBean.setFlowId("");
            imSignPlatAndFlowBean.setFlowName("");
            tv_flow_name.setText("");
        }
        imSignPlatAndFlowBean.setProjectId(imSignProfessionBean.getProfessionId());
        imSignPlatAndFlowBean.setProjectName(imSignProfessionBean.getProfessionName());
        imSignPlatAndFlowBean.setPlatformId(imSignProfessionBean.getAppId());
        imSignPlatAndFlowBean.setPlatformName(imSignProfessionBean.getCaasPfName());


        tv_project_name.setText(imSignProfessionBean.getProfessionName());
        tv_platform_name.setText(imSignProfessionBean.getCaasPfName());

    }

    /**
     * Stores the chosen flow in the shared bean, which onUploadImage copies into the submit
     * parameters.
     */
    private void onGetFlowBean(IMSignFlowBean imSignFlowBean) {
        imSignPlatAndFlowBean.setFlowId(imSignFlowBean.getFlowId());
        imSignPlatAndFlowBean.setFlowName(imSignFlowBean.getFlowName());
        tv_flow_name.setText(imSignFlowBean.getFlowName());
    }


    /**
     * Adds a finished image; an empty path is ignored. Slot 0 needs a known head photo and a
     * positive face comparison before it replaces the face placeholder, while other slots append
     * the image directly.
     */
    @Override
    public void onChoosePicResult(String path, Uri uri) {
        if (!TextUtils.isEmpty(path)) {
            if(currentPicPosition==0){
                //人脸对比
                if(TextUtils.isEmpty(userHeadPhoto)){
                    UiUtil.showToast(R.string.ui_no_face);
                    return;
                }
                // Decoded before the asynchronous comparison so the same bitmap can be saved on a
                // match; 580 and 900 are passed to the loader.
                Bitmap localBitmap = BitmapLoader.getBitmapFromFile(path, 580, 900);
                showProgress("人脸识别中");
                // Wraps the callback-based comparison in an Observable that emits one result; the
                // work is subscribed on the io scheduler and the result observed on the main
                // thread, so the list and adapter changes happen on the UI thread.
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        FaceCompareUtils.isSimilar(path, new FaceCompareUtils.FaceCompareUtilsInterface() {
                            @Override
                            public void faceComparenCallBack( boolean isSimilarity,final String im) {
                                LogUtils.d(isSimilarity+" App识别结果："+im);
                                subscriber.onNext(isSimilarity);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean isSimilar) {
                        hideProgress();
                        // On a match the face tile is replaced by a saved copy and the count goes
                        // up by one; on a mismatch the tile stays empty and an error is shown.
                        if(isSimilar){
                            String saveBitmapToLocal = BitmapLoader.saveBitmapToLocal(PublishSignActivity.this, localBitmap);

                            mList.remove(0);
                            mList.add(0,new VideoLocalModule("", saveBitmapToLocal, "", ""));
                            selectPicNum++;

                            publishSignAdapter.notifyDataSetChanged();
                        }else{
                            String sampleRoot = CoreLib.getContext().getExternalFilesDir(null).toString() + "/Cache/";
                            String fileName = String.valueOf(System.currentTimeMillis());

                            File file = new File(sampleRoot + fileName + ".jpg");
                            if (file.exists()) {
                                file.delete();
                            }
                            showError(getString(R.string.im_face_pic_error_tip));
                        }
                    }

                    // On an error the progress is hidden and the face tile stays unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();

                    }
                });
            }else{
                // Example in sign mode: [face, p1, add] with count 2 becomes [face, p1, p2, add]
                // with count 3; once the count reaches 7 the add tile is not put back.
                int hasContain = hasContain(mList, "add");
                if (hasContain > -1) {
                    mList.remove(hasContain);
                }
                Bitmap localBitmap = BitmapLoader.getBitmapFromFile(path, 580, 900);
                String saveBitmapToLocal = BitmapLoader.saveBitmapToLocal(PublishSignActivity.this, localBitmap);

                if (selectPicNum < 8) {
                    selectPicNum++;
                    mList.add(new VideoLocalModule("", saveBitmapToLocal, "", ""));
                    if(isSign()&&selectPicNum < 7){
                        mList.add(new VideoLocalModule("","add","",""));
                    }
                }
                publishSignAdapter.notifyDataSetChanged();
                if (selectPicNum == 8) {
                    if (hasContain > -1) {
                        mList.remove(hasContain);
                    }
                }
            }

        }
    }

    /**
     * Starts the upload chain. A map snapshot file, when it exists, is added to mList once; then
     * every item except the add tile is uploaded on its own, and its file name is recorded first
     * so the results can be ordered later.
     */
    private void onChoosePicResult() {
        // Guards against sending twice. Once set, later submits return at once, and it is cleared
        // again when the upload stream, an upload or the publish fails.
        if (sendFlag) {
            return;
        }
        sendFlag = true;

        // Adding the snapshot to mList makes onUploadImage expect one more result.
        File mapFileView = new File(CoreLib.getfilepath("图片"), "mapview.jpg");
        if (mapFileView.exists()) {
            int hasContain = hasContain(mList, mapFileView.toString());
            if (hasContain <= -1) {
                mList.add(new VideoLocalModule("", mapFileView.toString(), "", ""));
            }
        }
        Observable.from(mList)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<VideoLocalModule, Boolean>() {
                    @Override
                    public Boolean call(VideoLocalModule videoLocalModule) {
                        return !TextUtils.equals(videoLocalModule.getVideoThumbnail(), "add");
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoLocalModule>() {
                    @Override
                    public void onError(Throwable e) {
                        sendFlag = false;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(VideoLocalModule videoLocalModule) {
                        // A video is named and uploaded by its video file; any other item by its
                        // thumbnail path, which holds the saved image.
                        String fileName = BaseImageUtils.getFileNameByFilePath(videoLocalModule.getVideoThumbnail());
                        if (!TextUtils.isEmpty(videoLocalModule.getVideoFilePath())) {
                            fileName = BaseImageUtils.getFileNameByFilePath(videoLocalModule.getVideoFilePath());
                        }
                        mUploadFileName.add(fileName);
                        newshowProgress("加载中");
                        String filePath = videoLocalModule.getVideoThumbnail();
                        if (!TextUtils.isEmpty(videoLocalModule.getVideoFilePath())) {
                            filePath = videoLocalModule.getVideoFilePath();
                        }

                        LogUtils.d("fileName: " + fileName + "   path: " + filePath);

                        // Every upload carries the same "longitude,latitude" text and the fixed
                        // value "500001".
                        String latlng = longitude + "," + latitude;
                        uploadImagePresenter.uploadImage(latlng, filePath, "500001");
                    }
                });
    }

    /**
     * Runs once per finished upload. Results are gathered until their number equals the expected
     * count, then reordered, serialized and submitted.
     */
    @Override
    public void onUploadImage(ImageBean data) {
        if (data.getData() != null && data.getData().size() > 0) {
            datas.addAll(data.getData());
        }
        int resultSize;
        if(isSign()){
            // In sign mode the add tile, when present, is skipped by the upload filter, so it is
            // left out of the expected count. For example, [face, p1, p2, add]
            // expects 3 uploaded results before submitting.
            resultSize=hasContain(mList, "add") > -1 ? mList.size()-1 : mList.size();
        }else {
            resultSize=mList.size();
        }
        // Reordering follows mUploadFileName, matching each name as a substring of the original
        // name. Example: names a then b with results arriving b then a gives [a, b]. A result
        // matching no name is dropped, and one whose original name contains two names appears
        // twice.
        if (datas.size() == resultSize)  {
            List<ImageBean.DataBean> newDatas = new ArrayList<>();
            for (String fileName : mUploadFileName) {
                for (ImageBean.DataBean data2 : datas) {
                    if (data2.getOriginalName().contains(fileName)) {
                        newDatas.add(data2);
                    }
                }
            }
            // The serialized list becomes the images field of both the local bean and the submit
            // parameters.
            String gson = data.getGson(newDatas);
            String content = etContent.getText().toString();
            //生成本地消息bean
            if (isMessageDo) {
                ChatSignBean signBean = new ChatSignBean(System.currentTimeMillis(), interest_point, address, content, gson, "", longitude, latitude, visit, type);
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatSignBean", signBean);
                new UIEvent("event_publish_sign_success").setBundle(bundle).post();
            }

            // groupId fills both the group id and the circle id, and groupName the circle name.
            ChatSignParamsBean signParamsBean = new ChatSignParamsBean();
            signParamsBean.setAddress(address);
            signParamsBean.setContent(content);
            signParamsBean.setGroupId(groupId);
            signParamsBean.setCircleId(groupId);
            signParamsBean.setCircleName(groupName);
            signParamsBean.setLongitude(String.valueOf(longitude));
            signParamsBean.setLatitude(String.valueOf(latitude));
            signParamsBean.setInterestPoint(interest_point);
            signParamsBean.setOcObject(visit);
            signParamsBean.setSignType(type);
            signParamsBean.setImages(gson);
            //流程相关
            if (noteMessageBean != null) {
                signParamsBean.setSceneId(noteMessageBean.getSceneId());
                signParamsBean.setNodeId(noteMessageBean.getNodeId());
            }
            //项目&流程
            if(imSignPlatAndFlowBean!=null){
                signParamsBean.setProfessionId(imSignPlatAndFlowBean.getProjectId());
                signParamsBean.setProfessionName(imSignPlatAndFlowBean.getProjectName());
                signParamsBean.setAppId(imSignPlatAndFlowBean.getPlatformId());
                signParamsBean.setCaasPfName(imSignPlatAndFlowBean.getPlatformName());
                signParamsBean.setFlowId(imSignPlatAndFlowBean.getFlowId());
                signParamsBean.setFlowName(imSignPlatAndFlowBean.getFlowName());
            }
            // sendFlag stays set from here on; fail clears it, while publishSuccess finishes the
            // page.
            mPresenter.submitJavaGroupSign(signParamsBean);
        }
    }

    /**
     * Clears the results and resets sendFlag so submitting can start again.
     */
    @Override
    public void onUploadImageFailed() {
        if(datas!=null){
            datas.clear();
        }
        sendFlag = false;
        hideProgress();
    }

    @Override
    public void onSaveUserHeadPhotoSuccess(String headBitmapPath) {

    }

    /**
     * Keeps the resolved head photo URL and downloads the image into the cache folder under
     * FaceCompareUtils.saveName only when that file is missing; an existing file is kept, and the
     * download result is only logged.
     */
    @Override
    public void onGetUserHeadPhoto(String url) {
        this.userHeadPhoto= BaseImageUtils.getImageUrl(url);
        if(!new File(CoreLib.getContext().getExternalFilesDir(null).toString()+"/filelist/通讯数据/对话管理数据/缓存",FaceCompareUtils.saveName).exists()){
            DownLoadFileUtils.downLoadFile(userHeadPhoto,CoreLib.getContext().getExternalFilesDir(null).toString()+"/filelist/通讯数据/对话管理数据/缓存",FaceCompareUtils.saveName,new DownLoadFileUtils.DownloadListener() {
                @Override
                public void onDownloadSuccess(File path) {
                    LogUtils.logD("下载Success"+path.toString());
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownLoadFail(String errorMsg) {
                    LogUtils.logD("下载Fail");

                }
            });
        }
    }

    private RxTimer rxTimer;

    /**
     * Each resume starts the repeating location check; the first fix only seeds lastLatLang.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rxTimer.interval(0, 120, new RxTimer.RxAction() {
            @Override
            public void action() {
                showMap();
            }
        });
    }

    /**
     * Starts a location request; each fix is passed to showLocationDialog and errors are ignored.
     */
    private void showMap() {
        locationClient.start(this, new MyLocationListener() {
            @Override
            public void onGetLocation(TianAdressBean tianAdressBean) {
                GeoPoint geoPoint = new GeoPoint(tianAdressBean.getLatitude(), tianAdressBean.getLongitude());
                showLocationDialog(geoPoint);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 当位置发生大偏移时，提示用户并关闭界面
     */
    private void showLocationDialog(GeoPoint geoPoint) {
        // osmdroid distances are in meters, so the dialog appears when a fix lies more than 2000 m
        // from the previous one, and confirming it closes the page. Example: a fix 2.5 km from the
        // last one triggers it; the first fix, with no previous one, never does.
        if (geoPoint != null && lastLatLang != null) {
            if (lastLatLang.distanceToAsDouble(geoPoint) > 2000) {
                CommonDialogUtils.showOnlyConfirmDialog(this, "当前位置发生变化。", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        // Updated on every fix, so each check compares with the previous fix rather than the
        // first; several small moves that add up to more than 2000 m never trigger the dialog.
        lastLatLang = geoPoint;
    }
}
