/*
 * Holds one reminder record: its ids, sync and delete flags, content and card data, and its alarm
 * parts (a time, a place or an occasion, plus dates). The alarm, dates, content, card and
 * attachment setters keep those parts consistent, recompute eventType and isSnoozed, refresh the
 * main image, or refresh the title as they write. The properties with @JvmName forward to the
 * getX/setX methods, so a property write runs the same side effects as the method call. Bundle
 * conversion, equality, emptiness, expiry and title work are handed to ReminderUtils, and
 * main-image work is handed to MainImage.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import app.log2.Logger2
import java.util.Calendar
import java.util.Optional
import java.util.UUID
import java.util.function.Supplier

/**
 * Shown in lists as listType 1. Most state is plain mutable fields, but the alarm, dates,
 * contents, card and category state sits behind private backing fields that only the setters below
 * change.
 */
open class Reminder : Columns.Reminder, ListItem {

    // region inner class
    object TypeMask {
        const val PARKING = 1
    }
    // endregion

    // region companion object
    companion object {
        /**
         * Stored in favorite; the twelve-argument constructor defaults to FAVORITE_UNSET.
         */
        const val FAVORITE_UNSET = 0
        const val FAVORITE_SET = 1
        const val GROUP_TYPE_LOCAL = 0

        /**
         * Compared against groupType; getSourceThumbnailType returns GROUP_TYPE_GRAPH only for
         * graph groups.
         */
        const val GROUP_TYPE_SHARE = 1
        const val GROUP_TYPE_GRAPH = 2
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1
        /**
         * isCompleted is true only when itemStatus equals this value.
         */
        const val STATUS_COMPLETED = 2

        const val COLOR_NONE = 0
        const val COLOR_RED = 1
        const val COLOR_BLUE = 2
        const val COLOR_YELLOW = 3
        const val COLOR_GREEN = 4
        const val COLOR_PURPLE = 5
        const val COLOR_ORANGE = 6
        const val COLOR_TURQUOISE = 7

        const val ALERT_OVERDUE = 0
        const val ALERT_TODAY = 1
        const val ALERT_FUTURE = 2
        const val ALERT_PLACE = 3
        const val ALERT_SOMEDAY = 4
        const val ALERT_COMPLETED = 6

        const val CATEGORY_OVERDUE = 0
        const val CATEGORY_DUE_SOON = 1
        const val CATEGORY_FAVORITES = 2
        const val CATEGORY_COMPLETED = 3
        const val CATEGORY_ELSE = 4

        /**
         * Used as the default groupId by the no-argument and uuid-only constructors.
         */
        const val LOCAL_GROUP = "LOCAL_GROUP"
        const val GRAPH_GROUP = "GRAPH_GROUP"
        const val TABLE_NAME = "reminder"

        /**
         * Current wall-clock time in milliseconds, taken from a fresh Calendar on each call.
         */
        private fun getTimeInMillis(): Long = Calendar.getInstance().time.time

        /** The mapping step of getCategoryColor (SpaceCategoryReminderMapper). */
        @JvmStatic
        fun categoryColor(spaceCategory: SpaceCategory): Int = spaceCategory.categoryColor
    }

    // endregion
    // -1 marks an invalid id and is ignored
    override var id: Int = 0
        set(value) {
            // Both of the simplest constructors pass -1, so a new Reminder() keeps id 0 rather
            // than -1.
            if (value != -1) {
                field = value
            }
        }

    /**
     * Non-null and set by every constructor.
     */
    var uuid: String

    var type = 0

    var createdTime: Long = 0

    /**
     * dirtyFor* counters start at 1 and synced/deletedFor* flags at 0 for every new instance.
     */
    var dirtyForCloud = 1

    var dirtyForGear = 1

    var searchTitle: String? = null

    var gearSynced: Int = 0

    var graphSynced: Int = 0

    var dueDate: DueDate? = null

    var mainImageName: String? = null

    var cloudSyncedAccount: String? = null

    var dirtyForGraph = 1

    var itemStatus = 0

    var calendarUuid: String? = null

    var isSnoozed = false

    var cloudSynced: Int = 0

