/*
 * Shows a video player screen for either a local path or a video record passed in the fragment
 * arguments. `initView` wires the title and the player's back and fullscreen callbacks, then picks
 * a source: a non-empty path plays at once, a record goes through `downloadVideoAndPlay`, and with
 * neither the host activity is finished. For a record, a cached copy in the app's video folder is
 * reused; otherwise the file is downloaded, played and handed to `CmeIM.resaveMessage`.
 * `fullScreen` and `isLand` hold window and orientation state between callbacks.
 */
package dorletec.com.immodule.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.video.widget.CommonVideoView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.io.File;

public class PlayVideoFragment extends BaseFragment {
    /**
     * Argument keys; `initView` checks `VIDEO_PATH` before `VIDEO_DATA`, so a non-empty path wins
     * when both are set.
     */
    public static final String VIDEO_PATH="video_path";
    public static final String VIDEO_DATA="video_data";
    /**
     * Tracks whether this fragment has set `FLAG_FULLSCREEN`, so `changeFullScreen` alternates
     * between adding and clearing it; starts as false.
     */
    private boolean fullScreen=false;
    private CommonVideoView videoView;
    /**
     * Last orientation reported to `onConfigurationChanged`, passed to `videoView.resetSize`.
     */
    private boolean isLand=false;

    /**
     * Used when the video is already reachable by path; the path is played directly without
     * downloading.
     */
    public static PlayVideoFragment newFragment(String path){
        PlayVideoFragment fragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_PATH,path);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used when only a video record is known; it leads to the download-and-cache path in
     * `initView`.
     */
    public static PlayVideoFragment newFragment(VideoContentModule videoData){
        PlayVideoFragment fragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VIDEO_DATA,videoData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_video;
    }

    @Override
    protected void initView() {
        // Any exception while finding or configuring the title is swallowed, so the player setup
        // below still runs.
        try{
        CommonTitle commonTitle = (CommonTitle) rootView.findViewById(R.id.commonTitle);
        commonTitle.setLeftIvClickWindow(getActivity().getSupportFragmentManager());}catch (Exception e){

        }

        videoView = (CommonVideoView) rootView.findViewById(R.id.common_videoView);
        videoView.setOnViewItemClickListener(new CommonVideoView.OnViewItemClickListener() {
            @Override
            public void onBackIvClick() {
                // Acts only while attached to an activity; the transition uses no enter animation
                // and a fade-out exit.
                if(getActivity()!=null){
                    getActivity().onBackPressed();
                    getActivity().overridePendingTransition(0, android.R.anim.fade_out);
                }
            }

            @Override
            public void changeFullScreen() {
                if (fullScreen) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fullScreen = false;
                } else {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fullScreen = true;
                }
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            String path = bundle.getString(VIDEO_PATH);
            LogUtils.i("devtag","视频路径："+path);
            VideoContentModule data = (VideoContentModule) bundle.getSerializable(VIDEO_DATA);
            // Precedence example: path "" with a record present downloads the record, while a null
            // path with no record finishes the activity.
            if(!TextUtils.isEmpty(path)){
                initVideo(path);
            }else if(data!=null){
                downloadVideoAndPlay(data);
            }else{
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

        }

    }

    private void initVideo(String path) {
        LogUtils.i("devtag","播放视频的路径："+path);
        videoView.start(path);
    }

    @Override
    public void onPause() {
        // Hides any download progress and pauses the player whenever the fragment leaves the
        // foreground.
        super.onPause();
        hideProgress();
        videoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void downloadVideoAndPlay(VideoContentModule data){
        // The URL is the record's resolved URL plus ".mp4", and the file name is its last "/"
        // segment, e.g. ".../abc.mp4" gives "abc.mp4".
        String url=BaseImageUtils.getImageUrl(data.getVideoId())+".mp4";
        LogUtils.i("devtag","开始下载视频："+url);

        String[] split=url.split("/");
        String fileName=split[split.length-1];
        String filePath = CoreLib.getfilepath("视频");
        File floder = new File(filePath);
        // `mkdir` creates only the last folder level, so the parent path must already exist.
        if(!floder.exists()){
            floder.mkdir();
        }
        // Reuse a previously downloaded copy if it looks complete
        File file=new File(floder+ File.separator+fileName);
        // A cached file of 100 bytes or less is treated as incomplete and fetched again.
        if(file.exists()&&file.length()>100){
            initVideo(file.getAbsolutePath());
            return;
        }

        // Progress is shown only for a network fetch and is hidden again on success or failure.
        showProgress();
        DownLoadFileUtils.downLoadFile(url, filePath, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadSuccess(File file) {
                hideProgress();
                initVideo(file.getAbsolutePath());
                FileQueryBean fileQueryBean=new FileQueryBean();
                fileQueryBean.setFileid(data.getVideoId());
                fileQueryBean.setFilejson(GsonUtils.parseClassToJson(data));
                fileQueryBean.setFilename(file.getName());
                fileQueryBean.setFilepath(file.getPath());
                fileQueryBean.setFiletime(CoreLib.gettime(file));
                fileQueryBean.setFiletype(CoreLib.isendswith(file.getName()));
                fileQueryBean.setFilesize(data.getVideoDuration());
                CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
            }

            @Override
            public void onDownLoadFail(String result) {
                hideProgress();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, is treated as not landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand=true;
        } else {
            isLand=false;
        }
        videoView.resetSize(isLand);
    }
}
