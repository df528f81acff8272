/*
 * Lets the user edit a title, a content text and up to nine pictures, then hands all three back to
 * the calling screen as result extras. initView wires the views and a picture grid backed by
 * mList, and initData attaches the upload presenter and fills the text fields from incoming
 * extras. Picked picture paths are inserted into mList at index selectPicNum, and long-pressing a
 * picture can remove it. Saving without pictures checks the two texts and finishes at once. With
 * pictures, each one is compressed on an IO thread, tagged with the current location and uploaded;
 * onUploadImage collects the responses, orders them, serializes them to JSON and only then
 * finishes.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.PublishPictureAdapter;
import dorletec.com.friendcirclemodule.friendcircle.listener.OnRecyclerItemClickListener;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.mediapicker.Photo;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.bean.LocationResultBean;
import com.zenvatra.corelib.utils.router.provider.ILocationModuleService;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.image.UploadImageContract;
import com.zenvatra.coreuimodule.base.utils.image.UploadImagePresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.hai.mediapicker.util.GalleryFinal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 消息推送-编辑标题、内容和图片
 */
public class MsgPushEditActivity extends HideSoftBaseActivity implements View.OnClickListener, UploadImageContract.IUploadImageView {
    /**
     * Only a result that carries this request code together with RESULT_OK is merged into the
     * picture list in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_PIC = 0xAC27;
    /**
     * TITLE and CONTENT serve both as keys read from the incoming intent in initData and as keys
     * of the returned result.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    /**
     * Key under which the JSON string of uploaded image entries is returned; it is only ever
     * written, never read.
     */
    public static final String IMAGE = "images";

    /**
     * 已选择的图片数量
     */
    int selectPicNum = 0;

    /**
     * Local paths shown in the grid, in display order. Its size is also the number of upload
     * responses onUploadImage waits for.
     */
    private List<String> mList;
    /**
     * File names of the compressed copies, added in the order the copies are emitted;
     * onUploadImage uses them to order the server entries.
     */
    private List<String> mUploadFileName = new ArrayList<>();
    /**
     * Entries from every upload response of the current save round. onChoosePicResult clears it
     * before a new round starts.
     */
    private List<ImageBean.DataBean> datas = new ArrayList<>();
    private RecyclerView rv_pic;
    private EditText et_title;
    private EditText et_content;

    private PublishPictureAdapter mPublishPictureAdapter;

    //多语言变量
    private TextView tv_right; //顶部右边保存拥有多语言
    private TextView tv_biaoti;//标题
    private TextView tv_neirong;//内容
    String shangchuanshibai; //上传失败请重试
    String shanchutupian;//删除图片
    String quxiao;//取消
    String biaotibunengweikong;//标题不能为空
    String neirongbunengweikong;//内容不能为空

