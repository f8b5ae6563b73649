/*
 * Joins four strings in order, adding no separators.
 */
package app.parcel4;

public abstract class TextJoiner {
	public static String concatenate(String head, String joiner, String t1, String letters) {
		return head + joiner + t1 + letters;
	}
}
