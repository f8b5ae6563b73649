/*
 * Immutable pairing of an int index with a boolean flag.
 */
package ui.list.util;

public final class IndexedFlag {
	public final boolean flag;
	public final int index;

	public IndexedFlag(int index, boolean flag) {
		this.index = index;
		this.flag = flag;
	}
}
