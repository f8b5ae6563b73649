package preset

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.util.SeslRoundedCorner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Columns
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.common.view.CustomRecyclerViewWithFloatingBottomLayout
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity
import app.log2.Logger2
import com.samsung.android.app.calendar.commonlocationpicker.Constants
import reminder.data.ReminderProvider

/**
 * The list of custom presets (time, all-day or place) of CustomPresetActivity: a header row, the
 * presets (from firstPosition) and an add row. A long press starts selection mode, where presets
 * can be selected and deleted; time presets can be reordered by dragging.
 */
class CustomPresetFragment : Fragment(), PresetItemCallback {
    var adapter: PresetAdapter? = null
    var recyclerView: CustomRecyclerViewWithFloatingBottomLayout? = null
    var presenter: CustomPresetPresenter? = null
    var actionModeCallback: PresetActionModeCallback? = null
    var listener: PresetCallbacks? = null
    var dragSelectHelper: DragSelectHelper? = null
    var itemTouchHelper: ItemTouchHelper? = null
    var optionsMenu: Menu? = null
    var topEdgeDecoration: SeslRoundedCorner? = null
    var bottomEdgeDecoration: SeslRoundedCorner? = null

    /** Adapter position of the first preset row; row 0 is the header. */
    var firstPosition: Int = 1

    /** False while the list must not react to taps or drags (the place switch is off). */
    @JvmField var clickable: Boolean = true

    /** Selection (and the delete menu) needs at least one preset besides the header and add rows. */
    var selectionAllowed: Boolean = false

    val toolbar: Toolbar?
        get() = activity?.findViewById(R.id.toolbar) as? Toolbar

    val collapsingToolbar: CollapsingToolbarLayout?
        get() = activity?.findViewById(R.id.collapsing_toolbar_layout) as? CollapsingToolbarLayout

    /** The screen title that the toolbars show outside selection mode. */
    val titleText: CharSequence?
        get() = activity?.title

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? PresetCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = CustomRecyclerViewWithFloatingBottomLayout(context, null)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(context)
        recyclerView = list

        val presetAdapter = PresetAdapter(this, this)
        presetAdapter.presetKey = presenter?.presetType
        presetAdapter.registerAdapterDataObserver(PresetDataObserver(this))
        adapter = presetAdapter
        list.adapter = presetAdapter

        topEdgeDecoration = SeslRoundedCorner(context).apply { setRoundedCorners(3) }
        bottomEdgeDecoration = SeslRoundedCorner(context).apply { setRoundedCorners(12) }
        list.addItemDecoration(PresetEdgeDecoration(this))
        itemTouchHelper = ItemTouchHelper(PresetDragCallback(this)).also { it.attachToRecyclerView(list) }


        actionModeCallback = PresetActionModeCallback(context, requireActivity() as CustomPresetActivity).also {
            it.fragment = this
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.adapter = adapter
        presenter?.start()
        view.post(BottomMarginUpdater(this))
    }

    /** A preset stored by the create screen (AddPresetViewHolder's request 10001) is listed: the presets load again. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            presenter?.start()
        }
    }

    override fun onDestroyView() {
        dragSelectHelper?.release()
        dragSelectHelper = null
        itemTouchHelper?.attachToRecyclerView(null)
        recyclerView = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun isTimeOrAllDayPreset(): Boolean {
        val type = presenter?.presetType
        return CustomPresetPresenter.PRESET_SETTING_TIME == type || CustomPresetPresenter.PRESET_SETTING_ALLDAY == type
    }

    /** The analytics screen of this list: the place presets or the time presets. */
    fun getConfirmMessageResId(): Int =
        if (isTimeOrAllDayPreset()) R.string.event_settings_custom_preset_time
        else R.string.event_settings_custom_preset_place

    /** Enters selection mode, with the given preset selected first (none for null). */
    fun startMultiSelect(preset: ConditionPreset?) {
        val callback = actionModeCallback ?: return
        if (!callback.hasActionMode()) {
            adapter?.selectedIds?.clear()
            (activity as? AppCompatActivity)?.startSupportActionMode(callback)
            setActionModeVisible(false)
            (activity as? CustomPresetActivity)?.hideTabLayout(false)
            adapter?.notifyDataSetChanged()
        }
        if (preset != null) {
            togglePresetSelection(null, preset)
        } else {
            updateSelectionState()
        }
    }

