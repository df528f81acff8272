/*
 * Builds a seven-column grid in code from the face list of EmjUtils, with one extra cell at the
 * end for delete. A tap inserts the face's name at the cursor of the field given to init, or sends
 * a delete key press. Taps do nothing until init has run. A maxLength of zero or less turns the
 * length check off.
 */
package com.dorletec.intelligent.emojimodule.emojicon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorletec.intelligent.emojimodule.R;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.QQFace;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.utils.EmjUtils;

import java.util.List;

/**
 * Emoji panel of the chat bar: a grid of the faces plus a delete key; a tap writes the face code
 * into the bound input field, within its maximum length.
 */
public class EmojiFragment extends Fragment {
    /**
     * Set by init; while it is null, taps on the grid are ignored.
     */
    private EditText editText;
    /**
     * Zero or negative means insertions are not limited.
     */
    private int maxLength;
    private boolean showEmojiTab = true;
    private IBigEmojiClickListener iBigEmojiClickListener;

    public void init(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    public void setShowEmojiTab(boolean showEmojiTab) {
        this.showEmojiTab = showEmojiTab;
    }

    public void setiBigEmojiClickListener(IBigEmojiClickListener listener) {
        this.iBigEmojiClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final List<QQFace> faces = EmjUtils.getQQFaceList();
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell more than there are faces: the last position is the delete key.
                return faces.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no face behind it, so it returns null.
                return position < faces.size() ? faces.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is an ImageView, which every cell built
                // here is.
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                // 36dp converted to pixels; at density 3.0 each cell is 108 by 108 pixels.
                int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setImageResource(position < faces.size() ? faces.get(position).getRes() : R.drawable.emoji_delete);
                return iv;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (editText == null) {
                return;
            }
            if (position >= faces.size()) {
                // A full down and up pair makes the field treat this as a backspace key press and
                // remove text before the cursor.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                return;
            }
            String name = faces.get(position).getName();
            // The whole name must fit, so a code is never inserted cut off. With maxLength 10, a
            // text of 8 characters and a 4-character name, 8 + 4 > 10, so nothing is inserted.
            if (maxLength > 0 && editText.getText().length() + name.length() > maxLength) {
                return;
            }
            // getSelectionStart is -1 when the field has no cursor, so the name then goes to the
            // start of the text.
            int start = Math.max(editText.getSelectionStart(), 0);
            editText.getText().insert(start, name);
        });
        return gridView;
    }

    public interface IBigEmojiClickListener {
        void onBigEmojiClick(String bigEmojiTypeId, String emojiName, String bigEmoji, String textDesc, String emojiId);
    }
}
