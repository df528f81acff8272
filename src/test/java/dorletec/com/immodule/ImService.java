package dorletec.com.immodule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.zenvatra.corelib.CoreLib;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import dorletec.com.immodule.socket.service.IMMessageService;
import intelligent.dorletec.com.host.Host;

/** The IM socket service of a signed-in app, run as the system would run it. */
final class ImService {
    private ImService() {
    }

    /** Destroys the services a test runs. */
    static void stop(List<Service> services) {
        for (Service s : services) s.onDestroy();
        services.clear();
    }

    /**
     * Signs in through the app, stops the earlier user's services and runs the IM socket service
     * the login started, until its socket is connected.
     */
    static Activity signIn(String account, String password, List<Service> services) {
        Activity main = Host.signIn(account, password);
        assertNotNull(main);
        stop(services);
        Intent i;
        while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (IMMessageService.class.getName().equals(i.getComponent().getClassName()))
                services.add(Robolectric.buildService(IMMessageService.class, i).create().startCommand(0, 1).get());
        }
        assertTrue(Host.idleUntil(() -> CoreLib.socket_im_connected, 15000));
        Host.idleUntil(() -> false, 1000);
        return main;
    }
}
