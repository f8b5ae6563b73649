// Stands in for the maker's Material fork class com.google.android.material.appbar.model.ButtonStyle.
package com.google.android.material.appbar.model

import android.graphics.drawable.Drawable

/**
 * The look shared by the buttons of a ButtonListModel: text colour and background; null keeps the
 * button's default.
 */
class ButtonStyle @JvmOverloads constructor(
    @JvmField val textColor: Int? = null,
    @JvmField val background: Drawable? = null
)
