package com.samsung.android.app.reminder.ui.detail.preset.add

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ConditionPresetRepository
import app.reminder.preset.ConsumerAdapter
import app.reminder.preset.RepeatPresetModel
import app.reminder.preset.RepeatSelectionHandler
import app.reminder.preset.TimePresetAdapter
import app.reminder.preset.TimeTextUpdater
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.room.dao.BindingTaskCallable
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import java.util.Optional

/**
 * Screen that creates a time preset; the custom preset list (AddPresetViewHolder) opens it with
 * "preset_is_allday" and request code 10001. All-day mode picks the all-day title, which the window's
 * action bar shows (the manifest gives it a theme with one). The content is built in code (no layout
 * for it exists): the chosen time text above the list of options, and a Save button below them that
 * stores the preset and closes the screen.
 */
class CreateTimePresetActivity : AppCompatActivity() {
    /** True when the preset being created is an all-day one ("preset_is_allday" extra). */
    var isAllDayMode: Boolean = false
    var timeText: TextView? = null
    var recyclerView: RecyclerView? = null
    /** Loads the presets of this kind and tracks the one being created (RepeatPresetModel). */
    @JvmField
    var presetModel: RepeatPresetModel? = null
    @JvmField
    var presetAdapter: TimePresetAdapter? = null
    /** The content view whose bottom padding BottomPaddingUpdater keeps clear of bottomView. */
    @JvmField
    var contentContainer: View? = null
    @JvmField
    var bottomView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAllDayMode = intent.getBooleanExtra("preset_is_allday", false)
        title = getString(if (isAllDayMode) R.string.create_preset_all_day_time else R.string.create_preset_day_time)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        val text = TextView(this)
        // The chosen time, shown once a row is chosen (TimeTextUpdater sets it).
        text.visibility = View.GONE
        text.doOnTextChanged { shown, _, _, _ -> text.visibility = if (shown.isNullOrEmpty()) View.GONE else View.VISIBLE }
        text.setPadding((24 * resources.displayMetrics.density).toInt(), 0, 0, 0)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        val save = Button(this)
        save.setText(R.string.save)
        save.setOnClickListener { savePreset() }
        content.addView(text, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        content.addView(save, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setContentView(content)
        timeText = text
        recyclerView = list
        contentContainer = content
        bottomView = save
        // Timed presets: row 0 picks an exact time, row 1 a relative one; all-day presets have
        // only the relative row.
        val adapter = TimePresetAdapter(this, isAllDayMode)
        if (!isAllDayMode) {
            adapter.labels.add(getString(R.string.sa_create_preset_exact_time))
            adapter.labels.add(getString(R.string.sa_create_preset_relative_time))
        } else {
            adapter.labels.add(getString(R.string.create_preset_all_day_time))
        }
        presetAdapter = adapter
        list.adapter = adapter
        // The model loads the presets; PresetLoadCallback then links model and adapter.
        presetModel = RepeatPresetModel(this, isAllDayMode, RepositoryHolder.INSTANCE.presetRepository!!, TimeTextUpdater(this, savedInstanceState))
        presetModel?.listAdapter = adapter
        adapter.listener = presetModel
        // The relative rows report their clicks through it (OptionClickListener).
        adapter.pendingHolder = RepeatSelectionHandler(this)
    }

    /** The preset being created, read back by PresetLoadCallback when the screen is recreated. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Optional.ofNullable(presetModel?.exactPreset).ifPresent(ConsumerAdapter(BindingTaskCallable(this, outState, 1)))
    }

    /**
     * Stores the preset of the selected row (RepeatPresetModel.exactPreset) after the presets of its
     * kind, then closes; nothing is stored before a row is chosen.
     */
    fun savePreset() {
        val model = presetModel ?: return
        val preset = model.exactPreset ?: return
        preset.index = (model.presets?.maxOfOrNull { it.index } ?: -1L) + 1L
        (RepositoryHolder.INSTANCE.presetRepository as ConditionPresetRepository).insertPreset(preset) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /** Read by the screen's helper tasks to make sure this class is initialised first. */
        @JvmField
        var sClassInit: Int = 0
    }
}
