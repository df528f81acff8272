// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.core.player.StarPlayer): the surface a call's video is drawn on.
package com.starrtc.starrtcsdk.core.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class StarPlayer extends SurfaceView {
    public StarPlayer(Context context) {
        super(context);
    }

    public StarPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
