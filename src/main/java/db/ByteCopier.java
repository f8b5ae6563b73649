package db;

/**
 * Copies a range of a byte array: a(offset, bytes, length) returns bytes[offset, offset + length).
 */
public interface ByteCopier {
    byte[] a(int offset, byte[] bytes, int length);
}
