// Stand-in for vivo push (com.vivo.push.IPushActionListener): result state of a push switch.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
