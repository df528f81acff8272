/*
 * Callbacks that pass row actions from an adapter back to its host; most carry the row's int top
 * and an item id, and image taps also pass the tapped index and the list.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import java.util.ArrayList;

public interface AdapterListener {
    void onDeleted(int top, String id);
    void onCommentDelete(int top, String id, String userId, String nickname);
    void onPraised(int top, String id);
    void onCommented(int top, String id);
    void onCancelPraised(int top, String id);
    void onLocationClick(String location);
    void onImageClicked(int top, int position, ArrayList<String> images);
    void onUserClicked(int top, String userId);
}
