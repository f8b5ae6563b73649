/*
 * Models one space category record as a mutable bean that can move three ways: through a Parcel,
 * through a Bundle with mostly "m"-prefixed keys, and through its public constructors, which all
 * end in the 20-argument form. writeToParcel and the private Parcel constructor must keep the same
 * field order, and toBundle and fromBundle must use the same keys. Change detection goes through
 * the companion's isEqual, which splits the field checks into helper groups and compares extraInfo
 * case-insensitively. The id setter refuses -1, so -1 acts as a "no id" marker that leaves the
 * default 0 in place.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Field initializers below are the values a field keeps when the Parcel path does not assign it.
 */
class SpaceCategory : Columns.SpaceCategory, Parcelable {
    /**
     * Assigning -1 is ignored: on a fresh object id stays 0, and on an object whose id is 5 it
     * stays 5.
     */
    var id = 0
        set(value) {
            if (value != -1) {
                field = value
            }
        }
    var spaceId: String? = ""
    /**
     * Same value used as the fallback when a Parcel or Bundle yields no groupId.
     */
    var groupId: String? = "LOCAL_GROUP"
    /**
     * Default 0 equals the companion's TYPE_LOCAL.
     */
    var type = 0
    var name: String? = null
    /**
     * Default equals SUBSCRIBE_DEFAULT_COLOR_VALUE in the companion.
     */
    var color = -9212680
    var visible = 0
    var contentsUpdateTime: Long = 0
    var isOwnedByMe = 0
    var membersCount = 0
    /**
     * Default 0 equals STATUS_UNREAD, while the shorter constructors pass 1, which equals
     * STATUS_READ.
     */
    var status = 0
    var extraInfo: String? = null
    var modifiedTime: Long = 0
    var categoryColor = 0
    var isPin = false
    var isDeletedForCloud = 0
    var isCloudSynced = 0
    /**
     * Default -1; SpaceCategoryWithCount sorts categories on this value, so an unset index sorts
     * ahead of any non-negative one.
     */
    var index: Long = -1
    var iconIndex = 1
    /**
     * Starts at 1, and the 17-argument constructor also passes 1, while the Parcel path leaves it
     * at this default.
     */
    var dirtyForCloud = 1

    /**
     * Constructor that the other public constructors delegate to, directly or through the
     * 17-argument form; it is the only one that takes all three cloud flags as arguments.
     */
    constructor(
        id: Int,
        spaceId: String?,
        groupId: String?,
        type: Int,
        name: String?,
        color: Int,
        visible: Int,
        contentsUpdateTime: Long,
        isOwnedByMe: Int,
        membersCount: Int,
        status: Int,
        extraInfo: String?,
        modifiedTime: Long,
        index: Long,
        categoryColor: Int,
        iconIndex: Int,
        pin: Boolean,
        isDeletedForCloud: Int,
        isCloudSynced: Int,
        dirtyForCloud: Int
    ) {
        // Mirrors the setter guard: passing -1 keeps id at 0.
        if (id != -1)
            this.id = id
        this.spaceId = spaceId
        this.groupId = groupId
        this.type = type
        this.name = name
        this.color = color
        this.visible = visible
        this.contentsUpdateTime = contentsUpdateTime
        this.isOwnedByMe = isOwnedByMe
        this.membersCount = membersCount
        this.status = status
        this.extraInfo = extraInfo
        this.modifiedTime = modifiedTime
        this.index = index
        this.categoryColor = categoryColor
        this.iconIndex = iconIndex
        this.isPin = pin
        this.isDeletedForCloud = isDeletedForCloud
        this.isCloudSynced = isCloudSynced
        this.dirtyForCloud = dirtyForCloud
    }

    /**
     * For entries without an id: passes -1 so id stays 0, uses SUBSCRIBE_DEFAULT_COLOR_VALUE for
     * color and 1 for visible and status, then the 17-argument form supplies isDeletedForCloud 0,
     * isCloudSynced 0 and dirtyForCloud 1.
     */
    constructor(
        spaceId: String?, groupId: String?, type: Int,
        name: String?,  contentsUpdateTime: Long, isOwnedByMe: Int,
        membersCount: Int, extraInfo: String?, modifiedTime: Long,
        index: Long, categoryColor: Int, iconIndex: Int, pin: Boolean
    ) :
            this(
                -1, spaceId, groupId, type, name, SUBSCRIBE_DEFAULT_COLOR_VALUE,
                1 /* visible */, contentsUpdateTime, isOwnedByMe, membersCount,
                1 /* status */, extraInfo, modifiedTime, index, categoryColor, iconIndex, pin
            )

