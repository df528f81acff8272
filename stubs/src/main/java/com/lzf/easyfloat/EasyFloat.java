// Stand-in for EasyFloat (com.lzf.easyfloat.EasyFloat): shows a layout as a draggable float, in the current activity
// or (with the overlay permission) above the app, kept by tag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EasyFloat {
    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatWindow> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private static String key(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    public static void dismiss(String tag) {
        FloatWindow w = FLOATS.remove(key(tag));
        if (w != null) w.remove();
    }

    public static void hide(String tag) {
        FloatWindow w = FLOATS.get(key(tag));
        if (w != null) w.setVisible(false);
    }

    public static void show(String tag) {
        FloatWindow w = FLOATS.get(key(tag));
        if (w != null) w.setVisible(true);
    }

    public static boolean isShow(String tag) {
        FloatWindow w = FLOATS.get(key(tag));
        return w != null && w.root.getVisibility() == View.VISIBLE;
    }

    /** Page filters cannot be set through this builder, so a float has none to remove. */
    public static void removeFilters(String tag) {
    }

    public static class Builder {
        final Activity activity;
        int layoutId;
        ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        SidePattern sidePattern = SidePattern.DEFAULT;
        boolean dragEnable = true;
        int gravity = Gravity.TOP | Gravity.START;
        int offsetX;
        int offsetY;
        DefaultAnimator animator;
        String tag;
        boolean widthMatch;
        boolean heightMatch;
        Rect border;
        OnFloatCallbacks callbacks;
        FloatCallbacks.Builder dsl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setGravity(int gravity) {
            return setGravity(gravity, 0, 0);
        }

        /** The offsets are added to the place the gravity gives. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        /** Bounds the float may be dragged within. */
        public Builder setBorder(int left, int top, int right, int bottom) {
            border = new Rect(left, top, right, bottom);
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder registerCallback(Function1<? super FloatCallbacks.Builder, Unit> builder) {
            dsl = new FloatCallbacks.Builder();
            builder.invoke(dsl);
            return this;
        }

        public void show() {
            new FloatWindow(this).create();
        }
    }

    static final class FloatWindow {
        private final Builder b;
        private final String key;
        private final boolean overlay;
        private final Rect bounds = new Rect();
        FrameLayout root;
        private View content;
        private WindowManager windowManager;
        private WindowManager.LayoutParams params;
        private int posX;
        private int posY;

        FloatWindow(Builder b) {
            this.b = b;
            key = key(b.tag);
            // Every pattern other than CURRENT_ACTIVITY becomes an app overlay that stays shown,
            // whereas EasyFloat also uses FOREGROUND and BACKGROUND to show the float only while
            // the app is in or out of the foreground, which this stub ignores.
            overlay = b.showPattern != ShowPattern.CURRENT_ACTIVITY;
        }

        void create() {
            if (FLOATS.containsKey(key)) {
                result(false, "A float with tag " + key + " already exists", null);
                return;
            }
            // Without the overlay permission this stub only reports failure, while EasyFloat asks
            // the user for the permission and shows the float once it is granted.
            if (overlay && Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(b.activity)) {
                result(false, "No permission to draw over other apps", null);
                return;
            }
            Context context = overlay ? b.activity.getApplicationContext() : b.activity;
            ViewGroup parent = overlay ? null : (ViewGroup) b.activity.findViewById(android.R.id.content);
            if (!overlay && parent == null) {
                result(false, "The activity has no content view", null);
                return;
            }
            root = new DragFrame(context);
            content = LayoutInflater.from(context).inflate(b.layoutId, root, false);
            root.addView(content);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Rect container = parent != null && parent.getWidth() > 0 ? new Rect(0, 0, parent.getWidth(), parent.getHeight())
                    : new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
            bounds.set(b.border != null ? b.border : container);
            int w = b.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            int h = b.heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            root.measure(spec(b.widthMatch, container.width()), spec(b.heightMatch, container.height()));
            Rect place = new Rect();
            Gravity.apply(b.gravity, root.getMeasuredWidth(), root.getMeasuredHeight(), container, place, root.getLayoutDirection());
            if (overlay) {
                int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
                params = new WindowManager.LayoutParams(w, h, type,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                params.gravity = Gravity.TOP | Gravity.START;
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(root, params);
            } else {
                parent.addView(root, new FrameLayout.LayoutParams(w, h));
            }
            FLOATS.put(key, this);
            moveTo(place.left + b.offsetX, place.top + b.offsetY);
            if (b.animator != null) b.animator.enter(content);
            result(true, null, content);
            if (b.callbacks != null) b.callbacks.show(content);
        }

        private static int spec(boolean match, int size) {
            return View.MeasureSpec.makeMeasureSpec(size, match ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        }

        private void result(boolean created, String msg, View view) {
            if (b.callbacks != null) b.callbacks.createdResult(created, msg, view);
            // Of the DSL callbacks only createdResult, and dragEnd below, are ever called in this
            // stub, whereas EasyFloat also calls the DSL's show, hide, dismiss, touch and drag
            // callbacks.
            if (b.dsl != null && b.dsl.createdResult != null) b.dsl.createdResult.invoke(created, msg, view);
        }

        private void moveTo(int x, int y) {
            int w = root.getWidth() > 0 ? root.getWidth() : root.getMeasuredWidth();
            int h = root.getHeight() > 0 ? root.getHeight() : root.getMeasuredHeight();
            posX = Math.max(bounds.left, Math.min(x, bounds.right - w));
            posY = Math.max(bounds.top, Math.min(y, bounds.bottom - h));
            if (params != null) {
                params.x = posX;
                params.y = posY;
                windowManager.updateViewLayout(root, params);
            } else {
                root.setTranslationX(posX);
                root.setTranslationY(posY);
            }
        }

        private void snapToSide() {
            int w = root.getWidth();
            int h = root.getHeight();
            int toLeft = posX - bounds.left;
            int toRight = bounds.right - posX - w;
            int toTop = posY - bounds.top;
            int toBottom = bounds.bottom - posY - h;
            // Only RESULT_SIDE can snap to the top or bottom; every other pattern but DEFAULT
            // snaps to the nearer left or right edge after the drag, whereas EasyFloat gives each
            // side pattern its own rule, some of which keep the float on a side while it is
            // dragged.
            if (b.sidePattern == SidePattern.RESULT_SIDE && Math.min(toTop, toBottom) < Math.min(toLeft, toRight)) {
                moveTo(posX, toTop < toBottom ? bounds.top : bounds.bottom - h);
            } else {
                moveTo(toLeft < toRight ? bounds.left : bounds.right - w, posY);
            }
        }

        void remove() {
            if (windowManager != null) {
                // The float is removed at once, whereas EasyFloat first plays the animator's exit
                // animation, which this stub's DefaultAnimator does not have.
                windowManager.removeViewImmediate(root);
            } else if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            if (b.callbacks != null) b.callbacks.dismiss();
        }

        void setVisible(boolean visible) {
            root.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (b.callbacks == null) return;
            if (visible) b.callbacks.show(content);
            else b.callbacks.hide(content);
        }

        /** Passes taps to the layout and turns a move past the touch slop into a drag of the float. */
        private final class DragFrame extends FrameLayout {
            private final int slop;
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            DragFrame(Context context) {
                super(context);
                slop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (b.callbacks != null) b.callbacks.touchEvent(content, ev);
                if (!b.dragEnable) return super.dispatchTouchEvent(ev);
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = ev.getRawX();
                        downY = ev.getRawY();
                        startX = posX;
                        startY = posY;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = ev.getRawX() - downX;
                        float dy = ev.getRawY() - downY;
                        if (!dragging && dx * dx + dy * dy > slop * slop) {
                            dragging = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (dragging) {
                            moveTo(startX + (int) dx, startY + (int) dy);
                            if (b.callbacks != null) b.callbacks.drag(content, ev);
                            return true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            dragging = false;
                            if (b.sidePattern != SidePattern.DEFAULT) snapToSide();
                            if (b.callbacks != null) b.callbacks.dragEnd(content);
                            if (b.dsl != null && b.dsl.dragEnd != null) b.dsl.dragEnd.invoke(content);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return super.dispatchTouchEvent(ev);
            }
        }
    }
}
