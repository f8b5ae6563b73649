/*
 * Holds one sticker: either an emoji, marked by a non-empty unicode string, or an image, marked by
 * a file name and bitmap, plus a skin-tone or variant selection. The selection lives in two
 * places, mSelectionIndex and an optional fourth "/"-separated segment of the id.
 * setSelectionIndexFromId reads the id into the field, and setSelectionIndexToId writes the field
 * back; setSelectionIndex calls the latter after its range check. getEmojiUnicodeWithSkinTone
 * turns the unicode and selection into the string to show, and the long-tap type picks how.
 * Equality and hashing use only the id and file name.
 */
package com.samsung.android.libcalendar.common.data

import app.text.locale.LocaleTextUtils
import app.emoji.SkinToneModifiers
import app.keyguard.EmojiUtils

import android.graphics.Bitmap
import android.util.Log

import java.io.Serializable

open class StickerItem : Serializable {
    private var mId: String? = ""
    private var mFileName: String? = ""
    private var mContentDescription: String? = ""
    private var mImage: Bitmap? = null
    private var mEmojiUniCode: String? = ""
    /**
     * Variant strings used by long-tap types 2 and 3, and the bound that setSelectionIndex checks
     * against; if setPopupEmoticonList sets it to null, the copy constructor, setSelectionIndex
     * and the type 2/3 lookup throw on the !! dereference.
     */
    private var popupEmoticonList: MutableList<String>? = ArrayList()
    /**
     * For type 1 this indexes skinTones, where 0 means no modifier is inserted; for types 2 and 3
     * it indexes popupEmoticonList.
     */
    private var mSelectionIndex = 0

    /**
     * Type 1 inserts a skin-tone modifier into the emoji, types 2 and 3 pick from
     * popupEmoticonList, and any other value returns the unicode as stored.
     */
    private var mSupportLongTabType = 0
    private var mUsedStickerCount = 0

    constructor(id: String?, emojiUnicode: String?) {
        this.mId = id
        this.mEmojiUniCode = emojiUnicode
    }

    constructor(id: String?, fileName: String?, img: Bitmap?) {
        this.mId = id
        this.mFileName = fileName
        this.mImage = img
    }

    constructor(id: String?, fileName: String?, contentDescription: String?, img: Bitmap?) : this(id, fileName, img) {
        this.mContentDescription = contentDescription
    }

    constructor()

    /**
     * An emoji source copies its unicode, type, selection and popup entries; an image source
     * copies its file name and a mutable ARGB_8888 copy of its bitmap, which must not be null.
     * Content description and used count are not copied.
     */
    constructor(item: StickerItem) {
        this.mId = item.getId()
        if (item.isEmojiSticker) {
            this.mEmojiUniCode = item.getEmojiUnicode()
            this.mSupportLongTabType = item.getSupportLongTabType()
            // A source with long-tap type 0 gives selection 0, whatever index it holds.
            this.mSelectionIndex = if (mSupportLongTabType != 0) item.getSelectionIndex() else 0
            // The entries go into this item's own list, so the copy does not share the source's
            // list object.
            popupEmoticonList!!.clear()
            popupEmoticonList!!.addAll(item.getPopupEmoticonList()!!)
        } else {
            this.mFileName = item.getFileName()
            this.mImage = item.getImage()!!.copy(Bitmap.Config.ARGB_8888, true)
        }
    }

    /**
     * This compares identity, so only the shared EMPTY instance counts; another item with blank
     * fields does not.
     */
    fun isEmpty(): Boolean {
        return this === EMPTY
    }

    /**
     * Trailing empty segments are dropped before counting, so "p/q/TypeEmoji/3" gives four
     * segments and true, while "p/q/TypeEmoji/" gives three and false.
     */
    fun hasSelectedIndexFromId(): Boolean {
        if (android.text.TextUtils.isEmpty(mId)) {
            return false
        }

        val array = mId!!.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
        return array.size == 4 && !android.text.TextUtils.isEmpty(array[3])
    }

