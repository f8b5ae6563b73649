package item

import android.net.Uri
import intent.encoding.IntentEncoder

/**
 * One reminder as the device-wide search lists it: its key (the reminder uuid), an optional image,
 * title and subtitle text, and the intent that opens it, carried as IntentEncoder's encoded text.
 * The search provider turns each public field into one column of its result row.
 */
class SearchResultItem(
    @JvmField val key: String,
    iconUri: Uri?,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    intent: IntentEncoder,
) {
    @JvmField val icon: String? = iconUri?.toString()
    @JvmField val actionIntent: String = intent.getEncoded()
}
