/*
 * Finds groups for the discovery screen in two ways: a paged keyword search of groups the user is
 * not in, and a random set of a given count. Both calls run on io, deliver on the main thread and
 * pass the resulting GroupData list to the view. A null response, a response not marked success,
 * or a request error all end in showError with an empty message, so the view supplies its own
 * error text.
 */
package intelligent.dorletec.com.mine.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.mine.bean.FindGroup;
import intelligent.dorletec.com.mine.bean.GroupData;
import intelligent.dorletec.com.mine.bean.SearchGroup;
import intelligent.dorletec.com.mine.contract.FindCircleContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindCirlcePersenter extends RxPresenter<FindCircleContract.FindCircleView> implements FindCircleContract.Presenter {
    @Override
    public void search(final String word, int page, int pagesize) {
        // page and pagesize pass straight to the request; any paging state is kept by the caller,
        // not here.
        HttpUtils.searchNotMeGroup(word,page,pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<SearchGroup>(){
                    @Override
                    public void onNext(SearchGroup searchGroup) {
                        if (searchGroup!=null){
                            if (searchGroup.isSuccess()){
                                // Search results sit one level deeper than random ones: here the
                                // list is inside data, while in randomGroup data is the list
                                // itself.
                                List<GroupData> list = searchGroup.getData().getList();
                                mView.success(list);

                            }else {
                                mView.showError("");
                            }
                        }else {
                          mView.showError("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError("");
                    }
                });
    }

    @Override
    public void randomGroup(int count) {
        HttpUtils.randomGroup(count)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<FindGroup>(){

                    @Override
                    public void onNext(FindGroup findGroup) {
                        if (findGroup!=null){
                            if (findGroup.isSuccess()){
                                List<GroupData> list = findGroup.getData();
                                mView.randomSuccess(list);
                            }else {
                                mView.showError("");
                            }
                        }else {
                            mView.showError("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showError("");
                    }
                });
    }
}
