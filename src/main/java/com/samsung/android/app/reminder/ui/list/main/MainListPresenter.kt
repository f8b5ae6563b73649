/*
 * Holds the filter state of the main reminder list (condition type, selected space and its
 * category, show-completed and select-all flags) and turns selections into repository loads whose
 * results it hands to the list fragment. The select and reset methods change that state; onRefresh
 * then posts count, category and title updates and calls loadReminders, whose results come back
 * through onRemindersLoaded, which drops any result whose condition or space no longer match. List
 * work runs on a main-thread scope and the title on an IO scope, and onDestroy cancels both. Each
 * viewed condition or space is collected into history sets that a READ_ALL broadcast sends and
 * clears, while checkTips and setTipClosed drive the tip controller.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import com.samsung.android.app.reminder.room.dao.PresetIndexLists
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ClickListenerRunnable
import com.samsung.android.app.reminder.ui.detail.add.viewholders.DispatchRunnable
import com.samsung.android.app.reminder.ui.list.ListView2
import com.samsung.android.app.reminder.ui.list.BaseListContract
import app.space.sync.CreateLocalReminderTask
import app.space.sync.InvalidReminderConsumer
import app.space.sync.NonLocalReminderFilter
import app.space.sync.ReminderLocalDataSource
import app.space.sync.TrashListLoader
import app.reminder.util.DispatchPredicate
import app.reminder.util.SpaceIdFilter
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.list.util.BaseListUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.utils.PreferenceUtils as PreferenceHelper
import app.model.CacheHolder
import repository.ReminderRepository
import app.model.TrashRepository
import app.sync.GarroVoUtils
import app.list.NoticeListItem
import app.list.TipController
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.stream.Collectors

/**
 * Many methods cast reminderRepository to ReminderRepository (and its data source to
 * ReminderLocalDataSource), and loadReminders casts trashRepository to TrashRepository, so objects
 * of other types make those calls throw ClassCastException.
 */
