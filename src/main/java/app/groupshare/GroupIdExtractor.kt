/*
 * Maps a Space to its groupId by casting the argument to Space.
 */
package app.groupshare

import com.samsung.android.sdk.mobileservice.social.share.Space

class GroupIdExtractor : (Any?) -> Any? {
  override fun invoke(space: Any?): String? {
    return (space as Space).groupId
  }
}
