/*
 * Response to a card command, keeping a private copy of the raw bytes, with at least two bytes
 * required.
 */
package smartcard.apdu;

import java.util.Arrays;

public final class ResponseApdu {
    public final byte[] data;

    public ResponseApdu(byte[] bytes) {
        if (bytes.length < 2) {
            throw new IllegalArgumentException("Invalid APDU response data");
        }
        this.data = Arrays.copyOf(bytes, bytes.length);
    }

    // The status word is held in the last two bytes.
    public final short getStatusWord() {
        byte[] bytes = this.data;
        // Big-endian read: if the last two bytes are 0x12 then 0x34, the result is 0x1234. Masking
        // with 255 stops sign extension from the low byte.
        return (short) (((bytes[bytes.length - 1] & 255) << 0) | ((bytes[bytes.length - 2] & 255) << 8));
    }
}
