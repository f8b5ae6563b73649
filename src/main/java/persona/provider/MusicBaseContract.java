/*
 * Common parent of the three music contracts; it adds only the BaseColumns column names.
 */
package persona.provider;

import android.provider.BaseColumns;

public abstract class MusicBaseContract implements BaseColumns {
}
