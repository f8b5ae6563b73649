/*
 * Holds a local file header's version-needed value, flags, CRC-32 and uncompressed size. A new
 * instance leaves all four at zero.
 */
package ui.list.util;

import net.lingala.zip4j.headers.HeaderSignature;

public final class LocalFileHeader extends BaseListUtils {
	public int versionNeeded;
	public int flags;
	public long crc32;
	public long uncompressedSize;

	public LocalFileHeader() {
		HeaderSignature signature = HeaderSignature.LOCAL_FILE_HEADER;
	}
}
