package preset

import androidx.recyclerview.widget.RecyclerView

/** What a preset row tells its list about: a tap on the row. CustomPresetFragment is the one listener. */
interface PresetItemCallback {
    fun onPresetClick(holder: RecyclerView.ViewHolder)
}
