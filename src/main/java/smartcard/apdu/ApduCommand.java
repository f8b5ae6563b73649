/*
 * Immutable command with fixed CLA 0, caller-chosen INS, P1 and P2, and a data payload.
 */
package smartcard.apdu;


public final class ApduCommand {
    public final byte cla;
    public final byte[] data;
    public final byte ins;
    public final byte p1;
    public final byte p2;

    /**
     * Each header value is range-checked before any field is set; null data becomes an empty
     * array, other arrays are stored as passed.
     */
    public ApduCommand(int ins, int p1, byte[] data, int p2) {
        byte claByte = checkedByte(0, "CLA");
        byte insByte = checkedByte(ins, "INS");
        byte p1Byte = checkedByte(p1, "P1");
        byte p2Byte = checkedByte(p2, "P2");
        this.cla = claByte;
        this.ins = insByte;
        this.p1 = p1Byte;
        this.p2 = p2Byte;
        this.data = data == null ? new byte[0] : data;
    }

    /**
     * Accepts -128 through 255, so 200 becomes (byte) -56 and 256 throws.
     */
    public static byte checkedByte(int value, String name) {
        if (value > 255 || value < -128) {
            throw new IllegalArgumentException(("Invalid value for " + name + ", must fit in a byte"));
        }
        return (byte) value;
    }
}
