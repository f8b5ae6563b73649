/*
 * Builds the rows for the category settings list and carries out reorder and delete requests.
 * loadAllSpaceCategories launches a coroutine that calls fetchCategoryItems to turn categories and
 * their reminder counts into sorted SpaceItem rows, then showCategoryItems publishes them to
 * categoryItems and posts one-shot events on uiEvents. moveItem and onConfirmDelete both end by
 * reloading the list. The repository arrives as ListenerMarker and is cast to IReminderRepository
 * at every use.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.app.calendar.commonlocationpicker.ScrollEventCollector
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.IReminderRepository
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.group.IGroupInvitationModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.app.reminder.room.dao.RangeUpdateTransaction
import app.reminder.dispatch2.ReminderComponent
import reminder.list2.ListItem2
import reminder.list2.SpaceItem
import app.log2.Logger2
import app.reminder.util.NetworkUtils
import reminder.data.ReminderProvider
import app.entry.EntryPointLocator
import locator.EntryPointLocator as ComponentLocator

class CategoryViewModel(
    application: Application,
    val reminderRepository: ListenerMarker,
    val groupInvitationModel: IGroupInvitationModel
) : AndroidViewModel(application) {
    /**
     * Set by onConfirmDelete. The next showCategoryItems clears it together with needsRefresh and
     * posts CategoryEventNone.
     */
    var hasPendingChanges = false
    val categoryItems = MutableLiveData<ArrayList<ListItem2>>()
    var needsRefresh = false
    val scrollEvent = MutableLiveData<List<Any?>>()
    var isSyncing = false
    val uiEvents = MutableLiveData<CategoryUiEvent>()
    /**
     * Keyed by spaceId. Each fetch adds or overwrites entries, and nothing in this class removes
     * any.
     */
    val categoryItemMap = LinkedHashMap<String, SpaceItem>()
    /**
     * Category to scroll to the next time the list is shown. It is cleared after that attempt,
     * whether or not a row matched.
     */
    var pendingCategoryId: String? = null
    val uiState = MutableStateFlow(CategoryUiState(false, false, null))

    init {
        Logger2.logInfo("CategoryViewModel", "CategoryViewModel initialized")
    }

    /**
     * Runs on the caller's thread with no dispatcher switch. A space missing from the reminder map
     * gets a count of 0, so a space with no reminders becomes SpaceItem(0, category). Rows are
     * then sorted ascending by the long key from CategorySortKey.
     */
    internal fun fetchCategoryItems(): ArrayList<ListItem2> {
        Logger2.logInfo("CategoryViewModel", "getCategoryItems")
        val categories = (reminderRepository as IReminderRepository).getSpaceCategoriesByType(0, 1, 2)
        val countMap = (reminderRepository as IReminderRepository).getReminderMap()
        val arrayList = ArrayList<ListItem2>()
        for (category: SpaceCategory in categories) {
            val count = countMap[category.spaceId] ?: 0
            val spaceItem = SpaceItem(count, category)
            arrayList.add(spaceItem)
            // spaceId must be non-null here, because the cast throws on null.
            categoryItemMap[category.spaceId as String] = spaceItem
        }
        val comparator = Comparator.comparingLong<ListItem2>(CategorySortKey())
        arrayList.sortWith(comparator)
        return arrayList
    }

    /**
     * Assigns LiveData.value directly, so it must be called on the main thread.
     */
    internal fun showCategoryItems(items: ArrayList<ListItem2>) {
        Logger2.logInfo("CategoryViewModel", "showCategoryItems " + items.size + " " + pendingCategoryId)
        categoryItems.value = items
        // A local copy allows a smart cast, since the property is a mutable var.
        val pendingCategoryId = pendingCategoryId
        if (pendingCategoryId != null) {
            // Scroll to the category that was requested before the list was loaded
            val index = items.indexOfFirst { it.spaceId == pendingCategoryId }
            // indexOfFirst returns -1 when no row carries the requested id, and in that case no
            // scroll event is posted.
            if (index > -1) {
                uiEvents.value = ScrollToPositionEvent(index)
            }
            this.pendingCategoryId = null
        }
        if (hasPendingChanges || needsRefresh) {
            hasPendingChanges = false
            needsRefresh = false
            uiEvents.value = CategoryEventNone.INSTANCE
        }
    }

    override fun onCleared() {
        super.onCleared()
        Logger2.logInfo("CategoryViewModel", "CategoryViewModel cleared")
    }

    /**
     * Each call starts its own coroutine, so overlapping calls each publish the rows they read.
     */
    fun loadAllSpaceCategories() {
        Logger2.logInfo("CategoryViewModel", "loadAllSpaceCategories")
        viewModelScope.launch {
            val items = fetchCategoryItems()
            showCategoryItems(items)
        }
    }

    /**
     * Persists a drag on the settings list: the category at order index [fromIndex] goes to
     * [toIndex] and the rows between shift to close the gap; the list is then reloaded so every
     * row carries its new index.
     */
    fun moveItem(fromIndex: Long, toIndex: Long) {
        Logger2.logInfo("CategoryViewModel", "moveItem $fromIndex $toIndex")
        val application = getApplication<Application>()
        viewModelScope.launch {
            // The write and the change notice run off the main thread. The reload starts only
            // after withContext returns, so it reads the new order.
            withContext(Dispatchers.IO) {
                val dao = ComponentLocator.get(application, ReminderComponent::class.java).getReminderDatabase().spaceCategoryDao()
                RangeUpdateTransaction(dao, fromIndex, toIndex).invoke(null)
                // Told as every save of a list is (SpaceUriNotifier), so the main list reloads its lists.
                NetworkUtils.notifyChange(application.contentResolver, ReminderProvider.spaceCategoryUri)
            }
            loadAllSpaceCategories()
        }
    }

    /**
     * Copies the ids so the caller's list is left untouched. hasPendingChanges is set first, so
     * the reload that follows the repository callback posts CategoryEventNone.
     */
    fun onConfirmDelete(selectedItems: List<String>) {
        val arrayList = ArrayList(selectedItems)
        hasPendingChanges = true
        // The welcome drawer id is not passed to the repository; deleting it only stores a true
        // preference flag. remove drops only its first occurrence.
        if (arrayList.remove("todo_welcome_drawer")) {
            Logger2.logInfo("CategoryViewModel", "onConfirmDelete TodoSignIn")
            val application = getApplication<Application>()
            EntryPointLocator.getPreferences(application).edit().putBoolean("todo_welcome_drawer", true).apply()
        }
        (reminderRepository as IReminderRepository).fetchSpaceReminders(
            arrayList,
            RequestType.LOCAL,
            ScrollEventCollector(this),
            ActionCallback { loadAllSpaceCategories() }
        )
    }
}
