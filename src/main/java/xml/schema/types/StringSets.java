package xml.schema.types;

import java.util.HashSet;

/**
 * Adds four strings to a given set in one call; repeats collapse, as in any HashSet.
 */
public abstract class StringSets {
    public static void addStrings(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }
}
