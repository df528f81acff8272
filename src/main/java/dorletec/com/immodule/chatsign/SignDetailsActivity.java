/*
 * Shows the details of one sign-in or punch record: the record id and type come from the launching
 * Intent, the presenter loads the record, and onGetSignList fills in the user, time, place, notes,
 * an image grid and a map marker. The layout lifecycle calls afterSetContentView to grab the map
 * view. initView then binds the other views and reads the Intent extras. initData uses the signId
 * that initView stored, so initView must run first. The map's resume, pause and detach follow the
 * activity lifecycle, and a custom tile source builds the tile URLs.
 */
package dorletec.com.immodule.chatsign;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.SignDetails;
import dorletec.com.immodule.chatsign.contract.ISignDetailsContract;
import dorletec.com.immodule.chatsign.presenter.SigeDetailsPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CircleImageView;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.hai.mediapicker.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Acts as the view side of ISignDetailsContract; the presenter calls back into onGetSignList after
 * initData asks it for the record.
 */
public class SignDetailsActivity extends MyBaseRxActivity<SigeDetailsPresenter> implements ISignDetailsContract.IView, View.OnClickListener {
    /**
     * Intent extra holding the id of the record to load; it is passed unchanged to the presenter.
     */
    public static final String KEY_SIGN_ID = "key_sign_id";
    /**
     * Intent extra that picks the title: "1" gives the punch-details title, and any other value,
     * or a missing one, gives the sign-details title.
     */
    public static final String KEY_TYPE = "key_type";
    private MapView mapView;
    private CircleImageView ivPortrait;
    private TextView tvName;
    private TextView tvGroupName;
    private TextView tvDay;
    private TextView tvTime;
    private TextView tvLocation;
    private TextView tvVisitClient;
    private TextView tvRemark;
    private LinearLayout linearLayout;
    private String signId;
    private String type;
    /**
     * Set from the loaded record before showMap runs; both stay 0 until then, and 0 means no map.
     */
    private double latitude;
    private double longitude;
    /**
     * Eight base URLs for the same tile layer; the tile source below gets its base URL from this
     * array.
     */
    private String mapDatas[] = {"http://t0.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN", "http://t1.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN", "http://t2.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN", "http://t3.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN",
            "http://t4.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN", "http://t5.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN", "http://t6.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN", "http://t7.tianditu.com/DataServer?T=cia_w&tk=YOUR_TIANDITU_TOKEN"
    };
    /**
     * Tile source with zoom levels 0 to 20, 512-pixel tiles and an empty file extension.
     * getTileURLString adds the tile column, row and zoom to the base URL as X, Y and L query
     * parameters.
     */
    private OnlineTileSourceBase TDTCIA_W = new OnlineTileSourceBase("Tian Di Tu CIA", 0, 20, 512, "", mapDatas) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            // The base URL already holds a query string, so each parameter is joined with "&",
            // giving for example base + "&X=5&Y=9&L=16".
            return getBaseUrl()
                    + "&X=" + MapTileIndex.getX(pMapTileIndex) + "&Y="
                    + MapTileIndex.getY(pMapTileIndex) + "&L="
                    + MapTileIndex.getZoom(pMapTileIndex);
        }
    };
    private TextView tv_platform_name;
    private TextView tv_project_name;
    private TextView tv_flow_name;

    @Override
    protected void afterSetContentView(Bundle savedInstanceState) {
        // The map is bound here rather than in initView, because the lifecycle methods below may
        // touch it, and each of them checks it for null first.
        mapView = findViewById(R.id.mapView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_details;
    }

    @Override
    protected void initView() {
        // If the layout has no common title, the exception is caught and ignored, so the rest of
        // the view setup still runs.
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
            // title may be missing from the layout
        }
        ivPortrait = findViewById(R.id.iv_portrait);
        tvName = findViewById(R.id.tv_name);
        tvGroupName = findViewById(R.id.tv_group_name);
        tvDay = findViewById(R.id.tv_day);
        tvTime = findViewById(R.id.tv_time);
        tvLocation = findViewById(R.id.tv_location);
        tvVisitClient = findViewById(R.id.tv_visit_client);
        tvRemark = findViewById(R.id.tv_remark);
        linearLayout = findViewById(R.id.linearLayout);

        // The platform-name field is bound to the tv_already_complete view, not to a view named
        // after the platform.
        tv_platform_name = findViewById(R.id.tv_already_complete);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_flow_name = findViewById(R.id.tv_flow_name);

        // Tapping the top-right icon opens the confirm list handled in onClick.
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }
        });

        // signId may be null if the extra is absent; it is still passed to the presenter as it is.
        signId = getIntent().getStringExtra(KEY_SIGN_ID);
        type = getIntent().getStringExtra(KEY_TYPE);
        // Sets a title from the string resources right away, so there is a title before the
        // language constants arrive; onGetPageLanguageConstant may replace it later.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    setTitleCenter(R.string.im_chat_punch_details);
                    break;
                case "2":
                default:
                    setTitleCenter(R.string.im_chat_sign_details);
                    break;
            }
        } else {
            setTitleCenter(R.string.im_chat_sign_details);
        }
    }

    @Override
    protected void initData() {
        // The progress indicator shown here is hidden again only in onGetSignList.
        showProgress();
        mPresenter.getSignList(signId);
        // Asks for this page's language constants; the answer comes back through
        // onGetPageLanguageConstant.
        getLanguageConstant("qunliao/qiandao/signDetails");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // A null map keeps the resource title set in initView. Otherwise getShowText is given the
        // resource string and a key, and the key is picked by the same type rule as in initView.
        if (map != null) {
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "1":
                        setTitleCenter(getShowText(getString(R.string.im_chat_punch_details), "dakaxiangqing"));
                        break;
                    case "2":
                    default:
                        setTitleCenter(getShowText(getString(R.string.im_chat_sign_details), "qiandaoxiangqing"));
                        break;
                }
            } else {
                setTitleCenter(getShowText(getString(R.string.im_chat_sign_details), "qiandaoxiangqing"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected void onDestroy() {
        // Detaching the map before super.onDestroy releases its resources while the view is still
        // there.
        if (mapView != null) {
            mapView.onDetach();
        }
        super.onDestroy();
    }

    @Override
    protected SigeDetailsPresenter createPresenter() {
        return new SigeDetailsPresenter();
    }

    @Override
    public void onGetSignList(SignDetails signDetails) {
        // Hides the progress indicator even when the record is null, so the spinner never stays on
        // screen; a null record leaves every view as it is.
        hideProgress();
        if (signDetails != null) {
            latitude = signDetails.getLatitude();
            longitude = signDetails.getLongitude();
            // The coordinates must be stored before showMap, because showMap and addMarker read
            // the fields, not the record.
            showMap();
            String name = signDetails.getUserName();
            tvName.setText(TextUtils.isEmpty(name) ? "" : name);

            String userPhoto = signDetails.getUserPhoto();

            // With a photo, the portrait is loaded from the URL built with variant 1. Without one,
            // the default drawable depends on CoreLib.isWuYing().
            if (!TextUtils.isEmpty(userPhoto)) {
                String apiUrl = BaseImageUtils.getImageUrl(userPhoto, 1);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivPortrait, apiUrl));
            } else {
                if (CoreLib.isWuYing()) {
                    ivPortrait.setImageResource(R.drawable.wyr_blue);
                } else {
                    ivPortrait.setImageResource(R.drawable.znr_default);
                }
            }
            String groupName = signDetails.getGroupName();
            tvGroupName.setText(TextUtils.isEmpty(groupName) ? "" : groupName);

            // The create time is parsed with the pattern yyyy-MM-dd HH:mm:ss and split in two. For
            // example, "2020-03-07 14:05:00" shows as "03-07" in the day field and "14:05" in the
            // time field.
            long longTime = FormatUtils.getLong(signDetails.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            String day = FormatUtils.longToDateCommon(longTime, "MM-dd");
            String time = FormatUtils.longToDateCommon(longTime, "HH:mm");
            tvDay.setText(day);
            tvTime.setText(time);

            String location = signDetails.getAddress();
            tvLocation.setText(TextUtils.isEmpty(location) ? "" : location);

            String visitClient = signDetails.getOcObject();
            // The visit target and the remark are hidden when empty, not shown as blank lines.
            if (TextUtils.isEmpty(visitClient)) {
                tvVisitClient.setVisibility(View.GONE);
            } else {
                tvVisitClient.setVisibility(View.VISIBLE);
                tvVisitClient.setText(visitClient);
            }

            String remark = signDetails.getContent();
            if (TextUtils.isEmpty(remark)) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(remark);

            }

            String pic = signDetails.getImages();

            List<String> imgs = new ArrayList<>();
            // An empty image string leaves imgs as an empty list, so initPic hides the image area.
            if (!TextUtils.isEmpty(pic)) {
                if (pic.contains("[[")) {
                    //兼容数据带[[]]的情况
                    pic = pic.replaceAll("\\[\\[", "[").replaceAll("]]", "]");
                }
                // getImageIdList turns the image string into a list of image ids; by this point
                // any double brackets have become single ones, so "[[a,b]]" becomes "[a,b]".
                imgs = BaseImageUtils.getImageIdList(pic);
            }

            initPic(imgs);


            SignDetails.WorkInfo workInfo = signDetails.getWorkInfo();
            // With no work info, the platform, project and flow fields keep their layout defaults.
            if (workInfo != null) {
                tv_platform_name.setText(workInfo.getCaasPfName());
                tv_project_name.setText(workInfo.getProfessionName());
                tv_flow_name.setText(workInfo.getFlowName());
            }
        }
    }

    private void showMap() {
        // If either coordinate is zero or negative, the map keeps its layout state and gets no
        // center, tile source or marker.
        if (latitude <= 0 || longitude <= 0) {
            //nothing to do
        } else {
            initMapView();
        }
    }

    private void initMapView() {
        mapView.setBuiltInZoomControls(false);   //是否显示默认缩放按钮
        mapView.setMultiTouchControls(false);       //多点触摸

        mapView.getController().setCenter(new GeoPoint(latitude, longitude));//地图中心点
        // Zoom 16 sits inside the 10 to 20 range set just below.
        mapView.getController().setZoom(16);//默认放大级别

        // Swaps the map to the custom tile source, so tiles come from the URLs built by
        // getTileURLString.
        mapView.setTileSource(TDTCIA_W);//使用天地图数据源

        //最小放大级别
        mapView.setMinZoomLevel(10d);
        //最大放大级别
        mapView.setMaxZoomLevel(20d);
        // The marker is added after the center and zoom are set; addMarker sets the center again
        // to the same point.
        addMarker();
    }

    private void addMarker() {
        mapView.getController().setCenter(new GeoPoint(latitude, longitude));//地图中心点
        Marker marker = new Marker(mapView);
        marker.setIcon(getResources().getDrawable(R.drawable.icon_group_sign_coordinate));
        GeoPoint point2 = new GeoPoint(latitude, longitude);   //定义一个地图点坐标对象
        marker.setPosition(point2);
        //设置重新覆盖之前清除覆盖物，防止覆盖物重复
        if (mapView.getOverlayManager().size() == 1) {
            mapView.getOverlayManager().remove(0);
        }
        mapView.getOverlayManager().add(marker);
        LogUtils.e("---overlays-----" + mapView.getOverlayManager().overlays().size());
    }

    private void initPic(List<String> imgs) {
        // removeAllViews clears images from an earlier result before new ones are added; with no
        // images the container is hidden instead.
        if (imgs != null && imgs.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.removeAllViews();
            initImgaesView(imgs, linearLayout);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    public void initImgaesView(List<String> imgs, LinearLayout linearLayout) {
        // One image gets a single larger view and more than one get a grid. The grid is built only
        // on KitKat or later, so on older systems the container stays visible but empty.
        if (imgs.size() == 1) {
            initSingle(imgs.get(0), linearLayout);
        } else {
            //大于1的
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                initFour(imgs, linearLayout);
            }
        }
    }

    private void initSingle(final String url, LinearLayout linearLayout) {
        View singleView = LayoutInflater.from(this).inflate(R.layout.item_chat_sign_sigle_image, null);
        final ImageView ivSingle = singleView.findViewById(R.id.iv_single);
        final int width = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = ivSingle.getLayoutParams();
        // The single image is one third of the screen wide with its height wrapped, and limited to
        // at most 110dp wide and 275dp high (110 × 2.5).
        layoutParams.width = width / 3;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivSingle.setLayoutParams(layoutParams);
        int maxWidth = SizeUtils.dp2px(this, 110);
        ivSingle.setMaxWidth(maxWidth);
        //根据宽度的比例计算最大高度
        ivSingle.setMaxHeight((int) (maxWidth * 2.5F));
        ivSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping opens the full-size viewer with a one-item list holding the same
                // variant-2 URL used for the thumbnail.
                ArrayList<String> list = new ArrayList<>();
                list.add(BaseImageUtils.getImageUrl(url, 2));
                BigPicScanActivity.startActivity(SignDetailsActivity.this, v, list);
            }
        });

        String apiUrl = BaseImageUtils.getImageUrl(url, 2);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivSingle, apiUrl, dorletec.com.immodule.R.drawable.bg_chat_default_image2));
        linearLayout.addView(singleView);
    }

    private void initFour(List<String> imgs, LinearLayout linearLayout) {
        final ArrayList<String> pics = new ArrayList<>();
        for (String url : imgs) {
            pics.add(BaseImageUtils.getImageUrl(url));
        }
        // Four images use two columns and any other count uses three. With 4 images, 4 % 2 = 0
        // gives 2 rows. With 5 images, 5 % 3 = 2 gives 5 / 3 + 1 = 2 rows.
        int col = 3;
        if (pics.size() == 4) {
            col = 2;
        }

        // 一共有多少行
        int lineCount;
        if (pics.size() % col == 0) {
            lineCount = pics.size() / col;
        } else {
            lineCount = pics.size() / col + 1;
        }
        // 动态添加LinearLayout和ImageView
        for (int i = 0; i < lineCount; i++) {
            LinearLayout lineLayout = new LinearLayout(this);
            ViewGroup.LayoutParams lineLayoutparams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lineLayout.setLayoutParams(lineLayoutparams);
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The weight sum is always 3 and each image has weight 1, so every column is one third
            // of the row width. In the two-column case, two thumbnails fill two thirds of the row.
            lineLayout.setWeightSum(3f);
            // Row i covers indexes col*i to col*(i+1)-1; the break stops a last row that is not
            // full. With 5 images, row 1 tries 3, 4, 5 and stops at 5.
            for (int j = col * i; j < col * (i + 1); j++) {
                // 表示结束
                if (j >= pics.size()) {
                    break;
                }
                final SquareImageView squareImageView = new SquareImageView(this);
                squareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//按比例填充
                String apiUrl = BaseImageUtils.getImageUrl(pics.get(j), 2);
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(squareImageView, apiUrl, R.drawable.bg_chat_default_image2));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                layoutParams.setMargins(0, 10, 10, 0);
                lineLayout.addView(squareImageView, layoutParams);
                // The index is copied into a final local, so each click listener opens the viewer
                // at its own image within the full pics list.
                final int index = j;
                squareImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigPicScanActivity.startActivity(SignDetailsActivity.this, v, pics, index);
                    }
                });


            }
            linearLayout.addView(lineLayout);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // Shows a one-item list whose item text is "确定"; picking that item finishes the
            // activity.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    if (TextUtils.equals(text, "确定")) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // A finish request from the top menu closes this screen after the base class handles it.
        finish();
    }
}
