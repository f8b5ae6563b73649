// Stand-in for the maker's Moneta SDK class ElberenSearchElberenStatOptionBundleWrapper (engram statistics search options kept as a raw bundle).
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle

/** Engram statistics search options kept as a raw bundle; holds what its parcel creator reads. */
class ElberenSearchElberenStatOptionBundleWrapper(val properties: Bundle?)
