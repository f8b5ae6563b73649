/*
 * Encodes a byte range into Base64 characters in steps. Each encode call fills the caller's array
 * until it lacks room for another group. It keeps the read position and the groups left on the
 * current line, so the next call resumes where the last one stopped. Full three-byte groups become
 * four characters with optional line breaks. One or two trailing bytes are finished in a single
 * final step, padded or not as the codec says.
 */
package app.codec.base64;

import codec.Base64Codec;

public final class Base64Worker {
    public final Base64Codec codec;
    public final byte[] input;
    public final int end;
    public int linesLeft;
    public int position;

    public Base64Worker(Base64Codec codec, byte[] input, int position, int end) {
        this.codec = codec;
        this.input = input;
        this.position = position;
        this.end = end;
        // Counts four-character groups per line: a line length of 76 gives 19, and anything below
        // 4 gives 0, which breaks after every group.
        this.linesLeft = codec.lineLength >> 2;
    }

    public final int encode(char[] out, int outLength) {
        int outPos = 0;
        int end = this.end;
        int lastFullGroup = end - 3;
        // A group needs at most five slots (four chars plus a newline), so with outLength 500 the
        // last group may start at 495.
        int outLimit = outLength - 5;
        while (true) {
            int pos = this.position;
            Base64Codec codec = this.codec;
            byte[] data = this.input;
            if (pos > lastFullGroup) {
                // One or two trailing bytes are left
                int remaining = end - pos;
                if (remaining <= 0 || outPos > outLimit) {
                    return outPos;
                }
                int next = pos + 1;
                this.position = next;
                int bits = data[pos] << 16;
                if (remaining == 2) {
                    this.position = pos + 2;
                    bits |= (data[next] & 255) << 8;
                }
                char pad = codec.paddingChar;
                char[] alphabet = codec.alphabet;
                out[outPos] = alphabet[(bits >> 18) & 63];
                out[outPos + 1] = alphabet[(bits >> 12) & 63];
                if (codec.padding) {
                    int fourth = outPos + 3;
                    // One trailing byte yields two chars plus two pad chars; two bytes yield three
                    // chars plus one pad.
                    out[outPos + 2] = remaining == 2 ? alphabet[(bits >> 6) & 63] : pad;
                    int written = outPos + 4;
                    out[fourth] = pad;
                    return written;
                }
                if (remaining == 2) {
                    outPos += 3;
                    out[outPos - 1] = alphabet[(bits >> 6) & 63];
                    return outPos;
                }
                return outPos + 2;
            }
            if (outPos > outLimit) {
                return outPos;
            }
            int second = pos + 1;
            this.position = second;
            // Packs three bytes big-endian into 24 bits, advancing position after each byte is
            // read.
            int high = data[pos] << 8;
            this.position = pos + 2;
            int middle = (data[second] & 255) | high;
            int shifted = middle << 8;
            this.position = pos + 3;
            int bits = (data[pos + 2] & 255) | shifted;
            char[] alphabet = codec.alphabet;
            out[outPos] = alphabet[(bits >> 18) & 63];
            out[outPos + 1] = alphabet[(bits >> 12) & 63];
            out[outPos + 2] = alphabet[(bits >> 6) & 63];
            out[outPos + 3] = alphabet[bits & 63];
            int nextOut = outPos + 4;
            // Insert a line break once a full line of groups has been written
            if (--this.linesLeft <= 0) {
                out[nextOut] = '\n';
                nextOut = outPos + 5;
                this.linesLeft = codec.lineLength >> 2;
            }
            outPos = nextOut;
        }
    }
}
