// Stand-in for the maker's Moneta SDK class PlaceBundleWrapper (a place kept as a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context

import android.os.Bundle

/** A place kept as a raw bundle; holds what its parcel creator reads. */
class PlaceBundleWrapper(val properties: Bundle?)
