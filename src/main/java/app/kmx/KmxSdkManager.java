/*
 * Runs end-to-end encryption for the app's KMX session. The constructor picks a service-key
 * provider from the device's E2EE type and wraps its store in a ServiceKeyCache; getInstance
 * returns the held manager after checking the session and clearing cached keys when the stored
 * user GUID differs from the current one. encryptData and decryptData share one container: a
 * 16-byte header starting with four magic bytes, a 16-byte IV block of which decryption reads 12
 * bytes, then AES-GCM ciphertext. getDeviceIntegrity and getSakUid query the SDK helper, which may
 * be absent.
 */
package app.kmx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import kmx.deviceinfo.KmxErrorReporter;

import app.kmx.db.KmxDbAdapter;
import app.kmx.db.KmxDbHelper;
import app.speech.LanguagePackRequester;
import com.samsung.android.kmxservice.sdk.e2ee.KmxException;
import com.samsung.android.kmxservice.sdk.util.SakKeyHelper;
import com.samsung.android.kmxservice.sdk.util.HashUtils;
import android.os.SemSystemProperties;
import kmx.deviceinfo.DeviceInfoManager;
import kmx.deviceinfo.DeviceInfoStorage;
import kmx.deviceinfo.KmxSdkSession;
import logging.LogUtil;
import service.key.ServiceKeyProvider;

import java.io.ByteArrayOutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;

public final class KmxSdkManager {
    public final DeviceInfoManager settings;

    /**
     * Null when no provider was chosen; encryptData and decryptData then return null at once.
     */
    public final ServiceKeyCache cache;
    public final ServiceKeyProvider cryptoProvider;

    public final KmxDbAdapter databaseHelper;
    public final DeviceInfoStorage storage;

