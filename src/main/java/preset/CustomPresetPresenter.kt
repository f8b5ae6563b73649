package preset

import android.content.Context
import base.Startable
import com.samsung.android.app.reminder.model.repository.ObserverMarker
import com.samsung.android.app.reminder.model.type.ConditionPreset
import app.log2.Logger2
import app.reminder.dispatch2.LogHelper

class CustomPresetPresenter(val presetType : String) : Startable {
    lateinit var context : Context
    lateinit var repository : ObserverMarker
    var view : CustomPresetView? = null
    var presets : List<Any>? = null
    var adapter : PresetAdapter? = null
    var categoryFilterOn : Boolean = false

    /**
     * Positions are one-based against presets, so position 1 maps to presets[0]; the stored preset
     * indices, not list positions, are swapped.
     */
    fun moveItem(startPosition: Int ,  endPosition: Int) {
        LogHelper.logWithValues("moveItem index " , " " , "CustomPresetPresenter" , startPosition , endPosition)
        var startPreset = (presets!![startPosition - 1]as ConditionPreset).index
        var endPreset = (presets!![endPosition - 1]as ConditionPreset).index
        repository.swapPresetIndex(startPreset, endPreset, HolidayInfo(this))
    }

    override fun start(){
        Logger2.logInfo("CustomPresetPresenter" , "start")
        populatePresetList()
    }

    /**
     * Chooses preset kind 1 for time, 2 for all-day, and 3 for anything else, including place,
     * each with its own callback.
     */
    private fun populatePresetList(){
        Logger2.logInfo("CustomPresetPresenter" , "populatePresetList")
        if(PRESET_SETTING_TIME.equals(presetType)){
            repository.loadPresets(1, IndexKeyHolder(this), false)
        }else if(PRESET_SETTING_ALLDAY.equals(presetType)){
            repository.loadPresets(2, DateSnoozeAlarmScheduler(this), false)
        }else{
            repository.loadPresets(3, GroupShareCallback(this), false)
        }
    }

    /**
     * Place lists rebuild selectedItems from the new items; presetType is set after the refresh
     * notification.
     */
    fun updateAdapter(list : List<Any>? , source: String?){
        adapter?.let{
            adapter ->
            adapter.apply {
                items = list
                if(CustomPresetPresenter.PRESET_SETTING_PLACE.equals(source)){
                    selectedItems.clear()
                    items!!.forEach(ItemListCallback(this))
                }
                notifyDataSetChanged()
                this.presetType = source
            }
        }
        (view as CustomPresetFragment).updateSelectionState()

    }

    companion object {
        const val PRESET_SETTING_TIME = "settings_time_preset"
        const val PRESET_SETTING_PLACE = "settings_place_preset"
        const val PRESET_SETTING_ALLDAY = "settings_allday_preset"

    }
}
