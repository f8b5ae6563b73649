/*
 * Turns a byte range into a Base64 string by driving a Base64Worker over a reusable 500-char
 * buffer. When one buffer pass covers the whole range it returns directly; otherwise it joins
 * successive buffer-sized chunks.
 */
package app.codec.base64;

import codec.Base64Codec;

public final class Base64Encoder {
    public final char[] buffer = new char[500];

    public final String encodeToString(Base64Codec codec, byte[] data, int offset, int length) {
        Base64Worker worker = new Base64Worker(codec, data, offset, offset + length);
        char[] chars = this.buffer;
        int count = worker.encode(chars, chars.length);
        int position = worker.position;
        int end = worker.end;
        // A single pass consumed the whole range, so no accumulator is needed.
        if (position >= end) {
            return new String(chars, 0, count);
        }
        StringBuffer stringBuffer = new StringBuffer(chars.length << 1);
        stringBuffer.append(chars, 0, count);
        do {
            stringBuffer.append(chars, 0, worker.encode(chars, chars.length));
        } while (worker.position < end);
        return stringBuffer.toString();
    }
}
