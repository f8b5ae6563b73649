/*
 * Two animation states: ready, or currently running.
 */
package com.samsung.android.sesl.visualeffect

enum class AnimationState {
    READY,
    RUNNING
}
