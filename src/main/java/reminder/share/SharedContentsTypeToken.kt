/*
 * Captures the generic type List<ShareAppData.SharedContents?>? so Gson can deserialize into that
 * list.
 */
package reminder.share

import com.google.gson.reflect.TypeToken
import com.samsung.android.app.reminder.ui.share.ShareAppData

class SharedContentsTypeToken : TypeToken<List<ShareAppData.SharedContents?>?>() {
}
