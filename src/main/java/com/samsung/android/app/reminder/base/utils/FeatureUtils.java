/*
 * Asks other apps' content providers, through ContentResolver.call, whether smart suggestions and
 * semantic search and its current language are available, and checks a floating-feature version
 * number. Every method that takes a Context returns false on a null context, a null result Bundle
 * or any exception, and logs the null and exception cases. The two semantic-search queries choose
 * the same provider URI from the FeatureUtils2.semPlatformAtLeast170500 flag, so both answers come
 * from one provider.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.feature.SemFloatingFeature;

import app.log2.AppLogger;
import moneta.parcel.ErrorLogger;
import reminder.data.ReminderProvider;

public abstract class FeatureUtils {
    public static final boolean isPdiOn(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // The provider is addressed by authority string; the method name alone selects the
            // query, and no argument or extras are sent.
            Bundle call = context.getContentResolver().call("com.samsung.android.app.deepsky.DeepSkyQuery.provider", "get_smart_suggestions_enabled", (String) null, (Bundle) null);
            if (call != null) {
                // Bundle.getBoolean yields false when the key is absent, so a reply without the
                // key reads as disabled.
                return call.getBoolean("smart_suggestions_enabled");
            }
            AppLogger.logInfo("FeatureUtils", "isPDIOn result is null");
            return false;
        } catch (Exception e) {
            ErrorLogger.logError("Exception on isPDIOn : ", e.getMessage(), "FeatureUtils");
            return false;
        }
    }

    public static final boolean isSupportedSemanticSearch(Context context) {
        Uri uri;
        if (context == null) {
            return false;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // When the flag is false the AI search URI is used, otherwise the suggestions search
            // URI; both are asked the same method and answer with a "status" boolean.
            if (!FeatureUtils2.semPlatformAtLeast170500) {
                uri = ReminderProvider.aiSearchUri;
            } else {
                uri = ReminderProvider.suggestionsSearchUri;
            }
            Bundle call = contentResolver.call(uri, "is_semantic_search_supported", (String) null, (Bundle) null);
            if (call != null) {
                return call.getBoolean("status");
            }
            AppLogger.logInfo("FeatureUtils", "Semantic search status result is null");
            return false;
        } catch (Exception e) {
            ErrorLogger.logError("Exception on isSupportedSemanticSearch : ", e.getMessage(), "FeatureUtils");
            return false;
        }
    }

    public static final boolean isSemanticSearchVersionSupported() {
        // Versions 510 and above count as supported; for example 500 gives false and 510 gives
        // true.
        return SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_SAMSUNG_SEARCH_SEMANTIC_SEARCH_VERSION") >= 510;
    }

    public static final boolean isSupportedSemanticSearchLanguage(Context context) {
        Uri uri;
        if (context == null) {
            return false;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Same provider choice as isSupportedSemanticSearch, so the support and language
            // answers come from the same place.
            if (!FeatureUtils2.semPlatformAtLeast170500) {
                uri = ReminderProvider.aiSearchUri;
            } else {
                uri = ReminderProvider.suggestionsSearchUri;
            }
            Bundle call = contentResolver.call(uri, "is_semantic_search_supported_language", (String) null, (Bundle) null);
            if (call != null) {
                return call.getBoolean("status");
            }
            AppLogger.logInfo("FeatureUtils", "Semantic search language status result is null");
            return false;
        } catch (Exception e) {
            ErrorLogger.logError("Exception on isSupportedSemanticSearchLanguage : ", e.getMessage(), "FeatureUtils");
            return false;
        }
    }

    /**
     * Whether list rows show the to-do variant of the pending icon. ic_order_pending_todo and
     * ic_order_pending are drawn the same in this build and no feature flag selects the variant,
     * so the plain icon is used.
     */
    public static final boolean useTodoIcon() {
        return false;
    }
}
