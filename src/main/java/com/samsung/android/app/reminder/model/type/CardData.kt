/*
 * Holds one card attached to a reminder: a typed record with five data slots, graph ids and a
 * deleted flag, which can be moved through a Bundle or a Parcel or copied field by field. toBundle
 * and fromBundle share the same "m"-prefixed keys. writeToParcel and the Parcel constructor must
 * keep the same field order. The static isEqual helpers compare cards null-safely through
 * hasEqual. getAbsoluteThumbnailPath turns the relative path in data4 into one under the app's
 * files directory.
 */
package com.samsung.android.app.reminder.model.type

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

open class CardData : BaseId, Columns.CardData, Parcelable {
    /**
     * Holds one of the CARD_TYPE_ codes from the companion and stays 0 until set; CARD_TYPE_RADIO
     * makes getAbsoluteThumbnailPath return null.
     */
    var cardType: Int = CARD_TYPE_NOT_SET
    var data1: String? = null
    var data2: String? = null
    var data3: String? = null
    var data4: String? = null
    var data5: String? = null
    var graphLinkedResourceId: String? = null
    var graphExternalId: String? = null
    /**
     * Only copy and the twelve-argument constructor carry this field. It is absent from the
     * bundle, the parcel and hasEqual, so it is lost after those round trips and never affects
     * equality.
     */
    var thumbnailForGraph: String? = null
    var isDeleted = false

