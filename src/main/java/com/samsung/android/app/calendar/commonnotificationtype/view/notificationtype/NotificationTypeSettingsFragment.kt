/*
 * Hosts a preference screen for choosing a notification type and the sound or ringtone row that
 * goes with it, backed by a named shared-preferences file. onCreate reads the default channel
 * sound URI from saved state and then from the activity's intent extras, inflates the preference
 * XML and binds the three preferences by key. onCreateView hooks the host activity's app bar and
 * floating layouts to the list and installs an insets listener. Every onResume and every type
 * change from the selector run updateNotificationType, which reads the stored type, sets the
 * selector summary and colour, shows one of the two sound rows and refreshes its summary. Clicks
 * on those rows go to per-context observers, which onDestroy removes.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslSetFadingEdgeColor
import seslcompat.seslSetLastRoundedCorner
import seslcompat.seslSetSummaryColor
import insets.InsetsCallback
import seslcompat.seslGetCustomHeight
import seslcompat.seslSetCustomHeight
import seslcompat.seslSetImmersiveTopInset
import text.highlight.CommonUiUtils
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.DesktopModeUtils
import app.log2.Logger2
import app.device.DeviceInfo
import app.keyguard.ReminderPackageChecker
import app.keyguard.WindowInsetsHelper

import android.content.Context
import android.graphics.Insets
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.app.calendar.commonnotificationtype.R
import com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype.NotificationTypeSettingsObservables
import com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype.NotificationTypeSettingsView
import com.samsung.android.app.calendar.commonnotificationtype.salog.view.notificationtype.SaNotificationTypeSettingsFragment
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils
import com.samsung.android.app.calendar.commonnotificationtype.utils.RingtonePreferenceUtils
import com.samsung.android.view.SemWindowManager

class NotificationTypeSettingsFragment : SaNotificationTypeSettingsFragment(), NotificationTypeSettingsView {
    /**
     * Created in init and registered in initPreferences; it only forwards the selector's new value
     * to the private onNotificationTypeChanged.
     */
    private lateinit var notificationTypeChangeListener: NotificationTypeSelectPreference.NotificationTypeChangeListener
    private var mAppBarLayout: AppBarLayout? = null
    /**
     * App bar custom height before any top inset is added, cached on the first insets callback so
     * later callbacks add the inset to this base instead of to an already enlarged height.
     */
    private var mAppBarBaseHeight: Int? = null
    /**
     * Read under KEY_DEFAULT_CHANNEL_SOUND_URI from saved state or intent extras, passed to the
     * sound title lookup and written back in onSaveInstanceState; stays null when neither bundle
     * supplied it.
     */
    private var mDefaultChannelSoundUri: String? = null
    private var mFloatingBottomLayout: FloatingBottomLayout? = null
    private var mFloatingToolbarLayout: FloatingToolbarLayout? = null
    /**
     * Set once in onCreate and passed to every RingtonePreferenceUtils and NotificationTypeUtils
     * call here, so reads and writes use the same flag.
     */
    private var mIsSavedDefaultPreference = false
    private var mNotificationRingtone: Preference? = null
    private var mNotificationSound: Preference? = null
    /**
     * Assigned in initPreferences during onCreate; the cast there throws if the XML has no
     * preference of this type under the key.
     */
    private lateinit var mNotificationTypeSelect: NotificationTypeSelectPreference
    /**
     * Invoked from onStart, so it fires on every start of the fragment, not once per view
     * creation.
     */
    private var mOnViewCreatedListener: OnViewCreatedListener? = null

    interface OnViewCreatedListener {
        fun onViewCreated(view: NotificationTypeSettingsView?)
    }

    init {
        notificationTypeChangeListener = object : NotificationTypeSelectPreference.NotificationTypeChangeListener {
            override fun onNotificationTypeChanged(prefValue: Int) {
                this@NotificationTypeSettingsFragment.onNotificationTypeChanged(prefValue)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferenceManager = preferenceManager
        // The file name must be set before addPreferencesFromResource so the inflated preferences
        // bind to it.
        preferenceManager.setSharedPreferencesName(PREFERENCES_NAME)
        if (savedInstanceState != null) {
            getBundleValues(savedInstanceState)
        }
        val intent = activity?.intent
        val extras = intent?.extras
        // Extras are read after saved state, so they win; because Bundle.getString returns null
        // for a missing key, extras without the key also clear a restored URI.
        if (extras != null) {
            getBundleValues(extras)
        }
        mIsSavedDefaultPreference =
            ReminderPackageChecker.isNotReminderApp(context)
        // Inflation has to come before initPreferences, which looks the preferences up by key.
        addPreferencesFromResource(R.xml.notification_type_preference)
        initPreferences()
    }

    /**
     * Left empty because the preferences are added in onCreate instead.
     */
    override fun onCreatePreferences(bundle: Bundle?, str: String?) {}
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val onCreateView: ViewGroup =
            super.onCreateView(layoutInflater, viewGroup, bundle) as ViewGroup
        // Rounded-corner and app bar wiring need the list; without it initAppBar also does
        // nothing.
        if (listView != null) {
            listView.seslSetLastRoundedCorner(false)
        }
        // applyInsets hands the layouts found here to the insets listener, and its callback
        // dereferences them with !!, so these views must exist in the host activity.
        initAppBar()
        applyInsets()
        return onCreateView
    }

    override fun onStart() {
        super.onStart()
        // A listener set after onStart only receives the next start.
        if (mOnViewCreatedListener != null) {
            mOnViewCreatedListener!!.onViewCreated(this)
        }
    }

    private fun initPreferences() {
        val preferenceScreen = preferenceScreen
        mNotificationTypeSelect =
            preferenceScreen.findPreference<Preference>(PREFERENCE_KEY_NOTIFICATION_TYPE_SELECT) as NotificationTypeSelectPreference
        mNotificationTypeSelect.setNotificationTypeChangeListener(notificationTypeChangeListener)
        mNotificationSound =
            preferenceScreen.findPreference(PREFERENCE_KEY_RING_ONCE_SOUND_SETTINGS)
        mNotificationRingtone =
            preferenceScreen.findPreference(PREFERENCE_KEY_KEEP_RINGING_SOUND_SETTINGS)
    }

    private fun getBundleValues(bundle: Bundle) {
        mDefaultChannelSoundUri = bundle.getString(KEY_DEFAULT_CHANNEL_SOUND_URI)
        Logger2.i(
            "NotificationTypeSettingsFragment",
            "mDefaultChannelSoundUri $mDefaultChannelSoundUri"
        )
    }

    override fun onPreferenceTreeClick(
        preference: Preference
    ): Boolean {
        // A null key matches neither comparison, so the click goes straight to super.
        val preferenceKey: String? = preference.key
        val value: NotificationTypeSettingsObservers
        if (PREFERENCE_KEY_RING_ONCE_SOUND_SETTINGS == preferenceKey) {
            value = NotificationTypeSettingsObservers.getInstance(
                context
            )
            // The consumer is applied only when the observer is present; otherwise nothing beyond
            // default handling happens.
            value.getLaunchNotificationSoundObserver().ifPresent(ObserverNextConsumer())
        } else if (PREFERENCE_KEY_KEEP_RINGING_SOUND_SETTINGS == preferenceKey) {
            value = NotificationTypeSettingsObservers.getInstance(
                context
            )
            value.getLaunchNotificationRingtoneObserver().ifPresent(ObserverNextConsumer())
        }
        // Default handling runs for every key, including the two dispatched above.
        return super.onPreferenceTreeClick(preference)
    }

    override fun show() {}
    override fun hide() {}
    override fun invalidate() {}
    override fun getObservables(): NotificationTypeSettingsObservables {
        // A new observables object is built on each call from the current context.
        return NotificationTypeSettingsObservablesImpl(context)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored type on each resume, so the screen shows whatever value is stored
        // when it returns to the foreground.
        updateNotificationType()
    }

    private fun onNotificationTypeChanged(value: Int) {
        // Writes under ringtone type 5 with the same flag used by the read below; the refresh then
        // re-reads storage, so the UI follows the stored value rather than the value passed in.
        RingtonePreferenceUtils.setSharedPreference(
            requireContext(), mIsSavedDefaultPreference,
            5,
            value
        )
        updateNotificationType()
    }

    private fun updateNotificationType() {
        val context: Context = requireContext()
        val isSavedDefaultPreference: Boolean = mIsSavedDefaultPreference
        val ringtoneType: Int = 5
        // 1 is passed as the last argument. Trace: a stored 2 gives the strong summary and shows
        // only the ringtone row; a stored 0 gives the weak summary and shows only the sound row.
        val notificationType: Int = RingtonePreferenceUtils.getSharedPreference(
            context,
            isSavedDefaultPreference, ringtoneType, 1
        )
        mNotificationTypeSelect.setNotificationType(notificationType)
        mNotificationTypeSelect.setSummary(getNotificationTypeSummary(notificationType))
        val themeContext = requireContext()
        var applyDescriptionColor = true
        // In desktop mode the theme check is skipped and the colour stays on.
        if (!DesktopModeUtils.isInDesktopMode(themeContext)) {
            val currentThemePackage = Settings.System.getString(
                themeContext.contentResolver,
                "current_sec_active_themepackage"
            )
            // With a theme package active, the description color is skipped for the listed themes
            if (!TextUtils.isEmpty(currentThemePackage)) {
                val descriptionColorThemes = arrayOf(
                    UNSUPPORT_DESCRIPTION_COLOR_THEME_COLORFUL,
                    UNSUPPORT_DESCRIPTION_COLOR_THEME_NIGHT_SKY,
                    UNSUPPORT_DESCRIPTION_COLOR_THEME_POPPY_RED,
                    UNSUPPORT_DESCRIPTION_COLOR_THEME_TUNGSTEN_GOLD,
                    UNSUPPORT_DESCRIPTION_COLOR_THEME_INDIE,
                    UNSUPPORT_DESCRIPTION_COLOR_THEME_GOLD_PLATINUM
                )
                // The color is dropped only when the active theme package equals one of these names
                // exactly; any other package value, no package or desktop mode leaves it on.
                applyDescriptionColor = !listOf(*descriptionColorThemes).contains(currentThemePackage)
            }
        }
        if (applyDescriptionColor) {
            // The colour comes from the host activity's resources, so this needs an attached
            // activity.
            mNotificationTypeSelect.seslSetSummaryColor(
                activity!!.getColor(R.color.preference_description_text_color)
            )
        }
        // Exactly one row is visible: type 2 shows the ringtone row, every other value shows the
        // sound row.
        mNotificationSound!!.isVisible = notificationType != 2
        mNotificationRingtone!!.isVisible = notificationType == 2
        // Both refreshes run, but each checks visibility, so only the row shown above gets a new
        // summary.
        updateNotificationSoundPreference()
        updateNotificationRingtonePreference()
    }

    private fun updateNotificationSoundPreference() {
        val context: Context? = context
        val notificationSound = mNotificationSound
        // Depends on updateNotificationType having set isVisible first; also skipped when detached
        // and the context is null.
        if (notificationSound != null && notificationSound.isVisible && context != null) {
            // Title is built from the default channel URI and the preference flag, so a URI
            // supplied by the intent affects the displayed sound.
            notificationSound.summary =
                NotificationTypeUtils.getNotificationSoundTitle(
                    context, mDefaultChannelSoundUri,
                    mIsSavedDefaultPreference
                )
            NotificationTypeUtils.setSummaryColor(
                notificationSound,
                activity!!.getColor(R.color.sesl_dark_dayofweek_event_text_color)
            )
        }
    }

    private fun updateNotificationRingtonePreference() {
        val context: Context? = context
        val notificationRingtone = mNotificationRingtone
        if (notificationRingtone != null && notificationRingtone.isVisible && context != null) {
            // The ringtone title depends only on the context, not on the default channel URI.
            notificationRingtone.setSummary(
                NotificationTypeUtils.getNotificationRingtoneTitle(
                    context
                )
            )
            NotificationTypeUtils.setSummaryColor(
                notificationRingtone,
                activity!!.getColor(R.color.sesl_dark_dayofweek_event_text_color)
            )
        }
    }

    /**
     * Maps 0 to the weak text, 2 to the strong text and every other value, including unknown ones,
     * to the medium text; only the non-zero cases vary by device.
     */
    private fun getNotificationTypeSummary(
        value: Int
    ): Int {
        if (value == 0) {
            return R.string.preferences_notification_type_weak_description
        }
        // Tablet strings are used only when CommonUiUtils.isTablet() is true while isDexMode() and
        // DeviceInfo.isFoldableFold() are both false.
        val isTablet: Boolean =
            CommonUiUtils.isTablet() && !CommonUiUtils.isDexMode() && !DeviceInfo.isFoldableFold()
        if (value == 2) {
            return getStrongNotificationSummary(isTablet)
        }
        return getMediumNotificationSummary(isTablet)
    }

    private fun getMediumNotificationSummary(
        isTablet: Boolean
    ): Int {
        // Medium summary string chosen by the tablet flag from getNotificationTypeSummary.
        return if (isTablet) R.string.preferences_notification_type_medium_description_for_tablet else R.string.preferences_notification_type_medium_description_for_phone
    }

    private fun getStrongNotificationSummary(
        isTablet: Boolean
    ): Int {
        // Strong summary string chosen by the tablet flag, used only for type 2.
        return if (isTablet) R.string.preferences_notification_type_strong_description_for_tablet else R.string.preferences_notification_type_strong_description_for_phone
    }

    private fun applyInsets() {
        WindowInsetsHelper.installInsetsListener(
            activity,
            mAppBarLayout,
            mFloatingToolbarLayout,
            object : InsetsCallback {
                // Example: a 24 px floating_buttons_padding_bottom with a 48 px bottom inset gives
                // 72 px, applied as the floating bottom layout's bottom padding and as its window
                // bottom inset.
                override fun doUpdate(insets: Insets, paddingChanged: Int) {
                    val minHeight =
                        resources.getDimensionPixelOffset(R.dimen.floating_buttons_padding_bottom)
                    val adjustedPadding = minHeight + insets.bottom
                    mFloatingBottomLayout!!.setPadding(
                        mFloatingBottomLayout!!.paddingLeft,
                        mFloatingBottomLayout!!.paddingTop,
                        mFloatingBottomLayout!!.paddingRight,
                        adjustedPadding
                    )
                    mFloatingBottomLayout!!.setWindowBottomInset(adjustedPadding)
                    // Captured only on the first call. With a 200 px base, a 60 px top inset makes
                    // the bar 260 px; a later 0 px inset returns it to 200 px rather than leaving
                    // 260.
                    val baseHeight = mAppBarBaseHeight
                        ?: mAppBarLayout!!.seslGetCustomHeight().also { mAppBarBaseHeight = it }
                    mAppBarLayout!!.seslSetCustomHeight(baseHeight + insets.top, true)
                    mAppBarLayout!!.seslSetImmersiveTopInset(insets.top)
                    // Top padding is replaced by the inset, not added to, so repeated callbacks do
                    // not accumulate it.
                    mFloatingToolbarLayout!!.setPadding(
                        mFloatingToolbarLayout!!.paddingLeft,
                        insets.top,
                        mFloatingToolbarLayout!!.paddingRight,
                        mFloatingToolbarLayout!!.paddingBottom
                    )
                    // Only on a folded foldable is the list's bottom padding set to the raw bottom
                    // inset, replacing any navigation-bar padding initAppBar set.
                    if (DeviceInfo.isFoldable() && SemWindowManager.getInstance().isFolded) {
                        val listView: View? = getListView()
                        if (listView != null) {
                            val paddingLeft: Int = listView.paddingLeft
                            val paddingTop: Int = listView.paddingTop
                            val paddingRight: Int = listView.paddingRight
                            val paddingBottom: Int = insets.bottom
                            listView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                        }
                    }
                }
            })
    }

    /**
     * Looks the views up by ID in the host activity; when the activity or list is missing nothing
     * is assigned and the fields stay null.
     */
    private fun initAppBar() {
        val hostActivity: FragmentActivity? = activity
        if (hostActivity != null) {
            if (listView != null) {
                mAppBarLayout = hostActivity.findViewById(R.id.app_bar)
                mFloatingToolbarLayout = hostActivity.findViewById(
                    R.id.sesl_floating_toolbar_layout
                )
                if (mFloatingToolbarLayout != null) {
                    // Each floating layout is attached to the preference list only if the activity
                    // has it.
                    mFloatingToolbarLayout!!.setRecyclerView(listView)
                }
                mFloatingBottomLayout = hostActivity.findViewById(
                    R.id.sesl_floating_bottom_layout
                )
                if (mFloatingBottomLayout != null) {
                    mFloatingBottomLayout!!.setRecyclerView(listView)
                }
                listView.seslSetFadingEdgeEnabled(true)
                listView.seslSetFadingEdgeColor(
                    resources.getColor(
                        R.color.sesl_preference_list_top_bottom_fading_edge_color,
                        null
                    )
                )
                // Without gesture navigation the list gets common_navigation_bar_height as bottom
                // padding, and clipToPadding false lets rows scroll through that area instead of
                // being cut at its edge.
                if (!ActivityUtils.isGestureNavigationMode(requireContext())) {
                    val navigationBarHeight: Int =
                        resources.getDimensionPixelOffset(R.dimen.common_navigation_bar_height)
                    val leftPadding: Int = listView.paddingLeft
                    val topPadding: Int = listView.paddingTop
                    val rightPadding: Int = listView.paddingRight
                    val newPaddingBottom: Int = navigationBarHeight
                    listView.setPadding(leftPadding, topPadding, rightPadding, newPaddingBottom)
                    listView.setClipToPadding(false)
                }
            }
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Stored before super so it is saved with the rest of the state and found again by
        // getBundleValues in onCreate.
        bundle.putString(KEY_DEFAULT_CHANNEL_SOUND_URI, mDefaultChannelSoundUri)
        super.onSaveInstanceState(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the per-context instance that onPreferenceTreeClick obtains through getInstance.
        NotificationTypeSettingsObservers.removeInstance(
            context
        )
    }

    fun setOnViewCreatedListener(onViewCreatedListener: OnViewCreatedListener?) {
        // Set it before onStart to receive the first callback; null stops further callbacks.
        mOnViewCreatedListener = onViewCreatedListener
    }

    companion object {
        private const val TAG = "NotificationTypeSettingsFragment"
        private const val KEY_DEFAULT_CHANNEL_SOUND_URI = "default_channel_sound_uri"
        /**
         * Shared-preferences file that the inflated preferences read and write.
         */
        private const val PREFERENCES_NAME = "com.android.calendar_preferences"
        private const val PREFERENCE_KEY_KEEP_RINGING_SOUND_SETTINGS =
            "string_keep_ringing_sound_settings"
        private const val PREFERENCE_KEY_NOTIFICATION_TYPE_SELECT =
            "preferences_notification_type_select"
        private const val PREFERENCE_KEY_RING_ONCE_SOUND_SETTINGS =
            "string_ring_once_sound_settings"
        /**
         * This and the other theme package names are compared by exact string equality against the
         * active theme package in updateNotificationType.
         */
        private const val UNSUPPORT_DESCRIPTION_COLOR_THEME_COLORFUL =
            "com.samsung.colorful_indie"
        private const val UNSUPPORT_DESCRIPTION_COLOR_THEME_GOLD_PLATINUM =
            "com.samsung.www.GoldPlatinum"
        private const val UNSUPPORT_DESCRIPTION_COLOR_THEME_INDIE =
            "com.samsung.www.Indie"
        private const val UNSUPPORT_DESCRIPTION_COLOR_THEME_NIGHT_SKY =
            "Samsung.Empathy"
        private const val UNSUPPORT_DESCRIPTION_COLOR_THEME_POPPY_RED =
            "cn.com.sec.Paperfun.common"
        private const val UNSUPPORT_DESCRIPTION_COLOR_THEME_TUNGSTEN_GOLD =
            "com.samsung.tungsten_gold"
    }
}
