/*
 * Builds and shows the location picker's dialogs and supplies small helpers for location logic,
 * text and intents. Each dialog follows one pattern: an AlertDialog.Builder is filled, create() is
 * called, and any window changes are made on the created dialog. The consent dialog's title and
 * message views are restyled only after show(). isBetterLocation decides from time, accuracy and
 * provider whether a new fix replaces the previous one. The other helpers read only their
 * arguments, the context, resources and a few constants.
 */
package com.samsung.android.app.calendar.commonlocationpicker.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.URLSpan
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import android.widget.Toast

import app.anchor.AnchorSupport
import app.location.listeners.DialogClickListener
import app.location.listeners.DialogKeyListener
import app.location.listeners.RunnableConsumer
import app.location.listeners.TextViewConsumer
import app.log2.AppLabelOrDayStats
import app.log2.ApplicationInfoLookup
import app.log2.DesktopModeUtils
import app.log2.PackageUtils
import app.lunar.LunarSupport

import com.samsung.android.app.calendar.commonlocationpicker.R
import com.samsung.android.app.calendar.commonlocationpicker.ResourceCache

import androidx.appcompat.app.AlertDialog

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.Optional
import semcompat.semSetAnchor

object LocationUtils {

    /**
     * Whether a place condition needs the location notice: location is off on the device, or the
     * app may not read the precise location.
     */
    @JvmStatic
    fun needsNotice(context: Context?): Boolean {
        // A null context reports that no notice is needed instead of throwing.
        if (context == null) return false
        val manager = context.getSystemService(android.location.LocationManager::class.java)
        // A missing LocationManager counts as location off, so the notice is needed.
        val locationOn = manager != null && manager.isLocationEnabled
        val granted = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // True when either check fails; for example, location on but fine location permission
        // denied still returns true.
        return !locationOn || !granted
    }

    private val TAG = "LocationUtils"
    /**
     * Milliseconds, compared against the difference of two Location.time values, so 120000 marks
     * fixes more than two minutes apart.
     */
    private val LOCATION_THRESHOLD = 120000L
    private const val PRIVACY_TEXT_MAX_LINES = 3

    @JvmStatic
    fun dismissLocationDialog(dialog: DialogInterface, which: Int) {
        // Ignores which, so it fits any button as a handler that only closes the dialog.
        dialog.dismiss()
    }

