/*
 * Drives the registration screen by sending its network requests and reporting each outcome back
 * to the view through callbacks. Every request is wrapped with mView.bind() before subscribing, so
 * its lifetime follows the view. Getting a verify code takes two requests in order: a date-derived
 * DESede key encrypts a fixed text to fetch a server key, and that key, once decrypted, encrypts
 * the mobile for the code request. Area lookup answers from the local AreaDbManger store first,
 * then refreshes the name from the network and writes the result back.
 */
package com.dorletec.intelligent.loginmodule.presenter

import android.text.TextUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AreaBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.secret.des.SymmetricAlgorithm
import com.zenvatra.corelib.secret.des.SymmetricCrypto
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.zenvatra.coreuimodule.base.utils.area.AreaDbManger
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.RegisterContract
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils
import java.text.SimpleDateFormat
import java.util.Date

class RegisterPresenter : RxPresenter<RegisterContract.RegisterView>(), RegisterContract.IRegisterPresenter {

    /**
     * 获取验证码 针对自助注册
     */
    override fun getVerifyCode(mobile: String, bsnType: String) {
        // The key below is built from this date, so it changes each calendar day; the date uses
        // the device's default locale and time zone.
        val date: String = SimpleDateFormat("yyyy-MM-dd").format(Date())
        //通过3DES加密方式，使用日期去进行加密，加密后的信息作为请求密钥服务的参数进行传递
        val crypto = SymmetricCrypto(SymmetricAlgorithm.DESede,
                "$date----$date".toByteArray(charset("utf-8")))
        // The fixed text is encrypted and hex-encoded as the request parameter; this outer crypto
        // object is kept because the reply's data is decrypted with the same key.
        CommonHttpUtils.getVerifySecretKey(
                StringUtils.byte2HexStr(crypto.encrypt("123456")))
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<String?>?>() {
                    override fun onNext(stringBaseModule: BaseModule<String?>?) {
                        if (stringBaseModule != null) {
                            // The second step runs only on a success flag with non-empty data;
                            // otherwise the server message, or get_fail if it is null, goes to the
                            // view.
                            if (stringBaseModule.isSuccess && !TextUtils.isEmpty(stringBaseModule.data)) {
                                val decryptStr = crypto.decryptStr(stringBaseModule.data)
                                // This shadows the outer crypto; from here on the key is the
                                // decrypted server string's UTF-8 bytes, not the date.
                                val crypto =
                                        SymmetricCrypto(SymmetricAlgorithm.DESede,
                                                decryptStr.toByteArray(charset("utf-8")))
                                // The mobile is encrypted with the server-issued key and
                                // hex-encoded, while bsnType is passed through unchanged.
                                LoginHttpUtils.getVerifyCodeNoLogin(
                                                StringUtils.byte2HexStr(crypto.encrypt(mobile)),
                                                bsnType)
                                        .compose(mView.bind())
                                        .subscribe(object : MySubscribe<BaseModule<String?>?>() {
                                            override fun onNext(baseModule: BaseModule<String?>?) {
                                                if (baseModule != null) {
                                                    if (baseModule.isSuccess) {
                                                        mView.onGetVerifyCodeSuccess()
                                                    } else {
                                                        mView.onGetVerifyCodeFailed(baseModule.message)
                                                    }
                                                } else {
                                                    mView.onGetVerifyCodeFailed(
                                                            CoreLib.getContext().getString(R.string.get_fail))
                                                }
                                            }

                                            // Errors in either request end in
                                            // onGetVerifyCodeFailed, with the exception message or
                                            // get_fail as fallback; this method never calls
                                            // hideProgress.
                                            override fun onError(e: Throwable) {
                                                super.onError(e)
                                                mView.onGetVerifyCodeFailed(e.message
                                                        ?: CoreLib.getContext().getString(R.string.get_fail))
                                            }
                                        })
                            } else {
                                mView.onGetVerifyCodeFailed(stringBaseModule.message
                                        ?: CoreLib.getContext().getString(R.string.get_fail))
                            }
                        } else {
                            mView.onGetVerifyCodeFailed(
                                    CoreLib.getContext().getString(R.string.get_fail))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.onGetVerifyCodeFailed(e.message
                                ?: CoreLib.getContext().getString(R.string.get_fail))
                    }
                })
    }

