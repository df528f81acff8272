/*
 * Drives a group sign-in screen that runs in one of two modes chosen by signtype. The first is
 * field sign-in ("2", the default), which also collects visit details and several photos; the
 * second is an in-office punch. The current location fix is shown as a marker on an osmdroid map,
 * and the user can replace it through a fine-tuning screen. The user must put a face photo in grid
 * slot 0, which is compared against a cached copy of their head photo, and may add more photos or
 * videos in the following slots. Submitting uploads every grid item except placeholders; replies
 * are collected until all have arrived, then ordered, packed into a ChatSignParamsBean and sent
 * through the presenter, whose success callback saves the chosen platform-and-flow entry and
 * closes the screen. mList, selectPicNum, datas, mUploadFileName and sendFlag carry the state
 * shared between these steps.
 */
package dorletec.com.immodule.chatsign;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.chathistory.bean.GetInfoBean;
import dorletec.com.immodule.chatsign.adapter.PublishSignAdapter;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.immodule.chatsign.bean.ChatSignParamsBean;
import dorletec.com.immodule.chatsign.bean.IMSignPlatAndFlowBean;
import dorletec.com.immodule.chatsign.contract.IGroupSignContract;
import dorletec.com.immodule.chatsign.presenter.GroupSignPresenter;
import dorletec.com.immodule.utils.ChatDbManager;
import dorletec.com.immodule.video.activity.CameraActivity;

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
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.location.LocationUtils;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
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
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.web.SupportH5WebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Registered under an ARouter path so other modules can open it by route. It is the view for three
 * presenters: GroupSignPresenter for the sign count and the final submit, UploadImagePresenter for
 * file uploads, and SaveUserHeadPhotoPresenter for fetching the head photo used in face
 * comparison.
 */
