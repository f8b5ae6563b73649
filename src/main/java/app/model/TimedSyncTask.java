/*
 * Runnable that asks the shared cache manager to refresh the given ids in the given mode, stamped
 * with the clock time when it runs, not when it was built.
 */
package app.model;

import java.util.List;

public final class TimedSyncTask implements Runnable {
   public final List ids;
   public final int mode;

   public TimedSyncTask(int mode, List ids) {
      this.mode = mode;
      this.ids = ids;
   }

   @Override
   public final void run() {
      ReminderCacheManager manager = CacheHolder.cacheManager;
      Long now = System.currentTimeMillis();
      manager.refreshCache(this.mode, now, this.ids);
   }
}
