// Stand-in for EasyFloat (com.lzf.easyfloat.anim.DefaultAnimator): fades a float in when it appears.
package com.lzf.easyfloat.anim;

import android.view.View;

public class DefaultAnimator {
    public void enter(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
