/*
 * Builds the About screen, which shows a version summary, terms and privacy links, and an action
 * button whose text and visibility depend on the store app being installed, network state and
 * update availability. While creating the view it also resolves a country code into a shared
 * holder, using a cached value, the SIM, a background task or the locale in that order. It then
 * sizes the three buttons to one common width and adjusts spacer heights. onCreate captures the
 * host activity, onResume refreshes the summary, and the destroy callbacks release views,
 * listeners, the host and the callback helper.
 */
package com.samsung.android.app.reminder.ui.settings.about

import app.reminder.about.VersionInfoCallback as AboutCallbackHelper
import app.reminder.about.AboutFragmentHolder
import app.reminder.about.AboutStartTask as AboutPresenter
import app.reminder.about.AgreeButtonListener
import app.reminder.about.BottomMarginRunnable as BottomSpaceUpdater
import app.reminder.about.OpenSourceLicenseClickListener
import app.reminder.about.PrivacyPolicyClickListener as PrivacyLinkClickListener
import android.content.Context
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.R
import app.legal.consent.CountryCodeProvider as SamsungAccountCountryPolicy
import app.window.WindowUtils
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Optional
import app.log2.ActivityUtils2
import app.reminder.util.NetworkUtils
import screen.AboutScreen
import app.reminder.about.AboutStartTask as StoreUpdateChecker
import tasks.ContextTask
import app.prefs2.DebugLog as TraceLog
import update.UpdateCallbackInvoker
import update.UpdateInfoManager
import updatecheck.UpdateCheckTask
import app.reminder.util.NetworkUtils as ConnectivityUtils
import app.log2.ActivityUtils2 as DeviceState
import app.log2.DisplayUtils
import app.log2.PackageUtils
import app.log2.Logger2 as ReminderLog

class AboutReminderFragment : Fragment(), AboutScreen {
  /**
   * Must be assigned before onCreateView runs, because updateSummary reads it there and again in
   * onResume.
   */
  lateinit var presenter: AboutPresenter
  /**
   * Set in onCreate and cleared in onDestroy; every method that reads it treats null as "no host".
   */
  var hostActivity: FragmentActivity? = null
  var summaryText: TextView? = null
  var infoText: TextView? = null
  @JvmField
  var actionButton: Button? = null
  var termsLinkText: TextView? = null
  var privacyLinkText: TextView? = null
  /**
   * Holds the largest measured width of the three buttons and is never reset, so it can only grow
   * across repeated onCreateView calls on the same instance.
   */
  var maxButtonWidth = 0

  /**
   * Cleared in onDestroy, after which registerCountryListener returns without starting a task.
   */
  var callbackHelper: AboutCallbackHelper? = AboutCallbackHelper(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.hostActivity = getActivity()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.about_fragment, container, false)
    this.summaryText = rootView.findViewById(R.id.summary)
    this.infoText = rootView.findViewById(R.id.notice)
    this.actionButton = rootView.findViewById(R.id.action_button)
    this.actionButton?.setOnClickListener(AgreeButtonListener(this))
    this.termsLinkText = rootView.findViewById(R.id.terms_text_link)
    this.termsLinkText?.text = Html.fromHtml(getString(R.string.string_terms_of_service), Html.FROM_HTML_MODE_LEGACY)
    this.termsLinkText?.setOnClickListener(OpenSourceLicenseClickListener(this))
    // Appending the "button" string makes accessibility services announce the link as a button.
    this.termsLinkText?.contentDescription =
     getString(R.string.string_terms_of_service) + ", " + getString(
      R.string.button
    )
    this.privacyLinkText = rootView.findViewById(R.id.privacy_text_link)
    this.privacyLinkText?.text = Html.fromHtml(getString(R.string.string_privacy_policy), Html.FROM_HTML_MODE_LEGACY)
    this.privacyLinkText?.setOnClickListener(PrivacyLinkClickListener(this))
    this.privacyLinkText?.contentDescription =
     getString(R.string.string_privacy_policy) + ", " + getString(
      R.string.button
    )

    // This runs after the views are looked up, because updateSummary writes into summaryText,
    // infoText and actionButton.
    this.updateSummary()

