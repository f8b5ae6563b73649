/*
 * Holds one mutable folded flag for the whole process, shared through INSTANCE.
 */
package app.alarm2;

public final class FoldState {
    public static final FoldState INSTANCE = new FoldState();
    public boolean folded;
}
