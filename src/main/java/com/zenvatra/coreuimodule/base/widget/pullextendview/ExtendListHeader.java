/*
 * Builds, in code, a vertical stack of four children: the common top menu, a search row holding a
 * single-line text field, a drag-sortable list with a vertical linear layout manager, and a
 * centred icon at the bottom. The parts are public final fields so the owning screen can fill the
 * list and attach its own handlers, such as one on the icon. The search listener is fed by the
 * text field's watcher, not by a button.
 */
package com.zenvatra.coreuimodule.base.widget.pullextendview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.coreuimodule.R;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.DragRecyclerView;

/**
 * Header of a PullExtendLayout: the common top menu, a search line and the sortable list of the
 * user's menu entries, with an icon that folds the header away again.
 */
public class ExtendListHeader extends LinearLayout {

    public interface OnSearchClickListener {
        void onSearchClick(String content);
    }

    /**
     * Each part is assigned once in the constructor, so references held by callers keep pointing
     * at the shown views.
     */
    public final CommonTopMenuView commonTopMenuView;
    public final LinearLayout layout_search;
    public final EditText et_search;
    public final DragRecyclerView mRecyclerView1;
    public final ImageView miv_icon_expand;
    private OnSearchClickListener onSearchClickListener;

    public ExtendListHeader(Context context) {
        this(context, null);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        commonTopMenuView = new CommonTopMenuView(context);
        addView(commonTopMenuView);
        layout_search = new LinearLayout(context);
        et_search = new EditText(context);
        et_search.setSingleLine(true);
        et_search.setHint(R.string.coreui_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, not only on submit, and passes the trimmed text; clearing
                // the field is reported too.
                if (onSearchClickListener != null) onSearchClickListener.onSearchClick(s.toString().trim());
            }
        });
        layout_search.addView(et_search, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(layout_search);
        mRecyclerView1 = new DragRecyclerView(context);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(context));
        // WRAP_CONTENT height lets the list grow with its entries. Inside PullExtendLayout, the
        // header as a whole is measured with an AT_MOST bound equal to that layout's height.
        addView(mRecyclerView1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        miv_icon_expand = new ImageView(context);
        miv_icon_expand.setImageResource(R.drawable.core_ui_icon_arrow_open);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(miv_icon_expand, lp);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        onSearchClickListener = listener;
    }
}
