// Stand-in for the SCSP SDK's FileTransferableJob: a job whose response body is written to a file the
// caller names (setFile); the listener then gets a ContentValues with that file's path.
package com.samsung.scsp.framework.core.api;

import android.content.ContentValues;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.HttpRequest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FileTransferableJob extends ResponsiveJob {
    private final Map<HttpRequest, String> files = new WeakHashMap<>();

    public FileTransferableJob(HttpRequest.Method method, String name, String path) {
        super(method, name, path, Void.class);
    }

    protected void setFile(HttpRequest request, String filePath) {
        synchronized (files) {
            files.put(request, filePath);
        }
    }

    /** The body goes to a stream the caller opened (for example on a file descriptor); it is closed when done. */
    protected void setFile(HttpRequest request, OutputStream outputStream) {
        synchronized (streams) {
            streams.put(request, outputStream);
        }
    }

    private final Map<HttpRequest, OutputStream> streams = new WeakHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException {
        OutputStream target;
        synchronized (streams) {
            target = streams.remove(request);
        }
        if (target != null) {
            long copied = 0;
            try (OutputStream out = target) {
                byte[] buf = new byte[32768];
                int n;
                while ((n = stream.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    copied += n;
                    if (request.getProgressListener() != null) {
                        request.getProgressListener().onProgress(copied, Math.max(copied, request.getLength()));
                    }
                }
            } catch (IOException e) {
                throw new ScspException(60000000, "IOException occurred while writing the stream", e);
            }
            if (request.getResponseListener() != null) {
                ContentValues result = new ContentValues();
                result.put("size", copied);
                request.getResponseListener().onResponse(result);
            }
            return;
        }
        String filePath;
        synchronized (files) {
            filePath = files.remove(request);
        }
        if (filePath == null) {
            super.onStream(request, headers, stream);
            return;
        }
        long written = 0;
        try (OutputStream out = new FileOutputStream(filePath, request.getRange() > 0)) {
            byte[] buf = new byte[32768];
            int n;
            while ((n = stream.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
                if (request.getProgressListener() != null) {
                    request.getProgressListener().onProgress(written, Math.max(written, request.getLength()));
                }
            }
        } catch (IOException e) {
            throw new ScspException(60000000, "IOException occurred while writing " + filePath, e);
        }
        if (request.getResponseListener() != null) {
            ContentValues result = new ContentValues();
            result.put("path", filePath);
            result.put("size", written);
            request.getResponseListener().onResponse(result);
        }
    }
}
