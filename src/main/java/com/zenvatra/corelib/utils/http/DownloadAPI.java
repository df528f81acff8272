/*
 * Downloads a URL's body into a file with Retrofit and RxJava. The request and the file write run
 * on the io scheduler, and the subscriber receives the file, or the failure, on the main thread.
 * The listener is told the content length first, then the running byte count after each chunk,
 * then once more with done set to true.
 */
package com.zenvatra.corelib.utils.http;

import com.zenvatra.corelib.utils.http.download.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Downloads a URL into a file through DownloadService, reporting the progress to the listener.
 */
public class DownloadAPI {

    private final DownloadService service;
    private final DownloadProgressListener listener;

    /** baseUrl: the origin of the download URLs, e.g. "https://a.example/". */
    public DownloadAPI(String baseUrl, DownloadProgressListener listener) {
        this.listener = listener;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    /** Writes the body of url into file off the main thread; the subscriber is told on it. */
    public void downloadAPK(String url, final File file, Subscriber subscriber) {
        service.download(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        try {
                            writeFile(body, file);
                        } catch (IOException e) {
                            // Wrapping the IOException lets RxJava deliver it to the subscriber's
                            // onError.
                            throw new RuntimeException(e);
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void writeFile(ResponseBody body, File file) throws IOException {
        // OkHttp gives -1 when the length is unknown, and that -1 reaches the listener as the
        // total.
        long length = body.contentLength();
        if (listener != null) {
            listener.onGetContentLength(length);
        }
        if (file.getParentFile() != null) {
            // Creates any missing parent folders before the output stream opens the file.
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes both the body stream and the file, also when a read or write
        // fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long read = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                if (listener != null) {
                    listener.update(read, length, false);
                }
            }
            if (listener != null) {
                // The final call with done set to true follows the last chunk, and it also comes
                // once for an empty body.
                listener.update(read, length, true);
            }
        }
    }
}
