/*
 * Asks the KMX provider, via a content resolver call carrying the service id and this app's
 * package name, whether the package may use that service; true only when a reply arrives with
 * error code 0.
 */
package app.kmx.access;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import app.speech.LanguagePackRequester;

import logging.LogUtil;

public final class KmxAccessManager {
    public static boolean isAllowedPackage(String serviceId) {
        Context context = LanguagePackRequester.requestSender.context;
        Bundle bundle = new Bundle();
        String packageName = context.getPackageName();
        bundle.putString("V_KMX_SERVICE_ID", serviceId);
        bundle.putString("V_KMX_PACKAGE_NAME", packageName);

        BaseBundle result = context.getContentResolver().
                call(Uri.parse("content://com.samsung.android.kmxservice/E2EE_Call"),
                        "KMX_IS_VALID_PACKAGE", null, bundle
                );
        if (result != null) {
            // Bundle.getInt returns 0 for a missing key, so a reply without an error code passes.
            int errorCode = result.getInt("V_KMX_ERROR_CODE");
            LogUtil.info("AccessManagementImpl", "[isAllowPackage] : " + serviceId + " | " + errorCode);
            if (errorCode == 0) {
                return true;
            }
        }
        return false;
    }
}
