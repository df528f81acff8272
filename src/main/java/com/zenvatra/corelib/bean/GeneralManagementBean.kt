/*
 * Mutable data holder built on MyInfinitudeBean, with nullable string fields and an integer
 * selection flag; toString prints eight fields and leaves out platformId, isSelect, appCatoryId
 * and pageUrl.
 */
package com.zenvatra.corelib.bean

class GeneralManagementBean : MyInfinitudeBean() {
    var appName: String? = null
    var appId: String? = null
    var appTypes: String? = null
    var productType: String? = null
    var id: String? = null// 详情id
    var flowName: String? = null
    var selectflowId: String? = null
    var types : String? = null
    var platformId : String?=null // 平台id
    var isSelect = 0 // 用来区分是否选中
    var appCatoryId: String? = null
    var pageUrl: String? = null

    override fun toString(): String {
        return "GeneralManagementBean(appName=$appName, appId=$appId, appTypes=$appTypes, productType=$productType, id=$id, flowName=$flowName, selectflowId=$selectflowId, types=$types)"
    }


}
