/*
 * Holds a ButtonStyle together with a list of ButtonModel entries.
 */
package com.google.android.material.appbar.model

class ButtonListModel (
    @JvmField val buttonStyle: ButtonStyle,
    @JvmField val buttonModels: List<ButtonModel>
    )
