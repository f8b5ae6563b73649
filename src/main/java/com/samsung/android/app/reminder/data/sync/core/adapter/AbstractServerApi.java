/*
 * Base adapter that links one sync table to the cloud common-sync service. It builds a
 * SamsungCloudCommonSync handle from the constructor settings, lists changed server record ids,
 * deletes records and reads the server clock. init or activateCloud must run before any call that
 * uses mCommonSync, and only init stores the IClient that requestDownloadUnSyncedItem and
 * subclasses read. getServerList saves the server time and synced timestamp that later calls
 * reuse, so it should run first. Static bridge methods let callback objects reach private helpers
 * such as collectFailedId, and requestDelete force-deletes whatever ids end up in the list it
 * hands its callback.
 */
package com.samsung.android.app.reminder.data.sync.core.adapter;

import callback.DeleteCallback;

import android.content.Context;
import android.os.Build;

import androidx.window.embedding.c_2;

import com.android.volley.toolbox.m_2;
import com.samsung.android.app.reminder.data.sync.core.IClient;
import com.samsung.android.app.reminder.data.sync.core.IServerAPIAdapter;
import com.samsung.android.app.reminder.data.sync.core.api.ForceDelete;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.decorator.data.FailRecord;
import com.samsung.android.sdk.scloud.decorator.data.FailRecordList;
import com.samsung.android.sdk.scloud.decorator.data.Records;
import com.samsung.android.sdk.scloud.decorator.data.SamsungCloudCommonSync;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.util.UrlUtil;

import logging.Logger;

import consumer.FailRecordConsumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import mapper.KeyMapper;

public abstract class AbstractServerApi implements IServerAPIAdapter {
    private static final String PATH_TIMESTEMP = "/timestamp";
    private static final String TAG = "Sync-AbstractServerApi";
    protected ApiClient apiClient;
    private String appId;
    private String appName;
    private String countryCode;
    protected IClient mClient;
    protected SamsungCloudCommonSync mCommonSync;
    protected Context mContext;
    protected Class mRecordClass;
    /**
     * Server time from the last getServerList call. requestDownloadUnSyncedItem uses it as its
     * future-timestamp cutoff, and while it is 0 or below that check is skipped.
     */
    private long mServerTime;
    protected String tableName;
    private int tableVersion;
    private String timestampColumnName;
    /**
     * Starts at 0 and is overwritten by getServerList and requestDownloadUnSyncedItem, first with
     * the clamped input and then with the server's synced timestamp.
     */
    private long mLastSyncTime = 0;

    public AbstractServerApi(Context context, String appId, String appName, String countryCode, String tableName, int tableVersion, String timestampColumnName, ApiClient apiClient, Class recordClass) {
        this.mContext = context;
        this.appId = appId;
        this.appName = appName;
        this.countryCode = countryCode;
        this.tableName = tableName;
        this.tableVersion = tableVersion;
        this.timestampColumnName = timestampColumnName;
        this.apiClient = apiClient;
        this.mRecordClass = recordClass;
    }

    // Static entry points used by the callback classes passed in requestDelete.
    public static String toKey(String key) {
        return keyOf(key);
    }

    /**
     * Casts the map value to Long, so a missing key gives null and a non-Long value throws
     * ClassCastException.
     */
    public static Long toTimestamp(String key, Map map) {
        return timestampOf(map, key);
    }

    public static boolean hasKey(String key, Map map) {
        return isKeyIn(map, key);
    }

