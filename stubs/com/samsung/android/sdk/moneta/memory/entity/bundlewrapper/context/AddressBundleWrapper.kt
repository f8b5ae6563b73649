// Stand-in for the maker's Moneta SDK class AddressBundleWrapper (an address kept as a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.context

import android.os.Bundle

/** An address kept as a raw bundle; holds what its parcel creator reads. */
class AddressBundleWrapper(val properties: Bundle?)
