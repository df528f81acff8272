package intelligent.dorletec.com.host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The phone's camera on this host (robolectric.properties): Robolectric's camera, whose picture taken is
 * the one before its lens (sees), as a JPEG; with none (as each test starts), an empty picture as
 * Robolectric's gives.
 */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera {
    private static byte[] view = new byte[0];

    @RealObject
    private Camera camera;

    /** What the lens is pointed at: this picture. */
    public static void sees(File picture) throws IOException {
        view = Files.readAllBytes(picture.toPath());
    }

    /** A new test's phone: nothing before the lens. */
    static void reset() {
        view = new byte[0];
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        super.takePicture(shutter, raw, null);
        if (jpeg != null) jpeg.onPictureTaken(view, camera);
    }
}
