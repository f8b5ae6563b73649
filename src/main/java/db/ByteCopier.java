package db;

/**
 * Copies a range of a byte array: copyRange(offset, bytes, length) returns bytes[offset, offset + length).
 */
public interface ByteCopier {
    byte[] copyRange(int offset, byte[] bytes, int length);
}
