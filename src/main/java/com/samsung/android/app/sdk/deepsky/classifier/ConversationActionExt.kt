/*
 * Declares one string constant that names an extra conversation action type.
 */
package com.samsung.android.app.sdk.deepsky.classifier

public class ConversationActionExt {
    public companion object {
        public const val TYPE_ADD_TO_SWALLET: String = "add_to_swallet"
    }
}
