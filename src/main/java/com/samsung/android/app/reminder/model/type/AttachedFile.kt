/*
 * Holds one attachment of a reminder, keyed by the reminder's uuid, and carries it between
 * components in two forms: a Parcel, whose read order in the parcel constructor must match the
 * write order in writeToParcel, and a Bundle written by toBundle and read back by fromBundle.
 * Every constructor funnels into the seven-argument one, which fills cloudPosition with 8 when it
 * is not given. The companion compares attachment lists position by position, either strictly or
 * in a detail-view mode that also copies positions and the resize hash from the second list into
 * the first.
 */
package com.samsung.android.app.reminder.model.type

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

open class AttachedFile : Parcelable, Columns.AttachedFile, BaseId {
    var fileName: String? = null
    var isResized: Boolean = true
    var resizeImageHash: String? = null
    /**
     * Both positions start at 8 unless a constructor supplies another value.
     */
    var cloudPosition: Int = 8
    var localPosition: Int = 8

    /**
     * Set only by the eight-argument constructor or a parcel; toBundle and fromBundle leave it
     * out, while copy keeps it.
     */
    var originalPath: String? = null

    /**
     * Passing id -1 leaves id unchanged, because the BaseId setter ignores -1; e.g.
     * AttachedFile(uuid, name, 2) keeps id 0 and gets isResized true, cloudPosition 8 and
     * localPosition 2.
     */
    constructor(reminderUuid: String, fileName: String?, localPosition: Int) : this(
        -1, reminderUuid, fileName, true, null, localPosition)

    constructor(
        id: Int, reminderUuid: String, fileName: String?, isResized: Boolean, resizeImageHash:
        String?, localPosition: Int) : this(
        id, reminderUuid, fileName, isResized, resizeImageHash, 8, localPosition)

    constructor(
        id: Int, reminderUuid: String, fileName: String?, isResized: Boolean, resizeImageHash:
        String?, cloudPosition: Int, localPosition: Int) {
        this.id = id
        this.reminderUuid = reminderUuid
        this.fileName = fileName
        this.isResized = isResized
        this.resizeImageHash = resizeImageHash
        this.cloudPosition = cloudPosition
        this.localPosition = localPosition
    }

    constructor(
        id: Int, reminderUuid: String, fileName: String?, isResized: Boolean, resizeImageHash:
        String?, cloudPosition: Int, localPosition: Int, originalPath: String?) : this(
        id, reminderUuid, fileName, isResized, resizeImageHash, cloudPosition,
        localPosition) {
        this.originalPath = originalPath
    }

    /**
     * Both short forms use localPosition 0 and, through the six-argument path, cloudPosition 8.
     */
    constructor(fileName: String?) : this(-1, "", fileName, true, null, 0)
    constructor(reminderUuid: String, fileName: String?) : this(-1, reminderUuid, fileName, true, null, 0)

