package app.parking.location

/**
 * Entry of the parking flow once driving has ended away from where it started: the drive context
 * handler has already stored the parking time, so what is left is the parking notification, which
 * showParkingNotification throttles and checks against Now Brief and the context engine itself.
 */
object ParkingHandler {
    @JvmStatic
    fun startParking() {
        showParkingNotification()
    }
}
