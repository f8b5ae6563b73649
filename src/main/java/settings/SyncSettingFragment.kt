/*
 * Shows the sync settings screen: a sync on/off switch above a preference list with sync-now and
 * Wi-Fi-only entries. A presenter drives it by calling onSyncStatusUpdated and refreshSyncSetting,
 * and each status text change is posted to a main-thread handler instead of being applied at once.
 * The presenter is resumed and started in onCreateView and paused in onDestroyView. Subclasses
 * supply the preference XML, the per-state view update and the switch toggle handling.
 */
package settings

import seslcompat.seslSetLastRoundedCorner
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.log2.AppLogger
import app.util4.BooleanLog
import com.samsung.android.app.reminder.base.constant.DataConstants.SyncState
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout
import com.samsung.android.app.reminder.ui.settings.preference.InAppSwitchPreference
import com.samsung.android.app.reminder.ui.settings.preference.SyncNowPreference
import androidx.appcompat.app.AlertDialog
import app.ui.preference.PreferenceChangeHandler
import java.util.Date

abstract class SyncSettingFragment : PreferenceFragmentCompat(), PreferenceChangeHandler,
    Preference.OnPreferenceChangeListener {

    /**
     * It must be assigned before onCreateView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: SyncPresenterContract

    /** The presenter under the name the subclasses and the hosting activity use. */
    var presenter: SyncPresenterContract
        get() = mPresenter
        set(value) {
            mPresenter = value
        }

    /** The hosting activity while attached (set in onCreate, cleared in onDestroy). */
    val hostActivity: FragmentActivity?
        get() = mActivity

    /** The sync on/off switch at the top of the screen. */
    val syncSwitch: SwitchCompat?
        get() = switchView

    /**
     * Read once in onCreate and loaded with addPreferencesFromResource.
     */
    abstract val preferencesResId: Int

    @JvmField
    var wifiOnlyPreference: InAppSwitchPreference? = null
    @JvmField
    var syncNowPreference: SyncNowPreference? = null
    @JvmField
    var switchView: SwitchCompat? = null
    @JvmField
    var listener: AlertDialog? = null
    @JvmField
    var syncContainer: ConstraintLayout? = null
    @JvmField
    var mActivity: FragmentActivity? = null
    /**
     * When this is set and a DONE state arrives, one accessibility announcement is made and the
     * flag is cleared.
     */
    @JvmField
    var syncPending = false
    /**
     * Created in onCreate. Any showSyncStatus call before that throws, because the property is not
     * yet initialized.
     */
    lateinit var handler: Handler

    abstract fun updateSyncStateView(state: SyncState)

    abstract fun onSwitchToggled()

    open fun onSyncNowClicked() {}

    /** Logs the sync switch's new state; called after the user flips it. */
    open fun logSwitchState() {}

    /**
     * Ignored while the fragment is not added. Otherwise it maps the state to a summary, a status
     * resource and a visibility flag: SYNC and CANCELING show the in-progress text with visible
     * true, FAILED shows the failure text, FAILED_GDPR posts a callback instead, and every other
     * state shows the last sync time.
     */
    fun onSyncStatusUpdated(
        syncState: SyncState,
        lastSyncTime: Long
    ) {
        AppLogger.logDebug(
            "CommonSyncSettingFragment",
            "onSyncStatusUpdated current sync state : $syncState"
        )
        if (!isAdded) {
            AppLogger.logDebug(
                "CommonSyncSettingFragment",
                "onSyncStatusUpdated, Fragment not added to Activity"
            )
            return
        }
        updateSyncStateView(syncState)
        when (syncState) {
            SyncState.IDLE, SyncState.DONE, SyncState.CANCELED ->
                showSyncStatus(formatLastSyncTime(lastSyncTime), 2131953970, false)

            SyncState.SYNC, SyncState.CANCELING ->
                showSyncStatus(getString(2131953967), 2131953971, true)

            SyncState.FAILED ->
                showSyncStatus(getString(2131953969), 2131953970, false)

            SyncState.FAILED_GDPR -> {
                AppLogger.logDebug(
                    "CommonSyncSettingFragment",
                    "Fail reason FAILED_GDPR"
                )
                // Runs later on the main thread, after this method returns.
                handler.post(BriefWidgetCallback(this))
            }

            else ->
                showSyncStatus(formatLastSyncTime(lastSyncTime), 2131953970, false)
        }
        if (SyncState.DONE == syncState && syncPending) {
            syncPending = false
            // ValueConverter(0) resolves the announced text from the activity context.
            AccessibilityUtils2.announce(mActivity, ValueConverter(0))
        }
    }

    /**
     * The sync-now entry follows the enabled flag. The Wi-Fi-only entry is hidden on Wi-Fi-only
     * carriers even when sync is enabled, but its enabled state still follows the flag.
     */
    fun updateEnabledState(enabled: Boolean) {
        var switchToUse = switchView
        val i = 2131953814
        switchToUse?.setText(if (enabled) 2131953815 else i)
        syncNowPreference?.setVisible(enabled)
        syncNowPreference?.setEnabled(enabled)
        wifiOnlyPreference?.setVisible(!FeatureUtils2.isWifiOnlyCarrier() && enabled)
        wifiOnlyPreference?.setEnabled(enabled)
    }

    /**
     * Pulls the current setting from the presenter and applies it to the switch, its background
     * and the dependent preferences.
     */
    fun refreshSyncSetting() {
        val isSyncEnabled = mPresenter.isSyncEnabled()
        BooleanLog.logBoolean("updateSyncSetting ", "CommonSyncSettingFragment", isSyncEnabled)
        switchView?.isChecked = isSyncEnabled
        updateSwitchBackground(isSyncEnabled)
        updateEnabledState(isSyncEnabled)
    }

    /**
     * A time of 0 returns a fixed text. Otherwise it joins the locale's date format and time
     * format with a space and inserts the result into a format string.
     */
    fun formatLastSyncTime(time: Long): String {
        if (time == 0L) {
            return getString(2131954039)
        }
        val date = Date(time)
        val dateFormat = DateFormat.getDateFormat(context).format(date) +
                StringBuilder().append(' ').append(
            (DateFormat.getTimeFormat(context).format(date))
        ).toString()
        return getString(2131953968, dateFormat)
    }

    /**
     * Posting delays the view change until the current main-thread work ends, so calls made during
     * creation apply after it.
     */
    fun showSyncStatus(
        summary: String,
        statusResId: Int,
        visible: Boolean
    ) {
        handler.post(AddLayoutHelper(this, statusResId, summary, visible))
    }

    /**
     * The handler has to exist before bindPreferences, because bindPreferences calls
     * showSyncStatus.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.logDebug("CommonSyncSettingFragment", "onCreate")
        mActivity = this.getActivity()
        handler = Handler(Looper.getMainLooper())
        addPreferencesFromResource(preferencesResId)
        bindPreferences(preferenceScreen)
        wifiOnlyPreference?.setOnPreferenceChangeListener(this)
    }

    /**
     * Either lookup yields null if its key is missing from the XML, and later calls then skip that
     * preference. The Wi-Fi-only entry starts checked.
     */
    open fun bindPreferences(preferenceScreen: PreferenceScreen) {
        syncNowPreference = preferenceScreen.findPreference<SyncNowPreference>("settings_sync_now")
        var preferencescreen = preferenceScreen
        var charsequence = getString(2131954039)
        val statusResId = 2131953970
        showSyncStatus(charsequence, statusResId, false)
        wifiOnlyPreference = preferencescreen.findPreference<InAppSwitchPreference>("settings_sync_wifi_only")
        wifiOnlyPreference?.isChecked = true
    }

    /**
     * The presenter is resumed and started before the preference list view is created, and that
     * list is placed inside the wrapper's content frame.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(2131558807, container, false)
        val mContentFrame: ViewGroup = view.findViewById<ViewGroup>(2131364062)!!
        mPresenter.setSyncPaused(false)
        mPresenter.start()
        val viewGroup = super.onCreateView(inflater, mContentFrame, savedInstanceState) as ViewGroup
        mContentFrame.addView(viewGroup)
        listView.seslSetLastRoundedCorner(false)
        listView.setBackgroundResource(2131101450)
        syncContainer = view.findViewById<ConstraintLayout>(2131363362)
        switchView = view.findViewById<SwitchCompat>(2131363361)
        if (switchView != null) {
            val mSwitchContainer: RoundedConstraintLayout = view.findViewById<RoundedConstraintLayout>(2131363363)!!
            val textSizeForLabels: Float
            // Caps the switch text at 1.3 times scale: with fontScale 1.5 and 30 px text, the size
            // becomes 30 / 1.5 * 1.3 = 26 px.
            if (mActivity!!.resources.configuration.fontScale > 1.3f) {
                textSizeForLabels = switchView!!.textSize / mActivity!!.resources.configuration.fontScale * 1.3f
                switchView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForLabels)
            } else {
                textSizeForLabels = switchView!!.textSize
                switchView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeForLabels)
            }
            // The switch starts unchecked with the off label; refreshSyncSetting later applies the
            // real state.
            switchView?.isChecked = false
            val i = 2131953814
            switchView?.setText(i)
            val settingsSyncSwitch: String? = context?.getString(2131954040)
            switchView?.contentDescription = settingsSyncSwitch
            // Taps anywhere on the rounded container are handled by ContentsTextCallback together
            // with the switch.
            mSwitchContainer.setOnClickListener(ContentsTextCallback(this, switchView!!))
            updateSwitchBackground(switchView!!.isChecked)
        }
        return view
    }

    /**
     * Left empty because the preferences are already added in onCreate.
     */
    final override fun onCreatePreferences(
        bundle: Bundle?,
        rootKey: String?
    ) {
    }


    /**
     * Clearing mActivity makes updateSwitchBackground skip the text color from this point on.
     */
    final override fun onDestroy() {
        wifiOnlyPreference?.setOnPreferenceChangeListener(null)
        mActivity = null
        super.onDestroy()
    }

    /**
     * Pauses the sync that onCreateView resumed.
     */
    override fun onDestroyView() {
        mPresenter.setSyncPaused(true)
        super.onDestroyView()
    }

    /**
     * The container background always follows the checked state, but the text color is changed
     * only while an activity is attached.
     */
    fun updateSwitchBackground(isSwitchChecked: Boolean) {
        val drawableId: Int = if (isSwitchChecked) {
            2131231532
        } else {
            2131231531
        }
        syncContainer?.setBackgroundResource(drawableId)
        val activity: FragmentActivity? = mActivity
        if (activity != null) {
            val textColorRes: Int = if (isSwitchChecked) {
                2131101490
            } else {
                2131101488
            }
            switchView?.setTextColor(activity.getColor(textColorRes))
        }
    }
}
