/*
 * Binds group members to grid cells that show an avatar and a nickname, and decides what happens
 * when an avatar is tapped. Beans flagged as add or delete are placeholder tiles with their own
 * icons. Tapping the add tile opens a web page whose URL is chosen by tempCircleType. Tapping the
 * delete tile opens a member-removal web page, and tapping a real member opens that member's
 * profile, with groupcode choosing between two profile routes. The click listener reads groupId,
 * tempCircleType, groupcode and loginUrl when the tap happens, so setter calls made after binding
 * still change the URL that gets built.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MemberInfoAdapter extends CommonAdapter<GroupMemberBean> {

    private boolean isAllMember;
    private String groupId;
    private boolean inviteSwitch;
    private boolean isOwner;
    /**
     * An empty value makes the add tile open the plain user-chooser URL; any non-empty value
     * switches to the type-specific endpoints chosen in convert.
     */
    private String tempCircleType = ""; //临时圈子的类型
    /**
     * Only the exact value "jfwhy" selects the second profile route; empty or any other value uses
     * the default profile route.
     */
    private String groupcode = "";
    /**
     * Embedded, URL-encoded, as the url parameter only for the bm_ckfx and bm_sxxz circle types.
     */
    private String loginUrl = "";

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Holds the user IDs of real members collected by setMemberList; add and delete placeholders
     * are excluded.
     */
    private ArrayList<String> memberList = new ArrayList<>();

    /**
     * Base constructor: groupId stays null, the flags stay false and memberList stays empty unless
     * setters are called.
     */
    public MemberInfoAdapter(Context context, int layoutId, List<GroupMemberBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Shorthand that treats the list as the full member list (isAllMember true).
     */
    public MemberInfoAdapter(Context context, List<GroupMemberBean> datas, String groupId) {
        this(context, datas, groupId, true);
    }

    /**
     * Inflates item_memberinfo for each cell and fills memberList from the same list that backs
     * the adapter.
     */
    public MemberInfoAdapter(Context context, List<GroupMemberBean> datas, String groupId, boolean isAllMember) {
        this(context, R.layout.item_memberinfo, datas);
        this.groupId = groupId;
        this.isAllMember = isAllMember;
        setMemberList(datas);
    }

    /**
     * Same as the four-argument form, and also stores the circle type and group code that convert
     * reads when an avatar is tapped.
     */
    public MemberInfoAdapter(Context context, List<GroupMemberBean> datas, String groupId, boolean isAllMember, String tempCircleType, String groupcode) {
        this(context, R.layout.item_memberinfo, datas);
        this.groupId = groupId;
        this.isAllMember = isAllMember;
        this.tempCircleType = tempCircleType;
        this.groupcode = groupcode;
        setMemberList(datas);
    }

    @Override
    public List<GroupMemberBean> getDatas() {
        return mDatas;
    }

    /**
     * Appends without clearing, so a second call adds the same IDs again. Example: [A, B, add
     * tile, delete tile] adds A's and B's user IDs only.
     */
    public void setMemberList(List<GroupMemberBean> memberList) {

        for (GroupMemberBean memberBean : memberList) {
            if (!memberBean.isAdd() && !memberBean.isDel()) {
                this.memberList.add(memberBean.getUserId());
            }
        }
    }

    public boolean isInviteSwitch() {
        return inviteSwitch;
    }

    public void setInviteSwitch(boolean inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setloginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    @Override
    protected void convert(ViewHolder holder, final GroupMemberBean friendInfo, int position) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);
        // A null bean leaves the cell's views untouched, so a recycled cell keeps its previous
        // text, image and listener.
        if (friendInfo != null) {
            if (TextUtils.isEmpty(friendInfo.getUserNick())) {
                // INVISIBLE rather than GONE keeps the label's layout space, so cells without a
                // nickname keep the same height.
                tv_name.setVisibility(View.INVISIBLE);
            } else {
                tv_name.setText(friendInfo.getUserNick());
                tv_name.setVisibility(View.VISIBLE);
            }
            // resId is the drawable handed to the image options along with the avatar URL. Add is
            // tested before delete, so a bean flagged as both shows the add icon.
            int resId = R.drawable.account;
            if (friendInfo.isAdd()) {
                resId = R.drawable.img_group_add;
            } else if (friendInfo.isDel()) {
                resId = R.drawable.img_group_del;
            }
            //通过url获得图片
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView,
                    BaseImageUtils.getImageUrl(friendInfo.getAvatar(), 1), resId));

            // A new listener is attached on every bind, and it captures this row's bean, so taps
            // always act on the bean currently shown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friendInfo.isAdd()) {
                        // Default add target, used when tempCircleType is empty; it carries the
                        // circle ID, the platform ID and isExists=noExists.
                        String urls = CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/commonchooseUser/selectOrgUserList?CircleId=" + groupId + "&pfId=" + CoreLib.getPlatformID() + "&isExists=noExists";
                        if (!TextUtils.isEmpty(tempCircleType)) {
                            String nowSinglePName = CoreLib.mnowSinglePName;
                            String loginUrl = MemberInfoAdapter.this.loginUrl;
                            // Both values are encoded before any branch uses them. If encoding
                            // throws, for example on a null loginUrl, the exception is swallowed
                            // and the unencoded values go into the URL.
                            try {
                                loginUrl = URLEncoder.encode(loginUrl, "UTF-8");
                                nowSinglePName = URLEncoder.encode(nowSinglePName, "UTF-8");
                            } catch (Exception e) {

                            }
                            // Five exact type strings each pick a fixed endpoint. Any other
                            // non-empty type falls through to the final edit URL, which sends
                            // groupId as id along with the current user's ID and the encoded name.
                            if (TextUtils.equals(tempCircleType, "without_circle"))
                                urls = CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/deviceinfo/jzgxSet?pfId=" + CoreLib.getPlatformID() + "&circleId=" + groupId;
                            else if (TextUtils.equals(tempCircleType, "interior_circle"))
                                urls = CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/deviceinfo/jzbmSet?pfId=" + CoreLib.getPlatformID() + "&circleId=" + groupId;
                            else if (TextUtils.equals(tempCircleType, "universePserson111"))
                                urls = CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/deviceinfo/zzsqSet?pfId=" + CoreLib.getPlatformID() + "&circleId=" + groupId;
                            else if (TextUtils.equals(tempCircleType, "bm_ckfx"))
                                urls = CoreLib.getBaseUrl() + "/zciid-deliverable/grab/start/edit?dataType=app&title=" + nowSinglePName + "&url=" + loginUrl + "&appId=xyzhpt#zjAppId&pfId=" + CoreLib.getPlatformID() + "&circleIds=" + groupId;
                            else if (TextUtils.equals(tempCircleType, "bm_sxxz"))
                                urls = CoreLib.getBaseUrl() + "/zciid-deliverable/grab/start/edit?dataType=app&title=" + nowSinglePName + "&url=" + loginUrl + "&appId=xyzhpt#zjAppId&pfId=" + CoreLib.getPlatformID() + "&circle=1&circleIds=" + groupId;
                            else
                                urls = CoreLib.getBaseUrl() + "/zciid-deliverable/grab/start/edit?id=" + groupId + "&userId=" + CoreLib.getCurrentUserId() + "&userName=" + nowSinglePName + "&dataType=forward";
                        }
                        // The chosen relative URL is passed through getTransferFullUrl and then
                        // opened in the simple web activity.
                        ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(urls));

                    } else if (friendInfo.isDel()) {
                        // The delete tile builds its URL from groupId, the platform ID and the
                        // current user's ID, whatever the circle type.
                        String urls = CoreLib.getBaseUrl() + "/caasid/userCard/deleteCircleUser?circleId=" + groupId + "&pfId=" + CoreLib.getPlatformID() + "&userId=" + CoreLib.getCurrentUserId() + "&isTop=false";
                        ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(urls));

                    } else {
                        // Real members open a profile by user ID; the "jfwhy" route passes an
                        // empty string as the second argument.
                        if (!TextUtils.isEmpty(groupcode) &&
                                TextUtils.equals(groupcode, "jfwhy")) {
                            ARouterUtils.getFriendARouter().goFriendInfoActivity2(friendInfo.getUserId(), "");
                        } else {
                            ARouterUtils.getFriendARouter().goFriendInfoActivity(friendInfo.getUserId());
                        }
                    }
                }
            });
        }
    }

}
