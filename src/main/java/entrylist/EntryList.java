/*
 * Doubly linked list of Node2 key/value entries from head to tail, with lookup and removal by key.
 * Removal first tells every registered iterator about the node, and only then unlinks it, so those
 * iterators can step past it. iterator() walks head to tail and records each iterator in a weak
 * map, so a registration lasts only while the iterator is still referenced. equals, hashCode and
 * toString are all computed over the entries in that order.
 */
package entrylist;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class EntryList implements Iterable {
   // Live iterators, told about every removed entry
   public final WeakHashMap iterators = new WeakHashMap();
   public Node2 head;
   public int size = 0;
   public Node2 tail;

   /**
    * Linear scan from head that returns the first node whose key equals the argument, or null if
    * there is none; cost grows with the list's length.
    */
   public Node2 find(Object key) {
      for(Node2 node = this.head; node != null; node = node.next) {
         if (node.getKey().equals(key)) {
            return node;
         }
      }

      return null;
   }

   public Object remove(Object key) {
      Node2 node = this.find(key);
      Object result;
      if (node == null) {
         result = null;
      } else {
         --this.size;
         WeakHashMap iterators = this.iterators;
         // Listeners are told before unlinking, while the node's prev and next still point at its
         // neighbours, which EntryIterator.onRemoved steps to.
         if (!iterators.isEmpty()) {
            Iterator listeners = iterators.keySet().iterator();

            while(listeners.hasNext()) {
               ((RemovalListener)listeners.next()).onRemoved(node);
            }
         }

         // Relinks around the node; a null prev or next means the node was the head or tail, so
         // that pointer moves instead.
         Node2 neighbour = node.prev;
         if (neighbour != null) {
            neighbour.next = node.next;
         } else {
            this.head = node.next;
         }

         neighbour = node.next;
         if (neighbour != null) {
            neighbour.prev = node.prev;
         } else {
            this.tail = node.prev;
         }

         // Clearing the removed node's links keeps anything still holding it from walking back
         // into the list.
         node.next = null;
         node.prev = null;
         result = node.value;
      }

      return result;
   }

   /**
    * Equal when the sizes match and the entries compare equal pair by pair in head-to-tail order,
    * using Node2.equals on key and value.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof EntryList)) {
         return false;
      } else {
         EntryList list = (EntryList)other;
         if (this.size != list.size) {
            return false;
         } else {
            Iterator iterator = this.iterator();
            Iterator otherIterator = list.iterator();

            while(true) {
               EntryIterator entries = (EntryIterator)iterator;
               boolean hasMore = entries.hasNext();
               boolean result = true;
               // As soon as either side runs out, the lists are equal only if both ran out
               // together.
               if (!hasMore || !((EntryIterator)otherIterator).hasNext()) {
                  if (entries.hasNext() || ((EntryIterator)otherIterator).hasNext()) {
                     result = false;
                  }

                  return result;
               }

               Map.Entry entry = (Map.Entry)entries.next();
               Object otherEntry = ((EntryIterator)otherIterator).next();
               if (entry == null && otherEntry != null) {
                  return false;
               }

               if (entry != null && !entry.equals(otherEntry)) {
                  return false;
               }
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the sum of entry hashes, so order does not change it; for example, entries
      // hashing to 3 and 5 give 8.
      Iterator iterator = this.iterator();

      int hash;
      for(hash = 0; ((EntryIterator)iterator).hasNext(); hash += ((Map.Entry)((EntryIterator)iterator).next()).hashCode()) {
      }

      return hash;
   }

   @Override
   public final Iterator iterator() {
      // Each call registers a new iterator so removals reach it; the weak map lets it be collected
      // once callers drop it.
      DescendingIterator iterator = new DescendingIterator(this.head, this.tail);
      this.iterators.put(iterator, Boolean.FALSE);
      return iterator;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("[");
      // Entries a=1 and b=2 print as [a=1, b=2]; an empty list prints [].
      EntryIterator iterator = (EntryIterator)this.iterator();

      while(iterator.hasNext()) {
         builder.append(((Map.Entry)iterator.next()).toString());
         if (iterator.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