    var completedTime: Long = 0

    var contentUri: String? = null

    var syncDirtyField: SyncDirtyField? = null

    var modifiedTime: Long = 0

    var groupId: String? = null

    var groupShare: GroupShare? = null

    var deletedForCloud: Int = 0

    var itemColor: Int = 0

    var deletedForGear: Int = 0

    var graphUuid: String? = null

    var spaceId: String? = null

    var cloudUuid: String

    var favorite: Int = 0

    var deletedForGraph: Int = 0

    var mainImageType: Int = 0

    var deletedForGroupShare: Int = 0

    var toDoCardData: CardData? = null

    /**
     * Starts as an empty array, not null.
     */
    var iconImage: ByteArray? = ByteArray(0)

    var title: String? = null

    private var _webCardData: CardData? = null
    // Kotlin callers read and write through the Java-style accessors below, as they did
    // with the Java getter/setter pair; the JVM names keep clear of getX()/setX().
    var webCardData: CardData?
        @JvmName("webCardData") get() = getWebCardData()
        @JvmName("webCardData") set(value) = setWebCardData(value)

    private var _weight: Long = 0
    /**
     * Reads go through getWeight, so an unset weight of 0 reports modifiedTime.
     */
    var weight: Long
        @JvmName("weight") get() = getWeight()
        @JvmName("weight") set(value) = setWeight(value)

    private var _dates: Dates? = null
    /**
     * Writing this property runs setDates, which clears alarmTime when the new value is non-null.
     */
    var dates: Dates?
        @JvmName("dates") get() = getDates()
        @JvmName("dates") set(value) = setDates(value)

    var groupType: Int = 0

    var dirtyForGroupShare = 1

    private var _contents: List<Contents>? = null
    /**
     * Writing this property copies the list and always runs the title update (update = true).
     */
    var contents: List<Contents>?
        @JvmName("contents") get() = getContents()
        @JvmName("contents") set(value) = setContents(value)

    private var _alarmPlace: AlarmPlace? = null
    /**
     * Writes go through setAlarmPlace, so event type and snooze state are recomputed.
     */
    var alarmPlace: AlarmPlace?
        @JvmName("alarmPlace") get() = getAlarmPlace()
        @JvmName("alarmPlace") set(value) = setAlarmPlace(value)
    private var _alarmOccasion: AlarmOccasion? = null
    var alarmOccasion: AlarmOccasion?
        @JvmName("alarmOccasion") get() = getAlarmOccasion()
        @JvmName("alarmOccasion") set(value) = setAlarmOccasion(value)
    private var _alarmTime: AlarmTime? = null
    var alarmTime: AlarmTime?
        @JvmName("alarmTime") get() = getAlarmTime()
        @JvmName("alarmTime") set(value) = setAlarmTime(value)

    private var _attachedFileList: List<AttachedFile>? = null
    var attachedFileList: List<AttachedFile>?
        @JvmName("attachedFileList") get() = getAttachedFileList()
        @JvmName("attachedFileList") set(value) = setAttachedFileList(value)
    private var _cardData: CardData? = null
    var cardData: CardData?
        @JvmName("cardData") get() = getCardData()
        @JvmName("cardData") set(value) = setCardData(value)

    private var _eventType: Int = 0
    /**
     * Writing 0 here clears the time, place and occasion alarm parts.
     */
    var eventType: Int
        @JvmName("eventType") get() = getEventType()
        @JvmName("eventType") set(value) = setEventType(value)

    private var _spaceCategory: SpaceCategory? = null
    var spaceCategory: SpaceCategory?
        @JvmName("spaceCategory") get() = getSpaceCategory()
        @JvmName("spaceCategory") set(value) = setSpaceCategory(value)

