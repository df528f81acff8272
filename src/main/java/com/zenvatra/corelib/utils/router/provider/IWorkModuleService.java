/*
 * Declares an ARouter provider that loads look board data, platform flow data and the
 * getMianBaoxieList list for an org, day count, date and instance. All three loaders share
 * IWorkCallBack. Any implementer of that callback must therefore provide every result method, even
 * when it calls only one loader.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.LookBoardBean;
import com.zenvatra.corelib.bean.work.TitleList;

import java.util.List;

public interface IWorkModuleService extends IProvider {

    void getLookBoard(String orgid, String days, String date, String instid, String showtype, boolean isNotFastViewing, String flowType, IWorkCallBack iWorkCallBack);

    void getPlatformFlowData(String orgid, String days, String date, String instid, IWorkCallBack iWorkCallBack);

    void getMianBaoxieList(String orgid, String days, String date, String instid, IWorkCallBack iWorkCallBack);

    interface IWorkCallBack {
        void getLookBoardSuccess(LookBoardBean lookBoardBean, boolean isRealTimeKanban);
        void platformSuccess(List<TitleList> titleLists);
        void kanbanTitleSuccess(List<TitleList> titleLists);
        void kanbanTitleSuccess(List<TitleList> titleLists, String flowType);

        void showRealtimePlatformConfig(boolean showType);
    }
}