    /**
     * Constructs a new `SpaceCategory` with given `id`, `spaceId`, `name`, `color`,
     * `visible`, `contentsUpdateTime`, `isOwnedByMe`, `membersCount`, `status` and `extraInfo`.
     *
     * @param id                   the category id
     * @param spaceId              the category space id
     * @param groupId              the category group id
     * @param type                 the category type
     * @param name                 the category task list name
     * @param color                the category color
     * @param visible              the category visibility
     * @param contentsUpdateTime   the category contents update time
     * @param isOwnedByMe          the category ownership
     * @param membersCount         the category members count
     * @param status               the category status
     * @param extraInfo            the category extra information
     * @param modifiedTime         the category modified time
     * @param index                the category index
     * @param categoryColor        the category color in spinner
     */
    constructor(
        id: Int,
        spaceId: String?,
        groupId: String?,
        type: Int,
        name: String?,
        color: Int,
        visible: Int,
        contentsUpdateTime: Long,
        isOwnedByMe: Int,
        membersCount: Int,
        status: Int,
        extraInfo: String?,
        modifiedTime: Long,
        index: Long,
        categoryColor: Int,
        iconIndex: Int,
        pin: Boolean
    ) : this(
        id, spaceId, groupId, type, name, color, visible, contentsUpdateTime,
        isOwnedByMe, membersCount, status, extraInfo, modifiedTime, index, categoryColor, iconIndex,
        pin, 0, 0, 1
    )

    /**
     * Constructs a new`SpaceCategory` with `id`.
     *
     * @param keyId setting the category id
     */
    constructor(keyId: Int) : this(keyId, "", "LOCAL_GROUP", 0, "", -9212680, 1,
        0, 1, 0, 1, "", 0, -1, 0, 1, false, 0, 0, 1)

