/*
 * Static checks that reject a bad language code or eTag with a SamsungCloudException before any
 * request is built, each failure carrying the same error code, 999000021.
 */
package com.samsung.android.sdk.scloud.decorator.notification;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

class VerifyParam {

    public VerifyParam() {
    }

    public static void verifyCheckChanges(String lang, String eTag) throws SamsungCloudException {

        if (lang == null || lang.isEmpty())
            throw new SamsungCloudException("language is null or empty.", 999000021L);

        // Only length is tested, so any three characters pass except three spaces: "en" fails and
        // "ENG" passes, since case is not checked here.
        if (lang.length() != 3 || lang.equals("   "))
            throw new SamsungCloudException("language is not ISO.", 999000021L);

        if (eTag == null || eTag.isEmpty())
            throw new SamsungCloudException("eTag is invalid.", 999000021L);
    }

    public static void verifyGetList(String lang) throws SamsungCloudException {

        if (lang == null || lang.isEmpty())
            throw new SamsungCloudException("language is null or empty.", 999000021L);

        if (lang.length() != 3 || lang.equals("   "))
            throw new SamsungCloudException("language is not ISO.", 999000021L);
    }
}
