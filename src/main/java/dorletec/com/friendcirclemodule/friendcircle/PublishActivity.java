/*
 * Builds a post from typed text with an emoji panel, up to nine pictures or one video, and an
 * optional picked place, then sends it through PublishPresenter. Pictures live in mList as paths
 * followed by an "add" tile while room remains, and selectPicNum counts them and is the index
 * where new pictures go, so they land before the tile. checkPublishContent picks a send path:
 * pictures are recompressed on an IO thread and each is uploaded with the device location, and
 * onUploadImage publishes once all results are back; a video is uploaded by the presenter and
 * onUploadVideoSuccess publishes; text alone publishes at once. showVideoView hides the picture
 * grid, and showAddPicView clears the video and shows the grid again. publishSuccess posts a UI
 * event and closes the screen.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.PublishPictureAdapter;
import dorletec.com.friendcirclemodule.friendcircle.contact.PublishContact;
import dorletec.com.friendcirclemodule.friendcircle.listener.OnRecyclerItemClickListener;
import dorletec.com.friendcirclemodule.friendcircle.presenter.PublishPresenter;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.mediapicker.Photo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.bean.LocationResultBean;
import com.zenvatra.corelib.utils.router.provider.ILocationModuleService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.image.UploadImageContract;
import com.zenvatra.coreuimodule.base.utils.image.UploadImagePresenter;
import com.dorletec.intelligent.emojimodule.widget.EmojiconView;
import com.hai.mediapicker.util.GalleryFinal;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Receives upload and publish results through the implemented view interfaces and handles the
 * clicks of the title buttons, text field, location label and video preview in one onClick.
 */
public class PublishActivity extends MyBaseRxActivity<PublishPresenter> implements PublishContact.PublishView, View.OnClickListener, UploadImageContract.IUploadImageView {

    /**
     * Request code for SearchPOIActivity; its result is read in onActivityResult.
     */
    public static final int LOCATION_DATA = 666;
    private RecyclerView mRecyclerView;
    /**
     * Picture paths in display order, plus the literal "add" tile at the end while fewer than nine
     * pictures are chosen; a size of one means no pictures.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * File names of the recompressed pictures in the order they were emitted, used by
     * onUploadImage to put upload results back into that order.
     */
    private List<String> mUploadFileName = new ArrayList<>();

    private PublishPictureAdapter mPublishPictureAdapter;
    private TextView mTextView;
    private EditText et_usertel;

    private static final int REQUEST_CHOOSE_PIC = 44071;
    private static final int REQUEST_TAKE_PHOTO_OR_VIDEO = 4001;
    //图片的数量
    private int selectPicNum = 0;
    private EmojiconView ev_view;
    /**
     * JSON of the picked place, or empty when none was picked; sent with every publish.
     */
    private String address = "";
    /**
     * Sent as the post type: "1" for text only, set to "2" when pictures are sent and "3" after a
     * video upload succeeds.
     */
    private String type = "1";
    private String images = "";
    private String videos = "";
    /**
     * Upload results collected across separate per-picture callbacks; cleared before each batch
     * and after a successful publish.
     */
    private List<ImageBean.DataBean> datas = new ArrayList<>();
    private UploadImagePresenter uploadImagePresenter;
    private ImageView iv_video;
    private RelativeLayout rl_video;
    private ImageView iv_play_flag;
    /**
     * Empty or null while no video is chosen, which makes checkPublishContent skip the video
     * branch.
     */
    private String videoPath;
    private String videoFirstFrame;
    String camera;
    String pic;
    /**
     * The strings below are tested with TextUtils.isEmpty where they are used, and a string
     * resource is shown instead when they are empty.
     */
    String cancel = "";
    String shifoutuichubianji = "";
    String tuichu = "";
    String fasongneirongbunengweikong = "";
    String fasongzhong = "";
    String shanchuanshibai = "";
    String fabiaochenggong = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        initVideoView();
        mTextView = findViewById(R.id.tv_location);
        et_usertel = findViewById(R.id.et_usertel);
        ev_view = findViewById(R.id.ev_view);
        ScrollView sv_root = findViewById(R.id.sv_root);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        mTextView.setOnClickListener(this);
        et_usertel.setOnClickListener(this);
        // Ties the emoji panel to the text field and caps input at 500 characters.
        ev_view.initView(this, et_usertel);
        ev_view.setMaxInputLength(500);
        ev_view.bindToContent(sv_root);

