/*
 * Drives the quick-add bottom sheet on top of the full add view: condition chips for date/time and
 * map address, the condition panel shown under them, attached images and dictated text.
 * bindReminder must run first, because it stores the presenter in addFragmentData and creates
 * conditionState; until then the condition setters do nothing. Chip changes go through addEntry,
 * setStep and clearConditionOfType into chipAdapter. updateConditionSelection then copies which
 * chips exist into conditionState.pendingExtras, and showConditionView reads that map when it
 * rebuilds a panel inside conditionHolder's container. notifyChanged points both adapters back at
 * this instance so their callbacks reach it.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.analytics.SamsungAnalyticsHelper as DialogHelper
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.AddCallback
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl
import com.samsung.android.app.reminder.ui.detail.add.CameraImageCallback
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.CategoryObserver
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DateTimeDialogState
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeStateRefreshRunnable
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.LayoutRequester
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.HeaderClickListener
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.OccasionClickListener
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PlaceConditionView
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PlaceConditionViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.QuickAddCategoryViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeConditionView
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeConditionViewHolder2
import com.samsung.android.app.reminder.ui.list.category.select.CategoryListAdapter
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryPresenter
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryParams
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import app.groupshare.GroupShareUtils
import app.handler.WeakCallbackHandler
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils
import ui.list.util.BaseListUtils
import app.log2.Logger2 as AppLog
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils
import java.io.File

class QuickAddBottomSheetFragmentAddViewImpl(
    quickAddFragment: QuickAddBottomSheetFragment,
    weakCallbackHandler: WeakCallbackHandler,
    addCallback: GroupShareUtils
) : AddViewImpl(quickAddFragment, weakCallbackHandler, addCallback) {
    /**
     * Holds the image items on screen and the set of temporary file paths that onImageRemoved
     * deletes from disk.
     */
    var attachmentAdapter: QuickAddAdapter? = null
    /**
     * The last list given to setAttachedFiles, kept as passed, before the parent class handles it.
     */
    var imageList: List<AttachedFile>? = null
    /**
     * The presenter cast from the callback in bindReminder; null until then, so every read goes
     * through a safe call.
     */
    var addFragmentData: AddPresenterImpl? = null
    /**
     * Owns the panel container, the panel holder on screen (currentHolder) and the condition state
     * the panels read.
     */
    @JvmField
    var conditionHolder: ConditionHolder? = null
    /**
     * Created on the first bindReminder and kept after that; it holds the time and place
     * conditions, the selected panel type and pendingExtras.
     */
    var conditionState: QuickAddConditions? = null
    /**
     * Chip list adapter; holds at most one date/time chip (indexOfTypeOne) and one map-address
     * chip (indexOfTypeTwo).
     */
    var chipAdapter: ConditionItemAdapter? = null
    /**
     * The parent stores the fragment passed to the constructor, and that is always a
     * QuickAddBottomSheetFragment, so this cast holds.
     */
    override val fragment: QuickAddBottomSheetFragment
        get() = super.fragment as QuickAddBottomSheetFragment

    /**
     * This setter and the ones below only forward to conditionState, so anything set before the
     * first bindReminder is lost.
     */
    override fun setAlarmOccasion(occasion: AlarmOccasion?) {
        if (conditionState != null) {
            conditionState!!.setAlarmOccasion(occasion)
        }
    }

    /**
     * The Boolean argument is ignored here, so this behaves exactly like setAlarmOccasion.
     */
    override fun updateAlarmOccasion(occasion: AlarmOccasion?, b: Boolean) {
        if (conditionState != null) {
            conditionState!!.setAlarmOccasion(occasion)
        }
    }

    override fun setDates(dates: Dates?) {
        if (conditionState != null) {
            conditionState!!.setDates(dates)
        }
    }

    override fun updateAlarmTime(alarmTime: AlarmTime?, b: Boolean) {
        if (conditionState != null) {
            conditionState!!.setAlarmTime(alarmTime)
        }
    }

    override fun setAlarmTime(alarmTime: AlarmTime?) {
        if (conditionState != null) {
            conditionState!!.setAlarmTime(alarmTime)
        }
    }

    override fun updateAlarmPlace(alarmPlace: AlarmPlace?) {
        if (conditionState != null) {
            conditionState!!.setAlarmPlace(alarmPlace)
        }
    }

    override fun setAlarmPlace(alarmPlace: AlarmPlace?, b: Boolean) {
        if (conditionState != null) {
            conditionState!!.setAlarmPlace(alarmPlace)
        }
    }

    /**
     * Time and place conditions are tracked separately: TIME or DATES changes only timeCondition,
     * PLACE or OCCASION changes only lastCondition. Any other type, null included, sets both to
     * NO_ALERT.
     */
    override fun setConditionType(type: ConditionType?) {
        super.setConditionType(type)
        if (conditionState != null) {
            if (type == ConditionType.TIME || type == ConditionType.DATES) {
                conditionState!!.timeCondition = type
            } else if (type == ConditionType.PLACE || type == ConditionType.OCCASION) {
                conditionState!!.lastCondition = type
            } else {
                conditionState!!.lastCondition = ConditionType.NO_ALERT
                conditionState!!.timeCondition = ConditionType.NO_ALERT
            }
        }
    }

    /**
     * Works only while the fragment is attached and the holiday feature is on. The exclusion is
     * written into the reminder first, then the panel on screen reloads from that reminder so it
     * shows the result.
     */
    override fun showMessage(state: EnabledExclusionHoliday?) {
        val context = fragment.context
        if (context != null && HolidayHelper.isHolidayFeatureEnabled(context)) {
            AddUtils.applyHolidayExclusion(addFragmentData?.model?.reminder, state)
            if (conditionHolder != null) {
                val reminder = addFragmentData?.model?.reminder
                conditionHolder!!.currentHolder?.loadFromReminder(reminder)
            }
        }
    }

    override fun setEnabled(state: Boolean) {
        super.setEnabled(state)
        // visible follows the enabled state, and the callback is notified after the parent has
        // applied the change.
        this.visible = state
        addViewCallback.onEnabledChanged(state)
    }

    override fun isAdapterMissing(): Boolean {
        return true
    }

    /**
     * Only types 1 (date/time) and 2 (map address) change chips. A null or empty text returns
     * before updateConditionSelection runs; any other type still reaches it.
     */
    override fun addEntry(type: Int, str: String?, str2: String?, str3: String?) {
        if (str == null) {
            return
        }
        if (TextUtils.isEmpty(str)) {
            AppLog.logInfo(TAG, "addQuickAddConditionChipItem - text is empty")
            return
        }
        val helper = addViewCallback
        when (type) {
            // The same date/time chip arriving again does not add a duplicate; it only removes an
            // address chip if one exists. A different text replaces the existing date/time chip,
            // and the address chip is dropped as well.
            CHIP_DATE_TIME -> {
                val adapter = chipAdapter
                if (adapter != null) {
                    val items = adapter.items
                    val repeatText = str2 ?: ""
                    val description = str3 ?: ""
                    Log.d(
                        "QuickAddConditionItemAdapter",
                        "addDateTimeCondition, text = $str, repeatText = $repeatText, description = $description"
                    )
                    // contains() compares the new item against the chips already listed, so
                    // matching depends on all four fields given here.
                    val item = ConditionItem(CHIP_DATE_TIME, str, repeatText, description)
                    if (items.contains(item)) {
                        if (adapter.indexOfTypeTwo() >= 0) {
                            adapter.removeAddressItem(true)
                        }
                    } else {
                        val dateTimeIndex = adapter.indexOfTypeOne()
                        if (dateTimeIndex >= 0) {
                            adapter.removeItem(dateTimeIndex)
                        }
                        adapter.removeAddressItem(false)
                        items.add(item)
                        adapter.notifyDataSetChanged()
                        adapter.updateVisibility()
                        val owner = adapter.listener
                        // The listener is set by notifyChanged; before that call the attach
                        // callback is skipped.
                        if (owner != null) {
                            owner.addViewCallback.onViewAttached(adapter.recyclerView)
                        }
                    }
                }
                // The entity is reported as present even when the chip adapter is missing or the
                // chip was a duplicate.
                helper.onEntityChanged(EntityType.DATE_TIME, true)
            }
            CHIP_MAP_ADDRESS -> {
                val adapter = chipAdapter
                if (adapter != null) {
                    val items = adapter.items
                    // An address equal to the current one is ignored; a different one replaces the
                    // existing address chip.
                    if (!items.contains(ConditionItem(CHIP_MAP_ADDRESS, str, "", ""))) {
                        val mapIndex = adapter.indexOfTypeTwo()
                        if (mapIndex >= 0) {
                            adapter.removeItem(mapIndex)
                        }
                        val owner = adapter.listener
                        if (owner != null) {
                            val ownerCallback = owner.addViewCallback
                            // 한 번에 하나의 조건만 허용되면 날짜/시간 칩을 제거합니다.
                            if (ownerCallback.isLoading()) {
                                val dateTimeIndex = adapter.indexOfTypeOne()
                                if (dateTimeIndex >= 0) {
                                    adapter.removeItem(dateTimeIndex)
                                    // Clearing through clearConditionOfType also wipes the alarm
                                    // time and dates in conditionState and rebuilds the date/time
                                    // panel if it is the one shown.
                                    adapter.listener?.clearConditionOfType(CHIP_DATE_TIME)
                                }
                                ownerCallback.onEntityChanged(EntityType.DATE_TIME, false)
                            }
                        }
                        items.add(ConditionItem(CHIP_MAP_ADDRESS, str, "", ""))
                        adapter.notifyDataSetChanged()
                        adapter.updateVisibility()
                        val currentOwner = adapter.listener
                        if (currentOwner != null) {
                            currentOwner.addViewCallback.onViewAttached(adapter.recyclerView)
                        }
                    }
                }
                helper.onEntityChanged(EntityType.MAP_ADDRESS, true)
            }
        }
        // Runs after every chip change so that pendingExtras matches the chips now listed.
        updateConditionSelection()
    }

    /**
     * This calls the parent's showLoading, not the override below. The entity counts as selected
     * exactly when it is non-null.
     */
    override fun setEntityType(entityType: EntityType?) {
        super.showLoading()
        val selected = entityType != null
        addViewCallback.onEntityChanged(entityType, selected)
    }

    /**
     * Speech text into the editor row: partial results replace the text while listening; the final
     * result also runs the editor's text processing (date and place words), as the full editor
     * does after an edit.
     */
    fun addResultContent(text: String, partial: Boolean) {
        // Nothing happens until the parent's list adapter exists.
        val listAdapter = adapter ?: return
        val isGroup = listAdapter.isGroupReminder
        // A group reminder edits the group contents slot and any other reminder edits the plain
        // one. Each slot has its own row position, looked up below.
        val current = if (isGroup) listAdapter.groupContents else listAdapter.plainContents
        if (current != null) {
            current.text = text
        } else {
            val uuid = addFragmentData?.model?.reminder?.uuid
            // A reminder without a uuid yet keys its contents with "-1", as setContentsResult does.
            val contents = Contents(-1, if (TextUtils.isEmpty(uuid)) "-1" else uuid!!, if (isGroup) 4 else 1, text, false)
            if (isGroup) listAdapter.groupContents = contents else listAdapter.plainContents = contents
        }
        // Only the editor row is redrawn for partial text; the full text processing and the
        // empty-state check wait for the final result.
        listAdapter.notifyItemChangedSafely(listAdapter.getPositionForType(if (isGroup) 2 else 3))
        if (!partial) {
            listAdapter.refreshContentsText()
            addFragmentData?.updateEmptyState()
        }
    }

    /** A tap outside may close the sheet unless an image it would save is still loading. */
    fun isClosable(): Boolean {
        // Without a presenter nothing can be lost, so the sheet may close.
        val model = addFragmentData?.model ?: return true
        return model.canSave
    }

    /** When the auto-save countdown ends: something was entered and nothing is still loading. */
    fun canAutoSave(): Boolean {
        // Both conditions must hold: an empty reminder or a pending load blocks auto-save, and so
        // does a missing presenter.
        val presenter = addFragmentData ?: return false
        return !presenter.isReminderEmpty() && presenter.model.canSave
    }

    /**
     * The keyboard came up over the date/time panel (its time field took focus): the focused
     * field is scrolled into view above the keyboard.
     */
    fun onImeShown() {
        val focused = fragment.optionAreaScrollView.findFocus() ?: return
        // The rectangle is in the focused view's own coordinates and covers the whole view, so the
        // full field is brought on screen.
        focused.requestRectangleOnScreen(android.graphics.Rect(0, 0, focused.width, focused.height))
    }

    /**
     * Maps each chip type to whether its chip is listed. With only a date/time chip present this
     * gives {1=true, 2=false}. showConditionView reads this map to decide whether a panel keeps
     * its values or is reset.
     */
    fun updateConditionSelection() {
        if (conditionState == null) {
            return
        }
        if (chipAdapter != null) {
            val pairs = arrayOf(
                Pair(CHIP_DATE_TIME, chipAdapter!!.indexOfTypeOne() >= 0),
                Pair(CHIP_MAP_ADDRESS, chipAdapter!!.indexOfTypeTwo() >= 0)
            )
            conditionState!!.pendingExtras = hashMapOf(*pairs)
        } else {
            conditionState!!.pendingExtras = HashMap()
        }
    }

    /**
     * Acts only when the date/time panel is the one shown, and never while its date/time dialog is
     * open.
     */
    fun showConditionHint() {
        val currentHolder = conditionHolder?.currentHolder ?: return
        if (currentHolder is TimeConditionViewHolder2) {
            val timeHolder = currentHolder.timeState
            val calendarPicker = timeHolder.calendarPicker
            if (calendarPicker is DateTimeDialogState) {
                val dialog = calendarPicker.dialog
                if (dialog != null && dialog.isShowing) {
                    return
                }
            }
            // A panel with no value commits its pending input first, so the logged value below
            // reflects the state after that commit.
            if (!timeHolder.hasValue) {
                currentHolder.commitPending()
            }
            DialogHelper.logEventOptional(
                currentHolder.context,
                2131953250,
                2131952138,
                if (timeHolder.hasValue) "1" else "2",
                16
            )
        }
    }

    /**
     * The matching chip has already been removed by the caller, so the selection map is refreshed
     * before the conditions are cleared.
     */
    fun clearConditionOfType(type: Int) {
        updateConditionSelection()
        val helper = addViewCallback
        if (type == CHIP_DATE_TIME) {
            // Date/time clears both the alarm time and the dates; map address clears both the
            // occasion and the place, because each chip covers both fields.
            conditionState?.setAlarmTime(null)
            conditionState?.setDates(null)
            helper.onEntityChanged(EntityType.DATE_TIME, false)
            DialogHelper.logEvent(fragment.getContext(), 2131953250, 2131952283, null, null)
        } else if (type == CHIP_MAP_ADDRESS) {
            conditionState?.setAlarmOccasion(null)
            conditionState?.setAlarmPlace(null)
            helper.onEntityChanged(EntityType.MAP_ADDRESS, false)
            DialogHelper.logEvent(fragment.getContext(), 2131953250, 2131952282, null, null)
        }
        // If the cleared type is the panel on screen, it is rebuilt so it shows the cleared state.
        if (conditionState != null && conditionState!!.selectedGroupType == type) {
            showConditionView(type)
        }
    }

    /**
     * Removes the chip of the given type and reports that entity as gone; any other type only
     * refreshes the selection.
     */
    override fun setStep(displayType: Int) {
        val helper = addViewCallback
        if (displayType == CHIP_MAP_ADDRESS) {
            if (chipAdapter != null) {
                val mapIndex = chipAdapter!!.indexOfTypeTwo()
                if (mapIndex >= 0) {
                    chipAdapter!!.removeItem(mapIndex)
                }
                chipAdapter!!.notifyDataSetChanged()
                chipAdapter!!.updateVisibility()
            }
            helper.onEntityChanged(EntityType.MAP_ADDRESS, false)
        } else if (displayType == CHIP_DATE_TIME) {
            if (chipAdapter != null) {
                val dateTimeIndex = chipAdapter!!.indexOfTypeOne()
                if (dateTimeIndex >= 0) {
                    chipAdapter!!.removeItem(dateTimeIndex)
                }
                chipAdapter!!.notifyDataSetChanged()
                chipAdapter!!.updateVisibility()
            }
            helper.onEntityChanged(EntityType.DATE_TIME, false)
        }
        updateConditionSelection()
    }

    /**
     * Reloads the panel on screen from the presenter's reminder; there is no loading indicator
     * here.
     */
    override fun showLoading() {
        if (conditionHolder != null) {
            val reminder = addFragmentData?.model?.reminder
            conditionHolder!!.currentHolder?.loadFromReminder(reminder)
        }
    }

    override fun onResultReceived() {
        conditionHolder?.currentHolder?.updateView()
    }

    /**
     * Opens the gallery once the event is logged, unless the attachment adapter reports its limit
     * reached or does not exist yet.
     */
    override fun hideLoading() {
        AppLog.logInfo(TAG, "openImagePicker")
        val context = fragment.getContext()
        DialogHelper.logEvent(
            context,
            2131953250,
            2131952070,
            null,
            null
        )

        attachmentAdapter?.let {
            if (!it.isLimitReached()) openGallery(false)
        }
    }

    /**
     * Only the date/time panel shows repeat information, so other panels are left unchanged.
     */
    override fun onRepeatChanged() {
        val cd = conditionHolder?.currentHolder
        if (cd is TimeConditionViewHolder2) {
            cd.refreshSummary()
        }
    }

    override fun bindReminder(
        reminder: Reminder?,
        f2: Contents?,
        f3: Contents?,
        callback: AddCallback?
    ) {
        super.bindReminder(reminder, f2, f3, callback)

        // Class.cast passes null through, which leaves addFragmentData null. A callback of any
        // other type throws ClassCastException.
        val data = AddPresenterImpl::class.java.cast(callback)

        addFragmentData = data

        // The sheet's conditions (time, date, place, occasion) are held from the first bound
        // reminder on; without it every condition the sheet applies is dropped.
        if (conditionState == null) {
            conditionState = QuickAddConditions(fragment.requireActivity(), this)
        }
        if (conditionState != null) {
            // Each bind copies the reminder's conditions again, overwriting whatever the sheet
            // held before.
            conditionState!!.addView = data

            val timeCondition = reminder?.alarmTime
            val place = reminder?.alarmPlace
            val occasion = reminder?.alarmOccasion
            val dates = reminder?.dates

            // An alarm time takes precedence over dates. A reminder with both gets TIME; one with
            // neither gets NO_ALERT.
            conditionState!!.timeCondition =
                timeCondition?.let { ConditionType.TIME } ?: dates?.let { ConditionType.DATES }
                        ?: ConditionType.NO_ALERT
            conditionState!!.alarmPlace = null
            conditionState!!.alarmOccasion = null

            // A place takes precedence over an occasion, so a reminder with both keeps only the
            // place. A place with alertType -1 is not copied, but lastCondition still becomes
            // PLACE.
            place?.let {
                when (it.alertType) {
                    -1 -> conditionState!!.setAlarmPlace(null)
                    else -> conditionState!!.alarmPlace = ReminderCopyUtils.copyAlarmPlace(it)
                }
                conditionState!!.lastCondition = ConditionType.PLACE
            } ?: occasion?.let {
                // The place and occasion are copied, so later edits made in the sheet leave the
                // reminder's own objects untouched.
                conditionState!!.alarmOccasion = ReminderCopyUtils.copyAlarmOccasion(it)
                conditionState!!.lastCondition = ConditionType.OCCASION
            } ?: run {
                conditionState!!.lastCondition = ConditionType.NO_ALERT
            }
        }
    }

    override fun loadImageFromCamera() {
        AppLog.logInfo(TAG, "loadImageFromCamera")
        val context = fragment.context
        if (context != null) {
            // Does nothing when no image capture exists; the result comes back through
            // CameraImageCallback.
            imageCapture?.scanImageFile(context, CameraImageCallback(this))
        } else {
            AppLog.logError(TAG, "loadImageFromCamera call failed because the context was null")
        }
    }

    override fun setAttachedFiles(imageList: List<AttachedFile>) {
        val adapter = attachmentAdapter
        if (adapter != null) {
            // 이미지 파일 경로만 담겨있는 새 이미지 목록을 만듭니다.
            val newImagePaths = imageList.mapNotNull { it.originalPath }

            // 기존에 표시되고 있던 이미지 목록을 가져옵니다(기존 목록).
            val currentImageItems = adapter.items

            // 새 이미지 목록에 있는 이미지가 기존 이미지 목록에 없는지 확인합니다.
            if (newImagePaths.isNotEmpty()) {
                // Matching is by file path only. With items a and b on screen and a new list of b
                // and c, only c is added. Items missing from the new list are not removed here.
                val oldImagePaths = currentImageItems.map { it.filePath }
                val newPaths = newImagePaths.filterNot(oldImagePaths::contains)
                if (newPaths.isNotEmpty()) {
                    val newItems = newPaths.map { QuickAddItem(it, null, null) } // 새 이미지를 추가합니다(combined list).
                    currentImageItems.addAll(newItems)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // 새 이미지 목록을 저장합니다.
        this.imageList = imageList
        super.setAttachedFiles(imageList)
    }

    /**
     * Works only when the file has a path and the attachment adapter exists.
     */
    override fun onImageRemoved(imageFile: AttachedFile?) {
        if (imageFile != null) {
            val imagePath = imageFile.originalPath
            if (imagePath != null && attachmentAdapter != null) {
                // 목록에 있는 이미지라면 해당 이미지에 대한 QuickAddItem을 제거합니다.
                // recyclerView item position
                val position = attachmentAdapter!!.items.indexOfFirst { it.filePath == imagePath }
                if (attachmentAdapter!!.items.removeIf { it.filePath == imagePath }) {
                    // 찾은 위치의 항목을 갱신합니다.
                    if (position != -1) {
                        // The position is looked up before removal, so it points at the removed item.
                        attachmentAdapter!!.notifyItemRemoved(position)
                    }
                }
                // 임시 파일이라면 파일을 삭제합니다.
                if (attachmentAdapter!!.tempFiles.remove(imagePath)) {
                    File(imagePath).delete()
                }
            }
        }
    }

    override fun canHandleBack(fromLeft: Boolean): Boolean {
        return if (fromLeft) {
            chipAdapter?.indexOfTypeOne() ?: 0 < 0
        } else {
            chipAdapter?.indexOfTypeTwo() ?: 0 < 0
        }
    }

    /**
     * Points the adapters back at this instance; addEntry reads chipAdapter.listener, so chip
     * callbacks are skipped until this has run.
     */
    override fun notifyChanged() {
        super.notifyChanged()
        AppLog.logError(TAG, "attachAdapter")

        attachmentAdapter?.fragment = this
        chipAdapter?.listener = this
    }

    /**
     * Returns before logging or opening the panel when FeatureUtils2.isGoogleServiceUnavailable
     * reports true.
     */
    fun openPlaceCondition() {
        AppLog.logInfo(TAG, "openPlaceCondition")
        if (FeatureUtils2.isGoogleServiceUnavailable(fragment.context)) {
            return
        }

        DialogHelper.logEventOptional(
            fragment.context,
            2131953250,
            2131952137,
            "1",
            16
        )
        showConditionView(CHIP_MAP_ADDRESS)
    }

    /**
     * The category panel opens first and the event is logged afterwards; unlike the place panel
     * there is no service check.
     */
    fun openCategoryCondition() {
        AppLog.logInfo(TAG, "openCategoryCondition")

        showConditionView(CHIP_CATEGORY)

        DialogHelper.logEventOptional(
            fragment.context,
            2131953250,
            2131952327,
            "1",
            16
        )
    }

    /**
     * Records the requested type even when conditionHolder is missing, then tears down the
     * previous panel and builds the new one. Each panel is bound only when both the reminder and
     * the presenter exist; otherwise the unbound view is still shown.
     */
    fun showConditionView(type: Int) {
        if (conditionState != null && conditionState!!.selectedGroupType != type) {
            conditionState!!.selectedGroupType = type
        }
        if (conditionHolder == null) return

        val conditionContainer = conditionHolder!!.container

        val reminder = addFragmentData?.model?.reminder

        val addPresenter = presenter

        val placeFactory = conditionHolder!!
        val categoryFactory = conditionHolder!!
        val cs = conditionHolder!!.conditionState
        // The old holder is cleared before its views are removed, so it can release what it holds
        // while still attached.
        conditionHolder!!.currentHolder?.clearHolder()
        conditionHolder!!.currentHolder = null
        conditionContainer.removeAllViews()

        val holder = when (type) {
            CHIP_DATE_TIME -> {
                val view = LayoutInflater.from(conditionContainer.context)
                    .inflate(2131559411, conditionContainer, false)
                val timeConditionHolder = TimeConditionViewHolder2(view)
                val timeCondition = cs.timeCondition
                // true only when a date/time chip is listed, according to the map last built by
                // updateConditionSelection.
                val hasChip = cs.pendingExtras[type] == true
                if (reminder != null && addPresenter != null) {
                    timeConditionHolder.presenter = addPresenter
                    timeConditionHolder.quickAdd = cs
                    timeConditionHolder.setReminder(reminder)
                    val timeHolder = timeConditionHolder.timeState
                    timeHolder.conditionHost = timeConditionHolder.presenter
                    timeHolder.initPicker(timeConditionHolder.context!!)
                    val calendarPicker = timeHolder.calendarPicker
                    if (calendarPicker != null) {
                        val pickerContext = calendarPicker.contextRef.get()
                        if (pickerContext != null) {
                            // The picker follows the system 12/24-hour setting, read through the
                            // picker's own context if that context still exists.
                            calendarPicker.timePicker.setIs24HourView(DateFormat.is24HourFormat(pickerContext))
                        }
                    }
                    timeConditionHolder.applyAlertType(
                        (timeConditionHolder.presenter!! as AddPresenterImpl).model.alertType)
                    timeHolder.bind(reminder)
                    timeHolder.bindViews()
                    val itemView = timeConditionHolder.itemView
                    // Posted so the state refresh runs after the new view has been laid out; the
                    // layout request below is posted for the same reason.
                    ViewUtils.post(itemView, TimeStateRefreshRunnable(timeConditionHolder))
                    timeConditionHolder.repeatView?.visibility = View.GONE
                    timeConditionHolder.updateRepeatView()
                    timeHolder.syncPickerWithCalendar()
                    timeConditionHolder.updateAlarmView()
                    ViewUtils.post(itemView, LayoutRequester(timeConditionHolder))
                    view.visibility = View.VISIBLE
                    cs.getIntValue("settings_time_preset")
                    cs.getIntValue("settings_allday_preset")
                    timeConditionHolder.initPresets()
                    (timeConditionHolder.timeState.callback as TimeConditionView)
                        .setTimeSelected(timeCondition == ConditionType.TIME || timeCondition == ConditionType.DATES)
                    // A default time is applied only to a fresh panel: no date/time chip, and the
                    // reminder has neither an alarm time nor dates.
                    if (!hasChip && reminder.alarmTime == null && reminder.dates == null) {
                        timeConditionHolder.setDefaultTime()
                    }
                }
                timeConditionHolder
            }
            CHIP_MAP_ADDRESS -> {
                val view = LayoutInflater.from(conditionContainer.context)
                    .inflate(2131559410, conditionContainer, false)
                val placeHolder = PlaceConditionViewHolder(view)
                val lastCondition = cs.lastCondition
                val alarmPlace = cs.alarmPlace
                val alarmOccasion = cs.alarmOccasion
                val hasChip = cs.pendingExtras[type] == true
                if (reminder != null && addPresenter != null) {
                    placeHolder.presenter = addPresenter
                    placeHolder.quickAdd = cs
                    placeHolder.setReminder(reminder)
                    val controller = placeHolder.placeController
                    val placeView = placeHolder.placeView
                    placeView?.setOnClickListener(controller.placeClickListener)
                    placeHolder.occasionView?.setOnClickListener(OccasionClickListener(placeHolder))
                    placeHolder.headerView?.setOnClickListener(HeaderClickListener(placeHolder))
                    controller.setPlaceEnabled(true)
                    controller.setOccasionEnabled(false)
                    placeHolder.placeContainer?.visibility = View.VISIBLE
                    placeView?.visibility = View.VISIBLE
                    placeHolder.placeTitleView?.visibility = View.VISIBLE
                    placeHolder.placeIconView?.visibility = View.VISIBLE
                    placeHolder.noticeView?.visibility =
                        if (LocationUtils.needsNotice(placeHolder.context)) View.VISIBLE else View.GONE
                    // When the service check reports true, the place views are shown but the
                    // controller is never reset, restored or started.
                    if (!FeatureUtils2.isGoogleServiceUnavailable(placeFactory.context)) {
                        // Without an address chip the controller starts from no alert, dropping
                        // any place or occasion left from earlier.
                        if (!hasChip) {
                            val placeController = placeHolder.placeController
                            placeController.hasCondition = false
                            (placeController.view as PlaceConditionView)
                                .onConditionTypeChanged(ConditionType.NO_ALERT)
                            placeController.selectedPlace = null
                            placeController.selectedOccasion = null
                            placeController.resetViews()
                            placeController.refreshUi()
                        }
                        val preset = cs.getIntValue("settings_place_preset")
                        placeHolder.placeController.setPreset(preset)
                        // Restores whichever of place or occasion was set last; NO_ALERT restores
                        // neither.
                        if (lastCondition == ConditionType.PLACE) {
                            placeHolder.placeController.setPlace(alarmPlace)
                        } else if (lastCondition == ConditionType.OCCASION) {
                            placeHolder.placeController.setOccasion(alarmOccasion)
                        }
                        // Reminders with groupType 1 and no last condition are reset to no alert
                        // once more, after the preset has been applied.
                        if (reminder.groupType == 1) {
                            val noAlert = ConditionType.NO_ALERT
                            if (lastCondition == noAlert) {
                                placeHolder.placeController.setOccasion(null)
                                val placeController = placeHolder.placeController
                                placeController.hasCondition = false
                                (placeController.view as PlaceConditionView)
                                    .onConditionTypeChanged(noAlert)
                                placeController.selectedPlace = null
                                placeController.selectedOccasion = null
                                placeController.resetViews()
                                placeController.refreshUi()
                            }
                        }
                        placeHolder.placeController.updateSummary()
                        placeHolder.placeController.start()
                    }
                }
                placeHolder
            }
            CHIP_CATEGORY -> {
                val view = LayoutInflater.from(conditionContainer.context)
                    .inflate(2131559409, conditionContainer, false)
                val categoryHolder = QuickAddCategoryViewHolder(view)
                if (reminder != null && addPresenter != null) {
                    categoryHolder.presenter = addPresenter
                    categoryHolder.quickAdd = cs
                    categoryHolder.hostHolder = conditionHolder
                    AppLog.logInfo("QuickAddConditionCategoryViewHolder", "onBindAddMode")
                    val reminderRepository = RepositoryHolder.INSTANCE.reminderRepository
                    val selectPresenter = SelectCategoryPresenter(categoryHolder, reminderRepository)
                    val params = CategoryParams()
                    params.spaceId = reminder.spaceId
                    val spaceId = params.spaceId
                    // A reminder with no space id passes an empty string.
                    categoryHolder.setSpaceId(spaceId ?: "")
                    categoryHolder.selectPresenter = selectPresenter
                    // The list is set up only if the layout has this view; the category load and
                    // observer setup below run either way.
                    val recyclerView = categoryHolder.contentView.findViewById<RecyclerView>(2131362205)
                    categoryHolder.recyclerView = recyclerView
                    if (recyclerView != null) {
                        recyclerView.layoutManager =
                            LinearLayoutManager(categoryHolder.context, RecyclerView.VERTICAL, false)
                        val categoryId = categoryHolder.categoryId
                        val categoryAdapter = CategoryListAdapter(categoryHolder, categoryId)
                        categoryHolder.adapter = categoryAdapter
                        recyclerView.adapter = categoryAdapter
                    }
                    val observer = categoryHolder.categoryObserver
                    val context = categoryHolder.context
                    // 이미 등록된 옵저버는 해제한 뒤 다시 등록합니다.
                    if (observer != null) {
                        BaseListUtils.unregisterContentObserver2(context, observer)
                    } else {
                        categoryHolder.categoryObserver = CategoryObserver(categoryHolder, categoryHolder.handler)
                    }
                    BaseListUtils.registerContentObserver(context, categoryHolder.categoryObserver)
                    selectPresenter.loadAllSpaceCategories()
                    // The callback comes from conditionHolder, so a category picked here is
                    // reported through it.
                    categoryHolder.categoryCallback = categoryFactory.categoryCallback
                }
                categoryHolder
            }
            else -> {
                // An unknown type, category included when the inputs are missing, still gets a
                // holder; only unmatched types leave the container empty with no current holder.
                null
            }
        }
        conditionHolder!!.currentHolder = holder

        if (holder != null) {
            val view = holder.itemView

            if (view.layoutParams == null) {
                // Inflating with attachToRoot false may leave no layout params, so the panel gets
                // full width and wraps its height.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            conditionContainer.addView(view)
        }
    }

    companion object {
        /**
         * Chip item types. The same values select the panel in showConditionView and key
         * pendingExtras; category has a panel but no chip.
         */
        private const val CHIP_DATE_TIME = 1
        private const val CHIP_MAP_ADDRESS = 2
        private const val CHIP_CATEGORY = 3
        private const val TAG = "QuickAddBottomSheetFragmentAddViewImpl"
    }
}