    /**
     * Constructs a new `SpaceCategory` with parcel.
     *
     * @param input the parcel
     */
    private constructor(input: Parcel) {
        // Reads in exactly the order writeToParcel writes, so reordering either side shifts every
        // later value into the wrong field. iconIndex, isDeletedForCloud, isCloudSynced and
        // dirtyForCloud are not in the stream and keep their declared defaults.
        id = input.readInt()
        // A null string comes back as the empty string for spaceId and name and as "LOCAL_GROUP"
        // for groupId, while extraInfo may stay null.
        spaceId = input.readString() ?: ""
        groupId = input.readString() ?: "LOCAL_GROUP"
        type = input.readInt()
        name = input.readString() ?: ""
        color = input.readInt()
        visible = input.readInt()
        contentsUpdateTime = input.readLong()
        isOwnedByMe = input.readInt()
        membersCount = input.readInt()
        status = input.readInt()
        extraInfo = input.readString()
        modifiedTime = input.readLong()
        index = input.readLong()
        categoryColor = input.readInt()
        isPin = input.readBoolean()
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overwrites fields from a Bundle made by toBundle. When a key is absent, id, spaceId, groupId
     * and name keep their current values, and the strings do so too when the stored value is null.
     * visible falls back to 1, and every other field falls back to 0, 0L, null or false.
     */
    fun fromBundle(bundle: Bundle) {
        // A stored id of -1 is dropped by the setter, so the current id is kept.
        id = bundle.getInt("mId", id)
        spaceId = bundle.getString("mSpaceId", spaceId)
        groupId = bundle.getString("mGroupId", groupId)
        type = bundle.getInt("mType")
        name = bundle.getString("mName", name)
        color = bundle.getInt("mColor")
        visible = bundle.getInt("mVisible", 1)
        contentsUpdateTime = bundle.getLong("mContentsUpdateTime")
        isOwnedByMe = bundle.getInt("mIsOwnedByMe")
        membersCount = bundle.getInt("mMembersCount")
        status = bundle.getInt("mStatus")
        extraInfo = bundle.getString("mExtraInfo")
        modifiedTime = bundle.getLong("mModifiedTime")
        index = bundle.getLong("mIndex")
        categoryColor = bundle.getInt("mCategoryColor")
        isPin = bundle.getBoolean("isPin")
    }

    /**
     * Delegates to isEqual, so a null other yields false.
     */
    fun isContentTheSame(other: SpaceCategory?): Boolean {
        return isEqual(this, other)
    }

    /**
     * Keys must match those read in fromBundle; "isPin" is the only key without the m prefix.
     * iconIndex and the cloud flags are not written.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("mId", id)
        bundle.putString("mSpaceId", spaceId)
        bundle.putString("mGroupId", groupId)
        bundle.putInt("mType", type)
        bundle.putString("mName", name)
        bundle.putInt("mColor", color)
        bundle.putInt("mVisible", visible)
        bundle.putLong("mContentsUpdateTime", contentsUpdateTime)
        bundle.putInt("mIsOwnedByMe", isOwnedByMe)
        bundle.putInt("mMembersCount", membersCount)
        bundle.putInt("mStatus", status)
        bundle.putString("mExtraInfo", extraInfo)
        bundle.putLong("mModifiedTime", modifiedTime)
        bundle.putLong("mIndex", index)
        bundle.putInt("mCategoryColor", categoryColor)
        bundle.putBoolean("isPin", isPin)
        return bundle
    }

    /**
     * Field order here defines the Parcel layout read back by the private constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(spaceId)
        dest.writeString(groupId)
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeInt(color)
        dest.writeInt(visible)
        dest.writeLong(contentsUpdateTime)
        dest.writeInt(isOwnedByMe)
        dest.writeInt(membersCount)
        dest.writeInt(status)
        dest.writeString(extraInfo)
        dest.writeLong(modifiedTime)
        dest.writeLong(index)
        dest.writeInt(categoryColor)
        dest.writeBoolean(isPin)
    }

    companion object {
        const val BLUE_LOCAL_SPACE = "BLUE_LOCAL_SPACE"
        const val GREEN_LOCAL_SPACE = "GREEN_LOCAL_SPACE"
        const val ORANGE_LOCAL_SPACE = "ORANGE_LOCAL_SPACE"
        const val PURPLE_LOCAL_SPACE = "PURPLE_LOCAL_SPACE"
        const val RED_LOCAL_SPACE = "RED_LOCAL_SPACE"
        const val TURQUOISE_LOCAL_SPACE = "TURQUOISE_LOCAL_SPACE"
        const val YELLOW_LOCAL_SPACE = "YELLOW_LOCAL_SPACE"
        const val LOCAL_SPACE = "LOCAL_SPACE"
        const val GRAPH_SPACE = "GRAPH_SPACE"
        const val FAMILY_REMINDER_SPACE = "FAMILY_REMINDER_SPACE"
        const val SPACE_ALL = ""
        const val TABLE_NAME = "space_category"
        const val TYPE_LOCAL = 0
        const val TYPE_SHARE = 1
        const val TYPE_GRAPH = 2
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1
        const val SUBSCRIBE_DEFAULT_COLOR_VALUE = -9212680
        const val GRAPH_SPACE_WELL_KNOWN_LIST_NAME_DEFAULT_NONE = "none"
        const val GRAPH_SPACE_WELL_KNOWN_LIST_NAME_DEFAULT_TASK = "defaultList"

        @JvmField
        val CREATOR: Parcelable.Creator<SpaceCategory> =
            object : Parcelable.Creator<SpaceCategory> {
                override fun createFromParcel(input: Parcel): SpaceCategory {
                    return SpaceCategory(input)
                }

                // Returns an all-null array for the framework to fill.
                override fun newArray(size: Int): Array<SpaceCategory?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * First group of isEqual's checks; both arguments are already known to be non-null when it
         * runs.
         */
        private fun isEqualIdsColorsTimes(lhs: SpaceCategory, rhs: SpaceCategory): Boolean {
            return lhs.id == rhs.id &&
                    lhs.spaceId == rhs.spaceId &&
                    lhs.groupId == rhs.groupId &&
                    lhs.color == rhs.color &&
                    lhs.categoryColor == rhs.categoryColor &&
                    lhs.contentsUpdateTime == rhs.contentsUpdateTime &&
                    lhs.modifiedTime == rhs.modifiedTime
        }

        private fun isEqualTypeNameMembersCount(lhs: SpaceCategory, rhs: SpaceCategory): Boolean {
            return lhs.type == rhs.type &&
                    lhs.name == rhs.name &&
                    lhs.membersCount == rhs.membersCount
        }

        /**
         * Two nulls are equal, a null against a non-null is unequal, and two non-null strings are
         * compared ignoring case, e.g. "Abc" vs "aBC" is true and "Abc" vs null is false.
         */
        private fun isExtraInfoEqual(lhs: SpaceCategory, rhs: SpaceCategory): Boolean {
            return (lhs.extraInfo == null && rhs.extraInfo == null) ||
                    (lhs.extraInfo != null && lhs.extraInfo.equals(rhs.extraInfo, true)) ||
                    (rhs.extraInfo != null && rhs.extraInfo.equals(lhs.extraInfo, true))
        }

        /**
         * The same reference, including two nulls, is equal; a single null is unequal; otherwise
         * every listed field must match. iconIndex, isDeletedForCloud, isCloudSynced and
         * dirtyForCloud play no part.
         */
        @JvmStatic
        fun isEqual(lhs: SpaceCategory?, rhs: SpaceCategory?): Boolean {
            if (lhs === rhs) {
                return true
            }
            // The && chain stops at the first mismatching check.
            return lhs != null &&
                    rhs != null &&
                    isEqualIdsColorsTimes(lhs, rhs) &&
                    isEqualTypeNameMembersCount(lhs, rhs) &&
                    lhs.visible == rhs.visible &&
                    lhs.isOwnedByMe == rhs.isOwnedByMe &&
                    lhs.status == rhs.status &&
                    isExtraInfoEqual(lhs, rhs) &&
                    lhs.modifiedTime == rhs.modifiedTime &&
                    lhs.index == rhs.index &&
                    lhs.isPin == rhs.isPin
        }
    }
}
