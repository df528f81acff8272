/*
 * Wraps another OkHttp RequestBody: type and length come from the delegate, and writeTo routes its
 * bytes through a counting sink that reports after each chunk.
 */
package dorletec.com.immodule.meet.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Request body that reports how many bytes have been written, for upload progress.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // An unknown length is -1 in OkHttp, and then every callback gets total -1.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counts per writeTo call; e.g. chunks of 8192 and 1808 bytes give (8192, 10000),
                // then (10000, 10000).
                written += byteCount;
                if (listener != null) {
                    listener.onProgress(written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        // Pushes the last buffered bytes through the counting sink, so the final report shows the
        // full length.
        buffered.flush();
    }

    public interface ProgressListener {
        void onProgress(long progress, long total);
    }
}
