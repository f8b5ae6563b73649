/*
 * Parses the root content URI shared by the sleep info and sleep stats contracts.
 */
package persona.provider;

import android.net.Uri;

public abstract class SleepPatternRoot {
    public static final Uri sleepPatternRootUri = Uri.parse("content://com.samsung.android.rubin.persona.sleeppattern");
}
