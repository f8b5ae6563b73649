package gear

/**
 * Process-wide cache of the DateUtils flags used to print a time for the watch and the time
 * pickers: -1 until TimeFormatUtils first computes them from the 12/24-hour setting.
 */
object DeviceUpdater {
    @JvmField
    @Volatile
    var timeFlag: Int = -1
}
