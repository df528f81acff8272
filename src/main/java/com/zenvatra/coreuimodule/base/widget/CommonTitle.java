/*
 * Builds a title bar from an inflated layout and routes taps on its left icon, right text, right
 * icon and search icon to whichever handler the screen has set. Each click listener is fixed in
 * the constructor and reads the handler fields at tap time, so the setters may be called in any
 * order after construction. onTitleClick wins over every other handler of the left and right
 * icons. Without it the left icon falls back to the left list, then to a drop-down menu built on
 * demand, whose entry taps go through the replaceable menuItemClickListener.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.coreuimodule.R;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.coreuimodule.base.infinitude.MetaTopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.OnMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar of the screens (id commonTitle in their layouts): left icon iv_title_left, centre text
 * tv_title_center (the layout's android:text until the screen sets it), right text tv_title_right (shown
 * with the layout's title_right_text), right icons iv_title_search_right and iv_title_right.
 * After setLeftIvClickWindow the left icon opens the left list of TopLeftListCreator; otherwise it
 * opens the common top menu (home, back, finish and the server's entries), whose taps go to the
 * SimpleMenuItemClickListener. After setRightIvClickWindow the right icon opens the common right list.
 * The bar is blue unless its layout or screen gives it a colour (the simple and blog web screens give theirs the skin's).
 */
public class CommonTitle extends RelativeLayout {

    /** Circles last shown by the temporary-circle list, read by the search screen. */
    public static List<AllCircleBean> Circlelist = new ArrayList<>();

    private final RelativeLayout rootLayout;
    private final ImageView ivLeft;
    private final TextView tvCenter;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final ImageView ivSearch;

