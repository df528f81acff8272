package intelligent.dorletec.com.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;

/**
 * Shows the QR code of a smart card: the card's share page (the same link ShowQrCodeDialog shares),
 * drawn at the view's size.
 */
public class QrCodeImageView extends AppCompatImageView {

    private String url;
    private int type;

    public QrCodeImageView(Context context) {
        super(context);
    }

    public QrCodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrCodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the QR code of the card with this id.
     */
    public void bindUrl(String cardId) {
        url = "http://cards.example/smart-app/card/wx/to-card-view-page?cardId=" + cardId + "&shareId=" + Config.getUserId();
        draw(getWidth());
    }

    /**
     * Type 2 (personal card on its own background) puts the code on a white ground so it stays
     * readable; other types leave the background as the layout sets it.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 2) {
            setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        draw(w);
    }

    private void draw(int size) {
        if (!TextUtils.isEmpty(url) && size > 0) {
            setImageBitmap(ImageUtils.createQrCode(url, size));
        }
    }
}
