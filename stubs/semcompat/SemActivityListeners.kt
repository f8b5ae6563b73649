// Stand-in for the maker's ActivityManager.SemActivityControllerListener / ActivityManager.SemProcessListener (nested framework
// types android-all lacks) and ActivityManager.semRegister*/semUnregister* calls: hands the listener to the framework where it has
// them (through a proxy of the framework's interface), else registers nothing, as a device without a cover screen never calls back.
package semcompat

import android.app.ActivityManager
import android.content.Intent
import java.lang.reflect.Proxy

/** ActivityManager.SemActivityControllerListener: activity start/resume and app crash/ANR events of all packages. */
interface SemActivityControllerListener {
    fun onActivityResuming(packageName: String): Boolean
    fun onActivityStarting(intent: Intent, packageName: String): Boolean
    fun onAppCrashed(packageName: String, pid: Int, longMsg: String?, shortMsg: String?, timeMillis: Long, stackTrace: String?): Boolean
    fun onAppEarlyNotResponding(packageName: String, pid: Int, annotation: String?): Int
    fun onAppNotResponding(packageName: String, pid: Int, annotation: String?): Int
    fun onSystemNotResponding(msg: String?): Int
}

/** ActivityManager.SemProcessListener: foreground changes and deaths of processes. */
interface SemProcessListener {
    fun onForegroundActivitiesChanged(pid: Int, uid: Int, foregroundActivities: Boolean)
    fun onProcessDied(pid: Int, uid: Int)
}

/** Framework-side proxies of the registered listeners, so unregister hands the framework the same object. */
private val frameworkProxies = HashMap<Any, Any>()

private fun frameworkProxy(frameworkType: String, listener: Any): Pair<Class<*>, Any>? {
    val type = try {
        Class.forName(frameworkType)
    } catch (e: Throwable) {
        return null
    }
    if (!type.isInterface) return null
    val proxy = synchronized(frameworkProxies) {
        frameworkProxies.getOrPut(listener) {
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
                when (method.name) {
                    "equals" -> self === args?.get(0)
                    "hashCode" -> System.identityHashCode(self)
                    "toString" -> "SemProxy($listener)"
                    else -> listener.javaClass.methods
                        .firstOrNull { it.name == method.name && it.parameterTypes.size == (args?.size ?: 0) }
                        ?.invoke(listener, *(args ?: arrayOf()))
                }
            }
        }
    }
    return type to proxy
}

private fun ActivityManager.callWithListener(name: String, frameworkType: String, listener: Any, forget: Boolean) {
    val (type, proxy) = frameworkProxy(frameworkType, listener) ?: return
    callMember(this, name, arrayOf(type), proxy)
    if (forget) synchronized(frameworkProxies) { frameworkProxies.remove(listener) }
}

fun ActivityManager.semRegisterActivityControllerListener(listener: SemActivityControllerListener) =
    callWithListener("semRegisterActivityControllerListener", "android.app.ActivityManager\$SemActivityControllerListener", listener, false)

fun ActivityManager.semUnregisterActivityControllerListener(listener: SemActivityControllerListener) =
    callWithListener("semUnregisterActivityControllerListener", "android.app.ActivityManager\$SemActivityControllerListener", listener, true)

fun ActivityManager.semRegisterProcessListener(listener: SemProcessListener) =
    callWithListener("semRegisterProcessListener", "android.app.ActivityManager\$SemProcessListener", listener, false)

fun ActivityManager.semUnregisterProcessListener(listener: SemProcessListener) =
    callWithListener("semUnregisterProcessListener", "android.app.ActivityManager\$SemProcessListener", listener, true)
