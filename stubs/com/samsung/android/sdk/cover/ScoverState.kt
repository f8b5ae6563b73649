// Stand-in for the maker's cover SDK class com.samsung.android.sdk.cover.ScoverState: state of an attached flip / view / LED cover.
package com.samsung.android.sdk.cover

/** switchState true means the cover is open; type is the cover kind (0 flip, 7 LED view, 11 clear view ...). */
class ScoverState(val switchState: Boolean, val type: Int) {
    companion object {
        const val SWITCH_STATE_COVER_OPEN = true
        const val SWITCH_STATE_COVER_CLOSE = false
    }
}
