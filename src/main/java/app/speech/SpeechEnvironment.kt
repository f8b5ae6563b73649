/*
 * Checks the device environment for speech recognition. checkLanguagePack asks a provider for a
 * JSON list of supported languages, but only when the speech feature check returns 0. It finds the
 * entry for the default locale and then looks up that entry's on-device package with the package
 * manager. Any failure along the way leaves the middle result of 3. isNativeAiDisabled reads one
 * floating feature flag.
 */
package app.speech

import app.log2.Logger2
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.samsung.android.feature.SemFloatingFeature
import feature.FeatureChecker
import org.json.JSONArray
import org.json.JSONException
import speechkit.DialogViewCallbacks
import speechkit.FragmentLoadListener
import java.util.Locale

object SpeechEnvironment {
    // Returns 1 when the on-device package is installed, 2 when it is missing, 3 otherwise.
    fun checkLanguagePack(context: Context): Int {
        // The provider's result is cast to a String of JSON array text. Any exception while
        // fetching it is printed and treated as no list.
        val provider = DialogViewCallbacks.executor
        var packageName: String? = null
        val languageList: String? =
            try {
                if (FeatureChecker.checkAvailability(context, "FEATURE_SPEECH_RECOGNITION") == 0) {
                    provider.execute(FragmentLoadListener(context)) as String?
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        var result = 3
        run parse@{
            try {
                val array = JSONArray(languageList ?: "")
                val locale = Locale.getDefault()
                // Built the same way as the entry's languageCode is expected to look, with only
                // language and country. For example, en-US.
                val languageTag = if (locale.country.isNotEmpty()) {
                    Locale(locale.language, locale.country).toLanguageTag()
                } else {
                    locale.toLanguageTag()
                }
                var found = false
                for (index in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(index)
                    // Only the first entry whose code matches the tag is considered.
                    if (jsonObject.getString("languageCode") != languageTag) {
                        continue
                    }
                    // A matching entry without an on-device dictionary ends the parse early and
                    // keeps the result at 3.
                    if (!jsonObject.getBoolean("ondeviceDict")) {
                        return@parse
                    }
                    packageName = jsonObject.getString("ondevicePkgName")
                    found = true
                    break
                }
                val pkg = packageName
                // For example, an entry naming an installed package gives 1, and one naming a
                // missing package gives 2. A match with an empty package name stays at 3.
                if (found && !pkg.isNullOrEmpty()) {
                    val packageManager = context.packageManager
                    try {
                        packageManager.getPackageInfo(pkg, 0)
                        result = 1
                    } catch (e: PackageManager.NameNotFoundException) {
                        result = 2
                    }
                }
            } catch (e: JSONException) {
                Log.e("SpeechRecognizerEnvironment", "checkLangPack JSONException: " + e.message)
            }
        }
        Logger2.logInfo("SpeechFeature", "checkLangPack: $result")
        return result
    }

    /**
     * True when the device's floating feature marks native AI as disabled.
     */
    fun isNativeAiDisabled(): Boolean {
        val instance = SemFloatingFeature.getInstance()
        return instance.getBoolean("SEC_FLOATING_FEATURE_COMMON_DISABLE_NATIVE_AI")
    }
}
