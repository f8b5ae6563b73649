/*
 * Turns one Signature into the Base64 text of the SHA-256 digest of its X.509 certificate
 * encoding. SigningInfoKeyMapper uses it for the multiple-signer case. The signature and the
 * result are written to the debug log. A certificate or algorithm failure returns an empty string,
 * which ContentsHashPredicate then filters out.
 */
package app.keyguard;

import android.content.pm.Signature;
import android.util.Base64;

import app.util.logging.LogUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.function.Function;

public final class ContentsSignatureHasher implements Function
{
    public final Object apply( Object obj )
    {
        try
        {
            Signature sig = (Signature) obj;
            LogUtil.logDebug(
                    "APIKeyUtils",
                    "Contents Signature: " + sig
            );

            // The signature bytes are parsed as an X.509 certificate, and the digest is taken over
            // that certificate's encoded form.
            Certificate cert = (X509Certificate) CertificateFactory
                    .getInstance( "X.509" )
                    .generateCertificate(
                            new ByteArrayInputStream( sig.toByteArray() )
                    );

            MessageDigest digest = MessageDigest.getInstance(
                    "SHA-256"
            );

            digest.update( cert.getEncoded() );

            // Flag 0 is Base64.DEFAULT, which ends the output with a newline. trim removes it,
            // leaving 44 characters for the 32-byte digest.
            String out = Base64.encodeToString( digest.digest(),0 ).trim();

            LogUtil.logDebug(
                    "APIKeyUtils",
                    "Contents Certificate: " + out
            );

            return out;

        }
        catch( NoSuchAlgorithmException | CertificateException unused)
        {

        }

        return "";

    }

}
