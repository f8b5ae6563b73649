/*
 * Answers device-wide search queries with matching reminders. getSearchResult builds a SearchInput
 * with complete-reminder search disabled, gets matching UUIDs from searchDao, loads at most limit
 * reminders through reminderDao, and wraps each one as a SearchResultItem inside a SpaceGroup
 * named after the query. Both DAOs are set only in onCreate, from the database reached through
 * EntryPointLocator. If the context was null at that point, both DAOs stay null and every search
 * returns an empty group. The other two overrides supply the intents that open the app and its own
 * search list.
 */
package com.samsung.android.app.reminder.room.provider

import android.content.Intent
import android.os.CancellationSignal
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderUtils
import com.samsung.android.app.reminder.model.type.SearchInput
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.lib.galaxyfinder.search.api.SamsungSearchProvider
import app.reminder.dispatch2.ReminderComponent
import intent.encoding.IntentEncoder
import locator.EntryPointLocator
import app.group2.NamedGroupBase
import app.group2.SpaceGroup
import item.SearchResultItem
import app.log2.Logger2
import app.subtitle.SubtitleFactory
import java.io.File

class DeviceSearchProvider : SamsungSearchProvider() {

    private val TAG: String = "DeviceSearchProvider"
    /**
     * Public and mutable. Both DAOs stay null until onCreate finds a context.
     */
    var searchDao: SearchDao? = null
    var reminderDao: ReminderDaoBase? = null

    override fun getSearchResult(
        query: String,
        limit: Int,
        cancellationSignal: CancellationSignal?
    ): NamedGroupBase {
        // On user builds only the query length and the limit are logged, never the query text.
        Logger2.logInfo(
            TAG,
            "[getSearchResult] ${(if (Logger2.isUserBuild()) "${query.length}(${limit})" else query + "(" + limit + ")")}"
        )
        val searchInput = SearchInput(query).also { searchInput ->
            searchInput.disableSearchCompleteReminder()
        }
        // A null DAO or a null result gives an empty list, so the rest of the method runs without
        // matches.
        val uuidList = searchDao?.getFullSearchedUuidList(context, searchInput) ?: listOf()
        // Keeps the first min(size, limit) UUIDs as strings. With 12 matches and a limit of 5,
        // five are loaded; with 3 matches, all 3 are loaded.
        val searchList = reminderDao?.getAlarmsByUuids(
            uuidList.subList(
                0,
                uuidList.size.coerceAtMost(limit)
            ).map { it.toString() }
        )
        return SpaceGroup(query).also { spaceGroup ->
            Logger2.logInfo(TAG, "[getSearchResult] searched: ${searchList?.size}")
            searchList?.forEach { reminder: Reminder ->
                spaceGroup.entries.add(
                    SearchResultItem(
                        reminder.uuid,
                        if (!reminder.mainImageName.isNullOrEmpty()) {
                            // Builds the path from the files directory and the stored name, so an
                            // image named "a.jpg" maps to filesDir + separator + "a.jpg".
                            val imagePath = FileUtils2.getFilesDirPath(context) + File.separator + reminder.mainImageName
                            // The FileProvider URI is granted read access for the launcher
                            // package, so the search host can load the image.
                            FileUtils2.getFileProviderUri(context, imagePath).also { uri ->
                                // Let the launcher read the reminder's image
                                context?.grantUriPermission(
                                    LAUNCHER_PACKAGE_NAME,
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            }
                        } else {
                            // A reminder without a main image gets no image URI.
                            null
                        },
                        ReminderUtils.getTitle(reminder) ?: "",
                        context?.let {
                            // The subtitle is built only when a context exists; otherwise it is
                            // null.
                            SubtitleFactory.createSubtitleFor(
                                it,
                                reminder,
                                false
                            ).toText(true)
                        },
                        IntentEncoder(
                            Intent("com.samsung.android.app.reminder.action.ReminderDetailView")
                                .setPackage("com.samsung.android.app.reminder")
                                .setClassName(
                                    "com.samsung.android.app.reminder",
                                    "com.samsung.android.app.reminder.ui.detail.view.DetailActivity"
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                ).putExtra(
                                    "uuid",
                                    reminder.uuid
                                )
                        )
                    )
                )
            }
        }


    }

    /**
     * Delegates entirely to LauncherIntentFactory, using the provider's context.
     */
    override fun makeAppLaunchIntent(): Intent {
        Logger2.logDebug(TAG, "makeAppLaunchIntent")
        return LauncherIntentFactory.createLauncherIntent(context)
    }

    override fun makeInAppSearchIntent(): Intent {
        Logger2.logDebug(TAG, "makeInAppSearchIntent")
        // The package is set only when a context exists, which limits the intent to this app.
        return Intent("com.samsung.android.app.reminder.action.ReminderSearchListView").also { intent ->
            if (context != null) {
                intent.setPackage(context?.packageName)
            }
        }
    }

    override fun onCreate(): Boolean {
        Logger2.logInfo(TAG, "onCreate")
        context?.let {
            // Both DAOs come from the same database instance provided by ReminderComponent.
            searchDao = EntryPointLocator.get(it, ReminderComponent::class.java).getReminderDatabase().searchDao()
            reminderDao = EntryPointLocator.get(it, ReminderComponent::class.java).getReminderDatabase().reminderDao()
        } ?: Logger2.logInfo(TAG, "onCreate context is null")
        // Reports success even when the context was null and no DAO was set.
        return true
    }

    companion object {
        /**
         * The package that receives the read grant for reminder images.
         */
        private const val LAUNCHER_PACKAGE_NAME: String = "com.sec.android.app.launcher"
    }
}
