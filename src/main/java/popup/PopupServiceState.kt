package popup

/**
 * Whether the alarm popup service (AlarmPopupService) is showing a popup right now. The service
 * sets it in onCreate and clears it in onDestroy; the ringtone service and the main list read it
 * before they start another alert screen.
 */
object PopupServiceState {
    @JvmStatic
    @Volatile
    var isRunning: Boolean = false
}
