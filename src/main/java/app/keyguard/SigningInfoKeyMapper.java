/*
 * Derives a key string from a package's SigningInfo. Each certificate is hashed to Base64 SHA-256
 * text and empty results are dropped. The first 32 characters of one hash are stored in
 * CollectionUtils.cachedApiKey and returned. With multiple signers the APK contents signers are
 * hashed; otherwise the signing certificate history is.
 */
package app.keyguard;

import android.content.pm.SigningInfo;
import android.util.Log;

import app.util.logging.LogUtil;

import com.samsung.android.app.reminder.base.utils.CollectionUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class SigningInfoKeyMapper implements Function
{
    public final Object apply( Object obj )
    {
        List certs;

        SigningInfo info = (SigningInfo) obj;
        if ( info.hasMultipleSigners() )
        {
            boolean isUserBuild = LogUtil.IS_USER_BUILD;

            Log.i( "APIKeyUtils", "Multiple signers" );

            certs = (List)
                Arrays.stream(info.getApkContentsSigners())
                    .map(new ContentsSignatureHasher())
                    .filter( new ContentsHashPredicate() )
                    .collect( Collectors.toList() );
        }
        else
        {
            certs = (List)
                Arrays.stream(info.getSigningCertificateHistory())
                    .map(new HistorySignatureHasher())
                    .filter( new HistoryHashPredicate() )
                    .collect( Collectors.toList() );
        }

        // After the reversal, element 0 is the last surviving hash in the original array order.
        Collections.reverse( certs );

        // When every hash failed or the array was empty, an empty string is returned and the
        // cached key is left as it was.
        if ( certs.isEmpty() )
        {
            return "";
        }

        // Each surviving hash is 44 ASCII characters, so decoding bytes 0 to 32 keeps its first 32
        // characters.
        CollectionUtils.cachedApiKey = new String(
                ((String) certs.get(0))
                        .getBytes(StandardCharsets.UTF_8),
                0,
                32,
                StandardCharsets.UTF_8
        );

        return CollectionUtils.cachedApiKey;
    }
}
