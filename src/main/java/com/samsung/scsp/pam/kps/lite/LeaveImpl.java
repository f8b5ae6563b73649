/*
 * Runs the LEAVE request as a fixed chain of steps. It creates a random 20-byte challenge and
 * sends it in a GET_CERTIFICATE_CHAIN call. It then parses the first two returned certificates and
 * checks three things about the first one: that it echoes the challenge, that it is within its
 * validity period, and that it is signed by the key of the embedded ROOT_CERTIFICATE. Only after
 * these checks does it RSA-encrypt the recoveryCode parameter with that certificate's key and send
 * it in a STATE_OFF call. Both calls reuse one ApiContext and overwrite its name and payload, so
 * the steps must run in this order. A thrown check stops the chain before STATE_OFF is sent.
 */
package com.samsung.scsp.pam.kps.lite;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;

@SuppressLint("NewApi")
class LeaveImpl extends AbstractApiControl.Request {

    /**
     * This is the challenge size in bytes, and verify compares exactly this many bytes taken from
     * the certificate extension.
     */
    private static final int CHALLENGE_PASSWORD_LENGTH = 20;

    /**
     * A Base64 DER certificate that getPublicKey decodes on every call, to get the key that must
     * have signed the server's first certificate.
     */
    private static final String ROOT_CERTIFICATE = "MIIDCzCCApKgAwIBAgIUaLBIADD1ETMu6BrpCldCqh2DWLAwCgYIKoZIzj0EAwMwgbsxCzAJBgNVBAYTAktSMRQwEgYDVQQIDAtHeWVvbmdnaS1kbzERMA8GA1UEBwwIU3V3b24tc2kxJDAiBgNVBAoMG1NBTVNVTkcgRUxFQ1RST05JQ1MgQ08sIExURDEdMBsGA1UECwwUQ2xvdWQgUGxhdGZvcm0gR3JvdXAxFjAUBgNVBAMMDVNhbXN1bmcgQ2xvdWQxJjAkBgkqhkiG9w0BCQEWF3NlY2NvcmUuc2VjQHNhbXN1bmcuY29tMCAXDTIzMDcyMDAxMjc1N1oYDzIwNTMwNzEyMDEyNzU3WjCBuzELMAkGA1UEBhMCS1IxFDASBgNVBAgMC0d5ZW9uZ2dpLWRvMREwDwYDVQQHDAhTdXdvbi1zaTEkMCIGA1UECgwbU0FNU1VORyBFTEVDVFJPTklDUyBDTywgTFREMR0wGwYDVQQLDBRDbG91ZCBQbGF0Zm9ybSBHcm91cDEWMBQGA1UEAwwNU2Ftc3VuZyBDbG91ZDEmMCQGCSqGSIb3DQEJARYXc2VjY29yZS5zZWNAc2Ftc3VuZy5jb20wdjAQBgcqhkjOPQIBBgUrgQQAIgNiAASmAkFwwInhuyXrRWHmNe6XlaqfYvNYqZYZffo9BOqjE9mJteAjxHr1x8c6o7cQQ6q2fOekfk1vebEPQGAVTYisYCW5OOj59GXiY9XE6rmxA6E88sbshzNpQ6CDxBYrEoujUzBRMB0GA1UdDgQWBBQjDrA2vENCxuVuplb7V/GyjtFB0DAfBgNVHSMEGDAWgBQjDrA2vENCxuVuplb7V/GyjtFB0DAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMDA2cAMGQCMGHOYWoR9/59DzNKb32W27ylngNif+dwR8GTY8MxhwTmqlGGpjKmSccl+zi7h8BkugIweeA6jYtl376A7QqLSTlkwEr/9FWEonY+clttSvLDHNX7DurQ8cUA/xN7XJqMBjz4";

    private final Logger logger = Logger.get("LeaveImpl");

    public LeaveImpl() {
        // Passes the request name "LEAVE" to the base Request.
        super("LEAVE");
    }

    private byte[] fromBase64(String content) {
        return Base64.getDecoder().decode(content);
    }

    private String toBase64(byte[] content) {
        // Base64 output is ASCII, so building the String with the default charset keeps the text
        // unchanged.
        return new String(Base64.getEncoder().encode(content));
    }

