// Stand-in for the maker's DeepSky SDK class SuggestionResponse (answer of SuggestionRequest.requestSuggestion).
package com.samsung.android.app.sdk.deepsky.suggestion

import android.os.Bundle

/** The suggestion or filter data the service returned for one request, as a bundle. */
class SuggestionResponse(val data: Bundle? = null)
