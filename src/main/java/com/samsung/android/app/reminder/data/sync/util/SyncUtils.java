/*
 * Helpers for the reminder sync feature: they turn image files into Base64 text and back, copy
 * files from the internal cache into the files directory, read the cloud storage quota, and decide
 * whether sync may run on the current network. They also keep the system sync settings for the
 * signed-in account in line with the app's own sync preference, and send sync notifications as
 * broadcasts. The file-path helpers keep every path they build under one base directory:
 * isInsideDirectory compares canonical paths, and imageBase64ToFile and copyCacheToOriginal both
 * call it before touching a file. Quota lookups run on a new thread and report back through
 * QuotaInfoListener.
 */
package com.samsung.android.app.reminder.data.sync.util;

import app.alarm.AccountUtils;

import app.reminder.util.NetworkUtils;

import moneta.parcel.ErrorLogger;

import app.log2.Logger2;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.PeriodicSync;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.samsung.android.app.reminder.base.utils.ImageUtils;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.base.utils.BooleanPair;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.storage.quota.QuotaInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import strings.StringUtils;

public class SyncUtils {
    private static final String TAG = "Sync-SyncUtils";

    /**
     * Callback for getQuotaInfo and getQuotaInfoInternal; it gets the fetched QuotaInfo, or null
     * when the server returns none or throws ScspException.
     */
    public interface QuotaInfoListener {
        void onComplete(QuotaInfo quotaInfo);
    }

    /**
     * A null cachePath makes the destination fileName directly under the files directory, the same
     * name it has in the cache.
     */
    public static boolean copyCacheToOriginal(Context context, String fileName) {
        return copyCacheToOriginal(context, fileName, null);
    }

    /**
     * Sends notification type 4 with zero usage straight away, skipping the feature check and the
     * throttle that createNotification applies.
     */
    public static void createGdprBlockNotification(Context context) {
        sendSyncNotification(context, 4, 0.0d, 0.0d);
    }

    /**
     * Throttled so at most one notification goes out per 2419200000 ms (28 days × 86400000 ms),
     * measured from the time stored in shared preferences.
     */
    public static void createNotification(Context context, int notificationType, double usageUsed, double usageTotal) {
        if (FeatureUtils2.canShowSyncNotification()) {
            long notEnoughStorageNotifyTime = SyncSharedPreferenceUtils.getNotEnoughStorageNotifyTime(context);
            if (System.currentTimeMillis() > notEnoughStorageNotifyTime + 2419200000L) {
                // The timestamp is written before the broadcast, so a failing broadcast still
                // starts the next 28-day window.
                SyncSharedPreferenceUtils.setNotEnoughStorageNotifyTime(context, System.currentTimeMillis());
                sendSyncNotification(context, notificationType, usageUsed, usageTotal);
            }
        }
    }

    /**
     * Resizes the file in place through ImageUtils first; only if that reports success are the
     * file's bytes read and Base64-encoded. Either failure gives an empty string rather than null.
     */
    public static String fileToBase64(String filePath) {
        boolean resizeImageFileIfNeeded = ImageUtils.resizeImageFileIfNeeded(filePath);
        StringBuilder sb = new StringBuilder();
        sb.append("fileToBase64 resizeWebThumbnailAndWrite ");
        sb.append(resizeImageFileIfNeeded);
        Logger2.logError(TAG, sb.toString());
        if (!resizeImageFileIfNeeded) {
            return "";
        }
        ByteArrayOutputStream outputStream = getOutputStream(filePath);
        return outputStream == null ? "" : getEncodedString(outputStream);
    }

