package dorletec.com.friendmodule.friendinfo;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The friend profile reached through "/FriendModule/FriendInfoActivity": the same screen and
 * extras (friend_id, platformId, customId) as NewFriendInfoActivity, under the path most callers use.
 */
@Route(path = "/FriendModule/FriendInfoActivity")
public class FriendInfoActivity extends NewFriendInfoActivity {
}
