// Stand-in for the maker's framework motion gestures com.samsung.android.gesture (SemMotionRecognitionManager, listener, event): a device without motion gestures.
package com.samsung.android.gesture

/** One recognised motion, e.g. the device turned over. */
class SemMotionRecognitionEvent(val motion: Int)

interface SemMotionEventListener {
    fun onMotionEvent(event: SemMotionRecognitionEvent)
}

/** No motion sensor service here: a registered listener is kept but never called. */
class SemMotionRecognitionManager {
    private val listeners = mutableMapOf<SemMotionEventListener, Int>()

    fun registerListener(listener: SemMotionEventListener, motionTypes: Int) {
        synchronized(listeners) { listeners[listener] = (listeners[listener] ?: 0) or motionTypes }
    }

    fun unregisterListener(listener: SemMotionEventListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}
