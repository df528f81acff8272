// Stand-in for LitePal (org.litepal.crud.callback.SaveCallback): result of an async save, on the main thread.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
