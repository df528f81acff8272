/*
 * Router-registered implementation of the work module service interface. Only the list method has
 * a body, which picks a CoreConstant data type from the customer code; the other methods and init
 * are empty.
 */
package dorletec.com.workmodule.provider;

import android.content.Context;
import android.text.TextUtils;

import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.router.provider.IWorkModuleService;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/WorkModuleService")
public class WorkModuleService implements IWorkModuleService {


    @Override
    public void getMianBaoxieList(String id, String userId, String customerCode, String tabType, final IWorkCallBack iWorkMianBaoxieCall) {
        // TextUtils.equals is null-safe, so a null customerCode goes to the else branch along with
        // every value other than "0".
        if (TextUtils.equals("0", customerCode)) {
            customerCode = CoreConstant.work_data_type;
        } else {
            customerCode = CoreConstant.small_zidingy_data_type;
        }
    }

    @Override
    public void getPlatformFlowData(String id, String userId, String customerCode, String tabType, IWorkCallBack iWorkCallBack) {
    }

    @Override
    public void getLookBoard(String appId, String userId, String viewCheckType, String whichIndex, String departType, boolean isShowMockSearch, String roleNm, IWorkCallBack iWorkCallBack) {
    }

    @Override
    public void init(Context context) {

    }
}
