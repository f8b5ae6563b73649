/*
 * Computes HMAC-SHA1 with the JCA Mac. Callers collect bytes in an in-memory buffer and later feed
 * all but a trailing portion into the MAC. setKey must run before updateExceptTail, since Mac
 * rejects updates before init.
 */
package app.crypto.hmac;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSha1Digest {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream(4096);
    public final Mac mac;
    public final int macLength;

    public HmacSha1Digest() {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            this.mac = mac;
            this.macLength = mac.getMacLength();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    // Feeds the buffered bytes, except the last tailLength ones, to the MAC in 16-byte chunks and clears the buffer.
    public final void updateExceptTail(int tailLength) {
        ByteArrayOutputStream buffer = this.buffer;
        byte[] bytes = buffer.toByteArray();
        // With 40 buffered bytes and tailLength 4, 36 are fed as 16, 16, 4; a tail longer than the
        // buffer feeds nothing.
        int length = bytes.length - tailLength;
        for (int offset = 0; offset < length; offset += 16) {
            int next = offset + 16;
            this.mac.update(bytes, offset, next <= length ? 16 : length - offset);
        }
        // The tail bytes are discarded along with the rest.
        buffer.reset();
    }

    public final void setKey(byte[] key) {
        try {
            this.mac.init(new SecretKeySpec(key, "HmacSHA1"));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }
}
