/*
 * Holds one BER-style tag-length-value element as its full encoding, plus the tag, value length
 * and header length that let the value be sliced back out. read parses one element from a buffer
 * and rebuilds it through the constructor, so every instance is encoded the same way.
 */
package imageutil;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

public final class Tlv {
    public final byte[] encoded;
    public final int tag;
    public final int valueLength;
    public final int headerLength;

    public Tlv(final int tag, final byte[] value){
        this.tag = tag;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] tagBytes = BigInteger.valueOf(tag).toByteArray();
        // Tag bytes are written in minimal big-endian form. BigInteger adds a leading zero when
        // the high bit is set, and that zero is dropped, so tag 0x9F26 writes 9F 26.
        out.write(tagBytes, tagBytes[0] == 0x00 ? 1 : 0, tagBytes.length - (tagBytes[0] == 0x00 ? 1 : 0));
        valueLength = value == null ? 0 : value.length;
        if(valueLength < 0x80) {
            out.write(valueLength);
        } else {
            // Lengths of 0x80 or more use the long form: 0x80 | byte count, then the length bytes.
            // For example, 200 encodes as 81 C8.
            final byte[] valueLengthBytes = BigInteger.valueOf(valueLength).toByteArray();
            out.write(0x80 | (valueLengthBytes.length - (valueLengthBytes[0] == 0x00 ? 1 : 0)));
            out.write(valueLengthBytes, valueLengthBytes[0] == 0x00 ? 1 : 0, valueLengthBytes.length - (valueLengthBytes[0] == 0x00 ? 1 : 0));
        }
        headerLength = out.size();
        if(value != null) {
            out.write(value, 0, valueLength);
        }
        encoded = out.toByteArray();
    }

    public static Tlv read(final ByteBuffer buffer){
        int tag = buffer.get() & 0xFF;
        // Multi-byte tag: keep reading while the continuation bit is set
        if((tag & 0x1F) == 0x1F) {
            // A multi-byte tag always reads a second byte, and more bytes follow while the last
            // byte read has its high bit set.
            tag = tag << 8 | buffer.get() & 0xFF;
            while((tag & 0x80) == 0x80) {
                tag = tag << 8 | buffer.get() & 0xFF;
            }
        }
        int valueLength = buffer.get() & 0xFF;
        if (valueLength == 0x80) {
            throw new IllegalArgumentException("Indefinite length not supported");
        } else if (valueLength > 0x80) {
            // In the long form, the low seven bits give how many big-endian length bytes follow.
            final int count = valueLength - 0x80;
            valueLength = 0;
            for(int shift = 0; shift < count; ++shift) {
                valueLength = valueLength << 8 | buffer.get() & 0xFF;
            }
        }
        if (valueLength < 0) {
            throw new IllegalArgumentException("Invalid length");
        }
        // A length larger than the remaining bytes throws before anything is copied.
        if (valueLength > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        final byte[] value = new byte[valueLength];
        buffer.get(value);
        return new Tlv(tag, value);
    }

    public  final byte[] getEncoded(){
        return Arrays.copyOf(encoded, encoded.length);
    }

    public final byte[] getValue(){
        return Arrays.copyOfRange(encoded, headerLength, valueLength + headerLength);
    }

    @Override
    public final String toString(){
        return String.format(Locale.ROOT, "Tlv(0x%x, %d, %s)",tag, valueLength, com.yubico.yubikit.core.util.StringUtils.bytesToHex(getValue(), 0, getValue().length));
    }
}
