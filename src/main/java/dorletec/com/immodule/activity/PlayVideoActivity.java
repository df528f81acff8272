/*
 * Plays a single video full screen. Callers use startActivity to pass either a file path or a
 * VideoContentModule, and initView hands whichever is present to a PlayVideoFragment in
 * frameLayout. The path wins when both are given; with neither, the page reports an error and
 * closes. Entry fades in through the top activity's transition, and exit fades out in finish.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.PlayVideoFragment;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

@Route(path = "/IMModule/PlayVideoActivity")
public class PlayVideoActivity extends CommonBaseActivity {

    /**
     * Both extras are read back under the same keys in initView.
     */
    public static void startActivity(Context context, String videoPath, VideoContentModule videoData){
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("video_data", videoData);
        context.startActivity(intent);
        try {
            // The enter fade is applied to the last entry of CoreLib.activityList. With an empty
            // list, get(-1) throws and the exception is swallowed, so the screen still opens, just
            // without the fade.
            CoreLib.activityList.get(CoreLib.activityList.size()-1).overridePendingTransition(R.anim.fade_in, 0);
        }catch (Exception e){

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        String videoPath = getIntent().getStringExtra("video_path");
        VideoContentModule videoData = (VideoContentModule) getIntent().getSerializableExtra("video_data");
        // A non-empty path is used first. videoData is only consulted when the path is null or
        // empty.
        if(!TextUtils.isEmpty(videoPath)){
            PlayVideoFragment fragment = PlayVideoFragment.newFragment(videoPath);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, fragment)
                    .commit();
        }else if(videoData != null){
            PlayVideoFragment fragment = PlayVideoFragment.newFragment(videoData);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, fragment)
                    .commit();
        }else{
            showError(getString(R.string.page_error));
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit animation becomes a fade-out, with no enter
        // animation for the screen underneath.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
