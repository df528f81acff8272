/*
 * Binds the title rows (beans whose isTitle() is true) of the same member list, using the bean's
 * user name as the section heading. The divider line is hidden only under the "普通管理员" (ordinary
 * administrator) heading and shown under every other heading.
 */
package dorletec.com.immodule.group.adapter.delegate;

import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.bean.WorkAuthorizationBean;

import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WorkPermitedTitleDelegate implements ItemViewDelegate<WorkAuthorizationBean.UserListBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.core_item_ui_work_permited_title;
    }

    @Override
    public boolean isForViewType(WorkAuthorizationBean.UserListBean bean, int position) {
        return bean.isTitle();
    }

    @Override
    public void convert(ViewHolder holder, WorkAuthorizationBean.UserListBean userListBean, int position) {
        View view_line = holder.getView(R.id.view_line);
        holder.setText(R.id.tv_content, userListBean.getUserName());

        // Both branches set visibility because ViewHolders are recycled. Without the else, a line
        // hidden for one heading would stay hidden when its holder is reused for another.
        if (TextUtils.equals(userListBean.getUserName(), "普通管理员")) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

    }
}
