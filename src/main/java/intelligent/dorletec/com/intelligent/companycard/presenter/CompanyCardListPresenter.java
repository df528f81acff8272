/*
 * Loads the user's company cards in two steps. A locally stored list is shown first when it has
 * entries; then the list is requested from the server, converted, shown, and written back to the
 * local store under the same two keys. The view can therefore receive onGetCompanyCardList twice
 * per call. A null delivery means the server step failed or returned no cards, even after cached
 * cards were shown.
 */
package intelligent.dorletec.com.intelligent.companycard.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.bean.BaseCardInfo;
import intelligent.dorletec.com.intelligent.bean.CardDetailBean;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.companycard.view.ICompanyCardListView;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyCardListPresenter extends RxPresenter<ICompanyCardListView> {

    public void getCompanyCardList(int position) {//获取我的名片
        //先获取数据库
        final List<CardInfoDB> companyCardList = DbUtils.getCardList("3", "1");
        // An empty or missing cache skips the early delivery, so the view sees only the later
        // network result.
        if (companyCardList != null && companyCardList.size() > 0) {
            mView.onGetCompanyCardList(companyCardList);
        }
        getMyCardList("3");
    }

    public void getMyCardList(String cardCategory){
        HttpUtils.getMyCard(cardCategory).subscribe(new MySubscribe<CardDetailBean>() {
            @Override
            public void onNext(CardDetailBean model) {
                LogUtils.i("获取企业智能名片列表结果：" + model);
                // A failure flag, missing data or a zero-length list all lead to the null delivery
                // in the else branch.
                if(model.isSuccess() && model.getData()!=null && model.getData().getList().size()>0){
                    List<CardInfoDB> cardInfoDBs=new ArrayList<>();
                    for(BaseCardInfo baseCardInfo:model.getData().getList()){
                        cardInfoDBs.add(CardInfoDB.transfer(baseCardInfo));
                    }
                    mView.onGetCompanyCardList(cardInfoDBs);

                    //保存到数据库
                    DbUtils.saveCardList("3","1",cardInfoDBs);
                } else {
                    mView.onGetCompanyCardList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onGetCompanyCardList(null);
            }
        });
    }
}
