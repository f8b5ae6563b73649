/*
 * Groups unrelated static helpers: rebuilding a Parcelable from bytes, finding result columns on a
 * SQLiteStatement, tracking app versions, and opening a store product page. The column lookups
 * build on each other: getColumnIndexOrThrow calls getColumnIndex, which calls findColumnIndex
 * first with the plain name and then with the backtick-quoted name. The version helpers share one
 * private SharedPreferences file that holds the last version, the current version and the last
 * check time. isDowngraded compares the stored last version with getCurrentVersion, which may
 * itself update the stored current version.
 */
package app.util2

import androidx.sqlite.SQLiteStatement
import androidx.core.util.Preconditions
import app.log2.Logger2
import app.log2.PackageUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

object UpdateUtils {
    
    private const val TAG = "UpdateUtils"
    
    private const val PREF_NAME = "version_info"

    private const val KEY_LAST_VERSION = "last_version"
    
    private const val KEY_CURRENT_VERSION = "current_version"

    private const val KEY_LAST_CHECK = "last_check"
    
    /**
     * Copies the whole array into a pooled Parcel, lets the creator build the object, then
     * recycles the parcel.
     */
    fun <T> unmarshall(bs: ByteArray, creator: Parcelable.Creator<T>): T {
        Preconditions.checkNotNull(creator)
        val parcel = Parcel.obtain()
        parcel.unmarshall(bs, 0, bs.size)
        // Unmarshalling leaves the position at the end of the data, so the creator must start
        // reading from zero.
        parcel.setDataPosition(0)
        val result = creator.createFromParcel(parcel)
        parcel.recycle()
        return result
    }

    /**
     * For s = "id", a column named `id` is found on the second pass; -1 means neither form
     * matched.
     */
    fun getColumnIndex(stmt: SQLiteStatement, s: String): Int {
        val b = findColumnIndex(stmt, s)
        if (b >= 0) {
            return b
        }
        // Retry with the name quoted in backticks
        val b1 = findColumnIndex(stmt, "" + '`' + s + '`')
        if (b1 >= 0) {
            return b1
        }
        return -1
    }

    /**
     * Case-sensitive scan; if names repeat, the lowest index wins.
     */
    fun findColumnIndex(stmt: SQLiteStatement, name: String): Int {
        val columnCount = stmt.getColumnCount()
        for (i in 0 until columnCount) {
            if (name == stmt.getColumnName(i)) {
                return i
            }
        }
        return -1
    }

    fun getColumnIndexOrThrow(stmt: SQLiteStatement, s: String): Int {
        val a = getColumnIndex(stmt, s)
        if (a >= 0) {
            return a
        }
        // Collects every column name so the error message shows what the statement actually
        // returns.
        val columnCount = stmt.getColumnCount()
        val list = ArrayList<String>(columnCount)
        for (i in 0 until columnCount) {
            list.add(stmt.getColumnName(i))
        }
        val s1 = list.joinToString()
        throw IllegalArgumentException(
            "Column '" + s + "' does not exist. Available columns: [" + s1 + ']'
        )
    }
    
    fun resolveColumnIndex(stmt: SQLiteStatement, s: String): Int = getColumnIndex(stmt, s)

    @JvmStatic
    fun isDowngraded(context: Context): Boolean {
        val savedVersion = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_LAST_VERSION, 0)
        val currentVersion = getCurrentVersion(context)
        // For example, a stored 120 against a current 110 returns true.
        return savedVersion > currentVersion
    }
    
    @JvmStatic
    fun isSamsungAppsInstalled(context: Context): Boolean {
        return PackageUtils.isPackageInstalled(context, "com.sec.android.app.samsungapps") &&
            PackageUtils.isPackageInstalled(context, "com.osp.app.signin")
    }
    
    // Returns the larger of the installed and the stored version, storing it if it grew
    private fun getCurrentVersion(context: Context): Int {
        val currentVersion = PackageUtils.getVersionCode(context)
        val currentSaved = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_CURRENT_VERSION, 0)
            
        // Installed 105 with 110 stored returns 110 and writes nothing; installed 112 is saved and
        // returned.
        if (currentVersion > currentSaved) {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putInt(KEY_CURRENT_VERSION, currentVersion).apply()
            return currentVersion
        }
        
        return currentSaved
    }
    
    @JvmStatic
    fun recordCheckTime(context: Context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putLong(KEY_LAST_CHECK, System.currentTimeMillis())
            .apply()
    }
    
    @JvmStatic
    fun openProductPage(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK allows launching from a context that is not an Activity.
        val intent = Intent().apply {
            data = Uri.parse(
                "samsungapps://ProductDetail/com.samsung.android.app.reminder/?source=Reminder&fsOrigin=stubUpdateCheck&fsUpdateTypeself"
            )
            putExtra("type", "cover")
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            )
        }
        
        // Does nothing when no activity handles the URI; a failed launch is logged, not thrown.
        if (intent.resolveActivity(context.packageManager) != null) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger2.logError(TAG, "goToAppPage: $e")
            }
        }
    }
}
