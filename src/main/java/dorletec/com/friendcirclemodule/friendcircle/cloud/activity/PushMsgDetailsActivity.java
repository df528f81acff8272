/*
 * Shows one push message in detail. On start the header shows the app icon and name as
 * placeholders, and the intent extras supply the message id, organization id and organization
 * name. When an id is present, a progress indicator is shown and the presenter is asked for the
 * details, and it answers through detailsSuccess. The first entry of the returned list fills the
 * header, title and body. The image list is handed back to the presenter, which lays out either a
 * single picture or a multi-picture grid inside linearlayout. A null media info restores the app
 * placeholders.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.cloud.bean.MediaInfo;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.PushMsgDetailsContract;
import dorletec.com.friendcirclemodule.friendcircle.cloud.presenter.PushMsgDetailsPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class PushMsgDetailsActivity extends MyBaseRxActivity<PushMsgDetailsPresenter> implements PushMsgDetailsContract.IView {
    private RelativeLayout rl_1;
    private LinearLayout linearlayout;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_notice;
    /**
     * Holds the ID extra; it stays empty when the extra is absent, and then no details request is
     * made.
     */
    private String id_2 = "";
    public static final String ID = "id";
    public static final String ORG_ID = "org_id";
    /**
     * This has the same key string as PushMsgAddActivity.ORG_NAME.
     */
    public final static String ORG_NAME = "org_name";
    private String orgId = "";
    private String org_name = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_push_msg_details;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        linearlayout = findViewById(R.id.linearlayout);
        rl_1 = findViewById(R.id.rl_1);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_title = findViewById(R.id.tv_title);
        tv_notice = findViewById(R.id.tv_notice);
        // The app icon and name act as placeholders until detailsSuccess replaces them.
        Bitmap icon = CommonUtils.getBitmap(this);
        if (icon != null) {
            iv_avatar.setImageBitmap(icon);
        }
        tv_name.setText(CommonUtils.getAppName(this));
        setSwipeBackEnable(true);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an id extra the screen never requests data and keeps its placeholders.
        if (getIntent().hasExtra(ID)) {
            id_2 = getIntent().getStringExtra(ID);
            getDetails(id_2);
        }
        if (getIntent().hasExtra(ORG_ID)) {
            orgId = getIntent().getStringExtra(ORG_ID);
            // orgId is stored and logged here.
            LogUtils.i("aijie", "PushMsgDetailsActivity orgId==" + orgId);
        }
        if (getIntent().hasExtra(ORG_NAME)) {
            org_name = getIntent().getStringExtra(ORG_NAME);
            // The organization name becomes the centered page title.
            getCommonTitle().setTitleCenter(org_name);
        }

    }

    private void getDetails(String id) {
        showProgress();
        mPresenter.getDetails(id);
    }

    private boolean primit = false;

    /**
     * A null or empty list hides the container. Otherwise old child views are removed first, so a
     * repeated result does not stack a second set of pictures.
     */
    private void initPic(List<String> imgaes) {
        if (imgaes != null && imgaes.size() > 0) {
            linearlayout.setVisibility(View.VISIBLE);
            linearlayout.removeAllViews();
            initImgaesView(imgaes, linearlayout);
        } else {
            linearlayout.setVisibility(View.GONE);
        }
    }

    public void initImgaesView(List<String> imgs, LinearLayout ll_pics) {
        // Exactly one image uses the single-picture layout. Two or more use the multi-picture
        // layout only on KitKat or later; below that, nothing is added even though the container
        // was made visible.
        if (imgs.size() == 1) {
            initSingle(imgs.get(0), ll_pics);
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                initFour(imgs, ll_pics);
            }
        }
    }


    private void initSingle(String img, LinearLayout ll_pic) {
        mPresenter.initSinglePic(this, img, ll_pic);
    }

    private void initFour(List<String> imgs, LinearLayout ll_pics) {
        mPresenter.initMorePic(this, imgs, ll_pics);
    }

    @Override
    public void detailsSuccess(MediaInfo mediaInfo, ArrayList<PushDetails> list_group, List<String> images, boolean primitx) {
        if (mediaInfo != null) {
            if (list_group != null && list_group.size() > 0) {
                // Only the first entry of the list is shown.
                PushDetails item = list_group.get(0);
                //获取公众号名
                String pfName = item.getPfName();
                pfName = TextUtils.isEmpty(pfName) ? "" : pfName;
                // The name reads "trueName-pfName", for example "Ann-" when the platform name is
                // missing. When trueName is empty, the whole header row is hidden.
                tv_name.setText(!TextUtils.isEmpty(item.getTrueName()) ? item.getTrueName() + "-" + pfName : "");
                if (TextUtils.isEmpty(item.getTrueName())) {
                    rl_1.setVisibility(View.GONE);
                } else {
                    rl_1.setVisibility(View.VISIBLE);
                }
                // createTime is treated as seconds; the long literal 1000L makes the
                // multiplication long, so 1700000000 becomes 1700000000000 ms without int
                // overflow.
                String time = FormatUtils.getFormat(item.getCreateTime() * 1000L, "yyyy-MM-dd  HH:mm");
                tv_time.setText(time);
                String avater = item.getPhoto();
                if (!TextUtils.isEmpty(avater)) {
                    String url = BaseImageUtils.getImageUrl(avater);
                    // The man launcher icon is the loader fallback and is also used directly when
                    // there is no photo.
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_avatar, url, R.mipmap.ic_launcher_man));
                } else {
                    iv_avatar.setImageResource(R.mipmap.ic_launcher_man);
                }
                if (!TextUtils.isEmpty(item.getMediaTitle())) {
                    tv_title.setText(item.getMediaTitle());
                } else {
                    tv_title.setText(getString(R.string.no_data1));
                }
                tv_notice.setText(TextUtils.isEmpty(item.getMediaContent()) ? getString(R.string.no_data1) : item.getMediaContent());
                // LinkMovementMethod makes any link spans in the body text clickable.
                tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // The images are laid out whenever mediaInfo is non-null, even when the list is empty
            // and the text fields were left untouched.
            initPic(images);
            this.primit = primitx;
        } else {
            // Null media info puts the app icon and name back in the header.
            Bitmap icon = CommonUtils.getBitmap(CoreLib.getContext());
            if (icon != null) {
                iv_avatar.setImageBitmap(icon);
            }
            tv_name.setText(CommonUtils.getAppName(CoreLib.getContext()));
        }
    }

    @Override
    protected PushMsgDetailsPresenter createPresenter() {
        return new PushMsgDetailsPresenter();
    }


}
