/*
 * Callback told of each node just before EntryList.remove unlinks it.
 */
package entrylist;

public abstract class RemovalListener {
   public abstract void onRemoved(Node2 node);
}
