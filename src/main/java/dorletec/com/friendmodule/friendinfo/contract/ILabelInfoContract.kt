/*
 * Declares the view callback through which loaded label lists reach the label info screen.
 */
package dorletec.com.friendmodule.friendinfo.contract

import com.zenvatra.corelib.bean.LabelInfoBean
import com.zenvatra.coreuimodule.base.mvp.BaseContract

public interface ILabelInfoContract {
    interface IView : BaseContract.BaseView {
        fun onGetLabelList(list: List<LabelInfoBean>?)
    }
}
