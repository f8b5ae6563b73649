/*
 * Hosts SyncSettingsFragment in the settings container and wires it to a new SyncSettingsPresenter
 * on every initWithContext. The fragment already in the container is reused when present. The
 * toolbar title depends on which sync feature flags are active.
 */
package com.samsung.android.app.reminder.ui.settings.sync.scloud

import android.content.Context
import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import feature.FeatureToggles
import app.sync.presenter.SyncSettingsPresenter
import settings.SettingsBaseActivity
import app.log2.ActivityUtils2

class SyncSettingsActivity : SettingsBaseActivity() {

    override fun getToolbarTitle(): String {
        // Carrier cloud sync is checked first, so its title wins even when FeatureToggles is
        // enabled; the third title is used only when both checks are false.
        return resources.getString(
                if (FeatureUtils2.isCarrierCloudSync()) {
                    2131953939
                } else if (FeatureToggles.INSTANCE.isEnabled) {
                    2131953938
                } else {
                    2131953937
                })
    }

    /**
     * Floating toolbar updates are deliberately ignored on this screen.
     */
    override fun onUpdateFloatingToolbarAware(screenView: View) {
    }

    override fun initWithContext(context: Context) {
        var fragment: SyncSettingsFragment? = supportFragmentManager.findFragmentById(R.id.settings_container) as SyncSettingsFragment?
        if (fragment == null) {
            fragment = SyncSettingsFragment()
            ActivityUtils2.addFragment(supportFragmentManager, fragment, R.id.settings_container)
        }
        // Assigned whether the fragment was found or newly added.
        fragment.presenter = SyncSettingsPresenter(context, fragment)
    }
}
