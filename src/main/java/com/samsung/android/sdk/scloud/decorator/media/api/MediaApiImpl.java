/*
 * Maps media photo operations onto HTTP endpoints: the constructor builds one job object per
 * operation, giving each an HTTP method, a name string and a relative path. It then passes each
 * job to one of the AbstractApi registration methods: addUpload, addDownload, addUpdate or
 * addDelete. The static final path strings are the class's only state, and the class itself sends
 * no requests.
 */
package com.samsung.android.sdk.scloud.decorator.media.api;

import com.samsung.android.sdk.scloud.api.AbstractApi;
import com.samsung.android.sdk.scloud.api.file.job.DownloadBinaryToSignedUrlJobImpl;
import com.samsung.android.sdk.scloud.api.file.job.FileUploadToOneDriveJobImpl;
import com.samsung.android.sdk.scloud.api.file.job.MediaCreateUploadUrlJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaChangesServiceStatusJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaCreateDataJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaCreateSettingRecordsJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaDeleteDataJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaDeletePhotosInTrashJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaDownloadHDScaledVideoJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaDownloadThumbnailJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaDownloadURLJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaEmptyTrashJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaEofListPhotosJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaGetChangesJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaGetDataJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaGetLatestListJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaGetServiceStatusJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaGetStreamJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaGetUrlHDScaledVideoJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaListTrashJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaRestorePhotosJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaUpdateDataJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaUpdateLocationJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaUpdateOrientationJobImpl;
import com.samsung.android.sdk.scloud.decorator.media.api.job.MediaUploadFileJobImpl;
import com.samsung.android.sdk.scloud.network.HttpRequest;

/**
 * Package-private, so only code in this package can construct it; extending AbstractApi supplies
 * the add* registration methods used in the constructor.
 */
class MediaApiImpl extends AbstractApi {

    private static final String API_PATH_CREATE_DATA = "/media/v1/photos";
    /**
     * API_PATH_UPDATE_FILE, API_PATH_UPDATE_LOCATION, API_PATH_UPDATE_ORIENTATION,
     * API_PATH_GET_STREAM, API_PATH_DOWNLOAD_THUMBNAIL, API_PATH_DOWNLOAD_URL and
     * API_PATH_GET_DOWNLOAD_URL_HD_SCALED_VIDEO all hold the same string ending in a slash, unlike
     * API_PATH_CREATE_DATA. Keeping them as separate constants lets one operation's path change
     * without touching the others.
     */
    private static final String API_PATH_UPDATE_FILE = "/media/v1/photos/";
    private static final String API_PATH_UPDATE_LOCATION = "/media/v1/photos/";
    private static final String API_PATH_UPDATE_ORIENTATION = "/media/v1/photos/";
    private static final String API_PATH_DELETE_DATA = "/media/v1/photos/delete";
    private static final String API_PATH_UPLOAD_CHECK = "/media/v1/photos/binaries/createUploadURL";
    private static final String API_PATH_GET_DATA = "/media/v1/photos/get";
    private static final String API_PATH_GET_STREAM = "/media/v1/photos/";
    private static final String API_PATH_DOWNLOAD_THUMBNAIL = "/media/v1/photos/";
    private static final String API_PATH_DOWNLOAD_URL = "/media/v1/photos/";
    private static final String API_PATH_UPLOAD_SETTING_RECORDS = "/media/v1/settings/history";
    /**
     * GET_CHANGES targets version 2 of the photos API while most paths here use version 1; the
     * trailing '?', shared with the latest-list and trash-list paths, means only a query string
     * can follow directly.
     */
    private static final String API_PATH_GET_CHANGES = "/media/v2/photos/changes?";

    private static final String API_PATH_GET_LATEST_LIST = "/media/v1/photos?";
    private static final String API_PATH_GET_DOWNLOAD_URL_HD_SCALED_VIDEO = "/media/v1/photos/";
    /**
     * Version 2 path, whereas the URL lookup for the same HD scaled video uses the version 1 path
     * in API_PATH_GET_DOWNLOAD_URL_HD_SCALED_VIDEO.
     */
    private static final String API_PATH_DOWNLOAD_HD_SCALED_VIDEO = "/media/v2/photos/";
    private static final String API_PATH_LIST_TRASH = "/media/v1/photos/trashes?";
    private static final String API_PATH_EOF = "/media/eof/photos";
    /**
     * API_PATH_EOF serves the EOF listing, while this variant, with its trailing slash, is shared
     * by the EOF thumbnail and file downloads.
     */
    private static final String API_PATH_EOF_MORE = "/media/eof/photos/";
    /**
     * Base decorating-api
     */
    private static final String API_BASE = "/media/v1/photos";
    private static final String API_BASE_V2 = "/media/v2/photos";
    /**
     * Same string as API_CHANGES_SERVICE_STATUS; the two operations differ only by HTTP method,
     * GET for reading and PATCH for changing.
     */
    private static final String API_GET_SERVICE_STATUS = "/media/v1/photos/services";
    private static final String API_CHANGES_SERVICE_STATUS = "/media/v1/photos/services";
    private static final String API_RESTORE_PHOTOS = "/media/v1/photos/trashes/restore";
    private static final String API_DELETE_PHOTOS_IN_TRASH = "/media/v1/photos/trashes/permanentlyDelete";
    /**
     * Same base as API_PATH_LIST_TRASH without its '?'; EMPTY_TRASH sends DELETE here while
     * TRASH_LIST sends GET.
     */
    private static final String API_EMPTY_TRASH = "/media/v1/photos/trashes";



