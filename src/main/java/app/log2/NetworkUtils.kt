/*
 * Groups unrelated helpers: a power-of-two table size, a bit-mixing hash, a connectivity check,
 * and a content provider call made when the trash count crosses zero.
 */
package app.log2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.model.TrashRepository
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

object NetworkUtils {
    // Power-of-two table size for the given element count and load factor
    @JvmStatic
    fun hashTableSize( i : Int,  d : Double) : Int {
        var i2 : Int = Math.max(i, 2);
        var highestOneBit : Int = Integer.highestOneBit(i2);
        // The size moves to the next power of two once the count passes highestOneBit times d. For
        // example, 12 at 0.75 gives 8 * 0.75 = 6, so 16, while 4 at 1.0 stays 4. Doubling 2^30
        // overflows to a negative number, so the size stops at 2^30.
        return if ((i2 > (highestOneBit * d).toInt())) {
            var i3 = highestOneBit shl 1
            if (i3 > 0) i3 else 1073741824
        } else {
            highestOneBit
        }
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?) : Boolean {
        if(context == null) {
            return false;
        }
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    }

    // Tells My Files when the trash turns empty or stops being empty
    @JvmStatic
    fun notifyTrashStatusToMyFiles(oldCount : Int, context: Context?) {
        try {
            val trashItemCount = (RepositoryHolder.INSTANCE.trashRepository as TrashRepository).getTrashItemCount();
            // Only a move across zero triggers the call: 3 to 0 sends is_empty_trash true, 0 to 2
            // sends false, and 3 to 2 sends nothing.
            if ((oldCount > 0 && trashItemCount == 0) || (oldCount == 0 && trashItemCount > 0)) {
                val bundle = Bundle();
                bundle.putBoolean("is_empty_trash", trashItemCount == 0);
                val contentResolver = context?.getContentResolver()
                if (contentResolver != null) {
                    contentResolver.call(Uri.parse("content://myfiles/"), "SET_TRASH_STATUS", null, bundle);
                }
            }
        } catch (th : Exception) {
            Log.e("TrashUtils", "notifyTrashStatusToMyFiles: " +th.localizedMessage)
        }

    }

    @JvmStatic
    fun  mixHash( i : Int) : Int {
        var value = i;
        return Integer.rotateLeft((-862048943 * value), 15) * 461845907;
    }

    /**
     * Null hashes like a hashCode of 0, and mixHash(0) is 0.
     */
    @JvmStatic
    fun hashObject(obj : Any?) : Int
    =
         mixHash(obj?.hashCode() ?: 0)
}
