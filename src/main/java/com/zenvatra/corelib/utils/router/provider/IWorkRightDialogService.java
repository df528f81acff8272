/*
 * Declares an ARouter provider that shows a right dialog, given a view and a support-library
 * FragmentManager.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWorkRightDialogService extends IProvider {

    void showRightDialog(View view, FragmentManager fragmentManager);
}
