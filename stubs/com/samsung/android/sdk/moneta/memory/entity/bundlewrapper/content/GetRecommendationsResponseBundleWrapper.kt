// Stand-in for the maker's Moneta SDK class GetRecommendationsResponseBundleWrapper (a recommendations response kept as a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle

/** A recommendations response kept as a raw bundle; holds what its parcel creator reads. */
class GetRecommendationsResponseBundleWrapper(val properties: Bundle?)
