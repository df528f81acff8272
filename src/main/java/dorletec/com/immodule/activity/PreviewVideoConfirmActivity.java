/*
 * Previews a recorded video before it is sent. The path from the "video_path" extra is played by a
 * PlayVideoFragment, and the user confirms through the title's finish action, the right-hand text
 * button, or the "确定" entry of the right-icon menu. Each confirmation posts a UIEvent named
 * "event_media_video_confirm_send" with the path as its message and then finishes, so the actual
 * sending happens wherever that event is handled. Back and home leave without posting anything.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.PlayVideoFragment;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

@Route(path = "/IMModule/PreviewVideoConfirmActivity")
public class PreviewVideoConfirmActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Kept in a field because all three confirm handlers run after initView and must send the same
     * path that is being previewed.
     */
    private String videoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_video_confirm;
    }

    @Override
    protected void initView() {

        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        videoPath = getIntent().getStringExtra("video_path");
        PlayVideoFragment fragment = PlayVideoFragment.newFragment(videoPath);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();

        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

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

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // The event is posted before finish, so it goes out even though this screen is
                // closing.
                new UIEvent("event_media_video_confirm_send").setMessage(videoPath).post();
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Confirming from the text button behaves exactly like the title's finish action.
        if (v.getId() == R.id.tv_title_right) {
            new UIEvent("event_media_video_confirm_send").setMessage(videoPath).post();
            finish();
        } else if (v.getId() == R.id.iv_title_right) {

            // The menu offers only "确定"; choosing it sends the same event as the text button.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String topItem) {
                            if (TextUtils.equals(topItem, "确定")) {
                                new UIEvent("event_media_video_confirm_send").setMessage(videoPath).post();
                                finish();
                            }
                        }
                    });
        }
    }
}