    /**
     * Registers each operation once per instance, in the order written. The add* method chosen
     * sets the category, which does not follow the HTTP method: for example, DELETE_DATA is a POST
     * under addDelete, and GET_DATA is a POST under addDownload.
     */
    public MediaApiImpl() {
        addUpload(new MediaUpdateOrientationJobImpl(HttpRequest.Method.POST, "UPDATE_ORIENTATION", API_PATH_UPDATE_ORIENTATION));
        addUpload(new MediaUpdateLocationJobImpl(HttpRequest.Method.POST, "UPDATE_LOCATION", API_PATH_UPDATE_LOCATION));
        addUpload(new MediaCreateSettingRecordsJobImpl(HttpRequest.Method.POST, "CREATE_SETTING_RECORDS", API_PATH_UPLOAD_SETTING_RECORDS));
        addDownload(new MediaGetChangesJobImpl(HttpRequest.Method.GET, "GET_CHANGES", API_PATH_GET_CHANGES));

        addUpload(new MediaCreateDataJobImpl(HttpRequest.Method.POST, "CREATE_DATA", API_PATH_CREATE_DATA));
        addUpdate(new MediaUpdateDataJobImpl(HttpRequest.Method.PUT, "UPDATE_DATA", API_PATH_UPDATE_FILE));
        // Deletion goes as a POST to a dedicated delete path rather than as an HTTP DELETE, as
        // does DELETE_PHOTOS_IN_TRASH below.
        addDelete(new MediaDeleteDataJobImpl(HttpRequest.Method.POST, "DELETE_DATA", API_PATH_DELETE_DATA));
        addUpload(new MediaCreateUploadUrlJobImpl(HttpRequest.Method.POST, "CREATE_UPLOAD_URL", API_PATH_UPLOAD_CHECK));


        // Three jobs here, UPLOAD_FILE, UPLOAD_FILE_ONE_DRIVE and DOWNLOAD_BINARY, are built with
        // an empty path instead of one of the constants. The last two use job classes from the
        // shared file job package rather than the media one.
        addUpload(new MediaUploadFileJobImpl(HttpRequest.Method.PUT, "UPLOAD_FILE", ""));
        addUpload(new FileUploadToOneDriveJobImpl(HttpRequest.Method.PUT, "UPLOAD_FILE_ONE_DRIVE", ""));
        addDownload(new MediaGetDataJobImpl(HttpRequest.Method.POST, "GET_DATA", API_PATH_GET_DATA));

        addDownload(new MediaGetStreamJobImpl(HttpRequest.Method.GET, "GET_STREAM", API_PATH_GET_STREAM));
        addDownload(new MediaDownloadThumbnailJobImpl(HttpRequest.Method.GET, "DOWNLOAD_THUMBNAIL", API_PATH_DOWNLOAD_THUMBNAIL));
        addDownload(new MediaGetServiceStatusJobImpl(HttpRequest.Method.GET, "GET_SERVICE_STATUS", API_GET_SERVICE_STATUS));

        addDownload(new MediaDownloadURLJobImpl(HttpRequest.Method.GET, "GET_DOWNLOAD_URL", API_PATH_DOWNLOAD_URL));
        addDownload(new DownloadBinaryToSignedUrlJobImpl(HttpRequest.Method.GET, "DOWNLOAD_BINARY", ""));
        addUpdate(new MediaChangesServiceStatusJobImpl(HttpRequest.Method.PATCH, "CHANGE_SERVICE_STATUS", API_CHANGES_SERVICE_STATUS));

        // Restoring from trash is registered as an update yet sent as POST.
        addUpdate(new MediaRestorePhotosJobImpl(HttpRequest.Method.POST, "RESTORE_PHOTOS", API_RESTORE_PHOTOS));
        addDelete(new MediaDeletePhotosInTrashJobImpl(HttpRequest.Method.POST, "DELETE_PHOTOS_IN_TRASH", API_DELETE_PHOTOS_IN_TRASH));
        addDelete(new MediaEmptyTrashJobImpl(HttpRequest.Method.DELETE, "EMPTY_TRASH", API_EMPTY_TRASH));
        // Download

        addDownload(new MediaGetLatestListJobImpl(HttpRequest.Method.GET, "GET_LATEST_LIST",
                API_PATH_GET_LATEST_LIST));

        addDownload(new MediaGetUrlHDScaledVideoJobImpl(HttpRequest.Method.GET, "GET_DOWNLOAD_URL_HD_SCALED_VIDEO",
                API_PATH_GET_DOWNLOAD_URL_HD_SCALED_VIDEO));

        addDownload(new MediaDownloadHDScaledVideoJobImpl(HttpRequest.Method.GET, "DOWNLOAD_HD_SCALED_VIDEO",
                API_PATH_DOWNLOAD_HD_SCALED_VIDEO)); // API version 2

        addDownload(new MediaListTrashJobImpl(HttpRequest.Method.GET, "TRASH_LIST",
                API_PATH_LIST_TRASH));

        // The EOF operations reuse MediaDownloadThumbnailJobImpl and MediaDownloadURLJobImpl,
        // which are registered earlier as DOWNLOAD_THUMBNAIL and GET_DOWNLOAD_URL. Here they get
        // new names and the EOF base path, so each of those two classes backs two operations.
        addDownload(new MediaEofListPhotosJobImpl(HttpRequest.Method.GET, "EOF_LIST_PHOTOS", API_PATH_EOF));
        addDownload(new MediaDownloadThumbnailJobImpl(HttpRequest.Method.GET, "EOF_DOWNLOAD_THUMBNAIL", API_PATH_EOF_MORE));
        addDownload(new MediaDownloadURLJobImpl(HttpRequest.Method.GET, "EOF_DOWNLOAD_FILE", API_PATH_EOF_MORE));

    }
}
