/*
 * Replaces the current user's cached contact list in the local LitePal database and reads it back.
 * saveFriendsList stamps every entry with the current user id. On an RxJava io thread it then
 * deletes that user's stored rows, if any exist, and saves the new list. getFriendList reads with
 * the same ownId filter, so both methods rely on CoreLib.getCurrentUserId returning the same id
 * throughout.
 */
package com.zenvatra.coreuimodule.base.database;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.db.manager.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
消息数据存储工具
 */
public class ConversationDbUtils extends DbManager {

	/**
	 * 保存联系人列表数据
	 */
	public static void saveFriendsList(List<FriendListDataBean.StaffBean> staffBeans) {
		// Null or empty input returns early, so an empty list never clears the stored contacts.
		if (staffBeans == null || staffBeans.size() == 0) {
			return;
		}

		// The copy is a new list, but the beans in it are the caller's, and setOwnId changes them
		// in place.
		final List<FriendListDataBean.StaffBean> list = new ArrayList<>();
		list.addAll(staffBeans);

		for(FriendListDataBean.StaffBean f : list) {
			f.setOwnId(CoreLib.getCurrentUserId());
		}

		Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(Subscriber<? super Integer> subscriber) {
				// Existing rows are read first, and the delete is issued only when this user
				// already has stored contacts.
				List<FriendListDataBean.StaffBean> osb = getFriendList();
				if(osb != null && osb.size() > 0) {
					DataSupport.deleteAllAsync(FriendListDataBean.StaffBean.class, "ownId=?", CoreLib.getCurrentUserId())
							.listen(new UpdateOrDeleteCallback() {
								@Override
								public void onFinish(int rowsAffected) {
									// Saving inside the delete callback keeps the order
									// delete-then-save, so the new rows are not removed by the
									// delete.
									DataSupport.saveAllAsync(list)
											.listen(new SaveCallback() {
												@Override
												public void onFinish(boolean success) {
												}
											});
								}
							});
				} else {
					DataSupport.saveAllAsync(list)
							.listen(new SaveCallback() {
								@Override
								public void onFinish(boolean success) {
	                        }
	                    });
				}
				// Emits the input size as soon as the async calls are started, without waiting for
				// or reflecting the save result.
				subscriber.onNext(list.size());
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
		).subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer o) {

			}
		});
	}

	/**
	 * 获取联系人列表
	 */
	public static List<FriendListDataBean.StaffBean> getFriendList() {
		return DataSupport.where("ownId = ?", CoreLib.getCurrentUserId()).find(FriendListDataBean.StaffBean.class, true);
	}
}
