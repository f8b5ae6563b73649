// Stand-in helper for the maker's sem*/SEM_* statics on standard framework classes (Build.VERSION.SEM_INT, UserHandle.semGetMyUserId() ...), which android-all lacks: uses the member where the running framework has it, else answers as a device without it.
package semcompat

import android.app.ActivityManager
import android.content.ContentResolver
import android.os.Build
import android.os.Process
import android.os.UserHandle
import android.provider.Settings
import android.text.TextPaint

object SemCompat {
    internal fun staticField(className: String, name: String): Any? = try {
        Class.forName(className).getField(name).get(null)
    } catch (e: Throwable) {
        null
    }

    internal fun staticCall(className: String, name: String, types: Array<Class<*>>, vararg args: Any?): Result<Any?> = try {
        Result.success(Class.forName(className).getMethod(name, *types).invoke(null, *args))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /** Build.VERSION.SEM_INT (maker framework version, e.g. 3601); 0 on a device without it. */
    @JvmField
    val SEM_INT: Int = staticField("android.os.Build\$VERSION", "SEM_INT") as? Int ?: 0

    /** Build.VERSION.SEM_PLATFORM_INT (One UI version, e.g. 170500); 0 on a device without it. */
    @JvmField
    val SEM_PLATFORM_INT: Int = staticField("android.os.Build\$VERSION", "SEM_PLATFORM_INT") as? Int ?: 0

    /** Build.VERSION.SEM_FIRST_SDK_INT (SDK the device shipped with); the current SDK on a device without it. */
    @JvmField
    val SEM_FIRST_SDK_INT: Int = staticField("android.os.Build\$VERSION", "SEM_FIRST_SDK_INT") as? Int ?: Build.VERSION.SDK_INT

    /** UserHandle.SEM_OWNER: the system (owner) user. */
    @JvmField
    val SEM_OWNER: UserHandle = staticField("android.os.UserHandle", "SEM_OWNER") as? UserHandle
        ?: UserHandle.getUserHandleForUid(0)

    /** UserHandle.semGetMyUserId(): this process's user id (uid / 100000). */
    @JvmStatic
    fun semGetMyUserId(): Int = Process.myUid() / 100000

    /** UserHandle.semGetCallingUserId(): the calling binder's user id. */
    @JvmStatic
    fun semGetCallingUserId(): Int = android.os.Binder.getCallingUid() / 100000

    /** UserHandle.semGetUserId(uid): the user id of uid (a user id stays itself). */
    @JvmStatic
    fun semGetUserId(uid: Int): Int = uid / 100000

    /** ActivityManager.semGetCurrentUser(): the foreground user; this process's user where the framework lacks it. */
    @JvmStatic
    fun semGetCurrentUser(): Int =
        staticCall(ActivityManager::class.java.name, "semGetCurrentUser", arrayOf()).getOrNull() as? Int ?: semGetMyUserId()

    /** Settings.System.semGetIntForUser: the setting of that user; this user's value (or def) where the framework lacks it. */
    @JvmStatic
    fun semGetIntForUser(cr: ContentResolver, name: String, def: Int, userId: Int): Int =
        staticCall(
            Settings.System::class.java.name, "semGetIntForUser",
            arrayOf(ContentResolver::class.java, String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
            cr, name, def, userId
        ).getOrNull() as? Int ?: Settings.System.getInt(cr, name, def)

    /** HapticFeedbackConstants.semGetVibrationIndex(type): the maker's haptic pattern index; -1 (none) without it. */
    @JvmStatic
    fun semGetVibrationIndex(type: Int): Int =
        staticCall("android.view.HapticFeedbackConstants", "semGetVibrationIndex", arrayOf(Int::class.javaPrimitiveType!!), type)
            .getOrNull() as? Int ?: -1

    /**
     * VibrationEffect.semCreateWaveform(index, repeat, SemMagnitudeType.<magnitudeType>): the maker's haptic
     * pattern `index` ("TYPE_TOUCH", "TYPE_NOTIFICATION", ... name the magnitude type), repeating from
     * `repeat` (-1 once). Without it: a click for touch feedback, else a plain on/off waveform
     * (500 ms on, 500 ms off) with the same repeat.
     */
    @JvmStatic
    fun semCreateWaveform(index: Int, repeat: Int, magnitudeType: String): android.os.VibrationEffect {
        val maker = try {
            val typeClass = Class.forName("android.os.VibrationEffect\$SemMagnitudeType")
            @Suppress("UNCHECKED_CAST")
            val type = java.lang.Enum.valueOf(typeClass as Class<out Enum<*>>, magnitudeType)
            staticCall(
                "android.os.VibrationEffect", "semCreateWaveform",
                arrayOf(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, typeClass),
                index, repeat, type
            ).getOrNull() as? android.os.VibrationEffect
        } catch (e: Throwable) {
            null
        }
        return maker
            ?: if (magnitudeType == "TYPE_TOUCH") {
                android.os.VibrationEffect.createPredefined(android.os.VibrationEffect.EFFECT_CLICK)
            } else {
                android.os.VibrationEffect.createWaveform(longArrayOf(0L, 500L, 500L), repeat)
            }
    }

    /** MediaRecorder.semGetInputSource(source): the maker's audio source id; source itself without it. */
    @JvmStatic
    fun semGetInputSource(source: Int): Int =
        staticCall("android.media.MediaRecorder", "semGetInputSource", arrayOf(Int::class.javaPrimitiveType!!), source)
            .getOrNull() as? Int ?: source

    /** TextUtils.semGetPrefixCharForSpan: the prefix characters to highlight; null (no highlight) without it. */
    @JvmStatic
    fun semGetPrefixCharForSpan(paint: TextPaint, text: CharSequence, prefix: CharArray?): CharArray? =
        staticCall(
            "android.text.TextUtils", "semGetPrefixCharForSpan",
            arrayOf(TextPaint::class.java, CharSequence::class.java, CharArray::class.java), paint, text, prefix
        ).getOrNull() as? CharArray

    /** SQLiteDatabase.semBackupDatabaseFile(from, to): copies the database file; 0 done, -1 failed. */
    @JvmStatic
    fun semBackupDatabaseFile(from: String, to: String): Int =
        staticCall(
            "android.database.sqlite.SQLiteDatabase", "semBackupDatabaseFile",
            arrayOf(String::class.java, String::class.java), from, to
        ).getOrElse {
            try {
                java.io.File(from).copyTo(java.io.File(to), overwrite = true)
                0
            } catch (e: java.io.IOException) {
                -1
            }
        } as? Int ?: -1
}
