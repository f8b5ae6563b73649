/*
 * Declares the three share modes nested in ShareIntentParser; no behavior here.
 */
package com.samsung.android.app.reminder.ui.parser

class ShareIntentParser {

    enum class ShareMode {
        LAUNCH_ADD,
        SAVE_WITH_TOAST,
        SAVE_IMMEDIATE
    }
}
