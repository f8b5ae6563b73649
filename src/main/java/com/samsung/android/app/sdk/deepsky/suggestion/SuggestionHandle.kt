package com.samsung.android.app.sdk.deepsky.suggestion

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.samsung.android.app.sdk.deepsky.contract.suggestion.SuggestionData
import com.samsung.android.app.sdk.deepsky.contract.suggestion.SuggestionItem

import java.net.URISyntaxException

import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

/**
 * Runs the action of a suggestion.
 */
object SuggestionHandle {
    /**
     * Runs the action of the first data entry of the suggestion item, if there is one.
     */
    @TestVisibleAnnotation
    @JvmStatic
    @Throws(URISyntaxException::class)
    fun doAction(context: Context, suggestionItem: SuggestionItem) {
        // An item with no entries is ignored without error.
        doAction(context, suggestionItem.items.getOrNull(0) ?: return)
    }

    /**
     * Runs the action described by the url of the suggestion data.
     */
    @TestVisibleAnnotation
    @JvmStatic
    @Throws(URISyntaxException::class)
    fun doAction(context: Context, suggestionData: SuggestionData) =
        doAction(context, suggestionData.url)

    /**
     * Runs the action described by the given intent url; does nothing for null.
     */
    @TestVisibleAnnotation
    @JvmStatic
    @Throws(URISyntaxException::class)
    fun doAction(context: Context, url: String?) {
        if (url != null) {
            startActivity(context, url)
        }
    }

    // The parsed intent is both started as an activity and sent as a broadcast;
    // failures of either are ignored.
    @Throws(URISyntaxException::class)
    private fun startActivity(context: Context, url: String) {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        // Drops any selector so the intent resolves only by its own action, data and component.
        intent.selector = null
        // Strips every URI grant flag so a parsed url cannot hand out access to this app's content
        // URIs.
        intent.flags = intent.flags and (
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            ).inv()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("callingPackage", context.packageName)

        // Each launch is wrapped separately, so a failed activity start still lets the broadcast
        // go out.
        runCatching {
            if (!isPrivateComponent(context, intent.component, false)) {
                context.startActivity(intent)
            }
        }
        runCatching {
            if (!isPrivateComponent(context, intent.component, true)) {
                context.sendBroadcast(intent)
            }
        }
    }

    private fun isPrivateComponent(
        context: Context, component: ComponentName?, receiver: Boolean,
    ): Boolean {
        // Only components of this app are checked; a null component or another package's component
        // is never blocked here.
        if (component == null || component.packageName != context.packageName) return false
        val pm = context.packageManager
        // If the component can't be looked up it is treated as private, so nothing is started or
        // sent.
        return runCatching {
            if (receiver) !pm.getReceiverInfo(component, 0).exported
            else !pm.getActivityInfo(component, 0).exported
        }.getOrDefault(true)
    }
}
