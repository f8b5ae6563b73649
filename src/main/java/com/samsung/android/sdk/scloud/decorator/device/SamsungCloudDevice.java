package com.samsung.android.sdk.scloud.decorator.device;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.util.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 *  This class is to get privilege access to a user's sensitive data.
 *
 */
public class SamsungCloudDevice {
    /**
     * Only the simple class name is used as the log tag.
     */
    private static final String TAG = SamsungCloudDevice.class.getSimpleName();
    private static final String SECURE_FOLDER_PKG_NAME = "com.samsung.knox.securefolder";
    private static final String SECURE_FOLDER_ADDITION_NAME = "secure-folder";

    /**
     * Each cached id uses the empty string to mean "not loaded yet", so every getter reloads while
     * its field is empty.
     */
    private static String clientDeviceId = "";
    private static String deviceUniqueId = "";
    private static String dvcId = "";
    private static String physicalDeviceId = "";

    private static final Uri URI = Uri
            .parse("content://com.samsung.android.scloud.device/");

    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String GET_DEVICE_ID = "GET_DEVICE_ID";
    private static final String AUTHORITY = "com.samsung.android.scloud.device";

    /**
     * Separate locks let the physical id and the client id be computed at the same time without
     * blocking each other.
     */
    private static final Object PDID_LOCK = new Object();
    private static final Object CDID_LOCK = new Object();

    private static final List<String> PACKAGE_NAME_LIST = new ArrayList<>();

    static {
        // Callers in this package list never query the agent's provider for the dvc id; they rely
        // on memory and preferences only.
        PACKAGE_NAME_LIST.add("com.samsung.android.scloud");
    }


    /**
     * Resets all cached ids.
     */
    public static void clear() {
        // Only the in-memory copies are reset; ids saved in the preferences stay and are read back
        // on the next call.
        physicalDeviceId = "";
        clientDeviceId = "";
        deviceUniqueId = "";
        dvcId = "";
    }

