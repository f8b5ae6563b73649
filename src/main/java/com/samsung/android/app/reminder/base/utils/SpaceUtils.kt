/*
 * Holds logging helpers that put every tag under one prefix. It classifies a SpaceCategory into an
 * integer category type, picks display titles for the local and family spaces, matches GroupInfo
 * entries to a Space, and resolves category icons and their tint colours by index.
 * getCategoryTitle and getCategoryTitleOrDefault apply the same local and family checks, and
 * getCategoryDisplayName passes the raw category type, not the getCategoryType result, into
 * getCategoryTitle.
 */
package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.R

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.share.Space

object SpaceUtils {
    private const val PREFIX = "ScsApi@"

    /**
     * Removes every occurrence of the prefix before adding one back, so "ScsApi@Sync" and "Sync"
     * both give "ScsApi@Sync", and null gives "ScsApi@" alone.
     */
    fun getLogTag(tag: String?): String {
        val normalizedTag = tag?.replace(PREFIX, "") ?: ""
        return PREFIX + normalizedTag
    }

    /**
     * The builder starts non-empty, so the separator comes before every entry, for example "task
     * >> Foo@1a2b >> Bar@3c". Null entries are skipped, so all-null arguments log just "task", and
     * no arguments log nothing.
     */
    fun logTask(tag: String?, vararg objs: Any?) {
        if (objs.isEmpty()) return

        val taskPath = StringBuilder("task")
        for (obj in objs) {
            if (obj != null) {
                val className = obj.javaClass.simpleName
                val hash = Integer.toHexString(obj.hashCode())
                if (taskPath.isNotEmpty()) {
                    taskPath.append(" >> ")
                }
                taskPath.append(className).append("@").append(hash)
            }
        }
        logInfo(tag, taskPath.toString())
    }

    fun logInfo(tag: String?, message: String?) {
        // A null message is logged as the text "null".
        Log.i(getLogTag(tag), message.toString())
    }

    @JvmStatic fun logDebug(tag: String?, message: String?) {
        Log.d(getLogTag(tag), message.toString())
    }

    fun logWarning(tag: String?, message: String?) {
        Log.w(getLogTag(tag), message.toString())
    }

    @JvmStatic fun logError(tag: String?, message: String?) {
        Log.e(getLogTag(tag), message.toString())
    }

    fun logErrorWithException(tr: Exception?, tag: String?, message: String?) {
        Log.e(getLogTag(tag), message.toString(), tr)
    }

    /**
     * Type 0 gives 1 for spaceId "LOCAL_SPACE", otherwise 0. Type 1 gives 3 when ownedByMe is 1
     * and groupId is null or lacks "FMLY", otherwise 1. Type 2 with ownedByMe 1 gives 1 for
     * extraInfo "defaultList" or null, and 0 for "none". Every other case gives 2. Example: type
     * 1, owned, groupId containing "FMLY" gives 1.
     */
    fun getCategoryType(spaceCategory: SpaceCategory): Int {
        val spaceType = spaceCategory.type
        val extraInfo = spaceCategory.extraInfo
        val ownedByMe = spaceCategory.isOwnedByMe
        if (spaceType != 0) {
            if (spaceType != 1) {
                if (spaceType == 2 && ownedByMe == 1) {
                    if ("defaultList" == extraInfo || extraInfo == null) {
                        return 1
                    }
                    if ("none" == extraInfo) {
                        return 0
                    }
                }
                return 2
            }
            if (ownedByMe == 1) {
                val groupId = spaceCategory.groupId
                if (groupId == null || !groupId.contains("FMLY")) {
                    return 3
                }
            }
            return 1
        }
        return if ("LOCAL_SPACE" == spaceCategory.spaceId) 1 else 0
    }

    /**
     * categoryType 0 with spaceId "LOCAL_SPACE" gives the local title, and categoryType 1 with
     * spaceMode containing "FMLY" gives the family title. Everything else returns the given title
     * unchanged, which may be null.
     */
    fun getCategoryTitle(
        categoryType: Int,
        context: Context,
        spaceId: String?,
        title: String?,
        spaceMode: String?
    ): String? {
        if (categoryType == 0 && "LOCAL_SPACE" == spaceId) {
            return context.getString(R.string.local_space_title)
        }
        if (categoryType == 1 && spaceMode?.contains("FMLY") == true) {
            return context.getString(R.string.family_reminder_space)
        }
        return title
    }