    constructor(
        id: Int,
        uuid: String,
        cloudUuid: String,
        graphUuid: String?,
        calendarUuid: String?,
        itemColor: Int,
        title: String?,
        createdTime: Long,
        modifiedTime: Long,
        itemStatus: Int,
        groupId: String?,
        spaceId: String?,
        favorite: Int
    ) {
        // The id setter applies here too, so an id of -1 leaves the field at 0.
        this.id = id
        this.uuid = uuid
        this.calendarUuid = calendarUuid
        this.itemColor = itemColor
        this.cloudUuid = cloudUuid
        this.graphUuid = graphUuid
        this.title = title
        this.createdTime = createdTime
        this.modifiedTime = modifiedTime
        // Weight starts equal to modifiedTime; getWeight also falls back to modifiedTime whenever
        // _weight is 0.
        _weight = modifiedTime
        this.itemStatus = itemStatus
        this.groupId = groupId
        this.spaceId = spaceId
        this.favorite = favorite
    }

    constructor(
        id: Int,
        uuid: String,
        cloudUuid: String,
        graphUuid: String?,
        calendarUuid: String?,
        itemColor: Int,
        title: String?,
        createdTime: Long,
        modifiedTime: Long,
        itemStatus: Int,
        groupId: String?,
        spaceId: String?
    ) : this(
        id,
        uuid,
        cloudUuid,
        graphUuid,
        calendarUuid,
        itemColor,
        title,
        createdTime,
        modifiedTime,
        itemStatus,
        groupId,
        spaceId,
        FAVORITE_UNSET
    )

    /**
     * Copy constructor. Only the attachment list is copied into a new ArrayList. Dates, contents,
     * card data and alarm objects are shared with the source. setEventType runs before the alarm
     * fields are assigned: a copied eventType of 0 clears the alarms, so assigning them earlier
     * would wipe them. The alarm parts are then written straight to the backing fields, so the
     * copied eventType and isSnoozed are kept rather than recomputed.
     */
    constructor(reminder: Reminder) : this(
        reminder.id,
        reminder.uuid,
        reminder.cloudUuid,
        reminder.graphUuid,
        reminder.calendarUuid,
        reminder.itemColor,
        reminder.title,
        reminder.createdTime,
        reminder.modifiedTime,
        reminder.itemStatus,
        reminder.groupId,
        reminder.spaceId,
        reminder.favorite
    ) {
        // A non-null category also overwrites the spaceId and groupId just copied through the main
        // constructor.
        setSpaceCategory(reminder.spaceCategory)
        setCardData(reminder.cardData)
        // Assigned directly, so MainImage is not run for the web card here. The next line's
        // setAttachedFileList still runs MainImage with it in place.
        _webCardData = reminder.webCardData
        setAttachedFileList(reminder.attachedFileList?.let { ArrayList(it) })
        setEventType(reminder.eventType)
        alarm = reminder.alarm
        _dates = reminder.dates
        groupType = reminder.groupType
        dirtyForGroupShare = reminder.dirtyForGroupShare
        _contents = reminder.contents
        _alarmPlace = reminder.alarmPlace
        _alarmOccasion = reminder.alarmOccasion
        _alarmTime = reminder.alarmTime
        searchTitle = reminder.searchTitle
    }

    /**
     * Gets a fresh random cloudUuid. Created and modified times come from two separate clock
     * reads, so they can differ slightly.
     */
    constructor(uuid: String) : this(
        -1,
        uuid,
        UUID.randomUUID().toString(),
        null,
        null,
        0,
        null,
        getTimeInMillis(),
        getTimeInMillis(),
        STATUS_UNREAD,
        LOCAL_GROUP,
        "LOCAL_SPACE"
    )

    constructor() : this(
        -1,
        UUID.randomUUID().toString(),
        UUID.randomUUID().toString(),
        null,
        null,
        0,
        null,
        getTimeInMillis(),
        getTimeInMillis(),
        STATUS_UNREAD,
        LOCAL_GROUP,
        "LOCAL_SPACE"
    )