    @Override
    public void execute(ApiContext apiContext, Listeners listeners) throws ScspException {
        // A fresh challenge per call means a certificate returned for an earlier exchange carries
        // different bytes and fails verify.
        byte[] challengePassword = createChallengePassword();
        KpsCertificateChain kpsCertificateChain = getCertificateChain(apiContext, challengePassword);
        X509Certificate[] certificateChain = toX509Certificates(kpsCertificateChain.certificateChain);
        PublicKey publicKey = getPublicKey();
        verify(certificateChain, challengePassword, publicKey);
        // The recovery code is encrypted only with the key of the certificate that verify has just
        // accepted.
        String encryptedRecoveryCode = encryptRecoveryCode(apiContext.parameters.getAsString("recoveryCode"), certificateChain[0].getPublicKey());
        stateOff(apiContext, encryptedRecoveryCode);
    }

    private byte[] createChallengePassword() {
        SecureRandom rand = new SecureRandom();
        byte[] challenge = new byte[CHALLENGE_PASSWORD_LENGTH];
        rand.nextBytes(challenge);
        return challenge;
    }

    private KpsCertificateChain getCertificateChain(ApiContext apiContext, byte[] challengePassword) throws ScspException {
        logger.i("getCertificateChain");
        // This overwrites the caller's context, so the LEAVE name and payload are not kept after
        // this call.
        apiContext.name = "GET_CERTIFICATE_CHAIN";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("challenge", toBase64(challengePassword));
        apiContext.payload = jsonObject.toString();

        ListenersHolder listeners = ListenersHolder.create();
        apiContext.api.execute(apiContext, listeners.getListeners());
        // The holder collects what the API reports, and the cast expects the GET_CERTIFICATE_CHAIN
        // handling to yield a KpsCertificateChain.
        return (KpsCertificateChain) listeners.getResult();
    }

    private X509Certificate[] toX509Certificates(String[] base64CertChain) throws ScspException {
        try {
            // Only indexes 0 and 1 are parsed. A chain with fewer than two entries throws inside
            // the try and ends up as ScspException.
            X509Certificate[] x509Certificate = new X509Certificate[2];
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            x509Certificate[0] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(fromBase64(base64CertChain[0])));
            x509Certificate[1] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(fromBase64(base64CertChain[1])));
            return x509Certificate;
        } catch (Exception e) {
            // Base64 decode errors, parse errors and a short chain all become ScspException
            // 80000000, carrying the cause's message.
            throw new ScspException(80000000, e.getMessage());
        }
    }

    private PublicKey getPublicKey() throws ScspException {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(fromBase64(ROOT_CERTIFICATE)));
            return x509Certificate.getPublicKey();
        } catch (Throwable t) {
            throw new ScspException(80000000, t.getMessage());
        }
    }

    private void verify(X509Certificate[] certificates, byte[] challengePassword, PublicKey publicKey) throws ScspException {
        // Certificate.getExtensionValue returns the DER-encoded extension value, which is why the
        // first bytes are a header rather than the challenge.
        byte[] payloadBytes = certificates[0].getExtensionValue("1.2.840.113549.1.9.7");
        // Skips the two leading bytes and takes the next 20. For example, a 22-byte value yields
        // bytes 2 to 21. A shorter value is zero-padded by copyOfRange, so the comparison fails.
        byte[] payload = Arrays.copyOfRange(payloadBytes, 2, challengePassword.length + 2);
        if (!Arrays.equals(challengePassword, payload)) throw new ScspException(80000000, "wrong challengePassword");
        try {
            // Validity is checked against the current time first, then the signature. Either
            // failure becomes ScspException.
            certificates[0].checkValidity();
            certificates[0].verify(publicKey);
        } catch (Throwable t) {
            throw new ScspException(80000000, t.getMessage());
        }
    }

    private String encryptRecoveryCode(String recoveryCode, PublicKey publicKey) throws ScspException {
        try {
            // With PKCS#1 v1.5 padding, the plaintext can be at most the key length minus 11
            // bytes, for example 245 bytes for a 2048-bit key. A longer code, or a key that is not
            // RSA, makes init or doFinal throw, and that is rethrown as ScspException.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            String payload = new String(Base64.getEncoder().encode(cipher.doFinal(recoveryCode.getBytes(StandardCharsets.UTF_8))));
            return payload;
        } catch (Throwable t) {
            throw new ScspException(80000000, t.getMessage());
        }
    }

    private void stateOff(ApiContext apiContext, String encryptedRecoveryCode) throws ScspException {
        logger.i("stateOff");
        // This is the second call on the same context, and it replaces the challenge payload with
        // the encrypted code.
        apiContext.name = "STATE_OFF";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("recoveryCode", encryptedRecoveryCode);
        apiContext.payload = jsonObject.toString();

        ListenersHolder listeners = ListenersHolder.create();
        // The listener result is not read here, so LEAVE counts as done when execute returns
        // without throwing.
        apiContext.api.execute(apiContext, listeners.getListeners());
    }
}
