/*
 * Lists users for work authorization using two kinds of row, a title row and a content row. Each
 * kind is rendered by its own delegate, both registered in the constructor, and the multi-type
 * adapter chooses a delegate for each item.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;

import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.group.adapter.delegate.WorkPermitedContentDelegate;
import dorletec.com.immodule.group.adapter.delegate.WorkPermitedTitleDelegate;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class GroupWorkPermiterAdapter extends MultiItemTypeAdapter<WorkAuthorizationBean.UserListBean> {

    public GroupWorkPermiterAdapter(Context context, List<WorkAuthorizationBean.UserListBean> userListBeans) {
        super(context, userListBeans);
        addItemViewDelegate(new WorkPermitedTitleDelegate());
        addItemViewDelegate(new WorkPermitedContentDelegate());
    }



}
