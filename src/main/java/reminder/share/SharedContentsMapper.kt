/*
 * Extracts contentsList from a SharedContentsResult, serving as the mapping step on an Optional.
 */
package reminder.share

import java.util.function.Function

class SharedContentsMapper : Function<SharedContentsResult, Any> {
    override fun apply(result: SharedContentsResult): Any {
        return result.contentsList
    }
}
