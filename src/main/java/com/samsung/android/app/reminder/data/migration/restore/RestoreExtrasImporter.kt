/*
 * Reads restore-time JSON files and turns them into reminder data, app settings and search
 * history. The two list readers parse a named JSON array element by element through
 * RestoreDataComposer and append the results to list fields that this instance keeps, so calling a
 * reader twice on one instance returns both batches together. The other readers parse the whole
 * file with Gson. Settings and widget presets are written to PreferenceData, and search history is
 * split by type between a DAO insert and two savers. A missing file is always skipped, but the two
 * reading styles handle failures differently.
 */
package com.samsung.android.app.reminder.data.migration.restore

import app.log2.Logger2
import android.content.Context
import com.google.gson.Gson
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl
import app.space.sync.SearchRepositoryHolder
import app.log2.AppLogger
import app.pref.SearchHistoryBackupData
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.SpaceCategory
import app.pref.PreferenceData
import app.pref.RestoreDataComposer
import app.pref.SettingPrefData
import app.pref.WidgetPrefDataList
import repositories.RepositoryProvider
import app.model.SearchHistoryRepository
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

class RestoreExtrasImporter(val context: Context) {

    private val presetStore = PreferenceData(context)
    /**
     * Never cleared, and the same instance is returned to callers, so a caller holding the list
     * sees later additions.
     */
    private val spaceCategories: ArrayList<SpaceCategory> = ArrayList()
    private val conditionPresets: ArrayList<ConditionPreset> = ArrayList()

    /**
     * Returns null only when the file is missing. A failure partway through is logged and whatever
     * was added so far is returned. For example, with three elements and a malformed third, the
     * list holds two.
     */
    fun getConditionPresetList(path: String): ArrayList<ConditionPreset>? {
        val jFile = File(path)
        if (!jFile.exists()) {
            AppLogger.logDebug("RestoreExtrasImporter", "has conditionPresetData: false")
            return null
        }
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(jFile)
            // A null result skips the loop and returns the list unchanged, which is empty on a
            // first call.
            val jsonObject = FileUtils2.readJsonFile(inputStream)
            if (jsonObject != null) {
                val jsonArray = jsonObject.getJSONArray("conditionPresetList")
                for (i in 0 until jsonArray.length()) {
                    val jObject = jsonArray.getJSONObject(i)
                    conditionPresets.add(RestoreDataComposer.composeConditionPreset(jObject))
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("RestoreExtrasImporter", "getConditionPresetList : $e")
        } finally {
            // Runs on both success and failure. A close error is only logged, so it never replaces
            // the returned list.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Logger2.logError("RestoreExtrasImporter", "InputStream close - Exception = $e")
            }
        }
        return conditionPresets
    }

    fun getSpaceCategoryList(path: String): ArrayList<SpaceCategory>? {
        val jFile = File(path)
        if (!jFile.exists()) {
            AppLogger.logDebug("RestoreExtrasImporter", "has spaceCategoryData: false")
            return null
        }
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(jFile)
            val jsonObject = FileUtils2.readJsonFile(inputStream)
            if (jsonObject != null) {
                val jsonArray = jsonObject.getJSONArray("spaceCategoryList")
                for (i in 0 until jsonArray.length()) {
                    val jObject = jsonArray.getJSONObject(i)
                    spaceCategories.add(RestoreDataComposer.composeSpaceCategory(jObject))
                    // Each element also writes its sort type and completed-reminder visibility
                    // through the context, so these settings change even if the returned list is
                    // never used.
                    RestoreDataComposer.restoreSpaceCategorySortType(context, jObject)
                    RestoreDataComposer.restoreShowCompletedReminder(context, jObject)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("RestoreExtrasImporter", "getSpaceCategoryList : $e")
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Logger2.logError("RestoreExtrasImporter", "InputStream close - Exception = $e")
            }
        }
        return spaceCategories
    }

    /**
     * Routes entries by type. Type 1 is mapped with ListHistoryMapper and inserted straight into
     * the DAO, type 0 goes to PlaceHistorySaver and type 2 to AreaHistorySaver. Any other type is
     * dropped, and a null or empty history list returns early.
     */
    fun insertSearchHistoryFromJson(path: String) {
        if (!File(path).exists()) return
        val data =
            try {
                FileReader(path, StandardCharsets.UTF_8).use { inputReader ->
                    Gson().fromJson(inputReader, SearchHistoryBackupData::class.java)
                }
            } catch (e: IOException) {
                // Only IOException is wrapped, so a read failure aborts the caller unchecked.
                // Other exceptions from parsing propagate as they are.
                throw RuntimeException(e)
            }
        val list = data?.searchHistories
        if (list.isNullOrEmpty()) return
        val grouped = list.groupBy { it.type }
        val ctx = context
        val spaceParams = grouped[1]
        if (!spaceParams.isNullOrEmpty()) {
            val converter = ListHistoryMapper()
            val searchResults = spaceParams.map { converter.invoke(it) }
            val searchRepository = RepositoryProvider.provideSearchRepository(ctx)
            // These casts require these exact repository, source and DAO classes; any other
            // implementation fails with ClassCastException.
            val dao = ((searchRepository as SearchHistoryRepository).searchSource as SearchRepositoryHolder).dao as AlarmDateDaoImpl
            searchResults.forEach { dao.insertSearchHistory(it as com.samsung.android.app.reminder.model.type.SearchHistory) }
        }
        val reminderResults = grouped[0]
        val briefResults = grouped[2]
        // Obtained even when both remaining groups are empty.
        val model = ModelFactory.provideSearchHistoryModel(ctx)
        if (!reminderResults.isNullOrEmpty()) {
            reminderResults.forEach(PlaceHistorySaver(model))
        }
        if (!briefResults.isNullOrEmpty()) {
            briefResults.forEach(AreaHistorySaver(model))
        }
    }

    /**
     * Unlike the list readers, an I/O failure here propagates as RuntimeException instead of being
     * logged.
     */
    fun importSettingsJson(path: String) {
        if (!File(path).exists()) return
        try {
            FileReader(path, StandardCharsets.UTF_8).use { reader ->
                val settingsData = Gson().fromJson(reader, SettingPrefData::class.java)
                presetStore.saveSettings(settingsData)
            }
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Same flow as importSettingsJson, but the parsed widget list goes to saveWidgetPrefDataList.
     */
    fun importPresetJson(path: String) {
        if (!File(path).exists()) return
        try {
            FileReader(path, StandardCharsets.UTF_8).use { inputReader ->
                val bundle = Gson().fromJson(inputReader, WidgetPrefDataList::class.java)
                presetStore.saveWidgetPrefDataList(bundle)
            }
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }
}
