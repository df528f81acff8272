package intelligent.dorletec.com.intelligent.professor.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.CardInfo;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.professor.view.IProfessorCardDetailView;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Loads one card's details, showing the locally stored card first and then the network result.
 */
public class ProfessorCardDetailPresenter extends RxPresenter<IProfessorCardDetailView> {

    public void getCardDetail(String collectId) {
        mView.showProgress();
        // The cached card is read under the fixed keys "2" and "1", and shown before the network
        // reply arrives only when it is the card asked for (collectId).
        List<CardInfoDB> cards = DbUtils.getCardList("2", "1");
        if (cards != null && cards.size() > 0 && TextUtils.equals(cards.get(0).getId(), collectId)) {
            mView.onGetCardDetail(cards.get(0));
        }
        HttpUtils.getCardInfo(collectId).subscribe(new Action1<CardInfo>() {
            @Override
            public void call(CardInfo cardInfo) {
                mView.hideProgress();
                if (cardInfo.isSuccess() && cardInfo.getData() != null) {
                    List<CardInfoDB> list = new ArrayList<>();
                    list.add(CardInfoDB.transfer(cardInfo.getData()));
                    // A successful reply replaces the cached list with this single card, so the
                    // next call for this card shows it immediately.
                    DbUtils.saveCardList("2", "1", list);
                    mView.onGetCardDetail(CardInfoDB.transfer(cardInfo.getData()));
                } else {
                    // A failed or empty reply hands null to the view, so onGetCardDetail must
                    // accept null.
                    mView.onGetCardDetail(null);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network error hides the progress and shows the throwable message as a toast.
                mView.hideProgress();
                UiUtil.showToast(throwable.getMessage());
            }
        });


    }
}