    /**
     * Derives the event type from which alarm parts exist. Time with place gives 8 and time with
     * occasion gives 10; place is checked first, so all three give 8. Time alone gives
     * alarmTime.alarmType. Place with dates gives 9, occasion with dates gives 11, and either
     * alone gives its own alarmType. If nothing is set the result is 0, and setEventType(0) clears
     * all alarm parts. A lone part whose alarmType is 0 is therefore cleared too.
     */
    private fun updateEventType() {
        var eventType = 0
        if (alarmTime != null) {
            if (alarmPlace != null) {
                eventType = 8
            } else if (alarmOccasion != null) {
                eventType = 10
            } else if (alarmTime != null) {
                eventType = alarmTime!!.alarmType
            }
        } else if (alarmPlace != null) {
            if (dates != null) {
                eventType = 9
            } else if (alarmPlace != null) {
                eventType = alarmPlace!!.alarmType
            }
        } else if (alarmOccasion != null) {
            if (dates != null) {
                eventType = 11
            } else if (alarmOccasion != null) {
                eventType = alarmOccasion!!.alarmType
            }
        }
        setEventType(eventType)
    }

    /**
     * isSnoozed is true if any considered part has a snoozeTime above 0. alarmTime, or else dates,
     * is paired with place, or else occasion. For example, an alarmTime snooze of 0 with a place
     * snooze of 5 gives true. When a place is present, the occasion's snooze is not looked at.
     */
    private fun updateSnoozeInfo() {
        isSnoozed = if (alarmTime != null) {
            if (alarmPlace != null) {
                (alarmTime?.snoozeTime ?: 0L) > 0L || (alarmPlace?.snoozeTime ?: 0L) > 0L
            } else if (alarmOccasion != null) {
                (alarmTime?.snoozeTime ?: 0L) > 0L || (alarmOccasion?.snoozeTime ?: 0L) > 0L
            } else {
                (alarmTime?.snoozeTime ?: 0L) > 0L
            }
        } else if (dates != null) {
            if (alarmPlace != null) {
                (dates?.snoozeTime ?: 0L) > 0L || (alarmPlace?.snoozeTime ?: 0L) > 0L
            } else if (alarmOccasion != null) {
                (dates?.snoozeTime ?: 0L) > 0L || (alarmOccasion?.snoozeTime ?: 0L) > 0L
            } else {
                (dates?.snoozeTime ?: 0L) > 0L
            }
        } else if (alarmPlace != null) {
            (alarmPlace?.snoozeTime ?: 0L) > 0L
        } else {
            alarmOccasion != null && (alarmOccasion?.snoozeTime ?: 0L) > 0L
        }
    }

    override val listType: Int
        get() = 1

    override val reminderUuid: String?
        get() = uuid

    fun getClassLoader(): ClassLoader {
        return Reminder::class.java.classLoader
    }

    fun fromBundle(bundle: Bundle) {
        // The class loader must be set before ReminderUtils reads the bundle, so that the bundle's
        // stored objects can be unmarshalled with this class's loader.
        bundle.classLoader = getClassLoader()
        ReminderUtils.fromBundle(this, bundle)
    }

    var alarm: Alarm?
        get() {
            // Priority is time, then place, then occasion; isExpired uses the same choice.
            return if (alarmTime != null) {
                alarmTime
            } else if (alarmPlace != null) {
                alarmPlace
            } else {
                alarmOccasion
            }
        }
        set(value) {
            // Writes only the matching backing field, with no event-type or snooze recompute. Null
            // or any other Alarm type leaves all three unchanged.
            when (value) {
                is AlarmTime -> _alarmTime = value
                is AlarmPlace -> _alarmPlace = value
                is AlarmOccasion -> _alarmOccasion = value
            }
        }

    fun getAlarmList(): List<Alarm> {
        // Order is time, place, occasion with nulls dropped; the list is empty when no alarm part
        // is set.
        return arrayOf<Alarm?>(alarmTime, alarmPlace, alarmOccasion).filterNotNull()
    }

    // Kotlin callers read `alarmList` / `isExpired` as properties of the Java-style getters.
    val alarmList: List<Alarm>
        @JvmName("alarmList") get() = getAlarmList()

    val isExpired: Boolean
        /**
         * A Boolean property named isExpired would get a JVM getter called isExpired(), clashing
         * with the function below, hence the separate name.
         */
        @JvmName("isExpiredValue") get() = isExpired()

    fun getAlarmOccasion(): AlarmOccasion? {
        return _alarmOccasion
    }

    fun getAlarmPlace(): AlarmPlace? {
        return _alarmPlace
    }

    fun getAlarmTime(): AlarmTime? {
        return _alarmTime
    }

