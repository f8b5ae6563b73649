/*
 * Holds the state of the add or edit category screen and turns it into a saved category. The
 * constructor loads a snapshot of existing categories once. applyCategoryEdits copies the current
 * values into the original* fields, then applies edits from a Bundle or a generated default name.
 * saveCategory checks the title against that snapshot, sends color, icon or title changes to the
 * shared space when the user owns it, and writes the category to the repository. Each piece of
 * state is a mutable LiveData paired with a read-only view, and applyCategoryEdits must run before
 * saveCategory so that change checks compare against pre-edit values.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncRequest
import com.samsung.android.sdk.mobileservice.social.datasync.ReminderSpace
import app.log2.AppLogger
import app.log2.ToastUtils
import app.log2.ResourceUtils
import repository.ReminderRepository
import usecase.DeleteShareGroupUseCase
import usecase.LeaveShareGroupUseCase
import app.category.cleanup.ReminderRepositoryBinder
import app.category.cleanup.ReminderRepositoryGuard
import app.category.cleanup.ReminderRepositoryProvider
import app.category.cleanup.ReminderRepositoryWrapper
import app.category.cleanup.ShareGroupDeleteUseCase
import app.category.cleanup.SpaceTitleUpdateCallback
import usecase.UpdateCategoryPinUseCase
import app.category.cleanup.UpdateShareGroupCallback
import usecase.UpdateShareGroupUseCase
import app.category.cleanup.WidgetCategoryCleaner
import java.util.HashMap
import java.util.UUID

class AddCategoryViewModel(private val context: Context,
                           val getSpaceCategoryUseCase: ReminderRepositoryProvider,
                           getSpaceCategoryListUseCase: ReminderRepositoryBinder,
                           private val saveSpaceCategoryUseCase: ReminderRepositoryGuard,
                           updateCategoryPinUseCase: UpdateCategoryPinUseCase,
                           private val createShareGroupUseCase: ReminderRepositoryWrapper,
                           val deleteShareCategoryUseCase: ShareGroupDeleteUseCase,
                           private val deleteShareGroupUseCase: DeleteShareGroupUseCase,
                           private val leaveShareGroupUseCase: LeaveShareGroupUseCase,
                           private val updateShareGroupUseCase: UpdateShareGroupUseCase) : ViewModel() {

    /**
     * Snapshot of categories of types 0, 1 and 2, filled once in init and not refreshed by the
     * methods here; duplicate checks and default names both read it.
     */
    var categories: List<SpaceCategory> = emptyList()
    var selectedSpaceType: Int = 0
    var originalName: String? = null
    var originalColor: Int = 0
    var originalIconIndex: Int = 0
    /**
     * Starts as a new category with a random UUID and the current time, so the screen has a
     * non-null value before applyCategoryEdits runs; the methods below edit this object in place
     * and then reassign it to notify observers.
     */
    val selectedCategory: MutableLiveData<SpaceCategory> = MutableLiveData<SpaceCategory>(SpaceCategory(UUID.randomUUID().toString(), "LOCAL_GROUP", 0, "", System.currentTimeMillis(), 1, 0, null, System.currentTimeMillis(), -1L, 0, 0, false))
    val selectedCategoryData: LiveData<SpaceCategory> = selectedCategory
    /**
     * Starts false; saveCategory and sendSharingLog both read it to decide whether the shared
     * space is involved.
     */
    val isSharingLiveData = MutableLiveData(false)
    val syncStatusLiveData = MutableLiveData<Int>()
    val syncStatusData: LiveData<Int> = syncStatusLiveData
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = loadingLiveData
    val titleLiveData = MutableLiveData<Boolean>()
    val titleData: LiveData<Boolean> = titleLiveData
    val errorLiveData = MutableLiveData<Int>()
    val errorData: LiveData<Int> = errorLiveData
    val resultLiveData = MutableLiveData<Int>()
    val resultData: LiveData<Int> = resultLiveData
    val eventLiveData = MutableLiveData<SpaceCategory>()
    val eventData: LiveData<SpaceCategory> = eventLiveData
    /**
     * When non-empty, saveCategory creates a share group under this parent instead of updating the
     * category, and skips the duplicate check.
     */
    var parentSpaceId: String? = null

    init {
        // Reads the repository held by the list use case; the cast requires it to be a
        // ReminderRepository.
        categories = (getSpaceCategoryListUseCase.reminderRepository as ReminderRepository).getSpaceCategoriesByType(0, 1, 2)
    }

    /**
     * Status 0 or 3 counts as done; a status never set reads as null and gives false.
     */
    fun isSyncDone(): Boolean {
        val value = syncStatusData.value
        return value == 0 || value == 3
    }

    // Returns 0 when the title can be used, 1 when another category already has it, 2 when nothing changed.
    fun checkDuplicateTitle(title: String?): Int {
        // A null or empty title, or no selected category, gives 0, so callers treat it as usable;
        // saveCategory rejects empty names before it gets here.
        if (title.isNullOrEmpty()) return 0
        // Trimming with it <= ' ' strips spaces and control characters at both ends, so "  Work\t"
        // is compared as "Work".
        val checkTitle = title.trim { it <= ' ' }
        val spaceCategory = selectedCategory.value ?: return 0
        var state = 0
        // Builds the name the way the list displays it, so it can be compared directly with each
        // category's display name.
        val newSpaceTitle = SpaceUtils.getCategoryTitle(spaceCategory.type, context, spaceCategory.spaceId, checkTitle, spaceCategory.groupId)
        for (category in categories) {
            if (TextUtils.equals(newSpaceTitle, SpaceUtils.getCategoryDisplayName(context, category))) {
                // A match on a different space is a clash and ends the scan at once with 1.
                if (!ResourceUtils.trimmedEquals(spaceCategory.spaceId, category.spaceId)) {
                    return 1
                } else {
                    // For the same space, 2 is set only if pin, icon and color are unchanged too;
                    // a match with a new color leaves 0, so the save goes ahead. A later clash
                    // with another space still returns 1.
                    val isSame = spaceCategory.isPin == category.isPin && spaceCategory.iconIndex == category.iconIndex && spaceCategory.categoryColor == category.categoryColor
                    if (isSame && state == 0) {
                        state = 2
                    }
                }
            }
        }
        return state
    }

    fun applyCategoryEdits(bundle: Bundle?) {
        val newSpaceCategory = selectedCategory.value ?: return

        // Records the pre-edit values first; saveCategory and sendSharingLog compare against them
        // to decide what changed.
        originalName = newSpaceCategory.name ?: ""
        originalColor = newSpaceCategory.categoryColor
        originalIconIndex = newSpaceCategory.iconIndex
        if (bundle != null) {
            // A missing key gives null, 0 or false respectively.
            newSpaceCategory.name = bundle.getString("editText")
            newSpaceCategory.iconIndex = bundle.getInt("iconIndex")
            newSpaceCategory.categoryColor = bundle.getInt("colorCode")
            newSpaceCategory.isPin = bundle.getBoolean("isPin")
        } else {
            if (TextUtils.isEmpty(newSpaceCategory.name)) { // no name yet: use the first unused default name
                // Tries numbers 1 to size + 1 and takes the first formatted default name that no
                // category has; with 3 categories whose names use numbers 1 and 2, number 3 is
                // picked.
                val newCategoryNumber = categories.size
                val existingNames = categories.map { it.name }.toSet()

                var number = 1
                var name: String? = null
                while (number <= newCategoryNumber + 1) {
                    val n = context.getString(R.string.category_default_name, number)
                    if (existingNames.contains(n).not()) {
                        name = n
                        break
                    }
                    number++
                }
                // If every candidate was taken, the name reuses the category count as its number.
                if (name == null) {
                    name = context.getString(R.string.category_default_name, categories.size)
                }

                newSpaceCategory.name = name
                // The generated name also becomes originalName, so saving it unchanged does not
                // count as a rename.
                originalName = newSpaceCategory.name
            }
        }
        val categoryColor = SpaceUtils.getCategoryType(newSpaceCategory)
        // The category type (SpaceUtils.getCategoryType) is the sync status that isSyncDone reads.
        syncStatusLiveData.value = categoryColor
        // Reassigning the same, already edited object is what notifies observers of
        // selectedCategory and eventLiveData.
        selectedCategory.value = newSpaceCategory
        eventLiveData.value = newSpaceCategory
    }

    fun saveCategory(title: String?) {
        selectedCategory.value ?: return
        val category = selectedCategory.value!!
        val isLocal = category.spaceId == "LOCAL_SPACE"
        // A local space, or a type 1 category named FAMILY_REMINDER_SPACE, keeps its stored name
        // and ignores title; every other category takes title.
        val spaceName = when {
            (isLocal || category.type == 1 && category.name == "FAMILY_REMINDER_SPACE") -> category.name
            else -> title
        }
        // Type 1 categories are written as LOCAL_GROUP_SHARE, all others as LOCAL.
        val type = when (category.type == 1) {
            true -> DataCallback.RequestType.LOCAL_GROUP_SHARE
            else -> DataCallback.RequestType.LOCAL
        }
        if (spaceName.isNullOrEmpty()) {
            AppLogger.logError(TAG, "title is null or empty")
            return
        }
        if (!parentSpaceId.isNullOrEmpty()) {
            // Group path: creates the share group from the category and parent, clears the loading
            // flag and logs with isGroupChange set, without calling updateSpaceCategory.
            GroupShareHelper.createGroupFromJson(spaceName, parentSpaceId
                    ?: "", selectedSpaceType, category, createShareGroupUseCase.reminderRepository, RepositoryHolder.INSTANCE.provideSyncRepository)
            loadingLiveData.postValue(false)
            sendSharingLog(category, true)
        } else {
            // Only 1 (a clash) stops the save; 0 and 2 (nothing changed) both continue.
            if (checkDuplicateTitle(spaceName) == 1) {
                ToastUtils.showToastResId(R.string.no_space_name, context)
                return
            }
            // sharing is on and this shared category is owned by me: update the shared space too
            if (isSharingLiveData.value == true && category.type == 1 && category.isOwnedByMe == 1) {
                // Color or icon changes are sent as one space upsert, and a title change as a
                // separate title request; both, one or neither may go out.
                val isUpdate = category.categoryColor != originalColor || category.iconIndex != originalIconIndex
                val isSame = spaceName == originalName
                if (isUpdate) {
                    val updateSpace = ReminderSpace(category.groupId, category.spaceId, category.categoryColor, category.iconIndex)
                    GroupShareHelper.requestDataSyncSpaceUpsert(DataSyncRequest(ArrayList(listOf(updateSpace))), UpdateShareGroupCallback(category))
                }
                if (!isSame) GroupShareHelper.requestSpaceUpdate(category.spaceId ?: "", spaceName, "ReminderMemo", SpaceTitleUpdateCallback())
            }
            // The name is set after the comparison above, which uses the name recorded before
            // the edit.
            category.name = spaceName
            (saveSpaceCategoryUseCase.reminderRepository as ReminderRepository).updateSpaceCategory(category, type, WidgetCategoryCleaner(CategoryChange(this, category), category))
        }
    }

    fun sendSharingLog(newSpaceCategory: SpaceCategory, isGroupChange: Boolean) {
        // Each value is 1 when changed against the recorded originals and 2 when unchanged; the
        // group value is 1 for a group change, 2 for a one-member group and 3 otherwise, including
        // when no group info is found.
        val renamingLogValue = if (TextUtils.equals(newSpaceCategory.name, originalName)) 2 else 1
        val colorChangeLogValue = if (newSpaceCategory.categoryColor == originalColor) 2 else 1
        val groupInfo = GroupShareHelper.getGroupInfo(newSpaceCategory.groupId)
        val groupChangeLogValue =
                if (isGroupChange) 1
                else if (groupInfo?.memberCount == 1) 2
                else 3

        // Only an explicit false skips the event; a null value still logs.
        if (isSharingLiveData.value == false) return
        // Keys "1" to "3" carry the rename, color and group values as strings; a rename alone with
        // no group change and several members gives 1, 2 and 3.
        val conditions: MutableMap<String, String> = HashMap()
        conditions["1"] = renamingLogValue.toString()
        conditions["2"] = colorChangeLogValue.toString()
        conditions["3"] = groupChangeLogValue.toString()
        AnalyticsHelper.logEventInternal(context, 2131953218, 2131952001, conditions, null)
    }

    companion object {
        private const val TAG = "AddCategoryViewModel"
    }

}
