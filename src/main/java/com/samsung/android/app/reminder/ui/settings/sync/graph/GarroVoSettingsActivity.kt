/*
 * On each initWithContext, reuses any GarroVoSettingsFragment already in the container, such as
 * one restored after recreation, or adds a new one. It then attaches a new presenter built from
 * the given context.
 */
package com.samsung.android.app.reminder.ui.settings.sync.graph

import android.content.Context
import android.view.View
import com.samsung.android.app.reminder.R
import app.garrovo.GarroVoSettingsFragment
import app.garrovo.GarroVoSettingsPresenter
import settings.SettingsBaseActivity
import app.log2.ActivityUtils2

/**
 * Settings screen that hosts GarroVoSettingsFragment in settings_container.
 */
class GarroVoSettingsActivity : SettingsBaseActivity() {

    override fun getToolbarTitle(): String {
        // The title is a format string whose argument is a second string resource.
        return resources.getString(2131953925,
                resources.getString(2131952750))
    }

    /**
     * Floating toolbar updates are deliberately ignored on this screen.
     */
    override fun onUpdateFloatingToolbarAware(screenView: View) {
    }

    override fun initWithContext(context: Context) {
        var fragment: GarroVoSettingsFragment? = supportFragmentManager
                .findFragmentById(R.id.settings_container) as GarroVoSettingsFragment?
        if (fragment == null) {
            fragment = GarroVoSettingsFragment()
            ActivityUtils2.addFragment(supportFragmentManager, fragment, R.id.settings_container)
        }

        // Set on both paths, so a reused fragment also gets a presenter tied to the current
        // context.
        fragment.presenter = GarroVoSettingsPresenter(context, fragment)
    }
}
