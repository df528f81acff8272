/*
 * Lets the user compose a friend-circle post of text, up to nine pictures and an optional place,
 * then sends it through PublishPresenter. mList drives the picture grid: it holds local paths and
 * a trailing "add" marker while fewer than nine pictures exist, and pictureCount counts the real
 * pictures. A text-only post goes straight to publish. With pictures, each one is rescaled on an
 * IO thread and uploaded one by one. The replies gathered in datas are put back in selection order
 * before publish is called. publishSuccess posts a UI event and closes the screen.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.BitmapLoader;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.emojimodule.widget.EmojiconView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.chat.activity.BigPicScanActivity;
import intelligent.dorletec.com.chat.bean.LocationDataBean;
import intelligent.dorletec.com.friendcircle.contact.PublishContact;
import intelligent.dorletec.com.friendcircle.presenter.PublishPresenter;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.bean.PortraitBean;
import dorletec.com.friendcirclemodule.friendcircle.listener.OnRecyclerItemClickListener;
import intelligent.dorletec.com.widget.photo.ChoosePictureActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发送朋友圈
 */
public class PublishActivity extends MyBaseRxActivity implements PublishContact.PublishView {
    public static final String ARG_DRAWING_START_LOCATION = "arg_drawing_start_location";
    /**
     * Request code for SearchPOIActivity; its result fills poiItem and address.
     */
    public static final int LOCATION_DATA = 666;
    @BindView(R.id.ev_view)
    EmojiconView ev_view;
    @BindView(R.id.et_usertel)
    EditText et_usertel;
    @BindView(R.id.tv_location)
    TextView mTextView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    PublishPictureAdapter pictureAdapter;
    /**
     * Shared by reference with PublishPictureAdapter: picture paths in selection order plus the
     * "add" placeholder, which is dropped at nine pictures or when uploading starts.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * File names of the rescaled copies, in mList order, used to sort upload replies back into
     * picture order.
     */
    private List<String> mUploadFileName = new ArrayList<>();
    private static final int REQUEST_CHOOSE_PIC = 0xAC27;
    /**
     * Number of real pictures in mList, not counting "add"; the picker may return at most 9 minus
     * this value.
     */
    int pictureCount = 0;
    private PoiItem poiItem;
    /**
     * JSON of the chosen location, or an empty string when none was picked; publish sends it as
     * the location argument.
     */
    private String address = "";
    private String type = "1";//发布类型，1为文本，2为照片
    /**
     * JSON list of uploaded image records; it stays empty for text-only posts.
     */
    private String images = "";
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    StringBuffer contentBuffer = new StringBuffer();
    /**
     * Upload replies collected across uploadImage calls; their count against mList tells when
     * every picture has answered.
     */
    private List<PortraitBean.DataBean> datas = new ArrayList<>();

