/*
 * Shares one raw static HashMap; the class adds nothing else.
 */
package app.ui.click;

import java.util.HashMap;

public abstract class ViewRegistry {
    public static final HashMap views = new HashMap();
}
