/*
 * String constants for widget focus requests: bundle keys, a result key and method names. Requests
 * are matched on the string values, not the Kotlin names, so editing a value changes which key or
 * method is matched.
 */
package com.samsung.android.app.sdk.deepsky.contract.widget

object WidgetContract {
    const val KEY_PENDING_INTENT = "pendingIntentKey"
    const val KEY_STACK_ID = "smartWidgetIdKey"
    const val KEY_WIDGET_COMPONENT_NAME_LIST = "widgetComponentNameListKey"

    const val RESULT_WIDGET_FOCUS = "result_widget_focus"

    const val IS_ENABLED = "isEnabled"
    const val ENABLE_WIDGET_FOCUS = "enableWidgetFocus"
    const val DISABLE_WIDGET_FOCUS = "disableWidgetFocus"
    const val GET_ENABLED_WIDGET_FOCUS_ID_LIST = "getEnabledWidgetFocusIdList"
    const val SUBSCRIBE_WIDGET_FOCUS = "subscribeWidgetFocus"
    const val IS_SUBSCRIBED_WIDGET_FOCUS = "isSubscribedWidgetFocus"
    const val UNSUBSCRIBE_WIDGET_FOCUS = "unsubscribeWidgetFocus"
}
