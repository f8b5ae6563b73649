package com.samsung.android.app.reminder.ui.detail.preset.add

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R

/**
 * Screen that creates a time preset; the custom preset list (AddPresetViewHolder) opens it with
 * "preset_is_allday" and request code 10001. All-day mode picks the all-day title. The content is
 * built in code (no layout for it exists): the chosen time text above the list of options.
 */
class CreateTimePresetActivity : AppCompatActivity() {
    /** True when the preset being created is an all-day one ("preset_is_allday" extra). */
    var isAllDayMode: Boolean = false
    var timeText: TextView? = null
    var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAllDayMode = intent.getBooleanExtra("preset_is_allday", false)
        title = getString(if (isAllDayMode) R.string.create_preset_all_day_time else R.string.create_preset_at_time)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        val text = TextView(this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        content.addView(text, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        content.addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        setContentView(content)
        timeText = text
        recyclerView = list
    }

    companion object {
        /** Read by the screen's helper tasks to make sure this class is initialised first. */
        @JvmField
        var sClassInit: Int = 0
    }
}