    //  Resolve the country code: cached value first, then the SIM's MCC, then network or locale
    val context: Context? = this.hostActivity
    if (context != null) {
      val savedCode = context.getSharedPreferences("SamsungAccountCountryPolicy", Context.MODE_PRIVATE).getString("country_code", "")
      SamsungAccountCountryPolicy.countryCode = savedCode ?: ""
      val saveTime = context.getSharedPreferences("SamsungAccountCountryPolicy", Context.MODE_PRIVATE).getLong("mcc_cache_save_time", -1L)
      // The cached code is used only if it is non-empty and was saved within 8.64E7 ms (24 hours)
      // in either direction, because the difference is taken with abs; a missing save time of -1
      // always fails this test.
      if (!TextUtils.isEmpty(SamsungAccountCountryPolicy.countryCode) &&
        Math.abs((saveTime - System.currentTimeMillis()).toDouble()) < 8.64E7
      ) {
        TraceLog.log("use cahced mcc : ", SamsungAccountCountryPolicy.countryCode, "SamsungAccountCountryPolicy")
      } else {
        try {
          val telephonyManager = context.getSystemService("phone") as TelephonyManager
          val simOperator: String? = telephonyManager.getSimOperator()
          // The operator string must be longer than three characters. For example, "45005" yields
          // "450", while a three-character or shorter value yields "", which parseInt rejects.
          val mcc = if (simOperator != null && simOperator.length > 3) simOperator.substring(0, 3) else ""
          val parsedMcc = Integer.parseInt(mcc)
          SamsungAccountCountryPolicy.countryCode = SamsungAccountCountryPolicy.mccCountryMap.getOrDefault(parsedMcc, "")
        } catch (e: NumberFormatException) {
          ReminderLog.error("SamsungAccountCountryPolicy", "NumberFormatException")
        }
        // If no code is found, a network task is started when a connection exists; otherwise the
        // three-letter ISO country of the default locale is used.
        if (TextUtils.isEmpty(SamsungAccountCountryPolicy.countryCode)) {
          if (NetworkUtils.isNetworkAvailable(context)) {
            // The task runs on its own thread and is not awaited, so countryCode may still be
            // empty when this method continues.
            Thread(ContextTask(context, 1), "PECountryPolicy").start()
          } else {
            SamsungAccountCountryPolicy.countryCode = Locale.getDefault().getISO3Country()
          }
        } else {
          TraceLog.log("get mcc from telephony : ", SamsungAccountCountryPolicy.countryCode, "SamsungAccountCountryPolicy")
          // Only a code taken from telephony refreshes the save time and is persisted; the locale
          // fallback is neither cached nor timestamped.
          val editor = context.getSharedPreferences("SamsungAccountCountryPolicy", Context.MODE_PRIVATE).edit()
          editor.putLong("mcc_cache_save_time", System.currentTimeMillis())
          editor.apply()
          SamsungAccountCountryPolicy.saveCountryCode(context, SamsungAccountCountryPolicy.countryCode)
        }
      }
    }
    // The update dialog path is taken when isUpdateAvailable returns false.
    if (!StoreUpdateChecker().isUpdateAvailable(this.hostActivity)) {
      this.showUpdateDialog()
    }
    DisplayUtils.limitTextSize(rootView.findViewById(R.id.heading))
    DisplayUtils.limitTextSize(this.summaryText)
    DisplayUtils.limitTextSize(this.infoText)
    DisplayUtils.limitTextSize(this.actionButton)
    DisplayUtils.limitTextSize(this.termsLinkText)
    DisplayUtils.limitTextSize(this.privacyLinkText)
    val windowWidth = WindowUtils.getWindowWidth(this.activity)
    // The starting minimum width is window width times the button_width fraction, for example 1080
    // × 0.5 = 540.
    var actionButtonMinWidth = (WindowUtils.getWindowWidth(this.activity) * this.resources.getFraction(R.fraction.button_width, 1, 1)).toInt()

