package app.groupshare

import com.samsung.android.sdk.mobileservice.social.share.Space
import re.l_2

class GroupIdExtractor : l_2 {
  /**
   * Throws if the argument is not a Space.
   */
  override fun invoke(space: Any?): String? {
    return (space as Space).groupId
  }
}