    /**
     * All four fields go to the request unchanged; this presenter does not compare password with
     * rePassword.
     */
    override fun registerByPhone(mobile: String, verCode: String, password: String, rePassword: String) {
        LoginHttpUtils.register(mobile, verCode, password, rePassword)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<*>>() {
                    override fun onNext(baseModule: BaseModule<*>) {
                        // hideProgress runs before branching so the progress indicator closes on
                        // both success and failure.
                        mView.hideProgress()
                        if (baseModule.isSuccess) {
                            mView.onRegisterSuccess()
                        } else {
                            mView.showError(baseModule.message)
                        }
                    }

                    // A failed request also hides progress, then shows the exception message or
                    // set_fail.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                        if (mView != null) {
                            mView.showError(e.message
                                    ?: CoreLib.getContext().getString(R.string.set_fail))
                        }
                    }
                })
    }

    /**
     * Arguments are forwarded in this order to emailregister; unlike the phone variant, success
     * passes the server message to onRegisterSuccess.
     */
    override fun registerByemail(mobile: String, password: String, rePassword: String, verCode: String, encode: String) {
        LoginHttpUtils.emailregister(mobile, password, rePassword, verCode, encode)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<*>>() {
                    override fun onNext(baseModule: BaseModule<*>) {
                        mView.hideProgress()
                        if (baseModule.isSuccess) {
                            mView.onRegisterSuccess(baseModule.message)
                        } else {
                            mView.showError(baseModule.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                        if (mView != null) {
                            mView.showError(e.message
                                    ?: CoreLib.getContext().getString(R.string.set_fail))
                        }
                    }
                })
    }

    /**
     * Only the success flag picks the branch: on success the message text goes to
     * onGetMobileIsRegister, otherwise it is shown as an error.
     */
    override fun getMobileIsregister(mobile: String) {
        LoginHttpUtils.getMobileIsregister(mobile)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<*>?>() {
                    override fun onNext(baseModule: BaseModule<*>?) {
                        mView.hideProgress()
                        if (baseModule?.isSuccess!!) {
                            mView.onGetMobileIsRegister(baseModule?.message.toString())
                        } else {
                            mView.showError(baseModule?.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                        if (mView != null) {
                            mView.showError(e.message)
                        }
                    }
                })
    }

    /**
     * An empty id returns with no callback; otherwise the view may receive onGetAreaNameResult
     * twice, once from the cache and once from the network.
     */
    fun getAreaNameById(nowArea: String) {
        if (TextUtils.isEmpty(nowArea)) {
            return
        }
        // A cached address is shown at once, but the network request below is still sent to
        // refresh it.
        if (!TextUtils.isEmpty(AreaDbManger.getAddress(nowArea))) {
            mView.onGetAreaNameResult(AreaDbManger.getAddress(nowArea))
        }
        CommonHttpUtils.getAreaNameById(nowArea)
            .compose(mView.bind())
            .subscribe(object : MySubscribe<BaseModule<MutableList<AreaBean>>?>() {
                override fun onNext(baseModule: BaseModule<MutableList<AreaBean>>?) {
                    // Null or empty data reports nothing, so any cached name already shown stays
                    // on screen.
                    if (baseModule == null || baseModule.data == null || baseModule.data.isNullOrEmpty()) {
                        return
                    }
                    val stringBuffer = StringBuilder()
                    // The list is walked from last to first, so [A, B, C] becomes "C B A " with a
                    // trailing space.
                    for (i in baseModule.data.size - 1 downTo 0) {
                        //拼接地址
                        stringBuffer.append(baseModule.data[i].name).append(" ")
                    }
                    // The joined string is stored under nowArea before the view is told, so the
                    // next call for this id can be answered from the cache.
                    AreaDbManger.saveAddress(stringBuffer.toString(), nowArea)
                    mView.onGetAreaNameResult(stringBuffer.toString())
                }

            })

    }


}
