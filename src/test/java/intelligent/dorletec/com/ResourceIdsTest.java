/*
 * Checks under Robolectric, with a plain Application, that ids from the push library's R class
 * match the app's, that a library layout id resolves to its own entry name, and that two R
 * classes' app_name strings agree.
 */
package intelligent.dorletec.com;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids written as numbers in the given R classes are the ones the resource table gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void givenNumericIdsResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(com.umeng.message.push.R.id.upush_notification_app_name, R.id.upush_notification_app_name);
        // The lookup goes through the resource table, so a wrong numeric id fails here.
        assertEquals("upush_notification_banner_layout",
                context.getResources().getResourceEntryName(com.umeng.message.push.R.layout.upush_notification_banner_layout));
        // Compares the resolved texts, not the ids.
        assertEquals(context.getString(R.string.app_name), context.getString(com.telrator.pressscan.R.string.app_name));
    }
}
