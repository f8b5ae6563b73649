/*
 * Hashes one Signature from the signing history into the Base64 text of the SHA-256 digest of its
 * X.509 certificate encoding. A certificate or algorithm failure yields an empty string, which
 * HistoryHashPredicate removes.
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

public final class HistorySignatureHasher implements Function
{
    public final Object apply( Object obj )
    {
        try {
            Signature sig = (Signature) obj;
            // The signature is logged as its hex character string.
            LogUtil.logDebug("APIKeyUtils", "History Signature: " + sig.toCharsString());
            Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(x509Certificate.getEncoded());
            // Flag 0 (Base64.DEFAULT) adds a trailing newline, and trim strips it, giving 44
            // characters for a 32-byte digest.
            String encodeToString = Base64.encodeToString(messageDigest.digest(), 0).trim();
            LogUtil.logDebug("APIKeyUtils", "History Certificate: " + encodeToString);
            return encodeToString;
        } catch (CertificateException unused) {

        } catch (NoSuchAlgorithmException unused2) {

        }
        return "";
    }

}
