/*
 * MVP contract for platform tools: the presenter fetches tool URLs by app id and an int type, and
 * fetches tool titles, each with a Context, and the view gets each as a string list.
 */
package dorletec.com.immodule.contract;

import android.content.Context;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGroupPlatformContract
{
    interface IView extends BaseContract.BaseView
    {
        void onGetPlatformToolsList(List<String> toolsList);

        void onGetPlatformTitlesList(List<String> platformList);

    }
    interface IPresenter{
        void getPlatformToolsUrlList(Context context, String appId, int type);

        void getPlatformToolsTitleList(Context context);
    }
}
