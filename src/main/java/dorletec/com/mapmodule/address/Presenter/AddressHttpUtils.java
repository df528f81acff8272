/*
 * Looks up areas by name over HTTP and returns an Rx Observable of a wrapped AreaBean list, built
 * with the inherited request helpers.
 */
package dorletec.com.mapmodule.address.Presenter;

import com.zenvatra.corelib.bean.AreaBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class AddressHttpUtils extends CommonHttpUtils {


    public static Observable<BaseModule<List<AreaBean>>> getAreaId(String name) {
        Map<String, String> getMap = getGetMap("/base/area/idByName", true);
        getMap.put("name", name);
        // AreaBean.class tells the shared helper which element type to build inside the BaseModule
        // list.
        return getNewStarObservable(getMap, AreaBean.class);
    }


}
