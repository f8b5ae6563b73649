// Stand-in for the marketing-push (SMP) SDK's FeedbackManager.UploadType: when FeedbackSender uploads a stored feedback.
package com.samsung.android.sdk.smp.marketing;

public enum FeedbackManager$UploadType {
    /** Upload at once (user actions, popups, random-delayed messages). */
    UPLOAD_NOW_IN_SMP_SERVICE,
    /** Upload later, spread over the message's feedback dispersion. */
    DISPERSION_IN_SMP_SERVICE,
    /** Skip now; the running FCM service uploads it when it finishes. */
    SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE
}
