/*
 * Routed blog screen that places a BlogFragment in its frame layout and, when the title's right
 * icon is tapped, opens a one-entry dropdown whose entry launches PublishActivity. The dropdown
 * list and dialog are rebuilt on every tap, and the chosen entry is matched by its localized text
 * rather than by its position.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.fragment.BlogFragment;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;

import java.util.ArrayList;

@Route(path = "/FriendCircleModule/BlogActivity")
public class BlogActivity extends HideSoftBaseActivity implements View.OnClickListener {
    private TopRightListDialogFragment topRightListDialogFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blog;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        BlogFragment fragmentFrom = new BlogFragment();
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, at the cost that the change may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragmentFrom).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            showRightPopupWindow();
        }
    }

    private void showRightPopupWindow(){
        ArrayList<TopRightContentBean> rightList = new ArrayList<>();
        TopRightContentBean dataContent = new TopRightContentBean(this.getString(R.string.circle_more_send_blob));
        rightList.add(dataContent);
        // The field is overwritten on each tap, so it only refers to the most recently shown
        // dialog.
        topRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "4");
        topRightListDialogFragment.show(getSupportFragmentManager(),"");
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int item, String data) {
                // The click is compared with the same string resource used to build the entry, so
                // the two stay in step if that text changes.
                if (TextUtils.equals(getString(R.string.circle_more_send_blob),data)){
                    Intent intent=new Intent(BlogActivity.this,PublishActivity.class);
                    commonStartActivity(intent);
                }
            }
        });
    }

}