class MainListPresenter(
    private val activity: MainListActivity,
    @JvmField val reminderRepository: ListenerMarker,
    private val mainListView: MainListFragment,
    @JvmField val tipStore: TipController,
    @JvmField val trashRepository: EventMarker,
    @JvmField val router: EmptyPlaceholder
) : MainListScreen {

    /**
     * The application context, not the activity; it feeds the preference reads, the show-completed
     * lookups, the tablet check and the analytics events.
     */
    @JvmField
    val context: Context = activity.applicationContext

    private var pendingSpaceCheck: Boolean = false

    // 状态：之前是否全选了提醒
    private var prevSelectAllReminders: Boolean = false

    // 状态：当前是否全选了提醒
    private var selectAllReminders: Boolean = false

    // 状态：待处理刷新令牌
    @JvmField var pendingToken: Any? = null

    // 状态：重置标志
    @JvmField var resetFlag: Boolean = false

    // 状态：消耗标志
    @JvmField var consumeFlag: Boolean = false

    // 状态：位置权限请求是否已显示
    private var placeAlarmTipShown = false

    // 状态：位置提醒是否已检查
    private var placeAlarmChecked = false

    // 状态：是否需要刷新列表
    @JvmField var needsRefresh = false

    // 状态：是否有位置提醒
    private var hasPlaceAlarm = false

    // 状态：条件类型
    @JvmField var conditionType: Int = 0

    // 状态：当前空间类别
    @JvmField var spaceCategory: SpaceCategory? = null

    // 状态：当前空间 ID
    @JvmField var spaceId: String = ""

    // 状态：是否显示已完成提醒
    @JvmField var showCompleted: Boolean = false

    // 状态：是否显示所有空间
    @JvmField var showAllCategories: Boolean = false

    // 状态：是否已读取所有提醒
    private var allRead: Boolean = false

    // 标题 LiveData
    @JvmField val titleLiveData = MutableLiveData<TitleParams>()
    /** The same title holder under the name the screen's Java helpers read (KindFunction). */
    @JvmField val title: MutableLiveData<TitleParams> = titleLiveData
    /** The list title and subtitle, as the screen observes them. */
    val titleData: androidx.lifecycle.LiveData<TitleParams>
        get() = titleLiveData

    // 主线程协程作用域
    @JvmField val scope: CoroutineScope? = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // IO线程协程作用域
    private val titleScope: CoroutineScope? = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 挂起加载计数
    @JvmField val pendingLoads = AtomicInteger(0)

    // 条件类型历史记录
    @JvmField val conditionHistory = HashSet<Int>()

    // 空间ID历史记录
    @JvmField val spaceHistory = HashSet<String>()

    @JvmField var isUpdating: Boolean = false

    @JvmField var isRefreshing: Boolean = false

    @JvmField var isFirstLoad: Boolean = false

    private var isListVisible: Boolean = false

    /** Whether the list is shown; set once the first group share permission result arrived. */
    fun getIsListVisible(): Boolean = isListVisible

    fun setIsListVisible(visible: Boolean) {
        isListVisible = visible
    }

    // 标志：是否有待处理的更新
    private var pendingUpdate: Boolean = false

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so when this block
     * hands this to UpdateListNotifier, the properties declared below it, such as autoSelect,
     * still hold their JVM defaults (false for autoSelect).
     */
    init {
        // 初始化时设置提示回调
        tipStore.presenter = UpdateListNotifier(this)
    }

    // 检查是否存在有效的活动位置提醒
    private fun checkHasActivePlaceAlarm() {
        AppLogger.logInfo("MainListPresenter", "checkHasActivePlaceAlarm")
        // The check runs in checkHasActivePlaceAlarmBlock on the main scope; within this class it
        // is reached only through launchCheckActivePlaceAlarm in the companion.
        scope?.launch(block = checkHasActivePlaceAlarmBlock(this))
    }

    // 加载空间类别和提醒数量
    fun loadSpaceCategoryWithCount(): SpaceCategoryWithCount {
        // 查询所有可用空间分类类型
        val spaceCategories: List<SpaceCategory> =
            (reminderRepository as ReminderRepository).getSpaceCategoriesByType(0, 1, 2)

        // 获取各个空间下的提醒数量映射
        val reminderCountMap: Map<String, Int> = reminderRepository.getReminderMap()

        // 获取映射中已记录的空间ID集合
        val mappedSpaceIds: Set<String> = reminderCountMap.keys

        // 检查是否有无效的空间类别
        if (mappedSpaceIds.size > spaceCategories.size.toLong()) {
            // The cleanup runs only when the count map has more space ids than there are
            // categories of types 0, 1 and 2: with 4 ids against 3 categories it runs, with 3
            // against 3 it is skipped. The returned object always carries the category list
            // queried at the start, so a category created below is not part of this result.
            AppLogger.logInfo("MainListPresenter", "checkInvalidSpaceCategoryExists")

            // 已存在的空间分类ID集合
            val existingCategories =
                spaceCategories.stream()
                    .map { category -> category.spaceId }
                    .collect(Collectors.toSet())

            // 筛选出不在已知空间分类中的孤立空间ID
            val invalidSpaceIds: Set<String> =
                mappedSpaceIds.stream()
                    .filter(DispatchPredicate(SpaceIdFilter(existingCategories), 1))
                    .collect(Collectors.toSet())

            // 如果找到了孤立的空间ID，执行清理操作
            if (!invalidSpaceIds.isEmpty()) {
                // 获取本地数据源
                val localDataSource: ReminderLocalDataSource =
                    reminderRepository
                        .dataSource as
                        ReminderLocalDataSource

                // 查询这些空间下的提醒
                var invalidReminders =
                    localDataSource.reminderDao.loadRemindersForList(3, invalidSpaceIds)

                // 记录当前线程信息用于调试
                val currentThread: Thread = Thread.currentThread()
                AppLogger.logInfo(
                    "ReminderLocalDataSource",
                    "checkInvalidSpaceCategory from:$invalidSpaceIds $currentThread"
                )

                // 记录孤立提醒的数量
                AppLogger.logInfo(
                    "ReminderLocalDataSource",
                    "checkInvalidSpaceCategory targetSize:" + invalidReminders.size
                )

                // 如果有孤立提醒需要处理
                if (!invalidReminders.isEmpty()) {
                    // 检查是否包含本地空间
                    if (invalidSpaceIds.contains("LOCAL_SPACE")) {
                        // When LOCAL_SPACE is among the orphan ids, its default category is
                        // created again and the reminder list is narrowed by
                        // NonLocalReminderFilter before each remaining reminder goes to
                        // InvalidReminderConsumer along with its index.
                        AppLogger.logError(
                            "ReminderLocalDataSource",
                            "LOCAL_SPACE is invalid category"
                        )
                        // 创建默认空间分类
                        localDataSource.createDefaultSpaceCategory()
                        // 过滤掉本地空间的提醒
                        invalidReminders =
                            invalidReminders.stream()
                                .filter(NonLocalReminderFilter()::invoke)
                                .toList()
                    }

                    // 处理每个孤立提醒
                    CollectionUtils.forEachIndexed(
                        invalidReminders,
                        InvalidReminderConsumer(localDataSource) as java.util.function.ObjIntConsumer<Any?>
                    )
                }
            }
        }

        // 返回包含分类列表和对应的提醒数量的对象
        return SpaceCategoryWithCount(spaceCategories, reminderCountMap, showAllCategories)
    }

    override fun getTrashRepository2(): EventMarker { return this.trashRepository }

    // 记录已查看的条件类型或空间
    fun recordHistory() {
        // allRead only ever becomes true here: once the unfiltered list (condition 0, no space)
        // has been recorded it stays true for the life of the presenter, and every later call
        // returns at once without touching the history sets.
        allRead = (conditionType == 0 && spaceId == "") or allRead
        if (allRead) return

        // Conditions 1 and 2 are recorded by type in conditionHistory; any other condition except
        // 6 records the selected space id when one is set. For example, condition 0 with space
        // "abc" adds "abc", while condition 3 with no space records nothing.
        when (conditionType) {
            1, 2 -> if (!allRead) {
                if (conditionType == 0) { allRead = true; return }
                if (conditionType != 6) conditionHistory.add(conditionType)
            }
            else -> {
                if (conditionType != 6 && spaceId != "" && !allRead) {
                    spaceHistory.add(spaceId)
                }
            }
        }
    }

    // 检查提示
    fun checkTips(isExpand: Boolean) {
        // No tips are shown on the completed list (6) or the trash (7), and none for an expanded
        // request before handleHasPlaceAlarm has run once; the fragment then gets an empty
        // category list with the same expand flag.
        if (conditionType == 6 ||
          conditionType == 7 ||
            isExpand && !placeAlarmChecked
        ) {
            AppLogger.logInfo(
                "MainListPresenter",
                "not to checkTips:$conditionType $placeAlarmChecked $isExpand $placeAlarmChecked"
            )
            val emptyList = ArrayList<SpaceCategoryWithCount?>()
            mainListView.setSpaceCategoryList(emptyList, isExpand)
        } else {
            // Starts from the six default codes and adds more while a place alarm exists. For
            // example, with a place alarm, the prompt not yet tried, condition 0 and no space,
            // codes 1, 6, 12 and 5 are added, giving 10 codes, which the log reports as the size.
            val hideCodes = ArrayList<Int>(defaultConditionTypes)
            if (hasPlaceAlarm) {
                hideCodes.add(1)
                hideCodes.add(6)
                hideCodes.add(12)
                if (placeAlarmTipShown) {
                    hideCodes.add(2)
                }
                if (conditionType == 0 && spaceId == "") {
                    hideCodes.add(5)
                }
            }

            // A category whose extraInfo is "defaultList" (the one selectToDoTasksCategory looks
            // for) also adds 7; a null category leaves it out.
            if ("defaultList" == spaceCategory?.extraInfo) {
                hideCodes.add(7)
            }
            AppLogger.logInfo(
                "MainListPresenter",
                "checkTips $hasPlaceAlarm $placeAlarmTipShown $isExpand ${hideCodes.size}"
            )
            // The set is replaced rather than merged, so codes removed from it by setTipClosed, or
            // added by an earlier call, do not carry over; showTips then works from exactly this
            // set.
            tipStore.dismissedTipKeys.clear()
            tipStore.dismissedTipKeys.addAll(hideCodes)
            tipStore.showTips(isExpand)
        }
    }

    fun decrementPendingLoads() {
        // Lowers the counter only while it is positive, so extra calls leave it at 0; the
        // increments come from selectCategoryByGroupId, onFinishEditCategory and
        // selectCategoryBySpaceId, and reload(true) sets it back to 0.
        if (pendingLoads.get() > 0) {
            pendingLoads.decrementAndGet()
        }
    }

    // 在后台线程中处理提醒
    fun updateReminderInBackground(uuid: String, reminderTitle: String, date: Long, done: Boolean) {
        val repository = reminderRepository as ReminderRepository
        // Every cache is marked dirty before the write starts, and the task runs on a new plain
        // Thread that belongs to neither coroutine scope, so onDestroy does not cancel it.
        CacheHolder.cacheManager.setAllDirty()
        val localDataSource = repository.dataSource as ReminderLocalDataSource
        val task = CreateLocalReminderTask(localDataSource, uuid, reminderTitle, date, done)
        Thread(task).start()
    }

    fun handleHasPlaceAlarm(hasAlarm: Boolean) {
        AppLogger.logInfo(
            "MainListPresenter",
            "handleHasPlaceAlarmInternal $hasAlarm $hasPlaceAlarm"
        )
        // isFirstCheck is read before placeAlarmChecked is set, so only the first call can end in
        // checkTips(true) at the bottom; later calls reach that line with it false.
        val isFirstCheck = !placeAlarmChecked
        placeAlarmChecked = true
        // Unless the value changed, only the final first-check step runs; when a place alarm
        // disappears, hasPlaceAlarm is simply cleared before that step.
        if (hasPlaceAlarm != hasAlarm) {
            hasPlaceAlarm = hasAlarm
            if (hasAlarm) {
                tipStore.clearGpsNotNowTip()
                val result: Int =
                    PermissionUtil.getLocationPermissionLevel(
                        activity
                    )
                // A level of 0 takes the geofence path and then falls through to the first-check
                // step; any other level either refreshes the tips or prompts, and both of those
                // branches return early.
                if (result == 0) {
                    AppLogger.logDebug(
                        "MainListPresenter",
                        "checkAndRegisterPlaceAlarm"
                    )
                    val pref: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context)
                    // The flag works as a one-shot marker: it is cleared (apply writes it
                    // asynchronously) before reschedulePlaceAlarm, so later calls with level 0
                    // skip the reschedule while it stays false.
                    if (pref.getBoolean("has_failed_geofence_alarm", false)) {
                        val editor: SharedPreferences.Editor = pref.edit()
                        editor.putBoolean("has_failed_geofence_alarm", false)
                        editor.apply()
                        mainListView.reschedulePlaceAlarm()
                    }
                } else if (FeatureUtils2.isWifiOnlyCarrier() ||
                    placeAlarmTipShown
                ) {
                    // On a wifi-only carrier, or once the prompt has been tried, only the
                    // collapsed tips are refreshed and the first-check checkTips(true) is skipped.
                    this.checkTips(false)
                    return
                } else {
                    // No dialog while the fragment is detached, when shouldSkipLocationPrompt
                    // returns true, or on CategoryMainListActivity; placeAlarmTipShown is still
                    // set below, and nothing in this class sets it back to false, so the prompt is
                    // tried at most once per presenter.
                    if (FeatureUtils2.isWifiOnlyCarrier() || mainListView.context == null || shouldSkipLocationPrompt(
                            mainListView.activity
                        ) || mainListView.activity is CategoryMainListActivity
                    ) {
                        AppLogger.logInfo(
                            "MainListFragment",
                            "not checkLocationPermission"
                        )
                    } else {
                        val permissionLevel: Int =
                            PermissionUtil.getLocationPermissionLevel(mainListView.requireContext())
                        val popup =
                            PermissionUtil.showPermissionDialog(
                                mainListView.requireContext(),
                                permissionLevel,
                                DispatchRunnable(mainListView, 1),
                                ClickListenerRunnable(mainListView, 1)
                            )
                        mainListView.dialog = popup
                    }
                    this.placeAlarmTipShown = true
                    return
                }
            }
        }
        if (isFirstCheck) {
            // The first check shows the tips expanded, which checkTips now allows because
            // placeAlarmChecked is already true.
            checkTips(true)
        }
    }

    /** The screen was opened from the widget. */
    @JvmField var isFromWidget: Boolean = false

    /** A graph (Microsoft) login was requested by the launch intent, first time or again. */
    @JvmField var launchWithGraphLogin: Boolean = false
    @JvmField var launchWithGraphLoginAgain: Boolean = false

    /** The screen was opened from a grouped reminder notification. */
    @JvmField var launchFromNotificationGroup: Boolean = false

    /** The detail pane of the split view shows a reminder. */
    @JvmField var splitDetailShown: Boolean = false

    /** The category list is in edit mode. */
    @JvmField var editMode: Boolean = false

    /** The invitation badge preference as onPause saw it; onResume reloads when it changed. */
    @JvmField var invitationBadgeShown: Boolean = false

    /** True while select-all may still be applied automatically; a restored select-all clears it. */
    @JvmField var autoSelect: Boolean = true

    /** Shows the selected category again after it was edited elsewhere: categories, then title. */
    fun updateCategoryDetail() {
        postUpdateSpaceCategories()
        postUpdateTitle()
    }

    /** Reloads the list when callback reminders changed while the screen was stopped. */
    fun reloadCallbacks() {
        loadReminders()
    }

    fun setLaunchFromNotificationGroup(fromGroup: Boolean) {
        launchFromNotificationGroup = fromGroup
    }

    fun setSplitDetailShown(shown: Boolean) {
        splitDetailShown = shown
    }

    fun updateEditMode(edit: Boolean) {
        editMode = edit
        postUpdateSpaceCategories()
    }

    /** Loads the list again; force also drops the loads waiting to finish. */
    fun reload(force: Boolean) {
        if (force) {
            pendingLoads.set(0)
        }
        loadReminders()
    }

    /** Shows the category of a shared group; an unknown group shows everything. */
    fun selectCategoryByGroupId(groupId: String) {
        // The counter is raised before the load is launched; decrementPendingLoads lowers it and
        // reload(true) clears it. The group lookup runs as the loader and
        // SpaceCategoryLoadedCallback receives its result.
        pendingLoads.incrementAndGet()
        loadSpaceCategory({ com.samsung.android.app.reminder.ui.list.main.selectCategoryByGroupId(this, groupId) }, SpaceCategoryLoadedCallback(this))
    }

    /** Opens the given category in the category list (the drawer shows its sub-items). */
    fun expandSpace(spaceId: String) {
        // Only the category already selected is acted on; any other id is ignored here.
        if (this.spaceId == spaceId) {
            postUpdateSpaceCategories()
        }
    }

    /** Shows the graph account's default task list ("defaultList"), else everything. */
    fun selectToDoTasksCategory() {
        // Takes the first type-2 category whose extraInfo is "defaultList"; with none, or one
        // without a space id, the unfiltered list (condition 0) is shown instead.
        val category = (reminderRepository as ReminderRepository).getSpaceCategoriesByType(2)
            .firstOrNull { "defaultList" == it.extraInfo }
        if (category?.spaceId == null) {
            selectCategoryByConditionType(0)
            return
        }
        selectCategoryBySpaceId(category.spaceId!!)
    }

    /** Makes the category the default place for new reminders. */
    fun updateDefaultStorage(spaceId: String) {
        // An unknown space id changes nothing; a category without a group id is stored under
        // "LOCAL_GROUP" together with its type.
        val category = (reminderRepository as ReminderRepository).getSpaceCategory(spaceId) ?: return
        app.alarm.ReminderUtils2.setDefaultStorage(context, category.groupId ?: "LOCAL_GROUP", spaceId, category.type)
    }

    /** After the category editor closes: show the edited category, or everything when it is gone. */
    fun onFinishEditCategory(spaceId: String?) {
        pendingLoads.incrementAndGet()
        // The loader runs FinishEditCategoryTask inside the coroutine; the category list update is
        // launched right after on the same scope.
        loadSpaceCategory({ FinishEditCategoryTask(this, spaceId).run() }, SpaceCategoryLoadedCallback(this))
        postUpdateSpaceCategories()
    }

    /** The main list screen this presenter belongs to. */
    fun getActivity(): MainListActivity = activity

    /** The list fragment this presenter drives. */
    val view: MainListFragment
        get() = mainListView

    /** Whether the list shows the given condition (0 all or a category, 6 completed, 7 trash, ...). */
    fun isCondition(condition: Int): Boolean = conditionType == condition

    fun isTrash(): Boolean = isTrashCondition()

    /** A category of the user's own (a space is selected) rather than a condition list. */
    fun isCustomCategory(): Boolean = hasSpaceId()

    /** The selected category is a shared group's (space type 1). */
    fun isGroupCategory(): Boolean = hasSpaceId() && spaceCategory?.type == 1

    /** The selected category is synced from the graph account (space type 2). */
    fun isSyncedCategory(): Boolean = hasSpaceId() && spaceCategory?.type == 2

    /** List and detail side by side; the trash has no detail pane. */
    fun supportSplit(context: Context?): Boolean = !isTrashCondition() && FeatureUtils2.isSplitDetailSupported(context)

    /** Quick add is offered on lists that take new reminders: not the completed list or the trash. */
    fun isQuickAddSupported(): Boolean = !isSelecting() && conditionType != 6 && conditionType != 7

    fun isListEmpty(context: Context?): Boolean = mainListView.isEmpty()

    fun openSearch(point: Point?): Boolean = mainListView.startSearch(point)

    /** Asks the local, group and graph syncs to run now (force skips the sync interval). */
    fun requestSync(force: Boolean) {
        val repository = reminderRepository as ReminderRepository
        repository.syncLocalReminders(force, false)
        repository.syncGraphReminders(force)
    }

    // 判断conditionType和spaceId筛选是否为spaceId
    fun hasSpaceId(): Boolean {
        // True only for condition 0 with a space set: condition 0 with "abc" gives true, condition
        // 3 with "abc" gives false.
        return conditionType == 0 && spaceId != ""
    }

    fun isBasicConditionType(): Boolean {
        // Conditions 0 to 5 count as basic; 6, 7, 1001 and any other value do not, and nothing
        // counts while isSelecting() is true.
        return !isSelecting() &&
                (conditionType == 0 ||
                        conditionType == 1 ||
                        conditionType == 2 ||
                        conditionType == 3 ||
                        conditionType == 4 ||
                        conditionType == 5)
    }

    // 当前筛选条件是否为本地空间
    fun isLocalSpaceCategory(): Boolean {
        var result = false
        if (spaceId != "" && conditionType == 0) {
            // Looks the category up only when none is cached and stores the result in
            // spaceCategory, so this query also fills the field the other checks read; a null
            // lookup leaves the field null and the next call asks again. The test is type 1, the
            // same one isGroupCategory makes.
            var s: SpaceCategory?
            if (spaceCategory == null) {
                s =
                    (reminderRepository as ReminderRepository
                            ).getSpaceCategory(spaceId)
                spaceCategory = s
            }
            s = spaceCategory
            if (s != null && s.type == 1) {
                result = true
            }
        }
        return result
    }

    // 当前筛选条件是否为群组空间
    fun isGroupSpaceCategory(): Boolean {
        var result = false
        if (spaceId != "" && conditionType == 0) {
            // Same caching as isLocalSpaceCategory, but matches type 2, the test isSyncedCategory
            // makes.
            var s: SpaceCategory?
            if (spaceCategory == null) {
                s =
                    (reminderRepository as ReminderRepository
                            ).getSpaceCategory(spaceId)
                spaceCategory = s
            }
            s = spaceCategory
            if (s != null && s.type == 2) {
                result = true
            }
        }
        return result
    }

    fun isDepthInOutRunning(context: Context): Boolean {
        // The answer is whatever FeatureUtils2.updateTabletState returns; onRefresh uses it to
        // hold back refreshes, and onRestoreInstanceState uses it to decide whether a saved
        // select-all is kept.
        return FeatureUtils2.updateTabletState(context)
    }

    // 是否回收站
    fun isTrashCondition(): Boolean {
        return conditionType == 7
    }

    // 更新空间分类、自动分类和提醒数量
    fun postUpdateRemindersCount() {
        // Three separate launches on the main scope: categories, auto categories, then the count
        // block; each runs on its own and none waits for the others.
        postUpdateSpaceCategories()
        postUpdateAutoCategories()
        scope?.launch(block = postUpdateRemindersCountBlock(this))
    }

    // 在协程中加载空间类别并回调结果
    fun <T> loadSpaceCategory(getUiModels: suspend () -> T, getUiModel: (T) -> Unit) {
        // The loader and callback are handed to loadSpaceCategoryBlock on the main scope; once
        // onDestroy has cancelled the scope, a launch here does not run its body.
        scope?.launch(block = loadSpaceCategoryBlock(getUiModels, getUiModel))
    }

    // 加载提醒事项并更新UI
    fun onRemindersLoaded(spaceId: String, requestedCondition: Int, reminders: List<Reminder>) {
        // 条件类型是否不同
        var isDifferentCategory: Boolean = this.conditionType != requestedCondition
        // Results are applied only when the requested condition and space still match the current
        // ones. For example, a load started for condition 1 that arrives after the user switched
        // to 6 is logged as "params changed" and dropped.
        val isSameSpace: Boolean = this.spaceId == spaceId
        var isNewSpace: Boolean = !isSameSpace
        if (!isDifferentCategory && isSameSpace) {
            val refreshPending: Boolean = needsRefresh
            // A pending refresh clears the multi-selection, but only while selecting and only when
            // select-all is unchanged since it was last recorded.
            if (refreshPending && isSelecting() && prevSelectAllReminders == selectAllReminders) {
                mainListView.clearMultiSelect()
            }
            AppLogger.logInfo(
                "MainListPresenter",
                "onRemindersLoaded $conditionType $spaceId"
            )
            // The reminders are narrowed first by the search predicate for the space and then by
            // the filter predicate for the condition, before sorting.
            val filteredReminders: List<Reminder> =
                reminders.stream().filter(BaseListUtils.getSearchPredicate(spaceId)).filter(BaseListUtils.getFilterPredicate(conditionType)).collect(Collectors.toList())
            // A pending token is wrapped with this presenter for sortAndSubmit; with no token,
            // null is passed.
            val token = pendingToken
            var pair: ListSectionIndexLoaderTokenHolder? = null
            if (token != null) {
                pair = ListSectionIndexLoaderTokenHolder(this, token)
            }
            mainListView.sortAndSubmit(filteredReminders, refreshPending, pair)
            // needsRefresh is cleared after the submit, so the next load with unchanged parameters
            // passes false.
            needsRefresh = false
        } else {
            AppLogger.logError("MainListPresenter", "params changed $isDifferentCategory $isNewSpace")
        }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        AppLogger.logInfo(
            "MainListPresenter",
            "onRestoreInstanceState " + Objects.nonNull(savedInstanceState)
        )
        // Without saved state every filter is reset. recordHistory runs before the launched block,
        // because Dispatchers.Main dispatches the launch rather than running it inline, so it sees
        // condition 0 with no space and sets allRead to true.
        if (savedInstanceState == null) {
            // 重置所有列表筛选条件
            conditionType = 0
            spaceId = ""
            showCompleted = BaseListUtils.getShowCompletedPref(0, "", context)
            showAllCategories =
                GarroVoUtils.getCommonPreferences(context)
                    .getBoolean("show_all_categories", true)

            scope?.launch(block = onRestoreInstanceStateBlock(this))

            recordHistory()
            return
        }

        // 从Bundle恢复状态
        this.conditionType = savedInstanceState.getInt("conditionType", 0)
        this.spaceId = savedInstanceState.getString("spaceId", "")
        this.spaceCategory = savedInstanceState.getParcelable("spaceCategory", SpaceCategory::class.java)
        this.showCompleted = savedInstanceState.getBoolean("show_completed")
        this.showAllCategories = savedInstanceState.getBoolean("show_all_categories")
        // A saved select-all survives only while isDepthInOutRunning reports true; otherwise it is
        // restored as false.
        this.selectAllReminders = savedInstanceState.getBoolean("is_selected_all_reminder") && isDepthInOutRunning(context)

        // The title is replaced only when the bundle holds one; otherwise the current value stays.
        savedInstanceState.getParcelable("title", TitleParams::class.java)?.let {
            titleLiveData.value = it
        }
    }

    /**
     * 选择空间分类的内部实现方法
     * @param condition 条件类型
     * @param category 具体的空间分类对象，可能为null
     */
    fun selectSpaceCategory(condition: Int, category: SpaceCategory?) {
        // 标记需要刷新列表
        needsRefresh = true
        // 记录操作日志，包括条件类型和空间分类
        AppLogger.logInfo(
            "MainListPresenter",
            "onSelectSpaceCategoryInternal $condition $category"
        )
        // 保存并重置消费标志，用于控制后续处理逻辑
        var previousConsumeFlag = consumeFlag
        // consumeFlag is one-shot: its value is kept in previousConsumeFlag, and the field is
        // cleared whether or not the selection changes.
        consumeFlag = false
        // 如果需要重置标志，则执行重置操作
        if (resetFlag) {
            // resetFlag overrides consumeFlag: it drops the pending token and stops a new one from
            // being made below. For example, consumeFlag true and resetFlag false with a changed
            // category gives a fresh token, while both true leave the token null.
            resetFlag = false
            // 清空待处理的令牌
            pendingToken = null
            previousConsumeFlag = false
        }
        // 如果条件类型、全选状态和空间分类都没有变化，则不进行任何操作
        val shouldUpdate =
            conditionType != condition ||
                    selectAllReminders != prevSelectAllReminders ||
                    !SpaceCategory.isEqual(spaceCategory, category)
        // With nothing changed the list is not refreshed, yet needsRefresh stays set from the top
        // and recordHistory still runs.
        if (!shouldUpdate) {
            AppLogger.logInfo("MainListPresenter", "no update spaceCategory")
        } else {
            // 获取新旧空间分类类型，用于后续处理
            val currentSpaceCategoryType = spaceCategory?.type ?: -1
            // A null category counts as type -1. The analytics count below reads spaceId before it
            // is replaced, so it counts the type-1 space being left, not the new one.
            val newCategoryType = category?.type ?: -1
            // 如果从本地空间切换到非本地空间，则记录分析事件
            if (currentSpaceCategoryType == 1 &&
                newCategoryType != 1
            ) {
                // 获取当前空间下的数量
                val itemCount =
                    ((reminderRepository as ReminderRepository)
                        .dataSource as ReminderLocalDataSource)
                        .countDao
                        .countReminders(spaceId, PresetIndexLists.pairIndexList)
                // 发送数量事件到分析系统
                AnalyticsHelper.logEventWithValue(
                    context,
                    2131953225,
                    2131952378,
                    itemCount
                )
            }
            // 更新条件类型和空间分类
            conditionType = condition
            spaceCategory = category
            // 更新空间ID，如果空间分类为null则设为空字符串
            spaceId = category?.spaceId ?: ""
            // 更新是否显示已完成项目的偏好设置
            showCompleted = BaseListUtils.getShowCompletedPref(conditionType, spaceId, context)
            // 条件类型不为0或空间ID非空时，重置全选状态
            if (condition != 0 || spaceId != "") {
                // Only condition 0 with no category keeps the select-all flags, which lets
                // setAllReminderSelected apply its choice through
                // selectCategoryByConditionType(0).
                prevSelectAllReminders = false
                selectAllReminders = false
            }
            // 生成新的令牌
            if (previousConsumeFlag) {
                // A new plain object marks the token as fresh; onRemindersLoaded later passes it
                // to sortAndSubmit.
                pendingToken = Any()
            }
            // 更新UI显示，包括刷新列表、搜索框和标题等
            mainListView.refreshList()
            mainListView.listHost?.setSearchVisible(true)
            mainListView.updateHoverPadding()
            postUpdateTitle()
            onRefresh()
        }
        // 记录历史
        recordHistory()
    }

    fun selectCategory(category: SpaceCategory?) {
        AppLogger.logDebug(
            "MainListPresenter",
            "selectCategoryByConditionType " + (category?.spaceId ?: "NULL")
        )
        // A null category means the unfiltered list, condition 0; any other category is selected
        // under condition 0 with its space.
        if (category == null) {
            selectCategoryByConditionType(0)
        } else {
            selectSpaceCategory(0, category)
        }
    }

    override fun getListView(): ListView2 {
        return mainListView
    }

    /** Updates everything shown around the list: counts, categories and title. */
    fun postUpdateAll() {
        postUpdateRemindersCount()
        postUpdateTitle()
    }

    /**
     * Settings turned the trash on or off: a trash list that is shown while trash is off goes back
     * to condition 0 (as the list fragment does on resume), and the categories (the trash entry)
     * are loaded again.
     */
    fun onTrashSettingChanged() {
        // Trash counts as enabled when the preference is missing.
        if (isTrashCondition() && !app.sync.GarroVoUtils.getCommonPreferences(context).getBoolean("settings_reminder_trash_enable", true)) {
            selectCategoryByConditionType(0)
        }
        postUpdateAutoCategories()
    }

    fun postUpdateAutoCategories() {
        AppLogger.logInfo("MainListPresenter", "postUpdateAutoCategories")
        scope?.launch(block = postUpdateAutoCategoriesBlock(this))
    }

    fun postUpdateSpaceCategories() {
        AppLogger.logInfo("MainListPresenter", "postUpdateSpaceCategories")
        scope?.launch(block = postUpdateSpaceCategoriesBlock(this))
    }

    fun postUpdateTitle() {
        // Unlike the other post methods, the title block runs on the IO scope.
        titleScope?.launch(block = postUpdateTitleBlock(this))
    }

    /**
     * 判断是否可以选择事项
     * @return 始终返回true
     */
    override fun isSelectable(): Boolean {
        // 如果是基本条件类型
        if (isBasicConditionType()) {
            // Always returns true; its effect is telling listHost that the refresh finished on
            // basic conditions, and listHost must be non-null then, since !! throws otherwise.
            mainListView.listHost!!.onRefreshFinished()
        }
        return true
    }

    fun selectCategoryByConditionType(condition: Int) {
        AppLogger.logInfo(
            "MainListPresenter",
            "selectCategoryByConditionType $condition"
        )
        // -1 marks an unknown condition and is mapped to 0; every other value is selected as
        // given, with no category.
        if (condition == -1) {
            AppLogger.logDebug(
                "MainListPresenter",
                "selectCategoryByConditionType UNKNOWN"
            )
            selectCategoryByConditionType(0)
            return
        }
        selectSpaceCategory(condition, null)
    }

    fun selectCategoryBySpaceId(spaceId: String) {
        AppLogger.logInfo(
            "MainListPresenter",
            "selectCategoryBySpaceId $spaceId"
        )
        // Asking for the space already shown does nothing: no count is raised and no load starts.
        if (this.spaceId == spaceId) {
            AppLogger.logInfo(
                "MainListPresenter",
                "no need to selectCategoryBySpaceId:$spaceId"
            )
            return
        }
        pendingLoads.incrementAndGet()
        loadSpaceCategory(selectCategoryBySpaceIdBlock(this, spaceId), SpaceCategoryLoadedCallback(this))
    }

    fun loadReminders() {
        // Condition 1001 delivers an empty list at once with the current condition and space, so
        // onRemindersLoaded always applies it and the list is emptied.
        if (conditionType == 1001) {
            onRemindersLoaded(spaceId, conditionType, emptyList())
            return
        }
        // The trash is read on the data source's disk executor for group types 0, 1 and 2, and
        // TrashItemsLoadCallback gets the result; the coroutine path is not used.
        if (isTrashCondition()) {
            val callback: TrashItemsLoadCallback =
                TrashItemsLoadCallback(this)
            val repository = trashRepository as TrashRepository
            AppLogger.logInfo("TrashRepository", "getTrashList")
            val dataSource = repository.trashStore
            val groupTypeList = listOf(0, 1, 2)
            dataSource.executors.diskIO.execute(TrashListLoader(dataSource, groupTypeList, callback))
            return
        }
        // Repository condition: 2 for the completed list (6), else 3 when completed reminders are
        // shown, else 1. For example, condition 0 with showCompleted true loads with 3.
        val condition = if (conditionType == 6) 2
        else if (showCompleted) 3
        else 1
        AppLogger.logInfo(
            "MainListPresenter",
            "loadReminders $conditionType $spaceId $condition"
        )
        scope?.launch(block = loadRemindersBlock(this, condition))
    }

    fun resetToConditionType(condition: Int) {
        // Only assigns the state; unlike selectSpaceCategory it neither reloads nor records
        // history nor sets needsRefresh, so nothing changes on screen until onRefresh or
        // loadReminders runs.
        conditionType = condition
        spaceId = ""
        spaceCategory = null
        showCompleted = BaseListUtils.getShowCompletedPref(condition, spaceId, context)
        showAllCategories =
            GarroVoUtils.getCommonPreferences(context)
                .getBoolean("show_all_categories", true)
    }

    fun cleanUpReminders(cleanUp: Boolean) {
        // With false nothing happens. With true, each observer of the local data source is handed
        // to ContentObserverHolder, and then updateAlarm is called with the current time.
        if (cleanUp) {
            val repository: ReminderRepository =
                reminderRepository as ReminderRepository
            val dataSource: ReminderLocalDataSource =
                repository.dataSource as ReminderLocalDataSource
            dataSource.observerStore.getObservers().forEach(ContentObserverHolder(this))
            repository.updateAlarm(null, 8, -1, -1, System.currentTimeMillis(), null, null, false)
        }
    }

    fun setDepthAnimating(animating: Boolean) {
        // pendingUpdate holds whether a depth animation is running. Ending one that was running
        // refreshes once: setDepthAnimating(true) then setDepthAnimating(false) calls onRefresh a
        // single time, while false after false does nothing.
        val pending = pendingUpdate
        pendingUpdate = animating
        if (!animating && pending) {
            AppLogger.logInfo(
                "MainListPresenter",
                "setPendingUpdateList update list after depthInOut animation"
            )
            onRefresh()
        }
    }

    fun resetToSpace(spaceId: String) {
        // Like resetToConditionType, but for a space under condition 0; the category is left null
        // and is looked up on demand by isLocalSpaceCategory or isGroupSpaceCategory.
        conditionType = 0
        this.spaceId = spaceId
        spaceCategory = null
        showCompleted = BaseListUtils.getShowCompletedPref(0, spaceId, context)
        showAllCategories =
            GarroVoUtils.getCommonPreferences(context)
                .getBoolean("show_all_categories", true)
    }

    /** Loads the list, its counts and its title again. */
    override fun refresh() {
        onRefresh()
    }

    /** As refresh; force first drops the loads still waiting, so this one is applied. */
    fun refresh(force: Boolean) {
        // force sets needsRefresh, which onRemindersLoaded passes to sortAndSubmit and uses to
        // clear a multi-selection; the pending load counter is not touched.
        if (force) {
            needsRefresh = true
        }
        onRefresh()
    }

    override fun onRefresh() {
        // A refresh asked for during a depth animation is dropped, not queued;
        // setDepthAnimating(false) makes up for it by calling onRefresh when the animation ends.
        if (isDepthInOutRunning(context) && pendingUpdate) {
            AppLogger.logError(
                "MainListPresenter",
                "onReminderListUpdated : DepthInOutAnimation is running"
            )
        } else {
            // Counts and categories are posted first, then the list is loaded and the title
            // posted.
            postUpdateRemindersCount()
            loadReminders()
            postUpdateTitle()
        }
    }

    // 关闭提示并记录分析事件
    fun closeTip(tip: NoticeListItem) {
        val code = tip.itemId
        setTipClosed(tip)
        // Tip 7 logs its own event with no detail; every other tip logs a shared event carrying
        // the tip's preference key.
        if (code == 7) {
            AnalyticsHelper.logEventInternal(
                AppContextHolder.getContext(),
                2131953272,
                2131952244,
                null,
                null
            )
        } else {
            AnalyticsHelper.logEventOptional(
                AppContextHolder.getContext(),
                2131953226,
                2131952200,
                NoticeListItem.keyForCode(code),
                16
            )
        }
    }

    fun setTipClosed(tip: NoticeListItem) {
        val code = tip.itemId
        AppLogger.logInfo(
            "MainListPresenter",
            "setTipClosed $code"
        )
        // Closing stores true under the tip's preference key, forgets its model and its dismissed
        // code, and then shows the tips again, expanded.
        tipStore.lastClosedTip = code
        PreferenceHelper.putBoolean2(tipStore.context, NoticeListItem.keyForCode(code), true)
        val tipMap = tipStore.tipModels
        if (tipMap[code] != null) {
            tipMap.remove(code)
        }
        tipStore.dismissedTipKeys.remove(code)
        tipStore.showTips(true)
        val adapter = mainListView.getAdapter()
        val items = adapter.items
        // The item is removed only while the adapter still holds it, from the selection as well,
        // before the whole list is redrawn.
        if (items.indexOf(tip) > -1) {
            items.remove(tip)
            adapter.selectedItems.remove(tip)
            adapter.notifyItemRangeChanged(0, items.size)
            adapter.notifyDataSetChanged()
        }
    }

    override fun isItemSelectable(type: Int): Boolean {
        // Matches a condition list with no space: condition 6 with no space answers true for 6,
        // while a space under condition 0 answers false for every type.
        return conditionType == type && spaceId == ""
    }

    fun isTouchInList(lastTouchPoint: Point): Boolean {
        // The trash never reports a touch inside the list.
        return if (conditionType == 7) false else mainListView.containsTouchPoint(lastTouchPoint)
    }

    /** The "all reminders" category is chosen (split view), rather than a condition or a category. */
    val isSelectedAllReminder: Boolean
        get() = selectAllReminders

    fun setAllReminderSelected(selected: Boolean) {
        // prevSelectAllReminders keeps the old value so that selectSpaceCategory sees a change.
        // For example, going from false to true calls selectCategoryByConditionType(0), which
        // reloads even when condition 0 is already shown and keeps the flags because no category
        // is set.
        prevSelectAllReminders = selectAllReminders
        selectAllReminders = selected
        if (prevSelectAllReminders != selectAllReminders) {
            selectCategoryByConditionType(0)
        }
    }

    // 发送读取所有提醒广播
    fun sendReadAllBroadcast() {
        // 记录是否所有提醒都已读
        val wasAllRead = allRead
        // 记录条件历史和空间历史的数量
        val conditionHistoryCount = conditionHistory.size
        val spaceHistoryCount = spaceHistory.size
        AppLogger.logInfo(
            "MainListPresenter",
            "updateReadReminders $wasAllRead $conditionHistoryCount $spaceHistoryCount"
        )
        // When allRead is true only allSpace is sent; otherwise each history set goes out only
        // when it is not empty, copied into a new list.
        val readAllSpaces = allRead
        val fragmentContext = mainListView.context
        if (fragmentContext == null) {
            // Without a fragment context nothing is sent, yet the histories are still cleared
            // below.
            AppLogger.logError("BaseMainListFragmentImpl", "cannot sendReadAll")
        } else {
            val intent = Intent()
                .setComponent(
                    ComponentName(
                        mainListView.requireContext(),
                        "com.samsung.android.app.reminder.application.ReminderAppReceiver"
                    )
                )
                .setAction("com.samsung.android.app.reminder.action.READ_ALL")
            if (readAllSpaces) {
                intent.putExtra("allSpace", true)
            } else {
                if (conditionHistory.size > 0) {
                    intent.putExtra("conditionHistory", ArrayList(conditionHistory))
                }
                if (spaceHistory.size > 0) {
                    intent.putExtra("spaceHistory", ArrayList(spaceHistory))
                }
            }
            fragmentContext.sendBroadcast(intent)
        }
        // 清空历史记录
        conditionHistory.clear()
        // After clearing, recordHistory adds the current selection back so it counts toward the
        // next broadcast; with condition 1 shown, conditionHistory becomes {1}.
        spaceHistory.clear()
        // 重新记录历史
        recordHistory()
    }

    // 清理资源和取消协程任务
    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.logInfo("MainListPresenter", "onDestroy")
        // The read-all broadcast goes out before the scopes are cancelled; after this, launches on
        // either scope do not run.
        sendReadAllBroadcast()

        // 取消所有正在进行的异步操作
        scope?.cancel("onDestroy")

        // 取消标题相关的异步操作
        titleScope?.cancel("onDestroy")
    }

    /**
     * 生命周期回调，当组件进入停止状态时调用
     * 检查应用是否在前台运行，如果进入后台则发送已读广播
     * @param lifecycleOwner 生命周期拥有者
     */
    override fun onStop(lifecycleOwner: LifecycleOwner) {
        AppLogger.logInfo("MainListPresenter", "onStop")
        // 标记应用是否可能在后台
        val isPotentiallyInBackground: Boolean
        // 获取Activity管理器服务，用于检查运行中的任务
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the top task is asked for. The broadcast is sent when no task is reported or when
        // the top activity's package differs from this app's; with another screen of this app on
        // top, nothing is sent.
        @Suppress("DEPRECATION")
        val runningTasks: List<ActivityManager.RunningTaskInfo> = activityManager.getRunningTasks(1)
        // 判断顶部Activity是否属于本应用
        isPotentiallyInBackground = if (runningTasks.isEmpty()) {
            true
        } else {
            // 获取最顶层的Activity
            val topActivity: ComponentName? = runningTasks[0].topActivity
            // 比较顶部Activity包名与本应用包名是否不同
            topActivity == null || topActivity.packageName != context.packageName
        }
        if (isPotentiallyInBackground) {
            this.sendReadAllBroadcast()
        }
    }

    override fun start() {
        // Tips are checked collapsed before the first refresh; the start block is launched last,
        // after the fragment's second-depth intent, search visibility and hover padding.
        checkTips(false)
        CallbackReminder.clearExpand()
        onRefresh()
        mainListView.startSecondDepthIntent()
        mainListView.listHost?.setSearchVisible(true)
        mainListView.updateHoverPadding()

        scope?.launch(block = startBlock(this))
    }

    override fun getReminderRepository(): ListenerMarker {
        return this.reminderRepository
    }

    companion object {
        /** Starts the place alarm check of the presenter (after the Bluetooth permissions were answered). */
        @JvmStatic
        fun launchCheckActivePlaceAlarm(presenter: MainListPresenter) {
            // Gives callers outside the instance a way to start the private place alarm check.
            presenter.checkHasActivePlaceAlarm()
        }

        // 默认提示类型
        val defaultConditionTypes: List<Int> = listOf(9, 3, 4, 8, 10, 11)
    }
}
