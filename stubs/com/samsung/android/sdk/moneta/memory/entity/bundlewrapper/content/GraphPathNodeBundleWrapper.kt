// Stand-in for the maker's Moneta SDK class GraphPathNodeBundleWrapper (a graph path node kept as a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle

/** A graph path node kept as a raw bundle; holds what its parcel creator reads. */
class GraphPathNodeBundleWrapper(val properties: Bundle?)
