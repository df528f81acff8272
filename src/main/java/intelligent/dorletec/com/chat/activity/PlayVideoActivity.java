/*
 * Hosts a PlayVideoFragment in the activity's frame layout. Callers pass either a video path
 * string or a VideoContentModule through startActivity, and initView builds the fragment from
 * whichever one arrived.
 */
package intelligent.dorletec.com.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.fragment.PlayVideoFragment;
import intelligent.dorletec.com.chat.video.model.VideoContentModule;

public class PlayVideoActivity extends CommonBaseActivity {

    public static void startActivity(Context mContext, String path,VideoContentModule filePath) {
        Intent intent = new Intent(mContext, PlayVideoActivity.class);
        intent.putExtra("video_path",path);
        // The module travels as a Serializable extra and is read back with getSerializableExtra
        // under the same key.
        intent.putExtra("video_data",filePath);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {
        PlayVideoFragment fragment = null;
        String path = getIntent().getStringExtra("video_path");
        VideoContentModule videoContentModule = (VideoContentModule) getIntent().getSerializableExtra("video_data");
        // A non-empty path takes priority, so the serialized module is used only when the path is
        // null or empty.
        if (!TextUtils.isEmpty(path)){
            fragment = PlayVideoFragment.newFragment(path);
        }else if (videoContentModule != null){
            fragment = PlayVideoFragment.newFragment(videoContentModule);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,fragment).commit();
    }

}
