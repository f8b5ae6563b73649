package appstate

/**
 * Answers the screen's current state as text when the assistant (Welnetix) asks for it; the
 * list and add screens each hold one, over a weak reference to their fragment.
 */
abstract class AppStateListener {
    abstract fun onAppStateRequested(): String
}
