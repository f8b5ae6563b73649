package utils

import android.view.View
import app.keyguard.ViewVisibility

/** Extension forms of ViewVisibility for Kotlin callers: the visibility is written only when it changes. */
fun View?.setVisibilityIfChanged(visibility: Int) = ViewVisibility.setVisibilityIfChanged(this, visibility)

/** VISIBLE when visible, else GONE; written only when it changes. */
fun View?.setVisibleOrGone(visible: Boolean) = ViewVisibility.setVisibleOrGone(this, visible)