    /**
     * For example, "p/q/TypeEmoji/2" gives 2, and an empty id or any count other than four gives
     * 0; a non-numeric fourth segment makes toInt throw NumberFormatException.
     */
    val selectedIndexFromId: Int
        get() {
            if (android.text.TextUtils.isEmpty(mId)) {
                return 0
            }

            val array = mId!!.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (array.size == 4) {
                return array[3].toInt()
            }

            return 0
        }

    /**
     * If the id has no fourth segment, mSelectionIndex keeps its current value.
     */
    fun setSelectionIndexFromId() {
        if (!android.text.TextUtils.isEmpty(mId) && this.hasSelectedIndexFromId()) {
            mSelectionIndex = this.selectedIndexFromId
        }
    }

    /**
     * With index 2, "p/q/TypeEmoji" becomes "p/q/TypeEmoji/2", and index 5 then turns it into
     * "p/q/TypeEmoji/5". The regex only replaces digits right after "TypeEmoji/", so a
     * four-segment id without that text stays the same, and an id with more than four segments is
     * never touched.
     */
    fun setSelectionIndexToId() {
        if (android.text.TextUtils.isEmpty(mId)) {
            return
        }

        val array = mId!!.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size == 4) {
            mId = mId!!.replace("(?<=TypeEmoji/)[0-9]+".toRegex(), "" + this.mSelectionIndex)
        } else if (array.size < 4) {
            mId = mId + "/" + this.mSelectionIndex
        }
    }

    fun getContentDescription(): String? {
        return this.mContentDescription
    }

    fun getEmojiUnicodeWithSkinTone(): String? {
        // Type 1: the selected skin tone is inserted into the emoji itself
        if (mSupportLongTabType == 1) {
            val selectionIndex = this.mSelectionIndex
            var tempEmojiUniCode = mEmojiUniCode!!
            val skinTones = SkinToneModifiers.skinTones

            // If the sticker has a skin tone, remove skin tone.
            for (i in 0 until 6) {
                tempEmojiUniCode = Regex(skinTones[i]).replace(tempEmojiUniCode, "")
            }

            val emojiCodes = EmojiUtils.emojiCodes
            // If the bare emoji is not a known code, the form with U+FE0F inserted after the base
            // width is tried, and it is kept only if emojiCodes contains it.
            if (!emojiCodes.contains(tempEmojiUniCode)) {
                val emojiUnicodeSb = StringBuilder(tempEmojiUniCode)
                val extraCharCount = EmojiUtils.getEmojiWidth(tempEmojiUniCode)
                if (tempEmojiUniCode.length >= extraCharCount) {
                    emojiUnicodeSb.insert(extraCharCount, '\uFE0F')
                }

                if (emojiCodes.contains(emojiUnicodeSb.toString())) {
                    tempEmojiUniCode = emojiUnicodeSb.toString()
                }
            }

            val extraCharCount = EmojiUtils.getEmojiWidth(tempEmojiUniCode)
            val tempEmojiUniCodeSb = StringBuilder(tempEmojiUniCode)
            // A U+FE0F right after the base is deleted, so the modifier inserted below takes the
            // selector's place rather than following it.
            val variationSelectorIndex = EmojiUtils.getEmojiWidth(tempEmojiUniCode)
            if (tempEmojiUniCode.length > variationSelectorIndex) {
                if (tempEmojiUniCode[variationSelectorIndex] == '\uFE0F') {
                    tempEmojiUniCodeSb.deleteCharAt(variationSelectorIndex)
                }
            }
            val skinTonedEmojiUnicode = tempEmojiUniCodeSb.toString()
            val result = StringBuilder(skinTonedEmojiUnicode)

            // Any non-zero index inserts skinTones[selectionIndex] at the base width; an index
            // outside skinTones is caught and logged, and the emoji is returned without a
            // modifier.
            if (0 != selectionIndex) {
                try {
                    if (result.length >= extraCharCount) {
                        result.insert(extraCharCount, skinTones[selectionIndex])
                    }
                } catch (e: Exception) {
                    Log.e(
                        "EmojiUtils", "insertSkinTone failed for " +
                                extraCharCount + ", " + skinTonedEmojiUnicode + ", " + selectionIndex +
                                ", " + result
                    )
                }
            }

            // A one-char result that is not itself U+FE0F gets U+FE0F appended.
            if (result.length == 1 && result[result.length - 1] != '\uFE0F') {
                result.insert(result.length, '\uFE0F')
            }

            return result.toString()
        }

        // Types 2 and 3: the selection picks an entry of the popup emoticon list
        if (mSupportLongTabType != 2 && mSupportLongTabType != 3) {
            return this.mEmojiUniCode
        }

        // An index at or past the end of the list falls back to the stored unicode.
        val popupEmoticonCount = this.popupEmoticonList!!.size
        val selectIndex = this.mSelectionIndex
        return if (popupEmoticonCount > selectIndex) {
            this.popupEmoticonList!![selectIndex]
        } else {
            this.mEmojiUniCode
        }

    }

    val isMultiSkinToneEmojiSticker: Boolean
        get() = this.isEmojiSticker && (mSupportLongTabType == 1 || mSupportLongTabType == 2 || mSupportLongTabType == 3)

    fun getFileName(): String? {
        return this.mFileName
    }

    fun getId(): String? {
        return this.mId
    }

    fun getEmojiUnicode(): String? {
        return this.mEmojiUniCode
    }

    fun getImage(): Bitmap? {
        return this.mImage
    }

    fun getPopupEmoticonList(): MutableList<String>? {
        return this.popupEmoticonList
    }

    fun getSelectionIndex(): Int {
        return this.mSelectionIndex
    }

    /**
     * Neither copied by the copy constructor nor part of equals.
     */
    var usedStickerCount: Int
        get() = this.mUsedStickerCount
        set(usedStickerCount) {
            this.mUsedStickerCount = usedStickerCount
        }

    fun setBitmap(bitmap: Bitmap?) {
        this.mImage = bitmap
    }

    fun setEmojiUnicode(unicode: String?) {
        mEmojiUniCode = unicode
    }

    fun getSupportLongTabType(): Int {
        return this.mSupportLongTabType
    }

    fun setLongTabSupportType(mode: Int) {
        mSupportLongTabType = mode
    }

    fun setPopupEmoticonList(list: MutableList<String>?) {
        popupEmoticonList = list
    }

    /**
     * The range check uses the popup list size for every long-tap type; with three entries, -1 or
     * 3 becomes 0, and the id is then rewritten to match.
     */
    fun setSelectionIndex(index: Int) {
        this.mSelectionIndex = index
        if (index < 0 || index >= popupEmoticonList!!.size) {
            this.mSelectionIndex = 0
        }

        setSelectionIndexToId()
    }

    /**
     * The copy constructor and isMultiSkinToneEmojiSticker both branch on this test.
     */
    val isEmojiSticker: Boolean
        get() = !android.text.TextUtils.isEmpty(mEmojiUniCode)

    val isPreloadSticker: Boolean
        get() = !android.text.TextUtils.isEmpty(mId) && mId!!.startsWith("local")

    /**
     * An id ending in a "/0" segment counts as not default even when the field is 0.
     */
    val isDefaultUnicode: Boolean
        get() = !this.hasSelectedIndexFromId() && this.mSelectionIndex == 0

    /**
     * Two emoji stickers with the same id and file name are equal whatever their unicode, type or
     * popup list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is StickerItem) {
            return false
        } else {
            return this.mId == other.mId && this.mFileName == other.mFileName
        }
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null id or file name.
        var result = this.mId.hashCode()
        result = 31 * result + this.mFileName.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("StickerItem {")
        sb.append("mId='").append(this.mId).append('\'')
        sb.append(", mFileName='").append(this.mFileName).append('\'')
        sb.append(", mImage=").append(this.mImage)
        sb.append(", mEmojiUniCode=").append(this.mEmojiUniCode)
        sb.append('}')
        return sb.toString()
    }

    companion object {
        /**
         * A shared instance that isEmpty recognises by identity; its setters still work, so any
         * change made through them alters this single instance.
         */
        @JvmField
        val EMPTY: StickerItem = StickerItem()
    }
}
