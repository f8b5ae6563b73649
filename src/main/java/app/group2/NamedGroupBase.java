/*
 * Base for named groups. It stores the name and starts each instance with an empty, mutable
 * entries list.
 */
package app.group2;

import java.util.ArrayList;

public abstract class NamedGroupBase {
    public final String name;
    public final ArrayList entries;

    public NamedGroupBase(String str) {
        this.name = str;
        this.entries = new ArrayList();
    }
}
