/*
 * Value holder pairing a reminder uuid with its moved uuid and request type.
 */
package app.space.sync

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType

class MovedReminder(
    @JvmField val uuid: String,
    @JvmField val movedUuid: String,
    @JvmField val requestType: RequestType
)
