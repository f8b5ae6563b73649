// Stand-in for the maker's account country-policy server (the "PECountryPolicy" lookup of the
// service country). Its address is not available here, so no server is known and no policy is
// ever answered; callers take their own no-answer path (the locale's country).
package com.samsung.android.sdk.account

import android.content.Context

object CountryPolicyServer {
    /** The request URL of the country policy for this device, or null when no server is known: always null here. */
    @JvmStatic
    fun getPolicyUrl(context: Context): String? = null
}
