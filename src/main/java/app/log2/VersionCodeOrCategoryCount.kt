/*
 * Kind 0 returns a PackageInfo's versionCode; any other kind returns
 * SpaceCategoryWithCount.sortKeyOfIndex for a SpaceCategory; a mismatched input throws
 * ClassCastException.
 */
package app.log2

import android.content.pm.PackageInfo
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
class VersionCodeOrCategoryCount(val kind: Int) : Function1<Any, Any>
{
    override fun invoke(p1: Any): Any
    {
        return when (kind)
        {
            0 -> (p1 as PackageInfo).versionCode
            else -> SpaceCategoryWithCount.sortKeyOfIndex(p1 as SpaceCategory)
        }
    }
}
