package dorletec.com.personalinfomodule.mine.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

/**
 * The view hears back through success or fail; neither callback carries a reason.
 */
interface BindMacContract {

    interface IView : BaseContract.BaseView {
        /**
         * 绑定设备成功
         */
        fun success()

        /**
         * 绑定设备失败
         */
        fun fail()
    }

    /**
     * The second bind overload takes the same arguments as the first, plus an address, longitude,
     * latitude, radius and isLocate flag.
     */
    interface IPresenter {
        /**
         * 绑定设备
         * @param is_ip 是否绑定IP
         */
        fun bind(robot_mac: String?, mac: String?, ip: String, type: String, is_mac: String, is_ip: String)

        /**
         * 绑定设备
         * @param locateAddress 地址
         * @param locateLng 经度
         * @param locateLat 纬度
         * @param locateRadius 范围
         */
        fun bind(robot_mac: String, mac: String, ip: String, type: String, is_mac: String, is_ip: String,
                 locateAddress: String, locateLng: String, locateLat: String, locateRadius: String, isLocate: String)
    }
}
