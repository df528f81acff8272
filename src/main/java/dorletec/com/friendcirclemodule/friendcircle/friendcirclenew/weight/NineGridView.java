/*
 * LinearLayout that passes taps on its child views to one OnImageClickListener, together with the
 * tapped child's index.
 */
package dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Picture grid of a post; a tap on a child picture reports its index.
 */
public class NineGridView extends LinearLayout {
    private OnImageClickListener onImageClickListener;

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Click handlers are attached only to the children present at this call. It must therefore run
     * after the pictures are added; children added later get no handler.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            // The index is copied into a final local because the anonymous listener cannot capture
            // the changing loop variable.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so a later setOnImageClickListener(null)
                    // silences the handlers already attached.
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(index, v);
                    }
                }
            });
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
