/*
 * Holds a five-byte identifier as a shared constant array.
 */
package smartcard.apdu;

public abstract class PivAid {
    public static final byte[] AID = {-96, 0, 0, 3, 8};
}
