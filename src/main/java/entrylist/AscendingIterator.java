/*
 * EntryIterator that steps from a node toward its prev links; if the end node is removed, the end
 * moves to its next.
 */
package entrylist;

public final class AscendingIterator extends EntryIterator {
   @Override
   public final Node2 stepEnd(Node2 end) {
      return end.next;
   }

   @Override
   public final Node2 stepNext(Node2 next) {
      return next.prev;
   }

   public AscendingIterator(Node2 next, Node2 end) {
      super(next, end);
   }
}
