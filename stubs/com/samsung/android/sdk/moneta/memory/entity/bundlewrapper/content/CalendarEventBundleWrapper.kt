// Stand-in for the maker's Moneta SDK class CalendarEventBundleWrapper (a calendar event content: its id and a raw bundle).
package com.samsung.android.sdk.moneta.memory.entity.bundlewrapper.content

import android.os.Bundle

/** A calendar event content: its id and a raw bundle; holds what its parcel creator reads. */
class CalendarEventBundleWrapper(val id: String?, val properties: Bundle?)
