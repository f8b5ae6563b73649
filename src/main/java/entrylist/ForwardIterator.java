/*
 * Iterator over an EntryList that follows the list's live links: the head is read only at the
 * first call to next, and each later step reads the current node's next. started means nothing has
 * been returned yet. If the current node is removed, this moves back to the node's prev, or to the
 * start state when there is no prev.
 */
package entrylist;

import java.util.Iterator;

public final class ForwardIterator extends RemovalListener implements Iterator {
   public final EntryList list;
   public Node2 current;
   public boolean started;

   public ForwardIterator(EntryList list) {
      this.list = list;
      this.started = true;
   }

   @Override
   public final void onRemoved(Node2 removed) {
      Node2 node = this.current;
      if (removed == node) {
         this.current = node.prev;
         // With no prev, the removed node was the head, so started is set again and the next call
         // re-reads the list's head.
         this.started = this.current == null;
      }

   }

   @Override
   public final boolean hasNext() {
      if (this.started) {
         return this.list.head != null;
      } else {
         Node2 node = this.current;
         // After the first step, there is more only while the current node still has a next link.
         return node != null && node.next != null;
      }
   }

   @Override
   public final Object next() {
      if (this.started) {
         this.started = false;
         this.current = this.list.head;
      } else {
         Node2 node = this.current;
         this.current = node != null ? node.next : null;
      }

      return this.current;
   }
}
