package com.samsung.android.sdk.smp.common.network;

import android.os.Environment;
import android.os.StatFs;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * {@code FileDownloadRequest} supports to download a file from server.
 */
public final class FileDownloadRequest extends Request {

    /** Tag */
    public final String tag = FileDownloadRequest.class.getSimpleName();

    /** Response listener. */
    public final RequestFuture listener;

    /** Download file name. */
    public final String fileName;

    /** Download folder. (path) */
    public final String directory;

    /**
     * Creates an instance.
     *
     * @param url URL of the request to make
     * @param fileName download file name
     * @param directory download folder (path)
     * @param listener event listener when a response is received
     * @param errorListener event listener when error response is received
     */
    public FileDownloadRequest(String url, String fileName, String directory, RequestFuture listener,
            RequestFuture errorListener) {
        // Method 0 is GET in Volley's numbering.
        super(0, url, errorListener);

        this.listener = listener;
        this.fileName = fileName;
        this.directory = directory;
    }

    @Override
    public void deliverResponse(Object response) {
        // A null result from writeToFile is delivered as an error, so the listener receives a file here.
        listener.onResponse((File) response);
    }

    @Override
    public Response parseNetworkResponse(com.android.volley.NetworkResponse response) {
        byte[] data = response.data;

        // check disc size (2.5 x file_size > cache_disc)
        int dataLength = data.length;

        // Free space is measured on the data partition.
        File file = Environment.getDataDirectory();
        StatFs stats = new StatFs(file.getPath());
        long blockSize = stats.getBlockSizeLong();
        long availableBlocks = stats.getAvailableBlocksLong();

        // Bytes free, for example 1,000 available blocks × 4,096 bytes = 4,096,000 bytes.
        long sizeFreeAvailable = availableBlocks * blockSize;

        // More than 2.5 times the payload must be free. For example, a 1,000,000-byte download
        // needs more than 2,500,000 bytes free.
        if (sizeFreeAvailable <= dataLength * 2.5) {
            NetworkManager$CDNVolleyRequest$DiscFullError discFullError = new NetworkManager$CDNVolleyRequest$DiscFullError();
            return Response.error(discFullError);
        }

        try {
            File successFile = writeToFile(data);
            if (successFile == null) {
                return Response.error(new VolleyError("fail to make dirs"));
            }
            Cache.Entry cacheHeaderEntry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(successFile, cacheHeaderEntry);
        } catch (IOException e) {
            // The IOException becomes a VolleyError result, so it reaches the error listener
            // instead of propagating.
            VolleyError error = new VolleyError(e.getMessage());
            return Response.error(error);
        }
    }

    /**
     * Writes the data to the download file.
     *
     * @return written file, or null if the download folder can't be created
     */
    public File writeToFile(byte[] data) throws IOException {
        FileOutputStream fos = null;
        try {
            File storage = new File(directory);
            // An existing folder is reused; otherwise mkdirs creates it along with any missing
            // parents.
            if ((storage.exists() || storage.mkdirs())) {
                String fileFullName = directory + "/" + fileName;
                File file = new File(fileFullName);
                SmpLog.info(tag, "File : " + file.getAbsolutePath());

                // Overwrites any existing file with the same name.
                fos = new FileOutputStream(file);
                fos.write(data, 0, data.length);

                return file;
            } else {
                SmpLog.info(tag, "fail to make dirs");
            }

            return null;
        } finally {
            // fos is only set once the file is opened, and it is closed even if the write throws.
            if (fos != null) {
                fos.close();
            }
        }
    }
}
