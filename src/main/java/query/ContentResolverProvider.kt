/*
 * Returns the ContentResolver obtained from the context of the given GeneralQuery; the uri and
 * singulation arguments play no part in the result.
 */
package query

import android.content.ContentResolver
import android.net.Uri

import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery

object ContentResolverProvider {
    @JvmStatic
    fun getResolver(uri: Uri, singulation: String, generalQuery: GeneralQuery): ContentResolver{
        return getContentResolver(generalQuery.ctx)
    }
}
