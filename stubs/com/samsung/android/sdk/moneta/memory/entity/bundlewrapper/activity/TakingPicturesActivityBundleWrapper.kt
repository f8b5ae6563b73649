// Stand-in for the maker's Moneta SDK class TakingPicturesActivityBundleWrapper (a taking-pictures activity: its id and a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.activity

import android.os.Bundle

/** A taking-pictures activity: its id and a raw bundle; holds what its parcel creator reads. */
class TakingPicturesActivityBundleWrapper(val id: String?, val properties: Bundle?)
