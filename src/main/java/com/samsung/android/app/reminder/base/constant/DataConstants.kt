/*
 * Lists the sync states as an enum; reordering the entries changes their ordinals and the order
 * that entries returns.
 */
package com.samsung.android.app.reminder.base.constant

object DataConstants {

    enum class SyncState {
        IDLE,
        DONE,
        CANCELED,
        SYNC,
        CANCELING,
        FAILED,
        FAILED_GDPR
    }
}