    constructor(parcel: Parcel) {
        id = parcel.readInt()
        // The non-null assertion throws if this slot holds null; writeToParcel always writes the
        // non-null reminderUuid here.
        reminderUuid = parcel.readString()!!
        fileName = parcel.readString()
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        isResized = parcel.readByte().toInt() != 0
        resizeImageHash = parcel.readString()
        cloudPosition = parcel.readInt()
        localPosition = parcel.readInt()
        originalPath = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(reminderUuid)
        dest.writeString(fileName)
        dest.writeByte((if (isResized) 1 else 0).toByte())
        dest.writeString(resizeImageHash)
        dest.writeInt(cloudPosition)
        dest.writeInt(localPosition)
        dest.writeString(originalPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins the app's private files directory and fileName with a slash; it does not check that
     * the file exists.
     */
    open fun getAbsoluteImagePath(context: Context): String {
        return context.filesDir.toString() + "/" + fileName
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("mId", this.id)
        result.putString("mReminderUuid", this.reminderUuid)
        result.putString("mFileName", this.fileName)
        // Stored as an int 1 or 0 to match the read in fromBundle.
        result.putInt("mIsResized", if (this.isResized) 1 else 0)
        result.putString("mResizeImageHash", this.resizeImageHash)
        result.putInt("mCloudPosition", this.cloudPosition)
        result.putInt("mLocalPosition", this.localPosition)
        return result
    }

    /**
     * Each missing key keeps the current field value, except the resize flag, which becomes false
     * when its key is absent; originalPath is never touched.
     */
    fun fromBundle(attachFile: Bundle) {
        this.id = attachFile.getInt("mId", this.id)
        this.reminderUuid = attachFile.getString("mReminderUuid", this.reminderUuid)
        this.fileName = attachFile.getString("mFileName", this.fileName)
        this.isResized = attachFile.getInt("mIsResized", 0) == 1
        this.resizeImageHash = attachFile.getString("mResizeImageHash", resizeImageHash)
        this.cloudPosition = attachFile.getInt("mCloudPosition", this.cloudPosition)
        this.localPosition = attachFile.getInt("mLocalPosition", this.localPosition)
    }

    open fun copy(): AttachedFile {
        return AttachedFile(
            this.id, this.reminderUuid, this.fileName, this.isResized, this.resizeImageHash,
            this.cloudPosition, this.localPosition, this.originalPath)
    }

    /**
     * True when uuid, name, resize flag, hash and both positions all match; id and originalPath
     * are not compared. A null argument gives false, since the non-null reminderUuid never equals
     * null.
     */
    private fun hasEqual(attachedfile: AttachedFile?): Boolean {
        return (this.reminderUuid == attachedfile?.reminderUuid) &&
            this.fileName == attachedfile?.fileName && this.isResized == attachedfile.isResized
            && this.resizeImageHash == attachedfile.resizeImageHash
            && this.cloudPosition == attachedfile.cloudPosition
            && this.localPosition == attachedfile.localPosition
    }

    // Takes over the positions and the resize hash of the other file, then compares the identifying fields.
    private fun hasEqualForDetailViewUpdate(attachedFile: AttachedFile?): Boolean {
        if (this.cloudPosition != attachedFile?.cloudPosition) {
            this.cloudPosition = attachedFile?.cloudPosition ?: this.cloudPosition
        }
        if (attachedFile != null && this.resizeImageHash != attachedFile.resizeImageHash) {
            this.resizeImageHash = attachedFile.resizeImageHash
        }
        if (this.localPosition != attachedFile?.localPosition) {
            localPosition = attachedFile?.localPosition ?: this.localPosition
        }
        // Only uuid, name and resize flag decide the result, so differing positions or hashes
        // still give true once copied; a null argument changes no field and gives false.
        return (this.reminderUuid == attachedFile?.reminderUuid) &&
            this.fileName == attachedFile?.fileName && this.isResized == attachedFile.isResized
    }

    companion object {
        const val TABLE_NAME = "attached_file"

        @JvmField
        val CREATOR: Parcelable.Creator<AttachedFile> = object : Parcelable.Creator<AttachedFile> {
            override fun createFromParcel(parcel: Parcel): AttachedFile {
                return AttachedFile(parcel)
            }

            override fun newArray(size: Int): Array<AttachedFile?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * compare two lists generically
         * - [a,b,d] vs [a,b,c] : return false
         * - [a,b,c] vs [a,b,c] : return true
         *
         * @param first attached file list
         * @param second attached file list
         * @return True if two lists have the same file list in the same order, false otherwise.
         */
        @JvmStatic
        @TestVisibleAnnotation
        fun isEqualList(first: List<AttachedFile>?, second: List<AttachedFile>?): Boolean {
            // A null list counts as size 0, so null and an empty list compare equal: null vs []
            // gives 0 vs 0 and true, while [a] vs [] returns false on the size check.
            val size1 = first?.size ?: 0
            val size2 = second?.size ?: 0
            if (size1 != size2) {
                return false
            }
            for (index in 0 until size1) {
                if (first?.get(index)?.hasEqual(second?.get(index)) == false) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        @TestVisibleAnnotation
        fun isEqualListForDetailViewUpdate(first: List<AttachedFile>?, second: List<AttachedFile>?):
            Boolean {
            // Unlike isEqualList, a null list counts as -1, so null equals only null: null vs []
            // gives -1 vs 0 and false, while null vs null returns true without looping.
            val size1 = first?.size ?: -1
            val size2 = second?.size ?: -1
            if (size1 != size2) {
                return false
            }
            if (size1 != -1) {
                for (index in 0 until size1) {
                    // Every pair before the first mismatch has already taken over the second
                    // list's positions and hash, so a false result can still leave the first list
                    // partly updated.
                    if (first?.get(index)?.hasEqualForDetailViewUpdate(second?.get(index)) == false) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
