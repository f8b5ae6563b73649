/*
 * Base iterator over a chain of Node2 entries running from a next node to an end node; subclasses
 * choose the direction through stepNext and stepEnd. It also listens for removals: when a node it
 * points at is unlinked, it moves end and next before the list relinks, so iteration never returns
 * the removed node.
 */
package entrylist;

import java.util.Iterator;

public abstract class EntryIterator extends RemovalListener implements Iterator {
   public Node2 end;
   public Node2 next;

   @Override
   public final void onRemoved(Node2 removed) {
      Node2 node = this.end;
      Node2 following = null;
      // If the node being removed is both the next node and the end, it is the last one left, so
      // iteration ends.
      if (node == removed && removed == this.next) {
         this.next = null;
         this.end = null;
      }

      node = this.end;
      // A removed end moves one step back toward the start, so the range still ends on a node that
      // stays in the list.
      if (node == removed) {
         this.end = this.stepEnd(node);
      }

      node = this.next;
      if (node != removed) {
         return;
      }

      // A removed next node advances past itself, unless it was the end or no end remains, in
      // which case next becomes null.
      if (node != this.end) {
         following = this.end;
         if (following != null) {
            following = this.stepNext(node);
         }
      }

      this.next = following;
   }

   @Override
   public final boolean hasNext() {
      return this.next != null;
   }

   @Override
   public final Object next() {
      Node2 current = this.next;
      Node2 end = this.end;
      Node2 following;
      // Once end has been returned, or when end is null, next becomes null and hasNext reports
      // false.
      if (current != end && end != null) {
         following = this.stepNext(current);
      } else {
         following = null;
      }

      this.next = following;
      return current;
   }

   public abstract Node2 stepEnd(Node2 node);

   public abstract Node2 stepNext(Node2 node);

   public EntryIterator(Node2 initialNext, Node2 initialEnd) {
      this.end = initialEnd;
      this.next = initialNext;
   }
}
