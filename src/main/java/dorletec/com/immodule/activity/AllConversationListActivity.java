/*
 * Full-screen list of all conversations, opened through the ARouter path on the class, that embeds
 * a ConversationListFragment in a frame layout. After setup it asks for the page's language
 * constants and, when the "xiaoxiliebiao" entry is present, uses it as the title. Every touch
 * event is also passed to the fragment before normal dispatch, and the right title icon opens a
 * confirm dialog that closes the screen.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.ConversationListFragment;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.Map;

/**
 * ARouter route string used to open this screen by path rather than by class.
 */
@Route(path = "/IMModule/AllConversationListActivity")
public class AllConversationListActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Created in initView and read by dispatchTouchEvent, which checks it for null because touches
     * can arrive before it is set.
     */
    ConversationListFragment messageFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_conversation_list;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ex) {

        }
        // The arguments differ from the main activity's newFragment(true, 2), so this instance is
        // set up differently.
        messageFragment = ConversationListFragment.Companion.newFragment(false, 3);
        // replace swaps out any fragment already in frameLayout. commit only schedules the
        // transaction, so the fragment is attached after initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, messageFragment).commit();

        setSwipeBackEnable(true);

        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Back runs the normal back handling and home goes to the main activity.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();

            }
        });

    }


    @Override
    protected void initData() {
        // Requests the constants for the "xiaoxi/quanbuxiaoxi" page; the handler below receives a
        // result map.
        getLanguageConstant("xiaoxi/quanbuxiaoxi");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> result) {
        super.onGetPageLanguageConstant(result);
        // A null map, or a missing or empty "xiaoxiliebiao" entry, leaves the current title
        // unchanged.
        if(result != null && !TextUtils.isEmpty(result.get("xiaoxiliebiao"))){
            setTitleCenter(result.get("xiaoxiliebiao"));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (messageFragment != null) {
            // The fragment sees each event first but cannot consume it, because its result is
            // ignored and normal dispatch always follows.
            messageFragment.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_title_right) {
            // As in the image page, choosing the single "确定" entry finishes the screen, and any
            // other title is ignored.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    if (TextUtils.equals(title, "确定")) {
                        finish();
                    }
                }
            });
        }
    }

}
