/*
 * Callbacks for actions on one list item: praise and its cancellation, deletion, commenting,
 * comment deletion, and taps on images, a user, a video or a location. Most take the item's
 * position; the image callback also takes cureentindex and the full URL list.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.view.View;

import com.zenvatra.corelib.bean.VideoContentModule;

import java.util.ArrayList;

public interface AdapterListener {
    void onCancelPraised(int position, String id);

    void onPraised(int position, String id);

    void onDeleted(int position, String id);

    void onCommented(int position, String id);

    void onCommentDelete(View view, int position, String commentId, String replyId, String commentName);

    void onImageClicked(View view, int position,int cureentindex, ArrayList<String> imageUrl);

    void onUserClicked(int position, String userId);

    void onVideoClick(VideoContentModule videoContentModule);

    void onLocationClick(String userId);
}