    /**
     * Passes every field, thumbnailForGraph included, to the twelve-argument constructor, so the
     * result keeps the same id; open for subclasses to override.
     */
    open fun copy(): CardData {
        return CardData(id, reminderUuid, cardType, data1, data2, data3, data4, data5, graphExternalId, graphLinkedResourceId, isDeleted, thumbnailForGraph)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each getter falls back to the current field value, so a missing key leaves that field
     * unchanged. For strings, a key holding null also falls back, so a null written by toBundle
     * does not clear a field that is already set.
     */
    fun fromBundle(bundle: Bundle) {
        id = bundle.getInt("mId", id)
        reminderUuid = bundle.getString("mReminderUuid", reminderUuid)
        cardType = bundle.getInt("mCardType", cardType)
        data1 = bundle.getString("mData1", data1)
        data2 = bundle.getString("mData2", data2)
        data3 = bundle.getString("mData3", data3)
        data4 = bundle.getString("mData4", data4)
        data5 = bundle.getString("mData5", data5)
        graphLinkedResourceId = bundle.getString("mGraphLinkedResourceId", graphLinkedResourceId)
        graphExternalId = bundle.getString("mGraphExternalId", graphExternalId)
        isDeleted = bundle.getBoolean("mIsDeleted", isDeleted)
    }

    /**
     * Returns null when context is null, the card is CARD_TYPE_RADIO, or data4 is null or empty.
     * Otherwise it joins filesDir and data4 with '/', e.g. data4 "thumbs/a.png" under filesDir F
     * gives "F/thumbs/a.png".
     */
    open fun getAbsoluteThumbnailPath(context: Context?): String? {
        if (context == null) return null
        if (CARD_TYPE_RADIO == cardType) return null
        return if (data4.isNullOrEmpty()) {
            null
        } else {
            context.filesDir.toString() + "/" + data4
        }
    }

    /**
     * Writes exactly the keys fromBundle reads; thumbnailForGraph is not included.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("mId", id)
        result.putString("mReminderUuid", reminderUuid)
        result.putInt("mCardType", cardType)
        result.putString("mData1", data1)
        result.putString("mData2", data2)
        result.putString("mData3", data3)
        result.putString("mData4", data4)
        result.putString("mData5", data5)
        result.putString("mGraphLinkedResourceId", graphLinkedResourceId)
        result.putString("mGraphExternalId", graphExternalId)
        result.putBoolean("mIsDeleted", isDeleted)
        return result
    }

    /**
     * Parcels are read back by position, so this order must match the Parcel constructor exactly;
     * a new field has to go in the same place in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(reminderUuid)
        dest.writeInt(cardType)
        dest.writeString(data1)
        dest.writeString(data2)
        dest.writeString(data3)
        dest.writeString(data4)
        dest.writeString(data5)
        dest.writeString(graphLinkedResourceId)
        dest.writeString(graphExternalId)
        dest.writeBoolean(isDeleted)
    }

    companion object {
        const val TABLE_NAME: String = "card_data"

        const val CARD_TYPE_NOT_SET: Int = 0
        const val CARD_TYPE_VIDEO: Int = 1
        const val CARD_TYPE_ALBUM: Int = 2
        const val CARD_TYPE_MESSAGE: Int = 3
        const val CARD_TYPE_CALL: Int = 4
        const val CARD_TYPE_NOTES: Int = 5
        const val CARD_TYPE_RADIO: Int = 6
        const val CARD_TYPE_WEB: Int = 7
        const val CARD_TYPE_TODO: Int = 8
        const val CARD_TYPE_IMAGE: Int = 9

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardData> {
            override fun createFromParcel(`in`: Parcel): CardData {
                return CardData(`in`)
            }

            override fun newArray(size: Int): Array<CardData?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun isEqual(one: CardData?, other: CardData?): Boolean {
            if (one == null) {
                return other == null
            }
            return other != null && one.hasEqual(other)
        }

        @JvmStatic
        fun isEqual(oneApp: CardData?, oneWeb: CardData?, otherApp: CardData?, otherWeb: CardData?): Boolean {
            if (!(oneApp != null && otherApp != null)) {
                if (!(oneApp == null && otherApp == null)) {
                    return false
                }
            } else if (!oneApp.hasEqual(otherApp)) {
                return false
            }
            if (!(oneWeb != null && otherWeb != null)) {
                if (!(oneWeb == null && otherWeb == null)) {
                    return false
                }
            } else if (!oneWeb.hasEqual(otherWeb)) {
                return false
            }
            return true
        }
    }

    constructor()

    /**
     * Reads in writeToParcel's order. reminderUuid is forced non-null with !!, so a parcel
     * carrying null there throws NullPointerException.
     */
    constructor(`in`: Parcel) {
        id = `in`.readInt()
        reminderUuid = `in`.readString()!!
        cardType = `in`.readInt()
        data1 = `in`.readString()
        data2 = `in`.readString()
        data3 = `in`.readString()
        data4 = `in`.readString()
        data5 = `in`.readString()
        graphLinkedResourceId = `in`.readString()
        graphExternalId = `in`.readString()
        isDeleted = `in`.readBoolean()
    }

    /**
     * data5 defaults to an empty string, not null.
     */
    constructor(id: Int, reminderUuid: String, cardType: Int, data1: String?, data2: String?, data3: String?, data4: String?) :
            this(id, reminderUuid, cardType, data1, data2, data3, data4, "")

    /**
     * Same as the constructor above, but the Intent overload stores the intent in data3.
     */
    constructor(id: Int, reminderUuid: String, cardType: Int, data1: String?, data2: String?, actionIntent: Intent, data4: String?) :
            this(id, reminderUuid, cardType, data1, data2, actionIntent, data4, "")

    constructor(id: Int, reminderUuid: String, cardType: Int, data1: String?, data2: String?, data3: String?, data4: String?, data5: String?) :
            this(id, reminderUuid, cardType, data1, data2, data3, data4, data5, null, null, false)

    /**
     * Adds thumbnailForGraph to the eleven-argument form; copy goes through this.
     */
    constructor(
        id: Int,
        reminderUuid: String,
        cardType: Int,
        data1: String?,
        data2: String?,
        data3: String?,
        data4: String?,
        data5: String?,
        graphExternalId: String?,
        graphLinkedResourceId: String?,
        isDeleted: Boolean,
        thumbnailForGraph: String?
    ) : this(id, reminderUuid, cardType, data1, data2, data3, data4, data5, graphExternalId, graphLinkedResourceId, isDeleted) {
        this.thumbnailForGraph = thumbnailForGraph
    }

    constructor(
        id: Int,
        reminderUuid: String,
        cardType: Int,
        data1: String?,
        data2: String?,
        data3: String?,
        data4: String?,
        data5: String?,
        graphExternalId: String?,
        graphLinkedResourceId: String?,
        isDeleted: Boolean
    ) {
        this.id = id
        this.reminderUuid = reminderUuid
        this.cardType = cardType
        this.data1 = data1
        this.data2 = data2
        this.data3 = data3
        this.data4 = data4
        this.data5 = data5
        this.graphLinkedResourceId = graphLinkedResourceId
        this.graphExternalId = graphExternalId
        this.isDeleted = isDeleted
    }

    /**
     * data3 holds the intent serialised with toUri(URI_INTENT_SCHEME), an "intent:" URI string
     * that Intent.parseUri can turn back into an Intent. The graph ids and deleted flag are reset.
     */
    constructor(id: Int, reminderUuid: String, cardType: Int, data1: String?, data2: String?, actionIntent: Intent, data4: String?, data5: String?) {
        this.id = id
        this.reminderUuid = reminderUuid
        this.cardType = cardType
        this.data1 = data1
        this.data2 = data2
        data3 = actionIntent.toUri(Intent.URI_INTENT_SCHEME)
        this.data4 = data4
        this.data5 = data5
        this.graphLinkedResourceId = null
        this.graphExternalId = null
        this.isDeleted = false
    }

    /**
     * Field-wise equality used by both isEqual overloads. id and thumbnailForGraph are not
     * compared, so cards that differ only in those count as equal.
     */
    private fun hasEqual(other: CardData): Boolean {
        return reminderUuid == other.reminderUuid
                && (cardType == other.cardType)
                && data1 == other.data1
                && data2 == other.data2
                && data3 == other.data3
                && data4 == other.data4
                && data5 == other.data5
                && graphLinkedResourceId == other.graphLinkedResourceId
                && graphExternalId == other.graphExternalId
                && isDeleted == other.isDeleted
    }
}
