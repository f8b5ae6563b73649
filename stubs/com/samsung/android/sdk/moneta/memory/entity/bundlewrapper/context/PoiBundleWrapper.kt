// Stand-in for the maker's Moneta SDK class PoiBundleWrapper (a point of interest kept as a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context

import android.os.Bundle

/** A point of interest kept as a raw bundle; holds what its parcel creator reads. */
class PoiBundleWrapper(val properties: Bundle?)