    /**
     * Builds the consent body for non-Korean regions. The string resource takes a start tag, an
     * end tag and the app name as format arguments, and Html.fromHtml turns any anchor into a
     * URLSpan that showGDPRDialog later recolors and resizes.
     */
    @SuppressLint("StringFormatMatches")
    private fun buildSMPolicyLink(context: Context, appName: String): CharSequence {
        val policyLink = "https://account.samsung.com/membership/terms/privacypolicy"
        val cpintent = Intent(Intent.ACTION_VIEW).setData(
            Uri.parse(
                policyLink
            )
        )
        // True when no activity can open the link; despite its name the variable holds that
        // emptiness flag, not a list.
        val intentActivitiesList =
            context.packageManager.queryIntentActivities(cpintent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()

        if (intentActivitiesList == true) {
            Log.w(TAG, "Support Browser doesn't exist")
        }
        // With no handler both placeholders are empty, so the same resource renders as plain text
        // with no tappable link.
        val startString = if (intentActivitiesList) "" else "<a href=\"" + policyLink + "\"><b>"
        val endString = if (intentActivitiesList) "" else "</b></a>"

        return Html.fromHtml(context.getString(R.string.samsung_place_legal_body_global, startString, endString, appName), Html.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun createSearchDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
        // The layout is passed by resource id, so the builder inflates it when the dialog is
        // created.
        val id = R.layout.search_progress
        val params = builder
        params.setView(id)
        builder.setTitle(R.string.string_search_location)
        // Not cancelable, so neither back nor an outside tap closes the progress dialog; the
        // caller must dismiss it.
        params.setCancelable(false)
        return builder.create()
    }

    @JvmStatic
    fun encodeURL(targetItem: String, charset: String): String {
        return try {
            // For an unsupported charset name the stack trace is printed and an empty string is
            // returned instead of throwing.
            URLEncoder.encode(targetItem, charset)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun limitPrivacyTextLines(privacyView: TextView) {
        privacyView.setMaxLines(PRIVACY_TEXT_MAX_LINES)
    }

    @JvmStatic
    fun getCurrentDateDisregardLocale(): String {
        // Locale.US keeps the digits ASCII whatever the device locale, and the system zone gives
        // the local calendar day as eight digits: year, then month, then day.
        return DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US)
            .withZone(ZoneId.systemDefault())
            .format(Instant.now())
    }

    @JvmStatic
    fun getPOIName(context: Context, category: Int, placeName: String?): String? {
        // Categories 1, 2 and 3 map to fixed localized labels; any other value returns placeName
        // unchanged, which may be null.
        when (category) {
            1 -> return context.getString(R.string.container_home)
            2 -> return context.getString(R.string.container_work)
            3 -> return context.getString(R.string.container_others)
            else -> return placeName
        }
    }

    @JvmStatic
    fun consumeDialogKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false for every key, so no key event is reported as consumed.
        return false
    }

    @JvmStatic
    fun isBetterLocation(location: Location?, prevLocation: Location?): Boolean {
        // Any fix beats having none, and a null new fix never replaces an existing one.
        if (prevLocation == null) {
            return true
        }

        if (location == null) {
            return false
        }

        // Example: previous fix at 0 ms with accuracy 10 m, new fix at 30000 ms with accuracy 50
        // m. The gap is inside the two-minute window, so accuracy and provider decide.
        val timeDelta = location.time - prevLocation.time
        val isSignificantlyNewer = timeDelta > LOCATION_THRESHOLD
        val isSignificantlyOlder = timeDelta < -LOCATION_THRESHOLD
        val isNewer = timeDelta > 0

        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }

        // Location.accuracy is a radius in meters, so a larger value is worse. toInt truncates, so
        // a difference under 1 m, such as 0.6, counts as equal accuracy.
        val accuracyDelta = (location.accuracy - prevLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        val isSignificantlyLessAccurate = accuracyDelta > 200

        val isFromSameProvider = isSameProvider(location.provider, prevLocation.provider)

        // In the example above the delta is 40: the fix is newer and less accurate, but not by
        // more than 200, so it wins only if both fixes share a provider.
        if (isMoreAccurate) {
            return true
        } else if (isNewer && !isLessAccurate) {
            return true
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true
        }
        return false
    }

    private fun isSameProvider(provider1: String?, provider2: String?): Boolean {
        // Two null providers count as the same; one null and one non-null count as different.
        return if (provider1 == null) {
            provider2 == null
        } else {
            provider2?.let { provider1 == it } ?: false
        }
    }

    private fun setDialogDimAmount(dialog: AlertDialog, amount: TypedValue) {
        // Handler() binds to the calling thread's looper and post defers the change, so in
        // showLocationEnableDialog it runs after alertDialog.show() has returned.
        Handler().post {
            val window = Optional.ofNullable<AlertDialog>(dialog).map { it.window }
            window.ifPresent {
                val layoutParams = it.attributes
                // The TypedValue is read as a float, so the resource it came from must hold a
                // float.
                layoutParams.dimAmount = amount.float
                it.setAttributes(layoutParams)
            }
        }
    }

    /**
     * Shows the location consent dialog, titled with the app name. OK calls ySettings, the
     * negative button calls nSettings, and any dismissal runs dismissListener when it is non-null.
     * Korea gets a plain string body and other regions get the HTML body from buildSMPolicyLink.
     */
    @JvmStatic
    fun showGDPRDialog(
        context: Context,
        ySettings: DialogInterface.OnClickListener?,
        nSettings: DialogInterface.OnClickListener?,
        dismissListener: Runnable?
    ) {
        val packageName = context.packageName
        // The label lookup is chained through Optional; if any step yields nothing, appName
        // becomes an empty string and the title and body still format.
        val appName: String = PackageUtils.findInstalledPackageInfo(context)
            .map { ApplicationInfoLookup(packageName).invoke(it as PackageManager) }
            .map { info ->
                PackageUtils.findInstalledPackageInfo(context).map(AppLabelOrDayStats(info!!, 0)::invoke)
                    .orElse(null) as String?
            }
            .orElse("") as String

        val builder = AlertDialog.Builder(context)
        val params = builder
        params.setTitle(context.getString(R.string.samsung_place_legal_title, appName))
        params.setCancelable(true)
        params.setMessage(
            if (LunarSupport.getCountryCode() == "KOREA")
                context.getString(R.string.samsung_place_legal_body_korea, appName, appName)
            else
                buildSMPolicyLink(context, appName))
        builder.setPositiveButton(R.string.OK_string, ySettings)
        builder.setNegativeButton(R.string.menu_undo, nSettings)
        params.setOnDismissListener(DialogInterface.OnDismissListener {
            Optional.ofNullable<Runnable>(dismissListener).ifPresent(RunnableConsumer())
        })
        val dialog = builder.create()

        // show() comes first because the dialog's content views, including the title and message,
        // exist only once it has been created and shown.
        dialog.show()
        Optional.ofNullable(dialog.findViewById(androidx.appcompat.R.id.alertTitle) as TextView?).ifPresent(TextViewConsumer())
        Optional.ofNullable(dialog.findViewById(android.R.id.message) as TextView?).ifPresent {
            // LinkMovementMethod makes the URLSpans in the message respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            val coloredText = output@{ textView: TextView ->
                val isDesktopMode = DesktopModeUtils.isInDesktopMode(context)
                // In desktop mode the theme setting is not read, so the default link color is
                // used.
                val currentThemePackage = if (isDesktopMode) "" else Settings.System.getString(
                    context.contentResolver,
                    "current_sec_active_themepackage"
                )

                // An active open theme that is not in this list gets the theme's text color for links
                @ColorRes val colorOpentheme: Int = if (!TextUtils.isEmpty(currentThemePackage) && listOf(
                        "cn.com.sec.Paperfun.common",
                        "Samsung.Empathy",
                        "com.samsung.colorful_indie",
                        "com.samsung.tungsten_gold",
                        "com.samsung.www.Indie",
                        "com.samsung.www.GoldPlatinum"
                    ).none { it == currentThemePackage }
                )
                    // Example: with no theme package set, links get
                    // location_dialog_link_text_color; a set package absent from the list gives
                    // opentheme_main_text_color.
                    R.color.opentheme_main_text_color
                else
                    R.color.location_dialog_link_text_color

                textView.setLinkTextColor(context.getColor(colorOpentheme))

                // Copying into a SpannableStringBuilder lets size spans be laid over the existing
                // URLSpans before the text is set back.
                val s = textView.text as Spanned
                val styledText = SpannableStringBuilder(s)
                val urls = styledText.getSpans(0, styledText.length, URLSpan::class.java)
                val LINK_TEXT_SIZE_SP = 14f
                fun spToPx(sp: Float, context: Context): Int {
                    // The size always comes from LINK_TEXT_SIZE_SP; with density 3 and font scale
                    // 1, 14 sp becomes 42 px.
                    return TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        LINK_TEXT_SIZE_SP,
                        context.resources.displayMetrics
                    ).toInt()
                }

                val textSizeInSp: Int = spToPx(LINK_TEXT_SIZE_SP, context)
                for (span in urls) {
                    val start: Int = styledText.getSpanStart(span)
                    val end: Int = styledText.getSpanEnd(span)
                    // Each link gets an absolute pixel size over exactly its own range; the
                    // exclusive flags keep the size from spreading to text inserted at its edges.
                    styledText.setSpan(AbsoluteSizeSpan(textSizeInSp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                textView.text = styledText
            }

            coloredText(it)
        }
    }

    @JvmStatic
    fun showLocationEnableDialog(context: Context) {
        // A null view and -1 sizes make the overload skip the anchored layout branch.
        showLocationEnableDialog(context, null, -1, -1)
    }

    /**
     * The positive button opens the system location settings, and the negative button and key
     * handling use the shared listener classes. When view is non-null and anchoring is supported,
     * the dialog is anchored to view and gets width dialogWidth, x offset startPadding and a dim
     * amount read from a dimen resource.
     */
    @JvmStatic
    fun showLocationEnableDialog(context: Context, view: View?, dialogWidth: Int, startPadding: Int) {
        val showMessage = context.getString(R.string.turn_on_location_necessary)
        val settingsText = context.getString(R.string.menu_preferences)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.enable_location)
        val params = builder
        params.setMessage(showMessage)
        builder.setPositiveButton(settingsText, DialogInterface.OnClickListener { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            try {
                // NEW_TASK lets the start succeed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If no app handles the location settings action, the error is logged and a toast
                // is shown instead.
                Log.e("[LocationPicker] $TAG", "Fail to startActivity, $e intent : $intent")
                Toast.makeText(context, R.string.no_application_available, Toast.LENGTH_SHORT).show()
            }
        })
        builder.setNegativeButton(R.string.string_cancel, DialogClickListener())
        params.setOnKeyListener(DialogKeyListener())
        val alertDialog = builder.create()


        if (view != null && AnchorSupport.isSupported()) {
            alertDialog.semSetAnchor(view)
            Optional.ofNullable<AlertDialog>(alertDialog)
                .map { it.window }
                .ifPresent {
                    val layoutParams = it.attributes

                    // Pixel values are applied as given; the -1 defaults never reach here because
                    // the short overload passes a null view.
                    layoutParams.width = dialogWidth
                    layoutParams.x = startPadding
                    it.attributes = layoutParams

                    val defaultValue = TypedValue()
                    // resolveRefs set to true follows resource references, so defaultValue holds
                    // the final value.
                    context.getResources().getValue(R.dimen.reminder_dialog_default_anchor_dim_amount, defaultValue, true)

                    // The dim change is posted, so it takes effect after the show() below.
                    setDialogDimAmount(alertDialog, defaultValue)
                }
        }

        alertDialog.show()
    }

    /**
     * Category -1 opens the places screen with a plain start. Any other category sends a
     * set-location request that expects a result under request code 4. If no activity handles
     * either intent, the exception is logged and nothing else happens.
     */
    @JvmStatic
    fun registerPlaceInUnifiedProfile(activity: Activity, category: Int) {
        try {
            val intent = Intent()
            // -1 opens the places screen instead of adding a place to a category
            if (category == -1) {
                intent.action = "com.samsung.android.samsungaccount.action.OPEN_PLACES"
                intent.putExtra("place_action", 1)
                activity.startActivity(intent)
                return
            }
            try {
                // Only profile version 1 sets an action. Any other version, or a
                // NullPointerException here, is logged and the intent keeps no action.
                if (app.log2.DisplayUtils.profileVersion == 1) {
                    intent.action = "com.sems.action.preference.setlocation"
                } else {
                    Log.w("[LocationPicker] MyProfileUtils", "getAddLocationAction VERSION_INVALID")
                    intent.action = null
                }
            } catch (e: NullPointerException) {
                Log.e("[LocationPicker] MyProfileUtils", "setTargetToAddLocation: $e")
            }
            // The category travels as an int extra; the calling activity sees request code 4 in
            // onActivityResult.
            intent.putExtra("place_category", category)
            activity.startActivityForResult(intent, 4)
        } catch (e: ActivityNotFoundException) {
            Log.e("[LocationPicker] $TAG", "registerPlaceInUnifiedProfile : $e")
        }
    }
}
