/*
 * Fetches two quota reports, the overall quota and the gallery usage, through ApiControl.read,
 * with a file cache in the app's cache directory. get first checks the calling package against an
 * allowlist. It then returns the cached report if its expiredTime is still in the future.
 * Otherwise it issues the read, and the response listener writes the raw JSON to the cache file
 * before parsing it. Each report has its own cache file, so the two never overwrite each other.
 */
package com.samsung.android.sdk.scloud.decorator.quota;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OneDriveUsage {
    private static final String TAG = "OneDriveUsage";

    private static final String QUOTA_OD_CACHE_FILE = "samsungcloud_quota_od.json";
    private static final String QUOTA_OD_GALLERY_USAGE_CACHE_FILE = "samsungcloud_quota_gallery_usage.json";

    private SContext scontext;
    private ApiControl apiControl;

    /**
     * Only packages in this list may call the public getters; the static block fills it with one
     * entry.
     */
    private static final List<String> ALLOWED_PACKAGE = new ArrayList<>();
    static {
        ALLOWED_PACKAGE.add("com.samsung.android.scloud");
    }

    /**
     * Compares the host app's package name taken from the SContext; any other package gets a
     * SamsungCloudException before any cache or network access.
     */
    private void checkAllowedPackage() throws SamsungCloudException {
        if(!ALLOWED_PACKAGE.contains(scontext.getContext().getPackageName())) {
            throw new SamsungCloudException("Not support your application", 999000006L);
        }
    }

    public OneDriveUsage(SContext scontext, ApiControl apiControl) {
        this.scontext = scontext;
        this.apiControl = apiControl;
    }

    private OneDriveQuotaInfo get(String apiName, final String fileName) throws SamsungCloudException {
        checkAllowedPackage();

        // A one-element array lets the anonymous listener store its parsed result where the
        // enclosing method can still return it, since captured locals must be effectively final.
        final OneDriveQuotaInfo [] quotaInfo = new OneDriveQuotaInfo[1];
        // An unexpired cache entry short-circuits the network call entirely.
        quotaInfo[0] = read(fileName);
        if(quotaInfo[0] != null)
            return quotaInfo[0];

        ApiContext context = new ApiContext();
        context.scontext = scontext;
        context.name = apiName;
        Listeners listeners = new Listeners();
        // The raw JSON is saved before parsing, so the cache holds exactly what the server sent;
        // if the save throws, the parse does not run.
        listeners.responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) throws SamsungCloudException {
                save(fileName, response);
                quotaInfo[0] = new Gson().fromJson(response, OneDriveQuotaInfo.class);
            }

            // Errors are not reported here: quotaInfo[0] stays null and get returns null.
            @Override
            public void onError(long errorCode, ContentValues additionalErrorInfo) {
            }
        };
        // get returns quotaInfo[0] right after this call, so a result is seen only if the listener
        // ran before read returned.
        apiControl.read(context, listeners);

        return quotaInfo[0];
    }

    /**
     * Returns the parsed cache only when it parses to a non-null object whose expiredTime is after
     * now; e.g. an expiry 1000 ms ahead returns it. A missing file, a past expiry or malformed
     * JSON all return null and lead to a fresh fetch, while an I/O failure is rethrown as
     * SamsungCloudException.
     */
    private OneDriveQuotaInfo read(String fileName) throws SamsungCloudException {
        File quotaCacheFile = new File(scontext.getContext().getCacheDir(), fileName);
        if(quotaCacheFile.exists()) {
            try (FileInputStream fin = new FileInputStream(quotaCacheFile);
                 InputStreamReader isr = new InputStreamReader(fin)) {
                OneDriveQuotaInfo quotaResponse = new Gson().fromJson(isr, OneDriveQuotaInfo.class);
                if(quotaResponse != null && quotaResponse.expiredTime > System.currentTimeMillis())
                    return quotaResponse;
                else
                    LOG.i(TAG, "expired cache file");
            } catch (IOException e) {
                LOG.e(TAG, "IOException occurred while reading cache file");
                throw new SamsungCloudException(e.getMessage(), 999000012L);
            } catch (JsonParseException e) {
                LOG.e(TAG, "invalid cache file");
            }
        } else {
            LOG.i(TAG, "no exist cache file");
        }
        return null;
    }

    /**
     * Overwrites the whole file with the response JSON using the platform default charset from
     * getBytes(), which matches the default charset InputStreamReader uses in read.
     */
    private void save(String fileName, JsonObject response) throws SamsungCloudException {
        File quotaCacheFile = new File(scontext.getContext().getCacheDir(), fileName);
        try (FileOutputStream fos = new FileOutputStream(quotaCacheFile)) {
            fos.write(response.toString().getBytes());
        } catch (IOException e) {
            LOG.e(TAG, "IOException occurred while saving cache file");
            throw new SamsungCloudException(e.getMessage(), 999000012L);
        }
    }

    /**
     * Uses the ONE_DRIVE_GALLERY_USAGE request and its own cache file, separate from the quota
     * cache.
     */
    public OneDriveQuotaInfo getOneDriveGalleryUsage() throws SamsungCloudException {
        LOG.i(TAG, "getOneDriveGalleryUsage");
        return get("ONE_DRIVE_GALLERY_USAGE", QUOTA_OD_GALLERY_USAGE_CACHE_FILE);
    }

    public OneDriveQuotaInfo getOneDriveQuota() throws SamsungCloudException {
        LOG.i(TAG, "getOneDriveQuota");
        return get("ONE_DRIVE_QUOTA", QUOTA_OD_CACHE_FILE);
    }
}
