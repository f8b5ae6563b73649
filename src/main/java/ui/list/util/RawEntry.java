/*
 * Holds a byte array with an int offset and a long quantity.
 */
package ui.list.util;

public final class RawEntry extends BaseListUtils {
	public byte[] items;
	public int offset;
	public long quantity;
}
