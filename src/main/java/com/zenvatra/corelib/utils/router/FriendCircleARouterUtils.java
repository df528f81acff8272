/*
 * Opens the friend-circle module's list, circle main and blog screens through ARouter, each by a
 * fixed path with no shared state.
 */
package com.zenvatra.corelib.utils.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class FriendCircleARouterUtils {

    /* intent跳转路由配置 */
    /**
     * 跳转到朋友圈列表页面
     */
    public void goFriendCircleListActivity(String userId) {
        // userId is sent under the key friend_id, the same key the friend module's info routes use
        // for the friend id.
        ARouter.getInstance()
                .build("/FriendCircleModule/FriendCircleListActivity")
                .withString("friend_id", userId)
                .navigation();
    }

    /**
     * 跳转到圈子主页面
     */
    public void goCircleMainActivity() {
        ARouter.getInstance()
                .build("/FriendCircleModule/CircleMainActivity")
                .navigation();
    }

    /**
     * 跳转 Blog列表
     */
    public void goBlogActivity(){
        ARouter.getInstance()
                .build("/FriendCircleModule/BlogActivity")
                .navigation();
    }
}
