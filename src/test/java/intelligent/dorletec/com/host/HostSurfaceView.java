package intelligent.dorletec.com.host;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * The phone's surfaces on this host (robolectric.properties): Robolectric's SurfaceView, whose surface
 * is made once the view is attached to its shown window, as a phone's window makes it; its holder's
 * callbacks are told (surfaceCreated), so that a camera's preview starts.
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {
    @Implementation
    @Override
    protected void onAttachedToWindow() {
        for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(getFakeSurfaceHolder());
        }
    }
}
