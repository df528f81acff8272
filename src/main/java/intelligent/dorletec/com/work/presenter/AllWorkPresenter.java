/*
 * Keeps the current user's "my apps" in the local LitePal database and fetches the server's list.
 * Local rows are scoped by ownerId equal to Config.getUserId() and isMyApp equal to "MyApp", so
 * each user's saved set is kept separate. getMyApp reads those rows. saveMyApp deletes them and
 * then saves the new set. getMyWorkPageData reports the server's myApp list to the view.
 */
package intelligent.dorletec.com.work.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.work.bean.ItemBean;
import intelligent.dorletec.com.work.bean.MyWorkPageBean;
import intelligent.dorletec.com.work.contract.AllWorkContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class AllWorkPresenter extends RxPresenter<AllWorkContract.IAllWorkView> implements AllWorkContract.IAllWorkPresenter {

    @Override
    public List<ItemBean> getMyApp() {
        // Runs synchronously on the caller's thread; the true argument asks LitePal to load
        // associated models with each row.
        List<ItemBean> itemBeen = DataSupport
                .where("ownerId = ? and isMyApp = ?",
                        Config.getUserId(), "MyApp")
                .find(ItemBean.class, true);
        if (itemBeen != null && itemBeen.size() > 0) {
            LogUtils.i("itemBeen.size==" + itemBeen.size());
        } else {
            // No rows gives an empty list rather than null, so callers can iterate the result
            // directly.
            itemBeen = new ArrayList<ItemBean>();
        }
        return itemBeen;
    }

    @Override
    public void saveMyApp(List<ItemBean> itemBeen) {
        // A null or empty list only deletes the user's saved rows, leaving them with no apps.
        if (itemBeen == null || itemBeen.size() == 0) {
            DataSupport.deleteAllAsync(ItemBean.class, "ownerId = ? and isMyApp = ?", Config.getUserId(), "MyApp")
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            LogUtils.i("全删了：" + rowsAffected);
                        }
                    });
            return;
        }
        final List<ItemBean> appList = new ArrayList<>();
        for (int i = 0; i < itemBeen.size(); i++) {
            // Each entry passes through copyListBean, and that result is stamped with the current
            // owner id and the MyApp tag so getMyApp's query finds it.
            ItemBean itemBean1 = ItemBean.copyListBean(itemBeen.get(i));
            itemBean1.setOwnerId(Config.getUserId());
            itemBean1.setIsMyApp("MyApp");
            appList.add(itemBean1);
        }
        // Saving starts only inside the delete's callback; if both ran at once, the delete could
        // also remove the rows just saved.
        DataSupport.deleteAllAsync(ItemBean.class, "ownerId = ? and isMyApp = ?", Config.getUserId(), "MyApp")
                .listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        // The save result is not checked or reported to the view.
                        DataSupport.saveAllAsync(appList).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {

                            }
                        });
                    }
                });
    }

    @Override
    public void getMyWorkPageData() {
        HttpUtils.getMyWorkData("myApp")
                .subscribe(new MySubscribe<MyWorkPageBean>() {
                    @Override
                    public void onNext(MyWorkPageBean myWorkPageBean) {
                        // The view is called only for state 1 with a non-empty myApp list; any
                        // other response, or an error, which has no override here, produces no
                        // view callback.
                        if (myWorkPageBean.getState() == 1) {
                            MyWorkPageBean.DataBean data = myWorkPageBean.getData();
                            if (data != null) {
                                List<MyWorkPageBean.DataBean.MyAppBean> myAppData = data.getMyApp();
                                if (myAppData != null && myAppData.size() > 0) {
                                    mView.onGetMyWorkPageData(myAppData);
                                }
                            }
                        }
                    }
                });
    }

}
