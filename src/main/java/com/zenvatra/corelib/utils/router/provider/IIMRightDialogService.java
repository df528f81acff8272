/*
 * Declares an ARouter provider for chat-side dialog actions. These actions are showing a right
 * dialog, starting an activity for a conversation id and reply id, handling a click on another
 * left-dialog item, and supplying the left list items.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.TopRightContentBean;

import java.util.ArrayList;

public interface IIMRightDialogService extends IProvider {

    void showRightDialog(View view, FragmentManager fragmentManager);
    void goConvPullActivity(Activity activity, String id, String convReplyId);
    void onLeftDialogOtherItemClick(TopRightContentBean currentDate);

    ArrayList<TopRightContentBean> getWorkLeftList();
}
