/*
 * Represents one piece of content attached to a reminder through reminderUuid, such as text, a
 * checklist entry, a title or sub-text. The public contentsType is a view over two stored values,
 * contentsTypeV2 and legacyContentsType, which the setter keeps in step. An item travels through a
 * Bundle or a Parcel, and each pair of writer and reader has to keep the same keys or the same
 * field order. The companion works on lists of these items. It finds and filters them by type,
 * compares two lists type by type, marks changed checklist items dirty for graph sync, and trims
 * title text to length limits.
 */
package com.samsung.android.app.reminder.model.type

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.util.function.Consumer
import java.util.stream.Collectors

open class Contents : BaseId, Columns.Contents, Parcelable {
    // Types above SUB_TEXT are reported as TITLE; the legacy type stores types above TITLE as CHECK
    var contentsType: Int
        get() = if (contentsTypeV2 > ContentsType.SUB_TEXT) ContentsType.TITLE else contentsTypeV2
        set(contentsType) {
            contentsTypeV2 = contentsType
            // Example: setting SUB_TEXT (5) stores 5 in contentsTypeV2 and CHECK (2) in
            // legacyContentsType, while TEXT (1) or TITLE (4) are stored unchanged in both.
            legacyContentsType = if (contentsTypeV2 > ContentsType.TITLE) ContentsType.CHECK else contentsTypeV2
        }
    var text: String? = null
    var isChecked = false

    //For Graph
    var graphUuid: String? = null
    var deletedForGraph = 0
    var graphSynced = 0
    /**
     * A new item starts dirty; the companion's marking functions only ever set this to 1 and never
     * clear it.
     */
    var dirtyForGraph = 1
    /**
     * These are the stored type values; the full constructor, fromBundle and the Parcel
     * constructor assign them directly, skipping the setter's mapping, so the two may disagree.
     */
    var legacyContentsType = ContentsType.NOT_SET
    var contentsTypeV2 = ContentsType.NOT_SET
    var extraInfo: String? = null

    constructor() : super() {}

    /**
     * Goes through the contentsType setter, so both stored type fields are filled consistently.
     */
    constructor(reminderUuid: String, contentsType: Int) : super() {
        this.contentsType = contentsType
        this.reminderUuid = reminderUuid
    }

    constructor(id: Int = -1, reminderUuid: String, contentsType: Int,
                text: String? = null, isChecked: Boolean = false) : super() {
        this.id = id
        this.contentsType = contentsType
        this.reminderUuid = reminderUuid
        this.text = text
        this.isChecked = isChecked
    }

