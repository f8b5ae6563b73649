/*
 * Holds one shared typeface built from the sec family at weight 400, not italic.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import android.graphics.Typeface

object SecFontHolder {
    @JvmField
    val secRegularTypeface: Typeface = Typeface.create(Typeface.create("sec", 0), 400, false)
}
