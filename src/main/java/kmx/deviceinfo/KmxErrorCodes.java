/*
 * Builds a static table that maps integer KMX error codes to their names. The codes are grouped by
 * range: 1–6 are general, 101–106 are key operations, 201–204 are data operations, 301–306 are
 * invalid identifiers and 401–404 are validation failures.
 */
package kmx.deviceinfo;

import java.util.HashMap;

public abstract class KmxErrorCodes {
    /**
     * The map is a raw type, so get returns Object. Looking up an unlisted code, such as 7,
     * returns null.
     */
    public static final HashMap ERROR_MESSAGES;

    static {
        HashMap map = new HashMap();
        ERROR_MESSAGES = map;
        map.put(1, "KMX_ERROR");
        map.put(2, "KMX_CONNECTION_ERROR");
        map.put(3, "FAIL_GET_SAK_UID");
        map.put(4, "INPUT_ERROR");
        map.put(5, "FAIL_CHECK_DEVICE_INTEGRITY");
        map.put(101, "FAIL_IMPORT_KEY");
        map.put(102, "FAIL_EXPORT_KEY");
        map.put(103, "FAIL_GENERATE_KEY");
        map.put(104, "FAIL_REMOVE_KEY");
        map.put(105, "KEY_DOES_NOT_EXIST");
        map.put(106, "FABRIC_KEYSTORE_ERROR");
        map.put(201, "FAIL_ENCRYPT_DATA");
        map.put(202, "FAIL_DECRYPT_DATA");
        map.put(203, "FAIL_GET_DATA");
        map.put(204, "FAIL_SET_DATA");
        map.put(301, "INVALID_FABRIC_ID");
        map.put(302, "INVALID_FABRIC_KEY_ID");
        map.put(303, "INVALID_SAK_UID");
        map.put(304, "INVALID_SERVICE_ID");
        map.put(305, "INVALID_SERVICE_KEY_ID");
        map.put(306, "INVALID_MEMBER_KEY_ID");
        map.put(401, "INVALID_CERTIFICATE");
        map.put(402, "INVALID_SIGNATURE");
        map.put(403, "INVALID_RECOVERY_DATA");
        map.put(404, "INVALID_PACKAGE");
        // Code 6 is put last, but insertion order has no effect on a HashMap lookup.
        map.put(6, "TA_ERROR");
    }
}
