/*
 * Defines one method that returns a label string for a given KeyType.
 */
package locationkey;

import com.samsung.android.app.calendar.secret.locationpicker.KeyType;

public interface KeyLabelProvider {
    String getLabel(KeyType keyType);
}
