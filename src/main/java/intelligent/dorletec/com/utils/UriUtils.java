package intelligent.dorletec.com.utils;

import android.content.Context;
import android.net.Uri;

import com.zenvatra.corelib.utils.FileUtils;

/**
 * Paths of the files other apps hand to this one (shared or opened with it).
 */
public class UriUtils {

    /** The absolute path of a file or content Uri, or null when it has none. */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
