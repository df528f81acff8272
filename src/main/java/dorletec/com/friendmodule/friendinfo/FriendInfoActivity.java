package dorletec.com.friendmodule.friendinfo;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;

import dorletec.com.friendmodule.R;

/**
 * The friend profile reached through "/FriendModule/FriendInfoActivity": the same screen and
 * extras (friend_id, platformId, customId) as NewFriendInfoActivity, under the path most callers use.
 * Callers open NewFriendInfoActivity for a member of a "jfwhy" group and this page for everyone
 * else, so its remark is the friend's memo (as on FriendInfoDetailsActivity), not the group
 * member's name in the current group.
 */
@Route(path = "/FriendModule/FriendInfoActivity")
public class FriendInfoActivity extends NewFriendInfoActivity {

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_szbz) {
            ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(getIntent().getStringExtra("friend_id"),
                    ((FixCommonItem) view).getRightText());
        } else {
            super.onClick(view);
        }
    }
}
