/*
 * Loads the condition presets for one settings screen and stores reorders of them. start() picks
 * the repository query by presetType, and the load callback passes the result to updateAdapter.
 * updateAdapter keeps only the ConditionPreset entries on the adapter, refreshes it and asks the
 * fragment to refresh its selection state. moveItem turns adapter positions into the presets'
 * stored index values and swaps them through the content provider on one shared single-thread
 * executor. context, repository, view and adapter must be set before start() or moveItem is
 * called.
 */
package preset

import android.content.Context
import app.lifecycle.Startable
import com.samsung.android.app.reminder.model.repository.ObserverMarker
import com.samsung.android.app.reminder.model.type.ConditionPreset
import app.log2.Logger2
import app.reminder.dispatch2.LogHelper
import app.model.ConditionPresetRepository
import android.content.ContentValues
import com.samsung.android.app.reminder.model.type.Columns
import reminder.data.ReminderProvider
import java.util.concurrent.Executors

class CustomPresetPresenter : Startable {
    var presetType : String? = null
    lateinit var context : Context
    lateinit var repository : ObserverMarker
    var view : CustomPresetFragment? = null
    var presets : List<Any>? = null
    var adapter : PresetAdapter? = null
    var categoryFilterOn : Boolean = false

    fun moveItem(startPosition: Int ,  endPosition: Int) {
        LogHelper.logWithValues("moveItem index " , " " , "CustomPresetPresenter" , startPosition , endPosition)
        // Adapter positions are one ahead of presets, so both positions must be at least 1. For
        // example, moving 3 to 5 swaps the index values of presets[2] and presets[4].
        var startPreset = (presets!![startPosition - 1]as ConditionPreset).index
        var endPreset = (presets!![endPosition - 1]as ConditionPreset).index
        swapPresetIndex(startPreset, endPreset)
    }

    /** Swaps the stored order (order_index) of two presets off the main thread; -1 holds one side meanwhile. */
    private fun swapPresetIndex(first: Long, second: Long) {
        val resolver = context.contentResolver
        val uri = ReminderProvider.conditionPresetUri
        val column = Columns.ConditionPreset.INDEX
        // The executor lives in the companion and has one thread, so swaps from every presenter
        // run one at a time in call order. Because of that, no two swaps use the -1 slot at once.
        swapExecutor.execute {
            // With first=4 and second=7, row 4 becomes -1, then row 7 becomes 4, then row -1
            // becomes 7. Without the temporary -1, the second update would also match the row that
            // was just moved to 4.
            for ((from, to) in listOf(first to -1L, second to first, -1L to second)) {
                val values = ContentValues()
                values.put(column, to)
                resolver.update(uri, values, "$column=?", arrayOf(from.toString()))
            }
        }
    }

    override fun start(){
        Logger2.logInfo("CustomPresetPresenter" , "start")
        populatePresetList()
    }

    private fun populatePresetList(){
        Logger2.logInfo("CustomPresetPresenter" , "populatePresetList")
        // A null or unknown presetType falls to the last branch, which uses
        // ConditionPresetLoadCallback.
        if(PRESET_SETTING_TIME.equals(presetType)){
            (repository as ConditionPresetRepository).loadPresets(1, TimePresetLoadCallback(this, PRESET_SETTING_TIME), false)
        }else if(PRESET_SETTING_ALLDAY.equals(presetType)){
            (repository as ConditionPresetRepository).loadPresets(2, TimePresetLoadCallback(this, PRESET_SETTING_ALLDAY), false)
        }else{
            (repository as ConditionPresetRepository).loadPresets(3, ConditionPresetLoadCallback(this), false)
        }
    }

    fun updateAdapter(list : List<Any>? , source: String?){
        adapter?.let{
            adapter ->
            adapter.apply {
                // Runs only when an adapter is set; the fragment below is told to refresh its
                // selection state either way.
                presets = list?.filterIsInstance<ConditionPreset>()
                // Only place lists rebuild the selection: the held ids are cleared, then every
                // preset is passed to PresetSelectionConsumer.
                if(CustomPresetPresenter.PRESET_SETTING_PLACE.equals(source)){
                    selectedIds.clear()
                    presets!!.forEach(PresetSelectionConsumer(this, 0))
                }
                notifyDataSetChanged()
                this.presetKey = source
            }
        }
        (view as CustomPresetFragment).updateSelectionState()

    }

    companion object {
        const val PRESET_SETTING_TIME = "settings_time_preset"
        const val PRESET_SETTING_PLACE = "settings_place_preset"
        const val PRESET_SETTING_ALLDAY = "settings_allday_preset"
        /**
         * One thread is shared by all instances, which keeps the three-step swaps from
         * interleaving.
         */
        private val swapExecutor = Executors.newSingleThreadExecutor()

    }
}
