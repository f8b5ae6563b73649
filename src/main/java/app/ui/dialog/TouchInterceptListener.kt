package app.ui.dialog

/**
 * Set on a RoundedFrameLayout to follow the touches it intercepts for its text row (AddItemWrapper):
 * the layout records whether a touch went down on a link and moves focus to the row's text when the
 * gesture ends.
 */
interface TouchInterceptListener
