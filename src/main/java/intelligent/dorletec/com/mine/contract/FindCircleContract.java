/*
 * Declares presenter calls for fetching a given count of random groups or a paged keyword search,
 * and view callbacks that receive each resulting GroupData list separately.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.mine.bean.GroupData;

import java.util.List;

public interface FindCircleContract {
    interface Presenter {
        void randomGroup(int count);

        void search(String keyword, int pageSize, int pageCount);
    }

    interface FindCircleView extends BaseContract.BaseView {
        void randomSuccess(List<GroupData> data);

        void success(List<GroupData> data);
    }
}
