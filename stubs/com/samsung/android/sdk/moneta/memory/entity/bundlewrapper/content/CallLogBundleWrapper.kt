// Stand-in for the maker's Moneta SDK class CallLogBundleWrapper (a call log content: its id and a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle

/** A call log content: its id and a raw bundle; holds what its parcel creator reads. */
class CallLogBundleWrapper(val id: String?, val properties: Bundle?)
