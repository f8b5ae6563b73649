package codec;

/**
 * One Base64 variant as Base64Worker encodes with it: the 64-character alphabet, whether the last
 * group is padded and with which character, and the line length after which a line feed goes in.
 */
public final class Base64Codec {
    public final char[] alphabet;
    public final boolean padding;
    public final char paddingChar;
    public final int lineLength;

    public Base64Codec(String alphabet, boolean padding, char paddingChar, int lineLength) {
        if (alphabet.length() != 64) {
            throw new IllegalArgumentException("Base64Alphabet length must be exactly 64 (was " + alphabet.length() + ")");
        }
        this.alphabet = alphabet.toCharArray();
        this.padding = padding;
        this.paddingChar = paddingChar;
        this.lineLength = lineLength;
    }
}
