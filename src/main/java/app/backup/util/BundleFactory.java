/*
 * Logs the three strings joined together under the given tag and returns a new, empty Bundle for
 * callers to fill.
 */
package app.backup.util;

import android.os.Bundle;

import app.log2.Logger2;

public abstract class BundleFactory {
	public static Bundle buildResult(String string1, String string2, String string3, String tag) {
		Logger2.info(tag, string1 + string2 + string3);
		return new Bundle();
	}
}
