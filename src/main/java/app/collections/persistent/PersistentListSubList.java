/*
 * Presents the positions from fromIndex up to fromIndex + size of an AbstractPersistentList as a
 * read-only list. Each index is checked against the view's own size and then shifted by fromIndex
 * before being read from the source.
 */
package app.collections.persistent;

import java.util.List;

import app.collections.AbstractPersistentList;
import util.misc.TimeUtils;
import kotlin.collections.AbstractList;

public final class PersistentListSubList extends AbstractList {
   public final AbstractPersistentList source;
   public final int fromIndex;
   public final int size;

   public PersistentListSubList(AbstractPersistentList abstractPersistentList, int i2, int i3) {
      super();
      this.source = abstractPersistentList;
      this.fromIndex = i2;
      TimeUtils.checkRange(i2, i3, abstractPersistentList.size());
      this.size = i3 -  i2;
   }

   @Override
   public final Object get(int i2) {
      TimeUtils.checkElementIndex(i2, this.size);
      return this.source.get(i2 + this.fromIndex);
   }

   @Override
   public final int getSize()
   {
      return this.size;
   }

   @Override
   public final List subList(int i2, int i3) {
      TimeUtils.checkRange(i2, i3, this.size);
      // Nested views are built on the same source rather than on this view. For example,
      // subList(1, 3) of a view starting at 2 covers source positions 3 and 4.
      return new PersistentListSubList(this.source, i2 +  this.fromIndex, i3 +  this.fromIndex);
   }
}
