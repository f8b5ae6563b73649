/*
 * Represents one keyword suggestion as a list entry with a type, keyword, optional update time and
 * optional nested suggestions. Its id is either passed in by the caller or generated from a shared
 * counter offset by type. isContentTheSame compares type, keyword and update time.
 */
package com.samsung.android.app.reminder.model.type

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class SuggestionItem : ListItem {

    var keyword: String = ""
        private set
    var type: Int = 0

    // Constructors write the backing value directly; only the public setter ignores -1.
    private var _id: Int = 0
    override var id: Int
        get() = _id
        set(id) = if (id != -1) {
            _id = id
        } else {
            Unit
        }
    var updateTime: Date? = null
        private set
    var suggestionList: List<SuggestionItem>? = null

    override val listType: Int
        get() = 4

    /**
     * Two null dates count as equal; otherwise both must be non-null and denote the same
     * millisecond instant.
     */
    private fun isEqualDate(la: Date?, ra: Date?): Boolean {
        return if (la == null) {
            ra == null
        } else if (ra != null && la.compareTo(ra) == 0) {
            true
        } else {
            false
        }
    }

    /**
     * The cast requires item to be a non-null SuggestionItem; anything else throws instead of
     * returning false.
     */
    override fun isContentTheSame(item: ListItem?): Boolean {
        val it = item as SuggestionItem
        return this.type == it.type && this.keyword == it.keyword
                && isEqualDate(this.updateTime, it.updateTime)
    }

    constructor() {}

    constructor(id: Int, type: Int, keyword: String, updateTime: Date?) : this(id, type, keyword) {
        this.updateTime = updateTime
    }

    constructor(id: Int, type: Int, keyword: String) {
        this.keyword = ""
        this.type = type
        this._id = id
        this.keyword = keyword
    }

    constructor(type: Int, keyword: String) {
        this.keyword = ""
        this.type = type
        // The counter is shared by all types and incremented atomically; the first item created
        // with type 2 gets 1 + 2 * 1000000 = 2000001.
        this._id = SuggestionItem.sUnsetId.incrementAndGet() + SUGGESTION_TYPE_UNIT * type
        this.keyword = keyword
    }

    companion object {
        private const val SUGGESTION_TYPE_UNIT = 1000000
        private val sUnsetId = AtomicInteger(0)
    }
}
