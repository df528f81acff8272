/*
 * Vertical LinearLayout that renders a comment list as one TextView per comment. Each constructor
 * forces VERTICAL after super, so it overrides any orientation given in XML attributes.
 */
package dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;

import java.util.List;

/**
 * The comments of a post, one line each: "name: text".
 */
public class VerticalCommentWidget extends LinearLayout {
    public VerticalCommentWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public VerticalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addComments(List<FriendComment> comments) {
        // Removes the previous lines first, so each call shows exactly the given list; an empty
        // list leaves the widget blank.
        removeAllViews();
        for (FriendComment comment : comments) {
            TextView textView = new TextView(getContext());
            // A null memo name shows as ": text", and a null content shows the word "null" through
            // string concatenation.
            textView.setText((comment.getMemoName() == null ? "" : comment.getMemoName()) + ": " + comment.getContent());
            addView(textView);
        }
    }
}
