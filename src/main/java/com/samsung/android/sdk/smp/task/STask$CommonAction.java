// Stands in for the SMP (marketing push) SDK's STask.CommonAction: the SDK-wide task kinds; id() is the job id a task is scheduled under.
package com.samsung.android.sdk.smp.task;

public enum STask$CommonAction {
    INITIALIZE,
    HANDLE_APP_UPDATE_EVENT,
    HANDLE_BOOT_COMPLETED_EVENT,
    HANDLE_INCOMP_MARKETING_REQUESTS,
    UPLOAD_CLIENTS,
    UPLOAD_EXTERNAL_FEEDBACK,
    FCM_SERVICE_COMPLEMENTARY_EVENT,
    SEND_ACK,
    SAVE_APP_USAGE,
    DEACTIVATE,
    GDPR;

    /** Common tasks take the small job ids below the marketing ranges: 1, 2, 3 ... */
    public int id() {
        return ordinal() + 1;
    }
}
