/*
 * Wraps a raw list of headers that starts empty.
 */
package ui.list.util;

import java.util.ArrayList;

public final class FileHeaderList {
	public ArrayList items;

	public FileHeaderList() {
		this.items = new ArrayList<>();
	}
}
