/*
 * Reports a China device only when the system country code, uppercased in the default locale,
 * equals "CHINA".
 */
package com.samsung.android.rubin.sdk.common.condition

import android.os.SemSystemProperties
import java.util.Locale

class CscChinaRepository : ChinaConditionRepository {
    override fun isChinaDevice(): Boolean {
        val countryCode = SemSystemProperties.getCountryCode().uppercase(Locale.getDefault())

        if (countryCode == "CHINA") return true

        return false
    }
}
