/*
 * Holds one shared, mutable, raw-typed static map that starts empty.
 */
package app.keyguard;

import java.util.HashMap;

public final class HolidayInfo
{
	public static final HashMap entries = new HashMap();
}
