package com.samsung.android.sdk.smp.marketing;

/**
 * Builds the intents that open a marketing message's landing page. RunType says how the landing
 * is started: from a notification click, or directly by the app.
 */
public interface LandingIntentGenerator {
    enum RunType {
        RUN_VIA_NOTIFICATION,
        RUN_DIRECT
    }
}
