/*
 * Builds a table from each SyncState ordinal to a fixed case number from 1 to 10, so switches over
 * SyncState use these numbers rather than the enum's ordinals directly. Each assignment sits in
 * its own try block, so a constant missing from SyncState at run time throws NoSuchFieldError,
 * which is swallowed, and that constant's slot stays 0, matching no case.
 */
package app.sync5;

import com.samsung.android.app.reminder.data.sync.model.SyncState;

public abstract class SyncStateMap {
   public static final int[] $SwitchMap$com$samsung$android$app$reminder$data$sync$model$SyncState;

   static {
      // Sized to the enum's current constant count, so any constant not named below keeps the
      // default 0.
      int[] map = new int[SyncState.values().length];
      try {
         map[SyncState.IDLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.DONE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.CANCELED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.REQUEST_ACCESS_TOKEN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.PUSH_REGISTRATION.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.SYNC.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.SYNC_RETRY.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.CANCELING.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.FAILED.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[SyncState.FAILED_GDPR.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$samsung$android$app$reminder$data$sync$model$SyncState = map;
   }
}
