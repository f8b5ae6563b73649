/*
 * Returns the given Context's PackageManager as a function value.
 */
package app.log2

import android.content.Context
import android.content.pm.PackageManager
class PackageManagerGetter : Function1<Context, PackageManager>
{
    override fun invoke(param: Context): PackageManager
    {
        return param.packageManager
    }
}
