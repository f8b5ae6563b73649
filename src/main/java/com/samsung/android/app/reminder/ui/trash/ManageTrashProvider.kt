/*
 * Exposes trash information to other apps only through ContentProvider.call; query, insert,
 * update, delete and getType do nothing and return null or 0. A getTrashInfo call reads the item
 * count from the shared trash repository. It returns that count together with the action that
 * opens the trash view.
 */
package com.samsung.android.app.reminder.ui.trash

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.model.TrashRepository
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

class ManageTrashProvider : ContentProvider() {

    /**
     * Any other method name yields an empty, non-null Bundle, and arg and extras are never read;
     * the repository is touched only for getTrashInfo.
     */
    public override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val trashBundle = Bundle()
        if ("getTrashInfo".equals(method)) {
            val trashRepository: EventMarker = RepositoryHolder.INSTANCE.trashRepository
            // The holder's repository is cast to TrashRepository; another type would throw
            // ClassCastException out of call.
            val trashCount = (trashRepository as TrashRepository).getTrashItemCount()
            trashBundle.putInt("TRASH_ITEM_COUNT", trashCount)
            trashBundle.putString("TRASH_INTENT_ACTION",
                "com.samsung.android.app.reminder.action.VIEW_TRASH")
        }
        return trashBundle
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    public override fun onCreate(): Boolean {
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?,
        selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?): Int {
        return 0
    }


}//end class ManageTrashProvider