    /**
     * Restores every field as stored, taking both type values as given rather than deriving one
     * from the other.
     */
    constructor(id: Int, reminderUuid: String, legacyContentsType: Int, contentsTypeV2: Int, text: String?,
                isChecked: Boolean, extraInfo: String?, graphUuid: String?, deletedForGraph: Int, graphSynced: Int, dirtyForGraph: Int) : super() {
        this.id = id
        this.legacyContentsType = legacyContentsType
        this.contentsTypeV2 = contentsTypeV2
        this.reminderUuid = reminderUuid
        this.text = text
        this.isChecked = isChecked
        this.graphUuid = graphUuid
        this.deletedForGraph = deletedForGraph
        this.graphSynced = graphSynced
        this.dirtyForGraph = dirtyForGraph
        this.extraInfo = extraInfo
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Reads the keys written by toBundle. A missing key keeps the current value for id, uuid,
     * text, the graph fields and extraInfo, but resets isChecked to false and both type fields to
     * NOT_SET. Bundle.getString also falls back to the current value when a key holds null.
     */
    fun fromBundle(bundle: Bundle) {
        id = bundle.getInt("mId", id)
        reminderUuid = bundle.getString("mReminderUuid", reminderUuid)
        text = bundle.getString("mText", text)
        isChecked = bundle.getInt("mIsChecked", 0) == 1
        legacyContentsType = bundle.getInt("legacyContentsType", ContentsType.NOT_SET)
        contentsTypeV2 = bundle.getInt("contentsTypeV2", ContentsType.NOT_SET)
        graphUuid = bundle.getString("mGraphUuid", graphUuid)
        deletedForGraph = bundle.getInt("mIsDeletedForGraph", deletedForGraph)
        graphSynced = bundle.getInt("mIsGraphSynced", graphSynced)
        dirtyForGraph = bundle.getInt("mDirtyForGraph", dirtyForGraph)
        extraInfo = bundle.getString("extraInfo", extraInfo)
    }

    /**
     * Keys must stay in step with fromBundle; isChecked is stored as 1 or 0.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("mId", id)
        bundle.putString("mReminderUuid", reminderUuid)
        bundle.putString("mText", text)
        bundle.putInt("mIsChecked", if (isChecked) 1 else 0)
        bundle.putInt("legacyContentsType", legacyContentsType)
        bundle.putInt("contentsTypeV2", contentsTypeV2)
        bundle.putString("mGraphUuid", graphUuid)
        bundle.putInt("mIsDeletedForGraph", deletedForGraph)
        bundle.putInt("mIsGraphSynced", graphSynced)
        bundle.putInt("mDirtyForGraph", dirtyForGraph)
        bundle.putString("extraInfo", extraInfo)
        return bundle
    }

    /**
     * Parcel reads are positional, so this write order must match the Parcel constructor exactly,
     * and a new field goes at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(reminderUuid)
        dest.writeString(text)
        dest.writeByte((if (isChecked) 1 else 0).toByte())
        dest.writeInt(legacyContentsType)
        dest.writeInt(contentsTypeV2)
        dest.writeString(graphUuid)
        dest.writeInt(deletedForGraph)
        dest.writeInt(graphSynced)
        dest.writeInt(dirtyForGraph)
        dest.writeString(extraInfo)
    }

    /**
     * Reads in the order writeToParcel writes; reminderUuid must have been written non-null, since
     * the !! throws on null.
     */
    constructor(`in`: Parcel) : super() {
        id = `in`.readInt()
        reminderUuid = `in`.readString()!!
        text = `in`.readString()
        isChecked = `in`.readByte().toInt() != 0
        legacyContentsType = `in`.readInt()
        contentsTypeV2 = `in`.readInt()
        graphUuid = `in`.readString()
        deletedForGraph = `in`.readInt()
        graphSynced = `in`.readInt()
        dirtyForGraph = `in`.readInt()
        extraInfo = `in`.readString()
    }

    /**
     * Compares reminderUuid, the reported contentsType (so any V2 type above SUB_TEXT counts as
     * TITLE), text and isChecked; id, the graph fields and extraInfo are ignored.
     */
    private fun hasEqual(contents: Contents): Boolean {
        return reminderUuid == contents.reminderUuid && contentsType == contents.contentsType
                && text == contents.text && isChecked == contents.isChecked
    }

    /**
     * Numeric order matters: the contentsType getter and setter compare against SUB_TEXT and TITLE
     * with greater-than.
     */
    class ContentsType {
        companion object {
            const val NOT_SET = 0
            const val TEXT = 1
            const val CHECK = 2
            const val UTTERANCE = 3
            const val TITLE = 4
            const val SUB_TEXT = 5
        }
    }

    companion object {
        const val TABLE_NAME = "contents"
        private const val TAG = "Contents"
        /**
         * MAX_TITLE_SIZE limits the meaningful and search titles; MAX_GRAPH_TITLE_SIZE limits
         * graph titles and also drives isTitleLengthExceeded and getGraphText.
         */
        private const val MAX_TITLE_SIZE = 512
        private const val MAX_GRAPH_TITLE_SIZE = 255

        @JvmField
        val CREATOR: Parcelable.Creator<Contents> = object : Parcelable.Creator<Contents> {
            override fun createFromParcel(`in`: Parcel): Contents {
                return Contents(`in`)
            }

            override fun newArray(size: Int): Array<Contents?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns the first item with that id, or null when none matches.
         */
        fun getContentsById(contentsList: List<Contents>, id: Int): Contents? {
            return contentsList.stream().filter { item -> item.id == id }.findFirst().orElse(null)
        }

        // Predicates of the stream filters (ContentsEntryMapper, ContentsPositionMapper, SpaceUuidQuery).
        fun matchesContentsType(contentsType: Int, contents: Contents): Boolean {
            return contents.contentsType == contentsType
        }

        fun matchesId(id: Int, contents: Contents): Boolean {
            return contents.id == id
        }

        /** A null type list matches nothing. */
        fun matchesAnyContentsType(types: IntArray?, contents: Contents): Boolean {
            return types != null && types.contains(contents.contentsType)
        }

        @JvmStatic
        fun getContentsByType(contentsArrayList: List<Contents>?, contentsType: Int): Contents? {
            if (contentsArrayList == null) {
                Log.e(TAG, "null contents to getContentsByType " + contentsType)
                return null
            }
            for (contents in contentsArrayList) {
                if (contents.contentsType == contentsType) {
                    return contents
                }
            }
            return null
        }

        /**
         * A null list gives null, while a list with no match gives an empty list;
         * equalsContentsByType relies on that difference.
         */
        @JvmStatic
        fun getContentsListByType(contentsArrayList: List<Contents>?, contentsType: Int): List<Contents>? {
            return contentsArrayList?.stream()?.filter { item -> item.contentsType == contentsType }
                ?.collect(Collectors.toList())
        }

        /**
         * Keeps items whose reported type is any of the given types, in list order; passing no
         * types yields an empty list.
         */
        @JvmStatic
        fun getContentsListByTypes(contentsArrayList: List<Contents>?, vararg types: Int): List<Contents>? {
            return contentsArrayList?.stream()?.filter { item -> item.contentsType in types }
                ?.collect(Collectors.toList())
        }

        /**
         * Treats an empty text the same as a missing one and returns null for both.
         */
        @JvmStatic
        fun getContentsTextByType(contentsArrayList: List<Contents>?, contentsType: Int): String? {
            val contents = getContentsByType(contentsArrayList, contentsType)
            val text = contents?.text
            return if (text != null && !text.isEmpty()) text else null
        }

        /**
         * For CHECK and SUB_TEXT, equalsContentsByType requires the per-type counts to match.
         */
        @JvmStatic
        fun isSubContent(contentsType: Int): Boolean {
            return contentsType == ContentsType.CHECK || contentsType == ContentsType.SUB_TEXT
        }

        /**
         * Matches are collected first and removed afterward, because removing from the list while
         * iterating it can throw ConcurrentModificationException.
         */
        @JvmStatic
        fun removeContentsByType(contentsArrayList: MutableList<Contents>?, contentsType: Int) {
            if (contentsArrayList == null) {
                Log.e(TAG, "null contents to removeContentsByType " + contentsType)
                return
            }
            val matchedContentsList = ArrayList<Contents>()
            for (contents in contentsArrayList) {
                if (contents.contentsType == contentsType) {
                    matchedContentsList.add(contents)
                }
            }
            if (matchedContentsList.size > 0) {
                contentsArrayList.removeAll(matchedContentsList)
            }
        }

        /**
         * Keeps only the first non-empty line, then limits it to 512 characters; a null title
         * becomes an empty string.
         */
        @JvmStatic
        fun getMeaningfulTitleText(title: String?): String? {
            return limitMaxLength(cutText(title), MAX_TITLE_SIZE)
        }

        /**
         * Same as getMeaningfulTitleText, but limited to 255 characters.
         */
        @JvmStatic
        fun getGraphTitleText(title: String?): String? {
            return limitMaxLength(cutText(title), MAX_GRAPH_TITLE_SIZE)
        }

        /**
         * Returns the text after its title line: after the first newline if there is one,
         * otherwise after the first 255 characters.
         */
        @JvmStatic
        fun getGraphText(text: String?): String {
            var graphText: String = ""
            text?.let {
                val textLength: Int = it.length - 1
                var cutLength: Int = MAX_GRAPH_TITLE_SIZE
                if (text.contains("\n")) {
                    val firstLineIndex: Int = it.indexOf('\n')
                    // Example: in "Buy\nmilk" the newline is at 3, so the cut is 4 and the result
                    // is "milk"; a first newline past 255 caps the cut at 256.
                    cutLength = firstLineIndex.coerceAtMost(MAX_GRAPH_TITLE_SIZE) + 1
                }
                // The remainder is returned only when it has at least two characters; "ab\nc"
                // gives a cut of 3 against a textLength of 3, so the result is empty.
                if (cutLength < textLength) {
                    graphText = it.substring(cutLength)
                }
            }
            return graphText
        }

        /**
         * Unlike the title helpers, keeps every line and applies only the 512-character limit.
         */
        @JvmStatic
        fun getSearchTitleText(title: String?): String? {
            return limitMaxLength(title, MAX_TITLE_SIZE)
        }

        /**
         * Two nulls are equal and one null is not; two items are compared with hasEqual.
         */
        @JvmStatic
        fun isEqual(contentsOld: Contents?, contentsNew: Contents?): Boolean {
            return ((contentsOld == null) == (contentsNew == null))
                    && (contentsOld == null || contentsOld.hasEqual(contentsNew!!))
        }

        /**
         * UTTERANCE and NOT_SET items are not compared one by one, though they still count toward
         * the overall size check.
         */
        @JvmStatic
        fun isEqualList(contentsArrayList1: List<Contents>?, contentsArrayList2: List<Contents>?): Boolean {
            return isEqualListForTypes(contentsArrayList1, contentsArrayList2, ContentsType.TEXT, ContentsType.TITLE, ContentsType.SUB_TEXT, ContentsType.CHECK)
        }

        /**
         * Compares items pairwise by position on type, reminderUuid and text, ignoring isChecked;
         * the same list instance, including two nulls, counts as equal.
         */
        @JvmStatic
        fun isEqualListExceptCheckedState(contentsArrayList1: List<Contents>?, contentsArrayList2: List<Contents>?): Boolean {
            if (contentsArrayList1 === contentsArrayList2) {
                return true
            }
            if (contentsArrayList1 == null || contentsArrayList2 == null) {
                return false
            }
            if (contentsArrayList1.size != contentsArrayList2.size) {
                return false
            }
            for (i in contentsArrayList1.indices) {
                val contents1 = contentsArrayList1[i]
                val contents2 = contentsArrayList2[i]
                if (!(contents1.contentsType == contents2.contentsType
                                && (contents1.reminderUuid == contents2.reminderUuid
                                || contents1.reminderUuid != null && contents1.reminderUuid.equals(contents2.reminderUuid))
                                && (contents1.text == contents2.text
                                || contents1.text != null && contents1.text.equals(contents2.text)))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isEqualListForTypes(contentsArrayList1: List<Contents>?, contentsArrayList2: List<Contents>?, vararg types: Int): Boolean {
            // A null list counts as size 0 here, but getContentsListByType keeps null distinct
            // from empty, so a null list against an empty one returns false as soon as any type is
            // given.
            if ((contentsArrayList1?.size ?: 0) != (contentsArrayList2?.size ?: 0)) {
                return false
            }
            for (contentsType in types) {
                if (!equalsContentsByType(contentsArrayList1, contentsArrayList2, contentsType)) {
                    return false
                }
            }
            return true
        }

        /**
         * For CHECK and SUB_TEXT the per-type counts must match. For the other types, one side
         * having none of that type counts as equal; otherwise items are compared in order.
         */
        private fun equalsContentsByType(contentsArrayList1: List<Contents>?, contentsArrayList2: List<Contents>?, contentsType: Int): Boolean {
            val contentsListOfType1 = getContentsListByType(contentsArrayList1, contentsType)
            val contentsListOfType2 = getContentsListByType(contentsArrayList2, contentsType)
            val isBothSideEmpty = contentsListOfType1 == null && contentsListOfType2 == null
            return isBothSideEmpty || (contentsListOfType1 != null && contentsListOfType2 != null
                    && (!isSubContent(contentsType) || contentsListOfType1.size == contentsListOfType2.size)
                    && (contentsListOfType1.isEmpty() || contentsListOfType2.isEmpty()
                    || compareEachOne(contentsListOfType1, contentsListOfType2)))
        }

        /**
         * Walks the length of the first list and pairs its items by index with the second list's.
         */
        private fun compareEachOne(listOfType1: List<Contents>?, listOfType2: List<Contents>?): Boolean {
            val itemSize = listOfType1!!.size
            for (i in 0 until itemSize) {
                if (!listOfType1[i].hasEqual(listOfType2!![i])) {
                    return false
                }
            }
            return true
        }

        /**
         * True only past 255 characters, the graph title limit.
         */
        @JvmStatic
        fun isTitleLengthExceeded(text: String?): Boolean {
            return text != null && text.length > MAX_GRAPH_TITLE_SIZE
        }

        /**
         * Without an original reminder, every CHECK item is marked dirty; otherwise each CHECK
         * item is matched to the original by id.
         */
        @JvmStatic
        fun updateCheckListDirty(originalReminder: Reminder?, changedReminder: Reminder) {
            val contentsOrigin = originalReminder?.contents
            val contentsFinal = changedReminder.contents
            if (contentsOrigin == null) {
                contentsFinal?.forEach(Consumer { contents: Contents -> markCheckListDirty(contents) })
            } else {
                contentsFinal?.forEach(Consumer { contents: Contents -> markChangedCheckListDirty(contentsOrigin, contents) })
            }
        }

        fun markCheckListDirty(contents: Contents) {
            if (contents.contentsType == ContentsType.CHECK) {
                contents.dirtyForGraph = 1
            }
        }

        /**
         * A CHECK item that is new or whose text or checked state changed gets dirtyForGraph 1; an
         * unchanged item keeps whatever flag it already had.
         */
        fun markChangedCheckListDirty(originals: List<Contents>, contents: Contents) {
            if (contents.contentsType == ContentsType.CHECK) {
                val origin = getContentsById(originals, contents.id)
                if (origin == null) {
                    contents.dirtyForGraph = 1
                } else if ((origin.text != contents.text) or (origin.isChecked != contents.isChecked)) {
                    contents.dirtyForGraph = 1
                }
            }
        }

        /**
         * Returns the first non-empty line by skipping leading newlines. Example:
         * "\n\nHello\nWorld" skips to index 2, finds the next newline at 7 and returns "Hello"; a
         * text made only of newlines returns an empty string.
         */
        private fun cutText(title: String?): String {
            if (title != null && title.contains("\n")) {
                val length: Int = title.length
                var from: Int = 0
                var to: Int = 0
                while (from < length) {
                    to = title.indexOf('\n', from)
                    // No newline after from, so the line runs to the end of the text.
                    if (to == -1) {
                        to = length
                        break
                    }
                    if (to > from) {
                        break
                    }
                    from++
                }

                if (from < to) {
                    return title.substring(from, to)
                }

                return ""
            }
            return title ?: ""
        }

        /**
         * Text within the limit is returned as is. Longer text is cut to maxLength, then
         * characters with code 32 or below are stripped from both ends. A 600-character text with
         * one leading space and no blank at index 511 therefore becomes 511 characters.
         */
        private fun limitMaxLength(text: String?, maxLength: Int): String? {
            var result: String? = text
            if (result != null && result.length > maxLength) {
                result = result.substring(0, maxLength)
                var st: Int = 0
                var end: Int = result.length - 1
                var shouldStart: Boolean = true
                // Scans from the start until a visible character, then scans back from the end; an
                // all-blank slice leaves st past end and yields an empty string.
                while (st <= end) {
                    val charAt: Char = result[if (shouldStart) st else end]
                    if (shouldStart) {
                        if (charAt.code <= 32) {
                            st++
                        } else {
                            shouldStart = false
                        }
                    } else if (charAt.code <= 32) {
                        end--
                    } else {
                        break
                    }
                }
                result = result.subSequence(st, end + 1).toString()
            }
            return result
        }
    }
}
