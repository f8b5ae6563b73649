/*
 * Timer callback that does nothing, for callers needing no timeout action.
 */
package androidx.glance.appwidget.multiprocess

private val WithTimerNoop: suspend m_2.() -> Unit = {}