    val dpWidth: Int
    val context2: Context? = this.context
    if (context2 != null) {
      val screenWidth = Math.round(context2.resources.displayMetrics.widthPixels / context2.resources.displayMetrics.density)
      val defaultMinWidth = context2.resources.getDimensionPixelSize(R.dimen.common_space_size_s)
      if (!DeviceState.isLandscape(context2)) {
        // In portrait, a screen 479 dp wide or narrower falls back to the common_space_size_s
        // dimension as the minimum.
        if (screenWidth <= 479) {
          actionButtonMinWidth = defaultMinWidth
        }
      } else {
        val dpHeight =
         Math.round(context2.resources.displayMetrics.heightPixels / context2.resources.displayMetrics.density)
        val hasEnoughWidth = screenWidth >= 589
        val hasEnoughHeight = dpHeight > 411
        // In landscape, a screen at least 589 dp wide but no more than 411 dp tall also uses the
        // small minimum unless the activity is in multi-window mode. For example, 800×400 dp
        // qualifies, while 800×500 dp does not.
        if (hasEnoughWidth && !hasEnoughHeight) {
          val hostActivity2 = this.activity
          if (hostActivity2 == null || !hostActivity2.isInMultiWindowMode()) {
            actionButtonMinWidth = defaultMinWidth
          }
        }
      }
    }

    // The maximum width is window width times the button_max_width fraction and is applied to all
    // three buttons.
    dpWidth = (windowWidth * this.resources.getFraction(R.fraction.button_max_width, 1, 1)).toInt()
    this.actionButton?.minWidth = actionButtonMinWidth
    this.actionButton?.maxWidth = dpWidth
    termsLinkText?.minWidth = actionButtonMinWidth
    termsLinkText?.maxWidth = dpWidth
    privacyLinkText?.minWidth = actionButtonMinWidth
    privacyLinkText?.maxWidth = dpWidth
    var w: Int
    //  Find maxwidth need to be assign it to all the 3 buttons
    this.actionButton?.measure(0, 0)
    w = this.actionButton?.measuredWidth ?: 0
    if (this.maxButtonWidth < w) {
      this.maxButtonWidth = w
    }

    termsLinkText?.measure(0, 0)
    w = termsLinkText?.measuredWidth ?: 0
    if (this.maxButtonWidth < w) {
      this.maxButtonWidth = w
    }

    privacyLinkText?.measure(0, 0)
    w = privacyLinkText?.measuredWidth ?: 0
    if (this.maxButtonWidth < w) {
      this.maxButtonWidth = w
    }

    //  Finally we update the buttonWidth
    this.actionButton?.width = this.maxButtonWidth
    termsLinkText?.width = this.maxButtonWidth
    privacyLinkText?.width = this.maxButtonWidth

