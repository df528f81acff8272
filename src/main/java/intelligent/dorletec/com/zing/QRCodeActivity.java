/*
 * Shows a QR code for either a group chat or the signed-in user's own profile, plus that profile's
 * name, avatar, sex icon and area name. initData picks the mode from the intent, fills the header
 * views and calls one of two createQC overloads. Both overloads build the bitmap on an io thread,
 * save it to a file, and hand it to the main thread for sdfQrcode. The shared type field picks
 * among four styles. Title-button dialogs change type and rebuild the image, so type is the state
 * that links clicks to the next render.
 */
package intelligent.dorletec.com.zing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.utils.AppConstant;
import com.zenvatra.coreuimodule.base.zxing.QRUtils;
import intelligent.dorletec.com.utils.BitmapFillet;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 二维码
 */
public class QRCodeActivity extends CommonBaseActivity {

    @BindView(R.id.sdf_image)
    ImageView sdfImage;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.sdf_sex)
    ImageView sdfSex;
    @BindView(R.id.sdf_qrcode)
    ImageView sdfQrcode;
    /**
     * Loaded from SharedPreferences in initData for personal mode. It stays null in group mode and
     * when nothing is stored, and the click handlers in personal mode read it back.
     */
    private PersonalInfoBean personalInfoBean;
    /**
     * Style index for the QR image, from 0 to 3. Each "换个样式" click adds 1 and wraps 4 back to 0
     * on the main thread. The start value of 1 means a centre logo.
     */
    private volatile int type = 1;       //默认有头像的
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    private String icon_url;
    private String code;
    private String name;
    /**
     * Raw TYPE extra. "1" selects group mode, and any other value or a missing extra selects
     * personal mode. onClick checks it again to choose which dialog to show.
     */
    private String from;
    /**
     * Intent extra keys read by initData. CODE is the text encoded in group mode, and ICON_URL and
     * NAME fill the group header.
     */
    public static final String CODE = "code";
    public static final String ICON_URL = "icon_url";
    public static final String NAME = "name";
    public static final String TYPE = "type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra(ICON_URL)) {
            icon_url = getIntent().getStringExtra(ICON_URL);
        }
        if (getIntent().hasExtra(CODE)) {
            code = getIntent().getStringExtra(CODE);
        }
        if (getIntent().hasExtra(NAME)) {
            name = getIntent().getStringExtra(NAME);
        }
        if (getIntent().hasExtra(TYPE)) {
            from = getIntent().getStringExtra(TYPE);
        }
        // A null from is mapped to "" so the switch cannot throw. Cases "0" and default run the
        // same code, so only "1" behaves differently.
        switch (from == null ? "" : from) {
            case "1":
                initGroupQC(code);
                break;
            case "0":
                // If nothing is stored under this key the bean is null and every view keeps its
                // layout default, including an empty QR image.
                personalInfoBean = SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
                if (personalInfoBean != null) {
                    initPersonalInfo(personalInfoBean);
                }
                break;
            default:
                personalInfoBean = SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
                if (personalInfoBean != null) {
                    initPersonalInfo(personalInfoBean);
                }
                break;
        }
    }

    /**
     * Group mode encodes the passed code as is, with the group icon as the centre logo for style
     * 1. The title falls back to a fixed label when no name was passed.
     */
    private void initGroupQC(String code) {
        tvNickName.setText(TextUtils.isEmpty(name) ? "群聊" : name);
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdfImage, icon_url));
        tv_content.setText("扫一扫上面的二维码图案,加入群聊");
        createQC(code, icon_url);
    }

    /**
     * Encodes code in the current style, writes the result to a file named from the MD5 of code
     * plus imgUrl, and shows it. Each call starts a new pipeline, so quick repeated calls each set
     * the image when they finish.
     */
    private void createQC(String code, String imgUrl) {
        // just emits only on subscribe, so subscribeOn moves the whole map step, including the
        // blocking Glide wait below, onto an io thread.
        Observable.just(code).subscribeOn(Schedulers.io()).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {

                hideProgress();
                // The cache key depends on both the content and the logo URL, so a changed avatar
                // URL gives a new file name.
                String fileName = MD5.md5(s + imgUrl);
                String tempFilePath = CustomApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + fileName + ".jpg";
                // A bitmap saved earlier for the same key, possibly null. It is returned only from
                // the default branch or after an exception.
                Bitmap isTempBitmap = ImageUtils.getBitmapFromSDCard(tempFilePath);
                // Keeps the cycle 0→1→2→3→0. The click handlers already wrap type on the main
                // thread, so this check normally finds nothing to do.
                if (type > 3) {
                    type = 0;
                }
                Bitmap btmap = null;
                try {
                    switch (type) {
                        case 0:
                            // All styles render the code 240 dp wide; the logo is 50 dp, about a
                            // fifth of that width.
                            btmap = QRUtils.encodeToQRWidth(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                            break;
                        case 1:
                            // Style 1 puts a logo in the centre. It tries the URL first, then
                            // falls back to a plain code if loading fails, or to the app launcher
                            // icon when there is no URL.
                            if (!TextUtils.isEmpty(imgUrl)) {
                                Bitmap logoBtp;
                                try {
                                    FutureTarget<Bitmap> submit = Glide.with(QRCodeActivity.this).asBitmap().load(imgUrl).
                                            into(SizeUtils.dp2px(QRCodeActivity.this, 50),
                                                    SizeUtils.dp2px(QRCodeActivity.this, 50));
                                    // get() blocks this io thread until Glide finishes. Any
                                    // failure, including a bad URL, is caught and treated as
                                    // having no avatar.
                                    logoBtp = submit.get();
                                } catch (Exception e) {
                                    logoBtp = null;
                                }

                                if (logoBtp == null) {//说明没有头像
                                    LogUtils.i("没头像");
                                    btmap = QRUtils.encodeToQRWidth(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                                } else {
                                    LogUtils.i("有头像");
                                    LogUtils.i("原图图片宽高==" + logoBtp.getWidth() + "  " + logoBtp.getHeight());
                                    // The bitmap is scaled again to exactly 50×50 dp so the size
                                    // passed on does not depend on how Glide fitted the source.
                                    logoBtp = Bitmap.createScaledBitmap(logoBtp, SizeUtils.dp2px(QRCodeActivity.this, 50), SizeUtils.dp2px(QRCodeActivity.this, 50), true);
                                    //绘制圆角 ,绘制边框
                                    logoBtp = BitmapFillet.fillet(logoBtp, 30, 15);
                                    LogUtils.i("图片宽高==" + logoBtp.getWidth() + "  " + logoBtp.getHeight());
                                    btmap = QRUtils.encodeToQRWithLogo(s, SizeUtils.dp2px(QRCodeActivity.this, 240), logoBtp);
                                }
                            } else {
                                // With an empty URL the launcher icon is decoded as is, without
                                // the scaling and rounding done to avatars.
                                Bitmap logoBtp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                btmap = QRUtils.encodeToQRWithLogo(s, SizeUtils.dp2px(QRCodeActivity.this, 240), logoBtp);
                            }
                            break;
                        case 2:
                            btmap = QRUtils.makeColorQRImage(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                            break;
                        case 3:
                            //创建二维码
                            Bitmap encodeBitmap = QRUtils.encodeToQRWidth(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                            // Style 3 draws the plain code onto a bitmap made from a drawable
                            // resource.
                            Bitmap gainBitmap = QRUtils.gainBitmap(QRCodeActivity.this, R.drawable.bg_moments_header);
                            btmap = QRUtils.addBackground(encodeBitmap, gainBitmap);
                            break;
                        default:
                            btmap = isTempBitmap;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    btmap = isTempBitmap;
                }
                // Every rendered or cached result is written back under fileName, so a later
                // failure for the same content and URL can reuse it.
                if (btmap != null) {
                    ImageUtils.saveTempBitmap(btmap, fileName);
                }
                return btmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                return bitmap != null;
            }
        }).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            // Errors are swallowed, so a failed pipeline just leaves the previous QR image in
            // place.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                sdfQrcode.setImageBitmap(bitmap);
            }
        });
    }

    @OnClick({R.id.iv_title_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                switch (from == null ? "" : from) {
                    case "0":
                        CommonDialogUtils.showBottomChooseDialog("换个样式", "重置二维码", QRCodeActivity.this,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {         //样式
                                        // type is incremented and wrapped on the main thread.
                                        type = (type + 1) % 4;
                                        // Rebuilds from the stored bean, so a style change in
                                        // personal mode needs personalInfoBean to be non-null.
                                        createQC(personalInfoBean);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {       //重置二维码
                                        // Hides the code for 500 ms, then reloads all profile
                                        // views and rebuilds the image. type is not reset, so the
                                        // current style is kept.
                                        sdfQrcode.setVisibility(View.INVISIBLE);
                                        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                sdfQrcode.setVisibility(View.VISIBLE);
                                                initPersonalInfo(personalInfoBean);
                                            }
                                        });
                                    }
                                });
                        break;
                    case "1":
                        // Group mode has one option. Its change is delayed 500 ms and type is
                        // advanced inside the timer callback, which runs on the main thread.
                        CommonDialogUtils.showBottomChooseDialog("换个样式", QRCodeActivity.this,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                type = (type + 1) % 4;
                                                createQC(code,icon_url);
                                            }
                                        });
                                    }
                                });
                        break;
                }
                break;
        }
    }

    /**
     * Expects getData() to be non-null. It fills the address, nickname, sex icon and avatar, then
     * starts QR generation for this account.
     */
    private void initPersonalInfo(PersonalInfoBean personalInfoBean) {
        String address = personalInfoBean.getData().getAddress();
        if (!TextUtils.isEmpty(address)) {
            // The stored address is an area code; getArea turns it into names asynchronously, and
            // tvAddress is set later.
            getArea(address);
        }
        String nikeName = personalInfoBean.getData().getNickName();
        tvNickName.setText(TextUtils.isEmpty(nikeName) ? "智能人" : nikeName);

        String sex = personalInfoBean.getData().getSex();
        // The sex icon is hidden first. Only "0" (men) and "1" (women) set and show an image, and
        // other values leave it hidden.
        sdfSex.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(sex)) {
            switch (sex) {
                case "0":
                    sdfSex.setImageResource(R.drawable.find_icon_sex_men);
                    sdfSex.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    sdfSex.setImageResource(R.drawable.find_icon_sex_women);
                    sdfSex.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The same converted avatar URL feeds both the header image and the QR logo in createQC.
        String avatar = ImageUtils.getImageUrl(personalInfoBean.getData().getAvatar());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdfImage, avatar));
        createQC(personalInfoBean);
    }

    /**
     * Personal-mode version of createQC. The encoded text is AppConstant.URL_ADD_FRIEND followed
     * by the account id, and the avatar is the style-1 logo. Styles, caching and fallbacks match
     * the group version.
     */
    private void createQC(PersonalInfoBean bean) {
        //如果加载出来中心图片就追加上
        final String imgUrl = ImageUtils.getImageUrl(bean.getData().getAvatar());
        Observable.just(AppConstant.URL_ADD_FRIEND + bean.getData().getAccId()).subscribeOn(Schedulers.io()).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {
                hideProgress();
                String fileName = MD5.md5(s + imgUrl);
                String tempFilePath = CustomApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + fileName + ".jpg";
                Bitmap isTempBitmap = ImageUtils.getBitmapFromSDCard(tempFilePath);
                // This guard runs on the io thread, while clicks change type on the main thread;
                // type is volatile so this read sees those writes.
                if (type > 3) {
                    type = 0;
                }
                Bitmap btmap = null;
                try {
                    switch (type) {
                        case 0:
                            btmap = QRUtils.encodeToQRWidth(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(imgUrl)) {
                                Bitmap logoBtp;
                                try {
                                    FutureTarget<Bitmap> submit = Glide.with(QRCodeActivity.this).asBitmap().load(imgUrl).
                                            into(SizeUtils.dp2px(QRCodeActivity.this, 50),
                                                    SizeUtils.dp2px(QRCodeActivity.this, 50));
                                    logoBtp = submit.get();
                                } catch (Exception e) {
                                    logoBtp = null;
                                }

                                if (logoBtp == null) {//说明没有头像
                                    LogUtils.i("没头像");
                                    btmap = QRUtils.encodeToQRWidth(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                                } else {
                                    LogUtils.i("有头像");
                                    LogUtils.i("原图图片宽高==" + logoBtp.getWidth() + "  " + logoBtp.getHeight());
                                    logoBtp = Bitmap.createScaledBitmap(logoBtp, SizeUtils.dp2px(QRCodeActivity.this, 50), SizeUtils.dp2px(QRCodeActivity.this, 50), true);
                                    //绘制圆角 ,绘制边框
                                    logoBtp = BitmapFillet.fillet(logoBtp, 30, 15);
                                    LogUtils.i("图片宽高==" + logoBtp.getWidth() + "  " + logoBtp.getHeight());
                                    btmap = QRUtils.encodeToQRWithLogo(s, SizeUtils.dp2px(QRCodeActivity.this, 240), logoBtp);
                                }
                            } else {
                                Bitmap logoBtp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                btmap = QRUtils.encodeToQRWithLogo(s, SizeUtils.dp2px(QRCodeActivity.this, 240), logoBtp);
                            }
                            break;
                        case 2:
                            btmap = QRUtils.makeColorQRImage(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                            break;
                        case 3:
                            //创建二维码
                            Bitmap encodeBitmap = QRUtils.encodeToQRWidth(s, SizeUtils.dp2px(QRCodeActivity.this, 240));
                            Bitmap gainBitmap = QRUtils.gainBitmap(QRCodeActivity.this, R.drawable.bg_moments_header);
                            btmap = QRUtils.addBackground(encodeBitmap, gainBitmap);
                            break;
                        default:
                            btmap = isTempBitmap;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    btmap = isTempBitmap;
                }
                // The file name also covers the avatar URL, so each avatar gets its own cached
                // code.
                if (btmap != null) {
                    ImageUtils.saveTempBitmap(btmap, fileName);
                }
                return btmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                return bitmap != null;
            }
        }).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                sdfQrcode.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * 获取地址描述
     */
    private void getArea(String code) {
        if (!TextUtils.isEmpty(code)) {
            LogUtils.i(code);
            (HttpUtils.getAreaNameById(code)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscribe<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body can be read only once, and string() can throw
                                // IOException, which is caught below and leaves the address
                                // unchanged.
                                String s = responseBody.string();
                                if (!TextUtils.isEmpty(s)) {
                                    // The body is expected to be a JSON array of strings. An empty
                                    // string, a null parse or an empty list leaves tvAddress as it
                                    // was.
                                    List<String> strings = GsonUtils.parseJsonArrayWithGson(s, String.class);
                                    if (strings != null && strings.size() > 0) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (String area :
                                                strings) {
                                            LogUtils.i(area);
                                            // Parts are joined with a trailing space. For example,
                                            // ["A","B"] gives "A B ".
                                            stringBuilder.append(area).append(" ");
                                        }
                                        tvAddress.setText(stringBuilder.toString());
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
