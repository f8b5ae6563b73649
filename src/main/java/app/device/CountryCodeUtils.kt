/*
 * Reads the device's CSC system properties to answer region questions: isChina is fixed once when
 * the object is first initialized, while getSelectedCountryIso reads the properties again on every
 * call.
 */
package app.device

import android.os.SemSystemProperties
import android.text.TextUtils
import android.util.Log
import app.user.SharedInstanceHolder
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

object CountryCodeUtils {
    var countryInfoReady: AtomicBoolean? = null
    val isChina: Boolean

    /**
     * Picks the country ISO in a fixed order. A non-empty ro.csc.selected_country_iso wins and is
     * logged. Otherwise the sales code from SharedInstanceHolder is checked, and an empty string
     * is returned only when it equals XSG. In every other case ro.csc.countryiso_code is returned
     * as it is, which may itself be empty.
     */
    fun getSelectedCountryIso(): String? {
        val str = SemSystemProperties.get("ro.csc.selected_country_iso")
        if (!TextUtils.isEmpty(str)) {
            Log.i("Regional", "Wifi, sCountryIso : $str")
            return str
        }
        val simCountryIso = SharedInstanceHolder.instance.salesCode
        // An empty or null sales code is replaced by NONE before the comparison, so only a literal
        // XSG takes this branch.
        if ((if (TextUtils.isEmpty(simCountryIso)) "NONE" else simCountryIso) == "XSG") {
            return ""
        }
        val countryIso = SemSystemProperties.get("ro.csc.countryiso_code")
        Log.i("Regional", "CountryIso : $countryIso")
        return countryIso
    }

    init {
        val countryCode = SemSystemProperties.get("ro.csc.country_code")
        SemSystemProperties.getCountryIso()
        val salesCode = SemSystemProperties.get("ro.csc.sales_code")
        "VZW" == salesCode
        "K06" == salesCode
        "BRI" == salesCode
        "AIO" == salesCode
        "CANADA".equals(countryCode, ignoreCase = true)
        "CAN".equals(countryCode, ignoreCase = true)
        "USA".equals(countryCode, ignoreCase = true)
        "KOREA" == countryCode
        "KR" == countryCode
        // The comparison ignores case, so china or China also sets the flag, and the value cannot
        // change after initialization.
        isChina = "CHINA".equals(countryCode, ignoreCase = true)
        "JP".equals(countryCode, ignoreCase = true)
        HashSet(
            Arrays.asList<String?>(
                *arrayOf<String?>(
                    "VZW",
                    "VPP",
                    "ATT",
                    "APP",
                    "AIO",
                    "TMB",
                    "TMK",
                    "ASR",
                    "USC",
                    "DSH",
                    "DSA",
                    "DSG",
                    "CCT",
                    "CHA",
                    "ACG",
                    "LRA",
                    "XAR",
                    "FKR",
                    "XAA",
                    "TFN",
                    "TFV",
                    "TFA",
                    "TFO",
                    "TFC",
                    "ATC",
                    "XAG"
                )
            )
        )
    }
}
