/*
 * Runs two paged people searches through HttpUtils and forwards the resulting IntelligentData
 * lists to the view. Both requests run on the IO scheduler, with callbacks on the Android main
 * thread. A reply counts as successful only when its message contains the server's "request
 * succeeded" text. A null reply, any other message and a transport error all reach the view as
 * showError with an empty string.
 */
package intelligent.dorletec.com.mine.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.mine.bean.IntelligentData;
import intelligent.dorletec.com.mine.bean.SearchDatas;
import intelligent.dorletec.com.mine.bean.SearchIntelligentData;
import intelligent.dorletec.com.mine.contract.SearchIntelligentContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchIntelligentPersenter extends RxPresenter<SearchIntelligentContract.SearchIntelligentView> implements SearchIntelligentContract.Persenter {
    @Override
    public void searchContacts(String name, int index, int pageSize) {
        // The order of observeOn and subscribeOn does not matter here. subscribeOn applies to the
        // source wherever it sits in the chain, and results are still delivered on the main
        // thread.
        HttpUtils.searchNotMeFriend(name,index,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<SearchDatas>() {
                    @Override
                    public void onNext(SearchDatas searchDatas) {
                        if (searchDatas != null){
                            if (searchDatas.getMessage().contains("请求成功")){
                                // Search results arrive one level deeper, in the list inside data.
                                // In randomStranger, data is the list itself.
                                List<IntelligentData> data = searchDatas.getData().getList();
                                view.success(data);
                            }else {
                                view.showError("");
                            }
                        }else {
                            view.showError("");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showError("");
                        }
                    }
                });
    }

    /**
     * Fetches one page of random strangers by index and hands the list to randomSuccess, with the
     * same success check and error handling as searchContacts.
     */
    public void randomStranger(int index) {
        HttpUtils.randomStranger(index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<SearchIntelligentData>() {
                    @Override
                    public void onNext(SearchIntelligentData searchDatas) {
                        if (searchDatas != null){
                            if (searchDatas.getMessage().contains("请求成功")){
                                List<IntelligentData> list = searchDatas.getData();
                                view.randomSuccess(list);
                            }else {
                                view.showError("");
                            }
                        }else {
                            view.showError("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showError("");
                        }
                    }
                });
    }
}
