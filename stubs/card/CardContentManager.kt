// Stand-in for the maker's card SDK class CardContentManager (the home-card channel): one shared instance and the
// provider/card URIs the app probes and updates. No card host exists here, so the provider is never found.
package card

import android.content.Context
import android.net.Uri
import android.util.Log

class CardContentManager private constructor() {
    companion object {
        private const val AUTHORITY = "com.samsung.android.app.reminder.cardchannel"

        /** The card host's provider; callers check it resolves before sending an update. */
        @JvmStatic
        val providerUri: Uri = Uri.parse("content://$AUTHORITY")

        /** The cards table an update of the app's card is written to. */
        @JvmStatic
        val cardUri: Uri = Uri.parse("content://$AUTHORITY/card")

        private val instance = CardContentManager()

        @JvmStatic
        fun getInstance(): CardContentManager = instance

        /** Writes the card's content to the card host; without the host's provider nothing is sent. */
        @JvmStatic
        fun updateCard(context: Context, cardBundle: CardBundle) {
            val client = context.contentResolver.acquireContentProviderClient(providerUri)
            if (client == null) {
                Log.d("CardContentManager", "content provider is null")
                return
            }
            client.release()
            context.contentResolver.update(cardUri, cardBundle.values, null, null)
        }
    }
}
