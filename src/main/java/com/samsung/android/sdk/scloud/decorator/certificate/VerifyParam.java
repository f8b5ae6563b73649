/*
 * Argument checks that run before a request is built; each throws SamsungCloudException with code
 * 999000021 on bad input.
 */
package com.samsung.android.sdk.scloud.decorator.certificate;

import android.text.TextUtils;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

class VerifyParam {

    public VerifyParam() {
    }

    /**
     * Rejects both null and "" through TextUtils.isEmpty.
     */
    public static void checkGenerateCertificate(String pkcs10) throws SamsungCloudException {
        if (TextUtils.isEmpty(pkcs10)) {
            throw new SamsungCloudException("PKCS10 is null or empty.", 999000021L);
        }

    }

    /**
     * A null patchType fails too, since null equals neither constant.
     */
    public static void checkPatchDevice(PatchType patchType) throws SamsungCloudException {
        if (patchType != PatchType.DEVICE_NAME && patchType != PatchType.IRK) {
            throw new SamsungCloudException("patchType is invalid.", 999000021L);
        }

    }
}
