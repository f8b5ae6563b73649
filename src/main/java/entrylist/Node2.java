/*
 * List node that is also a Map.Entry. Its key and value are fixed at construction, and only the
 * prev and next links change. Equality compares both key and value, and the hash is the key hash
 * XOR the value hash, so a null key or value throws in equals and hashCode. toString prints
 * key=value.
 */
package entrylist;

import java.util.Map;

public final class Node2 implements Map.Entry {
   public final Object key;
   public final Object value;
   public Node2 next;
   public Node2 prev;

   public Node2(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof Node2)) {
         return false;
      } else {
         Node2 node = (Node2)other;
         return this.key.equals(node.key) && this.value.equals(node.value);
      }
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      // XOR means a key and value with equal hashes give 0; for example, hashes 6 and 6 give 0.
      return this.key.hashCode() ^ this.value.hashCode();
   }

   @Override
   public final Object setValue(Object value) {
      // Values cannot be changed through the entry; every setValue call throws.
      throw new UnsupportedOperationException("An entry modification is not supported");
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}
