/*
 * Declares the request keys and paths for the media photo API. Each annotated String constant is a
 * request key, and its annotation binds an HTTP verb, a path, an optional response type and the
 * job class that builds the request. Several keys share the "/media/v1/photos/" prefix. The two
 * binary download keys carry an empty path because their job takes the full address from the "url"
 * parameter.
 */
package com.samsung.scsp.framework.storage.media.api;

import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.api.Get;
import com.samsung.scsp.framework.core.api.Post;
import com.samsung.scsp.framework.storage.media.MediaList;
import com.samsung.scsp.framework.storage.media.api.job.DownloadBinaryToSignedUrlJobImpl;
import com.samsung.scsp.framework.storage.media.api.job.MediaDownloadThumbnailJobImpl;
import com.samsung.scsp.framework.storage.media.api.job.MediaDownloadURLJobImpl;
import com.samsung.scsp.framework.storage.media.api.job.MediaGetStreamJobImpl;
import com.samsung.scsp.framework.storage.media.api.job.MediaRestorePhotosJobImpl;

public interface MediaApiSpec {
    String API_BASE = "/media/v1/photos";
    String API_PATH_GET_STREAM = "/media/v1/photos/";
    String API_RESTORE_PHOTOS = "/media/v1/photos/trashes/restore";
    String API_PATH_DOWNLOAD_THUMBNAIL = "/media/v1/photos/";
    String API_PATH_DOWNLOAD_URL = "/media/v1/photos/";
    @Get(value = "/media/v1/photos/", response = JsonObject.class, jobImpl = MediaDownloadURLJobImpl.class)
    String GET_DOWNLOAD_URL = "GET_DOWNLOAD_URL";
    @Get(value = "/media/v1/photos/", jobImpl = MediaGetStreamJobImpl.class, response = JsonObject.class)
    String GET_STREAM = "GET_STREAM";
    /**
     * RESTORE_PHOTOS is a POST to the trash restore path, and its response is parsed into
     * MediaList rather than JsonObject.
     */
    @Post(value = API_RESTORE_PHOTOS, response = MediaList.class, jobImpl = MediaRestorePhotosJobImpl.class)
    String RESTORE_PHOTOS = "RESTORE_PHOTOS";
    @Get(value = "/media/v1/photos/", jobImpl = MediaDownloadThumbnailJobImpl.class)
    String DOWNLOAD_THUMBNAIL = "DOWNLOAD_THUMBNAIL";
    /**
     * DOWNLOAD_BINARY and DOWNLOAD_NDE_BINARY use the same job, so they differ only in their key
     * name.
     */
    @Get(value = "", jobImpl = DownloadBinaryToSignedUrlJobImpl.class)
    String DOWNLOAD_BINARY = "DOWNLOAD_BINARY";
    @Get(value = "", jobImpl = DownloadBinaryToSignedUrlJobImpl.class)
    String DOWNLOAD_NDE_BINARY = "DOWNLOAD_NDE_BINARY";
    /**
     * These two keys carry no request annotation, unlike the ones above.
     */
    String DOWNLOAD_ORIGINAL_BINARY = "DOWNLOAD_ORIGINAL_BINARY";
    String DOWNLOAD_NDE_ORIGINAL_BINARY = "DOWNLOAD_NDE_ORIGINAL_BINARY";
}
