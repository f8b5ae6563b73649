/*
 * Shows the alert background settings screen: the activity sets up a collapsed toolbar, chooses
 * the allowed orientation, and hosts a newly created settings fragment that it gives a formatted
 * time and a reference back to itself. State moves in two ways. onSaveInstanceState stores an
 * "isRecreate" flag, which the next onCreate copies into the intent extras. onActivityResult
 * forwards a picked image URI to the fragment. The fragment field is set only in onCreate, so the
 * result callback relies on onCreate having run first.
 */
package com.samsung.android.app.reminder.ui.settings

import alertbackground.AlertBackgroundSettingsFragment as AlertBGSettingsFragment
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentFactory
import semcompat.semIsPopOver
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.app.reminder.R
import eventlog.EventLogger
import com.samsung.android.libcalendar.time.CalendarTime
import timeformat.TimeFormatUtils
import calendar.CalendarUtils

class AlertBackgroundSettingsActivity : AppCompatActivity() {

    private val fragmentFactory = FragmentFactory()
    /**
     * Tag the fragment is added under and later looked up by, so a restored copy can be found and
     * removed.
     */
    private val fragmentTag = AlertBackgroundSettingsActivity::class.java.simpleName

    private lateinit var alertBgFragment: AlertBGSettingsFragment

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_alert_background_settings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = title
        toolbar.setNavigationOnClickListener {
            finish()
        }
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        // Starts the app bar collapsed, with no animation.
        appBarLayout.setExpanded(false, false)
        val collapseAppBarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)
        collapseAppBarLayout.title = this.title

        // Pass on whether the activity is being recreated from a saved state.
        intent.putExtra("isRecreate", savedInstanceState?.getBoolean(
            "isRecreate", false) ?: false)

        // Portrait only, unless one of the device checks allows free rotation.
        val screenOrientation = if (!text.highlight.CommonUiUtils.isTablet() && !app.log2.DesktopModeUtils.isDesktopModeOnAttach(baseContext) && !resources.configuration.semIsPopOver()) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        requestedOrientation = screenOrientation
        supportFragmentManager.fragmentFactory = fragmentFactory

        // The fragment is built through the factory on every onCreate, so a recreated activity
        // also gets a brand-new instance, not the restored one.
        alertBgFragment = supportFragmentManager.fragmentFactory.instantiate(classLoader,
            AlertBGSettingsFragment::class.java.name) as AlertBGSettingsFragment
        // After recreation the fragment manager may already hold the old fragment under the same
        // tag. It is removed so only the new instance stays, and this removal is queued before the
        // add below.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        // Builds today's date at 14:00:00 in the calendar time zone. For example, at 09:35 it
        // becomes 14:00 of the same day, so hour 14 and minute 0 are what get formatted.
        val timeBuilder = CalendarTime()
        timeBuilder.setTimeZoneID(CalendarUtils.getTimeZone(this))
        timeBuilder.set(System.currentTimeMillis())
        timeBuilder.set(timeBuilder.year, timeBuilder.month, timeBuilder.monthDay, 14, 0, 0)
        val formattedTime = TimeFormatUtils.formatTimeRange(this, timeBuilder.hour, timeBuilder.minute)
        alertBgFragment.selectedBackgroundPath = formattedTime
        alertBgFragment.settingsActivity = this
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_extended_toolbar_content,
            alertBgFragment, fragmentTag)
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data are handled. Cancelled picks and other request
        // codes are ignored, and data.data may be null and is passed on unchecked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Result of the background image pick request
            if (requestCode == 1011) {
                val imageUri: Uri? = data.data
                alertBgFragment.importImageFromUri(imageUri)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by the next onCreate, which forwards it as the "isRecreate" extra.
        outState.putBoolean("isRecreate", true)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Each key event is logged against this screen before normal dispatch, and the dispatch
        // result is returned unchanged.
        EventLogger.logKeyEvent(this, event, R.string.screen_settings_alert_background)
        return super.dispatchKeyEvent(event)
    }

}
