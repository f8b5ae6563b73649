/*
 * EntryIterator that steps along next links, the head-to-tail order EntryList.iterator uses; a
 * removed end moves to its prev.
 */
package entrylist;

public final class DescendingIterator extends EntryIterator {
   @Override
   public final Node2 stepEnd(Node2 end) {
      return end.prev;
   }

   @Override
   public final Node2 stepNext(Node2 next) {
      return next.next;
   }

   public DescendingIterator(Node2 next, Node2 end) {
      super(next, end);
   }
}
