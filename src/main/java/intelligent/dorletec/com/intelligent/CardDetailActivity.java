/*
 * Shows the detail of one card. The intent's card type and id pick which card fragment is added
 * into the fl_card container, and the same type picks a bottom image scaled to the screen. The
 * title's right icon opens a QR share dialog for that card, and the go-home button jumps to
 * MainActivity. cardType and cardId are read in initView before the title listener and the image
 * switch use them, so both see the intent values or, when fromType is not 0, the defaults.
 */
package intelligent.dorletec.com.intelligent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.intelligent.citycard.CardFragment;
import intelligent.dorletec.com.intelligent.citycard.CityCardFragment;
import intelligent.dorletec.com.intelligent.citycard.CompanyCardFragment;
import intelligent.dorletec.com.intelligent.citycard.PersonCardFragment;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.ScreenUtils;

public class CardDetailActivity extends CommonBaseActivity {
    @BindView(R.id.ctv_title)
    CommonTitle mCommonTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImage;

    /**
     * When fromType is 0 this is replaced by the CARDID extra, which is null if that extra is
     * absent.
     */
    private String cardId = "";
    /**
     * Defaults to 1, the person type, and keeps that value when fromType is not 0 or the CARDTYPE
     * extra is missing.
     */
    private int cardType = 1;
    private String shareId = "";
    private String cardCode = "";                // 二维码中的编码
    /**
     * 卡片详情的来源
     * <p>0 看卡片</p>
     */
    public static final String FROM_TYPE = "FROM_TYPE";
    private int fromType = 0;
    private String circleId;

    public static final String CARDID = "cardid";
    public static final String CARDTYPE = "cardtype";
    public static final String CIRCLEID = "circleid";

    public static final String USER_ID = "USER_ID";
    private String friendId = "";

    @OnClick(R.id.tv_gohome)
    void goHome() {
        jumpTo(new Intent(CardDetailActivity.this, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carddetail;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            circleId = getIntent().getStringExtra(CIRCLEID);
            fromType = getIntent().getIntExtra(FROM_TYPE, 0);
            // Only source 0 reads the card extras and adds a fragment; any other FROM_TYPE leaves
            // the container empty and cardType at 1.
            if (fromType == 0) {        // 正常创建
                cardId = getIntent().getStringExtra(CARDID);
                cardType = getIntent().getIntExtra(CARDTYPE, 1);
                inflateView(cardType, cardId);
            }
        }

        mCommonTitle.setOnTitleClick(new CommonTitle.OnTitleClick() {
            @Override
            public void onLeftIvClick(View view) {
            }

            @Override
            public void onRightTvClick(View view) {
            }

            @Override
            public void onRightIvClick(View view) {
                ShowQrCodeDialog.showShareDialog(CardDetailActivity.this, String.valueOf(cardType), cardId
                );
            }
        });

        // 更改背景图片的宽度
        Bitmap mBottomDrawable;
        // Types 1 and 2 get the person image; 3, 4 and any other value get the company image.
        switch (cardType) {

            case 1:
            case 2:
                mBottomDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.img_person_bottom);
                break;
            default:
                mBottomDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.img_company_bottom);
                break;
        }
        // Scales to 80% of the screen width, e.g. a screen 1080 px wide gives a target width of
        // 864 px.
        Bitmap bitmap = ImageUtils.scaleImageByWidth(mBottomDrawable, ScreenUtils.getScreenWidth(CardDetailActivity
                .this) * 0.8f);
        mIvImage.setImageBitmap(bitmap);
    }

    /**
     * Uses add, not replace, so each call puts one more fragment into fl_card.
     */
    private void inflateView(int cardType, String cardId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        CardFragment fragment;
        switch (cardType) {
            case 3:
                fragment = CompanyCardFragment.newInstance(cardType, cardId);
                break;
            case 4:
                fragment = CityCardFragment.newInstance(cardType, cardId);
                break;

            case 1:              // 个人卡片
            case 2:              // 专家卡片
                fragment = PersonCardFragment.newInstance(cardType, cardId);
                break;
            // An unknown type falls back to a person card with type 1, e.g. type 7 creates
            // PersonCardFragment.newInstance(1, cardId).
            default:
                fragment = PersonCardFragment.newInstance(1, cardId);
        }
        ft.add(R.id.fl_card, fragment);
        ft.commit();
    }


}
