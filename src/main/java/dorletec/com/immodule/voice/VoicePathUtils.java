package dorletec.com.immodule.voice;

import android.content.Context;

import java.io.File;

/**
 * Folder for voice recordings under the app's files directory (or under the given root).
 */
public class VoicePathUtils {
    private final File voiceDir;

    public VoicePathUtils(String root, Context context) {
        File base = root != null ? new File(root) : context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        voiceDir = new File(base, "voice");
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
    }

    public String getVoicePath() {
        return voiceDir.getAbsolutePath();
    }
}
