/*
 * Holds offset, size, start disk and version-made-by fields for a Zip64 end record.
 */
package ui.list.util;

public final class Zip64EndRecord extends BaseListUtils {
	public long offset;
	public long size;
	public long diskStart;
	public int versionMadeBy;

	{
		// offset starts at -1 instead of the default 0.
		this.offset = -1L;
	}
}