    /**
     * Returns the file's raw bytes as Base64 when the image is small enough and not PNG or GIF;
     * otherwise it decodes a scaled bitmap and re-encodes it.
     */
    public static String fileToBase64WithResize(Context context, String filePath) {
        String mimeType;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Target box of 900×1200. Re-encoding starts once the longer side is above 1.2 × 1200 =
        // 1440, e.g. a 2000×1500 image is scaled while a 1000×800 JPEG is sent unchanged.
        Point point = new Point(900, 1200);
        Point imageSizeFromPath = ImageUtils.getImageSizeFromPath(filePath);
        Point resizingMaxSize = ImageUtils.getResizingMaxSize(imageSizeFromPath, point);
        // A null image size takes this branch, so such a file is judged by its extension alone.
        if (imageSizeFromPath == null || ((float) Math.max(imageSizeFromPath.x, imageSizeFromPath.y)) <= ((float) Math.max(point.x, point.y)) * 1.2f) {
            String lowerCase = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
            // An unknown extension is treated as JPEG, so it is sent without re-encoding.
            if (mimeType == null) {
                mimeType = "image/jpeg";
            }
            // PNG and GIF always fall through to the scaling path, even when they are small.
            if (!"image/png".equals(mimeType) && !"image/gif".equals(mimeType)) {
                ByteArrayOutputStream outputStream = getOutputStream(filePath);
                return outputStream == null ? "" : getEncodedString(outputStream);
            }
            Logger2.logInfo("ImageUtils", "needResize: mimetype is png or gif, need to resize");
        } else {
            Logger2.logInfo("ImageUtils", "needResize: image resolution is too high,  need to resize");
        }
        // Decoding is bounded by resizingMaxSize, computed from the original size and the 900×1200
        // box.
        Bitmap decodeScaledBitmap = ImageUtils.decodeScaledBitmap(resizingMaxSize.x, resizingMaxSize.y, filePath);
        if (decodeScaledBitmap != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase());
            if (mimeType == null) {
                mimeType = "image/jpeg";
            }
            // Only a .webp extension keeps WEBP; everything else, PNG and GIF included, is
            // compressed as JPEG at quality 90.
            if (!decodeScaledBitmap.compress(
                    Objects.equals(mimeType, "image/webp") ? Bitmap.CompressFormat.WEBP
                            : Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)) {
                Logger2.logError(TAG, "cannot compression failed");
                return "";
            }
        } else if (!Logger2.isUserBuild()) {
            ErrorLogger.log("cannot compress ScaledBitmapFromPath ", filePath, TAG);
        }
        return getEncodedString(byteArrayOutputStream);
    }

    /**
     * Transport types on a NetworkRequest are alternatives, so this matches a network that is
     * Wi-Fi or cellular and offers internet.
     */
    public static NetworkRequest getCommonNetworkRequest() {
        return new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
    }

    /**
     * Shared by both Base64 helpers; it takes the whole buffer as one byte array.
     */
    private static String getEncodedString(ByteArrayOutputStream byteArrayOutputStream) {
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(byteArray);
            for (byte b : digest) {
                Integer.toString((b & 255) + 256, 16).substring(1);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts line breaks into the output. The value returned
        // is Base64 of the raw bytes regardless of the digest step above.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Looks for fileName directly under the app's files directory and returns the path only if a
     * file is there; otherwise it returns null.
     */
    public static String getImageFilePath(Context context, String fileName) {
        String concatPath = StringUtils.concatPath(context.getFilesDir() + File.separator, fileName);
        if (!Logger2.isUserBuild()) {
            ErrorLogger.log("imagePath is ", concatPath, TAG);
        }
        if (FileUtils2.fileExists(concatPath)) {
            Logger2.logError(TAG, "imagePath is exist");
            return concatPath;
        }
        Logger2.logError(TAG, "imagePath is null");
        return null;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks. It returns null when the file cannot be
     * opened or a read fails, so callers must check for null before encoding.
     */
    private static ByteArrayOutputStream getOutputStream(String filePath) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            if (!Logger2.isUserBuild()) {
                Logger2.logError(TAG, "filePath is " + filePath);
            }
            InputStream fileInputStream = new FileInputStream(filePath);
            try {
                byte[] bArr = new byte[8192];
                while (true) {
                    // read returns -1 only at end of file; a short read of any positive length is
                    // still copied in full.
                    int read = fileInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(bArr, 0, read);
                }
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                return null;
            } catch (Throwable th) {
                try {
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                throw th;
            }
        } catch (FileNotFoundException e5) {
            e5.printStackTrace();
            return null;
        }
        return byteArrayOutputStream;
    }

    /**
     * Returns at once; the lookup runs on a new thread, so the listener is called on that thread
     * and not on the caller's.
     */
    public static void getQuotaInfo(final Context context, final SyncFailReason failReason,
                                    final QuotaInfoListener quotaInfoListener) {
        new Thread(() -> SyncUtils.runQuotaInfo(context, failReason, quotaInfoListener)).start();
    }

    /**
     * Blocking version of getQuotaInfo; it makes a network request on the current thread.
     */
    public static void getQuotaInfoInternal(Context context, SyncFailReason failReason,
                                            QuotaInfoListener quotaInfoListener) {
        QuotaInfo quotaInfo;
        long usageUsed;
        long usageTotal;
        try {
            // A successful fetch saves used and total sizes in shared preferences, so other code
            // can read the latest values without a new request.
            quotaInfo = SCloudConstants.createSamsungCloudQuota().usage.get();
            if (quotaInfo != null) {
                long quotaUsed = quotaInfo.used.size;
                long quotaTotal = quotaInfo.quota.size;
                SyncSharedPreferenceUtils.setSyncUsageUsed(context, "sync_usage_used", quotaUsed);
                SyncSharedPreferenceUtils.setSyncUsageTotal(context, "sync_usage_total", quotaTotal);
                usageTotal = quotaTotal;
                usageUsed = quotaUsed;
            } else {
                usageUsed = 0;
                usageTotal = 0;
            }
            // A notification is considered only when a fail reason is given: type 1 for
            // SERVER_STORAGE_NOT_ENOUGH, type 2 for any other reason. Both go through the 28-day
            // throttle in createNotification.
            if (failReason != null) {
                if (failReason == SyncFailReason.SERVER_STORAGE_NOT_ENOUGH) {
                    createNotification(context, 1, usageUsed, usageTotal);
                } else {
                    createNotification(context, 2, usageUsed, usageTotal);
                }
            }
            quotaInfoListener.onComplete(quotaInfo);
        } catch (ScspException e) {
            Logger2.logError(TAG, "getQuotaInfo error " + e.getMessage());
            quotaInfoListener.onComplete(null);
        }
    }

    /**
     * Returns -5 when the sign-in app is unavailable and -1 when the sync settings or the network
     * dialog block sync. Otherwise it returns -2, 1 or -3, depending on the Wi-Fi-only setting and
     * the network state.
     */
    public static int getSyncAvailableCode(Context context) {
        if (!ReminderSyncUtils.isSignInAppAvailable(context)) {
            return -5;
        }
        boolean isSyncEnabled = FeatureUtils2.isSyncEnabled(context);
        boolean wiFiOnly = SyncSharedPreferenceUtils.getWiFiOnly(context, "sync_shared_data_basic_setting");
        boolean isSyncEnable = SyncSharedPreferenceUtils.isSyncEnable(context, "sync_shared_data_basic_setting");
        BooleanPair networkState = NetworkUtils.getNetworkState(context);
        boolean isWifiConnected = networkState.second;
        boolean isNetworkConnected = networkState.first;
        boolean showNetworkDialog = NetworkUtils.shouldShowNetworkDialog(context);
        // Passes when the app's sync preference is on or the sync feature is off, and no network
        // dialog is pending; anything else gives -1.
        if ((isSyncEnable || !isSyncEnabled) && !showNetworkDialog) {
            // Example: Wi-Fi only and no Wi-Fi gives -2. Wi-Fi only with Wi-Fi connected gives 1.
            // Not Wi-Fi only with no network gives -3.
            return (wiFiOnly && !isWifiConnected) ? -2 : (wiFiOnly || isNetworkConnected) ? 1 : -3;
        }
        return -1;
    }

    /**
     * Decodes Base64 image data into a file under the internal cache directory and returns that
     * file's path, or null on any failure.
     */
    public static String imageBase64ToFile(Context context, String filePath, String fileContent, boolean keepName) {
        byte[] decodedBytes;
        try {
            // Malformed input returns null before any directory or file
            // is touched.
            decodedBytes = Base64.decode(fileContent, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Logger2.logError(TAG, "imageBase64ToFile exception " + e.getMessage());
            return null;
        }
        String cacheDirPath = FileUtils2.getInternalCachePath(context);
        File file = new File(cacheDirPath);
        // A failed mkdir is only logged. The write below then fails inside the try, and null is
        // returned.
        if (!file.exists() && !file.mkdir()) {
            Logger2.logError(TAG, "Thumbnail Directory Make Fail");
        }
        // The keepName flag decides whether an extension is added to filePath.
        if (!keepName) {
            try {
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                StringBuilder sb = new StringBuilder();
                sb.append("temp has alpha ");
                sb.append(decodeByteArray.hasAlpha());
                Logger2.logInfo(TAG, sb.toString());
                // The extension is chosen from the decoded bitmap: ".png" if it has alpha, else
                // ".jpg". If decoding throws, including a null bitmap, ".png" is used. When keepName is
                // true, filePath is used exactly as given.
                if (decodeByteArray.hasAlpha()) {
                    filePath = filePath + ".png";
                } else {
                    filePath = filePath + ".jpg";
                }
            } catch (Exception e2) {
                Logger2.logError(TAG, "decodeFile " + e2.toString());
                filePath = filePath + ".png";
            }
        }
        // filePath is taken relative to the cache directory, so a name containing ".." or
        // separators may point elsewhere; the canonical check below rejects anything outside it.
        String outputPath = file + "/" + filePath;
        if (!isInsideDirectory(file, outputPath)) {
            Logger2.logError(TAG, "imageBase64ToFile invalid file name");
            return null;
        }
        // The stream is closed in finally so it is released on both the success and the failure
        // path.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputPath);
            fileOutputStream.write(decodedBytes);
            fileOutputStream.flush();
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        }
        return outputPath;
    }

    /**
     * Returns true when the Wi-Fi-only setting is off. Otherwise it reports whether Wi-Fi is
     * connected, refreshing the shared network state first.
     */
    public static boolean isAvailableWiFiSync(Context context) {
        if (SyncSharedPreferenceUtils.getWiFiOnly(context, "sync_shared_data_basic_setting")) {
            // With a null context the refresh is skipped and the last stored
            // NetworkUtils.isWifiConnected value is returned.
            if (context != null) {
                NetworkUtils.updateNetworkState(context);
            }
            return NetworkUtils.isWifiConnected;
        }
        return true;
    }

    /**
     * Body of the thread started by getQuotaInfo.
     */
    private static void runQuotaInfo(Context context, SyncFailReason failReason,
                                     QuotaInfoListener quotaInfoListener) {
        Logger2.logDebug(TAG, "quota thread run");
        getQuotaInfoInternal(context, failReason, quotaInfoListener);
    }

    /**
     * Brings the account's periodic sync registrations in line with the app's sync preference: it
     * removes them when sync is off and some exist, and adds one when sync is on and none exist.
     */
    public static void matchPeriodicSync(Context context) {
        Logger2.logInfo(TAG, "matchPeriodicSync");
        Account samsungAccount = AccountUtils.getSamsungAccount(context);
        // Without a signed-in account nothing changes.
        if (samsungAccount != null) {
            List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(samsungAccount,
                    "com.samsung.android.app.reminder");
            boolean isSyncEnable = SyncSharedPreferenceUtils.isSyncEnable(context, "sync_shared_data_basic_setting");
            if (!isSyncEnable && periodicSyncs != null && periodicSyncs.size() > 0) {
                updatePeriodicSync(samsungAccount, false);
            } else if (isSyncEnable && (periodicSyncs == null || periodicSyncs.size() == 0)) {
                updatePeriodicSync(samsungAccount, true);
            }
        }
    }

    /**
     * Brings the system auto-sync flag for the reminder authority in line with the app's
     * preference. Only when they differ does it also add or remove the periodic sync.
     */
    public static void matchSyncSettingValue(Context context) {
        Account samsungAccount = AccountUtils.getSamsungAccount(context);
        if (samsungAccount != null) {
            boolean syncAutomatically = ContentResolver.getSyncAutomatically(samsungAccount,
                    "com.samsung.android.app.reminder");
            StringBuilder sb = new StringBuilder();
            sb.append("matchSyncSettingValue ");
            sb.append(syncAutomatically);
            Logger2.logDebug(TAG, sb.toString());
            boolean isSyncEnable = SyncSharedPreferenceUtils.isSyncEnable(context, "sync_shared_data_basic_setting");
            if (syncAutomatically != isSyncEnable) {
                ContentResolver.setSyncAutomatically(samsungAccount, "com.samsung.android.app.reminder",
                        isSyncEnable);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("update ");
                sb2.append(isSyncEnable);
                Logger2.logDebug(TAG, sb2.toString());
                updatePeriodicSync(samsungAccount, isSyncEnable);
            }
        }
    }

    /**
     * Sends an explicit broadcast to the app's receiver component, carrying the notification type
     * and the used and total usage as double extras.
     */
    public static void sendSyncNotification(Context context, int notificationType, double usageUsed, double usageTotal) {
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.ACTION.SHOW_SYNC_NOTIFICATION");
        intent.putExtra("notificationType", notificationType);
        intent.putExtra("sync_usage_used", usageUsed);
        intent.putExtra("sync_usage_total", usageTotal);
        intent.setComponent(new ComponentName(context, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver"));
        context.sendBroadcast(intent);
    }

    /**
     * Registers a daily periodic sync (86400 seconds) or removes it. Removal matches by account,
     * authority and extras, so the extras here must stay identical to those used when adding.
     */
    private static void updatePeriodicSync(Account account, boolean enable) {
        if (enable) {
            Logger2.logInfo(TAG, "addPeriodicSync");
            Bundle bundle = new Bundle();
            bundle.putString("request_from", "PERIODIC");
            bundle.putString("target", "category,reminder");

            ContentResolver.addPeriodicSync(account,
                    "com.samsung.android.app.reminder", bundle, 86400);
            return;
        }
        Logger2.logInfo(TAG, "removePeriodicSync");
        Bundle bundle2 = new Bundle();
        bundle2.putString("request_from", "PERIODIC");
        bundle2.putString("target", "category,reminder");

        ContentResolver.removePeriodicSync(account, "com.samsung.android.app.reminder",
                bundle2);
    }

    /**
     * Copies fileName from the internal cache into the files directory, placed under cachePath
     * when it is given. The cache copy is deleted after the copy attempt, whether or not the copy
     * succeeded.
     */
    public static boolean copyCacheToOriginal(Context context, String fileName, String cachePath) {
        boolean result = false;
        String dstPath = FileUtils2.getFilesDirPath(context);
        File filesDir = new File(dstPath);
        String basePath;
        boolean dstExists = filesDir.exists();
        // If the files directory is missing and cannot be created, nothing is copied or deleted.
        if (!dstExists && !filesDir.mkdir()) {
            Logger2.logError(TAG, "copyCacheToOriginal Directory Make Fail");
            return false;
        }
        if (!TextUtils.isEmpty(cachePath)) {
            basePath = StringUtils.concatPath(cachePath, fileName);
        } else {
            basePath = fileName;
        }
        String cacheDirPath = FileUtils2.getInternalCachePath(context);
        String cachePathWithFileName = cacheDirPath + '/' + fileName;
        String destPathWithFileName = dstPath + '/' + basePath;
        // Both the source and the destination must resolve inside their base directories. If
        // either check fails, the method returns false and the cache file is kept.
        if (!isInsideDirectory(new File(cacheDirPath), cachePathWithFileName)
                || !isInsideDirectory(filesDir, destPathWithFileName)) {
            Logger2.logError(TAG, "copyCacheToOriginal invalid file name");
            return false;
        }
        try {
            // An IOException leaves result false, but the cache file below is still deleted.
            result = FileUtils2.copyFile(cachePathWithFileName, destPathWithFileName, true);
        } catch (IOException e) {
            Logger2.logError(TAG, e.getMessage());
        }
        Logger2.logError(TAG, "copyCacheToOriginal isSuccess " + result);
        File deleteFile = new File(
                FileUtils2.getInternalCachePath(context) + '/' + fileName);
        if (!deleteFile.delete()) {
            Logger2.logError(TAG, "cacheDeleteFile failed");
        }
        return result;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * Adding the separator stops "/data/cache2/x" from matching the base "/data/cache", and a path
     * equal to the base itself returns false.
     */
    private static boolean isInsideDirectory(File dir, String path) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            Logger2.logError(TAG, "isInsideDirectory " + e.getMessage());
            return false;
        }
    }
}
