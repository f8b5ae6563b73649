// Stand-in for the maker's Moneta SDK class EngramSearchEngramStatOptionBundleWrapper (engram statistics search options kept as a raw bundle).
package com.samsung.android.sdk.moneta.memory.option.wrapper.v3.search

import android.os.Bundle

/** Engram statistics search options kept as a raw bundle; holds what its parcel creator reads. */
class EngramSearchEngramStatOptionBundleWrapper(val properties: Bundle?)
