/*
 * Full-screen DialogFragment that slides a content panel in and out and lets the user drag it down
 * to close. onCreateDialog removes the title and makes the window transparent and edge-to-edge.
 * onStart stretches the window to full screen, hooks the back key and starts the enter animation
 * after 50 ms. The back key, the fold icon and a long enough drag all close through
 * dismissWithAnimation, and the exit animation's end listener does the real dismissal. Callers
 * fill the panel through getFull_edit_content_ll once the view exists.
 */
package com.zenvatra.coreuimodule.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.coreuimodule.R;

public class FullEditDialog extends DialogFragment {

    private Animation exitAnimation;
    private Animation enterAnimation;
    private LinearLayout dragArea;
    private LinearLayout full_edit_content_ll;
    private ImageView edit_fold;

    /**
     * Raw screen Y where the current touch on the drag area began.
     */
    private float startY = 0;
    /**
     * Set only when a move goes downward, so a tap or an upward move never closes the dialog.
     */
    private boolean isDragging = false;
    /**
     * Pixels of downward drag needed on release to close; shorter drags snap back.
     */
    private final float dragThreshold = 100; // 拖动阈值

    /**
     * Optional listener; when set, it is told in onResume and it replaces the fragment's own
     * dismiss after the exit animation.
     */
    private DismissDialogInterface dismissDialogInterface;

    public void setDismissDialogInterface(DismissDialogInterface dismissDialogInterface) {
        this.dismissDialogInterface = dismissDialogInterface;
    }

    /**
     * Null until onCreateView has run.
     */
    public LinearLayout getFull_edit_content_ll() {
        return full_edit_content_ll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.full_edit_dialog, container, false);
        initViews(view);
        setupListeners();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so the listener can be called more than once.
        if(dismissDialogInterface != null) {
            dismissDialogInterface.dialogCreated();
        }
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to come before any content is added, which holds here because the
            // dialog was just created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 布局延伸到整个屏幕，不受系统栏限制
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            
            // 设置window背景为透明
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // 确保Dialog占满全屏
            dialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT, 
                    WindowManager.LayoutParams.MATCH_PARENT
            );
            
            // Both the down and the up of the back key are consumed, but only the up starts the
            // exit animation. This stops the default cancel from dismissing the dialog at once.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dismissWithAnimation();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        
        // 稍作延迟后播放进入动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startEnterAnimation();
            }
        }, 50);
    }

    private void initViews(View view) {
        dragArea = view.findViewById(R.id.drag_area);
        full_edit_content_ll = view.findViewById(R.id.full_edit_content_ll);
        edit_fold = view.findViewById(R.id.edit_fold);
        
        // 加载动画
        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.full_edit_dialog_enter);
        exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.full_edit_dialog_exit);
        
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            
            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后真正关闭Dialog
                if(dismissDialogInterface != null) {
                    // When a listener is set, only the listener is called and this fragment is not
                    // dismissed here.
                    dismissDialogInterface.dialogDismiss();
                } else {
                    // Dismisses the fragment directly, with no further animation.
                    FullEditDialog.super.dismiss();
                }
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        
    }
    
    private void setupListeners() {
        edit_fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
            }
        });
        
        // 添加拖动功能
        dragArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on dragArea move and fade dragArea itself, since v is that same view.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // getRawY is screen-based, so it stays steady while the view moves under
                        // the finger.
                        startY = event.getRawY();
                        isDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float deltaY = event.getRawY() - startY;
                        if (deltaY > 0) {
                            isDragging = true;
                            // 更新View位置
                            v.setTranslationY(deltaY);
                            // 更新透明度
                            float alpha = 1.0f - (deltaY / 500);
                            v.setAlpha(Math.max(0.5f, alpha));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float totalDelta = event.getRawY() - startY;
                        // A 150 px downward release closes the dialog. An 80 px release, or one
                        // with no downward move, animates back to 0 over 200 ms.
                        if (isDragging && totalDelta > dragThreshold) {
                            dismissWithAnimation();
                        } else {
                            // 恢复原位
                            v.animate()
                                    .translationY(0)
                                    .alpha(1.0f)
                                    .setDuration(200)
                                    .start();
                        }
                        // Every handled action returns true, so dragArea keeps receiving the whole
                        // gesture.
                        return true;
                }
                return false;
            }
        });
    }
    
    private void startEnterAnimation() {
        dragArea.startAnimation(enterAnimation);
    }
    
    public void dismissWithAnimation() {
        // 防止重复关闭
        if (exitAnimation.hasStarted() && !exitAnimation.hasEnded()) {
            return;
        }
        dragArea.startAnimation(exitAnimation);
    }

    /**
     * Lets the host react when the dialog is shown and take over the final dismiss step.
     */
    public interface DismissDialogInterface {

        void dialogCreated();
        void dialogDismiss();
    }
}
