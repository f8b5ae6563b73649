package preset

import com.google.android.material.tabs.TabLayout
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity

/** Switches the preset list between the time tab (0) and the date tab (1). */
class PresetTabListener(private val activity: CustomPresetActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.selectPresetTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