    /**
     * Passes groupId as spaceMode, so the family check looks for "FMLY" in the group id.
     */
    fun getCategoryDisplayName(context: Context, spaceCategory: SpaceCategory): String? {
        return getCategoryTitle(spaceCategory.type, context, spaceCategory.spaceId, spaceCategory.name, spaceCategory.groupId)
    }

    /**
     * A null context returns an empty string, not defaultValue.
     */
    fun getCategoryTitleOrDefault(context: Context?, spaceCategory: SpaceCategory, defaultValue: String): String {
        if (context == null) {
            return ""
        }
        if (spaceCategory.type == 0 && "LOCAL_SPACE" == spaceCategory.spaceId) {
            return context.getString(R.string.local_space_title)
        }
        if (spaceCategory.type == 1 && spaceCategory.groupId?.contains("FMLY") == true) {
            return context.getString(R.string.family_reminder_space)
        }
        return defaultValue
    }

    fun findGroupInfo(groupInfoList: List<GroupInfo>, space: Space): GroupInfo? {
        // Returns the first match in list order, or null when no group id matches.
        return groupInfoList.firstOrNull { SpaceGroupMatcher(space).invoke(it) as Boolean }
    }

    /**
     * i selects the icon and i2 the colour. i2 from 0 to 8 indexes ICON_IDS, and anything else
     * uses the default category colour.
     */
    @JvmStatic
    fun getTintedCategoryIcon(context: Context, i: Int, i2: Int): Drawable {
        val color = context.getColor(if (i2 < 0 || i2 > 8) R.color.category_list_default_color else IconResourceIds.ICON_IDS[i2])
        // Throws if no drawable resolves. Mutated, so the tint stays on this copy, not on the icon art that the
        // Add list icon picker draws in its own colours.
        val drawable = getCategoryIconDrawable(i, context)!!.mutate()
        drawable.setTint(color)
        return drawable
    }

    /**
     * Indexes 0 to 42 map through DRAWABLE_IDS, and any other value loads the default category
     * icon.
     */
    fun getCategoryIconDrawable(i: Int, context: Context): Drawable? {
        var drawableId = R.drawable.quickstart_categorylist_default_icon
        if (i !in 0..42) {
            return ContextCompat.getDrawable(context, drawableId)
        } else {
            drawableId = IconResourceIds.DRAWABLE_IDS[i]
            return ContextCompat.getDrawable(context, drawableId)
        }
    }

    /**
     * Compares the owner id of the group matching the space with the given owner id.
     *
     * @param groupInfoList GroupInfo List
     * @param space         Space to compare
     * @param ownerId       host or owner id
     * @return 1 if a matching group with a non-empty owner id is found and it equals ownerId, otherwise 0.
     */
    fun isGroupTitleEqual(groupInfoList: List<GroupInfo>, space: Space, ownerId: String?): Int {
        val groupInfo = findGroupInfo(groupInfoList, space)
        return if (groupInfo == null || ownerId == null || TextUtils.isEmpty(groupInfo.ownerId)) {
            0
        } else if (groupInfo.ownerId == ownerId) 1 else 0
    }

    /**
     * If any group passes FamilyGroupFilter for this space, the result is the literal
     * "FAMILY_REMINDER_SPACE", not a localized string. Otherwise it is the space title, or empty
     * when the title is null.
     */
    fun getSpaceDisplayTitle(groupInfoList: List<GroupInfo>, space: Space): String {
        val matchingGroups = groupInfoList.filter { FamilyGroupFilter(space).invoke(it) as Boolean }
        if (matchingGroups.size > 0) {
            return "FAMILY_REMINDER_SPACE"
        }
        return if (space.getTitle() != null) {
            space.getTitle()!!
        } else ""
    }
}