    fun getAttachedFileList(): List<AttachedFile>? {
        return this._attachedFileList
    }

    fun getCardData(): CardData? {
        return _cardData
    }

    val cardData2: String?
        get() = if (cardData != null) cardData!!.data2 else null

    val cardType: Int
        get() = if (cardData != null) cardData!!.cardType else 0

    fun getCategoryColor(): Int {
        // Returns 0 when no space category is set.
        return Optional.ofNullable(spaceCategory)
            .map { obj -> obj.categoryColor }
            .orElse(0)
    }

    fun getContentsByType(type: Int?): Contents? {
        return ReminderUtils.getContentsByType(this, type)
    }

    fun getContents(): List<Contents>? {
        return _contents
    }

    fun getDates(): Dates? {
        return this._dates
    }

    fun getEventType(): Int {
        return _eventType
    }

    fun getWebCardData(): CardData? {
        return _webCardData
    }

    fun getSpaceCategory(): SpaceCategory? {
        return _spaceCategory
    }

    fun getWeight(): Long {
        // An example: with _weight 0 and modifiedTime 1000 this returns 1000, and setWeight(0)
        // restores that fallback.
        return if (_weight == 0L) modifiedTime else _weight
    }

    fun getSourceThumbnailType(): Int {
        // Returns GROUP_TYPE_GRAPH (2) for graph groups and -1 for every other group type.
        return if (GROUP_TYPE_GRAPH == groupType) groupType else -1
    }

    fun getTitleText(defaultSupplier: Supplier<String>): String {
        // Lookup order is contents of type 4, then type 1. The plain title is used only when there
        // are no contents at all. So contents with empty text for both types fall to the supplier,
        // even if title is set.
        var text: String? = getContentsByType(4)?.text
        if (text == null || text.isEmpty()) {
            text = getContentsByType(1)?.text
        }
        if (text == null || text.isEmpty()) {
            if (contents.isNullOrEmpty()) {
                text = this.title
            }
        }
        return if (text != null && text.isNotEmpty())
            text
        else
            defaultSupplier.get()
    }

    val isCompleted: Boolean
        get() = itemStatus == STATUS_COMPLETED

    fun hasDates(): Boolean {
        // A reminder with dates or a time alarm has a date; a place or occasion alone does not
        // count.
        return this@Reminder.dates != null || alarmTime != null
    }

    fun hasPlace(): Boolean {
        return alarmPlace != null || alarmOccasion != null
    }

    override fun isContentTheSame(target: ListItem?): Boolean {
        // The target must be a non-null Reminder; the unchecked cast throws otherwise.
        return ReminderUtils.isContentTheSame(this, target as Reminder)
    }

    fun isEmpty(): Boolean {
        return ReminderUtils.isEmpty(this)
    }

    fun isEqual(r2: Reminder?): Boolean {
        return ReminderUtils.isEqual(this, r2)
    }

    fun isEqualForDetailViewUpdate(r2: Reminder): Boolean {
        return ReminderUtils.isEqualForDetailViewUpdate(this, r2)
    }

    fun isExpired(): Boolean {
        return ReminderUtils.isExpired(this.alarm)
    }

    fun isGroupSynced(): Boolean {
        return ReminderUtils.isGroupSynced(groupType, dirtyForGroupShare)
    }

    fun setAlarmOccasion(alarmOccasion: AlarmOccasion?) {
        this._alarmOccasion = alarmOccasion
        // With no time alarm, place and occasion may both stay set. With a time alarm, the branch
        // below clears the place, so the pair holds time plus occasion only.
        if (alarmOccasion == null || alarmTime == null) {
            updateEventType()
            updateSnoozeInfo()
            return
        }
        setAlarmTimeOrPlaceOccasion(alarmTime, null, alarmOccasion)
    }

    fun setAlarmPlace(alarmPlace: AlarmPlace?) {
        this._alarmPlace = alarmPlace
        // With a time alarm, a new place clears any occasion, the mirror of setAlarmOccasion.
        if (alarmPlace == null || alarmTime == null) {
            updateEventType()
            updateSnoozeInfo()
            return
        }
        setAlarmTimeOrPlaceOccasion(alarmTime, alarmPlace, null)
    }

