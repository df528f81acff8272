/*
 * Loads the user's basic personal info over HTTP, unwraps the response envelope into a
 * BasePersonalInfoBean and passes it to the bound view. The request is bound to the view through
 * bind(), and any failure reaches the view as a null result followed by an error message.
 */
package dorletec.com.personalinfomodule.mine.persenter

import dorletec.com.personalinfomodule.mine.bean.BasePersonalInfoBean
import dorletec.com.personalinfomodule.mine.minefragment.BasePersonalInfoFragmentContract
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils

import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.zenvatra.corelib.utils.GsonUtils

class BasePersonalInfoPresenter : RxPresenter<BasePersonalInfoFragmentContract.BasePersonalInfoFragmentView>(), BasePersonalInfoFragmentContract.IBasePersonalInfoFragmentPresenter {
    override fun getBasePersonalInfo() {
        PersonalHttpUtils.getBasePersonalInfo()
                .compose(mView.bind())
                .map {
                    // A non-success envelope is turned into an exception, so it skips onNext and
                    // lands in onError with the server message.
                    if (!it.isSuccess) {
                        throw RuntimeException(it.message)
                    }
                    GsonUtils.parseJsonWithGson(it.data, BasePersonalInfoBean::class.java) as BasePersonalInfoBean
                }
                .subscribe(object : MySubscribe<BasePersonalInfoBean>() {
                    override fun onNext(t: BasePersonalInfoBean?) {
                        mView.onGetBasePersonalInfo(t)

                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.onGetBasePersonalInfo(null)
                        mView.showError(e?.message)
                    }
                })
    }

}
