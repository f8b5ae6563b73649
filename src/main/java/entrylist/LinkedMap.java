/*
 * EntryList with a HashMap from key to node, so find is a hash lookup instead of a scan; remove
 * also drops the key's index entry.
 */
package entrylist;

import java.util.HashMap;

public final class LinkedMap extends EntryList {
   public final HashMap index = new HashMap();

   @Override
   public final Node2 find(Object key) {
      return (Node2)this.index.get(key);
   }

   @Override
   public final Object remove(Object key) {
      Object removed = super.remove(key);
      this.index.remove(key);
      return removed;
   }
}
