// Stand-in for LitePal (org.litepal.crud.async.SaveExecutor): runs a save off the main thread; listen() gets the result on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveExecutor {
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-async");
        t.setDaemon(true);
        return t;
    });

    private SaveCallback callback;
    private boolean done;
    private boolean success;

    /**
     * Starts the work at once on one shared daemon thread, whereas LitePal holds it until listen()
     * is called.
     */
    public void submit(Runnable work) {
        WORKER.execute(work);
    }

    public void listen(SaveCallback callback) {
        synchronized (this) {
            this.callback = callback;
            if (done) post();
        }
    }

    public void finish(boolean success) {
        synchronized (this) {
            this.success = success;
            done = true;
            if (callback != null) post();
        }
    }

    private void post() {
        final SaveCallback cb = callback;
        final boolean result = success;
        new Handler(Looper.getMainLooper()).post(() -> cb.onFinish(result));
    }
}
