// Stand-in for the maker's AndroidX fork (SESL) go-to-top controller factory in androidx.core.widget: the
// controller types and the two controllers (plain and floating) that a scroll host gets; they keep their
// host and config and draw nothing, as on a device without the maker's go-to-top button.
package androidx.core.widget

object SeslGoToTopControllerFactory {
    enum class ControllerType { DEFAULT, FLOATING }

    /** Look of the go-to-top button. */
    interface Config

    /** The scrolling view that shows the button. */
    interface Host

    open class GoToTopController(val host: Host, val config: Config)

    /** The floating kind, which may hide itself after scrolling stops and is anchored to a host. */
    class FloatingGoToTopController(host: Host, config: Config) : GoToTopController(host, config) {
        var autoHide = true
        var anchorHost: Host? = null
    }
}
