/*
 * Lays out three equal-width text buttons in a row, for collecting, sharing and saving a card.
 * bindData must run first: it stores the card id and type used by collect and share, and the view
 * that save captures, so before it every button does nothing. Collect posts to the server and, on
 * success, broadcasts a UI event carrying the card id. Share opens the share dialog from the
 * hosting activity. Save draws the captured view into a bitmap and writes it to a file.
 */
package intelligent.dorletec.com.widget.intelligent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;

import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.utils.ImageUtils;

/**
 * The footer of a smart card: collect it, share it (WeChat card page) and save the card face as a
 * picture.
 */
public class CardCommonBottomView extends LinearLayout {

    /**
     * Null until bindData. Collect and share need it, and it also names the saved file.
     */
    private String cardId;
    private String cardType;
    /**
     * View captured by save: the card face, or the given root when no face is passed.
     */
    private View cardView;

    public CardCommonBottomView(Context context) {
        this(context, null);
    }

    public CardCommonBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addButton("收藏", new OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        addButton("分享", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog needs an Activity, so nothing happens when the view's context
                // is not one, for example a wrapped context, or when no card is bound.
                if (getContext() instanceof Activity && cardId != null) {
                    ShowQrCodeDialog.showShareDialog((Activity) getContext(), cardType, cardId);
                }
            }
        });
        addButton("保存", new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void addButton(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 gives each button an equal share of the row.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Binds the card: accId is its owner, type "1" to "4" (identity, expert, company, city card),
     * cardBg the card face that "save" captures (root when there is none).
     */
    public void bindData(String accId, String id, String type, View root, LinearLayout cardBg) {
        this.cardId = id;
        this.cardType = type;
        this.cardView = cardBg != null ? cardBg : root;
    }

    public void bindData(String accId, String id, String type, Activity activity, LinearLayout cardBg) {
        // The Activity form captures the whole window's decor view when cardBg is null.
        bindData(accId, id, type, activity.getWindow().getDecorView(), cardBg);
    }

    private void collect() {
        if (cardId == null) {
            return;
        }
        HttpUtils.collectionCard(cardId).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule module) {
                // On success, other screens can react to the event that carries this card id. On
                // failure, the server's message is shown.
                if (module.isSuccess()) {
                    UiUtil.showToast("收藏成功");
                    new UIEvent("event_collect_card_success").setMessage(cardId).post();
                } else {
                    UiUtil.showToast(module.getMessage());
                }
            }
        });
    }

    private void save() {
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects zero dimensions.
        if (cardView == null || cardView.getWidth() <= 0 || cardView.getHeight() <= 0) {
            return;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080×600 face needs about 2.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
        cardView.draw(new Canvas(bitmap));
        // The file name is built from the card id, so saving the same card twice reuses the name.
        // An empty returned path is reported as a failure.
        String path = ImageUtils.saveBitmap(bitmap, "card_" + cardId + ".jpg", true);
        UiUtil.showToast(path.isEmpty() ? "保存失败" : "已保存");
    }
}
