/*
 * Base fragment for card screens. It reads a card id and type from its arguments, fetches the card
 * over HTTP, stores it through DbUtils, and passes it to bindCardInfo, which subclasses extend to
 * fill their views. initView calls two hooks in a fixed order for view lookup and the light
 * caption. One subscription field makes sure only the latest fetch can deliver a result, and that
 * subscription is cancelled when the view is destroyed. UI events update the collect count or
 * trigger a refetch.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.CardInfo;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.DbUtils;

import rx.Subscription;
import rx.functions.Action1;

public abstract class CardFragment extends MyBaseRxFragment {
    public static final String CARDID = "cardid";
    public static final String CARDTYPE = "cardtype";

    int cardType;
    String cardId;

    @BindView(R.id.tv_collect_number)
    TextView mTvCollectNumber;

    private String cardCode;
    private String shareId;

    /**
     * Holds the in-flight card fetch. Only one fetch is alive at a time.
     */
    private Subscription mCardInfoSubscription;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments, cardId stays null and no fetch starts. A missing type defaults to 1.
        if (bundle != null) {
            cardId = bundle.getString(CARDID);
            cardType = bundle.getInt(CARDTYPE, 1);
            loadCardInfo();
        }
    }

    @Override
    protected void initView() {
        bindCardViews();
        setLightLabel();
    }

    /** Looks up the card views that are not bound by ButterKnife. */
    protected void bindCardViews() {
    }

    /** Sets the caption of the light button. */
    protected void setLightLabel() {
    }

    protected void loadCardInfo() {
        // Cancels any earlier fetch first, so a slow older response cannot overwrite newer data,
        // for example after an edit event.
        if (mCardInfoSubscription != null) {
            mCardInfoSubscription.unsubscribe();
        }
        mCardInfoSubscription = HttpUtils.getCardInfo(cardId)
                .subscribe(new Action1<CardInfo>() {
                    @Override
                    public void call(CardInfo info) {
                        // The card is saved and shown only when the response succeeded and carries
                        // data. Other responses are dropped without a message.
                        if (info.isSuccess()) {
                            if (info.getData() != null) {
                                DbUtils.saveCard(cardId, "1", "1", CardInfoDB.transfer(info.getData()));
                                bindCardInfo(CardInfoDB.transfer(info.getData()));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UiUtil.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late response from writing into views that unbind has already
        // cleared.
        if (mCardInfoSubscription != null) {
            mCardInfoSubscription.unsubscribe();
            mCardInfoSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Subclasses must call this through super so that cardCode and shareId stay set.
     */
    protected void bindCardInfo(CardInfoDB cardInfo) {
        this.cardCode = cardInfo.getId();
        this.shareId = cardInfo.getAccId();
    }

    @Override
    public void onUIEvent(UIEvent uiEvent) {
        super.onUIEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_collect_card_success"://收藏成功,刷新收藏数
                String cardId = uiEvent.getMessage();
                // Only the card whose id matches the event message updates its count, so other
                // open card screens ignore the event.
                if (TextUtils.equals(cardId, this.cardId)) {
                    if (mTvCollectNumber != null) {
                        String collectString = mTvCollectNumber.getText().toString();
                        // The shown text must be a plain integer, otherwise Integer.valueOf
                        // throws. A count of "7" becomes "8".
                        int collect = Integer.valueOf(collectString);
                        mTvCollectNumber.setText(String.valueOf(++collect));
                    }
                }
                break;
            case "event_edit_card"://重新编辑,刷新名片信息
                loadCardInfo();
                break;

        }
    }
}
