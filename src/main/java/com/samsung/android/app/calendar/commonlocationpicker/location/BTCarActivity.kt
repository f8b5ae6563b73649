/*
 * Screen where the user picks one of two options for a Bluetooth car whose name and address come
 * from the launching intent. onCreate inflates the binding, sets up the collapsed app bar, the
 * toolbar and a back callback, then calls initViews. The radio listeners store the choice in
 * occasionTransition. Save returns it with the car name and address under
 * "bundle_key_occasion_result" with RESULT_OK, while Up returns RESULT_CANCELED.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.samsung.android.app.calendar.commonlocationpicker.BTCarBackCallback
import com.samsung.android.app.calendar.commonlocationpicker.BaseLocationActivity
import com.samsung.android.app.calendar.commonlocationpicker.LocationBinding
import com.samsung.android.app.calendar.commonlocationpicker.R
import com.samsung.android.app.calendar.commonlocationpicker.StatusBarUtils
import java.util.stream.IntStream
import seslcompat.seslSetExpandDisabled

class BTCarActivity : BaseLocationActivity() {
    /**
     * Chosen option, 1 or 2. It starts at 1, so saving without touching a radio returns 1.
     */
    private var occasionTransition = 1

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mainBinding: LocationBinding

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Full-screen mode is applied again after each configuration change, as it is in onCreate.
        StatusBarUtils.setFullScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainBinding = LocationBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)

        // Expanding is disabled and the bar is collapsed, so the app bar stays collapsed.
        mainBinding.appBarLayout.seslSetExpandDisabled(true)
        mainBinding.appBarLayout.setExpanded(false)

        StatusBarUtils.setFullScreen(this)
        com.samsung.android.app.reminder.base.utils.ActivityUiUtils.applyDefaultInsets(this)
        setSupportActionBar(mainBinding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        // initViews reads mainBinding, so it must run after the binding is inflated.
        initViews()

        onBackPressedDispatcher.addCallback(
            BTCarBackCallback(
                this,
            ),
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.location_app_bar_menu, menu)
        // Every inflated item is shown in the app bar when there is room.
        IntStream.range(0, menu.size()).forEach { i: Int ->
            menu.getItem(i).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM,
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The cancel item is hidden, so leaving without saving goes through Up or back.
        menu.findItem(R.id.app_bar_menu_cancel).isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Save falls through to the super call after finishing, while Up returns true itself.
        if (itemId == R.id.app_bar_menu_save) {
            val bundle = Bundle()
            bundle.putInt("bundle_key_occasion_transition", occasionTransition)
            bundle.putString(
                "bundle_key_car_bt_name",
                intent.getStringExtra("bluetooth_name"),
            )
            bundle.putString(
                "bundle_key_car_bt_address",
                intent.getStringExtra("bluetooth_mac_address"),
            )
            val res = Intent().putExtra("bundle_key_occasion_result", bundle)

            setResult(RESULT_OK, res)
            finish()
        } else if (itemId == android.R.id.home) {
            // Up leaves with RESULT_CANCELED instead of the default navigation.
            cancelAndFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun cancelAndFinish() {
        val cancelr = Intent()
        setResult(RESULT_CANCEL_CODE, cancelr)
        // Passing 0 for both animations turns off the closing transition animation.
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE,
            0,
            0,
        )
        finish()
    }

    fun initViews() {
        mainBinding.roundedLayout.setRoundedCorners(15)

        mainBinding.firstRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                occasionTransition = 1
                // Analytics events are logged only outside the China region, and the last value
                // matches the chosen option.
                if (!isChinaRegion) {
                    Analytics.logEvent(
                        "131",
                        "1339",
                        "1",
                    )
                }
            }
        }
        mainBinding.secondRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                occasionTransition = 2
                if (!isChinaRegion) {
                    Analytics.logEvent(
                        "131",
                        "1339",
                        "2",
                    )
                }
            }
        }

        // The car's Bluetooth name from the intent is formatted into the title string.
        val carBtName = getString(
            R.string.location_car_bt_name,
            intent.getStringExtra("bluetooth_name"),
        )
        mainBinding.titleText.text = carBtName
        // Screen readers hear the title followed by the saved-place text.
        mainBinding.titleText.contentDescription =
            carBtName + ", " + getString(R.string.string_saved_place)
    }

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED.
         */
        const val RESULT_CANCEL_CODE = RESULT_CANCELED
    }
}
