/*
 * Shows read-only labels for one friend (scene permission, organization, sanbao, six-level role
 * and phone MAC) as clickable items, and opens each one as a web page. The friend comes from the
 * "friendId" intent extra. initView reads it, and initData then asks the presenter whether that
 * friend has a bound MAC. The answer comes back through onMacSuccess. Each click builds a URL from
 * the core library's base URL, the platform ID and friendId, and opens it in a web screen. The
 * other contract callbacks are empty.
 */
package dorletec.com.friendmodule.friendinfo;

import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.bean.PicData;
import dorletec.com.friendmodule.friendinfo.contract.FriendInfoContract;
import dorletec.com.friendmodule.friendinfo.presenter.FriendInfoPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AboutMachineBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.FixCommonItem;

import java.util.List;

public class FriendMarkActivity  extends MyBaseRxActivity<FriendInfoPresenter> implements View.OnClickListener,FriendInfoContract.IView {

    private FixCommonItem item_scene_permission_label, item_organize_label, item_sanbao_label, item_six_level_role_label, item_phone_mac;
    /**
     * Both start as "" so that, without the extra, the URLs carry empty values rather than the
     * text "null".
     */
    private String friendId = "";
    private String platformId = "";
    /**
     * Set only by onMacSuccess with the presenter's answer from the isBindMac request.
     */
    private boolean ismac;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_mark;
    }

    @Override
    protected void initView() {
        // A missing or mismatched title view throws here, and the catch swallows it so the items
        // below still get wired.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        item_scene_permission_label = (FixCommonItem) findViewById(R.id.item_scene_permission_label);
        item_organize_label = (FixCommonItem) findViewById(R.id.item_organize_label);
        item_sanbao_label = (FixCommonItem) findViewById(R.id.item_sanbao_label);
        item_six_level_role_label = (FixCommonItem) findViewById(R.id.item_six_level_role_label);
        item_phone_mac = (FixCommonItem)findViewById(R.id.item_phone_mac);

        item_scene_permission_label.setOnClickListener(this);
        item_organize_label.setOnClickListener(this);
        item_sanbao_label.setOnClickListener(this);
        item_six_level_role_label.setOnClickListener(this);
        item_phone_mac.setOnClickListener(this);
        // platformId is read only when a friendId is passed; otherwise both fields stay "".
        if (getIntent().hasExtra("friendId")) {

            friendId = getIntent().getStringExtra("friendId");
            platformId = CoreLib.getPlatformID();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // TextUtils.isEmpty is true for null as well, so a null platform ID is sent as "".
        mPresenter.isBindMac(TextUtils.isEmpty(platformId)?"":platformId,friendId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_scene_permission_label) {
            // This scene-permission URL and the six-level-role URL differ only in sign (1 here, 2
            // there). Each URL goes through getTransferFullUrl before it is opened.
            String geneurl = CoreLib.getBaseUrl()+"/acnid-project-approve/manage/bsysuser/productData?pfId="+CoreLib.getPlatformID()+"&userId="+ friendId+"&sign=1&readonly=";
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(geneurl));
        } else if (id == R.id.item_organize_label) {
            String url = CoreLib.getBaseUrl()+"/acnid-project-approve/manage/bsysuser/myInfoAmend?pfId="+CoreLib.getPlatformID()+"&userId="+ friendId+"&appId="+ CoreLib.getCurrentAppID()+"&readonly=";
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
        } else if (id == R.id.item_phone_mac) {
            // Unlike the other items, this one uses the platformId captured in initView and opens
            // SimpleWebActivity directly instead of going through the router.
            SimpleWebActivity.startActivity(this,CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+"/aassid/mac/lookMac?pfId="+ platformId+"&userId="+friendId));
        } else if (id == R.id.item_six_level_role_label) {
            String urlsblabel = CoreLib.getBaseUrl()+"/acnid-project-approve/manage/bsysuser/productData?pfId="+CoreLib.getPlatformID()+"&userId="+ friendId+"&sign=2&readonly=";
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(urlsblabel));
        } else if (id == R.id.item_sanbao_label) {
            // The sanbao variant adds specialTypes=1 with sign=2 and leaves out the readonly
            // parameter.
            String labelurl = CoreLib.getBaseUrl()+"/acnid-project-approve/manage/bsysuser/productData?pfId="+CoreLib.getPlatformID()+"&userId="+ friendId+"&specialTypes=1&sign=2";
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(labelurl));
        }
    }

    @Override
    protected FriendInfoPresenter createPresenter() {
        return new FriendInfoPresenter();
    }

    /**
     * The contract interface requires these callbacks; this screen takes no action on them.
     */
    @Override
    public void infoSuccess() {

    }

    @Override
    public void getstateSuccess(PicData picData) {

    }

    @Override
    public void friendCirclePics(List<String> pics) {

    }

    @Override
    public void onFriendSanbao(AboutMachineBean aboutMachineBean) {

    }

    @Override
    public void getPersonalDataSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void infoSuccess(FriendList self) {

    }

    @Override
    public void onGetTagList(String remark, String setTag) {

    }

    @Override
    public void onMacSuccess(boolean ismac) {
        this.ismac =ismac;
    }
}
