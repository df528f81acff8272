// Stand-in for LitePal (org.litepal.crud.async.UpdateOrDeleteExecutor): runs an update or delete off the main thread; listen() gets the row count on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class UpdateOrDeleteExecutor {
    private UpdateOrDeleteCallback callback;
    private boolean done;
    private int rows;

    public void submit(Runnable work) {
        SaveExecutor.WORKER.execute(work);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        synchronized (this) {
            this.callback = callback;
            if (done) post();
        }
    }

    public void finish(int rowsAffected) {
        synchronized (this) {
            rows = rowsAffected;
            done = true;
            if (callback != null) post();
        }
    }

    private void post() {
        final UpdateOrDeleteCallback cb = callback;
        final int result = rows;
        new Handler(Looper.getMainLooper()).post(() -> cb.onFinish(result));
    }
}