    val hostActivity2 = this.activity
    // Spacer heights are changed only on screens that are not large, each set to 5% of the display
    // height, for example 2000 px × 0.05 = 100 px.
    if (hostActivity2 != null && !DeviceState.isLargeScreen(this.context)) {
      val space1 = rootView.findViewById<Space>(R.id.space1)
      val space2 = rootView.findViewById<Space>(R.id.space2)
      val space0 = rootView.findViewById<Space>(R.id.space0)
      val mDisplay2 = hostActivity2.getWindowManager().getDefaultDisplay()
      val mDisplaySize2 = Point()
      mDisplay2.getSize(mDisplaySize2)
      val frameHeight2 = (mDisplaySize2.y * 0.05).toInt()
      if (space1 != null) {
        (space1.getLayoutParams() as ConstraintLayout.LayoutParams).height = frameHeight2
      }
      if (space2 != null) {
        (space2.getLayoutParams() as ConstraintLayout.LayoutParams).height = frameHeight2
      }
      if (space0 != null) {
        (space0.getLayoutParams() as ConstraintLayout.LayoutParams).height = frameHeight2
      }
    }
    //  update space to fill bottom gap depending on the navigation bar
    val space0 = rootView.findViewById<Space?>(R.id.space0)
    if (space0 != null) {
      // With gesture navigation the bottom space is adjusted by a runnable posted to run after
      // layout; otherwise its bottom margin is cleared to 0.
      if (this.activity != null && ActivityUtils2.isGestureNavigationMode(this.context)) {
        rootView.post(BottomSpaceUpdater(this, rootView))
      } else {
        val layoutParams = space0.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
          layoutParams.bottomMargin = 0
          space0.layoutParams = layoutParams
        }
      }
    }
    return rootView
  }

  override fun onDestroy() {
    super.onDestroy()
    this.hostActivity = null
    this.callbackHelper = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    summaryText = null
    infoText = null
    // Listeners are built with this fragment, so they are detached here along with the view
    // references.
    actionButton?.setOnClickListener(null)
    actionButton = null
    termsLinkText?.setOnClickListener(null)
    termsLinkText = null
    privacyLinkText?.setOnClickListener(null)
    privacyLinkText = null
  }

  override fun onResume() {
    super.onResume()
    // The presenter is notified before the summary and action state are recomputed.
    presenter.onResume()
    this.updateSummary()
  }

  /**
   * Registers a holder for this fragment with the update info singleton and invokes it only when a
   * latest version string is known.
   */
  fun showUpdateDialog() {
    val updateInfo = UpdateInfoManager.getInstance()
    // Because the reference is weak, get() below can return null, and the Optional then skips the
    // invoker.
    updateInfo.callbackRef = WeakReference(AboutFragmentHolder(this))
    val label = updateInfo.latestVersion
    if (!TextUtils.isEmpty(label)) {
      val callBackRef = updateInfo.callbackRef?.get()
      Optional.ofNullable(callBackRef).ifPresent(
       UpdateCallbackInvoker()
      )
    }
  }

  //  ask the store for the latest version; the callback helper updates the action state
  fun registerCountryListener() {
    // After onDestroy either field is null, so no check starts.
    val host = this.hostActivity ?: return
    val callback = this.callbackHelper ?: return
    UpdateCheckTask(host.applicationContext, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
  }

  //  update UI about the action button & info text
  fun updateActionState(isUpdateAvailable: Boolean) {
    // The action state follows this order: the store app is missing, then there is no network,
    // then the network dialog check, then whether an update is available.
    if (!PackageUtils.isPackageInstalled(
       hostActivity, "com.sec.android.app.samsungapps"
      )
     ) {
      //  If Galaxy store is not available then hide the notice and button
      this.infoText?.visibility = View.GONE
      this.actionButton?.visibility = View.GONE
      return
    }

    val host = this.hostActivity
    // A null host counts as not connected, which shows the connect-to-Wi-Fi notice with a cancel
    // button.
    val isNetworkConnected =
     if (host == null) false else ConnectivityUtils.isNetworkConnected(host.getApplicationContext())
    if (isNetworkConnected) {
      //  If network is available
      if (NetworkUtils.shouldShowNetworkDialog(hostActivity)) {
        this.infoText?.visibility = View.VISIBLE
        this.infoText?.text = getString(R.string.could_not_connect_to_play_store)
        this.actionButton?.text = getString(R.string.retry)
        this.actionButton?.visibility = View.VISIBLE
      } else {
        this.infoText?.visibility = View.VISIBLE
        this.infoText?.text = getString(
         if (isUpdateAvailable) R.string.get_update_from_galaxy_store else R.string.app_version_is_latest_by_galaxy_store
        )
        this.actionButton?.text = getString(R.string.string_open_galaxy_store)
        // When the installed version is already the latest, the button is hidden and only the
        // notice is shown.
        this.actionButton?.visibility = if (isUpdateAvailable) View.VISIBLE else View.GONE
      }
    } else {
      //  Case when network is not available
      this.infoText?.visibility = View.VISIBLE
      this.infoText?.text = getString(R.string.string_connect_to_wifi_to_update_reminder)
      this.actionButton?.text = getString(R.string.cancel)
      this.actionButton?.visibility = View.VISIBLE
    }
  }

  //  update summary on top as reminder version
  fun updateSummary() {
    // presenter.getAppVersion supplies the version shown in the summary string.
    summaryText?.text =
      getString(R.string.string_version, presenter.getAppVersion(hostActivity))
    // Every summary refresh also recomputes the button and notice from
    // presenter.isUpdateAvailable.
    updateActionState(presenter.isUpdateAvailable(hostActivity))
  }
}
