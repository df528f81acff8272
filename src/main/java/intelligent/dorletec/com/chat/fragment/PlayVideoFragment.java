/*
 * Plays a single video, either from a path passed in or from a VideoContentModule whose video is
 * first downloaded into a cache file. initView chooses the source: a non-empty path wins,
 * otherwise the model is used, and with neither the host activity is finished. Downloaded files
 * are named by the MD5 of their URL, so opening the same video again plays the existing file
 * instead of downloading it. Orientation changes switch the player between full screen and normal
 * size.
 */
package intelligent.dorletec.com.chat.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.video.model.VideoContentModule;
import dorletec.com.personalinfomodule.mine.utils.CommonVideoView;
import intelligent.dorletec.com.utils.ImageUtils;

import java.io.File;

public class PlayVideoFragment extends BaseFragment {

    public static final String VIDEO_PATH = "video_path";
    public static final String VIDEO_DATA = "video_data";

    CommonVideoView videoView;
    private String videoPath;
    private VideoContentModule videoContentModule;

    /**
     * Creates a fragment that plays a local or direct path, stored under VIDEO_PATH.
     */
    public static PlayVideoFragment newFragment(String path) {
        PlayVideoFragment fragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_PATH, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a fragment that must locate or download the video; the model is stored as a
     * Serializable under VIDEO_DATA.
     */
    public static PlayVideoFragment newFragment(VideoContentModule path) {
        PlayVideoFragment fragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VIDEO_DATA, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_video;
    }

    @Override
    protected void initView() {
        videoView = (CommonVideoView) rootView.findViewById(R.id.common_videoView);
        Bundle bundle = this.getArguments();
        // When there are no arguments at all, nothing plays and the activity is not finished.
        if (bundle != null) {
            videoPath = bundle.getString(VIDEO_PATH);
            videoContentModule = (VideoContentModule) bundle.getSerializable(VIDEO_DATA);
            // If both a path and a model were supplied, the path is used and the model is ignored.
            if (!TextUtils.isEmpty(videoPath)) {
                initVideo(videoPath);
            } else if (videoContentModule != null) {
                downloadVideoAndPlay(videoContentModule);
            } else {
                getActivity().finish();
            }
        }
    }

    private void initVideo(String videoPath) {
        videoView.start(videoPath);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any download progress dialog when the fragment pauses.
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void downloadVideoAndPlay(VideoContentModule videoContentModule) {
        // The download URL is built from the video id; hashing that URL gives a stable file name,
        // so the same id always maps to the same cache file.
        String url = ImageUtils.getProtraitUrl(videoContentModule.getVideoId());
        String videoName = MD5.md5(url) + ".mp4";
        final File videoFile = new File(FileUtils.getCacheFile(true, true), videoName);
        // A cached file with that name is played immediately without any network request.
        if (videoFile.exists() && videoFile.isFile()) {
            initVideo(videoFile.getAbsolutePath());
        } else {
            showProgress("下载中...");
            //下载
            DownLoadFileUtils.downLoadFile(url, videoName, new DownLoadFileUtils.DownloadListener() {
                @Override
                public void onDownloadSuccess(File jsonFile) {
                    hideProgress();
                    LogUtils.i("下载成功：" + jsonFile);
                    initVideo(jsonFile.getAbsolutePath());
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownLoadFail(String error) {
                    hideProgress();
                    // Removes any partially written file so that a later open does not find it at
                    // the cache check and try to play an incomplete video.
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                    LogUtils.i("下载失败：" + error);
                    showToast("抱歉，网络异常！");
                }
            });
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to full screen; any other orientation returns to normal size.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.setFullScreen();
        } else {
            videoView.setNormalScreen();
        }
    }
}
