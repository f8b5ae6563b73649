/*
 * Holds the sharing details for one reminder as a row of the group_share table: the shared item
 * id, the creator and modifier accounts and names, and the server times. The same fields travel
 * two ways. One is a Parcel, which CREATOR reads back through the Parcel constructor. The other is
 * a Bundle with "m"-prefixed keys. The Parcel read and write must keep the same field order, and
 * toBundle and fromBundle must use matching keys.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

open class GroupShare(id: Int,
                 var sharedItemId: String?,
                 reminderUuid: String,
                 var creatorAccount: String?,
                 var creatorName: String?,
                 var modifierAccount: String?,
                 var modifierName: String?,
                 var serverCreatedTime: Long,
                 var serverModifiedTime: Long
) : BaseId(), Columns.GroupShare, Parcelable {
    init {
        this.id = id
        this.reminderUuid = reminderUuid
    }

    companion object {
        const val TABLE_NAME = "group_share"
        @JvmField
        val CREATOR: Parcelable.Creator<GroupShare> = object : Parcelable.Creator<GroupShare> {
            override fun createFromParcel(`in`: Parcel): GroupShare {
                return GroupShare(`in`)
            }

            override fun newArray(size: Int): Array<GroupShare?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Two nulls are equal. Otherwise every field except id and reminderUuid is compared, so
         * the same share stored under different row ids still counts as equal.
         */
        fun isEqual(groupShare1: GroupShare?, groupShare2: GroupShare?): Boolean {
            if (groupShare1 == null && groupShare2 == null) {
                return true
            }

            if (groupShare1 == null || groupShare2 == null) {
                return false
            }

            return groupShare1.sharedItemId == groupShare2.sharedItemId &&
                    groupShare1.creatorAccount == groupShare2.creatorAccount &&
                    groupShare1.creatorName == groupShare2.creatorName &&
                    groupShare1.modifierAccount == groupShare2.modifierAccount &&
                    groupShare1.modifierName == groupShare2.modifierName &&
                    groupShare1.serverCreatedTime == groupShare2.serverCreatedTime &&
                    groupShare1.serverModifiedTime == groupShare2.serverModifiedTime
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null reminderUuid makes the
     * !! throw.
     */
    constructor(`in`: Parcel,
    ) : this(
        id = `in`.readInt(),
        sharedItemId = `in`.readString(),
        reminderUuid = `in`.readString()!!,
        creatorAccount = `in`.readString(),
        creatorName = `in`.readString(),
        modifierAccount = `in`.readString(),
        modifierName = `in`.readString(),
        serverCreatedTime = `in`.readLong(),
        serverModifiedTime = `in`.readLong(),
    )

    /**
     * Builds a blank share for a reminder, with every text field null and both server times zero.
     */
    constructor(id: Int,
                reminderUuid: String) : this(
        id = id,
        sharedItemId = null,
        reminderUuid = reminderUuid,
        creatorAccount = null,
        creatorName = null,
        modifierAccount = null,
        modifierName = null,
        serverCreatedTime = 0L,
        serverModifiedTime = 0L
    )

    override fun describeContents() = 0

    /**
     * A key that is absent keeps the current value, so a partial bundle updates only the fields it
     * holds.
     */
    fun fromBundle(bundle: Bundle) {
        id = bundle.getInt("mId", id)
        sharedItemId = bundle.getString("mSharedItemId", sharedItemId)
        reminderUuid = bundle.getString("mReminderUuid", reminderUuid)
        creatorAccount = bundle.getString("mCreatorAccount", creatorAccount)
        creatorName = bundle.getString("mCreatorName", creatorName)
        modifierAccount = bundle.getString("mModifierAccount", modifierAccount)
        modifierName = bundle.getString("mModifierName", modifierName)
        serverCreatedTime = bundle.getLong("mServerCreatedTime", serverCreatedTime)
        serverModifiedTime = bundle.getLong("mServerModifiedTime", serverModifiedTime)
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("mId", id)
            putString("mSharedItemId", sharedItemId)
            putString("mReminderUuid", reminderUuid)
            putString("mCreatorAccount", creatorAccount)
            putString("mCreatorName", creatorName)
            putString("mModifierAccount", modifierAccount)
            putString("mModifierName", modifierName)
            putLong("mServerCreatedTime", serverCreatedTime)
            putLong("mServerModifiedTime", serverModifiedTime)
        }
    }

    /**
     * This write order must match the read order of the Parcel constructor, so any new field has
     * to be added to both in the same position.
     */
    override fun writeToParcel(dest: Parcel,
                               flags: Int) {
        dest.writeInt(id)
        dest.writeString(sharedItemId)
        dest.writeString(reminderUuid)
        dest.writeString(creatorAccount)
        dest.writeString(creatorName)
        dest.writeString(modifierAccount)
        dest.writeString(modifierName)
        dest.writeLong(serverCreatedTime)
        dest.writeLong(serverModifiedTime)
    }
}
