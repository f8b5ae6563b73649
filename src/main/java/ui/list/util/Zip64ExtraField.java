/*
 * Holds a single long size for a Zip64 extra field.
 */
package ui.list.util;

public final class Zip64ExtraField extends BaseListUtils {
	public long size;
}
