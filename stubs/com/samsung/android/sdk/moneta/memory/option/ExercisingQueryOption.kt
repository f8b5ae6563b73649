// Stand-in for the maker's Moneta SDK class ExercisingQueryOption (exercising activity query option; parcelled as one bundle).
package com.samsung.android.sdk.moneta.memory.option

import android.os.Bundle

/** Query of exercising activities; the conditions travel in [bundle]. */
data class ExercisingQueryOption(val bundle: Bundle? = null)