        // Four columns, so nine pictures fill two full rows and one tile of a third.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Seeds the grid with only the "add" tile, so mList.size() is 1 until a picture is added.
        mList.add("add");
        mPublishPictureAdapter = new PublishPictureAdapter(this, mList);
        mRecyclerView.setAdapter(mPublishPictureAdapter);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int adapterPosition = vh.getAdapterPosition();
                // The adapter shows mList directly, so the adapter position indexes mList.
                final String imagePath = mList.get(adapterPosition);
                if (TextUtils.equals(imagePath, "add")) {
                    CommonDialogUtils.showChoosePicDialog(PublishActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击拍照
                            // Only the camera permission is checked here; takePhoto then also
                            // requires storage and audio permissions before opening the camera.
                            if (ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                takePhoto();
                            } else {//没有权限的情况
                                // Explains why the permission is needed and asks for it only if
                                // the user confirms; a refusal leads to a dialog pointing to the
                                // permission settings.
                                CommonDialogUtils.showConfirmDialog(PublishActivity.this, "取消", "确定","开启相机权限，可进行身份校验(人脸识别及扫一扫)", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RxPermissions rxPermissions = new RxPermissions(PublishActivity.this);
                                        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new MySubscribe<Boolean>() {
                                            @Override
                                            public void onNext(Boolean granted) {
                                                if (granted) {
                                                    takePhoto();
                                                } else {
                                                    CommonDialogUtils.showSetPermissionDialog(PublishActivity.this, getString(R.string.takePicPermissionTip));
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击从相册选取
                            if (ActivityCompat.checkSelfPermission(PublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                startPickPicture();
                            } else {
                                CommonDialogUtils.showConfirmDialog(PublishActivity.this, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RxPermissions rxPermissions = new RxPermissions(PublishActivity.this);
                                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean granted) {
                                                if (granted) {
                                                    startPickPicture();
                                                } else {
                                                    CommonDialogUtils.showSetPermissionDialog(PublishActivity.this, getString(R.string.choosePicPermissionTip));
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Tapping a picture opens the viewer with a one-item list holding that path,
                    // so index 0 is always the tapped picture.
                    Intent intent = new Intent(PublishActivity.this, BigPicScanActivity.class);
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(imagePath);
                    intent.putExtra("from_images", list);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                int adapterPosition = vh.getAdapterPosition();
                final String imagePath = mList.get(adapterPosition);
                if (!TextUtils.equals(imagePath, "add")) {
                    CommonDialogUtils.showBottomChooseDialog(R.string.delete_pic, -1, PublishActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remove(Object) drops the first entry equal to the path, and the
                            // count goes down by one to match.
                            mList.remove(imagePath);
                            selectPicNum--;
                            // Deleting from a full grid of nine, which had no tile, brings the
                            // "add" tile back at the end.
                            if (!mList.contains("add")) {
                                mList.add("add");
                            }
                            mPublishPictureAdapter.notifyDataSetChanged();
                        }
                    }, null);
                }
            }
        });
        sv_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ev_view.hideSoftInput();
                ev_view.setVisibility(View.GONE);
                // Returning false leaves the touch to the ScrollView, so scrolling still works
                // while the emoji panel and keyboard are closed.
                return false;
            }
        });
    }

    private void initVideoView() {
        iv_video = (ImageView) findViewById(R.id.iv_video);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        iv_play_flag = (ImageView) findViewById(R.id.iv_play_flag);
        rl_video.setOnClickListener(this);
        rl_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonDialogUtils.showBottomChooseDialog("删除视频", PublishActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting the video clears videoPath and its first frame and brings the
                        // picture grid back.
                        showAddPicView();
                    }
                });
                return true;
            }
        });
    }


    /**
     * Opens the camera only when storage, camera and audio permissions are all granted; otherwise
     * it asks for all three together and opens the camera only if every one is granted.
     */
    private void takePhoto() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // camera mode depends on whether pictures were already chosen
            int recordType;
            // Passes 257 when at least one picture is already chosen and 259 when none is; the
            // value goes to goCameraActivity as the record type.
            if (selectPicNum > 0) {
                recordType = 257;
            } else {
                recordType = 259;
            }
            ARouterUtils.getIMARouter().goCameraActivity(this, recordType, REQUEST_TAKE_PHOTO_OR_VIDEO, false, "");
        } else {//有其中一个权限未开启
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定","开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件\n开启录音权限，可用于录制音频(音视频通话)", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxPermissions rxPermissions = new RxPermissions(PublishActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                int recordType;
                                if (selectPicNum > 0) {
                                    recordType = 257;
                                } else {
                                    recordType = 259;
                                }
                                ARouterUtils.getIMARouter().goCameraActivity(PublishActivity.this, recordType, REQUEST_TAKE_PHOTO_OR_VIDEO, false, "");
                            } else {
                                CommonDialogUtils.showSetPermissionDialog(PublishActivity.this, getString(R.string.takePicPermissionTip));
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 从相册中选取图片
     */
    public void startPickPicture() {
        // Same split as takePhoto: mode 1 once pictures exist, mode 3 when the grid is empty.
        int selectionMode;
        if (selectPicNum > 0) {
            selectionMode = 1;
        } else {
            selectionMode = 3;
        }
        // The gallery limit is the room left: with 3 pictures chosen, at most 9 - 3 = 6 more can
        // be picked.
        GalleryFinal.selectMedias(this, selectionMode, 9 - selectPicNum, new GalleryFinal.OnSelectMediaListener() {
            @Override
            public void onSelected(ArrayList<Photo> selectedPhotos) {
                List<String> photos = new ArrayList<>();
                for (Photo photo : selectedPhotos) {
                    if (StringUtils.isPicture(photo.getPath())) {
                        photos.add(photo.getPath());
                    } else {
                        // Each non-picture item replaces the current video preview, so when
                        // several are picked the last one is kept.
                        showVideoView(photo.getPath(), "");
                    }
                }
                if (photos.size() > 0) {
                    // Inserting at selectPicNum keeps the "add" tile last; with 2 pictures,
                    // ["a","b","add"] plus ["c"] gives ["a","b","c","add"] and a count of 3.
                    mList.addAll(selectPicNum, photos);
                    mPublishPictureAdapter.notifyDataSetChanged();
                    selectPicNum = selectPicNum + photos.size();
                    if (selectPicNum == 9) {
                        mList.remove("add");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The upload presenter must be attached here, before any send, because onChoosePicResult
        // and onUploadImage use it.
        uploadImagePresenter = new UploadImagePresenter();
        uploadImagePresenter.attachView(this);
        getLanguageConstant("chuanmei/gerenweibo");
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The text button, the menu item "发送", and the top-menu finish all close the emoji panel
        // and keyboard and then run the same send check.
        if (id == R.id.tv_title_right) {
            ev_view.hideSoftInput();
            ev_view.setVisibility(View.GONE);
            checkPublishContent();
        } else if (id == R.id.iv_title_right) {
            // 弹出右侧按钮
            ArrayList<TopRightContentBean> list = new ArrayList<>();
            list.add(new TopRightContentBean("发送"));
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {

                @Override
                public void onLeftItemClick(int position, String title) {
                    // Acts only when the picked title is exactly the single "发送" entry added
                    // above.
                    if (TextUtils.equals("发送",title)){
                        ev_view.hideSoftInput();
                        ev_view.setVisibility(View.GONE);
                        checkPublishContent();
                    }
                }
            });
        } else if (id == R.id.et_usertel) {
            ev_view.setVisibility(View.VISIBLE);
            ev_view.show();
        } else if (id == R.id.tv_location) {
            startActivityForResult(new Intent(this, SearchPOIActivity.class), LOCATION_DATA);
        } else if (id == R.id.rl_video) {
            // Plays the current video; the preview box is only visible after showVideoView has
            // stored videoPath.
            ARouterUtils.getIMARouter().playVideoActivity(videoPath, null);
        }

    }


    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        ev_view.hideSoftInput();
        ev_view.setVisibility(View.GONE);
        checkPublishContent();
    }

    /**
     * 检查发布内容
     */
    private void checkPublishContent() {
        // More than one entry means at least one picture, since a full grid of nine has no tile
        // and an empty one holds only "add".
        if (mList.size() > 1) {
            showProgress(TextUtils.isEmpty(fasongzhong) ? getString(R.string.push_ing) : fasongzhong);
            onChoosePicResult();
        } else if (!TextUtils.isEmpty(videoPath)) {
            publishVideoAndSend();
        } else {
            String userTel = et_usertel.getText().toString().trim();
            // Text-only posts use the trimmed text, so whitespace alone counts as empty and shows
            // the toast.
            if (!TextUtils.isEmpty(userTel)) {
                showProgress(TextUtils.isEmpty(fasongzhong) ? getString(R.string.push_ing) : fasongzhong);
                type = "1";
                publish(userTel);
            } else {
                UiUtil.showToast(TextUtils.isEmpty(fasongneirongbunengweikong) ? getString(R.string.friendCircleModule_push_null) : fasongneirongbunengweikong);
            }

        }
        // Logged on every send attempt, including one that stops at the empty-content toast.
        AnalyzeEventUtils.postEvent(this,"media_sendPersonblog");
    }

    private void publishVideoAndSend() {
        Log.i("TAG", "publishVideoAndSend: " + videoPath);
        Log.i("TAG", "publishVideoAndSend: " + videoFirstFrame);
        // Resolves the location service by route path and uploads only after it reports a
        // position, formatted as "longitude,latitude", such as "120.1,30.2".
        ILocationModuleService provide = (ILocationModuleService) RouteServiceManager.provide("/MapModule/LocationModuleService");
        provide.getLocation(this, new ILocationModuleService.ILocationCallBack() {
            @Override
            public void onGetLocation(LocationResultBean locationResultBean) {
                String build = locationResultBean.getLongitude() + "," + locationResultBean.getLatitude();
                mPresenter.uploadVideo(videoPath, videoFirstFrame, build);
            }
        });
    }

    @Override
    public void onChoosePicResult(String path, Uri uri) {
        type = "2";
        if (!TextUtils.isEmpty(path)) {
            mList.remove("add");
            Bitmap bitmapFromFile = BitmapLoader.getBitmapFromFile(path, 580, 900);
            String saveBitmapToLocal = BitmapLoader.saveBitmapToLocal(this, bitmapFromFile);
            if (selectPicNum < 9) {
                selectPicNum++;
                mList.add(saveBitmapToLocal);
                mList.add("add");
            }
            mPublishPictureAdapter.notifyDataSetChanged();
            if (selectPicNum == 9) {
                mList.remove("add");
            }

        }
    }

    private void onChoosePicResult() {
        type = "2";
        // Removing the tile leaves only picture paths, so mList.size() becomes the number of
        // uploads onUploadImage waits for.
        mList.remove("add");
        datas.clear();
        mUploadFileName.clear();
        // Each path is recompressed and saved on an IO thread; the saved paths come back on the
        // main thread in list order.
        Observable.from(mList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        Bitmap bitmapFromFile = BitmapLoader.getBitmapFromFile(path, 580, 900);
                        String saveBitmapToLocal = BitmapLoader.saveBitmapToLocal(PublishActivity.this, bitmapFromFile);
                        return saveBitmapToLocal;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any compression failure ends the stream and goes through
                        // onUploadImageFailed, which hides the progress dialog and brings the tile
                        // back.
                        onUploadImageFailed();
                    }

                    @Override
                    public void onNext(final String path) {
                        String fileNameByFilePath = BaseImageUtils.getFileNameByFilePath(path);
                        // Names are recorded before uploading, in emission order, so results that
                        // come back in any order can be sorted again.
                        mUploadFileName.add(fileNameByFilePath);
                        ILocationModuleService provide = (ILocationModuleService) RouteServiceManager.provide("/MapModule/LocationModuleService");
                        provide.getLocation(PublishActivity.this, new ILocationModuleService.ILocationCallBack() {
                            @Override
                            public void onGetLocation(LocationResultBean locationResultBean) {
                                String location = locationResultBean.getLongitude() + "," + locationResultBean.getLatitude();
                                // One upload per picture, each with its own location lookup and
                                // the fixed code "500002"; results arrive separately in
                                // onUploadImage.
                                uploadImagePresenter.uploadImage(location, path, "500002");
                            }
                        });
                    }
                });
    }

    @Override
    public void onUploadVideoSuccess(String path) {
        // Publishes with the uploaded video path in videos and the untrimmed text, with type set
        // to "3".
        type = "3";
        String content = et_usertel.getText().toString();
        videos = path;
        publish(content);
    }


    @Override
    public void publishSuccess() {
        if (datas != null) {
            datas.clear();
        }
        UiUtil.showToast(TextUtils.isEmpty(fabiaochenggong) ? getString(R.string.friendCircleModule_push_success) : fabiaochenggong);
        new UIEvent("event_sub_friend_circle").post();
        // Closing the screen after the event is posted ends the compose flow.
        finish();
    }


    @Override
    public void onUploadImage(ImageBean imageBean) {
        if (imageBean.getData() != null && imageBean.getData().size() > 0) {
            datas.addAll(imageBean.getData());
        }
        // Publishing waits until the collected results equal the number of pictures in mList.
        // Example: three pictures whose results come back in the order c, a, b publish only after
        // the third, and are then ordered a, b, c by the recorded names.
        if (datas.size() == mList.size()) {
            List<ImageBean.DataBean> dataBeans = new ArrayList<>();
            for (String fileName : mUploadFileName) {
                for (ImageBean.DataBean dataBean : datas) {
                    // A result is matched to a picture when its original name contains the
                    // recorded file name.
                    if (dataBean.getOriginalName().contains(fileName)) {
                        dataBeans.add(dataBean);
                    }
                }
            }
            LogUtils.i(dataBeans.toString());
            // The ordered results are turned into the images string that publish sends.
            images = imageBean.getGson(dataBeans);
            String content = et_usertel.getText().toString();
            publish(content);
        }
    }

    private void publish(String content) {
        // Always sends the current type, images, videos and address fields, so values left from an
        // earlier branch go along unchanged.
        mPresenter.publish(type, content, images, videos, "", address, "1", "");
    }

    @Override
    public void onUploadImageFailed() {
        // Closes the progress dialog opened by checkPublishContent and puts the tile back.
        hideProgress();
        // The tile is only restored when there is room, because a grid holding nine pictures never
        // shows it.
        if (selectPicNum < 9 && !mList.contains("add")) {
            mList.add("add");
            mPublishPictureAdapter.notifyDataSetChanged();
        }
        showError(TextUtils.isEmpty(shanchuanshibai) ? getString(R.string.upload_fail) : shanchuanshibai);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOCATION_DATA:
                    // The place picked in SearchPOIActivity goes with the post as the location the
                    // feed shows.
                    TiandituSearchOkHttp.PoiResult poi = (TiandituSearchOkHttp.PoiResult) data.getSerializableExtra("location");
                    if (poi != null) {
                        mTextView.setText(poi.getName());
                        // lonlat is split on a comma: "116.39,39.91" gives longitude "116.39" and
                        // latitude "39.91"; with no comma, latitude is left empty.
                        String[] lonlat = String.valueOf(poi.getLonlat()).split(",");
                        LocationDataBean locationDataBean = new LocationDataBean();
                        locationDataBean.setLongitude(lonlat[0]);
                        locationDataBean.setLatitude(lonlat.length > 1 ? lonlat[1] : "");
                        locationDataBean.setLocation_detail(poi.getName());
                        locationDataBean.setLocation_des(poi.getAddress());
                        // Stored as JSON in address and sent by every later publish.
                        address = GsonUtils.parseClassToJson(locationDataBean);
                    }
                    break;
                case REQUEST_TAKE_PHOTO_OR_VIDEO:
                    // Results without the "flag_is_pic" extra are ignored, and when present it
                    // defaults to picture.
                    if (data.hasExtra("flag_is_pic")) {
                        boolean is_jgImage = data.getBooleanExtra("flag_is_pic", true);
                        if (is_jgImage) {
                            // A new camera picture clears any chosen video and shows the grid
                            // before the path goes in before the tile.
                            showAddPicView();
                            String mCameraImagePath = data.getStringExtra("result_path");
                            mList.add(selectPicNum, mCameraImagePath);
                            mPublishPictureAdapter.notifyDataSetChanged();
                            selectPicNum++;
                            if (selectPicNum == 9) {
                                mList.remove("add");
                            }
                        } else {
                            String videoPath = data.getStringExtra("result_path");
                            String videoFirstFrame = data.getStringExtra("result_video_first_frame");
                            int videoDuration = data.getIntExtra("result_video_duration", 0);
                            int duration = videoDuration /  1000;
                            LogUtils.i("aijie", "视频路径：" + videoPath);
                            // Shows the preview with the first frame given by the camera, so no
                            // local thumbnail is made.
                            showVideoView(videoPath, videoFirstFrame);
                        }
                    }
                    break;
                case REQUEST_CHOOSE_PIC:
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("data");
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        // Inserts the returned paths before the tile and removes the tile when the
                        // count reaches nine, the same way the gallery callback does.
                        mList.addAll(selectPicNum, mSelectPath);
                        mPublishPictureAdapter.notifyDataSetChanged();
                        selectPicNum = selectPicNum + mSelectPath.size();
                        if (selectPicNum == 9) {
                            mList.remove("add");
                        }
                    }
                    break;
            }
        }
    }


    private void showAddPicView() {
        gone(rl_video);
        visible(mRecyclerView);
        // Clearing the video fields makes checkPublishContent skip the video branch.
        videoPath = "";
        videoFirstFrame = "";
        iv_video.setImageBitmap(null);
    }

    private void showVideoView(String videoPath, String videoFirstFrame) {
        this.videoPath = videoPath;
        this.videoFirstFrame = videoFirstFrame;
        visible(rl_video);
        gone(mRecyclerView);
        // A given first frame is loaded into a 110 by 170 dp view through the image loader.
        if (!TextUtils.isEmpty(videoFirstFrame)) {
            ViewGroup.LayoutParams layoutParams = iv_video.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(this, 110);
            layoutParams.height = SizeUtils.dp2px(this, 170);
            iv_video.setLayoutParams(layoutParams);
            ImageLoaderOptions build = new ImageLoaderOptions.Builder(iv_video, videoFirstFrame)
                    .placeholder(R.drawable.bg_loading_image_gray)
                    .error(R.drawable.chat_image_loading_fail_big)
                    .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                    .build();
            ImageLoaderManager.getInstance().showImage(build);
        } else {
            // With no first frame, a 110 by 170 thumbnail is taken from the video and saved under
            // a name from the current time in milliseconds, and that saved file becomes
            // videoFirstFrame, which publishVideoAndSend uploads.
            Bitmap videoThumbnail = BaseImageUtils.getVideoThumbnail(videoPath, 110, 170, 1);
            iv_video.setImageBitmap(videoThumbnail);
            this.videoFirstFrame = BaseImageUtils.saveBitmap(videoThumbnail, System.currentTimeMillis() + ".jpg", false);
        }
    }

    @Override
    public void onBackPressed() {
        //使软键盘消失
        ev_view.hideSoftInput();
        ev_view.setVisibility(View.GONE);
        String usertel = et_usertel.getText().toString().trim();
        // Uses the default back handling only when the trimmed text is empty and no picture is
        // chosen; a chosen video alone does not change the branch, and otherwise the screen is
        // closed with finish().
        if (TextUtils.isEmpty(usertel) && mList.size() <= 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        ScreenUtils.hideSoftInput(et_usertel);
    }
}