@Route(path = "/IMModule/GroupSignActivity")
public class GroupSignActivity extends MyBaseRxActivity<GroupSignPresenter> implements View.OnClickListener,
    IGroupSignContract.IView, UploadImageContract.IUploadImageView, ISaveUserHeadPhotoContract.IView {

    /**
     * Intent extra keys read in initView. Group id and name become "" when missing.
     * KEY_SIGN_OR_ATTENTION_TYPE chooses which entry button is visible, and KEY_SIGN_TYPE
     * overrides signtype.
     */
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_GROUP_NAME = "key_group_name";
    public static final String KEY_SIGN_OR_ATTENTION_TYPE = "key_sign_or_attention_type";
    public static final String KEY_SIGN_TYPE = "key_sign_type";

    /**
     * Request codes for onActivityResult; each value is distinct so the switch there can tell the
     * fine-tuning, camera, photo and watermark results apart.
     */
    private static final int REQUEST_SHOW_WATERMARK = 44082;
    private static final int REQUEST_CHOOSE_PIC = 44071;
    private static final int REQUEST_CODE_SITEFINETUNING = 1;

    public static final String KEY_MESSAGE_DO = "key_message_do";
    public static final String KEY_WORK_NODE_BEAN = "key_work_node_bean";

    private TextView tvTime;
    private TextView tvSignTime;
    private TextView tvGroupName;
    private TextView tvLocation;
    private TextView tvLocationTurn;
    private TextView tvPunch;
    private TextView tvSubmit;
    private EditText etVisitClient;
    private LinearLayout ll_client;
    private RelativeLayout ll_client2;
    private TextView tv_name;
    private EditText etContent;
    private TextView tvTodaySignCount;

    /**
     * Looked up in afterSetContentView rather than initView, and initMapView at the end of
     * initView relies on it already being set.
     */
    private MapView mapView;

    private LocationUtils locationUtils;

    private String groupId;
    private String groupName;
    private String address;
    /**
     * latitude and longitude hold the position that gets submitted and can be replaced by the
     * fine-tuning result. nowLatitude and nowLongitude keep the last location fix and are what the
     * fine-tuning screen is opened with.
     */
    private double latitude;
    private double longitude;
    private double nowLatitude;
    private double nowLongitude;
    /**
     * Set from KEY_MESSAGE_DO; when true, onUploadImage also posts an event_publish_sign_success
     * event carrying a ChatSignBean before submitting.
     */
    private boolean isMessageDo;
    private String userHeadPhoto;

    /**
     * "2" selects field sign-in mode and any other value selects in-office punch mode, as tested
     * by isSign. The value is also sent as the sign type with the count request and with the
     * submit.
     */
    private String signtype = "2";

    /**
     * Last count received in onGetSignCount, kept so onGetPageLanguageConstant can redraw the
     * count label with it after relabelling the page.
     */
    private int groupSignCount = 0;
    private String groupSignCountTip;
    private String groupSignCountTipCi;
    private SaveUserHeadPhotoPresenter saveUserHeadPhotoPresenter;
    private UploadImagePresenter uploadImagePresenter;
    @Override
    protected GroupSignPresenter createPresenter() {
        return new GroupSignPresenter();
    }

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapView);
    }

    @Override
    public void getesbConfigList(List<GetInfoBean> esbConfigBeanList) {

    }

    private ChatNoteMessageBean noteMessageBean;

    private PublishSignAdapter publishSignAdapter;

    /**
     * Number of photos and videos the user has added. In punch mode the accepted face photo counts
     * toward it; in field mode it does not, and the face slot is tracked only by whether
     * mList.get(0) has a thumbnail.
     */
    int selectPicNum = 0;
    /**
     * Upper bound on selectPicNum; the add paths stop appending once it is reached, and in field
     * mode the "+" placeholder is no longer re-added once selectPicNum reaches 7.
     */
    private static final int MAX_CHOOSE_PIC_NUM = 8;
    private static final int REQUEST_TAKE_PHOTO = 44081;
    private static final int REQUEST_CHOOSE_CAMERA = 44083;
    /**
     * Backing list of the photo grid. Index 0 is reserved for the face photo and starts with an
     * empty thumbnail. Later entries are photos, videos (file path plus first-frame thumbnail) or,
     * in field mode only, a placeholder whose thumbnail is the literal "add".
     */
    private List<VideoLocalModule> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_sign;
    }

    /**
     * Stops a second upload run from starting while one is in progress. It is set in
     * onChoosePicResult() and cleared only in onUploadImageFailed and in the upload stream's
     * onError.
     */
    private boolean sendFlag = false;

    /**
     * mUploadFileName records file names in the order they were sent, while datas collects server
     * replies as they arrive; onUploadImage uses the first list to reorder the second.
     */
    private List<String> mUploadFileName = new ArrayList<>();
    private List<ImageBean.DataBean> datas = new ArrayList<>();

    @Override
    protected void initView() {
        // A failure to find or configure the common title is swallowed so the rest of the setup
        // still runs.
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvLocationTurn = (TextView) findViewById(R.id.tv_location_turn);
        etVisitClient = (EditText) findViewById(R.id.et_visit_client);
        tvTodaySignCount = (TextView) findViewById(R.id.tv_today_sign_count);
        tvSignTime = (TextView) findViewById(R.id.tv_sign_time);
        // Read before the grid and labels are set up, because isSign is consulted immediately
        // below.
        if (getIntent().hasExtra(KEY_SIGN_TYPE)){
            signtype= getIntent().getStringExtra(KEY_SIGN_TYPE);
        }


        View llSign = findViewById(R.id.ll_sign);
        tvPunch = (TextView) findViewById(R.id.tv_punch);

        etContent = (EditText) findViewById(R.id.et_content);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        ll_client = (LinearLayout) findViewById(R.id.ll_client);
        ll_client2 = (RelativeLayout) findViewById(R.id.ll_client2);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvSubmit.setOnClickListener(this);
        RecyclerView rvPhone = findViewById(R.id.rv_phone);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPhone.setLayoutManager(manager);
        // Slot 0 exists from the start so the adapter and both click handlers can treat position 0
        // as the face photo.
        mList.add(new VideoLocalModule("", "", "", "")); //为了方便判断第一张位置，便于自定义处理打开摄像头和相册


        // Field mode shows the visit-client rows and seeds the grid with a "+" placeholder after
        // the face slot. Punch mode hides the client rows and adds no placeholder, so only the
        // face photo can be taken there.
        if(isSign()){
            ll_client.setVisibility(View.VISIBLE); //客户信息
            ll_client2.setVisibility(View.VISIBLE);
            tvSubmit.setText("外勤打卡");
            etContent.setHint("请输入外勤打卡备注或拜访内容");
            mList.add(new VideoLocalModule("", "add", "",
                            ""));
        } else{
            ll_client.setVisibility(View.GONE); //客户信息
            ll_client2.setVisibility(View.GONE);
            tvSubmit.setText("内勤打卡");
            etContent.setHint("请输入内勤打卡备注");
        }
        // Picks the field-work kind: same-city sets mcode to "1" and business trip sets it to "2".
        // The value is sent as the relation id only in field mode.
        ll_client2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialogUtils.showBottomChooseDialog(
                        "同城外勤", "出差外勤", "取消",
                        GroupSignActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mcode="1";
                                tv_name.setText("同城外勤");
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mcode="2";
                                tv_name.setText("出差外勤");
                            }
                        });
            }
        });


        publishSignAdapter = new PublishSignAdapter(this, mList);
        rvPhone.setAdapter(publishSignAdapter);

        publishSignAdapter.setOnItemViewClickListener(new PublishSignAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The delete control on slot 0 resets it to an empty face entry instead of
                // removing it, keeping index 0 reserved. In punch mode the counter is lowered
                // because the face photo was counted there.
                if (position == 0) {
                    mList.remove(0);
                    mList.add(0, new VideoLocalModule("", "", "", ""));
                    if (!isSign()) {
                        selectPicNum--;
                    }
                } else {
                    // Deleting a real item shrinks the list. In field mode a "+" placeholder is
                    // appended again if the deletion left none, for example after reaching 7
                    // items, when no placeholder was re-added.
                    if (!TextUtils.equals(mList.get(position).getVideoThumbnail(), "add")) {
                        mList.remove(position);
                        selectPicNum--;
                        if (hasContain(mList, "add") <= -1) {
                            //判断+号是否存在
                            if(isSign()){
                                mList.add(new VideoLocalModule("", "add", "",
                                        ""));
                            }
                        }
                    }
                }
                publishSignAdapter.notifyDataSetChanged();
            }

        });
        publishSignAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping an empty face slot or a "+" starts capture with that position, which
                // startTakePhoto stores in currentPicPosition so the result can be routed later.
                // Filled slots open a single-image preview, or the video player when the item
                // carries a video file path.
                String videoThumbnail = mList.get(position).getVideoThumbnail();
                if (position == 0) {
                    if (TextUtils.isEmpty(videoThumbnail)) {
                        startTakePhoto(0);
                    } else {
                        Intent intent = new Intent(GroupSignActivity.this, BigPicScanActivity.class);
                        ArrayList<String> images = new ArrayList<>();
                        images.add(videoThumbnail);
                        intent.putExtra("from_images", images);
                        intent.putExtra("image_index", 0);
                        startActivity(intent);
                    }
                } else {
                    if (TextUtils.equals(videoThumbnail, "add")) {
                        startTakePhoto(position);
                    } else {
                        if (!TextUtils.isEmpty(mList.get(position).getVideoFilePath())) {
                                ARouterUtils.getIMARouter().playVideoActivity(mList.get(position).getVideoFilePath(), null);
                        } else {
                            Intent intent = new Intent(GroupSignActivity.this, BigPicScanActivity.class);
                            ArrayList<String> images = new ArrayList<>();
                            images.add(videoThumbnail);
                            intent.putExtra("from_images", images);
                            intent.putExtra("image_index", 0);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        uploadImagePresenter = new UploadImagePresenter();
        uploadImagePresenter.attachView(this);
        // Picks the platform-and-flow entry sent with the submit: the first one marked default,
        // otherwise the first stored one. If the database returns nothing, the empty bean created
        // at the field declaration is kept.
        List<IMSignPlatAndFlowBean> imSignPlatAndFlowBeans = new ChatDbManager().getSignPlatAndFlowList();
        if (imSignPlatAndFlowBeans != null && imSignPlatAndFlowBeans.size() > 0) {
            boolean hasDefaultPlat = false;
            for (IMSignPlatAndFlowBean bean : imSignPlatAndFlowBeans) {
                if (bean.isDefault()) {
                    hasDefaultPlat = true;
                    imSignPlatAndFlowBean = bean;
                    break;
                }
            }
            if (!hasDefaultPlat) {
                imSignPlatAndFlowBean = imSignPlatAndFlowBeans.get(0);
            }
        }

        saveUserHeadPhotoPresenter = new SaveUserHeadPhotoPresenter();
        saveUserHeadPhotoPresenter.attachView(this);
        // Requested early because onGetUserHeadPhoto downloads the face reference file that the
        // face comparison in onChoosePicResult needs; without that file the face photo is refused
        // with a toast.
        saveUserHeadPhotoPresenter.getUserHeadPhoto();
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        llSign.setOnClickListener(this);
        tvPunch.setOnClickListener(this);
        tvLocationTurn.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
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
        });
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
            groupName = getIntent().getStringExtra(KEY_GROUP_NAME);
            if (TextUtils.isEmpty(groupId)) {
                groupId = "";
            }
            if (TextUtils.isEmpty(groupName)) {
                groupName = "";
            }
            if (getIntent().hasExtra(KEY_MESSAGE_DO)) {
                isMessageDo = getIntent().getBooleanExtra(KEY_MESSAGE_DO, false);
            }
            // "type_sign" shows the sign row and today's count and hides the punch button;
            // "type_attendance" does the opposite. Any other value, or a missing extra, leaves the
            // layout's own visibility.
            if (getIntent().hasExtra(KEY_SIGN_OR_ATTENTION_TYPE)) {
                String signType = getIntent().getStringExtra(KEY_SIGN_OR_ATTENTION_TYPE);
                if (TextUtils.equals(signType, "type_sign")) {
                    visible(llSign, tvTodaySignCount);
                    gone(tvPunch);
                } else if (TextUtils.equals(signType, "type_attendance")) {
                    gone(llSign, tvTodaySignCount);
                    visible(tvPunch);
                }
            }
            if (getIntent().hasExtra(KEY_WORK_NODE_BEAN)) {
                noteMessageBean = (ChatNoteMessageBean) getIntent().getSerializableExtra(KEY_WORK_NODE_BEAN);
            }
        }
        setSwipeBackEnable(true);
        // Must run after mapView was found in afterSetContentView.
        initMapView();
    }

    @Override
    protected void initData() {
        // Shows a count of 0 until the presenter answers through onGetSignCount; the string
        // resource differs between field and punch mode.
        if(isSign()){
            tvTodaySignCount.setText(Html.fromHtml(getString(R.string.im_chat_sign_item_time_and_sign_count,
                String.valueOf(0))));
        } else{
            tvTodaySignCount.setText(Html.fromHtml(getString(R.string.im_chat_sign_item_time_and_sign_count2,
                String.valueOf(0))));
        }

        //请求远程签到次数
        mPresenter.getMyGroupSignInfo("", signtype);
        // This label is rebuilt with a translated prefix in onGetPageLanguageConstant if
        // translations arrive.
        tvGroupName.setText(getString(R.string.im_chat_current_circle, groupName));

        // Requests translated labels for this page; they arrive in onGetPageLanguageConstant.
        getLanguageConstant("qunliao/qiandao/groupSignOne");
        // 初始化定位工具
        locationUtils = LocationUtils.getInstance(this);

        // 检查并请求位置权限
        if (!locationUtils.hasLocationPermission()) {
            // Without location permission, a rationale dialog appears first, and confirming it
            // asks for fine and coarse location. If granted, the same lookup runs as in the
            // already-permitted case. If refused, a dialog appears whose action opens the app
            // settings page and finishes this screen.
            CommonDialogUtils.showConfirmDialog(GroupSignActivity.this, "取消", "确定", "开启定位权限，可用于签到定位(分享位置)",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxPermissions rxPermissions = new RxPermissions(GroupSignActivity.this);
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        getLocationAndAddress();
                                    } else {
                                        String permissionTip = getShowText(getString(dorletec.com.mapmodule.R.string
                                            .map_no_location_permission_tip1), "xydwqxhhqsjxxqnqxyx");
                                        CommonDialogUtils.showSetPermissionDialog(GroupSignActivity.this,
                                            permissionTip, null,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = UiUtil.getAppDetailSettingIntent
                                                        (GroupSignActivity.this);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    }
                                }
                            });

                    }
                });
        } else {
            getLocationAndAddress();
        }

    }

    /**
     * 获取位置和地址信息
     */
    private void getLocationAndAddress() {
        // Both coordinate pairs are set from the same fix, so until the user fine-tunes, the
        // submitted position equals the located one. The near place name, not the full address, is
        // shown and later sent as the interest point.
        locationUtils.getLocationAndAddress(new LocationUtils.LocationAddressCallback() {
            @Override
            public void onSuccess(Location location, String address, String nearPlaceName) {
                try {
                    // 添加调试日志
                    LogUtils.e(String.format("位置: %.6f, %.6f\n地址: %s",
                        location.getLatitude(), location.getLongitude(), address));

                    // 更新UI

                    GroupSignActivity.this.address = address;
                    GroupSignActivity.this.latitude = location.getLatitude();
                    GroupSignActivity.this.longitude = location.getLongitude();
                    nowLatitude = location.getLatitude();
                    nowLongitude = location.getLongitude();
                    tvLocation.setText(nearPlaceName);
                    mapView.getController().setCenter(new GeoPoint(latitude, longitude));
                    // This first marker is added without clearing earlier overlays, whereas
                    // addMarker clears them before drawing.
                    Marker marker = new Marker(mapView);
                    marker.setIcon(getResources().getDrawable(R.drawable.icon_group_sign_coordinate));
                    marker.setPosition(new GeoPoint(latitude, longitude));
                    mapView.getOverlayManager().add(marker);
                    tvLocationTurn.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Any failure while updating the UI is logged and reported to the crash
                    // reporter instead of escaping the callback; address may already be set by
                    // then.
                    LogUtils.e("---getLocationAndAddress---地址获取异常：" + e.getMessage());
                    CrashReport.postCatchedException(new Throwable(e));
                }
            }

            @Override
            public void onFailed(String error) {
                LogUtils.e(error);
                // address stays empty on failure, so the sign and punch buttons show the dialog
                // suggesting fine-tuning.
                tvLocation.setText("获取失败: " + error);
            }
        });

    }

    /**
     * The map starts at a fixed default center at zoom 16 until a location fix re-centers it.
     * Built-in zoom buttons and multi-touch are off, and zoom is limited to levels 10 through 20.
     */
    private void initMapView() {
        mapView.setBuiltInZoomControls(false);
        mapView.setMultiTouchControls(false);
        mapView.getController().setCenter(new GeoPoint(34.775187, 113.698005));
        mapView.getController().setZoom(16);
        mapView.setTileSource(TDTCIA_W);
        mapView.setMinZoomLevel(10.0);
        mapView.setMaxZoomLevel(20.0);
    }

    /**
     * Eight interchangeable tile server base URLs handed to the tile source. This field must stay
     * declared above TDTCIA_W, because instance fields are initialised in textual order; declared
     * below it, the array would still be null when the tile source is constructed.
     */
    private String[] mapDatas = new String[]{
        "http://t0.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
        "http://t1.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
        "http://t2.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
        "http://t3.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
        "http://t4.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
        "http://t5.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
        "http://t6.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
        "http://t7.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_KEY",
    };

    /**
     * Tile source with zoom levels 0 to 20, 512-pixel tiles and an empty extension, since the
     * whole request URL is built in getTileURLString.
     */
    private OnlineTileSourceBase TDTCIA_W = new OnlineTileSourceBase("Tian Di Tu CIA", 0, 20, 512, "", mapDatas) {

        @Override
        public String getTileURLString(long pMapTileIndex) {

            // Appends the tile column, row and zoom to one of the base URLs; for example, tile x
            // 3, y 5 at zoom 4 gives the base URL followed by "&X=3&Y=5&L=4".
            return getBaseUrl() + "&X=" + MapTileIndex.getX(pMapTileIndex) + "&Y=" + MapTileIndex.getY(pMapTileIndex) + "&L=" + MapTileIndex
                .getZoom
                    (pMapTileIndex);
        }

    };

    @Override
    public void onGetUserHeadPhoto(String headPhoto) {
        // Downloads the head photo into the cache folder under FaceCompareUtils.saveName only if
        // no file is there yet. That file is the reference for the face check, and an existing
        // file is kept without being refreshed.
        userHeadPhoto = BaseImageUtils.getImageUrl(headPhoto);


        final File file = new File(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist" + "/通讯数据" +
            "/对话管理数据/缓存", FaceCompareUtils.saveName);

        if (!file.exists()) {
            //缓存没有基础库人脸文件，去下载
            DownLoadFileUtils.downLoadFile(userHeadPhoto, CoreLib.getContext().getExternalFilesDir(null).toString() +
                "/filelist" + "/通讯数据/对话管理数据/缓存", FaceCompareUtils.saveName, new DownLoadFileUtils.DownloadListener() {
                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadSuccess(File file) {
                    LogUtils.logD("下载Success" + file.toString());
                }

                @Override
                public void onDownLoadFail(String msg) {
                    LogUtils.logD("下载Fail");
                }
            });
        }



    }

    @Override
    public void onUploadImage(ImageBean imageBean) {

        // Called once per uploaded file. Replies are accumulated in datas until their count equals
        // the number of items uploaded.
        if (imageBean.getData() != null && imageBean.getData().size() > 0) {
            datas.addAll(imageBean.getData());
        }
        // The expected count is the grid size minus the "+" placeholder, which was filtered out of
        // the upload. For example, field mode with [face, photo, photo, "+"] gives 4 - 1 = 3, so
        // the submit happens on the third reply. A mapview.jpg entry added by onChoosePicResult()
        // counts like any other item.
        int size = mList.size();
        if(isSign() && hasContain(mList, "add") > -1){
            size = size - 1;
        }
        if (datas.size() == size) {
            List<ImageBean.DataBean> list = new ArrayList<>();
            //将文件按照上传的顺序进行排序
            for (String fileName : mUploadFileName) {
                // Rebuilds the reply list in the order the files were sent, by looking for each
                // recorded file name inside a reply's original name.
                for (ImageBean.DataBean bean : datas) {
                    if (bean.getOriginalName().contains(fileName)) {
                        list.add(bean);
                    }
                }
            }
            String images = imageBean.getGson(list);
            // The remark text from etContent is held in time and sent as the content, and the
            // place name shown in tvLocation is sent as the interest point.
            String time = etContent.getText().toString();
            String interest_point = tvLocation.getText().toString();
            String visit = etVisitClient.getText().toString();
            // When the screen was opened from a message, the sign data are also broadcast as
            // event_publish_sign_success. onUiEvent in this activity handles that event by adding
            // the group name and passing the bean to screenShotMap.
            if (isMessageDo) {
                ChatSignBean chatSignBean = new ChatSignBean(System.currentTimeMillis(), interest_point,
                    address, time, images, "", String.valueOf(longitude), String.valueOf(latitude), visit, signtype);
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatSignBean", chatSignBean);
                new UIEvent("event_publish_sign_success").setBundle(bundle).post();
            }

            // groupId is sent both as the group id and the circle id, and the group name as the
            // circle name.
            ChatSignParamsBean paramsBean = new ChatSignParamsBean();
            paramsBean.setAddress(address);
            paramsBean.setContent(time);
            paramsBean.setGroupId(groupId);
            paramsBean.setCircleId(groupId);
            paramsBean.setCircleName(groupName);
            paramsBean.setLongitude(String.valueOf(longitude));
            paramsBean.setLatitude(String.valueOf(latitude));
            paramsBean.setInterestPoint(interest_point);
            paramsBean.setOcObject(visit);
            paramsBean.setSignType(signtype);

            paramsBean.setImages(images);
            // Scene and node ids are attached only when the activity was opened with a work node
            // bean.
            if (noteMessageBean != null) {
                paramsBean.setSceneId(noteMessageBean.getSceneId());
                paramsBean.setNodeId(noteMessageBean.getNodeId());
            }
            // Project, platform and flow ids and names come from the entry chosen in initView.
            if (imSignPlatAndFlowBean != null) {
                paramsBean.setProfessionId(imSignPlatAndFlowBean.getProjectId());
                paramsBean.setProfessionName(imSignPlatAndFlowBean.getProjectName());

                paramsBean.setAppId(imSignPlatAndFlowBean.getPlatformId());
                paramsBean.setCaasPfName(imSignPlatAndFlowBean.getPlatformName());

                paramsBean.setFlowId(imSignPlatAndFlowBean.getFlowId());
                paramsBean.setFlowName(imSignPlatAndFlowBean.getFlowName());
            }
            // The field-work kind chosen in the bottom dialog is sent only in field mode.
            if(isSign()){
                paramsBean.setRelationId(mcode);
            }
            //网络上传签到（打卡）信息
            mPresenter.submitJavaGroupSign(paramsBean);
        }
    }

    /**
     * Default field-work kind is "1", the same-city choice; the dialog behind ll_client2 changes
     * it.
     */
    private String mcode="1";

    @Override
    public void onUploadImageFailed() {
        // Clearing sendFlag lets the user press submit again and restart all uploads; saveData
        // clears datas before that restart.
        UiUtil.showToast("上传失败");
        sendFlag = false;
        hideProgress();
    }


    /**
     * 判断集合中是否存在该元素
     *
     * @param arrays
     * @param key
     * @return 元素位置，不存在时为-1
     */
    private int hasContain(List<VideoLocalModule> arrays, String key) {
        // Returns the index of the first item whose thumbnail equals key, or -1 for a null or
        // empty list or when nothing matches. It is used both to find the "add" placeholder and to
        // check whether a file path is already in the grid.
        if (arrays != null && arrays.size() > 0) {
            for (int i = 0; i < arrays.size(); i++) {
                if (TextUtils.equals(arrays.get(i).getVideoThumbnail(), key)) {
                    return i;
                }
            }
        }
        return -1;

    }

    private String mCameraPicturePath;

    /**
     * 发起拍照获取图片资源
     */
    public void startTakePhoto(final int position) {
        String filepath = CoreLib.getContext().getExternalFilesDir(null).toString() + "/Cache/" + String.valueOf(System
            .currentTimeMillis()) + ".jpg";
        File file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        // Stored before any dialog or camera launch, because onChoosePicResult reads it after the
        // camera returns to choose between face comparison and adding a normal photo.
        currentPicPosition = position;
        // Both storage and camera permission are needed. If either is missing, a rationale dialog
        // asks first, and capture starts from the permission callback only when both are granted.
        if (ActivityCompat.checkSelfPermission(GroupSignActivity.this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(GroupSignActivity.this, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED) {
            String permissionTip = "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件";
            //不具备写内存权限，或摄像头权限，申请权限
            CommonDialogUtils.showConfirmDialog(GroupSignActivity.this, "取消", "确定",
                permissionTip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxPermissions rxPermissions = new RxPermissions(GroupSignActivity.this);
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new MySubscribe<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        // Slots after the face slot open the back camera activity,
                                        // which can return either a photo or a video under
                                        // REQUEST_CHOOSE_CAMERA.
                                        if (position > 0) {
                                            //多张拍摄
                                            CameraActivity.startBackCameraActivity(GroupSignActivity.this,
                                                REQUEST_CHOOSE_CAMERA);
                                        } else {
                                            //分配一个空白的文件地址
                                            File parentDir = new File(CoreLib.getfilepath("图片"));
                                            // If the picture folder cannot be created, the capture
                                            // is abandoned without a message.
                                            if (!parentDir.exists()) {
                                                if (!parentDir.mkdirs()) {
                                                    return;
                                                }
                                            }
                                            // Names the file from the current time using the
                                            // 12-hour hh field. mCameraPicturePath keeps the path
                                            // for the REQUEST_TAKE_PHOTO result, the only result
                                            // that reads it.
                                            DateFormat format = new DateFormat();
                                            String filename = format.format("yyyy_MMdd_hhmmss", Calendar
                                                .getInstance(Locale.CHINA)) + ".jpg";
                                            File cameraFile = new File(parentDir, filename);
                                            mCameraPicturePath = cameraFile.getAbsolutePath();
                                            try {
                                                // With position 0 the front face camera activity is
                                                // launched, and it reports through
                                                // REQUEST_CHOOSE_CAMERA like the back camera.
                                                if (currentPicPosition == 0) {
                                                    CameraActivity.startFrontFaceActivity(GroupSignActivity.this,
                                                        REQUEST_CHOOSE_CAMERA);
                                                } else {
                                                    CameraUtils.openCamera(GroupSignActivity.this, REQUEST_TAKE_PHOTO,
                                                        cameraFile);
                                                }
                                            } catch (ActivityNotFoundException e) {
                                                e.printStackTrace();
                                                UiUtil.showToast(GroupSignActivity.this, R.string.camera_not_prepared);
                                            }
                                        }
                                    } else {
                                        CommonDialogUtils.showSetPermissionDialog(GroupSignActivity.this,
                                            getString(com.common.coreuimodule.R.string.takePicPermissionTip));
                                    }
                                }

                            });

                    }
                });
        } else {
            // Same routing as in the permission callback, used when both permissions are already
            // held.
            if (position > 0) {
                //多张拍摄
                CameraActivity.startBackCameraActivity(GroupSignActivity.this,
                    REQUEST_CHOOSE_CAMERA);
            } else {
                //分配一个空白的文件地址
                File parentDir = new File(CoreLib.getfilepath("图片"));
                if (!parentDir.exists()) {
                    if (!parentDir.mkdirs()) {
                        return;
                    }
                }
                DateFormat format = new DateFormat();
                String filename = format.format("yyyy_MMdd_hhmmss", Calendar
                    .getInstance(Locale.CHINA)) + ".jpg";
                File cameraFile = new File(parentDir, filename);
                mCameraPicturePath = cameraFile.getAbsolutePath();
                try {
                    if (currentPicPosition == 0) {
                        CameraActivity.startFrontFaceActivity(GroupSignActivity.this,
                            REQUEST_CHOOSE_CAMERA);
                    } else {
                        CameraUtils.openCamera(GroupSignActivity.this, REQUEST_TAKE_PHOTO,
                            cameraFile);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    UiUtil.showToast(GroupSignActivity.this, R.string.camera_not_prepared);
                }
            }
        }
    }

    @Override
    public void publishSuccess(ChatSignBean chatSignBean) {
        hideProgress();
        // Clears collected replies so a later submit starts from none.
        if (datas != null) {
            datas.clear();
        }
        // Stamps the chosen platform-and-flow entry with the current user and time and saves it
        // back through ChatDbManager.
        if (imSignPlatAndFlowBean != null) {
            ChatDbManager manager = new ChatDbManager();
            imSignPlatAndFlowBean.setUserId(CoreLib.getCurrentUserId());
            imSignPlatAndFlowBean.setLastUserTime(System.currentTimeMillis());
            manager.saveImSignPlatAndFlowBean(imSignPlatAndFlowBean);
        }
        // Posts a callback event carrying the new sign id, then a plain success event. When this
        // screen receives event_publish_punch_success, onUiEvent finishes it.
        new UIEvent("event_publish_punch_success——callback").putExtra("signId", chatSignBean.getId()).post();
        new UIEvent("event_publish_punch_success").post();
        File file = new File(CoreLib.getContext().getExternalFilesDir(null).toString() + "/Cache/" + String.valueOf
            (System
                .currentTimeMillis()) + ".jpg");

        if (file.exists()) {
            file.delete();
        }

        // The success message and finish run after a 500 ms delay; the message text depends on the
        // mode.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hideProgress();
                if (isSign()) {
                    showError(getShowText(getString(R.string.sign_success), "qiandaochenggong"));
                } else {
                    showError(getShowText(getString(R.string.punch_success), "dakachenggong"));
                }

                finish();
            }
        }, 500);
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> mapLanguage) {
        super.onGetPageLanguageConstant(mapLanguage);
        // Labels are replaced only when translations are available; each getShowText call passes
        // the local string and a lookup key.
        if (mapLanguage != null) {
            setTitleCenter(getShowText(getString(R.string.im_chat_sign), "qiandao"));

            ((TextView) findViewById(R.id.tv_title_right)).setText(getShowText(getString(R.string.im_report_record),
                "jilu"));
            // The group name is appended after the translated prefix rather than formatted into
            // it.
            tvGroupName.setText(getShowText(getString(R.string.im_chat_current_circle_tip), "dangqianshangquan"));
            tvGroupName.append(groupName);
            tvLocationTurn.setText(getShowText(getString(R.string.im_chat_site_fine_tuning), "didianweitiao"));
            ((TextView) findViewById(R.id.tv_visit_client_tip)).setText(getShowText(getString(R.string
                .im_chat_sign_visit_target_no_maohao), "baifangduixiang"));
            etVisitClient.setHint(getShowText(getString(R.string.im_chat_sign_please_input_visit_target),
                "qingshurubaifangduixiang"));
            ((TextView) findViewById(R.id.tv_sign)).setText(getShowText(getString(R.string.im_chat_sign),
                "qiandao"));
            tvPunch.setText(getShowText(getString(R.string.im_chat_punch), "richangdaka"));
            // Redraws the count with the value last received, since the label text is rebuilt from
            // the string resource.
            if(isSign()){
                tvTodaySignCount.setText(Html.fromHtml(getString(R.string.im_chat_sign_item_time_and_sign_count,
                    String.valueOf(groupSignCount))));
            } else{
                tvTodaySignCount.setText(Html.fromHtml(getString(R.string.im_chat_sign_item_time_and_sign_count2,
                    String.valueOf(groupSignCount))));
            }

        }
    }



    /**
     * 检查到需要权限未开启，显示权限弹窗
     */
    private void showNeedPermissionTipDialog(String permissionTip) {
        // Both buttons finish this screen; the second opens the app's settings page first.
        CommonDialogUtils.showSetPermissionDialog(GroupSignActivity.this,
            permissionTip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = UiUtil.getAppDetailSettingIntent(GroupSignActivity.this);
                    startActivity(intent);
                    finish();
                }
            });
    }

    /**
     * 往地图添加一个标记
     */
    private void addMarker() {
        // Clears all overlays before drawing, so only one marker remains after fine-tuning.
        mapView.getOverlayManager().clear();
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));
        Marker marker = new Marker(mapView);
        marker.setIcon(getResources().getDrawable(R.drawable.icon_group_sign_coordinate));
        marker.setPosition(new GeoPoint(latitude, longitude));
        mapView.getOverlayManager().add(marker);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the shown time reflects when the user returned to the
        // screen. The HH:mm text in tvSignTime is what the sign and punch buttons pass on.
        tvTime.setText(FormatUtils.getFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        tvSignTime.setText(FormatUtils.getFormat(System.currentTimeMillis(), "HH:mm"));
        // The map's own onResume and onPause follow the activity's, and onDestroy detaches the map
        // before calling super.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // event_publish_sign_success is the broadcast from onUploadImage in message mode;
        // event_publish_punch_success is posted by publishSuccess and closes this screen.
        switch (event.getEvent()) {
            case "event_publish_sign_success":
                Bundle bundle = event.getBundle();
                if (bundle != null) {
                    ChatSignBean bean = (ChatSignBean) bundle.getSerializable("chatSignBean");

                    if (bean != null) {
                        bean.setGroupName(groupName);
                        screenShotMap(bean);
                    }
                }
                break;
            case "event_publish_punch_success":
                finish();
                break;
        }
    }

    @Override
    public void onGetSignCount(int count) {
        // Stores the count for later relabelling and shows it with the resource that matches the
        // current mode.
        groupSignCount = count;
        if(isSign()){
            tvTodaySignCount.setText(Html.fromHtml(getString(R.string.im_chat_sign_item_time_and_sign_count,
                String.valueOf(count))));
        } else{
            tvTodaySignCount.setText(Html.fromHtml(getString(R.string.im_chat_sign_item_time_and_sign_count2,
                String.valueOf(count))));
        }

    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDetach();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SITEFINETUNING:
                    //地点微调完成，返回微调选择的地址
                    TiandituSearchOkHttp.PoiResult selectResult = (TiandituSearchOkHttp.PoiResult) data
                        .getSerializableExtra("result");
                    // The fine-tuned place replaces the shown place name, the submitted
                    // coordinates and the address, and the marker is redrawn. nowLatitude and
                    // nowLongitude keep the located position.
                    if (selectResult != null) {
                        tvLocation.setText(selectResult.getName());
                        String lonlat = selectResult.getLonlat();
                        // lonlat is "longitude,latitude", so index 1 is the latitude and index 0
                        // the longitude; for example, "113.7,34.8" gives latitude 34.8 and
                        // longitude 113.7.
                        latitude = Double.parseDouble(lonlat.split(",")[1]);
                        longitude = Double.parseDouble(lonlat.split(",")[0]);
                        address = selectResult.getAddress();
                        addMarker();
                    }
                    break;

                case REQUEST_TAKE_PHOTO:
                    // A photo from the system camera goes to the watermark screen together with
                    // the current address. Its output is written to "croppedAvatar" in the cache
                    // directory, which REQUEST_SHOW_WATERMARK reads back.
                    if (!TextUtils.isEmpty(mCameraPicturePath)) {
                        Uri originalUri = Uri.parse("file://" + mCameraPicturePath);
                        String imagePath = FileUtils.getPath(this, originalUri);
                        String photoPath = FileUtils.getPath(this, Uri.fromFile(new File(getCacheDir(),
                            "croppedAvatar")));
                        AddWaterMarkImageActivity.prepare().address(address)
                            .inputPath(imagePath)
                            .outputPath(photoPath)
                            .startForResult(this, REQUEST_SHOW_WATERMARK);
                    } else {
                        UiUtil.showToast(this, com.common.coreuimodule.R.string.camera_not_prepared);
                    }
                    break;
                case REQUEST_SHOW_WATERMARK:
                    //添加水印完成后
                    String cacheName = "croppedAvatar";
                    // Loads the watermarked image with the bounds 720 by 1280 and saves it through
                    // BitmapLoader.saveBitmapToLocal. The returned path goes to onChoosePicResult,
                    // where currentPicPosition decides between the face check and adding a grid
                    // photo.
                    Uri u = Uri.fromFile(new File(getCacheDir(), cacheName));
                    Bitmap bitmap = BitmapLoader.getBitmapFromFile(FileUtils.getPath(this, u), 720, 1280);
                    if (bitmap != null) {
                        String filePath = BitmapLoader.saveBitmapToLocal(this, bitmap);
                        onChoosePicResult(filePath, Uri.parse("file://" + filePath));
                    }
                    break;

                case REQUEST_CHOOSE_CAMERA:
                    //拍摄视频&&拍照完成后
                    if (data.hasExtra("flag_is_pic")) {
                        // If the flag_is_pic extra is missing, this result does nothing. When it
                        // is present, a photo goes through the watermark step and a video is added
                        // to the grid directly.
                        boolean is_pic = data.getBooleanExtra("flag_is_pic", true);
                        if (is_pic) {
                            String rePath = data.getStringExtra("result_path");

                            String originalPath = FileUtils.getPath(this, Uri.fromFile(new File(getCacheDir(),
                                "croppedAvatar")));
                            LogUtils.e("====imagePath=====" + rePath);
                            LogUtils.e("====photoPath=====" + originalPath);
                            // The old cropped file is removed first, so the watermark output read
                            // later belongs to this capture.
                            if (new File(originalPath).exists()) {
                                FileUtils.deleteFile(new File(originalPath));
                            }
                            AddWaterMarkImageActivity.prepare().address(address)
                                .inputPath(rePath)
                                .outputPath(originalPath)
                                .startForResult(this, REQUEST_SHOW_WATERMARK);

                        } else {
                            String resultPath = data.getStringExtra("result_path");
                            String videoImagePath = data.getStringExtra("result_video_first_frame");
                            //=============视频返回文件地址和首帧图片=================
                            int pipPhoto = hasContain(mList, "add");
                            // The placeholder is taken off before appending, so the new item lands
                            // ahead of a "+" that is re-added at the end.
                            if (pipPhoto > -1) {
                                mList.remove(pipPhoto);
                            }
                            // Example in field mode: with selectPicNum 6, the "+" is removed, the
                            // counter becomes 7 and the video is appended; since 7 is not below 7,
                            // no new "+" is added.
                            if (selectPicNum < MAX_CHOOSE_PIC_NUM) {
                                selectPicNum++;
                                mList.add(new VideoLocalModule(resultPath, videoImagePath, "", ""));
                                if(isSign()){
                                   if(selectPicNum<7){
                                    mList.add(new VideoLocalModule("", "add", "", ""));
                                    }
                                }
                            }
                            publishSignAdapter.notifyDataSetChanged();
                            if (selectPicNum == MAX_CHOOSE_PIC_NUM && pipPhoto > -1) {
                                mList.remove(pipPhoto);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onClick(View view) {
        // Fine-tuning needs a fix with both coordinates non-zero, and the screen is opened at the
        // located position, not at any earlier fine-tuned point.
        if (view.getId() == R.id.tv_location_turn || view.getId() == R.id.mapView) {
            if (latitude != 0 && longitude != 0) {
                Intent intent = new Intent(this, SiteFineTuningActivity.class);
                intent.putExtra("key_latitude", nowLatitude);
                intent.putExtra("key_longitude", nowLongitude);
                startActivityForResult(intent, REQUEST_CODE_SITEFINETUNING);
            } else {
                showNoLocationTip();
            }
        } else if (view.getId() == R.id.ll_sign) {
            // An empty address, left by a failed or still pending lookup, blocks both the sign and
            // the punch flows with a dialog suggesting fine-tuning.
            if (TextUtils.isEmpty(address)) {
                CommonDialogUtils.showOnlyConfirmDialog(GroupSignActivity.this, "定位信息获取异常，请尝试地点微调", null);
                return;
            }
            String interest_point = tvLocation.getText().toString();
            String time = tvSignTime.getText().toString();
            String visit = etVisitClient.getText().toString();
            // 日常打卡：1    外勤打卡：2

            Intent intent = new Intent(GroupSignActivity.this, PublishSignActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            intent.putExtra("time", time);
            intent.putExtra("address", address);
            intent.putExtra("latitude", String.valueOf(latitude));
            intent.putExtra("longitude", String.valueOf(longitude));
            intent.putExtra("interest_point", interest_point);
            intent.putExtra("visit", visit);
            // "2" marks a field sign-in for PublishSignActivity, while goPublishSignActivity sends
            // "1" for a daily punch.
            intent.putExtra("type", "2");
            intent.putExtra("key_ismessagedo", isMessageDo);
            intent.putExtra("key_work_node_bean", noteMessageBean);
            commonStartActivity(intent);
        } else if (view.getId() == R.id.tv_title_right) {
            // 跳转到签到看板
            String url = CoreLib.getTransferFullUrl(CoreLib.getBaseFullUrl("/esbserver/sys/bsyssign/board?imageType=0"));
            SimpleWebActivity.startActivity(this, url, "签到看板");

        } else if (view.getId() == R.id.tv_punch) {
            if (TextUtils.isEmpty(address)) {
                CommonDialogUtils.showOnlyConfirmDialog(GroupSignActivity.this, "定位信息获取异常，请尝试地点微调", null);
                return;
            }
            goPublishSignActivity();
        } else if (view.getId() == R.id.iv_title_right) {
            // The menu's first entry is the sign board, followed by the common framework items.
            ArrayList<TopRightContentBean> topRightContentBeen = new ArrayList<>();
            topRightContentBeen.add(new TopRightContentBean("签到看板"));
            //初始化通用的功能列表item集合
            FrameWorkListUtils tUtils = new FrameWorkListUtils();
            topRightContentBeen.addAll(tUtils.initFrameworkListListNone());
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), topRightContentBeen,
                new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int leftItemPosition, String title) {
                        if (TextUtils.equals(title, "签到看板")) {
                            // 跳转到签到看板
                            String url1 = CoreLib.getBaseFullUrl("/caasid/button/sign/board");
                            // If encoding the group name throws, gpid stays "" and the raw name is
                            // used, so the board opens without a group id.
                            String gpid = "";
                            String name = groupName;
                            try {
                                name = URLEncoder.encode(name, "utf-8");
                                gpid = groupId;
                            } catch (Exception e) {
                            }
                            // Example: a group with id "12" named "A B" gives
                            // "?groupId=12&groupName=A+B", since URLEncoder turns spaces into plus
                            // signs.
                            url1 = url1 + "?groupId=" + gpid + "&groupName=" + name;
                            String url2 = CoreLib.getTransferFullUrl(url1);
                            SupportH5WebActivity.startActivity(GroupSignActivity.this, url2, "签到看板");
                        }
                    }
                }
            );


        } else if (view.getId() == R.id.tv_submit) {
            // Submit checks the photos and then starts the upload run.
            saveData();
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Slot 0 must hold an accepted face photo, and then at least one counted item is needed.
        // In punch mode the face photo itself counts; in field mode one extra photo or video is
        // needed.
        if (!TextUtils.isEmpty(mList.get(0).getVideoThumbnail())) {
            if (isSign()) {
                if (selectPicNum < 1) {
                    showError("请至少拍摄两张照片");
                    return;
                }
            } else {
                if (selectPicNum < 1) {
                    showError("请至少拍摄一张照片");
                    return;
                }
            }
        } else {
            showError("请拍摄人脸照片");
            return;
        }

        // Replies from an earlier failed run are dropped, so the count in onUploadImage starts
        // from zero.
        datas.clear();
        onChoosePicResult();
    }


    /**
     * Only the exact string "2" is field mode; null or any other value is punch mode.
     */
    private boolean isSign() {
        return TextUtils.equals("2", signtype);
    }

    /**
     * Position of the slot whose capture is in progress; 0 sends the next chosen picture through
     * face comparison.
     */
    private int currentPicPosition = 0;

    @Override
    public void onChoosePicResult(final String path, Uri imageUri) {
        // An empty path, for example when saving the bitmap returned nothing, is ignored.
        if (!TextUtils.isEmpty(path)) {

            //比对裁剪后的路径
            if (currentPicPosition == 0) {
                final File file = new File(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist" +
                    "/通讯数据" + "/对话管理数据" + "/缓存", FaceCompareUtils.saveName);

                // The cached head photo must exist; without it the face photo is refused with a
                // toast.
                if (file.exists()) {
                    // Decoded before the comparison starts, so the same image can be saved into
                    // slot 0 once the match is accepted.
                    final Bitmap faceBitMap = BitmapLoader.getBitmapFromFile(path, 580, 900);
                    showProgress("人脸识别中");

                    // The comparison callback is wrapped in an Observable subscribed on the io
                    // scheduler and observed on the main thread, so the grid is changed only on
                    // the main thread. It emits the boolean the callback reports and then
                    // completes.
                    rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(final Subscriber<? super Boolean> subscriber) {
                            FaceCompareUtils.isSimilar(path, new FaceCompareUtils.FaceCompareUtilsInterface() {
                                @Override
                                public void faceComparenCallBack(boolean b, String msg) {
                                    LogUtils.d(b + " App识别结果：" + msg);
                                    subscriber.onNext(b);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<Boolean>() {
                            @Override
                            public void onNext(Boolean isSimilar) {
                                hideProgress();
                                // A failed match is rejected unless CoreLib.PermissionFlag is set,
                                // in which case the photo is accepted anyway.
                                if (!isSimilar && !CoreLib.PermissionFlag) {
                                    //比对失败
                                    File file = new File(CoreLib.getContext().getExternalFilesDir(null).toString() +
                                        "/Cache/" + String.valueOf
                                        (System
                                            .currentTimeMillis()) + ".jpg");

                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    showError(getString(R.string.im_face_pic_error_tip));
                                } else {
                                    //比对成功，替换第一张人脸照片
                                    String path1 = BitmapLoader.saveBitmapToLocal(GroupSignActivity.this,
                                        faceBitMap);

                                    // The face entry replaces index 0 instead of being appended,
                                    // so the face slot stays first; only punch mode counts it in
                                    // selectPicNum.
                                    mList.remove(0);
                                    mList.add(0, new VideoLocalModule("", path1, "", ""));
                                    if(!isSign()){
                                        selectPicNum++;
                                    }
                                    publishSignAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideProgress();
                            }
                        });
                } else {
                    UiUtil.showToast(R.string.ui_no_face);
                }


            } else {
                // Same placeholder handling as the video path in onActivityResult: remove the "+",
                // append the photo, and in field mode put the "+" back while selectPicNum is below
                // 7.
                int pipPhoto = hasContain(mList, "add");
                if (pipPhoto > -1) {
                    mList.remove(pipPhoto);
                }
                // The picture is decoded with the bounds 580 by 900 and saved as a local file,
                // whose path becomes the grid thumbnail and later the uploaded content.
                Bitmap bitmap = BitmapLoader.getBitmapFromFile(path, 580, 900);
                String path1 = BitmapLoader.saveBitmapToLocal(GroupSignActivity.this, bitmap);

                if (selectPicNum < MAX_CHOOSE_PIC_NUM) {
                    selectPicNum++;
                    mList.add(new VideoLocalModule("", path1, "", ""));
                    if (isSign()) {
                        if (selectPicNum < 7) {
                            mList.add(new VideoLocalModule("", "add", "", ""));
                        }
                    }

                }
                publishSignAdapter.notifyDataSetChanged();
                if (selectPicNum == MAX_CHOOSE_PIC_NUM && pipPhoto > -1) {
                    mList.remove(pipPhoto);
                }
            }
        }
    }

    /**
     * 开启线程进行图片上传
     * 已有地图截图时也放入list中
     */
    private void onChoosePicResult() {
        // While a run is in progress, further submit presses do nothing.
        if (sendFlag) {
            return;
        }

                sendFlag = true;
                mUploadFileName.clear();
                // A map snapshot named mapview.jpg in the picture folder, if present, is added to
                // the grid once and uploaded with the other items. The duplicate check compares
                // its path with every thumbnail.
                File file = new File(CoreLib.getfilepath("图片"), "mapview.jpg");
                if (file.exists() && hasContain(mList, file.toString()) <= -1) {
                    mList.add(new VideoLocalModule("", file.toString(), "", ""));
                }

                // Items are emitted from mList, "+" placeholders are filtered out, and each
                // remaining item is handled on the main thread in list order.
                Observable.from(mList).subscribeOn(Schedulers.io()).filter(new Func1<VideoLocalModule, Boolean>() {
                    @Override
                    public Boolean call(VideoLocalModule videoLocalModule) {
                        return !TextUtils.equals(videoLocalModule.getVideoThumbnail(), "add");
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VideoLocalModule>() {
                                                                           @Override
                                                                           public void onCompleted() {
                                                                           }

                                                                           @Override
                                                                           public void onError(Throwable e) {

                                                                               sendFlag = false;
                                                                           }

                                                                           @Override
                                                                           public void onNext(VideoLocalModule module) {
                                                                               // For a video, the file name and the uploaded
                                                                               // content come from the video path instead of the
                                                                               // first-frame thumbnail, so onUploadImage can match
                                                                               // the reply back by that name.
                                                                               String fileName = BaseImageUtils.getFileNameByFilePath(module.getVideoThumbnail());
                                                                               if (!TextUtils.isEmpty(module.getVideoFilePath())) {
                                                                                   fileName = BaseImageUtils.getFileNameByFilePath(module.getVideoFilePath());
                                                                               }
                                                                               mUploadFileName.add(fileName);
                                                                               newshowProgress("加载中");
                                                                               String content = module.getVideoThumbnail();
                                                                               if (!TextUtils.isEmpty(module.getVideoFilePath())) {
                                                                                   content = module.getVideoFilePath();
                                                                               }
                                                                               LogUtils.d("fileName: " + fileName + "   path: " + content);
                                                                               // Location is sent as "longitude,latitude"; for
                                                                               // example, 113.7 and 34.8 give "113.7,34.8". It goes
                                                                               // together with the fixed code "500001".
                                                                               String lalo = longitude + "," +
                                                                                       "" + latitude;
                                                                               uploadImagePresenter.uploadImage(lalo, content, "500001");
                                                                           }
                                                                       }
                );
    }

    /**
     * 前往发表签到（打卡）界面
     */
    private void goPublishSignActivity() {
        String time = tvSignTime.getText().toString();
        // 日常打卡：1    外勤打卡：2
        String type = "1";
        String interest_point = tvLocation.getText().toString();
        String visit = etVisitClient.getText().toString();
        // Hands the current time, place, coordinates and visit text to PublishSignActivity as a
        // daily punch of type "1". Unlike the sign flow, it does not pass isMessageDo.
        Intent intent = new Intent(GroupSignActivity.this, PublishSignActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("time", time);
        intent.putExtra("address", address);
        intent.putExtra("latitude", String.valueOf(latitude));
        intent.putExtra("longitude", String.valueOf(longitude));
        intent.putExtra("interest_point", interest_point);
        intent.putExtra("visit", visit);
        intent.putExtra("type", type);
        intent.putExtra("key_work_node_bean", noteMessageBean);
        commonStartActivity(intent);
    }

    private String getToolFullUrl(String url, String groupId) {
        // Appends fixed page parameters and the circle id to the given URL before passing it
        // through CoreLib.getTransferFullUrl.
        return CoreLib.getTransferFullUrl(url + "&enter=indexconfig&type=small&ToolsView=big&isHidden=true&circleId=" +
            groupId, false);
    }

    private void screenShotMap(ChatSignBean chatSignBean) {
    }

    private void showNoLocationTip() {
    }

    /**
     * Created here so it is non-null before initView runs. initView replaces it when the database
     * has entries, and publishSuccess saves it back.
     */
    private IMSignPlatAndFlowBean imSignPlatAndFlowBean = new IMSignPlatAndFlowBean();

    @Override
    public void onSaveUserHeadPhotoSuccess(String url) {

    }
}
