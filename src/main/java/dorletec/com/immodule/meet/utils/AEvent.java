/*
 * Keeps one static map from event id to listener list and delivers each event on the main thread.
 * addListener and removeListener change the map under the class lock; notifyListener copies the
 * list under that lock, then posts one Runnable that calls each copied listener in registration
 * order.
 */
package dorletec.com.immodule.meet.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small event hub of the call/meeting screens: listeners register for an event id and are told
 * on the main thread when the event is sent.
 */
public class AEvent {
    private static final Map<String, List<IEventListener>> listeners = new HashMap<>();
    /**
     * Bound to the main looper, so dispatchEvent runs on the UI thread whatever thread sends the
     * event.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized void addListener(String eventId, IEventListener listener) {
        List<IEventListener> list = listeners.get(eventId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventId, list);
        }
        // Registering the same listener twice for one id keeps a single entry.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void removeListener(String eventId, IEventListener listener) {
        List<IEventListener> list = listeners.get(eventId);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void notifyListener(final String eventId, final boolean success, final Object eventObj) {
        final List<IEventListener> copy;
        synchronized (AEvent.class) {
            List<IEventListener> list = listeners.get(eventId);
            if (list == null || list.isEmpty()) {
                return;
            }
            // The copy lets listeners remove themselves during dispatch; one removed after this
            // point still gets this event.
            copy = new ArrayList<>(list);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IEventListener listener : copy) {
                    listener.dispatchEvent(eventId, success, eventObj);
                }
            }
        });
    }
}
