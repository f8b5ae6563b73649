/*
 * Backs up reminder data by staging files in a tmp folder under the app data directory, bundling
 * them into one zip, encrypting it and copying the result out. The staged files are the active
 * reminder list as JSON, a copy of reminder.db, and optional trash, widget, settings, space
 * category, condition preset and search history JSON files, plus zips of the files folder and its
 * trash subfolder. performBackup reads savePath, sessionKey, securityLevel and excludeTrash, which
 * onIntentReceived fills from intent extras. The has* flags are set as each optional file is
 * produced, and getZipList reads them to choose what goes into the final archive. Progress and
 * result broadcasts are restricted to receivers holding one permission.
 */
package com.samsung.android.app.reminder.data.migration

import android.content.Context
import app.log2.Logger2
import androidx.room.util.performBlocking
import app.alarm.ReminderAlarmUtils
import repositories.RepositoryProvider
import app.dbcleanup.GoogleMapStrategy as RoomMigration
import app.defaults.CompositeSerializer
import app.defaults.DefaultItemList
import app.defaults.SerializerConfig
import app.json.callback.ConditionPresetSerializer
import app.json.callback.SpaceCategorySerializer
import app.json.callback.TrashItemSerializer
import app.json.callback.JsonCallback
import app.log2.AppLogger
import app.util4.StringLog
import moneta.parcel.ErrorLogger
import app.migration.CategoryDialogConsumer
import app.migration.MigrationService
import app.migration.MigrationUtils
import app.model.ConditionPresetRepository as ConditionPresetRepositoryImpl
import repository.ReminderRepository as ReminderRepositoryImpl
import app.model.SearchHistoryRepository as SearchHistoryRepositoryImpl
import app.pref.ModelMapper as AreaHistoryMapper
import app.pref.BackupFileWriter as BackupDataModel
import app.pref.BackupHistoryCallback
import app.pref.ConditionPresetJsonWriter as ConditionPresetJsonAppender
import app.pref.ReminderListCollector
import app.pref.SearchHistoryMapper as PlaceHistoryMapper
import app.pref.ReminderBackupWriter as ReminderChunkJsonWriter
import app.pref.SearchHistoryBackupData
import app.pref.SearchHistoryData
import app.pref.SettingPrefData
import app.pref.SpaceCategoryJsonWriter as SpaceCategoryJsonAppender
import app.pref.WidgetPrefDataList
import app.pref.WidgetPrefData
import app.pref.CoverWidgetItem
import app.reminder.attachment.TrashItem
import app.reminder.dispatch2.ReminderComponent
import app.reminder.entry.ReminderEntryPoint
import entrypoint.RepositoryEntryPoint
import locator.EntryPointLocator
import app.space.sync.TaskContext
import app.space.sync.ReminderLocalDataSource
import app.space.sync.TrashListLoader
import com.google.gson.stream.JsonWriter
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.repository.ArrayListCallback
import app.model.TrashRepository
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.SearchHistory
import com.samsung.android.app.reminder.room.dao.ActiveReminderUuidsQuery
import com.samsung.android.app.reminder.room.dao.ReminderCountQuery2
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.CompletableFuture
import java.util.stream.Collectors
import java.util.stream.Stream
import javax.crypto.CipherOutputStream
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.prefs2.DebugLog
import io.reactivex.schedulers.Schedulers
import sdk.CachedSdkVersion
import strings.StringUtils

/**
 * The service keeps per-run settings and flags in fields, so the steps of one run share them
 * through the instance rather than through parameters.
 */
class BackupService : MigrationService("BackupService") {
    /**
     * Folder for the encrypted copy when no target URI is given; it is deleted at the start of
     * each run and created again in copyBackupToUri.
     */
    private var savePath: String? = null
    /**
     * Key handed to the encryption step; a null value makes performBackup return 1 before anything
     * is encrypted.
     */
    private var sessionKey: String? = null
    /**
     * Echoed unchanged in both the error and the success broadcast.
     */
    private var exportSessionTime: String? = null
    /**
     * Passed straight to MigrationUtils.createEncryptedStream together with the key.
     */
    private var securityLevel = 0
    /**
     * When true, the trash list query and trash JSON file are skipped, so hasTrashDb ends false.
     */
    private var excludeTrash = false
    /**
     * The service itself serves as the Context for every path, preference, repository and
     * broadcast call.
     */
    private val context = this
    /**
     * Each has* flag records that one optional staged file was written, and getZipList adds the
     * matching path only when its flag is true.
     */
    private var hasWidgetData = false
    /**
     * Set only by zipBackupDir(false) after files_backup.zip is written.
     */
    private var hasWebpFolder = false
    /**
     * Set only by zipBackupDir(true) after trash_files_backup.zip is written.
     */
    private var hasTrashFiles = false
    private var hasCategoryData = false
    private var hasConditionPresetData = false
    private var hasSearchHistory = false
    private var hasTrashDb = false
    private var hasSettingFiles = false

