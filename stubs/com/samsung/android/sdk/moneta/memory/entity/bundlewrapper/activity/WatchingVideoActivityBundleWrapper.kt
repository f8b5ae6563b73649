// Stand-in for the maker's Moneta SDK class WatchingVideoActivityBundleWrapper (a watching-video activity: its id and a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity

import android.os.Bundle

/** A watching-video activity: its id and a raw bundle; holds what its parcel creator reads. */
class WatchingVideoActivityBundleWrapper(val id: String?, val properties: Bundle?)
