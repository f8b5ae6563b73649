/*
 * Asks a system settings screen to download a language pack for the current default locale. The
 * intent carries the calling package, the function name passed in, and the locale tag.
 */
package app.speech

import android.content.Context
import android.content.Intent
import android.util.Log
import kmx.deviceinfo.KmxSdkSession
import java.util.Locale

object LanguagePackRequester {
    @JvmField var requestSender: KmxSdkSession? = null

    fun requestLanguagePack(context: Context, function: String) {
        val locale = Locale.getDefault()
        // With a country, only language and country are kept. For example, a zh-Hans-CN default
        // becomes "zh-CN". Without a country, the full tag of the locale is used.
        var language = if (locale.country.isNotEmpty()) {
            Locale(locale.language, locale.country).toLanguageTag()
        } else {
            locale.toLanguageTag()
        }
        val intent = Intent("com.samsung.android.settings.action.REQUEST_LANGUAGE_PACK_DOWNLOAD")
        intent.putExtra("package", context.packageName)
        intent.putExtra("function", function)
        if (!language.contains("_")) {
            Log.i("LanguagePackage", "Pass Language Name : $language")
        } else {
            language = language.replace("_", "-")
            Log.i("LanguagePackage", "Replaced language name : $language")
        }
        intent.putExtra("locale", language)
        // Needed when the context is not an Activity. If no activity handles the action,
        // startActivity throws, and nothing here catches it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
