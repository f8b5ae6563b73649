package app.lifecycle

/**
 * A presenter that its view starts once the view is ready. Presenters with nothing to load at
 * that moment keep the empty default.
 */
interface Startable {
    fun start() {}
}
