// Stand-in for the maker's Moneta SDK class DocumentBundleWrapper (a document content: its id and a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle

/** A document content: its id and a raw bundle; holds what its parcel creator reads. */
class DocumentBundleWrapper(val id: String?, val properties: Bundle?)
