/*
 * Builds OkHttp request bodies from upload content of three kinds. A String becomes an in-memory
 * body. A File or FileInputStream becomes a streaming body that starts at the request's range
 * offset and sends the request's length, or the rest of the file when no positive length is set.
 * That body copies 32 KiB chunks and reports progress against the full file size. Any other
 * content, null included, yields one shared empty body.
 */
package com.samsung.scsp.framework.core.network.okhttp;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.network.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.text.Regex;


class RequestBodyFactory {
    private static final int BUFFER_SIZE = 32768;
    /**
     * Shared zero-length body with no media type, returned for null and for any unsupported
     * content.
     */
    private static final RequestBody EMPTY_BODY = RequestBody.create("", (MediaType) null);
    private static final Logger logger = Logger.get("RequestBodyFactory");

    public RequestBodyFactory() {
    }

    /**
     * The skip runs once, before the body exists, so the stream already sits at the range when
     * writeTo starts. Example: a 100000-byte file, range 40000, length 0 gives contentLength
     * 60000, sent as 32768 then 27232 bytes, with progress 72768/100000 then 100000/100000.
     */
    private static RequestBody fromFileInputStream(final HttpRequest httpRequest, final String contentType, final FileInputStream fileInputStream, final boolean autoclose) throws IOException {
        final long literalSize = fileInputStream.getChannel().size();
        // Resume from the requested range offset
        fileInputStream.skip(httpRequest.getRange());
        return new RequestBody() {
            long transferred;

            {
                // Counting starts at the range offset, so the reported progress includes the
                // skipped bytes.
                this.transferred = httpRequest.getRange();
            }

            @Override // okhttp3.RequestBody
            public long contentLength() {
                long length = httpRequest.getLength();
                // A positive request length wins; otherwise the body runs from the range offset to
                // the end of the file.
                return length > 0 ? length : literalSize - httpRequest.getRange();
            }

            @Override // okhttp3.RequestBody
            public MediaType contentType() {
                String type = contentType;
                return MediaType.parse(type);
            }

            @Override // okhttp3.RequestBody
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                long contentLength = contentLength();
                Source source = Okio.source(fileInputStream);
                try {
                while (contentLength > 0) {
                    // Reads at most 32768 bytes into the sink's buffer; end of stream ends the
                    // loop even before contentLength is used up.
                    long read = source.read(bufferedSink.getBuffer(), Math.min(contentLength, 32768L));
                    if (read == -1) {
                        break;
                    }
                    bufferedSink.flush();
                    contentLength -= read;
                    // Progress is reported only with a listener and a non-empty file, and always
                    // against the whole file size.
                    if (httpRequest.getProgressListener() != null && literalSize > 0) {
                        long newTransferred = read + this.transferred;
                        this.transferred = newTransferred;
                        httpRequest.getProgressListener().onProgress(this.transferred, literalSize);
                    }
                }
                } finally {
                // The stream is closed only when this factory opened it; a caller's stream stays
                // open. The close runs even if a read throws.
                if (autoclose) {
                    fileInputStream.close();
                }
                }
            }
        };
    }

    public static RequestBody get(HttpRequest httpRequest, Object obj, String contentType) throws IOException {
        if (obj instanceof String) {
            logger.d(() -> "String: " + obj);
            return RequestBody.create((String) obj, MediaType.parse(contentType));
        }
        if (obj instanceof File) {
            final File file = (File) obj;
            logger.d(() -> "File: " + file.getAbsolutePath());
            // autoclose is true because this method opened the stream.
            return fromFileInputStream(httpRequest, contentType, new FileInputStream(file), true);
        }
        if (obj instanceof FileInputStream) {
            final FileInputStream stream = (FileInputStream) obj;
            logger.d(() -> "FileInputStream: "
                    + String.valueOf((Object) FaultBarrier.get(() -> stream.getChannel().size(), 0).obj));
            // autoclose is false, so closing this stream stays with the caller.
            return fromFileInputStream(httpRequest, contentType, stream, false);
        }
        logger.d(() -> "EMPTY_BODY: content is null? " + (obj == null));
        return EMPTY_BODY;
    }
}
