package com.samsung.android.app.reminder.base.groupshare

import android.content.Context
import app.log2.Logger2
import appcontext.AppContextHolder
import com.samsung.android.sdk.mobileservice.social.group.provider.GroupContract
import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult
import moneta.parcel.ErrorLogger
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches on the IO dispatcher, then delivers the result on the main thread, so the callback may
 * touch UI state.
 */
private suspend fun runGetGroupInfoAsync(context: Context, groupId: String, callback: Consumer<GroupInfo>) {
    val info = withContext(Dispatchers.IO) { getGroupInfoSuspend(context, groupId) }
    withContext(Dispatchers.Main) { callback.accept(info) }
}

/**
 * Returns an empty list on a null context or any query failure, so callers cannot tell an error
 * from having no groups.
 */
private suspend fun getGroupInfoListSuspend(context: Context?): ArrayList<GroupInfo> {
    val result = ArrayList<GroupInfo>()
    if (context == null) {
        Logger2.logError("Group-GroupShareHelper", "getGroupInfoList - context is null")
        return result
    }

    val uri = GroupContract.Group.CONTENT_URI.buildUpon()
        .appendPath("parameter")
        .build()

    // Restricts rows to three group types and two service ids; the five placeholders bind to
    // selectionArgs in order.
    val selection = "type IN (?,?,?) AND serviceId IN (?,?)"
    val selectionArgs = arrayOf(
        "FMLY",
        "GNRL",
        "UNM1",
        "4",
        "102"
    )

    try {
        // use closes the cursor even if a column lookup throws; a null cursor just leaves the list
        // empty.
        context.contentResolver.query(uri, groupInfoKeys, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val info = GroupInfo()
                    info.groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupId"))
                    info.memberCount = cursor.getInt(cursor.getColumnIndexOrThrow("membersCount"))
                    info.groupType = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                    info.groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName"))
                    info.ownerId = cursor.getString(cursor.getColumnIndexOrThrow("ownerId"))
                    result.add(info)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        // Rows read before the exception stay in the returned list, so a failure can yield a
        // partial result.
        ErrorLogger.logError("getGroupInfoList - error: ", e.message, "Group-GroupShareHelper")
    }

    return result
}

/**
 * A null context, null or empty groupId, or no matching row all return a blank GroupInfo rather
 * than null.
 */
private suspend fun getGroupInfoSuspend(context: Context?, groupId: String?): GroupInfo {
    val info = GroupInfo()
    if (context == null) {
        Logger2.logError("Group-GroupShareHelper", "getGroupInfo - context is null")
        return info
    }
    if (groupId.isNullOrEmpty()) {
        Logger2.logError("Group-GroupShareHelper", "getGroupInfo - groupId is null")
        return info
    }

    val uri = GroupContract.Group.CONTENT_URI.buildUpon()
        .appendPath("parameter")
        .build()

    val selection = "groupId=?"
    val selectionArgs = arrayOf(groupId)

    try {
        context.contentResolver.query(uri, groupInfoKeys, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first matching row is read; any further rows for the same groupId are
                // ignored.
                info.groupId = cursor.getString(cursor.getColumnIndexOrThrow("groupId"))
                info.memberCount = cursor.getInt(cursor.getColumnIndexOrThrow("membersCount"))
                info.groupType = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                info.groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName"))
                info.ownerId = cursor.getString(cursor.getColumnIndexOrThrow("ownerId"))
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logError("getGroupInfo - cursor is invalid: ", e.message, "Group-GroupShareHelper")
    }

    return info
}

/**
 * When groupApi is null the callback still fires with an empty list, so callers always get exactly
 * one answer.
 */
private suspend fun getInvitationList(callback: Consumer<List<GroupInvitationListResult.GroupInvitation>>) {
    val list = suspendCancellableCoroutine<List<GroupInvitationListResult.GroupInvitation>> { cont ->
        val api = groupApi
        if (api == null) {
            cont.resume(emptyList())
        } else {
            // The coroutine stays suspended until InvitationListCallback resumes cont with a list.
            api.requestMyInvitationList(InvitationListCallback(cont))
        }
    }
    withContext(Dispatchers.Main) {
        callback.accept(list)
    }
}

private suspend fun getItemsList(spaceId: String?): Any? {
    // The context is fetched before switching to the IO dispatcher.
    val context = AppContextHolder.getContext()
    return withContext(Dispatchers.IO) {
        getItemsListSuspend(context, spaceId)
    }
}
