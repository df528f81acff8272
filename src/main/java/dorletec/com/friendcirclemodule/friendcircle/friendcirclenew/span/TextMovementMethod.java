package dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.span;

import android.text.method.LinkMovementMethod;

/**
 * Movement method of the praise line: the names in it are clickable spans.
 */
public class TextMovementMethod extends LinkMovementMethod {
}
