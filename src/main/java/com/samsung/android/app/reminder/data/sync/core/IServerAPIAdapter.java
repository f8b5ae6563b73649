/*
 * Declares the server-side half of a sync: lifecycle calls (activateCloud, init with an IClient,
 * connectionClose), lookups of the server list and timestamps, and batch requests. Each batch
 * request takes a map of SyncItems keyed by String. Every method that talks to the cloud may throw
 * SamsungCloudException, except the download timestamp, which throws IOException or JSONException.
 */
package com.samsung.android.app.reminder.data.sync.core;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;
import com.samsung.android.sdk.scloud.decorator.data.SamsungCloudCommonSync;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public interface IServerAPIAdapter {
    void activateCloud() throws SamsungCloudException;

    void connectionClose();

    void forceDelete(Map<String, Long> map) throws SamsungCloudException;

    SamsungCloudCommonSync getCommonSync();

    Context getContext();

    long getDownloadTimestmap() throws IOException, JSONException;

    long getLastSyncTime();

    /**
     * The two long parameters are unnamed in the signature; callers must keep their order.
     */
    Map<String, SyncItem> getServerList(long j, long j2) throws SamsungCloudException;

    String getTableName();

    void init(IClient iClient) throws SamsungCloudException;

    /**
     * The request methods take a keyed batch of items and, except the delete-info variant, return
     * a list of String ids.
     */
    List<String> requestAlarmDownload(Map<String, SyncItem> map) throws SamsungCloudException;

    List<String> requestDelete(Map<String, SyncItem> map) throws SamsungCloudException;

    List<String> requestDownload(Map<String, SyncItem> map) throws SamsungCloudException;

    List<String> requestDownloadUnSyncedItem(String str) throws SamsungCloudException;

    void requestDownloadWithDeleteInfo(Map<String, SyncItem> map) throws SamsungCloudException;

    List<String> requestUpload(Map<String, SyncItem> map) throws SamsungCloudException;
}
