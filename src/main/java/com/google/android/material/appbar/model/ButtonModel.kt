/*
 * Describes one button by its text, click callback and content description, all defaulting to
 * null.
 */
package com.google.android.material.appbar.model

open class ButtonModel @JvmOverloads constructor(
    @JvmField val text: String? = null,
    @JvmField val clickListener: AppBarModel.OnClickListener? = null,
    @JvmField val contentDescription: String? = null
)
