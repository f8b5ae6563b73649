/*
 * Calls a named method on a content provider through an unstable client and returns the result
 * bundle. It returns null when the call fails.
 */
package continuity;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.logging.ContinuityLog;

public abstract class ProviderCaller
{
    public static final Uri clientUri = Uri.parse( "content://com.samsung.android.mcfds.ClientProvider" );

    static
    {
        Uri.parse( "content://com.samsung.android.mcfds.ClientProvider/device" );
    }

    public static Bundle callProvider( Context context, String methodName, Bundle out )
    {
        Bundle bundle = null;

        // An unstable client does not tie this process to the provider's: if the provider process
        // dies, the failure shows up as an exception from call.
        ContentProviderClient contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient( clientUri );
        try
        {
            bundle = contentProviderClient.call( methodName, null, out );
            // The client is released in finally, also when call throws.
        }
        catch ( Exception exception )
        {
            ContinuityLog.logMessage( "ContinuityInstantMessageInterface", "call", exception.getMessage() );
        }
        finally
        {
            // acquire returns null when no provider matches the URI. Call then throws
            // NullPointerException, which is caught and logged above, so null is returned.
            if ( contentProviderClient != null )
            {
                contentProviderClient.close();
            }
        }
        return bundle;
    }
}
