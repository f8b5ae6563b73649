package app.gear2

import com.samsung.android.app.reminder.model.type.Contents

/** Orders contents by type, then by reminder uuid; a null element throws. */
class TypeUuidComparator : Comparator<Contents?> {
    override fun compare(a: Contents?, b: Contents?): Int {
        val byType = a!!.contentsType.compareTo(b!!.contentsType)
        return if (byType != 0) byType else a.reminderUuid.compareTo(b.reminderUuid)
    }
}

/** Orders contents by reminder uuid; a null element throws. */
class UuidComparator : Comparator<Contents?> {
    override fun compare(a: Contents?, b: Contents?): Int = a!!.reminderUuid.compareTo(b!!.reminderUuid)
}