    fun exitMultiSelectMode() {
        actionModeCallback?.actionMode?.finish()
        adapter?.selectedIds?.clear()
        adapter?.notifyDataSetChanged()
    }

    /** Flips the selection of one preset and redraws its row. */
    fun togglePresetSelection(holder: RecyclerView.ViewHolder?, preset: ConditionPreset) {
        val presetAdapter = adapter ?: return
        presetAdapter.setSelectedId(preset.id, !presetAdapter.selectedIds.contains(preset.id))
        if (holder != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            presetAdapter.notifyItemChanged(holder.bindingAdapterPosition)
        } else {
            presetAdapter.notifyDataSetChanged()
        }
        updateSelectionState()
    }

    fun selectAllPresets(select: Boolean) {
        val presetAdapter = adapter ?: return
        presetAdapter.presets?.forEach { presetAdapter.setSelectedId(it.id, select) }
        presetAdapter.notifyDataSetChanged()
        updateSelectionState()
    }

    /** Brings the count, the select-all box and the delete bar in line with the selected presets. */
    fun updateSelectionState() {
        val callback = actionModeCallback ?: return
        val presetAdapter = adapter ?: return
        val count = presetAdapter.selectedIds.size
        callback.selectedCount = count
        callback.allSelected = count > 0 && count == presetAdapter.presetCount
        callback.actionMode?.invalidate()
        if (callback.hasActionMode()) {
            (activity as? CustomPresetActivity)?.setBottomBarVisible(count > 0, true)
        }
    }

    fun updateToolbarState() {
        optionsMenu?.findItem(R.id.btn_title_delete)?.isVisible = selectionAllowed && actionModeCallback?.hasActionMode() != true
        actionModeCallback?.refreshTitle()
    }

    /** Shows or hides this screen's own options while the selection mode bar stands in for them. */
    fun setActionModeVisible(visible: Boolean) {
        optionsMenu?.setGroupVisible(0, visible)
    }

    /** Deletes the selected presets from the preset table and leaves selection mode. */
    fun deleteSelectedPresets() {
        val presetAdapter = adapter ?: return
        val ids = ArrayList(presetAdapter.selectedIds)
        if (ids.isEmpty()) return
        Logger2.logInfo(TAG, "deleteSelectedPresets " + ids.size)
        val resolver = requireContext().contentResolver
        for (id in ids) {
            resolver.delete(ReminderProvider.conditionPresetUri, Columns.ConditionPreset._ID + "=?", arrayOf(id.toString()))
        }
        presetAdapter.presets = presetAdapter.presets?.filter { !ids.contains(it.id) }
        presenter?.presets = presetAdapter.presets
        exitMultiSelectMode()
        presenter?.start()
    }

    override fun onPresetClick(holder: RecyclerView.ViewHolder) {
        if (!clickable) return
        val position = holder.bindingAdapterPosition
        val preset = adapter?.presets?.getOrNull(position - firstPosition) ?: return
        if (actionModeCallback?.hasActionMode() == true) {
            togglePresetSelection(holder, preset)
        }
    }

    /** Opens the place list of the account (Samsung account places) to add a place preset. */
    fun launchSamsungAccountPlaces() {
        val intent = android.content.Intent(Constants.ACTION_MOBILE_SERVICE_PROFILE_LIST)
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Logger2.logError(TAG, "no place list: " + e.message)
        }
    }

    /** Lets TalkBack move from the last preset row to the add row. */
    fun updateAccessibilityTraversal() {
        val list = recyclerView ?: return
        val presetAdapter = adapter ?: return
        val last = list.findViewHolderForAdapterPosition(presetAdapter.presetCount - 1 + firstPosition)
        val add = list.findViewHolderForAdapterPosition(presetAdapter.presetCount + firstPosition)
        if (last != null && add != null) {
            if (add.itemView.id == View.NO_ID) add.itemView.id = View.generateViewId()
            last.itemView.accessibilityTraversalBefore = add.itemView.id
        }
    }

    companion object {
        private const val TAG = "CustomPresetFragment"

        @JvmStatic
        fun isLocationOrCarPreset(preset: ConditionPreset): Boolean =
            preset.presetType == ConditionPreset.PresetType.LOCATION || preset.presetType == ConditionPreset.PresetType.CAR
    }
}
