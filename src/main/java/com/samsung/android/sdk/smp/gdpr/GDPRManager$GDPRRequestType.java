// Stands in for the SMP (marketing push) SDK's GDPRManager.GDPRRequestType: the kinds of GDPR data request.
package com.samsung.android.sdk.smp.gdpr;

/**
 * The two GDPR data requests the SMP SDK handles: GET (report the user's stored data) and POST
 * (the follow-up request GdprHandler sends after a GET).
 */
public enum GDPRManager$GDPRRequestType {
    GET,
    POST;
}