    /**
     * processFailedRecords declares SamsungCloudException, and sneakyThrow rethrows it unchanged
     * without a throws clause here, so a caller with a narrower signature can call this bridge.
     */
    public static void onDeleteFailed(AbstractServerApi api, List list, FailRecordList failRecordList) {
        try {
            api.processFailedRecords(list, failRecordList);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void onFailRecord(AbstractServerApi api, List list, FailRecord failRecord) {
        api.collectFailedId(list, failRecord);
    }

    /**
     * Every failure is logged, but an id is kept only when both the code and the table name match,
     * so other tables never collect ids for forced deletion.
     */
    private void collectFailedId(List<String> list, FailRecord failRecord) {
        Logger.info(TAG, failRecord.record_id + " : " + failRecord.rcode + " : " + failRecord.rmsg);
        if (failRecord.rcode == 4002411 && "com.samsung.android.app.reminder".equals(this.tableName)) {
            list.add(failRecord.record_id);
        }
    }

    /**
     * Yields the device model and build display string, each followed by a semicolon.
     */
    private static String getUserAgent() {
        return Build.MODEL + ";" + Build.DISPLAY + ";";
    }

    /**
     * A null or empty failure list returns after the first log line, so no id is added to list.
     */
    private void processFailedRecords(List<String> list, FailRecordList failRecordList) throws SamsungCloudException {
        Logger.info(TAG, "requestDelete failed ");
        if (failRecordList == null || failRecordList.failRecordList == null || failRecordList.failRecordList.size() <= 0) {
            return;
        }
        Logger.info(TAG, "requestDelete failed size is " + failRecordList.failRecordList.size());
        failRecordList.failRecordList.forEach(new FailRecordConsumer(this, list, 14));
    }

    private static boolean isKeyIn(Map map, String key) {
        return map.containsKey(key);
    }

    private static String keyOf(String key) {
        return key;
    }

    private static Long timestampOf(Map map, String key) {
        return (Long) map.get(key);
    }

    /**
     * Cold start is enabled on every handle. Each call builds a new handle and replaces
     * mCommonSync.
     */
    private void setCommonSync() throws SamsungCloudException {
        SamsungCloudCommonSync.CommonSyncBuilder commonSyncBuilder = new SamsungCloudCommonSync.CommonSyncBuilder(this.mContext, this.appId, this.appName, this.countryCode, this.apiClient);
        commonSyncBuilder.tableName(this.tableName);
        commonSyncBuilder.tableVersion(this.tableVersion);
        commonSyncBuilder.timestampColumnName(this.timestampColumnName);
        commonSyncBuilder.coldStartable(true);
        this.mCommonSync = commonSyncBuilder.build();
    }

    public void activateCloud() throws SamsungCloudException {
        Logger.debug(TAG, "activate cloud");
        setCommonSync();
    }

    public void connectionClose() {
        Logger.debug(TAG, "connectionClose");
        if (this.mCommonSync != null) {
            this.mCommonSync.close();
        }
    }

    /**
     * Uses its own ForceDelete built from the constructor settings, so it does not read
     * mCommonSync.
     */
    public void forceDelete(Map<String, Long> map) throws SamsungCloudException {
        Logger.warn(TAG, "forceDelete : " + map.size());
        new ForceDelete(this.mContext, this.appId, this.appName, this.countryCode, this.apiClient).delete(map, null);
    }

    public SamsungCloudCommonSync getCommonSync() {
        return this.mCommonSync;
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * Returns the server clock from the timestamp endpoint, or 0 when the HTTP status is not 200.
     * With serverTime 0, getServerList skips its future-timestamp filter.
     */
    public long getDownloadTimestmap() throws IOException, JSONException {
        URL url = new URL(UrlUtil.getBaseUrl(this.mContext, this.countryCode) + PATH_TIMESTEMP);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestProperty("User-Agent", getUserAgent());
        // Read timeout is 10 s and connect timeout is 15 s, as both setters take milliseconds.
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setConnectTimeout(15000);
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        long timestamp;
        InputStream inputStream = null;
        try {
            if (httpURLConnection.getResponseCode() != 200) {
                httpURLConnection.disconnect();
                return 0;
            }
            inputStream = httpURLConnection.getInputStream();
            JSONObject parse = m_2.R1(inputStream);
            inputStream.close();
            // A null result becomes a JSONException, so callers see the same checked type as a bad
            // body.
            if (parse == null) {
                throw new JSONException("fail to get Timestamp");
            }
            // getLong throws JSONException when the key is absent or not numeric, and that
            // exception passes through the catch below.
            timestamp = parse.getLong("serverTimestamp");
        } catch (Throwable e) {
            httpURLConnection.disconnect();
            if (inputStream != null) {
                inputStream.close();
            }
            throw e;
        }
        httpURLConnection.disconnect();
        inputStream.close();
        return timestamp;
    }

    public long getLastSyncTime() {
        Logger.debug(TAG, "getLastSyncTime : " + this.mLastSyncTime);
        return this.mLastSyncTime;
    }

    /**
     * Returns changed server items keyed by record id, leaving out items dated too far past
     * serverTime.
     */
    public Map<String, SyncItem> getServerList(long lastSyncTime, long serverTime) throws SamsungCloudException {
        HashMap hashMap = new HashMap();
        this.mServerTime = serverTime;
        boolean z = true;
        // A value below the floor, including 0 after a cold-start reset, is raised to the floor
        // and the second getRecordIds argument becomes false.
        if (lastSyncTime < 1000000000000L) {
            lastSyncTime = 1000000000000L;
            z = false;
        }
        this.mLastSyncTime = lastSyncTime;
        Records recordIds = this.mCommonSync.getRecordIds(SyncItem.class, z, lastSyncTime, true, null);
        if (recordIds != null) {
            // The server's synced timestamp replaces the clamped request time once records come
            // back.
            this.mLastSyncTime = recordIds.getSyncedTimestamp();
            List<SyncItem> idList = recordIds.getIdList();
            if (idList != null && idList.size() > 0) {
                for (SyncItem syncItem : idList) {
                    // Items more than 120000 past serverTime are dropped. With serverTime 1000000,
                    // an item at 1120000 is kept and one at 1120001 is dropped.
                    if (serverTime <= 0 || syncItem.getModTimestamp() <= serverTime + 120000) {
                        hashMap.put(syncItem.getRecordId(), syncItem);
                    } else {
                        Logger.warn(TAG, "modification time is future " + syncItem.getModTimestamp() + ", remove the " + syncItem.getRecordId());
                    }
                }
            }
        }
        return hashMap;
    }

    public String getTableName() {
        return this.tableName;
    }

    /**
     * Must run before requestDownloadUnSyncedItem, which reads mClient.
     */
    public void init(IClient iClient) throws SamsungCloudException {
        Logger.debug(TAG, "init");
        this.mClient = iClient;
        setCommonSync();
    }

    /**
     * Returns the list given back by mCommonSync.delete, minus ids that were force-deleted
     * instead.
     */
    public List<String> requestDelete(Map<String, SyncItem> map) throws SamsungCloudException {
        List<String> arrayList = new ArrayList(map.keySet());
        Map hashMap = new HashMap();
        for (String key : arrayList) {
            SyncItem syncItem = (SyncItem) map.get(key);
            // Entries with a null SyncItem are not sent, so they cannot appear in the delete
            // result.
            if (syncItem != null) {
                hashMap.put(key, Long.valueOf(syncItem.getModTimestamp()));
            }
        }
        // The variable is reused as an empty list handed to DeleteCallback. After delete returns,
        // any ids it holds are treated as needing forced deletion.
        arrayList = new ArrayList();
        List delete = this.mCommonSync.delete(hashMap, new DeleteCallback(this, arrayList, 20), null);
        if (arrayList.size() > 0) {
            // The collected ids are filtered against the sent map and rebuilt as an
            // id-to-timestamp map for forceDelete.
            forceDelete((Map) arrayList.stream().filter(new c_2(2, hashMap)).collect(Collectors.toMap(new KeyMapper(23), new ValueMapper(hashMap, 0))));
            delete.removeAll(arrayList);
        }
        return delete;
    }

    /**
     * Returns recordId alone when it is no longer among the server changes or is marked deleted.
     * Otherwise it returns requestDownload's list of keys that failed to save.
     */
    public List<String> requestDownloadUnSyncedItem(String recordId) throws SamsungCloudException {
        Logger.info(TAG, "requestDownloadUnSyncedItem " + recordId);
        List<String> result = new ArrayList();
        Map<String, SyncItem> hashMap = new HashMap();
        long lastSyncTime = this.mClient.getLastSyncTime();
        // Uses the client's stored last sync time with the same floor as getServerList, through
        // the overload without the flag.
        Records recordIds = this.mCommonSync.getRecordIds(SyncItem.class, lastSyncTime < 1000000000000L ? 1000000000000L : lastSyncTime, null);
        if (recordIds != null) {
            this.mLastSyncTime = recordIds.getSyncedTimestamp();
            List<SyncItem> idList = recordIds.getIdList();
            if (idList != null && idList.size() > 0) {
                for (SyncItem syncItem : idList) {
                    // mServerTime comes from the previous getServerList call. If that call never
                    // ran, it is 0 and no item is filtered.
                    if (this.mServerTime <= 0 || syncItem.getModTimestamp() <= this.mServerTime + 120000) {
                        hashMap.put(syncItem.getRecordId(), syncItem);
                    } else {
                        Logger.warn(TAG, "requestDownloadUnSyncedItem modification time is future " + syncItem.getModTimestamp() + ", remove the " + syncItem.getRecordId());
                    }
                }
            }
        }
        if (!hashMap.containsKey(recordId)) {
            Logger.info(TAG, "requestDownloadUnSyncedItem already synced ");
            result.add(recordId);
            return result;
        } else if (hashMap.get(recordId) == null || !((SyncItem) hashMap.get(recordId)).isDeleted()) {
            Map<String, SyncItem> downloadMap = new HashMap();
            downloadMap.put(recordId, hashMap.get(recordId));
            return requestDownload(downloadMap);
        } else {
            Logger.info(TAG, "requestDownloadUnSyncedItem isDeleted ");
            result.add(recordId);
            return result;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * checked throwable propagates unchanged. This method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