    @Override
    protected RxPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        ev_view.initView(this, et_usertel);
        ev_view.setMaxInputLength(500);
        ev_view.bindToContent(sv_root);
        // Four columns, so nine pictures plus the add tile fit in three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid starts with only the add tile, so mList.size() > 1 later means at least one
        // picture exists.
        mList.add("add");
        pictureAdapter = new PublishPictureAdapter(this, mList);
        mRecyclerView.setAdapter(pictureAdapter);

        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                final String path = mList.get(position);
                if (!TextUtils.equals(path, "add")) {
                    //预览图片
                    Intent intent = new Intent(PublishActivity.this, BigPicScanActivity.class);
                    ArrayList<String> images = new ArrayList<>();
                    images.add(path);
                    // The preview gets a one-element list, so only the tapped picture is shown,
                    // starting at index 0.
                    intent.putExtra("from_images", images);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                } else {
                    CommonDialogUtils.showChoosePicDialog(PublishActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //拍照逻辑
                            requestTakePicPermissions(false);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(PublishActivity.this, ChoosePictureActivity.class);
                            // The limit is the remaining slots. For example, with 3 pictures
                            // already chosen, the picker may return at most 6.
                            intent.putExtra("max", 9 - pictureCount);
                            startActivityForResult(intent, REQUEST_CHOOSE_PIC);
                        }
                    });
                }
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                final String path = mList.get(position);
                if (!TextUtils.equals(path, "add")) {
                    CommonDialogUtils.showBottomChooseDialog(R.string.delete_pic, -1, PublishActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the first entry equal to the tapped path, then restores the
                            // add tile if it had been dropped at nine pictures.
                            mList.remove(path);
                            pictureCount--;
                            if (!mList.contains("add"))
                                mList.add("add");
                            pictureAdapter.notifyDataSetChanged();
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
        sv_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ev_view.hideSoftInput();
                ev_view.setVisibility(View.GONE);
                // Returning false lets the scroll view still handle the touch after the keyboard
                // and emoji panel are hidden.
                return false;
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for the back button, send button, location row and text field, dispatched by
     * view id.
     */
    @OnClick({R.id.title_right, R.id.tv_location, R.id.back, R.id.et_usertel})
    void send(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.title_right:
                ev_view.hideSoftInput();
                ev_view.setVisibility(View.GONE);
                checkPublishContent();
                break;
            case R.id.tv_location:
                Intent intent = new Intent(this, SearchPOIActivity.class);
                // The pick comes back in onActivityResult under LOCATION_DATA.
                startActivityForResult(intent, LOCATION_DATA);
                break;
            case R.id.et_usertel:
                ev_view.setVisibility(View.VISIBLE);
                ev_view.show();
                break;
        }
    }

    /**
     * More than one entry means pictures exist besides the add tile, so the upload path runs.
     * Otherwise the trimmed text must be non-empty and is published directly as type "1" with
     * images still empty.
     */
    private void checkPublishContent() {
        if (mList.size() > 1) {
            showProgress("发布中...");
            onChoosePicResult();
        } else {
            String content = et_usertel.getText().toString().trim();
            if (!TextUtils.isEmpty(content)){
                showProgress("发布中...");
                ((PublishPresenter) mPresenter).publish("1", content, images, "", "", address, "1", "");
            }else{
                UiUtil.showToast("发送内容不能为空");
            }
        }
    }

    /**
     * Adds one picture from a file path. The file is passed through BitmapLoader with 580 and 900
     * and saved as a local copy. While fewer than nine pictures exist, it is appended before a
     * fresh add tile. At nine the tile is dropped. An empty path leaves the list unchanged, though
     * type still becomes "2".
     */
    @Override
    public void onChoosePicResult(String filePath, Uri photoUri) {
        type = "2";
        if (!TextUtils.isEmpty(filePath)) {
            // Removing the tile first keeps it last once the new path is appended.
            mList.remove("add");
            Bitmap bitmap = BitmapLoader.getBitmapFromFile(filePath, 580, 900);
            String localPath = BitmapLoader.saveBitmapToLocal(PublishActivity.this, bitmap);
            if (pictureCount < 9) {
                pictureCount++;
                mList.add(localPath);
                mList.add("add");
            }
            pictureAdapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged, so the adapter sees the removal only on its next
            // refresh.
            if (pictureCount == 9) {
                mList.remove("add");
            }
        }
    }

    /**
     * Drops the add tile so mList holds only pictures and clears results from any earlier attempt.
     * It then rescales each picture to a new local file on an IO thread. Back on the main thread,
     * it records each file name and asks the presenter to upload that file. onUploadImage gathers
     * the replies.
     */
    private void onChoosePicResult() {
        type = "2";
        mList.remove("add");
        datas.clear();
        mUploadFileName.clear();
        Observable.from(mList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        Bitmap bitmap = BitmapLoader.getBitmapFromFile(s, 580, 900);
                        return BitmapLoader.saveBitmapToLocal(PublishActivity.this, bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while rescaling ends the stream. onUploadImageFailed then
                        // hides the progress dialog and restores the add tile.
                        onUploadImageFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(String photoUri) {
                        // The name is recorded before the upload, so onUploadImage can later match
                        // replies by their original name.
                        String fileName = ImageUtils.getFileNameByFilePath(photoUri);
                        mUploadFileName.add(fileName);
                        ((PublishPresenter) mPresenter).uploadImage(photoUri, fileName);
                    }
                });
    }

    @Override
    public void publishSuccess() {
        if (datas != null)
            datas.clear();
        UiUtil.showToast("发表成功");
        hideProgress();
        new UIEvent("event_sub_friend_circle").post();
        finish();
    }

    /**
     * Called once per upload reply and appends that reply's records to datas. Once datas holds as
     * many records as mList holds pictures, they are rebuilt in mUploadFileName order by matching
     * each name to getOriginalName. The result is serialized as images and published with the
     * untrimmed text. For example, three replies arriving as 3, 1, 2 are reordered to 1, 2, 3.
     */
    @Override
    public void onUploadImage(PortraitBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                datas.add(bean.getData().get(i));
            }
        }
        if (datas.size() == mList.size()) {
            List<PortraitBean.DataBean> beans = new ArrayList<>();
            for (String fileName : mUploadFileName) {
                for (PortraitBean.DataBean bean1 : datas) {
                    if (TextUtils.equals(fileName, bean1.getOriginalName())) {
                        beans.add(bean1);
                    }
                }
            }
            // getGson on the latest reply serves only to serialize the ordered list.
            images = bean.getGson(beans);
            String content = et_usertel.getText().toString();
            ((PublishPresenter) mPresenter).publish(type, content, images, "", "", address, "1", "");
        }
    }

    @Override
    public void onUploadImageFailed(String errorMsg) {
        hideProgress();
        // The upload step removed the add tile, so it comes back unless nine pictures already fill
        // the grid.
        if (pictureCount < 9 && !mList.contains("add")) {
            mList.add("add");
            pictureAdapter.notifyDataSetChanged();
        }
        showError(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOCATION_DATA:
                    // The picked place arrives as a PoiItem under the "location" extra; a null
                    // item keeps any previous location.
                    poiItem = data.getExtras().getParcelable("location");
                    if (null != poiItem) {
                        String name = poiItem.getTitle();
                        mTextView.setText(name);
                        LatLonPoint point = poiItem.getLatLonPoint();
                        String latitude = String.valueOf(point.getLatitude());
                        String longitude = String.valueOf(point.getLongitude());
                        LocationDataBean locationDataBean = new LocationDataBean();
                        locationDataBean.setLongitude(longitude);
                        locationDataBean.setLatitude(latitude);
                        locationDataBean.setLocation_detail(name);
                        locationDataBean.setLocation_des(poiItem.getSnippet());
                        locationDataBean.setLocation_type(poiItem.getTypeDes());
                        LogUtils.i(locationDataBean.toString());
                        // The bean is kept only as JSON in address, which the next publish call
                        // sends.
                        address = locationDataBean.getGson(locationDataBean);
                    }
                    break;
                case REQUEST_CHOOSE_PIC:
                    ArrayList<String> pictures = data.getStringArrayListExtra("data");
                    if (pictures != null && pictures.size() > 0) {
                        // Inserting at pictureCount places new paths after the existing pictures
                        // and before the add tile. For example, [p1, p2, add] plus three picks
                        // gives [p1, p2, n1, n2, n3, add], with pictureCount 5.
                        mList.addAll(pictureCount, pictures);
                        pictureAdapter.notifyDataSetChanged();
                        pictureCount = pictureCount + pictures.size();

                        if (pictureCount == 9)
                            mList.remove("add");
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        ev_view.hideSoftInput();
        ev_view.setVisibility(View.GONE);
        // Leaves at once only when the text is blank and the grid holds just the add tile;
        // otherwise it asks before finishing.
        if (TextUtils.isEmpty(et_usertel.getText().toString().trim()) && mList.size() <= 1)
            super.onBackPressed();
        else {
            ShowQrCodeDialog.showConfirmDialog(this, "取消", "退出", "是否退出编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard tied to the text field when the screen leaves the foreground.
            imm.hideSoftInputFromWindow(et_usertel.getWindowToken(), 0);
        }
    }

    /**
     * createPresenter delegates here, and mPresenter is cast to PublishPresenter wherever the
     * activity calls it.
     */
    protected PublishPresenter newPresenter() {
        return new PublishPresenter();
    }
}
