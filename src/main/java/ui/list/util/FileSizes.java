/*
 * Holds an entry's compressed and uncompressed sizes, disk number and offset.
 */
package ui.list.util;

public final class FileSizes extends BaseListUtils {
	public long compressedSize;
	public long uncompressedSize;
	public int diskNumber;
	public long offset;

}
