/*
 * Drives the place section of the condition preset menu: it turns a chosen preset into an alarm,
 * reports whether an existing alarm matches a menu entry, and handles taps. Taps on the
 * current-location entry (type 4) are handled here, and every other type goes to the base
 * controller. For that entry it reports the selection to the callback at once. It then starts one
 * location fetch, whose result passes through CurrentLocationMapper, CurrentLocationUpdater and
 * PresetSelectAction to replace the entry's preset and report it again. locationObserver holds
 * that fetch, so repeated taps do not start a second one while it is live.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.text.TextUtils
import android.view.ViewGroup
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import location.LocationManagerModel
import app.reminder.preset2.PresetUtils
import app.log2.AppLogger

class AlarmPlaceMenuContainer(menuContainer: ViewGroup, val restrictedMode: Boolean,
                              callback: ConditionPresetCallback) : PresetMenuController(menuContainer, callback) {

    /**
     * Subscription for the current-location fetch; a new fetch starts only when this is null or
     * already disposed.
     */
    var locationObserver: Disposable? = null
    /** The next place data load rebuilds the menu even if it already holds items. */
    var forceRefresh = false
    /** Place data loads posted and not delivered yet. */
    var pendingUpdates = 0

    init {
        // Place menus start with selectedIndex 2, which the shared menu code reads when it picks
        // texts; PresetMenuBuilder, for example, uses the location wording for any value other
        // than 0.
        selectedIndex = PLACE_MENU_SELECTED_INDEX
    }

    override fun createAlarm(preset: ConditionPreset): Alarm {
        return PresetUtils.createAlarm(preset)
    }

    /**
     * Time changes never match a place entry, so this always reports false.
     */
    override fun onAlarmTimeChanged(index: Int, timeMinutes: Long, holiday: Boolean): Boolean {
        return false
    }

    /**
     * Returns true only when the alarm's address, coordinates, transition type and place of
     * interest all equal those of the preset at index; an index out of range or a null preset
     * gives false.
     */
    override fun onAlarmSelected(alarm: Alarm, index: Int): Boolean {
        // An index past the last item, such as 3 with three items, has no preset to compare.
        if (presetItems.size - 1 < index) {
            return false
        }

        val preset = presetItems[index].preset ?: return false

        val address: String?
        val latitude: Double
        val longitude: Double
        val eventType: Int
        val placeOfInterest: String?

        when (alarm) {
            is AlarmPlace -> {
                address = alarm.address
                // Coordinates go through MapUtils.convertToInt, the same conversion applied to the
                // preset side below, so both sides are compared in the same form.
                latitude = MapUtils.convertToInt(alarm.latitude)!!.toDouble()
                longitude = MapUtils.convertToInt(alarm.longitude)!!.toDouble()
                eventType = alarm.transitionType
                placeOfInterest = alarm.placeOfInterest
            }
            is AlarmOccasion -> {
                // Occasion alarms keep the address in occasionInfo1 and the place of interest in
                // occasionInfo2, and count as 0.0 coordinates, so they match only presets whose
                // converted coordinates are 0.
                address = alarm.occasionInfo1
                latitude = 0.0
                longitude = 0.0
                eventType = alarm.occasionEventType
                placeOfInterest = alarm.occasionInfo2
            }
            else -> {
                // Any other alarm type is compared as an empty place with event type 1.
                address = ""
                latitude = 0.0
                longitude = 0.0
                eventType = 1
                placeOfInterest = ""
            }
        }

        // TextUtils.equals treats two nulls as equal, so a null address matches a null preset
        // address.
        return !(!TextUtils.equals(address, preset.address)
                || latitude != MapUtils.convertToInt(preset.latitude)!!.toDouble()
                || longitude != MapUtils.convertToInt(preset.longitude)!!.toDouble()
                || eventType != preset.transitionType
                || !TextUtils.equals(placeOfInterest, preset.placeOfInterest)
                )
    }

    /**
     * Type 4 is the current-location entry; every other type falls through to the base controller.
     */
    override fun onItemClicked(index: Int) {
        val clickedItem = presetItems[index]

        if (clickedItem.type == 4) {
            val context = context
            // 아직 권한이 없다면 -> 여기서 진입할 수 없습니다...
            if (!AddUtils.checkLocationPermission(context, true)) {
                // The tap does nothing unless AddUtils.checkLocationPermission returns true.
                return
            }

            // SuggestedPlacesLoader gives the current_location place the localized
            // current-location text as its address, so current stays true until a fetched location
            // replaces the preset.
            val current = clickedItem.preset.address == context.getString(R.string.on_my_location)
            val newAlarm = createAlarm(clickedItem.preset)

            // preset menu 완료로 선택한 대상
            val height = measureWidthUpTo(index)
            val dataType = clickedItem.preset.presetType
            callback.onPresetSelected(newAlarm, index, height, dataType, clickedItem.preset, current)

            // 현재 위치 조건 정보 업데이트
            if (current) {
                val select = PresetSelectAction(this, clickedItem)
                // A live subscription means a fetch is already running, so a second tap only
                // reports the selection again.
                if (locationObserver == null || locationObserver!!.isDisposed) {
                    val client = LocationManagerModel(context)
                    client.init()

                    AppLogger.logInfo(TAG, "getLatestCurrentLocation start")
                    val source = client.latestCurrentLocation
                    // The mapping runs on the io scheduler and the updater, which changes
                    // presetItems and calls the listener, runs on the main thread; errors go to
                    // PlaceUpdateErrorHandler.
                    locationObserver = source.map<Any>(CurrentLocationMapper(this)::invoke)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CurrentLocationUpdater(this, select)::invoke, PlaceUpdateErrorHandler()::invoke)
                }
            }
            // The entry is logged with the place-preset text in compact mode and with the location
            // text otherwise.
            bindItem(
                clickedItem,
                if (compactMode) R.string.indicator_place_preset else R.string.indicator_deal_with_location
            )
            return
        }
        super.onItemClicked(index)
    }

    /**
     * Only sends an analytics event for the add-reminder screen with the given message; it binds
     * no views itself.
     */
    override fun bindItem(item: ConditionItem, message: Int) {
        // Only type 2 and type 4 items send an analytics event.
        if (item.type == 2 || item.type == 4) {
            AnalyticsHelper.logEventInternal(
                context, message, R.string.screen_add_reminder, null, null
            )
        }
    }

    companion object {
        private const val PLACE_MENU_SELECTED_INDEX = 2
        /**
         * Log tag shared by CurrentLocationUpdater, SuggestedPlacesLoader and PresetMenuCallback's
         * messages.
         */
        const val TAG = "AlarmPlaceMenuContainer"
    }

}
