/*
 * Exposes the application object, cast to whatever CustomApplication subtype the caller requests.
 */
package intelligent.dorletec.com.widget.dialog;

import intelligent.dorletec.com.CustomApplication;

public interface IContext {
    <T extends CustomApplication> T getAppContext();
}