    /**
     * Created in initData with this activity attached as its view; it reports back through
     * onUploadImage and onUploadImageFailed.
     */
    private UploadImagePresenter uploadImagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_push_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        uploadImagePresenter = new UploadImagePresenter();
        uploadImagePresenter.attachView(this);
        // A missing extra leaves the field as the layout defines it, so a new message starts empty
        // and an edited one starts with its old text.
        if (getIntent().hasExtra(TITLE)) {
            et_title.setText(getIntent().getStringExtra(TITLE));
        }
        if (getIntent().hasExtra(CONTENT)) {
            et_content.setText(getIntent().getStringExtra(CONTENT));
        }
        //请求多语言接口目前单个key获取多语言
        getLanguageConstant("qiyechuanmei/bianji");
    }

    @Override
    protected void initView() {
        // Any exception while setting up the title bar is swallowed, so the rest of the view setup
        // still runs.
        try {
            ((CommonTitle)findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e){

        }
        rv_pic = findViewById(R.id.rv_pic);
        et_title = findViewById(R.id.et_title);
        tv_right = findViewById(R.id.tv_title_right);
        tv_biaoti = findViewById(R.id.tv_biaoti);
        tv_neirong = findViewById(R.id.tv_neirong);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_choose_pic).setOnClickListener(this);

        mList = new ArrayList<>();
        // Four pictures per row.
        rv_pic.setLayoutManager(new FullyGridLayoutManager(this, 4));
        // The adapter is built on mList, and every later change to mList is followed by
        // notifyDataSetChanged.
        mPublishPictureAdapter = new PublishPictureAdapter(this, mList);
        rv_pic.setAdapter(mPublishPictureAdapter);
        rv_pic.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_pic) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //查看大图
                int position = vh.getAdapterPosition();
                // The viewer receives a one-element list holding only the tapped path, so its
                // start index is always 0 whatever the grid position.
                String bean = mList.get(position);
                Intent intent = new Intent(MsgPushEditActivity.this, BigPicScanActivity.class);
                ArrayList<String> pathList = new ArrayList();
                pathList.add(bean);
                intent.putExtra("from_images", pathList);
                intent.putExtra("image_index", 0);
                startActivity(intent);
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                //删除图片
                int position = vh.getAdapterPosition();
                // The path is captured by value, and the delete handler removes it with
                // List.remove(Object); if the same path appears twice, only its first occurrence
                // is removed.
                final String imagePath = mList.get(position);
                if (!TextUtils.isEmpty(imagePath)) {
                    // Until the language map has filled shanchutupian and quxiao, the dialog
                    // labels fall back to string resources.
                    CommonDialogUtils.showBottomChooseDialog(TextUtils.isEmpty(shanchutupian)?getString(R.string.delete_pic):shanchutupian, "", TextUtils.isEmpty(quxiao) ? getString(R.string.cancel):quxiao, MsgPushEditActivity.this
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mList.remove(imagePath);
                                    // Keeps the count in step with mList, so the next pick offers
                                    // 9 - selectPicNum slots and new paths are inserted at the
                                    // right index.
                                    selectPicNum--;
                                    mPublishPictureAdapter.notifyDataSetChanged();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showError("cancel");
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tv_title_right saves directly, while iv_title_right opens a menu whose single entry also
        // saves.
        if (v.getId() == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (v.getId() == R.id.iv_choose_pic) {
            // If read access is already granted, the picker opens directly; otherwise an
            // explanation dialog comes first and its confirm button requests the permission at
            // runtime.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                startPickPicture();
            } else {
                CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxPermissions rxPermissions = new RxPermissions(MsgPushEditActivity.this);
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            startPickPicture();
                                        } else {
                                            // On denial the user is shown a dialog with a hint
                                            // about the storage permission instead of the picker.
                                            CommonDialogUtils.showSetPermissionDialog(MsgPushEditActivity.this, getString(R.string.choosePicPermissionTip));
                                        }
                                    }
                                });
                    }
                });

            }
        } else if (v.getId() == R.id.iv_title_right) {
            ArrayList<TopRightContentBean> list = new ArrayList<>();
            list.add(new TopRightContentBean("保存"));
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String tipMsg) {
                    // The entry is matched by its label text, which is the single label added to
                    // the list above.
                    if (TextUtils.equals("保存", tipMsg)) {
                        onClickTopMenuFinish();
                    }
                }
            });

        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // The base handler runs before the branch below.
        super.onClickTopMenuFinish();
        // With pictures, nothing is returned until every upload has answered, and the text checks
        // happen only then, inside onUploadImage. Without pictures, the result carries images as
        // it stands: the empty string, or the JSON from the last upload round that completed.
        if (mList.size() > 0) {
            onChoosePicResult();
        } else {
            String title = et_title.getText().toString();
            String content = et_content.getText().toString();
            if (TextUtils.isEmpty(title)) {
                UiUtil.showToast(TextUtils.isEmpty(biaotibunengweikong) ? getString(R.string.friendCircleModule_msg_push_title_empty):biaotibunengweikong);
                return;
            }
            if (TextUtils.isEmpty(content)) {
                UiUtil.showToast(TextUtils.isEmpty(neirongbunengweikong) ? getString(R.string.friendCircleModule_msg_push_content_empty) : neirongbunengweikong);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(IMAGE, images);
            intent.putExtra(TITLE, title);
            intent.putExtra(CONTENT, content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void startPickPicture() {
        // The second count is the quota still left; for example, with 3 pictures already chosen
        // the picker allows at most 6 more.
        GalleryFinal.selectMedias(MsgPushEditActivity.this, 1, 9 - selectPicNum,
                new GalleryFinal.OnSelectMediaListener() {
                    @Override
                    public void onSelected(ArrayList<Photo> datas) {
                        LogUtils.i("aijie", "选择结果：" + datas);
                        final List dd = new ArrayList();
                        for (Photo photo : datas) {
                            // Only paths that StringUtils.isPicture accepts are kept, so other
                            // selected media never reach the grid or the count.
                            if (StringUtils.isPicture(photo.getPath())) {
                                dd.add(photo.getPath());
                            }
                        }
                        if (dd.size() > 0) {
                            // Because mList and selectPicNum stay the same size, inserting at
                            // selectPicNum appends the new paths after the existing ones.
                            mList.addAll(selectPicNum, dd);
                            mPublishPictureAdapter.notifyDataSetChanged();
                            selectPicNum += dd.size();
                        }
                    }
                });
    }

    private void onChoosePicResult() {
        // Both collectors are emptied so that a second save, for example after a failed upload,
        // does not mix in results from the earlier round.
        datas.clear();
        mUploadFileName.clear();
        // Every path is processed on the IO scheduler, and the paths of the saved copies are
        // delivered one by one on the main thread.
        Observable.from(mList)
                .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {

                        // Each picture is reloaded through BitmapLoader with the arguments 580 and
                        // 900 and saved as a local copy; that copy's path is what gets uploaded.
                        return BitmapLoader.saveBitmapToLocal(MsgPushEditActivity.this,
                                BitmapLoader.getBitmapFromFile(path, 580, 900));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {
            @Override
            public void onNext(final String path) {
                // The copy's file name is recorded before the upload, so the server entry can
                // later be matched back to it.
                String fileName = BaseImageUtils.getFileNameByFilePath(path);
                mUploadFileName.add(fileName);
                ((ILocationModuleService) RouteServiceManager.provide("/MapModule/LocationModuleService")).getLocation(MsgPushEditActivity.this, new ILocationModuleService.ILocationCallBack() {
                    @Override
                    public void onGetLocation(LocationResultBean locationResultBean) {
                        String location = locationResultBean.getLongitude() + "," + locationResultBean.getLatitude();
                        uploadImagePresenter.uploadImage(location, path, "500003");
                    }
                });
            }
        });
    }

    @Override
    public void onUploadImage(ImageBean imageBean) {
        // An empty or null data list adds nothing, so datas cannot reach the size of mList and the
        // round does not finish.
        if (imageBean.getData() != null && imageBean.getData().size() > 0) {
            datas.addAll(imageBean.getData());
        }
        // Completion is detected by count alone. With 3 pictures and one entry per response, the
        // third response triggers the block below.
        if (datas.size() == mList.size()) {
            List<ImageBean.DataBean> homeImageDatas = new ArrayList<>();
            // Entries are put in the order of mUploadFileName, matched by whether the server's
            // original name contains the local file name, so the result follows compression order
            // rather than the order the responses arrived in.
            for (String original : mUploadFileName) {
                for (ImageBean.DataBean bean : datas) {
                    if (bean.getOriginalName().contains(original)) {
                        homeImageDatas.add(bean);
                    }
                }
            }
            LogUtils.i(homeImageDatas.toString());
            List<String> addImagesBeanList = new ArrayList<>();
            for (ImageBean.DataBean data : homeImageDatas) {
                // Each entry is serialized on its own and wrapped in brackets: an entry that
                // serializes to X becomes the string "[X]", and the list of these strings is
                // serialized again below.
                addImagesBeanList.add("[" + GsonUtils.parseClassToJson(data) + "]");
            }
            // Kept in the field, so a later save without pictures returns this same value.
            images = GsonUtils.parseClassToJson(addImagesBeanList);
            String title = et_title.getText().toString();
            String content = et_content.getText().toString();
            // In this path the empty-text messages come straight from string resources, without
            // the language-map overrides.
            if (TextUtils.isEmpty(title)) {
                UiUtil.showToast(getString(R.string.friendCircleModule_msg_push_title_empty));
                return;
            }
            if (TextUtils.isEmpty(content)) {
                UiUtil.showToast(getString(R.string.friendCircleModule_msg_push_content_empty));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(IMAGE, images);
            intent.putExtra(TITLE, title);
            intent.putExtra(CONTENT, content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Starts empty, and is only replaced once an upload round reaches the complete count.
     */
    private String images = "";

    @Override
    public void onUploadImageFailed() {
        // The collectors are left as they are here; the next save clears them before re-uploading
        // every picture.
        hideProgress();
        showError(TextUtils.isEmpty(shangchuanshibai) ? getString(R.string.upload_fail):shangchuanshibai);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CHOOSE_PIC) {
            // The picked paths are read from the "data" extra; a missing or empty list changes
            // nothing.
            ArrayList<String> resultList = data.getStringArrayListExtra("data");
            if (resultList != null && resultList.size() > 0) {
                // Same insertion as in startPickPicture: the new paths go after the existing ones,
                // and the count grows by the number added.
                mList.addAll(selectPicNum, resultList);
                mPublishPictureAdapter.notifyDataSetChanged();
                selectPicNum += resultList.size();
            }
        }
    }

    /**
     * 请求多语言，成功回调此方法，重写此方法
     * @param map 当前页面语言
     */
    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        // Each key is applied only when its value is non-empty, so any missing key keeps the
        // layout text or the resource fallback used elsewhere.
        super.onGetPageLanguageConstant(map);
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("fabiaowenzhang"))) {
                setTitleCenter(map.get("fabiaowenzhang"));//发表文章
            }
            if (!TextUtils.isEmpty(map.get("baocun"))) {
                tv_right.setText(map.get("baocun"));//保存
            }
            if (!TextUtils.isEmpty(map.get("wenzhangbiaoti"))) {
                // The title label gets a colon appended after the translated text.
                tv_biaoti.setText(map.get("wenzhangbiaoti") + ":");//文章标题
            }
            if (!TextUtils.isEmpty(map.get("wenzhangneirong"))) {
                tv_neirong.setText("" + map.get("wenzhangneirong"));//文章内容
            }
            if (!TextUtils.isEmpty(map.get("qingshurubiaotitishi"))) {
                et_title.setHint(map.get("qingshurubiaotitishi"));//请输入标题
            }
            if (!TextUtils.isEmpty(map.get("qingshuruneirong2000"))) {
                et_content.setHint(map.get("qingshuruneirong2000"));//请输入内容
            }
            if (!TextUtils.isEmpty(map.get("scsbqzs"))) {
                shangchuanshibai = map.get("scsbqzs");//上传失败请重试
            }
            if (!TextUtils.isEmpty(map.get("shanchutupian"))) {
                shanchutupian = map.get("shanchutupian");//删除图片
            }
            if (!TextUtils.isEmpty(map.get("quxiao"))) {
                quxiao = map.get("quxiao");//取消
            }
            if (!TextUtils.isEmpty(map.get("biaotibunengweikong"))) {
                biaotibunengweikong = map.get("biaotibunengweikong");//标题不能为空
            }
            if (!TextUtils.isEmpty(map.get("neirongbunengweikong"))) {
                neirongbunengweikong = map.get("neirongbunengweikong");//内容不能为空
            }
        }
    }
}