    /**
     * A one-way PBKDF2 hash of the source value.
     *
     * @param source input with clear text.
     * @return target output with hidden text.
     * @throws SamsungCloudException unexpected parameter occur.
     */
    private static String generateStrongDeviceIDHash(String source)
            throws SamsungCloudException {
        try {
            // The same source, salt, iteration count and key length always give the same hash, so
            // the derived id stays stable for a given input.
            char[] pass = source.toCharArray();
            byte[] salt = "LINDOR".getBytes("UTF-8");

            // 30 iterations with a 128-bit key give 16 bytes, which toHex turns into 32 hex
            // characters.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(pass, salt,
                    30,
                    128);
            SecretKey key = SecretKeyFactory.getInstance(
                    "PBKDF2WithHmacSHA1").generateSecret(pbeKeySpec);
            return toHex(key.getEncoded());
        } catch (NoSuchAlgorithmException e) {
            // All three failures share error code 999000009 and differ only by message.
            throw new SamsungCloudException("This device does not have proper "
                        + "hash algorithm(PBKDF2WithHmacSHA1).",
                     999000009L);
        } catch (InvalidKeySpecException e) {
            throw new SamsungCloudException("This device does not have proper "
                        + "key spec(PBEKeySpec).",
                     999000009L);
        } catch (UnsupportedEncodingException e) {
            throw new SamsungCloudException("This device does not have proper "
                    + "charset(UTF-8).",
                     999000009L);
        }
    }

    /**
     * convert byte array to String.
     *
     * @param array input array
     * @return output converted string
     */
    private static String toHex(byte[] array) {
        // The signum 1 makes the bytes read as a positive number, so a leading byte with its high
        // bit set gives no minus sign.
        BigInteger bi = new BigInteger(1, array);
        String hex = bi.toString(16);
        // BigInteger drops leading zero bytes, so the result is left-padded back to two characters
        // per byte. Example: 16 bytes starting with 0x00 0x0A give 29 hex characters, and 3 zeros
        // are added to reach 32.
        int paddingLength = (array.length * 2) - hex.length();
        if (paddingLength > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < paddingLength; i++) {
                sb.append("0");
            }

            return sb + hex;
        } else {
            return hex;
        }
    }

    /**
     * To get ANDROID ID.
     *
     * @param context a context of Application.
     * @return ANDROID ID.
     */
    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * To get Client device ID.
     *
     * @param context a context of Application.
     * @return Client device ID.
     * @throws SamsungCloudException unexpected parameter occur.
     */
    public static String getClientDeviceId(Context context)
            throws SamsungCloudException {
        // This is double-checked locking: the first check avoids taking the lock once the id is
        // cached, and the second one stops two threads from both generating and saving an id.
        if (TextUtils.isEmpty(SamsungCloudDevice.clientDeviceId)) {
            synchronized (CDID_LOCK) {
                if (TextUtils.isEmpty(SamsungCloudDevice.clientDeviceId)) {
                    SamsungCloudDevice.clientDeviceId = PreferenceUtil.
                            getClientDeviceId(context);
                    // An id that is already in the preferences is reused, so the hash is computed
                    // only when none has been stored.
                    if (SamsungCloudDevice.clientDeviceId.isEmpty()) {
                        String id = getAndroidId(context);
                        // The secure folder package gets a suffix added before hashing, so it ends
                        // up with a different id from the normal app on the same device.
                        if (context.getPackageName().equals(SECURE_FOLDER_PKG_NAME)) {
                            id += SECURE_FOLDER_ADDITION_NAME;
                        }
                        SamsungCloudDevice.clientDeviceId = generateStrongDeviceIDHash(id);
                        PreferenceUtil
                                .saveClientDeviceId(context,
                                        SamsungCloudDevice.clientDeviceId);
                    }
                }
            }
        }
        return SamsungCloudDevice.clientDeviceId;
    }

    /**
     * get a unique Device Id.
     *
     * @param context a context of Application.
     * @return a unique Device Id.
     * @throws SamsungCloudException unexpected parameter occur.
     */
    public static String getDeviceUniqueId(Context context)
            throws SamsungCloudException {
        // This getter takes no lock, so concurrent first calls may each query the telephony
        // service.
        if (TextUtils.isEmpty(SamsungCloudDevice.deviceUniqueId)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                // Devices with a phone radio use the telephony device id; devices without one fall
                // back to the hardware serial.
                if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                    SamsungCloudDevice.deviceUniqueId = telephonyManager.getDeviceId();
                } else {
                    SamsungCloudDevice.deviceUniqueId = Build.getSerial();
                }
                // A null, empty or "0" value is treated as no id and raises 999000008. The failed
                // value is not kept, so the next call queries again.
                if (SamsungCloudDevice.deviceUniqueId == null
                        || SamsungCloudDevice.deviceUniqueId.isEmpty()
                        || SamsungCloudDevice.deviceUniqueId.equals("0")) {
                    throw new SamsungCloudException(
                            "This device does not have proper IMEI or SERIAL.",
                            999000008L);
                }
            } catch (SecurityException permExc) {
                throw new SamsungCloudException(
                        "This Application does not have proper permission : "
                                + permExc.getMessage(),
                        999000001L);
            }
        }
        return SamsungCloudDevice.deviceUniqueId;
    }


    /**
     * Get a DvcId, from the cache, the preferences or the Samsung Cloud agent.
     *
     * @param context is a context of Application.
     * @return dvcid. May be empty if dvcid could not be obtained.
     * @throws SamsungCloudException unexpected parameter occur.
     */
    public static String getDvcId(Context context)
            throws SamsungCloudException {

        LOG.i(TAG,    "bigger than P");
        // The caller's package name decides whether the agent's provider may be queried.
        boolean isSamsungCloudApp = PACKAGE_NAME_LIST.contains(context.getPackageName());
        return getDvcIdForInternal(context, isSamsungCloudApp);

    }

    /**
     * Reads the Dvc Id from memory or the preferences; callers other than the Samsung Cloud app
     * fall back to asking the Samsung Cloud agent's provider.
     * @param context is a context of Application.
     * @param isSamsungCloudApp if caller package is com.samsung.android.scloud
     * @return Dvc id
     */
    private static String getDvcIdForInternal(Context context, boolean isSamsungCloudApp) {
        // Unlike the other getters, this one takes no lock, so concurrent first calls may each
        // reach the provider.
        if (TextUtils.isEmpty(SamsungCloudDevice.dvcId)) {
            SamsungCloudDevice.dvcId = PreferenceUtil.getDvcId(context);
            if (TextUtils.isEmpty(SamsungCloudDevice.dvcId)) {
                if (!isSamsungCloudApp) {
                    try {
                        BaseBundle bundle = context.getContentResolver()
                               .call(URI, GET_DEVICE_ID, null, null);
                        if (bundle != null) {
                            String dvcId = bundle.getString(DEVICE_ID);
                            // All preferences are cleared before the new dvc id is saved.
                            PreferenceUtil.clear(context);
                            PreferenceUtil.saveDvcId(context, dvcId);
                            SamsungCloudDevice.dvcId = dvcId;
                        }
                    } catch (IllegalArgumentException e) {
                        LOG.d(TAG, "Can not get the dvc id from samsung cloud agent");
                    }
                }
            }
        }
        return SamsungCloudDevice.dvcId;
    }

    /**
     * get a physical device ID.
     *
     * @param context a context of Application.
     * @return physical device ID.
     * @throws SamsungCloudException unexpected parameter occur.
     */
    public static String getPhysicalDeviceId(Context context)
            throws SamsungCloudException {
        // This uses the same double-checked locking as getClientDeviceId, but on PDID_LOCK.
        if (TextUtils.isEmpty(SamsungCloudDevice.physicalDeviceId)) {
            synchronized (PDID_LOCK) {
                if (TextUtils.isEmpty(SamsungCloudDevice.physicalDeviceId)) {
                    SamsungCloudDevice.physicalDeviceId = PreferenceUtil.
                            getPhysicalDeviceId(context);
                    if (SamsungCloudDevice.physicalDeviceId.isEmpty()) {
                        // Any exception from getDeviceUniqueId passes through, and in that case
                        // nothing is cached or saved.
                        String id = getDeviceUniqueId(context);
                        if (context.getPackageName().equals(SECURE_FOLDER_PKG_NAME)) {
                            id += SECURE_FOLDER_ADDITION_NAME;
                        }
                        SamsungCloudDevice.physicalDeviceId =
                                generateStrongDeviceIDHash(id);
                        PreferenceUtil
                                .savePhysicalDeviceId(context,
                                        SamsungCloudDevice.physicalDeviceId);
                    }
                }
            }
        }
        return SamsungCloudDevice.physicalDeviceId;
    }

}
