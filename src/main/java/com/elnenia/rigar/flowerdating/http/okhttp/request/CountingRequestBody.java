/*
 * Wraps another OkHttp request body so that upload progress can be observed. Media type and length
 * come from the wrapped body, while writeTo routes the wrapped body's bytes through a counting
 * sink that calls the Listener after each chunk it forwards.
 */
package com.elnenia.rigar.flowerdating.http.okhttp.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 描述:上传数据时的回调,通过progress监听上传百分比
 */
public class CountingRequestBody extends RequestBody {

    protected RequestBody delegate;
    protected Listener listener;

    protected CountingSink countingSink;

    public CountingRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException from the wrapped body is printed and turned into -1, and the listener
        // then receives -1 as the total.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is made on every call, so the running byte count restarts from zero
        // each time the body is written.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the buffer through the counting sink; without it the
        // final progress callbacks could be missing.
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;

            // Reports the cumulative count: chunks of 8192 and 1808 bytes give 8192, then 10000.
            listener.onRequestProgress(bytesWritten,contentLength());


        }
    }

    /**
     * 回调接口
     */
    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
    }
}