    /**
     * Builds the serializer setup, runs one backup and returns its result code, where DEFAULT_CODE
     * (0) is success and 1, 3 or 4 mark the failure kind.
     */
    override fun getMigrationType(intent: Intent): Int {
        // preferenceDataModel serves two roles: its jsonSerializers are used by the reminder,
        // trash, category and preset writers, and its preferenceData supplies the preferences read
        // for widgets and settings.
        val preferenceDataModel = BackupDataModel(
            context, CategoryDialogConsumer(context), SerializerConfig(
                DefaultItemList.create().toMutableList<JsonCallback>(),
                TrashItemSerializer(CompositeSerializer(DefaultItemList.create().toMutableList<JsonCallback>())),
                SpaceCategorySerializer(context),
                ConditionPresetSerializer()
            )
        )

        val roomMigration = RoomMigration(context)

        val result = performBackup(intent, preferenceDataModel, roomMigration)

        // The logged flag is true only when the run returned DEFAULT_CODE.
        ListBuilderHelper.logFlag(
            "end BackupService result : ",
            "BackupService",
            result == DEFAULT_CODE
        )
        return result
    }

    /**
     * Runs every backup step in order and returns at the first failing one; staged files are
     * removed only on the success path at the end. Codes: 1 for folder, JSON, database copy, key
     * or copy errors, 3 for an empty database, zip or setting-file failures, 4 for a
     * SecurityException while copying out.
     */
    private fun performBackup(
        intent: Intent,
        preferenceDataModel: BackupDataModel,
        roomMigration: RoomMigration
    ): Int {
        // A service instance can run more than one backup, so the optional-file flags start clear.
        hasWebpFolder = false
        hasTrashFiles = false
        hasSettingFiles = false
        // 100 / 100 is integer division, so the first progress value sent is 1.
        sendProgress(100 / 100)

        AppLogger.logInfo(
            "BackupService",
            "backUpData Start [Path : ${if (AppLogger.isUserBuild()) "mPath" else savePath}]"
        )

        // Whatever sits at savePath is removed before the run; copyBackupToUri later recreates it
        // as a folder.
        FileUtils2.deleteFile(savePath)

        // A missing database file alone does not stop the run: the reminder count is queried, and
        // only a count of 0 or less returns 3.
        if (!File(context.getDatabasePath("reminder.db").absolutePath).exists()) {
            AppLogger.logWarn("BackupService", "there is no files for back up")
            // Runs the count query on the reminder Room database and blocks this thread until it
            // returns.
            val reminderCount = performBlocking(
                (EntryPointLocator.get(this, ReminderEntryPoint::class.java) as ReminderComponent)
                    .getReminderDatabase()
                    .reminderDao()
                    .let { (it as ReminderDaoImpl).db },
                true, false, ReminderCountQuery2()
            ) as Number
            if (reminderCount.toInt() <= 0) {
                return 3
            }
        }
        // The tmp folder under dataDir is the staging area for the JSON files and zips. A plain
        // file at that path is deleted first so mkdir can succeed; a failed delete or mkdir
        // returns 1.
        val strSDCardFullPath = (context.dataDir.absolutePath + File.separator + "tmp")
        val directory = File(strSDCardFullPath)
        if (directory.exists() && !directory.isDirectory) {
            if (!directory.delete()) {
                ErrorLogger.logError(
                    "createSMDGDirectory failed to delete file path : ",
                    if (AppLogger.isUserBuild()) "" else directory.path,
                    "BackupService"
                )
                return 1
            } else {
                StringLog.logString(
                    "createSMDGDirectory delete file path : ",
                    if (AppLogger.isUserBuild()) "" else directory.path,
                    "BackupService"
                )
            }
        }

        if (!directory.exists()) {
            if (!directory.mkdir()) {
                ErrorLogger.logError(
                    "createSMDGDirectory failed to create file path : ",
                    if (AppLogger.isUserBuild()) "" else directory.path,
                    "BackupService"
                )
                return 1
            } else {
                StringLog.logString(
                    "createSMDGDirectory create file path : ",
                    if (AppLogger.isUserBuild()) "" else directory.path,
                    "BackupService"
                )
            }
        }
        val reminderJsonPath = MigrationUtils.getReminderJsonPath(context)
        // Blocking query for the active reminders; its list is the input for the reminder JSON
        // file.
        val reminderList = performBlocking(
            (((RepositoryProvider.getReminderRepository(context) as ReminderRepositoryImpl)
                .dataSource as ReminderLocalDataSource).reminderDao as ReminderDaoImpl).db,
            true, false, ActiveReminderUuidsQuery()
        ) as List<*>
        Logger2.logError("BackupDataModel", "setReminderJson list size ${reminderList.size}")
        // The outer catch covers opening the FileWriter and the inner one covers writing, so
        // either failure yields false and the run returns 1.
        val reminderJsonWritten = try {
            FileWriter(reminderJsonPath, StandardCharsets.UTF_8).use { writer ->
                try {
                    JsonWriter(writer).use { jsonWriter ->
                        jsonWriter.beginObject()
                        jsonWriter.name("reminderList")
                        jsonWriter.beginArray()
                        // One counter object is passed to the chunk writer, so its value persists
                        // across every chunk callback.
                        val writtenCount = Ref.IntRef()
                        // Reminders are serialized in chunks of 100
                        CollectionUtils.chunked(
                            reminderList, 100,
                            ReminderChunkJsonWriter(preferenceDataModel, writtenCount, jsonWriter)::accept
                        )
                        jsonWriter.endArray()
                        jsonWriter.endObject()
                        // This second progress value of 1 is sent after the array and object are
                        // closed.
                        sendProgress(1)
                    }
                    true
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
        if (!reminderJsonWritten) {
            return 1
        }

        val databasePath = context.getDatabasePath("reminder.db").absolutePath
        // The live database file is copied to the backup path; a failed copy returns 1.
        if (!roomMigration.copyDatabase(databasePath, MigrationUtils.getDatabaseBackupPath(context))) {
            return 1
        }

        // Stays false when trash is excluded, the list is empty or writing fails; hasTrashDb takes
        // its value afterwards.
        var hasTrashJson = false
        if (!excludeTrash) {
            val trashJsonPath = MigrationUtils.getReminderTrashDbPath(context)
            val trashRepository = (EntryPointLocator.get(context, RepositoryEntryPoint::class.java) as ReminderComponent)
                .trashRepository.get() as TrashRepository
            // Only trash items of space type 0 are requested.
            val trashSpaceTypes = listOf(0)
            val trashRepositoryImpl = trashRepository
            AppLogger.logInfo("TrashRepository", "getTrashListBySpaceType")
            // The loader runs on the trash store's disk executor and completes this future from
            // its callback; future.get() then blocks the backup thread until the list arrives.
            val future = CompletableFuture<List<TrashItem>>()
            val trashDataSource = trashRepositoryImpl.trashStore
            val callback = ArrayListCallback { future.complete(it as List<TrashItem>) }
            trashDataSource.executors.diskIO.execute(TrashListLoader(trashDataSource, trashSpaceTypes, callback))
            val trashList = future.get()
            AppLogger.logWarn("BackupDataModel", "setReminderTrashJson list size " + trashList.size)
            if (trashList.isNotEmpty()) {
                hasTrashJson = try {
                    FileWriter(trashJsonPath, StandardCharsets.UTF_8).use { writer ->
                        try {
                            JsonWriter(writer).use { jsonWriter ->
                                jsonWriter.beginObject()
                                jsonWriter.name("reminderTrashList")
                                jsonWriter.beginArray()
                                // Each trash item is rendered into a JSONObject by the configured
                                // formatter and then written raw with jsonValue; an IOException
                                // for one item is printed and the loop moves on to the next.
                                for (trash in trashList) {
                                    val serializerConfig = preferenceDataModel.jsonSerializers
                                    val json = JSONObject()
                                    serializerConfig.formatter!!.onResult(trash, json)
                                    try {
                                        jsonWriter.jsonValue(json.toString())
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                                jsonWriter.endArray()
                                jsonWriter.endObject()
                            }
                            true
                        } catch (e: IOException) {
                            e.printStackTrace()
                            false
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
        }
        hasTrashDb = hasTrashJson
        // Progress 5 marks the end of the reminder, database and trash steps.
        sendProgress(5)

        val widgetDataPath = MigrationUtils.getWidgetDataPath(context)
        val preferenceData = preferenceDataModel.preferenceData
        val appContext = preferenceData.context
        val widgetList = ArrayList<WidgetPrefData>()
        val coverWidgetList = ArrayList<CoverWidgetItem>()
        // Widget ids are gathered from seven providers: four feed widgetList through
        // getWidgetItems and three feed coverWidgetList through getCoverWidgets.
        val widgetIds = AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext,
                "com.samsung.android.app.reminder.remote.widget.ReminderWidgetProvider"))
        widgetList.addAll(preferenceData.getWidgetItems(widgetIds))
        val selectedWidgetIds = AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext,
                "com.samsung.android.app.reminder.remote.widget.SelectedReminderWidgetProvider"))
        widgetList.addAll(preferenceData.getWidgetItems(selectedWidgetIds))
        val cover2x2Ids = AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext,
                "com.samsung.android.app.reminder.remote.widget.ReminderCoverWidget2x2Provider"))
        coverWidgetList.addAll(preferenceData.getCoverWidgets(cover2x2Ids))
        val cover4x2Ids = AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext,
                "com.samsung.android.app.reminder.remote.widget.ReminderCoverWidget4x2Provider"))
        coverWidgetList.addAll(preferenceData.getCoverWidgets(cover4x2Ids))
        val coverIds = AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext,
                "com.samsung.android.app.reminder.remote.widget.ReminderCoverWidgetProvider"))
        coverWidgetList.addAll(preferenceData.getCoverWidgets(coverIds))
        val bigComplicationIds = AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext,
                "com.samsung.android.app.reminder.remote.widget.complication.BigComplicationWidgetReceiver"))
        widgetList.addAll(preferenceData.getWidgetItems(bigComplicationIds))
        val smallComplicationIds = AppWidgetManager.getInstance(appContext)
            .getAppWidgetIds(ComponentName(appContext,
                "com.samsung.android.app.reminder.remote.widget.complication.SmallComplicationWidgetReceiver"))
        widgetList.addAll(preferenceData.getWidgetItems(smallComplicationIds))
        val widgetPrefDataList = WidgetPrefDataList(widgetList, coverWidgetList)
        // The widget file is written only when at least one of the two lists has entries, and the
        // flag then takes writeJsonFile's result.
        hasWidgetData = if (widgetPrefDataList.widgetList.isNullOrEmpty() &&
            widgetPrefDataList.coverWidgetList.isNullOrEmpty()
        ) {
            false
        } else {
            AppLogger.logWarn("BackupDataModel", "createBackupWidgetJsonFile widgetPrefDataList")
            BackupDataModel.writeJsonFile(widgetPrefDataList, widgetDataPath)
        }

        // Each setting is read with a fallback used when its key is absent, and the values are
        // packed into SettingPrefData below.
        val preferenceDataPath = MigrationUtils.getPreferenceDataPath(context)
        val searchPrefs = preferenceData.defaultPrefs
        val notificationPrefs = preferenceData.ringtonePrefs
        val settingsPrefs = preferenceData.reminderPrefs
        val appPrefs = preferenceData.appPrefs
        val appIconStatus = appPrefs.getInt("app_icon_status", 0)
        // When isAppIconNeverSet is true the icon status is stored as 2; otherwise the saved value
        // is used, with 0 as the fallback.
        val iconStatus = if (ReminderAlarmUtils.isAppIconNeverSet(appContext)) 2 else appIconStatus
        val sortingType = appPrefs.getInt("sortingType", 4)
        val pinFavorites = appPrefs.getBoolean("pin_favorites", false)
        val notificationType = notificationPrefs.getInt("preferences_notification_type_value", 1)
        val ringtoneVolume = notificationPrefs.getInt("current_seek_bar_ringtone_volume", 11)
        val ringtoneUri = notificationPrefs.getString("current_ringtone_uri", null)
        val ringtoneTitle = notificationPrefs.getString("current_ringtone_uri_title", null)
        val ignoreSystemSoundProfile = notificationPrefs.getBoolean("ignore_system_sound_profile", false)
        val vibrateWhenSound = notificationPrefs.getBoolean("vibrate_when_sound_settings", false)
        // Show-completed flags are captured for indexes 0 to 3.
        val indexedFlag0 = preferenceData.isShowCompleted(0)
        val indexedFlag1 = preferenceData.isShowCompleted(1)
        val indexedFlag2 = preferenceData.isShowCompleted(2)
        val indexedFlag3 = preferenceData.isShowCompleted(3)
        val showAllCategories = appPrefs.getBoolean("show_all_categories", true)
        // The group and space ids start from their defaults, so a key of another type leaves
        // LOCAL_GROUP or LOCAL_SPACE in place.
        var defaultGroupId: String? = "LOCAL_GROUP"
        val groupPrefs = PreferenceUtils.getDefaultPreferences(appContext)
        try {
            defaultGroupId = groupPrefs.getString("settings_default_storage_group_id", "LOCAL_GROUP")
        } catch (e: ClassCastException) {
            // a value of another type keeps the default
        }
        var defaultSpaceId: String? = "LOCAL_SPACE"
        val spacePrefs = PreferenceUtils.getDefaultPreferences(appContext)
        try {
            defaultSpaceId = spacePrefs.getString("settings_default_storage_space_id", "LOCAL_SPACE")
        } catch (e: ClassCastException) {
            // a value of another type keeps the default
        }
        val defaultGroupType = PreferenceUtils.getDefaultPreferences(appContext).getInt("settings_default_storage_group_type", 0)
        val allDayPosition = PreferenceUtils.getDefaultPreferences(appContext).getInt("all_day_position", 2)
        val allDayValue = PreferenceUtils.getDefaultPreferences(appContext).getInt("all_day_value", -540)
        val allDayCustomValue = PreferenceUtils.getDefaultPreferences(appContext).getInt("all_day_custom_value", 900)
        // Stored as true or null, never false: a saved false and a missing key both end up as
        // null.
        val onBoardingShown = if (searchPrefs.getBoolean("on_boarding_shown", false)) true else null
        val onBoarding = if (preferenceData.tipsPrefs.getBoolean("on_boarding", false)) true else null
        val showRecentSearch = searchPrefs.getBoolean("preferences_show_recent_search", true)
        val timePreset = settingsPrefs.getBoolean("settings_time_preset", true)
        val placePreset = settingsPrefs.getBoolean("settings_place_preset", true)
        val quickAddRemoveTimes = settingsPrefs.getBoolean("settings_quick_add_remove_times_from_reminder", false)
        val trashEnable = settingsPrefs.getBoolean("settings_reminder_trash_enable", true)
        val continuity = settingsPrefs.getBoolean("settings_continuity", true)
        val continuityUser = settingsPrefs.getBoolean("settings_continuity_user", true)
        val familyNotification = settingsPrefs.getBoolean("settings_family_reminder_notification", true)
        val deleteOldCompleted = settingsPrefs.getBoolean("delete_old_completed_enable", false)
        val deleteOldCompletedDuration = settingsPrefs.getInt("delete_old_completed_duration", 6)
        val alertBackground = PreferenceUtils.getDefaultPreferences(appContext).getInt("preferences_alert_background", 12)
        // A background path is read only when preferences_alert_background equals 0.
        val storedBackgroundPath = if (PreferenceUtils.getDefaultPreferences(appContext).getInt("preferences_alert_background", 12) == 0) {
            appContext.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
                .getString("preferences_alert_background_path", null)
        } else {
            null
        }
        // The files directory prefix is removed, ignoring case, so the stored value is relative:
        // with filesDir "/x/files", "/x/files/bg.jpg" becomes "/bg.jpg".
        val alertBackgroundPath = if (storedBackgroundPath != null) {
            val filesPath = appContext.filesDir.path
            storedBackgroundPath.replace(filesPath, "", true)
        } else {
            null
        }
        val gdprAgreed = preferenceData.calendarPrefs.getBoolean("preferences_GDPR_Agreed", false)
        // Arguments are positional, so their order must match the SettingPrefData constructor.
        val settingPrefData = SettingPrefData(
            iconStatus, sortingType, pinFavorites, notificationType, ringtoneVolume, ringtoneUri,
            ringtoneTitle, ignoreSystemSoundProfile, vibrateWhenSound, indexedFlag0, indexedFlag1,
            indexedFlag2, indexedFlag3, showAllCategories, defaultGroupId, defaultSpaceId,
            defaultGroupType, allDayPosition, allDayValue, allDayCustomValue, onBoardingShown,
            onBoarding, showRecentSearch, timePreset, placePreset, quickAddRemoveTimes, trashEnable,
            continuity, continuityUser, familyNotification, deleteOldCompleted,
            deleteOldCompletedDuration, alertBackground, alertBackgroundPath, gdprAgreed
        )
        AppLogger.logWarn("BackupDataModel", "createBackupPreferenceJsonFile settingPrefData $settingPrefData")
        // The result of this write is not checked, and getZipList always adds the preference path.
        BackupDataModel.writeJsonFile(settingPrefData, preferenceDataPath)

        // Holds the full, unstripped background path, and only when alert background is 0 and a
        // path is stored.
        val settingFiles = ArrayList<String>()
        if (PreferenceUtils.getDefaultPreferences(appContext).getInt("preferences_alert_background", 12) == 0) {
            val backgroundPath = appContext.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
                .getString("preferences_alert_background_path", null)
            if (backgroundPath != null) {
                settingFiles.add(backgroundPath)
            }
        }
        AppLogger.logWarn("BackupDataModel", "getSettingFilesList " + settingFiles.size)
        // An empty list counts as success with no zip and hasSettingFiles left false. Any
        // throwable from building the zip gives false, and the run returns 3.
        val settingFilesZipped = if (settingFiles.isNotEmpty()) {
            runCatching {
                val settingFilesPath = MigrationUtils.getSettingFilesBackupPath(context)
                val filesPath = context.filesDir.path
                MigrationUtils.zipSettingFiles(settingFiles, settingFilesPath, filesPath)
                hasSettingFiles = true
                true
            }.getOrDefault(false)
        } else {
            true
        }
        if (!settingFilesZipped) {
            return 3
        }

        // getZipList adds MigrationUtils.getSpaceCategoryPath, so that path and this inline tmp
        // path must name the same file.
        val spaceCategoryPath = (context.dataDir.absolutePath + File.separator + "tmp") +
            File.separator + "space_category.json"
        val reminderRepository = RepositoryProvider.getReminderRepository(context)
        val spaceTypes = intArrayOf(0)
        // Only categories of space type 0 are read.
        val spaceCategoryList = ((reminderRepository as ReminderRepositoryImpl).dataSource as ReminderLocalDataSource)
            .spaceCategoryDao.getSpaceCategoriesByTypes(*spaceTypes)
        // True only when the category list is non-empty, the appender put at least one entry into
        // the array and no JSONException occurred; writeJsonObjectFile's result is not checked.
        hasCategoryData = if (spaceCategoryList.isNotEmpty()) {
            val array = JSONArray()
            spaceCategoryList.forEach(SpaceCategoryJsonAppender(array, preferenceDataModel))
            try {
                if (array.length() > 0) {
                    val json = JSONObject().put("spaceCategoryList", array)
                    BackupDataModel.writeJsonObjectFile(spaceCategoryPath, json)
                    true
                } else {
                    false
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }

        val conditionPresetPath = (context.dataDir.absolutePath + File.separator + "tmp") +
            File.separator + "condition_preset.json"
        val presetRepository = RepositoryProvider.getConditionPresetRepository(context) as ConditionPresetRepositoryImpl
        // Time presets and all-day presets are joined into one array, and that array is the key
        // list for getPresetsByUuids.
        @Suppress("UNCHECKED_CAST")
        val presetTypes = Stream.concat(
            Arrays.stream(presetRepository.timePresets),
            Arrays.stream(presetRepository.allDayPresets)
        ).toArray { size -> arrayOfNulls<ConditionPreset.PresetType>(size) } as Array<ConditionPreset.PresetType>
        val presetSource = presetRepository.database
        val presetTypeList = Arrays.asList(*presetTypes)
        val presetList = (presetSource as TaskContext).dao.getPresetsByUuids(presetTypeList)
        // Uses the same rule as the category block: true only when at least one preset was
        // appended and no JSONException occurred.
        hasConditionPresetData = if (presetList.isNotEmpty()) {
            val array = JSONArray()
            presetList.forEach(ConditionPresetJsonAppender(array, preferenceDataModel))
            try {
                if (array.length() > 0) {
                    val json = JSONObject().put("conditionPresetList", array)
                    BackupDataModel.writeJsonObjectFile(conditionPresetPath, json)
                    true
                } else {
                    false
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }

        val searchHistoryPath = MigrationUtils.getSearchHistoryPath(context)
        val listHistory = ArrayList<Any?>()
        val searchHistoryRepository = RepositoryProvider.getSearchHistoryRepository(context)
        val historyCallback = ReminderListCollector(listHistory)
        val errorCallback = BackupHistoryCallback()
        val historyType = SearchHistory.HistoryType.LIST_HISTORY
        (searchHistoryRepository as SearchHistoryRepositoryImpl).loadSearchHistory(historyCallback, errorCallback, historyType, true)
        val historyList = ArrayList<Any?>(listHistory)
        val model = ModelFactory.provideSearchHistoryModel(context)
        val placeHistory = model.getSearchHistory(
            com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory.HistoryType.PLACE_HISTORY
        )
        // Place and area histories are subscribed on the io scheduler, but blockingGet waits on
        // this thread for each one. The final order is list history, then place entries, then area
        // entries.
        val scheduler = Schedulers.io()
        val locationHistoryList = (placeHistory.subscribeOn(scheduler).blockingGet() as List<*>).stream()
            .map(PlaceHistoryMapper()::invoke).collect(Collectors.toList())
        val areaHistoryList = (model.getSearchHistory(
            com.samsung.android.app.calendar.commonlocationpicker.data.model.SearchHistory.HistoryType.AREA_HISTORY
        ).subscribeOn(scheduler).blockingGet() as List<*>).stream()
            .map(AreaHistoryMapper(0)::invoke).collect(Collectors.toList())
        locationHistoryList.addAll(areaHistoryList)
        historyList.addAll(locationHistoryList)
        // filterIsInstance drops any collected entry that is not a SearchHistoryData.
        val searchHistoryData = SearchHistoryBackupData(historyList.filterIsInstance<SearchHistoryData>())
        // False only when the list exists and is empty; otherwise the flag takes writeJsonFile's
        // result.
        hasSearchHistory = if (searchHistoryData.historyList != null && searchHistoryData.historyList.isEmpty()) {
            false
        } else {
            BackupDataModel.writeJsonFile(searchHistoryData, searchHistoryPath)
        }

        sendProgress(11)

        // The plain files folder is zipped first, then its trash subfolder, and either failure
        // returns 3. A folder with no files still counts as success.
        if (!zipBackupDir(false)) {
            return 3
        }

        var backupSucceed = zipBackupDir(true)
        if (!backupSucceed) {
            return 3
        }
        sendProgress(50)

        try {
            // Every path from getZipList is bundled into the single backup zip, and an IOException
            // returns 3.
            MigrationUtils.zipFiles(MigrationUtils.getReminderBackupZipPath(context), getZipList())
        } catch (e: IOException) {
            ErrorLogger.logError(
                "final zipFile IOException ",
                e.message,
                "BackupService"
            )
            return 3
        }
        sendProgress(65)
        // Without a key nothing is encrypted and the run returns 1.
        val securyKey = this.sessionKey
        if (securyKey == null) {
            return 1
        } else {
            // Encryption failures are logged inside encryptZipFile, which then removes the
            // encrypted output, so a missing encrypted file stops the run here.
            encryptZipFile(securyKey)
            if (!File(MigrationUtils.getEncryptedBackupPath(context)).exists()) {
                return 1
            }
            sendProgress(95)
            // A SecurityException while copying out returns 4, any other exception returns 1, and
            // a false result falls through to 3 below.
            try {
                backupSucceed = copyBackupToUri(intent)
            } catch (e: SecurityException) {
                ErrorLogger.logError(
                    "copyReminderToSMDG permission error ",
                    e.message,
                    "BackupService"
                )
                return 4
            } catch (e: Exception) {
                ErrorLogger.logError(
                    "copyReminderToSMDG other error ",
                    e.message,
                    "BackupService"
                )
                return 1
            }
        }

        // Only a successful copy removes the intermediate zips, the encrypted file, the widget and
        // preference JSON, and clears the tmp folder contents.
        if (backupSucceed) {
            FileUtils2.deleteFile(MigrationUtils.getReminderBackupZipPath(context))
            FileUtils2.deleteFile(MigrationUtils.getFilesBackupZipPath(context))
            FileUtils2.deleteFile(MigrationUtils.getEncryptedBackupPath(context))
            FileUtils2.deleteFile(MigrationUtils.getWidgetDataPath(context))
            FileUtils2.deleteFile(MigrationUtils.getPreferenceDataPath(context))
            FileUtils2.clearFile(File(MigrationUtils.getTempDirPath(context)))
            return DEFAULT_CODE
        }
        return 3
    }

    /**
     * Streams the plain backup zip through a cipher stream built from the key and securityLevel.
     * If the zip is missing it returns without writing anything, so the caller's existence check
     * on the encrypted file fails and the run returns 1.
     */
    private fun encryptZipFile(key: String) {
        val zipPath: String = MigrationUtils.getReminderBackupZipPath(context)
        val encryptedPath: String = MigrationUtils.getEncryptedBackupPath(context)
        AppLogger.logInfo(
            "MigrationUtils",
            "start encryptZipFile"
        )
        val zipFile = File(zipPath)
        if (!zipFile.exists()) {
            AppLogger.logInfo(
                "MigrationUtils",
                "zip file is not exists"
            )
            return
        }
        var inputStream: FileInputStream? = null
        var cos: CipherOutputStream? = null
        var encryptedOps: FileOutputStream? = null
        var failed = false
        try {
            inputStream = FileInputStream(zipPath)
            encryptedOps = FileOutputStream(encryptedPath)
            // The cipher stream wraps encryptedOps, so bytes written to cos reach the encrypted
            // file.
            cos = MigrationUtils.createEncryptedStream(encryptedOps, key, securityLevel)
            val buf = ByteArray(8192)
            while (true) {
                // Reads at most 8192 bytes at a time and writes exactly the count read. A
                // 20000-byte zip goes out as 8192, 8192 and 3616 bytes before read returns -1.
                val read = inputStream!!.read(buf, 0, buf.size)
                if (read == -1) break
                cos!!.write(buf, 0, read)
            }
        } catch (e: Exception) {
            AppLogger.logWarn(
                "MigrationUtils",
                "encryptZipFile exception " + e.message
            )
            failed = true
        } finally {
            // All three streams and the plain zip go to closeStreamsAndDelete whether the loop
            // finished or threw.
            MigrationUtils.closeStreamsAndDelete(cos, inputStream, encryptedOps, zipFile)
        }
        // A failed encryption removes the partial encrypted file, which is the signal
        // performBackup checks.
        if (failed) {
            FileUtils2.deleteFile(encryptedPath)
        }
        AppLogger.logInfo(
            "MigrationUtils",
            "end encryptZipFile"
        )
    }


    /**
     * Reports a failed run: RESULT is 1 and ERR_CODE carries the code, and for code 2 a REQ_SIZE
     * of 0 is added. Only receivers holding the named permission get the broadcast.
     */
    override fun handleError(resultCode: Int, logTag: String?) {
        val broadcastIntent =
            Intent("com.samsung.android.intent.action.RESPONSE_BACKUP_SMARTREMINDER")
        broadcastIntent.putExtra("SOURCE", logTag)
        broadcastIntent.putExtra("RESULT", 1)
        broadcastIntent.putExtra("ERR_CODE", resultCode)
        if (resultCode == 2) {
            broadcastIntent.putExtra("REQ_SIZE", 0)
        }
        broadcastIntent.putExtra("EXPORT_SESSION_TIME", exportSessionTime)
        context.sendBroadcast(broadcastIntent, "com.wssnps.permission.COM_WSSNPS")
    }

    /**
     * Sends the same action as handleError, but with RESULT and ERR_CODE both 0.
     */
    override fun onMigrationSuccess(tag: String?) {
        AppLogger.logInfo("BackupService", "sendSuccessResponse")

        val broadcastIntent =
            Intent("com.samsung.android.intent.action.RESPONSE_BACKUP_SMARTREMINDER")
        broadcastIntent.putExtra("SOURCE", tag)
        broadcastIntent.putExtra("RESULT", 0)
        broadcastIntent.putExtra("ERR_CODE", 0)
        broadcastIntent.putExtra("EXPORT_SESSION_TIME", exportSessionTime)
        context.sendBroadcast(broadcastIntent, "com.wssnps.permission.COM_WSSNPS")
    }

    /**
     * Every session field is reset before the extras are read, so values from an earlier intent
     * never carry over. Missing extras leave the reset values, with securityLevel 0 and
     * excludeTrash false.
     */
    override fun onIntentReceived(intent: Intent) {
        exportSessionTime = ""
        sessionKey = ""
        savePath = ""
        if (intent.hasExtra("SAVE_PATH")) {
            savePath = intent.getStringExtra("SAVE_PATH")
        }
        if (intent.hasExtra("SESSION_KEY")) {
            sessionKey = intent.getStringExtra("SESSION_KEY")
        }
        if (intent.hasExtra("EXPORT_SESSION_TIME")) {
            exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
        }
        securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)
        excludeTrash = intent.getBooleanExtra("EXCLUDE_TRASH", false)
    }


    /**
     * When there are no target URIs, the encrypted file is copied into savePath and copy errors
     * are printed. When there are URIs, it goes to the first one only. The method returns
     * false when the folder cannot be created or the copy fails, and true otherwise.
     */
    fun copyBackupToUri(baseIntent: Intent): Boolean {
        // mkdir creates only the last folder level, so savePath's parent must already exist.
        val savePathFolder = File(savePath!!)
        if (!savePathFolder.exists() && !savePathFolder.mkdir()) {
            return false
        }

        // The target URI list decides the branch: an empty list means a file copy into savePath.
        val uriList = CachedSdkVersion.getTargetUris(context, baseIntent)
        if (uriList.isEmpty()) {
            val targetPath = savePath
            // When savePath is empty, this branch copies nothing and the method still returns
            // true.
            if (targetPath != null && targetPath.isNotEmpty()) {
                try {
                    if (!FileUtils2.copyFile(
                            MigrationUtils.getEncryptedBackupPath(context),
                            MigrationUtils.appendPath(targetPath, "reminder_backup_encrypted.bk"),
                            false
                        )
                    ) {
                        return false
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    return false
                }
            }
        } else {
            // The URI branch reads the file named reminder_backup_encrypted.bk directly under
            // dataDir and sends it to the first URI only.
            val dst =
                File((context.dataDir.absolutePath + File.separator + "reminder_backup_encrypted.bk"))
            val success = CachedSdkVersion.copyFileToUri(context, dst, uriList[0])

            // The URI is left out of the log on user builds.
            AppLogger.logDebug(
                "BackupService",
                "doBackup cpDone toUri[" +
                    "${if (AppLogger.isUserBuild()) "" else uriList[0]}] [$success]"
            )
            if (!success) {
                return false
            }
        }
        return true
    }

    /**
     * Builds the list of files for the final archive. The database copy, the reminder JSON and the
     * preference JSON are always listed; each other file is listed only when its has* flag was set
     * earlier in the run.
     */
    fun getZipList(): ArrayList<String> {
        val zipFileList = arrayListOf<String>()

        AppLogger.logInfo(
            "BackupService", "mHasWebpFolder : $hasWebpFolder " +
                "mHasWidgetData : $hasWidgetData mHasCategoryData: $hasCategoryData " +
                "mHasConditionPresetData : $hasConditionPresetData"
        )

        zipFileList.add(MigrationUtils.getDatabaseBackupPath(context))
        zipFileList.add(MigrationUtils.getReminderJsonPath(context))

        if (hasWebpFolder) {
            zipFileList.add(MigrationUtils.getFilesBackupZipPath(context))
        }

        if (hasTrashFiles) {
            // This path must match where zipBackupDir(true) writes trash_files_backup.zip, which
            // is dataDir/tmp.
            zipFileList.add(MigrationUtils.getTempDirPath(context) + File.separator + "trash_files_backup.zip")
        }

        if (hasWidgetData) {
            zipFileList.add(MigrationUtils.getWidgetDataPath(context))
        }

        if (hasCategoryData) {
            zipFileList.add(MigrationUtils.getSpaceCategoryPath(context))
        }

        if (hasConditionPresetData) {
            zipFileList.add(MigrationUtils.getConditionPresetPath(context))
        }

        if (hasSearchHistory) {
            zipFileList.add(MigrationUtils.getSearchHistoryPath(context))
        }

        if (hasTrashDb) {
            zipFileList.add(MigrationUtils.getReminderTrashDbPath(context))
        }

        zipFileList.add(MigrationUtils.getPreferenceDataPath(context))

        if (hasSettingFiles) {
            zipFileList.add(MigrationUtils.getSettingFilesBackupPath(context))
        }


        return zipFileList
    }

    /**
     * TOTAL_ITEMS is fixed at 100, so PROCESSED_ITEMS reads as a percentage. A full run sends 1,
     * 1, 5, 11, 50, 65 and 95.
     */
    fun sendProgress(mProgressCount: Int) {
        DebugLog.log(mProgressCount, "sendProgressBackup ", "BackupService")
        val progressIntent =
            Intent("com.samsung.android.intent.action.PROGRESS_BACKUP_SMARTREMINDER")
        progressIntent.putExtra("TOTAL_ITEMS", 100)
        progressIntent.putExtra("PROCESSED_ITEMS", mProgressCount)
        context.sendBroadcast(progressIntent, "com.wssnps.permission.COM_WSSNPS")
    }

    /**
     * With true, zips the trash subfolder of filesDir into trash_files_backup.zip; with false,
     * zips filesDir itself into files_backup.zip. Only plain files at the folder's top level are
     * taken, so subfolders, including trash in the false case, are skipped.
     */
    fun zipBackupDir(isTrashDir: Boolean): Boolean {
        val trash: String?
        val zipName: String?
        if (isTrashDir) {
            trash = "/trash"
            zipName = "trash_files_backup.zip"
        } else {
            trash = ""
            zipName = "files_backup.zip"
        }
        val zipPath = ((context.dataDir.absolutePath + File.separator + "tmp") + File.separator + zipName)
        val dirPath = StringUtils.concat(context.filesDir.path, trash)
        val dirFolder = File(dirPath)

        val files = arrayListOf<File>()
        if (dirFolder.exists()) {
            val fileArr = dirFolder.listFiles()
            if (fileArr != null && fileArr.isNotEmpty()) {
                for (file in fileArr) {
                    if (!file.isDirectory) files.add(file)
                }
            }
        }

        // No files to zip counts as success but leaves the matching flag unset, so getZipList
        // leaves that zip out.
        if (files.size <= 0) {
            return true
        }
        try {
            MigrationUtils.zipBackupFiles(
                context, files, zipPath, context.filesDir.name + trash + "/"
            )
        } catch (e: IOException) {
            AppLogger.logWarn(
                "BackupService",
                "first zipFile isTrash: $isTrashDir IOException: ${e.message}"
            )
            return false
        }
        if (isTrashDir) {
            hasTrashFiles = true
        } else {
            hasWebpFolder = true
        }
        return true
    }

    companion object {
        /**
         * The result code performBackup returns on success, and the value getMigrationType
         * compares against.
         */
        const val DEFAULT_CODE: Int = 0
    }
}
