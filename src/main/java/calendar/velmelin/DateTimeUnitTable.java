/*
 * Exposes every BasicEntityExtractor.DateTimeUnit constant as a Kotlin EnumEntries list, created
 * once when the class is initialized.
 */
package calendar.velmelin;

import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class DateTimeUnitTable {
    public static final EnumEntries dateTimeUnitEntries = EnumEntriesKt.enumEntries(BasicEntityExtractor.DateTimeUnit.values());
}
