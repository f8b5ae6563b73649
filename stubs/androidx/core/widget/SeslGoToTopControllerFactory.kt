// Stand-in for the maker's AndroidX fork (SESL) go-to-top controller factory in androidx.core.widget: the
// controller types and the two controllers (plain and floating) that a scroll host gets; they keep their
// host and config and draw nothing, as on a device without the maker's go-to-top button.
package androidx.core.widget

object SeslGoToTopControllerFactory {
    enum class ControllerType { DEFAULT, FLOATING }

    /** Look of the go-to-top button. */
    interface Config

    /** The scrolling view that shows the button: its size, paddings, scroll state, message queue and overlay. */
    interface Host {
        /** Width of the view. */
        fun a(): Int
        /** Posts the controller's runnable after a delay. */
        fun b(runnable: Runnable, delayMillis: Long)
        /** Removes a posted runnable. */
        fun c(runnable: Runnable)
        /** Runs the go-to-top action. */
        fun d()
        fun e(): Boolean
        /** Plays the click sound. */
        fun f()
        /** Right padding. */
        fun g(): Int
        fun getContext(): android.content.Context
        fun getHeight(): Int
        /** Whether the view can still scroll up. */
        fun h(): Boolean
        /** Left padding. */
        fun j(): Int
        /** Location of the view in its window. */
        fun l(location: IntArray)
        /** Vertical scroll offset. */
        fun m(): Int
        /** Posts a runnable. */
        fun o(runnable: Runnable)
        /** Shows the top edge glow once the top is reached. */
        fun p()
        /** Overlay the button is drawn into. */
        fun q(): android.view.ViewGroupOverlay
        /** Whether the view can still scroll down. */
        fun s(): Boolean
    }

    open class GoToTopController(val host: Host, val config: Config)

    /** The floating kind, which may hide itself after scrolling stops and is anchored to a host. */
    class FloatingGoToTopController(host: Host, config: Config) : GoToTopController(host, config) {
        var autoHide = true
        var anchorHost: Host? = null
    }
}