    fun setAlarmTime(alarmTime: AlarmTime?) {
        this._alarmTime = alarmTime
        // A time alarm and dates are never kept together; setting a time drops dates. Setting the
        // time to null does not restore them.
        if (alarmTime != null) {
            _dates = null
        }
        if (alarmTime == null || alarmPlace == null && alarmOccasion == null) {
            updateEventType()
            updateSnoozeInfo()
            return
        }
        // Place and occasion are passed through unchanged, so both survive when a time is added.
        setAlarmTimeOrPlaceOccasion(alarmTime, alarmPlace, alarmOccasion)
    }

    fun setAlarmTimeOrPlaceOccasion(
        alarmTime: AlarmTime?,
        alarmPlace: AlarmPlace?,
        alarmOccasion: AlarmOccasion?
    ) {
        // All three fields are replaced, nulls included, before the recomputes, which read these
        // fields.
        this._alarmTime = alarmTime
        this._alarmPlace = alarmPlace
        this._alarmOccasion = alarmOccasion
        if (alarmTime != null) {
            _dates = null
        }
        updateEventType()
        updateSnoozeInfo()
    }

    fun setAttachedFileList(attachedFileList: List<AttachedFile>?) {
        this._attachedFileList = attachedFileList
        // Runs after the field is set, since the main-image update receives this reminder with the
        // new list.
        MainImage.updateMainImage(this)
    }

    fun setCardData(cardData: CardData?) {
        this._cardData = cardData
        MainImage.updateMainImage(this)
    }

    fun setContents(content: Contents) {
        // Wraps the single item in a new list and always runs the title update.
        this._contents = listOf(content)
        ReminderUtils.updateTitleIfEmpty(this)
    }

    fun setContents(contents: List<Contents>?) {
        setContents(contents, true)
    }

    fun setContents(contents: List<Contents>?, update: Boolean) {
        // Stores a copy, so later changes to the caller's list do not reach this reminder. Passing
        // update = false skips the title update.
        this._contents = contents?.let { ArrayList(it) }
        if (update) {
            ReminderUtils.updateTitleIfEmpty(this)
        }
    }

    fun setDates(dates: Dates?) {
        this._dates = dates
        // Non-null dates clear alarmTime and recompute the event type but not isSnoozed. Null
        // dates leave the event type as it was.
        if (dates != null) {
            if (alarmTime != null) {
                _alarmTime = null
            }
            updateEventType()
        }
    }

    fun setEventType(eventType: Int) {
        this._eventType = eventType
        // Zero means no alarm, so all three alarm parts are dropped; other values leave them
        // untouched.
        if (eventType == 0) {
            _alarmTime = null
            _alarmPlace = null
            _alarmOccasion = null
        }
    }

    fun setSpaceCategory(spaceCategory: SpaceCategory?) {
        // A null category leaves spaceId and groupId as they are.
        if (spaceCategory != null) {
            this.spaceId = spaceCategory.spaceId
            this.groupId = spaceCategory.groupId
        }
        this._spaceCategory = spaceCategory
    }

    fun setWebCardData(webCardData: CardData?) {
        setWebCardData(webCardData, true)
    }

    fun setWebCardData(webCardData: CardData?, update: Boolean) {
        this._webCardData = webCardData
        // Passing update = false stores the card without running the main-image update.
        if (update) {
            MainImage.updateMainImage(this)
        }
    }

    fun setWeight(weight: Long) {
        this._weight = weight
    }

    fun toBundle(): Bundle {
        return ReminderUtils.toBundle(this)
    }

    override fun toString(): String {
        return "Reminder{" +
            "uuid='" + uuid + '\'' +
            ", cloudUuid='" + cloudUuid + '\'' +
            ", graphUuid='" + graphUuid + '\'' +
            ", title='" + (if (Logger2.isUserBuild()) "" else title) + '\'' +
            ", type='" + type + '\'' +
            '}'
    }

    fun updateTitle() {
        // Delegates to ReminderUtils.updateNote.
        ReminderUtils.updateNote(this)
    }
}