    public KmxSdkManager() {
        // Reads the session context directly, so the session must exist before the first
        // KmxSdkHolder access.
        databaseHelper = new KmxDbAdapter(LanguagePackRequester.requestSender.context);
        SakKeyHelper sdkInfo = null;
        // Any throwable while loading the helper is printed and leaves sdkInfo null; the manager
        // still builds, and the integrity and SAK UID methods then return -1 and null.
        try {
            String ignored = SakKeyHelper.TAG;
            sdkInfo = SakKeyHelper.INSTANCE;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.settings = new DeviceInfoManager(sdkInfo);
        this.storage = new DeviceInfoStorage();
        // Device type 1 uses the KMX service provider built on the helper, type 2 a local provider
        // backed by the database adapter; any other type leaves no provider and no key cache.
        if (this.settings.getE2eeDeviceType() == 1) {
            this.cryptoProvider = new servicekey.KmxServiceKeyProvider(sdkInfo);
        } else if (this.settings.getE2eeDeviceType() == 2) {
            this.cryptoProvider = new localkey.LocalServiceKeyProvider(this.databaseHelper);
        } else {
            this.cryptoProvider = null;
        }
        ServiceKeyProvider serviceKeyProvider = this.cryptoProvider;
        this.cache = serviceKeyProvider != null ? new ServiceKeyCache(serviceKeyProvider.getStore()) : null;
    }

    public static KmxSdkManager getInstance() {
        try {
            KmxSdkSession kmxSdkSession = LanguagePackRequester.requestSender;
            if (kmxSdkSession != null) {
                if (kmxSdkSession.context != null) {
                    GuidProvider config = kmxSdkSession.guidProvider;
                    if (config != null) {
                        String guid = config.getGUID();
                        if (guid == null || guid.isEmpty()) {
                            throw new KmxException("KmxSdk is not initialized correctly. should set fabricIdSupplier.", 1);
                        }
                        KmxSdkManager kmxSdkManager = KmxSdkHolder.manager;
                        KmxDbHelper dbHelper = kmxSdkManager.databaseHelper.dbHelper;
                        SQLiteDatabase sQLiteDatabaseReadableDatabase = dbHelper.getReadableDatabase();
                        String string = null;
                        try {
                            Cursor cursorQuery = sQLiteDatabaseReadableDatabase.query("kmx_sdk_table", new String[]{"user_guid"}, null, null, null, null, null, null);
                            if (cursorQuery != null) {
                                try {
                                    // Only the last row's user_guid is read; an empty table leaves
                                    // the stored GUID null.
                                    if (cursorQuery.getCount() > 0) {
                                        cursorQuery.moveToLast();
                                        string = cursorQuery.getString(0);
                                    }
                                } catch (Throwable th) {
                                    // Closes the cursor on failure while keeping the first error
                                    // and attaching any close error as suppressed, as
                                    // try-with-resources would.
                                    try {
                                        cursorQuery.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                    throw th;
                                }
                                cursorQuery.close();
                            }
                        } catch (Exception e) {
                            // A query failure is logged and treated like a missing GUID, which
                            // forces the key clear below.
                            Log.e(KmxDbAdapter.LOG_TAG, "[getFabricId] " + e);
                            string = null;
                        } finally {
                            dbHelper.closeDatabase(sQLiteDatabaseReadableDatabase);
                        }
                        // Also true when the stored GUID is null, so a missing or unreadable row
                        // clears both the in-memory keys and the provider's store, just as stored
                        // "a" against session "b" does.
                        if (!guid.equals(string)) {
                            ServiceKeyCache serviceKeyCache = kmxSdkManager.cache;
                            if (serviceKeyCache != null) {
                                // Clears under the map's own monitor, so other code locking the
                                // same map waits until the clear is done.
                                synchronized (serviceKeyCache.keyCache) {
                                    serviceKeyCache.keyCache.clear();
                                }
                            }
                            ServiceKeyProvider serviceKeyProvider = kmxSdkManager.cryptoProvider;
                            if (serviceKeyProvider != null) {
                                serviceKeyProvider.getStore().clear();
                            }
                        }
                        return kmxSdkManager;
                    }
                }
            } else {
                String tag = KmxSdkSession.TAG;
            }
            // Reached when the session, its context or its GUID provider is null.
            throw new KmxException("KmxSdk is not initialized. should call KmxSdk.initialize() first.", 1);
        } catch (Throwable th) {
            // Everything thrown above, KmxException included, leaves through sneakyThrow
            // unchanged, so callers get the original exception without a checked throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the plaintext, or null when there is no key cache, no key for the id, empty input or
     * a wrong magic code; the last three cases are also reported with code 305.
     */
    public final byte[] decryptData(String s, byte[] bs) throws KmxException {
        byte[] result = null;
        ServiceKeyCache serviceKeyCache = cache;
        if (serviceKeyCache == null) {
            return null;
        }
        Key key = serviceKeyCache.getKey(s);
        String tag = com.samsung.android.kmxservice.sdk.util.KeyUtils.TAG;
        byte[] gcmIv = new byte[12];
        // Must match the first four bytes encryptData writes.
        byte[] magicCode = {69, 50, 69, 69};
        if (key == null) {
            Log.e(tag, "decryptData failed. no key data.");
        } else if (bs != null && bs.length >= 1) {
            try {
                // Inputs of 1 to 15 bytes fail in this copy, 16 to 27 in the IV copy, and 28 to 31
                // in the payload write; each becomes a KmxException from the catch below.
                byte[] header = new byte[16];
                System.arraycopy(bs, 0, header, 0, 16);
                boolean magicMatches = true;
                // Only the magic bytes are checked; the version and checksum bytes of the header
                // are not.
                for (int i = 0; i < 4; i++) {
                    if (header[i] != magicCode[i]) {
                        Log.e(tag, "decryptData failed. CIPHER_MAGIC_CODE is not correct");
                        magicMatches = false;
                        break;
                    }
                }
                if (magicMatches) {
                    // The IV sits at offset 16; bytes 28 to 31 of the 16-byte IV block are
                    // skipped.
                    System.arraycopy(bs, 16, gcmIv, 0, 12);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 2 is Cipher.DECRYPT_MODE, with a 128-bit tag.
                    cipher.init(2, key, new GCMParameterSpec(128, gcmIv));
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    CipherOutputStream cipherStream = new CipherOutputStream(stream, cipher);
                    int length = bs.length;
                    // Payload starts after the 16-byte header and the 16-byte IV block
                    int offset = 32;
                    int remaining;
                    // Feeds the payload in 64 KiB pieces; e.g. 200,000 input bytes give remaining
                    // 199,968, three full pieces, then a final write of 3,360.
                    for (remaining = length - 32; remaining > 65536; remaining -= 65536) {
                        cipherStream.write(bs, offset, 65536);
                        offset += 65536;
                    }
                    cipherStream.write(bs, offset, remaining);
                    // Closing runs the final cipher step, which checks the GCM tag, so a tampered
                    // or wrong-key input fails here rather than in the writes.
                    cipherStream.close();
                    result = stream.toByteArray();
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(tag, "gcmIv Len : 12 gcmIv : " + HashUtils.toHex(gcmIv));
                Log.i(tag, "cipherData Len : " + bs.length + " cipherData : " + HashUtils.toHex(bs));
                // Messages naming AEADBadTagException map to code 107; any other decrypt failure
                // maps to 202.
                if (e.getMessage() != null && e.getMessage().contains("AEADBadTagException")) {
                    throw new KmxException("DecryptData Exception :" + e.getMessage(), 107);
                }
                throw new KmxException("DecryptData Exception :" + e.getMessage(), 202);
            }
        } else {
            Log.e(tag, "decryptData failed. cipherData is null or Empty");
        }
        if (result == null) {
            KmxErrorReporter.report(305, "6-2|Fail to decrypt data. Invalid service key id");
        }
        return result;
    }

    /**
     * Returns the container described for decryptData, with the GCM tag after the ciphertext; null
     * when there is no key cache or no key, the latter reported with code 305.
     */
    public final byte[] encryptData(String s, byte[] bs) throws KmxException {
        byte[] result = null;
        ServiceKeyCache serviceKeyCache = cache;
        if (serviceKeyCache == null) {
            return null;
        }
        Key key = serviceKeyCache.getKey(s);
        String tag = com.samsung.android.kmxservice.sdk.util.KeyUtils.TAG;
        // 16 bytes although GCM's generated IV is normally 12; the cipher's IV is copied to the
        // front and the rest stays zero, matching the 12 bytes decryptData reads.
        byte[] gcmIv = new byte[16];
        byte[] magicCode = {69, 50, 69, 69};
        if (key == null) {
            Log.e(tag, "encryptData failed. no key data.");
        } else {
            byte[] failedIv = null;
            byte[] failedData = null;
            Exception error = null;
            ByteArrayOutputStream stream = null;
            CipherOutputStream cipherStream = null;
            byte[] iv = null;
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Mode 1 is Cipher.ENCRYPT_MODE; no IV is given, so the cipher generates a fresh
                // one on each call.
                cipher.init(1, key);
                stream = new ByteArrayOutputStream();
                cipherStream = new CipherOutputStream(stream, cipher);
                iv = cipher.getIV();
            } catch (Exception e) {
                // A setup failure skips the write block and leaves the logged IV and data null.
                error = e;
            }
            if (error == null) {
                try {
                    System.arraycopy(iv, 0, gcmIv, 0, iv.length);
                    // Header: magic code, version byte and a checksum in the last byte
                    byte[] header = new byte[16];
                    System.arraycopy(magicCode, 0, header, 0, 4);
                    // Byte 4 ends as 1 and byte 5 as 0; bytes 6 to 14 stay zero.
                    header[5] = header[4] = (byte) 0;
                    header[4] = (byte) 1;
                    int sum = 0;
                    // Byte 15 is the two's complement of the low byte of the sum of bytes 0 to 14,
                    // so all 16 bytes sum to 0 mod 256; a sum of 258 has low byte 2 and gives -2.
                    for (int i = 0; i < 15; i++) {
                        sum += header[i];
                    }
                    header[15] = (byte) (~(sum & 0xff) + 1);
                    // Header and IV go straight to the byte stream before any ciphertext, so they
                    // stay plaintext at the offsets decryptData expects.
                    stream.write(header);
                    stream.write(gcmIv);
                    int offset = 0;
                    int remaining;
                    // Same 64 KiB pieces as decryptData; e.g. a 70,000-byte input writes 65,536
                    // then 4,464.
                    for (remaining = bs.length; remaining > 65536; remaining -= 65536) {
                        cipherStream.write(bs, offset, 65536);
                        offset += 65536;
                    }
                    cipherStream.write(bs, offset, remaining);
                    // Closing finishes GCM and appends its tag, so the output length is 32 plus
                    // the input length plus the tag length.
                    cipherStream.close();
                    result = stream.toByteArray();
                    stream.close();
                } catch (Exception e) {
                    error = e;
                    failedData = result;
                    failedIv = iv;
                }
            }
            // A null input also lands here, through bs.length, and is thrown with code 201.
            if (error != null) {
                error.printStackTrace();
                if (failedIv != null) {
                    Log.i(tag, "encrypt1 gcmIv Len : " + failedIv.length + " gcmIv : " + HashUtils.toHex(failedIv));
                } else {
                    Log.e(tag, "encrypt1 gcmIv is NULL");
                }
                if (failedData != null) {
                    Log.i(tag, "encrypt2 cipherData Len : " + failedData.length + " cipherData : " + HashUtils.toHex(failedData));
                } else {
                    Log.e(tag, "encrypt2 cipherData is NULL");
                }
                if (error.getMessage() != null && error.getMessage().contains("AEADBadTagException")) {
                    throw new KmxException("EncryptData Exception :" + error.getMessage(), 107);
                }
                throw new KmxException("EncryptData Exception :" + error.getMessage(), 201);
            }
        }
        // Reached with a null result only when no key was found.
        if (result == null) {
            KmxErrorReporter.report(305, "4-2|Fail to encrypt data. Invalid service key id");
        }
        return result;
    }

    /**
     * Returns -1 without the helper, 0 on eng and userdebug builds without asking it, and
     * otherwise the helper's own integrity value.
     */
    public final int getDeviceIntegrity() {
        SakKeyHelper sdkInfo = this.settings.sdkInfo;
        if (sdkInfo == null) {
            return -1;
        }
        String strA = SemSystemProperties.get("ro.build.type");
        // 65535 marks a build type outside the three cases, which is then checked like a user
        // build.
        char c = 65535;
        switch (strA) {
            case "eng":
                c = 2;
                break;
            case "user":
                c = 0;
                break;
            case "userdebug":
                c = 1;
                break;
        }
        if (c == 1 || c == 2) {
            LogUtil.info("DeviceInfoManagementImpl", "This is not USER binary. Skip check integrity");
            return 0;
        }
        int iB = sdkInfo.getDeviceIntegrity();
        // A -1 from the helper is reported with code 5 but still returned.
        if (iB == -1) {
            KmxErrorReporter.report(5, "2| FAIL to check device integrity :" + iB);
        }
        LogUtil.info("DeviceInfoManagementImpl", "[getDeviceIntegrity] : " + iB);
        return iB;
    }

    /**
     * Returns the SAK UID, cached in private preferences after the first helper lookup, or null
     * without the helper.
     */
    public final String getSakUid() {
        DeviceInfoManager deviceInfoManager = this.settings;
        SakKeyHelper sdkInfo = deviceInfoManager.sdkInfo;
        if (sdkInfo == null) {
            return null;
        }
        Context context = LanguagePackRequester.requestSender.context;
        int firstApiLevel = SemSystemProperties.getInt("ro.product.first_api_level", android.os.Build.VERSION.SDK_INT);
        String string = context.getSharedPreferences("kmx_sdk_shared_preference", Context.MODE_PRIVATE).getString("kmx_sdk_shared_preference_sak_uid", null);
        // Below first API level 28 only the cached value, possibly null, is logged and returned,
        // and the failure is reported.
        if (firstApiLevel >= 28) {
            if (string == null || string.isEmpty() || string.isBlank()) {
                string = sdkInfo.getSakUid();
                // The lookup result is stored even when empty, so the next call sees an empty
                // cache and asks the helper again.
                SharedPreferences.Editor editorEdit = context.getSharedPreferences("kmx_sdk_shared_preference", Context.MODE_PRIVATE).edit();
                editorEdit.putString("kmx_sdk_shared_preference_sak_uid", string);
                editorEdit.apply();
                if (string == null || string.isEmpty() || string.isBlank()) {
                    LogUtil.error("DeviceInfoManagementImpl", "1-1| FAIL to Get SAK UID.");
                    KmxErrorReporter.report(3, "1-1| FAIL to Get SAK UID.");
                }
            }
            // For device type 1 with a KMX service older than version code 110138000, the UID is
            // also pushed to that service through its content provider; any lookup or call error
            // is printed and skipped.
            if (deviceInfoManager.getE2eeDeviceType() == 1) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    int versionCode = packageManager.getPackageInfo("com.samsung.android.kmxservice", 128).versionCode;
                    Log.i("DeviceInfoManagementImpl", "VC :" + versionCode);
                    if (versionCode < 110138000) {
                        Bundle bundle = new Bundle();
                        bundle.putString("V_KMX_SAK_UID", string);
                        context.getContentResolver().call(Uri.parse("content://com.samsung.android.kmxservice/E2EE_Call"), "KMX_SET_SAK_UID", (String) null, bundle);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            LogUtil.error("DeviceInfoManagementImpl", "This model doesn't support SAK. FirstApiLevel : " + firstApiLevel);
            KmxErrorReporter.report(3, "1-3| FAIL to Get SAK UID");
        }
        LogUtil.info("DeviceInfoManagementImpl", "[getSAKUid] : " + string);
        return string;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any throwable pass unchanged; the declared return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
