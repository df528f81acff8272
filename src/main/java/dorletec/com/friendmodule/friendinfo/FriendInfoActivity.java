package dorletec.com.friendmodule.friendinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.activity.VerificationFriendActivity;

/**
 * The friend profile reached through "/FriendModule/FriendInfoActivity": the same screen and
 * extras (friend_id, platformId, customId) as NewFriendInfoActivity, under the path most callers use.
 * Callers open NewFriendInfoActivity for a member of a "jfwhy" group and this page for everyone
 * else, so its remark is the friend's memo (as on FriendInfoDetailsActivity), not the group
 * member's name in the current group. Someone who is no friend (found by account or phone) gets
 * 加好友 in place of 删除好友, which asks them as the older profile's
 * 加好友 does (VerificationFriendActivity).
 */
@Route(path = "/FriendModule/FriendInfoActivity")
public class FriendInfoActivity extends NewFriendInfoActivity {
    private boolean stranger;

    @Override
    protected void onFriendState(boolean isFriends) {
        stranger = !isFriends && !TextUtils.equals(getIntent().getStringExtra("friend_id"), CoreLib.getCurrentUserId());
        ((FixCommonItem) findViewById(R.id.ll_delete_friend)).setLeftText(stranger ? "加好友" : getString(R.string.del_friend));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_szbz) {
            ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(getIntent().getStringExtra("friend_id"),
                    ((FixCommonItem) view).getRightText());
        } else if (view.getId() == R.id.ll_delete_friend && stranger) {
            startActivity(new Intent(this, VerificationFriendActivity.class)
                    .putExtra(VerificationFriendActivity.FRIENDID, getIntent().getStringExtra("friend_id"))
                    .putExtra(VerificationFriendActivity.CONTENT, CoreLib.getCurrentUserName()));
        } else {
            super.onClick(view);
        }
    }
}