    /**
     * Starts as the default handler and is never null, because setSimpleMenuItemClickListener
     * swaps null back for a new default.
     */
    private OnMenuItemClickListener menuItemClickListener = new SimpleMenuItemClickListener();
    private OnTitleClick onTitleClick;
    private ClickSearchListener clickSearchListener;
    private FragmentManager leftFragmentManager;
    private View.OnClickListener leftExtraClick;
    private FragmentManager rightFragmentManager;
    private View.OnClickListener rightClick;
    private MetaTopRightListDialogFragment metaTopRightListDialogFragment;
    /**
     * Kept so that a left tap while the menu is open closes it instead of opening another.
     */
    private PopupWindow menuWindow;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_title_coreui, this);
        rootLayout = findViewById(R.id.rl_title_root);
        ivLeft = findViewById(R.id.iv_title_left);
        tvCenter = findViewById(R.id.tv_title_center);
        tvRight = findViewById(R.id.tv_title_right);
        ivRight = findViewById(R.id.iv_title_right);
        ivSearch = findViewById(R.id.iv_title_search_right);
        // super has already applied android:background from the layout, so the default colour is
        // set only when the layout gave none.
        if (getBackground() == null) setBackgroundColor(0xFF1E88E5);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            tvCenter.setText(a.getText(0));
            a.recycle();
            // title_right_text goes through setTitleRight so a missing or empty value hides the
            // right text.
            a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
            setTitleRight(a.getString(R.styleable.CommonTitle_title_right_text));
            a.recycle();
        }
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text reacts only while onTitleClick is set; otherwise a tap does
                // nothing.
                if (onTitleClick != null) onTitleClick.onRightTvClick(v);
            }
        });
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handlers are tried in a fixed order: onTitleClick, then the plain listener, then
                // the common right list; the first one set wins and the rest are ignored.
                if (onTitleClick != null) {
                    onTitleClick.onRightIvClick(v);
                } else if (rightClick != null) {
                    rightClick.onClick(v);
                } else if (rightFragmentManager != null) {
                    TopRightListCreator.createCommonRightListDialog(rightFragmentManager);
                }
            }
        });
        ivSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickSearchListener != null) clickSearchListener.clickSearch();
            }
        });
    }

    /**
     * Even when onTitleClick takes the tap, leftExtraClick still runs and an added right-list
     * fragment is dismissed first. The action is then chosen in order: onTitleClick, then the left
     * list when a FragmentManager was given, then the drop-down menu.
     */
    private void onLeftClick(View v) {
        if (leftExtraClick != null) {
            leftExtraClick.onClick(v);
        }
        // isAdded guards the dismiss, so a fragment that was set but is not added is left alone.
        if (metaTopRightListDialogFragment != null && metaTopRightListDialogFragment.isAdded()) {
            metaTopRightListDialogFragment.dismiss();
        }
        if (onTitleClick != null) {
            onTitleClick.onLeftIvClick(v);
        } else if (leftFragmentManager != null) {
            TopLeftListCreator.createFriendLeftListDialog(leftFragmentManager);
        } else {
            showMenuWindow(v);
        }
    }

    private void showMenuWindow(View anchor) {
        // Toggles: a tap while the menu is showing only closes it.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
            return;
        }
        CommonTopMenuView menuView = new CommonTopMenuView(getContext());
        // Every entry dismisses the window before forwarding, and the forward reads
        // menuItemClickListener at tap time, so a listener swapped while the menu is open still
        // gets the call.
        menuView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                menuWindow.dismiss();
                menuItemClickListener.onHomeClick();
            }

            @Override
            public void onItemClick(String data) {
                menuWindow.dismiss();
                menuItemClickListener.onItemClick(data);
            }

            @Override
            public void onAddClick() {
                menuWindow.dismiss();
                menuItemClickListener.onAddClick();
            }

            @Override
            public void onBackClick() {
                menuWindow.dismiss();
                menuItemClickListener.onBackClick();
            }

            @Override
            public void onFinishClick() {
                menuWindow.dismiss();
                menuItemClickListener.onFinishClick();
            }
        });
        menuView.getMenuList();
        // The fourth argument makes the window focusable, so it takes key and touch input while
        // open.
        menuWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setOutsideTouchable(true);
        // A transparent background drawable is set because on older platform levels a PopupWindow
        // without one does not close on outside touches.
        menuWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The menu drops below the whole bar, at full width, not below the tapped icon.
        menuWindow.showAsDropDown(this);
    }

    public void setTitleCenter(String title) {
        tvCenter.setText(title);
    }

    public void setTitleCenter(int titleRes) {
        tvCenter.setText(titleRes);
    }

    public void setTitleRight(String text) {
        tvRight.setText(text);
        // Null and empty text both hide the right text so it leaves no gap.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void showIv_right(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * showBack, setShowBack and showNavigation only change the left icon's visibility; none of
     * them alters what a tap on it does.
     */
    public void showBack(boolean show) {
        ivLeft.setVisibility(show ? VISIBLE : GONE);
    }

    public void showBack() {
        showBack(true);
    }

    public void setShowBack(boolean show) {
        showBack(show);
    }

    public void showNavigation() {
        ivLeft.setVisibility(VISIBLE);
    }

    public void setRootViewBackGround(int color) {
        rootLayout.setBackgroundColor(color);
    }

    public ImageView getLeftImage() {
        return ivLeft;
    }

    public ImageView getRightImage() {
        return ivRight;
    }

    /** The left icon opens the left list (search, scan, add friend, new friends, labels). */
    public void setLeftIvClickWindow(FragmentManager fragmentManager) {
        // Has no effect on taps while onTitleClick is set, since that handler is checked first.
        leftFragmentManager = fragmentManager;
    }

    /** As setLeftIvClickWindow(FragmentManager); extraClick runs first on every left tap. */
    public void setLeftIvClickWindow(FragmentManager fragmentManager, View.OnClickListener extraClick) {
        leftFragmentManager = fragmentManager;
        leftExtraClick = extraClick;
    }

    /** The right icon opens the common right list. */
    public void setRightIvClickWindow(FragmentManager fragmentManager) {
        // Showing the icon is part of the call; a set onTitleClick or plain right listener still
        // takes precedence over the list.
        rightFragmentManager = fragmentManager;
        ivRight.setVisibility(VISIBLE);
    }

    /**
     * Used only while no onTitleClick is set.
     */
    public void setRightIvClickWindow(View.OnClickListener clickListener) {
        rightClick = clickListener;
        ivRight.setVisibility(VISIBLE);
    }

    public void setRightIvClickWindow() {
        ivRight.setVisibility(VISIBLE);
    }

    public void setSimpleMenuItemClickListener(OnMenuItemClickListener listener) {
        // Null restores a fresh default handler, so menu taps never reach a null field.
        menuItemClickListener = listener != null ? listener : new SimpleMenuItemClickListener();
    }

    public void setOnTitleClick(OnTitleClick onTitleClick) {
        this.onTitleClick = onTitleClick;
    }

    public void setClickSearchListener(ClickSearchListener clickSearchListener) {
        this.clickSearchListener = clickSearchListener;
        // The search icon is shown only while a listener is set, so passing null hides it again.
        ivSearch.setVisibility(clickSearchListener != null ? VISIBLE : GONE);
    }

    /**
     * Only dismissed by left taps; the fragment is never shown from here.
     */
    public void setMetaTopRightListDialogFragment(MetaTopRightListDialogFragment fragment) {
        metaTopRightListDialogFragment = fragment;
    }

    public interface OnTitleClick {
        void onLeftIvClick(View view);

        void onRightTvClick(View view);

        void onRightIvClick(View view);
    }

    public interface ClickSearchListener {
        void clickSearch();
    }
}
