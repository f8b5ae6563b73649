/*
 * Payload for reportSyncResult: one sync run's device, network and push details, plus a download
 * session and an upload session with count, size and timing statistics. @SerializedName fixes each
 * JSON key. The initializers make a new object report zero counters, SUCCESS results, trigger
 * OTHER and initialSynced false. Download statistics carry decryption figures, and upload
 * statistics carry encryption figures plus, for files only, a duplicated count.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.annotations.SerializedName;
import com.samsung.scsp.framework.storage.data.api.costant.DataApiV3Contract;

public class SyncResultData {

    /**
     * Fields without an initializer stay null until set, and the plain new Gson() in
     * reportSyncResult leaves null fields out of the JSON.
     */
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("cc")
    public String cc;
    @SerializedName("e2eeStatus")
    public String e2eeStatus;
    @SerializedName("localTotalCountAfterSync")
    public Long localTotalCountAfterSync;
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("network")
    public String network;
    @SerializedName("pushId")
    public String pushId;
    @SerializedName("pushTriggeredAt")
    public Long pushTriggeredAt;
    @SerializedName("syncId")
    public String syncId;
    @SerializedName("sessions")
    public SessionList sessions = new SessionList();
    @SerializedName("syncStartedAt")
    public Long syncStartedAt = 0L;
    @SerializedName("totalElapsed")
    public Long totalElapsed = 0L;
    /**
     * Holds the enum name as a string, so the default sends "OTHER".
     */
    @SerializedName("triggeredBy")
    public String triggeredBy = DataApiV3Contract.SyncTrigger.OTHER.name();
    @SerializedName("initialSynced")
    public Boolean initialSynced = Boolean.FALSE;

    public static class DownloadSession {
        @SerializedName("detailError")
        public String detailError;
        @SerializedName("document")
        public DownloadStat document = new DownloadStat();
        @SerializedName("elapsed")
        public Long elapsed = 0L;
        @SerializedName("file")
        public DownloadStat file = new DownloadStat();
        /**
         * Starts as SUCCESS.name(), so a session reports success unless the caller overwrites it.
         */
        @SerializedName("result")
        public String result = DataApiV3Contract.Result.SUCCESS.name();
        @SerializedName("startedAt")
        public Long startedAt = 0L;
    }

    public static class SessionList {
        @SerializedName("downsync")
        public DownloadSession downsync = new DownloadSession();
        @SerializedName("upsync")
        public UploadSession upsync = new UploadSession();
    }

    /**
     * Adds elapsed time to the count and size inherited from StatUnit, for the encryption and
     * decryption figures.
     */
    public static class Statistics extends StatUnit {
        @SerializedName("elapsed")
        public Long elapsed = 0L;
    }

    public static class StatUnit {
        @SerializedName("count")
        public Long count = 0L;
        @SerializedName("size")
        public Long size = 0L;
    }

    public static class UploadSession {
        @SerializedName("detailError")
        public String detailError;
        @SerializedName("document")
        public UploadStat document = new UploadStat();
        @SerializedName("elapsed")
        public Long elapsed = 0L;
        @SerializedName("file")
        public UploadStat file = new UploadStat();
        @SerializedName("result")
        public String result = DataApiV3Contract.Result.SUCCESS.name();
        @SerializedName("startedAt")
        public Long startedAt = 0L;

        /**
         * Only the file statistics get a duplicated unit; document.duplicated stays null and is
         * therefore omitted from the report.
         */
        public UploadSession() {
            this.file.duplicated = new StatUnit();
        }
    }

    public static class DownloadStat extends StatUnit {
        @SerializedName("decryption")
        public Statistics decryption = new Statistics();
    }

    public static class UploadStat extends StatUnit {
        /**
         * Has no initializer; UploadSession sets it only for its file statistics.
         */
        @SerializedName("duplicated")
        public StatUnit duplicated;
        @SerializedName("encryption")
        public Statistics encryption = new Statistics();
    }
}
