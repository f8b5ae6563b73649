/*
 * Keeps the latest SeslCoroutineSession for each key. Starting a session replaces and closes any
 * earlier one under that key, marks the new one active, then runs f. Sessions of other types are
 * ignored. A key reports running only while its session is mapped and both of its flags are set.
 */
package androidx.glance.appwidget.multiprocess

import android.util.Log
import android.content.Context
import androidx.glance.session.Session
import androidx.glance.session.j_2
import java.util.concurrent.ConcurrentHashMap
import logging.LogConfig

abstract class SeslCoroutineSessionManagerScope : j_2 {
    val a = ConcurrentHashMap<String, SeslCoroutineSession>()

    abstract suspend fun f(context: Context, session: SeslCoroutineSession)

    override suspend fun startSession(context: Context, session: Session) {
        if (session is SeslCoroutineSession) {
            val key = session.key
            val thread = h_2.a
            Log.d("GWT:SessionScope", "${LogConfig.VISIBLE} startSession $key, $session / thread : $thread")
            // put returns the replaced session, so a restart under one key closes the old session
            // before the new one is marked active.
            val previousSession = a.put(key, session)
            previousSession?.onClosed()
            session.e.compareAndSet(false, true)
            try {
                f(context, session)
            } catch (e: IllegalArgumentException) {
                Log.d("GWT:SessionScope", "${LogConfig.VISIBLE} Exception $e occurred at coroutine session")
            }
        }
    }

    override fun closeSession(key: String) {
        Log.d("GWT:SessionScope", "${LogConfig.VISIBLE} closeSession $key")
        synchronized(a) { a.remove(key) }?.onClosed()
    }

    override fun c(key: String): Session? {
        return synchronized(a) { a[key] }
    }

    override suspend fun d(context: Context, key: String): Boolean {
        val session = a[key] ?: return false
        return session.b.get() && session.e.get()
    }
}
